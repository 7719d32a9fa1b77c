/*
 * Binds the ten annotated view fields of a PersonalTeamDetailActivity to views found in its
 * layout, and later releases them. bind finds each resource id in source with findRequiredView,
 * then castView assigns the result using the field's declared type. That is why iv_cancle can go
 * into a TextView field and tv_search into an EditText. The quoted field names are the labels
 * reported when a lookup or cast fails. unbind nulls the same ten fields.
 */
package com.calranor.worker.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.calranor.worker.R;

public class PersonalTeamDetailActivity$$ViewBinder<T extends com.calranor.worker.activity.PersonalTeamDetailActivity> implements ViewBinder<T> {
  /**
   * Each lookup is independent, but a required id that is missing stops binding at that field.
   * Both screens use the ids btn_back and plv_team_list; each binder resolves them only within its
   * own source.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle'");
    target.ivCancle = finder.castView(view, R.id.iv_cancle, "field 'ivCancle'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.iv_avater, "field 'ivAvater'");
    target.ivAvater = finder.castView(view, R.id.iv_avater, "field 'ivAvater'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_team_project, "field 'tvTeamProject'");
    target.tvTeamProject = finder.castView(view, R.id.tv_team_project, "field 'tvTeamProject'");
    view = finder.findRequiredView(source, R.id.tv_team_count, "field 'tvTeamCount'");
    target.tvTeamCount = finder.castView(view, R.id.tv_team_count, "field 'tvTeamCount'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.plv_team_list, "field 'plvTeamList'");
    target.plvTeamList = finder.castView(view, R.id.plv_team_list, "field 'plvTeamList'");
    // iv_more is bound here even though the activity hides it right after binding.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
    target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
  }

  /**
   * Clears exactly the fields set in bind, so later reads of them in the activity give null.
   */
  @Override public void unbind(T target) {
    target.ivCancle = null;
    target.tvSearch = null;
    target.btnBack = null;
    target.ivAvater = null;
    target.tvTeamName = null;
    target.tvTeamProject = null;
    target.tvTeamCount = null;
    target.tvState = null;
    target.plvTeamList = null;
    target.iv_more = null;
  }
}
