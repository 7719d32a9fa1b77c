/*
 * Binds the six views of the monthly salary list screen to the matching fields of the activity,
 * and clears them again. bind looks up each view by resource id with findRequiredView, passing a
 * field label for its error message, and castView then casts the view to the field's declared
 * type. unbind sets the same six fields to null, so the target stops holding the views once they
 * are released.
 */
package com.calranor.worker.activity.superior;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class LaborSalaryListActivity2_month$$ViewBinder<T extends com.calranor.worker.activity.superior.LaborSalaryListActivity2_month> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, because each view is written to its field straight
    // after it is found.
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_total_income, "field 'tvTotalIncome'");
    target.tvTotalIncome = finder.castView(view, R.id.tv_total_income, "field 'tvTotalIncome'");
    view = finder.findRequiredView(source, R.id.lv_month_detail, "field 'lvMonthDetail'");
    target.lvMonthDetail = finder.castView(view, R.id.lv_month_detail, "field 'lvMonthDetail'");
  }

  @Override
  public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.tvDate = null;
    target.tvTotalIncome = null;
    target.lvMonthDetail = null;
  }
}
