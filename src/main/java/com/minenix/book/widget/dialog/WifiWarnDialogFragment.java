/*
 * A full-screen dialog fragment with no title bar, with close, cancel and confirm controls.
 * ButterKnife binds the click handlers when the view is inflated. Close and cancel only dismiss.
 * Confirm first calls the optional listener and then dismisses. The Unbinder kept from
 * onCreateView is released in onDestroy.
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

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

public class WifiWarnDialogFragment extends DialogFragment {

    public static WifiWarnDialogFragment newInstance() {
        return new WifiWarnDialogFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if called before the dialog is created, and onCreate runs
        // before onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置dialog的宽高，需要在onStart方法中
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // The dialog's window exists and has been laid out by onStart, so setting MATCH_PARENT
            // earlier would be overridden by the default dialog size.
            if (window != null) window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_wifi_warn, container, false);
        // Keep the Unbinder so onDestroy can detach the click listeners bound here.
        mUnbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }


    @OnClick({R.id.iv_close, R.id.tv_cancel})
    public void onCloseClick() {
        dismiss();
    }


    @OnClick(R.id.tv_confirm)
    public void onGoPayClick() {
        // The listener runs before dismissal. With no listener set, confirm behaves like cancel.
        if (mOnConfirmListener != null) mOnConfirmListener.onConfirm();
        dismiss();
    }

    private OnConfirmListener mOnConfirmListener;

    /**
     * Returns this so a caller can chain newInstance().setOnConfirmListener(...).
     */
    public WifiWarnDialogFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
        return this;
    }


    private Unbinder mUnbinder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateView, which clears the click listeners on the
        // three views.
        mUnbinder.unbind();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

}
