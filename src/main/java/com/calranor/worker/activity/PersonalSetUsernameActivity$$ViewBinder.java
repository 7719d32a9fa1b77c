/*
 * Wires the nickname screen's six views into its target. bind finds each one by id in the source,
 * casts it to the declared field type and assigns it. unbind nulls the same six fields. A layout
 * missing any of these ids makes bind fail, and the field description names which view was absent.
 */
package com.calranor.worker.activity;

import android.view.View;

import com.calranor.worker.R;

public class PersonalSetUsernameActivity$$ViewBinder<T extends com.calranor.worker.activity.PersonalSetUsernameActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear'");
    target.btnClear = finder.castView(view, R.id.btn_clear, "field 'btnClear'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
  }

  /**
   * Once the fields are cleared, the activity must not touch its views; they read as null.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.etUsername = null;
    target.btnClear = null;
    target.tvCount = null;
  }
}
