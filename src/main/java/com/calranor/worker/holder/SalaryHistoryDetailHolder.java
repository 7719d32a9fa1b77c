/*
 * Shows one salary payment: the payer's avatar and name, the amount in 元, the date, and how it was
 * paid. refreshView fills these from mData after initView has inflated the layout and bound the
 * five fields. getPayWay turns the pay-mode code into text.
 */
package com.calranor.worker.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.entity.SalaryMonthDetailInfo;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 历史工资列表
 */
public class SalaryHistoryDetailHolder extends BaseHolder<SalaryMonthDetailInfo.SalaryListEntity> {


    @Bind(R.id.iv_avater)
    CircleImageView ivAvater;

    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_date)
    TextView tvDate;

    @Bind(R.id.tv_income)
    TextView tvIncome;

    @Bind(R.id.tv_receive_bank)
    TextView tvReceiveBank;

    private View rootView;
    private Context mContext;

    public SalaryHistoryDetailHolder(Context context) {
        mContext = context;
    }

    @Override
    public void refreshView() {
        // 设置数据内容
        ImageLoader.getInstance().displayImage(ImageURLUtil.getRealURLPath(mData.getPayAvatar()),
                ivAvater, ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.p_touxiang));// 头像
        tvName.setText("来自" + mData.getPayUserName());// 发钱人
        tvIncome.setText(mData.getMoney() + "元");// 收入
        // The creation time string is parsed to a long before formatting, so a non-numeric value
        // throws NumberFormatException.
        tvDate.setText(DateUtil.toYDMSimple(Long.valueOf(mData.getCreateTime())));// 日期
        tvReceiveBank.setText(getPayWay(mData.getPayMode()));// 收款方式
    }

    /**
     * 获取支付方式
     */
    private String getPayWay(int payMode) {
        // Mode 0 gives 现金支付 (cash), and mode 1 gives 发到 followed by mData's bank name. Any other
        // mode leaves the text empty. The method reads mData directly, so it only works once data
        // has been set.
        String payway = "";
        switch (payMode) {
            case 0:// 现金支付
                payway = "现金支付";
                break;
            case 1:// 发到银行卡
                payway = "发到" + mData.getBankName();
                break;
        }
        return payway;

    }

    @Override
    public View initView() {
        // 1.加载item的View
        rootView = inflate(R.layout.item_salary_history_detail);
        // 2.引入ButterKnife
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
