/*
 * Copies eleven views of a SalaryDetailCompany's layout into its fields and clears them again:
 * buttons, radio controls, an image, text labels and a list. bind finds each view by id as a
 * required view and casts it to the field's declared type, so a missing id or a mismatched type
 * fails at binding time. unbind nulls the same eleven fields.
 */
package com.calranor.worker.activity.superior;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class SalaryDetailCompany$$ViewBinder<T extends SalaryDetailCompany> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout set by the activity must contain all eleven ids; the
   * quoted text names the field in the resulting error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.rb_left, "field 'rbLeft'");
    target.rbLeft = finder.castView(view, R.id.rb_left, "field 'rbLeft'");
    view = finder.findRequiredView(source, R.id.rb_right, "field 'rbRight'");
    target.rbRight = finder.castView(view, R.id.rb_right, "field 'rbRight'");
    view = finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
    target.rgGroup = finder.castView(view, R.id.rg_group, "field 'rgGroup'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_project_nama, "field 'tvProjectNama'");
    target.tvProjectNama = finder.castView(view, R.id.tv_project_nama, "field 'tvProjectNama'");
    // lvCompany is bound as a plain ListView, unlike the pull-to-refresh list in the other detail
    // screen.
    view = finder.findRequiredView(source, R.id.lv_company, "field 'lvCompany'");
    target.lvCompany = finder.castView(view, R.id.lv_company, "field 'lvCompany'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
  }

  /**
   * Clears exactly the fields bind set, dropping the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgGroup = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.ivLogo = null;
    target.tvCompanyName = null;
    target.tvProjectNama = null;
    target.lvCompany = null;
    target.tvCount = null;
  }
}
