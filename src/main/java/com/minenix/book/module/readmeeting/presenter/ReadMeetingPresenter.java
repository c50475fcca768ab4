/*
 * Loads book lists for one of three page types chosen at construction and pushes them to the view.
 * Type 0 pages through the index endpoint, keeping the next page number and the accumulated list
 * across calls so getNextPageList appends; getReadMeetingList resets paging to page 1 and should
 * run before the first next-page call. Types 1 and 2 fetch the whole history or favorites list at
 * once with the user token. Index results get month headers: each book whose year-month differs
 * from the book before it is flagged to show a date label.
 */
package com.minenix.book.module.readmeeting.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.BooksVo;
import com.minenix.book.entity.ReadBookVo;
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
public class ReadMeetingPresenter extends BasePresenter<ReadMeetingContract.View, BaseModel> implements ReadMeetingContract.Presenter{

    /**
     * Next page to request for type 0; reset to 1 by getReadMeetingList and set to the server's
     * current page plus one after each successful page.
     */
    private int mPage = 1;
    /**
     * Books gathered across type 0 pages; this same list object is passed to the view on every
     * update.
     */
    private List<BooksVo> mBooksVoList = new ArrayList<>();
    private int mPageType;
    public ReadMeetingPresenter(ReadMeetingContract.View view, BaseModel model, int pageType) {
        super(view, model);
        mPageType = pageType;
    }

    @Override
    public void getReadMeetingList() {
        String url;
        if (mPageType == 0){
            url = "/api/v1/books/index";
            Map<String, String> requestParams = new LinkedHashMap<>();
            // Restarting at page 1 also makes the success callback clear the gathered list.
            mPage = 1;
            requestParams.put("page", String.valueOf(mPage));
            requestReadMeetingList(url, requestParams);
        }else if (mPageType == 1){
            url = "/api/v1/user/history/books";
            Map<String, String> requestParams = new LinkedHashMap<>();
            requestParams.put("api_token", UserUtils.readUserToken());
            requestHasLookAndCollection(url, requestParams);
        }else if (mPageType == 2){
            url = "/api/v1/user/collections/books";
            Map<String, String> requestParams = new LinkedHashMap<>();
            requestParams.put("api_token", UserUtils.readUserToken());
            requestHasLookAndCollection(url, requestParams);
        }

    }

    @Override
    public void getNextPageList() {
        // Only type 0 pages; for history and favorites this call does nothing.
        if (mPageType == 0){
            String url = "/api/v1/books/index";
            Map<String, String> requestParams = new LinkedHashMap<>();
            requestParams.put("page", String.valueOf(mPage));
            requestReadMeetingList(url, requestParams);
        }
    }

    @Override
    public void getUserProfileInfo() {
    }

    private void requestHasLookAndCollection(String url, Map<String, String> requestParams) {
        ((BaseModel)mModel).doGetArray(url, null, requestParams, new TypeToken<List<BooksVo>>(){}.getType(), new RequestCallback<List<BooksVo>>() {
            @Override
            public void onSuccess(List<BooksVo> booksVoList) {
                // A null or empty result shows the empty view and skips loadFinish.
                if (booksVoList != null && !booksVoList.isEmpty()){
                    // The list is wrapped in a ReadBookVo and read back out before it reaches the
                    // view.
                    ReadBookVo readBookVo = new ReadBookVo();
                    readBookVo.setData(booksVoList);
                    mView.updateReadMeetingList(readBookVo.getData());
                    // The whole list arrives in one response, so paging is marked finished at
                    // once.
                    mView.loadFinish(true);
                }else{
                    mView.showEmptyView();
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    private void requestReadMeetingList(String url, Map<String, String> requestParams) {
        ((BaseModel)mModel).doGet(url, null, requestParams, ReadBookVo.class, new RequestCallback<ReadBookVo>() {
            @Override
            public void onSuccess(ReadBookVo booksVo) {
                if (booksVo != null){
                    List<BooksVo> booksVoList = booksVo.getData();
                    if (booksVoList != null && !booksVoList.isEmpty()){
                        String preDate;
                        // A first page, or nothing held yet, starts with no previous month, so the
                        // first book always gets a header; a later page compares with the last
                        // book held, so a month that spans a page boundary does not repeat its
                        // header.
                        if (mPage == 1 || mBooksVoList.isEmpty()){
                            preDate = "";
                        }else{
                            preDate = mBooksVoList.get(mBooksVoList.size() - 1).getCreatedAt().substring(0,7);
                        }
                        for (BooksVo b : booksVoList){
                            String currentDate = b.getCreatedAt();
                            // createdAt must be non-null and at least seven characters long, or
                            // substring throws.
                            currentDate = currentDate.substring(0,7);
                            if (!preDate.equals(currentDate)){
                                preDate = currentDate;
                                b.setShowDate(true);
                                // A key of the form YYYY-MM becomes the label YYYY年MM月; only the
                                // first book of each month gets this label and showDate.
                                currentDate = currentDate.replace("-","年");
                                currentDate = currentDate + "月";
                                b.setDate(currentDate);
                            }
                        }
                        // Clearing after the headers are computed works because page 1 never reads
                        // the held list.
                        if (mPage == 1){
                            mBooksVoList.clear();
                        }
                        // The server's currentPage, not the page that was requested, sets the next
                        // request.
                        mPage = booksVo.getCurrentPage() + 1;
                        mBooksVoList.addAll(booksVoList);
                        // Paging ends once the next page would pass lastPage; e.g. currentPage 3
                        // and lastPage 3 give mPage 4, so true is sent.
                        mView.loadFinish(mPage > booksVo.getLastPage());
                        mView.updateReadMeetingList(mBooksVoList);
                    }else{
                        // An empty page is reported as a network error and ends paging.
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
                // Failures also send loadFinish(true), ending paging until the list is reloaded.
                mView.showErrorView(errorMessage);
                mView.loadFinish(true);
            }
        });
    }
}
