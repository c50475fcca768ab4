/*
 * Shows a full-screen single-button dialog whose background, title, button text, colours and
 * button background are set by chained setters before it is shown. onCreateView applies these to
 * the bound views once. The title and button text are always written, while each styling value is
 * applied only when it was set. The option button dismisses the dialog and then notifies
 * OnOptionBtnClickListener, and the close controls only dismiss.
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
 * 通用提示弹窗：背景图、标题、按钮文字与颜色都由调用方设置，未设置的保留布局里的样式。
 */
public class CommonDialogFragment extends DialogFragment {
    @BindView(R.id.view_widget_container)
    View mWidgetContainer;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_option)
    TextView mOptionTv;

    /**
     * Resource ids use 0 to mean unset, since 0 is never a valid resource id.
     */
    private int mBackgroundRes;
    private String mTitle;
    private String mButtonText;
    /**
     * The colours are boxed so that null means unset and any int colour, including 0, can still be
     * applied.
     */
    private Integer mTitleTextColor;
    private Integer mButtonTextColor;
    private int mButtonBackgroundRes;
    private OnOptionBtnClickListener mOnOptionBtnClickListener;
    private Unbinder mUnbinder;

    public static CommonDialogFragment newInstance() {
        return new CommonDialogFragment();
    }

    public CommonDialogFragment setWidgetBackground(int backgroundRes) {
        mBackgroundRes = backgroundRes;
        return this;
    }

    public CommonDialogFragment setWidgetTitle(String title) {
        mTitle = title;
        return this;
    }

    public CommonDialogFragment setWidgetButtonText(String buttonText) {
        mButtonText = buttonText;
        return this;
    }

    public CommonDialogFragment setWidgetTitleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    public CommonDialogFragment setWidgetButtonTextColor(int color) {
        mButtonTextColor = color;
        return this;
    }

    public CommonDialogFragment setWidgetButtonBackground(int backgroundRes) {
        mButtonBackgroundRes = backgroundRes;
        return this;
    }

    public CommonDialogFragment setOnOptionBtnClickListener(OnOptionBtnClickListener listener) {
        mOnOptionBtnClickListener = listener;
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
        View contentView = inflater.inflate(R.layout.dialog_fragment_common, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        // Applied only when set, so the background defined in the layout stays otherwise.
        if (mBackgroundRes != 0) {
            mWidgetContainer.setBackgroundResource(mBackgroundRes);
        }
        // These are written even when null. TextView shows empty text for null, so skipping the
        // setter leaves a blank title or button rather than the layout's text.
        mTitleTv.setText(mTitle);
        mOptionTv.setText(mButtonText);
        // The unboxed value goes to setTextColor, so the stored int must be a colour value, not a
        // colour resource id.
        if (mTitleTextColor != null) {
            mTitleTv.setTextColor(mTitleTextColor);
        }
        if (mButtonTextColor != null) {
            mOptionTv.setTextColor(mButtonTextColor);
        }
        // Without this call, the button keeps the background from the layout.
        if (mButtonBackgroundRes != 0) {
            mOptionTv.setBackgroundResource(mButtonBackgroundRes);
        }
        return contentView;
    }

    @OnClick({R.id.fra_dismiss, R.id.iv_close})
    public void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.tv_option)
    public void onOptionClick() {
        // The dialog is dismissed first and then the listener runs. Unlike the close controls,
        // this path notifies the caller.
        dismiss();
        if (mOnOptionBtnClickListener != null) {
            mOnOptionBtnClickListener.onOptionBtnClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    public interface OnOptionBtnClickListener {
        void onOptionBtnClick();
    }
}
