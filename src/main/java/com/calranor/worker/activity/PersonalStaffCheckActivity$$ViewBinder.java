/*
 * Copies seven views from the inflated layout into PersonalStaffCheckActivity's fields when
 * ButterKnife binds the activity, and clears them again in unbind. Each is found by resource id
 * and cast to its field's declared type.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;

public class PersonalStaffCheckActivity$$ViewBinder<T extends PersonalStaffCheckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops with the quoted field description if source lacks the id, and castView
   * reports the same text when the view's type does not match the field.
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
    // plvStaffList is the view that the activity's loadData callbacks call onRefreshComplete on
    // directly.
    view = finder.findRequiredView(source, R.id.plv_staff_list, "field 'plvStaffList'");
    target.plvStaffList = finder.castView(view, R.id.plv_staff_list, "field 'plvStaffList'");
  }

  /**
   * Setting the fields to null drops the activity's references to the views; only a new bind fills
   * them again.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgGroup = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.plvStaffList = null;
  }
}
