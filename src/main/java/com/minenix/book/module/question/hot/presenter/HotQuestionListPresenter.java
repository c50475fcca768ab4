/*
 * Loads pages of questions for one tab and optional type, keeps them in one growing list, and
 * sends votes on answers. bindParams and bindTab set the filters; requestQuestionList(0) starts a
 * refresh and getNextPageList continues from currentPage. Each list request takes a new sequence
 * number, and its callbacks return early unless that number is still the latest, so only the
 * newest request may change mQuestionsList or the view. Tab 2 goes through requestMyQuestionList,
 * which calls a different endpoint but follows the same paging rules.
 */
package com.minenix.book.module.question.hot.presenter;

import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.LikeRespVo;
import com.minenix.book.entity.QuestionHotVo;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.entity.QuestionTypeVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.question.hot.contract.HotQuestionListContract;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ================================================
 * 热门问题列表 presenter
 * ================================================
 */

public class HotQuestionListPresenter extends BasePresenter<HotQuestionListContract.View, BaseModel>
        implements HotQuestionListContract.Presenter {

    /**
     * Selected question type; while it is null the type parameter is left out of list requests.
     */
    private QuestionTypeVo mData;
    /**
     * The accumulated list shared by both list endpoints and gotoQuestionDetail; positions coming
     * from the view index into it.
     */
    private List<QuestionItemVo> mQuestionsList;
    private int mCurrentTab;
    /**
     * Page offset sent to the server; it moves forward by one only after a full page, so it names
     * the next page to ask for.
     */
    private int currentPage;
    /**
     * Counts list requests; a response is applied only while its captured value still equals this
     * field.
     */
    private int mRequestSeq;

    public HotQuestionListPresenter(HotQuestionListContract.View view, BaseModel model) {
        super(view, model);
        mQuestionsList = new ArrayList<>();
        mCurrentTab = 0;
        currentPage = 0;
    }

    @Override
    public void bindParams(QuestionTypeVo params) {
        mData = params;
    }

    @Override
    public void bindTab(int tab) {
        mCurrentTab = tab;
    }

    @Override
    public void getNextPageList() {
        // Resends currentPage, which the last full page has already advanced, so no arithmetic is
        // needed here.
        requestQuestionList(currentPage);
    }

    @Override
    public void doLike(int listPosition, final int anserPosition, String answerId) {

        String url = "/api/v1/questions/answer/{params}/vote";
        // The answer id replaces the {params} placeholder, e.g. id 42 gives
        // /api/v1/questions/answer/42/vote.
        url = url.replace("{params}", answerId);
        Map<String, String> requestParams = new LinkedHashMap<>();

        requestParams.put("api_token", UserUtils.readUserToken());

        mModel.doPost(url, null, requestParams, LikeRespVo.class, new RequestCallback<LikeRespVo>() {
            @Override
            public void onSuccess(LikeRespVo likeRespVo) {
                // A null body is reported as an unstable network; only a non-null body counts as
                // success, shows a toast and tells the view to mark the answer liked.
                if (likeRespVo == null) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                } else {
                    Toast toast = Toast.makeText(mView.getContext(), "点赞成功", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    mView.updataLike(listPosition, anserPosition, true);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void doUnLike(int listPosition, final int anserPosition, String answerId) {

        String url = "/api/v1/questions/answer/{params}/unvote";
        url = url.replace("{params}", answerId);
        Map<String, String> requestParams = new LinkedHashMap<>();


        requestParams.put("api_token", UserUtils.readUserToken());

        mModel.doPost(url, null, requestParams, LikeRespVo.class, new RequestCallback<LikeRespVo>() {
            @Override
            public void onSuccess(LikeRespVo likeRespVo) {
                if (likeRespVo == null) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                } else {
                    Toast toast = Toast.makeText(mView.getContext(), "取消点赞成功", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    mView.updataLike(listPosition, anserPosition, false);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }




    @Override
    public void requestQuestionList(int page) {
        this.currentPage = page;
        // Taking a new number here lets a refresh started during a load-more win: e.g. load-more
        // takes 4, refresh takes 5, and the late reply to 4 is dropped.
        final int requestSeq = ++mRequestSeq;
        String url = "/api/v1/questions";
        Map<String, String> requestParams = new LinkedHashMap<>();

        String tab;
        // Tab 0 maps to hot and 1 to all; 2 goes to the user's own questions, and any other value
        // returns with no request and no call to the view.
        switch (mCurrentTab) {
            case 0:
                tab = "hot";
                break;
            case 1:
                tab = "all";
                break;
            case 2:
                //我的问题
                requestMyQuestionList();
                return;
            default:
                return;
        }

        requestParams.put("tab", tab);
        // The offset sent is the page counter, not an item count.
        requestParams.put("offset", String.valueOf(currentPage));
        requestParams.put("api_token", UserUtils.readUserToken());
        if (mData != null) {
            requestParams.put("type", mData.getId());
        }

        mModel.doGet(url, null, requestParams, QuestionHotVo.class, new RequestCallback<QuestionHotVo>() {
            @Override
            public void onSuccess(QuestionHotVo questionHotVo) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // An empty or missing result on page 0 clears the list so a refresh shows nothing;
                // on later pages the list is kept, and in both cases the view is told no more
                // pages remain.
                if (questionHotVo == null || questionHotVo.getQuestions().isEmpty()) {//没有更多
                    if (currentPage == 0) {//第一页清理列表
                        mQuestionsList.clear();
                    }
                    mView.updateData(mQuestionsList);
                    mView.loadFinish(true);
                } else {
                    List<QuestionItemVo> questions = questionHotVo.getQuestions();
                    if (currentPage == 0) {//第一页初始化
                        mQuestionsList.clear();
                        mQuestionsList.addAll(questions);
                    } else {
                        mQuestionsList.addAll(questions);
                    }
                    // Ten items count as a full page: e.g. page 0 returning 10 moves currentPage
                    // to 1 with loadFinish(false); a later reply of 4 leaves currentPage at 1 and
                    // reports no more.
                    if (questions.size() >= 10) {//是否有更多
                        currentPage += 1;
                    }

                    mView.updateData(mQuestionsList);
                    mView.loadFinish(questions.size() < 10);
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // On error the message is shown and loading is ended as if no further pages exist.
                mView.showErrorView(errorMessage);
                mView.loadFinish(true);
            }
        });
    }

    private void requestMyQuestionList() {
        // Reuses the number requestQuestionList has just taken instead of taking a new one, since
        // that method is its only caller.
        final int requestSeq = mRequestSeq;
        String url = "/api/v1/questions/myquestions";
        Map<String, String> requestParams = new LinkedHashMap<>();

        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("offset", String.valueOf(currentPage));
        if (mData != null) {
            requestParams.put("type", mData.getId());
        }

        mModel.doGet(url, null, requestParams, QuestionHotVo.class, new RequestCallback<QuestionHotVo>() {
            @Override
            public void onSuccess(QuestionHotVo questionHotVo) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                if (questionHotVo == null || questionHotVo.getQuestions().isEmpty()) {
                    if (currentPage == 0) {
                        mQuestionsList.clear();
                    }
                    mView.updateData(mQuestionsList);
                    mView.loadFinish(true);
                } else {
                    List<QuestionItemVo> questions = questionHotVo.getQuestions();
                    if (currentPage == 0) {
                        mQuestionsList.clear();
                        mQuestionsList.addAll(questions);
                    } else {
                        mQuestionsList.addAll(questions);
                    }
                    mView.updateData(mQuestionsList);
                    if (questions.size() >= 10) {
                        currentPage += 1;
                    }


                    mView.loadFinish(questions.size() < 10);
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                mView.loadFinish(true);
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void gotoQuestionDetail(int position) {
        // position must be a valid index into mQuestionsList.
        if (mQuestionsList != null) {


            // A question in state 1 only shows the questions_shenhe_tips message; any other state
            // opens the detail route with the question id under KEY_DATA.
            if (mQuestionsList.get(position).getState() == 1) {
                ToastUtils.showToast(mView.getContext().getResources().getString(R.string.questions_shenhe_tips));
            } else {
                ARouter.getInstance().build("/sayxs/QuestionDetailActivity")
                        .withString("KEY_DATA", mQuestionsList.get(position).getId())
                        .navigation();

            }
        }
    }


}
