/*
 * Hands the data list to MyBaseAdapter and, from getHolder, returns a ProjectDetailHolder built
 * from the activity and result flag stored at construction.
 */
package com.calranor.worker.adapter;

import android.app.Activity;

import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.ProjectDetailHolder;

import java.util.List;

/**
 * 描述：项目详情
 */
public class ProjectDetailListsAdapter extends MyBaseAdapter {

    private Activity mContext;
    private boolean result = false;

    public ProjectDetailListsAdapter(Activity context, List mDatas, boolean result) {

        super(mDatas);
        mContext = context;
        this.result = result;
    }

    @Override
    public BaseHolder getHolder() {
        return new ProjectDetailHolder(mContext, result);
    }
}
