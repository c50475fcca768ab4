/*
 * Fills one recycler row for a vote message: the poster's avatar, name, level badge, time and
 * text, an optional link card, and a vote block with one inflated option row per resource. Option
 * rows and the submit button share a list of selected option ids that is rebuilt on each bind. In
 * single-choice mode a row tap reports that one option straight to the vote listener. In
 * multi-choice mode, taps toggle ids in the shared list and the submit button reports them
 * together. The constructor binds the views before onBindData can run, and listeners set from
 * outside are read only when a tap or long press happens.
 */
package com.minenix.book.module.message.view.viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class VoteMultiViewHolder extends RecyclerView.ViewHolder {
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
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_vote_title)
    TextView tv_vote_title;
    @BindView(R.id.tv_join_number)
    TextView tv_join_number;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_vote)
    TextView tv_vote;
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
    @BindView(R.id.viewcontainer_item)
    LinearLayout viewcontainer_item;
    @BindView(R.id.line_bottom)
    LinearLayout line_bottom;
    /**
     * Context used for colors, drawables, Glide loads and the inflater that builds the option
     * rows.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Receives the row position, the vote id, the chosen option ids as a string and the same ids
     * as a list.
     */
    public OnVoteListenner onVoteListenner;
    public OnCompatParamsClickListener onCompatClickListener;
    public void setOnCompatClickListener(OnCompatParamsClickListener onCompatClickListener) {
        this.onCompatClickListener = onCompatClickListener;
    }
    /**
     * Binds the annotated fields against itemView, then derives the inflater from the given
     * context.
     */
    public VoteMultiViewHolder(View itemView,Context context) {
        super(itemView);
        mContext=context;
        ButterKnife.bind(this,itemView);
        mLayoutInflater=LayoutInflater.from(mContext);
    }

    /**
     * Every listener created here captures position and passes it back so callers know which row
     * acted; any exception is caught and printed, which leaves the row only partly filled.
     */
    public void onBindData(MessageListVo.DataBean dataBean, final int position) {
        try{
            final MessageListVo.DataBean.LinkBean link = dataBean.getLink();
            final MessageListVo.DataBean.VoteBean vote = dataBean.getVote();
            // The bottom line is hidden on every bind.
            line_bottom.setVisibility(View.GONE);
            //       vote  start        //
            if (null != vote) {
                final List<MessageListVo.DataBean.VoteBean.ResourceBean> resource = vote.getResource();
                final String mode=vote.getMode();
                // Mode "1" is single choice, and the submit button is hidden because a row tap
                // votes at once; any other mode caps picks at one less than the option count, e.g.
                // 4 options give a cap of 3.
                if(mode.equals("1")){
                    tv_vote_title.setText(vote.getTitle()+" （单选）");
                    tv_vote.setVisibility(View.GONE);
                }else{
                    tv_vote_title.setText(vote.getTitle()+"  （最多选"+(resource.size()-1)+"个）");
                    tv_vote.setVisibility(View.VISIBLE);
                }
                // Turnout is both the participant count shown and the denominator for every
                // option's bar.
                final int turnout=vote.getTurnout();
                tv_join_number.setText(turnout+"人参与");
                final int is_vote = vote.getIs_vote();
                final List<Integer> is_vote_resources = vote.getIs_vote_resources();
                final int endAt = vote.getEnd_at();
                tv_end_time.setText(DateUtils.getVotetime(endAt));
                // A positive end value counts as an open vote; a closed vote overwrites the
                // formatted end label with a fixed ended message.
                if (endAt > 0) {//投票未结束
                    tv_end_time.setTextColor(mContext.getResources().getColor(R.color.color_ff909090));
                    // 0 means this user has not voted yet, so the submit button is enabled with
                    // the blue background; otherwise it is hidden and disabled.
                    if (is_vote == 0) {//未投票
                        tv_vote.setText("投票");
                        tv_vote.setEnabled(true);
                        tv_vote.setBackground(mContext.getResources().getDrawable(R.drawable.message_blue_vote));
                    } else {//已投票
                        tv_vote.setVisibility(View.GONE);
                        tv_vote.setText("已投票");
                        tv_vote.setEnabled(false);
                        tv_vote.setBackground(mContext.getResources().getDrawable(R.drawable.message_gray_vote));
                    }
                } else {//投票结束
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
                // Holders are recycled, so option rows from an earlier message must be cleared
                // before new ones are added.
                viewcontainer_item.removeAllViews();
                // The background follows the enabled flag as it stands now; the closed-vote branch
                // above does not set that flag, so it keeps the value from an earlier bind.
                boolean enabled = tv_vote.isEnabled();
                if (enabled) {
                    tv_vote.setBackground(mContext.getResources().getDrawable(R.drawable.message_blue_vote));
                }else{
                    tv_vote.setBackground(mContext.getResources().getDrawable(R.drawable.message_gray_vote));
                }
                // Ids of the options checked in this bind; shared by the row listeners and the
                // submit button, and rebuilt from the beans' check flags on each bind.
                final List<Integer> mMulList=new ArrayList<>();
                for (int i = 0; i < resource.size(); i++) {
                    final MessageListVo.DataBean.VoteBean.ResourceBean resourceBean = resource.get(i);
                    // Inflated with attachToRoot false so the layout params come from the
                    // container, then added explicitly below.
                    View viewCourse = mLayoutInflater.inflate(R.layout.item_message_vote_check, viewcontainer_item, false);
                    final ProgressBar loading_progress = (ProgressBar) viewCourse.findViewById(R.id.loading_progress);
                    final TextView tv_title = (TextView) viewCourse.findViewById(R.id.tv_title);
                    final TextView tv_number = (TextView) viewCourse.findViewById(R.id.tv_number);
                    tv_title.setText(resourceBean.getIntro());
                    tv_number.setText(resourceBean.getPoll()+"人");
                    viewcontainer_item.addView(viewCourse);
                    // Poll arrives as a string; a non-numeric value throws, and the outer catch
                    // then stops the rest of the bind.
                    int poll = Integer.parseInt(resourceBean.getPoll());
                    if(turnout>0){
                        // Integer percent of turnout, e.g. poll 3 with turnout 8 gives 300 / 8 =
                        // 37; the turnout check avoids dividing by zero.
                        int progress = (poll* 100 ) / turnout;
                        loading_progress.setProgress(progress);
                    }else{
                        loading_progress.setProgress(0);
                    }
                    if (endAt > 0) {//投票未结束
                        // While the vote is open and unvoted, counts are hidden and the bar shows
                        // selection state instead: full when the bean is checked, empty otherwise.
                        // Checked ids are seeded into the shared list so choices survive a rebind.
                        if (is_vote == 0) {//未投票
                            viewCourse.setEnabled(true);
                            loading_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_vote_check_no));
                            tv_number.setVisibility(View.GONE);
                            boolean check = resourceBean.isCheck();
                            if(check){
                                loading_progress.setProgress(100);
                                mMulList.add(resourceBean.getId());
                            }else{
                                loading_progress.setProgress(0);
                            }
                        } else {//已投票
                            viewCourse.setEnabled(false);//是否可点击
                            // After voting, the options this user picked get a blue check icon and
                            // one bar drawable, and the rest get the other.
                            if(is_vote_resources.contains(resourceBean.getId())){
                                DrawableUtils.setDrawableRight(mContext,R.mipmap.message_vote_blue_check,tv_title);
                                loading_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_vote_check_no));
                            }else{
                                loading_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_vote_check_yes));
                            }
                        }
                    } else {//投票已经结束
                        // Closed votes grey out every option and disable its row.
                        viewCourse.setEnabled(false);
                        tv_title.setTextColor(mContext.getResources().getColor(R.color.color_ff909090));
                        tv_number.setTextColor(mContext.getResources().getColor(R.color.color_ff909090));
                        loading_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_vote_check_yes));
                    }
                    // Copies the loop index into a final local so the anonymous listener can read
                    // it.
                    final int votePos=i;
                    // Rows disabled above do not perform clicks through standard View touch
                    // handling, so this fires only for open, unvoted votes.
                    viewCourse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                               VdsAgent.onClick(this, v);
                               // Single choice reports just this option, as both string and
                               // one-item list, without touching local state.
                               if(mode.equals("1")){
                                   onVoteListenner.onVoted(position,String.valueOf(vote.getId()),String.valueOf(resourceBean.getId()),Arrays.asList(resourceBean.getId()));
                               }else{
                                   int id = resource.get(votePos).getId();
                                   // Adding a new id when the list already holds the cap shows a
                                   // toast, while removing an already chosen id is still allowed;
                                   // e.g. with 4 options and 3 picked, a fourth tap only shows the
                                   // toast.
                                   if(resource.size()-1==mMulList.size()&&!mMulList.contains(id)){
                                       ToastUtils.showToast("最多选" + (resource.size() - 1) + "个");
                                   }else{
                                       // The flag is stored on the bean, so the seeding step above
                                       // restores it on the next bind.
                                       resourceBean.setCheck(!resourceBean.isCheck());
                                       boolean check = resourceBean.isCheck();
                                       if(check){
                                           loading_progress.setProgress(100);
                                           mMulList.add(resource.get(votePos).getId());
                                       }else{
                                           // Removes every copy of this option's id, comparing the
                                           // unboxed value.
                                           Iterator<Integer> it = mMulList.iterator();
                                           while (it.hasNext()){
                                               Integer mulId = it.next();
                                               if(resource.get(votePos).getId()==mulId.intValue()){
                                                   it.remove();
                                               }
                                           }
                                           loading_progress.setProgress(0);
                                       }
                                   }
                               }
                        }
                    });
                }
                // Joins the chosen ids with a trailing comma, e.g. [5, 9] gives "5,9,", and passes
                // the list itself too; an empty list shows a toast asking for a choice first.
                tv_vote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                       VdsAgent.onClick(this, v);
                       if(mMulList.size()>0){
                           StringBuilder mResult=new StringBuilder();
                           for(int i=0;i<mMulList.size();i++){
                               mResult.append(mMulList.get(i)+",");
                           }
                           onVoteListenner.onVoted(position,String.valueOf(vote.getId()),mResult.toString(),mMulList);
                       }else{
                           ToastUtils.showToast("请先选择投票选项");
                       }
                    }
                });
            }
            //       vote  end        //
            tv_content.setText(dataBean.getContent());
            tvTime.setText(dataBean.getPush_time());
            Glide.with(mContext).load(dataBean.getEdit_cover()).into(userAvatar);
            tvUserName.setText(dataBean.getEdit_name());
            String edit_level = dataBean.getEdit_level();
            // Level "1" and "2" each get a badge icon and the highlight color, and only "2" also
            // shows the author tag; other levels clear the icon and use the main text color. A
            // null level throws into the catch.
            if (edit_level.equals("1")) {//经理标志
                imageAuthorTag.setVisibility(View.GONE);
                DrawableUtils.setDrawableRight(mContext, R.mipmap.comment_manager_tag, tvUserName);
                tvUserName.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
            } else if (edit_level.equals("2")) {//社长标志
                imageAuthorTag.setVisibility(View.VISIBLE);
                DrawableUtils.setDrawableRight(mContext, R.mipmap.comment_shezhang_tag, tvUserName);
                tvUserName.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
            } else {
                imageAuthorTag.setVisibility(View.GONE);
                DrawableUtils.setDrawableNull(mContext,R.mipmap.comment_shezhang_tag, tvUserName);
                tvUserName.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
            }
            // The top tag is hidden for every message of this type.
            imageTopTag.setVisibility(View.GONE);
            // The link card shows only when a link exists, and its button navigates using the
            // link's content type, id and URL.
            if (null != link) {//附加链接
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
            // A long press on the text forwards the view and position if a listener is set;
            // returning false leaves the event unconsumed.
            tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(onLongClickListener != null){
                        onLongClickListener.onClick(v,position);
                    }
                    return false;
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    public void setOnVoteListenner(OnVoteListenner onVoteListenner) {
        this.onVoteListenner=onVoteListenner;
    }
    /**
     * Null-checked before use, so rows work without a long-click handler.
     */
    public OnClickLongListener onLongClickListener;
    public void setOnClickLongListener(OnClickLongListener onClickListener) {
        this.onLongClickListener = onClickListener;
    }

}
