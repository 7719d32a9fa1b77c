/*
 * Connects the four view fields of LaborSalaryFragment to their views and clears them again. bind
 * looks up each id with findRequiredView, which requires the view to exist, then casts it to the
 * field's declared type; unbind sets the same four fields to null. LaborSalaryFragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.calranor.worker.fragment.superior;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;
import com.calranor.worker.widgets.CircleImageView;

public class LaborSalaryFragment$$ViewBinder<T extends com.calranor.worker.fragment.superior.LaborSalaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ci_p_avatar, "field 'p_avatar'");
    target.p_avatar = finder.castView(view, R.id.ci_p_avatar, "field 'p_avatar'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.lv_month_detail, "field 'lvMonthDetail'");
    target.lvMonthDetail = finder.castView(view, R.id.lv_month_detail, "field 'lvMonthDetail'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
  }

  /**
   * After this the fields no longer reference the destroyed view tree, and they stay null until
   * the next bind.
   */
  @Override public void unbind(T target) {
    target.p_avatar = null;
    target.tvSingle = null;
    target.lvMonthDetail = null;
    target.btnRight = null;
  }
}
