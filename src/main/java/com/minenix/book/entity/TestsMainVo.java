/*
 * One page of TestsVo rows with a total count, both read-only.
 */
package com.minenix.book.entity;

import java.util.List;

public class TestsMainVo {
    private List<TestsVo> rows;
    private int total;

    public List<TestsVo> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
