/*
 * Title and subtitle pair, used as the element type of TestsDetailVo's related_tests list.
 */
package com.minenix.book.entity;

public class TestsSimple {
    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
