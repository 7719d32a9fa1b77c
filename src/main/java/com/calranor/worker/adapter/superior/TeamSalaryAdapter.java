/*
 * Binds SalaryTeamPerson.TeamListBean items through MyBaseAdapter, which is handed the context and
 * list unchanged.
 */
package com.calranor.worker.adapter.superior;

import android.content.Context;

import com.calranor.worker.adapter.MyBaseAdapter;
import com.calranor.worker.entity.superior.SalaryTeamPerson;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.superior.TeamSalaryHolder;

import java.util.List;

/**
 * 工资  班组   班组adapter
 */
public class TeamSalaryAdapter extends MyBaseAdapter<SalaryTeamPerson.TeamListBean> {
    public TeamSalaryAdapter(Context mContext, List<SalaryTeamPerson.TeamListBean> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * Returns a fresh TeamSalaryHolder built with the inherited mContext on each call.
     */
    @Override
    public BaseHolder getHolder() {
        return new TeamSalaryHolder(mContext);
    }

}
