/*
 * Binds SalaryCompanyTeam.TeamListBean items through MyBaseAdapter, which is handed the context
 * and list unchanged.
 */
package com.calranor.worker.adapter.superior;

import android.content.Context;

import com.calranor.worker.adapter.MyBaseAdapter;
import com.calranor.worker.entity.superior.SalaryCompanyTeam;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.superior.CompanySalaryHolder;

import java.util.List;

/**
 * 上级  工资  公司页面adapter
 */
public class CompanySalaryAdapter extends MyBaseAdapter<SalaryCompanyTeam.TeamListBean> {
    public CompanySalaryAdapter(Context mContext, List<SalaryCompanyTeam.TeamListBean> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * Returns a fresh CompanySalaryHolder built with the inherited mContext on each call.
     */
    @Override
    public BaseHolder getHolder() {
        return new CompanySalaryHolder(mContext);
    }
}
