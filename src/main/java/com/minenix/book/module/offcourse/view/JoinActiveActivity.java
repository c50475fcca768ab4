/*
 * Shows a single page whose only content is an image, loaded with Glide from a fixed address into
 * the bound image view. Views are bound in onCreate after the base class setup, and initView does
 * nothing.
 */
package com.minenix.book.module.offcourse.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;

@Route(path = "/sayxs/JoinActiveActivity")
public class JoinActiveActivity extends BaseActivity {
    @BindView(R.id.texss)
    ImageView texss;
    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_join_active;

    }

    @Override
    protected void initView(View contentView) {



    }

    /**
     * Fixed address of the image that initData loads into texss.
     */
    String ss = "https://resources.course.example/ms/image/ms-cz.png";
    @Override
    protected void initData() {
        Glide.with(this).load(ss).into(texss);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
