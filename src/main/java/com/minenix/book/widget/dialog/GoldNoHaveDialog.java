/*
 * Full-screen dialog built on the framework android.app.DialogFragment rather than the support
 * version, whose layout has two tap targets. The gold_framelayout area only dismisses. tv_go
 * dismisses and then calls the GoLuckListenner set through setWriteAddressListenner, if there is
 * one. ButterKnife binds the click handlers in onCreateView, and the binding is released in
 * onDestroy.
 */
package com.minenix.book.widget.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

public class GoldNoHaveDialog extends DialogFragment {
    public static GoldNoHaveDialog newInstance() {
        GoldNoHaveDialog f = new GoldNoHaveDialog();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public void onStart() {
        super.onStart();

        // The window is stretched to fill the screen each time the dialog starts; the null checks
        // skip this when there is no dialog or window.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams param = window.getAttributes();
                param.width = WindowManager.LayoutParams.MATCH_PARENT;
                param.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setLayout(param.width, param.height);
            }
        }
    }

    private Unbinder mUnbinder;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gold_no, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.gold_framelayout, R.id.tv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gold_framelayout:
                dismiss();
                break;
            case R.id.tv_go:
                // The dismiss comes before the callback; with a null listener the tap only closes
                // the dialog.
                dismiss();
                if (luckShareListenner != null) {
                    luckShareListenner.goLuck();
                }
                break;
        }
    }

    /**
     * Stores the listener that the tv_go tap calls, and returns this for chaining.
     */
    public GoldNoHaveDialog setWriteAddressListenner(GoldNoHaveDialog.GoLuckListenner luckShareListenner) {
        this.luckShareListenner = luckShareListenner;
        return this;
    }

    public GoLuckListenner luckShareListenner;

    public interface GoLuckListenner {
        void goLuck();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is assigned only in onCreateView, so this relies on the view having been
        // created first.
        mUnbinder.unbind();
    }
}
