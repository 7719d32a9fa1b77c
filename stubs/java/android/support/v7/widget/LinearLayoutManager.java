// Stands in for android.support.v7.widget.LinearLayoutManager from the Android support library recyclerview-v7.
// Vertical only: stacks the RecyclerView's item views top to bottom, each as tall as it wants.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Measures and places every child, however many, unlike the library class, which lays out only the
 * items that fit in the visible area and recycles the views that scroll out of it.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    @Override
    void onMeasure(RecyclerView rv, int widthSpec, int heightSpec) {
        int padH = rv.getPaddingLeft() + rv.getPaddingRight();
        int padV = rv.getPaddingTop() + rv.getPaddingBottom();
        int content = 0;
        int maxWidth = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int cw = ViewGroup.getChildMeasureSpec(widthSpec, padH + lp.leftMargin + lp.rightMargin, lp.width);
            int ch = lp.height >= 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            child.measure(cw, ch);
            content += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        rv.mContentHeight = content;
        int width = View.resolveSize(Math.max(maxWidth + padH, rv.getMinimumWidth()), widthSpec);
        int height = View.resolveSize(Math.max(content + padV, rv.getMinimumHeight()), heightSpec);
        rv.setMeasuredSize(width, height);
    }

    @Override
    void onLayoutChildren(RecyclerView rv) {
        int top = rv.getPaddingTop();
        int left = rv.getPaddingLeft();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int l = left + lp.leftMargin;
            child.layout(l, top, l + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
    }
}
