/*
 * Pager adapter for the first-run guide. It holds four fixed pairs of background and bottom-button
 * images and inflates one page per position. Only the last page's button gets a click, which opens
 * MainActivity and finishes the hosting activity. Pages are added to and removed from the
 * container directly, and each page view also serves as its key object.
 */
package com.minenix.book.module.guide.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.GuideVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页，默认显示4张引导图，最后一张点击进入首页
 */

public class GuideAdapter extends PagerAdapter {

    /**
     * Fixed at four entries in the constructor; getCount and the last-page check both read its
     * size.
     */
    private List<GuideVo> mGuideVoList;
    private Context mContext;

    public GuideAdapter(Context context) {
        mContext = context;
        mGuideVoList = new ArrayList<>();
        mGuideVoList.add(new GuideVo(R.mipmap.ic_guide_1, R.mipmap.ic_guide_bottom_step_1));
        mGuideVoList.add(new GuideVo(R.mipmap.ic_guide_2, R.mipmap.ic_guide_bottom_step_2));
        mGuideVoList.add(new GuideVo(R.mipmap.ic_guide_3, R.mipmap.ic_guide_bottom_step_3));
        mGuideVoList.add(new GuideVo(R.mipmap.ic_guide_4, R.mipmap.ic_guide_bottom_step_4));
    }

    @Override
    public int getCount() {
        return mGuideVoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the inflated view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_guide, container, false);
        ImageView ivBg = (ImageView) itemView.findViewById(R.id.iv_bg);
        ImageView ivBottomButton = (ImageView) itemView.findViewById(R.id.iv_bottom_button);

        GuideVo guideVo = mGuideVoList.get(position);
        ivBg.setImageResource(guideVo.getBgResId());
        ivBottomButton.setImageResource(guideVo.getBottomButtonResId());

        // With four entries only position 3 matches, so the buttons on earlier pages get no
        // listener.
        if (position == mGuideVoList.size() - 1) {
            ivBottomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ARouter.getInstance().build("/sayxs/MainActivity").navigation();

                    // Finishing is skipped when the adapter was built from a non-Activity context.
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }
            });
        }

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }
}
