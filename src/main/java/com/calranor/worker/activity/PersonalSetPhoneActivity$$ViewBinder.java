/*
 * Binds the nine view fields of the phone screen to views in its layout, and clears them again.
 * bind finds each view by id as a required view and casts it to the field's declared type, in a
 * fixed order that matches unbind. The quoted field name is the label used in the error
 * ButterKnife raises if a view is absent or of the wrong type. The activity binds itself through
 * ButterKnife in initView before reading any of these fields, so every listener and validation
 * step there depends on this method having run. unbind only drops the references; it does not
 * touch the views themselves.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class PersonalSetPhoneActivity$$ViewBinder<T extends PersonalSetPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'etPhonenum'");
    target.etPhonenum = finder.castView(view, R.id.et_phonenum, "field 'etPhonenum'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'");
    target.btnGetVerifyCode = finder.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'");
    view = finder.findRequiredView(source, R.id.et_pswd, "field 'etPswd'");
    target.etPswd = finder.castView(view, R.id.et_pswd, "field 'etPswd'");
    view = finder.findRequiredView(source, R.id.et_verify_pswd, "field 'etVerifyPswd'");
    target.etVerifyPswd = finder.castView(view, R.id.et_verify_pswd, "field 'etVerifyPswd'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  /**
   * Sets all nine fields back to null so the activity stops referencing its views; any use after
   * this needs a new bind.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.etPhonenum = null;
    target.etVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.etPswd = null;
    target.etVerifyPswd = null;
    target.btnSubmit = null;
  }
}
