/*
 * Copies six views from the inflated layout into the matching fields of a
 * SalarySettleMemberListActivity, and clears those fields again on unbind. bind must run before
 * the activity touches any of those fields. Every lookup is required, so a layout that lacks one
 * of the ids fails during binding rather than later.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;

public class SalarySettleMemberListActivity$$ViewBinder<T extends SalarySettleMemberListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up by id and then casts it to the field's type. The quoted text
    // names the field in the error that is raised if the view is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.plv_salary_settle, "field 'plvSalarySettle'");
    target.plvSalarySettle = finder.castView(view, R.id.plv_salary_settle, "field 'plvSalarySettle'");
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.tv_title1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tv_title2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, so the views must not be used
   * through these fields after this call.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.btnBack = null;
    target.plvSalarySettle = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.llTitle = null;
  }
}
