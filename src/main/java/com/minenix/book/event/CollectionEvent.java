/*
 * Event carrying one int type, fixed when the event is constructed.
 */
package com.minenix.book.event;

public class CollectionEvent {
    private int type;

    public CollectionEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
