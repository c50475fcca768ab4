/*
 * Binds one related-recommendation book under the media detail page: it loads the cover with
 * Glide, shows the title, and on tap stops any playing media in the hosting detail activity before
 * routing to a detail page for that book. The constructor looks up the three child views once.
 * bindData must then be called for each position it shows.
 */
package com.minenix.book.module.media.book.view.viewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.BooksVo;
import com.minenix.book.module.media.book.view.MediaDetailActivity;

/**
 * <p>
 * 音视频页面底部，相关推荐
 *
 */
public class MediaSameRecommandViewHolder extends RecyclerView.ViewHolder{
    private ImageView mItemSameRecommandIV;
    private TextView mItemTitleTV;
    private View mItemRootView;

    public MediaSameRecommandViewHolder(View itemView) {
        super(itemView);
        mItemSameRecommandIV = itemView.findViewById(R.id.iv_item_same_recommand);
        mItemTitleTV = itemView.findViewById(R.id.tv_item_title);
        mItemRootView = itemView.findViewById(R.id.ll_item_root);
    }

    /**
     * context is read only when the item is clicked, and only a MediaDetailActivity gets its
     * player destroyed. mediaType is passed unchanged into the route bundle.
     */
    public void bindData(final Context context, final BooksVo booksVo, final int  mediaType) {
        // For a null book nothing is reset, so the cover, title and click listener from an earlier
        // binding stay on the recycled view.
        if(booksVo!=null){
            // The cover is set by hand in onResourceReady; the view target replaces any earlier
            // request for this view and shows the placeholder while loading.
            Glide.with(mItemSameRecommandIV.getContext()).load(booksVo.getCover()).placeholder(R.mipmap.ic_loading_course).error(R.mipmap.ic_loading_course).into(new GlideDrawableImageViewTarget(mItemSameRecommandIV) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    mItemSameRecommandIV.setImageDrawable(resource);
                }
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // Delegating to the superclass lets the target show errorDrawable, which is
                    // the loading-course image set through error().
                    super.onLoadFailed(e, errorDrawable);
                }
            });
            mItemTitleTV.setText(booksVo.getTitle());
            // The listener captures booksVo and mediaType as finals, so each rebind installs a new
            // listener for the current item.
            mItemRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO analytics agent before the click is
                    // handled.
                    VdsAgent.onClick(this, v);
                    //如果是音视频则停止当前播放
                    if(context != null && context instanceof MediaDetailActivity) {
                        ((MediaDetailActivity) context).destroyMediaPlayer();
                    }
                    // Opens the detail page for the clicked book by route with the given media
                    // type.
                    Bundle bundle = new Bundle();
                    // These key strings are what the routed page receives, so renaming them
                    // changes the data it gets.
                    bundle.putString("MEDIA_DETAIL_ID", booksVo.getId());
                    bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", mediaType);
                    // The target is found by ARouter from the path string at runtime, not through
                    // a class reference.
                    ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();
                }
            });
        }
    }
}
