/*
 * Drives the company-registration screen: it collects a phone number, a verification code, a
 * password typed twice, a company name and a company type, checks them locally, registers the
 * account with the server and then logs straight in. Verification codes are requested by SMS or by
 * voice call through loadVerifyCodeData. A successful request starts a java.util.Timer whose ticks
 * go to countdownHandler, which counts the button label down from 120 and re-enables the request
 * buttons at zero. The register button copies the inputs into fields that isRegisterInfoTrue then
 * reads; only a passing check leads to registerData, whose success calls loginApp with the same
 * phone and plain password. userType is state shared between the radio group listener and
 * registration.
 */
package com.calranor.worker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.util.regex.Pattern;

public class RegisterCompanyActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.et_phonenum)
    EditText etPhonenum;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.tv_get_voice_code)
    TextView tvGetVoiceCode;
    @Bind(R.id.et_pswd)
    EditText etPswd;
    @Bind(R.id.et_verify_pswd)
    EditText etVerifyPswd;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.iv_see_pswd)
    ImageView ivSeePswd;
    @Bind(R.id.iv_see_verify_pswd)
    ImageView ivSeeVerifyPswd;
    @Bind(R.id.rg_select)
    RadioGroup radioGroup;
    @Bind(R.id.rb_company1)
    RadioButton rbCompany1;
    @Bind(R.id.rb_company2)
    RadioButton rbCompany2;
    @Bind(R.id.et_company_name)
    EditText et_company_name;

    private String companyName;
    private String pswd;                // 用户输入的密码
    private String verify_pswd;         // 用户输入的重复密码
    private String user_phone;          // 用户输入的手机号码
    private String verify_code;         // 用户输入的验证码
    /**
     * Seconds left in the code countdown. Each successful request sets it to 120, and each timer
     * tick sends its current value as the message code before lowering it by one.
     */
    private int time;
    /**
     * Background timer driving the countdown. It is replaced on every successful code request and
     * cancelled by the handler when the count reaches 0.
     */
    private Timer timer;
    /**
     * Counts SMS requests made with a well-formed phone number, before the server's answer is
     * known. It is never reset, so every tap after the second only points the user to the voice
     * code.
     */
    private int auth_code_time = 0;     // 获取验证码次数
    private boolean isVoice = false;

    private ProgressDialog pd;
    private UserLogin userLogin;

    /**
     * Starts as the head-company type and changes only through the radio group listener. The value
     * in effect when register is tapped is the one sent.
     */
    private int userType = Constants.HEADCOMPANY;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks up every required
        // id in it and would fail without it.
        setContentView(R.layout.activity_company_register);
        ButterKnife.bind(RegisterCompanyActivity.this);
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("注册");
        CommonTools.setPressStyle(btnRegister);
        CommonTools.setPressStyle(btnBack);
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        btnGetVerifyCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        tvGetVoiceCode.setOnClickListener(this);
        ivSeePswd.setOnClickListener(this);
        ivSeeVerifyPswd.setOnClickListener(this);

        // Check ids other than the two company buttons leave userType unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_company1:
                        userType = Constants.HEADCOMPANY;
                        break;
                    case R.id.rb_company2:
                        userType = Constants.LABORCOMPANY;
                        break;
                }
            }
        });
    }

    /**
     * The password goes out as an MD5 hash from MD5Generator, not as typed, and channelId comes
     * from ShareUtils. A success response with null data is ignored: there is no toast and no
     * login.
     */
    private void registerData(final String phone,final String validationCode,final String pwd,int userType,String companyName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone",phone);
        jsonObject.put("password",MD5Generator.getMD5(pwd));
        jsonObject.put("validationCode",validationCode);
        jsonObject.put("userType",userType);
        jsonObject.put("companyName",companyName);
        jsonObject.put("channelId", ShareUtils.getChannelid(this));
        HttpHelper.needloginPost("/user/reg.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    // Stores the phone as it is shown in the field, untrimmed, while the login
                    // below uses the trimmed phone that was passed in.
                    ShareUtils.setParam(context, "user_phone", etPhonenum.getText().toString());
                    String accessToken = data.getString("accessToken");
                    ShareUtils.setParam(context, "access_token", accessToken);
                    ToastUtils.toastShort(context,"注册成功！！！");
                    // Passes the plain password on, because loginApp hashes it itself. Passing the
                    // hash here would hash it twice.
                    loginApp(phone,pwd);
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                // Only this exact server message closes the screen. Any other failure leaves the
                // user on the form to try again.
                if ("企业用户审核中".equals(msg)) {
                    finish();
                }
            }
        });
    }


    /**
     * 登录app
     */
    private void loginApp(final String phone, final String password) {
        // The dialog can be cancelled by the user while the request keeps running. Both callbacks
        // dismiss it again behind a null check.
        pd = ProgressDialog.show(RegisterCompanyActivity.this, "", "登录中，请稍候...");
        pd.setCancelable(true);

        String url = "/user/login.json";
        JSONObject param = new JSONObject();
        param.put("phone", phone);
        param.put("password", MD5Generator.getMD5(password));
        param.put("channelId", ShareUtils.getChannelid(this));
        HttpHelper.needloginPost(url, this, param.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    // The login payload is mapped onto UserLogin and saved with the phone before
                    // MainActivity starts. finish then removes this screen from the back stack.
                    userLogin = FastJsonUtil.getObject(data.toJSONString(), UserLogin.class); // 用户基本信息

                    ShareUtils.setUserLoginData(RegisterCompanyActivity.this,phone,userLogin);
                    Intent intent = new Intent(RegisterCompanyActivity.this, MainActivity.class);
                    startActivity(intent);
                    ToastUtils.toastShort(RegisterCompanyActivity.this, "登录成功");
                    finish();
                } else {
                    ToastUtils.toastShort(RegisterCompanyActivity.this, "登录失败");
                }
                if (pd != null) {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                if (pd != null) {
                    pd.dismiss();
                }
                ToastUtils.toastShort(RegisterCompanyActivity.this, msg);
            }
        });
    }


    /**
     * 获取验证码
     */
    private void loadVerifyCodeData(int validationCodeType, int sendCodeType) {
        // The phone is read straight from the field, untrimmed, while onClick validated a trimmed
        // copy. Both callers pass validationCodeType 1; sendCodeType is 1 for SMS and -1 for
        // voice.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", etPhonenum.getText().toString());
        jsonObject.put("validationCodeType", validationCodeType);
        jsonObject.put("sendCodeType", sendCodeType);
        HttpHelper.needloginPost("/user/validationCode.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // The countdown covers 120 seconds. The first tick fires at once with 120, then
                // one tick follows per second down to 0, about two minutes later.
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
                        // This runs on the timer's own thread, so it only posts the count.
                        // countdownHandler touches the views on the main thread, where it was
                        // created as part of the activity; time-- sends the current value and then
                        // lowers it.
                        countdownHandler.sendEmptyMessage(time--);
                    }
                }, 0, 1000);

                Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, msg);
            }
        });
    }

    /**
     * 获取验证码倒计时handler
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 0 ends the countdown: both request buttons are enabled again, the label invites
            // a new request and the timer is cancelled. Any other code is the seconds left; for
            // example, 45 is shown as 45 followed by the retry text.
            if (msg.what == 0) {
                btnGetVerifyCode.setEnabled(true);           // 获取验证码按钮可用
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_get_verify_code:
                user_phone = etPhonenum.getText().toString().trim();
                // The phone must be exactly 11 characters and match isMobile before any request is
                // counted or sent.
                if (user_phone.length() == 11 && isMobile(user_phone)) {
                    auth_code_time++;
                    if (auth_code_time <= 2) {    // 最多获取两次，之后提示使用语音验证码
                        // The voice button stays disabled while an SMS request is under way. From
                        // the third valid tap onward it is enabled instead and no request is made.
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
                    ToastUtils.toastLong(context, "青禾将给您拨打电话，通过语音播报验证码，请接听0769/400/12590等开头的来电，谢谢。");
                    loadVerifyCodeData(1, -1);
                    // Voice requests do not count toward auth_code_time and have no limit here.
                    // The button is disabled right after sending and enabled again when the
                    // countdown reaches 0 or when a later tap goes over the SMS limit.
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
                // These fields must be refreshed before isRegisterInfoTrue runs, because it reads
                // them rather than taking arguments. Every value is trimmed, so a password with
                // spaces at either end is checked and sent without them.
                user_phone = etPhonenum.getText().toString().trim();
                verify_code = etVerifyCode.getText().toString().trim();
                pswd = etPswd.getText().toString().trim();
                verify_pswd = etVerifyPswd.getText().toString().trim();
                companyName = et_company_name.getText().toString().trim();
                if (isRegisterInfoTrue()) {
                    registerData(user_phone,verify_code,pswd,userType,companyName);
                }
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, UserAgreementActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 判断输入的手机号是否正确
     */
    public boolean isMobile(String phone) {
        // Requires 1 as the first character, a second character from the class, then nine digits.
        // For example, 13812345678 passes and 12812345678 fails on its second digit.
        String telRegex = "^[1][3,4,5,6,7,8,9][0-9]{9}$";
        return Pattern.compile(telRegex).matcher(phone).matches();
    }

    /**
     * 输入框展示密码
     */
    private void seePassword(EditText editText, ImageView ivSee) {
        // Picks the toggle by comparing with the shared PasswordTransformationMethod instance. A
        // masked field switches to HideReturnsTransformationMethod, which shows the text, and
        // anything else goes back to masked, with the icon swapped to match.
        if (editText.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            ivSee.setImageResource(R.mipmap.eye2);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivSee.setImageResource(R.mipmap.eye);
            editText.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted: phone format, non-empty
     * code, matching passwords, length 6 to 20, agreement box, then company name. For example,
     * abc12 typed twice passes the match check but fails on its length of 5. Returns true only
     * when every check passes.
     */
    private boolean isRegisterInfoTrue() {
        if (user_phone.length() == 11 && isMobile(user_phone)) {
            if (TextUtils.isEmpty(verify_code)) {
                ToastUtils.toastShort(context, "验证码不能为空");
            } else if (!pswd.equals(verify_pswd)) {
                ToastUtils.toastShort(context, "两次输入的密码不一致");
            } else if (!(pswd.length() >= 6 && pswd.length() <= 20)) {
                ToastUtils.toastShort(context, "密码字符长度在6-20个字符之间");
            } else if (!cbAgree.isChecked()) {
                ToastUtils.toastShort(context, "请选择同意《用户服务协议》");
            } else {
                if (TextUtils.isEmpty(companyName)) {

                    ToastUtils.toastShort(context,"公司名称不能为空");
                }else  {
                    return true;
                }

            }
        } else {
            ToastUtils.toastShort(context, "请输入正确的手机号");
        }
        return false;
    }
}
