// Part of the stand-in for the SlideListView library (com.roamer.slidelistview): the row that
// SlideBaseAdapter.createConvertView builds, a front view over its left and right back views.
package com.roamer.slidelistview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

class SlideItemLayout extends FrameLayout {

    View front;
    View leftBack;
    View rightBack;

    SlideItemLayout(Context context) {
        super(context);
        // Buttons on the back views must not keep the list from handling row clicks.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Current shift of the front view: negative shows the right back view, positive the left one. */
    float getOffset() {
        return front.getTranslationX();
    }

    /** Shifts the front view, showing only the back view it uncovers. */
    void setOffset(float offset) {
        front.setTranslationX(offset);
        if (rightBack != null) {
            rightBack.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
        if (leftBack != null) {
            leftBack.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }

    int rightWidth() {
        return rightBack == null ? 0 : rightBack.getWidth();
    }

    int leftWidth() {
        return leftBack == null ? 0 : leftBack.getWidth();
    }

    boolean isOpened() {
        return getOffset() != 0;
    }

    /** Whether the point, in this row's coordinates, lies on the back view that is open. */
    boolean isOnOpenedBack(float x, float y) {
        View back = getOffset() < 0 ? rightBack : getOffset() > 0 ? leftBack : null;
        return back != null && x >= back.getLeft() && x < back.getRight() && y >= back.getTop() && y < back.getBottom();
    }

    void close() {
        setOffset(0);
    }
}
