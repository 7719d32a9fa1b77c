/*
 * Shows one member row in a salary settlement list and lets the user start settling from it.
 * initView inflates the row and binds its views; refreshView then fills them from mData, the item
 * supplied through BaseHolder, and hooks the settle label to onClick. A tap reads that label's own
 * text to choose the action. The calculate text opens a dialog to choose settlement by day or by
 * unit, and each choice launches its activity with the member's user id and current time. The
 * unpaid text opens the detail list for that user.
 */
package com.calranor.worker.holder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.activity.SalarySettleByDayActivity;
import com.calranor.worker.activity.SalarySettleByUnitActivity;
import com.calranor.worker.activity.SalarySettleDetailListActivity;
import com.calranor.worker.entity.SalaryMemberInfo;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SalaryMemberListHolder extends BaseHolder<SalaryMemberInfo>implements View.OnClickListener {

    @Bind(R.id.iv_avater)
    ImageView ivAvater;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.tv_settle)
    TextView tvSettle;

    private View rootView;

    private Context mContext;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    RadioGroup rgSettleWay;
    RadioButton rbByDay;
    RadioButton rbByUnit;

    private View dialogView;
    private Dialog settleWayDialog;

    /**
     * The context is kept for inflating the dialog and launching activities; R.mipmap.p_touxiang
     * is passed as the avatar resource for the shared image options.
     */
    public SalaryMemberListHolder(Context mContext) {
        this.mContext = mContext;

        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.p_touxiang);
    }

    @Override
    public void refreshView() {
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(mData.getAvatar()), ivAvater,imageOptions);
        tvName.setText(mData.getName());
        // getCurrentTime is a string that is parsed as a long before formatting, so a non-numeric
        // value throws NumberFormatException.
        tvDate.setText(DateUtil.toYDMSimple(Long.valueOf(mData.getCurrentTime())));
        // Only the status "0" shows 未签到; every other value shows 已签到.
        if(mData.getSign_status().equals("0"))
        {
            tvTag.setText("未签到");
        }else{
            tvTag.setText("已签到");
        }

        // The values -1, 0 and 1 each set the label text that onClick later matches; any other
        // value leaves whatever text the view already had.
        if (mData.getIsPay()==-1) {
            tvSettle.setText("计　算");
        } else if (mData.getIsPay()==0) {
            tvSettle.setText("未支付");
        } else if (mData.getIsPay()==1) {
            tvSettle.setText("已支付");
        }

        setListeners();
    }

    private void setListeners() {
        tvSettle.setOnClickListener(this);
    }

    @Override
    public View initView() {
        rootView=inflate(R.layout.item_salary_settle);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    /**
     * 显示结算方式的选项
     */
    private void showSettleWayDialog() {
        // A new view and dialog are built on each call and stored in fields, which the button
        // listeners use to dismiss the dialog.
        dialogView = View.inflate(mContext, R.layout.dialog_settle_way, null);
        settleWayDialog = new Dialog(mContext, R.style.no_border_dialog);
        settleWayDialog.setContentView(dialogView);
        settleWayDialog.show();

        rgSettleWay = (RadioGroup)dialogView.findViewById(R.id.rg_settle_way);
        rbByDay = (RadioButton)dialogView.findViewById(R.id.rb_by_day);
        rbByUnit = (RadioButton)dialogView.findViewById(R.id.rb_by_unit);

        // By-unit starts checked. The actions run from click listeners rather than from the
        // group's checked-change event, so tapping either button, even the one already checked,
        // launches its activity and closes the dialog.
        rbByUnit.setChecked(true);

        rbByDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SalarySettleByDayActivity.actionStart(mContext,mData.getUserId(),mData.getCurrentTime());
                settleWayDialog.dismiss();
            }
        });

        rbByUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SalarySettleByUnitActivity.actionStart(mContext,mData.getUserId(),mData.getCurrentTime());
                settleWayDialog.dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_settle:
                // The branch is chosen from the displayed label, so these strings must stay
                // identical to those refreshView sets; 已支付 matches neither branch, so tapping it
                // does nothing.
                if (tvSettle.getText().toString().trim().equals("计　算")) {
                    showSettleWayDialog();
                } else if (tvSettle.getText().toString().trim().equals("未支付")){
                    SalarySettleDetailListActivity.actionStart(mContext,mData.getUserId());
                }
                break;
            default:
                break;
        }
    }
}
