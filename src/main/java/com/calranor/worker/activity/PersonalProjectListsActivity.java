/*
 * Shows the user's projects in a sliding list loaded from "/project/myProject.json". The list is
 * used either for browsing or, when the isForResult extra is set, for picking one project and
 * returning its id and name to the caller. initView sets up the layout, bound views, event-bus
 * registration and adapter, then loads data only if a real name is stored in shared preferences.
 * setListener wires the clicks. Project events on the bus either remove a project from the list or
 * trigger a reload.
 */
package com.calranor.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.calranor.worker.R;
import com.calranor.worker.adapter.ProjectListsAdapter2;
import com.calranor.worker.entity.ProjectListsInfo;
import com.calranor.worker.eventbus.ProjectEvent;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.roamer.slidelistview.SlideListView;

import java.util.ArrayList;
import java.util.List;

public class PersonalProjectListsActivity extends BaseActivity implements View.OnClickListener {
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
    /**
     * Handed to the adapter at creation; the load callbacks replace this reference with the list
     * from the response, and item clicks index into whatever it currently holds.
     */
    private List<ProjectListsInfo.ProjectListEntity> projectList;
    @Bind(R.id.slv_project_list)
    SlideListView slvProjectList;
    private ProjectListsAdapter2 projectListsAdapter;
    @Bind(R.id.rl_no_data)
    RelativeLayout no_data_view;
    /**
     * Read from the launching intent in initView; when true, the add button is hidden and tapping
     * a row returns that project instead of opening a detail page.
     */
    private boolean isForResult = false;
    /**
     * Set only in loadData's success callback; onResume repeats the real-name reminder only once
     * this is true.
     */
    private boolean isOnResume = false;
    @Bind(R.id.fl_content)
    FrameLayout fl_content;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_project_lists);
        ButterKnife.bind(this);
        // Balanced by the unregister in onDestroy; ProjectEvent deliveries reach onEventMainThread
        // only while registered.
        EventBus.getDefault().register(this);
        CommonTools.setPressStyle(btnBack);
        isForResult = getIntent().getBooleanExtra("isForResult", false);
        if (isForResult) {
            btnRight.setVisibility(View.GONE);
        } else {
            btnRight.setVisibility(View.VISIBLE);
        }
        projectList = new ArrayList<>();
        // 设置滑动模式
        slvProjectList.setSlideMode(SlideListView.SlideMode.RIGHT);
        // The adapter starts with the empty list created just above; rows arrive later through
        // addData in the load callbacks.
        projectListsAdapter = new ProjectListsAdapter2(PersonalProjectListsActivity.this, projectList);
        slvProjectList.setAdapter(projectListsAdapter);
        // Without a stored real name no request is made, so the list stays empty and a short toast
        // explains why; the add button applies the same check in onClick.
        if (TextUtils.isEmpty(ShareUtils.getParam(context, "user_realname", "").toString())) {
            ToastUtils.toastShort(context, "您还没有实名认证");
        } else
            loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before any successful load this does nothing; after one, coming back to this screen
        // while the real name is still missing shows the reminder again.
        if (isOnResume) {
            if (TextUtils.isEmpty(ShareUtils.getParam(context, "user_realname", "").toString())) {
                ToastUtils.toastShort(context, "您还没有实名认证");
            }
        }
    }

    @Override
    public void setListener() {
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("我的项目");
        btnBack.setOnClickListener(this);
        btnRight.setText("");
        btnRight.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(context, R.mipmap.add_header), null);
        btnRight.setOnClickListener(this);
        slvProjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In pick mode the launching intent is reused as the result: the tapped row's
                // proId and proName are attached, result code 3 is set, and the activity closes.
                if (isForResult) {
                    Intent data = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putString("proId",projectList.get(position).getId());
                    bundle.putString("proName",projectList.get(position).getName());
                    data.putExtras(bundle);
                    setResult(3, data);
                    finish();
                } else {
                    // A staff status of "3" or "4" opens the project detail with the current
                    // user's id; any other status opens the own-project detail with the project id
                    // and staff id, so a row with status "2" goes to ProjectMyDetailActivity.
                    if (projectList.get(position).getStaffStatus().equals("4") || projectList.get(position).getStaffStatus().equals("3")) {
                        ProjectUserDetailActivity.actionStart(context, projectList.get(position).getId(), ShareUtils.getUserId(PersonalProjectListsActivity.this.context), "项目详情");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("projectId", projectList.get(position).getId());
                        bundle.putString("staffId", projectList.get(position).getStaffId());
                        PersonalProjectListsActivity.this.OpenActivity(ProjectMyDetailActivity.class, bundle);
                    }
                }
            }
        });
        setProgress(fl_content);
    }

    /**
     * @Description 获取数据
     */
    private void loadData() {
        startProgress();
        // The request body is an empty string and the call goes through needloginPost with this
        // activity's context.
        HttpHelper.needloginPost("/project/myProject.json", context, "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // The response data is turned back into a JSON string and parsed into
                // ProjectListsInfo; when parsing yields null, projectList keeps its previous
                // reference.
                ProjectListsInfo prjectsInfo = FastJsonUtil.getObject(data.toJSONString(), ProjectListsInfo.class);
                if (prjectsInfo != null) {
                    projectList = prjectsInfo.getMyProjectList();
                }
                // The empty-state view and a long toast appear both when parsing fails and when
                // the list is empty; otherwise the rows go to the adapter and the empty view is
                // hidden.
                if (prjectsInfo != null && projectList.size() > 0) {
                    projectListsAdapter.addData(projectList);
                    no_data_view.setVisibility(View.GONE);
                } else {
                    no_data_view.setVisibility(View.VISIBLE);
                    ToastUtils.toastLong(PersonalProjectListsActivity.this, "您还没有项目");
                }
                endProgress();
                // Because this is set only on success, a failed request never turns on the
                // resume-time reminder.
                isOnResume = true;
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                LogUtil.e(TAG, msg);
                // The null check lets this callback run even when the view field is no longer
                // bound.
                if (no_data_view != null) {
                    no_data_view.setVisibility(View.VISIBLE);
                }
                ToastUtils.toastLong(PersonalProjectListsActivity.this, msg);
                endProgress();
            }
        });
    }


    /**
     * @Description 获取数据
     */
    private void loadDataRefresh() {
        // Same request and parsing as loadData, with three differences: an empty result shows only
        // the empty view with no toast, a failure is only logged, and isOnResume is left
        // unchanged.
        startProgress();
        HttpHelper.needloginPost("/project/myProject.json", context, "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ProjectListsInfo prjectsInfo = FastJsonUtil.getObject(data.toJSONString(), ProjectListsInfo.class);
                if (prjectsInfo != null) {
                    projectList = prjectsInfo.getMyProjectList();
                }
                if (prjectsInfo != null && projectList.size() > 0) {
                    projectListsAdapter.addData(projectList);
                    no_data_view.setVisibility(View.GONE);
                } else {
                    no_data_view.setVisibility(View.VISIBLE);
                }
                endProgress();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                LogUtil.e(TAG, msg);
                endProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void onEventMainThread(ProjectEvent projectEvent) {
        switch (projectEvent.getMode()) {
            // Mode 1 removes rows whose id equals the event's project id and refreshes the adapter
            // after each removal.
            case 1://删除
                for (int i = 0; i < projectList.size(); i++) {
                    if (projectList.get(i).getId().equals(projectEvent.getProjectId())) {
                        projectList.remove(i);
                        projectListsAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Mode 2 fetches the list again after a project is added; any other mode is ignored.
            case 2://新增后刷新
                startProgress();
                loadDataRefresh();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                // Adding a project is refused with the same real-name toast used in initView;
                // ProjectListsActivity opens only when a real name is stored.
                if (TextUtils.isEmpty(ShareUtils.getParam(context, "user_realname", "").toString())) {
                    ToastUtils.toastShort(context, "您还没有实名认证");
                } else
                    OpenActivity(ProjectListsActivity.class);
                break;
        }
    }
}
