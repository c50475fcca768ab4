/*
 * Starts an order for a product with a chosen payment type.
 */
package com.minenix.book.module.payselect.presenter;

public interface IPaySelectPresenter {
    void order(String product_id, String token, int PAY_TYPE, String user_coupon_id);
}
