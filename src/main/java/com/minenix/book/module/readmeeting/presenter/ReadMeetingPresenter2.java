/*
 * Loads the whole index list in one request with a limit of 1000, and the current user's profile,
 * pushing each to the view. The book list replaces whatever was held before and gets the same
 * month-header marking as the paged presenter, but always starts with no previous month. The
 * profile request runs only when a token is stored, and a returned user is written back through
 * UserUtils before the view updates. getNextPageList does nothing, since the single request
 * already reports paging as finished.
 */
package com.minenix.book.module.readmeeting.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.BooksVo;
import com.minenix.book.entity.ReadBookVo;
import com.minenix.book.entity.UserCenterVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.readmeeting.contract.ReadMeetingContract;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 阅见 presenter
 */
public class ReadMeetingPresenter2 extends BasePresenter<ReadMeetingContract.View, BaseModel> implements ReadMeetingContract.Presenter{

    /**
     * List handed to the view; cleared and refilled on each successful load.
     */
    private List<BooksVo> mBooksVoList = new ArrayList<>();

    public ReadMeetingPresenter2(ReadMeetingContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getReadMeetingList() {
        String url = "/api/v1/books/index";
        Map<String, String> requestParams = new LinkedHashMap<>();
        // One request with limit 1000 takes the place of paging, so loadFinish is always true
        // below.
        requestParams.put("limit", String.valueOf(1000));
        requestReadMeetingList(url, requestParams);
    }

    @Override
    public void getUserProfileInfo() {
        Map<String, String> requestParams = new LinkedHashMap<>();
        // With no stored token, no request is made and the view is not updated.
        if (!UserUtils.readUserToken().isEmpty()){
            requestParams.put("api_token", UserUtils.readUserToken());
            ((BaseModel)mModel).doGet("/api/v2/user/profile", null, requestParams, UserCenterVo.class, new RequestCallback<UserCenterVo>() {
                @Override
                public void onSuccess(UserCenterVo userCenterVo) {
                    if (userCenterVo != null){
                        AppUser newAppUser = userCenterVo.getUserInfo();
                        // A response without user info still updates the view but leaves the
                        // stored user unchanged.
                        if (newAppUser != null){
                            UserUtils.writeAppUser(newAppUser);
                        }
                        mView.updateUserProfileView(userCenterVo);
                    }
                }

                // Errors are ignored, so the view keeps the profile it already shows.
                @Override
                public void onError(String errorMessage) {

                }
            });
        }
    }

    /**
     * No paging here, as the first request already returned everything.
     */
    @Override
    public void getNextPageList() {

    }

    private void requestReadMeetingList(String url, Map<String, String> requestParams) {
        ((BaseModel)mModel).doGet(url, null, requestParams, ReadBookVo.class, new RequestCallback<ReadBookVo>() {
            @Override
            public void onSuccess(ReadBookVo booksVo) {
                if (booksVo != null){
                    List<BooksVo> booksVoList = booksVo.getData();
                    if (booksVoList != null && !booksVoList.isEmpty()){
                        // Header state starts fresh, since the new list replaces the held one
                        // below.
                        String preDate = "";
                        for (BooksVo b : booksVoList){
                            String currentDate = b.getCreatedAt();
                            // createdAt must be non-null and at least seven characters long, or
                            // substring throws.
                            currentDate = currentDate.substring(0,7);
                            if (!preDate.equals(currentDate)){
                                preDate = currentDate;
                                b.setShowDate(true);
                                currentDate = currentDate.replace("-","年");
                                currentDate = currentDate + "月";
                                // Only the first book of each month is labelled; a key of the form
                                // YYYY-MM becomes YYYY年MM月.
                                b.setDate(currentDate);
                            }
                        }
                        // Replaced rather than appended, since each load returns the full list.
                        mBooksVoList.clear();
                        mBooksVoList.addAll(booksVoList);
                        // Always finished, as there is no next page to fetch.
                        mView.loadFinish(true);
                        mView.updateReadMeetingList(mBooksVoList);
                    }else{
                        // An empty result is shown as a network error, not as the empty view.
                        mView.showErrorView("当前网络不稳定，请下拉刷新");
                        mView.loadFinish(true);
                    }
                }else{
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                    mView.loadFinish(true);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Failures also end loading through loadFinish(true).
                mView.showErrorView(errorMessage);
                mView.loadFinish(true);
            }
        });
    }
}
