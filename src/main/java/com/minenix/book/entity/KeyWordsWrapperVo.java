/*
 * Wraps one list of keyword strings; the getter returns it as held.
 */
package com.minenix.book.entity;

import java.util.List;

public class KeyWordsWrapperVo {
    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }
}
