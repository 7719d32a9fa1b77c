/*
 * The view returned by instantiateItem is itself the page object, which is why isViewFromObject
 * compares by identity. The only state is scrap, keyed by position rather than by view type, so a
 * parked view goes back only to a later page at that same position.
 */
package com.calranor.worker.widgets.widgetadapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 以ListView式getView提供页面的PagerAdapter：销毁的页面按位置回收，
 * 同一位置再次创建时作为convertView交回getView
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final SparseArray<View> scrap = new SparseArray<View>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = scrap.get(position);
        scrap.remove(position);
        View view = getView(position, convertView, container);
        // getView may return a view still attached to another parent, and addView throws on a
        // child that already has one, so the view is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // put replaces any view already parked at this position, so at most one view per position
        // is kept.
        scrap.put(position, view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);
}
