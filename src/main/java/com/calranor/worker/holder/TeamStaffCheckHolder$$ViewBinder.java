/*
 * Wires the seven views of a staff review row into a TeamStaffCheckHolder and clears them again.
 * bind finds each view by resource id in the source, casts it to the field's type and assigns it,
 * including the pass and refuse views that the holder later gives click listeners. unbind nulls
 * all seven fields, so the holder drops its references to the row.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class TeamStaffCheckHolder$$ViewBinder<T extends TeamStaffCheckHolder> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so the row layout must contain all seven ids, including
        // tv_age, even though the holder only ever clears that text.
        view = finder.findRequiredView(source, R.id.iv_avater, "field 'ivAvater'");
        target.ivAvater = finder.castView(view, R.id.iv_avater, "field 'ivAvater'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
        target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
        target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
        view = finder.findRequiredView(source, R.id.tv_pass, "field 'tvPass'");
        target.tvPass = finder.castView(view, R.id.tv_pass, "field 'tvPass'");
        view = finder.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse'");
        target.tvRefuse = finder.castView(view, R.id.tv_refuse, "field 'tvRefuse'");
    }

    @Override public void unbind(T target) {
        target.ivAvater = null;
        target.tvName = null;
        target.tvAge = null;
        target.tvCategory = null;
        target.tvArea = null;
        target.tvPass = null;
        target.tvRefuse = null;
    }
}
