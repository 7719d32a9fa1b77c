/*
 * Connects a SalaryBankcardHolder to its card layout. bind finds the logo, bank-name, card-type
 * and card-number views by resource id in source, casts each to the field's type and assigns it;
 * unbind clears all four.
 */
package com.calranor.worker.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class SalaryBankcardHolder$$ViewBinder<T extends SalaryBankcardHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field description when the layout has no view with
        // this id.
        view = finder.findRequiredView(source, R.id.iv_avater, "field 'ivAvater'");
        target.ivAvater = finder.castView(view, R.id.iv_avater, "field 'ivAvater'");
        view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
        target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
        view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType'");
        target.tvCardType = finder.castView(view, R.id.tv_card_type, "field 'tvCardType'");
        view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
        target.tvCardNum = finder.castView(view, R.id.tv_card_num, "field 'tvCardNum'");
    }

    @Override
    public void unbind(T target) {
        target.ivAvater = null;
        target.tvCardName = null;
        target.tvCardType = null;
        target.tvCardNum = null;
    }
}
