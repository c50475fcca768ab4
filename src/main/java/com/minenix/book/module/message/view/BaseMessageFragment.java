package com.minenix.book.module.message.view;

import com.minenix.book.base.mvp.BaseFragment;

/**
 * 消息中心的标签页：私信与通知都可以进入、退出删除状态
 */
public abstract class BaseMessageFragment extends BaseFragment {

    /**
     * 进入删除状态：显示勾选框与删除栏
     */
    public abstract void prepareDeleteMessage();

    /**
     * 退出删除状态
     */
    public abstract void cancelDeleteMessage();
}
