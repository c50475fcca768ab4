/*
 * Wires the views of a MediaDetailActivity layout into that activity's fields and attaches click
 * handlers that call its methods, implementing ButterKnife's Unbinder. The constructor looks up
 * every view under one root view and assigns it to a field on the target. Views that get a click
 * listener are also kept in this class's own view fields. unbind() later clears the target's view
 * fields and removes those listeners, and it can run only once per binding.
 */
package com.minenix.book.module.media.book.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.minenix.book.R;

public class MediaDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind() runs and is then set to null, which also marks the binding
     * as cleared.
     */
    private MediaDetailActivity target;

    /**
     * Each of these fields keeps a view that received a click listener, so unbind() can detach it
     * later.
     */
    private View view2131755393;
    private View view2131755401;
    private View view2131755394;
    private View view2131755402;
    private View view2131755405;
    private View view2131755403;
    private View view2131755397;
    private View view2131755398;
    private View view2131755400;

    @UiThread
    public MediaDetailActivity_ViewBinding(MediaDetailActivity target) {
        // Uses the window's decor view as the search root, so each id is looked up across the
        // whole activity window; the content view must already be set, or the required lookups
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MediaDetailActivity_ViewBinding(final MediaDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the view and casts it to the given class; a missing id or a
        // wrong type raises an exception whose message names the quoted field.
        target.mSAYXSExoPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mSAYXSExoPlayerView'", VideoPlayerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mChargeForVipContainer = Utils.findRequiredView(source, R.id.ll_to_be_vip_container, "field 'mChargeForVipContainer'");
        target.mMediaContainer = Utils.findRequiredView(source, R.id.fl_media_container, "field 'mMediaContainer'");
        target.mBottomContainer = Utils.findRequiredView(source, R.id.ll_bottom_button_container, "field 'mBottomContainer'");
        target.mLine = Utils.findRequiredView(source, R.id.line1, "field 'mLine'");
        target.mAudioContainer = Utils.findRequiredView(source, R.id.rl_audio_container, "field 'mAudioContainer'");
        target.mAudioPlayPauseIV = Utils.findRequiredViewAsType(source, R.id.iv_audio_play_pause, "field 'mAudioPlayPauseIV'", ImageView.class);
        // mPlayIV is stored as a plain View, and the same instance goes into view2131755393 so
        // unbind() can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mPlayIV' and method 'play'");
        target.mPlayIV = view;
        view2131755393 = view;
        // The anonymous listener holds the final target, so the activity stays reachable from this
        // view until unbind() clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.play();
            }
        });
        // Both join-member views, tv_join_member_2 here and tv_join_member_1 below, route their
        // clicks to the same onJoinMemberClick().
        view = Utils.findRequiredView(source, R.id.tv_join_member_2, "field 'mJoinMember2TV' and method 'onJoinMemberClick'");
        // The view found under tv_join_member_2 is cast to LinearLayout, even though the field
        // name ends in TV.
        target.mJoinMember2TV = Utils.castView(view, R.id.tv_join_member_2, "field 'mJoinMember2TV'", LinearLayout.class);
        view2131755401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJoinMemberClick();
            }
        });
        target.mViewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'mViewLoading'");
        view = Utils.findRequiredView(source, R.id.tv_join_member_1, "field 'mJoinMember1TV' and method 'onJoinMemberClick'");
        target.mJoinMember1TV = Utils.castView(view, R.id.tv_join_member_1, "field 'mJoinMember1TV'", TextView.class);
        view2131755394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJoinMemberClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_media_type, "field 'mChangeMediaTypeTV' and method 'onChangeMediaTypeClick'");
        target.mChangeMediaTypeTV = Utils.castView(view, R.id.tv_change_media_type, "field 'mChangeMediaTypeTV'", TextView.class);
        view2131755402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeMediaTypeClick();
            }
        });
        // relative_coupon calls the no-argument onViewClicked(), while line_invate and line_buy
        // below call onViewClicked(View).
        view = Utils.findRequiredView(source, R.id.relative_coupon, "field 'relative_coupon' and method 'onViewClicked'");
        target.relative_coupon = Utils.castView(view, R.id.relative_coupon, "field 'relative_coupon'", RelativeLayout.class);
        view2131755405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tv_count_time = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tv_count_time'", TextView.class);
        target.imageLessonNew = Utils.findRequiredViewAsType(source, R.id.image_lesson_new, "field 'imageLessonNew'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_lesson, "field 'relativeLesson' and method 'toTable'");
        target.relativeLesson = Utils.castView(view, R.id.relative_lesson, "field 'relativeLesson'", RelativeLayout.class);
        view2131755403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toTable();
            }
        });
        view = Utils.findRequiredView(source, R.id.line_invate, "field 'lineInvate' and method 'onViewClicked'");
        target.lineInvate = Utils.castView(view, R.id.line_invate, "field 'lineInvate'", LinearLayout.class);
        view2131755397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is handed on, so a single handler serves both line_invate and
                // line_buy and can tell them apart by that view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_buy, "field 'lineBuy' and method 'onViewClicked'");
        target.lineBuy = Utils.castView(view, R.id.line_buy, "field 'lineBuy'", LinearLayout.class);
        view2131755398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineBottom2 = Utils.findRequiredViewAsType(source, R.id.line_bottom2, "field 'lineBottom2'", LinearLayout.class);
        // tvComment forwards its clicks to comment() on the activity.
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'comment'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        view2131755400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.comment();
            }
        });
        // lineBottom1 is only looked up; it gets no click listener.
        target.lineBottom1 = Utils.findRequiredViewAsType(source, R.id.line_bottom1, "field 'lineBottom1'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local variable and the field is cleared first, so a second
        // call sees null and throws.
        MediaDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields keeps the activity from holding views after unbinding.
        target.mSAYXSExoPlayerView = null;
        target.mRecyclerView = null;
        target.mChargeForVipContainer = null;
        target.mMediaContainer = null;
        target.mBottomContainer = null;
        target.mLine = null;
        target.mAudioContainer = null;
        target.mAudioPlayPauseIV = null;
        target.mPlayIV = null;
        target.mJoinMember2TV = null;
        target.mViewLoading = null;
        target.mJoinMember1TV = null;
        target.mChangeMediaTypeTV = null;
        target.relative_coupon = null;
        target.tv_count_time = null;
        target.imageLessonNew = null;
        target.relativeLesson = null;
        target.lineInvate = null;
        target.lineBuy = null;
        target.lineBottom2 = null;
        target.tvComment = null;
        target.lineBottom1 = null;

        // Removing each listener drops the view's reference to the activity that the anonymous
        // listener held.
        view2131755393.setOnClickListener(null);
        view2131755393 = null;
        view2131755401.setOnClickListener(null);
        view2131755401 = null;
        view2131755394.setOnClickListener(null);
        view2131755394 = null;
        view2131755402.setOnClickListener(null);
        view2131755402 = null;
        view2131755405.setOnClickListener(null);
        view2131755405 = null;
        view2131755403.setOnClickListener(null);
        view2131755403 = null;
        view2131755397.setOnClickListener(null);
        view2131755397 = null;
        view2131755398.setOnClickListener(null);
        view2131755398 = null;
        view2131755400.setOnClickListener(null);
        view2131755400 = null;
    }
}
