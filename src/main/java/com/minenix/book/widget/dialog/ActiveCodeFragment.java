/*
 * Shows a full-screen sign-up form with name, phone and address fields. Submission goes through
 * onCommitClick: it trims the three fields and shows a toast if any of them is empty. Otherwise it
 * closes the dialog and passes the values to the OnCommit callback set with setCommitJoin.
 * ButterKnife binds the views in onCreateView and releases them in onDestroy.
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
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;
import com.minenix.book.util.ToastUtils;

/**
 * 线下课报名信息弹窗：填写姓名、手机号、地址后提交。
 */
public class ActiveCodeFragment extends DialogFragment {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;

    /**
     * Optional. If it is null, a valid submission only closes the dialog.
     */
    private OnCommit mOnCommit;
    private Unbinder mUnbinder;

    public static ActiveCodeFragment newInstance() {
        return new ActiveCodeFragment();
    }

    /**
     * Returns this, so the callback can be chained after newInstance.
     */
    public ActiveCodeFragment setCommitJoin(OnCommit onCommit) {
        mOnCommit = onCommit;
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
                // Runs after super.onStart, once the dialog window exists, and stretches it to
                // fill the screen in both directions.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_active_code, container, false);
        // Binds the EditText fields and the click handlers. The Unbinder is kept so onDestroy can
        // release it.
        mUnbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick({R.id.fra_dismiss, R.id.iv_close})
    public void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.tv_commit)
    public void onCommitClick() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // The trim comes first, so a field with only spaces counts as empty and blocks submission.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请填写完整的报名信息");
            return;
        }
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closing.
        dismiss();
        if (mOnCommit != null) {
            mOnCommit.commit(name, phone, address);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    public interface OnCommit {
        void commit(String name, String phone, String address);
    }
}
