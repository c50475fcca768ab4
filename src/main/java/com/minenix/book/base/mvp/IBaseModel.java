package com.minenix.book.base.mvp;

/**
 * 基类IModel
 */

public interface IBaseModel {
}
