/*
 * Binds the eight views of the salary clearing form to the activity's fields, and clears them
 * again. bind finds each view by resource id with findRequiredView, passing a field label for its
 * error message. castView then casts it to the field's declared type, so the view under et_pay_way
 * lands in etPayWay as a TextView. unbind sets all eight fields back to null.
 */
package com.calranor.worker.activity.superior;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class SalaryClearActivity$$ViewBinder<T extends com.calranor.worker.activity.superior.SalaryClearActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each view is found and cast to its field before the next lookup reuses this local.
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.et_pay_way, "field 'etPayWay'");
    target.etPayWay = finder.castView(view, R.id.et_pay_way, "field 'etPayWay'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.et_pay_note, "field 'etPayNote'");
    target.etPayNote = finder.castView(view, R.id.et_pay_note, "field 'etPayNote'");
    view = finder.findRequiredView(source, R.id.btn_blue, "field 'btnBlue'");
    target.btnBlue = finder.castView(view, R.id.btn_blue, "field 'btnBlue'");
  }

  /**
   * unbind must null exactly the fields that bind set, so a field added to one method must be
   * added to the other.
   */
  @Override
  public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.etMoney = null;
    target.etPayWay = null;
    target.tvDate = null;
    target.etPayNote = null;
    target.btnBlue = null;
  }
}
