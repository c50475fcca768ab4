/*
 * The calls a presenter uses to reach its screen: a Context, showing and hiding loading, and error
 * display.
 */
package com.minenix.book.base.mvp;

import android.content.Context;

public interface IBaseView {

    /**
     * 获取Context
     * @return
     */
    public Context getContext();

    /**
     * 显示加载页面
     */
    public void showLoadingView();

    /**
     * 隐藏加载页面
     */
    public void hideLoadingView();

    /**
     * 显示错误页面
     * @param msg
     */
    public void showErrorView(String msg);
    public void showErrorCode(String msg);

}
