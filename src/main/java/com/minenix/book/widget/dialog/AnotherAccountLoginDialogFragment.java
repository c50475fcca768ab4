/*
 * Shows a full-screen confirm/cancel prompt that cannot be cancelled by back or outside taps.
 * Callers set the message, optional confirm text and listener through chained setters before it is
 * shown. onCreateView copies them into the bound views, and both buttons notify the listener first
 * and then dismiss.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

/**
 * 两个按钮的提示弹窗：内容和确认按钮文字由调用方设置，取消与确认都会回调并关闭弹窗。
 */
public class AnotherAccountLoginDialogFragment extends DialogFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Starts empty rather than null, so the message view shows nothing when setContent is never
     * called.
     */
    private String mContent = "";
    /**
     * Stays null unless setConfirmText is called. Null is the signal to keep the layout's text.
     */
    private String mConfirmText;
    private OnConfirmListener mOnConfirmListener;
    private Unbinder mUnbinder;

    public static AnotherAccountLoginDialogFragment newInstance() {
        return new AnotherAccountLoginDialogFragment();
    }

    public AnotherAccountLoginDialogFragment setContent(String content) {
        mContent = content;
        return this;
    }

    public AnotherAccountLoginDialogFragment setConfirmText(String confirmText) {
        mConfirmText = confirmText;
        return this;
    }

    public AnotherAccountLoginDialogFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        // With cancel disabled, only the two buttons can close the dialog, so exactly one listener
        // method runs per close, provided a listener is set.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_another_account_login, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        // The setters take effect only if called before the view is created, because the values
        // are read once here.
        tvContent.setText(mContent);
        // 未设置时保留布局里的“确定”
        if (mConfirmText != null) {
            tvConfirm.setText(mConfirmText);
        }
        return contentView;
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        // The listener runs before dismiss, unlike the agreement and sign-up dialogs, which
        // dismiss first.
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onConfirm();
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
