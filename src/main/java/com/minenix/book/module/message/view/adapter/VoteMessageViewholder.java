/*
 * Renders one recycled message row that carries a poll: the editor header, praise and comment
 * counters, the inflated comment list with role badges, an optional link card, and one inflated
 * row per poll option with a progress bar. The constructor binds the views and caches an inflater,
 * and bindData fills every part and attaches click handlers. Taps are forwarded to the three
 * public listener fields, which callers set through the setters; the poll handlers call
 * onVoteListenner without a null check, so it must be set before any option or the vote button can
 * be tapped.
 */
package com.minenix.book.module.message.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.minenix.book.impl.OnVoteListenner;
import com.minenix.book.util.DateUtils;
import com.minenix.book.util.DrawableUtils;
import com.minenix.book.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * One holder is reused for many positions, so bindData clears both inflated containers before
 * refilling them, and every handler it attaches captures the data of the current bind.
 */
public class VoteMessageViewholder extends RecyclerView.ViewHolder {
    /**
     * ButterKnife fills these fields in the constructor; it needs them to be non-private and
     * non-static.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_prise)
    TextView tv_prise;
    @BindView(R.id.tv_title_adver)
    TextView tv_title_adver;
    @BindView(R.id.tv_content_adver)
    TextView tv_content_adver;
    @BindView(R.id.linear_comment)
    LinearLayout linear_comment;
    @BindView(R.id.viewcontainer_item)
    LinearLayout viewcontainer_item;
    @BindView(R.id.tv_join_number)
    TextView tv_join_number;

    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.image_top_tag)
    ImageView imageTopTag;
    @BindView(R.id.image_author_tag)
    ImageView imageAuthorTag;
    @BindView(R.id.tv_vote_title)
    TextView tv_vote_title;
    @BindView(R.id.tv_vote)
    TextView tv_vote;

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.message_common)
    View message_common;
    @BindView(R.id.image_adver)
    ImageView image_adver;
    @BindView(R.id.tv_more_comment)
    TextView tv_more_comment;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_to_go_adver)
    TextView tv_to_go_adver;

    /**
     * Used for colors, drawables, Glide requests and the inflater; it is the context passed to the
     * constructor, not the item view's context.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Listeners are read when a tap happens, not when bindData runs, so assigning one after
     * binding still takes effect on the next tap.
     */
    public OnClickLongListener onLongClickListener;
    public OnVoteListenner onVoteListenner;
    public OnCompatParamsClickListener onCompatClickListener;

    public void setOnCompatClickListener(OnCompatParamsClickListener onCompatClickListener) {
        this.onCompatClickListener = onCompatClickListener;
    }

    /**
     * ButterKnife.bind must run after super(itemView), and bindData must not be called before this
     * constructor has finished.
     */
    public VoteMessageViewholder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        ButterKnife.bind(this, itemView);
        mLayoutInflater = LayoutInflater.from(mContext);

    }

    /**
     * The whole bind is wrapped in one try, so any exception, such as a null level string or a
     * non-numeric count, prints a stack trace and stops binding at that step, leaving the later
     * views as an earlier bind left them.
     */
    public void bindData(final MessageListVo.DataBean dataBean, final int position) {
        try {
            final MessageListVo.DataBean.LinkBean link = dataBean.getLink();
            final MessageListVo.DataBean.VoteBean vote = dataBean.getVote();

            tv_comment.setText(dataBean.getComment_total_show());
            // An is_praise of 0 gets the message_prise_true icon with the main text color; any
            // other value gets message_prise_false with the pink color.
            int is_praise = dataBean.getIs_praise();
            if (is_praise == 0) {
                DrawableUtils.setDrawableLeft(mContext, R.mipmap.message_prise_true, tv_prise);
                tv_prise.setText(dataBean.getPraise_show());
                tv_prise.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
            } else {
                DrawableUtils.setDrawableLeft(mContext, R.mipmap.message_prise_false, tv_prise);
                tv_prise.setText(dataBean.getPraise_show());
                tv_prise.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
            }
            final List<MessageListVo.DataBean.CommentBean> comment = dataBean.getComment();
            String comment_total = dataBean.getComment_total();
            // parseInt throws NumberFormatException on a null or non-numeric total, and the outer
            // catch handles it. The "more" link depends only on this total and not on the list
            // size: "4" shows it, "3" hides it.
            int i = Integer.parseInt(comment_total);

            if (i > 3) {
                tv_more_comment.setVisibility(View.VISIBLE);
            } else {
                tv_more_comment.setVisibility(View.GONE);
            }

            // All three counters report through onCompatClickListener with codes 0 for praise, 1
            // for comment and 2 for more comments. The position is the one passed to this bind and
            // is not looked up again when the tap happens.
            tv_prise.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Each handler reports the click to the GrowingIO analytics agent before
                    // running its own logic.
                    VdsAgent.onClick(this, v);
                    if (onCompatClickListener != null) {
                        onCompatClickListener.onClick(v, position, 0);
                    }

                }
            });
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (onCompatClickListener != null) {
                        onCompatClickListener.onClick(v, position, 1);
                    }
                }
            });

            tv_more_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (onCompatClickListener != null) {
                        onCompatClickListener.onClick(v, position, 2);
                    }
                }
            });

            // Without this clear, a recycled holder would append this item's comments below those
            // of the item it showed before.
            linear_comment.removeAllViews();

            // A null comment list throws here and ends the bind through the outer catch. Each row
            // is inflated fresh, so any badge this loop does not touch keeps its layout default.
            for (int m = 0; m < comment.size(); m++) {
                MessageListVo.DataBean.CommentBean commentBean = comment.get(m);
                final View viewCourse = mLayoutInflater.inflate(R.layout.item_message_comment, linear_comment, false);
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
                String is_life_vip = commentBean.getIs_life_vip();
                String level = commentBean.getLevel();
                final List<MessageListVo.DataBean.CommentBean.ChildrenBean> children = commentBean.getChildren();

                tv_name.setText(commentBean.getNick_name());
                tv_comment_time.setText(commentBean.getCreated_at());
                tv_main_content.setText(commentBean.getContent());

                // Only the first child is shown as the reply, with its text prefixed by the reply
                // label; any later children are ignored.
                if (children != null && children.size() > 0) {
                    linear_manager_reply.setVisibility(View.VISIBLE);
                    tv_manager_name.setText(children.get(0).getNick_name());
                    tv_manager_time.setText(children.get(0).getCreated_at());
                    tv_manager_reply.setText("回复：" + children.get(0).getContent());
                } else {
                    linear_manager_reply.setVisibility(View.GONE);
                }

                // level "1" uses the VIP avatar frame with the manager tag. level "2" uses the
                // author frame with the user tag. Any other level picks a frame by is_life_vip,
                // where "1" selects the VIP frame with the lifetime badge. A null level or
                // is_life_vip throws.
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
            // The poll views are filled only when the item has a vote.
            if (vote != null) {
                final List<MessageListVo.DataBean.VoteBean.ResourceBean> resource = vote.getResource();
                final String mode = vote.getMode();


                // Mode "1" is single choice: the submit button is hidden, and tapping an option
                // votes at once. Any other mode allows up to size minus one choices, so 4 options
                // allow at most 3.
                if (mode.equals("1")) {
                    tv_vote_title.setText(vote.getTitle() + " （单选）");
                    tv_vote.setVisibility(View.GONE);
                } else {
                    tv_vote_title.setText(vote.getTitle() + "  （最多选" + (resource.size() - 1) + "个）");
                    tv_vote.setVisibility(View.VISIBLE);
                }
                // turnout is the denominator for every option's percentage below and is also shown
                // as the participant count.
                final int turnout = vote.getTurnout();
                tv_join_number.setText(turnout + "人参与");
                int is_vote = vote.getIs_vote();
                final List<Integer> is_vote_resources = vote.getIs_vote_resources();
                // An endAt above 0 is treated as an open poll. Otherwise the formatted time is
                // replaced by the closed text and the closed color.
                int endAt = vote.getEnd_at();
                tv_end_time.setText(DateUtils.getVotetime(endAt));

                if (endAt > 0) {
                    tv_end_time.setTextColor(mContext.getResources().getColor(R.color.color_ff909090));
                    // In an open poll the button is enabled only when the user has not voted yet.
                    // In the voted case it is also hidden, even in multiple-choice mode.
                    if (is_vote == 0) {
                        tv_vote.setText("投票");
                        tv_vote.setEnabled(true);
                        tv_vote.setBackground(mContext.getResources().getDrawable(R.drawable.message_blue_vote));
                    } else {
                        tv_vote.setVisibility(View.GONE);
                        tv_vote.setText("已投票");
                        tv_vote.setEnabled(false);
                        tv_vote.setBackground(mContext.getResources().getDrawable(R.drawable.message_gray_vote));
                    }
                } else {

                    tv_end_time.setTextColor(mContext.getResources().getColor(R.color.color_FFFF8204));
                    tv_end_time.setText("投票已结束");
                    tv_vote.setVisibility(View.GONE);
                    if (is_vote == 0) {
                        tv_vote.setText("投票");
                    } else {
                        tv_vote.setText("已投票");
                    }
                    tv_vote.setBackground(mContext.getResources().getDrawable(R.drawable.message_gray_vote));
                }

                // Option rows are rebuilt on every bind for the same reason the comment rows are.
                viewcontainer_item.removeAllViews();
                // The button background follows the enabled flag as it stands at this point, so
                // this check overrides the backgrounds set in the branches above.
                boolean enabled = tv_vote.isEnabled();

                if (enabled) {
                    tv_vote.setBackground(mContext.getResources().getDrawable(R.drawable.message_blue_vote));
                } else {
                    tv_vote.setBackground(mContext.getResources().getDrawable(R.drawable.message_gray_vote));
                }
                // Holds the option ids picked in multiple-choice mode. It is refilled from the
                // bean check flags on every bind, and it is shared by the option listeners and the
                // tv_vote listener created below. The per-option check flag lives on the bean and
                // survives rebinds.
                final List<Integer> mMulList = new ArrayList<>();
                // One row is inflated per option, with its progress bar showing the option's share
                // of turnout.
                for (int n = 0; n < resource.size(); n++) {
                    final MessageListVo.DataBean.VoteBean.ResourceBean resourceBean = resource.get(n);
                    final int votePos = n;
                    final View viewCourse = mLayoutInflater.inflate(R.layout.item_message_vote_check, viewcontainer_item, false);
                    final ProgressBar loading_progress = (ProgressBar) viewCourse.findViewById(R.id.loading_progress);
                    final TextView tv_title = (TextView) viewCourse.findViewById(R.id.tv_title);
                    final TextView tv_number = (TextView) viewCourse.findViewById(R.id.tv_number);
                    tv_title.setText(resourceBean.getIntro());
                    tv_number.setText(resourceBean.getPoll() + "人");
                    viewcontainer_item.addView(viewCourse);
                    // poll is parsed from a string, and a non-numeric value throws into the outer
                    // catch. The integer division rounds down: 3 polls out of a turnout of 8 give
                    // 300 / 8 = 37. A turnout of 0 skips the division and shows 0.
                    final int poll = Integer.parseInt(resourceBean.getPoll());
                    int progress = 0;
                    if (turnout > 0) {
                        progress = (poll * 100) / turnout;
                        loading_progress.setProgress(progress);
                    } else {
                        loading_progress.setProgress(0);
                    }

                    // In an open poll that the user has not voted in, the bar acts as a selection
                    // marker instead: it shows 100 when the bean is checked and 0 when it is not,
                    // and the count is hidden. Checked ids are put back into mMulList, so
                    // selections survive a rebind.
                    if (endAt > 0) {
                        if (is_vote == 0) {
                            viewCourse.setEnabled(true);
                            loading_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_vote_check_no));
                            tv_number.setVisibility(View.GONE);
                            boolean check = resourceBean.isCheck();
                            if (check) {
                                loading_progress.setProgress(100);
                                mMulList.add(resourceBean.getId());
                            } else {
                                loading_progress.setProgress(0);
                            }
                        } else {
                            // Once the user has voted, the row is disabled. The options the user
                            // picked get the check icon and the _no bar style, and the rest get
                            // the _yes style.
                            viewCourse.setEnabled(false);
                            if (is_vote_resources.contains(resourceBean.getId())) {
                                DrawableUtils.setDrawableRight(mContext, R.mipmap.message_vote_blue_check, tv_title);
                                loading_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_vote_check_no));
                            } else {

                                loading_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_vote_check_yes));
                            }
                        }
                    } else {
                        // In a closed poll every row is disabled and greyed, and the percentage
                        // bar stays visible.
                        viewCourse.setEnabled(false);
                        tv_title.setTextColor(mContext.getResources().getColor(R.color.color_ff909090));
                        tv_number.setTextColor(mContext.getResources().getColor(R.color.color_ff909090));
                        loading_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_vote_check_yes));
                    }

                    // The listener is attached to every row, but only enabled rows respond: a
                    // disabled View does not perform clicks from touch, so in practice only an
                    // open poll the user has not voted in handles option taps.
                    viewCourse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (mode.equals("1")) {
                                // A single-choice tap votes immediately. It passes the vote id,
                                // this option id as a string and a one-element id list.
                                onVoteListenner.onVoted(position, String.valueOf(vote.getId()), String.valueOf(resourceBean.getId()), Arrays.asList(resourceBean.getId()));
                            } else {
                                int id = resource.get(votePos).getId();
                                // The cap blocks only new picks. With 4 options and 3 ids already
                                // chosen, tapping a fourth option shows the limit toast, while
                                // tapping a chosen option still clears it.
                                if ((resource.size() - 1 == mMulList.size()) && (!mMulList.contains(id))) {
                                    ToastUtils.showToast("最多选" + (resource.size() - 1) + "个");
                                } else {
                                    // The check flag is toggled on the bean itself, so the state
                                    // outlives this row. The bar and mMulList are then updated to
                                    // match the new flag.
                                    resourceBean.setCheck(!resourceBean.isCheck());
                                    boolean check = resourceBean.isCheck();
                                    if (check) {
                                        loading_progress.setProgress(100);
                                        mMulList.add(resource.get(votePos).getId());
                                    } else {
                                        // Removing through the iterator avoids a
                                        // ConcurrentModificationException while the list is being
                                        // scanned.
                                        for (Iterator<Integer> iterator = mMulList.iterator(); iterator.hasNext(); ) {
                                            Integer next = iterator.next();
                                            if (resource.get(votePos).getId() == next) {
                                                iterator.remove();
                                            }
                                        }
                                        loading_progress.setProgress(0);
                                    }
                                }
                            }
                        }
                    });
                }
                // In multiple-choice mode, the button submits the collected ids. For ids 5 and 9,
                // the string is "5,9," with a trailing comma. The live mMulList is passed along
                // too, so any later toggles on this bind also change the list the listener
                // received. With nothing chosen, a toast asks the user to pick first.
                tv_vote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mMulList.size() > 0) {
                            StringBuilder mResult = new StringBuilder();
                            for (int n = 0; n < mMulList.size(); n++) {
                                mResult.append(String.valueOf(mMulList.get(n)) + ",");
                            }

                            onVoteListenner.onVoted(position, String.valueOf(vote.getId()), mResult.toString(), mMulList);
                        } else {
                            ToastUtils.showToast("请先选择投票选项");
                        }
                    }
                });
            }

            // Header fields come directly from the item; the editor's cover image is loaded into
            // the avatar.
            tv_content.setText(dataBean.getContent());
            tvTime.setText(dataBean.getPush_time());
            Glide.with(mContext).load(dataBean.getEdit_cover()).into(userAvatar);
            tvUserName.setText(dataBean.getEdit_name());

            // Editor level "1" shows the manager drawable beside the name. Level "2" shows the
            // author badge and its drawable. Any other level clears the drawable and uses the main
            // text color. A null level throws into the outer catch.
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

            // Only the exact string "1" marks the item as pinned.
            if (dataBean.getIs_top().equals("1")) {
                imageTopTag.setVisibility(View.VISIBLE);
            } else {
                imageTopTag.setVisibility(View.GONE);
            }

            // The link card appears only when a link is present. Its button passes the link's
            // content type, content id and URL to CommonNavi.naviTo.
            if (link != null) {
                message_common.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(link.getCover()).into(image_adver);
                tv_title_adver.setText(link.getTitle());
                tv_content_adver.setText(link.getIntro());
                tv_to_go_adver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        CommonNavi.naviTo(link.getContent_type(), link.getContent_id(), link.getHttp_url());
                    }
                });
            } else {
                message_common.setVisibility(View.GONE);
            }

            // A long press on the content is forwarded with the bound position. The handler
            // returns false, so the long press is reported as not handled.
            tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onLongClickListener != null) {
                        onLongClickListener.onClick(v, position);
                    }
                    return false;
                }
            });

        } catch (Exception ex) {
            // Errors are only printed, so a failed bind is silent in the UI apart from the views
            // left unset.
            ex.printStackTrace();
        }
    }

    /**
     * The listener is stored in onLongClickListener, which the content long-press handler reads
     * when the press happens.
     */
    public void setOnClickLongListener(OnClickLongListener onClickLongListener) {
        this.onLongClickListener = onClickLongListener;
    }

    /**
     * This listener must be set before any poll option or the vote button is tapped, because the
     * handlers call it without checking for null.
     */
    public void setOnVoteListenner(OnVoteListenner onVoteListenner) {
        this.onVoteListenner = onVoteListenner;
    }

}
