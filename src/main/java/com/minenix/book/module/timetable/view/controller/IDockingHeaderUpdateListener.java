/*
 * Callback through which the docking list hands its header view to the caller for filling.
 */
package com.minenix.book.module.timetable.view.controller;

import android.view.View;

/**
 * 吸顶头显示新的分组时回调，由使用者填充 headerView
 */
public interface IDockingHeaderUpdateListener {
    void onUpdate(View headerView, int groupPosition, boolean isGroupExpanded);
}
