/*
 * Shows one project row without a status button: logo, name, duration in months and start date.
 * refreshView fills these from mData once initView has inflated the layout and bound the four
 * fields. Depending on the constructor's flag, a tap either returns the project's id and name to
 * the host activity and finishes it, or opens ProjectMyDetailActivity for that project.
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
import com.calranor.worker.entity.ProjectListsInfo;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 项目的界面Holder
 */
public class ProjectNoAddHolder extends BaseHolder<ProjectListsInfo.ProjectListEntity> implements View.OnClickListener {


    @Bind(R.id.iv_header)
    ImageView ivHeader;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_start_time)
    TextView tvStartTime;

    @Bind(R.id.tv_total_time)
    TextView tvTotalTime;

    private View rootView;
    private boolean isForResult = false;
    /**
     * Held as an Activity because the result path calls getIntent, setResult and finish on it. The
     * other path also casts it to BaseActivity.
     */
    private final Activity mContext;

    public ProjectNoAddHolder(Activity context, boolean isForResult ) {
        mContext = context;
        this.isForResult = isForResult;
    }


    @Override
    public void refreshView() {
        // 设置数据内容
        ImageLoader.getInstance().displayImage(
                ImageURLUtil.getRealURLPath(mData.getLogo()), ivHeader, ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.ic_launcher));
        tvTitle.setText(mData.getName());// 项目
        tvTotalTime.setText("工期：" + mData.getTimeLimit() + "个月");// 总工期
        // Long.valueOf throws NumberFormatException if the start time string is not a whole
        // number.
        tvStartTime.setText("起始：" + DateUtil.toYDMSimple(Long.valueOf(mData.getStartTime())));// 用工开始时间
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
            bd.putString("proName", mData.getName());//name
            it.putExtras(bd);
            mContext.setResult(3, it);
            mContext.finish();
        } else {

            Bundle bundle = new Bundle();
            bundle.putString("projectId", mData.getId());
            ((BaseActivity) mContext).OpenActivity(ProjectMyDetailActivity.class, bundle);
        }

    }
}
