/*
 * Connects VoteMultiViewHolder's annotated fields to the views of one row and later releases them.
 * The constructor finds each view by id under the given root and casts it to its field's type,
 * failing fast if one is missing or has the wrong type. unbind nulls the same fields and may run
 * only once per binding object.
 */
package com.minenix.book.module.message.view.viewHolder;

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

public class VoteMultiViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; cleared by unbind, which marks this binding as used up.
   */
  private VoteMultiViewHolder target;

  @UiThread
  public VoteMultiViewHolder_ViewBinding(VoteMultiViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the error thrown when the id is absent or the view has a
    // different type.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.imageAuthorTag = Utils.findRequiredViewAsType(source, R.id.image_author_tag, "field 'imageAuthorTag'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imageTopTag = Utils.findRequiredViewAsType(source, R.id.image_top_tag, "field 'imageTopTag'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_vote_title = Utils.findRequiredViewAsType(source, R.id.tv_vote_title, "field 'tv_vote_title'", TextView.class);
    target.tv_join_number = Utils.findRequiredViewAsType(source, R.id.tv_join_number, "field 'tv_join_number'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_vote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'tv_vote'", TextView.class);
    // This field is a plain View, so the lookup needs no type cast.
    target.message_common = Utils.findRequiredView(source, R.id.message_common, "field 'message_common'");
    target.image_adver = Utils.findRequiredViewAsType(source, R.id.image_adver, "field 'image_adver'", ImageView.class);
    target.tv_title_adver = Utils.findRequiredViewAsType(source, R.id.tv_title_adver, "field 'tv_title_adver'", TextView.class);
    target.tv_content_adver = Utils.findRequiredViewAsType(source, R.id.tv_content_adver, "field 'tv_content_adver'", TextView.class);
    target.tv_to_go_adver = Utils.findRequiredViewAsType(source, R.id.tv_to_go_adver, "field 'tv_to_go_adver'", TextView.class);
    target.viewcontainer_item = Utils.findRequiredViewAsType(source, R.id.viewcontainer_item, "field 'viewcontainer_item'", LinearLayout.class);
    target.line_bottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'line_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteMultiViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the holder reference before clearing fields so this object no longer retains it.
    this.target = null;

    // Nulls each bound view so the holder stops referencing the row's views.
    target.userAvatar = null;
    target.imageAuthorTag = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.imageTopTag = null;
    target.tv_content = null;
    target.tv_vote_title = null;
    target.tv_join_number = null;
    target.tv_end_time = null;
    target.tv_vote = null;
    target.message_common = null;
    target.image_adver = null;
    target.tv_title_adver = null;
    target.tv_content_adver = null;
    target.tv_to_go_adver = null;
    target.viewcontainer_item = null;
    target.line_bottom = null;
  }
}
