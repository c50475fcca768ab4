/*
 * Shows the home banner as an auto-turning ConvenientBanner carousel. Its height is fixed from the
 * screen width when the holder is built, and pages are supplied on each bind. Each page loads its
 * cover with Glide, and a tap records the click with VdsAgent and then hands the banner's content
 * type, id and link to CommonNavi.
 */
package com.minenix.book.module.home.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.common.CommonNavi;
import com.minenix.book.entity.BannersVo;
import com.minenix.book.util.UIUtils;

import java.util.List;

public class HomeBannerViewHolder extends RecyclerView.ViewHolder {

    private ConvenientBanner mViewPager;

    public HomeBannerViewHolder(View itemView) {
        super(itemView);
        mViewPager = (ConvenientBanner) itemView.findViewById(R.id.banner_viewpager);
        setViewPagerParams();
    }

    private void setViewPagerParams() {
        int width = UIUtils.screenWidth;
        // Keeps a 822:286 aspect ratio; for a 1080 px screen, 1080 * 286 / 822 = 375 px after
        // integer division.
        int height = width * 286 / 822;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        layoutParams.height = height;
        mViewPager.setLayoutParams(layoutParams);
    }

    public void bindData(final List<BannersVo> banners) {
        // A null list leaves the carousel showing whatever it had before.
        if (banners != null) {
            mViewPager.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new LocalImageHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_home_banner;
                }
            }, banners).setPageIndicator(new int[]{R.drawable.shape_circle_point_normal, R.drawable.shape_circle_point_select}).
                    setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

            // Turns to the next page every 5000 ms.
            mViewPager.startTurning(5000);
        }
    }

    /**
     * Page holder created for each banner page from item_home_banner.
     */
    public class LocalImageHolderView extends Holder<BannersVo> {
        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {

        }

        @Override
        public void updateUI(final BannersVo data) {
            // The page root view is cast to ImageView. The default banner image shows while
            // loading and on failure.
            Glide.with((Context) mViewPager.getContext()).load(data.getCover()).error(R.mipmap.default_common_banner).placeholder(R.mipmap.default_common_banner).into(((ImageView) itemView));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Records the click with VdsAgent before navigating.
                    VdsAgent.onClick(this, v);
                    String contentType = data.getContentType();
                    CommonNavi.naviTo(contentType, data.getContentId(), data.getLinkUrl());
                }
            });
        }
    }
}
