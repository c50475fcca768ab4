/*
 * Shows a full-screen invite card: an image loaded from the string given to setBitmap, plus a
 * greeting with the saved user's nickname. Each of the share and save buttons first captures the
 * lineShareBitmap layout as a Bitmap through ImageCustomUtils.getViewBp, so whatever the card
 * shows at that moment is what gets shared or saved. Callers chain newInstance, setBitmap and the
 * listener setters before showing, because onCreateView reads bitmap only once, when the view is
 * built. The two share buttons notify onShareTypeListenner, share the captured image and dismiss;
 * save only hands the image to onSaveListenner and keeps the dialog open.
 */
package com.minenix.book.widget.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.entity.AppUser;
import com.minenix.book.util.ImageCustomUtils;
import com.minenix.book.util.ThirdPartyUtils;
import com.minenix.book.util.UserUtils;

public class InvateShareFragment extends DialogFragment {

    /**
     * Set in onCreateView and released in onDestroyView, so it always belongs to the current view.
     */
    Unbinder unbinder;
    @BindView(R.id.fra_dismiss)
    FrameLayout fraDismiss;
    @BindView(R.id.image_code)
    ImageView imageCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.invate_wechat)
    TextView invateWechat;
    @BindView(R.id.invate_circle)
    TextView invateCircle;
    @BindView(R.id.invate_save)
    TextView invateSave;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.line_share_bitmap)
    LinearLayout lineShareBitmap;
    /**
     * Holds an image source for Glide, not a Bitmap; while it is null, onCreateView never calls
     * Glide.
     */
    private String bitmap ;
    public OnSaveListenner onSaveListenner;
    public onShareTypeListenner onShareTypeListenner;

    public static InvateShareFragment newInstance() {
        return new InvateShareFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public InvateShareFragment setBitmap(String tipsText) {
        bitmap = tipsText;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();

        // super.onStart has shown the dialog by this point, so its window exists and can be
        // stretched to fill the screen in both directions.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.invate_share_dialog, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // Skipped when setBitmap was never called or was given null.
        if (bitmap!=null) {
            Glide.with(this).load(bitmap).into(imageCode );
        }
        AppUser appUser = UserUtils.readAppUser();
        // With no saved user, tvName is left unchanged.
        if (appUser!=null){
            tvName.setText("嗨，我是"+appUser.getNickName());
        }
        return contentView;
    }

    @OnClick(R.id.fra_dismiss)
    public void onDismissClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cancel, R.id.invate_circle, R.id.invate_wechat, R.id.invate_save})
    public void onViewClicked(View view) {
        // Both share cases follow the same order: listener, then share, then dismiss. They differ
        // only in the boolean passed to shareWeChatImage, false for invate_circle and true for
        // invate_wechat.
        switch (view.getId()) {
            case R.id.tv_cancel://取消
                dismiss();
                break;
            case R.id.invate_circle://朋友圈
                if (onShareTypeListenner !=null){
                    onShareTypeListenner.onShare();
                }
                // A fresh snapshot is taken on every click; the dialog dismisses after sharing
                // whether or not a listener is set.
                ThirdPartyUtils.getInstance(getActivity()).shareWeChatImage(ImageCustomUtils.getViewBp(lineShareBitmap),false);
                dismiss();
                break;
            case R.id.invate_wechat://微信
                if (onShareTypeListenner !=null){
                    onShareTypeListenner.onShare();
                }
                ThirdPartyUtils.getInstance(getActivity()).shareWeChatImage(ImageCustomUtils.getViewBp(lineShareBitmap),true);
                dismiss();
                break;
            case R.id.invate_save://保存到手机
                // Without a save listener, the button takes no snapshot and does nothing; with
                // one, the dialog still stays open.
                if (onSaveListenner != null){
                    onSaveListenner.onSave(ImageCustomUtils.getViewBp(lineShareBitmap));
                }
                break;
        }
    }

    /**
     * Setters return this, so they chain after newInstance.
     */
    public InvateShareFragment setOnSaveListenner(OnSaveListenner onSaveListenner) {
        this.onSaveListenner = onSaveListenner;
        return this;
    }

    public InvateShareFragment setOnShareTypeListenner(InvateShareFragment.onShareTypeListenner onShareTypeListenner) {
        this.onShareTypeListenner = onShareTypeListenner;
        return this;
    }

    /**
     * Receives the captured card image; saving it is left to the implementer.
     */
    public interface  OnSaveListenner{
        void onSave(Bitmap bitmap);
    }

    /**
     * Carries no share-type value; implementers learn only that one of the two share buttons was
     * pressed.
     */
    public interface onShareTypeListenner{
        void onShare();//分享类型点击
    }

}
