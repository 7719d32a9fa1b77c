/*
 * Shows a date title row in a salary month detail list. initView inflates the layout and keeps its
 * date TextView, and refreshView writes mData's title into it, skipping the update when mData is
 * null.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.TextView;

import com.calranor.worker.R;
import com.calranor.worker.entity.SalaryMonthDetailInfo;

public class TitleTimeHolder extends BaseHolder<SalaryMonthDetailInfo.SalaryListEntity> {
    private TextView tv_date;

    @Override
    public void refreshView() {
        if (mData!=null){
            tv_date.setText(mData.getTitle());
        }
    }

    @Override
    public View initView() {
        View v = inflate(R.layout.item_detail_date);
        tv_date = ((TextView) v.findViewById(R.id.tv_date));
        return v.getRootView();
    }
}
