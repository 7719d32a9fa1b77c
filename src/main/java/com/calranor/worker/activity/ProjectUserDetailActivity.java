/*
 * Shows one member's details within one project as a read-only page. initView reads projectId,
 * staffId and an optional title from the launching Intent, which one of the actionStart overloads
 * builds. It hides the scroll view, disables the form fields, and posts a detail request. On
 * success, setProjectInfo fills the project header and setStaffInfo fills the member fields, and
 * only then is the page made visible. Because the reply can arrive after onDestroy has unbound the
 * views, the success handler first checks that rootView is non-null.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.entity.ProjectDetailInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 项目成员详情页面
 */
public class ProjectUserDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Sent as "projectId" in the detail request; both actionStart overloads put it in the Intent.
     */
    private String projectId;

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
    @Bind(R.id.et_enter_time)
    TextView etEnterTime;
    @Bind(R.id.ll_enter_time)
    LinearLayout llEnterTime;
    @Bind(R.id.et_safehat_code)
    EditText etSafehatCode;
    @Bind(R.id.ll_safehat_code)
    LinearLayout llSafehatCode;
    @Bind(R.id.et_my_team)
    EditText etMyTeam;
    @Bind(R.id.et_good_at)
    EditText etGoodAt;
    @Bind(R.id.ll_good_at)
    LinearLayout llGoodAt;
    @Bind(R.id.et_work_time)
    EditText etWorkTime;
    @Bind(R.id.ll_work_time)
    LinearLayout llWorkTime;
    @Bind(R.id.tv_company)
    TextView tVCompany;
    @Bind(R.id.cb_01)
    TextView checkBox01;
    @Bind(R.id.cb_02)
    TextView checkBox02;
    @Bind(R.id.iv_check_status)
    ImageView ivCheckStatus;
    @Bind(R.id.ll_team)
    LinearLayout llTeam;
    @Bind(R.id.ll_company)
    LinearLayout llCompany;

    /**
     * Replaced on every successful reply and read only inside that reply's handler.
     */
    private ProjectDetailInfo detailInfo;//服务器返回的项目信息
    /**
     * Taken from the same reply as the project and staff parts.
     */
    private List<ProjectDetailInfo.CompanyListEntity> companyList;
    /**
     * Raw project start value copied in setProjectInfo, before it is formatted for display.
     */
    private long startTime;
    /**
     * The empty default is overwritten in initView by getStringExtra, which yields null when the
     * extra is absent; both actionStart overloads always put staffId.
     */
    private String staffId = "";
    /**
     * Set only by the four-argument actionStart; with the three-argument one it becomes null and
     * the header falls back to the default text.
     */
    private String title = "";
    @Bind(R.id.root_view)
    ScrollView rootView;


    @Override
    public void initView() {
        // The layout must be inflated before ButterKnife.bind, because every required lookup
        // searches the content view.
        setContentView(R.layout.activity_user_project_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        staffId = intent.getStringExtra("staffId");
        title = intent.getStringExtra("title");

        // The page stays hidden until a reply has been applied, so empty fields are never shown;
        // on failure or an unparsable reply it stays hidden and only a toast appears.
        rootView.setVisibility(View.GONE);
        setAllIsEdit(false);

        // isEmpty covers both the null title from the three-argument launch and an empty string,
        // either of which shows "成员详情".
        if (TextUtils.isEmpty(title)) {
            tvSingle.setText("成员详情");
        } else {
            tvSingle.setText(title);
        }

        CommonTools.setPressStyle(btnBack);
        // Keeps the keyboard closed on entry even though the page contains EditText fields.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        loadProjectData();
    }

    /**
     * @param isEdit 是否设置为能够编辑
     */
    private void setAllIsEdit(boolean isEdit) {
        // Only etSafehatCode, etGoodAt and etWorkTime follow isEdit; the other five controls below
        // are disabled or made unclickable whatever the argument, so passing true unlocks just
        // those three inputs.
        etSafehatCode.setEnabled(isEdit);
        etGoodAt.setEnabled(isEdit);
        etWorkTime.setEnabled(isEdit);
        llEnterTime.setClickable(false);
        checkBox01.setEnabled(false);
        etMyTeam.setEnabled(false);
        checkBox02.setEnabled(false);
        tVCompany.setEnabled(false);
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        tvSingle.setVisibility(View.VISIBLE);
        llEnterTime.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        tVCompany.setOnClickListener(this);
    }

    /**
     * Posts projectId and staffId (sent under the key "userId") as a JSON body; the result arrives
     * later through the callback, which fills the views.
     */
    private void loadProjectData() {
        JSONObject jsonObject = new JSONObject();
        //projectId,userId
        jsonObject.put("projectId", projectId);
        jsonObject.put("userId", staffId);
        HttpHelper.needloginPost("/project/projectDetial.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // The whole data object is re-serialized and parsed into ProjectDetailInfo; the
                // project and staff parts are read only when that parse gives a non-null result.
                detailInfo = FastJsonUtil.getObject(data.toJSONString(), ProjectDetailInfo.class);
                // rootView is null once onDestroy has unbound the views: the page is gone
                if (detailInfo != null && rootView != null) {
                    ProjectDetailInfo.ProjectEntity projectInfo = detailInfo.getProject();
                    ProjectDetailInfo.StaffEntity staffInfo = detailInfo.getStaff();
                    companyList = detailInfo.getCompanyList();
                    //主要项目信息
                    setProjectInfo(projectInfo);
                    //员工信息
                    setStaffInfo(staffInfo);
                    // Shown only after both setters have run, so the header and the member fields
                    // appear together.
                    rootView.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // The server's own message is shown, and the page stays hidden because rootView is
                // never made visible on this path.
                ToastUtils.toastShort(context, msg);
            }
        });
    }

    /**
     * 设置员工信息
     *
     * @param staffInfo
     */
    private void setStaffInfo(ProjectDetailInfo.StaffEntity staffInfo) {
        // The approach time is converted to a Long and formatted by DateUtil.toYDMSimple, the same
        // formatter used for the project start date.
        etEnterTime.setText(DateUtil.toYDMSimple(Long.valueOf(staffInfo.getApproachTime())));
        etGoodAt.setText(staffInfo.getCategory());
        etMyTeam.setText(staffInfo.getTeamName());
        // The company and team rows are hidden when their names are null or empty, yet setText
        // still runs on their fields; nothing here makes the rows visible again.
        if (TextUtils.isEmpty(staffInfo.getCompanyName())) {
            llCompany.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(staffInfo.getTeamName())) {
            llTeam.setVisibility(View.GONE);
        }
        tVCompany.setText(staffInfo.getCompanyName());
        etSafehatCode.setText(staffInfo.getHelmetsNumber());
        // Concatenating with an empty string turns the deal value into its string form, whatever
        // its type, before it is shown.
        etWorkTime.setText(staffInfo.getDeal() + "");
    }

    /**
     * 设置项目 信息
     *
     * @param projectInfo
     */
    private void setProjectInfo(ProjectDetailInfo.ProjectEntity projectInfo) {

        // The logo path is resolved by ImageURLUtil.getRealURLPath and loaded into ivHeader
        // asynchronously; the display config is built with the launcher icon resource.
        ImageLoader.getInstance().displayImage(ImageURLUtil.getRealURLPath(projectInfo.getLogo()), ivHeader, ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.ic_launcher));
        tvTitle.setText(projectInfo.getName());
        // For example, a start value that formats to a date string D shows as "起始：D".
        tvStartTime.setText("起始：" + DateUtil.toYDMSimple(Long.valueOf(projectInfo.getStartTime())));
        // For example, a time limit of 12 shows as "工期：12个月".
        tvTotalTime.setText("工期：" + projectInfo.getTimeLimit() + "个月");
        startTime = projectInfo.getStartTime();
    }

    /**
     * 启动activity 带参数跳转
     *
     * @param context
     * @param projectId
     */
    public static void actionStart(Context context, String projectId, String staffId) {
        // No title extra is put, so the header shows the default "成员详情".
        Intent intent = new Intent(context, ProjectUserDetailActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("staffId", staffId);
        context.startActivity(intent);

    }

    /**
     * 启动activity 带参数跳转
     *
     * @param context
     * @param projectId
     */
    public static void actionStart(Context context, String projectId, String staffId, String title) {
        // The title is shown in the header only when it is non-empty; otherwise the default text
        // is used, as with the three-argument launch.
        Intent intent = new Intent(context, ProjectUserDetailActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("staffId", staffId);
        intent.putExtra("title", title);
        context.startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        // Only btn_back has a case, and it finishes the page; clicks from the other registered
        // views reach the default branch.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind, every bound field is null; loadProjectData's success handler relies on
        // rootView being null here to skip a late reply.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding again after super.onCreate looks up the same ids in the current content view and
        // reassigns the same fields.
        ButterKnife.bind(this);
    }
}
