/*
 * Shows a full-screen dialog with no title and passes the share tap to a listener the caller
 * supplies. Callers chain newInstance and setonShareListenner. When onCreateView inflates the
 * layout, the view binding library connects the share area and the dismiss area to toShare and
 * dismisss. onStart stretches the dialog window to match its parent in both directions, and
 * onDestroy releases the bindings.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

public class CouponShareDialog2Fragment extends DialogFragment {

    private Unbinder mUnbinder;

    public static CouponShareDialog2Fragment newInstance() {
        CouponShareDialog2Fragment mFragment = new CouponShareDialog2Fragment();
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is already in place when the dialog is built later in
        // the lifecycle.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Either guard leaves the window size unchanged when there is no dialog or window to
        // resize.
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window == null) return;
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_coupon_share2, container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @OnClick(R.id.relative_share)
    public void toShare() {
        // With no listener the tap does nothing and the dialog stays open. With a listener, the
        // callback runs first and the dialog then closes.
        if (openMessageListenner != null) {
            openMessageListenner.toShare();
            dismisss();
        }
    }

    @OnClick(R.id.fra_dismiss)
    public void dismisss() {
        dismiss();
    }

    public CouponShareDialog2Fragment setonShareListenner(onShareListenner openMessageListenner) {
        this.openMessageListenner = openMessageListenner;
        return this;
    }

    /**
     * Stays null unless the caller sets it through the chained setter.
     */
    public onShareListenner openMessageListenner;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is assigned only in onCreateView, and this releases the click listeners that
        // binding attached.
        mUnbinder.unbind();
    }

    public interface onShareListenner {
        void toShare();
    }
}
