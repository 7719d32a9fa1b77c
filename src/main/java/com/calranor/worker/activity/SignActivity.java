/*
 * Shows the sign-in records returned for a chosen month and lets the user sign in. initView takes
 * the reference time, shows the current month and day, and loads that month. LoadSignData posts
 * the time, passes the records to the adapter, shows either the list or the empty view, and sets
 * the sign-in control from the returned status. The month picker, pull-to-refresh and a successful
 * sign-in all end in LoadSignData, whose two callbacks both finish the refresh indicator.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.calranor.worker.R;
import com.calranor.worker.adapter.MemberSignAdapter;
import com.calranor.worker.entity.PersonSingInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.widgets.MyListView;
import com.calranor.worker.widgets.datetimepicker.YearMonthDialogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 班组签到
 */
public class SignActivity extends BaseActivity implements View.OnClickListener {
    private Button btn_back;
    private Button btn_right;
    private TextView tv_single, tv_month, sign_status, tv_month_day;
    private View view_sign;
    private PullToRefreshScrollView srl_refresh;
    private PersonSingInfo teamMemberSingInfo;
    private List<PersonSingInfo.SignListEntity> signList;
    private MemberSignAdapter memberSignAdapter;
    private MyListView mlv_member_sign_his;
    private View rl_no_data;
    private String nowDate;
    private String selectedYear, selectedMonth, year, month;
    /**
     * Replaced in initView by the "signTeamId" extra, which is null when the intent does not carry
     * it.
     */
    private String teamId = "";
    private final String[] YEARS = {"2011", "2012", "2013", "2014", "2015", "2016", "2017", "2018", "2019", "2020"};
    private final String[] MONTHS = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    /**
     * resultTime is the month currently shown; it is reused by pull-to-refresh and by the reload
     * after signing in. initDateTime is the reference time for the future-date check.
     */
    private long resultTime;//手动选择的时间戳
    private long initDateTime;//今天时间

    @Override
    public void initView() {
        setContentView(R.layout.activity_sign);
        setTheme(android.R.style.Theme_Holo_Light);
        btn_back = (Button) findViewById(R.id.btn_back);
        tv_single = (TextView) findViewById(R.id.tv_single);
        tv_single.setVisibility(View.VISIBLE);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_single.setText("签到");
        tv_month_day = (TextView) findViewById(R.id.tv_month_day);
        srl_refresh = (PullToRefreshScrollView) findViewById(R.id.srl_refresh);
        view_sign = findViewById(R.id.view_sign);
        sign_status = (TextView) findViewById(R.id.tv_center_signstatus);
        mlv_member_sign_his = (MyListView) findViewById(R.id.mlv_member_sign_his);
        mlv_member_sign_his.setVisibility(View.VISIBLE);
        signList = new ArrayList<>();
        memberSignAdapter = new MemberSignAdapter(this, signList);
        mlv_member_sign_his.setAdapter(memberSignAdapter);
        rl_no_data = findViewById(R.id.rl_no_data);
        rl_no_data.setVisibility(View.GONE);
        //接受Intent
        teamId = getIntent().getStringExtra("signTeamId");
        // The reference time comes from the saved "system_time" parameter, with the device clock
        // given both as its default and as the conversion fallback.
        initDateTime = DataFormat.convertToLongTime(ShareUtils.getParam(context, "system_time", System.currentTimeMillis()), System.currentTimeMillis());
        resultTime = initDateTime;//当前时间
        // The "yyyy-MM" text is split on the hyphen, so index 0 is the four-digit year and index 1
        // the two-digit month. The whole text becomes the initial month label.
        nowDate = new SimpleDateFormat("yyyy-MM").format(new Date(initDateTime));
        selectedYear = nowDate.split("\\-")[0];
        selectedMonth = nowDate.split("\\-")[1];
        tv_month.setText(nowDate);
        tv_month_day.setText(DateUtil.toYEARMONTYDAY(initDateTime));
        year = selectedYear;
        month = selectedMonth;
        // The first load uses the reference time itself, which equals resultTime at this point.
        LoadSignData(initDateTime);
    }

    @Override
    public void setListener() {
        btn_back.setOnClickListener(this);
        // Only pulling down from the top starts a refresh.
        srl_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        srl_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull to refresh reloads the month shown (resultTime).
                LoadSignData(resultTime);
            }
        });
        tv_month.setOnClickListener(this);
        // view_sign stays unclickable until the loaded status is "0", which stops a second sign-in
        // while the status is unknown; it is made so after setOnClickListener, which makes a view
        // clickable.
        view_sign.setOnClickListener(this);
        view_sign.setClickable(false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_month://选择时间年月
                YearMonthDialogUtil dateYearMonthDialogUtil = new YearMonthDialogUtil(this, resultTime);
                dateYearMonthDialogUtil.dateYearMonthDialog(new YearMonthDialogUtil.DateCallBack() {
                    @Override
                    public void getResultTime(long time, boolean isChange) {
                        if (isChange) {
                            // A picked month is refused only when its time lies more than
                            // 86,400,000 ms after initDateTime. A time exactly 24 hours later
                            // equals the limit and is accepted. A refused pick leaves resultTime,
                            // the label and the list as they were.
                            if (time - initDateTime > 1000 * 60 * 60 * 24) {
                                ToastUtils.toastShort(context, "您选择的月份大于当前月份，请重新选择");
                            } else {
                                // resultTime changes only on an accepted pick, so the label, this
                                // load and any later pull all use the same month.
                                resultTime = time;
                                tv_month.setText(DateUtil.toYEARMONTY2(time));
                                LoadSignData(resultTime);
                            }
                        }
                    }
                });
                break;
            case R.id.view_sign://签到
                todaySign();
                break;
            default:
                break;
        }
    }

    /**
     * 签到
     */
    private void todaySign() {
        // Sends an empty body, so the sign-in carries no date or team from this screen. A failure
        // changes nothing, and the control stays clickable if it was before.
        HttpHelper.needloginPost("/sign/workerSign.json", this, "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // After a successful sign-in the button is disabled and, under the refreshing
                // state, the list and the status are reloaded from the server as a pull does.
                sign_status.setText("待确认");
                view_sign.setClickable(false);
                srl_refresh.setRefreshing(true);
                LoadSignData(resultTime);
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
            }
        });
    }


    /**
     * 请求班组成员签到情况
     */
    public void LoadSignData(long time) {
        JSONObject jsonObject = new JSONObject();
        // The month is sent as the raw millisecond timestamp, not as the formatted text shown in
        // the label.
        jsonObject.put("month", time);
        HttpHelper.needloginPost("/sign/signList.json", this, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // The whole response is parsed into one PersonSingInfo that holds both the record
                // list and the user's own status.
                teamMemberSingInfo = FastJsonUtil.getObject(data.toJSONString(), PersonSingInfo.class);
                // A null list and an empty list both count as no data: the list view is hidden and
                // the empty view is shown. Records reach the screen through the adapter's addData
                // rather than through the signList field.
                if (teamMemberSingInfo.getSignList() != null && teamMemberSingInfo.getSignList().size() > 0) {
                    memberSignAdapter.addData(teamMemberSingInfo.getSignList());
                    mlv_member_sign_his.setVisibility(View.VISIBLE);
                    rl_no_data.setVisibility(View.GONE);
                } else {
                    mlv_member_sign_his.setVisibility(View.GONE);
                    rl_no_data.setVisibility(View.VISIBLE);
                }
                // The status string chooses the control's state. "0" shows the sign-in label and
                // enables tapping. "1" (pending) and "2" (signed) disable it. Any other value
                // leaves the text and clickability as they were.
                switch (teamMemberSingInfo.getMyStatus().getMyStatus()) {
                    case "0":
                        sign_status.setText("签到");
                        view_sign.setClickable(true);
                        break;
                    case "1":
                        sign_status.setText("待确认");
                        view_sign.setClickable(false);
                        break;
                    case "2":
                        sign_status.setText("已签到");
                        view_sign.setClickable(false);
                        break;
                }
                // Called on success and on failure alike, so a pull or the reload after signing in
                // never leaves the indicator spinning. The call is also made for loads that no
                // pull started.
                srl_refresh.onRefreshComplete();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                srl_refresh.onRefreshComplete();
            }
        });
    }
}
