/*
 * Declares the MVP contract for the audio course detail screen. The presenter loads the playlist
 * detail, changes the collection, posts comments and votes, records shares, pages through comments
 * and fetches ad placements. The view receives the detail, comment list updates, the paging state
 * and one callback for each ad placement group. bindId and bindPage set the course id and the
 * comment page that later requests use.
 */
package com.minenix.book.module.media.course.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.CommentVo;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.VideoAdverVo;

import java.util.List;

public class MediaAudioDetailContract {

    public interface Presenter extends IBasePresenter {
        void getMediaDetail();

        void updateCollectionStatus(String action);

        void submitComment(String s);

        void shareSuccess(String shareToken);

        void bindId(String mId);

        void doDing(int position);

        void bindPage(int mCurrentPage);

        void getReadComment();

        void getJump(String id);

        void getAdverData(String courseId);
    }

    public interface View extends IBaseView {
        void updateMediaDetail(MediaDetailVo mediaDetailVo);


        void showSubmitCommentView();

        void toast(int message);

        void updateDingComment(int position);

        void loadFinish(boolean b);

        void updateCommentList(List<CommentVo> datas);

        void updateJump(List<VideoAdverVo.PlaceType2Bean> place_type_2);


        void updateJump2(List<VideoAdverVo.PlaceType1Bean> place_type_1);
        void updateJump3(List<VideoAdverVo.PlaceType7Bean> place_type_7);
        void updateAdver(VideoAdverVo result);
    }

}
