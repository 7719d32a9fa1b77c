/*
 * Lists the teams on a building's detail screen from an untyped list, creating one TeamHolder with
 * the stored context for each requested row.
 */
package com.calranor.worker.adapter;

import android.content.Context;

import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.TeamHolder;

import java.util.List;

/**
 * @Description: 建筑详情的班组列表适配器
 */

public class TeamAdapter extends MyBaseAdapter {


    public TeamAdapter(Context mContext, List mDatas) {
        super(mContext, mDatas);
        this.mContext = mContext;
    }

    @Override
    public BaseHolder getHolder() {
        return new TeamHolder(mContext);
    }
}
