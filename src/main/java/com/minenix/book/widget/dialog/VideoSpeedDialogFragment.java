/*
 * Lets the user pick a playback speed of 1.0, 1.25, 1.5 or 2.0 and gates the faster ones by VIP
 * state. The caller passes the current speed type and the listeners before showing. onCreateView
 * reads the VIP state from UserTypeUtils, then initView highlights the current speed and hides the
 * permanent-VIP entry for state 5. Each tap dismisses first, then either reports the chosen type
 * and multiplier to the speed listener or, when the state doesn't allow that speed, calls the buy
 * listener, with true for the 2.0 option.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;
import com.minenix.book.util.UserTypeUtils;

public class VideoSpeedDialogFragment extends DialogFragment {

    @BindView(R.id.tv_speed1)
    TextView tvSpeed1;
    @BindView(R.id.tv_speed2)
    TextView tvSpeed2;
    @BindView(R.id.tv_speed3)
    TextView tvSpeed3;
    @BindView(R.id.tv_speed4)
    TextView tvSpeed4;
    @BindView(R.id.tv_forver_vip)
    TextView tvForverVip;
    @BindView(R.id.fra_dismiss)
    FrameLayout fraDismiss;
    private Unbinder mUnbinder;
    /**
     * Values 1 to 4 select the 1.0, 1.25, 1.5 and 2.0 entries; any other value is highlighted as
     * 4.
     */
    private int speedType = 1;
    public OnSpeedListenner onPlaySpeedListenner;
    public OnVipBuyListenner onVipBuyListenner;
    /**
     * Overwritten from UserTypeUtils each time the view is created, so the clicks check the state
     * read at that point.
     */
    private int vipState = 1;

    public static VideoSpeedDialogFragment newInstance() {
        return new VideoSpeedDialogFragment();
    }

    public VideoSpeedDialogFragment setOnVipBuyListenner(OnVipBuyListenner onVipBuyListenner) {
        this.onVipBuyListenner = onVipBuyListenner;
        return this;
    }

    public VideoSpeedDialogFragment setSpeedType(int speedType) {
        this.speedType = speedType;
        return this;
    }

    public VideoSpeedDialogFragment setOnSpeedListenner(OnSpeedListenner onPlaySpeedListenner) {
        this.onPlaySpeedListenner = onPlaySpeedListenner;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle2);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.MyDialogAlpha4);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_full_speed, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        vipState = UserTypeUtils.getVipState();
        initView();
        return contentView;
    }

    private void initView() {
        int cw = getResources().getColor(R.color.white);
        int cs = getResources().getColor(R.color.base_update_red);
        // Exactly one entry gets base_update_red and the rest white; e.g. speedType 3 paints the
        // third entry red and the other three white.
        if (speedType == 1) {
            tvSpeed1.setTextColor(cs);
            tvSpeed2.setTextColor(cw);
            tvSpeed3.setTextColor(cw);
            tvSpeed4.setTextColor(cw);
        } else if (speedType == 2) {
            tvSpeed1.setTextColor(cw);
            tvSpeed2.setTextColor(cs);
            tvSpeed3.setTextColor(cw);
            tvSpeed4.setTextColor(cw);
        } else if (speedType == 3) {
            tvSpeed1.setTextColor(cw);
            tvSpeed2.setTextColor(cw);
            tvSpeed3.setTextColor(cs);
            tvSpeed4.setTextColor(cw);
        } else {
            tvSpeed1.setTextColor(cw);
            tvSpeed2.setTextColor(cw);
            tvSpeed3.setTextColor(cw);
            tvSpeed4.setTextColor(cs);
        }

        // Only state 5 hides the entry; every other state keeps the layout's visibility.
        if (vipState == 5) {
            tvForverVip.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * The 2.0 option is reached through relative_speed; tv_speed4 has no click handler here.
     */
    @OnClick({R.id.tv_speed1, R.id.tv_speed2, R.id.tv_speed3, R.id.relative_speed, R.id.fra_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fra_dismiss:
                dismiss();
                break;
            // Speed 1.0 is open to every state, and each branch dismisses whether or not a
            // listener is set.
            case R.id.tv_speed1: //1.0
                dismiss();
                if (onPlaySpeedListenner != null) onPlaySpeedListenner.onSpeed(1, 1f);
                break;
            case R.id.tv_speed2://1.25
                dismiss();
                // States 1 and 2 go to the buy listener with false; any other state gets type 2 at
                // 1.25.
                if (vipState == 1 || vipState == 2) {
                    if (onVipBuyListenner != null) onVipBuyListenner.onBuy(false);
                } else
                    if (onPlaySpeedListenner != null) onPlaySpeedListenner.onSpeed(2, 1.25f);
                break;
            case R.id.tv_speed3: //1.5
                dismiss();
                if (vipState == 1 || vipState == 2) {
                    if (onVipBuyListenner != null) onVipBuyListenner.onBuy(false);
                } else
                    if (onPlaySpeedListenner != null) onPlaySpeedListenner.onSpeed(3, 1.5f);
                break;
            case R.id.relative_speed: //2.0
                dismiss();
                // 2.0 needs a state outside 1 to 4: state 3 leads to onBuy(true), state 5 to
                // onSpeed(4, 2.0f).
                if (vipState == 1 ||
                        vipState == 2 ||
                        vipState == 3 ||
                        vipState == 4) {
                    if (onVipBuyListenner != null) onVipBuyListenner.onBuy(true);
                } else
                    if (onPlaySpeedListenner != null) onPlaySpeedListenner.onSpeed(4, 2.0f);
                break;

        }
    }

    public interface OnSpeedListenner {
        /**
         * speedType uses the same 1 to 4 values as setSpeedType, so passing it into a new dialog
         * highlights the same entry.
         */
        void onSpeed(int speedType, float speed);
    }

    public interface OnVipBuyListenner {
        /**
         * isForever is true only when the 2.0 option was refused.
         */
        void onBuy(boolean isForever);
    }

}
