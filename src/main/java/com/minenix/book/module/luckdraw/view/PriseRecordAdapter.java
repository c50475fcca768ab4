/*
 * Draw-record list that reuses the prize-list adapter unchanged, including its footer row.
 */
package com.minenix.book.module.luckdraw.view;

import android.content.Context;

/**
 * 抽奖记录列表：行与底部同我的奖品列表
 */
public class PriseRecordAdapter extends PriseProductAdapter {

    public PriseRecordAdapter(Context context) {
        super(context);
    }
}
