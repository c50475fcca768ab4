/*
 * Expandable list that draws a copy of the current group's header pinned to its top and shows a
 * back-to-top button once scrolled. On each scroll the adapter, which must implement
 * IDockingController, says for the first visible row whether the header is hidden, docked, or
 * being pushed off by the next group. The header view is rebound through the listener only when
 * its group, that group's data or its expanded state changes, then measured, placed and drawn over
 * the rows in dispatchDraw.
 */
package com.minenix.book.module.timetable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.minenix.book.module.timetable.view.controller.IDockingController;
import com.minenix.book.module.timetable.view.controller.IDockingHeaderUpdateListener;

/**
 * 分组头可吸顶的 ExpandableListView：适配器实现 IDockingController 告诉吸顶状态，
 * 吸顶头由 setDockingHeader 传入并在列表上方绘制；滚离顶部时显示“回到顶部”按钮
 */
public class DockingExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Drawn by this list itself, so it is measured, laid out and drawn here.
     */
    private View mDockingHeader;
    private IDockingHeaderUpdateListener mListener;
    private ImageView mImageView;
    private boolean mDockingHeaderVisible;
    /**
     * -1 matches no group, so the next scroll always rebinds the header.
     */
    private int mDockingHeaderGroup = -1;
    /**
     * Compared by reference, so a reloaded list with new group objects rebinds even at the same
     * position.
     */
    private Object mDockingHeaderData;
    private boolean mDockingHeaderExpanded;

    public DockingExpandableListView(Context context) {
        this(context, null);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The list listens to its own scrolling; a later setOnScrollListener call would replace
        // this and stop the header updates.
        setOnScrollListener(this);
    }

    public void setDockingHeader(View header, IDockingHeaderUpdateListener listener) {
        mDockingHeader = header;
        mListener = listener;
        // Reset so the new header view is bound on the next scroll even if the group has not
        // changed.
        mDockingHeaderGroup = -1;
        requestLayout();
    }

    /**
     * 回到顶部按钮：列表第一行不可见时显示
     */
    public void setImageView(ImageView imageView) {
        mImageView = imageView;
        // Hidden at first; onScroll shows it once the first visible row is past row 0.
        mImageView.setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mDockingHeader != null) {
            // Measured with the list's own specs so the header has a size before its first layout.
            measureChild(mDockingHeader, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mDockingHeader != null) {
            // Placed at the top edge; updateDockingHeader later moves it up while it is being
            // pushed off.
            mDockingHeader.layout(0, 0, mDockingHeader.getMeasuredWidth(), mDockingHeader.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDockingHeader != null && mDockingHeaderVisible) {
            // Drawn after the rows so the header covers them.
            drawChild(canvas, mDockingHeader, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mImageView != null) {
            // Shown whenever the first visible row is not row 0, even if that row is only partly
            // off screen.
            mImageView.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
        }
        updateDockingHeader(firstVisibleItem);
    }

    private void updateDockingHeader(int firstVisibleItem) {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        // Without a header, a docking adapter or any visible rows there is nothing to dock, so the
        // header is hidden.
        if (mDockingHeader == null || !(adapter instanceof IDockingController) || getChildCount() == 0) {
            mDockingHeaderVisible = false;
            return;
        }
        // Turns a flat row index into group and child positions; a header or footer row gives the
        // null type.
        long packedPosition = getExpandableListPosition(firstVisibleItem);
        if (getPackedPositionType(packedPosition) == PACKED_POSITION_TYPE_NULL) {
            mDockingHeaderVisible = false;
            return;
        }
        int groupPosition = getPackedPositionGroup(packedPosition);
        int childPosition = getPackedPositionChild(packedPosition);
        int state = ((IDockingController) adapter).getDockingState(groupPosition, childPosition);
        if (state == IDockingController.DOCKING_HEADER_HIDDEN) {
            mDockingHeaderVisible = false;
            return;
        }
        // The header is rebound when its group, that group's data or its expanded state changes,
        // e.g. after a filter or reload puts another topic at the same position.
        Object groupData = adapter.getGroup(groupPosition);
        boolean expanded = isGroupExpanded(groupPosition);
        if (groupPosition != mDockingHeaderGroup || groupData != mDockingHeaderData
                || expanded != mDockingHeaderExpanded) {
            mDockingHeaderGroup = groupPosition;
            mDockingHeaderData = groupData;
            mDockingHeaderExpanded = expanded;
            if (mListener != null) {
                mListener.onUpdate(mDockingHeader, groupPosition, expanded);
            }
            // Width is exact to fill the list and height unspecified, so the header takes the
            // height its content asks for.
            mDockingHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        int headerHeight = mDockingHeader.getMeasuredHeight();
        int top = 0;
        if (state == IDockingController.DOCKING_HEADER_DOCKING) {
            // 分组最后一个子项正在滚出，吸顶头跟着它的底边被顶上去
            int bottom = getChildAt(0).getBottom();
            if (bottom < headerHeight) {
                top = bottom - headerHeight;
            }
        }
        // With state docked or the row still tall enough, top stays 0 and the header sits flush at
        // the top.
        mDockingHeader.layout(0, top, mDockingHeader.getMeasuredWidth(), top + headerHeight);
        mDockingHeaderVisible = true;
        // Forces a redraw so dispatchDraw paints the header at its new place.
        invalidate();
    }
}
