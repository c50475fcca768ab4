/*
 * Loads the book timetable's info and its paged book list for a view. getTableList records the
 * page and status, tags the request with a fresh sequence number and posts it, then parses the
 * JSON reply and merges it into mBookList, which is reset on page 0 and appended on later pages.
 * mCurrentPage and state persist between calls so getNextPage can repeat the last status at the
 * next page, and replies to superseded requests are dropped.
 */
package com.minenix.book.module.timetable.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.BookTableVo;
import com.minenix.book.entity.CourseTableInfoVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.timetable.contract.BookTableContract;
import com.minenix.book.util.UserUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BookTablePresenter  extends BasePresenter<BookTableContract.View, BaseModel>
        implements BookTableContract.Presenter {

    /**
     * Page to request next; it advances only after a full page of 20 items arrives.
     */
    private int mCurrentPage = 0;

    /**
     * Status filter of the last list request, reused by getNextPage.
     */
    private int state = 0;

    private List<BookTableVo> mBookList = new ArrayList<>();

    /**
     * Number of the latest list request; responses of earlier requests are dropped.
     */
    private int mRequestSeq = 0;

    public BookTablePresenter(BookTableContract.View view,BaseModel baseModel) {
        super(view,baseModel);
    }

    @Override
    public void getTableInfo() {

        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token",UserUtils.readUserToken());
        requestParams.put("type","book");
        String url = "api/v1/schedule/info";
        mModel.doPost(url, null, requestParams, CourseTableInfoVo.class, new RequestCallback<CourseTableInfoVo>() {
                    @Override
                    public void onSuccess(CourseTableInfoVo data) {
                        if (null != data) {
                            mView.onTableInfoSuccess(data);
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        mView.showErrorView(msg);
                    }});
    }

    @Override
    public void getTableList(final int currentPage,final int type){
        mCurrentPage = currentPage;
        state = type;
        // Incrementing before posting means a reply still in flight from an older call sees a
        // mismatched seq and is ignored.
        final int seq = ++mRequestSeq;
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token",UserUtils.readUserToken());
        requestParams.put("page",String.valueOf(mCurrentPage));
        requestParams.put("limit",String.valueOf(20));
        requestParams.put("status",String.valueOf(type));
        String url = "api/v1/schedule/book/list";
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (seq != mRequestSeq) {
                    return;
                }

                try{
                    if (null != data) {
                        Gson itemGson = new Gson();
                        Type itemType = new TypeToken<ArrayList<BookTableVo>>() {}.getType();
                        // An empty or JSON null body gives null here, which the branch below
                        // treats as the end of the list.
                        List<BookTableVo> itemVos = itemGson.fromJson(data,itemType);
                        if (null == itemVos){
                            // With nothing on the first page the accumulated list is emptied, so
                            // the view shows nothing left over from another status.
                            if (mCurrentPage == 0){
                                mBookList.clear();
                            }
                            mView.loadFinish(true);
                        } else {
                            if (mCurrentPage == 0){
                                mBookList.clear();
                                mBookList.addAll(itemVos);
                            }else{
                                mBookList.addAll(itemVos);
                            }
                            // Example: 20 items on page 0 move mCurrentPage to 1 and report more
                            // pages; 7 items leave it at 0 and report the last page.
                            if (itemVos.size() >= 20){
                                mCurrentPage++;
                            }
                            mView.loadFinish(itemVos.size()<20);
                        }
                        // The view gets the accumulated list itself, holding every page loaded
                        // since the last page 0.
                        mView.onTableListSuccess(mBookList);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(String msg) {
                mView.showErrorView(msg);
            }});
    }

    @Override
    public void getNextPage() {
        // Relies on mCurrentPage having been advanced by the previous full page.
        getTableList(mCurrentPage,state);
    }

}
