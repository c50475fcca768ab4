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
 * 删除消息/通知确认弹窗，提示文字放在参数里。
 */
public class ConfirmDeleteMessageFragment extends DialogFragment {
    private static final String CONTENT = "CONTENT";

    @BindView(R.id.tv_content)
    TextView tvContent;

    private OnConfirmListener mOnConfirmListener;
    private Unbinder mUnbinder;

    public static ConfirmDeleteMessageFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(CONTENT, content);
        ConfirmDeleteMessageFragment fragment = new ConfirmDeleteMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ConfirmDeleteMessageFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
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
        View contentView = inflater.inflate(R.layout.dialog_fragment_confirm_delete_message, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        tvContent.setText(getArguments().getString(CONTENT));
        return contentView;
    }

    @OnClick({R.id.fra_dismiss, R.id.tv_cancel})
    public void onCancelClick() {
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
    }
}
