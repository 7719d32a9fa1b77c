/*
 * Copies the four views that ClearRecorActivity binds from its layout into the activity's fields
 * through ButterKnife's Finder, and clears them again on unbind. Each lookup is required, so if
 * btn_right, tv_single, btn_back or plv_record is missing, or has a type its field cannot hold,
 * bind fails with the quoted field name in the error.
 */
package com.calranor.worker.activity.superior;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;

public class ClearRecorActivity$$ViewBinder<T extends ClearRecorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.plv_record, "field 'plvRecord'");
    target.plvRecord = finder.castView(view, R.id.plv_record, "field 'plvRecord'");
  }

  /**
   * Nulls every field that bind set, so reading them afterwards gives null instead of a stale
   * view.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.plvRecord = null;
  }
}
