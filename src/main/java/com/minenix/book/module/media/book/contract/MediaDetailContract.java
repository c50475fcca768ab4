/*
 * Defines the media detail screen's view and presenter roles. The presenter issues requests for
 * detail, comments, votes, collections and ad placements, then reports each result back through
 * the matching View method, or through showErrorView from IBaseView on failure.
 */
package com.minenix.book.module.media.book.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.CommentVo;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.VideoAdverVo;

import java.util.List;

public interface MediaDetailContract {

    interface View extends IBaseView {
        /**
         * The presenter passes true when no further comment page should be requested: fewer than
         * 10 comments came back, or the request failed.
         */
        void loadFinish(boolean b);

        void updateCommentList(List<CommentVo> datas);
        void updateAdver(VideoAdverVo datas);
        void updateJump(List<VideoAdverVo.PlaceType2Bean> place_type_2);
        void updateVipAdver(List<VideoAdverVo.PlaceType8Bean> place_type_8);
        void updateJump2(List<VideoAdverVo.PlaceType1Bean> place_type_1);
        void updateJump3(List<VideoAdverVo.PlaceType7Bean> place_type_7);

        /**
         * position indexes the presenter's comment list, the one last passed to updateCommentList.
         */
        void updateDingComment(int position);

        void updateMediaDetail(MediaDetailVo detailVo);

        void toast(int id);

        void showSubmitCommentView();

        void showCouponDialog();
    }

    interface Presenter extends IBasePresenter {
        void setId(String id);
        void setMediaDetailType(int mediaDetailType);
        void getReadComment();
        void updatePage(int page);
        void doDing(int position);
        void submitComment(String content);
        void updateCollectionStatus(String id);
        /**
         * When true, the presenter calls showCouponDialog after the detail request finishes,
         * whether it succeeded or failed.
         */
        void getMediaDetail(boolean showCouponDialog);
        void getAdverData(String content_id);
        void getJump(String content_id);
        void getVipAdver(String content_id);
        /**
         * A type of 1 is reported as "audio"; any other value is reported as "video".
         */
        void shareSuccess(String shareToken,int mediaDetailType);
    }
}
