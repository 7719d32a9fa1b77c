/*
 * Records a day-based salary settlement for one worker. actionStart passes a userId and a
 * currentTime as extras, and initView reads both, puts the date in the title and caps the remark
 * at 15 characters. Tapping save runs checkInfo; when it passes, loadData posts the payload and
 * the save button is disabled. Both callbacks enable it again, and success also closes the screen.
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

/**
 * 工资结算计天
 */

public class SalarySettleByDayActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_title1)
    TextView tvTitle1;
    @Bind(R.id.tv_title2)
    TextView tvTitle2;
    @Bind(R.id.btn_back)
    Button btnBack;   //返回键
    @Bind(R.id.tv_day_salary)
    EditText tvDaySalary;
    @Bind(R.id.tv_remark)
    EditText tvRemark;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.tv_num_words)
    TextView tvNumWords;


    private long currentTime;
    private String userId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_salary_settle_by_day);
        ButterKnife.bind(this);
        tvTitle1.setText("计工结算");
        // Uses the current time when the extra is missing, whereas userId is simply null when
        // absent.
        currentTime = getIntent().getLongExtra("currentTime", System.currentTimeMillis());
        tvTitle2.setText(DateUtil.toYDMSimple(Long.valueOf(currentTime)));
        userId = getIntent().getStringExtra("userId");
        CommonTools.setPressStyle(btnSave);

        TextWatcher mTextWatcher = new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Holds the full text after the edit, so its length is the remark's total length.
                temp = s;
            }


            @Override
            public void afterTextChanged(Editable s) {
                editStart = tvRemark.getSelectionStart();
                editEnd = tvRemark.getSelectionEnd();
                // The counter is set before any trimming, so with 16 characters this pass shows
                // "16/15".
                tvNumWords.setText(temp.length() + "/15");

                if (temp.length() > 15) {
                    // Removes the character just before the cursor, plus any selection, then
                    // writes the text back and puts the cursor at the old start position.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    tvRemark.setText(s);
                    tvRemark.setSelection(tempSelection);
                }

            }
        };
        tvRemark.addTextChangedListener(mTextWatcher);

    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    public static void actionStart(Context context, String userId, long currentTime) {
        Intent intent = new Intent(context, SalarySettleByDayActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("currentTime", currentTime);
        context.startActivity(intent);
    }


    /**
     * 计时结算
     */
    private void loadData() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("acceptUserId", userId);
        jsonObject.put("countTpye", 0);
        jsonObject.put("remarks", tvRemark.getText().toString());
        // Money is trimmed and already validated by checkInfo, while the remark is sent as typed.
        jsonObject.put("money", tvDaySalary.getText().toString().trim());
        jsonObject.put("date", DateUtil.toFull_Max_time(Long.valueOf(currentTime)));
        HttpHelper.needloginPost("/salary/add_Salary.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // Both callbacks re-enable save, so one failed request does not lock the button.
                btnSave.setEnabled(true);
                ToastUtils.toastShort(context, "结算成功");
                finish();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                btnSave.setEnabled(true);
                //失败
                if (code == HttpHelper.STATUS_NOT_LOGIN) {
                    OpenActivity(LoginActivity.class);
                } else {
                    ToastUtils.toastShort(context, msg);
                }

            }
        });
    }

    private boolean checkInfo() {
        boolean flag = false;

        if (tvDaySalary.getText().toString().trim().isEmpty()) {
            ToastUtils.toastShort(context, "您还没有输入工资");
        } else if (!tvDaySalary.getText().toString().trim().matches("^([1-9]\\d*|0)(\\.\\d{1,2})?$")) {
            ToastUtils.toastShort(context, "工资输入格式错误");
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
                if (checkInfo()) {
                    loadData();
                    // Disabled until a callback runs, so a second tap cannot post the same
                    // settlement again while the request is pending.
                    btnSave.setEnabled(false);
                }
                break;
        }
    }
}
