/*
 * Shows the members whose salary is settled for one chosen day, and opens a member's detail screen
 * when a row is tapped. initView binds the views, takes the reference time, shows it as the title
 * date and runs the first load. loadMemberData posts the chosen day and appends the returned
 * members to memberList, which the adapter displays. Picking a new day in the title dialog, or
 * returning to the screen, clears the list and loads again.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;
import com.calranor.worker.adapter.SalaryMemberListAdapter;
import com.calranor.worker.entity.SalaryMemberInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.widgets.datetimepicker.MonthDayDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：工资结算列表界面
 */
public class SalarySettleMemberListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The fields are package-visible rather than private because the generated ViewBinder assigns
     * them directly.
     */
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.plv_salary_settle)
    PullToRefreshListView plvSalarySettle;
    @Bind(R.id.tv_title1)
    TextView tvTitle1;
    @Bind(R.id.tv_title2)
    TextView tvTitle2;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;

    private SalaryMemberListAdapter salaryMemberListAdapter;
    private String currentDate;//现在结算时间
    private List<SalaryMemberInfo> memberList;
    /**
     * resultTime is the day sent with every request and stamped onto each member. initDateTime is
     * the reference time that a picked day may exceed by at most one day.
     */
    private long resultTime;//手动选择的时间戳
    private long initDateTime;//今天时间
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SalarySettleMemberListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The list is cleared (and the adapter told) before reloading because loadMemberData
        // appends; without this, each return to the screen would duplicate every member.
        memberList.clear();
        salaryMemberListAdapter.notifyDataSetChanged();
        loadMemberData();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_salary_settle_member_list);
        ButterKnife.bind(this);
        setTheme(android.R.style.Theme_Holo_Light);
        CommonTools.setPressStyle(btnBack);
        tvTitle1.setVisibility(View.VISIBLE);
        tvTitle1.setText("工资结算");

        // The reference time comes from the saved "system_time" parameter, with the device clock
        // given both as its default and as the conversion fallback. The same value seeds
        // resultTime and the title date.
        initDateTime = DataFormat.convertToLongTime(ShareUtils.getParam(context, "system_time", System.currentTimeMillis()), System.currentTimeMillis());
        resultTime = initDateTime;//当前时间
        currentDate = DateUtil.toMONTYDAY(initDateTime);

        tvTitle2.setVisibility(View.VISIBLE);
        tvTitle2.setText(currentDate);

        Drawable drawable = context.getResources().getDrawable(R.mipmap.arrow_circle_down);
        // setCompoundDrawables draws nothing unless bounds are set. Here the icon is shrunk by 10
        // pixels in each dimension, so a 40x40 minimum becomes 30x30.
        drawable.setBounds(0, 0,  drawable.getMinimumWidth() - 10,  drawable.getMinimumHeight() - 10);
        //在文本右边设置drawable
        tvTitle1.setCompoundDrawables(null, null,drawable, null);
        tvTitle1.setCompoundDrawablePadding(8);
        // Later loads only clear and refill this same list object in place and then notify the
        // adapter, so the code relies on the adapter reading from it.
        memberList = new ArrayList<SalaryMemberInfo>();
        salaryMemberListAdapter = new SalaryMemberListAdapter(context, memberList);
        plvSalarySettle.setAdapter(salaryMemberListAdapter);
        loadMemberData();
    }


    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        llTitle.setOnClickListener(this);
        plvSalarySettle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The member is taken at position - 1, so a tap at position 1 opens
                // memberList.get(0). This treats one row as coming before the data.
                SalarySettleDetailListActivity.actionStart(context, memberList.get(position - 1).getUserId());
            }
        });
    }

    /**
     * Posts resultTime, formatted by toYDMSimple, to the member-list endpoint. On success the
     * returned "list" is appended rather than substituted, which is why callers clear memberList
     * first. Every member then held is stamped with resultTime. On failure the server message is
     * toasted and the list is left as it was.
     */
    private void loadMemberData() {  //工资结算人员列表
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("date", DateUtil.toYDMSimple(resultTime));
        HttpHelper.needloginPost("/team/subordinate_list.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                memberList.addAll(FastJsonUtil.getObjects(data.getJSONArray("list").toString(), SalaryMemberInfo.class));
                for (int i = 0; i < memberList.size(); i++) {
                    memberList.get(i).setCurrentTime(resultTime);
                }
                salaryMemberListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_title:/*选择时间*/
                MonthDayDialogUtil dateYearMonthDialogUtil = new MonthDayDialogUtil(this, resultTime);
                dateYearMonthDialogUtil.dateYearMonthDialog(new MonthDayDialogUtil.DateCallBack() {
                    @Override
                    public void getResultTime(long time, boolean isChange) {
                        if (isChange) {
                            // A picked day is refused only when it lies more than 86,400,000 ms
                            // (one day) after initDateTime. A pick exactly 24 hours later equals
                            // the limit and is accepted, while one 25 hours later is refused and
                            // leaves resultTime and the list unchanged.
                            if (time - initDateTime > 1000 * 60 * 60 * 24) {
                                ToastUtils.toastShort(context, "您选择的时间大于当前日期，请重新选择");
                            } else {
                                // resultTime is set before loadMemberData so that the request and
                                // the member stamps use the new day.
                                resultTime = time;
                                memberList.clear();
                                salaryMemberListAdapter.notifyDataSetChanged();
                                loadMemberData();
                                tvTitle2.setText(DateUtil.toMONTYDAY(time));
                            }

                        }
                    }
                });
                break;
        }
    }

}
