/*
 * Shows the leader sign-in records for one day, for the team and project passed in through the
 * intent extras. The day starts at the stored server time. initView, pull-to-refresh and the date
 * picker on tv_time all call LoadSignData with resultTime. LoadSignData posts to the sign list
 * endpoint and refills signList in place for the adapter. resultTime is the state shared by the
 * picker, the refresh and every returned entry, while initDateTime stays fixed as the upper bound
 * for picking.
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
import com.calranor.worker.adapter.TeamMemberSignAdapter;
import com.calranor.worker.entity.TeamSingInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.datetimepickerlibrary.fourmob.datetimepicker.date.DatePickerDialog;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.CircleImageView;
import com.calranor.worker.widgets.MyListView;
import com.calranor.worker.widgets.datetimepicker.YearMontyDayDialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignLeaderActivity extends BaseActivity implements View.OnClickListener {
    public static final String DATEPICKER_TAG = "datepicker";
    private Button btn_back,btn_right;
    //页面title
    private TextView tv_single,tv_team_name,tv_time;
    private PullToRefreshScrollView srl_refresh;
    private Calendar calendar;
    private String currentDate;
    private DatePickerDialog datePickerDialog;

    private String teamId = "";
    private String projectId = "";
    //团队名称
    private String teamName = "";
    private long nowDaylong = 0L;
    //当前的日期
    private String nowDay="";
    private View rl_no_data;
    private long initDateTime;
    private CircleImageView view_sign;
    private MyListView mlv_team_member;
    private TeamSingInfo teamSingInfo;
    private TeamMemberSignAdapter teamMemberSignAdapter;
    private List<TeamSingInfo.LeaderListEntity> signList;
    private long resultTime;

    @Override
    public void initView() {
        setContentView(R.layout.activity_sign_leader);
        setTheme(android.R.style.Theme_Holo_Light);
        // Base time for the screen: the saved system_time preference converted to milliseconds,
        // with the device clock as the default for both the lookup and the conversion. The picker
        // check compares against this value, not against the live clock.
        initDateTime = DataFormat.convertToLongTime(ShareUtils.getParam(context, "system_time",System.currentTimeMillis()),System.currentTimeMillis());
        // resultTime is the day currently being viewed. It starts equal to initDateTime and
        // changes only when the picker accepts a new date.
        resultTime = initDateTime;
        btn_back = (Button) findViewById(R.id.btn_back);
        tv_single = (TextView) findViewById(R.id.tv_single);
        tv_single.setVisibility(View.VISIBLE);
        tv_single.setText("签到管理");

        teamId = getIntent().getStringExtra("signTeamId");
        projectId = getIntent().getStringExtra("signProjectId");
        teamName = getIntent().getStringExtra("signTeamName");
        tv_team_name = (TextView) findViewById(R.id.tv_team_name);
        tv_team_name.setText(teamName);


        tv_time = (TextView) findViewById(R.id.tv_time);
        srl_refresh = (PullToRefreshScrollView) findViewById(R.id.srl_refresh);

        view_sign = (CircleImageView) findViewById(R.id.view_sign);

        mlv_team_member = (MyListView) findViewById(R.id.mlv_team_member);
        mlv_team_member.setVisibility(View.VISIBLE);
        // signList is handed to the adapter here, and LoadSignData later clears and refills this
        // same list before calling notifyDataSetChanged.
        signList = new ArrayList<>();
        teamMemberSignAdapter = new TeamMemberSignAdapter(this, signList,teamId);
        mlv_team_member.setAdapter(teamMemberSignAdapter);

        rl_no_data = findViewById(R.id.rl_no_data);
        rl_no_data.setVisibility(View.GONE);
        //请求日期是自动选择的默认日期
        LoadSignData(resultTime, teamId, projectId);
        //初始化nowday当前
        nowDay = DateUtil.toYDMSimple(initDateTime);
        // The label starts on the day matching resultTime; an accepted picker choice later
        // overwrites it with the chosen date.
        nowDaylong = initDateTime;
        tv_time.setText(nowDay);
    }

    @Override
    public void setListener() {
        btn_back.setOnClickListener(this);

        // Only pulling down from the top triggers a refresh. A refresh reloads the currently
        // selected day, not the starting day.
        srl_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        srl_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                LoadSignData(resultTime,teamId,projectId);
            }
        });

        // Loads the avatar whose path is stored under user_avatar into view_sign, using the
        // helper's real-URL conversion and image config.
        ImageLoader.getInstance().displayImage(ImageURLUtil
                        .getRealURLPath((String) com.calranor.worker.utils.ShareUtils
                                .getParam(SignLeaderActivity.this, "user_avatar", "")),
                view_sign, ImageLoaderConfigUtil.getToXiangMenConfig());
        tv_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                // The dialog opens on the day currently shown, not on initDateTime.
                YearMontyDayDialogUtil dateYearMonthDialogUtil = new YearMontyDayDialogUtil(this,resultTime);
                dateYearMonthDialogUtil.dateYearMonthDialog(new YearMontyDayDialogUtil.DateCallBack() {
                    @Override
                    public void getResultTime(long time, boolean isChange) {
                        // When isChange is false nothing was picked, so resultTime, the label and
                        // the data are left alone.
                        if(isChange){
                            // Rejects dates more than one day (86,400,000 ms) after initDateTime.
                            // For example, with initDateTime at 10:00, 09:00 the next day is
                            // accepted, but 11:00 the next day gets a toast and resultTime is
                            // kept.
                            if(time - initDateTime>24 * 60 * 60 * 1000){
                                ToastUtils.toastShort(context, "您选择的时间大于当前日期，请重新选择");
                            }else{
                                // resultTime is updated first so that the reload request and each
                                // returned entry's selectDate use the new day.
                                resultTime = time;
                                tv_time.setText(DateUtil.toYDMSimple(time));
                                LoadSignData(resultTime,teamId,projectId);
                            }
                        }
                    }
                });
                break;
            case R.id.btn_back:
                finish();
                break;
            default:break;
        }

    }

    /**
     * Posts date, teamId and projectId as JSON to the login-required leader sign list endpoint.
     * The date argument goes into the request, but each returned entry is stamped with the field
     * resultTime as it stands when the response arrives.
     */
    public void LoadSignData(long date, String teamId, String porjectId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("date", date);
        jsonObject.put("teamId", teamId);
        jsonObject.put("projectId", porjectId);
        HttpHelper.needloginPost("/sign/leaderSignList.json", this,
                jsonObject.toJSONString(), new HttpCallBack() {
                    @Override
                    public void onSuccess(int code, String msg, JSONObject data) {
                        teamSingInfo = FastJsonUtil.getObject(data.toJSONString(), TeamSingInfo.class);
                        // Clearing first means that a missing or empty leader list leaves no rows
                        // from the previous day in signList.
                        signList.clear();
                        if (teamSingInfo.getLeaderList() != null
                                && teamSingInfo.getLeaderList().size() > 0) {
                            for (int i = 0; i < teamSingInfo.getLeaderList().size(); i++) {
                                TeamSingInfo.LeaderListEntity leaderListEntity = teamSingInfo.getLeaderList().get(i);
                                // Each entry is tagged with the selected day before it is added to
                                // the adapter's list.
                                leaderListEntity.setSelectDate(resultTime);
                                signList.add(leaderListEntity);
                            }
                            teamMemberSignAdapter.notifyDataSetChanged();
                            mlv_team_member.setVisibility(View.VISIBLE);
                            rl_no_data.setVisibility(View.GONE);
                        } else {
                            // With no leaders, the list view is hidden and rl_no_data is shown;
                            // the adapter is not notified in this branch.
                            mlv_team_member.setVisibility(View.GONE);
                            rl_no_data.setVisibility(View.VISIBLE);
                        }
                        // Both outcomes stop the pull-to-refresh indicator, including for loads
                        // started from initView or the picker.
                        srl_refresh.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(int code, String msg, JSONObject data) {
                        // On failure the previous list and the view visibility stay as they were;
                        // only the refresh indicator is stopped.
                        srl_refresh.onRefreshComplete();
                    }
                }
        );
    }
}
