/*
 * Wires the @BindView fields of ContinuePlayCourseView to views found by id under a given root
 * view. It also routes iv_option taps to onOptionClick through a debouncing listener. The
 * one-argument constructor uses the target itself as the root; ContinuePlayCourseView passes its
 * inflated content view instead. unbind reverses all of this and can run only once.
 */
package com.minenix.book.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.minenix.book.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContinuePlayCourseView_ViewBinding implements Unbinder {

    private ContinuePlayCourseView target ;

    private View optionView;

    @UiThread
    public ContinuePlayCourseView_ViewBinding(ContinuePlayCourseView target) {
        this(target,target);
    }

    @UiThread
    public ContinuePlayCourseView_ViewBinding(ContinuePlayCourseView target, View view ){
        this.target = target;
        target.mTitleTV = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitleTV'", TextView.class);
        target.mMediaIV = Utils.findRequiredViewAsType(view,R.id.iv_media,"field 'mMediaIV'",CircleImageView.class);
        // The option view is looked up once and then cast, so a single reference serves both the
        // field and the click listener. It is kept in optionView so that unbind can detach the
        // listener.
        View optionView = Utils.findRequiredView(view, R.id.iv_option, "field 'mOptionIV' and method 'onOptionClick'");
        target.mOptionIV = Utils.castView(optionView,R.id.iv_option,"field 'mOptionIV'",ImageView.class);
        this.optionView = optionView;
        optionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onOptionClick();
            }
        });
        target.mDescDetailTV = Utils.findRequiredViewAsType(view, R.id.tv_desc_detail, "field 'mDescDetailTV'", TextView.class);
        target.mCloseIV = Utils.findRequiredViewAsType(view, R.id.iv_close, "field 'mCloseIV'", ImageView.class);
        target.mSAYXSExoPlayerView = Utils.findRequiredViewAsType(view, R.id.player_view, "field 'mSAYXSExoPlayerView'", VideoPlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContinuePlayCourseView target = this.target;
        // A second unbind call fails here because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleTV = null;
        target.mMediaIV = null;
        target.mOptionIV = null;
        target.mDescDetailTV = null;
        target.mCloseIV = null;
        target.mSAYXSExoPlayerView = null;

        // Removing the listener drops its captured reference to the target view.
        this.optionView.setOnClickListener(null);
        this.optionView = null;
    }
}
