/*
 * Lets the user pick male or female and saves the choice to the server as soon as a radio button
 * is checked, with no separate save step. actionStart puts the current value in the intent (0 for
 * male, anything else for female). initView reads it and checks the matching button, and
 * setListener hooks the radio group so that each later change calls loadData. A successful request
 * stores the new value in shared preferences under user_sex and closes the screen; a failed one
 * only shows a toast.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;

/**
 * 设置性别
 */
public class PersonalSetSexActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rb_man)
    RadioButton rbMan;
    @Bind(R.id.rb_woman)
    RadioButton rbWoman;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.rg_title)
    RadioGroup rgTitle;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;

    /**
     * Value passed in through the sex extra; it is read only in initView, to choose which button
     * starts checked.
     */
    private int sexFlag;

    /**
     * The flag travels in the intent under the key sex, which initView reads back.
     */
    public static void actionStart(Context context, int flag) {
        Intent intent = new Intent(context, PersonalSetSexActivity.class);
        intent.putExtra("sex", flag);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_sex);
        ButterKnife.bind(this);

        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("性别");

        // Requires the starting intent to carry extras, as actionStart provides; a missing sex key
        // gives 0, which selects male.
        sexFlag = getIntent().getExtras().getInt("sex", 0);
        if (sexFlag == 0) {
            rbMan.setChecked(true);
        } else {
            rbWoman.setChecked(true);
        }
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        CommonTools.setPressStyle(btnBack);

        // A button checked while no listener is attached sends no request; once this one is
        // attached, every change of selection posts at once.
        rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 when the group is cleared, sends nothing.
                switch (checkedId) {
                    case R.id.rb_man:
                        loadData(0);
                        break;
                    case R.id.rb_woman:
                        loadData(1);
                        break;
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
        }
    }

    /**
     * 调用接口-修改个人信息(mark=3-性别)
     *
     * @param sex 0-男 1-女
     */
    private void loadData(final int sex) {
        JSONObject jsonObject = new JSONObject();
        // mark 3 marks data as the sex code, 0 or 1, for the modify-user-info endpoint.
        jsonObject.put("mark", 3);
        jsonObject.put("data", sex);
        jsonObject.put("validationCode", "");

        HttpHelper.needloginPost("/user/modifyuserinfo.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // The stored value is the same 0 or 1 that the request sent, captured from the
                // final parameter.
                ShareUtils.setParam(context, "user_sex", sex); //更新用户性别
                ToastUtils.toastShort(context, "修改成功");
                finish();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // Nothing is stored on failure and the screen stays open.
                ToastUtils.toastShort(context, "修改失败,请查看您的网络连接");
            }
        });
    }
}
