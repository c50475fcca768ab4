/*
 * Binding helper that fills the comment holder's view fields from the row view and routes taps on
 * the like count to onDingClicked through a debouncing listener. unbind clears those fields and
 * the listener, and it may run only once per binding.
 */
package com.minenix.book.module.media.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class MediaCommentViewHolder2_ViewBinding implements Unbinder {
  private MediaCommentViewHolder2 target;

  /**
   * Kept so unbind can remove the click listener from the like count view.
   */
  private View view2131755856;

  @UiThread
  public MediaCommentViewHolder2_ViewBinding(final MediaCommentViewHolder2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is missing from the
    // row or the view has the wrong type.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserName'", TextView.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
    // The like count is looked up once as a plain View and then cast, because the same view
    // supplies both the field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_ding_num, "field 'mTvDingNum' and method 'onDingClicked'");
    target.mTvDingNum = Utils.castView(view, R.id.tv_ding_num, "field 'mTvDingNum'", TextView.class);
    view2131755856 = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so a rapid
    // double tap does not call onDingClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDingClicked(clickedView);
      }
    });
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaCommentViewHolder2 target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mTvCommentTime = null;
    target.mTvDingNum = null;
    target.mTvCommentContent = null;

    view2131755856.setOnClickListener(null);
    view2131755856 = null;
  }
}
