/*
 * Binds ApplyRightsHistoryHolder's four view fields to views found by id in a source view, and
 * clears them again on unbind.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class ApplyRightsHistoryHolder$$ViewBinder<T extends ApplyRightsHistoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each id is looked up as required and then cast to the field's declared type, so all four ids
    // must exist in the layout the holder inflates.
    View view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_total_time, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.tv_total_time, "field 'tvTotalTime'");
  }

  /**
   * Nulls every bound field so the holder no longer references the views.
   */
  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvTotalTime = null;
  }
}
