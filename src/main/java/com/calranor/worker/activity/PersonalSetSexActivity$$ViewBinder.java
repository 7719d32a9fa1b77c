/*
 * Wires the sex-choice screen's six views into its target. bind finds each one by resource id in
 * the source, casts it to the field's type and assigns it. unbind sets the same six fields back to
 * null. Each lookup passes a field description for its error message, so a layout that lacks any
 * of these ids fails inside bind instead of later, when the field is used.
 */
package com.calranor.worker.activity;

import android.view.View;

import com.calranor.worker.R;

public class PersonalSetSexActivity$$ViewBinder<T extends com.calranor.worker.activity.PersonalSetSexActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'");
    target.rbMan = finder.castView(view, R.id.rb_man, "field 'rbMan'");
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'rbWoman'");
    target.rbWoman = finder.castView(view, R.id.rb_woman, "field 'rbWoman'");
    view = finder.findRequiredView(source, R.id.rg_title, "field 'rgTitle'");
    target.rgTitle = finder.castView(view, R.id.rg_title, "field 'rgTitle'");
  }

  /**
   * Dropping these references lets the views be released; any use of the fields after this sees
   * null.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.rgTitle = null;
  }
}
