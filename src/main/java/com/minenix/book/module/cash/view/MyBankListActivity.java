/*
 * Lists the user's bank cards and lets the user pick one or add a new one. Picking a card posts
 * its bank name, bank code, card code, card name and phone as a BalanceVo.BankInfoBean on the
 * default EventBus and closes the screen, so any subscribed screen receives the choice. The list
 * is fetched again in onResume, so cards added or edited on AddNewCardActivity show up on return.
 */
package com.minenix.book.module.cash.view;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.BalanceVo;
import com.minenix.book.entity.MyBankListVo;
import com.minenix.book.module.cash.contract.MyBankContract;
import com.minenix.book.module.cash.presenter.MyBankPresenter;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/sayxs/MyBankListActivity")
public class MyBankListActivity extends BaseActivity implements MyBankContract.View {

    @BindView(R.id.recyclerview_bank)
    RecyclerView recyclerviewBank;

    private MyBankListAdapter adapter;

    private MyBankContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_my_bank_list;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle("我的银行卡");
        showRightTextView(true);
        setRightText("新增银行卡");
        @ColorInt int color = getResources().getColor(R.color.text_color_main);
        setRightTextColor(color);
        adapter = new MyBankListAdapter(this);
        recyclerviewBank.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewBank.setAdapter(adapter);
        adapter.setOnItemClickListenner(new MyBankListAdapter.OnItemClickListenner() {
            @Override
            public void onClick(MyBankListVo.DataBean dataBean) {
                EventBus.getDefault().post(new BalanceVo.BankInfoBean(dataBean.getBank_name(),dataBean.getBank_code(),dataBean.getCard_code(),dataBean.getCard_name(),dataBean.getPhone()));
                finish();
                finish();
            }
        });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Bundle bb = new Bundle();
        // A null BANK_DATA with BANK_STATE false opens the card screen for a new card; the
        // adapter's edit button passes the card and true instead.
        bb.putSerializable("BANK_DATA",(Serializable)null);
        bb.putBoolean("BANK_STATE",false);
        ARouter.getInstance().build("/sayxs/AddNewCardActivity").with(bb).navigation();
    }

    @Override
    protected void initData() {
        // Only creates the presenter; loading the list is left to onResume.
        mPresenter = new MyBankPresenter(this, new BaseModel());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the list reflects changes made elsewhere.
        mPresenter.getBankList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBankList(List<MyBankListVo.DataBean> mdatas) {
        // Hands the list to the adapter, which keeps that list and redraws every row.
        adapter.updateBankList(mdatas);
    }

}
