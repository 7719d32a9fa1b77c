/*
 * Collects free-text feedback and posts it as "suggestion" to "/user/complain.json". setListener
 * sets the title and turns the right-hand button into a submit button. onClick sends only
 * non-empty text, and the single callBack closes the screen on a success whose data is null. On
 * failure it opens login for a not-logged-in status and shows a failure toast otherwise.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.calranor.worker.utils.CommonTools;

public class PersonalSuggestActivity extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.et_suggestEdt)
    EditText etSuggestEdt;

    @Override
    public void initView() {
        setContentView(R.layout.activity_p_suggest);
        ButterKnife.bind(this);
        CommonTools.AutoInput(etSuggestEdt);
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        tvSingle.setText("意见反馈");
        tvSingle.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("提交");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                // Only length is checked, so whitespace-only text such as a single space passes
                // and is sent.
                if (etSuggestEdt.getText().toString().length() > 0) {
                    // The screen stays, with the text, until the reply: the callback below
                    // finishes it on success.
                    loadData();
                } else {
                    Toast.makeText(PersonalSuggestActivity.this, "提交内容不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Created once with the activity and reused by every submission.
     */
    private HttpCallBack callBack = new HttpCallBack() {
        @Override
        public void onSuccess(int code, String msg, JSONObject data) {
            // A success that carries non-null data shows nothing and keeps the screen open.
            if (data == null) {
                Toast.makeText(PersonalSuggestActivity.this, "反馈意见提交成功!", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        public void onFailure(int code, String msg, JSONObject data) {
            if (code == HttpHelper.STATUS_NOT_LOGIN) {
                OpenActivity(LoginActivity.class);
            } else {
                Toast.makeText(PersonalSuggestActivity.this, "反馈意见提交失败!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        // The text is sent exactly as typed, without trimming.
        jsonObject.put("suggestion", etSuggestEdt.getText().toString());
        HttpHelper.needloginPost("/user/complain.json", context, jsonObject.toJSONString(), callBack);
    }
}
