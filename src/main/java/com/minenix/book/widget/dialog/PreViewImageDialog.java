/*
 * Shows a bottom-anchored action sheet with save, search and cancel entries, stretched to full
 * width and sized to its content's height. setState must be called before the dialog is first
 * shown, because onCreate reads it only once to decide whether the search entry is visible. Save
 * and search both report to the optional listener, with true and false respectively, and then
 * dismiss; cancel only dismisses.
 */
package com.minenix.book.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;

public class PreViewImageDialog extends Dialog {
    /**
     * When true, the search entry is set INVISIBLE, so it keeps its space in the layout instead of
     * collapsing.
     */
    private boolean show;

    public PreViewImageDialog setState(boolean shows) {
        show=shows;
        return this;
    }

    public PreViewImageDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);

    }

    public static PreViewImageDialog newInstance(Context context) {
        return new PreViewImageDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_image_preview);
        setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // Anchors the sheet to the bottom edge, then sets full width, content height and the
        // action-sheet animation style.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        TextView tv_save = (TextView) findViewById(R.id.tv_save);
        TextView tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setVisibility(show?View.INVISIBLE:View.VISIBLE);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener is optional; without one, both buttons still dismiss the dialog.
                if (onDownLoadListener != null) {
                    // true marks the save entry; the search entry passes false below.
                    onDownLoadListener.onDownLoad(true);
                }
                dismiss();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onDownLoadListener != null) {
                    onDownLoadListener.onDownLoad(false);
                }
                dismiss();
            }
        });
    }

    public OnDownLoadListener onDownLoadListener;

    public PreViewImageDialog setOnDownLoadListener(OnDownLoadListener onDownLoadListeners) {
        this.onDownLoadListener = onDownLoadListeners;
        return this;
    }

    public interface OnDownLoadListener {
        void onDownLoad(boolean isDownLoad);
    }
}
