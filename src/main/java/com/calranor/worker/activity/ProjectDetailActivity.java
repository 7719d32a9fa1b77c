/*
 * Shows one project's details, fetched by id from the project details endpoint, with a status
 * button that can lead to adding the project. initView reads the id from the launching intent and
 * registers for events; onResume and a mode-2 ProjectEvent both call loadData, whose success
 * callback stores the parsed entity in detailInfo and fills the views through setProjectInfo. The
 * button's label comes from the project status and the user_own_project flag that
 * ProjectListsActivity writes to shared preferences, and onClick opens ProjectAddDetailActivity
 * only while that label reads 添加.
 */
package com.calranor.worker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.calranor.worker.R;
import com.calranor.worker.entity.ProjectDetailInfo;
import com.calranor.worker.eventbus.ProjectEvent;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProjectDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.rb_left)
    RadioButton rbLeft;
    @Bind(R.id.rb_right)
    RadioButton rbRight;
    @Bind(R.id.rg_group)
    RadioGroup rgGroup;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_total_time)
    TextView tvTotalTime;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_a_party)
    TextView tvAParty;
    @Bind(R.id.tv_builder)
    TextView tvBuilder;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.tv_cost)
    TextView tvCost;
    @Bind(R.id.tv_add_project)
    TextView tvAddProject;
    private String projectId;
    private ProjectDetailInfo.ProjectEntity detailInfo;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind so the binder finds the views. The intent
        // must carry a String extra named projectId, and with no extras at all getExtras returns
        // null and this throws. The register call here is paired with unregister in onDestroy.
        this.setContentView(R.layout.activity_project_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        projectId = (String) getIntent().getExtras().get("projectId");
        CommonTools.setPressStyle(btnBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume, not only the first, so the status is fetched again whenever the
        // screen comes back to the front.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setListener() {
        btnRight.setOnClickListener(this);
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("项目详情");
        btnBack.setOnClickListener(this);
        tvAddProject.setOnClickListener(this);
    }


    /**
     * 加载项目详情数据
     */
    private void loadData() {
        // The request body holds only projectId; each success overwrites detailInfo, so onClick
        // sees the last loaded entity, and detailInfo stays null until the first success.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("projectId", projectId);
        HttpHelper.needloginPost("/project/projectParticulars.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                detailInfo = FastJsonUtil.getObject(data.toJSONString(), ProjectDetailInfo.ProjectEntity.class);
                setProjectInfo(detailInfo);
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // A not-logged-in reply opens LoginActivity; every failure, that one included,
                // also shows the server message.
                if (code == HttpHelper.STATUS_NOT_LOGIN) {
                    OpenActivity(LoginActivity.class);
                }
                ToastUtils.toastShort(context, msg);
            }
        });
    }

    private void setProjectInfo(ProjectDetailInfo.ProjectEntity detailInfo) {
        ImageLoader.getInstance().displayImage(ImageURLUtil.getRealURLPath(detailInfo.getLogo()), ivHeader, ImageLoaderConfigUtil.getIndexActivityHeaderConfig
                (R.mipmap.ic_launcher));
        tvTitle.setText(detailInfo.getName());
        // startTime must hold a decimal long, since Long.valueOf throws otherwise and the views
        // below are then left unfilled; status below must likewise parse as an int.
        tvStartTime.setText("起始：" + DateUtil.toYDMSimple(Long.valueOf(detailInfo.getStartTime())));
        tvTotalTime.setText("工期：" + detailInfo.getTimeLimit() + "个月");
        tvAddress.setText(detailInfo.getProjectAddres());
        tvAParty.setText(detailInfo.getPartyA());
        tvBuilder.setText(detailInfo.getInvestor());
        tvProgress.setText(detailInfo.getProjectSchedule());
        tvCost.setText(detailInfo.getProjectCost() + "万元");
        // The flag is kept as a string: -1 means ProjectListsActivity has not stored it yet, 0
        // that its last list reply had status 1, and 1 any other status.
        int hasProject = Integer.parseInt(ShareUtils.getParam(context, "user_own_project", "-1").toString());
        // Status 0 offers 添加 unless hasProject is 0, which hides the button; 2 and 3 show 审核中 and
        // 已拒绝 on yellow; every other value shows 已添加 on gray. For example status 0 with the flag
        // unset (-1) shows 添加, and status 1 shows 已添加.
        switch (Integer.parseInt(detailInfo.getStatus())) {
            case 0:
                if (hasProject == 0) {
                    tvAddProject.setVisibility(View.GONE);
                } else {
                    tvAddProject.setVisibility(View.VISIBLE);
                    tvAddProject.setBackgroundResource(R.drawable.radius_yellow);
                    tvAddProject.setText("添加");
                }
                break;
            case 2:
                tvAddProject.setVisibility(View.VISIBLE);
                tvAddProject.setText("审核中");
                tvAddProject.setBackgroundResource(R.drawable.radius_yellow);
                break;
            case 3:
                tvAddProject.setVisibility(View.VISIBLE);
                tvAddProject.setText("已拒绝");
                tvAddProject.setBackgroundResource(R.drawable.radius_yellow);
                break;
            default:
                tvAddProject.setVisibility(View.VISIBLE);
                tvAddProject.setText("已添加");
                tvAddProject.setBackgroundResource(R.drawable.radius_gray);
                break;
        }
    }

    /**
     * Only mode 2 triggers a reload; any other mode is ignored.
     */
    private void onEventMainThread(ProjectEvent projectEvent) {
        switch (projectEvent.getMode()) {
            case 2:
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_add_project:
                // The label is the state check: a tap does something only while the text reads 添加,
                // and the null check covers a tap before the first load has succeeded.
                if (tvAddProject.getText().toString().trim().equals("添加")) {
                    if (detailInfo != null) {
                        Intent intent = new Intent(this, ProjectAddDetailActivity.class);
                        intent.putExtra("projectId", detailInfo.getId());
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }
}
