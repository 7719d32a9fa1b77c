/*
 * Shows a form for joining a project and submits it. initView loads the project detail, fills the
 * header and prefills the staff fields, and also records the project's start and end times. Two
 * check boxes choose between a team, verified by an 18-character code typed into the team field,
 * and a labour company picked from the loaded list. setCheckBox enables only the chosen side.
 * Submit checks the fields and posts them. The button's label also acts as its state: after a
 * success it reads "等待审核", and the submit branch then ignores further clicks.
 */
package com.calranor.worker.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.datetimepickerlibrary.fourmob.datetimepicker.date.DatePickerDialog;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.MyProjectDialog;
import com.calranor.worker.widgets.datetimepicker.YearMontyDayDialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The class is its own listener for view clicks, for the date picker's onDateSet and for
 * MyProjectDialog's company selection.
 */
public class ProjectAddDetailActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, MyProjectDialog.OnSelectedListener {

    public static final String DATEPICKER_TAG = "datepicker";
    /**
     * The bound fields are package-visible so the binder can assign them. They stay null until
     * ButterKnife.bind runs in initView.
     */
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
    /**
     * etEnterTime is typed as a TextView. It is filled only by the date callbacks and the staff
     * prefill, and submit reads its text back as yyyy-MM-dd.
     */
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
    CheckBox checkBox01;
    @Bind(R.id.cb_02)
    CheckBox checkBox02;
    /**
     * All three are epoch milliseconds. startTime and endTime stay 0 until the project detail
     * arrives, so the date range check is only meaningful after that load.
     */
    private long initTime;
    private long startTime;
    private long endTime;
    private DatePickerDialog datePickerDialog;
    private Calendar calendar;
    private YearMontyDayDialogUtil dateTimePickDayDialogUtil;
    /**
     * companyList is null until the detail load succeeds. The company click checks it before
     * opening the dialog.
     */
    private List<ProjectDetailInfo.CompanyListEntity> companyList;
    private MyProjectDialog dialog;
    private ProjectDetailInfo detailInfo;
    private String projectId;
    private int tempMonth;
    private String currentTeamCode = "";
    /**
     * An empty teamId means no verified team. Submit refuses team mode in that state.
     */
    private String teamId = "";
    private String IDCard = "";
    /**
     * companyId starts as null and becomes "" when check box 2 is cleared. Submit uses
     * TextUtils.isEmpty, which treats both as missing.
     */
    private String companyId;
    private String teamName = "";
    private String companyName;

    /**
     * Binding must come before any bound field is used. The calendar is seeded from initTime so
     * the date picker opens on that day.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_my_project_detail_add);
        ButterKnife.bind(this);
        setTheme(android.R.style.Theme_Holo_Light);
        projectId = getIntent().getStringExtra("projectId");
        //获取当前系统时间
        initTime = DataFormat.convertToLongTime(ShareUtils.getParam(context, "system_time", System.currentTimeMillis()), System.currentTimeMillis());
        calendar = Calendar.getInstance();
        calendar.setTime(new Date(initTime));
        datePickerDialog = DatePickerDialog.newInstance(ProjectAddDetailActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH), false);
        CommonTools.setPressStyle(btnBack);
        CommonTools.setPressStyle(btnRight);
        // The detail request is asynchronous, so the header, prefills and date bounds fill in only
        // when it answers.
        loadProjectData();
    }


    /**
     * monthOfYear is zero-based, so the first month arrives as 0 and is written as 1 before
     * DateUtil reformats the string.
     */
    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        etEnterTime.setText(DateUtil.inYYYYMDoutYYYYMMDD(date));
    }

    /**
     * The screen starts in team mode: check box 1 is checked and setCheckBox(true, false) enables
     * the team field and locks the company side.
     */
    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        tvSingle.setVisibility(View.VISIBLE);
        llEnterTime.setOnClickListener(this);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("提交");
        tvSingle.setText("添加我的项目");
        btnBack.setOnClickListener(this);
        tVCompany.setOnClickListener(this);
        checkBox01.setChecked(true);
        setCheckBox(true, false);
        // Checking box 1 selects team mode. Clearing it re-enables both boxes, disables both
        // inputs and wipes the stored team so a stale teamId can't be submitted.
        checkBox01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setCheckBox(true, false);
                } else {
                    setCheckBox(true, true);
                    teamId = "";
                    teamName = "";
                    etMyTeam.setText("");
                }
            }
        });
        // This mirrors box 1 for the company side. Clearing box 2 discards the chosen company id
        // and name.
        checkBox02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setCheckBox(false, false);
                } else {
                    setCheckBox(true, true);
                    companyId = "";
                    companyName = "";
                    tVCompany.setText("");
                }
            }
        });
        // The team field is both typed into and overwritten with the verified team name. Only the
        // change callback is used.
        etMyTeam.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentTeamCode = etMyTeam.getText().toString().trim();
                // A lookup fires only when the trimmed text is exactly 18 characters. The code is
                // normalised first and kept as IDCard for the upload. setText on success calls
                // this watcher again, but a new lookup follows only if the returned name is also
                // 18 characters.
                if (currentTeamCode.length() == 18) {
                    currentTeamCode = CommonTools.convertIdCardX(currentTeamCode);
                    loadVerifyTeam(currentTeamCode);
                    IDCard = currentTeamCode;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //设置按钮状态
    public void setCheckBox(boolean isCheck1, boolean isEnableAll) {

        // isEnableAll makes both boxes selectable and disables both inputs, the state shown when
        // neither box is checked. Otherwise isCheck1 picks which input is live. The other box is
        // disabled and greyed, so only one mode can be checked at a time.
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
     * Asks the server to resolve a team code within this project. The reply decides teamId, which
     * submit requires in team mode.
     */
    private void loadVerifyTeam(String teamCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("projectId", projectId);
        jsonObject.put("code", teamCode);
        HttpHelper.needloginPost("/team/search_team.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                etMyTeam.setTextColor(Color.BLACK);
                // On success the typed code is replaced by the team name, and the id and name are
                // stored for the upload.
                teamId = data.getString("teamId");
                teamName = data.getString("teamName");
                etMyTeam.setText(teamName);
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // On failure the text turns red and the server message is shown.
                etMyTeam.setTextColor(Color.RED);
                ToastUtils.toastShort(context, msg);
            }
        });
    }

    /**
     * Fetches the project and this worker's staff record. The response fills the header, the
     * prefills and companyList in one go.
     */
    private void loadProjectData() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("projectId", projectId);
        HttpHelper.needloginPost("/project/projectDetial.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                detailInfo = FastJsonUtil.getObject(data.toJSONString(), ProjectDetailInfo.class);
                // A response that fails to parse yields null, and then the form stays empty.
                if (detailInfo != null) {
                    ProjectDetailInfo.ProjectEntity projectInfo = detailInfo.getProject();
                    ProjectDetailInfo.StaffEntity staffInfo = detailInfo.getStaff();
                    companyList = detailInfo.getCompanyList();
                    setProjectInfo(projectInfo);
                    setStaffInfo(staffInfo);
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                LogUtil.e("worker_dev", msg);
            }
        });
    }

    private void setStaffInfo(ProjectDetailInfo.StaffEntity staffInfo) {
        // Prefills the form from the existing staff record. This includes the team name, which
        // passes through the text watcher.
        etEnterTime.setText(DateUtil.toYDMSimple(staffInfo.getApproachTime()));
        etGoodAt.setText(staffInfo.getCategory());
        etMyTeam.setText(staffInfo.getTeamName());
        etSafehatCode.setText(staffInfo.getHelmetsNumber());
        // Concatenating with "" turns the numeric deal value into text for the EditText.
        etWorkTime.setText(staffInfo.getDeal() + "");
    }

    private void setProjectInfo(ProjectDetailInfo.ProjectEntity projectInfo) {
        ImageLoader.getInstance().displayImage(ImageURLUtil.getRealURLPath(projectInfo.getLogo()), ivHeader, ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.ic_launcher));
        tvTitle.setText(projectInfo.getName());
        tvStartTime.setText("起始：" + DateUtil.toYDMSimple(projectInfo.getStartTime()));
        tvTotalTime.setText("工期:" + projectInfo.getTimeLimit() + "个月");
        // These two bounds limit which entry dates the picker callback accepts.
        startTime = projectInfo.getStartTime();
        endTime = getEndTime(startTime, projectInfo.getTimeLimit());

    }

    /**
     * Adds the project's duration in months to the start date, carrying whole years. For example,
     * start month 10 plus 5 gives 15, which becomes month 3 of the next year. The day of the month
     * is kept as it is.
     */
    private long getEndTime(long startTime, int month) {
        int tempMonth = Integer.parseInt(DateUtil.toMonthTime(startTime)) + month;
        int year = Integer.parseInt(DateUtil.toYearTime(startTime));
        int day = Integer.parseInt(DateUtil.toDayTime(startTime));
        if (tempMonth > 12) {
            int pluYear = tempMonth / 12;
            year += pluYear;
            tempMonth -= pluYear * 12;
        }
        String resultTime = year + "-" + tempMonth + "-" + day;
        return DateUtil.inYYYYMMDDoutLong(resultTime);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view ID: back closes the screen, the entry-time row opens a picker,
        // the company field opens the selector, and the right button submits.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_enter_time:
                // A new picker is built on each click, anchored at initTime. The callback acts
                // only when isChange reports a real selection.
                dateTimePickDayDialogUtil = new YearMontyDayDialogUtil(this, initTime);
                dateTimePickDayDialogUtil.dateYearMonthDialog(new YearMontyDayDialogUtil.DateCallBack() {
                    @Override
                    public void getResultTime(long time, boolean isChange) {
                        if (isChange) {
                            // A date before the project start is rejected and the field is
                            // cleared.
                            if (time < startTime) {
                                ToastUtils.toastShort(context, "您选择的时间小于项目开始时间，请重新选择");
                                etEnterTime.setText("");
                            } else {
                                // One day (86 400 000 ms) of slack is allowed past endTime. A pick
                                // of endTime plus 12 hours is accepted, while endTime plus 2 days
                                // is rejected.
                                if (time - 86400 * 1000 > endTime) {
                                    ToastUtils.toastShort(context, "您选择的时间大于项目结束时间，请重新选择");
                                    etEnterTime.setText("");
                                } else {
                                    etEnterTime.setText(DateUtil.toYDMSimple(time));
                                }
                            }
                        }
                    }
                });

                break;
            case R.id.tv_company:
                // An empty or missing company list means there is nothing to pick, so the user
                // gets a toast instead of an empty dialog.
                if (companyList != null && companyList.size() > 0) {
                    dialog = new MyProjectDialog(this, companyList);
                    dialog.setOnSelected(this);
                    dialog.show();
                } else {
                    ToastUtils.toastShort(this, "无劳务公司数据");
                }
                break;
            case R.id.btn_right:
                // Only the initial label or the failure label allows a submit. After a success the
                // label is "等待审核", and clicks do nothing.
                if (btnRight.getText().equals("提交") || btnRight.getText().equals("添加失败")) {
                    // The mode checks run first: a box must be checked, and the checked mode needs
                    // its id, meaning a verified teamId or a selected companyId.
                    if (!checkBox01.isChecked() && !checkBox02.isChecked()) {
                        ToastUtils.toastShort(this, "班组或劳务公司填写未选择");
                        return;
                    } else if (checkBox01.isChecked() && TextUtils.isEmpty(teamId)) {
                        ToastUtils.toastShort(this, "班组未填写或填写错误");
                        return;
                    } else if (checkBox02.isChecked() && TextUtils.isEmpty(companyId)) {
                        ToastUtils.toastShort(this, "劳务公司未填写或填写错误");
                        return;
                    }

                    // The remaining fields are checked in a fixed order, and the first empty one
                    // stops the submit with its own toast.
                    String goodAt = etGoodAt.getText().toString().trim();
                    etMyTeam.getText().toString().trim();
                    String hatCode = etSafehatCode.getText().toString().trim();
                    String workTime = etWorkTime.getText().toString().trim();
                    String enterTime = etEnterTime.getText().toString().trim();
                    if (TextUtils.isEmpty(enterTime)) {
                        ToastUtils.toastShort(this, "入场时间还未填写");
                        return;
                    }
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
                        } else if (workTime.length() > 3) {
                            ToastUtils.toastShort(this, "从事时间不能大于3位数");
                            return;
                        }
                    }
                    // Only the active mode's id is sent, and the other is sent as "".
                    if (checkBox01.isChecked()) {
                        uploadData(teamId, "", hatCode, enterTime, goodAt, workTime);
                    } else {
                        uploadData("", companyId, hatCode, enterTime, goodAt, workTime);
                    }

                    // The button stays disabled until the upload callback re-enables it, which
                    // blocks double submission while the request is running.
                    btnRight.setEnabled(false);
                    hideSoftKeyboard();
                }
                break;
        }
    }

    /**
     * Posts the staff record. The entry date text is turned back into milliseconds with the
     * pattern yyyy-MM-dd.
     */
    public void uploadData(String teamId, String companyId, String hatCode, String enterTime, String goodAt, String workTime) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("projectId", projectId);
        jsonObject.put("approachTime", DateUtil.getMillisecond(enterTime, "yyyy-MM-dd"));
        jsonObject.put("helmetsNumber", hatCode);
        jsonObject.put("teamId", teamId);
        jsonObject.put("companyId", companyId);
        jsonObject.put("category", goodAt);
        // IDCard and teamName come from the fields set by the last team lookup, not from the
        // parameters. In company mode they may still hold earlier team data, or teamName may be ""
        // after box 1 was cleared.
        jsonObject.put("IDCard", IDCard);
        jsonObject.put("teamName", teamName);
        jsonObject.put("deal", workTime);
        HttpHelper.needloginPost("/project/staffSave.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, "添加项目成功");
                // After success the label changes so the submit branch ignores later clicks. A
                // ProjectEvent with mode 2 is posted on the event bus for other parts of the
                // program to receive.
                btnRight.setText("等待审核");
                ProjectEvent projectEvent = new ProjectEvent();
                projectEvent.setMode(2);
                EventBus.getDefault().post(projectEvent);
                btnRight.setEnabled(true);
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, msg);
                // The failure label is one of the two labels that permit a retry.
                btnRight.setText("添加失败");
                btnRight.setEnabled(true);
            }
        });
    }

    @Override
    public void OnSelected(ProjectDetailInfo.CompanyListEntity companySimple) {
        this.companyId = companySimple.getCompanyId();
        companyName = companySimple.getName();
        tVCompany.setText(companyName);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.setOnSelected(null);
        }
    }

}
