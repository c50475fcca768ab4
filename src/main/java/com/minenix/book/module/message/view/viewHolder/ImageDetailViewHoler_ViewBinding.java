/*
 * Wires the view fields of ImageDetailViewHoler for ButterKnife. ButterKnife.bind in the holder's
 * constructor creates this binding, which finds each annotated id in the item view and stores the
 * view on the holder. Each lookup requires the view to exist and, for typed fields, to be of the
 * declared class; otherwise binding throws with the quoted field description. unbind reverses this
 * by nulling the same fields.
 */
package com.minenix.book.module.message.view.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minenix.book.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImageDetailViewHoler_ViewBinding implements Unbinder {
  private ImageDetailViewHoler target;

  /**
   * Must run on the UI thread. message_common is fetched without a type check because its field is
   * a plain View.
   */
  @UiThread
  public ImageDetailViewHoler_ViewBinding(ImageDetailViewHoler target, View source) {
    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.imageAuthorTag = Utils.findRequiredViewAsType(source, R.id.image_author_tag, "field 'imageAuthorTag'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_lines = Utils.findRequiredViewAsType(source, R.id.tv_lines, "field 'tv_lines'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.imageTopTag = Utils.findRequiredViewAsType(source, R.id.image_top_tag, "field 'imageTopTag'", ImageView.class);
    target.image_single = Utils.findRequiredViewAsType(source, R.id.image_single, "field 'image_single'", ImageView.class);
    target.tv_dongtu = Utils.findRequiredViewAsType(source, R.id.tv_dongtu, "field 'tv_dongtu'", TextView.class);
    target.relative_image = Utils.findRequiredViewAsType(source, R.id.relative_image, "field 'relative_image'", RelativeLayout.class);
    target.recyclerview_image = Utils.findRequiredViewAsType(source, R.id.recyclerview_image, "field 'recyclerview_image'", RecyclerView.class);
    target.line_bottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'line_bottom'", LinearLayout.class);
    target.message_common = Utils.findRequiredView(source, R.id.message_common, "field 'message_common'");
    target.image_adver = Utils.findRequiredViewAsType(source, R.id.image_adver, "field 'image_adver'", ImageView.class);
    target.tv_title_adver = Utils.findRequiredViewAsType(source, R.id.tv_title_adver, "field 'tv_title_adver'", TextView.class);
    target.tv_content_adver = Utils.findRequiredViewAsType(source, R.id.tv_content_adver, "field 'tv_content_adver'", TextView.class);
    target.tv_to_go_adver = Utils.findRequiredViewAsType(source, R.id.tv_to_go_adver, "field 'tv_to_go_adver'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ImageDetailViewHoler target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.imageAuthorTag = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tv_content = null;
    target.tv_lines = null;
    target.tv_tag = null;
    target.imageTopTag = null;
    target.image_single = null;
    target.tv_dongtu = null;
    target.relative_image = null;
    target.recyclerview_image = null;
    target.line_bottom = null;
    target.message_common = null;
    target.image_adver = null;
    target.tv_title_adver = null;
    target.tv_content_adver = null;
    target.tv_to_go_adver = null;
  }
}
