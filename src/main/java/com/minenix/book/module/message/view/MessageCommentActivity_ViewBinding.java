/*
 * Looks up eight views of a MessageCommentActivity by resource id and stores them in the
 * activity's fields, then sets those fields back to null on unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any root view it is given.
 * Each lookup requires the view to exist with the stated type.
 */
package com.minenix.book.module.message.view;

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

public class MessageCommentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the bindings as already cleared.
   */
  private MessageCommentActivity target;

  @UiThread
  public MessageCommentActivity_ViewBinding(MessageCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCommentActivity_ViewBinding(MessageCommentActivity target, View source) {
    this.target = target;

    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mTvRemainedTextNum = Utils.findRequiredViewAsType(source, R.id.tv_remained_text_num, "field 'mTvRemainedTextNum'", TextView.class);
    target.mCbAnonymous = Utils.findRequiredViewAsType(source, R.id.cb_anonymous, "field 'mCbAnonymous'", CheckBox.class);
    target.line_bottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'line_bottom'", LinearLayout.class);
    // The field openDoorGif is filled from the view whose id is iamge_ss, so the field name and
    // the id differ.
    target.openDoorGif = Utils.findRequiredViewAsType(source, R.id.iamge_ss, "field 'openDoorGif'", ImageView.class);
    target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCommentActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so the binding keeps no reference to the activity
    // after unbind.
    this.target = null;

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
