/*
 * Connects the ten annotated view fields of ProjectProtecedFragment to their layout views, and
 * clears them again. bind looks up each id in source through the finder, which fails with the
 * quoted field name when a view is absent. It then casts the view to the field's declared type, so
 * a widget of another class fails at bind time. unbind sets every one of the ten fields back to
 * null.
 */
package com.calranor.worker.fragment.superior;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class ProjectProtecedFragment$$ViewBinder<T extends ProjectProtecedFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ivHeader is the field the fragment checks for null before filling all the other fields in
    // setProjectInfo.
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_total_time, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.tv_total_time, "field 'tvTotalTime'");
    // tvAddProject is bound even though the fragment hides it immediately after binding.
    view = finder.findRequiredView(source, R.id.tv_add_project, "field 'tvAddProject'");
    target.tvAddProject = finder.castView(view, R.id.tv_add_project, "field 'tvAddProject'");
    // The address, party, builder, progress and cost fields are EditTexts, which the fragment
    // enables and disables as a group.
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

  @Override public void unbind(T target) {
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
