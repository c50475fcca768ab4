/*
 * Fills one list row for a text message: the author header, the message body with a six-line fold,
 * an optional link card, praise and comment counters, and one inflated row per comment in
 * linear_comment. The constructor binds the annotated view fields, so it must run before bindData.
 * bindData rebuilds every click listener on each call, so each listener uses the position from the
 * latest bind. Taps on praise, comment and more-comments go to onCompatClickListener with codes 0,
 * 1 and 2. A long press on the body goes to onLongClickListener.
 */
package com.minenix.book.module.message.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.common.CommonNavi;
import com.minenix.book.entity.MessageListVo;
import com.minenix.book.impl.OnClickLongListener;
import com.minenix.book.impl.OnCompatParamsClickListener;
import com.minenix.book.util.DrawableUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TextMessageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.image_author_tag)
    ImageView imageAuthorTag;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Message body, reset to a six-line cap on every bind and toggled between six and 50 lines by
     * tv_tag.
     */
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Holds the same text as tv_content; after layout, its line count decides whether the fold
     * toggle tv_tag is shown.
     */
    @BindView(R.id.tv_lines)
    TextView tv_lines;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.image_top_tag)
    ImageView imageTopTag;
    /**
     * Container of the link card; it is visible only when the item carries a link.
     */
    @BindView(R.id.message_common)
    View message_common;
    @BindView(R.id.image_adver)
    ImageView image_adver;
    @BindView(R.id.tv_title_adver)
    TextView tv_title_adver;
    @BindView(R.id.tv_content_adver)
    TextView tv_content_adver;
    @BindView(R.id.tv_to_go_adver)
    TextView tv_to_go_adver;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_prise)
    TextView tv_prise;
    @BindView(R.id.linear_comment)
    LinearLayout linear_comment;
    @BindView(R.id.tv_more_comment)
    TextView tv_more_comment;
    /**
     * Built from the constructor's context and used to inflate one comment row per comment in
     * bindData.
     */
    private LayoutInflater mLayoutInflater;
    private Context mContext;


    /**
     * Both listeners may stay null; every handler checks for null, so taps are then ignored.
     */
    public OnClickLongListener onLongClickListener;
    public OnCompatParamsClickListener onCompatClickListener;

    public void setOnCompatClickListener(OnCompatParamsClickListener onCompatClickListener) {
        this.onCompatClickListener = onCompatClickListener;
    }

    /**
     * ButterKnife.bind must run here, before any bindData call, because bindData uses the bound
     * fields without checks.
     */
    public TextMessageViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        ButterKnife.bind(this, itemView);
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * pos is captured by every listener set below, so callbacks report the position of the most
     * recent bind.
     */
    public void bindData(final MessageListVo.DataBean dataBean, final int pos) {
        // Any exception, such as a null field or a non-numeric comment total, is printed, and the
        // remaining steps of this bind are skipped.
        try {

            final MessageListVo.DataBean.LinkBean link = dataBean.getLink();
            if (link!=null){
                message_common.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(link.getCover()).into(image_adver);
                tv_title_adver.setText(link.getTitle());
                tv_content_adver.setText(link.getIntro());
            }else{
                message_common.setVisibility(View.GONE);
            }

            Glide.with(mContext).load(dataBean.getEdit_cover()).into(userAvatar);
            tvUserName.setText(dataBean.getEdit_name());
            tvTime.setText(dataBean.getPush_time());
            // The content is trimmed and written to both views, so tv_lines measures exactly what
            // tv_content shows.
            tv_content.setText(dataBean.getContent().toString().trim());
            tv_lines.setText(dataBean.getContent().toString().trim());
            // This runs on every bind, so a recycled row that was left expanded starts folded
            // again, with the toggle reading 全文.
            tv_content.setMaxLines(6);
            tv_tag.setText("全文");

            // is_top is compared as the string "1"; if it is null, equals throws and the outer
            // catch ends the bind here.
            if (dataBean.getIs_top().equals("1")) {//是否置顶
                imageTopTag.setVisibility(View.VISIBLE);
            } else {
                imageTopTag.setVisibility(View.GONE);
            }

            String edit_level = dataBean.getEdit_level();
            // "1" puts the comment_manager_tag badge right of the name and hides imageAuthorTag.
            // "2" uses the comment_shezhang_tag badge and shows imageAuthorTag. Both use the
            // highlight colour. Any other level clears the drawable and uses the main text colour.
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

            // Action codes passed to onCompatClickListener: 0 for praise, 1 for comment, 2 for
            // more comments.
            tv_prise.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (onCompatClickListener != null) {
                        onCompatClickListener.onClick(view, pos, 0);
                    }
                }
            });

            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (onCompatClickListener != null) {
                        onCompatClickListener.onClick(view, pos, 1);
                    }
                }
            });
            tv_more_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (onCompatClickListener != null) {
                        onCompatClickListener.onClick(view, pos, 2);
                    }
                }
            });
            tv_comment.setText(dataBean.getComment_total_show());
            // is_praise 0 picks the message_prise_true icon with the main colour; any other value
            // picks message_prise_false with the highlight colour.
            if (dataBean.getIs_praise() == 0) {//自己没点赞
                DrawableUtils.setDrawableLeft(mContext, R.mipmap.message_prise_true, tv_prise);
                tv_prise.setText(dataBean.getPraise_show());
                tv_prise.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
            } else {
                DrawableUtils.setDrawableLeft(mContext, R.mipmap.message_prise_false, tv_prise);
                tv_prise.setText(dataBean.getPraise_show());
                tv_prise.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
            }

            List<MessageListVo.DataBean.CommentBean> comment = dataBean.getComment();
            // The threshold uses the total count, not the size of the comment list. A total of "5"
            // shows the more-comments link, "3" hides it, and a non-numeric value throws, so no
            // comment rows are built.
            int commentNums = Integer.parseInt(dataBean.getComment_total());
            if (commentNums > 3) {
                tv_more_comment.setVisibility(View.VISIBLE);
            } else {
                tv_more_comment.setVisibility(View.GONE);
            }
            // The holder is recycled, so rows from the previous item are removed first; without
            // this, rows from earlier items would pile up.
            linear_comment.removeAllViews();

            for (int i = 0; i < comment.size(); i++) {
                final MessageListVo.DataBean.CommentBean commentBean = comment.get(i);
                // Inflating with attachToRoot false applies linear_comment's layout params without
                // attaching; the row is added explicitly just below.
                View viewCourse = mLayoutInflater.inflate(R.layout.item_message_comment, linear_comment, false);

                RelativeLayout relative_author = (RelativeLayout) viewCourse.findViewById(R.id.relative_author);
                CircleImageView civ_avatar = (CircleImageView) viewCourse.findViewById(R.id.civ_avatar);
                ImageView image_author_tag = (ImageView) viewCourse.findViewById(R.id.image_author_tag);

                RelativeLayout relative_life_vip = (RelativeLayout) viewCourse.findViewById(R.id.relative_life_vip);
                CircleImageView civ_avatar_vip = (CircleImageView) viewCourse.findViewById(R.id.civ_avatar_vip);
                ImageView image_vip_tag = (ImageView) viewCourse.findViewById(R.id.image_vip_tag);
                TextView tv_name = (TextView) viewCourse.findViewById(R.id.tv_name);
                ImageView image_user_tag = (ImageView) viewCourse.findViewById(R.id.image_user_tag);
                ImageView image_islife = (ImageView) viewCourse.findViewById(R.id.image_islife);
                ImageView image_manage_tag = (ImageView) viewCourse.findViewById(R.id.image_manage_tag);

                TextView tv_comment_time = (TextView) viewCourse.findViewById(R.id.tv_comment_time);
                TextView tv_main_content = (TextView) viewCourse.findViewById(R.id.tv_main_content);
                LinearLayout linear_manager_reply = (LinearLayout) viewCourse.findViewById(R.id.linear_manager_reply);

                TextView tv_manager_name = (TextView) viewCourse.findViewById(R.id.tv_manager_name);
                TextView tv_manager_time = (TextView) viewCourse.findViewById(R.id.tv_manager_time);
                TextView tv_manager_reply = (TextView) viewCourse.findViewById(R.id.tv_manager_reply);

                linear_comment.addView(viewCourse);

                // level and is_life_vip are compared with equals further down, so a null in either
                // throws and stops the bind.
                String is_life_vip = commentBean.getIs_life_vip();
                String level = commentBean.getLevel();
                List<MessageListVo.DataBean.CommentBean.ChildrenBean> children = commentBean.getChildren();

                tv_name.setText(commentBean.getNick_name());
                tv_comment_time.setText(commentBean.getCreated_at());
                tv_main_content.setText(commentBean.getContent());

                // Only the first child reply is shown, prefixed with 回复：; any later children are
                // not displayed.
                if (children != null && children.size() > 0) {
                    linear_manager_reply.setVisibility(View.VISIBLE);
                    tv_manager_name.setText(children.get(0).getNick_name());
                    tv_manager_time.setText(children.get(0).getCreated_at());
                    tv_manager_reply.setText("回复：" + children.get(0).getContent());
                } else {
                    linear_manager_reply.setVisibility(View.GONE);
                }

                // Each row is freshly inflated, so views not set in a branch keep their layout
                // defaults. Level "1" shows the manager tag with the avatar in the VIP frame, and
                // "2" shows the user tag with the avatar in the author frame.
                if (level.equals("1")) {//是管理员
                    relative_author.setVisibility(View.GONE);
                    image_user_tag.setVisibility(View.GONE);
                    image_islife.setVisibility(View.GONE);
                    image_manage_tag.setVisibility(View.VISIBLE);

                    relative_life_vip.setVisibility(View.VISIBLE);
                    image_vip_tag.setVisibility(View.GONE);

                    Glide.with(mContext).load(commentBean.getAvatar()).into(civ_avatar_vip);

                    tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));


                } else if (level.equals("2")) {//是作者

                    tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
                    relative_author.setVisibility(View.VISIBLE);

                    image_user_tag.setVisibility(View.VISIBLE);
                    image_islife.setVisibility(View.GONE);
                    image_manage_tag.setVisibility(View.GONE);

                    relative_life_vip.setVisibility(View.GONE);
                    image_vip_tag.setVisibility(View.GONE);
                    Glide.with(mContext).load(commentBean.getAvatar()).into(civ_avatar);
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
                } else {//是三好读者

                    tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
                    // is_life_vip "1" uses the VIP frame with the image_islife badge; any other
                    // value uses the author frame with every tag hidden and the main text colour.
                    if (is_life_vip.equals("1")) {
                        relative_author.setVisibility(View.GONE);
                        image_user_tag.setVisibility(View.GONE);
                        image_manage_tag.setVisibility(View.GONE);
                        relative_life_vip.setVisibility(View.VISIBLE);
                        image_islife.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(commentBean.getAvatar()).into(civ_avatar_vip);
                    } else {//普通用户
                        tv_name.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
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
            // Posting defers the check until tv_lines has been laid out with its new text, so
            // getLineCount reflects it. Above six lines shows the toggle; otherwise it is hidden.
            tv_lines.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_lines.getLineCount() > 6) {
                        tv_tag.setVisibility(View.VISIBLE);
                    } else {
                        tv_tag.setVisibility(View.GONE);
                    }
                }
            });

            tv_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // More than six reported lines is treated as expanded, so the body folds back
                    // to six and shows 全文. Otherwise it expands to at most 50 lines and shows 收起.
                    if (tv_content.getLineCount() > 6) {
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
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Navigation uses the link captured at bind time, passing its content type, id
                    // and URL.
                    CommonNavi.naviTo(link.getContent_type(), link.getContent_id(), link.getHttp_url());
                }
            });

            tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onLongClickListener != null) {
                        onLongClickListener.onClick(v, pos);
                    }
                    // Returning false leaves the long press unconsumed, so other long-click
                    // handling on the view still runs.
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnLongClickListener(OnClickLongListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

}
