/*
 * Connects VideoDetailViewholder's view fields to the children of its item view and later
 * disconnects them. The constructor looks up each field by its resource id and checks its type,
 * naming the field in the error if the view is absent. unbind nulls the same fields and can run
 * only once, since it clears target at its start.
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

public class VideoDetailViewholder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind; null means the bindings are already
     * released.
     */
    private VideoDetailViewholder target;

    @UiThread
    public VideoDetailViewholder_ViewBinding(VideoDetailViewholder target, View source) {
        this.target = target;

        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
        target.imageAuthorTag = Utils.findRequiredViewAsType(source, R.id.image_author_tag, "field 'imageAuthorTag'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_lines = Utils.findRequiredViewAsType(source, R.id.tv_lines, "field 'tv_lines'", TextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.imageTopTag = Utils.findRequiredViewAsType(source, R.id.image_top_tag, "field 'imageTopTag'", ImageView.class);
        // message_common is declared as a plain View, so it is looked up without a type check.
        target.message_common = Utils.findRequiredView(source, R.id.message_common, "field 'message_common'");
        target.image_adver = Utils.findRequiredViewAsType(source, R.id.image_adver, "field 'image_adver'", ImageView.class);
        target.tv_title_adver = Utils.findRequiredViewAsType(source, R.id.tv_title_adver, "field 'tv_title_adver'", TextView.class);
        target.tv_content_adver = Utils.findRequiredViewAsType(source, R.id.tv_content_adver, "field 'tv_content_adver'", TextView.class);
        target.tv_to_go_adver = Utils.findRequiredViewAsType(source, R.id.tv_to_go_adver, "field 'tv_to_go_adver'", TextView.class);
        target.image_back_video = Utils.findRequiredViewAsType(source, R.id.image_back_video, "field 'image_back_video'", ImageView.class);
        target.image_play = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'image_play'", ImageView.class);
        target.line_bottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'line_bottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetailViewholder target = this.target;
        // A second call finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call fails the check above; the local
        // copy is still used to null the fields.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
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
        target.image_back_video = null;
        target.image_play = null;
        target.line_bottom = null;
    }
}
