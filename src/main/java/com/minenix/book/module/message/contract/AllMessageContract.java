/*
 * Declares the MVP contract for a message list screen. The view receives MessageListVo.DataBean
 * lists, load-finish, praise, vote-state and size callbacks. The presenter pages the list, counts
 * updates, loads by message id, and handles praise and votes.
 */
package com.minenix.book.module.message.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MessageListVo;

import java.util.List;

public interface  AllMessageContract {
    interface View extends IBaseView {
        void updateMessage(List<MessageListVo.DataBean> messageListVo);
        void loadFinish(boolean isHaveData);
        void onUpdatePrise(int position);
        void onVoteState(int state);
        void onUpdateSize(int size);
    }
    interface Presenter extends IBasePresenter {
        void bindPage(int type);

        void getUpdateCount(String type,int page,String endId);
        void getMessageList( String messageId);
        /**
         * The position argument matches the int that View.onUpdatePrise takes.
         */
        void toPrise(int id, int position ,int source,boolean isPrise);
/**
         * 投票
         * @param id 用户答案选项ID
         * @param title 问题标题
         * @param voteId 投票ID
         */
        void toVote(int id, String title, String voteId, List<Integer> indexId);

    }
}
