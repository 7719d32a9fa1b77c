/*
 * Shows one month's salary entries and the running total for the signed-in worker, and lets the
 * user switch to another year and month. initView reads the stored "system_time" as initDateTime,
 * labels the date views and attaches an adapter to salaryList. setListener then issues the first
 * load, so it relies on initView having created the list and the adapter. loadMonthData posts the
 * year and month and appends the returned entries to salaryList. The date-picker callback clears
 * that list before loading another month, and resultTime keeps the last accepted choice to seed
 * the picker.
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
import java.util.List;

/**
 * 月度详情
 */

public class SalaryMonthDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;   //返回键
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_total_income)
    TextView tvTotalIncome;
    @Bind(R.id.lv_month_detail)
    ListView lvMonthDetail;   //月度详情 listView

    /**
     * Filled with addAll and emptied with clear, never reassigned after initView, and the adapter
     * is notified after each change.
     */
    private List<SalaryMonthDetailInfo.SalaryListEntity> salaryList;
    private String totalIncome;   //总收入
    private SalaryMonthDetailAdapter salaryMontyDetailAdapter;
    private String currentDate;

    /**
     * Last month accepted from the picker, starting at initDateTime; it is the picker's initial
     * value when the dialog next opens.
     */
    private long resultTime; //结果
    /**
     * Upper bound for picking: a chosen time more than one day after it is refused.
     */
    private long initDateTime;

    private SalaryMonthDetailInfo salaryDetailInfo;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SalaryMonthDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_salary_month_detail);
        ButterKnife.bind(this);
        setTheme(android.R.style.Theme_Holo_Light);
        // Reads the value saved under "system_time", or the device clock if none is saved, and
        // converts it to milliseconds; later months are refused against this value, not against
        // the device clock.
        initDateTime = DataFormat.convertToLongTime(ShareUtils.getParam(context, "system_time", System.currentTimeMillis()), System.currentTimeMillis());
        resultTime = initDateTime;
        currentDate = DateUtil.toYEARMONTY(initDateTime);
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText(currentDate);
        tvDate.setText(currentDate);
        CommonTools.setPressStyle(btnBack);
        salaryList = new ArrayList<>();
        salaryMontyDetailAdapter = new SalaryMonthDetailAdapter(this, salaryList);
        lvMonthDetail.setAdapter(salaryMontyDetailAdapter);
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        tvSingle.setOnClickListener(this);
        // The first load uses the same timestamp that labels the screen, so the header and the
        // list start on the same month.
        loadMonthData(DateUtil.toYearTime(initDateTime), DateUtil.toMonthTime(initDateTime));
    }

    /**
     * 请求网络 加载数据
     *
     * @param year
     * @param month
     */
    private void loadMonthData(String year, String month) {
        JSONObject jsonObject = new JSONObject();
        // Year and month are strings that DateUtil derives from one timestamp.
        jsonObject.put("year",year);
        jsonObject.put("month",month);
        String url = "/salary/month_salary_list.json";
        HttpHelper.needloginPost(url, this, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                try {
                    //请求成功

                    salaryDetailInfo = data == null ? null : FastJsonUtil.getObject(data.toJSONString(),
                            SalaryMonthDetailInfo.class);
                    // Any exception in this block, such as a null salary list, is only printed;
                    // the list then stays as it was.
                    totalIncome = salaryDetailInfo == null ? null : salaryDetailInfo.getMonthlySumSalary();
                    // A missing or empty total is shown as zero, giving "累计0元".
                    if (TextUtils.isEmpty(totalIncome)) {
                        totalIncome = "0";
                    }
                    tvTotalIncome.setText("累计" + totalIncome + "元");
                    if (salaryDetailInfo != null) {
                        //数据不为空
                        salaryList.addAll(salaryDetailInfo.getSalaryList());
                        setListInfo();
                    } else {
                        // With no response body, the list is left untouched and only a message is
                        // shown.
                        ToastUtils.toastShort(context, "主人,您还没有工资信息!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // Nothing on screen is reset here, so after a month change the list stays empty.
                ToastUtils.toastShort(context, "网络异常");

            }
        });
    }

    /**
     * 设置布局列表信息
     */
    private void setListInfo() {
        // An empty result still notifies the adapter, so the view drops any rows it showed before.
        if (salaryList == null || salaryList.size() < 1) {
            ToastUtils.toastShort(this, "当月无数据");
            salaryMontyDetailAdapter.notifyDataSetChanged();
            return;
        }
        salaryMontyDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_single:
                //选择年月
                YearMonthDialogUtil dateYearMonthDialogUtil = new
                        YearMonthDialogUtil(this, resultTime);
                dateYearMonthDialogUtil.dateYearMonthDialog(new YearMonthDialogUtil.DateCallBack() {
                    @Override
                    public void getResultTime(long time, boolean isChange) {
                        // Closing the picker without a change does nothing.
                        if (isChange) {
                            // Allows up to 86,400,000 ms (24*60*60*1000) past initDateTime: a pick
                            // one hour later is accepted, while one two days later is refused.
                            if (time - initDateTime > 24 * 60 * 60 * 1000) {
                                //判断选择的时间是否大于初始时间
                                ToastUtils.toastShort(context, "您选择的时间大于当前月份，请重新选择");
                                // A refused pick leaves resultTime, both labels and the list
                                // unchanged.
                                return;
                            } else {
                                resultTime = time;
                            }
                            tvDate.setText(DateUtil.toYEARMONTY(Long.valueOf(time)));
                            tvSingle.setText(DateUtil.toYEARMONTY(Long.valueOf(time)));
                            // Clearing must come before the reload because loadMonthData appends
                            // to this list.
                            salaryList.clear();
                            salaryMontyDetailAdapter.notifyDataSetChanged();
                            loadMonthData(DateUtil.toYearTime(time), DateUtil.toMonthTime(time));
                        }
                    }
                });
                break;
        }
    }


}
