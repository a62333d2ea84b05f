/*
 * Chart colours from a fixed five-colour palette, and date-range labels.
 */
package com.syvemex.environment.util;

import android.graphics.Color;

/**
 * 图表配色与统计时间段文字。
 */
public class ColorUtil {

    private static final int[] COLORS = {
            Color.parseColor("#1E88E5"), Color.parseColor("#FF650F"), Color.parseColor("#52C41A"),
            Color.parseColor("#9C27B0"), Color.parseColor("#FFC107")
    };

    /**
     * 调色板第 index 个颜色，超出时循环使用。
     */
    public static int getColor(int index) {
        // Wraps around, so index 7 gives COLORS[2]; index must not be negative, since -1 % 5 is
        // -1.
        return COLORS[index % COLORS.length];
    }

    /**
     * 时间段文字：只取两端的日期部分，如 "2024-05-01 00:00:00"、"2024-05-31 23:59:59" 得
     * "2024-05-01至2024-05-31"。
     */
    public static String buildDateRange(String startTime, String endTime) {
        // A time with no space passes through whole.
        return startTime.split(" ")[0] + "至" + endTime.split(" ")[0];
    }
}
