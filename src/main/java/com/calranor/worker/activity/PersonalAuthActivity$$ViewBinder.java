/*
 * Links PersonalAuthActivity's six view fields to its layout with ButterKnife: bind looks up each
 * id in the source, casts the view to the field's type and assigns it, and unbind nulls the six
 * fields so the views can be released.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class PersonalAuthActivity$$ViewBinder<T extends com.calranor.worker.activity.PersonalAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views are located in this order; a missing id throws before the later fields are set.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = (TextView) finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealname'");
    target.tvRealname = (TextView) finder.castView(view, R.id.tv_realname, "field 'tvRealname'");
    view = finder.findRequiredView(source, R.id.tv_bankcard, "field 'tvBankcard'");
    target.tvBankcard = (TextView) finder.castView(view, R.id.tv_bankcard, "field 'tvBankcard'");
    // clvAvater is cast to a plain ImageView, so any ImageView subclass in the layout passes the
    // cast.
    view = finder.findRequiredView(source, R.id.clv_avater, "field 'clvAvater'");
    target.clvAvater = (ImageView) finder.castView(view, R.id.clv_avater, "field 'clvAvater'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = (TextView) finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (Button) finder.castView(view, R.id.btn_back, "field 'btnBack'");
  }

  @Override public void unbind(T target) {
    target.tvUsername = null;
    target.tvRealname = null;
    target.tvBankcard = null;
    target.clvAvater = null;
    target.tvSingle = null;
    target.btnBack = null;
  }
}
