/*
 * Shows one prize won in a draw, taken from the MyPriseListVo passed under the PRISE_DETAIL extra:
 * image, name, time, recipient, address and delivery state. initArgs reads that extra. initData
 * fills the views from it and registers on EventBus, but it shows nothing unless initArgs has
 * already stored listVo. Tapping tv_deit opens the address page for this prize. Any ListAddressVo
 * posted on the bus afterwards updates the recipient fields in place until onDestroy unregisters.
 */
package com.minenix.book.module.luckdraw.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.entity.ListAddressVo;
import com.minenix.book.entity.MyPriseListVo;
import com.minenix.book.widget.glide.GlideRoundTransform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 奖品详情
 */

@Route(path = "/sayxs/PriseDetailActivity")
public class PriseDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.image_prise)
    ImageView imagePrise;
    @BindView(R.id.tv_deit)
    TextView tvDeit;
    @BindView(R.id.edit_detail)
    LinearLayout editDetail;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv_express_state)
    TextView tvExpressState;
    @BindView(R.id.tv_express_number)
    TextView tvExpressNumber;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    /**
     * Null when the activity starts without a PRISE_DETAIL extra; in that case initData leaves
     * every view as the layout set it.
     */
    private MyPriseListVo listVo;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_prise_detail;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.Luck_draw_money_me));
    }

    @Override
    protected void initData() {
        // Registration happens even when listVo is null, so address events still arrive; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        if (listVo != null) {
            // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the
            // already cropped image.
            Glide.with(this).load(listVo.getLottery_product_cover()).transform(
                    new CenterCrop(this),
                    new GlideRoundTransform(this)
            ).into(imagePrise);
            tvTitle.setText(listVo.getLottery_product_name());
            tvTime.setText(getString(R.string.luck_time) + "  " + listVo.getCreated_at());
            tvExpressName.setText(listVo.getThird_sn_name());
            // Set for every status, but statuses 0, 1 and 2 replace it below with a status text
            // instead of the tracking number.
            tvExpressNumber.setText(listVo.getThird_sn());
            tvName.setText(listVo.getUsername());
            tvPhoneNumber.setText(listVo.getPhone());
            tvAddressDetail.setText(listVo.getAddress());
            // Statuses 0 and 1 differ only in the texts set on tvExpressState and tvDeit. Status 2
            // hides editDetail. Any other value leaves tvExpressState and tvDeit as the layout set
            // them.
            switch (listVo.getStatus()){
                case "0":
                    tvExpressState.setText(getResources().getString(R.string.express_send_no_address));
                    tvDeit.setText(getString(R.string.Luck_choose_address));
                    tvExpressNumber.setText(getString(R.string.express_send_no));
                    break;
                case "1":
                    tvExpressState.setText(getResources().getString(R.string.express_send_no));
                    tvDeit.setText(getString(R.string.Luck_update_address));
                    tvExpressNumber.setText(getString(R.string.express_send_no));
                    break;
                case "2":
                    tvExpressState.setText(getResources().getString(R.string.express_sended));
                    editDetail.setVisibility(View.GONE);
                    tvExpressNumber.setText(getString(R.string.express_sended));
                    break;
            }

        }

    }

    @Override
    protected void initArgs() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The key must match the one PriseProduceViewHolder uses when it opens this page.
                listVo = (MyPriseListVo) bundle.getSerializable("PRISE_DETAIL");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @OnClick(R.id.tv_deit)
    public void onViewClicked() {
        // The prize id is passed as a string. A ListAddressVo the bus delivers afterwards is
        // handled by onNotReadMessageEvent.
        ARouter.getInstance().build("/sayxs/WithDrawAddressActivity").withBoolean("ADDRESS_TYPE", true).withString("ACTIVITY_PRISE_ID",String.valueOf(listVo.getId())).navigation();

    }

    /**
     * Runs on the main thread because it writes to views. tvDeit takes the same text as status 1.
     * The address is shown as province, city, district and place joined with no separator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotReadMessageEvent(ListAddressVo addressVo) {
        if (addressVo != null) {
            tvDeit.setText(getResources().getString(R.string.Luck_update_address));
            tvName.setText(addressVo.getName());
            tvPhoneNumber.setText(addressVo.getPhone());
            tvAddressDetail.setText(addressVo.getProvince()+addressVo.getCity()+addressVo.getDistrict()+addressVo.getPlace());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without unregistering, the bus would keep this activity alive and keep calling into its
        // destroyed views.
        EventBus.getDefault().unregister(this);
    }
}
