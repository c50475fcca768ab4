/*
 * Callback for a long click, given the view and its position.
 */
package com.minenix.book.impl;

import android.view.View;

public interface OnClickLongListener {
    void onClick(View view,int position);
}
