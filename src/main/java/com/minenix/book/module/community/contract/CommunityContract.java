/*
 * Pairs a view that gets a non-empty topic list, or else shows an empty layout, with a presenter
 * that loads topics.
 */
package com.minenix.book.module.community.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.TopicsVo;

import java.util.List;

public interface CommunityContract {

    interface View extends IBaseView {
        //更新书圈数据
        void updateCommunityList(List<TopicsVo> topicsVoList);

        //显示空布局
        void showEmptyView();
    }

    interface Presenter extends IBasePresenter {
        //获取书圈数据
        void getTopicList();
    }
}
