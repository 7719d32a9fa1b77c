/*
 * Binds the three agreement-screen views onto UserAgreementActivity's fields by id. bind looks up
 * each required view, failing when it is absent, and casts it to the field's type; unbind sets the
 * same fields back to null so the target no longer holds the views.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class UserAgreementActivity$$ViewBinder<T extends UserAgreementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.tv_single, "field 'single'");
        target.single = finder.castView(view, R.id.tv_single, "field 'single'");
        // wb_agreement is cast to the field's declared type, TextView.
        view = finder.findRequiredView(source, R.id.wb_agreement, "field 'agreement'");
        target.agreement = finder.castView(view, R.id.wb_agreement, "field 'agreement'");
    }

    @Override
    public void unbind(T target) {
        target.btnBack = null;
        target.single = null;
        target.agreement = null;
    }
}
