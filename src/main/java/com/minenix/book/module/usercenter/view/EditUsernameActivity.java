/*
 * Lets the user edit their nickname. The current name arrives as the USER_NAME extra, and the
 * right-hand finish text submits the new one through UpdateUserInfoPresenter. On success, an
 * UpdateUserInfoEvent carrying the field text goes out over EventBus before the screen closes. The
 * presenter is created in initData, so onRightClick relies on that step having run first.
 */
package com.minenix.book.module.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.event.UpdateUserInfoEvent;
import com.minenix.book.module.usercenter.contract.UpdateUserInfoContract;
import com.minenix.book.module.usercenter.presenter.UpdateUserInfoPresenter;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/sayxs/EditUsernameActivity")
public class EditUsernameActivity extends BaseActivity implements UpdateUserInfoContract.View {
    @BindView(R.id.et_user_name)
    EditText mUsernameET;

    private UpdateUserInfoContract.Presenter mPresenter;
    /**
     * Defaults to an empty string so initView works when no extra or bundle is present.
     */
    private String mUsername = "";

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_edit_user_name;
    }

    @Override
    protected void initArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mUsername = bundle.getString("USER_NAME", "");
            }
        }
    }
    @Override
    protected void initView(View view) {
        setPageTitle(getString(R.string.set_user_name));
        showRightTextView(true);
        setRightText(getString(R.string.finish));
        mUsernameET.setText(mUsername);
        // Places the cursor after the last character, for example at 3 for "Tom", or at 0 when the
        // name is empty.
        mUsernameET.setSelection(mUsername.length());
    }

    @Override
    protected void initData() {
        mPresenter = new UpdateUserInfoPresenter(this, new BaseModel());
    }

    @Override
    protected void onRightClick() {
        Editable editable = mUsernameET.getText();
        if (editable == null) {
            Toast toast = Toast.makeText(this, R.string.please_input_user_name, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        } else {
            String username = editable.toString();
            // Only a zero-length name is rejected. A name made of spaces passes and is sent as
            // typed.
            if (TextUtils.isEmpty(username)){
                Toast toast = Toast.makeText(this, R.string.please_input_user_name, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }else {
                mPresenter.updateNickname(username);
            }
        }
    }

    @OnClick(R.id.btn_delete)
    public void clear() {
        // Only empties the field, and nothing is submitted.
        mUsernameET.setText("");
    }

    @Override
    public void showUpdateSuccessView() {
        UpdateUserInfoEvent updateUserInfoEvent = new UpdateUserInfoEvent();
        // Reads the field at success time, so the event carries the current text rather than a
        // copy of what was submitted.
        updateUserInfoEvent.setUsername(mUsernameET.getText().toString());
        EventBus.getDefault().post(updateUserInfoEvent);
        finish();
    }
}
