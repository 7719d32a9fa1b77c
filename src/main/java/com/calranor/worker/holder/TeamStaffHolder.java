/*
 * Shows one team member as a list row with name, leader tag, category, area and avatar. It also
 * shows call and text buttons when the member has a phone number. initView inflates the row and
 * binds its views; refreshView fills them from mData and registers this holder as the click
 * listener for the row and both buttons. onClick dispatches by view id. The row opens the viewer's
 * own profile when the member's user id matches the stored login id, and otherwise the other
 * user's profile. The buttons hand the phone number to the SMS or dialer app.
 */
package com.calranor.worker.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.activity.PersonalInfoActivity;
import com.calranor.worker.activity.PersonalOtherInfoActivity;
import com.calranor.worker.entity.StaffInfo;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TeamStaffHolder extends BaseHolder<StaffInfo> implements View.OnClickListener {

    @Bind(R.id.iv_avater)
    ImageView ivAvater;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_isLeader)
    TextView tvIsLeader;
    @Bind(R.id.tv_category)
    TextView tvCategory;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.iv_message)
    ImageView ivMessage;
    private ImageLoader imageLoader;
    private DisplayImageOptions logoConfig;
    private View rootView;
    private Context context;
    Intent intent;

    public TeamStaffHolder(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        logoConfig = ImageLoaderConfigUtil
                .getIndexActivityHeaderConfig(R.mipmap.p_touxiang);
    }

    @Override
    public void refreshView() {
        tvName.setText(DataFormat.convertToString(mData.getNickName(), "未知"));
        // Only an isLeader value of "1" shows the leader tag; every other value hides it.
        if (mData.getIsLeader().equals("1")) {
            tvIsLeader.setVisibility(View.VISIBLE);
        } else {
            tvIsLeader.setVisibility(View.GONE);
        }
        tvCategory.setText(DataFormat.convertToString(mData.getCategory(), "未知"));
        tvArea.setText(DataFormat.convertToString(mData.getArea(), "未知"));
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(mData.getAvatar()),
                ivAvater, logoConfig);
        // Both buttons are hidden together when the phone is null or empty. A GONE view receives
        // no taps, so the phone branches in onClick run only with a non-empty number.
        if (TextUtils.isEmpty(mData.getPhone())) {
            ivMessage.setVisibility(View.GONE);
            ivPhone.setVisibility(View.GONE);
        } else {
            ivMessage.setVisibility(View.VISIBLE);
            ivPhone.setVisibility(View.VISIBLE);
        }
        CommonTools.setPressStyle(ivMessage);
        CommonTools.setPressStyle(ivPhone);
        setListeners();
    }

    private void setListeners() {
        ivMessage.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
        rootView.setOnClickListener(this);
    }

    @Override
    public View initView() {
        rootView = inflate(R.layout.item_team_list);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The row case matches R.id.rl_root, so the inflated row's root must carry that id;
            // otherwise row taps fall through the switch and do nothing.
            case R.id.rl_root:
                // A match with the user id stored by ShareUtils opens the own-profile screen with
                // no extra; otherwise the other-profile screen receives the member's id as the
                // userId extra.
                if (mData.getUserId().equals(ShareUtils.getUserId(context))) {
                    intent = new Intent(context, PersonalInfoActivity.class);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, PersonalOtherInfoActivity.class);
                    intent.putExtra("userId", mData.getUserId());
                    context.startActivity(intent);
                }
                break;
            case R.id.iv_message://短信
                intent = new Intent();
                // ACTION_SENDTO with an smsto: URI addresses a text message to the member's
                // number.
                intent.setAction(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("smsto:" + mData.getPhone()));
                context.startActivity(intent);
                break;
            case R.id.iv_phone://电话
                intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mData.getPhone()));
                context.startActivity(intent);
                break;
        }
    }
}
