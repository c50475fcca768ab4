/*
 * Shows full-size image previews, one PhotoView per item. Each bind shows a progress bar and
 * starts a Glide load of the big or thumbnail URL, and both Glide callbacks hide the bar. A long
 * press reports the item's position to an optional listener. showExcessPic fills a PhotoView from
 * AssNineGridView's image loader cache: big image, then thumbnail, then a default drawable.
 */
package com.minenix.book.module.message.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.widget.gridview.AssNineGridView;
import com.minenix.book.widget.gridview.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PreviewImageAdapter extends BaseRecyclerAdapter {
    private List<ImageInfo> mlist = new ArrayList<>();
    private Context mContext;


    /**
     * The given list is kept by reference and replaces the initial empty list.
     */
    public PreviewImageAdapter(Context context, List<ImageInfo> mlists) {
        super(context);
        mContext = context;
        mlist = mlists;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewImageViewHolder(getLayoutInflater()
                .inflate(R.layout.ass_img_preview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewImageViewHolder imageViewHolder = (PreviewImageViewHolder) holder;
        imageViewHolder.onBindData(mlist.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class PreviewImageViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pb;
        PhotoView imageView;

        public PreviewImageViewHolder(View itemView) {
            super(itemView);
            pb = (ProgressBar) itemView.findViewById(R.id.pb);
            imageView = (PhotoView) itemView.findViewById(R.id.pv);
        }

        void onBindData(final ImageInfo info, final int position) {
            //显示正在加载图片的进度条
            pb.setVisibility(View.VISIBLE);
            // isBig() picks the big URL over the thumbnail. DiskCacheStrategy.ALL stores both the
            // source data and the resized result on disk, so reopening the same image avoids
            // another download.
            Glide.with(mContext).load(info.isBig() ? info.getBigImageUrl() : info.getThumbnailUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        /**
                         * @param model    加载的 url
                         * @param isFirstResource 是否是第一个资源
                         */
                        //加载失败时回调
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide still do its usual failure handling on
                            // the target; only the progress bar is changed here.
                            pb.setVisibility(View.GONE);
                            return false;
                        }

                        /**
                         * @param resource   被加载的资源
                         * @param model      加载的 url
                         * @param isFromMemoryCache 是否从内存加载
                         */
                        //图片加载成功后回调
                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false lets Glide put the drawable into the PhotoView;
                            // returning true would leave setting it to this callback.
                            pb.setVisibility(View.GONE);

                            return false;
                        }

                    }).into(imageView);


        
            // A new listener is set on each bind and captures that bind's position, so a recycled
            // view reports its current item.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListenner != null) {
                        onItemClickListenner.onClick(position);

                    }
                    // The long press is not marked as consumed, so other handling of the same
                    // gesture can still run.
                    return false;
                }
            });


        }
    }

    /**
     * Checks the image loader cache in order, big URL then thumbnail URL, and uses the default
     * drawable only when both miss.
     */
    private void showExcessPic(ImageInfo imageInfo, PhotoView imageView) {
        Bitmap cacheImage = AssNineGridView.getImageLoader().getCacheImage(imageInfo.bigImageUrl);
        if (cacheImage == null) {
            cacheImage = AssNineGridView.getImageLoader().getCacheImage(imageInfo.thumbnailUrl);
        }
        if (cacheImage == null) {
            imageView.setImageResource(R.drawable.ic_default_color);
        } else {
            imageView.setImageBitmap(cacheImage);
        }
    }

    /**
     * Public and optional; when it is null, long presses do nothing.
     */
    public onItemClickListenner onItemClickListenner;

    public void setOnItemClickListenner(PreviewImageAdapter.onItemClickListenner onItemClickListenner) {
        this.onItemClickListenner = onItemClickListenner;
    }

    /**
     * Called with the adapter position of the image that was long-pressed.
     */
    public interface onItemClickListenner {
        void onClick(int position);
    }

}
