/*
 * Binds one test item's cover, title, subtitle, price and join count into a recycled row, and
 * remembers that item so later taps act on it. A tap on the row opens the test detail page with
 * the item's id. When the caller asks for deletion, a long press shows a delete popup centred just
 * above the row.
 */
package com.minenix.book.module.tests.main.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.TestsVo;
import com.minenix.book.widget.popupwindow.DeletePopupwindow;

/**
 * 测试viewholder
 */
public class TestMainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView mTvTestsTitle;
    private TextView mTvTestsSubTitle;
    private TextView mTvTestsDiscountPrice;
    private TextView mTvJoinCount;
    private ImageView mIvTestsCover;
    /**
     * Item from the latest bindData call; the click and long-click handlers read it when they
     * fire, so a recycled row acts on its current item.
     */
    private TestsVo mData;


    public TestMainViewHolder(View itemView) {
        super(itemView);
        mIvTestsCover = itemView.findViewById(R.id.iv_tests_cover);
        mTvTestsTitle = itemView.findViewById(R.id.tv_tests_title);
        mTvTestsSubTitle = itemView.findViewById(R.id.tv_tests_subtitle);
        mTvTestsDiscountPrice = itemView.findViewById(R.id.tv_tests_discount_price);
        mTvJoinCount = itemView.findViewById(R.id.tv_tests_joincount);
        // The whole row is the click target, but onClick only navigates when the clicked view's id
        // is view_tests_main.
        itemView.setOnClickListener(this);
    }


    public void bindData(TestsVo data, boolean needDelete) {
        mData = data;
        // The same default image is shown while the cover loads and if the load fails.
        Glide.with(itemView.getContext()).load(data.getCover()).error(R.mipmap.default_common_test_big).placeholder(R.mipmap.default_common_test_big).into(mIvTestsCover);
        mTvTestsTitle.setText(data.getTitle());
        mTvTestsSubTitle.setText(data.getSubtitle());
        // The price is inserted into the format_money_prefix string resource, so the currency
        // prefix comes from resources rather than the data.
        mTvTestsDiscountPrice.setText(String.format(itemView.getContext().getString(R.string.format_money_prefix), data.getDiscount_price()));
        mTvJoinCount.setText(String.format(itemView.getContext().getString(R.string.tests_joincount_format), data.getJoins()));

        // The long-click listener is attached only when needDelete is true; without it a long
        // press does nothing here.
        if (needDelete) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DeletePopupwindow deletePopupwindow = new DeletePopupwindow(itemView.getContext());
                    // Page type 4 and the item's id are handed to the popup, which acts on them
                    // itself.
                    deletePopupwindow.setPageType(4);
                    deletePopupwindow.setId(mData.getId());
                    // Centres the popup horizontally over the row: with a 1080 px row and a 300 px
                    // popup, x_off = (1080 - 300) / 2 = 390.
                    int x_off = (itemView.getWidth() - deletePopupwindow.getWidth()) / 2;
                    // showAsDropDown places the popup below the anchor by default, so shifting up
                    // by the row height plus the popup height puts it just above the row: a 200 px
                    // row and a 100 px popup give -300.
                    int y_off = -itemView.getHeight() - deletePopupwindow.getHeight();
                    deletePopupwindow.showAsDropDown(itemView, x_off, y_off);
                    VdsAgent.showAsDropDown((PopupWindow) deletePopupwindow, itemView, x_off, y_off);

                    // Returning true consumes the long press, so the row's normal click is not
                    // also fired.
                    return true;
                }
            });
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent is told about the click before any handling.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.view_tests_main:
                // mData stays null until bindData runs, and in that case the tap is ignored.
                // Otherwise the item's id is passed as TESTS_ID to the detail route.
                if (mData != null) {
                    ARouter.getInstance()
                            .build("/sayxs/TestsDetailActivity")
                            .withString("TESTS_ID", mData.getId())
                            .navigation();
                }
                break;
            default:
                break;
        }
    }
}
