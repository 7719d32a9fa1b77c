/*
 * Runs the forget-password screen: the user enters a phone number, asks for a verification code by
 * button or by voice call, types the new password twice and submits. onClick dispatches on the
 * tapped view's id. The code requests post to "/user/validationCode.json", and each success starts
 * a 120-second Timer whose ticks reach countdownHandler, which relabels the button and re-enables
 * both code controls at zero. A reset runs the local checks in order, then loadData posts the
 * phone, the MD5 of the password and the code to "/user/resetpassword.json", and callBack handles
 * the answer.
 */
package com.calranor.worker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.MD5Generator;
import com.calranor.worker.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码界面
 */
public class PersonalForgetPswdActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These views are filled by the generated binder from the layout ids and stay null until
     * ButterKnife.bind has run.
     */
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.rb_left)
    RadioButton rbLeft;
    @Bind(R.id.rb_right)
    RadioButton rbRight;
    @Bind(R.id.rg_group)
    RadioGroup rgGroup;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.et_phone_forget)
    EditText etPhoneForget;
    @Bind(R.id.et_code_forget)
    EditText etCodeForget;

    @Bind(R.id.btn_get_code)
    Button btnGetVerifyCode;
    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.ib_see_pwd2)
    ImageButton ibSeePwd2;
    @Bind(R.id.et_newpwd_config)
    EditText etNewpwdConfig;
    @Bind(R.id.ib_see_password3)
    ImageButton ibSeePassword3;
    @Bind(R.id.btn_reset_pwd)
    Button btn_reset_pwd;
    @Bind(R.id.tv_get_voice_code)
    TextView tvGetVoiceCode;
    /**
     * Holds the running countdown; it is replaced on every successful code request and cancelled
     * when the count reaches zero.
     */
    private Timer timer;
    /**
     * Seconds left in the countdown. The timer thread sends it as the message code, then
     * decrements it.
     */
    private int time;
    /**
     * Raw text of both password boxes, read again on each reset tap.
     */
    private String new_pwd;
    private String new_pwd_sure;


    @Override
    public void initView() {
        // The layout must be set before binding, because bind looks the views up in the content
        // view.
        setContentView(R.layout.acvitity_p_forget_pswd);
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {
        // Only the title and these six click targets are wired here, so the radio buttons and
        // btnRight get no listener from this method.
        tvSingle.setText("忘记密码");
        tvSingle.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        btnGetVerifyCode.setOnClickListener(this);
        tvGetVoiceCode.setOnClickListener(this);
        btn_reset_pwd.setOnClickListener(this);
        ibSeePassword3.setOnClickListener(this);
        ibSeePwd2.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Ids that match no case fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_get_code:
                // This button checks only for 11 characters, while the voice link also applies the
                // isMobile pattern.
                if (etPhoneForget.length() == 11) {
                    loadVerifyCodeData(1, 1);
                } else {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ib_see_password3:
                // When the field is masked, plain text is shown and the flag flips; otherwise the
                // text is masked again.
                if (confirmPwdHidden) {
                    ibSeePassword3.setBackgroundResource(R.mipmap.eye2);
                    etNewpwdConfig.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    // Changing the transformation can move the cursor, so it is put back at the
                    // end of the text.
                    etNewpwdConfig.setSelection(etNewpwdConfig.getText().toString().length());//切换后将EditText光标置于末尾
                    confirmPwdHidden = false;
                } else {
                    ibSeePassword3.setBackgroundResource(R.mipmap.eye);
                    String str = etNewpwdConfig.getText().toString();//将输入框现有的密码文字获取
                    etNewpwdConfig.setSelection(str.length());
                    etNewpwdConfig.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());//隐藏密码
                    etNewpwdConfig.setSelection(etNewpwdConfig.getText().toString().length());
                    etNewpwdConfig.postInvalidate();//刷新
                    /* 以下是切换按钮的动作 */
                    confirmPwdHidden = true;
                }
                break;
            case R.id.ib_see_pwd2:
                // Same toggle as above, for the new-password field and its own flag.
                if (newPwdHidden) {
                    ibSeePwd2.setBackgroundResource(R.mipmap.eye2);
                    etNewPwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    etNewPwd.setSelection(etNewPwd.getText().toString().length());//切换后将EditText光标置于末尾
                    newPwdHidden = false;
                } else {
                    ibSeePwd2.setBackgroundResource(R.mipmap.eye);
                    String str = etNewPwd.getText().toString();//将输入框现有的密码文字获取
                    etNewPwd.setSelection(str.length());
                    etNewPwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());//隐藏密码
                    etNewPwd.setSelection(etNewPwd.getText().toString().length());
                    etNewPwd.postInvalidate();//刷新
                    /* 以下是切换按钮的动作 */
                    newPwdHidden = true;
                }
                break;
            case R.id.btn_reset_pwd:
                // The checks run in this order: not empty, length, both entries equal, phone
                // pattern, code not blank. The first failure shows its toast and stops.
                new_pwd = etNewPwd.getText().toString();
                new_pwd_sure = etNewpwdConfig.getText().toString();
                if (new_pwd.length() != 0 && new_pwd_sure.length() != 0 && !new_pwd.equals("") && !new_pwd_sure.equals("")) {
                    // The next step requires equal entries, so these two bounds together hold both
                    // lengths to 6 to 20. For example, "abc12" typed twice has length 5, fails the
                    // ≥6 test and shows the length message.
                    if (new_pwd.length() <= 20 && new_pwd_sure.length() >= 6) {
                        if (new_pwd.equals(new_pwd_sure)) {
                            if (isMobile(etPhoneForget.getText().toString())) {
                                if (!etCodeForget.getText().toString().trim().equals("")) {
                                    loadData();
                                } else {
                                    ToastUtils.toastShort(this, "验证码不能为空");
                                }
                            } else {
                                ToastUtils.toastShort(this, "请输入正确的手机号");
                            }
                        } else {
                            ToastUtils.toastShort(this, "密码不正确");
                        }
                    } else {
                        ToastUtils.toastShort(this, "密码长度在6-20个字符之间");
                    }
                } else {
                    ToastUtils.toastShort(this, "密码不能为空");
                }
                break;
            case R.id.tv_get_voice_code:
                String user_phone = etPhoneForget.getText().toString().trim();
                if (user_phone.length() == 11 && isMobile(user_phone)) {
                    // Passes sendCodeType -1, whereas the code button passes 1. The link is
                    // disabled at once so repeated taps do not fire more requests; the countdown
                    // end or a failure enables it again.
                    ToastUtils.toastLong(context, "蓝工将给您拨打电话，通过语音播报验证码，请接听0769/400/12590等开头的来电，谢谢。");
                    loadVerifyCodeData(1, -1);
                    tvGetVoiceCode.setEnabled(false);
                } else {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The Handler is created with the activity on the UI thread, so messages sent from the Timer's
     * own thread are handled there and may touch views. msg.what carries the seconds left, and 0
     * ends the countdown.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                btnGetVerifyCode.setEnabled(true);
                tvGetVoiceCode.setEnabled(true);
                btnGetVerifyCode.setEnabled(true);
                btnGetVerifyCode.setText("重新获取");
                timer.cancel();
            } else {
                btnGetVerifyCode.setBackgroundResource(R.mipmap.wait_identifying_code);
                btnGetVerifyCode.setText(msg.what + "s后重新获取");
            }
        }
    };

    // 获取验证码
    private void loadVerifyCodeData(int validationCodeType, int sendCodeType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", etPhoneForget.getText().toString());
        jsonObject.put("validationCodeType", validationCodeType);
        jsonObject.put("sendCodeType", sendCodeType);
        HttpHelper.needloginPost("/user/validationCode.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // time is reset before the timer starts, so the first tick, with no delay, shows
                // "120s后重新获取". About 120 seconds later the tick sends 0.
                time = 120;
                btnGetVerifyCode.setEnabled(false);
                tvGetVoiceCode.setEnabled(false);
                // A code asked for again before the first reply leaves one countdown, not two.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // First run at delay 0, then every 1000 ms.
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
                // Both controls are enabled again so the user can retry, including the voice link
                // that was disabled on its tap.
                ToastUtils.toastShort(context, msg);
                btnGetVerifyCode.setEnabled(true);
                tvGetVoiceCode.setEnabled(true);
            }
        });
    }

    /**
     * One shared callback serves every reset request. Only a success with null data counts as done
     * and closes the screen; non-null data shows the password message and keeps the screen open.
     */
    private HttpCallBack callBack = new HttpCallBack() {
        @Override
        public void onSuccess(int code, String msg, JSONObject data) {
            if (data == null) {
                ToastUtils.toastShort(PersonalForgetPswdActivity.this, "重置密码成功！");
                finish();
            } else {
                ToastUtils.toastShort(PersonalForgetPswdActivity.this, "密码不正确");
            }
        }
        @Override
        public void onFailure(int code, String msg, JSONObject data) {
            ToastUtils.toastShort(PersonalForgetPswdActivity.this, msg);
        }
    };

    /**
     * Every value is trimmed, and the password goes out only as the MD5 of its trimmed text.
     */
    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", etPhoneForget.getText().toString().trim());
        jsonObject.put("password", MD5Generator.getMD5(etNewPwd.getText().toString().trim()));
        jsonObject.put("validationCode", etCodeForget.getText().toString().trim());
        HttpHelper.needloginPost("/user/resetpassword.json", context, jsonObject.toJSONString(), callBack);
    }

    /**
     * Needs exactly 11 digits: a leading 1, then one of 3 to 9, then nine more digits. For
     * example, "13000000000" matches, and "12000000000" fails at the second digit.
     */
    public static boolean isMobile(String str) {
        Pattern p = Pattern.compile("^[1][3,4,5,6,7,8,9][0-9]{9}$"); // 验证手机号
        Matcher m = p.matcher(str);
        return m.matches();
    }


    /**
     * These start true, and each eye-button tap flips its own flag.
     */
    private boolean newPwdHidden = true;
    private boolean confirmPwdHidden = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind looks the views up in the content view, so it finds them only once a
        // layout has been set.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }
}
