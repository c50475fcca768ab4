package com.minenix.book.util;

/**
 * 数值计算
 */
public class CalculatUtils {

    /**
     * num 占 total 的百分比（0-100，向下取整），total 不大于 0 时为 0
     */
    public static int calculatdivision(int num, int total) {
        if (total <= 0) {
            return 0;
        }
        return (int) (num * 100L / total);
    }
}
