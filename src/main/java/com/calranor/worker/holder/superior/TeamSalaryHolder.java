/*
 * Shows one team member row of a salary list (name, category, area and avatar) and opens a profile
 * or salary detail screen when tapped. initView inflates item_salary_personal_list and binds the
 * view fields, so it must run before refreshView, which reads the current mData and fills them.
 * The context given to the constructor is kept for starting activities and for reading the stored
 * user id. onClick handles both the avatar and the salary text.
 */
package com.calranor.worker.holder.superior;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.activity.PersonalInfoActivity;
import com.calranor.worker.activity.PersonalOtherInfoActivity;
import com.calranor.worker.activity.superior.SalaryDetailActivity;
import com.calranor.worker.entity.superior.SalaryTeamPerson;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TeamSalaryHolder extends BaseHolder<SalaryTeamPerson.TeamListBean> implements View.OnClickListener {
    @Bind(R.id.iv_avater)
    ImageView ivAvater;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_category)
    TextView tvCategory;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_count)
    TextView tvCount;
    private View rootView;
    Intent intent;

    private Context context;

    @Bind(R.id.tv_clear_salary)
    TextView tv_salary;
    private ImageLoader imageLoader;
    private DisplayImageOptions logoConfig;

    /**
     * The image loader and the avatar display options are set up once per holder and reused on
     * every refresh.
     */
    public TeamSalaryHolder(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        logoConfig = ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.p_touxiang);
    }

    @Override
    public void refreshView() {
        // Each text falls back to 未知 through DataFormat when the entity field gives nothing
        // usable.
        tvName.setText(DataFormat.convertToString(mData.getNickName(), "未知"));
        tvCategory.setText(DataFormat.convertToString(mData.getCategory(), "未知"));
        tvArea.setText(DataFormat.convertToString(mData.getArea(), "未知"));

        // The avatar path is turned into a full URL before loading, and logoConfig is built around
        // the p_touxiang mipmap.
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(mData.getAvatar()), ivAvater, logoConfig);
        // Listeners are set again on every refresh. onClick reads mData at click time, so a reused
        // holder acts on its latest item.
        setListeners();
    }

    private void setListeners() {
        ivAvater.setOnClickListener(this);
        tv_salary.setOnClickListener(this);
    }

    @Override
    public View initView() {
        rootView = inflate(R.layout.item_salary_personal_list);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avater:
                // Matching the signed-in user's id picks the own-profile screen, which needs no
                // extra, over the other-user screen, which is given the userId.
                if (mData.getUserId().equals(ShareUtils.getUserId(context))) {
                    intent = new Intent(context, PersonalInfoActivity.class);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, PersonalOtherInfoActivity.class);
                    intent.putExtra("userId", mData.getUserId());
                    context.startActivity(intent);
                }
                break;
            case R.id.tv_clear_salary:
                intent = new Intent(context, SalaryDetailActivity.class);
                intent.putExtra("userId", mData.getUserId());
                context.startActivity(intent);
                break;
        }

    }
}
