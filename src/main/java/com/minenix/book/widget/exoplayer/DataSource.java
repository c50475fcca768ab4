/*
 * Implements DataSourceListener with no fields, so every instance behaves the same.
 */
package com.minenix.book.widget.exoplayer;

import android.content.Context;

import chuangyuan.ycj.videolibrary.listener.DataSourceListener;

/**
 * 播放器的数据源。播放器所需的接口里没有要实现的方法，这里只作为类型传给播放器。
 */
public class DataSource implements DataSourceListener {

    public DataSource(Context context) {
    }
}
