/*
 * Holds a view and a model, both public and set once in the constructor, for subclasses.
 */
package com.minenix.book.base.mvp;

/**
 * 基类Presenter
 */

public class BasePresenter<VIEW extends IBaseView, MODEL extends IBaseModel> implements IBasePresenter {
    public VIEW mView;
    public MODEL mModel;

    public BasePresenter(VIEW view, MODEL model) {
        this.mView = view;
        this.mModel = model;
    }
}
