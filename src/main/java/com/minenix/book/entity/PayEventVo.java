/*
 * Holds one failed flag, set in the constructor and never changed afterward.
 */
package com.minenix.book.entity;

public class PayEventVo {
    private boolean failed;

    public PayEventVo(boolean failed) {
        this.failed = failed;
    }

    public boolean isFailed() {
        return failed;
    }
}
