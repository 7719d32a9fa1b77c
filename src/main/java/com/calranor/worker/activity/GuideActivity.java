/*
 * Shows the guide layout with one start button. Tapping it opens MainActivity when ShareUtils
 * reports the user as logged in, and LoginActivity otherwise.
 */
package com.calranor.worker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.calranor.worker.R;
import com.calranor.worker.utils.ShareUtils;

/**
 * 首次安装后的引导页：点击"立即体验"进入登录页（已登录则进入主页）
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in initView, which BaseActivity runs before setListener uses it.
     */
    private Button btn_start;

    @Override
    public void initView() {
        setContentView(R.layout.activity_guide);
        btn_start = (Button) findViewById(R.id.btn_start);
    }

    @Override
    public void setListener() {
        btn_start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                if (ShareUtils.getUserIsLogin(this)) {
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                // Finishing removes the guide from the back stack, so Back from the next screen
                // does not return here.
                finish();
                break;
        }
    }
}
