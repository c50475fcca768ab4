/*
 * Read-only holder for a list of number strings and an order id string.
 */
package com.minenix.book.entity;

import java.util.List;

public class WinNumberKs {
    private List<String> numbers;
    private String order_id;

    public List<String> getNumbers() {
        return numbers;
    }

    public String getOrder_id() {
        return order_id;
    }
}
