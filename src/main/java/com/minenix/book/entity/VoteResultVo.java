/*
 * Holds a single int code, which is 0 when the key is absent.
 */
package com.minenix.book.entity;

public class VoteResultVo {
    private int code;

    public int getCode() {
        return code;
    }
}
