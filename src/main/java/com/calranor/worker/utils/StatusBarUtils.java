/*
 * Sets the window status bar color on Android 5.0 and later; on older versions nothing changes.
 */
package com.calranor.worker.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;

/**
 * 状态栏颜色
 */
public class StatusBarUtils {

    /** 为DrawerLayout布局的页面设置状态栏颜色 */
    public static void setColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color) {
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
