/*
 * Shows a full-screen confirmation with a caller-supplied message and confirm/cancel buttons. The
 * layout comes from getLayoutId, which subclasses override to use another layout. That layout must
 * still contain the ids bound here. Confirm notifies OnConfirmListener before dismissing, while
 * cancel and fra_dismiss only dismiss.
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
 * 删除/取消确认弹窗，文字由调用方通过 setcontent 传入。
 */
public class ConfirmDeleteBankFragment extends DialogFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Starts empty, so the message view is blank unless setcontent is called before the view is
     * created.
     */
    private String mContent = "";
    private OnConfirmListener mOnConfirmListener;
    private Unbinder mUnbinder;

    public static ConfirmDeleteBankFragment newInstance() {
        return new ConfirmDeleteBankFragment();
    }

    public ConfirmDeleteBankFragment setcontent(String content) {
        mContent = content;
        return this;
    }

    public ConfirmDeleteBankFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
        return this;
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
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates whichever layout the runtime class provides. ButterKnife then requires
        // tv_content in it, and the click ids must be present for their handlers to attach.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        tvContent.setText(mContent);
        return contentView;
    }

    /**
     * The hook subclasses override. The default layout is the bank-deletion one.
     */
    protected int getLayoutId() {
        return R.layout.dialog_fragment_confirm_delete_bank;
    }

    /**
     * Cancelling sends no callback, so the listener hears only about confirmations.
     */
    @OnClick({R.id.fra_dismiss, R.id.tv_cancel})
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        // The listener runs while the dialog is still showing. dismiss follows immediately
        // afterwards.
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
    }
}
