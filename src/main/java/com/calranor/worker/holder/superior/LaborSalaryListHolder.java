/*
 * Shows one salary record in a selectable list and lets the user mark unpaid entries for
 * settlement. refreshView fills the row from mData and attaches a check listener that writes the
 * box state back with setIsSettle. The selection is kept in the record, not the view, so it
 * survives row reuse.
 */
package com.calranor.worker.holder.superior;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.entity.SalaryMonthDetailInfo;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.utils.DateUtil;

public class LaborSalaryListHolder extends BaseHolder<SalaryMonthDetailInfo.SalaryListEntity> {


    private View rootView;
    private final Context mContext;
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


    public LaborSalaryListHolder(Context mContext) {
        this.mContext=mContext;
    }

    @Override
    public void refreshView() {
        // The box is shown or hidden on each refresh, so a reused row follows its new record.
        cbChoose.setVisibility(mData.isShowCheck() ? View.VISIBLE : View.GONE);
        // The box mirrors the record's isSettle flag, and the listener set below writes any change
        // back to the same record.
        if(mData.isSettle()){
            cbChoose.setChecked(true);
        }else {
            cbChoose.setChecked(false);
        }
        tvDate.setText(DateUtil.toYDMSimple(Long.valueOf(mData.getCreateTime())));
        tvName.setText(mData.getName());
        // Count type 0 shows day work. Type 1 shows the piece count and the price per piece, so 20
        // pieces at 1.5 gives "计件:20  1.5元/件". Any other value leaves the text a reused row had
        // before.
        switch (mData.getCountType()){
            case 0:
                tvIncomeWay.setText(" 计工/天");
                break;
            case 1:
                tvIncomeWay.setText("计件:"+mData.getPieceAmount()+"  "+mData.getPerMony()+"元/件");
                break;
        }
        tvDayIncome.setText(mData.getMoney()+"元");
        // Only isPay 0 keeps the box enabled. A value of 1 or anything else is shown as paid and
        // locks the box.
        switch (mData.getIsPay()){
            case 0:
                tvIsgetTag.setText("未支付");
                cbChoose.setEnabled(true);
                break;
            case 1:
                tvIsgetTag.setText("已支付");
                cbChoose.setEnabled(false);
                break;
            default:
                tvIsgetTag.setText("已支付");
                cbChoose.setEnabled(false);
                break;
        }
        // A new listener is set on each refresh, and it writes to whatever record mData holds when
        // the box changes.
        cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mData.setIsSettle(isChecked);
            }
        });
    }

    @Override
    public View initView() {
        rootView = inflate(R.layout.item_labor_salary_list);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
