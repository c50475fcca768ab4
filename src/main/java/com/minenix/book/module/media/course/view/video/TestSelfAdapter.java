/*
 * Fills each row of a list of self-test entries from MediaDetailinfoVo.TestListBean. The cover
 * image, title and subtitle are shown, and a tap on the row opens the test detail screen by its
 * id. The base adapter inflates item_test_self and calls convert once per bound position, passing
 * that position's bean.
 */
package com.minenix.book.module.media.course.view.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.MediaDetailinfoVo;
import com.minenix.book.widget.glide.GlideRoundTransform;

import java.util.List;

public class TestSelfAdapter extends BaseQuickAdapter<MediaDetailinfoVo.TestListBean> {

    public TestSelfAdapter(List<MediaDetailinfoVo.TestListBean> data) {
        // The layout id passed here is the one convert looks views up in, so every id read in
        // convert must exist in item_test_self.
        super(R.layout.item_test_self, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MediaDetailinfoVo.TestListBean testListBean) {
        ImageView image_test = (ImageView) baseViewHolder.getView(R.id.image_test);
        TextView tv_title = (TextView) baseViewHolder.getView(R.id.tv_title);
        TextView tv_content = (TextView) baseViewHolder.getView(R.id.tv_content);
        TextView tv_go_test = (TextView) baseViewHolder.getView(R.id.tv_go_test);
        LinearLayout line_test = (LinearLayout) baseViewHolder.getView(R.id.line_test);
        // Any exception during binding is printed and swallowed. A row can then be left partly
        // filled, for example with an image but no text, or with no click listener.
        try {
            Glide.with(mContext).load(testListBean.getCover())
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                    .into(image_test);
            tv_content.setText(testListBean.getSubtitle());
            tv_title.setText(testListBean.getTitle());
            testListBean.isCourse();
            // A fresh listener is set on every bind, replacing the one from the row's previous
            // use. A recycled row therefore always opens the test for the bean it now shows.
            line_test.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO SDK before navigating.
                    VdsAgent.onClick(this, v);
                    // The route path must match the detail screen's registered route. The id is
                    // sent as a String extra under TESTS_ID, so the receiving screen must read it
                    // as a String.
                    ARouter.getInstance().build("/sayxs/TestsDetailActivity")
                            .withString("TESTS_ID", String.valueOf(testListBean.getId()))
                            .navigation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
