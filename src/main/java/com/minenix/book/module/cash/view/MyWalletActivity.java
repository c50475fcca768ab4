/*
 * Wallet screen showing the balance, avatar, nickname, ID, share percent and a summary sentence.
 * On every onResume it asks the presenter for the figures, and updateWithdrawableMoney fills the
 * views and keeps the balance and bank info. The withdraw button hands those two values to the
 * withdraw screen. The second button routes by login token, and the right title text opens the
 * share introduction. The presenter is created in initData and used by onResume, and the views are
 * bound in onCreate.
 */
package com.minenix.book.module.cash.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.BalanceVo;
import com.minenix.book.module.cash.contract.MyWalletContract;
import com.minenix.book.module.cash.presenter.MyWalletPresenter;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.textview.WidgetTextView;

import de.hdodenhof.circleimageview.CircleImageView;

@Route(path = "/sayxs/MyWalletActivity")
public class MyWalletActivity extends BaseActivity implements MyWalletContract.View {

    @BindView(R.id.tv_wallet_money)
    TextView mTvBalanceMoney;
    @BindView(R.id.iv_user_avatar)
    CircleImageView ivUserAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.image_tag)
    ImageView imageTag;
    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    private MyWalletContract.Presenter mPresenter;
    /**
     * Latest balance from updateWithdrawableMoney; 0.0 until the first response, and that is the
     * value passed if withdraw is tapped earlier.
     */
    private double mBalanceMoney;
    @BindView(R.id.wtv_withdraw_apply)
    WidgetTextView wtvWithdrawApply;
    @BindView(R.id.wtv_withdraw_address)
    WidgetTextView wtvWithdrawAddress;
    /**
     * Replaced only when a response has bank info with a non-empty card name, so a later response
     * without one keeps the earlier value; null until then.
     */
    private BalanceVo.BankInfoBean bankInfo;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.my_wallet));
        showRightTextView(true);
        setRightText(getString(R.string.share_to_makemoney),getResources().getColor(R.color.text_color_main));


    }

    @Override
    protected void initData() {
        // onResume calls this field, so it has to be assigned before the first onResume.
        mPresenter = new MyWalletPresenter(this, new BaseModel());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on each resume, not once, so returning from a screen such as the withdraw
        // screen reloads the figures.
        mPresenter.getWithdrawableMoney();
    }

    @OnClick(R.id.wtv_withdraw_apply)
    public void gotoApplyWithDraw(){
        // Passes the balance and bank info as extras; BANK_DATA is null when no response has
        // carried a card name.
        ARouter.getInstance().build("/sayxs/WithDrawActivity")
                .withDouble("BALANCE_MONEY",mBalanceMoney)
                .withSerializable("BANK_DATA",bankInfo)
                .navigation();
    }

    @OnClick(R.id.wtv_withdraw_address)
    public void gotoWithDrawAddress(){

        // TextUtils.isEmpty treats both null and an empty token as no token, which leads to the
        // WechatActivity route.
        if(TextUtils.isEmpty(UserUtils.readUserToken())) {
            goNextActivity("/sayxs/WechatActivity");
        }else {
            goNextActivity("/sayxs/MyCommissionActivity");
        }
    }

    @Override
    public void updateWithdrawableMoney(BalanceVo money) {
        // Any exception, for example from a null response or a null card name, is printed. Views
        // already set keep their new text and later ones keep their old text.
        try {
            mBalanceMoney = money.getMoney();
            mTvBalanceMoney.setText(mBalanceMoney + "");

            // For example, a percent of 10 hides the tag and 15 shows it; INVISIBLE still keeps
            // the tag's space in the layout.
            if(money.getPercent() !=10 ){
             imageTag.setVisibility(View.VISIBLE);
            }else {
                imageTag.setVisibility(View.INVISIBLE);
            }

            Glide.with(this).load(money.getAvatar()).into(ivUserAvatar);
            tvNickName.setText(money.getNick_name()+"");
            tvUserId.setText("ID:"+money.getUser_id());
            mTvBalanceMoney.setText(money.getMoney()+"");
            tvShareMoney.setText(money.getPercent()+"%");
            // Builds the summary sentence from the share count and total earnings returned by the
            // server.
            tvDetail.setText("您已邀请"+money.getShare_num()+"人成为会员，算爱社帮您赚了"+money.getTotal_earnings()+"元");
            // A null card name makes isEmpty throw, and the catch above swallows it, leaving
            // bankInfo unchanged.
            if(money.getBankInfo()!=null&&!money.getBankInfo().getCard_name().isEmpty()) {
                bankInfo = money.getBankInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRightClick() {
        goNextActivity("/sayxs/ShareIntroduceActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and attaches the @OnClick handlers through
        // MyWalletActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
