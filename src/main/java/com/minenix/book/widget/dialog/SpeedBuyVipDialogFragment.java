/*
 * Full-screen, title-less dialog offering a quick purchase; callers chain newInstance, setTipsText
 * and setOnBuyListener, then show it. onCreateView inflates speed_buy_vip_dialog, binds the views
 * and replaces tv_content's text when tips text was given. One click handler serves both the join
 * button and the dismiss area. The Unbinder saved at bind time is released in onDestroy.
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

public class SpeedBuyVipDialogFragment extends DialogFragment {
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.fra_dismiss)
    FrameLayout fraDismiss;

    /* 文字描述信息 */
    private String mTipsText;

    public static SpeedBuyVipDialogFragment newInstance() {
        return new SpeedBuyVipDialogFragment();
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
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.speed_buy_vip_dialog, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        // The tips text is read only here, so setTipsText must be called before the view is
        // created; null or "" leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mTipsText)) {
            tvContent.setText(mTipsText);
        }
        return view;
    }

    /**
     * Set in onCreateView and released in onDestroy.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.tv_content)
    TextView tvContent;


    /**
     * A plain field, not written to arguments or saved state, so a fragment recreated by the
     * system starts with it null.
     */
    private OnBuyListener mOnBuyListener;

    /**
     * Returns this so the setters can be chained after newInstance.
     */
    public SpeedBuyVipDialogFragment setOnBuyListener(OnBuyListener onBuyListener) {
        mOnBuyListener = onBuyListener;
        return this;
    }

    public SpeedBuyVipDialogFragment setTipsText(String tipsText) {
        mTipsText = tipsText;
        return this;
    }

    @OnClick({R.id.tv_join, R.id.fra_dismiss})
    public void onViewClicked(View view) {
        // Both ids are routed to this one method, so the branch is chosen from the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.fra_dismiss:
                dismiss();
                break;
            case R.id.tv_join:
                // With no listener set, tapping join neither calls anything nor closes the dialog;
                // only fra_dismiss closes it in that case.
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

    public interface OnBuyListener {
        void onBuyVip();
    }
}
