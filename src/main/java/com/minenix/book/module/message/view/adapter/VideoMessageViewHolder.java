/*
 * Binds one video message row of a RecyclerView: the poster's avatar, name, time and text, a video
 * cover sized to the screen, an optional link card, praise and comment counts, and a list of
 * comments, each inflated from its own row layout. The holder is built with the hosting Activity
 * and its item view, and ButterKnife fills the annotated view fields before the adapter calls
 * bindData for a position. Praise, comment and more-comments clicks go out through
 * onCompatClickListener with the position and an action code, and long presses on the text go
 * through onLongClickListener. Taps on the video and the link card open other screens directly.
 */
package com.minenix.book.module.message.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.common.CommonNavi;
import com.minenix.book.entity.MessageListVo;
import com.minenix.book.impl.OnClickLongListener;
import com.minenix.book.impl.OnCompatParamsClickListener;
import com.minenix.book.util.DensityUtil;
import com.minenix.book.util.DrawableUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoMessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.image_author_tag)
    ImageView imageAuthorTag;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.image_top_tag)
    ImageView imageTopTag;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * tv_lines gets the same text as tv_content but is given no line cap here; its line count
     * after layout decides whether tv_tag is shown.
     */
    @BindView(R.id.tv_lines)
    TextView tv_lines;
    /**
     * Toggles tv_content between a 6-line cap and an expanded state; its label is reset in
     * bindData and switched on each tap.
     */
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.image_adver)
    ImageView image_adver;
    @BindView(R.id.tv_title_adver)
    TextView tv_title_adver;
    @BindView(R.id.tv_content_adver)
    TextView tv_content_adver;
    @BindView(R.id.tv_to_go_adver)
    TextView tv_to_go_adver;
    @BindView(R.id.image_back_video)
    ImageView image_back_video;
    @BindView(R.id.image_play)
    ImageView image_play;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_prise)
    TextView tv_prise;
    @BindView(R.id.linear_comment)
    LinearLayout linear_comment;
    @BindView(R.id.tv_more_comment)
    TextView tv_more_comment;
    /**
     * Container of the link card, visible only while the bound message carries a link.
     */
    @BindView(R.id.message_common)
    View message_common;
    /**
     * Activity used as the Glide context, for colour resources and for the screen width; held for
     * the holder's lifetime.
     */
    private Activity mContext;
    /**
     * Created once in the constructor and reused to inflate every comment row.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Receives praise, comment and more-comments clicks. It is public, so it can be assigned
     * directly as well as through the setter, and it is read at click time, so setting it after
     * bindData still takes effect.
     */
    public OnCompatParamsClickListener onCompatClickListener;
    /**
     * Receives long presses on the message text; checked for null when the press happens.
     */
    public OnClickLongListener onLongClickListener;

    /**
     * Stores the click receiver shared by all the counter and more-comments buttons of this
     * holder.
     */
    public void setOnCompatClickListener(OnCompatParamsClickListener onCompatClickListener) {
        this.onCompatClickListener = onCompatClickListener;
    }

    /**
     * ButterKnife.bind has to run before bindData, because every view field stays null until the
     * generated VideoMessageViewHolder_ViewBinding fills it.
     */
    public VideoMessageViewHolder(Activity context, View itemView) {
        super(itemView);
        mContext = context;
        ButterKnife.bind(this, itemView);
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Writes one message into the views and attaches new listeners that capture this dataBean and
     * pos, replacing those from an earlier binding of the recycled holder. Everything runs in one
     * try block, so an exception such as a null field or a non-numeric comment total is printed,
     * and the rest of the row keeps whatever it showed before. When the message has no video, no
     * view is touched.
     */
    public void bindData(final MessageListVo.DataBean dataBean, final int pos) {

        try {

            final MessageListVo.DataBean.VideoBean video = dataBean.getVideo();

            final MessageListVo.DataBean.LinkBean link = dataBean.getLink();


            if(video!=null){

                //视频

                final int screenWidth = DensityUtil.getScreenWidth(mContext);
                // The cover size follows the video's orientation, scaled from a 375-wide design.
                // On a 1080 px screen a landscape video (height < width) gets 1080*285/375 = 820
                // high by 1080-60 = 1020 wide, while portrait or square gets 1080*465/375 = 1339
                // by 1080*345/375 = 993, with integer division truncating each value.
                ViewGroup.LayoutParams params = image_back_video.getLayoutParams();
                int coded_height = video.getCoded_height();
                int coded_width = video.getCoded_width();
                // Marks a portrait or square video; the flag is later passed to the player screen.
                boolean isFull = true;
                if (coded_height < coded_width) {
                    params.height = screenWidth * 285 / 375;
                    params.width = screenWidth - 60;
                    isFull = false;
                } else {
                    params.height = screenWidth * 465 / 375;
                    params.width = screenWidth * 345 / 375;
                    isFull = true;
                }

                // The params object is changed in place, so setLayoutParams is needed to make the
                // view lay out again at the new size.
                image_back_video.setLayoutParams(params);

                Glide.with(mContext).load(video.getCover()).into(image_back_video);

                // Both branches set the visibility, so a recycled row never keeps the link card of
                // another message.
                if (link != null) {
                    message_common.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(link.getCover()).into(image_adver);
                    tv_title_adver.setText(link.getTitle());
                    tv_content_adver.setText(link.getIntro());
                } else {
                    message_common.setVisibility(View.GONE);
                }

                Glide.with(mContext).load(dataBean.getEdit_cover()).into(userAvatar);
                tvUserName.setText(dataBean.getEdit_name());
                tvTime.setText(dataBean.getPush_time());
                // The trimmed content is written to both text views. tv_content is re-capped at 6
                // lines and tv_tag gets the label paired with that cap on every bind, whatever
                // state the previous binding left.
                tv_content.setText(dataBean.getContent().toString().trim());
                tv_lines.setText(dataBean.getContent().toString().trim());
                tv_content.setMaxLines(6);
                tv_tag.setText("全文");

                // Only the exact string "1" shows imageTopTag; a null value throws, and the catch
                // ends binding.
                if (dataBean.getIs_top().equals("1")) {
                    imageTopTag.setVisibility(View.VISIBLE);
                } else {
                    imageTopTag.setVisibility(View.GONE);
                }

                // Levels "1" and "2" both give the name the highlight colour and a different badge
                // on its right, and only "2" also shows imageAuthorTag. Any other value clears the
                // drawable and restores the main text colour, which a reused holder needs.
                String edit_level = dataBean.getEdit_level();
                if (edit_level.equals("1")) {
                    imageAuthorTag.setVisibility(View.GONE);
                    DrawableUtils.setDrawableRight(mContext, R.mipmap.comment_manager_tag, tvUserName);
                    tvUserName.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
                } else if (edit_level.equals("2")) {
                    imageAuthorTag.setVisibility(View.VISIBLE);
                    DrawableUtils.setDrawableRight(mContext, R.mipmap.comment_shezhang_tag, tvUserName);
                    tvUserName.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
                } else {
                    imageAuthorTag.setVisibility(View.GONE);
                    DrawableUtils.setDrawableNull(mContext, R.mipmap.comment_shezhang_tag, tvUserName);
                    tvUserName.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
                }

                // Action codes passed to onCompatClickListener are 0 for praise, 1 for comment and
                // 2 for more comments; a receiver that branches on these numbers has to change
                // along with them.
                tv_prise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to the GrowingIO VdsAgent first, as every instrumented
                        // click handler here does.
                        VdsAgent.onClick(this, v);
                        if (onCompatClickListener != null) {
                            onCompatClickListener.onClick(v, pos, 0);
                        }
                    }
                });

                tv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (onCompatClickListener != null) {
                            onCompatClickListener.onClick(v, pos, 1);
                        }
                    }
                });

                tv_more_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (onCompatClickListener != null) {
                            onCompatClickListener.onClick(v, pos, 2);
                        }
                    }
                });

                // Shows the server-formatted display string rather than the numeric total parsed
                // below.
                tv_comment.setText(dataBean.getComment_total_show());

                // An is_praise of 0 takes the message_prise_true icon and the main colour, and any
                // other value takes the message_prise_false icon and the highlight colour; the
                // count text is the same in both cases.
                if (dataBean.getIs_praise() == 0) {
                    DrawableUtils.setDrawableLeft(mContext, R.mipmap.message_prise_true, tv_prise);
                    tv_prise.setText(dataBean.getPraise_show());
                    tv_prise.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
                } else {
                    DrawableUtils.setDrawableLeft(mContext, R.mipmap.message_prise_false, tv_prise);
                    tv_prise.setText(dataBean.getPraise_show());
                    tv_prise.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
                }

                List<MessageListVo.DataBean.CommentBean> comment = dataBean.getComment();

                // The total arrives as a string. For example, "5" shows tv_more_comment and "3"
                // hides it, while the list below still draws however many comments it holds. A
                // non-numeric total throws NumberFormatException and ends binding.
                int comment_total = Integer.parseInt(dataBean.getComment_total());
                if (comment_total > 3) {
                    tv_more_comment.setVisibility(View.VISIBLE);
                } else {
                    tv_more_comment.setVisibility(View.GONE);
                }

                // Rows from an earlier binding of this recycled holder have to be removed first,
                // or the comments would pile up.
                linear_comment.removeAllViews();

                for (int i = 0; i < comment.size(); i++) {

                    MessageListVo.DataBean.CommentBean commentBean = comment.get(i);
                    // Inflating with the parent but attachToRoot false gives the row LinearLayout
                    // params; the row is then added explicitly just below.
                    View viewCourse = mLayoutInflater.inflate(R.layout.item_message_comment, linear_comment, false);

                    RelativeLayout relative_author = viewCourse.findViewById(R.id.relative_author);
                    CircleImageView civ_avatar = viewCourse.findViewById(R.id.civ_avatar);
                    ImageView image_author_tag = viewCourse.findViewById(R.id.image_author_tag);
                    RelativeLayout relative_life_vip = viewCourse.findViewById(R.id.relative_life_vip);
                    CircleImageView civ_avatar_vip = viewCourse.findViewById(R.id.civ_avatar_vip);
                    ImageView image_vip_tag = viewCourse.findViewById(R.id.image_vip_tag);
                    TextView tv_name = viewCourse.findViewById(R.id.tv_name);
                    ImageView image_user_tag = viewCourse.findViewById(R.id.image_user_tag);
                    ImageView image_islife = viewCourse.findViewById(R.id.image_islife);
                    ImageView image_manage_tag = viewCourse.findViewById(R.id.image_manage_tag);
                    TextView tv_comment_time = viewCourse.findViewById(R.id.tv_comment_time);
                    TextView tv_main_content = viewCourse.findViewById(R.id.tv_main_content);
                    LinearLayout linear_manager_reply = viewCourse.findViewById(R.id.linear_manager_reply);
                    TextView tv_manager_name = viewCourse.findViewById(R.id.tv_manager_name);
                    TextView tv_manager_time = viewCourse.findViewById(R.id.tv_manager_time);
                    TextView tv_manager_reply = viewCourse.findViewById(R.id.tv_manager_reply);

                    linear_comment.addView(viewCourse);

                    String is_life_vip = commentBean.getIs_life_vip();
                    String level = commentBean.getLevel();
                    List<MessageListVo.DataBean.CommentBean.ChildrenBean> children = commentBean.getChildren();
                    tv_name.setText(commentBean.getNick_name());
                    tv_comment_time.setText(commentBean.getCreated_at());
                    tv_main_content.setText(commentBean.getContent());

                    // Only the first child reply is shown under a comment, prefixed with a reply
                    // label; with no children, the reply block is hidden.
                    if (children != null && children.size() > 0) {
                        linear_manager_reply.setVisibility(View.VISIBLE);
                        tv_manager_name.setText(children.get(0).getNick_name());
                        tv_manager_time.setText(children.get(0).getCreated_at());
                        tv_manager_reply.setText("回复：" + children.get(0).getContent());
                    } else {
                        linear_manager_reply.setVisibility(View.GONE);
                    }

                    // For level "1" the comment uses the VIP avatar frame with image_manage_tag,
                    // and for level "2" the author frame with image_user_tag. Any other level uses
                    // the VIP frame with image_islife when is_life_vip is "1", and the plain
                    // author frame otherwise. A null level, or a null is_life_vip on the last
                    // path, throws and ends binding.
                    if (level.equals("1")) {

                        relative_author.setVisibility(View.GONE);
                        image_user_tag.setVisibility(View.GONE);
                        image_islife.setVisibility(View.GONE);
                        image_manage_tag.setVisibility(View.VISIBLE);
                        relative_life_vip.setVisibility(View.VISIBLE);
                        image_vip_tag.setVisibility(View.GONE);
                        Glide.with(mContext).load(commentBean.getAvatar()).into(civ_avatar_vip);
                        tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));

                    } else if (level.equals("2")) {
                        tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));

                        relative_author.setVisibility(View.VISIBLE);
                        image_user_tag.setVisibility(View.VISIBLE);
                        image_islife.setVisibility(View.GONE);
                        image_manage_tag.setVisibility(View.GONE);
                        relative_life_vip.setVisibility(View.GONE);
                        image_vip_tag.setVisibility(View.GONE);
                        Glide.with(mContext).load(commentBean.getAvatar()).into(civ_avatar);
                        tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));

                    } else {
                        tv_name.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
                        if (is_life_vip.equals("1")) {

                            relative_author.setVisibility(View.GONE);
                            image_user_tag.setVisibility(View.GONE);
                            image_manage_tag.setVisibility(View.GONE);
                            relative_life_vip.setVisibility(View.VISIBLE);
                            image_islife.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(commentBean.getAvatar()).into(civ_avatar_vip);

                        } else {

                            relative_author.setVisibility(View.VISIBLE);
                            image_user_tag.setVisibility(View.GONE);
                            image_islife.setVisibility(View.GONE);
                            image_manage_tag.setVisibility(View.GONE);
                            relative_life_vip.setVisibility(View.GONE);
                            image_author_tag.setVisibility(View.GONE);
                            image_vip_tag.setVisibility(View.GONE);
                            Glide.with(mContext).load(commentBean.getAvatar()).into(civ_avatar);
                        }
                    }
                }

                // getLineCount is only meaningful after layout, so the check is posted to run once
                // tv_lines has been measured; more than 6 lines reveals the toggle.
                tv_lines.post(new Runnable() {
                    @Override
                    public void run() {
                        int lineCount = tv_lines.getLineCount();
                        if (lineCount > 6) {
                            tv_tag.setVisibility(View.VISIBLE);
                        } else {
                            tv_tag.setVisibility(View.GONE);
                        }
                    }
                });


                // Each tap reads tv_content's current line count: above 6 it re-caps the text at 6
                // lines with the collapsed label, otherwise it raises the cap to 50 and shows the
                // other label.
                tv_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        int lineCount = tv_content.getLineCount();
                        if (lineCount > 6) {
                            tv_content.setMaxLines(6);
                            tv_tag.setText("全文");
                        } else {
                            tv_content.setMaxLines(50);
                            tv_tag.setText("收起");
                        }
                    }
                });

                tv_to_go_adver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The target is built from the link's content type, id and URL, all read
                        // when the tap happens.
                        CommonNavi.naviTo(link.getContent_type(), link.getContent_id(), link.getHttp_url());
                    }
                });

                tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onLongClickListener != null) {
                            onLongClickListener.onClick(v, pos);
                        }
                        // Returning false leaves the long press unconsumed, so the framework's own
                        // long-press handling on tv_content can still run.
                        return false;
                    }
                });

                // isFull is reassigned above, so the anonymous listener needs a final copy to
                // capture it.
                final boolean finalIsFull = isFull;
                image_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Opens the player route with the video's free URL and the orientation
                        // flag as extras, which the target screen reads by these keys.
                        ARouter.getInstance().build("/sayxs/MessageVideoPlayActivity")
                                .withString("DOWN_PLAY_URL", video.getVid_free_url())
                                .withBoolean("PLAY_FULL_STATE", finalIsFull)
                                .navigation();
                    }
                });
            }

        } catch (Exception e) {
            // A failure is only printed: views set before it keep their new values, and those
            // after it keep the previous binding's content.
            e.printStackTrace();
        }
    }

    /**
     * Stores the long-press receiver; it can be set before or after bindData, because it is read
     * only when a press happens.
     */
    public void setOnLongClickListener(OnClickLongListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }
}
