/*
 * Looks up nineteen views in the salary fragment's layout by resource id and stores each one in
 * the matching field of the fragment. On unbind it sets those same fields back to null. bind must
 * run after the layout exists and before any code reads the fields. unbind leaves the fragment
 * holding no views once its view is torn down. Each lookup passes a description of its field,
 * which ButterKnife uses in its error message if the view is missing or has the wrong type.
 */
package com.calranor.worker.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calranor.worker.R;

/**
 * The bound T lets this binder serve SalaryFragment or any subclass of it, writing the fragment's
 * package-visible fields directly.
 */
public class SalaryFragment$$ViewBinder<T extends com.calranor.worker.fragment.SalaryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root handed to ButterKnife.bind(this, rootView). The finder resolves
   * every id within it, and the single local view is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id listed here must exist in the
    // inflated layout. castView then converts the found view to the field's declared type, a
    // Button in this case.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.rb_yesterday, "field 'rbYesterday'");
    target.rbYesterday = finder.castView(view, R.id.rb_yesterday, "field 'rbYesterday'");
    view = finder.findRequiredView(source, R.id.rb_before_yesterday, "field 'rbBeforeYesterday'");
    target.rbBeforeYesterday = finder.castView(view, R.id.rb_before_yesterday, "field 'rbBeforeYesterday'");
    view = finder.findRequiredView(source, R.id.rg_title, "field 'rgTitle'");
    target.rgTitle = finder.castView(view, R.id.rg_title, "field 'rgTitle'");
    view = finder.findRequiredView(source, R.id.tv_day_income, "field 'tvDayIncome'");
    target.tvDayIncome = finder.castView(view, R.id.tv_day_income, "field 'tvDayIncome'");
    view = finder.findRequiredView(source, R.id.tv_income_way, "field 'tvIncomeWay'");
    target.tvIncomeWay = finder.castView(view, R.id.tv_income_way, "field 'tvIncomeWay'");
    view = finder.findRequiredView(source, R.id.ll_wallet_detail, "field 'llWalletDetail'");
    target.llWalletDetail = finder.castView(view, R.id.ll_wallet_detail, "field 'llWalletDetail'");
    view = finder.findRequiredView(source, R.id.ll_month_income, "field 'llMonthIncome'");
    target.llMonthIncome = finder.castView(view, R.id.ll_month_income, "field 'llMonthIncome'");
    view = finder.findRequiredView(source, R.id.tv_history_income, "field 'tvHistoryIncome'");
    target.tvHistoryIncome = finder.castView(view, R.id.tv_history_income, "field 'tvHistoryIncome'");
    view = finder.findRequiredView(source, R.id.ll_history_income, "field 'llHistoryIncome'");
    target.llHistoryIncome = finder.castView(view, R.id.ll_history_income, "field 'llHistoryIncome'");
    view = finder.findRequiredView(source, R.id.ll_salary_settle, "field 'llSalarySettle'");
    target.llSalarySettle = finder.castView(view, R.id.ll_salary_settle, "field 'llSalarySettle'");
    view = finder.findRequiredView(source, R.id.ll_wallet_count_info, "field 'llWalletCountInfo'");
    target.llWalletCountInfo = finder.castView(view, R.id.ll_wallet_count_info, "field 'llWalletCountInfo'");
    view = finder.findRequiredView(source, R.id.rb_left, "field 'rbLeft'");
    target.rbLeft = finder.castView(view, R.id.rb_left, "field 'rbLeft'");
    view = finder.findRequiredView(source, R.id.rb_right, "field 'rbRight'");
    target.rbRight = finder.castView(view, R.id.rb_right, "field 'rbRight'");
    view = finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
    target.rgGroup = finder.castView(view, R.id.rg_group, "field 'rgGroup'");
    view = finder.findRequiredView(source, R.id.tv_month_income, "field 'tvMonthIncome'");
    target.tvMonthIncome = finder.castView(view, R.id.tv_month_income, "field 'tvMonthIncome'");
    // The field name differs from the id here. The quoted string names the field, so an error
    // about srl_index_refresh will mention pullToRefreshScrollView.
    view = finder.findRequiredView(source, R.id.srl_index_refresh, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.srl_index_refresh, "field 'pullToRefreshScrollView'");
  }

  /**
   * Nulls every field that bind assigned. After this, callbacks in the fragment see null views,
   * which is why several of them check for null before touching a view.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvSingle = null;
    target.btnBack = null;
    target.rbYesterday = null;
    target.rbBeforeYesterday = null;
    target.rgTitle = null;
    target.tvDayIncome = null;
    target.tvIncomeWay = null;
    target.llWalletDetail = null;
    target.llMonthIncome = null;
    target.tvHistoryIncome = null;
    target.llHistoryIncome = null;
    target.llSalarySettle = null;
    target.llWalletCountInfo = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgGroup = null;
    target.tvMonthIncome = null;
    target.pullToRefreshScrollView = null;
  }
}
