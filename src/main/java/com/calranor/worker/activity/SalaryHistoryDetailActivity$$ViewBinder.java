/*
 * Connects SalaryHistoryDetailActivity's four view fields to views in its layout. bind looks up
 * each id in source and assigns the cast view to the matching field of target, and unbind sets
 * those same fields back to null.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;

public class SalaryHistoryDetailActivity$$ViewBinder<T extends SalaryHistoryDetailActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and names the field in the message; castView
    // converts the view to the field's declared type.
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
