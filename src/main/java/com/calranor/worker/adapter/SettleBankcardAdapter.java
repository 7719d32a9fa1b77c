/*
 * Lists bank cards found by a search. The base adapter holds the SettleBankcardInfo list, and
 * getHolder supplies a new SettleBankcardHolder, which, unlike the other holders here, takes no
 * context.
 */
package com.calranor.worker.adapter;

import android.content.Context;

import com.calranor.worker.entity.SettleBankcardInfo;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.SettleBankcardHolder;

import java.util.List;

/**
 * Description:   搜索银行卡列表
 */
public class SettleBankcardAdapter extends MyBaseAdapter<SettleBankcardInfo> {

    public SettleBankcardAdapter(Context mContext, List<SettleBankcardInfo> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public BaseHolder getHolder() {
        return new SettleBankcardHolder();
    }
}
