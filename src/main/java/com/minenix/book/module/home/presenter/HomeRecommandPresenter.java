/*
 * Issues the home recommendation screen's network requests through BaseModel, each building its
 * own parameter map and routing the parsed result to HomeRecommandContract.View. getRecommandList
 * runs getNotReadMessage after both success and failure, and the unread count travels over
 * EventBus instead of through the view. Most failures only log or do nothing; the recommendation
 * request shows its error, and the page-ad request passes null on. receiveCoupon and getBanner
 * also handle data locally: the first clears a flag on the cached user, and the second parses the
 * banner JSON itself.
 */
package com.minenix.book.module.home.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.BannersVo;
import com.minenix.book.entity.HomeRecommandVo;
import com.minenix.book.entity.ModalVo;
import com.minenix.book.entity.NotReadMessageVo;
import com.minenix.book.entity.SignInfoVo;
import com.minenix.book.entity.SignTypeVo;
import com.minenix.book.event.NotReadMessageEvent;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.home.contract.HomeRecommandContract;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.UserUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc  :  首页 首页推荐Presenter
 * </pre>
 */
public class HomeRecommandPresenter extends BasePresenter<HomeRecommandContract.View, BaseModel>
        implements HomeRecommandContract.Presenter {

    public HomeRecommandPresenter(HomeRecommandContract.View pView, BaseModel implModel) {
        super(pView, implModel);
    }


    /**
     * 首页 首页推荐
     */
    @Override
    public void getRecommandList() {

        Map<String, String> paramsMap = null;
        Map<String, String> headersMap = null;
        String requestUrl = "/api/v1/homepage";
        // Headers and params are both null here, unlike the other requests, so this call sends no
        // api_token.
        mModel.doGet(requestUrl, headersMap, paramsMap, HomeRecommandVo.class, new RequestCallback<HomeRecommandVo>() {
            @Override
            public void onSuccess(HomeRecommandVo homeRecommandVo) {
                // The body is forwarded even if null, leaving that case to the view.
                mView.updateRecommandList(homeRecommandVo);
                // The unread count is refreshed after every home load, on success and error alike,
                // so the badge still updates when the main list fails.
                getNotReadMessage();

            }

            @Override
            public void onError(String msg) {
                mView.showErrorView(msg);
                getNotReadMessage();
            }
        });
    }

    @Override
    public void getSignInfo() {
        Map<String, String> paramsMap = null;
        Map<String, String> headersMap = null;
        String requestUrl = "/api/v1/user/sign";
        paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("api_token", UserUtils.readUserToken());
        mModel.doGet(requestUrl, headersMap, paramsMap, SignInfoVo.class, new RequestCallback<SignInfoVo>() {
            @Override
            public void onSuccess(SignInfoVo signInfoVo) {
                // A null body or an error is skipped silently, leaving whatever sign info the view
                // already shows.
                if (signInfoVo != null) {
                    mView.bindSignInfoData(signInfoVo);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });

    }

    /**
     * 获取未读消息
     */
    public void getNotReadMessage() {
        Map<String, String> paramsMap = null;
        Map<String, String> headersMap = null;
        String requestUrl = "/api/v1/message/not_read";
        paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("api_token", UserUtils.readUserToken());
        mModel.doGet(requestUrl, headersMap, paramsMap, NotReadMessageVo.class, new RequestCallback<NotReadMessageVo>() {
            @Override
            public void onSuccess(NotReadMessageVo notReadMessageVo) {
                if (notReadMessageVo != null) {
                    int num = notReadMessageVo.getNum();
                    // Posted on the default EventBus so any NotReadMessageEvent subscriber gets
                    // the count; a null body or an error posts nothing.
                    EventBus.getDefault().post(new NotReadMessageEvent(num));
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void getModalData() {
        Map<String, String> paramsMap = null;
        Map<String, String> headersMap = null;
        String requestUrl = "/api/v1/modal";
        paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("api_token", UserUtils.readUserToken());
        mModel.doGet(requestUrl, headersMap, paramsMap, ModalVo.class, new RequestCallback<ModalVo>() {
            @Override
            public void onSuccess(ModalVo data) {
                // The modal is shown only when a body arrives; errors and null bodies show
                // nothing.
                if (data != null) {
                    mView.showModal(data);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getPageAdver() {
        Map<String, String> paramsMap = null;
        Map<String, String> headersMap = null;
        String requestUrl = "/api/v1/ad/page/config";
        paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("api_token", UserUtils.readUserToken());
        // Fixed place_type value sent on every call; the parsed SignTypeVo reaches the view
        // through getSignType.
        paramsMap.put("place_type", "5");
        mModel.doPost(requestUrl, headersMap, paramsMap, SignTypeVo.class, new RequestCallback<SignTypeVo>() {
            @Override
            public void onSuccess(SignTypeVo data) {
                // Unlike most handlers here, the body is forwarded without a null check.
                mView.getSignType(data);
            }

            @Override
            public void onError(String msg) {
                msg.toString();
                // A failure still calls getSignType, with null, so the view gets one callback per
                // request either way.
                mView.getSignType(null);
            }
        });
    }

    @Override
    public void shareSuccess(String shareToken) {
        Map<String, String> paramsMap = null;
        Map<String, String> headersMap = null;
        String requestUrl = "/api/v1/share/add";
        paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("share_token", shareToken);
        paramsMap.put("api_token", UserUtils.readUserToken());
        // The share is reported with type sign, and the response is only logged, so the view is
        // never told whether it succeeded.
        paramsMap.put("type", "sign");
        mModel.doPost(requestUrl, headersMap, paramsMap, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.i(data);

            }

            @Override
            public void onError(String msg) {
                LogUtils.i(msg);
            }
        });
    }

    @Override
    public void receiveCoupon() {
        Map<String, String> paramsMap = null;
        Map<String, String> headersMap = null;
        String requestUrl = "/api/v1/coupon/pick";
        paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("api_token", UserUtils.readUserToken());
        mModel.doPost(requestUrl, headersMap, paramsMap, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                data.toString();
                // After a successful pick, coupon_pick_modal on the cached user is set to 0 and
                // written back, so later reads of the stored user see the flag cleared.
                AppUser appUser = UserUtils.readAppUser();
                if(appUser != null){
                    appUser.setCoupon_pick_modal(0);
                }
                UserUtils.writeAppUser(appUser);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getBanner() {
        Map<String, String> paramsMap = null;
        Map<String, String> headersMap = null;
        String requestUrl = "/api/v1/ad/banner/get";
        paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("api_token", UserUtils.readUserToken());
        // page and platform_id are sent as fixed strings on every banner request.
        paramsMap.put("page", "home");
        paramsMap.put("platform_id", "4");

        // Requested as a raw String and parsed below with Gson, instead of passing a list type to
        // the model as getHomepageNavigation does.
        mModel.doPost(requestUrl, headersMap, paramsMap, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String singleWordBean) {
                // A null or empty body skips parsing, so the view keeps its current banners.
                if (singleWordBean != null && !singleWordBean.isEmpty()) {
                    Gson itemGson = new Gson();
                    // TypeToken keeps ArrayList<BannersVo> as the target type for Gson; a JSON
                    // null parses to null and leads to no update.
                    Type listType = new TypeToken<ArrayList<BannersVo>>() {
                    }.getType();
                    List<BannersVo> modelList = itemGson.fromJson(singleWordBean, listType);
                    if (modelList != null) {
                        mView.updateBanner(modelList);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                msg.toString();
            }
        });
    }

}
