/*
 * Pairs a paged prize-list presenter, which fetches a page or the next page for a given type, with
 * a view that gets the merged list, an empty notice or an end flag.
 */
package com.minenix.book.module.luckdraw.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MyPriseListVo;

import java.util.List;

public interface PriseProductContract {
    interface Presenter extends IBasePresenter{
        void getPriseList(int page, String shiwu);

        void getNextPageList(String shiwu);
    }
    interface View extends IBaseView{
        void onUpdate(List<MyPriseListVo> myPriseListVoList);
        void noData();
        void loadFinish(boolean status);
    }
}
