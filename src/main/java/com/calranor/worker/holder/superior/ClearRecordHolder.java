/*
 * Shows one payment record in a list row: its date, formatted amount, payment mode and a remark
 * line that folds open or closed. initView inflates and binds the row, and refreshView fills it
 * from mData each time a record is set. The open or closed state is kept in the record through
 * isOpenDetail and setOpenDetail, so a reused row shows the state of the record it now holds.
 */
package com.calranor.worker.holder.superior;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.entity.superior.ClearRecordEntity;
import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.utils.CommonTools;

public class ClearRecordHolder extends BaseHolder<ClearRecordEntity> implements View.OnClickListener {

    private View rootView;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_give_way)
    TextView tvGiveWay;
    @Bind(R.id.tv_note)
    TextView tvNote;
    @Bind(R.id.tv_show_note)
    TextView tvShowNote;
    private Context mContext;

    public ClearRecordHolder(Context mContext) {
        this.mContext=mContext;
    }

    @Override
    public void refreshView() {
        tvDate.setText(mData.getDate());
        tvMoney.setText(CommonTools.handleMoney(mData.getMoney())); // 金额处理
        tvGiveWay.setText("发于" + mData.getPayMode());
        // A null or empty remark shows the label with a fixed word instead of leaving it bare.
        if(TextUtils.isEmpty(mData.getRemarks())) {
            tvNote.setText("付款说明：无");
        }else {
            tvNote.setText("付款说明：" + mData.getRemarks());
        }
        // The arrow follows the folded state: net_up when the remark is shown, net_down when it is
        // hidden.
        if(mData.isOpenDetail()){
            tvNote.setVisibility(View.VISIBLE);
            tvShowNote.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(mContext,R.mipmap.net_up),null);
        }else {
            tvNote.setVisibility(View.GONE);
            tvShowNote.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(mContext,R.mipmap.net_down),null);
        }
        setListeners();
    }

    private void setListeners() {
        tvShowNote.setOnClickListener(this);
    }

    @Override
    public View initView() {
        rootView = inflate(R.layout.item_clear_record);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_show_note:
                // The visibility is toggled first and then read back. That new value is stored in
                // the record and picks the arrow, so a later refreshView restores the same state.
                tvNote.setVisibility((tvNote.getVisibility()==View.VISIBLE)?View.GONE:View.VISIBLE);
                if(tvNote.getVisibility()==View.VISIBLE){
                    mData.setOpenDetail(true);
                    tvShowNote.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(mContext,R.mipmap.net_up),null);
                }else {
                    mData.setOpenDetail(false);
                    tvShowNote.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(mContext,R.mipmap.net_down),null);
                }
                break;
        }
    }
}
