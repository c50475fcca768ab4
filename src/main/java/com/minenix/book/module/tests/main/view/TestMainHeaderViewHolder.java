/*
 * Header row of the tests list: a banner carousel sized from the screen width, a strip of new-test
 * tiles, and a sort label that opens a popup for choosing hot or time ordering. bindData rebuilds
 * the tiles from the header data each time, then refreshes the sort label from the TestsSort
 * passed in and resets the banner pages. The change-list and sort listeners come from the adapter
 * and receive the clicked view and the row's adapter position. Tiles and banners navigate through
 * ARouter directly.
 */
package com.minenix.book.module.tests.main.view;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.BannersVo;
import com.minenix.book.entity.MainTestsVo;
import com.minenix.book.entity.TestsSort;
import com.minenix.book.entity.TestsVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.util.UIUtils;

import java.util.List;

public class TestMainHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private LinearLayout mNewTestsContainer;
    private TextView mTestsSortTV;
    private View mViewHotIndicator;
    private ConvenientBanner mViewPager;
    private OnCompatClickListener mChangeClickListner, mHotSortClickListener, mTimeSortClickListener;
    private TestsSort mTestsSort;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // One handler serves both the change-list text and the sort label, chosen by view id.
        switch (v.getId()) {
            case R.id.tv_change_tests:
                if (mChangeClickListner != null) {
                    mChangeClickListner.onClick(v, getAdapterPosition());
                }
                break;
            case R.id.tv_tests_sort:
                // A new popup is inflated on every tap of the sort label. Each of its two options
                // sets the label text, notifies its listener, then dismisses the popup.
                final Resources resources = itemView.getContext().getResources();
                View contentView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_tests_sort_popupwindow, null);
                final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setContentView(contentView);
                // Outside touch together with a background drawable lets a tap outside the popup
                // close it.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                // The popup is anchored under the hot indicator view, not under the tapped label.
                popupWindow.showAsDropDown(mViewHotIndicator);
                VdsAgent.showAsDropDown(popupWindow, mViewHotIndicator);
                contentView.findViewById(R.id.tv_sortby_hot).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Only the label text changes here; the TestsSort object is not touched,
                        // so the next bindTestsSort shows whatever sort type that object holds.
                        mTestsSortTV.setText(resources.getString(R.string.tests_sortby_hot));
                        if (mHotSortClickListener != null) {
                            mHotSortClickListener.onClick(v, getAdapterPosition());
                        }
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
                contentView.findViewById(R.id.tv_sortby_time).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mTestsSortTV.setText(resources.getString(R.string.tests_sortby_time));
                        if (mTimeSortClickListener != null) {
                            mTimeSortClickListener.onClick(v, getAdapterPosition());
                        }
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
        }
    }

    public TestMainHeaderViewHolder(View itemView, TestsSort testsSort) {
        super(itemView);
        // Read on each bind by bindTestsSort to choose the sort label text.
        mTestsSort = testsSort;
        mNewTestsContainer = (LinearLayout) itemView.findViewById(R.id.viewcontainer_new_tests);
        mViewPager = (ConvenientBanner) itemView.findViewById(R.id.banner_viewpager);
        mViewHotIndicator = itemView.findViewById(R.id.view_hot_container);
        mTestsSortTV = (TextView) itemView.findViewById(R.id.tv_tests_sort);
        mTestsSortTV.setOnClickListener(this);
        itemView.findViewById(R.id.tv_change_tests).setOnClickListener(this);
        // Banner height is set once, when the holder is created.
        setViewPagerParams();
    }

    private void setViewPagerParams() {
        int specialWidth = UIUtils.screenWidth;
        // Height keeps an 822:286 width-to-height ratio with integer division; for example, a 1080
        // px screen gives 1080*286/822 = 375.
        int specialHeight = specialWidth * 286 / 822;
        // The cast needs the banner's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        params.height = specialHeight;
        mViewPager.setLayoutParams(params);
    }

    public void setChangeClickListner(OnCompatClickListener changeClickListner) {
        mChangeClickListner = changeClickListner;
    }

    public void setHotSortClickListener(OnCompatClickListener hotSortClickListener) {
        mHotSortClickListener = hotSortClickListener;
    }

    public void setTimeSortClickListener(OnCompatClickListener timeSortClickListener) {
        mTimeSortClickListener = timeSortClickListener;
    }

    public void bindData(MainTestsVo data) {
        // Null data or a null new-test list leaves the whole header, including the sort label and
        // banner, as it was last bound.
        if (data != null) {
            List<TestsVo> newTestsData = data.getNewTestList();
            if (newTestsData != null) {
                // Old tiles are removed first, so rebinding after a list change does not stack new
                // tiles on old ones.
                mNewTestsContainer.removeAllViews();
                if (data != null) {
                    for (final TestsVo testsVo : newTestsData) {
                        View testItemView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_tests_main_header_grid, mNewTestsContainer, false);
                        ImageView ivTestsCover = (ImageView) testItemView.findViewById(R.id.iv_tests_cover);
                        View viewNewFlag = testItemView.findViewById(R.id.iv_tests_new);
                        // The new badge shows only when isNew is exactly 1.
                        viewNewFlag.setVisibility(testsVo.getIsNew() == 1 ? View.VISIBLE : View.GONE);
                        TextView tvTestsTitle = (TextView) testItemView.findViewById(R.id.tv_tests_title);
                        // Each tile captures its own test, so a click opens that test's detail by
                        // its id.
                        testItemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                //跳转到测试详情
                                ARouter.getInstance().build("/sayxs/TestsDetailActivity")
                                        .withString("TESTS_ID", testsVo.getId())
                                        .navigation();
                            }
                        });
                        // Glide shows the default test image while loading and when loading fails.
                        Glide.with(itemView.getContext()).load(testsVo.getCover()).error(R.mipmap.default_common_test_big).placeholder(R.mipmap.default_common_test_big)
                                .into(ivTestsCover);
                        tvTestsTitle.setText(testsVo.getTitle());
                        mNewTestsContainer.addView(testItemView);
                    }
                }
                bindTestsSort();
                // Banner pages are set again on every bind that reaches this point.
                bindBannerData(data.getBanner());
            }
        }
    }

    private void bindTestsSort() {
        if (mTestsSort != null) {
            // Sort type 0 shows the hot label and any other value shows the time label; a null
            // TestsSort leaves the label unchanged.
            if (mTestsSort.getSortType() == 0) {
                mTestsSortTV.setText(itemView.getContext().getString(R.string.tests_sortby_hot));
            } else {
                mTestsSortTV.setText(itemView.getContext().getString(R.string.tests_sortby_time));
            }
        }
    }

    public void bindBannerData(final List<BannersVo> banners) {
        // setPages returns the banner, so the indicator drawables and right alignment chain onto
        // it. Each page uses the home banner layout with LocalImageHolderView.
        mViewPager.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_home_banner;
            }
        }, banners).setPageIndicator(new int[]{R.drawable.shape_circle_point_normal, R.drawable.shape_circle_point_select}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    /**
     * banner item holder
     */
    public class LocalImageHolderView extends Holder<BannersVo> {

        /**
         * The page view itself is cast to ImageView in updateUI, so the banner layout's root has
         * to be an ImageView.
         */
        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        /**
         * Nothing to look up, because the whole page view is the image.
         */
        @Override
        protected void initView(View itemView) {

        }

        @Override
        public void updateUI(final BannersVo bannersVo) {
            // The default banner image covers both loading and failure.
            Glide.with(mViewPager.getContext()).load(bannersVo.getCover()).error(R.mipmap.default_common_banner)
                    .placeholder(R.mipmap.default_common_banner)
                    .into((ImageView) itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The content type picks the destination. Course and book open media detail
                    // screens with page type 0 or 1, topic opens the subject screen, link opens a
                    // web screen with the link url, and test opens the test detail. Any other type
                    // does nothing on click.
                    String contentType = bannersVo.getContentType();
                    final Bundle bundle = new Bundle();
                    if ("course".equals(contentType)) {
                        bundle.putString("MEDIA_DETAIL_ID", bannersVo.getContentId());
                        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                        ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity").with(bundle).navigation();
                    } else if ("book".equals(contentType)) {
                        bundle.putString("MEDIA_DETAIL_ID", bannersVo.getContentId());
                        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
                        ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();
                    } else if ("topic".equals(contentType)) {
                        //主题
                        bundle.putString("TOPIC_ID", bannersVo.getContentId());
                        ARouter.getInstance().build("/sayxs/SubjectDetailActivity").with(bundle).navigation();
                    } else if ("link".equals(contentType)) {
                        //h5上的链接url
                        bundle.putString("H5_URL", bannersVo.getLinkUrl());
                        ARouter.getInstance().build("/sayxs/WebActivity").with(bundle).navigation();
                    } else if ("test".equals(contentType)) {
                        //另一个测试内容
                        ARouter.getInstance().build("/sayxs/TestsDetailActivity")
                                .withString("TESTS_ID", bannersVo.getContentId())
                                .navigation();
                    }
                }
            });
        }
    }
}
