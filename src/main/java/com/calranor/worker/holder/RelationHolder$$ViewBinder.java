/*
 * Connects a RelationHolder to its layout. bind finds the name and ID-number views by resource id
 * in source, casts them and assigns them to the holder; unbind clears both fields.
 */
package com.calranor.worker.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class RelationHolder$$ViewBinder<T extends RelationHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_id_num, "field 'tvIdNum'");
        target.tvIdNum = finder.castView(view, R.id.tv_id_num, "field 'tvIdNum'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvIdNum = null;
    }
}
