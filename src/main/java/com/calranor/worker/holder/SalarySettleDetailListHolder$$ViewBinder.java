/*
 * Connects the checkbox and five text fields of SalarySettleDetailListHolder to the views in a
 * bound layout, and clears them again. bind finds each id in source through the Finder, which
 * requires the view to be present, then casts it to the field's type and assigns it to the target.
 * unbind nulls all six fields so the holder no longer references the views.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class SalarySettleDetailListHolder$$ViewBinder<T extends SalarySettleDetailListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name only labels the error raised when the view is missing or has the
        // wrong type.
        view = finder.findRequiredView(source, R.id.cb_choose, "field 'cbChoose'");
        target.cbChoose = finder.castView(view, R.id.cb_choose, "field 'cbChoose'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_isget_tag, "field 'tvIsgetTag'");
        target.tvIsgetTag = finder.castView(view, R.id.tv_isget_tag, "field 'tvIsgetTag'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_day_income, "field 'tvDayIncome'");
        target.tvDayIncome = finder.castView(view, R.id.tv_day_income, "field 'tvDayIncome'");
        view = finder.findRequiredView(source, R.id.tv_income_way, "field 'tvIncomeWay'");
        target.tvIncomeWay = finder.castView(view, R.id.tv_income_way, "field 'tvIncomeWay'");
    }

    @Override
    public void unbind(T target) {
        target.cbChoose = null;
        target.tvDate = null;
        target.tvIsgetTag = null;
        target.tvName = null;
        target.tvDayIncome = null;
        target.tvIncomeWay = null;
    }
}
