/*
 * Title-less quick-purchase dialog whose window wraps its content in width and fills the screen in
 * height. Callers chain newInstance, setTipsText and setOnBuyListener before showing; onCreateView
 * inflates speed_buy_vip_dialog2, binds the views and puts the tips text into tv_content when it
 * is not empty. A single click handler serves the join button and the dismiss area, and onDestroy
 * releases the binding saved in onCreateView.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

/**
 *
 * 快速购买vip DialogFragment
 */

public class SpeedBuyVipDialogFragment2 extends DialogFragment {
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.fra_dismiss)
    FrameLayout fraDismiss;

    /* 文字描述信息 */
    private String mTipsText;

    public static SpeedBuyVipDialogFragment2 newInstance() {
        return new SpeedBuyVipDialogFragment2();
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
                // The width follows the layout's measured width, while the height takes the full
                // screen.
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.speed_buy_vip_dialog2, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        // mTipsText is read only here, so it must be set before the view exists; null or "" keeps
        // the layout's text.
        if (!TextUtils.isEmpty(mTipsText)) {
            tvContent.setText(mTipsText);
        }
        return view;
    }

    private Unbinder mUnbinder;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Not kept in arguments or saved state; a recreated fragment has no listener until one is set
     * again.
     */
    private OnBuyListener mOnBuyListener;

    /**
     * Returns this for chaining with setTipsText after newInstance.
     */
    public SpeedBuyVipDialogFragment2 setOnBuyListener(OnBuyListener onBuyListener) {
        mOnBuyListener = onBuyListener;
        return this;
    }

    public SpeedBuyVipDialogFragment2 setTipsText(String tipsText) {
        mTipsText = tipsText;
        return this;
    }

    @OnClick({R.id.tv_join, R.id.fra_dismiss})
    public void onViewClicked(View view) {
        // The shared handler tells the two buttons apart by the clicked view's id.
        switch (view.getId()) {
            case R.id.fra_dismiss:
                dismiss();
                break;
            case R.id.tv_join:
                // Without a listener, a tap on join is ignored and the dialog stays open.
                if (mOnBuyListener != null) {
                    mOnBuyListener.onBuyVip();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * A separate type from SpeedBuyVipDialogFragment.OnBuyListener, so setOnBuyListener here
     * accepts only an implementation of this one.
     */
    public interface OnBuyListener {
        void onBuyVip();
    }
}
