/*
 * Binds LaborSalaryListEntity.ListEntity items through MyBaseAdapter, which is handed the context
 * and list unchanged.
 */
package com.calranor.worker.adapter.superior;

import android.content.Context;

import com.calranor.worker.adapter.MyBaseAdapter;
import com.calranor.worker.entity.superior.LaborSalaryListEntity;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.superior.LaborSalaryHolder;

import java.util.List;

/**
 * 上级  班组  工资adapter
 */
public class LaborSalaryAdapter extends MyBaseAdapter<LaborSalaryListEntity.ListEntity> {
    public LaborSalaryAdapter(Context mContext, List<LaborSalaryListEntity.ListEntity> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * Returns a fresh LaborSalaryHolder built with the inherited mContext on each call.
     */
    @Override
    public BaseHolder getHolder() {
        return new LaborSalaryHolder(mContext);
    }
}
