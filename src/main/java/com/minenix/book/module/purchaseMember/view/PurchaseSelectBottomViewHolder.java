/*
 * Plain holder for the bottom row of the purchase list; it binds no views.
 */
package com.minenix.book.module.purchaseMember.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class PurchaseSelectBottomViewHolder extends RecyclerView.ViewHolder {

    public PurchaseSelectBottomViewHolder(View itemView) {
        super(itemView);
    }
}
