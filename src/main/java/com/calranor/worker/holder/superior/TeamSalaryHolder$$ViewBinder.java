/*
 * Wires the holder's six view fields to the views in its inflated layout and clears them again;
 * bind runs after inflation, and unbind drops the references.
 */
package com.calranor.worker.holder.superior;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class TeamSalaryHolder$$ViewBinder<T extends com.calranor.worker.holder.superior.TeamSalaryHolder> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, putting the quoted field name in
    // its message, so every id here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.iv_avater, "field 'ivAvater'");
    target.ivAvater = finder.castView(view, R.id.iv_avater, "field 'ivAvater'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    // The view id tv_clear_salary is stored in the field tv_salary, the one field whose name does
    // not follow its id.
    view = finder.findRequiredView(source, R.id.tv_clear_salary, "field 'tv_salary'");
    target.tv_salary = finder.castView(view, R.id.tv_clear_salary, "field 'tv_salary'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets the views be released; the holder must be bound again before it
    // touches them.
    target.ivAvater = null;
    target.tvName = null;
    target.tvCategory = null;
    target.tvArea = null;
    target.tv_salary = null;
    target.tvCount = null;
  }
}
