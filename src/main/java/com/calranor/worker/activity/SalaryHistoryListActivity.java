/*
 * Shows one month's salary records with a monthly total and lets the user pick another month from
 * a year-month dialog. initView fixes the reference time from a stored system_time value, labels
 * both date views with it and attaches the adapter to salaryList. setListener then loads that
 * month. loadMonthData posts the year and month, fills the total label and appends the returned
 * rows to salaryList. Picking a month in onClick clears the list before loading the new one.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.adapter.SalaryMonthDetailAdapter;
import com.calranor.worker.entity.SalaryMonthDetailInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.widgets.datetimepicker.YearMonthDialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SalaryHistoryListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_total_income)
    TextView tvTotalIncome;
    @Bind(R.id.lv_month_detail)
    ListView lvMonthDetail;
    private SalaryMonthDetailInfo salaryDetailInfo;
    private List<SalaryMonthDetailInfo.SalaryListEntity> salaryList;
    private SalaryMonthDetailAdapter salaryMontyDetailAdapter;
    /**
     * Reference time, set once in initView; month picks more than a day after it are refused.
     */
    private Calendar cal;
    private String totalIncome;
    private String currentDate;
    /**
     * Month last chosen in the dialog, starting at initDateTime; the dialog reopens on it.
     */
    private long resultTime;
    private long initDateTime;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SalaryHistoryListActivity.class);
        context.startActivity(intent);

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_salary_month_detail);
        ButterKnife.bind(this);
        this.setTheme(android.R.style.Theme_Holo_Light);
        cal = Calendar.getInstance();
        //获取系统时间
        cal.setTime(new Date(DataFormat.convertToLongTime(ShareUtils.getParam(context,"system_time",System.currentTimeMillis()),System.currentTimeMillis())));
        initDateTime = cal.getTimeInMillis();
        resultTime = initDateTime;
        currentDate = DateUtil.toYEARMONTY(initDateTime);
        tvSingle.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(context, R.mipmap.arrow_circle_down), null);
        tvSingle.setCompoundDrawablePadding(5);
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText(currentDate);
        tvDate.setText(currentDate);
        CommonTools.setPressStyle(btnBack);
        salaryList = new ArrayList<>();
        salaryMontyDetailAdapter = new SalaryMonthDetailAdapter(SalaryHistoryListActivity.this, salaryList);
        lvMonthDetail.setAdapter(salaryMontyDetailAdapter);
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        tvSingle.setOnClickListener(this);
        // The first load runs here and needs the salaryList and adapter created in initView, since
        // its callback appends to that list and notifies that adapter.
        loadMonthData(DateUtil.toYearTime(initDateTime), DateUtil.toMonthTime(initDateTime));
    }
    /**
     * 根据月份将数据显示出来
     */
    private void loadMonthData(String year ,String month) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("year", year);
        jsonObject.put("month", month);
        String url = "/salary/month_salary_list.json";
        HttpHelper.needloginPost(url, this, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                try {
                    // Null data gives null info, so the total falls back to "0" and a no-salary
                    // toast appears instead of rows; any exception while parsing or displaying is
                    // printed and not rethrown.
                    salaryDetailInfo = data == null ? null : FastJsonUtil.getObject(data.toJSONString(), SalaryMonthDetailInfo.class);
                    totalIncome = salaryDetailInfo == null ? null : salaryDetailInfo.getMonthlySumSalary();
                    if(TextUtils.isEmpty(totalIncome)){
                        totalIncome = "0";
                    }
                    tvTotalIncome.setText("累计" + totalIncome + "元");
                    if(salaryDetailInfo != null){
                        // Appends to salaryList, so the caller must clear it first; the month
                        // picker does, and the first load starts from an empty list.
                        salaryList.addAll(salaryDetailInfo.getSalaryList());
                        setListInfo();
                    }else{
                        ToastUtils.toastShort(context, "主人,您还没有工资信息!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context,"网络异常");
            }
        });

    }


    private void setListInfo() {
        // Both branches refresh the adapter; an empty month also shows a no-data toast.
        if(salaryList == null || salaryList.size() <1){
            ToastUtils.toastShort(this, "当月无数据");
            salaryMontyDetailAdapter.notifyDataSetChanged();
        }else{
            salaryMontyDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_single:
                YearMonthDialogUtil dateYearMonthDialogUtil = new YearMonthDialogUtil(SalaryHistoryListActivity.this, resultTime);
                dateYearMonthDialogUtil.dateYearMonthDialog(new YearMonthDialogUtil.DateCallBack() {
                    @Override
                    public void getResultTime(long time, boolean isChange) {
                        // Nothing happens when the dialog reports no change.
                        if (isChange) {
                           // Picks more than one day (86,400,000 ms) past the reference time are
                           // refused. A pick two days after cal differs by 172,800,000 ms and
                           // shows the toast, which names cal's month as Calendar.MONTH + 1
                           // because that field counts from 0.
                           if(time - cal.getTimeInMillis() > (1000*60*60*24)){
                               ToastUtils.toastShort(context, "您只可以选择" + (cal.get(Calendar.MONTH) + 1) + "月以及" + (cal.get(Calendar.MONTH)+1)  + "月之前的月份，请重新选择");
                           }else{
                               resultTime = time;
                               tvDate.setText(DateUtil.toYEARMONTY(time));
                               tvSingle.setText(DateUtil.toYEARMONTY(time));
                               // Clearing and notifying before the request removes the previous
                               // month's rows at once and keeps loadMonthData's addAll from mixing
                               // two months.
                               salaryList.clear();
                               salaryMontyDetailAdapter.notifyDataSetChanged();
                               loadMonthData(DateUtil.toYearTime(time), DateUtil.toMonthTime(time));
                           }
                        }
                    }
                });
                break;

        }
    }
}
