/*
 * Binds one message-list item that carries a two-option vote: the poster's header, the vote
 * question with both options and their covers, a tally bar, up to the comments the item holds, and
 * an optional link card. The host creates the holder with a context and an inflated row, registers
 * its listeners, then calls bindData for each position. Clicks on praise, comment and
 * more-comments go out through OnCompatParamsClickListener with action codes 0, 1 and 2. Vote taps
 * go out through OnVoteListenner, and a long press on the question text goes out through
 * OnClickLongListener. Every call rebinds all dynamic state, because the holder is recycled across
 * rows.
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

/**
 * Holder for the two-option vote row; its view fields are filled by ButterKnife in the
 * constructor, so none of them may be used before that call.
 */
public class VoteMessageViewholder2 extends RecyclerView.ViewHolder{
    private Context mContext;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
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
    @BindView(R.id.linear_comment)
    LinearLayout linear_comment;
    @BindView(R.id.tv_join_number)
    TextView tv_join_number;
    @BindView(R.id.tv_red_check)
    TextView tv_red_check;
    @BindView(R.id.tv_blue_check)
    TextView tv_blue_check;

    @BindView(R.id.line_no)
    LinearLayout line_no;
    @BindView(R.id.line_voted)
    LinearLayout line_voted;

    @BindView(R.id.image_vote1)
    ImageView image_vote1;
    @BindView(R.id.image_vote2)
    ImageView image_vote2;
    @BindView(R.id.tv_vote1)
    TextView tv_vote1;
    @BindView(R.id.tv_vote2)
    TextView tv_vote2;

    @BindView(R.id.tv_vote_title1)
    TextView tv_vote_title1;
    @BindView(R.id.tv_vote_title2)
    TextView tv_vote_title2;
    @BindView(R.id.tv_check_one)
    TextView tv_check_one;
    @BindView(R.id.tv_check_two)
    TextView tv_check_two;

    @BindView(R.id.relative_red_check)
    RelativeLayout relative_red_check;
    @BindView(R.id.relative_blue_check)
    RelativeLayout relative_blue_check;

    @BindView(R.id.tv_prise)
    TextView tv_prise;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_more_comment)
    TextView tv_more_comment;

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

    /**
     * Built once per holder from mContext and reused to inflate every comment row in bindData.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Receives vote taps with the adapter position, the vote id, the chosen resource id and a
     * one-element list of that id.
     */
    public OnVoteListenner onVoteListenner;

    /**
     * Receives praise, comment and more-comments taps; the third argument of onClick tells them
     * apart as 0, 1 or 2.
     */
    public OnCompatParamsClickListener onCompatClickListener;

    /**
     * May be set before or after bindData, because the click handlers read the field at click time
     * and skip the call while it is null.
     */
    public void setOnCompatClickListener(OnCompatParamsClickListener onCompatClickListener) {
        this.onCompatClickListener = onCompatClickListener;
    }

    /**
     * 长按
     */
    public OnClickLongListener onLongClickListener;

    /**
     * Read at long-press time, so it may be replaced between binds.
     */
    public void setOnClickLongListener(OnClickLongListener onClickLongListener) {
        this.onLongClickListener = onClickLongListener;
    }
    public VoteMessageViewholder2(Context context, View itemView) {
        super(itemView);
        mContext = context;
        ButterKnife.bind(this, itemView);
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Rebinds every part of the row from dataBean in a fixed order: vote texts, poster badge,
     * action listeners, praise state, comments, header, link card, then vote state and tally. The
     * listeners capture position as final, and they are reassigned on each bind, so a recycled
     * holder always reports its current row.
     */
    public void bindData(MessageListVo.DataBean dataBean, final int position) {
        // Any exception thrown below ends binding at that point and is only printed, so views
        // after the failing step keep whatever the previous row left in them.
        try {
            final MessageListVo.DataBean.LinkBean link = dataBean.getLink();
            final MessageListVo.DataBean.VoteBean vote = dataBean.getVote();
            // The resource list is read by index 0 and 1 throughout this method, so a vote needs
            // at least two options; index 0 is the red, left option and index 1 the blue, right
            // one.
            if (vote!= null) {
                tv_vote_title2.setText(vote.getTitle());
                tv_check_one.setText(vote.getResource().get(0).getIntro());
                tv_check_two.setText(vote.getResource().get(1).getIntro());
                Glide.with(mContext).load(vote.getResource().get(0).getCover())
                        .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext,5)).into(image_vote1);
                Glide.with(mContext).load(vote.getResource().get(1).getCover())
                        .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext,5)).into(image_vote2);
                // Turnout and the two poll counts are shown as received; the poll strings are
                // parsed again further down to size the tally bar.
                tv_join_number.setText(vote.getTurnout()+"人参与");
                tv_red_check.setText(vote.getResource().get(0).getPoll());
                tv_blue_check.setText(vote.getResource().get(1).getPoll());
            }


            // Poster badge: "1" hides the author tag, draws the manager icon right of the name and
            // tints it; "2" shows the author tag with the president icon. Any other value clears
            // the drawable and restores the main text color, which undoes a badge left by a
            // recycled row.
            String edit_level = dataBean.getEdit_level();
            if(edit_level.equals("1")){//管理员
                imageAuthorTag.setVisibility(View.GONE);
                DrawableUtils.setDrawableRight(mContext,R.mipmap.comment_manager_tag,tvUserName);
                tvUserName.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
            }else if(edit_level.equals("2")){//社长
                imageAuthorTag.setVisibility(View.VISIBLE);
                DrawableUtils.setDrawableRight(mContext,R.mipmap.comment_shezhang_tag,tvUserName);
                tvUserName.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
            }else{
                imageAuthorTag.setVisibility(View.GONE);
                DrawableUtils.setDrawableNull(mContext,R.mipmap.comment_shezhang_tag,tvUserName);
                tvUserName.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
            }

            // Each of the three action views reports its own code to onCompatClickListener (praise
            // 0, comment 1, more comments 2) after the click is passed to VdsAgent.
            tv_prise.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (onCompatClickListener != null)
                        onCompatClickListener.onClick(view, position, 0);
                }
            });
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (onCompatClickListener != null)
                        onCompatClickListener.onClick(view, position, 1);
                }
            });
            tv_more_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (onCompatClickListener != null)
                        onCompatClickListener.onClick(view, position, 2);
                }
            });
            tv_comment.setText(dataBean.getComment_total_show());
            // is_praise 0 selects the message_prise_true icon with the main text color; any other
            // value selects message_prise_false with the highlight color. The count text is the
            // same in both branches.
            if(dataBean.getIs_praise() == 0){
                DrawableUtils.setDrawableLeft(mContext,R.mipmap.message_prise_true,tv_prise);
                tv_prise.setText(dataBean.getPraise_show());
                tv_prise.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
            }else{
                DrawableUtils.setDrawableLeft(mContext,R.mipmap.message_prise_false,tv_prise);
                tv_prise.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
                tv_prise.setText(dataBean.getPraise_show());
            }

            List<MessageListVo.DataBean.CommentBean> comment = dataBean.getComment();


            // The server sends the total as a string; it must be a plain integer or parseInt
            // throws. For example, "5" shows the more-comments link and "3" hides it, since only
            // totals above 3 show it.
            String comment_total = dataBean.getComment_total();
            int i = Integer.parseInt(comment_total);
            if(i > 3){
                tv_more_comment.setVisibility(View.VISIBLE);
            }else{
                tv_more_comment.setVisibility(View.GONE);
            }

            // Clears rows added by an earlier bind of this recycled holder; without it, comments
            // from previous items would pile up under this one.
            linear_comment.removeAllViews();
            // One row is inflated per entry in getComment(), so the list shown is exactly what the
            // server sent, independent of comment_total.
            for (int i1 = 0; i1 < comment.size(); i1++) {
                final MessageListVo.DataBean.CommentBean commentBean = comment.get(i1);
                //加载数据
                View viewCourse = mLayoutInflater.inflate(R.layout.item_message_comment, linear_comment, false);
                RelativeLayout relative_author = (RelativeLayout)viewCourse.findViewById(R.id.relative_author);
                CircleImageView civ_avatar = (CircleImageView) viewCourse.findViewById(R.id.civ_avatar);
                ImageView image_author_tag = (ImageView)viewCourse.findViewById(R.id.image_author_tag);
                RelativeLayout relative_life_vip = (RelativeLayout)viewCourse.findViewById(R.id.relative_life_vip);
                CircleImageView civ_avatar_vip = (CircleImageView) viewCourse.findViewById(R.id.civ_avatar_vip);
                ImageView image_vip_tag = (ImageView)viewCourse.findViewById(R.id.image_vip_tag);
                TextView tv_name = (TextView)viewCourse.findViewById(R.id.tv_name);
                ImageView image_user_tag = (ImageView)viewCourse.findViewById(R.id.image_user_tag);
                ImageView image_islife = (ImageView)viewCourse.findViewById(R.id.image_islife);
                ImageView image_manage_tag = (ImageView)viewCourse.findViewById(R.id.image_manage_tag);
                TextView tv_comment_time = (TextView)viewCourse.findViewById(R.id.tv_comment_time);
                TextView tv_main_content = (TextView)viewCourse.findViewById(R.id.tv_main_content);
                LinearLayout linear_manager_reply =(LinearLayout)viewCourse.findViewById(R.id.linear_manager_reply);
                TextView tv_manager_name = (TextView)viewCourse.findViewById(R.id.tv_manager_name);
                TextView tv_manager_time =(TextView)viewCourse.findViewById(R.id.tv_manager_time);
                TextView tv_manager_reply =(TextView)viewCourse.findViewById(R.id.tv_manager_reply);
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added explicitly before its fields are filled.
                linear_comment.addView(viewCourse);
                //添加数据
                String is_life_vip = commentBean.getIs_life_vip();
                String level = commentBean.getLevel();
                List<MessageListVo.DataBean.CommentBean.ChildrenBean> children = commentBean.getChildren();
                tv_name.setText(commentBean.getNick_name());
                tv_comment_time.setText(commentBean.getCreated_at());
                tv_main_content.setText(commentBean.getContent());
                // Only the first child reply is shown, prefixed with the reply label; with no
                // children the reply block is hidden.
                if(children != null && children.size() > 0){
                    linear_manager_reply.setVisibility(View.VISIBLE);
                    tv_manager_name.setText(children.get(0).getNick_name());
                    tv_manager_time.setText(children.get(0).getCreated_at());
                    tv_manager_reply.setText("回复："+children.get(0).getContent());
                }else{
                    linear_manager_reply.setVisibility(View.GONE);
                }
                // Comment author badge by level: "1" (manager) uses the VIP-style avatar frame
                // with the manager tag, "2" (president) uses the normal avatar with the user tag,
                // and every other level falls through to the life-member check below.
                if(level.equals("1")) {//管理员
                    relative_author.setVisibility(View.GONE);
                    image_user_tag.setVisibility(View.GONE);
                    image_islife.setVisibility(View.GONE);
                    image_manage_tag.setVisibility(View.VISIBLE);
                    relative_life_vip.setVisibility(View.VISIBLE);
                    image_vip_tag.setVisibility(View.GONE);
                    //加载头像
                    Glide.with(mContext).load(commentBean.getAvatar()).into(civ_avatar_vip);
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));

                }else if (level.equals("2")) {//社长
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
                    relative_author.setVisibility(View.VISIBLE);
                    image_user_tag.setVisibility(View.VISIBLE);
                    image_islife.setVisibility(View.GONE);
                    image_manage_tag.setVisibility(View.GONE);
                    relative_life_vip.setVisibility(View.GONE);
                    image_vip_tag.setVisibility(View.GONE);
                    Glide.with(mContext).load(commentBean.getAvatar()).into(civ_avatar);
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
                }else{
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
                    // A life member gets the VIP avatar frame plus the life icon. Otherwise the
                    // plain avatar is shown and every tag in the row is hidden.
                    if(is_life_vip.equals("1")){//终身会员
                        relative_author.setVisibility(View.GONE);
                        image_user_tag.setVisibility(View.GONE);
                        image_manage_tag.setVisibility(View.GONE);
                        relative_life_vip.setVisibility(View.VISIBLE);
                        image_islife.setVisibility(View.VISIBLE);
                        //加载头像
                        Glide.with(mContext).load(commentBean.getAvatar()).into(civ_avatar_vip);
                    }else{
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
            tv_vote_title1.setText(dataBean.getContent());
            tvTime.setText(dataBean.getPush_time());
            Glide.with(mContext).load(dataBean.getEdit_cover()).into(userAvatar);
            tvUserName.setText(dataBean.getEdit_name());
            // Any value other than "1" hides the pinned tag, which resets a tag shown for an
            // earlier row.
            if(dataBean.getIs_top().equals("1")){
                imageTopTag.setVisibility(View.VISIBLE);
            }else{
                imageTopTag.setVisibility(View.GONE);
            }
            // The link card is shown only when a link exists. Its go button passes the link's
            // content type, content id and URL to CommonNavi.naviTo when tapped.
            if(link != null ){
                message_common.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(link.getCover()).into(image_adver);
                tv_title_adver.setText(link.getTitle());
                tv_content_adver.setText(link.getIntro());
                tv_to_go_adver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        CommonNavi.naviTo(link.getContent_type(),link.getContent_id(),link.getHttp_url());
                    }
                });
            }else{
                message_common.setVisibility(View.GONE);
            }

            // end_at is used as the state: a value above 0 means voting is still open, and 0 or
            // below means it has closed.
            int state = vote.getEnd_at(); //>0 投票进行中 <=0 结束

            // This is set for every vote, and the closed branch below overwrites it with the ended
            // label.
            tv_end_time.setText(DateUtils.getVotetime(vote.getEnd_at()));

            // is_vote is 0 when the user has not voted and 1 when they have; is_vote_resources
            // holds the resource ids the user picked.
            int is_vote = vote.getIs_vote(); //本人是否已投票  0 未投 1已投
            List<Integer> is_vote_resources = vote.getIs_vote_resources(); //本人投了哪一个
            String poll1 = vote.getResource().get(0).getPoll(); //第一个票数 //红色票数 left
            String poll2 = vote.getResource().get(1).getPoll(); //第二个票数 //蓝色票数 right

            // Tally widths come from layout weights with zero width: the option with more votes
            // gets weight 7 and the other 3. For example, polls "12" and "5" give red 7 and blue
            // 3, so red fills 70% of the row. A tie gives both weight 7, an even split.
            LinearLayout.LayoutParams wParam1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,7);
            LinearLayout.LayoutParams wParam2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,3);
            //根据票数区分占比
            if(Integer.parseInt(poll1)>Integer.parseInt(poll2)){
                relative_red_check.setLayoutParams(wParam1);
                relative_blue_check.setLayoutParams(wParam2);
            }else if(Integer.parseInt(poll1) ==Integer.parseInt(poll2)){
                relative_red_check.setLayoutParams(wParam1);
                relative_blue_check.setLayoutParams(wParam1);
            }else {
                relative_red_check.setLayoutParams(wParam2);
                relative_blue_check.setLayoutParams(wParam1);
            }
            // Both check marks are cleared before any branch can set one, so a mark left by a
            // recycled row never shows on this one.
            DrawableUtils.setDrawableNull(mContext,R.mipmap.message_vote_red_check,tv_red_check);
            DrawableUtils.setDrawableNull(mContext,R.mipmap.message_vote_blue_check,tv_blue_check);


            // A closed vote always shows the results panel and hides the vote buttons, even if the
            // user never voted. In that case no resource id matches and no check mark is drawn.
            if(state<=0) { //投票结束
                line_no.setVisibility(View.GONE);
                line_voted.setVisibility(View.VISIBLE);
                tv_end_time.setTextColor(mContext.getResources().getColor(R.color.color_FFFF8204));
                // Replaces the remaining-time text set above, and the text color switches to the
                // closed color.
                tv_end_time.setText("投票已结束");

                //某个也未投直接过

                for(int i1  = 0  ; i1<vote.getResource().size();i1++){
                    /** 判断投票资源id 是否在我的投票数组中，
                     * 在就给对应的一项打钩
                     */
                    if(is_vote_resources.contains(vote.getResource().get(i1).getId())){  //肯定投了，直接判断是哪个投了
                        // The first option, found in the user's picks, draws the red mark on the
                        // right of the red count; the second draws the blue mark on the left of
                        // the blue count. The loop breaks after the first match, so at most one
                        // mark is drawn.
                        if(i1 == 0){
                            DrawableUtils.setDrawableRight(mContext,R.mipmap.message_vote_red_check,tv_red_check);//打钩红色
                        }else{
                            DrawableUtils.setDrawableLeft(mContext,R.mipmap.message_vote_blue_check,tv_blue_check);//打钩蓝色
                        }
                    break;
                    }
                }

            }else{//投票进行中
                tv_end_time.setTextColor(mContext.getResources().getColor(R.color.color_ff909090));
                // While voting is open, a user who has voted sees the results panel with the same
                // single check mark as in the closed case. A user who has not voted sees the vote
                // buttons instead.
                if(is_vote != 0 ){ //0 未投 1已投
                    //有投，宣布结果
                    line_no.setVisibility(View.GONE);
                    line_voted.setVisibility(View.VISIBLE);
                    for(int i2  = 0  ; i2<vote.getResource().size();i2++){

                        if(is_vote_resources.contains(vote.getResource().get(i2).getId())){  //肯定投了，直接判断是哪个投了
                            if(i2 == 0){
                                DrawableUtils.setDrawableRight(mContext,R.mipmap.message_vote_red_check,tv_red_check);//打钩红色
                            }else{
                                DrawableUtils.setDrawableLeft(mContext,R.mipmap.message_vote_blue_check,tv_blue_check);//打钩蓝色
                            }
                            break;
                        }
                    }

                }else{
                    //未投票，显示投票按钮
                    line_no.setVisibility(View.VISIBLE);
                    // The results panel stays hidden until the user votes, so the tallies set at
                    // the top are not visible yet.
                    line_voted.setVisibility(View.GONE);
                }
            }


            // The vote buttons send the vote id and the tapped option's resource id, both as
            // strings, and the same id wrapped as a one-element list. The first button sends
            // option 0 and the second sends option 1.
            tv_vote1.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    onVoteListenner.onVoted(position ,String.valueOf(vote.getId()),String.valueOf(vote.getResource().get(0).getId()),
                            Arrays.asList(vote.getResource().get(0).getId()));
                }
            });

            tv_vote2.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    onVoteListenner.onVoted(position,String.valueOf(vote.getId()),String.valueOf(vote.getResource().get(1).getId()),
                            Arrays.asList(vote.getResource().get(1).getId()));
                }
            });


            // A long press on the question text forwards the view and position to
            // onLongClickListener when one is set.
            tv_vote_title1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (onLongClickListener != null)
                        onLongClickListener.onClick(view, position);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        } catch (Exception e) {
            // Exceptions are only printed; the row stays partly bound and nothing is passed to the
            // listeners.
            e.printStackTrace();
        }
    }


    /**
     * Read at tap time by the vote buttons, so it should be set before the user can tap a vote
     * option.
     */
    public void setOnVoteListenner(OnVoteListenner onVoteListenner) {
        this.onVoteListenner = onVoteListenner;
    }
}
