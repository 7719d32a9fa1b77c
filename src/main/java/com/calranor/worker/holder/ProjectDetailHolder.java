/*
 * Shows one project row with its logo, name, start date and duration in months. On tap it either
 * hands the project back to the calling activity or opens the project's detail screen. initView
 * must run first: it inflates the layout, binds the four view fields that refreshView writes, and
 * makes the holder the row's click listener. The constructor's flag picks the click path, and
 * mData supplies the id and name that both paths send.
 */
package com.calranor.worker.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.activity.BaseActivity;
import com.calranor.worker.activity.ProjectMyDetailActivity;
import com.calranor.worker.entity.ProjectDetailListsInfo;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 项目的界面Holder
 */
public class ProjectDetailHolder extends BaseHolder<ProjectDetailListsInfo.ProjectListEntity> implements View.OnClickListener {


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
     * Fixed at construction. True means a tap ends the host activity with a result instead of
     * opening another screen.
     */
    private boolean isForResult = false;
    private final Activity mContext;

    public ProjectDetailHolder(Activity context, boolean isForResult ) {
        mContext = context;
        this.isForResult = isForResult;
    }


    @Override
    public void refreshView() {
        // 设置数据内容
        ImageLoader.getInstance().displayImage(
                ImageURLUtil.getRealURLPath(mData.getLogo()), ivHeader, ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.ic_launcher));
        tvTitle.setText(mData.getName());// 项目
        // The start time arrives as a string and is parsed to a long before formatting, so a
        // non-numeric value throws NumberFormatException here.
        tvStartTime.setText("起始：" + DateUtil.toYDMSimple(Long.valueOf(mData.getStartTime())));// 起始时间
        tvTotalTime.setText("工期：" + mData.getTimeLimit() + "个月");// 总工期
    }


    @Override
    public View initView() {
        // 1.加载item的View
        rootView = inflate(R.layout.item_single_project_no_add);
        // 2.引入ButterKnife
        ButterKnife.bind(this, rootView);
        // 3.设置点击监听
        rootView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {

        if (isForResult) {
            //需要返回
            Intent it = mContext.getIntent();
            Bundle bd = new Bundle();
            bd.putString("proId", mData.getId());// id
            bd.putString("proName",mData.getName());//name
            it.putExtras(bd);
            mContext.setResult(3, it);
            mContext.finish();
        } else {
            //不需要返回值返回

            Bundle bundle = new Bundle();
            bundle.putString("projectId", mData.getId());
            ((BaseActivity) mContext).OpenActivity(ProjectMyDetailActivity.class, bundle);
        }

    }
}
