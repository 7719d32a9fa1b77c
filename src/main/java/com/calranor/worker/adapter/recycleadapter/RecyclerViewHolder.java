/*
 * ViewHolder that caches a row's child views by id, so each lookup searches the row only the first
 * time.
 */
package com.calranor.worker.adapter.recycleadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView通用ViewHolder，按id缓存行内的控件
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    private View findViewById(int id) {
        View view = mViews.get(id);
        // An id that is not found in the row stores null and is searched for again on the next
        // call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public TextView getTextView(int viewId) {
        return (TextView) findViewById(viewId);
    }
}
