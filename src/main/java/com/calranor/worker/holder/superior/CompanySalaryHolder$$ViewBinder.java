/*
 * Wires the seven views of a team salary row into a CompanySalaryHolder and releases them all on
 * unbind. These are the root layout, avatar, name, category, area, salary link and head count.
 */
package com.calranor.worker.holder.superior;

import android.view.View;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class CompanySalaryHolder$$ViewBinder<T extends CompanySalaryHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids makes binding fail instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlroot'");
    target.rlroot = finder.castView(view, R.id.rl_root, "field 'rlroot'");
    view = finder.findRequiredView(source, R.id.iv_avater, "field 'ivAvater'");
    target.ivAvater = finder.castView(view, R.id.iv_avater, "field 'ivAvater'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    // The tv_clear_salary view lands in the field salary_detail. The name passed on is the
    // field's, so a failed lookup reports salary_detail.
    view = finder.findRequiredView(source, R.id.tv_clear_salary, "field 'salary_detail'");
    target.salary_detail = finder.castView(view, R.id.tv_clear_salary, "field 'salary_detail'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
  }

  @Override public void unbind(T target) {
    target.rlroot = null;
    target.ivAvater = null;
    target.tvName = null;
    target.tvCategory = null;
    target.tvArea = null;
    target.salary_detail = null;
    target.tvCount = null;
  }
}
