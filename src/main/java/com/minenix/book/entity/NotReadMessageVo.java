/*
 * Holds one read-only int, num, which is 0 until filled.
 */
package com.minenix.book.entity;

public class NotReadMessageVo {
    private int num;

    public int getNum() {
        return num;
    }
}
