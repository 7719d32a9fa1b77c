/*
 * Shows month detail rows from an untyped data list, giving each row a new SalaryMonthDetailHolder
 * built with the stored context.
 */
package com.calranor.worker.adapter;

import android.content.Context;

import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.SalaryMonthDetailHolder;

import java.util.List;

/**
 *   月份明细
 */
public class SalaryMonthDetailAdapter extends MyBaseAdapter {

    public SalaryMonthDetailAdapter(Context mContext, List mDatas) {
        super(mContext, mDatas);
        this.mContext = mContext;
    }

    @Override
    public BaseHolder getHolder() {
        return new SalaryMonthDetailHolder(mContext);
    }
}
