/*
 * Wires the seven views of a team member row into a TeamStaffHolder and clears them. bind resolves
 * each id in the source, casts the found view to the field's type and assigns it. unbind nulls the
 * same seven fields, so refreshView or onClick would then meet null views.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class TeamStaffHolder$$ViewBinder<T extends TeamStaffHolder> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avater, "field 'ivAvater'");
        target.ivAvater = finder.castView(view, R.id.iv_avater, "field 'ivAvater'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_isLeader, "field 'tvIsLeader'");
        target.tvIsLeader = finder.castView(view, R.id.tv_isLeader, "field 'tvIsLeader'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
        target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
        // The phone and message icons are required as well; the holder only hides them with GONE,
        // which keeps them in the layout, so the lookup still finds them.
        view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
        target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
        view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage'");
        target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    }

    @Override public void unbind(T target) {
        target.ivAvater = null;
        target.tvName = null;
        target.tvIsLeader = null;
        target.tvCategory = null;
        target.tvArea = null;
        target.ivPhone = null;
        target.ivMessage = null;
    }
}
