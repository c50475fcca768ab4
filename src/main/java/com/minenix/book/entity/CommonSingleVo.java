/*
 * Read-only model with a single code_url string field.
 */
package com.minenix.book.entity;

public class CommonSingleVo {
    private String code_url;

    public String getCode_url() {
        return code_url;
    }
}
