/*
 * Couples the guide view, which receives advert data, with a presenter that requests it for a
 * screen width and height given as strings.
 */
package com.minenix.book.module.guide.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.AdvertVo;

public class GuideContract {

    public interface View extends IBaseView {

        void bindAdvertData(AdvertVo advertData);
    }

    public interface Presenter extends IBasePresenter {

        void requestAdvertData(String width, String height);
    }
}
