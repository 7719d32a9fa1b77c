/*
 * Lets several page-change listeners observe the pager. The constructor installs one forwarding
 * listener through setOnPageChangeListener. That listener passes each callback to every listener
 * added with addOnPageChangeListener, in the order they were added. Calling
 * setOnPageChangeListener again from outside replaces the forwarder, and the added listeners stop
 * receiving events.
 */
package com.calranor.worker.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 画廊式ViewPager（两侧页面可见，由布局的clipChildren=false实现）；
 * 支持多个页面切换监听（support-v4 19.1.0只有单个setOnPageChangeListener）
 */
public class ClipViewPager extends ViewPager {
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Iterating over a copy lets a listener add another during the callback without a
                // ConcurrentModificationException. The new listener is called from the next event
                // on.
                for (OnPageChangeListener l : new ArrayList<OnPageChangeListener>(listeners)) {
                    l.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener l : new ArrayList<OnPageChangeListener>(listeners)) {
                    l.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener l : new ArrayList<OnPageChangeListener>(listeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * There is no duplicate check, so adding the same listener twice makes it receive each event
     * twice.
     */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }
}
