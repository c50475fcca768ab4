/*
 * Screen for withdrawing the balance to a bank card. The card reaches mBankInfo in one of three
 * ways: the BANK_DATA extra, the bank list fetched in onResume, or an EventBus event when a card
 * is picked in the card list. Each path then calls showBankCard to switch between the card row and
 * the add-card row. withdraw checks the card and the amount on the device before passing the
 * request to the presenter. The presenter's success callback posts WithDrawEvent, opens the result
 * page with the returned record and closes this screen.
 */
package com.minenix.book.module.cash.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.BalanceVo;
import com.minenix.book.entity.MyBankListVo;
import com.minenix.book.entity.WithDrawRecordsVo;
import com.minenix.book.event.WithDrawEvent;
import com.minenix.book.module.cash.contract.WithDrawContract;
import com.minenix.book.module.cash.presenter.WithDrawPresenter;
import com.minenix.book.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.List;

/**
 * 申请提现：把余额提到选中的银行卡
 */
@Route(path = "/sayxs/WithDrawActivity")
public class WithDrawActivity extends BaseActivity implements WithDrawContract.View {

    /**
     * Filled by the router from the BALANCE_MONEY extra. It is shown as-is and is the upper limit
     * for the amount in withdraw.
     */
    @Autowired(name = "BALANCE_MONEY")
    double mBalanceMoney;

    @BindView(R.id.tv_balance_money)
    TextView mTvBalanceMoney;
    @BindView(R.id.btn_withdraw)
    Button mBtnWithDraw;
    @BindView(R.id.image_card)
    ImageView imageCard;
    @BindView(R.id.tv_add_card)
    TextView tvAddCard;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.line_share22)
    LinearLayout lineShare22;
    @BindView(R.id.relative_look_prise)
    RelativeLayout relativeLookPrise;
    @BindView(R.id.image_bank_head)
    ImageView imageBankHead;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.relative_have)
    RelativeLayout relativeHave;
    @BindView(R.id.image_right)
    ImageView imageRight;

    /**
     * Created in initData and used by onResume, so it must exist before the first resume.
     */
    private WithDrawContract.Presenter mPresenter;
    /**
     * 提现到的银行卡，没有卡时为 null
     */
    private BalanceVo.BankInfoBean mBankInfo;

    @Override
    protected void initArgs() {
        // When the extra is absent, the cast of null leaves the screen in the no-card state, so
        // onResume will fetch the bank list.
        mBankInfo = (BalanceVo.BankInfoBean) getIntent().getSerializableExtra("BANK_DATA");
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void initView(View view) {
        setPageTitle(getString(R.string.res_label_withdraw_apply));
        // String.valueOf on a double prints 100 as "100.0" and 12.5 as "12.5".
        mTvBalanceMoney.setText(String.valueOf(mBalanceMoney));
        // Draws either the card row or the add-card row from whatever initArgs set.
        showBankCard();
        // 银行卡列表选中的卡经 EventBus 传回
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        mPresenter = new WithDrawPresenter(this, new BaseModel());
    }

    @Override
    public void onResume() {
        super.onResume();
        // 还没有卡时（包括刚添加完回来）取一次银行卡列表
        if (mBankInfo == null) {
            // The list is fetched only while no card is known, so a card passed in or chosen from
            // the list is not replaced by the default card on later resumes.
            mPresenter.getBankList();
        }
    }

    private void showBankCard() {
        // relativeHave is the filled card row and lineShare22 is the add-card prompt; exactly one
        // of them is visible.
        if (mBankInfo != null) {
            relativeHave.setVisibility(View.VISIBLE);
            lineShare22.setVisibility(View.GONE);
            tvBankType.setText(mBankInfo.getBank_name());
            tvCardNumber.setText(mBankInfo.getCard_code());
        } else {
            relativeHave.setVisibility(View.GONE);
            lineShare22.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBankList(List<MyBankListVo.DataBean> data) {
        // A null or empty list leaves mBankInfo null and the add-card prompt showing, and the next
        // onResume asks again.
        if (data == null || data.isEmpty()) {
            return;
        }
        // 优先默认卡，否则第一张
        MyBankListVo.DataBean card = data.get(0);
        // Example: cards A (is_default "0"), B ("1") and C ("1") select B, the first one marked
        // default. If no card is marked, A is kept.
        for (MyBankListVo.DataBean dataBean : data) {
            if ("1".equals(dataBean.getIs_default())) {
                card = dataBean;
                break;
            }
        }
        // Copies the list entry into the same BankInfoBean type that the BANK_DATA extra and the
        // selection event use, so withdraw reads all three sources alike.
        mBankInfo = new BalanceVo.BankInfoBean(card.getBank_name(), card.getBank_code(), card.getCard_code(), card.getCard_name(), card.getPhone());
        showBankCard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankSelected(BalanceVo.BankInfoBean bankInfoBean) {
        mBankInfo = bankInfoBean;
        showBankCard();
    }

    @OnClick(R.id.btn_withdraw)
    public void withdraw() {
        // Checks run in this order: card, empty text, numeric value, balance. The first failure
        // shows its toast and stops.
        String money = editMoney.getText().toString().trim();
        if (mBankInfo == null) {
            ToastUtils.showToast(getString(R.string.money_withdraw_no_card));
            return;
        }
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showToast(getString(R.string.money_withdraw_input_tips));
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            // Unparseable text such as "1.2.3" becomes 0, so it gets the same error toast as zero
            // or a negative amount.
            amount = 0;
        }
        if (amount <= 0) {
            ToastUtils.showToast(getString(R.string.money_withdraw_amount_error));
            return;
        }
        // Example: with a balance of 50.0, an input of 50 passes and 50.01 is refused.
        if (amount > mBalanceMoney) {
            ToastUtils.showToast(getString(R.string.money_withdraw_over_balance));
            return;
        }
        // The trimmed text is sent as typed, not the parsed double, so "05" goes out as "05".
        mPresenter.withdrawableMoney(mBankInfo.getCard_name(), mBankInfo.getPhone(), money,
                mBankInfo.getBank_name(), mBankInfo.getCard_name(), mBankInfo.getCard_code());
    }

    @Override
    public void onWithDrawSuccess(WithDrawRecordsVo data) {
        // Posted before this screen finishes, so subscribers to WithDrawEvent hear of the
        // withdrawal.
        EventBus.getDefault().post(new WithDrawEvent());
        Bundle bundle = new Bundle();
        bundle.putSerializable("WITHDRAW_RECORDS", data);
        goNextActivity("/sayxs/WithDrawResultActivity", bundle);
        finish();
    }

    @OnClick(R.id.tv_add_card)
    public void addCard() {
        Bundle bb = new Bundle();
        // A null card with BANK_STATE false opens the add-card page blank. On return, onResume
        // fetches the list again if there is still no card here.
        bb.putSerializable("BANK_DATA", (Serializable) null);
        bb.putBoolean("BANK_STATE", false);
        ARouter.getInstance().build("/sayxs/AddNewCardActivity").with(bb).navigation();
    }

    @OnClick(R.id.relative_look_prise)
    public void withRecord() {
        goNextActivity("/sayxs/WithDrawHistoryActivity");
    }

    @OnClick(R.id.relative_have)
    public void goCardList() {
        // A card chosen there comes back through onBankSelected.
        goNextActivity("/sayxs/MyBankListActivity");
    }
}
