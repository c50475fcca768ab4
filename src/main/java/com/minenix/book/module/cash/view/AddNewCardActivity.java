/*
 * Form for adding a bank card or editing one passed in the intent. initArgs decides the mode, and
 * initView fills the fields and shows delete only in edit mode. saveCard checks the four fields
 * before handing them to the presenter. The presenter answers through onSaveState or
 * onDeleteSuccess, and either one closes the page.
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
import com.minenix.book.entity.BankListVo;
import com.minenix.book.entity.MyBankListVo;
import com.minenix.book.module.cash.contract.AddNewCardContract;
import com.minenix.book.module.cash.presenter.AddNewCardPresenter;
import com.minenix.book.util.ToastUtils;

/**
 * 新增/编辑银行卡。BANK_STATE 为 true 时编辑 BANK_DATA 里的卡，并可删除
 */
@Route(path = "/sayxs/AddNewCardActivity")
public class AddNewCardActivity extends BaseActivity implements AddNewCardContract.View {

    @BindView(R.id.edit_card_name)
    EditText editCardName;
    @BindView(R.id.edit_card_code)
    EditText editCardCode;
    @BindView(R.id.edit_bank_name)
    EditText editBankName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.tv_delete_card)
    TextView tvDeleteCard;

    private AddNewCardContract.Presenter mPresenter;
    //编辑的卡，新增时为 null
    private MyBankListVo.DataBean mBankData;
    /**
     * True only in edit mode; it chooses the title and delete visibility, and decides whether an
     * id and bank code are sent.
     */
    private boolean isUpdate;

    @Override
    protected void initArgs() {
        mBankData = (MyBankListVo.DataBean) getIntent().getSerializableExtra("BANK_DATA");
        // Edit mode needs both the flag and the card, so BANK_STATE true without BANK_DATA falls
        // back to adding.
        isUpdate = getIntent().getBooleanExtra("BANK_STATE", false) && mBankData != null;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_add_new_card;
    }

    @Override
    protected void initView(View view) {
        setPageTitle(getString(isUpdate ? R.string.money_edit_card : R.string.money_add_card));
        if (isUpdate) {
            editCardName.setText(mBankData.getCard_name());
            editCardCode.setText(mBankData.getCard_code());
            editBankName.setText(mBankData.getBank_name());
            editPhone.setText(mBankData.getPhone());
            // The default flag is the string "1"; any other value, null included, leaves the box
            // unchecked.
            cbDefault.setChecked("1".equals(mBankData.getIs_default()));
            tvDeleteCard.setVisibility(View.VISIBLE);
        } else {
            tvDeleteCard.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        mPresenter = new AddNewCardPresenter(this, new BaseModel());
    }

    @OnClick(R.id.btn_save_card)
    public void saveCard() {
        // The trimmed values are both checked and sent, so input made only of spaces counts as
        // empty.
        String cardName = editCardName.getText().toString().trim();
        String cardCode = editCardCode.getText().toString().trim();
        String bankName = editBankName.getText().toString().trim();
        String phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(cardName) || TextUtils.isEmpty(cardCode)
                || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.money_card_incomplete));
            return;
        }
        // A new card sends an empty bank code and a null id; editing keeps the stored code and
        // sends the id through String.valueOf, e.g. 12 becomes "12".
        String bankCode = isUpdate ? mBankData.getBank_code() : "";
        String id = isUpdate ? String.valueOf(mBankData.getId()) : null;
        // The checkbox is sent as "1" or "0", matching how initView reads it.
        mPresenter.onSaveCard(isUpdate, bankName, bankCode, cardName, cardCode,
                cbDefault.isChecked() ? "1" : "0", phone, id);
    }

    @OnClick(R.id.tv_delete_card)
    public void deleteCard() {
        // The delete view is visible only in edit mode, where mBankData is set.
        mPresenter.deleteCard(mBankData.getId());
    }

    @Override
    public void onSaveState(String status, boolean isDefault) {
        ToastUtils.showToast(getString(R.string.money_save_success));
        finish();
    }

    @Override
    public void onBankList(BankListVo data) {
    }

    @Override
    public void onDeleteSuccess(String status) {
        ToastUtils.showToast(getString(R.string.money_delete_success));
        finish();
    }
}
