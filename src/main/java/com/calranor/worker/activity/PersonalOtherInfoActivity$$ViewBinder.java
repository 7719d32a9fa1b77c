/*
 * Assigns the view fields of a PersonalOtherInfoActivity from its layout and clears them again.
 * bind looks up each of the nine views by id through the finder, casts it to the field's declared
 * type and stores it in the target. unbind sets the same nine fields back to null. Every view is
 * required, so bind must run only after the target's layout is in place.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.widgets.CircleImageView;

public class PersonalOtherInfoActivity$$ViewBinder<T extends com.calranor.worker.activity.PersonalOtherInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in the source. The quoted field name is what
    // its error reports, and castView reports the same name when the view has a different type.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (Button) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = (TextView) finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (Button) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.clv_avater, "field 'clvAvater'");
    target.clvAvater = (CircleImageView) finder.castView(view, R.id.clv_avater, "field 'clvAvater'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealname'");
    target.tvRealname = (TextView) finder.castView(view, R.id.tv_realname, "field 'tvRealname'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tvSign'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the target stop holding references to its views once it is unbound.
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.clvAvater = null;
    target.tvNickname = null;
    target.tvRealname = null;
    target.tvSex = null;
    target.tvAddress = null;
    target.tvSign = null;
  }
}
