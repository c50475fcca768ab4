/*
 * Shows a full-screen upgrade prompt and reports its button taps to optional listeners. The text
 * and the force flag come from chained setters and are applied in onCreateView, so they must be
 * set before the view is created; values set later don't reach the shown view. In force mode the
 * close view is hidden and confirm leaves the prompt open, while a cancel tap still notifies and
 * dismisses. The views bound in onCreateView are released in onDestroy.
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
 * describe : 更新dialog
 */

public class UpgradeDialogFragment extends DialogFragment {
    @BindView(R.id.tv_title)
    TextView mTitleTV;
    @BindView(R.id.iv_close)
    View mCancelTV;
    /**
     * Held only in memory and not put in arguments or saved state, so after the system recreates
     * the fragment this and the fields below are back to false and null.
     */
    private boolean mIsForceUpgrade;
    private String mDesc;
    private OnConfirmListener mOnConfirmListener;
    private OnCancelListener mOnCancelListener;
    private Unbinder mUnbinder;

    public UpgradeDialogFragment() {
    }

    public static UpgradeDialogFragment newInstance() {
        return new UpgradeDialogFragment();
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
                // Set in onStart because the dialog window exists by then; MATCH_PARENT both ways
                // makes it fill the screen instead of wrapping the layout.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_upgrade, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        mTitleTV.setText(mDesc);

        // Both branches call setCancelable(false), so back press and outside touch never close the
        // dialog; only the close view's visibility differs.
        if (mIsForceUpgrade) {
            mCancelTV.setVisibility(View.GONE);
            setCancelable(false);
        } else {
            mCancelTV.setVisibility(View.VISIBLE);
            setCancelable(false);
        }
        return contentView;
    }

    @OnClick({2131755660, R.id.iv_close})
    public void onCancelClick() {
        // The cancel listener runs before dismiss, whichever of the bound views was tapped.
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onConfirm();
        }
        // In force mode only the listener runs and the prompt stays shown.
        if (!mIsForceUpgrade) {
            dismiss();
        }
    }

    public UpgradeDialogFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
        return this;
    }

    public UpgradeDialogFragment setOnCancelListener(OnCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
        return this;
    }

    public UpgradeDialogFragment setForceUpgrade(boolean forceUpgrade) {
        this.mIsForceUpgrade = forceUpgrade;
        return this;
    }

    public UpgradeDialogFragment setUpgradeDesc(String desc) {
        this.mDesc = desc;
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateView never ran, for example if the fragment is destroyed before
        // showing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
