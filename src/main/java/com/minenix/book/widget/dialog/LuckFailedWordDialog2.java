/*
 * Shows a full-screen card for one LuckProductVo.RowBean and lets the user share a snapshot of it,
 * using the dialog_luck_words2 layout and the DialogStyle2 and MyDialogAlpha3 styles. newInstance
 * puts the row into the arguments Bundle, onCreate restores it into row, and onCreateView binds
 * views with ButterKnife before initData fills them. Tapping tv_share hides the button, captures
 * relative_cut to a bitmap, opens a ShareImagePopupWindow and then reveals imageCode; a choice in
 * the popup dismisses the dialog and sends the bitmap to WeChat via ThirdPartyUtils. onDestroy
 * releases the bindings.
 */
package com.minenix.book.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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

public class LuckFailedWordDialog2 extends DialogFragment {

    /**
     * Arguments key shared by newInstance and initArgs; both must use the same value.
     */
    private static final String LIST_ROWS = "LIST_ROWS";
    /**
     * Null when no row was stored; initData then only loads the font and leaves the views as
     * inflated.
     */
    private LuckProductVo.RowBean row;

    private Unbinder mUnbinder;
    /**
     * Stored by setLuckFaildShareListenner; its interface method takes a Bitmap, unlike the
     * no-argument LuckFaildShare of LuckFailedWordDialog.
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
    ImageView imageNew;
    @BindView(R.id.image_code)
    ImageView imageCode;


    /**
     * The dialog must be created here: initArgs reads getArguments() without a null check, so the
     * plain constructor leads to NullPointerException in onCreate.
     */
    public static LuckFailedWordDialog2 newInstance(LuckProductVo.RowBean rows) {
        Bundle args = new Bundle();
        args.putSerializable(LIST_ROWS, rows);
        LuckFailedWordDialog2 fragment = new LuckFailedWordDialog2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before DialogFragment creates its Dialog, which reads this style and theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle2);
        initArgs();
    }

    private void initArgs() {
        Bundle bundle = getArguments();
        row = (LuckProductVo.RowBean) bundle.getSerializable(LIST_ROWS);
    }

    @Override
    public void onStart() {
        super.onStart();
        // No-op when getDialog() returns null, i.e. when the fragment is not shown as a dialog.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.MyDialogAlpha3);
                //这两个设置必须，宽度设置为全屏
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // A ColorDrawable of colour 0 is fully transparent, so the window adds no
                // background colour of its own behind the layout.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_luck_words2, container, false);
        // Binding precedes initData, which writes into the bound views; the Unbinder is kept for
        // onDestroy.
        mUnbinder = ButterKnife.bind(this, contentView);
        initData();
        return contentView;
    }

    private void initData() {
        // getActivity() is non-null here because the fragment is attached during onCreateView; the
        // asset font is loaded even when row is null.
        Typeface typeFace5 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/sdf.ttf");
        if (row != null) {
            Glide.with(getActivity()).load(row.getCoverOne()).into(imageBackground);
            String content = row.getContent();
            String id = row.getId();
            int type_id = row.getType_id();
            // Unlike LuckFailedWordDialog, is_new is not read, so imageNew keeps the visibility
            // the layout gives it.
            tvNumber.setText(id);
            ColorMeUtils.setTextNumberColors(tvNumber, type_id);
            String textviewColors = ColorMeUtils.getTextColors(type_id);
            // Dividers take their colour from getTextColor below, the content text from
            // ColorMeUtils.getTextColors; Color.parseColor throws IllegalArgumentException on a
            // string it cannot parse.
            tv_top_line.setBackgroundColor(Color.parseColor(getTextColor(type_id)));
            tv_bottom_line.setBackgroundColor(Color.parseColor(getTextColor(type_id)));
            tvContent.setText(content);
            tvContent.setTextColor(Color.parseColor(textviewColors));
            tvContent.setTypeface(typeFace5);
        }
    }

    /**
     * Divider colour per type: 1 gives "#846D8C", 3 gives "#857445", 2, 4 and 5 give "#626A6B",
     * and anything else keeps the "#846D8C" default. Types 2 and 3 are swapped relative to
     * LuckFailedWordDialog.getTextColor.
     */
    private String getTextColor(int type) {
        String color = "#846D8C";
        if (type == 1) {
            color = "#846D8C";
        } else if (type == 2) {
            color = "#626A6B";
        } else if (type == 3) {
            color = "#857445";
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
                // Hidden before the capture and shown again only by the popup's dismiss listener.
                tv_share.setVisibility(View.INVISIBLE);
                // The snapshot is taken before imageCode is made visible on the next line, and
                // this bitmap is what a later share choice sends.
                toShareImage(getActivity(),ImageCustomUtils.loadBitmapFromView(relative_cut));
                imageCode.setVisibility(View.VISIBLE);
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
        // tv_share only supplies the window that hosts the popup; Gravity.BOTTOM with zero offsets
        // puts it at the bottom of that window.
        ShareImagePopupWindow shareImagePopupWindow = new ShareImagePopupWindow(context);
        shareImagePopupWindow.setOnShareClickListener(new ShareImagePopupWindow.OnShareClickListener() {
            @Override
            public void onShareClick(boolean isFriend) {
                // Dismisses the dialog before handing the tap-time bitmap and the isFriend flag to
                // shareWeChatImage.
                LuckFailedWordDialog2.this.dismiss();
                ThirdPartyUtils.getInstance(context).shareWeChatImage(bitmap,isFriend);
            }
        });
        shareImagePopupWindow.showAtLocation(tv_share, Gravity.BOTTOM, 0, 0);
        // Passes the same popup, anchor, gravity and offsets to the VdsAgent SDK as the call
        // above.
        VdsAgent.showAtLocation((PopupWindow) shareImagePopupWindow, tv_share, Gravity.BOTTOM, 0, 0);
        // Attached after showing; whenever the popup closes, the share button reappears.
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
    public LuckFailedWordDialog2 setLuckFaildShareListenner(LuckFaildShare luckFaildShareListenner) {
        this.luckFaildShare = luckFaildShareListenner;
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requires that onCreateView ran, since only it sets mUnbinder; a second unbind of the
        // same binding throws IllegalStateException.
        mUnbinder.unbind();
    }

    public interface LuckFaildShare {
        void onShare(Bitmap bitmap);
    }
}
