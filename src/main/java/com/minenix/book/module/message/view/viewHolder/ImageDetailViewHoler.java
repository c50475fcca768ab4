/*
 * Binds one message entry into a feed row: author avatar, name, time and text, an optional link
 * card, and zero, one or several images. onBindData runs on each bind. It first cancels any
 * image-size lookup still pending from the row's previous binding, then fills the views from the
 * MessageListVo.DataBean. For one image it measures the picture on an io thread and resizes the
 * image frame on the main thread; for several it hands the list to a MessageImageAdapter in a
 * three-column grid. Long clicks on the text go to the OnClickLongListener set through
 * setOnClickLongListener, together with the position passed to onBindData.
 */
package com.minenix.book.module.message.view.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.minenix.book.module.message.view.AssImgPreviewActivity;
import com.minenix.book.module.message.view.adapter.MessageImageAdapter;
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

public class ImageDetailViewHoler extends RecyclerView.ViewHolder {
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
    @BindView(R.id.relative_image)
    RelativeLayout relative_image;
    @BindView(R.id.recyclerview_image)
    RecyclerView recyclerview_image ;
    @BindView(R.id.line_bottom)
    LinearLayout line_bottom;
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
     * Used for Glide, resources and starting the preview screen; the image click casts it to
     * Activity, so the context passed in must be an Activity.
     */
    private Context mContext;
    /**
     * Pending image-size lookup of the current binding, kept so the next onBindData can cancel it
     * before its result resizes a recycled row that now shows a different item.
     */
    private Subscription imageSizeSubscription;
    public ImageDetailViewHoler(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        ButterKnife.bind(this, itemView);
    }


    /**
     * Any exception thrown while binding, for example from a null content or edit level, is
     * printed by the outer catch. The remaining steps are then skipped, so those views keep
     * whatever the previous binding set.
     */
    public void onBindData(MessageListVo.DataBean data, int pos) {
       try {
           line_bottom.setVisibility(View.GONE);
           if (imageSizeSubscription != null) imageSizeSubscription.unsubscribe();
           MessageListVo.DataBean.LinkBean link = data.getLink();
           // A non-null link shows the link card; the card's button listener set further down
           // reads this same link.
           if (link!=null){
               //小广告
               message_common.setVisibility(View.VISIBLE);
               Glide.with(mContext)
                       .load(link.getCover())
                       .into(image_adver);
               tv_title_adver.setText(link.getTitle());
               tv_content_adver.setText(link.getIntro());
           }else {
               message_common.setVisibility(View.GONE);
           }


           final List<MessageListVo.DataBean.ImageBean> image = data.getImage();
           Glide.with(mContext)
                   .load(data.getEdit_cover())
                   .into(userAvatar);
           tvUserName.setText(data.getEdit_name());
           tvTime.setText(data.getPush_time());
           // Both text views receive the same trimmed content.
           tv_content.setText(data.getContent().toString().trim());
           tv_lines.setText(data.getContent().toString().trim());
           String edit_level = data.getEdit_level();
           imageTopTag.setVisibility(View.GONE);
           // Levels "1" and "2" both colour the name with the highlight colour and add different
           // right-hand badges, and only "2" also shows the author tag. Any other level clears the
           // drawable and restores the main text colour, which matters because the holder is
           // reused.
           if (edit_level.equals("1")) {
               imageAuthorTag.setVisibility(View.GONE);
               DrawableUtils.setDrawableRight(mContext, R.mipmap.comment_manager_tag, tvUserName);
               tvUserName.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
           } else if (edit_level.equals("2")) {
               imageAuthorTag.setVisibility(View.VISIBLE);
               DrawableUtils.setDrawableRight(mContext, R.mipmap.comment_shezhang_tag, tvUserName);
               tvUserName.setTextColor(mContext.getResources().getColor(R.color.color_FFF85D6C));
           }else {
               imageAuthorTag.setVisibility(View.GONE);
               DrawableUtils.setDrawableNull(mContext,R.mipmap.comment_shezhang_tag,tvUserName);
               tvUserName.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
           }

           // Removes any line limit so the whole content is shown.
           tv_content.setMaxLines(Integer.MAX_VALUE);

           // Each ImageBean becomes an ImageInfo with its cover as the large URL and its img_url
           // as the thumbnail, and every entry is tagged with the message id; a null image list
           // leaves this list empty.
           final List<ImageInfo> imageInfos= new ArrayList<>();
           if (image!=null){
               for (MessageListVo.DataBean.ImageBean url:image
               ) {
                   ImageInfo info = new ImageInfo();
                   info.setBigImageUrl(url.getCover());
                   info.setThumbnailUrl(url.getImg_url());
                   imageInfos.add(info);
                   info.setId(data.getId());
               }
           }


           // Two or more images use the grid, none hides both image areas, and exactly one uses
           // the single resizable frame.
           if(imageInfos.size() > 1){
               recyclerview_image.setVisibility(View.VISIBLE);
               relative_image.setVisibility(View.GONE);
               tv_dongtu.setVisibility(View.GONE);
               // With exactly four images, a blank ImageInfo is inserted at index 2. The
               // three-column grid then lays out image 1, image 2 and the blank cell on the first
               // row, and images 3 and 4 on the second.
               if (imageInfos.size()==4){
                   ImageInfo info = new ImageInfo();
                   imageInfos.add(2,info);
               }
               MessageImageAdapter messageImageAdapter = new MessageImageAdapter(mContext, imageInfos);
               ScrollGridViewManager layoutManager = new ScrollGridViewManager(mContext, 3);
               layoutManager.setmCanVerticalScroll(false);
               recyclerview_image.setLayoutManager(layoutManager);
               recyclerview_image.setAdapter(messageImageAdapter);

           }else if(imageInfos.size() == 0){
               relative_image.setVisibility(View.GONE);
               recyclerview_image.setVisibility(View.GONE);
           }
           else {
               relative_image.setVisibility(View.VISIBLE);
               recyclerview_image.setVisibility(View.GONE);
               // A thumbnail URL containing "gif" anywhere shows the animated-image label.
               boolean contains = imageInfos.get(0).getThumbnailUrl().contains("gif");
               if (contains)
               {
                   tv_dongtu.setVisibility(View.VISIBLE);
               }else {
                   tv_dongtu.setVisibility(View.GONE);
               }

               // getImgWH takes the thumbnail URL and runs on an io thread; its two numbers are
               // handled on the main thread. An exception goes to onError, which loads the
               // thumbnail without resizing the frame.
               imageSizeSubscription = Observable.create(new Observable.OnSubscribe<int[]>() {
                   @Override
                   public void call(Subscriber<? super int[]> subscriber) {
                       try {
                           int[] imgWH = ImageCustomUtils.getImgWH(imageInfos.get(0).getThumbnailUrl());
                           subscriber.onNext(imgWH);
                       } catch (Exception e) {
                           e.printStackTrace();
                           subscriber.onError(e);
                       }
                   }
               }).subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Observer<int[]>() {
                           @Override
                           public void onCompleted() {
                           }

                           @Override
                           public void onError(Throwable e) {
                               Glide.with(mContext).load(imageInfos.get(0).getThumbnailUrl())
                                       .into(image_single);
                           }

                           @Override
                           public void onNext(int[] ints) {
                               //根据宽高的大小重置图片布局
                               final int width = DensityUtil.getScreenWidth(mContext);
                               // The new params copy the frame's current params with a 14 pixel
                               // left margin. The frame is then sized from the screen width by
                               // comparing ints[0] with ints[1]. For a 1080 pixel wide screen, the
                               // first branch gives 1080*352/375 = 1013 wide by 1080*262/375 = 754
                               // high, equal values give 993 by 993, and the last branch gives 993
                               // by 1339.
                               ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(relative_image.getLayoutParams());
                               marginLayoutParams.setMargins(14,0,0,0);
                               RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
                               if (ints[0]>ints[1]){
                                   layoutParams.height = width * 262 / 375;
                                   layoutParams.width = width * 352 / 375;
                               }else if (ints[0]==ints[1]){
                                   layoutParams.height = width * 345 / 375;
                                   layoutParams.width = width * 345 / 375;
                               }else {
                                   layoutParams.height = width * 465 / 375;
                                   layoutParams.width = width * 345 / 375;
                               }
                               relative_image.setLayoutParams(layoutParams);
                               // The thumbnail is loaded only after the frame has its new size.
                               Glide.with(mContext).load(imageInfos.get(0).getThumbnailUrl())
                                       .into(image_single);
                           }
                       });

           }


           // Opens the preview at index 0 with the whole ImageInfo list passed as a Serializable
           // under "imageInfo", then applies a fade transition through the Activity cast.
           image_single.setOnClickListener(new View.OnClickListener() {
               @Override
               @Instrumented
               public void onClick(View v) {
                   VdsAgent.onClick(this, v);
                   Intent intent = new Intent(mContext, AssImgPreviewActivity.class);
                   Bundle bundle = new Bundle();
                   bundle.putSerializable("imageInfo", (Serializable) imageInfos);
                   bundle.putInt("currentIndex",0);
                   intent.putExtras(bundle);
                   mContext.startActivity(intent);
                   ((Activity)mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
               }
           });
           tv_to_go_adver.setOnClickListener(new View.OnClickListener() {
               @Override
               @Instrumented
               public void onClick(View v) {
                   VdsAgent.onClick(this, v);
                   CommonNavi.naviTo(link.getContent_type(), link.getContent_id(), link.getHttp_url());
               }
           });
           // Passes the position captured at bind time and returns false, so the long press is not
           // marked as consumed.
           tv_content.setOnLongClickListener(new View.OnLongClickListener() {
               @Override
               public boolean onLongClick(View v) {
                   if (onLongClickListener!=null){
                       onLongClickListener.onClick(v,pos);
                   }
                   return false;
               }
           });
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * Receives long clicks on the content text; while it is null they are ignored.
     */
    public OnClickLongListener onLongClickListener;

    public void setOnClickLongListener(OnClickLongListener listener){
        onLongClickListener=listener;
    }

}
