/*
 * Binds a LaborSalaryListHolder's check box and five text views from the inflated row, and nulls
 * all six on unbind. The text views hold the date, paid tag, name, income and income way.
 */
package com.calranor.worker.holder.superior;

import android.view.View;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class LaborSalaryListHolder$$ViewBinder<T extends LaborSalaryListHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // cb_choose must exist and be castable to the CheckBox field. A missing id or a wrong view
    // type makes binding fail, and the message names the field.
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

  @Override public void unbind(T target) {
    // After unbind the holder must not touch these fields until it is bound again.
    target.cbChoose = null;
    target.tvDate = null;
    target.tvIsgetTag = null;
    target.tvName = null;
    target.tvDayIncome = null;
    target.tvIncomeWay = null;
  }
}
