/*
 * Supplies the team list's holders: the parent receives the context and TeamEntity data, and each
 * getHolder call returns a new MyTeamHolder built with that context.
 */
package com.calranor.worker.adapter;

import android.content.Context;

import com.calranor.worker.entity.MyTeamInfo;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.MyTeamHolder;

import java.util.List;

/**
 * 我的班组列表的Adapter
 * 实现了抽象类MyBaseAdapter<T>中的getHolder()方法
 */
public class MyTeamAdapter extends MyBaseAdapter<MyTeamInfo.TeamEntity> {

    public MyTeamAdapter(Context mContext, List<MyTeamInfo.TeamEntity> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public BaseHolder getHolder() {
        return new MyTeamHolder(mContext);
    }
}
