/*
 * Supplies the salary bank-card list's rows: the parent constructor receives the context and the
 * BankcardInfo list, and each getHolder call returns a new SalaryBankcardHolder built with that
 * context.
 */
package com.calranor.worker.adapter;

import android.content.Context;

import com.calranor.worker.entity.BankcardInfo;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.SalaryBankcardHolder;

import java.util.List;

/**
 * 我的界面中薪资开户银行列表的Adapter,仅实现了抽象类MyBaseAdapter<T>中的getHolder()方法
 */
public class BankcardsAdapter extends MyBaseAdapter<BankcardInfo> {

    public BankcardsAdapter(Context mContext, List<BankcardInfo> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public BaseHolder getHolder() {
        return new SalaryBankcardHolder(mContext);
    }
}
