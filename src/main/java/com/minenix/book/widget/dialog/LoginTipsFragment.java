/*
 * Shows a full-screen tip dialog with a message the caller supplies. The dialog can be closed
 * through either tv_close or the fra_dismiss area. Both close handlers request dismissal first and
 * then call the LoginListenner, so the listener fires on every close through these two views.
 * setContenttips must be called before the view is created, because initData reads the text only
 * once, from onCreateView.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

public class LoginTipsFragment extends DialogFragment {

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.fra_dismiss)
    FrameLayout fraDismiss;

    /**
     * Starts empty so the dialog shows blank text when no tips are set; passing null to
     * setContenttips leaves tv_content unchanged.
     */
    private String contentTips = "";
    private Unbinder mUnbinder;
    /**
     * Holds the listener given to setLoginListenner; both close handlers call it if it is
     * non-null.
     */
    public LoginTipsFragment.LoginListenner goldShareListenner;
    public static LoginTipsFragment newInstance() {
        return new LoginTipsFragment();
    }

    public LoginTipsFragment setLoginListenner(LoginTipsFragment.LoginListenner loginListenner){
        this.goldShareListenner = loginListenner;
        return this;
    }

    public LoginTipsFragment setContenttips(String tips){
        this.contentTips = tips;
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
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.login_state_tips, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        // Runs after binding, because it writes to tv_content.
        initData();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus reset make a second onDestroyView a no-op instead of a repeated
        // unbind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private void initData(){
        if (contentTips!=null){
            tv_content.setText(contentTips+"");
        }
    }

    @OnClick(R.id.fra_dismiss)
    public void onDismissClicked() {
        dismiss();
        // Called after dismiss is requested, so the listener runs while the dialog is already
        // closing.
        if (goldShareListenner!=null){
            goldShareListenner.onLogin();
        }
    }

    @OnClick(R.id.tv_close)
    public void onCloseClicked() {
        dismiss();
        if (goldShareListenner!=null){
            goldShareListenner.onLogin();
        }
    }

    /**
     * Has one callback, used for both ways of closing.
     */
    public interface LoginListenner{
        void onLogin();
    }
}
