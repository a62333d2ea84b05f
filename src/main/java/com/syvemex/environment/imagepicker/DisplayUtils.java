package com.syvemex.environment.imagepicker;

import android.content.Context;
import android.content.res.Resources;

/**
 *
 * 单位转换工具类
 */
public class DisplayUtils {

    /**
     * 获取系统的屏幕宽度
     *
     * @param context 上下文
     * @return 系统的屏幕宽度，返回的数值单位是px。
     */
    public static int getScreenWidth(Context context) {
        return getResources(context).getDisplayMetrics().widthPixels;
    }

    /**
     * 将dp值转换为px值
     *
     * @param context  上下文
     * @param dipValue dp值
     */
    public static int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28 rather than 27.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 将sp值转换为px值
     *
     * @param context 上下文
     * @param spValue sp值
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so the result grows with it.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 系统资源类Resources
     *
     * @param context 上下文
     */
    public static Resources getResources(Context context) {
        return context.getResources();
    }

}
