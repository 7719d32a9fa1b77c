// Stands in for com.roamer.slidelistview.SlideListView from the SlideListView library (com.roamer.slidelistview).
// A ListView whose rows (built by SlideBaseAdapter) slide sideways: a horizontal drag left past half the right
// back view opens it (right past half the left back view opens that one, where the slide mode allows); a touch
// anywhere but on the open back view closes it. XML attributes are not read: the mode is RIGHT unless set.
package com.roamer.slidelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SlideListView extends ListView {

    /** Which back views a row may show: RIGHT is revealed by sliding left, LEFT by sliding right. */
    public enum SlideMode {
        NONE, LEFT, RIGHT, BOTH
    }

    private SlideMode mSlideMode = SlideMode.RIGHT;
    private SlideBaseAdapter mSlideAdapter;
    private final int mTouchSlop;

    private SlideItemLayout mOpenedRow;
    private SlideItemLayout mTouchRow;
    private int mTouchPosition = INVALID_POSITION;
    private float mDownX;
    private float mDownY;
    private boolean mSliding;
    private boolean mSwallow;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            closeOpenedItem();
        }

        @Override
        public void onInvalidated() {
            closeOpenedItem();
        }
    };

    public SlideListView(Context context) {
        this(context, null);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideMode(SlideMode slideMode) {
        mSlideMode = slideMode;
        if (mSlideAdapter != null) {
            mSlideAdapter.setSlideMode(slideMode);
        }
        closeOpenedItem();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mSlideAdapter != null) {
            mSlideAdapter.unregisterDataSetObserver(mObserver);
        }
        closeOpenedItem();
        mSlideAdapter = adapter instanceof SlideBaseAdapter ? (SlideBaseAdapter) adapter : null;
        if (mSlideAdapter != null) {
            mSlideAdapter.setSlideMode(mSlideMode);
            mSlideAdapter.registerDataSetObserver(mObserver);
        }
        super.setAdapter(adapter);
    }

    /** Slides the open row, if any, back shut. */
    public void closeOpenedItem() {
        if (mOpenedRow != null) {
            mOpenedRow.close();
            mOpenedRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSliding = false;
                mSwallow = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchPosition = pointToPosition((int) mDownX, (int) mDownY);
                View child = mTouchPosition == INVALID_POSITION ? null : getChildAt(mTouchPosition - getFirstVisiblePosition());
                mTouchRow = child instanceof SlideItemLayout ? (SlideItemLayout) child : null;
                if (mOpenedRow != null) {
                    boolean onBack = mOpenedRow == mTouchRow
                            && mOpenedRow.isOnOpenedBack(mDownX - mOpenedRow.getLeft(), mDownY - mOpenedRow.getTop());
                    if (!onBack) {
                        // A touch elsewhere only closes the open row.
                        closeOpenedItem();
                        mSwallow = true;
                        return true;
                    }
                    mTouchRow = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSlide(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mSwallow) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mSwallow = false;
            }
            return true;
        }
        if (!mSliding && action == MotionEvent.ACTION_MOVE) {
            startSlide(ev);
        }
        if (mSliding) {
            if (action == MotionEvent.ACTION_MOVE) {
                mTouchRow.setOffset(clampOffset(ev.getX() - mDownX));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mSliding = false;
                settle(action == MotionEvent.ACTION_UP ? clampOffset(ev.getX() - mDownX) : 0);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts sliding the touched row once the drag is sideways, past the slop and allowed by its mode. */
    private boolean startSlide(MotionEvent ev) {
        if (mSliding || mTouchRow == null || mSlideAdapter == null) {
            return mSliding;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        if (dx < 0 ? !canOpenRight() : !canOpenLeft()) {
            return false;
        }
        mSliding = true;
        mDownX = ev.getX();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The list's own press, tap and scroll tracking of this gesture ends here.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }

    private SlideMode touchMode() {
        SlideMode mode = mSlideAdapter.getSlideModeInPosition(mTouchPosition - getHeaderViewsCount());
        return mode == null ? SlideMode.NONE : mode;
    }

    private boolean canOpenRight() {
        SlideMode mode = touchMode();
        return (mode == SlideMode.RIGHT || mode == SlideMode.BOTH) && mTouchRow.rightBack != null;
    }

    private boolean canOpenLeft() {
        SlideMode mode = touchMode();
        return (mode == SlideMode.LEFT || mode == SlideMode.BOTH) && mTouchRow.leftBack != null;
    }

    private float clampOffset(float dx) {
        float min = canOpenRight() ? -mTouchRow.rightWidth() : 0;
        float max = canOpenLeft() ? mTouchRow.leftWidth() : 0;
        return Math.max(min, Math.min(max, dx));
    }

    /** Opens the row fully when dragged past half its back view, else closes it. */
    private void settle(float offset) {
        int right = mTouchRow.rightWidth();
        int left = mTouchRow.leftWidth();
        if (offset < 0 && right > 0 && -offset >= right / 2f) {
            // The row jumps straight to its end offset here, whereas the library animates the
            // slide.
            mTouchRow.setOffset(-right);
        } else if (offset > 0 && left > 0 && offset >= left / 2f) {
            mTouchRow.setOffset(left);
        } else {
            mTouchRow.close();
        }
        mOpenedRow = mTouchRow.isOpened() ? mTouchRow : null;
    }
}
