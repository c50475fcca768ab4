/*
 * Marker class with no state of its own.
 */
package com.minenix.book.event;

public class TestsEvent {
}
