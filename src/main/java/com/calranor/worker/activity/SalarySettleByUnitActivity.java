/*
 * Piece-rate salary entry screen, started with a user id and a time. Two text watchers keep the
 * money field and the remark counter current while the user types. getMoney checks piece count and
 * unit price against the two regexes and multiplies them in BigDecimal. Save runs checkInfo, then
 * loadData posts the whole form as JSON; the save button is disabled after sending and enabled
 * again in either callback.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * 工资结算计件：件数 × 单价 = 金额
 */
public class SalarySettleByUnitActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_title1)
    TextView tvTitle1;
    @Bind(R.id.tv_title2)
    TextView tvTitle2;
    @Bind(R.id.btn_back)
    Button btnBack;   //返回键
    @Bind(R.id.et_piece_amount)
    EditText etPieceAmount;   //件数
    @Bind(R.id.et_unit)
    EditText etUnit;          //单位
    @Bind(R.id.et_per_money)
    EditText etPerMoney;      //单价
    @Bind(R.id.tv_money)
    TextView tvMoney;         //金额
    @Bind(R.id.tv_remark)
    EditText tvRemark;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.tv_num_words)
    TextView tvNumWords;

    /** 件数：正整数（pieceAmount为int）；单价：最多两位小数 */
    private static final String COUNT_REGEX = "^[1-9]\\d*$";
    /**
     * Accepts 0, 3, 3.5 and 3.25, and rejects 03, .5 and 3.567, so a price has at most two
     * decimals.
     */
    private static final String NUMBER_REGEX = "^([1-9]\\d*|0)(\\.\\d{1,2})?$";

    /**
     * The time handed in by actionStart, falling back to now when the extra is missing. It is
     * shown as the title and sent as the settlement date.
     */
    private long currentTime;
    private String userId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_salary_settle_by_unit);
        // Binding must follow setContentView, or the views are not found; the fields are used
        // right below.
        ButterKnife.bind(this);
        tvTitle1.setText("计件结算");
        currentTime = getIntent().getLongExtra("currentTime", System.currentTimeMillis());
        tvTitle2.setText(DateUtil.toYDMSimple(Long.valueOf(currentTime)));
        userId = getIntent().getStringExtra("userId");
        CommonTools.setPressStyle(btnSave);

        // 件数或单价变化时重新计算金额
        TextWatcher moneyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for both fields, so the total updates on every edit to either one. Invalid
                // or incomplete input blanks the total rather than leaving a stale value.
                String money = getMoney();
                tvMoney.setText(money == null ? "" : money);
            }
        };
        etPieceAmount.addTextChangedListener(moneyWatcher);
        etPerMoney.addTextChangedListener(moneyWatcher);

        // 备注最多15字（布局中maxLength限制），这里只显示字数
        tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, seven characters typed show 7/15.
                tvNumWords.setText(s.length() + "/15");
            }
        });
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    /**
     * Supplies the two extras that initView reads; without currentTime the screen uses the time it
     * opens.
     */
    public static void actionStart(Context context, String userId, long currentTime) {
        Intent intent = new Intent(context, SalarySettleByUnitActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("currentTime", currentTime);
        context.startActivity(intent);
    }

    /**
     * 金额 = 件数 × 单价，保留两位小数；输入不完整或格式不对时返回null
     */
    private String getMoney() {
        String amount = etPieceAmount.getText().toString().trim();
        String perMoney = etPerMoney.getText().toString().trim();
        // Both inputs must match fully. An empty field fails its regex, so typing only the count
        // returns null.
        if (!amount.matches(COUNT_REGEX) || !perMoney.matches(NUMBER_REGEX)) {
            return null;
        }
        // Example: count 12 and price 3.5 give 42.0, and setScale(2) turns it into 42.00. An
        // integer times a price with at most two decimals never has more than two decimals, so
        // HALF_UP never actually rounds here.
        return new BigDecimal(amount).multiply(new BigDecimal(perMoney))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 计件结算
     */
    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("acceptUserId", userId);
        // 计件为1（计天为0）
        jsonObject.put("countTpye", 1);
        jsonObject.put("pieceAmount", etPieceAmount.getText().toString().trim());
        jsonObject.put("unit", etUnit.getText().toString().trim());
        jsonObject.put("perMoney", etPerMoney.getText().toString().trim());
        // checkInfo has already passed both regexes, so money is a formatted string here, not
        // null.
        jsonObject.put("money", getMoney());
        jsonObject.put("remarks", tvRemark.getText().toString());
        jsonObject.put("date", DateUtil.toFull_Max_time(Long.valueOf(currentTime)));
        HttpHelper.needloginPost("/salary/add_Salary.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // Both callbacks re-enable save, undoing the disable done in onClick after
                // loadData was called.
                btnSave.setEnabled(true);
                ToastUtils.toastShort(context, "结算成功");
                finish();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                btnSave.setEnabled(true);
                // A not-logged-in status sends the user to LoginActivity and keeps this screen
                // open; any other failure just shows the server message.
                if (code == HttpHelper.STATUS_NOT_LOGIN) {
                    OpenActivity(LoginActivity.class);
                } else {
                    ToastUtils.toastShort(context, msg);
                }
            }
        });
    }

    private boolean checkInfo() {
        // Checks run in order and only the first problem is shown. The unit only needs to be
        // non-empty, and the remark is never checked.
        boolean flag = false;
        String amount = etPieceAmount.getText().toString().trim();
        String perMoney = etPerMoney.getText().toString().trim();
        if (amount.isEmpty()) {
            ToastUtils.toastShort(context, "您还没有输入件数");
        } else if (!amount.matches(COUNT_REGEX)) {
            ToastUtils.toastShort(context, "件数输入格式错误");
        } else if (etUnit.getText().toString().trim().isEmpty()) {
            ToastUtils.toastShort(context, "您还没有输入单位");
        } else if (perMoney.isEmpty()) {
            ToastUtils.toastShort(context, "您还没有输入单价");
        } else if (!perMoney.matches(NUMBER_REGEX)) {
            ToastUtils.toastShort(context, "单价输入格式错误");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_save:
                // Save is disabled only after a valid form has been handed to loadData. An invalid
                // form leaves the button enabled.
                if (checkInfo()) {
                    loadData();
                    btnSave.setEnabled(false);
                }
                break;
        }
    }
}
