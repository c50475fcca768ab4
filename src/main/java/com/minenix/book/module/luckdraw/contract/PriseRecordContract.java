/*
 * Paging pair with no type argument: requestRecordList loads a given page, getNextPageList
 * continues, and the view gets the list, an empty notice or an end flag.
 */
package com.minenix.book.module.luckdraw.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MyPriseListVo;

import java.util.List;

public interface PriseRecordContract {interface Presenter extends IBasePresenter{
    void requestRecordList(int page);

    void getNextPageList();
}
    interface View extends IBaseView{
        void noData();
        void onUpdate(List<MyPriseListVo> myPriseListVoList);
        void loadFinish(boolean status);
    }
}
