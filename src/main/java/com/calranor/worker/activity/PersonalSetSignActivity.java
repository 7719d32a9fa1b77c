/*
 * Edits the user's personal signature, capped at 30 characters, and saves it to the server when
 * the right-hand button is pressed. initView fills the box from shared preferences (user_sign) and
 * shows its length. setListener attaches a text watcher that keeps the counter current and trims
 * input past the cap. On a successful save the new text is written back to preferences, a
 * PersonalInfoEvent with mode 3 is posted so subscribers can refresh, and the screen closes.
 */
package com.calranor.worker.activity;

import android.annotation.SuppressLint;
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
import com.android.pc.ioc.event.EventBus;
import com.calranor.worker.R;
import com.calranor.worker.eventbus.PersonalInfoEvent;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;

/**
 * 设置个性签名
 */
public class PersonalSetSignActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.et_sign)
    EditText etSign;
    @Bind(R.id.tv_signCount)
    TextView tvSignCount;
    @Bind(R.id.tv_single)
    TextView tvSingle;

    /**
     * Cursor bounds and text captured by the watcher on each change. The nested watcher passes
     * that trimming triggers share them, so tempSelection below reads the value the innermost pass
     * left.
     */
    private int editStart;
    private int editEnd;
    private CharSequence temp;
    private final int charMaxNum = 30;
    /**
     * Trimmed text taken at save time; the success callback reads this field when the response
     * arrives, so it holds whatever the last press set.
     */
    private String sign;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PersonalSetSignActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        setContentView(R.layout.activity_set_sign);
        ButterKnife.bind(this);

        tvSignCount.setVisibility(View.VISIBLE);
        tvSingle.setText("个性签名");
        btnRight.setText("保存");
        etSign.setText((String) ShareUtils.getParam(context, "user_sign", ""));
        // Puts the cursor after the loaded text so that typing appends.
        etSign.setSelection(etSign.length());
        tvSignCount.setText("" + etSign.length());

        /** 设置按钮点击效果 **/
        CommonTools.setPressStyle(btnBack);
        CommonTools.setPressStyle(btnRight);
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        btnRight.setOnClickListener(this);

        etSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Holds a reference to the changing text, so in afterTextChanged its length is the
                // length after the edit.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = etSign.getSelectionStart();
                editEnd = etSign.getSelectionEnd();
                tvSignCount.setText(temp.length() + "");
                /** 判断是否超过最大字数限制 **/
                if (temp.length() > charMaxNum) {
                    // This removes the characters past the limit just before the cursor (from the
                    // start of the text when the cursor is nearer the start). For example, typing
                    // one character at position 31 of a 30-character text deletes that character.
                    // The watcher pass that the delete runs sets editStart to the cursor after it.
                    int over = temp.length() - charMaxNum;
                    // For example, with 33 characters and the cursor at 2, over is 3 and the range
                    // is 0 to 3, so the first three characters go and 30 remain.
                    s.delete(Math.max(0, editStart - over), Math.max(editEnd, over));
                    int tempSelection = editStart;
                    // setText moves the cursor, so the position saved just before is put back
                    // right after it.
                    etSign.setText(s);
                    etSign.setSelection(tempSelection);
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
            case R.id.btn_right:
                // Leading and trailing spaces are dropped; an empty signature is still sent.
                sign = etSign.getText().toString().trim();
                loadData();
                break;
        }
    }

    /**
     * 调用接口-修改个人信息(mark=6-个性签名)
     */
    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        // mark 6 marks data as the signature for the same endpoint that the other profile screens
        // use.
        jsonObject.put("mark", 6);
        jsonObject.put("data", sign);
        jsonObject.put("validationCode", "");

        HttpHelper.needloginPost("/user/modifyuserinfo.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, "修改成功");
                ShareUtils.setParam(context, "user_sign", sign);

                PersonalInfoEvent event = new PersonalInfoEvent();
                event.setMode(3);
                EventBus.getDefault().post(event);

                finish();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // On failure nothing is stored and the screen stays open with the edited text.
                ToastUtils.toastShort(context, "修改失败,请查看您的网络连接");
            }
        });
    }
}
