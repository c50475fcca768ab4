/*
 * Base adapter that looks up the context's LayoutInflater and Resources once, in the constructor.
 * Subclasses then reach all three through the getters instead of fetching them on each bind.
 */
package com.minenix.book.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private Resources mResources;

    /**
     * Shared view-type value that subclasses can return from getItemViewType for a footer row; the
     * base class itself never reads it.
     */
    public static final int ITEM_VIEW_TYPE_FOOTER = -233;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mResources = mContext.getResources();
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    public Resources getResources() {
        return mResources;
    }


}
