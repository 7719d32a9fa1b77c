/*
 * Binds the company-registration screen's views into fields of a RegisterCompanyActivity, or a
 * subclass of it, and releases them again, following ButterKnife's ViewBinder contract. bind puts
 * each field through the same two steps: Finder.findRequiredView looks up the id under source,
 * then Finder.castView casts the view to the field's declared type. The quoted field name is used
 * in the error text if either step fails. unbind sets the same 21 fields back to null. bind needs
 * the layout holding these ids to be in place already, and the fields hold views only between bind
 * and unbind.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

/**
 * T is bounded by RegisterCompanyActivity, so the fields written below can be reached from here:
 * they have no access modifier there and this class is in the same package.
 */
public class RegisterCompanyActivity$$ViewBinder<T extends RegisterCompanyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom in the same order the fields are declared in the activity. The first
   * missing id stops binding with an exception from the finder, which leaves every later field
   * null. source is whatever the finder searches, such as the activity itself when bound through
   * ButterKnife.bind(activity).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'etPhonenum'");
    target.etPhonenum = finder.castView(view, R.id.et_phonenum, "field 'etPhonenum'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'");
    target.btnGetVerifyCode = finder.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.tv_get_voice_code, "field 'tvGetVoiceCode'");
    target.tvGetVoiceCode = finder.castView(view, R.id.tv_get_voice_code, "field 'tvGetVoiceCode'");
    view = finder.findRequiredView(source, R.id.et_pswd, "field 'etPswd'");
    target.etPswd = finder.castView(view, R.id.et_pswd, "field 'etPswd'");
    view = finder.findRequiredView(source, R.id.et_verify_pswd, "field 'etVerifyPswd'");
    target.etVerifyPswd = finder.castView(view, R.id.et_verify_pswd, "field 'etVerifyPswd'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.iv_see_pswd, "field 'ivSeePswd'");
    target.ivSeePswd = finder.castView(view, R.id.iv_see_pswd, "field 'ivSeePswd'");
    view = finder.findRequiredView(source, R.id.iv_see_verify_pswd, "field 'ivSeeVerifyPswd'");
    target.ivSeeVerifyPswd = finder.castView(view, R.id.iv_see_verify_pswd, "field 'ivSeeVerifyPswd'");
    // Here the id name and the field name differ: rg_select fills radioGroup, which the activity's
    // check listener is attached to.
    view = finder.findRequiredView(source, R.id.rg_select, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_select, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_company1, "field 'rbCompany1'");
    target.rbCompany1 = finder.castView(view, R.id.rb_company1, "field 'rbCompany1'");
    view = finder.findRequiredView(source, R.id.rb_company2, "field 'rbCompany2'");
    target.rbCompany2 = finder.castView(view, R.id.rb_company2, "field 'rbCompany2'");
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'et_company_name'");
    target.et_company_name = finder.castView(view, R.id.et_company_name, "field 'et_company_name'");
  }

  /**
   * Clears all the fields that bind filled, so the activity keeps no view references afterwards.
   * Any later use of them in the activity sees null.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.ivLogo = null;
    target.etPhonenum = null;
    target.etVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.textView2 = null;
    target.tvGetVoiceCode = null;
    target.etPswd = null;
    target.etVerifyPswd = null;
    target.cbAgree = null;
    target.textView1 = null;
    target.tvAgreement = null;
    target.btnRegister = null;
    target.ivSeePswd = null;
    target.ivSeeVerifyPswd = null;
    target.radioGroup = null;
    target.rbCompany1 = null;
    target.rbCompany2 = null;
    target.et_company_name = null;
  }
}
