/*
 * Holds one tag name and has no setter.
 */
package com.minenix.book.entity;

public class QuestionsTagVo {
    private String name;

    public String getName() {
        return name;
    }
}
