/*
 * Links TextMessageViewHolder's view fields to the views inside one row. The constructor looks up
 * each view by id in source and stores it on the holder. unbind nulls every field so the holder
 * drops its view references. ButterKnife's Utils lookups throw if a required view is missing or
 * has the wrong type, and the exception message names the field.
 */
package com.minenix.book.module.message.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minenix.book.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TextMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null on unbind, which marks the binding as
   * cleared.
   */
  private TextMessageViewHolder target;

  @UiThread
  public TextMessageViewHolder_ViewBinding(TextMessageViewHolder target, View source) {
    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.imageAuthorTag = Utils.findRequiredViewAsType(source, R.id.image_author_tag, "field 'imageAuthorTag'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_lines = Utils.findRequiredViewAsType(source, R.id.tv_lines, "field 'tv_lines'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.imageTopTag = Utils.findRequiredViewAsType(source, R.id.image_top_tag, "field 'imageTopTag'", ImageView.class);
    // message_common is declared as a plain View, so it needs no type check or cast.
    target.message_common = Utils.findRequiredView(source, R.id.message_common, "field 'message_common'");
    target.image_adver = Utils.findRequiredViewAsType(source, R.id.image_adver, "field 'image_adver'", ImageView.class);
    target.tv_title_adver = Utils.findRequiredViewAsType(source, R.id.tv_title_adver, "field 'tv_title_adver'", TextView.class);
    target.tv_content_adver = Utils.findRequiredViewAsType(source, R.id.tv_content_adver, "field 'tv_content_adver'", TextView.class);
    target.tv_to_go_adver = Utils.findRequiredViewAsType(source, R.id.tv_to_go_adver, "field 'tv_to_go_adver'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_prise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tv_prise'", TextView.class);
    target.linear_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linear_comment'", LinearLayout.class);
    target.tv_more_comment = Utils.findRequiredViewAsType(source, R.id.tv_more_comment, "field 'tv_more_comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextMessageViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partial clear still marks this binding
    // as done.
    this.target = null;

    target.userAvatar = null;
    target.imageAuthorTag = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tv_content = null;
    target.tv_lines = null;
    target.tv_tag = null;
    target.imageTopTag = null;
    target.message_common = null;
    target.image_adver = null;
    target.tv_title_adver = null;
    target.tv_content_adver = null;
    target.tv_to_go_adver = null;
    target.tv_comment = null;
    target.tv_prise = null;
    target.linear_comment = null;
    target.tv_more_comment = null;
  }
}
