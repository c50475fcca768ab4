/*
 * Event holding one int count, which is set only through its constructor.
 */
package com.minenix.book.event;

public class NotReadMessageEvent {
    private int num;

    public NotReadMessageEvent(int num) {
        this.num = num;
    }
}
