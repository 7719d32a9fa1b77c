/*
 * Lets a logged-in user change their password. ButterKnife fills the view fields in initView,
 * setListener wires the eye buttons, back and submit to onClick, and onClick validates the three
 * fields before loadData posts hashed values. The callback decides the outcome by whether the
 * response data is null. On success the screen opens the login activity, posts an exit request,
 * clears the stored login info and calls the app-level exit. The flags and password strings are
 * shared between onClick and these helpers, and getPwdFromView refreshes the strings right before
 * validation.
 */
package com.calranor.worker.activity;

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
import com.calranor.worker.utils.AppManager;
import com.calranor.worker.utils.MD5Generator;
import com.calranor.worker.utils.ShareUtils;

public class PersonalResetPswdActivity extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.et_old_pwd)
    EditText etOldPwd;
    @Bind(R.id.ib_see_password1)
    ImageButton ibSeePassword1;
    @Bind(R.id.et_newpwd)
    EditText etNewpwd;
    @Bind(R.id.ib_see_password2)
    ImageButton ibSeePassword2;
    @Bind(R.id.et_newpwd_config)
    EditText etNewpwdConfig;
    @Bind(R.id.ib_see_password3)
    ImageButton ibSeePassword3;
    @Bind(R.id.btn_change_pwd)
    Button btnChangePwd;

    /**
     * Each flag records whether its field was masked by the last eye click. All three start false,
     * so the first click on any eye button takes the masking branch.
     */
    private boolean isPwdHidden = false, isNewPwdHidden = false, isPwdConfigHidden = false;
    /**
     * These are trimmed copies of the three fields. Only getPwdFromView sets them, and they are
     * read by the checks in onClick and by loadData.
     */
    private String old_pwd, new_pwd, new_pwd_config;
    private HttpCallBack callBack = new HttpCallBack() {
        @Override
        public void onSuccess(int code, String msg, JSONObject data) {
            // Null response data is treated as success and any non-null data as a wrong old
            // password. A failure response shows the same wrong-password toast.
            if (data == null) {
                Toast.makeText(PersonalResetPswdActivity.this, "修改成功，请重新登录!!", Toast.LENGTH_SHORT).show();
                // The login activity is opened before the exit request is sent and the login info
                // is cleared. The app-level exit call comes last.
                OpenActivity(LoginActivity.class);
                loadExitDatas();
                AppManager.getInstance().AppExit(context);
            } else
                Toast.makeText(PersonalResetPswdActivity.this, "输入的密码不正确", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(int code, String msg, JSONObject data) {
            Toast.makeText(PersonalResetPswdActivity.this, "输入的密码不正确!", Toast.LENGTH_SHORT).show();
        }
    };
    private HttpCallBack exitCallBack = new HttpCallBack() {
        @Override
        public void onSuccess(int code, String msg, JSONObject data) {
            if (data == null)
                Toast.makeText(context, "退出成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(int code, String msg, JSONObject data) {

        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_p_reset_pswd);
        // This must follow setContentView because the bindings look the views up in the layout
        // just set. setListener relies on these fields being non-null.
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {
        ibSeePassword1.setOnClickListener(this);
        ibSeePassword2.setOnClickListener(this);
        ibSeePassword3.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnChangePwd.setOnClickListener(this);
        tvSingle.setText("修改密码");
    }

    private void getPwdFromView() {
        // Surrounding spaces are dropped, so a field holding only spaces counts as empty in the
        // checks in onClick.
        old_pwd = etOldPwd.getText().toString().trim();
        new_pwd = etNewpwd.getText().toString().trim();
        new_pwd_config = etNewpwdConfig.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ib_see_password1:
                // A true flag means the field is masked: this branch shows plain text with the
                // eye2 icon, and the other branch applies the password mask with the eye icon.
                // Each branch puts the cursor back at the end of the text after changing the
                // transformation method.
                if (isPwdHidden) {
                    ibSeePassword1.setBackgroundResource(R.mipmap.eye2);
                    etOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etOldPwd.setSelection(etOldPwd.getText().toString().length());
                    isPwdHidden = false;
                } else {
                    ibSeePassword1.setBackgroundResource(R.mipmap.eye);
                    String pwd = etOldPwd.getText().toString().trim();
                    etOldPwd.setSelection(pwd.length());
                    etOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etOldPwd.setSelection(etOldPwd.getText().toString().length());
                    etOldPwd.postInvalidate();
                    isPwdHidden = true;
                }
                break;
            case R.id.ib_see_password2:
                // This is the same toggle as the first eye button, applied to the new-password
                // field.
                if (isNewPwdHidden) {
                    ibSeePassword2.setBackgroundResource(R.mipmap.eye2);
                    etNewpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etNewpwd.setSelection(etNewpwd.getText().toString().length());
                    isNewPwdHidden = false;
                } else {
                    ibSeePassword2.setBackgroundResource(R.mipmap.eye);
                    String pwd = etNewpwd.getText().toString();
                    etNewpwd.setSelection(pwd.length());
                    etNewpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etNewpwd.setSelection(etNewpwd.getText().toString().length());
                    etNewpwd.postInvalidate();
                    isNewPwdHidden = true;
                }
                break;
            case R.id.ib_see_password3:
                // This is the same toggle again, applied to the confirmation field.
                if (isPwdConfigHidden) {
                    ibSeePassword3.setBackgroundResource(R.mipmap.eye2);
                    etNewpwdConfig.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etNewpwdConfig.setSelection(etNewpwdConfig.getText().toString().length());
                    isPwdConfigHidden = false;
                } else {
                    ibSeePassword3.setBackgroundResource(R.mipmap.eye);
                    String pwd = etNewpwdConfig.getText().toString();
                    etNewpwdConfig.setSelection(pwd.length());
                    etNewpwdConfig.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etNewpwdConfig.setSelection(etNewpwdConfig.getText().toString().length());
                    etNewpwdConfig.postInvalidate();
                    isPwdConfigHidden = true;
                }
                break;
            case R.id.btn_change_pwd:
                getPwdFromView();
                // The checks run in a fixed order and stop at the first failure. No field may be
                // empty, both new entries must be 6 to 20 characters after trimming, the two must
                // match, and the new one must differ from the old one. For example, old abc123
                // with new and confirm both abc123 passes the length and match checks but stops at
                // the last one. The old password gets no length check.
                if (old_pwd.equals("") || new_pwd.equals("") || new_pwd_config.equals("")) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (new_pwd.length() > 20 || new_pwd.length() < 6 || new_pwd_config.length() > 20 || new_pwd_config.length() < 6) {
                        Toast.makeText(this, "密码长度为6-20个字符", Toast.LENGTH_SHORT).show();
                    } else {
                        if (new_pwd.equals(new_pwd_config)) {
                            if (!new_pwd.equals(old_pwd)) {
                                // This line is reached only when every check has passed, so
                                // new_pwd and new_pwd_config hold the same text here.
                                loadData();
                            } else {
                                Toast.makeText(this, "新密码不能和原密码一样", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "输入的密码不一致", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改密码
     */
    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        // Both passwords are sent as MD5Generator output. The new one is read from the
        // confirmation field, which the checks in onClick have made equal to new_pwd.
        jsonObject.put("oldpassword", MD5Generator.getMD5(old_pwd));
        jsonObject.put("password", MD5Generator.getMD5(new_pwd_config));
        HttpHelper.needloginPost("/user/modifypassword.json", context, jsonObject.toJSONString(), callBack);
    }

    private void loadExitDatas() {
        // The stored login info is cleared as soon as this post call returns, not inside
        // exitCallBack.
        HttpHelper.needloginPost("/user/exit.json", context, "", exitCallBack);
        ShareUtils.clearUserLoginInfo(context);
    }
}
