/*
 * Records one salary payment. The form collects amount, payment method, date and note, and
 * confirming posts them to the server. The id from the starting Intent names the receiver. The
 * user type saved in ShareUtils picks the request: head-company users post to the engineering
 * funds endpoint with a receiveCompanyId, and labor-company users post to the contractor salary
 * endpoint with a userId. The date picker keeps currentTime in step with the date label. A
 * successful post broadcasts "REFRESH" on the EventBus before closing, and the right button opens
 * the clearing records for the same id.
 */
package com.calranor.worker.activity.superior;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.calranor.worker.R;
import com.calranor.worker.activity.BaseActivity;
import com.calranor.worker.activity.LoginActivity;
import com.calranor.worker.common.Constants;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.widgets.datetimepicker.YearMontyDayDialogUtil;

/**
 * 工资清算
 */
public class SalaryClearActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.et_pay_way)
    TextView etPayWay;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.et_pay_note)
    EditText etPayNote;
    @Bind(R.id.btn_blue)
    Button btnBlue;
    /**
     * Receiver id read from the Intent extra "Id". It is sent as receiveCompanyId or as userId,
     * depending on userType.
     */
    private String id;
    private long initDateTime;
    /**
     * Payment date in milliseconds. It starts at initDateTime and is moved only by an accepted
     * pick in the date dialog.
     */
    private long currentTime;
    private int userType;


    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, SalaryClearActivity.class);
        intent.putExtra("Id", id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_salary_clear);
        ButterKnife.bind(this);
        setTheme(android.R.style.Theme_Holo_Light);

        tvSingle.setText("工资清算");
        btnRight.setText("清算记录");
        btnBlue.setText("确认");
        // Start time taken from the stored "system_time", converted with the device clock as
        // default. It also bounds the date picker.
        initDateTime = DataFormat.convertToLongTime(ShareUtils.getParam(context, "system_time", System.currentTimeMillis()), System.currentTimeMillis());
        currentTime = initDateTime;
        tvDate.setText(DateUtil.toYDMSimple(initDateTime));
        id = getIntent().getStringExtra("Id");
        userType = ShareUtils.getUserType(context);
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnBlue.setOnClickListener(this);
        tvDate.setOnClickListener(this);

    }

    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("money", etMoney.getText().toString().trim());
        jsonObject.put("payMode", etPayWay.getText().toString().trim());
        // This request sends the date as DateUtil.toFull_Max_time of currentTime, while the labor
        // request sends the label text. The picker therefore updates both values together.
        jsonObject.put("date", DateUtil.toFull_Max_time(currentTime));
        jsonObject.put("remarks", etPayNote.getText().toString().trim());
        jsonObject.put("receiveCompanyId", id);
        HttpHelper.needloginPost("/engineeringFounds/add.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, "清算成功");
                // Posted before finish, so any EventBus subscriber for "REFRESH" hears of the new
                // payment.
                EventBus.getDefault().post("REFRESH");
                finish();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // A not-logged-in status sends the user to LoginActivity. Any other failure shows
                // the server's message.
                if (code == HttpHelper.STATUS_NOT_LOGIN) {
                    OpenActivity(LoginActivity.class);
                } else {
                    ToastUtils.toastShort(context, msg);
                }
            }
        });
    }

    private void loadLaborData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("money", etMoney.getText().toString().trim());
        jsonObject.put("payModeExplain", etPayWay.getText().toString().trim());
        jsonObject.put("date", tvDate.getText().toString().trim());
        jsonObject.put("remarks", etPayNote.getText().toString().trim());
        jsonObject.put("userId", id);
        HttpHelper.needloginPost("/ContractorSalary/add.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, "清算成功");
                EventBus.getDefault().post("REFRESH");
                finish();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                if (code == HttpHelper.STATUS_NOT_LOGIN) {
                    OpenActivity(LoginActivity.class);
                } else {
                    ToastUtils.toastShort(context, msg);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.tv_date:
                YearMontyDayDialogUtil dateYearMonthDialogUtil = new YearMontyDayDialogUtil(this, initDateTime);
                dateYearMonthDialogUtil.dateYearMonthDialog(new YearMontyDayDialogUtil.DateCallBack() {
                    @Override
                    public void getResultTime(long time, boolean isChange) {
                        if (isChange) {
                            // 86400000 ms is one day. A pick up to one day after initDateTime is
                            // accepted. A pick 90000000 ms later is rejected with a toast, and
                            // both currentTime and the label stay unchanged.
                            if ((time - initDateTime) > 86400000L) {
                                ToastUtils.toastShort(context, "您选择的时间大于当前日期，请重新选择");
                            } else {
                                currentTime = time;
                                tvDate.setText(DateUtil.toYDMSimple(time));
                            }
                        }
                    }
                });
                break;
            case R.id.btn_blue:
                if (checkInfo()) {
                    // Any user type other than these two constants passes validation but sends no
                    // request.
                    if (userType == Constants.HEADCOMPANY) {
                        loadData();
                    } else if (userType == Constants.LABORCOMPANY) {
                        loadLaborData();
                    }
                }
                break;
            case R.id.btn_right:
                ClearRecorActivity.actionStart(context, id);
                break;

        }
    }


    /**
     * Checks run in order and only the first failure is toasted. The result is true only when
     * every check passes.
     */
    private boolean checkInfo() {
        boolean result = false;
        if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
            ToastUtils.toastShort(context, "您还没有输入付款金额");
        } else if (!etMoney.getText().toString().trim().matches("^([1-9]\\d*|0)(\\.\\d{1,2})?$")) {
            ToastUtils.toastShort(context, "付款金额格式错误");
        } else if (TextUtils.isEmpty(etPayWay.getText().toString())) {
            ToastUtils.toastShort(context, "您还没有输入付款方式");
        } else if (TextUtils.isEmpty(tvDate.getText().toString())) {
            ToastUtils.toastShort(context, "您还没有选择付款日期");
        } else {
            result = true;
        }
        return result;
    }
}
