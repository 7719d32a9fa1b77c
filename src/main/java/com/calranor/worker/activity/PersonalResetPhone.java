/*
 * Shows the phone number stored under "user_phone" in shared preferences and lets the user tap a
 * row to start changing it. actionStart opens the screen from any context. The number is read once
 * in initView for the click handler and again on every onStart for the display.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.ShareUtils;

public class PersonalResetPhone extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.rl_reset_phone)
    RelativeLayout rlResetPhone;
    /**
     * Cached in initView and passed to PersonalSetPhoneActivity on tap; onStart does not refresh
     * it.
     */
    private String phone;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PersonalResetPhone.class);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reading the preference again on each start updates the shown number after returning from
        // the set-phone screen, and shows an empty string when nothing is stored.
        tvPhone.setText((String) ShareUtils.getParam(context, "user_phone", ""));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_personal_reset_phone);
        ButterKnife.bind(this);
        tvSingle.setText("绑定手机");
        tvSingle.setVisibility(View.VISIBLE);
        phone = (String) ShareUtils.getParam(context, "user_phone", "");
        tvPhone.setText(phone);
        CommonTools.setPressStyle(btnBack);
        CommonTools.setPressStyle(rlResetPhone);
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        rlResetPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_reset_phone:
                // Passes the number cached in initView, which can be older than the number shown
                // if the stored value has changed since.
                PersonalSetPhoneActivity.actionStart(context, phone);
                break;
        }
    }
}
