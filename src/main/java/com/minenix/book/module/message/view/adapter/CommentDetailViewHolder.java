/*
 * Fills one comment row with the author's name, time and text, an avatar block and badges chosen
 * by the author's level and lifetime-VIP flag, and a preview of the first reply. The constructor
 * binds the views once, and onBindData rewrites the row for each comment the adapter hands it.
 * Because rows are recycled, every branch of onBindData sets the name colour and the visibility of
 * the views it relies on, rather than trusting what the previous comment left behind.
 */
package com.minenix.book.module.message.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.entity.MessageListVo;
import com.minenix.book.util.DrawableUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentDetailViewHolder extends RecyclerView.ViewHolder {
    /**
     * Used by onBindData for Glide loads and colour lookups, so it must be non-null.
     */
    private Context mContext;

    @BindView(R.id.relative_author)
    RelativeLayout relative_author;
    @BindView(R.id.civ_avatar)
    CircleImageView civ_avatar;
    @BindView(R.id.image_author_tag)
    ImageView image_author_tag;
    @BindView(R.id.relative_life_vip)
    RelativeLayout relative_life_vip;
    @BindView(R.id.civ_avatar_vip)
    CircleImageView civ_avatar_vip;
    @BindView(R.id.image_vip_tag)
    ImageView image_vip_tag;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.image_user_tag)
    ImageView image_user_tag;
    @BindView(R.id.image_islife)
    ImageView image_islife;
    @BindView(R.id.image_manage_tag)
    ImageView image_manage_tag;
    @BindView(R.id.tv_comment_time)
    TextView tv_comment_time;
    @BindView(R.id.tv_main_content)
    TextView tv_main_content;
    @BindView(R.id.linear_manager_reply)
    LinearLayout linear_manager_reply;
    @BindView(R.id.tv_manager_name)
    TextView tv_manager_name;
    @BindView(R.id.tv_manager_time)
    TextView tv_manager_time;
    @BindView(R.id.tv_manager_reply)
    TextView tv_manager_reply;

    /**
     * Each field ends up holding the view with its id inside itemViewCourse, which must therefore
     * contain every id listed above.
     */
    public CommentDetailViewHolder(View itemViewCourse, Context context) {
        super(itemViewCourse);
        this.mContext = context;
        ButterKnife.bind(this, itemViewCourse);
        relative_author = (RelativeLayout) itemViewCourse.findViewById(R.id.relative_author);
        civ_avatar = (CircleImageView) itemViewCourse.findViewById(R.id.civ_avatar);
        image_author_tag = (ImageView) itemViewCourse.findViewById(R.id.image_author_tag);
        relative_life_vip = (RelativeLayout) itemViewCourse.findViewById(R.id.relative_life_vip);
        civ_avatar_vip = (CircleImageView) itemViewCourse.findViewById(R.id.civ_avatar_vip);
        image_vip_tag = (ImageView) itemViewCourse.findViewById(R.id.image_vip_tag);
        tv_name = (TextView) itemViewCourse.findViewById(R.id.tv_name);
        image_user_tag = (ImageView) itemViewCourse.findViewById(R.id.image_user_tag);
        image_islife = (ImageView) itemViewCourse.findViewById(R.id.image_islife);
        image_manage_tag = (ImageView) itemViewCourse.findViewById(R.id.image_manage_tag);
        tv_comment_time = (TextView) itemViewCourse.findViewById(R.id.tv_comment_time);
        tv_main_content = (TextView) itemViewCourse.findViewById(R.id.tv_main_content);
        linear_manager_reply = (LinearLayout) itemViewCourse.findViewById(R.id.linear_manager_reply);
        tv_manager_name = (TextView) itemViewCourse.findViewById(R.id.tv_manager_name);
        tv_manager_time = (TextView) itemViewCourse.findViewById(R.id.tv_manager_time);
        tv_manager_reply = (TextView) itemViewCourse.findViewById(R.id.tv_manager_reply);

    }

    /**
     * Precondition: level must be non-null, and is_life_vip must be non-null whenever level is
     * neither "1" nor "2", since both are compared by calling equals on them.
     */
    public void onBindData(MessageListVo.DataBean.CommentBean data) {
        String isLifeVip = data.getIs_life_vip();
        String type = data.getLevel();
        List<MessageListVo.DataBean.CommentBean.ChildrenBean> children = data.getChildren();


        tv_name.setText(data.getNick_name());
        tv_comment_time.setText(data.getCreated_at());
        tv_main_content.setText(data.getContent());

        // Level "1" shows the VIP-style avatar block with only the manage tag, hides the author
        // block, and loads the avatar into civ_avatar_vip.
        if (type.equals("1")) {
            //管理员
            relative_author.setVisibility(View.GONE);
            image_user_tag.setVisibility(View.GONE);
            image_islife.setVisibility(View.GONE);
            image_manage_tag.setVisibility(View.VISIBLE);

            relative_life_vip.setVisibility(View.VISIBLE);
            image_vip_tag.setVisibility(View.GONE);
            Glide.with(mContext).load(data.getAvatar()).into(civ_avatar_vip);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
        } else if (type.equals("2")) {
            //社长
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
            // Level "2" uses the author avatar block with the user tag shown and the VIP block
            // hidden.
            relative_author.setVisibility(View.VISIBLE);
            image_user_tag.setVisibility(View.VISIBLE);
            image_islife.setVisibility(View.GONE);
            image_manage_tag.setVisibility(View.GONE);

            relative_life_vip.setVisibility(View.GONE);
            image_vip_tag.setVisibility(View.GONE);
            Glide.with(mContext).load(data.getAvatar()).into(civ_avatar);
        } else {
            // A lifetime-VIP author gets the VIP avatar block with the lifetime badge and the
            // highlight colour.
            if (isLifeVip.equals("1")) {
                relative_author.setVisibility(View.GONE);
                image_user_tag.setVisibility(View.GONE);
                image_manage_tag.setVisibility(View.GONE);

                relative_life_vip.setVisibility(View.VISIBLE);
                image_islife.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(data.getAvatar()).into(civ_avatar_vip);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
            } else {
                // The ordinary author is the only branch that hides image_author_tag and restores
                // the main text colour, undoing any highlight from the row's previous comment.
                relative_author.setVisibility(View.VISIBLE);
                image_user_tag.setVisibility(View.GONE);
                image_islife.setVisibility(View.GONE);
                image_manage_tag.setVisibility(View.GONE);

                relative_life_vip.setVisibility(View.GONE);
                image_vip_tag.setVisibility(View.GONE);
                image_author_tag.setVisibility(View.GONE);
                Glide.with(mContext).load(data.getAvatar()).into(civ_avatar);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
            }
        }

        // Only the first reply is previewed; a null or empty children list hides the whole reply
        // block.
        if (children != null && children.size() > 0) {
            linear_manager_reply.setVisibility(View.VISIBLE);
            tv_manager_name.setText(children.get(0).getNick_name());
            tv_manager_time.setText(children.get(0).getCreated_at());
            tv_manager_reply.setText("回复：" + children.get(0).getContent());
            // A reply with no level is treated as an empty string, so it skips the level badges
            // and falls through to the VIP check below.
            String childType = children.get(0).getLevel() == null ? "" : children.get(0).getLevel();
            // Level "1" replies get the manager badge and level "2" the shezhang badge, both drawn
            // to the right of the name in the highlight colour.
            if(childType.equals("1")){
                tv_manager_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
                DrawableUtils.setDrawableRight(mContext, R.mipmap.comment_manager_tag, tv_manager_name);
            }else if(childType.equals("2")){
                tv_manager_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
                DrawableUtils.setDrawableRight(mContext, R.mipmap.comment_shezhang_tag, tv_manager_name);
            }else {
                // The reply's own is_life_vip decides; a reply without one is an ordinary user.
                if ("1".equals(children.get(0).getIs_life_vip())) {
                    tv_manager_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
                    DrawableUtils.setDrawableRight(mContext, R.mipmap.comment_vip, tv_manager_name);
                } else {
                    // The main colour is set explicitly so a recycled row does not keep the
                    // highlight from an earlier reply.
                    tv_manager_name.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
                    DrawableUtils.setDrawableNull(mContext, R.mipmap.comment_vip, tv_manager_name);
                }
            }
        } else {
            linear_manager_reply.setVisibility(View.GONE);
        }
    }
}
