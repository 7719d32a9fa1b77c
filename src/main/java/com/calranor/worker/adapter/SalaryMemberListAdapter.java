/*
 * Shows a team's salary list, building one SalaryMemberListHolder per row with the context given
 * at construction.
 */
package com.calranor.worker.adapter;

import android.content.Context;

import com.calranor.worker.entity.SalaryMemberInfo;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.SalaryMemberListHolder;

import java.util.List;

/**
 *   班组工资单列表
 */

public class SalaryMemberListAdapter extends MyBaseAdapter<SalaryMemberInfo>{

    /**
     * Kept so that getHolder can pass the context to each new holder.
     */
    private Context mContext;

    public SalaryMemberListAdapter(Context mContext, List<SalaryMemberInfo> mDatas) {
        super(mContext, mDatas);
        this.mContext = mContext;
    }

    @Override
    public BaseHolder getHolder() {
        return new SalaryMemberListHolder(mContext);
    }
}
