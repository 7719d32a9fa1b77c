/*
 * Connects each @Bind field of ProjectDetailActivity to its view: bind looks up every id in the
 * source with findRequiredView and casts the result to the field's type with castView, and unbind
 * sets the same sixteen fields back to null. The fields set here must match the annotated fields
 * of the activity one for one, so adding, removing or retyping a field there needs the same change
 * here. A missing id or a view of the wrong type fails inside the Finder with a message built from
 * the quoted field description.
 */
package com.calranor.worker.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class ProjectDetailActivity$$ViewBinder<T extends ProjectDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Runs when ButterKnife.bind(this) is called from initView; source is the activity, so ids
   * resolve against the layout set just before that call. Each find and cast pair reuses the local
   * view, and the pairs are independent of one another, but every id must exist in
   * activity_project_detail or binding throws at that field.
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
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_total_time, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.tv_total_time, "field 'tvTotalTime'");
    view = finder.findRequiredView(source, R.id.tv_add_project, "field 'tvAddProject'");
    target.tvAddProject = finder.castView(view, R.id.tv_add_project, "field 'tvAddProject'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_a_party, "field 'tvAParty'");
    target.tvAParty = finder.castView(view, R.id.tv_a_party, "field 'tvAParty'");
    view = finder.findRequiredView(source, R.id.tv_builder, "field 'tvBuilder'");
    target.tvBuilder = finder.castView(view, R.id.tv_builder, "field 'tvBuilder'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
  }

  /**
   * Clears every field that bind sets, so the activity must not touch its views after this; any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgGroup = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.ivHeader = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvTotalTime = null;
    target.tvAddProject = null;
    target.tvAddress = null;
    target.tvAParty = null;
    target.tvBuilder = null;
    target.tvProgress = null;
    target.tvCost = null;
  }
}
