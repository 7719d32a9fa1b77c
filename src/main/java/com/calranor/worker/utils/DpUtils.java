/*
 * Converts dp to pixels using the display density, and reads the screen width in pixels.
 */
package com.calranor.worker.utils;

import android.content.Context;

/**
 * dp与px转换
 */
public class DpUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5, which
        // becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /** 屏幕宽度（像素） */
    public static int getDisplayWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
