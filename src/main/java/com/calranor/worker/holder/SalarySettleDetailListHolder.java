/*
 * Inflates item_salary_month_detail, the same layout SalaryMonthDetailHolder uses, and binds its
 * checkbox and five text views to these fields through ButterKnife.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;

public class SalarySettleDetailListHolder extends BaseHolder {

    @Bind(R.id.cb_choose)
    CheckBox cbChoose;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_isget_tag)
    TextView tvIsgetTag;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_day_income)
    TextView tvDayIncome;
    @Bind(R.id.tv_income_way)
    TextView tvIncomeWay;

    private View rootView;

    @Override
    public void refreshView() {
    }

    @Override
    public View initView() {
        // Because the layout is shared, its ids must match every @Bind here, or binding fails.
        rootView = inflate(R.layout.item_salary_month_detail);
        ButterKnife.bind(this,rootView);
        return rootView;
    }
}
