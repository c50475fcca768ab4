/*
 * Fills one comment row of a RecyclerView list from a CommentVo. It sets the text fields, the like
 * count and its icon, and a featured badge. The commenter's level string chooses the avatar
 * layout, the badges and the name color, and the first child comment, if any, becomes a nested
 * reply. ButterKnife.bind in the constructor fills the view fields, and bindData depends on them.
 * Taps on the like count go through onDingClicked to the listener set by setOnDingClickListener.
 * Any exception thrown while binding is caught and printed, so a row can end up partly filled.
 */
package com.minenix.book.module.media.course.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.entity.ChildrenBeanVo;
import com.minenix.book.entity.CommentVo;
import com.minenix.book.impl.OnCompatClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MediaNewCommentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.linear_life_vip)
    LinearLayout linear_life_vip;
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
    @BindView(R.id.image_islife)
    ImageView image_islife;
    @BindView(R.id.image_manage_tag)
    ImageView image_manage_tag;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.image_user_tag)
    ImageView image_user_tag;
    @BindView(R.id.image_is_jing)
    ImageView image_is_jing;
    @BindView(R.id.tv_comment_time)
    TextView tv_comment_time;
    @BindView(R.id.tv_ding_num)
    TextView tv_ding_num;
    @BindView(R.id.tv_main_content)
    TextView tv_main_content;
    @BindView(R.id.linear_author_reply)
    LinearLayout linear_author_reply;
    @BindView(R.id.tv_author_reply)
    TextView tv_author_reply;
    @BindView(R.id.linear_manager_reply)
    LinearLayout linear_manager_reply;
    @BindView(R.id.tv_manager_name)
    TextView tv_manager_name;
    @BindView(R.id.tv_manager_time)
    TextView tv_manager_time;
    @BindView(R.id.tv_manager_reply)
    TextView tv_manager_reply;
    /**
     * Callback for taps on the like count. It stays null until setOnDingClickListener is called,
     * and while it is null taps do nothing.
     */
    private OnCompatClickListener mOnDingClickListener;

    public MediaNewCommentViewHolder(View itemView) {
        super(itemView);
        // Looks up every @BindView field inside itemView. Without this call the fields stay null,
        // the first setText in bindData throws, and the catch only prints the error.
        ButterKnife.bind(this, itemView);
    }

    /**
     * When data is null no view is touched. isBook set to true hides the like count. Each level
     * branch below sets the same group of layouts and tags, so a reused row shows only what fits
     * the new comment.
     */
    public void bindData(CommentVo data, boolean isBook) {
        try {
            if (data != null) {
                String level;
                // A null level becomes an empty string so the equals calls below cannot throw. An
                // empty level ends up in the default branch.
                if (data.getLevel() == null) {
                    level = "";
                } else {
                    level = data.getLevel();
                }
                tv_comment_time.setText(data.getCreatedAt());
                tv_name.setText(data.getNickName());
                tv_main_content.setText(data.getContent());
                // The vote total is shown as a plain number, so 12 becomes "12".
                tv_ding_num.setText(String.valueOf(data.getTotalVotes()));
                // A voted value of 0 shows the outline icon. Any other value, such as 1, shows the
                // filled icon. The icon sits to the left of the count.
                if (data.getVoted() == 0) {
                    tv_ding_num.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_media_comment_like, 0, 0, 0);
                } else {
                    tv_ding_num.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_media_comment_liked, 0, 0, 0);
                }
                // The count and icon are still set for books but stay hidden.
                tv_ding_num.setVisibility(isBook ? View.GONE : View.VISIBLE);

                String is_goods;
                // Same null guard as for level. Only the exact string "1" shows the featured
                // badge, and anything else hides it.
                if (data.getIs_goods() == null) {
                    is_goods = "";
                } else {
                    is_goods = data.getIs_goods();
                }
                if (is_goods.equals("1")) {
                    image_is_jing.setVisibility(View.VISIBLE);
                } else {
                    image_is_jing.setVisibility(View.GONE);
                }

                // Cleared first because only levels "3" and "8" turn this badge back on. Without
                // this, a reused row that last showed one of those levels would keep it.
                image_manage_tag.setVisibility(View.GONE);
                // Levels "6" and "7" use the author layout: a red name, the avatar in civ_avatar,
                // the user tag shown, and the vip layout hidden.
                if (level.equals("6") || level.equals("7")) {
                    tv_name.setTextColor(itemView.getContext().getResources().getColor(R.color.base_update_red));
                    relative_author.setVisibility(View.VISIBLE);
                    relative_life_vip.setVisibility(View.GONE);
                    // Glide loads the avatar asynchronously and shows the default avatar if the
                    // load fails.
                    Glide.with(itemView.getContext()).load(data.getAvatar()).error(R.mipmap.ic_default_avatar).into(civ_avatar);
                    image_user_tag.setVisibility(View.VISIBLE);
                    image_islife.setVisibility(View.GONE);
                    image_vip_tag.setVisibility(View.GONE);
                } else {
                    // Any other level goes through this switch. Unknown values, including the
                    // empty string, take the default branch.
                    switch (level) {
                        //4生活家
                        case "4":
                            // Level "4" is the only level that shows both the vip tag and the
                            // islife badge over the vip avatar.
                            tv_name.setTextColor(itemView.getContext().getResources().getColor(R.color.base_update_red));
                            relative_life_vip.setVisibility(View.VISIBLE);
                            image_vip_tag.setVisibility(View.VISIBLE);
                            Glide.with(itemView.getContext()).load(data.getAvatar()).error(R.mipmap.ic_default_avatar).into(civ_avatar_vip);
                            image_user_tag.setVisibility(View.GONE);
                            relative_author.setVisibility(View.GONE);
                            image_islife.setVisibility(View.VISIBLE);
                            break;
                        // Levels "3" and "8" end with the same visible state: a red name, the vip
                        // avatar, and the manage tag shown with the other tags hidden.
                        case "3":
                            //大众分析师
                            image_user_tag.setVisibility(View.GONE);
                            tv_name.setTextColor(itemView.getContext().getResources().getColor(R.color.base_update_red));
                            relative_life_vip.setVisibility(View.VISIBLE);
                            image_vip_tag.setVisibility(View.GONE);
                            image_manage_tag.setVisibility(View.VISIBLE);
                            relative_author.setVisibility(View.GONE);
                            image_islife.setVisibility(View.GONE);
                            image_vip_tag.setVisibility(View.GONE);
                            Glide.with(itemView.getContext()).load(data.getAvatar()).error(R.mipmap.ic_default_avatar).into(civ_avatar_vip);
                            break;
                        case "8"://影响力评论官
                            tv_name.setTextColor(itemView.getContext().getResources().getColor(R.color.base_update_red));
                            relative_life_vip.setVisibility(View.VISIBLE);
                            image_user_tag.setVisibility(View.GONE);
                            relative_author.setVisibility(View.GONE);
                            image_vip_tag.setVisibility(View.GONE);
                            image_islife.setVisibility(View.GONE);
                            image_manage_tag.setVisibility(View.VISIBLE);
                            Glide.with(itemView.getContext()).load(data.getAvatar()).error(R.mipmap.ic_default_avatar).into(civ_avatar_vip);
                            break;
                        default:
                            // Ordinary commenters get the main text color, the vip avatar layout
                            // and no tags.
                            tv_name.setTextColor(itemView.getContext().getResources().getColor(R.color.text_color_main));
                            relative_life_vip.setVisibility(View.VISIBLE);
                            image_user_tag.setVisibility(View.GONE);
                            relative_author.setVisibility(View.GONE);
                            image_vip_tag.setVisibility(View.GONE);
                            image_islife.setVisibility(View.GONE);
                            Glide.with(itemView.getContext()).load(data.getAvatar()).error(R.mipmap.ic_default_avatar).into(civ_avatar_vip);
                            break;
                    }
                }
                //判断是否有子级回复
                List<ChildrenBeanVo> children = data.getChildren();
                // Only the first child reply is shown. A null or empty list hides both reply
                // blocks.
                if (null != children && children.size() > 0) {
                    ChildrenBeanVo childrenBeanVo = children.get(0);
                    String levelTag;
                    // Same null-to-empty guard, so a reply without a level uses the author-style
                    // block.
                    if (childrenBeanVo.getLevel() == null) {
                        levelTag = "";
                    } else {
                        levelTag = childrenBeanVo.getLevel();
                    }
                    // A level "3" reply uses the manager block with its own name, time and the
                    // prefix "回复:". For example, content "ok" shows "回复:ok".
                    if (levelTag.equals("3")) {
                        linear_author_reply.setVisibility(View.GONE);
                        linear_manager_reply.setVisibility(View.VISIBLE);
                        tv_manager_name.setText(childrenBeanVo.getNick_name());
                        tv_manager_time.setText(childrenBeanVo.getCreated_at());
                        tv_manager_reply.setText("回复:" + childrenBeanVo.getContent());
                    } else {
                        linear_author_reply.setVisibility(View.VISIBLE);
                        linear_manager_reply.setVisibility(View.GONE);
                        // Any other reply becomes one line, with nickname A and content ok giving
                        // "@A:ok". No time is shown.
                        tv_author_reply.setText("@" + childrenBeanVo.getNick_name() + ":" + childrenBeanVo.getContent());
                    }
                } else {
                    // Both blocks are hidden so a reused row cannot keep an older comment's reply.
                    linear_author_reply.setVisibility(View.GONE);
                    linear_manager_reply.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            //不处理异常
            ex.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns the taps off.
     */
    public void setOnDingClickListener(OnCompatClickListener mOnDingClickListener) {
        this.mOnDingClickListener = mOnDingClickListener;
    }

    @OnClick(R.id.tv_ding_num)
    public void onDingClicked(View view) {
        if (mOnDingClickListener != null) {
            // Reports one less than the adapter position, so a row at position 5 reports 4. If the
            // holder is not currently bound, getAdapterPosition gives -1, and the listener then
            // receives -2.
            mOnDingClickListener.onClick(view, getAdapterPosition() - 1);
        }
    }

}
