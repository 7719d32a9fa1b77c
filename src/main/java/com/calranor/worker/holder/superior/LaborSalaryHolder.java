/*
 * Shows one entry of a salary list with its picture, name and paid total, and opens
 * SalaryClearActivity for that entry's id. The user type is read once in the constructor through
 * ShareUtils. Each refreshView then uses it to choose which image to load. initView must run
 * before refreshView, because it inflates the row and binds the views refreshView writes to.
 */
package com.calranor.worker.holder.superior;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.activity.superior.SalaryClearActivity;
import com.calranor.worker.common.Constants;
import com.calranor.worker.entity.superior.LaborSalaryListEntity;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LaborSalaryHolder extends BaseHolder<LaborSalaryListEntity.ListEntity> {
    private View rootView;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_labor_name)
    TextView tvLaborName;
    @Bind(R.id.tv_paid_money)
    TextView tvPaidMoney;
    @Bind(R.id.tv_clear_salary)
    TextView tvClearSalary;

    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private Context mContext;
    private int userType;

    public LaborSalaryHolder(Context mContext) {
        this.mContext = mContext;
        imageLoader = ImageLoader.getInstance();
        userType = ShareUtils.getUserType(mContext);
    }

    @Override
    public void refreshView() {
        // A HEADCOMPANY user sees the entry's logo with the company logo config, and a
        // LABORCOMPANY user sees its avatar. For any other type no image is loaded, so ivLogo
        // keeps whatever it showed before.
        if (userType == Constants.HEADCOMPANY) {
            imageOptions = ImageLoaderConfigUtil.getCompanyLogoConfig();
            imageLoader.displayImage(ImageURLUtil.getRealURLPath(mData.getLogo()), ivLogo, imageOptions);
        } else if (userType == Constants.LABORCOMPANY) {
            imageOptions = ImageLoaderConfigUtil.getToXiangMenConfig();
            imageLoader.displayImage(ImageURLUtil.getRealURLPath(mData.getAvatar()), ivLogo, imageOptions);
        }
        tvLaborName.setText(mData.getName());
        // The amount is placed between the paid-salary label and 元 as it comes, with no
        // formatting.
        tvPaidMoney.setText("已发放工资：" + mData.getMoney() + "元");
        setListeners(mData.getId());
    }

    /**
     * The id is captured as final, so the click opens SalaryClearActivity for the entry shown at
     * refresh time. Each refresh replaces the earlier listener with a new one.
     */
    private void setListeners(final String id) {
        tvClearSalary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SalaryClearActivity.actionStart(mContext, id);
            }
        });
    }

    @Override
    public View initView() {
        rootView = inflate(R.layout.item_labor_salary);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
