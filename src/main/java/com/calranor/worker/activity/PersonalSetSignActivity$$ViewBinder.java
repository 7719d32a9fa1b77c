/*
 * Wires the signature screen's five views into its target. bind finds each one by id in the
 * source, casts it to the field's type and assigns it, and unbind nulls the same five fields. A
 * layout missing any of these ids fails inside bind, and the field description is used in the
 * error.
 */
package com.calranor.worker.activity;

import android.view.View;

import com.calranor.worker.R;

public class PersonalSetSignActivity$$ViewBinder<T extends com.calranor.worker.activity.PersonalSetSignActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.et_sign, "field 'etSign'");
    target.etSign = finder.castView(view, R.id.et_sign, "field 'etSign'");
    view = finder.findRequiredView(source, R.id.tv_signCount, "field 'tvSignCount'");
    target.tvSignCount = finder.castView(view, R.id.tv_signCount, "field 'tvSignCount'");
  }

  /**
   * After this, any access to these fields from the activity sees null.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.etSign = null;
    target.tvSignCount = null;
  }
}
