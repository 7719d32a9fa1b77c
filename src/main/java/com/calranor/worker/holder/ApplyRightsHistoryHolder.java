/*
 * Shows one apply-rights history entry as a row with logo, name, start date and duration, and
 * opens its detail screen when the row is tapped. The row is inflated and bound in initView, which
 * BaseHolder's constructor calls before mContext is assigned, so initView must not touch mContext.
 * setData stores the entry and calls refreshView, and the click handler later reads the same mData
 * for its ids.
 */
package com.calranor.worker.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.activity.ApplyRightDetailActivity;
import com.calranor.worker.activity.BaseActivity;
import com.calranor.worker.entity.ApplyRightsHistory;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ApplyRightsHistoryHolder extends BaseHolder<ApplyRightsHistory.ListEntity> implements View.OnClickListener {

    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_total_time)
    TextView tvTotalTime;
    private View rootView;


    /**
     * Kept for the click handler; it is assigned only after initView has already run inside the
     * super constructor.
     */
    private final Context mContext;

    public ApplyRightsHistoryHolder(Context context) {
        mContext = context;
    }

    @Override
    public void refreshView() {
        // The logo path is resolved through ImageURLUtil before loading, with the launcher icon as
        // the configured placeholder.
        ImageLoader.getInstance().displayImage(ImageURLUtil.getRealURLPath(mData.getLogo()), ivHeader, ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.ic_launcher));
        tvTitle.setText(mData.getName());
        // The start time is parsed with Long.valueOf, so a null or non-numeric string throws
        // before this text is set; the number is formatted by DateUtil.toYDMSimple.
        tvStartTime.setText("起始：" + DateUtil.toYDMSimple(Long.valueOf(mData.getStartTime())));
        // Duration is shown in months: a time limit of 6 gives 工期：6个月.
        tvTotalTime.setText("工期：" + mData.getTimeLimit() + "个月");
    }

    @Override
    public View initView() {
        rootView = inflate(R.layout.item_single_project_no_add);
        ButterKnife.bind(this, rootView);
        // The whole row receives the click, not a child view.
        rootView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Passes the project and apply ids under the keys projectId and applyId; the context is
        // cast to BaseActivity, so a holder built with any other Context throws ClassCastException
        // when tapped.
        Bundle bundle = new Bundle();
        bundle.putString("projectId", mData.getProjectId());
        bundle.putString("applyId", mData.getId());
        ((BaseActivity) mContext).OpenActivity(ApplyRightDetailActivity.class, bundle);
    }
}
