/*
 * Shows one person from a search result with avatar, name, category, area and contact icons. Taps
 * on the row, the message icon and the phone icon all go to a single onClick that switches on the
 * view id. initView inflates item_search_person during BaseHolder's constructor, before this
 * constructor stores the context. refreshView fills the row on each setData and registers the
 * holder as listener for all three views.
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
import com.calranor.worker.entity.SearchPerson;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 人员条目Holder
 */
public class PersonalHolder extends BaseHolder<SearchPerson.UserEntity> implements View.OnClickListener {

    /**
     * Used by onClick to start activities and to read the stored user id; it is set after initView
     * has run.
     */
    private Context context;
    private ImageLoader imageLoader;
    @Bind(R.id.iv_avater)
    ImageView ivAvater;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_category)
    TextView tvCategory;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.iv_message)
    ImageView ivMessage;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    private View rootView;

    public PersonalHolder(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void refreshView() {
        // The avatar URL is resolved through ImageURLUtil and loaded with the options from
        // getToXiangMenConfig.
        ImageLoader.getInstance().displayImage(ImageURLUtil.getRealURLPath(mData.getAvatar()), ivAvater, ImageLoaderConfigUtil.getToXiangMenConfig());
        tvName.setText(mData.getName());
        // A null or empty category or area is shown as 未知 (unknown).
        if (TextUtils.isEmpty(mData.getCategory())) {
            tvCategory.setText("未知");
        } else {
            tvCategory.setText(mData.getCategory());
        }
        if (TextUtils.isEmpty(mData.getArea())) {
            tvArea.setText("未知");
        } else {
            tvArea.setText(mData.getArea());
        }

        // Without a phone number both contact icons are hidden, and a GONE view takes no taps, so
        // tapping never reaches the SMS or dial branch for a person without a phone.
        if (TextUtils.isEmpty(mData.getPhone())) {
            ivPhone.setVisibility(View.GONE);
            ivMessage.setVisibility(View.GONE);
        } else {
            ivPhone.setVisibility(View.VISIBLE);
            ivMessage.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on each refresh; onClick reads mData when the click happens, so
        // it acts on the item most recently set.
        ivPhone.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        rootView.setOnClickListener(this);
    }

    @Override
    public View initView() {
        rootView = inflate(R.layout.item_search_person);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // A click from a view whose id matches none of the cases is ignored.
        switch (v.getId()) {
            case R.id.rl_root:
                // The item's user id is compared with the id ShareUtils returns: a match opens the
                // user's own profile, otherwise the other person's profile opens with the userId
                // extra.
                if (mData.getUserId().equals(ShareUtils.getUserId(context))) {
                    Intent intent = new Intent(context, PersonalInfoActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PersonalOtherInfoActivity.class);
                    intent.putExtra("userId", mData.getUserId());
                    context.startActivity(intent);
                }
                break;
            case R.id.iv_message:
                Intent intent = new Intent();
                // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the number
                // without sending anything.
                intent.setAction(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("smsto:" + mData.getPhone()));
                context.startActivity(intent);
                break;
            case R.id.iv_phone:
                Intent intent2 = new Intent();
                // ACTION_DIAL only fills the dialer with the number; the user still places the
                // call.
                intent2.setAction(Intent.ACTION_DIAL);
                intent2.setData(Uri.parse("tel:" + mData.getPhone()));
                context.startActivity(intent2);
                break;
            default:
                break;
        }

    }
}
