/*
 * Finds the five views of the reset-phone screen in the source by id, casts them and stores them
 * in the target activity's fields; unbind sets those fields back to null.
 */
package com.calranor.worker.activity;

import android.view.View;

import com.calranor.worker.R;

public class PersonalResetPhone$$ViewBinder<T extends com.calranor.worker.activity.PersonalResetPhone> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each required lookup fails with an error naming the field when the layout lacks that id, so
    // the layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.rl_reset_phone, "field 'rlResetPhone'");
    target.rlResetPhone = finder.castView(view, R.id.rl_reset_phone, "field 'rlResetPhone'");
  }

  @Override public void unbind(T target) {
    // After this call the target holds no view references until it is bound again.
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.tvPhone = null;
    target.rlResetPhone = null;
  }
}
