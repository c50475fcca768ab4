/*
 * Drives the audio course detail screen through the shared model's GET and POST calls.
 * getMediaDetail fetches the playlist, splits the topic's courses into groups of five and marks
 * the group holding the current course. getReadComment pages through comments into a list kept
 * here, and doDing later indexes that list by position to vote or unvote. mId and mCurrentPage are
 * shared state, set at construction or by bindId and bindPage and read whenever a request is
 * built. The remaining calls post collection changes, comments, shares and ad lookups.
 */
package com.minenix.book.module.media.course.presenter;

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
import com.minenix.book.module.media.course.contract.MediaAudioDetailContract;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 音频详情内容
 *
 */
public class MediaAudioDetailPresenter extends BasePresenter<MediaAudioDetailContract.View, BaseModel>
        implements MediaAudioDetailContract.Presenter {
    /**
     * Course id put into each path; bindId replaces it, which affects only requests built
     * afterwards.
     */
    private String mId;
    /**
     * One-based comment page; getReadComment sends it and advances it after a full page.
     */
    private int  mCurrentPage=1;
    /**
     * Comments accumulated across pages. doDing takes positions in this list, so the view must
     * show the list passed to updateCommentList in the same order.
     */
    private List<CommentVo>  datas=new ArrayList<>();

    public MediaAudioDetailPresenter(MediaAudioDetailContract.View view, BaseModel baseModel, String id) {
        super(view, baseModel);
        this.mId = id;
    }

    @Override
    public void getMediaDetail() {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());

        String url = "/api/v1/courses/{params1}/playlist".replace("{params1}", mId);

        mModel.doGet(url, null, requestParams, MediaDetailVo.class, new RequestCallback<MediaDetailVo>() {
            @Override
            public void onSuccess(MediaDetailVo mediaDetailVo) {
                if(mediaDetailVo!=null){
                    // Without a topic or its course list, no groups or selected group are set, but
                    // the detail still goes to the view.
                    if (mediaDetailVo.getTopicInfo()!=null&&mediaDetailVo.getTopicInfo().getCourses()!=null){
                        //每5个课程地址放到一个模块中
                        List<List<MediaCourse>> slicesMediaCourses = new ArrayList<>();
                        List<MediaCourse> originMediaCourses = mediaDetailVo.getTopicInfo().getCourses();
                        // The group list is attached before it is filled; it is the same object,
                        // so the loop's additions appear in the detail.
                        mediaDetailVo.getTopicInfo().setSlicesCourses(slicesMediaCourses);

                        //填充课程模块
                        for (int i = 0; i < originMediaCourses.size(); i++) {
                            // An index that is a multiple of 5 starts a new group, and other
                            // indices join the last group, which always exists because index 0
                            // starts one. For example, 12 courses give groups of indices 0–4, 5–9
                            // and 10–11.
                            if (i % 5 == 0) {
                                List<MediaCourse> mediaCourseList = new ArrayList<>();
                                mediaCourseList.add(originMediaCourses.get(i));
                                slicesMediaCourses.add(mediaCourseList);
                            } else {
                                slicesMediaCourses.get(slicesMediaCourses.size() - 1).add(originMediaCourses.get(i));
                            }
                        }

        //找到当前课程所在的课程模块
                        if(!slicesMediaCourses.isEmpty()){
                            // Every group is scanned with no early exit, so if mId matched in
                            // several groups the last one wins; with no match, no selected group
                            // is set.
                            for (List<MediaCourse> tempCourses : slicesMediaCourses) {
                                for (MediaCourse tempMediaCourse : tempCourses) {
                                    if (TextUtils.equals(tempMediaCourse.getId(), mId)) {
                                        mediaDetailVo.getTopicInfo().setSelectCourses(tempCourses);
                                    }
                                }
                            }
                        }


                    }

                    List<CommentVo> comments = mediaDetailVo.getComments();
                    // Ten or more comments on the first load leave paging open with
                    // loadFinish(false); fewer, or none, close it.
                    if (comments!=null&&comments.size()>=10){
                        mView.loadFinish(false);
                    }else {
                        mView.loadFinish(true);
                    }
                    mView.updateMediaDetail(mediaDetailVo);
                }else{
                    // A null body, as distinct from a transport error, is reported with a fixed
                    // message asking the user to pull down to refresh.
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
            }
            @Override
            public void onError(String message) {
                mView.showErrorView(message);
            }
        });
    }



    @Override
    public void updateCollectionStatus(String action) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("id", mId);
        requestParams.put("action", action);

        String url = "/api/v1/user/collections/courses/update";
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Other screens learn of the change through this event; a failure is reported to
                // the view.
                EventBus.getDefault().post(new CollectionEvent(0));
            }

            @Override
            public void onError(String message) {
                mView.showErrorView(message);
            }
        });
    }

    @Override
    public void submitComment(String s) {
        // Unlike MediaCommentPresenter, this posts only the token and content to the same course
        // comment path, with no anonymous or reply fields.
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("content", s);
        String url = "/api/v1/courses/{params}/comment".replace("{params}", mId);


        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                mView.showSubmitCommentView();
            }

            @Override
            public void onError(String message) {
                mView.showErrorView(message);
            }
        });
    }

    @Override
    public void shareSuccess(String shareToken) {
        // The type is fixed as "audio", and both outcomes are only logged, so the view is never
        // told.
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("share_token", shareToken);
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("type", "audio");
        mModel.doPost("/api/v1/share/add", null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(s);
            }

            @Override
            public void onError(String message) {
                LogUtils.i(message);
            }
        });
    }

    @Override
    public void bindId(String mId) {
        this.mId=mId;
    }

    @Override
    public void doDing(final int position) {
        try {
            // position indexes the list built by getReadComment. An out-of-range position throws,
            // the catch below swallows it, and no request is sent.
            final CommentVo commentVo = datas.get(position);
            String url = null;
            // A voted value of 0 sends a vote and 1 sends an unvote; any other value returns
            // without a request.
            if (commentVo.getVoted() == 0) {
                url = "/api/v1/courses/{params1}/comment/{params2}/vote";
            } else if (commentVo.getVoted() == 1) {
                url = "/api/v1/courses/{params1}/comment/{params2}/unvote";
            } else {
                return;
            }

            // With mId "42" and comment id 7, this gives "/api/v1/courses/42/comment/7/vote".
            url = url.replace("{params1}", mId).replace("{params2}", commentVo.getCommentId() + "");


            Map<String, String> requestParams = new LinkedHashMap<>();
            requestParams.put("api_token", UserUtils.readUserToken());

            mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // Math.abs(1 - v) turns 0 into 1 and 1 into 0. The total then moves by one in
                    // the same direction, so voted 0 with 5 votes becomes voted 1 with 6. The
                    // comment changes only after the server reports success.
                    commentVo.setVoted(Math.abs(1 - commentVo.getVoted()));

                    if (commentVo.getVoted() == 0) {
                        commentVo.setTotalVotes(commentVo.getTotalVotes() - 1);
                        mView.toast(R.string.unding_success);
                    } else {
                        commentVo.setTotalVotes(commentVo.getTotalVotes() + 1);
                        mView.toast(R.string.ding_success);
                    }
                    // The view redraws just this position from the changed comment object.
                    mView.updateDingComment(position);

                }

                @Override
                public void onError(String message) {
                    mView.showErrorView(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindPage(int mCurrentPage) {
        this.mCurrentPage=mCurrentPage;
    }

    @Override
    public void getAdverData(String courseId) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("content_id", courseId);
        requestParams.put("content_type", "1");
        // Placements 4 and 6 are asked for in one call. The whole response goes to updateAdver,
        // and null is passed on error.
        requestParams.put("place_type", "4|6");

        mModel.doPost("/api/v1/ad/page/config", null, requestParams, VideoAdverVo.class, new RequestCallback<VideoAdverVo>() {
            @Override
            public void onSuccess(VideoAdverVo result) {

               mView.updateAdver(result);

            }

            @Override
            public void onError(String message) {
                message.toString();
                mView.updateAdver(null);

            }
        });
    }

    @Override
    public void getReadComment() {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("id",mId);
        requestParams.put("api_token", UserUtils.readUserToken());
        // The page comes from mCurrentPage when the request is built, and the id is sent in the
        // body as well as in the path.
        requestParams.put("page",String.valueOf(mCurrentPage));
        String url = "/api/v1/courses/{params1}/commentlist";
        url=url.replace("{params1}",mId);
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // The raw body is wrapped as {"data": body} so that Gson can parse it into
                    // MediaDetailVo and getData can read it back as the comment list.
                    String  result="{\"data\":"+s+"}";
                    Gson gson = new Gson();
                    MediaDetailVo dataBean = gson.fromJson(result, MediaDetailVo.class);

                    List<CommentVo> data = dataBean.getData();
                    // Page 1 replaces the accumulated comments, and later pages append to them.
                    if(mCurrentPage==1){
                        datas.clear();
                    }

                    if (data==null){
                        mView.loadFinish(true);
                    }else if(data.size()>=10){
                        mCurrentPage++;
                        mView.loadFinish(false);
                    }else{
                        mView.loadFinish(true);
                    }
                    if (data!=null){
                        datas.addAll(data);
                    }
                    // The whole accumulated list goes to the view, not just this page.
                    mView.updateCommentList(datas);
                } catch (Exception e) {
                    // A parse or other failure closes loading and leaves the list unchanged.
                    e.printStackTrace();
                    mView.loadFinish(true);
                }

            }

            @Override
            public void onError(String message) {
                LogUtils.i(message);
                // Request errors are only logged and close loading.
                mView.loadFinish(true);
            }
        });

    }

    @Override
    public void getJump(String id) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("content_id", id);
        // Three placement groups are asked for. Type 2 goes to updateJump, type 1 to updateJump2
        // and type 7 to updateJump3, each receiving null when its group is missing or empty.
        requestParams.put("place_type", "1|2|7");
        requestParams.put("content_type", "1");

        mModel.doPost("/api/v1/ad/page/config", null, requestParams, VideoAdverVo.class, new RequestCallback<VideoAdverVo>() {
            @Override
            public void onSuccess(VideoAdverVo result) {

                List<VideoAdverVo.PlaceType2Bean> place_type_2 = result.getPlace_type_2();

                if (place_type_2 != null && place_type_2.size() >0) {
                    mView.updateJump(place_type_2);
                } else {
                    mView.updateJump(null);
                }
                List<VideoAdverVo.PlaceType1Bean> place_type_1 = result.getPlace_type_1();
                if (place_type_1 != null && place_type_1.size() >0) {
                    mView.updateJump2(place_type_1);
                } else {
                    mView.updateJump2(null);
                }
                List<VideoAdverVo.PlaceType7Bean> place_type_7 = result.getPlace_type_7();
                if (place_type_7 != null && place_type_7.size() >0) {
                    mView.updateJump3(place_type_7);
                } else {
                    mView.updateJump3(null);
                }

            }

            @Override
            public void onError(String message) {
                message.toString();
                // On error only updateJump receives null; updateJump2 and updateJump3 are not
                // called.
                mView.updateJump(null);

            }
        });
    }
}
