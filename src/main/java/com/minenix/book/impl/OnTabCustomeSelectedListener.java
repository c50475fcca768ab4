/*
 * Leaves only onTabSelected abstract by giving the unselect and reselect callbacks empty bodies.
 */
package com.minenix.book.impl;

import android.support.design.widget.TabLayout;

/**
 * 只关心选中事件时使用，其余回调为空
 */
public abstract class OnTabCustomeSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
