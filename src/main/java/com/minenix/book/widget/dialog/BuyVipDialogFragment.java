/*
 * Shows a full-screen membership prompt whose message can be replaced by the caller. A tap on
 * fra_dismiss just closes it. The join button calls OnBuyListener.onBuyVip first, then closes. The
 * tips text is read once when the view is created, so setTipsText must be called before the dialog
 * is shown.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

/**
 * 开通会员提示弹窗（自测为会员专享）
 */
public class BuyVipDialogFragment extends DialogFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;

    /* 文字描述信息 */
    private String mTipsText;
    /**
     * Optional. If it is null, the join button only dismisses.
     */
    private OnBuyListener mOnBuyListener;
    private Unbinder mUnbinder;

    public static BuyVipDialogFragment newInstance() {
        return new BuyVipDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog()) {
            Window window = getDialog().getWindow();
            if (null != window) {
                // Uses ViewGroup.LayoutParams constants, which hold the same MATCH_PARENT value as
                // the WindowManager ones used by the other dialogs.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_buy_vip, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // 未设置时保留布局里的默认文字
        if (!TextUtils.isEmpty(mTipsText)) {
            tvContent.setText(mTipsText);
        }
        return view;
    }

    /**
     * The setters here run outside the lifecycle and return this for chaining.
     */
    public BuyVipDialogFragment setOnBuyListener(OnBuyListener onBuyListener) {
        mOnBuyListener = onBuyListener;
        return this;
    }

    public BuyVipDialogFragment setTipsText(String tipsText) {
        mTipsText = tipsText;
        return this;
    }

    @OnClick(R.id.fra_dismiss)
    public void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.tv_join)
    public void onJoinClick() {
        if (mOnBuyListener != null) {
            mOnBuyListener.onBuyVip();
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    public interface OnBuyListener {
        void onBuyVip();
    }
}
