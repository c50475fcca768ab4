package com.minenix.book.widget.recyclerview;

/**
 * 功能描述：判断分页中item所处的位置
 */
public interface PageDecorationLastJudge {
    /**
     * 每页最后一行的最后一列
     */
    boolean isPageLast(int position);

    /**
     * 每一行的最后一列
     */
    boolean isLastColumn(int position);

    /**
     * 每一页的最后一行
     */
    boolean isLastRow(int position);
}
