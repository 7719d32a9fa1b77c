/*
 * Shows one day's salary entry in a month detail list, with a checkbox that marks the entry for
 * settlement. The constructor stores the context and reads the user type once. refreshView copies
 * mData into the views and writes each checkbox change straight back into mData through
 * setIsSettle, so the list's data carries the selection state.
 */
package com.calranor.worker.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.entity.SalaryMonthDetailInfo;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.ShareUtils;

public class SalaryMonthDetailHolder extends BaseHolder<SalaryMonthDetailInfo.SalaryListEntity> {
    @Bind(R.id.cb_choose)
    CheckBox cbChoose;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_isget_tag)
    TextView tvIsgetTag;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_day_income)
    TextView tvDayIncome;
    @Bind(R.id.tv_income_way)
    TextView tvIncomeWay;

    private View rootView;
    private final Context mContext;
    private int userType;

    public SalaryMonthDetailHolder(Context mContext) {
        this.mContext = mContext;
        userType = ShareUtils.getUserType(mContext);
    }

    @Override
    public void refreshView() {
        // setChecked may fire the listener left from an earlier refresh. That listener writes to
        // the current mData, so the value it stores is the same one that was just read from
        // isSettle.
        cbChoose.setVisibility(mData.isShowCheck() ? View.VISIBLE : View.GONE);
        if (mData.isSettle()) {
            cbChoose.setChecked(true);
        } else {
            cbChoose.setChecked(false);
        }

        tvDate.setText(DateUtil.toYDMSimple(Long.valueOf(mData.getCreateTime())));
        tvName.setText(mData.getName());
        tvDayIncome.setText(mData.getMoney()+"元");
        // countType 0 means daily pay and 1 means piece work. For example, if convertToString
        // yields 件 for the unit, 20 pieces at 1.5 reads "计件:20件  1.5元/件".
        switch (mData.getCountType()){
            case 0:
                tvIncomeWay.setText(" 计工/天");
                break;
            case 1:
                tvIncomeWay.setText("计件:"+mData.getPieceAmount()+ DataFormat.convertToString(mData.getUnit(),"件")+"  "+ mData.getPerMony()+"元/"+DataFormat.convertToString(mData.getUnit(),"件"));
                break;
            default:
                tvIncomeWay.setText("");
                break;
        }

        // Only unpaid entries keep the checkbox enabled; paid entries and unknown states disable
        // it so it cannot be toggled.
        switch (mData.getIsPay()){
            case 0:
                tvIsgetTag.setText(" 未支付 ");
                cbChoose.setEnabled(true);
                break;
            case 1:
                tvIsgetTag.setText(" 已支付 ");
                cbChoose.setEnabled(false);
                break;
            default:
                tvIsgetTag.setText("");
                cbChoose.setEnabled(false);
                break;
        }

        cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mData.setIsSettle(isChecked);
            }
        });

    }

    @Override
    public View initView() {
        rootView = inflate(R.layout.item_salary_month_detail);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
