/*
 * Shows a full-screen card for one LuckProductVo.RowBean and lets the user share a snapshot of it
 * as an image. newInstance stores the row in the arguments Bundle, onCreate reads it back into
 * row, and onCreateView binds the views with ButterKnife and then fills them from row in initData.
 * Tapping tv_share hides the share button, captures relative_cut to a bitmap and opens a
 * ShareImagePopupWindow; a choice there dismisses this dialog and sends the bitmap to WeChat
 * through ThirdPartyUtils. The optional LuckFaildShare listener is told before the capture, and
 * onDestroy releases the ButterKnife bindings.
 */
package com.minenix.book.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.entity.LuckProductVo;
import com.minenix.book.util.ColorMeUtils;
import com.minenix.book.util.ImageCustomUtils;
import com.minenix.book.util.ThirdPartyUtils;
import com.minenix.book.widget.popupwindow.ShareImagePopupWindow;

public class LuckFailedWordDialog extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the row and initArgs reads it back; both sides
     * must use the same key.
     */
    private static final String LIST_ROWS = "LIST_ROWS";
    /**
     * Row shown by the card; null when the arguments hold no value under LIST_ROWS, in which case
     * initData leaves the views as inflated.
     */
    private LuckProductVo.RowBean row;

    private Unbinder mUnbinder;
    /**
     * Optional share callback, set through setLuckFaildShareListenner; when null, tapping share
     * skips onShare and leaves image_code hidden.
     */
    public LuckFaildShare luckFaildShare;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_top_line)
    TextView tv_top_line;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_bottom_line)
    TextView tv_bottom_line;
    @BindView(R.id.image_background)
    ImageView imageBackground;
    @BindView(R.id.fra_dismiss)
    FrameLayout fraDismiss;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.relative_cut)
    RelativeLayout relative_cut;
    @BindView(R.id.image_new)
    ImageView image_new;
    @BindView(R.id.image_code)
    ImageView image_code;

    /**
     * The dialog must be created through this factory: initArgs calls getSerializable on
     * getArguments() without a null check, so a dialog made with the plain constructor throws
     * NullPointerException in onCreate.
     */
    public static LuckFailedWordDialog newInstance(LuckProductVo.RowBean rows) {
        Bundle args = new Bundle();
        args.putSerializable(LIST_ROWS, rows);
        LuckFailedWordDialog fragment = new LuckFailedWordDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because DialogFragment reads the style and theme later, when it builds
        // its Dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        initArgs();
    }

    private void initArgs() {
        Bundle bundle = getArguments();
        row = (LuckProductVo.RowBean) bundle.getSerializable(LIST_ROWS);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog; both checks turn the
        // window setup into a no-op then.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.MyDialogAlpha);
                //这两个设置必须，宽度设置为全屏
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_luck_words, container, false);
        // Binding has to come before initData, which writes into the bound fields; the returned
        // Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this, contentView);
        initData();
        return contentView;
    }

    private void initData() {
        // The asset font is loaded on every view creation, even when row is null; getActivity() is
        // non-null here because the fragment is attached during onCreateView.
        Typeface typeFace5 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/sdf.ttf");
        if (row != null) {
            Glide.with(getActivity()).load(row.getCoverOne()).into(imageBackground);
            String content = row.getContent();
            String id = row.getId();
            int type_id = row.getType_id();
            // Only an is_new value of exactly 1 shows the badge; 0 or any other value hides it.
            if (row.getIs_new() == 1) {
                image_new.setVisibility(View.VISIBLE);
            } else {
                image_new.setVisibility(View.GONE);
            }
            tvNumber.setText(id);
            // ColorMeUtils styles the number for the type and supplies the content text colour,
            // while the two divider lines use this class's getTextColor; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            ColorMeUtils.setTextNumberColors(tvNumber, type_id);
            String textviewColors = ColorMeUtils.getTextColors(type_id);
            tv_top_line.setBackgroundColor(Color.parseColor(getTextColor(type_id)));
            tv_bottom_line.setBackgroundColor(Color.parseColor(getTextColor(type_id)));
            tvContent.setText(content);
            tvContent.setTextColor(Color.parseColor(textviewColors));
            tvContent.setTypeface(typeFace5);
        }
    }

    /**
     * Maps a type id to the divider colour: 1 gives "#846D8C", 2 gives "#857445", 3 to 5 share
     * "#626A6B", and any other value, e.g. 0 or 9, falls through to the default "#846D8C".
     */
    private String getTextColor(int type) {
        String color = "#846D8C";
        if (type == 1) {
            color = "#846D8C";
        } else if (type == 2) {
            color = "#857445";
        } else if (type == 3) {
            color = "#626A6B";
        } else if (type == 4) {
            color = "#626A6B";
        } else if (type == 5) {
            color = "#626A6B";
        }
        return color;
    }

    @OnClick({R.id.fra_dismiss, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //弰收对话框
            case R.id.fra_dismiss:
                dismiss();
                break;
            case R.id.tv_share:
                // The listener is told before the capture, and image_code is made visible only
                // when a listener exists.
                if (luckFaildShare != null) {
                    luckFaildShare.onShare();
                    image_code.setVisibility(View.VISIBLE);
                }
                // The share button is hidden before relative_cut is captured and stays hidden
                // until the popup's dismiss listener in toShareImage shows it again.
                tv_share.setVisibility(View.INVISIBLE);
                // The bitmap is taken once, at the tap, and that same bitmap is what a later share
                // choice sends.
                toShareImage(getActivity(),ImageCustomUtils.loadBitmapFromView(relative_cut));
                break;
        }
    }
    /**
     * 选择分享图片
     *
     * @param context       上下文
     * @param bitmap        要分享的图片
     */
    private void toShareImage(final Context context, final Bitmap bitmap) {
        // The popup reports whether the friend option was chosen; tv_share only supplies the
        // window the popup attaches to, and Gravity.BOTTOM with zero offsets places it at the
        // bottom of that window.
        ShareImagePopupWindow shareImagePopupWindow = new ShareImagePopupWindow(context);
        shareImagePopupWindow.setOnShareClickListener(new ShareImagePopupWindow.OnShareClickListener() {
            @Override
            public void onShareClick(boolean isFriend) {
                // Dismisses this dialog first, then shares the bitmap captured at tap time,
                // passing isFriend unchanged to shareWeChatImage.
                LuckFailedWordDialog.this.dismiss();
                ThirdPartyUtils.getInstance(context).shareWeChatImage(bitmap,isFriend);
            }
        });
        shareImagePopupWindow.showAtLocation(tv_share, Gravity.BOTTOM, 0, 0);
        // Passes the same popup, anchor, gravity and offsets to the VdsAgent SDK call as the
        // showAtLocation above.
        VdsAgent.showAtLocation((PopupWindow) shareImagePopupWindow, tv_share, Gravity.BOTTOM, 0, 0);
        // Registered after the popup is shown; whenever it closes, by a choice or otherwise, the
        // share button becomes visible again.
        shareImagePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_share.setVisibility(View.VISIBLE);

            }
        });
    }
    /**
     * Returns this so the setter can be chained after newInstance.
     */
    public LuckFailedWordDialog setLuckFaildShareListenner(LuckFaildShare luckFaildShareListenner) {
        this.luckFaildShare = luckFaildShareListenner;
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onCreateView having run, since only it assigns mUnbinder; the binding throws
        // IllegalStateException if unbound a second time.
        mUnbinder.unbind();
    }

    public interface LuckFaildShare {
        void onShare();
    }
}
