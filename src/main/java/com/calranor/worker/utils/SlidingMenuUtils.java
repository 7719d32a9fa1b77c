/*
 * Widens the screen-edge zone from which the left drawer of a DrawerLayout can be dragged open, by
 * reading and writing private support-library fields through reflection.
 */
package com.calranor.worker.utils;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;

import java.lang.reflect.Field;

/**
 * 侧拉菜单工具
 */
public class SlidingMenuUtils {

    /**
     * 设置左侧菜单可拖出的边缘宽度
     *
     * @param displayWidthPercentage 占屏幕宽度的比例
     */
    public static void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        if (activity == null || drawerLayout == null) {
            return;
        }
        try {
            // These names refer to support-library internals. If either field is missing, the
            // exception is caught and printed, and the edge size stays as it was.
            Field leftDraggerField = DrawerLayout.class.getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);
            Field edgeSizeField = ViewDragHelper.class.getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            // The zone never shrinks: a 1080 px screen at 0.3 gives 324, which is used only if it
            // exceeds the current edge size.
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (width * displayWidthPercentage)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
