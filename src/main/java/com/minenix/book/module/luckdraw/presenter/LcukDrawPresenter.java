/*
 * Drives the lucky-draw screen. Each method reads the user token, sends one request through the
 * model with form parameters, and passes the result to the view. getLcukList feeds the winner
 * broadcast and getProducts the wheel contents. getTableItem performs a draw and maps failures to
 * tip dialogs, and shareSuccess reports a share and sets a stored flag. The Context is used only
 * for that stored flag.
 */
package com.minenix.book.module.luckdraw.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.LuckDrawListPeopleVo;
import com.minenix.book.entity.LuckDrawShareVo;
import com.minenix.book.entity.LuckProductVo;
import com.minenix.book.entity.LuckTableDataVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.luckdraw.contract.LuckDrawContract;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.UserUtils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LcukDrawPresenter extends BasePresenter<LuckDrawContract.View, BaseModel> implements LuckDrawContract.Presenter {
    private Context mContext;
    public LcukDrawPresenter(Context context, LuckDrawContract.View view, BaseModel baseModel) {
        super(view, baseModel);
        this.mContext = context;
    }

    @Override
    public void getLcukList() {
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());
        final String url = "api/v1/draw/broadcast";
        // An anonymous TypeToken subclass keeps the generic element type, so the array response
        // can be parsed as a List of LuckDrawListPeopleVo.
        final Type type = new TypeToken<List<LuckDrawListPeopleVo>>() {
        }.getType();
        mModel.doPostArray(url, null, params, type, new RequestCallback<List<LuckDrawListPeopleVo>>() {
            @Override
            public void onSuccess(List<LuckDrawListPeopleVo> data) {
                // A null or empty list leaves the view's current broadcast untouched. Errors never
                // reach the view.
                if (data != null && !data.isEmpty()) {
                    mView.updateLcukList(data);
                }
            }

            @Override
            public void onError(String status) {
                status.toString();
            }
        });
    }

    @Override
    public void getProducts() {
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());
        // getTableItem sends the same fixed lottery id.
        params.put("lottery_id", "2");
        final String url = "api/v1/draw/index";
        mModel.doGet(url, null, params, LuckTableDataVo.class, new RequestCallback<LuckTableDataVo>() {

            @Override
            public void onSuccess(LuckTableDataVo messageVoList) {
                if (messageVoList != null) {
                    mView.updateWheelData(messageVoList);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void getTableItem() {
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("lottery_id", "2");
        params.put("api_token", UserUtils.readUserToken());
        final String url = "api/v1/draw/draw";
        mModel.doPost(url, null, params, LuckProductVo.class, new RequestCallback<LuckProductVo>() {
            @Override
            public void onSuccess(LuckProductVo productVo) {
                    // updateState is called first on both the success and error paths, so the view
                    // is updated before any result or tip appears.
                    mView.updateState();
                // An exception thrown inside openTable is caught and shown as a fixed message
                // asking the user to pull to refresh.
                try{
                    mView.openTable(productVo);
                }catch (Exception e){
                    e.printStackTrace();
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }

            }

            @Override
            public void onError(String errorMessage) {
                try {
                    mView.updateState();
                // The error string is parsed as a LuckDrawShareVo JSON body. If it is null, empty
                // or not JSON, parsing throws or yields null, and the catch below shows the raw
                // string instead.
                Gson gson=new Gson();
                LuckDrawShareVo luckDrawShareVo=gson.fromJson(errorMessage,LuckDrawShareVo.class);
                int errorCode=luckDrawShareVo.getError_code();
                    // Codes 601, 602 and 603 open tips 1, 2 and 3 with the server's error message.
                    // Any other code shows nothing beyond updateState.
                    if (errorCode==601) {
                        mView.showTips1(luckDrawShareVo.getError_message());
                    }else if (errorCode==602){
                        mView.showTips2(luckDrawShareVo.getError_message());
                    }else if (errorCode==603){
                        mView.showTips3(luckDrawShareVo.getError_message());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    mView.showErrorView(errorMessage);
                }
                }
        });
    }

    @Override
    public void shareSuccess(String shareToken) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("share_token",shareToken);
        map.put("api_token", UserUtils.readUserToken());
        map.put("type","luck");
        // The share is reported with type luck. On success the SHARE_TO_DRAW preference is set to
        // true; a failure is only logged and leaves the flag as it was.
        mModel.doPost("/api/v1/share/add", null, map, String.class, new RequestCallback<String>() {

            @Override
            public void onSuccess(String s) {
                LogUtils.i(s);
                SpUtils.putBoolean(mContext, SpUtils.SHARE_TO_DRAW, true);
            }

            @Override
            public void onError(String errorMessage) {
                LogUtils.i(errorMessage);
            }
        });
    }
}
