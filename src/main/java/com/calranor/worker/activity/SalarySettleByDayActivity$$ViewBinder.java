/*
 * Looks up eight views of SalarySettleByDayActivity by resource id and stores them in that
 * activity's fields, and later clears those fields again. bind uses the ButterKnife finder on the
 * source to get each required view, then casts it to the field's type: Button, TextView or
 * EditText. The quoted field name is used in the error raised when an id has no view. unbind nulls
 * all eight fields in the same order as bind, so the activity keeps no view references after
 * unbinding.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class SalarySettleByDayActivity$$ViewBinder<T extends com.calranor.worker.activity.SalarySettleByDayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * tvDaySalary and tvRemark are cast to EditText, matching their field types despite their names.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.tv_title1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tv_title2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_day_salary, "field 'tvDaySalary'");
    target.tvDaySalary = finder.castView(view, R.id.tv_day_salary, "field 'tvDaySalary'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.tv_num_words, "field 'tvNumWords'");
    target.tvNumWords = finder.castView(view, R.id.tv_num_words, "field 'tvNumWords'");
  }

  /**
   * Mirrors bind field for field; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.btnBack = null;
    target.tvDaySalary = null;
    target.tvRemark = null;
    target.btnSave = null;
    target.tvNumWords = null;
  }
}
