/*
 * Renders one two-option vote message into a recycled list row: onBindData fills in the author
 * header, the vote titles, covers and poll counts, an optional link card, the bar widths and the
 * voted or not-voted state, then attaches click handlers. The constructor binds the annotated view
 * fields through ButterKnife. The three listener fields are filled by setters and read only when a
 * tap or long press happens, so they may be set after binding but must be in place before the user
 * interacts. Every step of onBindData runs inside one try block: an exception prints its stack
 * trace, and the views not yet reached keep whatever an earlier bind left in them.
 */
package com.minenix.book.module.message.view.viewHolder;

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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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
import com.minenix.book.widget.glide.GlideRoundTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class VoteSingleDetailViewHolder extends RecyclerView.ViewHolder {
    /**
     * Context used for Glide requests and for resolving colors and drawables; it comes from the
     * constructor, not from the item view.
     */
    private Context mContext;

    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.image_author_tag)
    ImageView imageAuthorTag;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.image_top_tag)
    ImageView imageTopTag;
    @BindView(R.id.tv_vote_title1)
    TextView tv_vote_title1;
    @BindView(R.id.tv_vote_title2)
    TextView tv_vote_title2;
    @BindView(R.id.tv_vote1)
    TextView tv_vote1;
    @BindView(R.id.tv_vote2)
    TextView tv_vote2;
    @BindView(R.id.image_vote1)
    ImageView image_vote1;
    @BindView(R.id.image_vote2)
    ImageView image_vote2;
    @BindView(R.id.line_voted)
    LinearLayout line_voted;
    @BindView(R.id.relative_red_check)
    RelativeLayout relative_red_check;
    @BindView(R.id.tv_red_check)
    TextView tv_red_check;
    @BindView(R.id.relative_blue_check)
    RelativeLayout relative_blue_check;
    @BindView(R.id.tv_blue_check)
    TextView tv_blue_check;
    @BindView(R.id.tv_join_number)
    TextView tv_join_number;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_check_one)
    TextView tv_check_one;
    @BindView(R.id.tv_check_two)
    TextView tv_check_two;
    @BindView(R.id.message_common)
    View message_common;
    //广告
    @BindView(R.id.image_adver)
    ImageView image_adver;
    @BindView(R.id.tv_title_adver)
    TextView tv_title_adver;
    @BindView(R.id.tv_content_adver)
    TextView tv_content_adver;
    @BindView(R.id.tv_to_go_adver)
    TextView tv_to_go_adver;
    @BindView(R.id.line_no)
    LinearLayout line_no;
    @BindView(R.id.line_bottom)
    LinearLayout line_bottom;
    /**
     * The listener fields are public and can be set directly or through the setters below; each is
     * read when the event happens, not at bind time.
     */
    public OnCompatParamsClickListener onCompatClickListener;
    public OnVoteListenner onVoteListenner;
    public OnClickLongListener onLongClickListener;

    public void setOnCompatClickListener(OnCompatParamsClickListener onCompatClickListener) {
        this.onCompatClickListener = onCompatClickListener;

    }

    /**
     * ButterKnife.bind finds the matching generated binding class and assigns every annotated
     * field from view, so it has to run before onBindData touches any of them.
     */
    public VoteSingleDetailViewHolder(View view, Context context) {
        super(view);
        this.mContext = context;
        ButterKnife.bind(this, view);
    }

    /**
     * The click and long-press handlers capture position, so they report the adapter position as
     * it was at bind time.
     */
    public void onBindData(MessageListVo.DataBean dataBean, int position) {
        try {
            MessageListVo.DataBean.LinkBean link = dataBean.getLink();//广告
            MessageListVo.DataBean.VoteBean vote = dataBean.getVote();//投票
            // line_bottom and the top tag are hidden on every bind, whatever the item holds.
            line_bottom.setVisibility(View.GONE);
            if (vote != null) {
                tv_vote_title2.setText(vote.getTitle());
                // Resources are read by fixed index: index 0 feeds the red side and the first
                // cover, and index 1 feeds the blue side and the second cover.
                tv_check_one.setText(vote.getResource().get(0).getIntro());
                tv_check_two.setText(vote.getResource().get(1).getIntro());
                Glide.with(mContext).load(vote.getResource().get(0).getCover()).transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5)).into(image_vote1);
                Glide.with(mContext).load(vote.getResource().get(1).getCover()).transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5)).into(image_vote2);
                tv_join_number.setText(vote.getTurnout() + "人参与");
                tv_red_check.setText(vote.getResource().get(0).getPoll());
                tv_blue_check.setText(vote.getResource().get(1).getPoll());
            }
            // An edit_level of "1" or "2" gives the name a right-hand badge and the accent color,
            // and only "2" also shows the author tag image. Any other value clears the badge and
            // restores the main text color, which matters because a recycled row may still carry
            // the previous item's styling.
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
            tv_vote_title1.setText(dataBean.getContent());
            tvTime.setText(dataBean.getPush_time());
            Glide.with(mContext).load(dataBean.getEdit_cover()).into(userAvatar);
            tvUserName.setText(dataBean.getEdit_name());
            imageTopTag.setVisibility(View.GONE);

            // Without a link the whole card is hidden. With one, the go label navigates using the
            // link captured here, and each bind replaces the earlier listener.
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
            // Returns false, so Android treats the long press as not consumed; the holder's
            // listener is looked up on each press and skipped when unset.
            tv_vote_title1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onLongClickListener != null) {
                        onLongClickListener.onClick(v, position);
                    }
                    return false;
                }
            });
            // end_at serves two roles: it is formatted as the end-time text, and any value of zero
            // or below marks the vote as closed.
            int state = vote.getEnd_at();
            tv_end_time.setText(DateUtils.getVotetime(vote.getEnd_at()));
            int is_vote = vote.getIs_vote();
            List<Integer> is_vote_resources = vote.getIs_vote_resources();
            String red = vote.getResource().get(0).getPoll();
            String blue = vote.getResource().get(1).getPoll();
            // the option with more votes gets the wider bar
            LinearLayout.LayoutParams paramesr = new LinearLayout.LayoutParams(0, -1, 7.0f);
            // Weight 7 against 3, with width 0 and MATCH_PARENT height, splits the row 70/30. For
            // polls "12" and "5", red gets 7 and blue gets 3; for "5" and "5", both get 7 and the
            // row splits evenly. Polls are parsed as integers, so a non-numeric poll ends the bind
            // in the catch block.
            LinearLayout.LayoutParams paramesb = new LinearLayout.LayoutParams(0, -1, 3.0f);
            if (Integer.parseInt(red) > Integer.parseInt(blue)) {
                relative_red_check.setLayoutParams(paramesr);
                relative_blue_check.setLayoutParams(paramesb);
            } else if (Integer.parseInt(red) == Integer.parseInt(blue)) {
                relative_red_check.setLayoutParams(paramesr);
                relative_blue_check.setLayoutParams(paramesr);
            } else {
                relative_red_check.setLayoutParams(paramesb);
                relative_blue_check.setLayoutParams(paramesr);
            }
            // Both check labels go through setDrawableNull before the branches below may mark one,
            // so a recycled row does not keep an earlier item's mark.
            DrawableUtils.setDrawableNull(mContext, R.mipmap.message_vote_red_check, tv_red_check);
            DrawableUtils.setDrawableNull(mContext, R.mipmap.message_vote_blue_check, tv_blue_check);
            // A closed vote always shows the result row, whether or not the user voted, and its
            // orange text overrides the formatted time set above.
            if (state <= 0) {
                line_no.setVisibility(View.GONE);
                line_voted.setVisibility(View.VISIBLE);
                tv_end_time.setTextColor(mContext.getResources().getColor(R.color.color_FFFF8204));
                tv_end_time.setText("投票已结束");
                // Marks only the first resource whose id is in is_vote_resources: index 0 puts the
                // red mark on the right of its label, and any later index puts the blue mark on
                // the left. With resource ids 11 and 12 and is_vote_resources [12], i reaches 1
                // and only the blue label is marked.
                for (int i = 0; i < vote.getResource().size(); i++) {
                    if (is_vote_resources.contains(vote.getResource().get(i).getId())) {
                        if (i == 0) {
                            DrawableUtils.setDrawableRight(mContext, R.mipmap.message_vote_red_check, tv_red_check);
                        } else {
                            DrawableUtils.setDrawableLeft(mContext, R.mipmap.message_vote_blue_check, tv_blue_check);
                        }
                        break;
                    }
                }
            } else {
                tv_end_time.setTextColor(mContext.getResources().getColor(R.color.color_ff909090));
                // While the vote is open, a nonzero is_vote shows the results using the same
                // marking loop; zero shows line_no and hides line_voted.
                if (is_vote != 0) {
                    line_no.setVisibility(View.GONE);
                    line_voted.setVisibility(View.VISIBLE);
                    for (int i = 0; i < vote.getResource().size(); i++) {
                        if (is_vote_resources.contains(vote.getResource().get(i).getId())) {
                            if (i == 0) {
                                DrawableUtils.setDrawableRight(mContext, R.mipmap.message_vote_red_check, tv_red_check);
                            } else {
                                DrawableUtils.setDrawableLeft(mContext, R.mipmap.message_vote_blue_check, tv_blue_check);
                            }
                            break;
                        }
                    }
                } else {
                    line_no.setVisibility(View.VISIBLE);
                    line_voted.setVisibility(View.GONE);
                }
            }
            // Each option tap passes the position, the vote id, the chosen resource id as a string
            // and a one-element list of that id. onVoteListenner is used without a null check, so
            // it must be set before the user taps.
            tv_vote1.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    onVoteListenner.onVoted(position, String.valueOf(vote.getId()), String.valueOf(vote.getResource().get(0).getId()), Arrays.asList(vote.getResource().get(0).getId()));
                }
            });
            tv_vote2.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    onVoteListenner.onVoted(position, String.valueOf(vote.getId()), String.valueOf(vote.getResource().get(1).getId()), Arrays.asList(vote.getResource().get(1).getId()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setOnVoteListenner(OnVoteListenner onVoteListenner) {
        this.onVoteListenner = onVoteListenner;
    }

    public void setOnClickLongListener(OnClickLongListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }
}
