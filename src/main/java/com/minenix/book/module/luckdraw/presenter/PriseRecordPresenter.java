/*
 * Loads the user's lottery records in pages of 20 and merges them into one list, which the view
 * receives after each page. currentPage is kept between calls, so getNextPageList asks for the
 * page after the last full one. Errors also close loading.
 */
package com.minenix.book.module.luckdraw.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MyPriseListVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.luckdraw.contract.PriseRecordContract;
import com.minenix.book.util.UserUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PriseRecordPresenter extends BasePresenter<PriseRecordContract.View, BaseModel> implements PriseRecordContract.Presenter {
    private List<MyPriseListVo> myPriseListVoList=new ArrayList<>();
    private int currentPage=0;
    public PriseRecordPresenter(PriseRecordContract.View mView, BaseModel mModel) {
        super(mView, mModel);
    }

    @Override
    public void requestRecordList(int page) {
        this.currentPage=page;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());
        params.put("limit","20");
        params.put("page",String.valueOf(currentPage));
        final String url = "api/v1/lottery/logs";
        final Type types = new TypeToken<List<MyPriseListVo>>() {
        }.getType();
        mModel.doGetArray(url, null, params, types, new RequestCallback<List<MyPriseListVo>>() {

            @Override
            public void onSuccess(List<MyPriseListVo> myPriseListVos) {
                // Only an empty first page counts as no data. An empty later page falls through,
                // adds nothing, ends loading and resends the held list.
                if (myPriseListVos.isEmpty() && currentPage==0){
                    myPriseListVoList.clear();
                    mView.noData();
                }else {
                    //当前页为0 ，这是刷新 那么就清楚历史数据
                    if (currentPage == 0) {
                        myPriseListVoList.clear();
                    }
                    // Twenty items advance currentPage and keep loading open; fewer leave
                    // currentPage unchanged and report the end.
                    if (myPriseListVos.size() >= 20) {
                        currentPage++;
                    }

                   mView.loadFinish(myPriseListVos.size() >= 20 ? false : true);
                    myPriseListVoList.addAll(myPriseListVos);
                    mView.onUpdate(myPriseListVoList);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Loading is closed with true before the error is shown, the same as for a last
                // page.
                mView.loadFinish(true);
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void getNextPageList() {
        requestRecordList(currentPage);
    }
}
