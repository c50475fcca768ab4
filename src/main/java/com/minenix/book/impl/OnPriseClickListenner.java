/*
 * Callback that receives an item position and its isPrised state as an int.
 */
package com.minenix.book.impl;

public interface OnPriseClickListenner {
    void onPriseClick(int position, int isPrised);
}
