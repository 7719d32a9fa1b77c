/*
 * Shows personal-info search results from an untyped list, giving every row a new PersonalHolder
 * built with the adapter's context.
 */
package com.calranor.worker.adapter;

import android.content.Context;

import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.PersonalHolder;

import java.util.List;

/**
 *   个人信息查询
 */

public class SerarchPersonAdapter extends MyBaseAdapter {


    public SerarchPersonAdapter(Context mContext, List mDatas) {
        super(mContext, mDatas);
        this.mContext = mContext;
    }

    @Override
    public BaseHolder getHolder() {
        return new PersonalHolder(mContext);
    }
}
