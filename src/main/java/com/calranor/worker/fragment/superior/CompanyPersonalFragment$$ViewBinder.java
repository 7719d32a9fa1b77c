/*
 * Finds each view the fragment needs in its inflated layout, stores it in the fragment's field of
 * the same name, and later clears those fields again. ButterKnife.bind in the fragment's
 * onCreateView reaches bind, and ButterKnife.unbind in onDestroyView reaches unbind, so the fields
 * hold views only between those two calls. Each lookup pairs findRequiredView with castView. A
 * missing id, or a view of another class, stops binding with an error that quotes the field
 * description string passed along.
 */
package com.calranor.worker.fragment.superior;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.calranor.worker.R;
import com.calranor.worker.widgets.CircleImageView;
import com.roamer.slidelistview.SlideListView;

/**
 * Generic over subclasses of the fragment, so one binder serves any of them. It assigns the fields
 * directly, which works because they are package-private and this class shares the fragment's
 * package.
 */
public class CompanyPersonalFragment$$ViewBinder<T extends CompanyPersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind, and finder resolves every id inside it.
   * Lookups run in the order written, so when one fails, the fields above it are already set and
   * the fields below it stay as they were.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in error messages; it does not control which view is found.
    view = finder.findRequiredView(source, R.id.ci_p_avatar, "field 'p_avatar'");
    target.p_avatar = (CircleImageView) finder.castView(view, R.id.ci_p_avatar, "field 'p_avatar'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (Button) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = (TextView) finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.gv_papers, "field 'gvPapers'");
    target.gvPapers = (GridView) finder.castView(view, R.id.gv_papers, "field 'gvPapers'");
    view = finder.findRequiredView(source, R.id.clv_avater, "field 'clvAvater'");
    target.clvAvater = (ImageView) finder.castView(view, R.id.clv_avater, "field 'clvAvater'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.ll_set_nickname, "field 'llSetNickname'");
    target.llSetNickname = (LinearLayout) finder.castView(view, R.id.ll_set_nickname, "field 'llSetNickname'");
    view = finder.findRequiredView(source, R.id.tv_login_way, "field 'tvLoginWay'");
    target.tvLoginWay = (TextView) finder.castView(view, R.id.tv_login_way, "field 'tvLoginWay'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = (TextView) finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.btn_realname_more, "field 'btnRealnameMore'");
    target.btnRealnameMore = (Button) finder.castView(view, R.id.btn_realname_more, "field 'btnRealnameMore'");
    view = finder.findRequiredView(source, R.id.ll_set_position, "field 'llSetPosition'");
    target.llSetPosition = (LinearLayout) finder.castView(view, R.id.ll_set_position, "field 'llSetPosition'");
    view = finder.findRequiredView(source, R.id.tv_bind_phone, "field 'tvBindPhone'");
    target.tvBindPhone = (TextView) finder.castView(view, R.id.tv_bind_phone, "field 'tvBindPhone'");
    view = finder.findRequiredView(source, R.id.ll_set_phone, "field 'llSetPhone'");
    target.llSetPhone = (LinearLayout) finder.castView(view, R.id.ll_set_phone, "field 'llSetPhone'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.ll_set_sign, "field 'llSetSign'");
    target.llSetSign = (LinearLayout) finder.castView(view, R.id.ll_set_sign, "field 'llSetSign'");
    view = finder.findRequiredView(source, R.id.ll_change_pwd, "field 'llChangePwd'");
    target.llChangePwd = (LinearLayout) finder.castView(view, R.id.ll_change_pwd, "field 'llChangePwd'");
    view = finder.findRequiredView(source, R.id.ll_person_avater, "field 'll_person_avater'");
    target.ll_person_avater = (LinearLayout) finder.castView(view, R.id.ll_person_avater, "field 'll_person_avater'");
    // The three panels are kept as plain View with no castView step, because the fragment only
    // switches their visibility when the radio group changes.
    view = finder.findRequiredView(source, R.id.ic_company_info, "field 'icCompanyInfo'");
    target.icCompanyInfo = view;
    view = finder.findRequiredView(source, R.id.ic_person_info, "field 'icPersonInfo'");
    target.icPersonInfo = view;
    view = finder.findRequiredView(source, R.id.ic_staff, "field 'icStaff'");
    target.icStaff = view;
    // The pull-to-refresh scroll view is cast to the library type so that the fragment can set its
    // mode and listener and call onRefreshComplete on it.
    view = finder.findRequiredView(source, R.id.srl_person_refresh, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = (PullToRefreshScrollView) finder.castView(view, R.id.srl_person_refresh, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.iv_company_name, "field 'ivCompanyName'");
    target.ivCompanyName = (TextView) finder.castView(view, R.id.iv_company_name, "field 'ivCompanyName'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = (ImageView) finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.rb_company, "field 'rbCompany'");
    target.rbCompany = (RadioButton) finder.castView(view, R.id.rb_company, "field 'rbCompany'");
    view = finder.findRequiredView(source, R.id.rb_person, "field 'rbPerson'");
    target.rbPerson = (RadioButton) finder.castView(view, R.id.rb_person, "field 'rbPerson'");
    view = finder.findRequiredView(source, R.id.rg_info, "field 'rgInfo'");
    target.rgInfo = (RadioGroup) finder.castView(view, R.id.rg_info, "field 'rgInfo'");
    view = finder.findRequiredView(source, R.id.et_legal_person, "field 'etLegalPerson'");
    target.etLegalPerson = (TextView) finder.castView(view, R.id.et_legal_person, "field 'etLegalPerson'");
    view = finder.findRequiredView(source, R.id.et_register_fund, "field 'etRegisterFund'");
    target.etRegisterFund = (TextView) finder.castView(view, R.id.et_register_fund, "field 'etRegisterFund'");
    view = finder.findRequiredView(source, R.id.et_register_time, "field 'etRegisterTime'");
    target.etRegisterTime = (TextView) finder.castView(view, R.id.et_register_time, "field 'etRegisterTime'");
    view = finder.findRequiredView(source, R.id.et_business, "field 'etBusiness'");
    target.etBusiness = (TextView) finder.castView(view, R.id.et_business, "field 'etBusiness'");
    view = finder.findRequiredView(source, R.id.ll_webSite, "field 'webSite'");
    target.webSite = (LinearLayout) finder.castView(view, R.id.ll_webSite, "field 'webSite'");
    view = finder.findRequiredView(source, R.id.et_website, "field 'etWebsite'");
    target.etWebsite = (TextView) finder.castView(view, R.id.et_website, "field 'etWebsite'");
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tv_realname'");
    target.tv_realname = (TextView) finder.castView(view, R.id.tv_realname, "field 'tv_realname'");
    view = finder.findRequiredView(source, R.id.imageView8, "field 'imageView8'");
    target.imageView8 = (ImageView) finder.castView(view, R.id.imageView8, "field 'imageView8'");
    view = finder.findRequiredView(source, R.id.rb_staff_manage, "field 'rbStaffManage'");
    target.rbStaffManage = (RadioButton) finder.castView(view, R.id.rb_staff_manage, "field 'rbStaffManage'");
    view = finder.findRequiredView(source, R.id.slv_staff, "field 'slvStaff'");
    target.slvStaff = (SlideListView) finder.castView(view, R.id.slv_staff, "field 'slvStaff'");
  }

  /**
   * unbind only drops references and touches no view state. Every field bound above is cleared
   * here.
   */
  @Override
  public void unbind(T target) {
    // Once these are null, the fragment's network callbacks check tvNickname, ivLogo and
    // pullToRefreshScrollView for null before touching them, so a reply that arrives after the
    // view is destroyed skips those updates.
    target.p_avatar = null;
    target.btnRight = null;
    target.tvSingle = null;
    target.gvPapers = null;
    target.clvAvater = null;
    target.tvNickname = null;
    target.llSetNickname = null;
    target.tvLoginWay = null;
    target.tvPosition = null;
    target.btnRealnameMore = null;
    target.llSetPosition = null;
    target.tvBindPhone = null;
    target.llSetPhone = null;
    target.tvSign = null;
    target.llSetSign = null;
    target.llChangePwd = null;
    target.ll_person_avater = null;
    target.icCompanyInfo = null;
    target.icPersonInfo = null;
    target.icStaff = null;
    target.pullToRefreshScrollView = null;
    target.ivCompanyName = null;
    target.ivLogo = null;
    target.rbCompany = null;
    target.rbPerson = null;
    target.rgInfo = null;
    target.etLegalPerson = null;
    target.etRegisterFund = null;
    target.etRegisterTime = null;
    target.etBusiness = null;
    target.webSite = null;
    target.etWebsite = null;
    target.tv_realname = null;
    target.imageView8 = null;
    target.rbStaffManage = null;
    target.slvStaff = null;
  }
}
