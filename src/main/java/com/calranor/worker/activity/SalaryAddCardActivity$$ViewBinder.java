/*
 * Connects SalaryAddCardActivity to its layout. bind looks up each of fifteen views by id in the
 * given source, casts it to the field's declared type and stores it in the matching
 * package-visible field of the target. unbind sets the same fields back to null. ButterKnife.bind
 * in the activity's initView leads to bind, so the layout must already be set when that call runs,
 * since every lookup needs its view to exist.
 */
package com.calranor.worker.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class SalaryAddCardActivity$$ViewBinder<T extends SalaryAddCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair first finds the view, failing with the
    // quoted field description if the id is absent, then casts it to the type of the field it is
    // assigned to.
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.et_bankcard_number, "field 'etBankcardNumber'");
    target.etBankcardNumber = finder.castView(view, R.id.et_bankcard_number, "field 'etBankcardNumber'");
    view = finder.findRequiredView(source, R.id.tv_bankcard_name, "field 'tvBankcardName'");
    target.tvBankcardName = finder.castView(view, R.id.tv_bankcard_name, "field 'tvBankcardName'");
    view = finder.findRequiredView(source, R.id.pb_bank_type, "field 'pbBankType'");
    target.pbBankType = finder.castView(view, R.id.pb_bank_type, "field 'pbBankType'");
    view = finder.findRequiredView(source, R.id.iv_support_bank, "field 'ivSupportBank'");
    target.ivSupportBank = finder.castView(view, R.id.iv_support_bank, "field 'ivSupportBank'");
    // person_register_et_phone is bound as a TextView, while the phone number the user types is
    // read from et_phonenum.
    view = finder.findRequiredView(source, R.id.person_register_et_phone, "field 'personRegisterEtPhone'");
    target.personRegisterEtPhone = finder.castView(view, R.id.person_register_et_phone, "field 'personRegisterEtPhone'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_idcard, "field 'etIdcard'");
    target.etIdcard = finder.castView(view, R.id.et_idcard, "field 'etIdcard'");
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'etPhonenum'");
    target.etPhonenum = finder.castView(view, R.id.et_phonenum, "field 'etPhonenum'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.btn_blue, "field 'btnBlue'");
    target.btnBlue = finder.castView(view, R.id.btn_blue, "field 'btnBlue'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the activity no longer references these views after
    // unbinding; this list has to stay one for one with the fields assigned in bind.
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.etBankcardNumber = null;
    target.tvBankcardName = null;
    target.pbBankType = null;
    target.ivSupportBank = null;
    target.personRegisterEtPhone = null;
    target.etUsername = null;
    target.etIdcard = null;
    target.etPhonenum = null;
    target.cbAgree = null;
    target.textView1 = null;
    target.tvAgreement = null;
    target.btnBlue = null;
  }
}
