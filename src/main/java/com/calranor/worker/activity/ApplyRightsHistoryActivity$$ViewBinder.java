/*
 * Connects ApplyRightsHistoryActivity's eight @Bind fields to views. bind looks each one up by id
 * in source and casts it to the field's type, and unbind sets the same eight fields back to null.
 * ButterKnife.bind(this) in the activity is what runs bind, so the fields hold views only after
 * that call.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;

public class ApplyRightsHistoryActivity$$ViewBinder<T extends com.calranor.worker.activity.ApplyRightsHistoryActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target,
            Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when source has no view
        // with that id, so every id here must exist in the bound layout. castView then casts the
        // view to the declared field type.
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.rb_left, "field 'rbLeft'");
        target.rbLeft = finder.castView(view, R.id.rb_left, "field 'rbLeft'");
        view = finder.findRequiredView(source, R.id.rb_right, "field 'rbRight'");
        target.rbRight = finder.castView(view, R.id.rb_right, "field 'rbRight'");
        view = finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
        target.rgGroup = finder.castView(view, R.id.rg_group, "field 'rgGroup'");
        view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
        target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.plv_project_list, "field 'plvProjectList'");
        target.plvProjectList = finder
                .castView(view, R.id.plv_project_list, "field 'plvProjectList'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
        target.fl_content = finder.castView(view, R.id.fl_content, "field 'fl_content'");
    }

    /**
     * Drops every view reference so the activity stops holding the views once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.btnRight = null;
        target.rbLeft = null;
        target.rbRight = null;
        target.rgGroup = null;
        target.tvSingle = null;
        target.btnBack = null;
        target.plvProjectList = null;
        target.fl_content = null;
    }
}
