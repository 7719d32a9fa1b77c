/*
 * Connects the single btnRight field of a ProtectRightsFragment to the required R.id.btn_right
 * Button in the source view, and sets it to null on unbind.
 */
package com.calranor.worker.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class ProtectRightsFragment$$ViewBinder<T extends ProtectRightsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (Button) finder.castView(view, R.id.btn_right, "field 'btnRight'");
  }

  @Override public void unbind(T target) {
    target.btnRight = null;
  }
}
