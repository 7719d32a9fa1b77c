/*
 * Binds the five views of a team list row into a TeamHolder and releases them again. bind looks up
 * each view by its resource id in the source, casts it to the field's type and stores it on the
 * target. unbind sets the same five fields back to null, so the holder stops referencing the row's
 * views.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class TeamHolder$$ViewBinder<T extends TeamHolder> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so the row layout must contain all five ids; the quoted field
        // name is the description passed to the finder for that view.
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
     * Clears exactly the fields bind assigned; a holder used after this has null view fields.
     */
    @Override public void unbind(T target) {
        target.ivAvater = null;
        target.tvTeamName = null;
        target.tvTeamProject = null;
        target.tvTeamCount = null;
        target.tvState = null;
    }
}
