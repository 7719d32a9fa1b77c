/*
 * Passes an untyped list to MyBaseAdapter, so element types are not checked here. Each holder is a
 * LaborSalaryListHolder built with mContext.
 */
package com.calranor.worker.adapter.superior;

import android.content.Context;

import com.calranor.worker.adapter.MyBaseAdapter;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.superior.LaborSalaryListHolder;

import java.util.List;

/**
 * 上级  班组工资 列表adapter
 */
public class LaborSalaryListAdapter extends MyBaseAdapter {
    public LaborSalaryListAdapter(Context mContext, List mDatas) {
        super(mContext, mDatas);
        // Assigns the inherited mContext directly as well, right after the super call.
        this.mContext = mContext;
    }

    @Override
    public BaseHolder getHolder() {
        return new LaborSalaryListHolder(mContext);
    }
}
