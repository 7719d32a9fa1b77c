/*
 * Shows a subordinate's salary entries for one month and lets the user pay a chosen subset or all
 * unpaid ones. initView reads the user id and a stored system time, then loads that month's list
 * from the server into salaryList, which the list adapter displays. Each settle button's first tap
 * switches the rows into selection mode, and its second tap runs settleOk, which sums the selected
 * rows and opens the pay dialog. The dialog lists a cash row plus cards fetched from the server.
 * Confirming posts the selected ids and pay mode, then reloads the month. Picking a month in the
 * title reloads the list unless the pick is past the initial time.
 */
package com.calranor.worker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.adapter.SalaryMonthDetailAdapter;
import com.calranor.worker.adapter.SettleBankcardAdapter;
import com.calranor.worker.entity.SalaryMonthDetailInfo;
import com.calranor.worker.entity.SettleBankcardInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.DpUtils;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.widgets.MyListView;
import com.calranor.worker.widgets.datetimepicker.YearMonthDialogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 工资结算明细列表 月份选择界面
 */
public class SalarySettleDetailListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by the generated view binder when ButterKnife.bind runs in initView.
     */
    @Bind(R.id.btn_right) Button btnRight;
    @Bind(R.id.tv_single) TextView tvSingle;
    @Bind(R.id.btn_back) Button btnBack;
    @Bind(R.id.tv_date) TextView tvDate;
    @Bind(R.id.lv_month_detail) ListView lvMonthDetail;
    @Bind(R.id.tv_part_settle) TextView tvPartSettle;
    @Bind(R.id.tv_total_settle) TextView tvTotalSettle;

    private Dialog payDialog;
    /**
     * Base time for the screen: the stored system time, or the device clock if none is stored.
     * Later month picks are checked against it.
     */
    private long initDateTime;
    private String currentDate;
    private List<SalaryMonthDetailInfo.SalaryListEntity> salaryList;
    private SalaryMonthDetailAdapter salaryMontyDetailAdapter;
    private SalaryMonthDetailInfo salaryDetailInfo;
    /**
     * Time of the month currently shown. It is used to reload that month after a payment and as
     * the start value of the month picker.
     */
    private long resultTime;
    private String userId;
    private List<SettleBankcardInfo> settleBankcards;
    private SettleBankcardAdapter settleBankcardAdapter;
    /**
     * Views inside the pay dialog, looked up again each time showPayDialog builds a new dialog.
     */
    TextView tvSettleTime;
    TextView tvRealMoney;
    TextView tvSettleTotalMoney;
    TextView tvSettleWay;
    CheckBox cbRealMoney;
    ListView lvBankcards;
    Button btnOk;
    Button btnCancel;
    /**
     * Comma-separated salary ids picked for payment. settleOk builds it with a trailing comma,
     * which loadSettleData strips.
     */
    private String ids = "";
    /**
     * 0 pays in cash, chosen by the first dialog row or the checkbox; 1 pays to the card held in
     * bankcardId.
     */
    private int payMode = 0;
    private String bankcardId = "";
    /**
     * Earliest and latest creation time over all listed rows, shown as the settle period in the
     * dialog.
     */
    private long smallestTime;
    private long mostTime;
    private long tempTime;
    /**
     * Sum of the money of the selected rows. A zero sum means nothing to pay and stops settleOk.
     */
    private BigDecimal totalSum;
    private View dialogView;

    /**
     * Starts this screen for the given user. initView reads the id back as the account whose
     * salaries are listed.
     */
    public static void actionStart(Context context, String userId) {
        Intent intent = new Intent(context, SalarySettleDetailListActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        // Binding must follow setContentView, since the binder looks the views up in the inflated
        // layout.
        setContentView(R.layout.activity_salary_settle_detail_list);
        ButterKnife.bind(this);
        setTheme(android.R.style.Theme_Holo_Light);
        userId = getIntent().getStringExtra("userId");
        //系统初始化时间
        initDateTime = DataFormat.convertToLongTime(ShareUtils.getParam(context, "system_time", System.currentTimeMillis()), System.currentTimeMillis());
        // The shown month starts as the initial month, so the first load and the picker both begin
        // there.
        resultTime = initDateTime;
        currentDate = DateUtil.toYEARMONTY(initDateTime);
        //右上角的下拉三角号
        tvSingle.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(context, R.mipmap.arrow_circle_down), null);
        tvSingle.setCompoundDrawablePadding(5);
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText(currentDate);
        tvDate.setText(currentDate);
        CommonTools.setPressStyle(btnBack);
        // loadMonthData appends to this list, so every later reload clears it first.
        salaryList = new ArrayList<>();
        salaryMontyDetailAdapter = new SalaryMonthDetailAdapter(this, salaryList);
        lvMonthDetail.setAdapter(salaryMontyDetailAdapter);
        loadMonthData(DateUtil.toYearTime(initDateTime), DateUtil.toMonthTime(initDateTime));
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        tvSingle.setOnClickListener(this);
        tvPartSettle.setOnClickListener(this);
        tvTotalSettle.setOnClickListener(this);
    }

    private void setData() {
        for (int i = 0; i < 5; i++) {
            salaryList.add(new SalaryMonthDetailInfo.SalaryListEntity());
        }
    }

    /**
     * 根据当前的年份和月份展示工资单最外层的列表数据
     **/
    private void loadMonthData(String year, String month) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("year", year);
        jsonObject.put("month", month);
        jsonObject.put("acceptUserId", userId);
        String url = "/salary/subordinate_salary_list.json";
        // Posts through the helper that needs a login. On success the parsed entries are added to
        // salaryList; on failure the server message is toasted.
        HttpHelper.needloginPost(url, this, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                salaryDetailInfo = FastJsonUtil.getObject(data.toJSONString(), SalaryMonthDetailInfo.class);
                if (salaryDetailInfo != null) {
                    // Appends rather than replaces, which is why both reload paths clear
                    // salaryList before calling this method.
                    salaryList.addAll(salaryDetailInfo.getSalaryList());
                    setListInfo();
                } else {
                    ToastUtils.toastShort(context, "主人,您还没有工资信息!");
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, msg);
            }
        });
    }

    /**
     * Both branches refresh the adapter, so a cleared list also clears the screen. An empty list
     * additionally shows a no-data toast.
     */
    private void setListInfo() {
        if ((salaryList == null || salaryList.size() < 1)) {
            ToastUtils.toastShort(this, "当月无数据");
            salaryMontyDetailAdapter.notifyDataSetChanged();
        } else {
            salaryMontyDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setBankcardsData() {
        for (int i = 0; i < 5; i++) {
            settleBankcards.add(new SettleBankcardInfo());
        }
    }

    /**
     * 结算时候弹出的对话框
     **/
    private void showPayDialog() {
        // A new dialog and new views are built on every call, so listeners and the bank card list
        // never carry over from an earlier payment.
        dialogView = View.inflate(context, R.layout.dialog_salary_settle, null);
        payDialog = new Dialog(context, R.style.no_border_dialog);
        payDialog.setContentView(dialogView);
        setDialogSize((Activity) context, payDialog);
        tvSettleTime = (TextView) payDialog.findViewById(R.id.tv_settle_time);
        tvRealMoney = (TextView) payDialog.findViewById(R.id.tv_real_money);
        tvSettleTotalMoney = (TextView) payDialog.findViewById(R.id.tv_settle_total_money);
        cbRealMoney = (CheckBox) payDialog.findViewById(R.id.cb_real_money);
        lvBankcards = (MyListView) payDialog.findViewById(R.id.lv_bankcards);
        btnOk = (Button) payDialog.findViewById(R.id.btn_ok);
        btnCancel = (Button) payDialog.findViewById(R.id.btn_cancel);
        //初始化时间
        tvSettleTime.setText(DateUtil.toYMDTime(smallestTime) + " -- " + DateUtil.toYMDTime(mostTime));
        //初始化结算总额
        tvSettleTotalMoney.setText(totalSum.toString() + " 元");
        // A fresh list for each dialog. The cash row is inserted at index 0 below before the
        // server cards are appended, which keeps it at position 0.
        settleBankcards = new ArrayList<>();
        settleBankcardAdapter = new SettleBankcardAdapter(context, settleBankcards);
        //展示银行卡
        lvBankcards.setAdapter(settleBankcardAdapter);
        lvBankcards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one row stays checked: all rows are cleared, then the tapped one is set.
                for (int i = 0; i < settleBankcards.size(); i++) {
                    settleBankcards.get(i).setIsChecked(false);
                }
                settleBankcards.get(position).setIsChecked(true);
                // Position 0 is the cash row added in showPayDialog, and any other position is a
                // server card. For example, tapping position 2 sets payMode to 1 and bankcardId to
                // that card's id.
                if (position == 0) {
                    payMode = 0;
                } else {
                    bankcardId = settleBankcards.get(position).getId();
                    payMode = 1;
                }
                settleBankcardAdapter.notifyDataSetChanged();
            }
        });
        cbRealMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box falls back to cash and unchecks every row. Unchecking it
                // changes nothing, so payMode stays as it was.
                if (isChecked) {
                    for (int i = 0; i < settleBankcards.size(); i++) {
                        settleBankcards.get(i).setIsChecked(false);
                    }
                    payMode = 0;
                    settleBankcardAdapter.notifyDataSetChanged();
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSettleData();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        // The cash entry is built locally rather than fetched, and it carries a local logo
        // resource.
        SettleBankcardInfo bankcardInfo = new SettleBankcardInfo();
        bankcardInfo.setBank_name("现金支付");
        bankcardInfo.setIsChecked(true);
        bankcardInfo.setLocal_logo(R.mipmap.wallet_money);
        // Cash is shown checked, so it is also the pay mode until a row is picked.
        payMode = 0;
        settleBankcards.add(0, bankcardInfo);
        // The dialog is shown from the load callback, so it appears only after the card request
        // finishes, whether or not it returns cards.
        loadBankcardsData();
    }

    private void initBankcard() {
        for (int i = 0; i < 5; i++) {
            SettleBankcardInfo settleBankcardInfo = new SettleBankcardInfo();
            settleBankcardInfo.setCard_number("622280*********6021");
            settleBankcards.add(settleBankcardInfo);
        }
    }

    /**
     * 加载银行卡数据
     **/
    private void loadBankcardsData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        String url = "/salary/pay_mode.json";
        HttpHelper.needloginPost(url, this, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // Reads the cards from the salaryList array of the response. An empty or null
                // result leaves only the cash row.
                List<SettleBankcardInfo> tempList = FastJsonUtil.getObjects(data.getJSONArray("salaryList").toString(), SettleBankcardInfo.class);
                if (tempList != null && tempList.size() > 0) {
                    settleBankcards.addAll(tempList);
                }
                settleBankcardAdapter.notifyDataSetChanged();
                payDialog.show();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // On failure the dialog still opens, so the user can pay in cash.
                payDialog.show();
                settleBankcardAdapter.notifyDataSetChanged();
                ToastUtils.toastShort(context, msg);
            }
        });
    }

    /**
     * 结算确认按钮点击加载接口
     **/
    private void loadSettleData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("payMode", payMode);
        // Drops the trailing comma, so "12,15," is sent as "12,15". settleOk opens the dialog only
        // after at least one selected row has added its id.
        jsonObject.put("ids", ids.substring(0, ids.length() - 1));
        jsonObject.put("isPay", 1);
        // A card id is sent only for card payment; cash sends the mode alone.
        if (payMode == 1) {
            jsonObject.put("receiveCardId", bankcardId);
        }
        String url = "/salary/batch_update_payStatus.json";
        HttpHelper.needloginPost(url, this, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, "支付成功");
                // Clears the list and resets both button labels before reloading the shown month.
                // Selection mode ends, and the rows come back in their state after payment.
                salaryList.clear();
                salaryMontyDetailAdapter.notifyDataSetChanged();
                payDialog.dismiss();
                tvPartSettle.setText("部分结算");
                tvTotalSettle.setText("全部结算");
                loadMonthData(DateUtil.toYearTime(resultTime), DateUtil.toMonthTime(resultTime));
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_part_settle:
                // The button's own label acts as its mode. The first tap sets the confirm label
                // and shows checkboxes; a tap while that label shows settles.
                if (tvPartSettle.getText().toString().equals("确定")) {
                    settleOk();
                } else {
                    tvPartSettle.setBackground(getResources().getDrawable(R.drawable.round_btn_blue2));
                    tvPartSettle.setText("确定");
                    tvTotalSettle.setBackground(getResources().getDrawable(R.drawable.round_btn_grey));
                    tvTotalSettle.setText("全部结算");
                    // Partial settle starts with no row selected, and the user ticks rows in the
                    // list.
                    for (int i = 0; i < salaryList.size(); i++) {
                        SalaryMonthDetailInfo.SalaryListEntity salaryListEntity = salaryList.get(i);
                        salaryListEntity.setIsShowCheck(true);
                        salaryListEntity.setIsSettle(false);
                    }
                    salaryMontyDetailAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_total_settle:
                if (tvTotalSettle.getText().toString().equals("确定")) {
                    settleOk();
                } else {
                    tvTotalSettle.setBackground(getResources().getDrawable(R.drawable.round_btn_blue2));
                    tvTotalSettle.setText("确定");
                    tvPartSettle.setBackground(getResources().getDrawable(R.drawable.round_btn_grey));
                    tvPartSettle.setText("部分结算");
                    // Full settle preselects every row whose getIsPay() is 0. Any other value
                    // leaves the row unselected.
                    for (int i = 0; i < salaryList.size(); i++) {
                        SalaryMonthDetailInfo.SalaryListEntity salaryListEntity = salaryList.get(i);
                        salaryListEntity.setIsShowCheck(true);
                        if(salaryListEntity.getIsPay()==0){
                            salaryListEntity.setIsSettle(true);
                        }else {
                            salaryListEntity.setIsSettle(false);
                        }
                    }
                    salaryMontyDetailAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_single:
                YearMonthDialogUtil dateYearMonthDialogUtil = new YearMonthDialogUtil(this, resultTime);
                dateYearMonthDialogUtil.dateYearMonthDialog(new YearMonthDialogUtil.DateCallBack() {
                    @Override
                    public void getResultTime(long time, boolean isChange) {
                        if (isChange) {
                            // Rejects a pick more than one day (86,400,000 ms) past initDateTime.
                            // For example, a time 2 days later differs by 172,800,000 ms and is
                            // refused.
                            if ((time - initDateTime) > (24 * 60 * 60 * 1000)) {
                                ToastUtils.toastShort(context, "您选择的时间大于当前月份，请重新选择");
                            } else {
                                tvDate.setText(DateUtil.toYEARMONTY(time));
                                tvSingle.setText(DateUtil.toYEARMONTY(time));
                                // A new month resets both buttons to their idle labels and empties
                                // the list before loading, so selection mode and old rows do not
                                // carry over.
                                tvTotalSettle.setBackground(getResources().getDrawable(R.drawable.round_btn_grey));
                                tvTotalSettle.setText("全部结算");
                                tvPartSettle.setBackground(getResources().getDrawable(R.drawable.round_btn_grey));
                                tvPartSettle.setText("部分结算");
                                salaryList.clear();
                                salaryMontyDetailAdapter.notifyDataSetChanged();
                                resultTime = time;
                                loadMonthData(DateUtil.toYearTime(time), DateUtil.toMonthTime(time));
                            }
                        }
                    }
                });
                break;
        }
    }

    private void settleOk() {
        // Nothing to settle on an empty list; this check also guards the get(0) calls below.
        if (salaryList == null || salaryList.size() == 0)
            return;
        ids = "";
        totalSum = new BigDecimal(0); // 汇总计算
        // Both bounds start at the first row. The loop then covers every row, selected or not, so
        // the range spans the whole listed month.
        smallestTime = salaryList.get(0).getCreateTime();
        mostTime = salaryList.get(0).getCreateTime();
        for (int i = 0; i < salaryList.size(); i++) {
            SalaryMonthDetailInfo.SalaryListEntity salaryListEntity = salaryList.get(i);
            tempTime = salaryListEntity.getCreateTime();
            if (salaryListEntity.isSettle()) {
                // Only selected rows add to the sum and to ids.
                totalSum = totalSum.add(new BigDecimal(salaryListEntity.getMoney())); // 汇总计算
                ids = ids + salaryListEntity.getSalaryId() + ",";
            }
            // The else-if is enough because both bounds start at the first row's time, so no value
            // can be both below the minimum and above the maximum.
            if (tempTime < smallestTime) {
                smallestTime = tempTime;
            } else if (tempTime > mostTime) {
                mostTime = tempTime;
            }
        }
        // A zero total, including selected amounts that add up to zero, stops here with a toast
        // and no dialog.
        if (totalSum.compareTo(new BigDecimal(0)) == 0) {
            ToastUtils.toastShort(context, "您还没有选择要结算的工资");
            return;
        }
        showPayDialog();
    }

    /**
     * 设置dialog的宽高
     *
     * @param context
     * @param dg
     */
    private void setDialogSize(Activity context, Dialog dg) {
        // Changes the window attributes of the passed dialog. showPayDialog calls it after
        // setContentView and before the dialog is shown.
        Window dialogWindow = dg.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//去掉背景变暗
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = DpUtils.getDisplayWidthPixels(context);//宽度为屏幕宽度
        lp.height = DpUtils.dip2px(context, 400);//高度固定为400dp
        dialogWindow.setAttributes(lp);
    }
}
