/*
 * Contract for a tagged, paged card list. The presenter fetches tags and a page of cards for a tag
 * id, and the view receives the tags, the page, extra rows from a later page, and the loading
 * state.
 */
package com.minenix.book.module.cash.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.GoldTypeVo;
import com.minenix.book.entity.MeGoldCardVo;

import java.util.List;

public interface MeGoldContract {
    interface Presenter extends IBasePresenter {
        void requestTags();

        void requestCardList(int ichPage,int id,String creatId);

        void getNextPageCards(int id,String ichPage);
    }

    interface View extends IBaseView {
        void updateTag(GoldTypeVo goldTypeVo);
        void updateCards(MeGoldCardVo meGoldCardVo);

        void loadFinish(boolean bool);

        void updataCardList(List<MeGoldCardVo.DataBean> list);

        void finshState();
    }
}
