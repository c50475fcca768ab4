/*
 * Binds a message that carries a video to a list row. It sizes the cover frame by the video's
 * orientation, loads the cover, editor avatar, name, time and text, and shows or hides an optional
 * link card. The editor level picks the name badge and color. Taps on the link button and the play
 * icon navigate away, and a long press on the text goes to a listener the host sets through
 * setOnLongClickListener. The listener fields are read when the event fires, so setting them after
 * binding still works. ButterKnife fills the view fields in the constructor, before any bindData
 * call.
 */
package com.minenix.book.module.message.view.viewHolder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class VideoDetailViewholder extends RecyclerView.ViewHolder {
    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.image_author_tag)
    ImageView imageAuthorTag;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_lines)
    TextView tv_lines;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.image_top_tag)
    ImageView imageTopTag;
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

    @BindView(R.id.message_common)
    View message_common;

    @BindView(R.id.line_bottom)
    LinearLayout line_bottom;

    private Activity mContext;
    private LayoutInflater mLayoutInflater;

    public OnCompatParamsClickListener onCompatClickListener;

    public void setOnCompatClickListener(OnCompatParamsClickListener onCompatClickListener) {
        this.onCompatClickListener = onCompatClickListener;
    }

    public OnClickLongListener onLongClickListener;
    public void setOnLongClickListener(OnClickLongListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * The Activity supplies the screen width, the Glide context and the resources used in
     * bindData.
     */
    public VideoDetailViewholder(View itemView, Activity context) {
        super(itemView);
        this.mContext = context;
        ButterKnife.bind(this, itemView);
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * pos is fixed at bind time and is the position handed back through the long-press callback.
     */
    public void bindData(final MessageListVo.DataBean dataBean, final int pos) {
        try {
            final  MessageListVo.DataBean.VideoBean  video = dataBean.getVideo() ;
            // With no video nothing in the row is touched, so its views keep what they showed for
            // the previous item bound to this holder.
            if( video != null ){
                final  boolean   finalIsFull ;
                int screenWidth = DensityUtil.getScreenWidth(mContext);//获取屏幕宽度
                ViewGroup.LayoutParams params = image_back_video.getLayoutParams();
                int  height  = video.getCoded_height();
                int  width = video.getCoded_width() ;
                // Only a video wider than it is tall takes the wide frame. Square and tall videos
                // take the tall frame and set finalIsFull, which is later sent to the player.
                if( width> height ) {
                    // The height scales with screenWidth / 375. With 1080 the height is 820 and
                    // the width is 1020.
                    params.height = (screenWidth * 285 / 375);
                    params.width = (screenWidth-60 );
                    finalIsFull = false;
                } else{
                    // With a screen width of 1080, the tall frame is 1339 high and 993 wide.
                    params.height = (screenWidth * 465 / 375);
                    params.width = (screenWidth * 345 / 375);
                    finalIsFull = true;
                }
                image_back_video.setLayoutParams(params);
                Glide.with(mContext).load(video.getCover()).into(image_back_video);
                final MessageListVo.DataBean.LinkBean link = dataBean.getLink();
                // The link card is shown only when the message has a link. Its image and texts are
                // set only in this branch, so a hidden card keeps its old content.
                if( link != null ){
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
                // The same trimmed content fills both text views; tv_lines has its line limit
                // removed further down.
                tv_content.setText(dataBean.getContent().toString().trim());//消息的内容
                tv_lines.setText(dataBean.getContent().toString().trim());//消息的内容
                imageTopTag.setVisibility(View.GONE);
                line_bottom.setVisibility(View.GONE);
                String edit_level = dataBean.getEdit_level();
                // Level "1" hides the author tag and shows the manager badge, and level "2" shows
                // the author tag with the other badge; both use the highlight color. Any other
                // level clears the right drawable and uses the main text color. A null level
                // throws here and ends the bind through the catch below.
                if (edit_level.equals("1")) {//管理员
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

                // Resetting the limit on every bind shows the full text, however many lines it
                // has.
                tv_lines.setMaxLines(Integer.MAX_VALUE);

                tv_to_go_adver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        CommonNavi.naviTo(link.getContent_type(),link.getContent_id(),
                                link.getHttp_url());
                    }
                });

                // Returning false leaves the long press unconsumed, so the view's own handling
                // still runs after the host callback.
                tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if( onLongClickListener != null){
                            onLongClickListener.onClick(v,pos);
                        }
                        return false;
                    }
                });

                image_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // The player gets the free video URL and the orientation flag chosen
                        // above.
                        ARouter.getInstance().build("/sayxs/MessageVideoPlayActivity")
                                .withString("DOWN_PLAY_URL",video.getVid_free_url()).
                                        withBoolean("PLAY_FULL_STATE",finalIsFull).navigation();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
