/*
 * Connects the nine @Bind fields of ProjectListsActivity to their views: bind finds each id in the
 * source and casts it to the field's type, and unbind nulls the same fields. It must be kept in
 * step with the activity's annotated fields, including the sb_right_letter name, which appears in
 * the failure messages as written.
 */
package com.calranor.worker.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class ProjectListsActivity$$ViewBinder<T extends ProjectListsActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Called from ButterKnife.bind(this) after setContentView, so ids resolve against
   * activity_project_lists; a missing id or a wrong view type raises an error that quotes the
   * field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.rb_left, "field 'rbLeft'");
    target.rbLeft = finder.castView(view, R.id.rb_left, "field 'rbLeft'");
    view = finder.findRequiredView(source, R.id.rb_right, "field 'rbRight'");
    target.rbRight = finder.castView(view, R.id.rb_right, "field 'rbRight'");
    view = finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
    target.rgGroup = finder.castView(view, R.id.rg_group, "field 'rgGroup'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.lv_project_lists, "field 'lvProjectLists'");
    target.lvProjectLists = finder.castView(view, R.id.lv_project_lists, "field 'lvProjectLists'");
    view = finder.findRequiredView(source, R.id.tv_first_letter, "field 'tvFirstLetter'");
    target.tvFirstLetter = finder.castView(view, R.id.tv_first_letter, "field 'tvFirstLetter'");
    view = finder.findRequiredView(source, R.id.sb_right_letter, "field 'sb_right_letter'");
    target.sb_right_letter = finder.castView(view, R.id.sb_right_letter, "field 'sb_right_letter'");
  }

  /**
   * Clears exactly the fields bind sets; the views must not be used afterwards.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgGroup = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.lvProjectLists = null;
    target.tvFirstLetter = null;
    target.sb_right_letter = null;
  }
}
