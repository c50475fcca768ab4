/*
 * Shows a full-screen choice between three payment types, each with a round selection icon, plus
 * cancel and confirm buttons. The current choice lives in mCurrentPayType, which each view
 * creation resets to the first type. Tapping an icon or its row sets that field and calls
 * changeSelectState to redraw the icons. Confirm passes the chosen type to the listener, if one is
 * set, and both buttons dismiss the dialog.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

public class PaySelectDialogFragment extends DialogFragment {
    @BindView(R.id.iv_alipay_select_option)
    ImageView mAlipaySelectOptionIV;
    @BindView(R.id.ll_alipay_select_container)
    View mAliPayView;
    @BindView(R.id.iv_wechat_pay_select_option)
    ImageView mWechatPaySelectOptionIV;
    @BindView(R.id.ll_wechat_pay_select_container)
    View mWechatPayView;
    @BindView(R.id.iv_huawei_pay_select_option)
    ImageView mHuaweiPaySelectOptionIV;
    @BindView(R.id.ll_huawei_pay_select_container)
    View mHuaWeiPayView;
    private Unbinder mUnbinder;
    private OnConfirmListener mOnConfirmListener;
    /**
     * These are the pay type codes, 0 to 2, that are handed to OnConfirmListener.onConfirm.
     */
    public static final int PAY_TYPE_ALI = 0;
    public static final int PAY_TYPE_WECHAT = 1;
    public static final int PAY_TYPE_HUAWEI = 2;
    /**
     * Held only in this field and not saved in state, so a recreated view starts from the default
     * again.
     */
    private int mCurrentPayType;

    public static PaySelectDialogFragment newInstance() {
        return new PaySelectDialogFragment();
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
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_pay_select, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        //默认是支付宝
        mCurrentPayType = PAY_TYPE_ALI;
        // Draws the icons at once so the default choice shows as selected before any tap.
        changeSelectState();
        return contentView;
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onConfirm(mCurrentPayType);
        }
        dismiss();
    }

    /**
     * Both the icon and its whole row select the same type, so a tap anywhere on the row works.
     */
    @OnClick({R.id.iv_alipay_select_option,R.id.ll_alipay_select_container})
    public void onAlipaySelect() {
        mCurrentPayType = PAY_TYPE_ALI;
        changeSelectState();
    }

    @OnClick({R.id.iv_wechat_pay_select_option,R.id.ll_wechat_pay_select_container})
    public void onWechatPaySelect() {
        mCurrentPayType = PAY_TYPE_WECHAT;
        changeSelectState();
    }

    @OnClick({R.id.iv_huawei_pay_select_option,R.id.ll_huawei_pay_select_container})
    public void onHuaweiPaySelect() {
        mCurrentPayType = PAY_TYPE_HUAWEI;
        changeSelectState();
    }

    /**
     * Sets one icon to the selected image and the other two to unselected, according to
     * mCurrentPayType; a value outside the three constants leaves every icon unchanged. It relies
     * on the bound views, so it is called only from onCreateView and the click handlers.
     */
    private void changeSelectState() {
        if (mCurrentPayType == PAY_TYPE_ALI) {
            mAlipaySelectOptionIV.setImageResource(R.mipmap.ic_circle_selected);
            mWechatPaySelectOptionIV.setImageResource(R.mipmap.ic_circle_unselect);
            mHuaweiPaySelectOptionIV.setImageResource(R.mipmap.ic_circle_unselect);
            return;
        }

        if (mCurrentPayType == PAY_TYPE_WECHAT) {
            mAlipaySelectOptionIV.setImageResource(R.mipmap.ic_circle_unselect);
            mWechatPaySelectOptionIV.setImageResource(R.mipmap.ic_circle_selected);
            mHuaweiPaySelectOptionIV.setImageResource(R.mipmap.ic_circle_unselect);
            return;
        }

        if (mCurrentPayType == PAY_TYPE_HUAWEI) {
            mAlipaySelectOptionIV.setImageResource(R.mipmap.ic_circle_unselect);
            mWechatPaySelectOptionIV.setImageResource(R.mipmap.ic_circle_unselect);
            mHuaweiPaySelectOptionIV.setImageResource(R.mipmap.ic_circle_selected);
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is still null if the view was never created, hence the check before unbinding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Returns this so a caller can chain it onto newInstance.
     */
    public PaySelectDialogFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
        return this;
    }

    public interface OnConfirmListener {
        /**
         * Receives one of the PAY_TYPE constants.
         */
        void onConfirm(int mCurrentPayType);
    }
}
