/*
 * Shows one team in a salary list row and sends taps on it to one of three screens. The
 * constructor gets the shared ImageLoader and an avatar display config built from the p_touxiang
 * image. initView inflates and binds the row, and refreshView fills it from mData, loads the
 * avatar and attaches the listeners. onClick reads the same mData, so each tap acts on the record
 * the row shows at that moment, and every tap reuses the intent field.
 */
package com.calranor.worker.holder.superior;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.activity.PersonalInfoActivity;
import com.calranor.worker.activity.PersonalOtherInfoActivity;
import com.calranor.worker.activity.superior.SalaryDetailActivity;
import com.calranor.worker.activity.superior.SalaryDetailTeam;
import com.calranor.worker.entity.superior.SalaryCompanyTeam;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CompanySalaryHolder extends BaseHolder<SalaryCompanyTeam.TeamListBean> implements View.OnClickListener {

    private Context context;
    private View rootView;

    private ImageLoader imageLoader;
    private DisplayImageOptions logoConfig;

    @Bind(R.id.iv_avater)
    ImageView ivAvater;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_category)
    TextView tvCategory;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_clear_salary)
    TextView salary_detail;
    @Bind(R.id.tv_count)
    TextView tvCount;
    Intent intent;
    @Bind(R.id.rl_root)
    RelativeLayout rlroot;

    public CompanySalaryHolder(Context context) {
        this.context = context;
        imageLoader= ImageLoader.getInstance();
        logoConfig= ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.p_touxiang);
    }

    @Override
    public void refreshView() {
        // Each of the three texts is given "未知" as its default value for
        // DataFormat.convertToString.
        tvName.setText(DataFormat.convertToString(mData.getTeamName(), "未知"));
        tvCategory.setText(DataFormat.convertToString(mData.getCategory(), "未知"));
        tvArea.setText(DataFormat.convertToString(mData.getArea(), "未知"));
        // The avatar path goes through ImageURLUtil.getRealURLPath before loading, and logoConfig
        // from the constructor sets how the image is shown.
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(mData.getAvatar()), ivAvater, logoConfig);
        // The count is cleared when empty, so a reused row never keeps the previous team's count.
        String num = DataFormat.convertToTrimmedString(mData.getNumber(), "");
        // A non-empty count is padded with a space on each side and followed by 人, so 12 becomes "
        // 12人 ".
        if (!TextUtils.isEmpty(num))
            tvCount.setText(" " + num + "人 ");
        else
            tvCount.setText("");
        setListeners();
    }

    private void setListeners() {
        // Listeners are set again on every refresh. The holder itself handles all three clicks, so
        // each call just sets the same listener again.
        ivAvater.setOnClickListener(this);
        rlroot.setOnClickListener(this);
        salary_detail.setOnClickListener(this);
    }

    @Override
    public View initView() {
        rootView = inflate(R.layout.item_salary_team_list);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_avater:
                // equals is called on mData.getUserId(), so that value must not be null here. A
                // match with the stored login id opens the user's own profile; anything else opens
                // the other-user profile with that userId.
                if(mData.getUserId().equals(ShareUtils.getUserId(context))){
                    intent = new Intent(context, PersonalInfoActivity.class);
                    context.startActivity(intent);
                }else {
                    intent= new Intent(context, PersonalOtherInfoActivity.class);
                    intent.putExtra("userId",mData.getUserId());
                    context.startActivity(intent);
                }
                break;
            // The salary link and the whole row both pass userId, and only the row tap adds teamId
            // for SalaryDetailTeam.
            case R.id.tv_clear_salary:
                intent= new Intent(context, SalaryDetailActivity.class);
                intent.putExtra("userId",mData.getUserId());
                context.startActivity(intent);
                break;
            case R.id.rl_root:
                intent= new Intent(context, SalaryDetailTeam.class);
                intent.putExtra("userId",mData.getUserId());
                intent.putExtra("teamId",mData.getTeamId());
                context.startActivity(intent);
                break;
        }
    }
}
