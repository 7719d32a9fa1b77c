/*
 * Screen for binding a new bank card: the user enters a card number, holder name, ID number and
 * phone, and ticks an agreement before submitting. Each edit of the card field checks the digits
 * with CheckBankNumber.luhmCheck, and a passing number starts a server lookup whose reply fills
 * the bank-name label and the bankName field. Pressing the blue button runs checkInputContent, and
 * only when every check passes is a JSON body built from the fields and posted by loadData, which
 * closes the screen on success. setListener attaches listeners to views bound in initView, so
 * initView must run first.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CheckBankNumber;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.IdCardNumberCheck;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.widgets.SeparatorEditText;

/**
 * 添加银行卡
 */

public class SalaryAddCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts this screen from the given Context without any extras.
     */
    public static void actionStart(Context context){
        Intent intent =new Intent(context,SalaryAddCardActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.et_bankcard_number)
    SeparatorEditText etBankcardNumber;
    @Bind(R.id.tv_bankcard_name)
    TextView tvBankcardName;
    @Bind(R.id.pb_bank_type)
    ProgressBar pbBankType;
    @Bind(R.id.iv_support_bank)
    ImageView ivSupportBank;
    @Bind(R.id.person_register_et_phone)
    TextView personRegisterEtPhone;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_idcard)
    SeparatorEditText etIdcard;
    @Bind(R.id.et_phonenum)
    EditText etPhonenum;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.btn_blue)
    Button btnBlue;

    /**
     * Group sizes passed to the ID-number field's setPattern in initView.
     */
    private int[] ID_PATTERN = {6, 8, 4};
    // The bank name of the last successful lookup; empty while none has succeeded.
    private String bankName = "";


    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it
        // and fails on a missing id.
        setContentView(R.layout.activity_salary_add_card);
        ButterKnife.bind(this);
        btnBack.setOnClickListener(this);
        // Only the back button's click is wired here; the blue button and the agreement link are
        // wired in setListener.
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("添加银行卡");
        etIdcard.setPattern(ID_PATTERN);
        btnBlue.setText("完成");

    }

    @Override
    public void setListener() {
        btnBlue.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);

        etBankcardNumber.setOnTextChangeListener(new SeparatorEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, with separators stripped so only the typed characters reach
                // the check. A passing number clears bankName and shows the progress bar before
                // requesting the lookup, so while the reply is pending an empty name is what would
                // be submitted. A failing number only changes the label text and leaves bankName
                // as it was.
                if (CheckBankNumber.luhmCheck(etBankcardNumber.getNonSeparatorText()).equals("true")) {
                    tvBankcardName.setText("自动识别中...");
                    tvBankcardName.setTextColor(Color.BLACK);
                    pbBankType.setVisibility(View.VISIBLE);
                    ivSupportBank.setVisibility(View.INVISIBLE);
                    bankName = "";
                    loadBankInfo(etBankcardNumber.getNonSeparatorText());
                } else {
                    tvBankcardName.setText("卡号正确后，自动识别");
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Posts the card number with cardType 0. A non-empty reply supplies bankName for both the
     * label and the field; a null or empty reply leaves the label at its in-progress text and
     * bankName empty, but the progress bar is hidden either way.
     */
    public void loadBankInfo(String cardNumber) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cardNumber", cardNumber);
        jsonObject.put("cardType", 0);
        HttpHelper.needloginPost("/bankCard/get_card_bank.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    LogUtil.i(TAG, data.toJSONString());
                }
                if (data != null && !data.isEmpty()) {
                    tvBankcardName.setTextColor(Color.BLACK);
                    bankName = data.getString("bankName");
                    tvBankcardName.setText(bankName);
                }
                pbBankType.setVisibility(View.INVISIBLE);
                ivSupportBank.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                tvBankcardName.setText("识别失败,请重新输入卡号");
                tvBankcardName.setTextColor(Color.RED);
                pbBankType.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Posts the prepared JSON body to url. Inside the callbacks, the parameter named data is the
     * response object and shadows the outer string.
     */
    public void loadData(String url, String data) {
        HttpHelper.needloginPost(url, this, data, new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // On success, the stored user_realname preference is set to empty, then a toast is
                // shown and the screen closes.
                ShareUtils.setParam(context, "user_realname", "");
                ToastUtils.toastShort(context, "添加成功");
                finish();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // A not-logged-in status also opens the login screen; every failure shows the
                // server message.
                if (code == HttpHelper.STATUS_NOT_LOGIN) { //跳转到登录页面
                    OpenActivity(LoginActivity.class);
                }
                ToastUtils.toastShort(context, "信息提示：" + msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_agreement:
                OpenActivity(UserAgreementActivity.class);
                break;
            case R.id.btn_blue:
                // Nothing is sent unless checkInputContent passes. The card and ID numbers are
                // sent without separators, and the ID number goes through CommonTools.handleIdxToX
                // first.
                if (checkInputContent()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cardType", 0);
                    jsonObject.put("ownerName", etUsername.getText().toString());
                    jsonObject.put("cardNumber", etBankcardNumber.getNonSeparatorText());
                    jsonObject.put("idNumber", CommonTools.handleIdxToX(etIdcard.getNonSeparatorText()));
                    // bankName is the name the last lookup found, never a status message of the
                    // label.
                    jsonObject.put("bankName", bankName);
                    jsonObject.put("cardPhone", etPhonenum.getText().toString());
                    loadData("/bankCard/bind_bankCard.json", jsonObject.toJSONString());
                }
                break;
        }
    }


    /**
     * 检查输入是否有效
     */
    private boolean checkInputContent() {

        // Checks run in a fixed order and only the first failure is shown. The debit-only check
        // reads the label text rather than bankName, so a label containing 信用卡 blocks submission.
        // The phone pattern needs a leading 1, one character from the class, one digit, then 4 to
        // 8 more digits. For example, 13812345678 gives 1, 3, 8 and then eight digits, so it
        // passes; any string shorter than 7 or longer than 11 characters fails.
        boolean result = false;
        String idCard = etIdcard.getNonSeparatorText();
        String username = etUsername.getText().toString().trim();
        String phone = etPhonenum.getText().toString().trim();
        if (!CheckBankNumber.luhmCheck(etBankcardNumber.getNonSeparatorText()).equals("true")) {
              ToastUtils.toastLong(context, "银行卡号输入错误");
        } else if (tvBankcardName.getText().toString().contains("信用卡")) {
            ToastUtils.toastLong(context, "仅支持绑定储蓄卡");
        } else if (TextUtils.isEmpty(username)) {
              ToastUtils.toastLong(context, "请输入姓名");
        } else if (!IdCardNumberCheck.validateIdCard18(idCard)) {
              ToastUtils.toastLong(context, "身份证号错误");
        } else if (!phone.matches("^1[3|4|5|8][0-9]\\d{4,8}$")) {
              ToastUtils.toastLong(context, "手机号输入错误");
        } else if(!cbAgree.isChecked()){
            ToastUtils.toastLong(context, "请勾选用户服务协议");
        } else {
           result = true;
        }
        return result;
    }


}
