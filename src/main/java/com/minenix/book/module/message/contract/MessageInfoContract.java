/*
 * MVP contract shaped like AllMessageContract but without praise. The presenter pages, counts
 * updates, loads by message id and votes. The view gets the message as a plain String, plus load,
 * size and vote-state callbacks.
 */
package com.minenix.book.module.message.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;

import java.util.List;

public interface  MessageInfoContract {
    interface View extends IBaseView {
        void updateMessage(String messageListVo);
        void loadFinish(boolean isLoadMore);
        void onUpdateSize(int position);
        void onVoteState(int state);
    }
    interface Presenter extends IBasePresenter {
        void bindPage(int type);

        void getUpdateCount(String type,int page,String endId);
        void getMessageList( String messageId);

/**
         * 投票
         * @param id 用户答案选项ID
         * @param title 问题标题
         * @param voteId 投票ID
         */
        void toVote(int id, String title, String voteId, List<Integer> indexId);

    }
}
