/*
 * Screen listing the user's bound bank cards, with a title-bar button that opens the add-card
 * screen and a long press on a card that offers to unbind it. loadData fetches the list into
 * mDatas, which backs the adapter, and it runs both when the view is built and in onRestart. A
 * long press records the card's position in selectedCard and opens a confirmation dialog.
 * Confirming posts the unbind request, and on success the entry at that position is removed
 * locally without refetching.
 */
package com.calranor.worker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.adapter.BankcardsAdapter;
import com.calranor.worker.entity.BankcardInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡
 */

public class SalaryBankcardActivity extends BaseActivity implements View.OnClickListener {

    public static void actionStart(Context context){
        Intent intent =new Intent(context,SalaryBankcardActivity.class);
        context.startActivity(intent);
    }

    /**
     * mDatas is the list handed to this adapter in initView; every change to it here is followed
     * by notifyDataSetChanged.
     */
    private BankcardsAdapter bankcardsAdapter;
    private List<BankcardInfo> mDatas;
    /**
     * Position of the long-pressed card, used after a successful unbind to remove that entry; it
     * matches the right card only if the list is not reloaded in between.
     */
    private int selectedCard;
    /**
     * The dialog most recently shown; both unbind callbacks dismiss whatever dialog this holds
     * when they run.
     */
    private Dialog unBindDialog;

    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.lv_bankcards)
    ListView lvBankcards;

    /**
     * Refetching here picks up cards added on the add-card screen once the user comes back.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_salary_bankcard);
        ButterKnife.bind(this);
        // The right button shows only an icon: its drawable is set and its text cleared.
        btnRight.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(this, R.mipmap.add_header), null);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("");
        CommonTools.setPressStyle(btnRight);
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("我的银行卡");
        // The list must exist before the adapter is built and before the first loadData, which
        // clears and refills it.
        mDatas = new ArrayList<BankcardInfo>();
        bankcardsAdapter = new BankcardsAdapter(context, mDatas);
        lvBankcards.setAdapter(bankcardsAdapter);

        loadData();
    }

    @Override
    public void setListener() {
        btnRight.setOnClickListener(this);
        btnBack.setOnClickListener(this);


        lvBankcards.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns false, so the long press is not reported as consumed.
                selectedCard = position;
                showUnbindDialog(mDatas.get(position));
                return false;
            }
        });
    }


    //加载我的银行卡列表
    public void loadData() {
        HttpHelper.needloginPost("/bankCard/card_list.json", this, "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // The list is cleared before refilling so repeated loads do not duplicate cards.
                // Entries that fail to parse are skipped, and a missing or empty cardList leaves
                // the list empty.
                JSONArray bankcards = data.getJSONArray("cardList");
                mDatas.clear();
                if (bankcards != null && bankcards.size() > 0) {
                    for (JSONObject bankcard : bankcards.toArray(new JSONObject[0])) {
                        try {
                            BankcardInfo bankcardInfo = FastJsonUtil.getObject(bankcard.toJSONString(), BankcardInfo.class);
                            mDatas.add(bankcardInfo);
                        } catch (Exception e) {

                        }
                    }
                }
                bankcardsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                if (code == HttpHelper.STATUS_NOT_LOGIN) { //跳转到登录页面
                    OpenActivity(LoginActivity.class);
                }
                ToastUtils.toastShort(context, "信息提示：" + msg);
            }
        });
    }

    //显示解绑银行卡
    private void showUnbindDialog(final BankcardInfo bankcardInfo) {

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_unbind_bankcard, null);
        unBindDialog = new Dialog(context, R.style.no_border_dialog);
        unBindDialog.setContentView(dialogView);
        Window dialogWindow = unBindDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Offsets the dialog window by -80 on the y axis.
        lp.y = -80;
        dialogWindow.setAttributes(lp);

        Button btn_dialog_cancel = (Button) dialogView.findViewById(R.id.btn_dialog_cancel);
        Button btn_dialog_ok = (Button) dialogView.findViewById(R.id.btn_dialog_ok);
        TextView tv_bankcard_name = (TextView) dialogView.findViewById(R.id.tv_bankcard_name);
        TextView tv_end_number = (TextView) dialogView.findViewById(R.id.tv_end_number);
        tv_bankcard_name.setText(bankcardInfo.getBankName());
        // The card's end number is shown in parentheses after the bank name.
        tv_end_number.setText("(" + bankcardInfo.getCardExtName() + ")");
        unBindDialog.show();
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               unBindDialog.dismiss();
            }
        });

        btn_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirming does not close the dialog here; both request callbacks dismiss it.
                loadUnbindData(bankcardInfo.getId());

            }
        });

    }

    //请求解绑银行卡
    private void loadUnbindData(String cardId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cardId", cardId);
        HttpHelper.needloginPost("/bankCard/unbundling_card_bank.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                unBindDialog.dismiss();
                // remove(int) deletes by index, using the position saved at the long press, not by
                // card object.
                mDatas.remove(selectedCard);
                bankcardsAdapter.notifyDataSetChanged();
                ToastUtils.toastShort(context, "解绑成功！");
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // On failure the list is left unchanged and the server message is shown.
                ToastUtils.toastShort(SalaryBankcardActivity.this, msg);
                unBindDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // The add-card screen is started without waiting for a result; onRestart refetches the
            // list on return.
            case R.id.btn_right:
                SalaryAddCardActivity.actionStart(context);
                break;
        }
    }
}
