/*
 * Plain holder for the comment title row of the purchase list; it binds no views.
 */
package com.minenix.book.module.purchaseMember.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PurchaseSelectCommentTitleViewHolder extends RecyclerView.ViewHolder {

    public PurchaseSelectCommentTitleViewHolder(View itemView) {
        super(itemView);
    }

}
