/*
 * Callbacks the payment screen provides for order tracking and Huawei payment outcomes.
 */
package com.minenix.book.module.payselect.view;

import com.minenix.book.base.mvp.IBaseView;

public interface IPaySelectView extends IBaseView {
    void gioTrackCreateOrder();

    void huaweiPaySuccess();

    void huaweiCancelOrFailed();
}
