/*
 * Supplies the application-history list's row holders: the data list goes to the parent
 * constructor alone, so the context is stored here, and each getHolder call returns a new
 * ApplyRightsHistoryHolder built with it.
 */
package com.calranor.worker.adapter;

import android.content.Context;

import com.calranor.worker.holder.ApplyRightsHistoryHolder;
import com.calranor.worker.holder.BaseHolder;

import java.util.List;

/**
 * 申请记录界面的Adapter,仅实现了抽象类MyBaseAdapter<T>中的getHolder()方法
 *
 */
public class ApplyRightsHistoryAdapter extends MyBaseAdapter {
    public ApplyRightsHistoryAdapter(Context context, List mDatas) {
        super(mDatas);
        mContext = context;
    }

    @Override
    public BaseHolder getHolder() {
        return new ApplyRightsHistoryHolder(mContext);
    }
}
