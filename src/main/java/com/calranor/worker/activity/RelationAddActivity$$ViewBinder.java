/*
 * Binds the ten annotated view fields of RelationAddActivity to views looked up by resource id,
 * and clears them again. bind takes each view from source through the finder and casts it to the
 * field's declared type. unbind sets the same fields back to null so the activity stops
 * referencing the views. Both methods must cover the same set of fields, because a field that is
 * bound but never cleared keeps its view referenced.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.roamer.slidelistview.SlideListView;

public class RelationAddActivity$$ViewBinder<T extends RelationAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one: if source has no view with the id, the finder fails, and the
   * quoted field description says which field was missing. castView then assigns the view with the
   * type of the target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.rb_under, "field 'rbUnder'");
    target.rbUnder = finder.castView(view, R.id.rb_under, "field 'rbUnder'");
    view = finder.findRequiredView(source, R.id.rb_super, "field 'rbSuper'");
    target.rbSuper = finder.castView(view, R.id.rb_super, "field 'rbSuper'");
    view = finder.findRequiredView(source, R.id.rg_title, "field 'rgTitle'");
    target.rgTitle = finder.castView(view, R.id.rg_title, "field 'rgTitle'");
    view = finder.findRequiredView(source, R.id.tv_member_type, "field 'tvMemberType'");
    target.tvMemberType = finder.castView(view, R.id.tv_member_type, "field 'tvMemberType'");
    view = finder.findRequiredView(source, R.id.tv_add_member, "field 'tvAddMember'");
    target.tvAddMember = finder.castView(view, R.id.tv_add_member, "field 'tvAddMember'");
    view = finder.findRequiredView(source, R.id.slv_member, "field 'slvMember'");
    target.slvMember = finder.castView(view, R.id.slv_member, "field 'slvMember'");
    view = finder.findRequiredView(source, R.id.tv_del_all, "field 'tvDelAll'");
    target.tvDelAll = finder.castView(view, R.id.tv_del_all, "field 'tvDelAll'");
  }

  /**
   * This only drops the references; listeners installed on these views elsewhere are not detached
   * here.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.rbUnder = null;
    target.rbSuper = null;
    target.rgTitle = null;
    target.tvMemberType = null;
    target.tvAddMember = null;
    target.slvMember = null;
    target.tvDelAll = null;
  }
}
