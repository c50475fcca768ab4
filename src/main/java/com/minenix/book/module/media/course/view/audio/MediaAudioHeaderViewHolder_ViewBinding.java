/*
 * Binds the views of an audio header layout to fields of a MediaAudioHeaderViewHolder and sends
 * clicks on fourteen of those views to the holder's single onViewClicked method. The constructor
 * looks up each view by resource id under the given source view and casts it when the holder field
 * needs a specific type. It keeps each clickable view in a private field so that unbind can later
 * remove its listener. A binding is created once and unbound at most once. unbind clears every
 * reference set here on both sides, and a second call throws.
 */
package com.minenix.book.module.media.course.view.audio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.minenix.book.R;

/**
 * Holds the bound holder and the clickable views. Through the Unbinder interface, a caller that
 * only has the interface type can tear the bindings down.
 */
public class MediaAudioHeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the bindings were already
     * cleared, which is how unbind detects a repeated call.
     */
    private MediaAudioHeaderViewHolder target;

    /**
     * Each click target is kept here rather than read back from the holder. Five of them
     * (feedback, previous, next, play all and description expand) have no holder field at all, and
     * these fields are the only way unbind can reach them.
     */
    private View mTvMedaiTypeView;
    private View mTvCollectView;
    private View mIvAudioPalyBtnView;
    private View mIvAudioStopBtnView;
    private View mJoinMember1TVView;
    private View mViewTopicCourseMoreInfoView;
    private View tvDownLoadView;
    private View tvShowAudioIntroView;
    private View tvShareView;
    private View tvFeedbackView;
    private View ivPreAudioView;
    private View ivNextAudioView;
    private View tvPlayAllView;
    private View ivMediaDescExpandView;

    /**
     * Runs on the UI thread. Any missing id makes Utils.findRequiredView throw
     * IllegalStateException with the quoted description, and a view of the wrong class makes
     * castView throw. The layout must therefore contain every id below.
     */
    @UiThread
    public MediaAudioHeaderViewHolder_ViewBinding(final MediaAudioHeaderViewHolder target, View source) {
        this.target = target;

        target.mTvMediaTitle = Utils.findRequiredViewAsType(source, R.id.tv_media_title, "field 'mTvMediaTitle'", TextView.class);
        // A click-bound field is found once as a plain View, then cast for the holder field. The
        // same view object also receives the listener and is saved for unbind, so all three refer
        // to one instance.
        View view = Utils.findRequiredView(source, R.id.tv_change_media_type, "field 'mTvMedaiType' and method 'onViewClicked'");
        target.mTvMedaiType = Utils.castView(view, R.id.tv_change_media_type, "field 'mTvMedaiType'", TextView.class);
        mTvMedaiTypeView = view;
        // Every listener in this constructor forwards to the same target.onViewClicked with the
        // clicked view. The holder must tell the sources apart by view id.
        // DebouncingOnClickListener drops rapid repeated clicks before they reach the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views such as this one get a typed field but no listener, and unbind only
        // nulls their field.
        target.mTvMediaPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_media_playcount, "field 'mTvMediaPlayCount'", TextView.class);
        target.mTvMediaTag = Utils.findRequiredViewAsType(source, R.id.tv_media_tag, "field 'mTvMediaTag'", TextView.class);
        target.mTvMediaDesc = Utils.findRequiredViewAsType(source, R.id.tv_media_desc, "field 'mTvMediaDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onViewClicked'");
        target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
        mTvCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The topic title comes between two click-bound views, so the shared local `view` is not
        // used here. It is simply reassigned at the next click binding.
        target.mTvMediaTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_media_topic_title, "field 'mTvMediaTopicTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_audio_play_pause, "field 'mIvAudioPalyBtn' and method 'onViewClicked'");
        target.mIvAudioPalyBtn = Utils.castView(view, R.id.iv_audio_play_pause, "field 'mIvAudioPalyBtn'", ImageView.class);
        mIvAudioPalyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The play/pause and stop views are bound separately, but both call the same handler.
        // Playback logic lives in the holder, not here.
        view = Utils.findRequiredView(source, R.id.iv_audio_stop_pause, "field 'mIvAudioStopBtn' and method 'onViewClicked'");
        target.mIvAudioStopBtn = Utils.castView(view, R.id.iv_audio_stop_pause, "field 'mIvAudioStopBtn'", ImageView.class);
        mIvAudioStopBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_join_member_1, "field 'mJoinMember1TV' and method 'onViewClicked'");
        target.mJoinMember1TV = Utils.castView(view, R.id.tv_join_member_1, "field 'mJoinMember1TV'", TextView.class);
        mJoinMember1TVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Stored as an untyped View with no cast, so the layout may use any view class for this
        // id.
        target.mChargeForVipContainer = Utils.findRequiredView(source, R.id.ll_to_be_vip_container, "field 'mChargeForVipContainer'");
        // The player widget must be a VideoPlayerView, or castView fails at bind time.
        target.mSAYXSExoPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mSAYXSExoPlayerView'", VideoPlayerView.class);
        target.mTvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_media_comment_title, "field 'mTvCommentTitle'", TextView.class);
        target.mViewCourseInfo = Utils.findRequiredView(source, R.id.view_topic_course_info, "field 'mViewCourseInfo'");
        target.mViewTopicCoursesNumInfo = Utils.findRequiredView(source, R.id.view_course_play_num_info, "field 'mViewTopicCoursesNumInfo'");
        // No castView call is used here because the holder field takes a plain View. The found
        // view is assigned directly and also kept for listener removal.
        view = Utils.findRequiredView(source, R.id.view_course_more_info, "field 'mViewTopicCourseMoreInfo' and method 'onViewClicked'");
        target.mViewTopicCourseMoreInfo = view;
        mViewTopicCourseMoreInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTopicCoursesTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_play_num, "field 'mTvTopicCoursesTotalNum'", TextView.class);
        // The playlist container must be a LinearLayout. Code that fills it is not part of this
        // binding.
        target.mViewContainerTopicCourses = Utils.findRequiredViewAsType(source, R.id.viewcontainer_course_playlist, "field 'mViewContainerTopicCourses'", LinearLayout.class);
        target.mIvAudioBgCover = Utils.findRequiredViewAsType(source, R.id.iv_audio_bg_cover, "field 'mIvAudioBgCover'", ImageView.class);
        // From here to image_down, each view is bound only as a typed field. None gets a listener,
        // so none of them has a private copy here.
        target.line_adver_all = Utils.findRequiredViewAsType(source, R.id.line_adver_all, "field 'line_adver_all'", LinearLayout.class);
        target.line_adver1 = Utils.findRequiredViewAsType(source, R.id.line_adver1, "field 'line_adver1'", LinearLayout.class);
        target.line_adver2 = Utils.findRequiredViewAsType(source, R.id.line_adver2, "field 'line_adver2'", LinearLayout.class);
        target.tv_go_adver = Utils.findRequiredViewAsType(source, R.id.tv_go_adver, "field 'tv_go_adver'", TextView.class);
        target.tv_adver_content2 = Utils.findRequiredViewAsType(source, R.id.tv_adver_content2, "field 'tv_adver_content2'", TextView.class);
        target.tv_adver_title2 = Utils.findRequiredViewAsType(source, R.id.tv_adver_title2, "field 'tv_adver_title2'", TextView.class);
        target.tv_adver_content1 = Utils.findRequiredViewAsType(source, R.id.tv_adver_content1, "field 'tv_adver_content1'", TextView.class);
        target.tv_adver_title1 = Utils.findRequiredViewAsType(source, R.id.tv_adver_title1, "field 'tv_adver_title1'", TextView.class);
        target.image_adver2 = Utils.findRequiredViewAsType(source, R.id.image_adver2, "field 'image_adver2'", ImageView.class);
        target.image_adver1 = Utils.findRequiredViewAsType(source, R.id.image_adver1, "field 'image_adver1'", ImageView.class);
        target.image_down = Utils.findRequiredViewAsType(source, R.id.image_down, "field 'image_down'", ImageView.class);
        // The download view is both a holder field and a click target. That is why it appears in
        // both the field-clearing list and the listener-removal list of unbind.
        view = Utils.findRequiredView(source, R.id.tv_down_load, "field 'tv_down_load' and method 'onViewClicked'");
        target.tv_down_load = Utils.castView(view, R.id.tv_down_load, "field 'tv_down_load'", TextView.class);
        tvDownLoadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.line_test = Utils.findRequiredViewAsType(source, R.id.line_test, "field 'line_test'", LinearLayout.class);
        // Only the RecyclerView reference is bound. No adapter or layout manager is set here, so
        // the holder must supply them before the list shows anything.
        target.recyclerview_zice = Utils.findRequiredViewAsType(source, R.id.recyclerview_zice, "field 'recyclerview_zice'", RecyclerView.class);
        target.tv_more_test = Utils.findRequiredViewAsType(source, R.id.tv_more_test, "field 'tv_more_test'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_show_audio_intro, "field 'tv_show_audio_intro' and method 'onViewClicked'");
        target.tv_show_audio_intro = Utils.castView(view, R.id.tv_show_audio_intro, "field 'tv_show_audio_intro'", TextView.class);
        tvShowAudioIntroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
        target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.line_load_all = Utils.findRequiredViewAsType(source, R.id.line_load_all, "field 'line_load_all'", LinearLayout.class);
        // From tv_feedback to the end of the constructor, views are bound for clicks only. Their
        // description strings name just the method, so a missing view reports the click binding
        // that failed.
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
        tvFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pre_audio, "method 'onViewClicked'");
        ivPreAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next_audio, "method 'onViewClicked'");
        ivNextAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Play all follows the same pattern: it forwards to onViewClicked, and its only stored
        // reference is tvPlayAllView.
        view = Utils.findRequiredView(source, R.id.tv_play_all, "method 'onViewClicked'");
        tvPlayAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last click binding. After it, all fourteen private view fields are non-null, which
        // unbind relies on when it calls setOnClickListener without null checks.
        view = Utils.findRequiredView(source, R.id.iv_media_desc_expand, "method 'onViewClicked'");
        ivMediaDescExpandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and this.target is cleared before any other work. A
        // later call then fails on the null check even if the clearing below throws partway
        // through.
        MediaAudioHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all 37 holder fields set by the constructor, so the holder no longer refers to
        // this layout's views. The order does not matter, because each assignment is independent.
        target.mTvMediaTitle = null;
        target.mTvMedaiType = null;
        target.mTvMediaPlayCount = null;
        target.mTvMediaTag = null;
        target.mTvMediaDesc = null;
        target.mTvCollect = null;
        target.mTvMediaTopicTitle = null;
        target.mIvAudioPalyBtn = null;
        target.mIvAudioStopBtn = null;
        target.mJoinMember1TV = null;
        target.mChargeForVipContainer = null;
        target.mSAYXSExoPlayerView = null;
        target.mTvCommentTitle = null;
        target.mViewCourseInfo = null;
        target.mViewTopicCoursesNumInfo = null;
        target.mViewTopicCourseMoreInfo = null;
        target.mTvTopicCoursesTotalNum = null;
        target.mViewContainerTopicCourses = null;
        target.mIvAudioBgCover = null;
        target.line_adver_all = null;
        target.line_adver1 = null;
        target.line_adver2 = null;
        target.tv_go_adver = null;
        target.tv_adver_content2 = null;
        target.tv_adver_title2 = null;
        target.tv_adver_content1 = null;
        target.tv_adver_title1 = null;
        target.image_adver2 = null;
        target.image_adver1 = null;
        target.image_down = null;
        target.tv_down_load = null;
        target.line_test = null;
        target.recyclerview_zice = null;
        target.tv_more_test = null;
        target.tv_show_audio_intro = null;
        target.tv_share = null;
        target.line_load_all = null;

        // Each stored view first has its listener set to null, which drops the anonymous listener
        // and its reference to the holder. The stored reference is cleared after that.
        mTvMedaiTypeView.setOnClickListener(null);
        mTvMedaiTypeView = null;
        mTvCollectView.setOnClickListener(null);
        mTvCollectView = null;
        mIvAudioPalyBtnView.setOnClickListener(null);
        mIvAudioPalyBtnView = null;
        mIvAudioStopBtnView.setOnClickListener(null);
        mIvAudioStopBtnView = null;
        mJoinMember1TVView.setOnClickListener(null);
        mJoinMember1TVView = null;
        mViewTopicCourseMoreInfoView.setOnClickListener(null);
        mViewTopicCourseMoreInfoView = null;
        tvDownLoadView.setOnClickListener(null);
        tvDownLoadView = null;
        tvShowAudioIntroView.setOnClickListener(null);
        tvShowAudioIntroView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        // The five click-only views from tv_feedback onward are released here and nowhere else,
        // since the holder has no fields for them.
        tvFeedbackView.setOnClickListener(null);
        tvFeedbackView = null;
        ivPreAudioView.setOnClickListener(null);
        ivPreAudioView = null;
        ivNextAudioView.setOnClickListener(null);
        ivNextAudioView = null;
        tvPlayAllView.setOnClickListener(null);
        tvPlayAllView = null;
        // After this last pair, no reference from the constructor remains in this object or in the
        // holder.
        ivMediaDescExpandView.setOnClickListener(null);
        ivMediaDescExpandView = null;
    }
}
