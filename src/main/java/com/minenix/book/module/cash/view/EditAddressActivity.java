/*
 * Form for adding a shipping address or editing the one passed as EDIT_ADDRESS; whether mAddress
 * is null is the only mode switch. initView copies the stored fields into the inputs. saveAddress
 * requires all six to be non-empty after trimming, builds a new ListAddressVo and asks the
 * presenter to save it. Both success callbacks show a toast and close the page.
 */
package com.minenix.book.module.cash.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.ListAddressVo;
import com.minenix.book.module.cash.contract.EditAddressContract;
import com.minenix.book.module.cash.presenter.EditAddressPresenter;
import com.minenix.book.util.ToastUtils;

/**
 * 新增/编辑收货地址。带 EDIT_ADDRESS 时编辑该地址，并可删除
 */
@Route(path = "/sayxs/EditAddressActivity")
public class EditAddressActivity extends BaseActivity implements EditAddressContract.View {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_province)
    EditText editProvince;
    @BindView(R.id.edit_city)
    EditText editCity;
    @BindView(R.id.edit_district)
    EditText editDistrict;
    @BindView(R.id.edit_place)
    EditText editPlace;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.tv_delete_address)
    TextView tvDeleteAddress;

    private EditAddressContract.Presenter mPresenter;
    //编辑的地址，新增时为 null
    private ListAddressVo mAddress;

    @Override
    protected void initArgs() {
        // The cast yields null when the extra is absent, and that selects add mode.
        mAddress = (ListAddressVo) getIntent().getSerializableExtra("EDIT_ADDRESS");
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView(View view) {
        setPageTitle(getString(R.string.res_label_change_user_address));
        if (mAddress != null) {
            editName.setText(mAddress.getName());
            editPhone.setText(mAddress.getPhone());
            editProvince.setText(mAddress.getProvince());
            editCity.setText(mAddress.getCity());
            editDistrict.setText(mAddress.getDistrict());
            editPlace.setText(mAddress.getPlace());
            // Only the string "1" checks the default box; other values, null included, leave it
            // off.
            cbDefault.setChecked("1".equals(mAddress.getIs_default()));
            tvDeleteAddress.setVisibility(View.VISIBLE);
        } else {
            tvDeleteAddress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        mPresenter = new EditAddressPresenter(this, new BaseModel());
    }

    @OnClick(R.id.btn_save_address)
    public void saveAddress() {
        String name = editName.getText().toString().trim();
        String phone = editPhone.getText().toString().trim();
        String province = editProvince.getText().toString().trim();
        String city = editCity.getText().toString().trim();
        String district = editDistrict.getText().toString().trim();
        String place = editPlace.getText().toString().trim();
        // Every field is required; a blank field shows one toast and nothing is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(province)
                || TextUtils.isEmpty(city) || TextUtils.isEmpty(district) || TextUtils.isEmpty(place)) {
            ToastUtils.showToast(getString(R.string.money_address_incomplete));
            return;
        }
        // A fresh object is built instead of editing mAddress, so the passed-in address keeps its
        // old values if saving fails.
        ListAddressVo address = new ListAddressVo(name, phone, province, city, district, place);
        address.setIs_default(cbDefault.isChecked() ? "1" : "0");
        if (mAddress != null) {
            // The id is copied only when editing, so a new address is sent without one.
            address.setId(mAddress.getId());
        }
        // The second argument tells the presenter whether this is an update, which matches whether
        // an id was set.
        mPresenter.onSaveAddress(address, mAddress != null);
    }

    @OnClick(R.id.tv_delete_address)
    public void deleteAddress() {
        // The delete view is hidden in add mode, so mAddress is set whenever this can be tapped.
        mPresenter.onDeleteAddress(mAddress.getId());
    }

    @Override
    public void onSaveSuccess() {
        ToastUtils.showToast(getString(R.string.money_save_success));
        finish();
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.showToast(getString(R.string.money_delete_success));
        finish();
    }
}
