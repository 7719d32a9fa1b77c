/*
 * Attaches PersonalAboutActivity's eleven annotated view fields through ButterKnife: bind finds
 * each view by id in the source and casts it to the field's declared type, and unbind sets the
 * same fields back to null. The fields are filled in the order listed. bind stops at the first id
 * that is missing or whose view has the wrong type, so the fields after it stay null.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class PersonalAboutActivity$$ViewBinder<T extends com.calranor.worker.activity.PersonalAboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder passed in decides how the source is searched, so the same method serves whether the
   * source is an activity or a view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: the layout given as the source must contain every one of these
    // eleven ids, or binding throws with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (Button) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.rb_left, "field 'rbLeft'");
    target.rbLeft = (RadioButton) finder.castView(view, R.id.rb_left, "field 'rbLeft'");
    view = finder.findRequiredView(source, R.id.rb_right, "field 'rbRight'");
    target.rbRight = (RadioButton) finder.castView(view, R.id.rb_right, "field 'rbRight'");
    view = finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
    target.rgGroup = (RadioGroup) finder.castView(view, R.id.rg_group, "field 'rgGroup'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = (TextView) finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (Button) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.ll_version_update, "field 'llVersionUpdate'");
    target.llVersionUpdate = (LinearLayout) finder.castView(view, R.id.ll_version_update, "field 'llVersionUpdate'");
    view = finder.findRequiredView(source, R.id.ll_custom_sug, "field 'llCustomSug'");
    target.llCustomSug = (LinearLayout) finder.castView(view, R.id.ll_custom_sug, "field 'llCustomSug'");
    view = finder.findRequiredView(source, R.id.ll_server_phone, "field 'llServerPhone'");
    target.llServerPhone = (LinearLayout) finder.castView(view, R.id.ll_server_phone, "field 'llServerPhone'");
    view = finder.findRequiredView(source, R.id.ll_goto_commont, "field 'llGotoCommont'");
    target.llGotoCommont = (LinearLayout) finder.castView(view, R.id.ll_goto_commont, "field 'llGotoCommont'");
    view = finder.findRequiredView(source, R.id.ll_goto_share, "field 'llGotoShare'");
    target.llGotoShare = (LinearLayout) finder.castView(view, R.id.ll_goto_share, "field 'llGotoShare'");
  }

  /**
   * Nulls every bound view. PersonalAboutActivity does not call unbind, so its view fields stay set
   * for as long as it lives.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgGroup = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.llVersionUpdate = null;
    target.llCustomSug = null;
    target.llServerPhone = null;
    target.llGotoCommont = null;
    target.llGotoShare = null;
  }
}
