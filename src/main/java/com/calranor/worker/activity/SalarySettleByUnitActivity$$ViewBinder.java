/*
 * Binds the ten view fields of SalarySettleByUnitActivity by id and clears them again. bind looks
 * up each id in source through the Finder and casts the view to the field's type. findRequiredView
 * fails with an error naming the field when the layout lacks that id, so every id here must exist
 * in the layout. unbind sets the same ten fields to null so the views can be released.
 */
package com.calranor.worker.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class SalarySettleByUnitActivity$$ViewBinder<T extends com.calranor.worker.activity.SalarySettleByUnitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the single view variable: it finds the view by id, then casts and assigns
    // it. The quoted text appears only in error messages.
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.tv_title1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tv_title2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.et_piece_amount, "field 'etPieceAmount'");
    target.etPieceAmount = finder.castView(view, R.id.et_piece_amount, "field 'etPieceAmount'");
    view = finder.findRequiredView(source, R.id.et_unit, "field 'etUnit'");
    target.etUnit = finder.castView(view, R.id.et_unit, "field 'etUnit'");
    view = finder.findRequiredView(source, R.id.et_per_money, "field 'etPerMoney'");
    target.etPerMoney = finder.castView(view, R.id.et_per_money, "field 'etPerMoney'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.tv_num_words, "field 'tvNumWords'");
    target.tvNumWords = finder.castView(view, R.id.tv_num_words, "field 'tvNumWords'");
  }

  @Override public void unbind(T target) {
    // This list must match bind field for field; a field that is bound but not cleared here keeps
    // its view after unbind.
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.btnBack = null;
    target.etPieceAmount = null;
    target.etUnit = null;
    target.etPerMoney = null;
    target.tvMoney = null;
    target.tvRemark = null;
    target.btnSave = null;
    target.tvNumWords = null;
  }
}
