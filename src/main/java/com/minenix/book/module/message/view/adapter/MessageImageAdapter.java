/*
 * Shows a message's images in a RecyclerView. Each item loads its thumbnail with Glide and shows a
 * label when the thumbnail URL contains "gif". Tapping an item opens AssImgPreviewActivity with a
 * copy of the list and the tapped index. With exactly five images whose third entry has no big
 * image URL, the third slot is hidden and the shared `state` flag is set. Clicks then drop that
 * entry from the copy and shift later indices down by one.
 */
package com.minenix.book.module.message.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.module.message.view.AssImgPreviewActivity;
import com.minenix.book.widget.gridview.ImageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageImageAdapter extends BaseRecyclerAdapter {
    private Context mContext;
    List<ImageInfo> imageInfos = new ArrayList<>();
    /**
     * Shared by every holder. It turns true once the hidden middle slot is bound and is never set
     * back to false in this class, so later clicks keep removing index 2.
     */
    boolean state = false;//点击之前不显示 显示+的 设为true,

    /**
     * The caller's list replaces the initial empty list without being copied, so changes the
     * caller makes to it show up at the next bind.
     */
    public MessageImageAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context);
        imageInfos = imageInfo;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageImageViewHolder(getLayoutInflater()
                .inflate(R.layout.item_message_image2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageImageViewHolder imageViewHolder = (MessageImageViewHolder) holder;
        imageViewHolder.onBind(imageInfos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return imageInfos.size();
    }


    class MessageImageViewHolder extends RecyclerView.ViewHolder {
        ImageView images;
        TextView tv_dongtu;

        public MessageImageViewHolder(View itemView) {
            super(itemView);
            images = (ImageView) itemView.findViewById(R.id.images);
            tv_dongtu = (TextView) itemView.findViewById(R.id.tv_dongtu);
        }

        void onBind(final ImageInfo imageInfo, final int pos) {
            if (imageInfo != null && imageInfo.getThumbnailUrl() != null) {
                // The GIF check is a plain substring test on the thumbnail URL, so "gif" anywhere
                // in the URL counts.
                boolean gif = imageInfo.thumbnailUrl.contains("gif");
                if (gif) {
                    tv_dongtu.setVisibility(View.VISIBLE);
                }else {
                    // Both branches set visibility because holders are recycled and may still show
                    // the label from an earlier item.
                    tv_dongtu.setVisibility(View.GONE);
                }
            }

            //五张图片的时候中间隐藏,点击后会显示出来加号
            if (imageInfos.size() == 5 && imageInfos.get(2).getBigImageUrl() == null && pos == 2) {
                // INVISIBLE rather than GONE keeps the grid slot, so the other four images stay in
                // place; this branch loads no image and sets no listener.
                itemView.setVisibility(View.INVISIBLE);

                state = true;
            } else {

                // Needed because a recycled holder may have been hidden while bound to position 2.
                itemView.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(imageInfo.getThumbnailUrl()).into(images);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //查看大图
                        List<ImageInfo> imageDatas = new ArrayList<>();
                        // Works on a copy so removing the hidden entry never changes the adapter's
                        // own list.
                        imageDatas.addAll(imageInfos);
                        int position = pos;
                        if (state) {
                            imageDatas.remove(2);
                            // Example: five images, hidden slot 2, tap position 4: the copy has
                            // four entries and the index becomes 3; a tap on position 1 stays 1.
                            position = position > 2 ? position - 1 : position;
                        }
                        //跳转到预览大图界面
                        Intent intent = new Intent(mContext, AssImgPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        // The cast works because ArrayList implements Serializable; the ImageInfo
                        // elements must be serializable too when the bundle is written.
                        bundle.putSerializable("imageInfo", (Serializable) imageDatas);
                        bundle.putInt("currentIndex", position);
                        intent.putExtras(bundle);
                        // The fade transition that follows casts the context to Activity, so this
                        // adapter needs an Activity context.
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
            }
        }
    }

}
