/*
 * Drives the media detail screen: each method builds a parameter map with the user's api_token,
 * sends it through the BaseModel, and reports the outcome to the view. mPageType picks course (0)
 * or book (1) endpoints, and mId fills the id placeholders in the URLs. getReadComment pages
 * comments into the shared list datas, advancing mCurrentPage after each full page. doDing indexes
 * into that same list, so positions must refer to comments already loaded. Call updatePage(1)
 * before getReadComment to restart from the first page and drop the old list.
 */
package com.minenix.book.module.media.book.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.CommentVo;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.VideoAdverVo;
import com.minenix.book.event.CollectionEvent;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.media.book.contract.MediaDetailContract;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MediaDetailPresenter extends BasePresenter<MediaDetailContract.View, BaseModel> implements MediaDetailContract.Presenter {
    private Context mContext;
    /**
     * The constructor never leaves this null, but setId stores whatever it is given.
     */
    private String mId = "";
    /**
     * Next comment page to request, starting at 1; it only moves forward when a page returns at
     * least 10 items.
     */
    private int mCurrentPage = 1;
    /**
     * Holds comments accumulated across pages. The same list instance is handed to the view on
     * every update.
     */
    private List<CommentVo> datas = new ArrayList<>();//评论列表
    /**
     * 0 selects course endpoints and 1 selects book endpoints; any other value leaves those URLs
     * empty.
     */
    private int mPageType;
    private int mMediaDetailType;

    public MediaDetailPresenter(Context context, MediaDetailContract.View view, BaseModel model, String id, int pageType, int mediaDetailType) {
        super(view, model);
        // A null or empty id becomes "" so the later String.replace calls never receive null.
        mId = TextUtils.isEmpty(id) ? "" : id;
        mPageType = pageType;
        mContext = context;
        mMediaDetailType = mediaDetailType;
    }

    @Override
    public void setId(String id) {
        // Unlike the constructor, this stores the value as given; the id must be non-null, or the
        // String.replace calls that build URLs throw NullPointerException.
        this.mId = id;
    }

    @Override
    public void setMediaDetailType(int mediaDetailType) {
        mMediaDetailType = mediaDetailType;
    }

    /**
     * 获取阅读内容的评论
     */
    @Override
    public void getReadComment() {
        // LinkedHashMap keeps the parameters in insertion order.
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("id", mId);
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("page", String.valueOf(mCurrentPage));
        // Comments are always fetched from the books path, whatever mPageType is.
        String url = "/api/v1/books/{params1}/commentlist";
        url = url.replace("{params1}", mId);
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String commentVo) {
                try {
                    // The raw body is wrapped so Gson can map it onto MediaDetailVo's data field;
                    // e.g. a body of [{...}] becomes {"data":[{...}]}.
                    commentVo = "{\"data\":" + commentVo + "}";
                    Gson gson = new Gson();
                    MediaDetailVo mediaDetailVo = gson.fromJson(commentVo, MediaDetailVo.class);
                    List<CommentVo> data = mediaDetailVo.getData();
                    // Page 1 replaces the list; later pages append to it.
                    if (mCurrentPage == 1) {
                        datas.clear();
                    }
                    // A page of 10 or more items counts as full. For example, 10 comments on page
                    // 1 move mCurrentPage to 2 and report loadFinish(false), while 7 comments keep
                    // the page and report loadFinish(true).
                    if (data != null && data.size() >= 10) {
                        mCurrentPage++;
                        mView.loadFinish(false);
                    } else {
                        mView.loadFinish(true);
                    }
                    if (data != null) {
                        datas.addAll(data);
                    }
                    mView.updateCommentList(datas);
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.loadFinish(true);
                }
            }

            @Override
            public void onError(String errorMessage) {
                LogUtils.i(errorMessage);
                // A network failure also ends loading, and the list and page are left unchanged.
                mView.loadFinish(true);
            }
        });
    }

    @Override
    public void getAdverData(String content_id) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        // Requests ad placements 4 and 6 together, for content type 2.
        requestParams.put("place_type", "4|6");
        requestParams.put("content_type", "2");
        requestParams.put("content_id", content_id);
        mModel
                .doPost("/api/v1/ad/page/config", null, requestParams, VideoAdverVo.class, new RequestCallback<VideoAdverVo>() {
                    @Override
                    public void onSuccess(VideoAdverVo videoAdverVo) {
                        mView.updateAdver(videoAdverVo);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        errorMessage.toString();
                        // A failure is reported as a null config, the same signal the view
                        // receives when there is nothing to show.
                        mView.updateAdver(null);
                    }
                });

    }

    /**
     * 点赞评论
     */
    @Override
    public void doDing(int position) {
        try {
            // An out-of-range position throws here; the outer catch prints it, and no request is
            // sent.
            final CommentVo commentVo = datas.get(position);
            String url;
            // voted 0 sends a vote and 1 sends an unvote; any other value returns without a
            // request.
            if (commentVo.getVoted() == 0) {
                url = "/api/v1/courses/{params1}/comment/{params2}/vote";
            } else if (commentVo.getVoted() == 1) {
                url = "/api/v1/courses/{params1}/comment/{params2}/unvote";
            } else
                return;
            // Votes always use the course comment path, whatever mPageType is.
            url = url.replace("{params1}", mId).replace("{params2}", String.valueOf(commentVo.getCommentId()));
            final Map<String, String> requestParams = new LinkedHashMap<>();
            requestParams.put("api_token", UserUtils.readUserToken());
            mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Math.abs(1 - v) flips 0 to 1 and 1 to 0, and the total is adjusted to match;
                    // e.g. voted 0 with 5 votes becomes voted 1 with 6 votes and shows the
                    // ding_success toast.
                    commentVo.setVoted(Math.abs(1 - commentVo.getVoted()));
                    if (commentVo.getVoted() == 0) {
                        commentVo.setTotalVotes(commentVo.getTotalVotes() - 1);
                        mView.toast(R.string.unding_success);
                    } else {
                        commentVo.setTotalVotes(commentVo.getTotalVotes() + 1);
                        mView.toast(R.string.ding_success);
                    }
                    mView.updateDingComment(position);
                }

                @Override
                public void onError(String errorMessage) {
                    // On failure, voted and the total stay as they were.
                    mView.showErrorView(errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void updatePage(int page) {
        // Takes effect on the next getReadComment; passing 1 also makes that call clear the
        // accumulated list.
        mCurrentPage = page;
    }

    @Override
    public void getVipAdver(String content_id) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("content_id", content_id);
        // This call asks only for placement 8 and uses content type 1, where the other ad calls
        // use 2.
        requestParams.put("place_type", "8");
        requestParams.put("content_type", "1");
        mModel
                .doPost("/api/v1/ad/page/config", null, requestParams, VideoAdverVo.class, new RequestCallback<VideoAdverVo>() {
                    @Override
                    public void onSuccess(VideoAdverVo videoAdverVo) {
                        List<VideoAdverVo.PlaceType8Bean> place_type_2 = videoAdverVo.getPlace_type_8();
                        // An empty list is turned into null, so the view only ever gets a
                        // non-empty list or null.
                        if (place_type_2 != null && place_type_2.size() > 0) {
                            mView.updateVipAdver(place_type_2);
                        } else {
                            mView.updateVipAdver(null);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        errorMessage.toString();
                        mView.updateVipAdver(null);
                    }
                });
    }

    @Override
    public void getJump(String content_id) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        // A single request fetches placements 1, 2 and 7; each list goes to its own view method,
        // and a missing or empty list is sent as null.
        requestParams.put("place_type", "1|2|7");
        requestParams.put("content_id", content_id);
        requestParams.put("content_type", "2");
        mModel
                .doPost("/api/v1/ad/page/config", null, requestParams, VideoAdverVo.class, new RequestCallback<VideoAdverVo>() {
                    @Override
                    public void onSuccess(VideoAdverVo videoAdverVo) {
                        List<VideoAdverVo.PlaceType2Bean> place_type_2 = videoAdverVo.getPlace_type_2();
                        if (place_type_2 != null && place_type_2.size() > 0) {
                            mView.updateJump(place_type_2);
                        } else {
                            mView.updateJump(null);
                        }

                        List<VideoAdverVo.PlaceType1Bean> place_type_1 = videoAdverVo.getPlace_type_1();
                        if(place_type_1!=null&& place_type_1.size()>0){
                            mView.updateJump2(place_type_1);
                        }else{
                            mView.updateJump2(null);
                        }
                        List<VideoAdverVo.PlaceType7Bean> place_type_7 = videoAdverVo.getPlace_type_7();
                        if (place_type_7 != null && place_type_7.size() > 0) {
                            mView.updateJump3(place_type_7);
                        } else {
                            mView.updateJump3(null);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        errorMessage.toString();
                        // On failure only updateJump is told null; updateJump2 and updateJump3 are
                        // not called.
                        mView.updateJump(null);
                    }
                });
    }

    /**
     * 获取详细信息
     */
    @Override
    public void getMediaDetail(final boolean showCouponDialog) {
        String url = "";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        // For a page type other than 0 or 1, url stays "" and the GET is sent with an empty path.
        if (mPageType == 0) {
            url = "/api/v1/courses/{params1}/playlist";
        } else if (mPageType == 1) {
            url = "/api/v1/books/{params1}/playlist";
        }
        url = url.replace("{params1}", mId);
        // Unlike the other calls, the detail is fetched with GET.
        mModel.doGet(url, null, requestParams, MediaDetailVo.class, new RequestCallback<MediaDetailVo>() {
            @Override
            public void onSuccess(MediaDetailVo mediaDetailVo) {
                if (mediaDetailVo != null) {
                    mView.updateMediaDetail(mediaDetailVo);
                    List<CommentVo> comments = mediaDetailVo.getComments();
                    // The comments embedded in the detail decide paging the same way as
                    // getReadComment: null or fewer than 10 means no more pages, and exactly 10
                    // means more may follow.
                    if (comments == null || comments.size()<10) {
                        mView.loadFinish(true);
                    } else {
                        mView.loadFinish(false);
                    }
                } else {
                    // A null detail shows a message telling the user the network is unstable and
                    // asking them to pull to refresh.
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
                // The coupon dialog is shown after the detail or error has been reported, on both
                // the success and failure paths.
                if (showCouponDialog) {
                    mView.showCouponDialog();
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
                if (showCouponDialog) {
                    mView.showCouponDialog();
                }
            }
        });
    }

    /**
     * 收藏取消收藏功能
     */
    @Override
    public void updateCollectionStatus(String action) {
        String url = "";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("id", mId);
        // The action text is passed to the server exactly as the caller supplies it.
        requestParams.put("action", action);
        if (mPageType == 0) {
            url = "/api/v1/user/collections/courses/update";
        } else if (mPageType == 1) {
            url = "/api/v1/user/collections/books/update";
        }
        // Failures are ignored, so no event is posted and the view is not told.
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 发送收藏状态改变通知
                EventBus.getDefault().post(new CollectionEvent(mPageType == 0 ? 0 : 2));
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * 评论提交
     */
    @Override
    public void submitComment(String content) {
        String url = "";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("content", content);
        requestParams.put("belong_to_id", "0");
        requestParams.put("reply_comment_id", "0");
        // For a page type other than 0 or 1, the comment is posted to an empty URL.
        if (mPageType == 0) {
            url = "/api/v1/courses/{params}/comment";
            url = url.replace("{params}", mId);
        } else if (mPageType == 1) {
            url = "/api/v1/books/{params}/comment";
            url = url.replace("{params}", mId);
        }
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Success only notifies the view; the comment list is not reloaded here.
                mView.showSubmitCommentView();
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    /**
     * 内容分享成功后调用此接口
     */
    @Override
    public void shareSuccess(String shareToken, int mediaDetailType) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("share_token", shareToken);
        requestParams.put("api_token", UserUtils.readUserToken());
        // This uses the mediaDetailType argument, not the mMediaDetailType field.
        requestParams.put("type", mediaDetailType == 1 ? "audio" : "video");
        mModel
                .doPost("/api/v1/share/add", null, requestParams, String.class, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The share result is only logged, and the view is not notified either
                        // way.
                        LogUtils.i(result);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        LogUtils.i(errorMessage);
                    }
                });
    }
}
