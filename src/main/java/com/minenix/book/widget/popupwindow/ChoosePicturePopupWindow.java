/*
 * A full-screen popup offering take-photo, choose-photo and cancel, over a backdrop view. The
 * context passed in must be an Activity, because it is cast and handed to ImageCustomUtils. Each
 * photo option starts its action through that activity and then dismisses. Tapping the backdrop or
 * cancel only dismisses. The VdsAgent calls report each click to the analytics SDK.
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
import com.minenix.book.util.ImageCustomUtils;

public class ChoosePicturePopupWindow extends PopupWindow {

    /**
     * Kept so the click handlers can pass the activity to ImageCustomUtils.
     */
    private Activity mActivity;

    public ChoosePicturePopupWindow(Context context) {
        this(context, null);
    }

    public ChoosePicturePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoosePicturePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Throws ClassCastException unless the context is an Activity.
        mActivity = (Activity) context;
        // Inflated with no parent because the popup window hosts it, so the layout root's own
        // layout params are not applied.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_choose_picture_popupwindow, null);
        setContentView(contentView);
        // MATCH_PARENT in both directions lets the layout, including view_layer, cover the screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // A transparent drawable keeps the window background invisible, so only the inflated
        // layout shows.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

        contentView.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The capture is started through the activity first, then the popup closes.
                ImageCustomUtils.takePhoto(mActivity);
                dismiss();
            }
        });

        contentView.findViewById(R.id.view_layer).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // view_layer only closes the popup, the same as cancel.
                dismiss();
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        contentView.findViewById(R.id.tv_choose_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Picking from the gallery follows the same order as taking a photo: start through
                // the activity, then dismiss.
                ImageCustomUtils.choosePhoto(mActivity);
                dismiss();
            }
        });
    }
}
