/*
 * Pages the comments of one information item into a growing list and sends praise and vote
 * requests for that item. The page counter works as in the all-messages list: bindPage sets it,
 * page 1 clears the list, and a full page of 10 moves it on by one. Praise and vote results change
 * no data here. The view is told through onSuccessPrise and onSuccessvote, and it updates its own
 * display.
 */
package com.minenix.book.module.message.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MessageListVo;
import com.minenix.book.entity.VoteResultVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.message.contract.MessageListDetailContract;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageListDetailPresenter extends BasePresenter<MessageListDetailContract.View, BaseModel> implements MessageListDetailContract.Presenter {
    /**
     * Page number sent with the next comment request. It moves on only after a full page of 10
     * comments.
     */
    private int mCurrentPage = 1;
    /**
     * All comments loaded so far. The same list object is passed to updateListComment each time.
     */
    private List<MessageListVo.DataBean.CommentBean> commentBeanList = new ArrayList<>();

    public MessageListDetailPresenter(MessageListDetailContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getListComment(String infor_id) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("infor_id", infor_id);
        requestParams.put("limit", "10");
        requestParams.put("page", mCurrentPage + "");
        mModel.doPostArray("api/v1/information/comment", null, requestParams, new TypeToken<List<MessageListVo.DataBean.CommentBean>>() {
        }.getType(), new RequestCallback<List<MessageListVo.DataBean.CommentBean>>() {
            @Override
            public void onSuccess(List<MessageListVo.DataBean.CommentBean> messageCountVo) {
                try {
                    // A null or empty page ends loading with no more pages. The list is kept, and
                    // updateListComment is not called.
                    if (messageCountVo != null && messageCountVo.size() > 0) {
                        if (mCurrentPage == 1) {
                            commentBeanList.clear();
                        }
                        if (messageCountVo.size() >= 10) {
                            mCurrentPage = mCurrentPage + 1;
                            commentBeanList.addAll(messageCountVo);
                            mView.loadFinish(false);
                        } else {
                            commentBeanList.addAll(messageCountVo);
                            mView.loadFinish(true);
                        }
                        mView.updateListComment(commentBeanList);

                    } else {
                        mView.loadFinish(true);
                    }
                } catch (Exception e) {
                    // An exception here gives no call to the view.
                    e.printStackTrace();
                }
            }

            // Request errors end the refresh or load-more and are shown to the user.
            @Override
            public void onError(String errorMessage) {
                mView.loadFinish(false);
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void bindPage(int page) {
        mCurrentPage = page;
    }

    @Override
    public void toPrise(int infor_id, int status) {
        String url = "api/v1/information/praise";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("infor_id", infor_id + "");
        requestParams.put("status", status + "");
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String messageVo) {
                try {
                    if (messageVo != null) {
                        if (messageVo.equals("success")) {
                            mView.onSuccessPrise();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }


    @Override
    public void toVote(int position, String vote_id, String vote_resource_id, List<Integer> votePos) {
        String url = "api/v1/information/voteFor";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("vote_id", vote_id + "");
        requestParams.put("vote_resource_id", vote_resource_id);
        mModel.doPost(url, null, requestParams, VoteResultVo.class, new RequestCallback<VoteResultVo>() {
            @Override
            public void onSuccess(VoteResultVo messageVo) {
                try {
                    if (messageVo != null) {
                        int code = messageVo.getCode();
                        if (code == 1) {
                            ToastUtils.showToast("投票成功");
                            mView.onSuccessvote(votePos, vote_resource_id);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
