/*
 * Loads the user's prize log in pages of 20 and keeps them in one growing list, which is pushed to
 * the view after each page. currentPage is shared between calls: getNextPageList reuses it, and a
 * reply advances it only for a full page. requestSeq lets only the newest request's reply act.
 */
package com.minenix.book.module.luckdraw.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MyPriseListVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.luckdraw.contract.PriseProductContract;
import com.minenix.book.util.UserUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PriseProductPresenter extends BasePresenter<PriseProductContract.View, BaseModel> implements PriseProductContract.Presenter{
    private List<MyPriseListVo> myPriseListVoList=new ArrayList<>();
    private int currentPage=0;
    private int requestSeq=0;
    public PriseProductPresenter(PriseProductContract.View mView, BaseModel mModel) {
        super(mView, mModel);
    }

    @Override
    public void getPriseList(int page, String type) {
        this.currentPage=page;
        // Each call takes a new sequence number, and a reply whose number is no longer the latest
        // is dropped. For example, if page 0 (seq 1) and page 1 (seq 2) are both pending, seq 1's
        // reply is ignored.
        final int seq=++requestSeq;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());
        params.put("limit","20");
        params.put("type",type);
        params.put("page",String.valueOf(currentPage));
        final String url = "api/v1/draw/win_logs";
        final Type types = new TypeToken<List<MyPriseListVo>>() {
        }.getType();
        mModel.doGetArray(url, null, params,types, new RequestCallback<List<MyPriseListVo>>() {

            @Override
            public void onSuccess(List<MyPriseListVo> myPriseListVos) {
                if (seq!=requestSeq){
                    return;
                }
                if (currentPage==0){
                    myPriseListVoList.clear();
                }
                // An empty first page shows the empty state. An empty later page ends loading and
                // resends the list already held.
                if (myPriseListVos.isEmpty()){
                    if (currentPage==0) {
                        mView.noData();
                    }else {
                        mView.loadFinish(true);
                        mView.onUpdate(myPriseListVoList);
                    }
                }else {
                    // A full page means more may follow. Page 0 with 20 items moves currentPage to
                    // 1 and keeps loading open; a following 7-item page leaves it at 1, ends
                    // loading, and the list then holds 27.
                    if (myPriseListVos.size()>=20){
                        currentPage++;
                    }
                    mView.loadFinish(myPriseListVos.size()>=20?false:true);
                    myPriseListVoList.addAll(myPriseListVos);
                    mView.onUpdate(myPriseListVoList);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void getNextPageList(String shiwu) {
        getPriseList(currentPage,shiwu);
    }
}
