/*
 * Binds the logo, name, paid-amount and salary-clear views of a row into a LaborSalaryHolder, and
 * nulls those four fields on unbind.
 */
package com.calranor.worker.holder.superior;

import android.view.View;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class LaborSalaryHolder$$ViewBinder<T extends LaborSalaryHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each required lookup fails binding when the layout lacks the id. The string names the field
    // in that failure.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");

    view = finder.findRequiredView(source, R.id.tv_labor_name, "field 'tvLaborName'");
    target.tvLaborName = finder.castView(view, R.id.tv_labor_name, "field 'tvLaborName'");

    view = finder.findRequiredView(source, R.id.tv_paid_money, "field 'tvPaidMoney'");
    target.tvPaidMoney = finder.castView(view, R.id.tv_paid_money, "field 'tvPaidMoney'");

    view = finder.findRequiredView(source, R.id.tv_clear_salary, "field 'tvClearSalary'");
    target.tvClearSalary = finder.castView(view, R.id.tv_clear_salary, "field 'tvClearSalary'");
  }

  @Override public void unbind(T target) {
    target.ivLogo = null;
    target.tvLaborName = null;
    target.tvPaidMoney = null;
    target.tvClearSalary = null;
  }
}
