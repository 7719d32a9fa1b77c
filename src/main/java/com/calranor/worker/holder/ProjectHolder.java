/*
 * Shows one project row in a browse list, with a status button whose text, colour and click target
 * depend on the project's status code. initView inflates the layout, binds the five view fields,
 * and registers the holder as click listener on both the row and the button. refreshView then
 * fills the fields from mData, so it needs initView to have run first. onClick builds a bundle
 * with the project id and picks the screen to open from which view was tapped and, for the button,
 * from the status.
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
import com.calranor.worker.activity.BaseActivity;
import com.calranor.worker.activity.ProjectDetailActivity;
import com.calranor.worker.activity.ProjectMyDetailActivity;
import com.calranor.worker.entity.ProjectListsInfo;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 项目的界面Holder
 */
public class ProjectHolder extends BaseHolder<ProjectListsInfo.ProjectListEntity> implements View.OnClickListener {


    @Bind(R.id.iv_header)
    ImageView ivHeader;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_start_time)
    TextView tvStartTime;

    @Bind(R.id.tv_total_time)
    TextView tvTotalTime;

    @Bind(R.id.tv_add_project)
    TextView tvAddProject;

    private View rootView;
    /**
     * Stored as a plain Context, but onClick casts it to BaseActivity, so callers must pass a
     * BaseActivity.
     */
    private final Context mContext;

    public ProjectHolder(Context context) {
        mContext = context;
    }


    @Override
    public void refreshView() {
        // 设置数据内容
        ImageLoader.getInstance().displayImage(
                ImageURLUtil.getRealURLPath(mData.getLogo()), ivHeader, ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.ic_launcher));
        tvTitle.setText(mData.getName());// 项目
        tvStartTime.setText("起始：" + DateUtil.toYDMSimple(Long.valueOf(mData.getStartTime())));// 起始时间
        tvTotalTime.setText("工期：" + mData.getTimeLimit() + "个月");// 总工期

        // 项目状态
        switch (Integer.parseInt(mData.getStatus())) {
            case 0:
                tvAddProject.setBackgroundResource(R.drawable.radius_yellow);
                tvAddProject.setText("添加");
                break;
            case 2:
                tvAddProject.setText("审核中");
                tvAddProject.setBackgroundResource(R.drawable.radius_yellow);
                break;
            case 3:
                tvAddProject.setText("已拒绝");
                tvAddProject.setBackgroundResource(R.drawable.radius_yellow);
                break;
            default:
                tvAddProject.setText("已添加");
                tvAddProject.setBackgroundResource(R.drawable.radius_gray);
                break;
        }
    }

    @Override
    public View initView() {
        // 1.加载item的View
        rootView = inflate(R.layout.item_single_project);
        // 2.引入ButterKnife
        ButterKnife.bind(this, rootView);
        // 3.设置点击监听
        rootView.setOnClickListener(this);
        tvAddProject.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        bundle.putString("projectId", mData.getId());

        switch (v.getId()) {
            case R.id.tv_add_project:

                // Status 0, 2 and 3 open ProjectDetailActivity, matching the yellow states in
                // refreshView. Any other code opens ProjectMyDetailActivity; for example, status 1
                // goes there.
                switch (Integer.parseInt(mData.getStatus())) {
                    case 0:// 未添加
                        // 跳转到详情界面，进行添加
                        ((BaseActivity) mContext).OpenActivity(ProjectDetailActivity.class, bundle);
                        break;
                    case 2:// 审核中
                        ((BaseActivity) mContext).OpenActivity(ProjectDetailActivity.class, bundle);
                        break;
                    case 3://被拒绝//跳转到详情界面，可以再次提交

                        ((BaseActivity) mContext).OpenActivity(ProjectDetailActivity.class, bundle);
                        break;
                    default:

                        ((BaseActivity) mContext).OpenActivity(ProjectMyDetailActivity.class, bundle);
                        break;
                }
                break;
            default:
                ((BaseActivity) mContext).OpenActivity(ProjectDetailActivity.class, bundle);
                break;
        }
    }
}
