/*
 * Binds the views of a vote message row with a single vote action to the fields of a
 * VoteMessageViewholder, and later releases them. The constructor finds each view by id under the
 * root and assigns it to the target. unbind nulls the same fields and can run only once.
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

public class VoteMessageViewholder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which makes a second unbind throw.
   */
  private VoteMessageViewholder target;

  /**
   * Must run on the UI thread. Each lookup throws, naming the quoted field, when the id is missing
   * from source or the view has a different class. The layout must therefore hold all twenty ids.
   */
  @UiThread
  public VoteMessageViewholder_ViewBinding(VoteMessageViewholder target, View source) {
    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.imageAuthorTag = Utils.findRequiredViewAsType(source, R.id.image_author_tag, "field 'imageAuthorTag'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imageTopTag = Utils.findRequiredViewAsType(source, R.id.image_top_tag, "field 'imageTopTag'", ImageView.class);
    // This row has one content text, one vote title and one vote button (tv_vote), not the paired
    // option views of the two-option binding.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_vote_title = Utils.findRequiredViewAsType(source, R.id.tv_vote_title, "field 'tv_vote_title'", TextView.class);
    target.tv_join_number = Utils.findRequiredViewAsType(source, R.id.tv_join_number, "field 'tv_join_number'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_vote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'tv_vote'", TextView.class);
    // The lookup here is untyped, so any View subclass with this id is accepted.
    target.message_common = Utils.findRequiredView(source, R.id.message_common, "field 'message_common'");
    target.image_adver = Utils.findRequiredViewAsType(source, R.id.image_adver, "field 'image_adver'", ImageView.class);
    target.tv_title_adver = Utils.findRequiredViewAsType(source, R.id.tv_title_adver, "field 'tv_title_adver'", TextView.class);
    target.tv_content_adver = Utils.findRequiredViewAsType(source, R.id.tv_content_adver, "field 'tv_content_adver'", TextView.class);
    target.tv_to_go_adver = Utils.findRequiredViewAsType(source, R.id.tv_to_go_adver, "field 'tv_to_go_adver'", TextView.class);
    // viewcontainer_item must be a LinearLayout, or the typed lookup fails.
    target.viewcontainer_item = Utils.findRequiredViewAsType(source, R.id.viewcontainer_item, "field 'viewcontainer_item'", LinearLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_prise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tv_prise'", TextView.class);
    target.linear_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linear_comment'", LinearLayout.class);
    target.tv_more_comment = Utils.findRequiredViewAsType(source, R.id.tv_more_comment, "field 'tv_more_comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteMessageViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the assignments in the constructor one for one, so both must change
    // together.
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
    target.tv_comment = null;
    target.tv_prise = null;
    target.linear_comment = null;
    target.tv_more_comment = null;
  }
}
