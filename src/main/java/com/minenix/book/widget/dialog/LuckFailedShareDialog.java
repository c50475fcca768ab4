/*
 * Shows a full-screen day card for one LuckProductVo.RowBean. The card combines the row's suit and
 * no_suit texts with today's weekday, day, year and month from DateUtils. The row is passed in as
 * a Serializable argument, read back in onCreate, and used in onCreateView to fill the views.
 * Tapping tv_share hides the share button, captures relative_cut as a Bitmap, opens a
 * ShareImagePopupWindow at the bottom of the screen and notifies LuckFaildShare. Choosing a target
 * in the popup dismisses the dialog and sends the captured image through ThirdPartyUtils; closing
 * the popup shows the share button again.
 */
package com.minenix.book.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.entity.LuckProductVo;
import com.minenix.book.util.DateUtils;
import com.minenix.book.util.ImageCustomUtils;
import com.minenix.book.util.ThirdPartyUtils;
import com.minenix.book.widget.popupwindow.ShareImagePopupWindow;

import java.util.Date;

public class LuckFailedShareDialog extends DialogFragment{
    //日期
    @BindView(R.id.tv_big_number)
    TextView tv_big_number;
    //星期
    @BindView(R.id.tv_xingqi)
    TextView tv_xingqi;
    //宜
    @BindView(R.id.tv_yes_suit)
    TextView tv_yes_suit;
    //不宜
    @BindView(R.id.tv_no_suit)
    TextView tv_no_suit;
    //某年某月
    @BindView(R.id.tv_line_time)
    TextView tv_line_time;

    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.relative_cut)
    RelativeLayout relative_cut;
    /**
     * Same key in newInstance and initArgs; the two must match or row comes back null.
     */
    private static final String LIST_ROWS = "LIST_ROWS";

    private LuckProductVo.RowBean row;
    public LuckFaildShare luckFaildShare;
    private Unbinder mUnbinder;
    /**
     * Stored in the fragment's arguments, so the row is still available when the fragment is
     * recreated.
     */
    public static LuckFailedShareDialog newInstance(LuckProductVo.RowBean rows) {
        Bundle args = new Bundle();
        args.putSerializable(LIST_ROWS,rows);
        LuckFailedShareDialog fragment = new LuckFailedShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        initArgs();
    }
    private void initArgs() {
        Bundle args = getArguments();
        // Expects the dialog to be built through newInstance, which is what puts the arguments
        // bundle in place.
        row = (LuckProductVo.RowBean) args.getSerializable(LIST_ROWS);
        
    }
    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Sets the enter and exit animation together with the full-screen size, once the
                // window exists.
                window.setWindowAnimations(R.style.MyDialogAlpha);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.dialog_luck_faild_words, container, false);
        mUnbinder  =  ButterKnife.bind(this, contentView);
        initData();
        return contentView;
    }

    private void initData() {
        // With a null row, every card field, including the date fields, keeps its layout text.
        if (row!=null){
            tv_yes_suit.setText(row.getSuit());
            tv_no_suit.setText(row.getNo_suit());
            tv_xingqi.setText(DateUtils.getWeekOfDate(new Date()));
            // Produces a middle-dot-wrapped "year/month" string; the numbers are whatever
            // DateUtils returns at display time.
            tv_line_time.setText("·"+DateUtils.getCurrentYear()+"/"+DateUtils.getCurrentMonth()+"·");
            tv_big_number.setText(DateUtils.getCurrentDay());
        }

    }

    @OnClick({R.id.tv_share, R.id.fra_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share://分享
                // INVISIBLE keeps the button's space, so hiding it does not shift the layout
                // before the capture; it comes back only when the popup closes.
                tv_share.setVisibility(View.INVISIBLE);
                toShareImage(getContext(), ImageCustomUtils.loadBitmapFromView(relative_cut));
                // The listener fires right after the popup opens, before the user chooses a
                // target, and fires even if the popup is then closed without sharing.
                if (luckFaildShare != null){
                    luckFaildShare.onShare();
                }
                break;
            case R.id.fra_dismiss:
                dismiss();
                break;
        }
    }

    private void toShareImage(Context context, Bitmap bitmap) {
        // A new popup is created on each share click.
        ShareImagePopupWindow shareImagePopupWindow = new ShareImagePopupWindow(context);
        shareImagePopupWindow.setOnShareClickListener(new ShareImagePopupWindow.OnShareClickListener() {
            @Override
            public void onShareClick(boolean isFriend) {
                // Dismisses the dialog before sharing, so the bitmap captured at click time is
                // what gets sent; isFriend comes straight from the popup.
                LuckFailedShareDialog.this.dismiss();
                ThirdPartyUtils.getInstance(context).shareWeChatImage(bitmap, isFriend);
            }
        });
        TextView tv_share = this.tv_share;
        // Anchored to tv_share only to get a window to attach to; Gravity.BOTTOM with zero offsets
        // places the popup at the bottom edge.
        shareImagePopupWindow.showAtLocation(tv_share, Gravity.BOTTOM, 0, 0);
        // VdsAgent is given the same popup, anchor, gravity and offsets right after the popup is
        // shown.
        VdsAgent.showAtLocation(shareImagePopupWindow, tv_share, Gravity.BOTTOM, 0, 0);
        shareImagePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the INVISIBLE set in onViewClicked, whichever way the popup closes.
                LuckFailedShareDialog.this.tv_share.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Returns this for chaining after newInstance.
     */
    public LuckFailedShareDialog setLuckFaildShareListenner(LuckFaildShare luckFaildShareListenner){
        this.luckFaildShare = luckFaildShareListenner;
        return this;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    public interface LuckFaildShare{//分享
        void onShare();
    }
}
