/*
 * Binds the seven view fields of the salary settle detail screen to their layout views, and clears
 * them again. bind looks up each id in the given source through the finder, which requires the
 * view to exist, and casts it to the field's type. unbind nulls the same fields, so the activity
 * keeps no view references after it runs.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class SalarySettleDetailListActivity$$ViewBinder<T extends SalarySettleDetailListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field being bound, so a missing or mistyped view can be reported
    // against that field.
    target.btnRight = finder.castView(view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'"), R.id.btn_right, "field 'btnRight'");
    target.tvSingle = finder.castView(view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'"), R.id.tv_single, "field 'tvSingle'");
    target.btnBack = finder.castView(view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
    target.tvDate = finder.castView(view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.lvMonthDetail = finder.castView(view = finder.findRequiredView(source, R.id.lv_month_detail, "field 'lvMonthDetail'"), R.id.lv_month_detail, "field 'lvMonthDetail'");
    target.tvPartSettle = finder.castView(view = finder.findRequiredView(source, R.id.tv_part_settle, "field 'tvPartSettle'"), R.id.tv_part_settle, "field 'tvPartSettle'");
    target.tvTotalSettle = finder.castView(view = finder.findRequiredView(source, R.id.tv_total_settle, "field 'tvTotalSettle'"), R.id.tv_total_settle, "field 'tvTotalSettle'");
  }

  /**
   * Nulls the same seven fields that bind assigns, in the same order.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.tvDate = null;
    target.lvMonthDetail = null;
    target.tvPartSettle = null;
    target.tvTotalSettle = null;
  }
}
