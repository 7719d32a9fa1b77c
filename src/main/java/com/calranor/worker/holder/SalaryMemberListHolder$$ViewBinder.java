/*
 * Connects the five view fields of SalaryMemberListHolder to the views in a bound layout, and
 * clears them again. bind looks up each id in source through the Finder, which requires the view
 * to exist, then casts it to the field's type and stores it on the target. unbind sets every field
 * back to null so the holder stops referencing those views.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class SalaryMemberListHolder$$ViewBinder<T extends SalaryMemberListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text passed with each id names the field, so a missing view or a wrong view type is
        // reported against that field.
        view = finder.findRequiredView(source, R.id.iv_avater, "field 'ivAvater'");
        target.ivAvater = finder.castView(view, R.id.iv_avater, "field 'ivAvater'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
        view = finder.findRequiredView(source, R.id.tv_settle, "field 'tvSettle'");
        target.tvSettle = finder.castView(view, R.id.tv_settle, "field 'tvSettle'");
    }

    @Override
    public void unbind(T target) {
        target.ivAvater = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvTag = null;
        target.tvSettle = null;
    }
}
