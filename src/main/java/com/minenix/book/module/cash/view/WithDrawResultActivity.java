/*
 * Shows the result of a withdrawal. initArgs reads a WithDrawRecordsVo from the launching intent,
 * initData fills in the payee, amount and estimated time, and the finish button closes the screen.
 */
package com.minenix.book.module.cash.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.entity.WithDrawRecordsVo;

@Route(path = "/sayxs/WithDrawResultActivity")
public class WithDrawResultActivity extends BaseActivity {

    @BindView(R.id.tv_estimate_pay_time)
    TextView mEstimatePayTimeTV;
    @BindView(R.id.tv_alipay_account)
    TextView mAlipayAccountTV;
    @BindView(R.id.tv_withdraw_money)
    TextView mWithdrawMoneyTV;

    /**
     * Set only from the WITHDRAW_RECORDS extra; it stays null when the intent has no extras.
     */
    WithDrawRecordsVo mRecords;

    @Override
    protected void initArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The cast requires the extra to be a WithDrawRecordsVo; any other Serializable
                // type throws ClassCastException here.
                mRecords = (WithDrawRecordsVo) bundle.getSerializable("WITHDRAW_RECORDS");
            }
        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_with_draw_result;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.withdraw_success));
    }

    @Override
    protected void initData() {
        // Reads the record set in initArgs, so initArgs must have found the extra before this
        // runs.
        mAlipayAccountTV.setText(mRecords.getPayee());
        mWithdrawMoneyTV.setText(mRecords.getAmount());
        mEstimatePayTimeTV.setText(mRecords.getEstimateTime());
    }

    @OnClick(R.id.btn_finish)
    public void onFinishClick() {
        finish();
    }
}
