/*
 * Copies nine views from the inflated layout into PersonalSignTeamActivity's fields when
 * ButterKnife binds the activity, and unbind sets the same nine fields back to null. Each view is
 * looked up by its resource id and cast to the field's declared type, in a fixed field order.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;

public class PersonalSignTeamActivity$$ViewBinder<T extends PersonalSignTeamActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when source has no view with that id,
   * and castView reports the same text on a type mismatch, so a layout without any one of these
   * ids stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.plv_team_list, "field 'plvTeamList'");
    target.plvTeamList = finder.castView(view, R.id.plv_team_list, "field 'plvTeamList'");
    // The field name no_data_view differs from its id rl_no_data; the description string names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'no_data_view'");
    target.no_data_view = finder.castView(view, R.id.rl_no_data, "field 'no_data_view'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
    target.fl_content = finder.castView(view, R.id.fl_content, "field 'fl_content'");
  }

  /**
   * Afterwards every field is null again, which is the case the activity's callbacks test
   * plvTeamList for.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgGroup = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.plvTeamList = null;
    target.no_data_view = null;
    target.fl_content = null;
  }
}
