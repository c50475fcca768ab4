/*
 * Callback for a click that carries only an isRiginster flag.
 */
package com.minenix.book.impl;

public interface OnClickListener {
    void onClick(boolean isRiginster);
}
