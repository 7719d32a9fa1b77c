/*
 * Shows another user's profile read-only. initView binds the views, reads the "userId" extra and
 * posts it to "/user/userInfo.json". On success the reply is parsed into a UserInfo and written
 * into the nickname, real name, sex, area, signature and avatar views. Missing values show "未知",
 * and a nickname, sex or address that still ends up empty shows "保密". A null reply only shows a
 * "请登录" toast; the back button finishes the screen.
 */
package com.calranor.worker.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.entity.UserInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人信息中的个人信息
 */
public class PersonalOtherInfoActivity extends BaseActivity implements View.OnClickListener {

    private String userId = "";

    /**
     * These fields are package-visible so the ButterKnife binder in the same package can assign
     * them; they hold views only between bind and unbind.
     */
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.clv_avater)
    CircleImageView clvAvater;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_realname)
    TextView tvRealname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    private ImageLoader imageLoader;
    private UserInfo userInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_other_personal_info);
        // Binding has to follow setContentView, because the binder looks up each view in the
        // layout just set and fails on any it cannot find.
        ButterKnife.bind(this);

        imageLoader = ImageLoader.getInstance();

        CommonTools.setPressStyle(btnBack);

        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("个人信息");

        userId = getIntent().getStringExtra("userId");
        // This is the only place the profile is requested, so it loads once when the screen is
        // created and does not refresh on resume.
        loadData(userId);
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
    }

    private void loadData(String userId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        HttpHelper.needloginPost("/user/userInfo.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    userInfo = FastJsonUtil.getObject(data.toJSONString(), UserInfo.class);
                    tvNickname.setText(DataFormat.convertToString(userInfo.getNickname(), "未知"));

                    setSex(userInfo.getSex());
                    tvAddress.setText(DataFormat.convertToString(userInfo.getArea(), "未知"));
                    tvSign.setText(DataFormat.convertToString(userInfo.getSignature(), "未知"));

                    imageLoader.displayImage(ImageURLUtil.getRealURLPath(userInfo.getAvatar()),
                            clvAvater, ImageLoaderConfigUtil.getToXiangMenConfig());

                    // A null or empty real name is shown as "未知".
                    if (TextUtils.isEmpty(userInfo.getName())) {
                        tvRealname.setText("未知");
                    } else {
                        tvRealname.setText(userInfo.getName());
                    }

                    // This runs after all the texts are set, so only a field that ended up empty
                    // is replaced with "保密". The real name and signature are not checked here.
                    setPrivary(tvNickname);
                    setPrivary(tvSex);
                    setPrivary(tvAddress);

                } else {
                    Toast.makeText(PersonalOtherInfoActivity.this, "请登录", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {

            }
        });
    }

    /**
     * Only the value 0 shows 男; any other value, for example 1 or -1, shows 女.
     */
    private void setSex(int sexFlag) {
        if (sexFlag == 0) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
    }

    /**
     * Checks the text currently displayed in the view, not the UserInfo value behind it.
     */
    private void setPrivary(TextView textView) {
        if (TextUtils.isEmpty(textView.getText().toString())) {
            textView.setText("保密");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
