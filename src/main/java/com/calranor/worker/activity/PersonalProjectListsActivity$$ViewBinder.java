/*
 * Looks up each view the activity needs in the source by resource id, casts it to the field's type
 * and assigns it to the matching field of the target activity; unbind clears the same nine fields
 * so the activity no longer holds the views.
 */
package com.calranor.worker.activity;

import android.view.View;

import com.calranor.worker.R;

public class PersonalProjectListsActivity$$ViewBinder<T extends com.calranor.worker.activity.PersonalProjectListsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // source, so a layout without one of these ids fails here at bind time and never leaves a null
    // field behind.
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
    view = finder.findRequiredView(source, R.id.slv_project_list, "field 'slvProjectList'");
    target.slvProjectList = finder.castView(view, R.id.slv_project_list, "field 'slvProjectList'");
    // The id and field names differ in style here (rl_no_data feeds no_data_view), so renaming
    // either one means changing both the annotation and this pair.
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'no_data_view'");
    target.no_data_view = finder.castView(view, R.id.rl_no_data, "field 'no_data_view'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
    target.fl_content = finder.castView(view, R.id.fl_content, "field 'fl_content'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field drops the view references; after this call any access to these
    // fields on the target sees null until bind runs again.
    target.btnRight = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgGroup = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.slvProjectList = null;
    target.no_data_view = null;
    target.fl_content = null;
  }
}
