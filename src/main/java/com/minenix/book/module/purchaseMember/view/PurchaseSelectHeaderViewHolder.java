/*
 * Holds the header row of the purchase list and loads the header image into it with Glide.
 */
package com.minenix.book.module.purchaseMember.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.minenix.book.R;

class PurchaseSelectHeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_buy_head)
    ImageView imageBuyHead;

    public PurchaseSelectHeaderViewHolder(View itemView) {
        super(itemView);
        // Binding fills imageBuyHead, which bindData needs.
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null or empty url leaves the image unchanged, and a failed load shows
     * ic_purchase_header_bg instead.
     */
    public void bindData(String url) {
        if (url != null && !url.isEmpty()) {
            Glide.with(itemView.getContext()).load(url)
                    .error(R.mipmap.ic_purchase_header_bg)
                    .into(imageBuyHead);
        }
    }
}
