/*
 * Fills one message row of a RecyclerView from a MessageListVo.DataBean. The row shows the author
 * header, the post text with a fold toggle, an optional link card, like and comment counters,
 * inline comment rows, and either an image grid or a single image sized to its shape. The
 * constructor wires the bound views once, and then bindData runs on every bind and replaces all
 * listeners and child views. Clicks go out through the two listener fields, which are read at
 * click time, so they can be set before or after bindData. mSizeSubscription is the one piece of
 * state carried between binds: a pending background size lookup for the single image.
 */
package com.minenix.book.module.message.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.common.CommonNavi;
import com.minenix.book.entity.MessageListVo;
import com.minenix.book.impl.OnClickLongListener;
import com.minenix.book.impl.OnCompatParamsClickListener;
import com.minenix.book.module.message.view.AssImgPreviewActivity;
import com.minenix.book.util.DensityUtil;
import com.minenix.book.util.DrawableUtils;
import com.minenix.book.util.ImageCustomUtils;
import com.minenix.book.widget.gridview.ImageInfo;
import com.minenix.book.widget.recyclerview.ScrollGridViewManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One holder is reused across many items, so bindData must reset every view it touches rather than
 * assume defaults from the layout.
 */
public class ImageMessageViewHolder extends RecyclerView.ViewHolder {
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
    @BindView(R.id.image_single)
    ImageView image_single;
    @BindView(R.id.tv_dongtu)
    TextView tv_dongtu;
    /**
     * Used for Glide, resources, inflation and starting the preview screen; the image click casts
     * it to Activity, so it must be an Activity for that click to work.
     */
    private Context mContext;
    /**
     * Inflates the comment rows added to linear_comment on each bind.
     */
    private LayoutInflater mLayoutInflater;
    @BindView(R.id.relative_image)
    RelativeLayout relative_image;
    @BindView(R.id.recyclerview_image)
    RecyclerView recyclerview_image;
    @BindView(R.id.message_common)
    View message_common;
    /**
     * Receives (view, position, code) where code 0 is the like counter, 1 the comment counter and
     * 2 the more-comments label.
     */
    public OnCompatParamsClickListener onCompatClickListener;
    /**
     * Receives (view, position) when the post text is long-pressed.
     */
    public OnClickLongListener onLongClickListener;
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
     * Pending image-size lookup from the latest bind that had exactly one image; null when none is
     * pending.
     */
    private Subscription mSizeSubscription;

    public void setOnCompatClickListener(OnCompatParamsClickListener onCompatClickListener) {
        this.onCompatClickListener = onCompatClickListener;
    }

    public void setOnClickLongListener(OnClickLongListener onClickLongListener) {
        this.onLongClickListener = onClickLongListener;
    }

    public ImageMessageViewHolder(Context context, final View itemView) {
        super(itemView);
        this.mContext = context;
        ButterKnife.bind(this, itemView);
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * pos is captured by the listeners created here, so clicks report the position from the latest
     * bind, not the adapter's current one.
     */
    public void bindData(MessageListVo.DataBean dataBean, final int pos) {
        // This runs before the try block and regardless of the new item's image count, so binding
        // an item with zero or several images also drops an earlier single-image lookup.
        if (mSizeSubscription != null) {
            mSizeSubscription.unsubscribe();
            mSizeSubscription = null;
        }
        try {
            // The link card is shown only when the item has a link; the go button's listener below
            // reads this same link.
            final MessageListVo.DataBean.LinkBean link = dataBean.getLink();
            if (link != null) {
                message_common.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(link.getCover()).into(image_adver);
                tv_title_adver.setText(link.getTitle());
                tv_content_adver.setText(link.getIntro());
            } else {
                message_common.setVisibility(View.GONE);
            }
            final List<MessageListVo.DataBean.ImageBean> image = dataBean.getImage();
            Glide.with(mContext).load(dataBean.getEdit_cover()).into(userAvatar);
            tvUserName.setText(dataBean.getEdit_name());
            tvTime.setText(dataBean.getPush_time());
            // tv_content is clamped to 6 lines and the label reset on every bind, so an expanded
            // state from a previous item never carries over. tv_lines gets the same text so its
            // line count can be measured separately from the clamped view.
            tv_content.setText(dataBean.getContent().toString().trim());
            tv_content.setMaxLines(6);
            tv_tag.setText("全文");
            tv_lines.setText(dataBean.getContent().toString().trim());
            String edit_level = dataBean.getEdit_level();
            // Only the exact string "1" pins the item; any other value hides the tag.
            if (dataBean.getIs_top().equals("1")) {//置顶
                imageTopTag.setVisibility(View.VISIBLE);
            } else {
                imageTopTag.setVisibility(View.GONE);
            }
            // Levels "1" and "2" both use the highlight name color and differ only in the
            // right-hand badge and the extra author tag. Any other value clears the badge and
            // restores the main text color, which undoes either styling left by a previous item.
            if (edit_level.equals("1")) {//管理员
                imageAuthorTag.setVisibility(View.GONE);
                DrawableUtils.setDrawableRight(mContext, R.mipmap.comment_manager_tag, tvUserName);
                tvUserName.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
            } else if (edit_level.equals("2")) {//社长
                imageAuthorTag.setVisibility(View.VISIBLE);
                DrawableUtils.setDrawableRight(mContext, R.mipmap.comment_shezhang_tag, tvUserName);
                tvUserName.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
            } else {
                imageAuthorTag.setVisibility(View.GONE);
                DrawableUtils.setDrawableNull(mContext, R.mipmap.comment_shezhang_tag, tvUserName);
                tvUserName.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
            }
            tv_comment.setText(dataBean.getComment_total_show());
            // is_praise 0 maps to the message_prise_true icon with main color; any other value
            // maps to message_prise_false with highlight color. The count text is the same in both
            // branches.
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
            // A new listener replaces the old one on each bind, so only the latest pos is
            // reported.
            tv_prise.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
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
            final List<MessageListVo.DataBean.CommentBean> comment = dataBean.getComment();
            // comment_total is a string; for example "5" shows the more-comments label and "3"
            // hides it. A non-numeric value throws, and the catch block at the end of this method
            // skips everything after this point.
            int parseInt = Integer.parseInt(dataBean.getComment_total());
            if (parseInt > 3) {
                tv_more_comment.setVisibility(View.VISIBLE);
            } else {
                tv_more_comment.setVisibility(View.GONE);
            }
            linear_comment.removeAllViews();//防止布局复用的问题（避免View的重复绘制）
            // One row is inflated per entry in the comment list, independent of comment_total. For
            // example, a total of "12" with 3 entries gives 3 rows plus the more-comments label.
            for (int i = 0; i < comment.size(); i++) {
                MessageListVo.DataBean.CommentBean commentBean = comment.get(i);
                // attachToRoot is false so the row gets linear_comment's layout params; it is
                // added explicitly a few lines below.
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
                final String is_life_vip = commentBean.getIs_life_vip();
                String level = commentBean.getLevel();
                List<MessageListVo.DataBean.CommentBean.ChildrenBean> children = commentBean.getChildren();
                tv_name.setText(commentBean.getNick_name());
                tv_comment_time.setText(commentBean.getCreated_at());
                tv_main_content.setText(commentBean.getContent());
                // Only the first child reply is shown, prefixed with "回复："; additional children
                // are ignored.
                if (children != null && children.size() > 0) {
                    linear_manager_reply.setVisibility(View.VISIBLE);
                    tv_manager_name.setText(children.get(0).getNick_name());
                    tv_manager_time.setText(children.get(0).getCreated_at());
                    tv_manager_reply.setText("回复：" + children.get(0).getContent());
                } else {
                    linear_manager_reply.setVisibility(View.GONE);
                }
                // The avatar goes into civ_avatar_vip inside relative_life_vip, or into civ_avatar
                // inside relative_author, depending on the branch. Whichever container is made
                // visible decides which avatar the user sees.
                if (level.equals("1")) {//管理员
                    relative_author.setVisibility(View.GONE);
                    image_user_tag.setVisibility(View.GONE);
                    image_islife.setVisibility(View.GONE);
                    image_manage_tag.setVisibility(View.VISIBLE);
                    relative_life_vip.setVisibility(View.VISIBLE);
                    image_vip_tag.setVisibility(View.GONE);
                    Glide.with(mContext).load(commentBean.getAvatar()).into(civ_avatar_vip);
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
                } else if (level.equals("2")) {//作者
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
                    relative_author.setVisibility(View.VISIBLE);
                    image_user_tag.setVisibility(View.VISIBLE);
                    image_islife.setVisibility(View.GONE);
                    image_manage_tag.setVisibility(View.GONE);
                    relative_life_vip.setVisibility(View.GONE);
                    image_vip_tag.setVisibility(View.GONE);
                    Glide.with(mContext).load(commentBean.getAvatar()).into(civ_avatar);
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
                } else {//普通用户、普通会员、终身会员
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
                    // Within the ordinary branch, only "1" selects the life-member layout; any
                    // other value, including an empty string, falls to the plain layout.
                    if (is_life_vip.equals("1")) {//终身会员
                        relative_author.setVisibility(View.GONE);
                        image_user_tag.setVisibility(View.GONE);
                        image_manage_tag.setVisibility(View.GONE);
                        relative_life_vip.setVisibility(View.VISIBLE);
                        image_islife.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(commentBean.getAvatar()).into(civ_avatar_vip);
                    } else {//普通用户 普通会员
                        relative_author.setVisibility(View.VISIBLE);
                        image_user_tag.setVisibility(View.GONE);
                        image_islife.setVisibility(View.GONE);
                        image_manage_tag.setVisibility(View.GONE);
                        relative_life_vip.setVisibility(View.GONE);
                        image_vip_tag.setVisibility(View.GONE);
                        image_author_tag.setVisibility(View.GONE);
                        Glide.with(mContext).load(commentBean.getAvatar()).into(civ_avatar);
                    }
                }
            }


            // getLineCount is only meaningful after tv_lines has been laid out, so the check is
            // posted to run after layout. A text that wraps to 7 lines shows the toggle label, and
            // one of 6 lines hides it.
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
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // More than 6 lines folds the text to 6. Otherwise it expands to at most 50
                    // lines. Each bind resets the text to 6 lines and the label to "全文".
                    if (tv_content.getLineCount() > 6) {
                        tv_content.setMaxLines(6);
                        tv_tag.setText("全文");
                    } else {
                        tv_content.setMaxLines(50);
                        tv_tag.setText("收起");
                    }
                }
            });

            // Each ImageBean becomes an ImageInfo with cover as the big image, img_url as the
            // thumbnail and the message id. An empty list leads to the no-image branch below.
            final List<ImageInfo> imageInfos = new ArrayList<>();
            for (MessageListVo.DataBean.ImageBean url : image) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl(url.getCover());
                imageInfo.setThumbnailUrl(url.getImg_url());
                imageInfos.add(imageInfo);
                imageInfo.setId(dataBean.getId());
            }
            // More than one image uses the 3-column grid, and the single-image container and gif
            // label are hidden.
            if (imageInfos.size() > 1) {
                recyclerview_image.setVisibility(View.VISIBLE);
                relative_image.setVisibility(View.GONE);
                tv_dongtu.setVisibility(View.GONE);
                // With exactly 4 images, an empty ImageInfo is inserted at index 2, making 5
                // items. In 3 columns, the first row then holds images 0 and 1 plus the empty
                // item, and the second row holds images 2 and 3.
                if (imageInfos.size() == 4) {
                    imageInfos.add(2, new ImageInfo());
                }
                // A new adapter and layout manager are created on each bind, so the grid never
                // shows a previous item's images.
                MessageImageAdapter messageImageAdapter = new MessageImageAdapter(mContext, imageInfos);
                ScrollGridViewManager layoutManager = new ScrollGridViewManager(mContext, 3);
                layoutManager.setmCanVerticalScroll(false);
                recyclerview_image.setLayoutManager(layoutManager);
                recyclerview_image.setAdapter(messageImageAdapter);
            } else if (imageInfos.size() == 0) {
                relative_image.setVisibility(View.GONE);
                recyclerview_image.setVisibility(View.GONE);
            } else {
                relative_image.setVisibility(View.VISIBLE);
                recyclerview_image.setVisibility(View.GONE);
                // The check matches "gif" anywhere in the thumbnail URL and is case-sensitive.
                if (imageInfos.get(0).getThumbnailUrl().contains("gif")) {
                    tv_dongtu.setVisibility(View.VISIBLE);
                } else {
                    tv_dongtu.setVisibility(View.GONE);
                }

                // The size lookup runs on an IO thread, and its result is applied on the main
                // thread. If the lookup throws, the error is delivered and the image is loaded
                // without resizing relative_image. The subscription is cancelled when the holder
                // is bound again, so a late result does not apply to a rebound holder.
                mSizeSubscription = Observable.create(new Observable.OnSubscribe<int[]>() {
                    @Override
                    public void call(Subscriber<? super int[]> subscriber) {
                        try {
                            // getImgWH is given the thumbnail URL and runs on the IO scheduler.
                            // Its result is read as index 0 against index 1 to pick the shape.
                            int[] widthAndHeight = ImageCustomUtils.getImgWH(imageInfos.get(0).getThumbnailUrl());
                            subscriber.onNext(widthAndHeight);
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<int[]>() {
                            // The source only ever calls onNext or onError, so this callback does
                            // nothing.
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Glide.with(mContext).load(imageInfos.get(0).getThumbnailUrl()).into(image_single);
                            }

                            @Override
                            public void onNext(int[] widthAndHeight) {
                                int screenWidth = DensityUtil.getScreenWidth(mContext);
                                // The new params start from relative_image's current ones, then
                                // set a 14-pixel left margin; setMargins takes raw pixels.
                                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(relative_image.getLayoutParams());
                                margin.setMargins(14, 0, 0, 0);
                                // sizes are scaled from a 375-wide design
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
                                // For example, on a 1080-pixel-wide screen with integer division:
                                // landscape gives 1013 x 754, square gives 993 x 993, and portrait
                                // gives 993 x 1339. Multiplying before dividing keeps precision.
                                if (widthAndHeight[0] > widthAndHeight[1]) {//横向
                                    layoutParams.height = screenWidth * 262 / 375;
                                    layoutParams.width = screenWidth * 352 / 375;
                                } else if (widthAndHeight[0] == widthAndHeight[1]) {//正方形
                                    layoutParams.height = screenWidth * 345 / 375;
                                    layoutParams.width = screenWidth * 345 / 375;
                                } else {//纵向
                                    layoutParams.height = screenWidth * 465 / 375;
                                    layoutParams.width = screenWidth * 345 / 375;
                                }
                                relative_image.setLayoutParams(layoutParams);
                                Glide.with(mContext).load(imageInfos.get(0).getThumbnailUrl()).into(image_single);
                            }
                        });

            }

            // The preview always opens at index 0 with the whole imageInfos list.
            image_single.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(mContext, AssImgPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imageInfo", (Serializable) (imageInfos));
                    // 设置当前位置
                    bundle.putInt("currentIndex", 0);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });

            // Navigation uses the link captured during this bind, identified by its content type,
            // content id and http url.
            tv_to_go_adver.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    CommonNavi.naviTo(link.getContent_type(), link.getContent_id(), link.getHttp_url());
                }
            });
            // Returning false leaves the long press unconsumed, so the view's own long-press
            // handling can still run after the listener.
            tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onLongClickListener != null) {
                        onLongClickListener.onClick(v, pos);
                    }
                    return false;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
