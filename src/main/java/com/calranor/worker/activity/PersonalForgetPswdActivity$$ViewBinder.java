/*
 * Looks up each widget of the forget-password screen by its resource id under the given source and
 * stores it in the matching field of the activity, then clears those fields again on unbind. bind
 * has to run after the layout is in place, because every lookup is required: a missing id makes
 * ButterKnife fail with the description string instead of leaving a null field. unbind mirrors
 * bind field for field, so the activity stops holding the views once it is called.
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

/**
 * The type parameter lets the same binder serve the activity and its subclasses, and because it
 * assigns the fields directly they must stay visible to this package.
 */
public class PersonalForgetPswdActivity$$ViewBinder<T extends PersonalForgetPswdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair works the same way: findRequiredView searches source for the id, and castView
    // converts the result to the field's declared type. For example, rb_left becomes a RadioButton
    // for rbLeft, and a wrong widget type in the layout fails here rather than later.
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
    view = finder.findRequiredView(source, R.id.et_phone_forget, "field 'etPhoneForget'");
    target.etPhoneForget = finder.castView(view, R.id.et_phone_forget, "field 'etPhoneForget'");
    view = finder.findRequiredView(source, R.id.et_code_forget, "field 'etCodeForget'");
    target.etCodeForget = finder.castView(view, R.id.et_code_forget, "field 'etCodeForget'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetVerifyCode'");
    target.btnGetVerifyCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetVerifyCode'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.ib_see_pwd2, "field 'ibSeePwd2'");
    target.ibSeePwd2 = finder.castView(view, R.id.ib_see_pwd2, "field 'ibSeePwd2'");
    view = finder.findRequiredView(source, R.id.et_newpwd_config, "field 'etNewpwdConfig'");
    target.etNewpwdConfig = finder.castView(view, R.id.et_newpwd_config, "field 'etNewpwdConfig'");
    view = finder.findRequiredView(source, R.id.ib_see_password3, "field 'ibSeePassword3'");
    target.ibSeePassword3 = finder.castView(view, R.id.ib_see_password3, "field 'ibSeePassword3'");
    // The description repeats the field name btn_reset_pwd as it stands, so errors point at that
    // exact field.
    view = finder.findRequiredView(source, R.id.btn_reset_pwd, "field 'btn_reset_pwd'");
    target.btn_reset_pwd = finder.castView(view, R.id.btn_reset_pwd, "field 'btn_reset_pwd'");
    view = finder.findRequiredView(source, R.id.tv_get_voice_code, "field 'tvGetVoiceCode'");
    target.tvGetVoiceCode = finder.castView(view, R.id.tv_get_voice_code, "field 'tvGetVoiceCode'");
  }

  /**
   * Nulls the same fifteen fields that bind set, so the activity releases its views. Any later
   * click handling that reaches these fields would see null.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgGroup = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.etPhoneForget = null;
    target.etCodeForget = null;
    target.btnGetVerifyCode = null;
    target.etNewPwd = null;
    target.ibSeePwd2 = null;
    target.etNewpwdConfig = null;
    target.ibSeePassword3 = null;
    target.btn_reset_pwd = null;
    target.tvGetVoiceCode = null;
  }
}
