/*
 * Pairs the subject detail screen with its presenter. The presenter loads a topic, updates its
 * collection state and reports shares, and the view receives the loaded topic detail.
 */
package com.minenix.book.module.subject.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.TopicDetailVo;

public interface SubjectContract {
    interface View extends IBaseView {
        void updateSubjectDetailView(TopicDetailVo topicDetailVo);
    }

    interface Presenter extends IBasePresenter {
        void getTopicsDetail();

        void updateCollectionStatus(String action);

        void shareSuccess(String shareToken);
    }
}
