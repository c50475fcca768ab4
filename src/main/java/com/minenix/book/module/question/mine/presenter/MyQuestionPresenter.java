/*
 * Loads the current user's answer list from a GET endpoint one page at a time, keeps every loaded
 * item in one list that is handed whole to the view, and opens a different screen for a tapped
 * item depending on its state. `requestQuestionList` replaces the list for page 0 and appends for
 * any other page. `getNextPageList` re-requests with `currentPage`, which a success advances only
 * after a page of at least ten items. A request counter makes callbacks from superseded requests
 * do nothing.
 */
package com.minenix.book.module.question.mine.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.QuestionAnswerDataVo;
import com.minenix.book.entity.QuestionAnswerVo;
import com.minenix.book.entity.QuestionSimpleVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.question.mine.contract.MyQuestionContract;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyQuestionPresenter extends BasePresenter<MyQuestionContract.View,BaseModel>implements MyQuestionContract.Presenter{

    /**
     * Accumulated items across pages; the same list object is passed to `updateData` on every
     * response.
     */
    private List<QuestionAnswerVo> mAnswersList = new ArrayList<>();
    /**
     * Page number sent as "num"; 0 means a fresh load that clears the list before adding.
     */
    private int                currentPage   = 0;
    /**
     * Incremented once per request; each callback compares its captured copy against this to
     * detect a newer request.
     */
    private int                mRequestSeq   = 0;

    public MyQuestionPresenter(MyQuestionContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void requestQuestionList(int firstPage) {
        currentPage = firstPage;
        // Example: a refresh gets 1, then a next-page call gets 2; when the refresh's response
        // arrives `mRequestSeq` is 2, so it is ignored.
        final int requestSeq = ++mRequestSeq;
        String url="/api/v1/questions/myanswers";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("num", String.valueOf(currentPage));
        mModel.doGet(url, null, requestParams,QuestionAnswerDataVo.class, new RequestCallback<QuestionAnswerDataVo>() {
            @Override
            public void onSuccess(QuestionAnswerDataVo questionAnswerVo) {
                if(requestSeq!=mRequestSeq){
                    return;
                }
                // A null body is treated as no more data: page 0 empties the list so stale items
                // do not stay on screen, and loading is reported finished.
                if(questionAnswerVo==null){
                    if(currentPage==0){
                        mAnswersList.clear();
                    }
                    mView.updateData(mAnswersList);
                    mView.loadFinish(true);
                    return;
                }
                if(currentPage==0){
                    mAnswersList.clear();
                    mAnswersList.addAll(questionAnswerVo.getAnswers());
                }else {
                    mAnswersList.addAll(questionAnswerVo.getAnswers());
                }
                mView.updateData(mAnswersList);
                // Ten or more items means more may follow. With 10 items on page 0, `currentPage`
                // becomes 1 and `loadFinish(false)`; with 7 items the page stays and
                // `loadFinish(true)`.
                if(questionAnswerVo.getAnswers().size()>=10){
                   currentPage++;
                }
                mView.loadFinish(questionAnswerVo.getAnswers().size()>=10?false:true);
            }
            @Override
            public void onError(String errorMsg) {
                if(requestSeq!=mRequestSeq){
                    return;
                }
                mView.showErrorView(errorMsg);
                mView.loadFinish(true);
            }
        });

    }

    @Override
    public void getNextPageList() {
        // Relies on `currentPage` having been advanced by the previous successful response.
        requestQuestionList(currentPage);
    }

    @Override
    public void gotoQuestionDetail(int position) {
        // State 3 opens the question detail by question id, and state 2 opens the answer screen in
        // update mode by the answer's own id. Any other state, or a null question, shows a review
        // tip instead. `position` must be a valid index.
        if(mAnswersList!=null){
            QuestionSimpleVo question = mAnswersList.get(position).getQuestion();
            int state = mAnswersList.get(position).getState();
            if(question!=null&&state==3){
                ARouter.getInstance().build("/sayxs/QuestionDetailActivity").withString("KEY_DATA", question.getId()).navigation();
            }else if(question!=null&&state==2){
                ARouter.getInstance().build("/sayxs/AnswerQuestionActivity").withString("KEY_DATA",mAnswersList.get(position).getId()).withBoolean("IS_UPDATE",true).navigation();
            }else {
                ToastUtils.showToast(mView.getContext().getResources().getString(R.string.questions_reply_shenhe_tips));
            }
        }
    }
}
