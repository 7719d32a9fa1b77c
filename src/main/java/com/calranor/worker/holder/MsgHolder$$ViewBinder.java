/*
 * Binds MsgHolder's time and content text fields by id, and nulls them on unbind.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class MsgHolder$$ViewBinder<T extends MsgHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required; a missing tv_time or tv_content in the layout makes binding fail.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvContent = null;
  }
}
