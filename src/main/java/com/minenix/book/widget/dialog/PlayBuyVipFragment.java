/*
 * Shows a full-screen, title-less dialog with buy, invite and dismiss controls. onCreateView
 * inflates the play_buy_vip layout and binds it with ButterKnife, and the Unbinder it returns is
 * kept so onDestroy can detach the click listeners. The buy and invite handlers both check the
 * stored user token first. An empty or missing token routes through ARouter to
 * /sayxs/WechatActivity; otherwise each handler routes to its own destination.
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

public class PlayBuyVipFragment extends DialogFragment {

    private Unbinder mUnbinder;

    public static PlayBuyVipFragment newInstance() {

        final PlayBuyVipFragment playBuyVipFragment = new PlayBuyVipFragment();
        return playBuyVipFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, or it is not applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist only once the base onStart has run, so the size is set
        // here. Both null checks skip resizing when there is no dialog or no window.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        final View contentView = inflater.inflate(R.layout.play_buy_vip, container, false);
        // This Unbinder is the only handle used to detach the click listeners later in onDestroy.
        mUnbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This relies on onCreateView having run, because that is the only place mUnbinder is
        // assigned.
        mUnbinder.unbind();
    }

    @OnClick(R.id.tv_buy)
    public void onBuyViewClicked() {

        // TextUtils.isEmpty treats both null and "" as no token, so either case leads to the
        // /sayxs/WechatActivity route.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ARouter.getInstance().build("/sayxs/WechatActivity").navigation();

        } else {

            ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").navigation();
        }
    }
    @OnClick(R.id.tv_invate)
    public void onInvateViewClicked() {

        // This uses the same token gate as onBuyViewClicked; only the destination taken when a
        // token is present differs.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ARouter.getInstance().build("/sayxs/WechatActivity").navigation();

        } else {

            ARouter.getInstance().build("/sayxs/InvategiftActivity").navigation();
        }
    }

    @OnClick(R.id.fra_dismiss)
    public void onDismissClicked() {
        dismiss();
    }
}
