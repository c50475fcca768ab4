/*
 * This is a two-control version of the buy dialog, inflating play_buy_vip2 and offering only buy
 * and dismiss. onCreate sets the full-screen, title-less style. onCreateView binds the click
 * handlers, and onDestroy detaches them through the stored Unbinder. The buy handler checks the
 * stored user token: an empty or missing token routes through ARouter to /sayxs/WechatActivity,
 * and otherwise it routes to /sayxs/PurchaseMemberActivity.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.util.UserUtils;

public class PlayBuyVipFragment2 extends DialogFragment {

    private Unbinder mUnbinder;

    public static PlayBuyVipFragment2 newInstance() {

        final PlayBuyVipFragment2 playBuyVipFragment = new PlayBuyVipFragment2();
        return playBuyVipFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // The match-parent layout is applied in onStart because the dialog window only
                // exists after the base onStart.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        final View contentView = inflater.inflate(R.layout.play_buy_vip2, container, false);
        // The returned Unbinder must be kept, since onDestroy is the only place that releases
        // these bindings.
        mUnbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This assumes onCreateView ran and assigned mUnbinder.
        mUnbinder.unbind();
    }

    @OnClick(R.id.tv_buy)
    public void onBuyViewClicked() {

        // Both a null token and an empty token count as absent here.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ARouter.getInstance().build("/sayxs/WechatActivity").navigation();

        } else {

            ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").navigation();
        }
    }

    @OnClick(R.id.fra_dismiss)
    public void onDismissClicked() {
        dismiss();
    }
}
