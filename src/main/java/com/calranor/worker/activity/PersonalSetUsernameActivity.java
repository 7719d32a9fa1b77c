/*
 * Edits the user's nickname, capped at 10 characters, and saves it when the right-hand button is
 * pressed. initView loads the current name from shared preferences (user_nick_name) and shows its
 * length. setListener wires back, clear and save, and adds a watcher that updates the counter and
 * trims input past 10 characters. Saving refuses an empty field. On success it stores the name in
 * preferences, posts a PersonalInfoEvent with mode 0 and closes the screen; on failure it only
 * shows a toast.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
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
 * 设置昵称
 */
public class PersonalSetUsernameActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.btn_clear)
    Button btnClear;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_single)
    TextView tvSingle;

    /**
     * Text read at save time, and read again by the success callback when it stores the new
     * nickname.
     */
    private String userName;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PersonalSetUsernameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_username);
        ButterKnife.bind(this);

        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("用户名");
        btnRight.setText("保存");
        etUsername.setText((String) ShareUtils.getParam(context, "user_nick_name", ""));
        // The counter is set by hand here because the watcher that keeps it current is attached
        // only in setListener.
        tvCount.setText("" + etUsername.length());
        etUsername.setSelection(etUsername.length());

        /** 设置按钮点击效果 **/
        CommonTools.setPressStyle(btnBack);
        CommonTools.setPressStyle(btnRight);
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnClear.setOnClickListener(this);

        etUsername.addTextChangedListener(new TextWatcher() {
            // Cursor and text state kept inside the watcher itself. The nested passes that
            // trimming triggers update them, so tempSelection takes the innermost pass's cursor.
            private int editStart;
            private int editEnd;
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = etUsername.getSelectionStart();
                editEnd = etUsername.getSelectionEnd();
                tvCount.setText(temp.length() + "");
                /** 判断是否超过最大字数限制 **/
                if (temp.length() > 10) {
                    // The characters past the limit go from just before the cursor, or from the
                    // start of the text when the cursor is nearer the start. The watcher pass
                    // that the delete runs sets editStart to the cursor after it.
                    int over = temp.length() - 10;
                    // For example, 12 characters with the cursor at 12 give over 2 and the range
                    // 10 to 12, which drops the two newest characters.
                    s.delete(Math.max(0, editStart - over), Math.max(editEnd, over));
                    int tempSelection = editStart;
                    // setText resets the cursor, so the saved position is restored right after it.
                    etUsername.setText(s);
                    etUsername.setSelection(tempSelection);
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
            case R.id.btn_clear:
                // Clearing the text also fires the watcher, which sets the count to 0 as well.
                etUsername.setText("");
                tvCount.setText("0");
                break;
            case R.id.btn_right:
                userName = etUsername.getText().toString();
                // Only a completely empty name is rejected; a name made only of spaces passes,
                // because this text is not trimmed.
                if (!TextUtils.isEmpty(userName)) {
                    loadData();
                } else {
                    ToastUtils.toastShort(context, "昵称不能为空");
                }
                break;
        }
    }

    /**
     * 调用接口-修改个人信息(mark=2-用户名)
     */
    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        // mark 2 marks data as the nickname for the same endpoint that the sex and signature
        // screens use.
        jsonObject.put("mark", 2);
        jsonObject.put("data", userName);
        jsonObject.put("validationCode", "");

        HttpHelper.needloginPost("/user/modifyuserinfo.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, "修改成功");
                ShareUtils.setParam(context, "user_nick_name", userName);

                PersonalInfoEvent event = new PersonalInfoEvent();
                // Posted with mode 0, where the signature screen uses 3, so a subscriber can tell
                // the two changes apart.
                event.setMode(0);
                EventBus.getDefault().post(event);

                finish();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // On failure nothing is stored and the screen stays open with the edited name.
                ToastUtils.toastShort(context, "修改失败,请查看您的网络连接");
            }
        });
    }
}
