/*
 * Binds ProjectFragment's btnRight field to the btn_right view, failing with the quoted field name
 * if that view is missing; unbind sets the field back to null.
 */
package com.calranor.worker.fragment.superior;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class ProjectFragment$$ViewBinder<T extends ProjectFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
  }

  @Override public void unbind(T target) {
    target.btnRight = null;
  }
}
