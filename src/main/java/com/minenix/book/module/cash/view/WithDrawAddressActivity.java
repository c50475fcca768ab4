/*
 * Lists the user's addresses and can set one as the receiver for an id passed in by the caller.
 * initArgs reads the ADDRESS_TYPE flag and ACTIVITY_PRISE_ID, creates the presenter and loads the
 * list, and onResume reloads it afterwards. onWithDrawAddressSuccess fills both mlist and the
 * adapter. When the flag is set, tapping a row asks the presenter to update the receiver.
 * onSuccess then posts the chosen address on EventBus and closes the screen. The right title text
 * opens the address editor.
 */
package com.minenix.book.module.cash.view;

import android.os.Bundle;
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
import com.minenix.book.entity.ListAddressVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.cash.contract.WithDrawAddressContract;
import com.minenix.book.module.cash.presenter.WithDrawAddressPresent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/sayxs/WithDrawAddressActivity")
public class WithDrawAddressActivity extends BaseActivity implements WithDrawAddressContract.View {
    private WithDrawAddressAdapter adapter;
    @BindView(R.id.recyclerview_address)
    RecyclerView recyclerviewAddress;
    private WithDrawAddressContract.Presenter mPresent;
    /**
     * Set true in initArgs; onResume skips reloading while it is false.
     */
    private boolean isFirst = false;
    /**
     * When ADDRESS_TYPE is absent this stays false and tapping a row does nothing.
     */
    private boolean booleanExtra = false;
    private String activity_id;
    /**
     * The tapped address, stored on tap and read by onSuccess to build the event.
     */
    private ListAddressVo listAddressVo;
    /**
     * Copy of the rows the adapter shows, used to map a tapped position back to its address.
     */
    private List<ListAddressVo> mlist = new ArrayList<>();

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_with_draw_address;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.withdraw_address));
        showRightTextView(true);
        setRightText(getString(R.string.add_address), getResources().getColor(R.color.black));
        adapter = new WithDrawAddressAdapter(this);
        recyclerviewAddress.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewAddress.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Position indexes mlist safely because both mlist and the adapter are filled from
                // the same list in onWithDrawAddressSuccess.
                if (booleanExtra) {
                    listAddressVo = mlist.get(position);
                    mPresent.updateReceiverAddress(activity_id, String.valueOf(mlist.get(position).getId()));
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initArgs() {
        booleanExtra = getIntent().getBooleanExtra("ADDRESS_TYPE", false);
        activity_id = getIntent().getStringExtra("ACTIVITY_PRISE_ID");
        mPresent = new WithDrawAddressPresent(this, new BaseModel());
        // The first load is started here, and isFirst is then set so that later resumes also
        // reload.
        mPresent.getAddressList();
        isFirst = true;
    }

    @Override
    public void onWithDrawAddressSuccess(List<ListAddressVo> addressList) {
        // keep the click lookup list in step with what the adapter shows
        mlist.clear();
        mlist.addAll(addressList);
        adapter.updateData(addressList);
    }

    @Override
    public void onSuccess() {
        // Subscribers get a new ListAddressVo with only the name, phone, province, city, district
        // and place of the tapped address, not the tapped instance.
        EventBus.getDefault().post(new ListAddressVo(listAddressVo.getName(), listAddressVo.getPhone(), listAddressVo.getProvince(), listAddressVo.getCity(), listAddressVo.getDistrict(), listAddressVo.getPlace()));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onRightClick() {
        // Opens the editor; the list is reloaded when this screen resumes after it.
        ARouter.getInstance().build("/sayxs/EditAddressActivity").navigation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume after initArgs, so addresses added in the editor appear on
        // return.
        if (isFirst)
            mPresent.getAddressList();
    }
}
