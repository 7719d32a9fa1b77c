/*
 * Shows attendance for a team's staff using the same StaffInfo rows as the staff list, but each
 * row is drawn by a new TeamStaffCheckHolder built with the base adapter's mContext.
 */
package com.calranor.worker.adapter;

import android.content.Context;

import com.calranor.worker.entity.StaffInfo;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.TeamStaffCheckHolder;

import java.util.List;

/**
 * @Description: 班组人员的考勤表
 */

public class TeamStaffCheckAdapter extends MyBaseAdapter<StaffInfo> {
    public TeamStaffCheckAdapter(Context mContext , List<StaffInfo> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public BaseHolder getHolder() {
        return new TeamStaffCheckHolder(mContext);
    }
}
