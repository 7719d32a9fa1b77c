/*
 * Connects the eleven view fields of a PersonalFragment to views in the source layout, and clears
 * them again. bind looks up each id with findRequiredView, then castView turns the result into the
 * field's declared type. The quoted field description is used for error messages. unbind sets the
 * same eleven fields back to null, which is how the fragment can tell that its views are gone.
 */
package com.calranor.worker.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.widgets.CircleImageView;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes binding fail with a
   * message naming that field, instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view and then casts it into
    // its field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_person_username, "field 'tvPersonUsername'");
    target.tvPersonUsername = (TextView) finder.castView(view, R.id.tv_person_username, "field 'tvPersonUsername'");
    view = finder.findRequiredView(source, R.id.rl_personal_info, "field 'rlPersonalInfo'");
    target.rlPersonalInfo = (RelativeLayout) finder.castView(view, R.id.rl_personal_info, "field 'rlPersonalInfo'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = (ImageView) finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.rl_homepage, "field 'rlHomepage'");
    target.rlHomepage = (RelativeLayout) finder.castView(view, R.id.rl_homepage, "field 'rlHomepage'");
    view = finder.findRequiredView(source, R.id.rl_my_team, "field 'rlMyTeam'");
    target.rlMyTeam = (RelativeLayout) finder.castView(view, R.id.rl_my_team, "field 'rlMyTeam'");
    view = finder.findRequiredView(source, R.id.rl_my_project, "field 'rlMyProject'");
    target.rlMyProject = (RelativeLayout) finder.castView(view, R.id.rl_my_project, "field 'rlMyProject'");
    view = finder.findRequiredView(source, R.id.fl_find_people, "field 'flFindPeople'");
    target.flFindPeople = (FrameLayout) finder.castView(view, R.id.fl_find_people, "field 'flFindPeople'");
    view = finder.findRequiredView(source, R.id.rl_find_job, "field 'rlFindJob'");
    target.rlFindJob = (RelativeLayout) finder.castView(view, R.id.rl_find_job, "field 'rlFindJob'");
    view = finder.findRequiredView(source, R.id.rl_about_langong, "field 'rlAboutLangong'");
    target.rlAboutLangong = (RelativeLayout) finder.castView(view, R.id.rl_about_langong, "field 'rlAboutLangong'");
    view = finder.findRequiredView(source, R.id.rl_exit_login, "field 'rlExitLogin'");
    target.rlExitLogin = (RelativeLayout) finder.castView(view, R.id.rl_exit_login, "field 'rlExitLogin'");
    view = finder.findRequiredView(source, R.id.iv_person_userphoto, "field 'ivPersonUserphoto'");
    // The declared type here is CircleImageView, so castView fails if the view at
    // iv_person_userphoto has some other type.
    target.ivPersonUserphoto = (CircleImageView) finder.castView(view, R.id.iv_person_userphoto, "field 'ivPersonUserphoto'");
  }

  /**
   * Nulls exactly the fields that bind set. PersonalFragment.onEventMainThread checks
   * ivPersonUserphoto against null to detect this unbound state.
   */
  @Override public void unbind(T target) {
    target.tvPersonUsername = null;
    target.rlPersonalInfo = null;
    target.ivHeader = null;
    target.rlHomepage = null;
    target.rlMyTeam = null;
    target.rlMyProject = null;
    target.flFindPeople = null;
    target.rlFindJob = null;
    target.rlAboutLangong = null;
    target.rlExitLogin = null;
    target.ivPersonUserphoto = null;
  }
}
