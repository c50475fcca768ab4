/*
 * Click callback that receives the view, its position and an extra int value.
 */
package com.minenix.book.impl;

import android.view.View;

public interface OnCompatParamsClickListener {
    void onClick(View view, int position, int value);
}
