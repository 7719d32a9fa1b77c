/*
 * Connects a ProjectHolder to its row layout. bind finds each of the five views by resource id in
 * source, casts it to the field's type and assigns it to the holder, including the status button
 * tv_add_project. unbind clears all five.
 */
package com.calranor.worker.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class ProjectHolder$$ViewBinder<T extends ProjectHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_total_time, "field 'tvTotalTime'");
        target.tvTotalTime = finder.castView(view, R.id.tv_total_time, "field 'tvTotalTime'");
        // tvAddProject must be bound here, because ProjectHolder.initView attaches a click
        // listener to it right after binding.
        view = finder.findRequiredView(source, R.id.tv_add_project, "field 'tvAddProject'");
        target.tvAddProject = finder.castView(view, R.id.tv_add_project, "field 'tvAddProject'");
    }

    @Override
    public void unbind(T target) {
        target.ivHeader = null;
        target.tvTitle = null;
        target.tvStartTime = null;
        target.tvTotalTime = null;
        target.tvAddProject = null;
    }
}
