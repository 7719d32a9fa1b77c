/*
 * Shows the about screen, with rows that check for an app update, open the feedback screen, dial a
 * support number, open the app's store page and share a download text. initView inflates the
 * layout and binds the fields. setListener uses those bound fields, so it depends on that binding;
 * it hides the right button, sets the title and sends each row's click to onClick, which switches
 * on the view id.
 */
package com.calranor.worker.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.utils.MarketUtils;
import com.calranor.worker.utils.ShareSample;
import com.calranor.worker.utils.upversion.UpdateVersionHelper;

public class PersonalAboutActivity extends BaseActivity implements View.OnClickListener {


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
    @Bind(R.id.ll_version_update)
    LinearLayout llVersionUpdate;
    @Bind(R.id.ll_custom_sug)
    LinearLayout llCustomSug;
    @Bind(R.id.ll_server_phone)
    LinearLayout llServerPhone;
    @Bind(R.id.ll_goto_commont)
    LinearLayout llGotoCommont;
    @Bind(R.id.ll_goto_share)
    LinearLayout llGotoShare;

    @Override
    public void initView() {
        setContentView(R.layout.activity_p_about);
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {
        // INVISIBLE hides the button but keeps its space in the title bar, so the title stays
        // where it is.
        btnRight.setVisibility(View.INVISIBLE);

        btnBack.setOnClickListener(this);
        tvSingle.setText("关于蓝工");
        tvSingle.setVisibility(View.VISIBLE);
        llVersionUpdate.setOnClickListener(this);
        llCustomSug.setOnClickListener(this);
        llServerPhone.setOnClickListener(this);
        llGotoCommont.setOnClickListener(this);
        llGotoShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_version_update:
                // A new helper tied to this activity is created on each tap.
                UpdateVersionHelper updateVersionHelper = new UpdateVersionHelper(PersonalAboutActivity.this);
                updateVersionHelper.checkVersionForOther();
                break;
            case R.id.ll_custom_sug:
                OpenActivity(PersonalSuggestActivity.class);
                break;
            case R.id.ll_server_phone:
                String del = "400-5550100";
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + del));
                startActivity(phone);
                break;
            case R.id.ll_goto_commont:
                // Opens the store listing for the given package name through MarketUtils.
                MarketUtils.launchAppDetail(PersonalAboutActivity.this, "com.calranor.shibei", "");
                break;
            case R.id.ll_goto_share:
                ShareSample shareSample = new ShareSample();
                // Shares a fixed title and text through ShareSample, with this activity as the
                // context.
                shareSample.CreateShare("<蓝工>", "下载蓝工app url:Http://www.baidu.com", this);
                break;
        }
    }
}
