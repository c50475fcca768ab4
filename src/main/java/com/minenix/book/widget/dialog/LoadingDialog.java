/*
 * A plain Dialog that shows a spinning icon above a message. The constructor stores the message
 * and the icon resource, and onCreate sets the layout and fills both views. onStart starts an
 * endless rotation and onStop clears it, so the animation runs only while the dialog is showing.
 */
package com.minenix.book.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.minenix.book.R;

/**
 * 加载中弹窗：图标旋转，下面一行提示文字。
 */
public class LoadingDialog extends Dialog {
    private String mMessage;
    private int mImageRes;
    private ImageView mLoadingIv;

    public LoadingDialog(Context context, String message, int imageRes) {
        super(context, R.style.DialogStyle);
        mMessage = message;
        mImageRes = imageRes;
        // Tapping outside does not close it, but back still can, since cancelable is left at the
        // Dialog default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        mLoadingIv = (ImageView) findViewById(R.id.iv_loading);
        TextView messageTv = (TextView) findViewById(R.id.tv_loading);
        mLoadingIv.setImageResource(mImageRes);
        messageTv.setText(mMessage);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A pivot at 0.5 of the view's own size turns the icon about its centre. It makes one full
        // turn per 1000 ms at constant speed through the linear interpolator and repeats forever.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        mLoadingIv.startAnimation(rotate);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLoadingIv.clearAnimation();
    }
}
