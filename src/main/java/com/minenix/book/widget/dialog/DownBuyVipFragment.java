/*
 * Shows a full-screen dialog with a message set by the caller, a buy button and a dismiss area,
 * and reports the buy tap through a listener. Callers chain newInstance, setContent and
 * setOnBuyVipListenner. onCreateView binds the views and writes the stored message into
 * tv_content. Both taps arrive in onViewClicked, which tells them apart by view id. onStart widens
 * the window to fill its parent, and onDestroy releases the bindings.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

public class DownBuyVipFragment extends DialogFragment {
    public static DownBuyVipFragment newInstance() {
        DownBuyVipFragment mFragyment = new DownBuyVipFragment();
        return mFragyment;
    }

    @BindView(R.id.fra_dismiss)
    FrameLayout fraDismiss;
    @BindView(R.id.tv_go_buy)
    TextView tvGoBuy;
    private Unbinder mUnbinder;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Defaults to an empty string, so onCreateView still has text to set when setContent was never
     * called. The field is read only there, so calling setContent after the view exists changes
     * nothing on screen.
     */
    private String content="";

    public DownBuyVipFragment setContent(String contents) {
        content=contents;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_fragment_down_buy, container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        // Depends on the bind call above, which is what assigns tv_content.
        tv_content.setText(content);
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @OnClick({R.id.fra_dismiss, R.id.tv_go_buy})
    public void onViewClicked(View view) {
        // Both bound ids reach this single method, and the view id decides which branch runs.
        switch (view.getId()) {
            case R.id.tv_go_buy:
                // A buy tap with no listener leaves the dialog open. Otherwise buyVip runs first
                // and the dialog then closes.
                if (onBuyVipListenner!=null){
                    onBuyVipListenner.buyVip();
                    dismiss();
                }

                break;
            case R.id.fra_dismiss:
                // The dismiss area closes the dialog and never notifies the listener.
                dismiss();
                break;
        }
    }

    public DownBuyVipFragment setOnBuyVipListenner(OnBuyVipListenner onBuyVipListenner) {
        this.onBuyVipListenner = onBuyVipListenner;
        return this;
    }

    /**
     * Null until setOnBuyVipListenner is called, and that null is exactly what the buy branch
     * checks for.
     */
    public OnBuyVipListenner onBuyVipListenner;

    public interface OnBuyVipListenner {
        void buyVip();
    }
}
