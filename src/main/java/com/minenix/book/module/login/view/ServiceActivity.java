/*
 * Shows a service page with a fixed title and the current user's member id, lets the user copy
 * that id to the clipboard, and sends the back icon to the main screen's route. The id is read
 * through UserUtils.readAppUser when data loads, and read again on each copy click.
 */
package com.minenix.book.module.login.view;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.entity.AppUser;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;

@Route(path = "/sayxs/ServiceActivity")
public class ServiceActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.tv_copy_board)
    TextView tvCopyBoard;
    @BindView(R.id.view_line)
    View viewLine;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView(View contentView) {
        // Hides the base title bar; the title text is set on the bound tvTitle in initData.
        showTitleBar(false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("示例学堂");
        AppUser appUser = UserUtils.readAppUser();
        int userId = appUser.getUserId();
        // The label is a fixed prefix followed by the numeric user id.
        tvCopyBoard.setText("会员ID："+userId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_copy_board})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back opens the main route through ARouter and does not call finish, so this
                // activity is not closed here.
                ARouter.getInstance().build("/sayxs/MainActivity").navigation();
                break;
            case R.id.tv_copy_board:
                //实例化剪贴板
                ClipboardManager cm = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                AppUser appUser = UserUtils.readAppUser();
                int userId = appUser.getUserId();
                //粘贴板
                cm.setText(userId+"");
                ToastUtils.showToast("已复制");
                break;
        }
    }
}
