/*
 * Introduces the share-to-earn feature. The page shows a title bar with its title. One button
 * opens an earnings explanation through the web page route, and the other opens the course list
 * route with a page type of 2. Both handlers are wired to their views by click annotations, so the
 * layout must contain both ids.
 */
package com.minenix.book.module.share;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;

@Route(path = "/sayxs/ShareIntroduceActivity")
public class ShareIntroduceActivity extends BaseActivity {
    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_shareinstruct;
    }

    @Override
    protected void initView(View root) {
        showTitleBar(true);
        setPageTitle(getString(R.string.share_to_makemoney));
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tv_how_make_money)
    public void onHowMakeMoney() {
        ARouter.getInstance().build("/sayxs/WebActivity")
                .withString("H5_URL", "https://wap.app.example/protocol/earning")
                .navigation();
    }

    @OnClick(R.id.btn_share_to_makemoney)
    public void onShareToMakeMoney() {
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_PAGE_TYPE", 2);
        goNextActivity("/sayxs/CourseActivity", bundle);
    }
}
