/*
 * Presenter for a course video detail screen. Each method builds a parameter map holding the user
 * token from UserUtils, sends a GET or POST through the model, and reports the callback result to
 * the view. mId, the course id, is put into every URL template. mCurrentPage and datas carry
 * comment paging across calls. doDing needs an earlier successful getMediaDetail (so mData is set)
 * and a comment list from getReadComment that holds the given position. The three ad methods call
 * one endpoint and differ only in place_type.
 */
package com.minenix.book.module.media.course.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.CommentVo;
import com.minenix.book.entity.MediaCourse;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.VideoAdverVo;
import com.minenix.book.event.CollectionEvent;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.media.course.contract.MediaVideoDetailContract;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MediaVideoDetailPresenter extends BasePresenter<MediaVideoDetailContract.View, BaseModel>
        implements MediaVideoDetailContract.Presenter{

    /**
     * Course id put into each URL template; bindId replaces it, so later requests and the
     * selected-group match in getMediaDetail use the new id.
     */
    private String mId;
    /**
     * One-based comment page sent by getReadComment; it moves forward only after a full page of 10
     * arrives, and bindPage sets it directly, for example back to 1 for a refresh.
     */
    private int mCurrentPage = 1;
    /**
     * Comments gathered over all loaded pages; getReadComment fills it and hands this same list to
     * the view, and doDing reads an entry by adapter position.
     */
    private List<CommentVo> datas = new ArrayList<CommentVo>();
    private Context mContext;

    public MediaVideoDetailPresenter(Context context, MediaVideoDetailContract.View view, BaseModel model, String id) {
        super(view, model);
        mContext = context;
        mId = id;
    }

    /**
     * Last non-null detail response; doDing does nothing while it is still null.
     */
    private MediaDetailVo mData;
    @Override
    public void getMediaDetail() {
        // 获取video列表
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        // Only the exact token {params1} is replaced, so an id of 42 gives
        // /api/v1/courses/42/playlist.
        String url = "/api/v1/courses/{params1}/playlist".replace("{params1}", mId);
        mModel.doGet(url, null, requestParams, MediaDetailVo.class, new RequestCallback<MediaDetailVo>() {
            @Override
            public void onSuccess(MediaDetailVo mediaDetailVo) {
                if (mediaDetailVo != null) {
                    mData = mediaDetailVo;
                    // 将课程按每5个一组分片，并选出包含当前课程的分组
                    if(mediaDetailVo.getTopicInfo() != null && mediaDetailVo.getTopicInfo().getCourses() != null) {
                        // Groups of five come from the index: every index divisible by 5 starts a
                        // new group and the others join the last group, so 12 courses give groups
                        // of 5, 5 and 2. An empty course list gives no groups.
                        List<List<MediaCourse>> slicesMediaCourses = new ArrayList<>();
                        List<MediaCourse> originMediaCourses = mediaDetailVo.getTopicInfo().getCourses();
                        mediaDetailVo.getTopicInfo().setSlicesCourses(slicesMediaCourses);
                        for (int i=0;i<originMediaCourses.size();i++) {
                            if(i % 5 == 0) {
                                List<MediaCourse> mediaCourseList = new ArrayList<>();
                                mediaCourseList.add(originMediaCourses.get(i));
                                slicesMediaCourses.add(mediaCourseList);
                            } else {
                                slicesMediaCourses.get(slicesMediaCourses.size()-1).add(originMediaCourses.get(i));
                            }
                        }

                        // The scan does not stop at a match, so if mId occurs in more than one
                        // group the last one wins; if no course matches, no selected group is set.
                        if(!slicesMediaCourses.isEmpty()) {
                            for (List<MediaCourse> tempCourses : slicesMediaCourses) {
                                for (MediaCourse tempMediaCourse : tempCourses) {
                                    if(TextUtils.equals(tempMediaCourse.getId(), mId)) {
                                        mediaDetailVo.getTopicInfo().setSelectCourses(tempCourses);
                                    }
                                }
                            }
                        }
                    }
                    // The view gets the response only after the groups and the selected group are
                    // attached to it.
                    mView.updateMediaDetail(mediaDetailVo);
                } else {
                    // A null body is shown as an error view rather than passed on.
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
    @Override
    public void updateCollectionStatus(String action) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        // The action string goes to the server as given; the presenter does not check its value.
        requestParams.put("id", mId);
        requestParams.put("action", action);
        String url = "/api/v1/user/collections/courses/update";
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Only success posts CollectionEvent(0). A failed update is reported to the view.
                EventBus.getDefault().post(new CollectionEvent(0));
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void submitComment(String content) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("content", content);
        // This template uses {params} rather than {params1}, so the replace has to name that exact
        // token.
        String url = "/api/v1/courses/{params}/comment".replace("{params}", mId);
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Only a confirmation is shown; the comment list is not reloaded here.
                mView.showSubmitCommentView();
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
    @Override
    public void shareSuccess(String shareToken) {
        final Map<String, String> requestParams = new LinkedHashMap<>();
        // The share report's outcome is only logged in both callbacks, and the view is never told.
        requestParams.put("share_token", shareToken);
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("type", "video");
        mModel.doPost("/api/v1/share/add", null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(s);
            }

            @Override
            public void onError(String errorMessage) {
                LogUtils.i(errorMessage);
            }
        });
    }

    @Override
    public void bindId(String id) {
        mId = id;
    }

    @Override
    public void bindPage(int page) {
        mCurrentPage = page;
    }

    @Override
    public void doDing(final int position) {
        if(mData == null) {
            return;
        }
        String url;
        // position has to be a valid index into datas, which means the page holding it must
        // already be loaded.
        final CommentVo commentVo = datas.get(position);

        // Voted 0 sends a vote and 1 sends an unvote; any other value returns with no request.
        if(commentVo.getVoted() == 0) {
            url = "/api/v1/courses/{params1}/comment/{params2}/vote";
        } else if(commentVo.getVoted() == 1){
            url = "/api/v1/courses/{params1}/comment/{params2}/unvote";
        } else {
            return;
        }

        // Both placeholders are filled; with mId 42 and comment id 7 this gives
        // /api/v1/courses/42/comment/7/vote.
        url = url.replace("{params1}", mId).replace("{params2}", String.valueOf(commentVo.getCommentId()));
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());

        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The flag flips by abs(1 - voted): 0 becomes 1 and 1 becomes 0. The count then
                // moves by one the same way, changing the entry held in datas so the view can
                // redraw just that row.
                commentVo.setVoted(Math.abs((1-commentVo.getVoted())));

                if(commentVo.getVoted() == 0) {
                    commentVo.setTotalVotes(commentVo.getTotalVotes() -1);
                    mView.toast(R.string.unding_success);
                } else {
                    commentVo.setTotalVotes(commentVo.getTotalVotes()+1);
                    mView.toast(R.string.ding_success);
                }
                mView.updateDingComment(position);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void getReadComment() {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("id", mId);
        requestParams.put("api_token", UserUtils.readUserToken());
        // Page is sent as text, for example "2", and the course id travels both in the path and as
        // the id field.
        requestParams.put("page", String.valueOf(mCurrentPage));

        String url = "/api/v1/courses/{params1}/commentlist";
        url = url.replace("{params1}", mId);
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String commentVo) {
                try {
                // The raw body is wrapped as {"data": body} so Gson can map it onto
                // MediaDetailVo's data list; a body like [{...}] becomes {"data":[{...}]}.
                String s = "{\"data\":" + commentVo + "}";
                Gson gson = new Gson();// 创建Gson对象
                MediaDetailVo mediaDetailVo = gson.fromJson(s, MediaDetailVo.class);
                List<CommentVo> data = mediaDetailVo.getData();
                // Page 1 clears earlier comments so a refresh replaces the list instead of
                // appending to it. Parsing happens first, so a parse failure leaves the old list
                // alone.
                if (mCurrentPage == 1) {
                    datas.clear();
                }

                // 一次取10个，不足10个时停止加载
                // 判断什么时候停止刷新
                if (data == null || data.size() < 10) {
                    mView.loadFinish(true);
                } else {
                    mCurrentPage = mCurrentPage + 1;
                    mView.loadFinish(false);
                }

                if (data != null) {
                    datas.addAll(data);
                }
                mView.updateCommentList(datas);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    mView.loadFinish(true);
                }
            }
            @Override
            public void onError(String errorMessage) {
                // Network errors are only logged, and loading ends so the view stops waiting.
                LogUtils.i(errorMessage);
                // 判断什么时候停止刷新
                mView.loadFinish(true);
            }
        });
    }

    @Override
    public void getAdverData(String content_id) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        // place_type "4|6" asks for two placements in one call, and the whole response object goes
        // to the view.
        requestParams.put("place_type", "4|6");
        requestParams.put("content_id", content_id);
        requestParams.put("content_type", "1");
        mModel.doPost("/api/v1/ad/page/config", null, requestParams, VideoAdverVo.class, new RequestCallback<VideoAdverVo>() {
            @Override
            public void onSuccess(VideoAdverVo videoAdverVo) {
                mView.updateAdver(videoAdverVo);
            }

            @Override
            public void onError(String errorMessage) {
                errorMessage.toString();
                // On error the view gets null in place of ad data.
                mView.updateAdver(null);
            }
        });
    }
    @Override
    public void getJump(String content_id) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("content_id", content_id);
        requestParams.put("place_type", "1|2|7");
        requestParams.put("content_type", "1");
        mModel.doPost("/api/v1/ad/page/config", null, requestParams, VideoAdverVo.class, new RequestCallback<VideoAdverVo>() {
            @Override
            public void onSuccess(VideoAdverVo videoAdverVo) {
                // The response is split into three lists, each sent to its own view method, with a
                // missing or empty list sent as null. Each list is read from the response without
                // a null check on the response itself.
                List<VideoAdverVo.PlaceType2Bean> place_type_2 = videoAdverVo.getPlace_type_2();

                if (place_type_2 != null && place_type_2.size() > 0) {
                    mView.updateJump(place_type_2);
                } else {
                    mView.updateJump(null);
                }
                List<VideoAdverVo.PlaceType1Bean> place_type_1 = videoAdverVo.getPlace_type_1();

                if (place_type_1 != null && place_type_1.size() > 0) {
                    mView.updateJump2(place_type_1);
                } else {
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
                // On error only updateJump2 gets null; updateJump and updateJump3 are not called.
                mView.updateJump2(null);
            }

        });
    }

    @Override
    public void getVipAdver(String content_id) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("content_id", content_id);
        requestParams.put("place_type", "8");
        requestParams.put("content_type", "1");
        mModel.doPost("/api/v1/ad/page/config", null, requestParams, VideoAdverVo.class, new RequestCallback<VideoAdverVo>() {
            @Override
            public void onSuccess(VideoAdverVo videoAdverVo) {

                // This variable holds the place type 8 list, which is the only one asked for here;
                // an empty or missing list is sent to the view as null.
                List<VideoAdverVo.PlaceType8Bean> place_type_2 = videoAdverVo.getPlace_type_8();

                if (place_type_2 != null && place_type_2.size() > 0) {
                    mView.updateVipAdver(place_type_2);
                } else {
                    mView.updateVipAdver(null);
                }



            }

            @Override
            public void onError(String errorMessage) {
                errorMessage.toString();
                // On error the view gets null, the same as for an empty result.
                mView.updateVipAdver(null);
            }

        });
    }

}
