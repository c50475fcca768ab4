/*
 * Loads and pages the question list for three tabs (hot, all, mine) into one shared list, and also
 * fetches the header categories and the question state. bindTab and bindParams only store the tab
 * and category; requestQuestionList reads them on its next call. requestQuestionList replaces the
 * list on page 0 and appends on later pages. It moves currentPage forward only after a page of at
 * least 10 items, which lets getNextPageList simply reuse currentPage. A counter, mRequestSeq,
 * lets only the newest list request update the list and view. Like and unlike post to answer
 * endpoints, then tell the view to change the like state at the given list and answer positions.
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
import com.minenix.book.entity.QuestionStateVo;
import com.minenix.book.entity.QuestionTypeVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.question.hot.contract.HotQuestionContract;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 热门问答列表Presenter实现类
 * 热门问答、全部问答、我的问答共用的Presenter
 */
public class HotQuestionPresenter extends BasePresenter<HotQuestionContract.View,BaseModel>
        implements HotQuestionContract.Presenter{

    /**
     * Category set through bindParams; when non-null its id is sent as "type" on both list
     * requests.
     */
    private QuestionTypeVo mData ;   //问答顶部分类传来的参数
    private List<QuestionItemVo> mQuestionsList = new ArrayList<>(); //问答列表数据
    /**
     * Any value other than 0, 1 or 2 makes requestQuestionList return without sending a request or
     * calling loadFinish.
     */
    private int mCurrentTab = 0;  //当前tab页，0热门问答，1全部问答，2我的问答
    /**
     * Sent as "offset". It is set by each requestQuestionList call and raised by 1 after a full
     * page; 0 means the response replaces the list instead of appending.
     */
    private int currentPage = 0;   //当前页码
    /**
     * Raised on each requestQuestionList call. Callbacks keep their own copy and drop the result
     * when it no longer matches. Example: page 0 gets seq 1, then a tab switch sends seq 2; when
     * seq 1 answers, 1 != 2, so it is ignored.
     */
    private int mRequestSeq;

    public HotQuestionPresenter(HotQuestionContract.View view, BaseModel model) {
        super(view, model);
    }
    @Override
    public  void requestQuestionsState() {
        // A POST carrying only the token; a null body counts as a network error, and anything else
        // goes to updateState.
        String url = "/api/v1/questions/news";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        mModel.doPost(url, null, requestParams, QuestionStateVo.class, new RequestCallback<QuestionStateVo>() {
            @Override
            public void onSuccess(QuestionStateVo data) {
                if (null == data) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                    return;
                }
                mView.updateState(data);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }


    @Override
    public void bindParams(QuestionTypeVo params) {
        // Holds the reference passed in; it takes effect only on the next list request.
        mData =  params;
    }


    /**
     * 第一次进界面获取头部的分类数据
     */
    @Override
    public void requestQuestionTabs() {
        String url = "/api/v1/questions";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        // The tab is fixed to hot here because only the types from this response are used.
        requestParams.put("tab", "hot");
        //问答分类数据结构一致，用二级封装的QuestionHotVo
        mModel.doGet(url, null, requestParams, QuestionHotVo.class, new RequestCallback<QuestionHotVo>() {
            @Override
            public void onSuccess(QuestionHotVo data) {
                if (null == data) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                } else {
                    // Only the category types reach the view; any questions in this response are
                    // ignored.
                    mView.updateData(data.getTypes());
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    /**
     * 获取问答列表
     * @param page 页码
     */
    @Override
    public void requestQuestionList(int page) {
        // Stored before branching so that requestMyQuestionList and both callbacks read this page.
        currentPage = page;
        // Pre-increment, so this request owns the new number and any earlier in-flight request
        // becomes stale.
        final int requestSeq = ++mRequestSeq;
        String url = "/api/v1/questions";
        Map<String, String> requestParams = new LinkedHashMap<>();
        String tab ;
        //区分当前TAB
        switch (mCurrentTab) {
            case 0:
                //热门问答
                tab = "hot";
                break;
            case 1:
                //全部问答
                tab = "all";
                break;
            case 2:
                //我的问答
                requestMyQuestionList();
                return;
            // Unknown tab: silent return, with the view left in its current loading state.
            default:
                return;
        }
        requestParams.put("tab", tab);
        requestParams.put("offset", String.valueOf(currentPage));
        requestParams.put("api_token", UserUtils.readUserToken());
        if (mData != null) {
            requestParams.put("type", mData.getId());
        }
        mModel.doGet(url, null, requestParams, QuestionHotVo.class, new RequestCallback<QuestionHotVo>() {
            @Override
            public void onSuccess(QuestionHotVo questionHotVo) {
                // A newer request has started, so this response must not overwrite the list or
                // paging state.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // No questions: page 0 clears the list so the view shows it empty, a later page
                // keeps the items already loaded, and both report the end of data.
                if (null == questionHotVo || questionHotVo.getQuestions().isEmpty()) {
                    if (currentPage == 0) {
                        mQuestionsList.clear();
                    }
                    mView.updateDataList(mQuestionsList);
                    mView.loadFinish(true);
                    return;
                }
                List<QuestionItemVo> questions = questionHotVo.getQuestions();
                if (currentPage == 0) {
                    mQuestionsList.clear();
                    mQuestionsList.addAll(questions);
                } else {
                    mQuestionsList.addAll(questions);
                }
                // Paging moves on only after a full page. Example: page 0 returns 10, currentPage
                // becomes 1, and getNextPageList asks for offset 1. A page of 7 leaves currentPage
                // unchanged and ends loading.
                if(questions.size() >=10){
                    currentPage++;//请求成功后加1只当前页码,页码与offset同步
                }
                mView.updateDataList(mQuestionsList); //把问答数据传给View，用于显示
                // true means no more data, given when fewer than 10 items came back.
                mView.loadFinish(questions.size() >= 10 ? false : true); //view的加载状态切换
            }
            @Override
            public void onError(String errorMessage) {
                // Errors from stale requests are dropped as well; otherwise loading is ended so
                // the footer stops showing progress.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                mView.showErrorView(errorMessage);
                mView.loadFinish(true);
            }
        });
    }

    /**
     * 进入问答详情
     * 根据状态判断是否能跳转至详情页
     * @param position
     */
    @Override
    public void gotoQuestionDetail(int position) {
        if (mQuestionsList != null) {
            // position must be within the list, or get throws. A question with state 1 only shows
            // a tip toast and does not open the detail page.
            if (mQuestionsList.get(position).getState() == 1) {
                ToastUtils.showToast(mView.getContext().getResources().getString(R.string.questions_shenhe_tips));
            } else {
                // Opens the detail route, passing the question id under KEY_DATA.
                ARouter.getInstance().build("/sayxs/QuestionDetailActivity")
                        .withString("KEY_DATA", mQuestionsList.get(position).getId())
                        .navigation();
            }
        }
    }

    /**
     * 三个tab中共同使用当前的RecyclerView,在要切换之前，先绑定当前tab标示
     * @param tab 当前tab
     * 0 热门问答，1 全部问答，2 我的问答
     */
    @Override
    public void bindTab(int tab) {
        // Only stores the tab; the list for the new tab loads on the next requestQuestionList
        // call, usually with page 0.
        mCurrentTab = tab;
    }


    /**
     * 后面页数通过上拉加载获取
     */
    @Override
    public void getNextPageList() {
        // currentPage was already moved forward after a full page, so this fetches the next
        // offset; after a short page it asks again for the same offset.
        requestQuestionList(currentPage);//使用上次请求页码
    }

    /**
     * 点赞
     */
    @Override
    public void doLike(int listPosition, int anserPosition, String answerId) {
        String url = "/api/v1/questions/answer/{params}/vote";
        // The answer id is put straight into the path in place of the placeholder.
        url = url.replace("{params}", answerId);
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        mModel.doPost(url, null, requestParams, LikeRespVo.class, new RequestCallback<LikeRespVo>() {
            @Override
            public void onSuccess(LikeRespVo likeRespVo) {
                if (null == likeRespVo) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                    return;
                }
                Toast toast = Toast.makeText(mView.getContext(), "点赞成功", Toast.LENGTH_SHORT);
                toast.show();
                // The toast is shown and also passed to VdsAgent.showToast.
                VdsAgent.showToast(toast);
                // Marks the answer at these list and answer positions as liked.
                mView.updataLike(listPosition,anserPosition,true);
            }
            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }


    /**
     * 取消点赞
     */
    @Override
    public void doUnLike(int listPosition, int anserPosition, String answerId) {
        // Same flow as doLike, but on the unvote endpoint; the view is told false.
        String url = "/api/v1/questions/answer/{params}/unvote";
        url = url.replace("{params}", answerId);
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        mModel.doPost(url, null, requestParams, LikeRespVo.class, new RequestCallback<LikeRespVo>() {
            @Override
            public void onSuccess(LikeRespVo likeRespVo) {
                if (null == likeRespVo) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                    return;
                }
                Toast toast = Toast.makeText(mView.getContext(), "取消点赞成功", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                mView.updataLike(listPosition,anserPosition,false);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);

            }
        });
    }

    /**
     * 我的问答列表
     */
    private void requestMyQuestionList(){
        // Reads the counter without raising it: this method relies on requestQuestionList having
        // just raised it, so calling it directly would share a stale number.
        final int requestSeq = mRequestSeq;
        String url = "/api/v1/questions/myquestions";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        // The offset comes from currentPage, already set by requestQuestionList.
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
                    mView.updateDataList(mQuestionsList);
                    mView.loadFinish(true);
                    return;
                }
                List<QuestionItemVo> questions = questionHotVo.getQuestions();
                if (currentPage == 0) {
                    mQuestionsList.clear();
                    mQuestionsList.addAll(questions);
                } else {
                    mQuestionsList.addAll(questions);
                }
                mView.updateDataList(mQuestionsList);
                // Same paging rule as the main list: move forward only after a page of 10 or more.
                if(questions.size() >=10){
                    currentPage++;//请求成功后加1只当前页码,页码与offset同步
                }
                mView.loadFinish(questions.size() >= 10 ? false : true);
            }

            @Override
            public void onError(String errorMessage) {
                // Stale errors are ignored; the others end loading before showing the error.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                mView.loadFinish(true);
                mView.showErrorView(errorMessage);
            }
        });
    }


}
