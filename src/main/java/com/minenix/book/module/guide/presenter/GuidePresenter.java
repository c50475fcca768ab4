/*
 * Requests the latest advert for the guide screen and answers the view through bindAdvertData on
 * both success and error, so the screen can move on either way.
 */
package com.minenix.book.module.guide.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.AdvertVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.guide.contract.GuideContract;

import java.util.LinkedHashMap;
import java.util.Map;

public class GuidePresenter extends BasePresenter<GuideContract.View, BaseModel> implements GuideContract.Presenter {

    public GuidePresenter(GuideContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void requestAdvertData(String width, String height) {
        String url = "/api/v1/ad/latest";
        Map<String, String> typeParamsMap = new LinkedHashMap<>();
        typeParamsMap.put("width", width);
        typeParamsMap.put("height", height);
        mModel.doGet(url, null, null, AdvertVo.class, new RequestCallback<AdvertVo>() {
            @Override
            public void onSuccess(AdvertVo advertData) {
                // The result is passed through unchanged and may be null or lack a cover; the view
                // checks both.
                mView.bindAdvertData(advertData);
            }

            @Override
            public void onError(String msg) {
                //出错时也回调空数据，继续后续跳转
                mView.showErrorCode(msg);
                // Null sends GuideActivity down its no-advert path, which opens MainActivity.
                mView.bindAdvertData(null);
            }
        });
    }
}
