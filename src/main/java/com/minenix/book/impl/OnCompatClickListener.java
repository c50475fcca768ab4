/*
 * Click callback that receives the clicked view and its position.
 */
package com.minenix.book.impl;

import android.view.View;

public interface OnCompatClickListener {
    void onClick(View view, int position);
}
