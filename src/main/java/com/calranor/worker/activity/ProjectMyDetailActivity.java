/*
 * Shows one worker's record on one project and lets part of that record be edited and sent back.
 * initView reads projectId and staffId from the launching intent and starts an asynchronous load.
 * Its callback fills the header from the project entity and the form from the staff entity, and
 * works out the project's end time, which together with the start time bounds the entry-date
 * picker. The right-hand button switches between edit mode and submit, where the helmet number,
 * trade and years of work are checked and posted. Typing an 18-character team code starts a server
 * lookup, and a company is chosen through MyProjectDialog, which reports back through OnSelected.
 */
package com.calranor.worker.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.datetimepickerlibrary.fourmob.datetimepicker.date.DatePickerDialog;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.MyProjectDialog;
import com.calranor.worker.widgets.datetimepicker.YearMontyDayDialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.List;

public class ProjectMyDetailActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, MyProjectDialog.OnSelectedListener {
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

    /**
     * Built in initView with today's date; a date picked in it arrives in onDateSet.
     */
    private DatePickerDialog datePickerDialog;
    private Calendar calendar;

    public static final String DATEPICKER_TAG = "datepicker";
    private YearMontyDayDialogUtil dateTimePickDayDialogUtil;

    /**
     * Replaced in initView by the intent extra, which can be null if the extra is absent, and sent
     * unchanged by uploadData.
     */
    private String staffId = "";
    private ProjectDetailInfo detailInfo;
    private String projectId;
    /**
     * Company choices taken from the project detail response; while this is null or empty, tapping
     * the company row only shows a toast.
     */
    private List<ProjectDetailInfo.CompanyListEntity> companyList;

    /**
     * Trimmed text of the team field at its last change. teamId starts from the staff record and
     * is replaced by each successful team lookup, which also sets teamName.
     */
    private String currentTeamCode = "";
    private String teamId = "";
    private String teamName = "";

    /**
     * True only after the most recent team lookup succeeded; each failed lookup sets it back to
     * false.
     */
    private boolean isTeamTrue = false;
    private MyProjectDialog dialog;

    private String companyId;
    private String companyName;
    /**
     * startTime and endTime bound the entry-date choice. Both stay 0 until the project loads, so
     * until then any picked current time counts as after the project's end and is rejected.
     */
    private long startTime;
    private int tempMonth;
    private long endTime;

    @Override
    public void initView() {
        // setContentView has to come before ButterKnife.bind, because binding looks the ids up in
        // the inflated layout.
        setContentView(R.layout.activity_my_project_detail);
        ButterKnife.bind(this);
        setTheme(android.R.style.Theme_Holo_Light);
        btnRight.setVisibility(View.GONE);
        projectId = getIntent().getStringExtra("projectId");
        staffId = getIntent().getStringExtra("staffId");
        calendar = Calendar.getInstance();
        this.datePickerDialog = DatePickerDialog.newInstance(this, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH), false);
        CommonTools.setPressStyle(btnBack);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The request is asynchronous, so the fields show their layout defaults until its callback
        // runs.
        loadProjectData();

    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is zero-based, so month 0 is written as 1 before DateUtil reformats
        // the string.
        String date = year + "-" + (month + 1) + "-" + day;
        etEnterTime.setText(DateUtil.inYYYYMDoutYYYYMMDD(date));
    }

    /**
     * Only the helmet code, trade and work-time fields follow isEdit. The entry-date row, both
     * check labels, the team field and the company row are switched off on every call, whatever
     * the argument.
     */
    private void setAllIsEdit(boolean isEdit) {
        etSafehatCode.setEnabled(isEdit);
        etGoodAt.setEnabled(isEdit);
        etWorkTime.setEnabled(isEdit);
        // This overrides the clickable flag that setOnClickListener turns on, so the entry-date
        // row stays unclickable only because setListener attaches its listener first and calls
        // this afterwards.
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
        btnRight.setText("修改");
        setAllIsEdit(false);
        tvSingle.setText("项目详情");
        btnBack.setOnClickListener(this);
        tVCompany.setOnClickListener(this);

        // The watcher also fires for programmatic setText calls, such as setStaffInfo filling in
        // the team name or the lookup's success callback writing teamName. The server is queried
        // again only if that new text is exactly 18 characters long.
        etMyTeam.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                currentTeamCode = etMyTeam.getText().toString().trim();
                // verify the team once a full 18-character code has been entered
                if (currentTeamCode.length() == 18) {
                    loadVerifyTeam(currentTeamCode);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * With isEnableAll, both labels become active and neither the team field nor the company row
     * can be used. Otherwise isCheck1 decides which one is usable: true enables team entry, turns
     * off the company row and greys checkBox02 with the disabled colour, and false does the
     * reverse.
     */
    public void setCheckBox(boolean isCheck1, boolean isEnableAll) {
        if (isEnableAll) {
            etMyTeam.setEnabled(false);

            tVCompany.setEnabled(false);
            tVCompany.setClickable(false);

            checkBox01.setEnabled(true);
            checkBox01.setTextColor(getResources().getColor(R.color.black_text));
            checkBox02.setEnabled(true);
            checkBox02.setTextColor(getResources().getColor(R.color.black_text));
        } else {
            if (isCheck1) {
                etMyTeam.setEnabled(true);

                tVCompany.setEnabled(false);
                tVCompany.setClickable(false);

                checkBox01.setEnabled(true);
                checkBox01.setTextColor(getResources().getColor(R.color.black_text));
                checkBox02.setEnabled(false);
                checkBox02.setTextColor(getResources().getColor(R.color.done_text_color_disabled));
            } else {
                etMyTeam.setEnabled(false);

                tVCompany.setEnabled(true);
                tVCompany.setClickable(true);

                checkBox01.setEnabled(false);
                checkBox01.setTextColor(getResources().getColor(R.color.done_text_color_disabled));
                checkBox02.setEnabled(true);
                checkBox02.setTextColor(getResources().getColor(R.color.black_text));
            }
        }
    }

    /**
     * Posts the project id together with the typed code. On success the field is rewritten in
     * black with the team's name and teamId/teamName are replaced. On failure the text turns red,
     * the server message is toasted, and the earlier teamId is kept.
     */
    private void loadVerifyTeam(String currentTeamCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("projectId", projectId);
        jsonObject.put("code", currentTeamCode);

        HttpHelper.needloginPost("/team/search_team.json", context, jsonObject.toJSONString(), new HttpCallBack() {

            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                etMyTeam.setTextColor(Color.BLACK);
                teamId = data.getString("teamId");
                teamName = data.getString("teamName");
                etMyTeam.setText(teamName);
                isTeamTrue = true;
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                etMyTeam.setTextColor(Color.RED);
                ToastUtils.toastShort(context, msg);
                isTeamTrue = false;
            }
        });
    }

    /**
     * Requests the detail of projectId. If the data cannot be mapped to ProjectDetailInfo, the
     * screen stays unfilled; a request failure is only logged.
     */
    private void loadProjectData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("projectId", projectId);
        HttpHelper.needloginPost("/project/projectDetial.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                detailInfo = FastJsonUtil.getObject(data.toJSONString(), ProjectDetailInfo.class);
                if (detailInfo != null) {
                    ProjectDetailInfo.ProjectEntity projectInfo = detailInfo.getProject();
                    ProjectDetailInfo.StaffEntity staffInfo = detailInfo.getStaff();
                    // Replacing companyList here is what allows the company dialog to open.
                    companyList = detailInfo.getCompanyList();
                    setProjectInfo(projectInfo);
                    setStaffInfo(staffInfo);
                }


            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                LogUtil.e("wanghaoran", msg);
            }
        });
    }

    private void setStaffInfo(ProjectDetailInfo.StaffEntity staffInfo) {
        // getApproachTime is parsed with Long.valueOf and formatted as a date.
        etEnterTime.setText(DateUtil.toYDMSimple(Long.valueOf(staffInfo.getApproachTime())));
        etGoodAt.setText(staffInfo.getCategory());
        etMyTeam.setText(staffInfo.getTeamName());
        tVCompany.setText(staffInfo.getCompanyName());
        etSafehatCode.setText(staffInfo.getHelmetsNumber());
        // Concatenating with an empty string turns the deal value into text whatever its type, and
        // a null becomes the text null.
        etWorkTime.setText("" + staffInfo.getDeal());
        // Gives teamId a value before any team lookup runs.
        teamId = staffInfo.getTeamId();
        // The edit button appears only for status "1" or "0"; for any other status it stays hidden
        // as set in initView, so the record cannot be edited.
        btnRight.setVisibility(staffInfo.getStatus().equals("1") || staffInfo.getStatus().equals("0") ? View.VISIBLE : View.GONE);


    }

    private void setProjectInfo(ProjectDetailInfo.ProjectEntity projectInfo) {
        // The stored logo path is first turned into a full URL, and R.mipmap.ic_launcher is passed
        // to the display options.
        ImageLoader.getInstance().displayImage(ImageURLUtil.getRealURLPath(projectInfo.getLogo()), ivHeader, ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.ic_launcher));
        tvTitle.setText(projectInfo.getName());
        tvStartTime.setText("起始：" + DateUtil.toYDMSimple(Long.valueOf(projectInfo.getStartTime())));
        tvTotalTime.setText("工期：" + projectInfo.getTimeLimit() + "个月");
        // Kept as the lower bound for the entry date; endTime is the start plus timeLimit months.
        startTime= projectInfo.getStartTime();
        endTime =  getEndTime(startTime, projectInfo.getTimeLimit());
    }

    /**
     * If the target month is shorter than the start day (for example, day 31 moved into a 30-day
     * month), what happens depends on how DateUtil.inYYYYMMDDoutLong parses the date.
     */
    private long getEndTime(long startTime, int timeLimit) {
        // The month from DateUtil.toMonthTime is treated as 1-based, which the carry below relies
        // on. This local tempMonth shadows the field of the same name, which stays unchanged.
        int tempMonth = Integer.parseInt(DateUtil.toMonthTime(startTime)) + timeLimit;
        int year = Integer.parseInt(DateUtil.toYearTime(startTime));
        int day = Integer.parseInt(DateUtil.toDayTime(startTime));
        // carry whole years over so the month stays within 1..12
        if (tempMonth > 12) {
            // For tempMonth 25, the year rises by 24 / 12 = 2 and the month becomes 24 % 12 + 1 =
            // 1. For 24 it is one year and month 12, so the result stays in 1..12, and month 12
            // itself skips the carry.
            year += (tempMonth - 1) / 12;
            tempMonth = (tempMonth - 1) % 12 + 1;
        }

        // The day is carried over unchanged and nothing is zero-padded, so month 1 day 5 gives
        // year-1-5.
        String resultTime = year + "-" + tempMonth + "-" + day;
        return DateUtil.inYYYYMMDDoutLong(resultTime);
    }


    @Override
    public void onClick(View v) {
        // Only the four ids below are handled, and the btn_right case comes last, so it needs no
        // break.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;


            case R.id.ll_enter_time:
                // The dialog opens at the current time, not at the date already shown in the
                // field.
                dateTimePickDayDialogUtil = new YearMontyDayDialogUtil(ProjectMyDetailActivity.this, System.currentTimeMillis());
                dateTimePickDayDialogUtil.dateYearMonthDialog(new YearMontyDayDialogUtil.DateCallBack() {
                    @Override
                    public void getResultTime(long mTimeVal, boolean isChange) {
                        // Nothing changes unless the dialog reports that the value was changed.
                        if (isChange) {
                            if (mTimeVal<startTime){
                                ToastUtils.toastShort(context,"您选择的时间小于项目开始时间，请重新选择");
                                etEnterTime.setText("");
                            } else if (mTimeVal-86400000L>endTime){
                                ToastUtils.toastShort(context,"您选择的时间大于项目结束时间，请重新选择");
                                etEnterTime.setText("");
                            }else {
                                etEnterTime.setText(DateUtil.toYDMSimple(Long.valueOf(mTimeVal)));
                            }
                        }

                    }
                });
                break;
            case R.id.tv_company:
                if (companyList != null && companyList.size() > 0) {
                    dialog = new MyProjectDialog(this, companyList);
                    dialog.setOnSelected(this);
                    dialog.show();
                } else {
                    ToastUtils.toastShort(this, "无劳务公司数据");
                }
                break;
            case R.id.btn_right:

                // The button's label is the mode. While it reads 修改, a press enters edit mode and
                // relabels the button 提交; any other label submits.
                if (btnRight.getText().equals("修改")) {
                    setAllIsEdit(true);
                    btnRight.setText("提交");
                } else {
                    String goodAt = etGoodAt.getText().toString().trim();
                    String hatCode = etSafehatCode.getText().toString().trim();
                    String workTime = etWorkTime.getText().toString().trim();

                    // Checks run in this order and stop at the first failure, so only one toast is
                    // shown.
                    if (TextUtils.isEmpty(hatCode)) {
                        ToastUtils.toastShort(this, "安全帽编号还未填写");
                        return;
                    }
                    if (TextUtils.isEmpty(goodAt)) {
                        ToastUtils.toastShort(this, "擅长工种还未填写");
                        return;
                    }
                    if (TextUtils.isEmpty(workTime)) {
                        ToastUtils.toastShort(this, "从事时间还未填写");
                        return;
                    } else if (!workTime.equals("0")) {
                        if (!workTime.matches("^[1-9]+\\d*$")) {
                            ToastUtils.toastShort(this, "请输入正确的从事时间");
                            return;
                        }
                    }
                    // Length is tested first and || stops there, so parseInt only ever sees three
                    // digits or fewer and cannot overflow on a long digit string; for example,
                    // 1200 is rejected on its length.
                    if (workTime.length() > 3 || Integer.parseInt(workTime) > 999) {
                        ToastUtils.toastShort(this, "从事时间不能大于3位数");
                        return;
                    }

                    uploadData(hatCode, goodAt, workTime);

                }
        }
    }

    /**
     * Posts only these five fields; the entry date, team and company shown on screen are not part
     * of the request. On success the form is locked again and the button reads 修改. On failure it
     * stays in edit mode with the 提交 label, so pressing the button again resubmits.
     */
    public void uploadData(String hatCode, String goodAt, String workTime) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("projectId", projectId);
        jsonObject.put("staffId", staffId);
        jsonObject.put("helmetsNumber", hatCode);
        jsonObject.put("category", goodAt);
        jsonObject.put("deal", workTime);

        HttpHelper.needloginPost("/project/staffUpdate.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, "修改项目成功");
                btnRight.setText("修改");
                setAllIsEdit(false);

            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, "修改项目失败");

            }
        });
    }


    @Override
    public void OnSelected(ProjectDetailInfo.CompanyListEntity companySimple) {
        companyId = companySimple.getCompanyId();
        companyName = companySimple.getName() + companySimple.getNickName();
        tVCompany.setText(companyName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the listener removed, a dialog that outlives the activity can no longer call back
        // into it.
        if (dialog != null) {
            dialog.setOnSelected(null);

        }
    }
}
