/*
 * Butter Knife binding that assigns eight views of a MediaCommentActivity to its fields by
 * resource id, and clears them again. The one-argument constructor searches the window's decor
 * view, while the two-argument one searches any given root. unbind nulls target before anything
 * else, so a second call throws IllegalStateException.
 */
package com.minenix.book.module.media.comment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class MediaCommentActivity_ViewBinding implements Unbinder {
  private MediaCommentActivity target;

  @UiThread
  public MediaCommentActivity_ViewBinding(MediaCommentActivity target) {
    // The activity's content view must already be set, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaCommentActivity_ViewBinding(MediaCommentActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout and the field types must stay in step.
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mTvRemainedTextNum = Utils.findRequiredViewAsType(source, R.id.tv_remained_text_num, "field 'mTvRemainedTextNum'", TextView.class);
    target.mCbAnonymous = Utils.findRequiredViewAsType(source, R.id.cb_anonymous, "field 'mCbAnonymous'", CheckBox.class);
    target.line_bottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'line_bottom'", LinearLayout.class);
    // The field openDoorGif is bound to id iamge_ss; the description string names the field, not
    // the id.
    target.openDoorGif = Utils.findRequiredViewAsType(source, R.id.iamge_ss, "field 'openDoorGif'", ImageView.class);
    target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mEtComment = null;
    target.mTvRemainedTextNum = null;
    target.mCbAnonymous = null;
    target.line_bottom = null;
    target.openDoorGif = null;
    target.line_root = null;
  }
}
