/*
 * Fetches the user's activity numbers and shows them, and reports a share of an order to the
 * server. getNumberData drives the loading, detail and error views, while winShare sends its
 * request without touching the view.
 */
package com.minenix.book.module.message.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.WinNumberKs;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.message.contract.WinNumberContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class WinNumberPresenter extends BasePresenter<WinNumberContract.View, BaseModel> implements WinNumberContract.Presenter {


    public WinNumberPresenter(WinNumberContract.View mView, BaseModel mModel) {
        super(mView, mModel);
    }

    @Override
    public void getNumberData() {
        mView.showLoadingView();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());

        mModel.doPost("/api/v1/activity/get_numbers", null, params, WinNumberKs.class, new RequestCallback<WinNumberKs>() {
            @Override
            public void onSuccess(WinNumberKs t) {
                // The parsed result goes to the view unchecked, so a successful call with no body
                // passes null.
                mView.updateNumberDetailView(t);
            }

            @Override
            public void onError(String failedMsg) {
                mView.showErrorView(failedMsg);
            }
        });

    }

    @Override
    public void winShare(String order_id) {
        Map<String, String> params = new LinkedHashMap<>();
        // The map keeps insertion order, so order_id is sent ahead of api_token here, unlike the
        // other requests in this class.
        params.put("order_id", order_id);
        params.put("api_token", UserUtils.readUserToken());

        // No loading view is shown, and neither callback calls the view, so success and failure of
        // the share are not reported to the user.
        mModel.doPost("/api/v1/activity/share", null, params, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String t) {
                t.trim();
            }

            @Override
            public void onError(String failedMsg) {
                failedMsg.trim();

            }
        });
    }

}
