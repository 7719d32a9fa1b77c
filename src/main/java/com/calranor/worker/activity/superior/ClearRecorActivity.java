/*
 * Shows a pull-to-refresh list of clearing records for the id passed in the launch intent,
 * choosing the server endpoint by the stored user type. initView binds the views, builds the
 * adapter over mDatas, then calls loadData for Constants.HEADCOMPANY or loadLaborData for
 * Constants.LABORCOMPANY. Each load posts the id and, on success, appends the returned list to
 * mDatas and redraws. A user type matching neither constant sends no request and leaves the list
 * empty.
 */
package com.calranor.worker.activity.superior;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;
import com.calranor.worker.activity.BaseActivity;
import com.calranor.worker.activity.LoginActivity;
import com.calranor.worker.adapter.superior.ClearRecordAdapter;
import com.calranor.worker.common.Constants;
import com.calranor.worker.entity.superior.ClearRecordEntity;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ClearRecorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once from ShareUtils in initView and used only there to pick which load method runs.
     */
    private int userType;

    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.plv_record)
    PullToRefreshListView plvRecord;

    /**
     * Backing list handed to the adapter; the load callbacks append to it, so the adapter must be
     * notified after each change.
     */
    private List<ClearRecordEntity> mDatas;
    private ClearRecordAdapter clearRecordAdapter;
    /**
     * Value of the "id" extra; sent as receiveCompanyId or userId depending on userType, and null
     * if the launching intent did not carry it.
     */
    private String id;

    @Override
    public void initView() {
        setContentView(R.layout.activity_clear_record);
        ButterKnife.bind(this);
        tvSingle.setText("清算记录");
        id = getIntent().getStringExtra("id");
        mDatas = new ArrayList<>();
        // The adapter is created before any data arrives, over the same empty list that the
        // callbacks fill later.
        clearRecordAdapter = new ClearRecordAdapter(context, mDatas);
        plvRecord.setAdapter(clearRecordAdapter);
        userType = ShareUtils.getUserType(context);
        if (userType == Constants.HEADCOMPANY) {
            loadData();
        }else if (userType == Constants.LABORCOMPANY){
            loadLaborData();
        }
    }

    /**
     * Posts the id as receiveCompanyId to the engineering funds list; a failure with
     * HttpHelper.STATUS_NOT_LOGIN opens LoginActivity.
     */
    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("receiveCompanyId",id);
        HttpHelper.needloginPost("/engineeringFounds/list.json",context,jsonObject.toJSONString(),new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // Appends rather than replaces; the request is made only once, from initView, so
                // entries are not duplicated.
                mDatas.addAll(FastJsonUtil.getObjects(data.getJSONArray("list").toString(),ClearRecordEntity.class));
                clearRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // A not-logged-in code also opens the login screen, while the toast with the
                // server message is shown for every failure code.
                if (code == HttpHelper.STATUS_NOT_LOGIN){
                    OpenActivity(LoginActivity.class);
                }
                ToastUtils.toastShort(context,msg);
            }
        });
    }

    /**
     * Same flow as loadData, but sends the id as userId to the contractor salary list; both parse
     * into ClearRecordEntity and share mDatas and the adapter.
     */
    private void loadLaborData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",id);
        HttpHelper.needloginPost("/ContractorSalary/list.json",context,jsonObject.toJSONString(),new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                mDatas.addAll(FastJsonUtil.getObjects(data.getJSONArray("list").toString(),ClearRecordEntity.class));
                clearRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                if (code == HttpHelper.STATUS_NOT_LOGIN){
                    OpenActivity(LoginActivity.class);
                }
                ToastUtils.toastShort(context,msg);
            }
        });
    }

    private void setData() {
        for (int i = 0 ;i < 5;i++){
            mDatas.add(new ClearRecordEntity());
        }
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Puts the id under the "id" key that initView reads, so the caller must pass the value the
     * chosen endpoint expects.
     */
    public static void actionStart(Context context,String id) {
        Intent intent = new Intent(context, ClearRecorActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
}
