/*
 * Lets the user pick one of four playback speeds (1.0x, 1.25x, 1.5x, 2.0x) in a full-screen
 * dialog, with the faster speeds gated by the VIP state from UserTypeUtils. Callers use
 * newInstance, then chain setType and the two listener setters before showing the dialog.
 * onCreateView binds the views, reads vipState, installs the click listeners and paints the
 * selection with setCheckState. An allowed choice reports its index and multiplier through
 * OnPlaySpeedListenner. A locked choice calls OnVipBuyListenner instead, passing true only for the
 * 2.0x choice.
 */
package com.minenix.book.widget.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.util.UserTypeUtils;

public class PlayQuickDialogFragment extends DialogFragment {
    @BindView(R.id.check_state1)
    TextView checkState1;
    @BindView(R.id.check_state2)
    TextView checkState2;
    @BindView(R.id.check_state3)
    TextView checkState3;
    @BindView(R.id.check_state4)
    TextView checkState4;
    @BindView(R.id.iv_close)
    TextView ivClose;
    @BindView(R.id.image_lock)
    ImageView imageLock125;
    @BindView(R.id.image_lock5)
    ImageView imageLock150;
    @BindView(R.id.image_lock20)
    ImageView imageLock200;
    @BindView(R.id.tv_forver_vip)
    TextView tv_forver_vip;
    private Unbinder mUnbinder;
    /**
     * The selected speed index, where 1 is 1.0x, 2 is 1.25x and 3 is 1.5x. setCheckState paints
     * any other value as choice 4 (2.0x).
     */
    private int currentType = 1;
    /**
     * The listeners are public and may be null; every call site checks them first.
     */
    public OnPlaySpeedListenner onPlaySpeedListenner;
    public OnVipBuyListenner onVipBuyListenner;
    /**
     * The VIP state: 1 or 2 locks choices 2 to 4, 3 or 4 locks only choice 4, and 5 locks none and
     * hides tv_forver_vip. It stays 1 until onCreateView reads the real value.
     */
    private int vipState = 1;

    public static PlayQuickDialogFragment newInstance() {

        final PlayQuickDialogFragment playQuickDialogFragment = new PlayQuickDialogFragment();
        return playQuickDialogFragment;
    }

    /**
     * The value is only stored here and takes effect when onCreateView calls setCheckState, so it
     * must be set before the view is created.
     */
    public PlayQuickDialogFragment setType(int type) {
        currentType = type;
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

        final View contentView = inflater.inflate(R.layout.dialog_fragment_play_quick, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        // vipState must be read before initListenner and setCheckState run, because both branch on
        // it.
        vipState = UserTypeUtils.getVipState();
        initListenner();
        setCheckState(currentType);
        return contentView;
    }

    /**
     * Returns this so calls can be chained after newInstance.
     */
    public PlayQuickDialogFragment setOnVipBuyListenner(OnVipBuyListenner onVipBuyListenner) {

        this.onVipBuyListenner = onVipBuyListenner;
        return this;
    }

    // Speeds above 1.0x are locked for lower VIP states; picking a locked one asks to buy instead
    private void initListenner() {

        // Choice 1 is never gated: it always selects 1.0x and reports onSpeed(1, 1.0f).
        checkState1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);

                setCheckState(1);
                dismiss();
                // Either listener may be null, for example after the dialog is recreated, so each
                // call is guarded.
                if (onPlaySpeedListenner != null) onPlaySpeedListenner.onSpeed(1, 1.0f);
            }
        });
        checkState2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The dialog is dismissed before the gate, so a locked choice also closes the
                // dialog while asking to buy.
                dismiss();
                // For example, vipState 2 calls onBuy(false) and leaves the selection unchanged,
                // while vipState 3 selects choice 2 and calls onSpeed(2, 1.25f).
                if (vipState == 1 || vipState == 2) {
                    if (onVipBuyListenner != null) onVipBuyListenner.onBuy(false);
                } else {
                    setCheckState(2);
                    if (onPlaySpeedListenner != null) onPlaySpeedListenner.onSpeed(2, 1.25f);
                }
            }
        });
        checkState3.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismiss();
                // Choice 3 uses the same gate as choice 2 and differs only in reporting 1.5f.
                if (vipState == 1 || vipState == 2) {
                    if (onVipBuyListenner != null) onVipBuyListenner.onBuy(false);
                } else {
                    setCheckState(3);
                    if (onPlaySpeedListenner != null) onPlaySpeedListenner.onSpeed(3, 1.5f);
                }
            }
        });
        checkState4.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismiss();
                // 2.0x is stricter than the other choices: states 1 to 4 call onBuy(true), the
                // only place isForver is true, and only states outside 1 to 4, such as 5, reach
                // the speed branch.
                if (vipState == 1 || vipState == 2 || vipState == 3 || vipState == 4) {
                    if (onVipBuyListenner != null) onVipBuyListenner.onBuy(true);
                } else {
                    setCheckState(4);
                    if (onPlaySpeedListenner != null) onPlaySpeedListenner.onSpeed(4, 2.0f);
                }
            }
        });
    }

    public PlayQuickDialogFragment setOnPlaySpeedListenner(OnPlaySpeedListenner onPlaySpeedListenner) {

        this.onPlaySpeedListenner = onPlaySpeedListenner;
        return this;
    }

    /**
     * Repaints all four choices. The current choice gets play_check_true and white text, and the
     * others get grey text with a plain or locked background depending on vipState. This method
     * hides lock icons but never shows them, so their starting visibility comes from the layout.
     */
    private void setCheckState(int currentType) {
        Drawable spState1 = getResources().getDrawable(R.drawable.play_check_false);
        Drawable spStateLock = getResources().getDrawable(R.drawable.play_check_false_lock);
        Drawable spState2 = getResources().getDrawable(R.drawable.play_check_true);
        // tv_forver_vip is shown for every state except 5.
        if (vipState == 5) {
            tv_forver_vip.setVisibility(View.GONE);
        } else {
            tv_forver_vip.setVisibility(View.VISIBLE);
        }
        // For example, with currentType 1 and vipState 3, choice 1 is selected, choices 2 and 3
        // are plain, choice 4 is locked, and the 1.25x and 1.5x lock icons are hidden.
        if (currentType == 1) {
            checkState1.setBackground(spState2);
            if (vipState == 1 || vipState == 2) {
                checkState2.setBackground(spStateLock);
                checkState3.setBackground(spStateLock);
                checkState4.setBackground(spStateLock);
            } else if (vipState == 3 || vipState == 4) {
                checkState2.setBackground(spState1);
                checkState3.setBackground(spState1);
                checkState4.setBackground(spStateLock);
                imageLock125.setVisibility(View.GONE);
                imageLock150.setVisibility(View.GONE);
            } else if (vipState == 5) {
                checkState2.setBackground(spState1);
                checkState3.setBackground(spState1);
                checkState4.setBackground(spState1);
                imageLock125.setVisibility(View.GONE);
                imageLock150.setVisibility(View.GONE);
                imageLock200.setVisibility(View.GONE);
            }

            checkState1.setTextColor(getResources().getColor(R.color.white));
            checkState2.setTextColor(getResources().getColor(R.color.color_ff909090));
            checkState3.setTextColor(getResources().getColor(R.color.color_ff909090));
            checkState4.setTextColor(getResources().getColor(R.color.color_ff909090));

        } else if (currentType == 2) {
            checkState2.setBackground(spState2);
            // Only vipState 3 to 5 are painted here; choice 2 is current only after a click that
            // those states allow.
            if (vipState == 3 || vipState == 4) {
                checkState1.setBackground(spState1);
                checkState3.setBackground(spState1);
                checkState4.setBackground(spStateLock);
                imageLock125.setVisibility(View.GONE);
                imageLock150.setVisibility(View.GONE);
            } else if (vipState == 5) {
                checkState1.setBackground(spState1);
                checkState3.setBackground(spState1);
                checkState4.setBackground(spState1);
                imageLock125.setVisibility(View.GONE);
                imageLock150.setVisibility(View.GONE);
                imageLock200.setVisibility(View.GONE);
            }

            checkState2.setTextColor(getResources().getColor(R.color.white));
            checkState1.setTextColor(getResources().getColor(R.color.color_ff909090));
            checkState3.setTextColor(getResources().getColor(R.color.color_ff909090));
            checkState4.setTextColor(getResources().getColor(R.color.color_ff909090));

        } else if (currentType == 3) {
            checkState3.setBackground(spState2);
            if (vipState == 3 || vipState == 4) {

                checkState1.setBackground(spState1);
                checkState2.setBackground(spState1);
                checkState4.setBackground(spStateLock);
                imageLock125.setVisibility(View.GONE);
                imageLock150.setVisibility(View.GONE);
            } else if (vipState == 5) {

                checkState1.setBackground(spState1);
                checkState2.setBackground(spState1);
                checkState4.setBackground(spState1);
                imageLock125.setVisibility(View.GONE);
                imageLock150.setVisibility(View.GONE);
                imageLock200.setVisibility(View.GONE);
            }
            checkState3.setTextColor(getResources().getColor(R.color.white));
            checkState2.setTextColor(getResources().getColor(R.color.color_ff909090));
            checkState1.setTextColor(getResources().getColor(R.color.color_ff909090));
            checkState4.setTextColor(getResources().getColor(R.color.color_ff909090));
        } else {
            imageLock125.setVisibility(View.GONE);
            imageLock150.setVisibility(View.GONE);
            imageLock200.setVisibility(View.GONE);
            checkState4.setBackground(getResources().getDrawable(R.drawable.play_check_true));
            checkState1.setBackground(getResources().getDrawable(R.drawable.play_check_false));
            checkState3.setBackground(getResources().getDrawable(R.drawable.play_check_false));
            checkState2.setBackground(getResources().getDrawable(R.drawable.play_check_false));
            checkState4.setTextColor(getResources().getColor(R.color.white));
            checkState2.setTextColor(getResources().getColor(R.color.color_ff909090));
            checkState3.setTextColor(getResources().getColor(R.color.color_ff909090));
            checkState1.setTextColor(getResources().getColor(R.color.color_ff909090));


        }
    }

    /**
     * type is the choice index from 1 to 4 and multiple is the playback rate, for example
     * onSpeed(3, 1.5f).
     */
    public interface OnPlaySpeedListenner {

        void onSpeed(int type, float multiple);
    }

    public interface OnVipBuyListenner {

        /**
         * isForver is true only when the 2.0x choice was refused.
         */
        void onBuy(boolean isForver);
    }

    /**
     * The iv_close view is bound to this method through the binding class, not through
     * initListenner.
     */
    @OnClick(R.id.iv_close)
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the bound fields and the close listener and requires onCreateView to have
        // assigned mUnbinder.
        mUnbinder.unbind();
    }


}
