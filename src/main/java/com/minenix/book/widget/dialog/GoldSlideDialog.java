/*
 * Full-screen framework dialog that pages through gold card entries in a ViewPagerTransform,
 * starting at a given index, and lets the user share a card image. Callers pass the list and start
 * index with setmCardList before the view exists; onCreateView binds the views, and initData
 * builds a GoldPageAdapter over that list. When the adapter reports a bitmap, toShareImage calls
 * adapter.setHide for that page and shows a share popup at the bottom. A choice in the popup sends
 * the bitmap to ThirdPartyUtils and closes the dialog, and closing the popup calls setShow.
 * Tapping gold_framelayout dismisses.
 */
package com.minenix.book.widget.dialog;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.entity.MeGoldCardVo;
import com.minenix.book.module.cash.view.GoldPageAdapter;
import com.minenix.book.util.ThirdPartyUtils;
import com.minenix.book.widget.popupwindow.ShareImagePopupWindow;
import com.minenix.book.widget.viewpager.ViewPagerTransform;

import java.util.ArrayList;
import java.util.List;

public class GoldSlideDialog extends DialogFragment {

    @BindView(R.id.viewPager)
    ViewPagerTransform viewPager;
    @BindView(R.id.gold_framelayout)
    FrameLayout gold_framelayout;
    private Unbinder mUnbinder;
    private static final String LIST_ROWS = "LIST_ROWS";
    /**
     * setmCardList replaces this reference without copying the list; the empty default gives the
     * adapter a list even if no setter was called.
     */
    private List<MeGoldCardVo.DataBean> mCardList = new ArrayList<>();

    private GoldPageAdapter adapter;
    /**
     * Index of the first page shown; initData passes it to setCurrentItem.
     */
    private int mCurrent = 0;

    public static GoldSlideDialog newInstance() {
        GoldSlideDialog f = new GoldSlideDialog();
        return f;
    }

    /**
     * Must be called before onCreateView, because initData reads both values once when it builds
     * the adapter.
     */
    public GoldSlideDialog setmCardList(List<MeGoldCardVo.DataBean> mCardLists, int current) {
        mCardList = mCardLists;
        mCurrent = current;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);

    }

    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // The window animation style is set along with the full-screen size on every
                // onStart.
                window.setWindowAnimations(R.style.MyDialogAlpha2);
                WindowManager.LayoutParams param = window.getAttributes();
                param.width = WindowManager.LayoutParams.MATCH_PARENT;
                param.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setLayout(param.width, param.height);
            }
        }
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_slide_dialog, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initData();


        return view;
    }

    private void toShareImage(final  Bitmap bitmap, final int pos) {

        //隐藏底部的按钮
        adapter.setHide(pos);
        //弹窗
        ShareImagePopupWindow shareImagePopupWindow = new ShareImagePopupWindow(getActivity());
        shareImagePopupWindow.setOnShareClickListener(new ShareImagePopupWindow.OnShareClickListener() {
            @Override
            public void onShareClick(boolean isFriend) {
                // The isFriend flag from the popup goes through unchanged with the bitmap, and
                // then the whole dialog is dismissed.
                ThirdPartyUtils.getInstance(getActivity()).shareWeChatImage(bitmap, isFriend);
                dismiss();
            }
        });
        shareImagePopupWindow.showAtLocation(viewPager, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation((PopupWindow) shareImagePopupWindow, viewPager, Gravity.BOTTOM, 0, 0);
        // Because setShow runs on popup dismissal, the page is restored whether the user shared or
        // just closed the popup.
        shareImagePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                adapter.setShow(pos);
            }
        });
    }
    //设置卡片翻页及分享回调
    private void initData() {
        // Gap between adjacent pages, in pixels.
        viewPager.setPageMargin(20);
        adapter = new GoldPageAdapter(mCardList, getActivity(), viewPager);
        viewPager.setAdapter(adapter);
        // ViewPager clamps an out-of-range index, so a start index past the end opens the last
        // page and a negative one opens the first.
        viewPager.setCurrentItem(mCurrent);
        adapter.setBitmapListenner(new GoldPageAdapter.ShareBitmapListenner() {
            @Override
            public void shareImage(Bitmap bitmap, int pos) {
                toShareImage(bitmap, pos);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets the adapter's times value to 0 each time a different page becomes
                // selected.
                adapter.setTimes(0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public GoldSlideDialog setGoldShareListenner(GoldShareListenner goldShareListenner) {
        this.goldShareListenner = goldShareListenner;
        return this;
    }

    public GoldShareListenner goldShareListenner;

    public interface GoldShareListenner {
        void onShare( Bitmap bitmap);
    }


    /**
     * Only one id is bound, so any tap that reaches here closes the dialog.
     */
    @OnClick(R.id.gold_framelayout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gold_framelayout:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds in onDestroy; mUnbinder is assigned in onCreateView.
        mUnbinder.unbind();
    }
}
