/*
 * Copies four views of a SalaryDetailActivity's layout into its fields and clears them again. bind
 * finds each view by id as a required view and casts it to the field's declared type; the quoted
 * field name labels the error raised when a view is absent. unbind sets the same four fields back
 * to null, so it pairs with bind.
 */
package com.calranor.worker.activity.superior;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;

public class SalaryDetailActivity$$ViewBinder<T extends SalaryDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.plv_history_detail, "field 'plvHistoryDetail'");
    target.plvHistoryDetail = finder.castView(view, R.id.plv_history_detail, "field 'plvHistoryDetail'");
  }

  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.plvHistoryDetail = null;
  }
}
