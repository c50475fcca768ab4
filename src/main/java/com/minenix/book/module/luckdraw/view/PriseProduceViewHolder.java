/*
 * Binds one won prize into a list row: cover image, name, win time, a delivery-state text, and
 * which parts are visible for the product type. onBindData stores the item in priseListVos so the
 * row click and the tv_express_state click can open it later. Both clicks send an item of type ana
 * to the MeGoldeActivity route and any other item to PriseDetailActivity under PRISE_DETAIL. The
 * row click does this only while lineDetail is visible, that is, for types real and ana.
 */
package com.minenix.book.module.luckdraw.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.MyPriseListVo;
import com.minenix.book.widget.glide.GlideRoundTransform;

/**
 * 我的奖品item
 */

public class PriseProduceViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.image_head)
    ImageView imageHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_express_state)
    TextView tvExpressState;
    @BindView(R.id.line_detail)
    LinearLayout lineDetail;
    /**
     * Replaced on every bind, so the clicks act on the item this recycled row shows now.
     */
    private MyPriseListVo priseListVos;
    public PriseProduceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    public void onBindData(MyPriseListVo priseListVo) {
        priseListVos=priseListVo;
        final String status =priseListVo.getStatus();
        // A null cover throws here; an empty one clears any earlier load and shows the fallback
        // image.
        if (!priseListVo.getLottery_product_cover().isEmpty()) {
            Glide.with(itemView.getContext()).load(priseListVo.getLottery_product_cover())
                    .error(R.mipmap.gray_back)
                    .transform(new GlideRoundTransform(itemView.getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade().into(imageHead);
        } else {
            Glide.clear(imageHead);
            imageHead.setImageResource(R.mipmap.gray_back);
        }
        tvTime.setText(itemView.getContext().getResources().getString(R.string.luck_time) + "   " +priseListVo.getCreated_at());
        tvTitle.setText(priseListVo.getLottery_product_name());
        // A status other than 0, 1 or 2 leaves the text from the row's previous binding, since
        // nothing resets a recycled row.
        switch (status) {
            case "0":
                tvExpressState.setText(itemView.getContext().getResources().getString(R.string.express_send_no_address));
                break;
            case "1":
                tvExpressState.setText(itemView.getContext().getResources().getString(R.string.express_send_no));
                break;
            case "2":
                tvExpressState.setText(itemView.getContext().getResources().getString(R.string.express_sended));
                break;
        }
        // A null type becomes empty, so the switch below takes the default branch instead of
        // throwing.
        String productType =priseListVo.getLottery_product_type()  ==null?"":priseListVo.getLottery_product_type();
        // Type real shows the detail and the delivery state, and ana shows only the detail. Any
        // other type hides both, which also makes the row click do nothing.
        switch (productType) {
            case "real":
                lineDetail.setVisibility(View.VISIBLE);
                tvExpressState.setVisibility(View.VISIBLE);
                break;
            case "ana":
                lineDetail.setVisibility(View.VISIBLE);
                tvExpressState.setVisibility(View.INVISIBLE);
                break;
            default:
                lineDetail.setVisibility(View.INVISIBLE);
                tvExpressState.setVisibility(View.INVISIBLE);
                break;
        }
        // A new listener is set on every bind. It reads priseListVos when clicked, so it follows
        // the item bound most recently.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Visibility stands in for the product type here: only real and ana rows get past
                // this check.
                if(lineDetail.getVisibility()==View.VISIBLE){
                    if (priseListVos!=null){
                        if (priseListVos.getLottery_product_type().equals("ana")){
                            ARouter.getInstance().build("/sayxs/MeGoldeActivity").navigation();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("PRISE_DETAIL",priseListVos);
                        ARouter.getInstance().build("/sayxs/PriseDetailActivity").with(bundle).navigation();

                    }
                }
            }
        });
    }

    /**
     * Same routing as the row click, without the visibility check. Android delivers no clicks to
     * an invisible view, so this runs only while tvExpressState is visible, which the switch above
     * allows only for real items.
     */
    @OnClick(R.id.tv_express_state)
    public void onViewClicked() {
        if (priseListVos!=null){
            if (priseListVos.getLottery_product_type().equals("ana")){
                ARouter.getInstance().build("/sayxs/MeGoldeActivity").navigation();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("PRISE_DETAIL",priseListVos);
            ARouter.getInstance().build("/sayxs/PriseDetailActivity").with(bundle).navigation();

        }
    }
}
