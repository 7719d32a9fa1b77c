/*
 * Binds a phone number to the account, or replaces the bound one, depending on whether a non-empty
 * "phone" extra was passed in. With no extra, the screen also asks for a password twice and sends
 * the phone, the MD5 of the password and the code to the bind endpoint. With an extra, it sends
 * the new phone and the code through the user-info endpoint with mark 5. Requesting a code
 * validates the number and, once the server accepts, starts a one-second Timer that feeds
 * countdownHandler until the button is enabled again. Either successful submit stores the number
 * under user_phone, posts a PersonalInfoEvent with mode 2 and closes the screen.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.calranor.worker.R;
import com.calranor.worker.eventbus.PersonalInfoEvent;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.MD5Generator;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalSetPhoneActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.et_phonenum)
    EditText etPhonenum;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;
    @Bind(R.id.et_pswd)
    EditText etPswd;
    @Bind(R.id.et_verify_pswd)
    EditText etVerifyPswd;
    /**
     * Holds at most one running countdown. It is replaced on each successful code request and
     * cancelled at zero or in onDestroy.
     */
    private Timer timer;
    private int verifyTime = 120;//重新获取验证码时间
    /**
     * Seconds left in the countdown. It is decremented on the Timer's thread and passed to the
     * handler as the message's what value.
     */
    private int time;

    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * These fields are filled from the inputs each time Submit is pressed; phone is the extra and
     * chooses the mode.
     */
    private String str_pswd;
    private String str_verify_pwd;
    private String verifyCode;
    private String newPhone;
    private String phone;


    //正则表达式验证手机号
    public static boolean isMobile(final String mobile) {
        // Matches exactly eleven characters: "1", a digit from 3 to 9, then nine digits. Example:
        // 13812345678 matches and 12812345678 does not. The pattern is compiled on every call.
        Pattern p = Pattern.compile("^[1][3,4,5,6,7,8,9][0-9]{9}$");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }


    /**
     * Passing null or "" opens the screen in bind mode, with password fields; any other value
     * opens it in change mode.
     */
    public static void actionStart(Context context, String phone) {
        Intent intent = new Intent(context, PersonalSetPhoneActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_phone);
        ButterKnife.bind(this);

        tvSingle.setVisibility(View.VISIBLE);

        phone = getIntent().getStringExtra("phone");

        if (TextUtils.isEmpty(phone)) {
            etPswd.setVisibility(View.VISIBLE);
            etVerifyPswd.setVisibility(View.VISIBLE);
            tvSingle.setText("绑定手机");
        } else {
            tvSingle.setText("更换绑定手机");
            etPswd.setVisibility(View.GONE);
            etVerifyPswd.setVisibility(View.GONE);
        }

        CommonTools.setPressStyle(btnSubmit);
        CommonTools.setPressStyle(btnBack);
        CommonTools.setPressStyle(btnGetVerifyCode);

    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        btnGetVerifyCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_get_verify_code:
                newPhone = etPhonenum.getText().toString().trim();
                // An invalid number never reaches the server; newPhone keeps the checked value for
                // loadVerifyData.
                if (newPhone.length() != 11 || !isMobile(newPhone)) {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    loadVerifyData();
                }
                break;
            case R.id.btn_submit:
                str_pswd = etPswd.getText().toString().trim();
                str_verify_pwd = etVerifyPswd.getText().toString().trim();
                verifyCode = etVerifyCode.getText().toString().trim();
                // Every field is read again at submit, because the number may have been edited
                // after the code was sent.
                newPhone = etPhonenum.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    if (checkInfoMore()) {
                        loadSetPhoneData();
                    }
                } else {
                    if (checkInfo()) {
                        // Compares against the number stored under user_phone, not against the
                        // extra, and refuses to rebind the same number.
                        if (!ShareUtils.getParam(context, "user_phone", "").equals(newPhone)) {
                            loadResetPhoneData();
                        } else {
                            ToastUtils.toastShort(context, "不能绑定相同的手机号");
                        }
                    }
                }
                break;
        }
    }


    /**
     * 检查用户手机号和验证码
     */
    private Boolean checkInfo() {

        // Returns true only for a valid number and a non-empty code, and shows a toast for the
        // first check that fails.
        Boolean flag = false;

        if (newPhone.length() == 11 && PersonalSetPhoneActivity.isMobile(newPhone)) {
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.toastShort(context, "验证码不能为空");
            } else {
                flag = true;
            }
        } else {
            ToastUtils.toastShort(context, "请填写正确的手机号");
        }
        return flag;
    }

    /**
     * 检查用户手机号、验证码和密码
     */
    private Boolean checkInfoMore() {

        // Checks in this order: number, code, both passwords non-empty, both 6 to 20 characters,
        // then equal. Example: "abc123" and "abc124" pass the length check and fail at equality.
        Boolean flag = false;

        if (newPhone.length() == 11 && PersonalSetPhoneActivity.isMobile(newPhone)) {
            if (verifyCode == null || verifyCode.equals("")) {
                ToastUtils.toastShort(context, "验证码不能为空");
            } else {
                if (str_pswd.isEmpty() || str_verify_pwd.isEmpty()) {
                    ToastUtils.toastShort(context, "密码不能为空");
                } else {
                    if (str_pswd.length() >= 6 && str_pswd.length() <= 20 &&
                            str_verify_pwd.length() >= 6 && str_verify_pwd.length() <= 20) {
                        if (!str_pswd.equals(str_verify_pwd)) {
                            ToastUtils.toastShort(context, "两次输入的密码不一致");
                        } else {
                            flag = true;
                        }
                    } else {
                        ToastUtils.toastShort(context, "密码长度为6到20位之间");
                    }
                }
            }
        } else {
            ToastUtils.toastShort(context, "请填写正确的手机号");
        }
        return flag;
    }

    /**
     * 重置手机号网络请求
     */
    private void loadResetPhoneData() {

        JSONObject jsonObject = new JSONObject();
        // Mark 5 with the code sent for validation, on the same endpoint the area screen uses with
        // mark 4.
        jsonObject.put("mark", 5);
        jsonObject.put("data", newPhone);
        jsonObject.put("validationCode", verifyCode);

        HttpHelper.needloginPost("/user/modifyuserinfo.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, "修改成功");
                ShareUtils.setParam(context, "user_phone", newPhone);
                PersonalInfoEvent personalInfoEvent = new PersonalInfoEvent();
                personalInfoEvent.setMode(2);
                EventBus.getDefault().post(personalInfoEvent);

                finish();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, msg);
            }
        });
    }


    /**
     * 设置密码和绑定手机号网络请求
     */
    private void loadSetPhoneData() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", newPhone);
        // Hashes the confirmation field's text, which checkInfoMore has just required to equal
        // str_pswd.
        jsonObject.put("password", MD5Generator.getMD5(etVerifyPswd.getText().toString().trim()));
        jsonObject.put("validationCode", verifyCode);

        HttpHelper.needloginPost("/user/bindphones.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, "绑定成功");
                ShareUtils.setParam(context,"user_phone", newPhone);
                PersonalInfoEvent personalInfoEvent = new PersonalInfoEvent();
                personalInfoEvent.setMode(2);
                EventBus.getDefault().post(personalInfoEvent);

                finish();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, msg);
            }
        });
    }


    /**
     * 获取验证码网络请求，成功后开始倒计时
     */
    private void loadVerifyData() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", newPhone);
        jsonObject.put("validationCodeType", 4);
        jsonObject.put("sendCodeType", 1);

        HttpHelper.needloginPost("/user/validationCode.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // The countdown restarts at verifyTime (120) on every successful request.
                time = verifyTime;
                btnGetVerifyCode.setEnabled(false);
                // A code asked for again before the first reply leaves one countdown, not two.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // Delay 0, then every 1000 ms. Each tick posts the current value and then
                // decrements it, so the handler sees 120, 119, …, 0. The tick runs on the Timer's
                // thread, so all view changes go through the handler.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        countdownHandler.sendEmptyMessage(time--);
                    }
                }, 0, 1000);
                Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views; msg.what is the number of seconds left.
     */
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                btnGetVerifyCode.setEnabled(true);
                btnGetVerifyCode.setText("重新获取");
                // Cancelling at 0 stops ticks that would otherwise post negative counts.
                timer.cancel();
            } else {
                btnGetVerifyCode.setBackgroundResource(R.mipmap.wait_identifying_code);
                btnGetVerifyCode.setText(msg.what + "s后重新获取");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks after the screen is gone, so no further messages reach a destroyed
        // activity's views.
        if (timer != null) {
            timer.cancel();
        }
    }

}
