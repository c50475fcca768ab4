/*
 * Declares what a two-level source of groups and children must supply: how many there are, the
 * item at a position, and a row view for each.
 */
package com.minenix.book.module.timetable.view.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface IDockingAdapterDataSource {

    int getGroupCount();

    int getChildCount(int groupPosition);

    Object getGroup(int groupPosition);

    Object getChild(int groupPosition, int childPosition);

    View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);
}
