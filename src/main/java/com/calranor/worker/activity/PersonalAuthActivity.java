/*
 * Shows the user's verification screen. The stored nickname and avatar path are read from shared
 * preferences and shown, and the real-name and bank card rows each open their own activity.
 * initView binds and fills the views and setListener attaches the click handler; this screen makes
 * no network request of its own.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PersonalAuthActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_realname)
    TextView tvRealname;
    @Bind(R.id.tv_bankcard)
    TextView tvBankcard;
    @Bind(R.id.clv_avater)
    ImageView clvAvater;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_personal_auth);
        ButterKnife.bind(this);
        //获取用户当前登录简称
        tvSingle.setText("我的认证");
        // Reads the cached nickname, passing an empty string as the default.
        tvUsername.setText(ShareUtils.getParam(context, "user_nick_name", "").toString());

        //加载头像
        imageOptions = ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.ic_launcher);
        imageLoader = ImageLoader.getInstance();
        // The stored avatar path is turned into a full URL by ImageURLUtil before loading;
        // displayImage needs ImageLoader to have been initialised with a configuration beforehand.
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(ShareUtils.getParam(context, "user_avatar", "").toString()), clvAvater, imageOptions);

    }

    @Override
    public void setListener() {
        // The TextViews themselves are the click targets for the two rows.
        tvRealname.setOnClickListener(this);
        tvBankcard.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_realname:
                // Both targets are started with this activity as the context, so they open on top
                // of it.
                RealnameAuthActivity.actionStart(context);
                break;
            case R.id.tv_bankcard:
                SalaryBankcardActivity.actionStart(context);
                break;
        }
    }

    public static void actionStart(Context context) {
        Intent i = new Intent(context, PersonalAuthActivity.class);
        context.startActivity(i);
    }
}
