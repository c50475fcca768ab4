package com.minenix.book.module.question.detail.presenter;

import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.LikeRespVo;
import com.minenix.book.entity.QuestionAnswerDataVo;
import com.minenix.book.entity.QuestionAnswerVo;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.question.detail.contract.QuestionDetailContract;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads one question by id and pages through its answers, keeping the question in mData and the
 * merged answer pages in mAnswersData, then pushes each change to the view. bindParams must come
 * first, since every URL and the navigation extra use mQuestionId. requestQuestionAnswers sets the
 * sort type and page, and getNextPageList repeats it with the stored values. A sequence number
 * drops answer responses that a newer request has already superseded. doLike and doUnLike post a
 * vote change and then patch the vote count in place, either in the answer list or in the answers
 * embedded in the question, before redrawing.
 */
public class QuestionDetailPresenter extends BasePresenter<QuestionDetailContract.View, BaseModel> implements QuestionDetailContract.Presenter {
    private QuestionItemVo mData;
    private List<QuestionAnswerVo> mAnswersData = new ArrayList<>();
    private String mQuestionId;
    /**
     * Sort type of the latest answer request, reused by getNextPageList, with 0 for votes and 1
     * for time.
     */
    private int mType = 0;
    /**
     * Page index that is sent as "start". It only advances after a full page arrives, so
     * getNextPageList asks for the following page.
     */
    private int currentPage = 0;
    /**
     * Incremented once per answer request, so only the callback whose captured value still matches
     * is allowed to touch the view.
     */
    private int mAnswersRequestSeq = 0;

    public QuestionDetailPresenter(QuestionDetailContract.View view, BaseModel mModel) {
        super(view, mModel);
    }

    @Override
    public void bindParams(String questionId) {
        mQuestionId = questionId;
    }

    @Override
    public void requestQuestionDetail() {
        String url = "/api/v1/questions/{params1}";
        // Puts the bound question id into the path. The placeholder sits in a literal, so replace
        // substitutes it exactly once.
        url = url.replace("{params1}", mQuestionId);

        Map<String, String> requestParams = new LinkedHashMap<String, String>();
        requestParams.put("api_token", UserUtils.readUserToken());

        mModel.doGet(url, null, requestParams, QuestionItemVo.class, new RequestCallback<QuestionItemVo>() {
            @Override
            public void onSuccess(QuestionItemVo data) {
                // A successful call with no body is treated like a network failure, and mData
                // keeps its previous value.
                if (data == null) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                } else {
                    mData = data;
                    mView.updateData(mData);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void gotoAnswerQuestion() {
        ARouter.getInstance().build("/sayxs/AnswerQuestionActivity")
                .withString("KEY_DATA", mQuestionId)
                .withBoolean("IS_UPDATE", false)
                .navigation();
    }

    @Override
    public void getNextPageList() {
        // Replays the last sort type with currentPage, which onSuccess has already moved past the
        // last full page.
        requestQuestionAnswers(mType, currentPage);
    }

    @Override
    public void requestQuestionAnswers(int type, int page) {
        currentPage = page;
        mType = type;
        // Capturing the number in a final local lets the callbacks compare it later. For example,
        // if the user switches from votes to time while page 0 is loading, requests 1 and 2 are in
        // flight, and the late reply to 1 fails the check and is ignored.
        final int requestSeq = ++mAnswersRequestSeq;
        String url = "/api/v1/questions/{params1}/answers";
        url = url.replace("{params1}", mQuestionId);

        Map<String, String> requestParams = new LinkedHashMap<String, String>();
        requestParams.put("api_token", UserUtils.readUserToken());

        // A type other than 0 or 1 sends no "sort" parameter at all.
        switch (type) {
            case 0:
                requestParams.put("sort", "votes");
                break;
            case 1:
                requestParams.put("sort", "time");
                break;
        }
        requestParams.put("start", String.valueOf(currentPage));

        mModel.doGet(url, null, requestParams, QuestionAnswerDataVo.class, new RequestCallback<QuestionAnswerDataVo>() {
            @Override
            public void onSuccess(QuestionAnswerDataVo data) {
                // Because stale replies stop here, the currentPage read below belongs to this same
                // request, as only requestQuestionAnswers sets it beforehand.
                if (requestSeq != mAnswersRequestSeq) {
                    return;
                }
                if (data == null) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                    mView.loadFinish(true);
                } else {
                    // Page 0 replaces the accumulated list, as on a refresh or sort change, and
                    // later pages append to it. The same list instance is always handed to the
                    // view.
                    if (currentPage == 0) {
                        mAnswersData.clear();
                        mAnswersData.addAll(data.getAnswers());
                    } else {
                        mAnswersData.addAll(data.getAnswers());
                    }
                    mView.updateAnswerData(mAnswersData);

                    // Ten answers counts as a full page. For example, 10 results move currentPage
                    // from 0 to 1 and report more to load, while 7 results leave it at 0 and
                    // report the end.
                    if (data.getAnswers().size() >= 10) {
                        currentPage++;
                    }
                    mView.loadFinish(data.getAnswers().size() >= 10 ? false : true);
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (requestSeq != mAnswersRequestSeq) {
                    return;
                }
                mView.showErrorView(errorMessage);
                // Errors also end loading with endFlag true, so the view stops its refresh
                // indicator and load-more state.
                mView.loadFinish(true);
            }
        });
    }

    @Override
    public void doLike(int position,String id,boolean isCommnet) {
        String url = "/api/v1/questions/answer/{params}/vote";
        url = url.replace("{params}", id);

        Map<String, String> requestParams = new LinkedHashMap<String, String>();
        requestParams.put("api_token", UserUtils.readUserToken());

        mModel.doPost(url, null, requestParams, LikeRespVo.class, new RequestCallback<LikeRespVo>() {
            @Override
            public void onSuccess(LikeRespVo data) {
                if (data == null) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                } else {
                    ToastUtils.showToast("点赞成功");
                    // True means position indexes mAnswersData, the paged answer list. False means
                    // it indexes the answers embedded in mData, and that path is skipped when the
                    // question or its answer list is absent.
                    if (isCommnet){
                        mAnswersData.get(position).setVoted(true);
                        int votes = mAnswersData.get(position).getVotes();
                        // The count is raised locally by one rather than reloaded, so the shown
                        // number only reflects this vote.
                        mAnswersData.get(position).setVotes(votes+1);

                        mView.updateAnswerData(mAnswersData);
                    }else {
                        if (mData!=null){
                            List<QuestionAnswerVo> answers = mData.getAnswers();
                            if (answers!=null){
                                answers.get(position).setVoted(true);
                                int votes = answers.get(position).getVotes();
                                answers.get(position).setVotes(votes+1);

                                mView.updateData(mData);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void doUnLike(int position,String id,boolean isCommnet) {
        String url = "/api/v1/questions/answer/{params}/unvote";
        url = url.replace("{params}", id);

        Map<String, String> requestParams = new LinkedHashMap<String, String>();
        requestParams.put("api_token", UserUtils.readUserToken());

        mModel.doPost(url, null, requestParams, LikeRespVo.class, new RequestCallback<LikeRespVo>() {
            @Override
            public void onSuccess(LikeRespVo data) {
                if (data == null) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                } else {
                    // The toast is shown through the Android Toast API and then also passed to
                    // VdsAgent.showToast.
                    Toast toast = Toast.makeText(mView.getContext(), "取消点赞成功", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    if (isCommnet){
                        mAnswersData.get(position).setVoted(false);
                        int votes = mAnswersData.get(position).getVotes();
                        // Mirrors doLike, clearing the voted flag and lowering the local count by
                        // one before redrawing.
                        mAnswersData.get(position).setVotes(votes-1);

                        mView.updateAnswerData(mAnswersData);
                    }else {
                        if (mData!=null){
                            List<QuestionAnswerVo> answers = mData.getAnswers();
                            if (answers!=null){
                                answers.get(position).setVoted(false);
                                int votes = answers.get(position).getVotes();
                                answers.get(position).setVotes(votes-1);

                                mView.updateData(mData);
                            }
                        }
                    }

                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
