/*
 * Binds MyTeamHolder's avatar, team name, project, member count and state views by id from a
 * source view, and clears all five fields on unbind.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class MyTeamHolder$$ViewBinder<T extends MyTeamHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Views are looked up one after another as required and cast to each field's type, so every
    // one of these five ids must exist in the layout that MyTeamHolder inflates.
    View view;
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
  }

  /**
   * Clearing the fields drops the holder's references to the views once the binding is released.
   */
  @Override public void unbind(T target) {
    target.ivAvater = null;
    target.tvTeamName = null;
    target.tvTeamProject = null;
    target.tvTeamCount = null;
    target.tvState = null;
  }
}
