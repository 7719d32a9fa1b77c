/*
 * Generated ButterKnife binder that fills the ten annotated view fields of a SalaryDetailTeam and
 * later clears them. bind looks up each id through the Finder, which raises an error when a
 * required view is absent, and casts the view to the field's declared type. unbind sets the same
 * fields back to null so the activity no longer holds the views.
 */
package com.calranor.worker.activity.superior;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class SalaryDetailTeam$$ViewBinder<T extends SalaryDetailTeam> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches, for an activity the activity itself; each quoted text
   * names the field in the error raised when its id is missing or its view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local is reused for every lookup: each pair finds the view and then casts it, so
    // every id here must match the @Bind annotation on the same field in SalaryDetailTeam.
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
    view = finder.findRequiredView(source, R.id.iv_avater, "field 'ivAvater'");
    target.ivAvater = finder.castView(view, R.id.iv_avater, "field 'ivAvater'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_team_count, "field 'tvTeamCount'");
    target.tvTeamCount = finder.castView(view, R.id.tv_team_count, "field 'tvTeamCount'");
    view = finder.findRequiredView(source, R.id.lv_team, "field 'lvTeam'");
    target.lvTeam = finder.castView(view, R.id.lv_team, "field 'lvTeam'");
  }

  /**
   * Clears exactly the fields bind sets; a field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgGroup = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.ivAvater = null;
    target.tvTeamName = null;
    target.tvTeamCount = null;
    target.lvTeam = null;
  }
}
