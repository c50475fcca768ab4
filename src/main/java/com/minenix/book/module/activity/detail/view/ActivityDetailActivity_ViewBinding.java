/*
 * Binds the views of the activity detail screen into fields of ActivityDetailActivity and wires
 * their click handlers, in the usual ButterKnife manner. The constructor looks up each required
 * view in the source view and assigns it to the target. Views that have handlers are also kept in
 * fields of this binding, so that unbind can remove their listeners. unbind clears every target
 * field and listener, and may be called only once.
 */
package com.minenix.book.module.activity.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind, which then rejects any later call.
     */
    private ActivityDetailActivity target;

    /**
     * Views with click handlers, kept only so unbind can detach their listeners.
     */
    private View viewSignedUserContainer;
    private View viewSignedImmediately;
    private View viewMoreSignedUser;
    private View viewShareActivity;

    @UiThread
    public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mIvActivityCover = Utils.findRequiredViewAsType(source, R.id.iv_activity_cover, "field 'mIvActivityCover'", ImageView.class);
        target.mTvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mTvActivityName'", TextView.class);
        target.mTvActivityDuration = Utils.findRequiredViewAsType(source, R.id.tv_activity_duration, "field 'mTvActivityDuration'", TextView.class);
        target.mTvActivitySignedNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_signed_num, "field 'mTvActivitySignedNum'", TextView.class);
        target.mTvActivityAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_address, "field 'mTvActivityAddress'", TextView.class);
        // Each findRequired call fails if the id is missing from the layout. The description
        // string is used in that error message.
        View view = Utils.findRequiredView(source, R.id.viewcontainer_signed_user, "field 'mLinearContainerSignedUser' and method 'checkMoreUser'");
        target.mLinearContainerSignedUser = Utils.castView(view, R.id.viewcontainer_signed_user, "field 'mLinearContainerSignedUser'", LinearLayout.class);
        viewSignedUserContainer = view;
        // ButterKnife's debouncing listener drops a click that follows another too quickly, so a
        // double tap runs checkMoreUser once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkMoreUser();
            }
        });
        target.mTvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'mTvActivityContent'", TextView.class);
        // The variable view is reused for each view that has a handler. Each one is copied into
        // its own field before the variable is reassigned.
        view = Utils.findRequiredView(source, R.id.view_signed_immediately, "field 'mTvActivitySignedStatus' and method 'signedActivity'");
        target.mTvActivitySignedStatus = Utils.castView(view, R.id.view_signed_immediately, "field 'mTvActivitySignedStatus'", TextView.class);
        viewSignedImmediately = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signedActivity();
            }
        });
        target.mViewMore = Utils.findRequiredView(source, R.id.view_more, "field 'mViewMore'");
        // This view also opens the signed-user list, so two separate views both call
        // checkMoreUser.
        view = Utils.findRequiredView(source, R.id.view_more_signed_user, "field 'mViewContainerMoreSignedUser' and method 'checkMoreUser'");
        target.mViewContainerMoreSignedUser = view;
        viewMoreSignedUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkMoreUser();
            }
        });
        target.mViewEmptySigneduserPlaceholder = Utils.findRequiredView(source, R.id.tv_empty_signeduser_placeholder, "field 'mViewEmptySigneduserPlaceholder'");
        // Bound for its click handler only. The activity gets no field for this view.
        view = Utils.findRequiredView(source, R.id.iv_share_activity, "method 'shareActivity'");
        viewShareActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareActivity();
            }
        });

        // The array order runs from the first avatar view to the sixth, so index 0 is
        // iv_user_avatar_one and index 5 is iv_user_avatar_six.
        target.mIvAvatars = Utils.arrayOf(Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_user_avatar_one, "field 'mIvAvatars'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_user_avatar_two, "field 'mIvAvatars'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_user_avatar_three, "field 'mIvAvatars'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_user_avatar_four, "field 'mIvAvatars'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_user_avatar_five, "field 'mIvAvatars'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_user_avatar_six, "field 'mIvAvatars'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDetailActivity target = this.target;
        // A second call to unbind fails here, because target was already set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so unbind cannot run twice even partway through.
        this.target = null;

        target.mRefreshLayout = null;
        target.mIvActivityCover = null;
        target.mTvActivityName = null;
        target.mTvActivityDuration = null;
        target.mTvActivitySignedNum = null;
        target.mTvActivityAddress = null;
        target.mLinearContainerSignedUser = null;
        target.mTvActivityContent = null;
        target.mTvActivitySignedStatus = null;
        target.mViewMore = null;
        target.mViewContainerMoreSignedUser = null;
        target.mViewEmptySigneduserPlaceholder = null;
        target.mIvAvatars = null;

        // Removing the listeners drops their references to the activity, which they hold as the
        // captured target. Then the view fields are cleared.
        viewSignedUserContainer.setOnClickListener(null);
        viewSignedUserContainer = null;
        viewSignedImmediately.setOnClickListener(null);
        viewSignedImmediately = null;
        viewMoreSignedUser.setOnClickListener(null);
        viewMoreSignedUser = null;
        viewShareActivity.setOnClickListener(null);
        viewShareActivity = null;
    }
}
