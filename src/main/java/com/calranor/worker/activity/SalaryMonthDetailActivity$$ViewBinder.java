/*
 * Looks up six views of SalaryMonthDetailActivity by resource id and stores them in that
 * activity's fields, and later clears those fields again. bind asks the ButterKnife finder for
 * each id in the source and casts the view to the field's type. The quoted field name is used in
 * the error raised when a required view is missing. unbind nulls the same six fields, so the
 * activity no longer holds its views once unbinding runs after bind.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class SalaryMonthDetailActivity$$ViewBinder<T extends com.calranor.worker.activity.SalaryMonthDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one required view and casts it to its field's type, here Button,
   * TextView or ListView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  /**
   * Clears exactly the fields that bind set, so a later bind can fill them again.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.tvDate = null;
    target.tvTotalIncome = null;
    target.lvMonthDetail = null;
  }
}
