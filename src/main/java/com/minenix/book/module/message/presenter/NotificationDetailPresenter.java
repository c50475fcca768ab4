/*
 * Loads one notification by id and shows it, or shows an error view when the request fails or
 * returns no body.
 */
package com.minenix.book.module.message.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.NotificationVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.message.contract.NotificationDetailContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class NotificationDetailPresenter extends BasePresenter<NotificationDetailContract.View, BaseModel> implements NotificationDetailContract.Presenter {


    public NotificationDetailPresenter(NotificationDetailContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getNotificationDetail(String id) {
        mView.showLoadingView();
        String url = "/api/v1/notification/{params}/detail";
        // The id is substituted as given, so id "42" yields "/api/v1/notification/42/detail"; a
        // null id makes String.replace throw NullPointerException before any request is sent.
        url = url.replace("{params}", id);

        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());

        mModel.doGet(url, null, params, NotificationVo.class, new RequestCallback<NotificationVo>() {
            @Override
            public void onSuccess(NotificationVo t) {
                // A successful call with no parsed body is treated as a failure and shown with a
                // fixed message rather than an empty detail.
                if (t == null) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                } else
                    mView.updateNotificationDetailView(t);
            }

            @Override
            public void onError(String failedMsg) {
                mView.showErrorView(failedMsg);
            }
        });
    }
}
