/*
 * Shows one month of salary records: the month's total and a list of entries fetched from the
 * server. initView builds the screen and an adapter over an empty salaryList, and fixes the
 * starting month from the stored system time. setListener then wires the clicks and loads that
 * month. Picking another month in the year-month dialog clears the list and loads again. Each
 * successful reply appends its entries to the same list, and the adapter is then told to redraw.
 */
package com.calranor.worker.activity.superior;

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
import com.calranor.worker.activity.BaseActivity;
import com.calranor.worker.adapter.superior.LaborSalaryListAdapter;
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

public class LaborSalaryListActivity2_month extends BaseActivity implements View.OnClickListener{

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

    private String currentDate;
    /**
     * Reference time in milliseconds, fixed in initView. It seeds the dialog and bounds which
     * month may be picked.
     */
    private long initDateTime;
    private String totalIncome;
    private LaborSalaryListAdapter laborSalaryListAdapter;
    /**
     * Backing list owned by laborSalaryListAdapter. It is only changed in place (addAll, clear),
     * so the adapter keeps seeing the same object.
     */
    private List<SalaryMonthDetailInfo.SalaryListEntity> salaryList;
    private SalaryMonthDetailInfo salaryDetailInfo;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LaborSalaryListActivity2_month.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_salary_month_detail);
        ButterKnife.bind(this);
        setTheme(android.R.style.Theme_Holo_Light);

        // Reads the stored "system_time" value, with the device clock as its default, and converts
        // it through DataFormat.convertToLongTime, which is also handed the device clock.
        initDateTime = DataFormat.convertToLongTime(ShareUtils.getParam(context, "system_time", System.currentTimeMillis()), System.currentTimeMillis());
        currentDate = DateUtil.toYEARMONTY(initDateTime);
        tvSingle.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(context, R.mipmap.arrow_circle_down), null);
        tvSingle.setCompoundDrawablePadding(5);
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText(currentDate);
        tvDate.setText(currentDate);

        CommonTools.setPressStyle(btnBack);
        salaryList = new ArrayList<>();
        // The adapter holds salaryList itself, so later edits to that list show up after
        // notifyDataSetChanged without a new adapter.
        laborSalaryListAdapter = new LaborSalaryListAdapter(this, salaryList);
        lvMonthDetail.setAdapter(laborSalaryListAdapter);

    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        tvSingle.setOnClickListener(this);

        loadMonthData(DateUtil.toYearTime(initDateTime), DateUtil.toMonthTime(initDateTime));

    }

    //取得当月工资信息
    private  void  loadMonthData(String year , String month){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("year", year);
        jsonObject.put("month", month);

        String url = "/salary/month_salary_list.json";
        HttpHelper.needloginPost(url, this, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                salaryDetailInfo = FastJsonUtil.getObject(data.toJSONString(), SalaryMonthDetailInfo.class);
                totalIncome = salaryDetailInfo.getMonthlySumSalary();
                if (TextUtils.isEmpty(totalIncome)){
                    totalIncome = "0";
                }
                tvTotalIncome.setText("累计" + totalIncome + "元");
                if (salaryDetailInfo != null){
                    // Entries are appended, not replaced. Any caller that loads another month must
                    // clear salaryList first, as the date picker does.
                    salaryList.addAll(salaryDetailInfo.getSalaryList());
                    setListInfo();
                }else {
                    ToastUtils.toastShort(context, "主人,您还没有工资信息!");
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, "网络异常");
            }
        });
    }

    /**
     * Both branches notify the adapter, so a cleared list is redrawn empty. The empty case also
     * shows a short toast.
     */
    private void setListInfo(){
        if (salaryList == null || salaryList.size() < 1) {
            ToastUtils.toastShort(this, "当月无数据");
            laborSalaryListAdapter.notifyDataSetChanged();
        } else {
            laborSalaryListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.tv_single:
                //日期
                YearMonthDialogUtil dateYearMonthDialogUtil = new YearMonthDialogUtil(this, initDateTime);
                dateYearMonthDialogUtil.dateYearMonthDialog(new YearMonthDialogUtil.DateCallBack() {
                    @Override
                    public void getResultTime(long time, boolean isChange) {
                        if (isChange) {
                            // 86400000 ms is one day. A picked time up to one day past
                            // initDateTime is accepted. A gap of 172800000 ms (two days) is over
                            // the limit, so only a toast is shown and the list stays as it was.
                            if ((time - initDateTime) > 86400000L) {
                                ToastUtils.toastShort(context, "您选择的时间大于当前月份，请重新选择");
                            } else {
                                tvDate.setText(DateUtil.toYEARMONTY(time));
                                tvSingle.setText(DateUtil.toYEARMONTY(time));
                                // Cleared before the request because onSuccess appends to this
                                // list. Without it, the new month's rows would follow the old
                                // ones.
                                salaryList.clear();
                                loadMonthData(DateUtil.toYearTime(time), DateUtil.toMonthTime(time));
                            }
                        }
                    }
                });
                break;
        }
    }
}
