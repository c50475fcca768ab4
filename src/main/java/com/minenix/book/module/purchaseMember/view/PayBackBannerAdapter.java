/*
 * Feeds course entries into a banner pager, one page per course, showing each course's cover image
 * and video title. A click on a page resolves which course it is and hands that course's id to an
 * optional listener set through setOnBannerListenner.
 */
package com.minenix.book.module.purchaseMember.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.VipPurchaseInfo;
import com.minenix.book.widget.banner.BannerPager;

import java.util.ArrayList;
import java.util.List;

public class PayBackBannerAdapter extends BannerPager.BannerAdapter<BannerPager.BannerViewHolder> {

    private Context mContext;
    private List<VipPurchaseInfo.CourseListsBean> mBanners = new ArrayList<>();
    /**
     * Null until setOnBannerListenner is called, and clicks are ignored while it is null.
     */
    public onBannerListenner onBannerListenner;

    public PayBackBannerAdapter(Context context, List<VipPurchaseInfo.CourseListsBean> banners) {
        mContext = context;
        mBanners = banners;
    }

    @Override
    public int getItemCount() {
        return mBanners.size();
    }

    @Override
    public BannerPager.BannerViewHolder onCreateView(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(mContext).inflate(R.layout.item_pay_back_banner, parent, false);
        final BannerPager.BannerViewHolder vh = new BannerPager.BannerViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the GrowingIO analytics SDK before handling it.
                VdsAgent.onClick(this,view);
                // The holder's adapter position is converted by the BannerPager base's
                // getBannerPosition before indexing mBanners. It is read at click time, so a
                // recycled holder reports the page it currently shows.
                int position = getBannerPosition(vh.getAdapterPosition());
                if(onBannerListenner!=null) {
                    VipPurchaseInfo.CourseListsBean data = mBanners.get(position);
                    onBannerListenner.onClick(data.getCourse_id());
                }
            }
        });
        return vh;
    }

    public void setOnBannerListenner(onBannerListenner onBannerListenner) {
        this.onBannerListenner = onBannerListenner;
    }

    @Override
    public void onBindViewHolder(BannerPager.BannerViewHolder bannerViewHolder, int i) {
        VipPurchaseInfo.CourseListsBean courseListsBean = mBanners.get(i);
        ImageView image_book = (ImageView) bannerViewHolder.getView(R.id.image_book);
        TextView tv_title = (TextView) bannerViewHolder.getView(R.id.tv_title);
        Glide.with(mContext).load(courseListsBean.getCover()).into(image_book);
        tv_title.setText(courseListsBean.getVideo_title());
    }

    public interface  onBannerListenner{
        void onClick(String courseId);
    }
}
