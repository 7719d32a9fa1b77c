/*
 * Connects PersonalInfoActivity's view fields to the views in its layout. bind looks up each
 * required id in the given source through the Finder and casts the result into the matching field.
 * unbind clears the same 21 fields. The two methods cover the same field set, so adding a bound
 * view means adding a lookup to bind and a null assignment to unbind.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.widgets.CircleImageView;

/**
 * ButterKnife locates this binder by the activity class name plus the $$ViewBinder suffix. The
 * type bound T extends PersonalInfoActivity lets it fill that activity or any subclass, since each
 * field is package-visible on the activity.
 */
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches, here the activity itself, and the single view local
   * is reused for every lookup. findRequiredView fails with the quoted field description when an
   * id is missing from the layout. castView fails when the found view is not assignable to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The layout must use CircleImageView, or a subclass of it, for clv_avater; a plain ImageView
    // at this id fails the cast.
    view = finder.findRequiredView(source, R.id.clv_avater, "field 'clvAvater'");
    target.clvAvater = finder.castView(view, R.id.clv_avater, "field 'clvAvater'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.ll_set_nickname, "field 'llSetNickname'");
    target.llSetNickname = finder.castView(view, R.id.ll_set_nickname, "field 'llSetNickname'");
    view = finder.findRequiredView(source, R.id.tv_login_way, "field 'tvLoginWay'");
    target.tvLoginWay = finder.castView(view, R.id.tv_login_way, "field 'tvLoginWay'");
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealname'");
    target.tvRealname = finder.castView(view, R.id.tv_realname, "field 'tvRealname'");
    view = finder.findRequiredView(source, R.id.ll_set_realname, "field 'llSetRealname'");
    target.llSetRealname = finder.castView(view, R.id.ll_set_realname, "field 'llSetRealname'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ll_set_sex, "field 'llSetSex'");
    target.llSetSex = finder.castView(view, R.id.ll_set_sex, "field 'llSetSex'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_set_address, "field 'llSetAddress'");
    target.llSetAddress = finder.castView(view, R.id.ll_set_address, "field 'llSetAddress'");
    view = finder.findRequiredView(source, R.id.tv_bind_phone, "field 'tvBindPhone'");
    target.tvBindPhone = finder.castView(view, R.id.tv_bind_phone, "field 'tvBindPhone'");
    view = finder.findRequiredView(source, R.id.ll_set_phone, "field 'llSetPhone'");
    target.llSetPhone = finder.castView(view, R.id.ll_set_phone, "field 'llSetPhone'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.ll_set_sign, "field 'llSetSign'");
    target.llSetSign = finder.castView(view, R.id.ll_set_sign, "field 'llSetSign'");
    view = finder.findRequiredView(source, R.id.ll_change_pwd, "field 'llChangePwd'");
    target.llChangePwd = finder.castView(view, R.id.ll_change_pwd, "field 'llChangePwd'");
    // The field is declared as TextView, so any TextView subclass, a Button included, passes the
    // cast at this id.
    view = finder.findRequiredView(source, R.id.btn_realname_more, "field 'btn_realname_more'");
    target.btn_realname_more = finder.castView(view, R.id.btn_realname_more, "field 'btn_realname_more'");
    view = finder.findRequiredView(source, R.id.ll_set_worktype, "field 'll_set_worktype'");
    target.ll_set_worktype = finder.castView(view, R.id.ll_set_worktype, "field 'll_set_worktype'");
    view = finder.findRequiredView(source, R.id.tv_work_type, "field 'tv_work_type'");
    target.tv_work_type = finder.castView(view, R.id.tv_work_type, "field 'tv_work_type'");
  }

  /**
   * Nulling every field drops the activity's references to its views. Any code that reads these
   * fields after unbind gets a NullPointerException rather than a stale view.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.clvAvater = null;
    target.tvNickname = null;
    target.llSetNickname = null;
    target.tvLoginWay = null;
    target.tvRealname = null;
    target.llSetRealname = null;
    target.tvSex = null;
    target.llSetSex = null;
    target.tvAddress = null;
    target.llSetAddress = null;
    target.tvBindPhone = null;
    target.llSetPhone = null;
    target.tvSign = null;
    target.llSetSign = null;
    target.llChangePwd = null;
    target.btn_realname_more = null;
    target.ll_set_worktype = null;
    target.tv_work_type = null;
  }
}
