package com.minenix.book.base.mvp;

/**
 * 基类IPresenter
 */

public interface IBasePresenter {
}
