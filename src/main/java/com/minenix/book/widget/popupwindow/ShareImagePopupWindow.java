/*
 * A full-screen popup with two share targets and a backdrop view. view_wechat reports true and
 * view_wechat_circle reports false to the optional listener, and both then dismiss. The backdrop
 * only dismisses. The listener field is read on each click, so it can be set after construction.
 * The context must be an Activity because it is cast. The VdsAgent calls report each click to the
 * analytics SDK.
 */
package com.minenix.book.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;

public class ShareImagePopupWindow extends PopupWindow {

    private Activity mActivity;


    public ShareImagePopupWindow(Context context) {
        this(context, null);
    }

    public ShareImagePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareImagePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Throws ClassCastException unless the context is an Activity.
        mActivity = (Activity) context;
        // Inflated with no parent because the popup window hosts it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_share_popupwindow_image, null);
        setContentView(contentView);
        // MATCH_PARENT lets view_layer cover the screen around the share targets.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // A transparent drawable keeps the window background invisible, so only the layout shows.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

        contentView.findViewById(R.id.view_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Without a listener, tapping a share target just closes the popup.
                if (mOnShareClickListener != null)
                    mOnShareClickListener.onShareClick(true);
                dismiss();
            }
        });

        contentView.findViewById(R.id.view_layer).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping the backdrop closes the popup without reporting a choice.
                dismiss();
            }
        });

        contentView.findViewById(R.id.view_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The same null check as the first target, with false passed instead of true.
                if (mOnShareClickListener != null)
                    mOnShareClickListener.onShareClick(false);
                dismiss();
            }
        });


    }

    public interface OnShareClickListener {
        /**
         * @param toWeChat 是否分享给微信好友 true表示微信，false表示朋友圈
         */
        void onShareClick(boolean toWeChat);
    }

    /**
     * May stay null, since every use checks it first.
     */
    private OnShareClickListener mOnShareClickListener;

    /**
     * Can be called any time before a tap, because the handlers read the field when clicked.
     */
    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.mOnShareClickListener = onShareClickListener;
    }

}
