/*
 * Binds a list of ClearRecordEntity items through MyBaseAdapter, which receives the context and
 * the list as given.
 */
package com.calranor.worker.adapter.superior;

import android.content.Context;

import com.calranor.worker.adapter.MyBaseAdapter;
import com.calranor.worker.entity.superior.ClearRecordEntity;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.superior.ClearRecordHolder;

import java.util.List;

/**
 * 结算详情  结算列表adapter
 */
public class ClearRecordAdapter extends MyBaseAdapter<ClearRecordEntity> {
    public ClearRecordAdapter(Context mContext, List<ClearRecordEntity> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * Returns a new ClearRecordHolder built with the inherited mContext on each call.
     */
    @Override
    public BaseHolder getHolder() {
        return new ClearRecordHolder(mContext);
    }
}
