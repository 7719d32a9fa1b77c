// Stands in for com.roamer.slidelistview.SlideBaseAdapter from the SlideListView library (com.roamer.slidelistview).
package com.roamer.slidelistview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Adapter of a SlideListView. Each row is built by {@link #createConvertView(int)} from a front view and the
 * back views that the subclass names; the back views lie under the front one and show when the row slides.
 */
public abstract class SlideBaseAdapter extends BaseAdapter {

    protected Context mContext;
    private final LayoutInflater mInflater;
    private SlideListView.SlideMode mSlideMode = SlideListView.SlideMode.RIGHT;

    public SlideBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    void setSlideMode(SlideListView.SlideMode slideMode) {
        mSlideMode = slideMode;
    }

    /** How the row at this position may slide; by default as the list says. */
    public SlideListView.SlideMode getSlideModeInPosition(int position) {
        return mSlideMode;
    }

    /** Layout of the row's front view. */
    public abstract int getFrontViewId(int position);

    /** Layout shown when the row slides right, or 0 for none. */
    public abstract int getLeftBackViewId(int position);

    /** Layout shown when the row slides left, or 0 for none. */
    public abstract int getRightBackViewId(int position);

    /** Builds a new row: the back views (hidden until the row opens) under the front view. */
    protected View createConvertView(int position) {
        SlideItemLayout row = new SlideItemLayout(mContext);
        int leftId = getLeftBackViewId(position);
        int rightId = getRightBackViewId(position);
        if (leftId != 0) {
            row.leftBack = addBack(row, leftId, Gravity.LEFT, com.example.swiplistview.R.id.slide_id_left_back_view);
        }
        if (rightId != 0) {
            row.rightBack = addBack(row, rightId, Gravity.RIGHT, com.example.swiplistview.R.id.slide_id_right_back_view);
        }
        View front = mInflater.inflate(getFrontViewId(position), row, false);
        if (front.getId() == View.NO_ID) {
            front.setId(com.example.swiplistview.R.id.slide_id_front_view);
        }
        row.front = front;
        row.addView(front);
        return row;
    }

    private View addBack(FrameLayout row, int layoutId, int gravity, int partId) {
        View back = mInflater.inflate(layoutId, row, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) back.getLayoutParams();
        lp.gravity = gravity | Gravity.CENTER_VERTICAL;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (back.getId() == View.NO_ID) {
            back.setId(partId);
        }
        back.setVisibility(View.INVISIBLE);
        row.addView(back);
        return back;
    }
}
