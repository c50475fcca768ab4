/*
 * Mutable holder for one int sort type, which starts at 0 until it is set.
 */
package com.minenix.book.entity;

public class TestsSort {
    private int sortType;

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
