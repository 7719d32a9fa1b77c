/*
 * Base list adapter that keeps the row data and leaves row views to the BaseHolder returned by the
 * subclass's getHolder. getView creates a holder for a new row or takes the one stored as the
 * recycled row's tag, then feeds it the row's item and returns its root view.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calranor.worker.holder.BaseHolder;

import java.util.List;

/**
 * 列表适配器基类：条目View由子类提供的Holder创建，复用时从convertView的Tag取回Holder
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    /**
     * A shared field: after getView it holds the holder of the last row drawn.
     */
    protected BaseHolder holder;

    public MyBaseAdapter(Context mContext, List<T> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    public MyBaseAdapter(List<T> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = getHolder();
        } else {
            holder = (BaseHolder) convertView.getTag();
        }
        holder.setData(mDatas.get(position));
        return holder.getRootView();
    }

    public abstract BaseHolder getHolder();

    public List<T> getData() {
        return mDatas;
    }

    /**
     * 直接换成新的列表并刷新
     */
    public void notifyDataSetChanged(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 追加数据并刷新
     */
    public void addDataNotifyDataSetChanged(List<T> datas) {
        // When the current list is null it adopts the passed list; when the new list is null it
        // only refreshes. Appending adds into the current list object itself, so 10 items plus 5
        // gives 15.
        if (mDatas == null) {
            mDatas = datas;
        } else if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }
}
