/*
 * Minimal question reference holding just an id and content text, both read-only.
 */
package com.minenix.book.entity;

public class QuestionSimpleVo {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
