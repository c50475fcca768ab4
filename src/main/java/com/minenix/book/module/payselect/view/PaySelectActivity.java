/*
 * Lets the user pick Alipay, WeChat Pay or Huawei Pay for the membership passed in through
 * KEY_DATA, shows its price and any coupon, and asks the presenter to create an order. The chosen
 * type lives in mCurrentPayType, and changeSelectState redraws the three option icons from it.
 * Results come back two ways: Alipay and WeChat results arrive as EventBus events, Huawei results
 * as view callbacks from the presenter. Success ends in handlePaySuccess, which closes the page;
 * failures post a PayEventVo and leave the page open.
 */
package com.minenix.book.module.payselect.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.minenix.book.R;
import com.minenix.book.alipayapi.AliPayResultEvent;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.PayEventVo;
import com.minenix.book.entity.VipPurchaseInfo;
import com.minenix.book.event.PaySuccessEvent;
import com.minenix.book.module.payselect.presenter.IPaySelectPresenter;
import com.minenix.book.module.payselect.presenter.PaySelectPresenter;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.StringUtils;
import com.minenix.book.widget.dialog.PaySelectDialogFragment;
import com.minenix.book.wxapi.WXPayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择支付方式：为购买页选中的会员创建订单，交给对应的支付 SDK
 */
@Route(path = "/sayxs/PaySelectActivity")
public class PaySelectActivity extends BaseActivity implements IPaySelectView {

    /**
     * Filled from the KEY_DATA extra by the generated injector; when it is null, initData and
     * order both return early.
     */
    @Autowired(name = "KEY_DATA")
    VipPurchaseInfo.RolesVo mRolesVo;

    @BindView(R.id.tv_pay_title)
    TextView mTvPayTitle;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_coupon_price)
    TextView mTvCouponPrice;
    @BindView(R.id.tv_coupon_tips)
    View mViewCouponTips;
    @BindView(R.id.tv_confirm_pay)
    TextView mTvConfirmPay;
    @BindView(R.id.iv_alipay_select_option)
    ImageView mAlipaySelectOptionIV;
    @BindView(R.id.iv_wechat_pay_select_option)
    ImageView mWechatPaySelectOptionIV;
    @BindView(R.id.iv_huawei_pay_select_option)
    ImageView mHuaweiPaySelectOptionIV;
    @BindView(R.id.ll_huawei_pay_select_container)
    View mHuaWeiPayView;
    @BindView(R.id.ll_alipay_select_container)
    View mAlipayView;
    @BindView(R.id.ll_wechat_pay_select_container)
    View mWechatPayView;

    private IPaySelectPresenter mPresenter;
    //默认是支付宝
    private int mCurrentPayType = PaySelectDialogFragment.PAY_TYPE_ALI;
    //使用的优惠券id，没有优惠券为null
    private String mUserCouponId;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_pay_select;
    }

    @Override
    protected void initView(View view) {
        // The page uses its own header with the iv_back view instead of the base title bar.
        showTitleBar(false);
        // Registration is needed for onAlipayResultEvent and onWxPayResultEvent to receive payment
        // results on the main thread.
        EventBus.getDefault().register(this);
        // Draws the default Alipay selection before any tap.
        changeSelectState();
    }

    @Override
    protected void initData() {
        // Created before the null check, so the presenter exists even when mRolesVo is missing.
        mPresenter = new PaySelectPresenter(this, new BaseModel());
        if (mRolesVo == null) {
            return;
        }
        mTvPayTitle.setText(mRolesVo.getName());
        // 与购买页相同：有活动优惠时显示减去优惠后的价格
        String payMoney = TextUtils.isEmpty(mRolesVo.getDiscount()) ? mRolesVo.getPrice()
                : StringUtils.caculateString(mRolesVo.getPrice(), mRolesVo.getDiscount());
        mTvPayMoney.setText(String.format(getString(R.string.format_money_prefix), payMoney));
        VipPurchaseInfo.RolesVo.CouponBean coupon = mRolesVo.getCoupon();
        // A coupon is used only when it has a non-empty id other than "0" and info to name it;
        // otherwise mUserCouponId stays null and both coupon views are hidden.
        if (coupon != null && !TextUtils.isEmpty(coupon.getId()) && !TextUtils.equals(coupon.getId(), "0")
                && coupon.getInfo() != null) {
            mUserCouponId = coupon.getId();
            mTvCouponPrice.setVisibility(View.VISIBLE);
            mViewCouponTips.setVisibility(View.VISIBLE);
            mTvCouponPrice.setText(String.format(getString(R.string.purchase_coupon_used_format), coupon.getInfo().getName()));
        } else {
            mTvCouponPrice.setVisibility(View.GONE);
            mViewCouponTips.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_confirm_pay)
    public void order(View view) {
        if (mRolesVo == null) {
            return;
        }
        // Sends the product id, the plan's token, the selected pay type and the coupon id, which
        // is null without a coupon.
        mPresenter.order(mRolesVo.getProductId(), mRolesVo.getToken(), mCurrentPayType, mUserCouponId);
    }

    /**
     * Both the icon and its row select the same type, so a tap anywhere on the row works; the same
     * holds for the WeChat and Huawei handlers below.
     */
    @OnClick({R.id.iv_alipay_select_option, R.id.ll_alipay_select_container})
    public void onAlipaySelect() {
        mCurrentPayType = PaySelectDialogFragment.PAY_TYPE_ALI;
        changeSelectState();
    }

    @OnClick({R.id.iv_wechat_pay_select_option, R.id.ll_wechat_pay_select_container})
    public void onWechatPaySelect() {
        mCurrentPayType = PaySelectDialogFragment.PAY_TYPE_WECHAT;
        changeSelectState();
    }

    @OnClick({R.id.iv_huawei_pay_select_option, R.id.ll_huawei_pay_select_container})
    public void onHuaweiPaySelect() {
        mCurrentPayType = PaySelectDialogFragment.PAY_TYPE_HUAWEI;
        changeSelectState();
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    /**
     * Exactly one icon shows as selected, the one matching mCurrentPayType, so a new pay type
     * needs its own line here.
     */
    private void changeSelectState() {
        mAlipaySelectOptionIV.setImageResource(mCurrentPayType == PaySelectDialogFragment.PAY_TYPE_ALI
                ? R.mipmap.ic_circle_selected : R.mipmap.ic_circle_unselect);
        mWechatPaySelectOptionIV.setImageResource(mCurrentPayType == PaySelectDialogFragment.PAY_TYPE_WECHAT
                ? R.mipmap.ic_circle_selected : R.mipmap.ic_circle_unselect);
        mHuaweiPaySelectOptionIV.setImageResource(mCurrentPayType == PaySelectDialogFragment.PAY_TYPE_HUAWEI
                ? R.mipmap.ic_circle_selected : R.mipmap.ic_circle_unselect);
    }

    @Override
    public void gioTrackCreateOrder() {
        try {
            // Sends the plan name under create_order_product with the e_create_order event to
            // GrowingIO; a JSON error is only printed.
            JSONObject persionObj = new JSONObject();
            persionObj.put("create_order_product", mRolesVo.getName());
            GrowingIO.getInstance().track("e_create_order", persionObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void huaweiPaySuccess() {
        handlePaySuccess();
    }

    @Override
    public void huaweiCancelOrFailed() {
        // A Huawei cancel or failure shows no toast and only posts PayEventVo(true), the same
        // event handlePayFailed posts.
        EventBus.getDefault().post(new PayEventVo(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlipayResultEvent(AliPayResultEvent aliPayResultEvent) {
        if (aliPayResultEvent != null) {
            LogUtils.i(aliPayResultEvent.toString());
            // An Alipay result status of "9000" or "8000" counts as success; any other status,
            // null included, is a failure.
            if (TextUtils.equals(aliPayResultEvent.getResultStatus(), "9000") || TextUtils.equals(aliPayResultEvent.getResultStatus(), "8000")) {
                handlePaySuccess();
            } else {
                handlePayFailed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResultEvent(WXPayResultEvent wxPayResultEvent) {
        if (wxPayResultEvent != null) {
            LogUtils.i(wxPayResultEvent.toString());
            // A WeChat result code of 0 is success; any other code is a failure.
            if (wxPayResultEvent.getCode() == 0) {
                handlePaySuccess();
            } else {
                handlePayFailed();
            }
        }
    }

    private void handlePaySuccess() {
        Toast toast = Toast.makeText(this, R.string.pay_success, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
        // Other pages learn of the purchase through PaySuccessEvent before this page closes.
        EventBus.getDefault().post(new PaySuccessEvent());
        finish();
    }

    private void handlePayFailed() {
        Toast toast = Toast.makeText(this, R.string.pay_failed, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
        // Unlike success, a failure does not finish the page, so the user can choose another
        // method and pay again.
        EventBus.getDefault().post(new PayEventVo(true));
    }
}
