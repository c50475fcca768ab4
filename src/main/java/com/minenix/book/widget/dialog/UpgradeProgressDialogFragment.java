/*
 * Shows a full-screen, title-less dialog with a fixed layout and no callbacks of its own. Callers
 * create it with newInstance, then show and dismiss it themselves; the layout is bound in
 * onCreateView and released in onDestroy.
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
import butterknife.Unbinder;

import com.minenix.book.R;

/**
 * describe :apk 下载提升
 */

public class UpgradeProgressDialogFragment extends DialogFragment {
    private Unbinder mUnbinder;

    public UpgradeProgressDialogFragment() {
    }

    public static UpgradeProgressDialogFragment newInstance() {
        return new UpgradeProgressDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Widened in onStart, once the dialog window exists, so the layout fills the
                // screen.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_upgrade_ing, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is set only in onCreateView, so this call expects a view to have been created.
        mUnbinder.unbind();
    }
}
