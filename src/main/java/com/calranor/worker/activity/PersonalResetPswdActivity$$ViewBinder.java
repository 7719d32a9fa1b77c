/*
 * Binds thirteen views of the password-reset screen into the target activity's fields and later
 * clears them. bind looks up each view by its resource id in the source through the finder, casts
 * it to the field's declared type and stores it. unbind sets the same thirteen fields back to
 * null, so they stay null until bind runs again.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class PersonalResetPswdActivity$$ViewBinder<T extends com.calranor.worker.activity.PersonalResetPswdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, which fails with the quoted description when the
   * view is absent, so a missing view is reported by its field name. Each pair writes a distinct
   * field, so the order of the pairs has no effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup. Each castView call converts it to the
    // declared type of its field, such as Button here or RadioButton below.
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
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'");
    target.etOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'etOldPwd'");
    view = finder.findRequiredView(source, R.id.ib_see_password1, "field 'ibSeePassword1'");
    target.ibSeePassword1 = finder.castView(view, R.id.ib_see_password1, "field 'ibSeePassword1'");
    view = finder.findRequiredView(source, R.id.et_newpwd, "field 'etNewpwd'");
    target.etNewpwd = finder.castView(view, R.id.et_newpwd, "field 'etNewpwd'");
    view = finder.findRequiredView(source, R.id.ib_see_password2, "field 'ibSeePassword2'");
    target.ibSeePassword2 = finder.castView(view, R.id.ib_see_password2, "field 'ibSeePassword2'");
    view = finder.findRequiredView(source, R.id.et_newpwd_config, "field 'etNewpwdConfig'");
    target.etNewpwdConfig = finder.castView(view, R.id.et_newpwd_config, "field 'etNewpwdConfig'");
    view = finder.findRequiredView(source, R.id.ib_see_password3, "field 'ibSeePassword3'");
    target.ibSeePassword3 = finder.castView(view, R.id.ib_see_password3, "field 'ibSeePassword3'");
    view = finder.findRequiredView(source, R.id.btn_change_pwd, "field 'btnChangePwd'");
    target.btnChangePwd = finder.castView(view, R.id.btn_change_pwd, "field 'btnChangePwd'");
  }

  /**
   * Clears exactly the fields that bind filled, which drops the activity's references to the view
   * tree. It removes no listeners, so any that were set on these views stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgGroup = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.etOldPwd = null;
    target.ibSeePassword1 = null;
    target.etNewpwd = null;
    target.ibSeePassword2 = null;
    target.etNewpwdConfig = null;
    target.ibSeePassword3 = null;
    target.btnChangePwd = null;
  }
}
