/*
 * Connects MessageActivity's five view fields to its layout through ButterKnife: bind looks up
 * each required view by id in the source and casts it to the field's type, and unbind sets the
 * same five fields back to null so the activity no longer holds the views.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;

public class MessageActivity$$ViewBinder<T extends com.calranor.worker.activity.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so later fields are not set;
    // the quoted field name is used only in that error message and in castView's type-mismatch
    // message.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (Button) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = (TextView) finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (Button) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.plv_msg, "field 'plvMsg'");
    target.plvMsg = (PullToRefreshListView) finder.castView(view, R.id.plv_msg, "field 'plvMsg'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
  }

  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.plvMsg = null;
    target.rlNoData = null;
  }
}
