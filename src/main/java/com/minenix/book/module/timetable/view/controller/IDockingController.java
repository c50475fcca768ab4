/*
 * Constants let an adapter tell the docking list which of three header states applies to its first
 * visible group and child.
 */
package com.minenix.book.module.timetable.view.controller;

/**
 * 可吸顶的 ExpandableListView 的适配器实现它，告诉列表顶部分组头的状态
 */
public interface IDockingController {
    //不显示吸顶头（首个可见行是收起的分组）
    int DOCKING_HEADER_HIDDEN = 1;
    //吸顶头正被下一个分组顶上去（首个可见行是分组的最后一个子项）
    int DOCKING_HEADER_DOCKING = 2;
    //吸顶头固定在顶部
    int DOCKING_HEADER_DOCKED = 3;

    int getDockingState(int firstVisibleGroup, int firstVisibleChild);
}
