/*
 * Supplies the message list's holders: the parent receives context and MsgEntity data, and each
 * getHolder call returns a new MsgHolder built without a context.
 */
package com.calranor.worker.adapter;

import android.content.Context;

import com.calranor.worker.entity.MsgEntity;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.MsgHolder;

import java.util.List;

/**
 * 消息
 */
public class MsgAdapter extends MyBaseAdapter<MsgEntity> {

    public MsgAdapter(Context mContext, List<MsgEntity> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public BaseHolder getHolder() {
        return new MsgHolder();
    }
}
