/*
 * Lists the prizes of a prize pool in a full-screen dialog. newInstance stores the table data on
 * the instance. onCreateView then inflates one row per product into the bound container and loads
 * each cover with Glide. The close icon and the dismiss area both just dismiss.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.entity.LuckTableDataVo;

/**
 * 奖品清单：列出抽奖首页数据里奖池的奖品。数据还没加载时列表为空。
 */
public class DrawPriseListDialog extends DialogFragment {
    @BindView(R.id.ll_prise_container)
    LinearLayout mPriseContainer;

    /**
     * Set only by newInstance and not saved in arguments, so after the system recreates the
     * fragment it is null and the list is empty.
     */
    private LuckTableDataVo mTableData;
    private Unbinder mUnbinder;

    public static DrawPriseListDialog newInstance(LuckTableDataVo tableData) {
        DrawPriseListDialog dialog = new DrawPriseListDialog();
        dialog.mTableData = tableData;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_draw_prise_list, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        // A null table or a null product list leaves the container with no rows instead of
        // failing.
        if (mTableData != null && mTableData.getProducts() != null) {
            for (LuckTableDataVo.ProductBean product : mTableData.getProducts()) {
                // Inflated with the container as parent but not attached, so the container's
                // layout params apply and addView below attaches it once.
                View item = inflater.inflate(R.layout.item_draw_prise, mPriseContainer, false);
                ((TextView) item.findViewById(R.id.tv_prise_name)).setText(product.getName());
                // Glide.with(this) ties each load to this fragment's lifecycle, so loads stop when
                // it is destroyed.
                Glide.with(this).load(product.getCover()).into((ImageView) item.findViewById(R.id.iv_prise_cover));
                mPriseContainer.addView(item);
            }
        }
        return contentView;
    }

    @OnClick({R.id.fra_dismiss, R.id.iv_close})
    public void onCloseClick() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
