/*
 * Connects a SalaryHistoryDetailHolder to its row layout. bind finds the avatar, payer-name, date,
 * amount and payment-method views by resource id in source, casts each to the field's type and
 * assigns it; unbind clears all five.
 */
package com.calranor.worker.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class SalaryHistoryDetailHolder$$ViewBinder<T extends SalaryHistoryDetailHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avater, "field 'ivAvater'");
        // castView casts to the field's declared type, here CircleImageView, so the layout's view
        // with this id must be of that type.
        target.ivAvater = finder.castView(view, R.id.iv_avater, "field 'ivAvater'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
        target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
        view = finder.findRequiredView(source, R.id.tv_receive_bank, "field 'tvReceiveBank'");
        target.tvReceiveBank = finder.castView(view, R.id.tv_receive_bank, "field 'tvReceiveBank'");
    }

    @Override
    public void unbind(T target) {
        target.ivAvater = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvIncome = null;
        target.tvReceiveBank = null;
    }
}
