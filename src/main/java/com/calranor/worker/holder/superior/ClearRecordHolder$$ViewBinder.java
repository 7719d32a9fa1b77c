/*
 * Binds the five text views of a payment-record row into a ClearRecordHolder and clears them again
 * on unbind. The holder's annotated fields hold real views only after ButterKnife.bind has run on
 * the inflated row.
 */
package com.calranor.worker.holder.superior;

import android.view.View;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class ClearRecordHolder$$ViewBinder<T extends ClearRecordHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a layout without the id makes findRequiredView fail. The string
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_give_way, "field 'tvGiveWay'");
    target.tvGiveWay = finder.castView(view, R.id.tv_give_way, "field 'tvGiveWay'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tv_show_note, "field 'tvShowNote'");
    target.tvShowNote = finder.castView(view, R.id.tv_show_note, "field 'tvShowNote'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views until it is bound again.
    target.tvDate = null;
    target.tvMoney = null;
    target.tvGiveWay = null;
    target.tvNote = null;
    target.tvShowNote = null;
  }
}
