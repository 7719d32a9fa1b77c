/*
 * Connects SalaryBankcardActivity to its layout. bind finds the title-bar buttons, the title text
 * and the card list by id, failing with the quoted field name if one is missing, and stores each
 * one cast to its field's type. unbind nulls the same four fields.
 */
package com.calranor.worker.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class SalaryBankcardActivity$$ViewBinder<T extends SalaryBankcardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.lv_bankcards, "field 'lvBankcards'");
    target.lvBankcards = finder.castView(view, R.id.lv_bankcards, "field 'lvBankcards'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, so the activity stops referencing its views.
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.lvBankcards = null;
  }
}
