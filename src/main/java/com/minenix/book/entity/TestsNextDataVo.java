/*
 * Wraps the question found under the JSON key next; null when absent.
 */
package com.minenix.book.entity;

public class TestsNextDataVo {
    private TestsDataVo next;

    public TestsDataVo getNext() {
        return next;
    }

    public void setNext(TestsDataVo next) {
        this.next = next;
    }
}
