/*
 * Binds PersonalHolder's avatar, name, category, area, message and phone views by id from a source
 * view, and nulls all six fields on unbind.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class PersonalHolder$$ViewBinder<T extends PersonalHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each id is required and cast to its field's type, so the layout PersonalHolder inflates must
    // contain all six, including the two icons that refreshView may hide.
    View view;
    view = finder.findRequiredView(source, R.id.iv_avater, "field 'ivAvater'");
    target.ivAvater = finder.castView(view, R.id.iv_avater, "field 'ivAvater'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
  }

  /**
   * Releasing the fields leaves the holder without view references until it is bound again.
   */
  @Override public void unbind(T target) {
    target.ivAvater = null;
    target.tvName = null;
    target.tvCategory = null;
    target.tvArea = null;
    target.ivMessage = null;
    target.ivPhone = null;
  }
}
