/*
 * Lists a team's member staff as StaffInfo rows, each drawn by a new TeamStaffHolder made with the
 * base adapter's mContext.
 */
package com.calranor.worker.adapter;

import android.content.Context;

import com.calranor.worker.entity.StaffInfo;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.TeamStaffHolder;

import java.util.List;

/**
 * @Description: 班组子员键人员列表适配器
 */

public class TeamStaffAdapter extends MyBaseAdapter<StaffInfo> {

    public TeamStaffAdapter(Context mContext , List<StaffInfo> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public BaseHolder getHolder() {
        return new TeamStaffHolder(mContext);
    }
}
