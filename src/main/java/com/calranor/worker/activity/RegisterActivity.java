/*
 * Runs sign-up for a new account by phone number: the user requests an SMS or voice code, enters
 * it with a password typed twice, and a successful registration signs straight in. Every click
 * arrives at onClick, which copies the inputs into the string fields, validates them through
 * isMobile and isRegisterInfoTrue, and then calls loadVerifyCodeData or registerData. registerData
 * stores the phone and access token and chains into loginApp, which saves the login data and opens
 * MainActivity or PersonalInfoPerfectActivity. After a code is sent, a Timer feeds
 * countdownHandler a 120 second countdown that re-enables both code triggers when it reaches zero.
 */
package com.calranor.worker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.common.Constants;
import com.calranor.worker.entity.UserLogin;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.MD5Generator;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned by the generated RegisterActivity$$ViewBinder when initView calls ButterKnife.bind;
     * kept non-private so that binder, in the same package, can write them.
     */
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind({R.id.et_phonenum})
    EditText etPhonenum;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.tv_get_voice_code)
    TextView tvGetVoiceCode;
    @Bind({R.id.et_pswd})
    EditText etPswd;
    @Bind({R.id.et_verify_pswd})
    EditText etVerifyPswd;
    @Bind({R.id.cb_agree})
    CheckBox cbAgree;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind({R.id.tv_agreement})
    TextView tvAgreement;
    @Bind({R.id.btn_register})
    Button btnRegister;
    @Bind(R.id.iv_see_pswd)
    ImageView ivSeePswd;
    @Bind(R.id.iv_see_verify_pswd)
    ImageView ivSeeVerifyPswd;

    /**
     * Snapshots of the inputs taken in onClick; isRegisterInfoTrue reads these instead of the
     * widgets, so they must be refreshed just before it runs.
     */
    private String user_phone;
    private String verify_code;
    private String pswd;
    private String verify_pswd;

    /**
     * Counts valid taps on the code button; nothing in this class resets it, so from the third tap
     * on the user is pointed to the voice code instead.
     */
    private int auth_code_time = 0;  //获取验证码的次数
    private Timer timer;             //计时器
    private int time;
    private boolean isVoice;         //是否是发送语音验证码
    /**
     * Created on the activity's thread with that thread's looper, so messages sent from the Timer
     * thread are handled where views may be touched. msg.what carries the seconds left: a positive
     * value relabels the button, and 0 re-enables both code triggers and stops the timer.
     */
    private Handler countdownHandler = new Handler() {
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
    private ProgressDialog progressDialog;
    private UserLogin userLogin;

    /**
     * Matches the whole string against the anchored pattern, so "13800138000" passes while any
     * extra or missing character fails; callers also require length 11 first.
     */
    public boolean isMobile(String number) {
        Pattern p = Pattern.compile("^[1][3,4,5,6,7,8,9][0-9]{9}$"); // 验证手机号
        Matcher m = p.matcher(number);
        return m.matches();
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind because the binder looks each view up in
        // it.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("注册");
        CommonTools.setPressStyle(btnRegister);
        CommonTools.setPressStyle(btnBack);
    }

    /**
     * Routes every clickable widget to onClick, which tells them apart by id; it uses fields bound
     * in initView, so it must run after initView.
     */
    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        btnGetVerifyCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        tvGetVoiceCode.setOnClickListener(this);
        ivSeePswd.setOnClickListener(this);
        ivSeeVerifyPswd.setOnClickListener(this);
    }

    /**
     * Posts the phone, the MD5 hash of the password and the entered code. On a reply with data it
     * stores the phone and returned access token, then logs in with the plain password, which
     * loginApp hashes itself; a success without data does nothing visible, and a failure only
     * shows the server message.
     */
    private void registerData(final String phone, String validationCode, final String pwd) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("password", MD5Generator.getMD5(pwd));
        jsonObject.put("validationCode", validationCode);
        HttpHelper.needloginPost("/user/reg.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    ShareUtils.setParam(context, "user_phone", etPhonenum.getText().toString());
                    String accessToken = data.getString("accessToken");
                    ShareUtils.setParam(context, "access_token", accessToken);
                    ToastUtils.toastShort(context, "注册成功！！！");
                    loginApp(phone, pwd);
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a cancelable progress dialog, posts the phone, hashed password and stored channel id,
     * and picks the next screen from the returned user; the dialog is dismissed in both callbacks.
     */
    private void loginApp(final String phone, String password) {
        progressDialog = ProgressDialog.show(this, "", "登录中，请稍候...");
        progressDialog.setCancelable(true);

        String url = "/user/login.json";
        JSONObject param = new JSONObject();
        param.put("phone", phone);
        param.put("password", MD5Generator.getMD5(password));
        param.put("channelId", ShareUtils.getChannelid(this));
        HttpHelper.needloginPost(url, this, param.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    userLogin = FastJsonUtil.getObject(data.toJSONString(), UserLogin.class);
                    ShareUtils.setUserLoginData(context, phone, userLogin);
                    Intent intent;
                    int order = userLogin.getComplete();
                    int userType = userLogin.getUserType();
                    // 用户类型 0 和 3 需要先完善资料
                    if (userType == Constants.USER || userType == Constants.HEADUSER) {
                        // Only when the five lowest bits of complete are all set does the user go
                        // to MainActivity: 63 & 0x1f gives 31 and passes, while 29 & 0x1f gives 29
                        // and opens the profile screen with isFirst set.
                        if ((order & 0x1f) == 31) {
                            intent = new Intent(context, MainActivity.class);
                        } else {
                            intent = new Intent(context, PersonalInfoPerfectActivity.class);
                            intent.putExtra("isFirst", true);
                        }
                    } else {
                        intent = new Intent(context, MainActivity.class);
                    }
                    context.startActivity(intent);
                    ToastUtils.toastShort(context, "登录成功");
                    finish();
                } else {
                    ToastUtils.toastShort(RegisterActivity.this, "登录失败");
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.toastShort(RegisterActivity.this, msg);
            }
        });
    }

    /**
     * Asks the server to send a code to the number currently in the field; sendCodeType is 1 from
     * the code button and -1 from the voice link. Success disables both triggers and starts the
     * countdown, failure re-enables them for a retry.
     */
    private void loadVerifyCodeData(int validationCodeType, int sendCodeType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", etPhonenum.getText().toString());
        jsonObject.put("validationCodeType", validationCodeType);
        jsonObject.put("sendCodeType", sendCodeType);
        HttpHelper.needloginPost("/user/validationCode.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                time = 120;
                btnGetVerifyCode.setEnabled(false);
                tvGetVoiceCode.setEnabled(false);
                // A code asked for again before the first reply leaves one countdown, not two.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // time-- sends the current value and then lowers it, so the first message
                        // is 120 and the 121st, sent 120 seconds later, is 0.
                        countdownHandler.sendEmptyMessage(time--);
                    }
                }, 0, 1 * 1000);
                Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, msg);
                btnGetVerifyCode.setEnabled(true);
                tvGetVoiceCode.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_get_verify_code:
                user_phone = etPhonenum.getText().toString().trim();
                // Only a valid number counts toward auth_code_time: taps one and two request a
                // code with sendCodeType 1 while the voice link is disabled, and later taps enable
                // the voice link and prompt for it.
                if (user_phone.length() == 11 && isMobile(user_phone)) {
                    auth_code_time++;
                    if (auth_code_time <= 2) {
                        tvGetVoiceCode.setEnabled(false);
                        loadVerifyCodeData(1, 1);
                    } else {
                        tvGetVoiceCode.setEnabled(true);
                        ToastUtils.toastShort(context, "请发送语音验证码");
                    }
                } else {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_get_voice_code:
                user_phone = etPhonenum.getText().toString().trim();
                if (user_phone.length() == 11 && isMobile(user_phone)) {
                    ToastUtils.toastLong(context, "蓝工将给您拨打电话，通过语音播报验证码，请接听0769/400/12590等开头的来电，谢谢。");
                    // The voice link is disabled once the request is issued and re-enabled by the
                    // failure callback or the end of the countdown.
                    loadVerifyCodeData(1, -1);
                    tvGetVoiceCode.setEnabled(false);
                } else {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_see_pswd:
                seePassword(etPswd, ivSeePswd);
                break;
            case R.id.iv_see_verify_pswd:
                seePassword(etVerifyPswd, ivSeeVerifyPswd);
                break;
            case R.id.btn_register:
                user_phone = etPhonenum.getText().toString().trim();
                verify_code = etVerifyCode.getText().toString().trim();
                pswd = etPswd.getText().toString();
                verify_pswd = etVerifyPswd.getText().toString();
                if (isRegisterInfoTrue()) {
                    registerData(user_phone, verify_code, pswd);
                }
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, UserAgreementActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles between masked and plain text by comparing the current transformation with the
     * shared PasswordTransformationMethod instance; any other method counts as visible and is
     * switched back to masked, with the eye icon changed to match.
     */
    private void seePassword(EditText editText, ImageView ivSee) {
        TransformationMethod method = editText.getTransformationMethod();
        if (method.equals(PasswordTransformationMethod.getInstance())) {
            ivSee.setImageResource(R.mipmap.eye2);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivSee.setImageResource(R.mipmap.eye);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Checks the snapshots in a fixed order and stops at the first problem with a single toast:
     * phone, non-empty code, no whitespace, matching entries, length 6 to 20, then the agreement
     * box. Returns true only when all pass.
     */
    private boolean isRegisterInfoTrue() {
        boolean result = false;
        // Comparing lengths after stripping whitespace catches any space: "ab c12" has length 6
        // but strips to "abc12" of length 5, so it is rejected.
        String resultPswd = pswd.replaceAll("\\s*", "");
        if (user_phone.length() == 11 && isMobile(user_phone)) {
            if (TextUtils.isEmpty(verify_code)) {
                Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                if (resultPswd.length() < pswd.length()) {
                    Toast.makeText(context, "密码不可以输入空格", Toast.LENGTH_SHORT).show();
                } else if (pswd.equals(verify_pswd)) {
                    // Length is checked only after the entries match, so a mismatched pair reports
                    // the mismatch first; "abc12" fails here and "abc123" passes.
                    if (pswd.length() < 6 || pswd.length() > 20) {
                        Toast.makeText(context, "密码字符长度在6-20个字符之间", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!cbAgree.isChecked()) {
                            Toast.makeText(context, "请选择同意《用户服务协议》", Toast.LENGTH_SHORT).show();
                        } else {
                            result = true;
                        }
                    }
                } else {
                    Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
        return result;
    }
}
