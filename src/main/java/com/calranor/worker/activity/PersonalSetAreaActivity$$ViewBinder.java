/*
 * Binds the six view fields of the area screen to views in its layout, and clears them again. bind
 * looks each view up by id as a required view and casts it to the field's type; the quoted field
 * name is the label ButterKnife uses in its error if a view is missing or has the wrong type.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class PersonalSetAreaActivity$$ViewBinder<T extends PersonalSetAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.pbLocate, "field 'pbLocate'");
    target.pbLocate = finder.castView(view, R.id.pbLocate, "field 'pbLocate'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.lv_area, "field 'lvArea'");
    target.lvArea = finder.castView(view, R.id.lv_area, "field 'lvArea'");
  }

  /**
   * Nulls the same six fields so the activity no longer holds its views; bind must run again
   * before they are used.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.pbLocate = null;
    target.tvAddress = null;
    target.lvArea = null;
  }
}
