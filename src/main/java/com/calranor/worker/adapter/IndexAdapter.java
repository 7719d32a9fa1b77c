/*
 * Supplies holders for a list of IndexEntity items: the parent receives the context and data, and
 * each getHolder call returns a new IndexHolder created without a context.
 */
package com.calranor.worker.adapter;

import android.content.Context;

import com.calranor.worker.entity.IndexEntity;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.IndexHolder;

import java.util.List;

/**
 * IndexEntity列表的Adapter,仅实现了抽象类MyBaseAdapter<T>中的getHolder()方法
 */
public class IndexAdapter extends MyBaseAdapter<IndexEntity> {

    public IndexAdapter(Context mContext, List<IndexEntity> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public BaseHolder getHolder() {
        return new IndexHolder();
    }
}
