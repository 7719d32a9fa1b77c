/*
 * Lets a user sign in with a phone number and password, or through WeChat, Weibo or QQ
 * authorization via UMShareAPI, and then routes them to the next screen. initView binds the views
 * and prefills the phone from ShareUtils. setListener wires the form controls to onClick and the
 * three platform icons to clickAuthLoginListener. Password login runs onClick, then login for
 * validation, then loginApp, which posts to /user/login.json. Platform login runs
 * clickAuthLoginListener, doOauthVerify, umAuthListener.onComplete, then thirdpartyLogin, which
 * posts to /user/openLogin.json. Both success paths store the UserLogin, choose MainActivity or
 * the profile-completion screen, and finish this activity.
 */
package com.calranor.worker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.common.Constants;
import com.calranor.worker.entity.UserLogin;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.MD5Generator;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView switcherImage = null;
    private boolean switcherState = false;

    private boolean isLogining = false;
    /**
     * Starts true and flips on every btn_see click, so the eye icon and the transformation on
     * et_pwd always change together.
     */
    private boolean isPasswordHidden = true;
    private Button btn_login;
    private TextView tv_register;
    private TextView tv_company_register;
    private TextView tv_forgetPswd;
    private Button show;
    private EditText et_name;
    private EditText et_pwd;
    private TextView tv_forgot;
    /**
     * username and password hold trimmed copies of the form fields taken by login; the password
     * here is the typed text, hashed only when the request is built.
     */
    private String username = "";
    private String password = "";
    private ProgressDialog progressDialog;
    private ImageView btn_delete_username;
    private ImageView btn_see;
    /**
     * Overwritten by whichever success handler last parsed a server reply; read right away to
     * choose the next screen.
     */
    private UserLogin userLogin;

    /**
     * Null until initView runs; afterwards it starts authorizations and receives their activity
     * results, so both uses depend on initView having run first.
     */
    private UMShareAPI mShareAPI = null;
    //登陆方法传参
    public String thirdOpenType = "";
    /**
     * openId is filled in umAuthListener.onComplete, and thirdOpenType above is set to WX, WB or
     * QQ by the click listener before authorization starts; these shared fields are how both
     * values reach thirdpartyLogin.
     */
    public String openId = "";

    //第三方登陆的图标
    private ImageView iv_wechat; //微信
    private ImageView iv_weibo; //微博
    private ImageView iv_qq;    //QQ

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        mShareAPI = UMShareAPI.get(this);

        et_name = (EditText) findViewById(R.id.et_username);
        // Prefills the username with the phone saved by ShareUtils, so a returning user only needs
        // the password.
        String userPhone = ShareUtils.getUserPhone(this);
        et_name.setText(userPhone);

        et_pwd = (EditText) findViewById(R.id.et_pswd);

        btn_delete_username = (ImageView) findViewById(R.id.btn_delete_username);

        btn_see = (ImageView) findViewById(R.id.btn_see);

        btn_login = (Button) findViewById(R.id.btn_login);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_company_register = (TextView) findViewById(R.id.tv_company_register);
        tv_forgetPswd = (TextView) findViewById(R.id.tv_forgetPswd);

        iv_wechat = (ImageView) findViewById(R.id.iv_wechat);
        iv_weibo = (ImageView) findViewById(R.id.iv_weibo);
        iv_qq = (ImageView) findViewById(R.id.iv_qq);
    }

    @Override
    public void setListener() {
        btn_delete_username.setOnClickListener(this);
        btn_see.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_company_register.setOnClickListener(this);
        tv_forgetPswd.setOnClickListener(this);

        //微信
        iv_wechat.setOnClickListener(clickAuthLoginListener);
        //微博
        iv_weibo.setOnClickListener(clickAuthLoginListener);
        // QQ
        iv_qq.setOnClickListener(clickAuthLoginListener);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete_username:
                et_name.setText("");
                break;


            case R.id.btn_see:
                // When revealing, the icon and transformation are swapped, and the cursor is moved
                // to the end so it stays after the last character rather than where the
                // transformation change leaves it.
                if (isPasswordHidden) {
                    btn_see.setImageResource(R.mipmap.eye2);
                    //变明文
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //调整光标位置
                    et_pwd.setSelection(et_pwd.getText().toString().length());
                    isPasswordHidden = false;
                } else {
                    btn_see.setImageResource(R.mipmap.eye);
                    //变密文
                    String pwd = et_pwd.getText().toString();
                    // The same end-of-text selection is applied before and after masking, then a
                    // redraw is posted so the dots appear at once.
                    et_pwd.setSelection(pwd.length());
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //调整光标位置
                    et_pwd.setSelection(et_pwd.getText().toString().length());
                    et_pwd.postInvalidate();
                    isPasswordHidden = true;

                }
                break;

            case R.id.btn_login:
                hideSoftKeyboard();
                login();
                break;
            case R.id.tv_register:
                OpenActivity(RegisterActivity.class);
                break;
            case R.id.tv_company_register:
                OpenActivity(RegisterCompanyActivity.class);
                break;
            case R.id.tv_forgetPswd:
                OpenActivity(PersonalForgetPswdActivity.class);
                break;
        }


    }

    /**
     * Rejects an empty username or password with one toast; otherwise the trimmed password must be
     * 6 to 20 characters inclusive before loginApp runs. Example: "  abc12  " trims to 5
     * characters and is rejected, while "abc123" (6) is sent.
     */
    private void login() {
        username = et_name.getText().toString().trim();
        password = et_pwd.getText().toString().trim();

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            ToastUtils.toastShort(this, "用户名和密码不能为空");
        } else {
            if (password.length() >= 6 && password.length() <= 20) {
                loginApp(username, password);
            } else {
                ToastUtils.toastShort(this, "密码长度在6-20个字符之间");
            }
        }
    }


    /**
     * Shows a cancelable progress dialog, posts the phone, the MD5 digest of the password and the
     * stored channel id as JSON, and handles the reply in the callback below.
     */
    private void loginApp(final String phone, final String password) {


        progressDialog = ProgressDialog.show(this, "", "登录中，请稍候...");
        progressDialog.setCancelable(true);

        String url = "/user/login.json";
        JSONObject param = new JSONObject();
        param.put("phone", phone);
        // The server receives the MD5 digest from MD5Generator, not the typed password.
        param.put("password", MD5Generator.getMD5(password));
        param.put("channelId", ShareUtils.getChannelid(this));

        HttpHelper.needloginPost(url, LoginActivity.this, param.toJSONString(), new HttpCallBack() {


            @Override
            public void onSuccess(int status, String message, JSONObject jsonObject) {

                // A success callback with a null body is still reported to the user as a failed
                // login.
                if (jsonObject != null) {
                    userLogin = FastJsonUtil.getObject(jsonObject.toJSONString(), UserLogin.class);
                    // Stores the phone together with the parsed login result via ShareUtils before
                    // choosing where to go.
                    ShareUtils.setUserLoginData(LoginActivity.this, phone, userLogin);
                    Intent intent = null;
                    int order = userLogin.getComplete();
                    int userType = userLogin.getUserType();
                    if (userType == Constants.USER || userType == Constants.HEADUSER) {//蓝工

                        // For the two worker user types, all five low bits of getComplete must be
                        // set to reach MainActivity; otherwise PersonalInfoPerfectActivity opens
                        // with isFirst=true. Example: 31 (0b11111) passes, and so does 63 because
                        // 63 & 0x1f = 31; 23 (0b10111) fails. Other user types go straight to
                        // MainActivity.
                        if ((order & 0x1f) == 31) {
                            intent = new Intent(LoginActivity.this, MainActivity.class);
                        } else {
                            intent = new Intent(LoginActivity.this, PersonalInfoPerfectActivity.class);
                            intent.putExtra("isFirst", true);
                        }
                    } else {

                        intent = new Intent(LoginActivity.this, MainActivity.class);
                    }

                    startActivity(intent);
                    ToastUtils.toastShort(LoginActivity.this, "登录成功");
                    // finish removes the login screen, so Back from the next screen does not
                    // return here.
                    finish();
                } else {

                    ToastUtils.toastShort(LoginActivity.this, "登录失败");

                }

                // The dialog is dismissed after either branch, success or empty body.
                if (progressDialog != null) progressDialog.dismiss();

            }

            @Override
            public void onFailure(int i, String s, JSONObject jsonObject) {
                if (progressDialog != null) progressDialog.dismiss();
                // Shows the message text from the server, unlike thirdpartyLogin, whose failure
                // path shows a fixed text.
                ToastUtils.toastShort(LoginActivity.this, s);

            }
        });


    }

    //跳转主页
    public void gotoMain() {
        // Opens MainActivity and finishes this screen without sending any request or storing login
        // data.
        Intent i = new Intent(this, MainActivity.class);
        this.startActivity(i);
        this.finish();
    }

    private void switcherChange() {

        switcherState = !switcherState;

        if (switcherState) {
            switcherImage.setImageResource(R.mipmap.check_on);
        } else {
            switcherImage.setImageResource(R.mipmap.check_off);
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();


    }

    /**
     * 友盟授权监听事件
     * clickAuthLoginListener  普通授权登陆
     * clickDeletAuthLoginListener 解除授权绑定
     */
    public View.OnClickListener clickAuthLoginListener = new View.OnClickListener() {
        SHARE_MEDIA platform = null;

        @Override
        public void onClick(View v) {

            // Maps the tapped icon to a UM platform and its short type code; thirdOpenType must be
            // set here because umAuthListener later reads it to build the server request.
            switch (v.getId()) {
                //微信第三方登陆
                case R.id.iv_wechat:
                    platform = SHARE_MEDIA.WEIXIN;
                    thirdOpenType = "WX";
                    break;
                //新浪第三方登陆
                case R.id.iv_weibo:
                    platform = SHARE_MEDIA.SINA;
                    thirdOpenType = "WB";
                    break;
                //QQ第三方登陆
                case R.id.iv_qq:
                    platform = SHARE_MEDIA.QQ;
                    thirdOpenType = "QQ";
                    break;
            }

            // Starts authorization. The result comes back through onActivityResult, which passes
            // it to mShareAPI and then on to umAuthListener.
            mShareAPI.doOauthVerify(LoginActivity.this, platform, umAuthListener);


        }
    };
    /**
     * 暂不支持删除取消绑定
     */
    public View.OnClickListener clickDeletAuthLoginListener = new View.OnClickListener() {
        SHARE_MEDIA platform = null;

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                //微信第三方登陆
                case R.id.iv_wechat:
                    platform = SHARE_MEDIA.WEIXIN;
                    thirdOpenType = "WX";
                    break;
                //新浪第三方登陆
                case R.id.iv_weibo:
                    platform = SHARE_MEDIA.SINA;
                    thirdOpenType = "WB";
                    break;
                //QQ第三方登陆
                case R.id.iv_qq:
                    platform = SHARE_MEDIA.QQ;
                    thirdOpenType = "QQ";
                    break;
            }
            // Revokes the authorization for the chosen platform and reports through
            // umdelAuthListener; thirdOpenType is overwritten exactly as in the login listener.
            mShareAPI.deleteOauth(LoginActivity.this, platform, umdelAuthListener);

        }
    };

    //授权回调监听事件
    public UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "授权成功！", Toast.LENGTH_SHORT).show();
            // Logs only the key names of the returned map, not their values.
            for (String key : data.keySet()) {
                LogUtil.e("UM", "key= " + key);
            }
            // Weibo supplies the user id under "uid", while WeChat and QQ use "openid", so the key
            // depends on the platform.
            if (platform == SHARE_MEDIA.SINA) {
                openId = data.get("uid");
            } else {
                openId = data.get("openid");
            }

            // The access_token from the platform becomes the token field of the server request.
            // The type code comes from the shared field set at click time.
            thirdpartyLogin(thirdOpenType, openId, data.get("access_token"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权失败！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "取消授权！", Toast.LENGTH_SHORT).show();

        }
    };
    //授权解除绑定回调监听事件
    public UMAuthListener umdelAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "delete Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "delete Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "delete Authorize cancel", Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * 第三方登陆
     */
    public void thirdpartyLogin(final String openType, final String openId, String openToken) {


        // Same flow as loginApp, but the request carries openId, openType and the platform token
        // instead of a phone and password.
        progressDialog = ProgressDialog.show(this, "", "登录中，请稍候...");
        progressDialog.setCancelable(true);

        String url = "/user/openLogin.json";
        JSONObject param = new JSONObject();
        param.put("openId", openId);
        param.put("openType", openType);
        param.put("token", openToken);
        param.put("channelId", ShareUtils.getChannelid(this));

        HttpHelper.needloginPost(url, LoginActivity.this, param.toJSONString(), new HttpCallBack() {


            @Override
            public void onSuccess(int i, String s, JSONObject jsonObject) {
                if (jsonObject != null) {
                    userLogin = FastJsonUtil.getObject(jsonObject.toJSONString(), UserLogin.class);
                    // An empty phone is stored, because a platform login supplies none.
                    ShareUtils.setUserLoginData(LoginActivity.this, "", userLogin);
                    Intent intent = null;
                    int order = userLogin.getComplete();
                    int userType = userLogin.getUserType();
                    if (userType == Constants.USER || userType == Constants.HEADUSER) {//蓝工

                        // Same completion rule as loginApp: the low five bits must equal 31 for a
                        // worker type to reach MainActivity.
                        if ((order & 0x1f) == 31) {
                            intent = new Intent(LoginActivity.this, MainActivity.class);
                        } else {
                            intent = new Intent(LoginActivity.this, PersonalInfoPerfectActivity.class);
                            intent.putExtra("isFirst", true);
                        }
                    } else {

                        intent = new Intent(LoginActivity.this, MainActivity.class);
                    }
                    startActivity(intent);
                    ToastUtils.toastShort(LoginActivity.this, "登录成功");

                    finish();
                } else {
                    ToastUtils.toastShort(LoginActivity.this, "登录失败");
                }
                if (progressDialog != null) progressDialog.dismiss();
            }

            @Override
            public void onFailure(int i, String s, JSONObject jsonObject) {
                if (progressDialog != null) progressDialog.dismiss();
                // A fixed failure text is shown here; the server message in s is not displayed.
                ToastUtils.toastShort(LoginActivity.this, "登录失败");
            }
        });

    }

    //此处获取友盟回调，否则本界面跳转至第三方授权界面后，结果回调接收不到
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }


}
