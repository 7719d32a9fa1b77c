/*
 * Lists a month's salary entries in which some rows are title rows and the rest are detail rows.
 * getView records the row index before handing off to the base adapter. getHolder then reads that
 * recorded index to build either a TitleTimeHolder or a SalaryHistoryDetailHolder, so it relies on
 * getView having run first for the same row.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calranor.worker.entity.SalaryMonthDetailInfo;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.SalaryHistoryDetailHolder;
import com.calranor.worker.holder.TitleTimeHolder;

import java.util.List;

/**
 *
 *   @Description: 历史月份明细Adapter
 */

public class SalaryHistoryDetailAdapter extends MyBaseAdapter<SalaryMonthDetailInfo.SalaryListEntity>{


    /**
     * getHolder takes no argument, so this field is where it learns which row it is building for.
     */
    private int position;

    public SalaryHistoryDetailAdapter(Context mContext, List<SalaryMonthDetailInfo.SalaryListEntity> mDatas) {
        super(mContext, mDatas);
        this.mContext = mContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.position = position;
        return super.getView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        SalaryMonthDetailInfo.SalaryListEntity detailInfo = getData().get(position);
        // Title rows report type 1 and every other row reports type 2; type 0 is never returned.
        return detailInfo.isTitle() ? 1 : 2;
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every view type to be below this count, so 3 is the smallest count that
        // allows the type value 2.
        return 3;
    }

    @Override
    public BaseHolder getHolder() {
        SalaryMonthDetailInfo.SalaryListEntity detailInfo = getData().get(position);
        if (detailInfo.isTitle()){
            holder = new TitleTimeHolder();
        }else {
            holder = new SalaryHistoryDetailHolder(mContext);
        }
        return holder;
    }
}
