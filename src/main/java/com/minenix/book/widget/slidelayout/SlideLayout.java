/*
 * A swipe-to-reveal row. Child 0 fills the layout and child 1 is laid out just past its right
 * edge, so scrolling the content by the menu's width slides the menu into view. A horizontal drag
 * starts once the finger has moved past the touch slop and more sideways than vertically. The drag
 * follows the finger between 0 and the menu width, and on release the row snaps open or closed
 * through the Scroller, which computeScroll advances. mIsOpen holds the logical state and the
 * scroll offset holds the visual one. The listener hears about state changes and, on each press,
 * is asked to close other rows.
 */
package com.minenix.book.widget.slidelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左滑露出菜单的布局：第一个子 View 是内容，第二个是放在内容右侧的菜单（如删除按钮）。
 */
public class SlideLayout extends ViewGroup {
    private final Scroller mScroller;
    private final int mTouchSlop;
    private OnStateChangeListener mListener;
    private boolean mIsOpen;
    private boolean mIsDragging;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /* 按下时关闭了别的条目，本次手势不再处理 */
    private boolean mIgnoreGesture;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mListener = listener;
    }

    /**
     * Uses the second child's measured width, or 0 when there is no second child. In that case the
     * open target and the drag limit are both 0.
     */
    private int getMenuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            return;
        }
        View content = getChildAt(0);
        // The content is first measured against the parent's specs to pick the row size. It is
        // then measured again with EXACTLY specs, so it fills the whole row.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu's width comes from its own layout params, capped at the row width. Its
            // height is forced to match the row.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0,
                    menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, height);
        }
        if (getChildCount() > 1) {
            // The menu spans x = width to width + menuWidth. It stays out of view until scrollX
            // grows.
            getChildAt(1).layout(width, 0, width + getMenuWidth(), height);
        }
        // After a relayout, for example when a list reuses this row, the offset is re-synced to
        // mIsOpen. This is skipped while an animation or a drag is setting the offset.
        if (mScroller.isFinished() && !mIsDragging) {
            scrollTo(mIsOpen ? getMenuWidth() : 0, 0);
        }
    }

    /**
     * 设置打开状态；列表复用时不带动画地恢复每行的状态
     */
    public void setOpen(boolean open, boolean animate) {
        mIsOpen = open;
        // Any running animation is stopped first, so the new target replaces the old one.
        mScroller.forceFinished(true);
        int target = open ? getMenuWidth() : 0;
        if (animate) {
            // Animates from the current offset to the target. With a 120px menu and scrollX at 40,
            // opening scrolls by 80. invalidate() triggers computeScroll.
            mScroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
            invalidate();
        } else {
            scrollTo(target, 0);
        }
    }

    public void close() {
        changeState(false);
    }

    private void changeState(boolean open) {
        // The listener is only told when the logical state actually flips. The offset still
        // animates to the target either way, which snaps back a partial drag that ends in the same
        // state.
        boolean changed = mIsOpen != open;
        setOpen(open, true);
        if (changed && mListener != null) {
            mListener.onChange(this, open);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame copies the Scroller's current x. postInvalidate asks for the next frame until
        // computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mIsDragging = false;
                // At each press the listener may close another open row. If it did, this whole
                // gesture is swallowed here.
                mIgnoreGesture = mListener != null && mListener.closeAll(this);
                // 打开状态下点在内容区域上，只收起菜单
                return mIgnoreGesture || (mIsOpen && ev.getX() < getWidth() - getMenuWidth());
            // Takes over from the children only once the horizontal movement passes the slop and
            // outweighs the vertical movement. Until then, returning false leaves taps to the
            // children.
            case MotionEvent.ACTION_MOVE:
                if (mIgnoreGesture) {
                    return true;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mIsDragging = true;
                    // Stops the parent list from taking the gesture back for vertical scrolling
                    // while this row is being dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                // Other actions, such as the release, are intercepted only for a gesture that is
                // being ignored.
                return mIgnoreGesture;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture that is being ignored is consumed with no other effect.
        if (mIgnoreGesture) {
            return true;
        }
        switch (ev.getActionMasked()) {
            // A press reaches here only when no child took it. Returning true keeps the rest of
            // the gesture coming to this view.
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // The same slop test as in interception. It is needed here because, once this view
                // handled the press itself, interception is no longer consulted for the moves that
                // follow.
                if (!mIsDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mIsDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mIsDragging) {
                    // Finger movement is applied in reverse: moving 30px to the left raises
                    // scrollX by 30, opening the menu further. The result is clamped to
                    // 0..menuWidth.
                    int scrollX = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), scrollX)), 0);
                }
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    // Snaps at the halfway point: with a 120px menu, a scrollX of 61 opens the row
                    // and 60 closes it.
                    changeState(getScrollX() > getMenuWidth() / 2);
                } else if (mIsOpen) {
                    // A tap without a drag on an open row closes it.
                    close();
                }
                mIsDragging = false;
                return true;
            default:
                return true;
        }
    }

    public interface OnStateChangeListener {
        void onChange(SlideLayout slideLayout, boolean isOpen);

        /**
         * 按下时调用，返回 true 表示关闭了别的条目，本次手势被消费
         */
        boolean closeAll(SlideLayout everyLayout);
    }
}
