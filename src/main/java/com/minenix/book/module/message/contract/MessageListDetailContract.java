/*
 * MVP contract for the comments under a message. The presenter binds a page by pid, loads comments
 * by message id, and praises and votes. The view receives CommentBean lists, a load-finish state,
 * and praise and vote confirmations, the vote one carrying the chosen index ids and the vote id.
 */
package com.minenix.book.module.message.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MessageListVo;

import java.util.List;

public interface MessageListDetailContract {
    interface View extends IBaseView {
        void updateListComment(List<MessageListVo.DataBean.CommentBean> list);
        void loadFinish(boolean state);
        void onSuccessPrise();
        void onSuccessvote(List<Integer> indexIds,String idVote);
    }
    interface Presenter extends IBasePresenter {
        void bindPage(int pid);
        void getListComment( String messageId);
        void toPrise(int id, int position);
/**
         * 投票
         * @param id 用户答案选项ID
         * @param title 问题标题
         * @param voteId 投票ID
         */
        void toVote(int id, String title, String voteId, List<Integer> indexId);

    }
}
