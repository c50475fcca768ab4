/*
 * MVP contract for a message screen's tabs: getListTitle takes no arguments, and the view receives
 * a MessageTtitleVo list through updateTab.
 */
package com.minenix.book.module.message.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MessageTtitleVo;

import java.util.List;

public interface MainMessageContract {
    interface View extends IBaseView {
        void updateTab(List<MessageTtitleVo> messageTitleVo);
    }
    interface Presenter extends IBasePresenter {
        void getListTitle();
    }
}
