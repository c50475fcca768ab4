/*
 * Builds a focusable PopupWindow from a layout resource. The Builder collects the layout id, the
 * size, the outside-touch flag and an optional ViewInterface. create() then inflates the layout,
 * wraps it in a new window and passes the inflated root to the ViewInterface, so the caller can
 * find and bind child views. Each create() call inflates a fresh view and returns a separate
 * window.
 */
package com.minenix.book.widget.popupwindow.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 通用 PopupWindow：由 Builder 指定布局和宽高，布局生成后交给 ViewInterface 绑定内容。
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * The last argument true makes the window focusable. The constructor is private, so
     * Builder.create is the only way to get an instance.
     */
    private CommonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutResId;
        private int mWidth;
        private int mHeight;
        private boolean mOutsideTouchable;
        private ViewInterface mViewInterface;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(int layoutResId) {
            mLayoutResId = layoutResId;
            return this;
        }

        /**
         * Both values go straight to the PopupWindow constructor, so pixel sizes or
         * ViewGroup.LayoutParams constants such as WRAP_CONTENT are accepted. If this is never
         * called, both stay 0.
         */
        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            mViewInterface = viewInterface;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            mOutsideTouchable = outsideTouchable;
            return this;
        }

        public CommonPopupWindow create() {
            View view = LayoutInflater.from(mContext).inflate(mLayoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(view, mWidth, mHeight);
            // 外部可点击关闭需要有背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // This only has an effect together with the background set just above.
            popupWindow.setOutsideTouchable(mOutsideTouchable);
            if (mViewInterface != null) {
                // Runs after the window is built but before it is shown. It gets the root view and
                // the layout id, so one callback can serve several layouts.
                mViewInterface.getChildView(view, mLayoutResId);
            }
            return popupWindow;
        }
    }
}
