/*
 * MVP contract for a number detail screen: getNumberData takes no arguments and the view receives
 * a WinNumberKs, while winShare takes a number string.
 */
package com.minenix.book.module.message.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.WinNumberKs;

public class WinNumberContract {
    public interface View extends IBaseView {
        void updateNumberDetailView(WinNumberKs messageVo);
    }

    public interface Presenter extends IBasePresenter {
        void getNumberData();
        void winShare(String num);
    }
}
