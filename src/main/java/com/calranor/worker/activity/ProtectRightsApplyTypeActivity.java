/*
 * Shows a grid of rights-protection types fetched from the server and returns the user's choice to
 * the calling activity as a result. initView builds an empty list and adapter, then starts
 * loadTypedata, whose callback fills the adapter, and setListener wires up the grid and the back
 * button. Picking a grid item returns its id and name. Leaving through the back button or system
 * back goes through retrunOtherType, which may instead return free text typed into et_other with
 * an empty id.
 */
package com.calranor.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.adapter.ProtectTypeArrayAdapter;
import com.calranor.worker.entity.ProtectRightType;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:ProtectRightsApplyTypeActivity
 * Description: 维权类型提交界面
 */
public class ProtectRightsApplyTypeActivity extends BaseActivity implements View.OnClickListener {
    private Button btn_back, btn_right;
    private TextView tv_single;
    private GridView mgv_protect_right_kind;

    private EditText et_other;
    private ProtectRightType protectrightType;
    /**
     * Starts as the empty list handed to the adapter and is replaced by the server's list on
     * success; the grid click handler indexes this field, so positions refer to that returned
     * list.
     */
    private List<ProtectRightType.RightsTypeEntity> rightsTypeEntities;
    private ProtectTypeArrayAdapter adapter;
    /**
     * The launching Intent, reused as the result Intent, so any extras the caller sent come back
     * alongside typeId and typeName.
     */
    private Intent intent;

    private void loadTypedata() {
        String url = "/rights/rightType.json";
        HttpHelper.needloginPost(url, this, "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    protectrightType = FastJsonUtil.getObject(data.toJSONString(), ProtectRightType.class);
                    rightsTypeEntities = protectrightType.getRightsType();
                    // Hands the server list to the adapter; a null data object shows a toast
                    // instead and leaves the grid empty.
                    adapter.addData(rightsTypeEntities);
                } else {
                    ToastUtils.toastShort(ProtectRightsApplyTypeActivity.this, "暂时没有可供选择的维权种类");
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(ProtectRightsApplyTypeActivity.this, msg);
            }
        });
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_protect_right_apply_type);
        btn_back = (Button) findViewById(R.id.btn_back);
        tv_single = (TextView) findViewById(R.id.tv_single);
        tv_single.setVisibility(View.VISIBLE);
        tv_single.setText("维权种类");
        rightsTypeEntities = new ArrayList<>();
        adapter = new ProtectTypeArrayAdapter(this, rightsTypeEntities);
        mgv_protect_right_kind = (GridView) findViewById(R.id.mgv_protect_right_kind);
        mgv_protect_right_kind.setAdapter(adapter);
        et_other = (EditText) findViewById(R.id.et_other);
        intent = getIntent();

        loadTypedata();
    }

    @Override
    public void setListener() {
        btn_back.setOnClickListener(this);
        mgv_protect_right_kind.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the chosen type's id and name under the keys typeId and typeName, then
                // closes with RESULT_OK.
                ProtectRightType.RightsTypeEntity entity = rightsTypeEntities.get(position);
                Bundle bundler = new Bundle();
                bundler.putString("typeId",entity.getId());
                bundler.putString("typeName",entity.getName());
                intent.putExtras(bundler);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    /**
     * super is not called, so the system back key closes the screen only through retrunOtherType,
     * and its validation can keep the screen open.
     */
    @Override
    public void onBackPressed() {
        //调到其他维权类型
        retrunOtherType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
               retrunOtherType();
                break;
        }
    }

    /**
     * 跳转到其他维权类型
     */
    private void retrunOtherType() {
        // Three outcomes: empty text finishes without setting a result, so the caller receives the
        // default RESULT_CANCELED; text failing CommonTools.checkChenese shows a toast and
        // returns, keeping the screen open; valid text is returned as typeName with typeId set to
        // an empty string and RESULT_OK.
        String otherType = et_other.getText().toString().trim();
        if (!TextUtils.isEmpty(otherType)) {
            if (!CommonTools.checkChenese(otherType)) {
                ToastUtils.toastShort(context, "维权种类只能输入汉字");
                return;
            }else{
                Bundle bundler = new Bundle();
                bundler.putString("typeId","");
                bundler.putString("typeName",otherType);
                intent.putExtras(bundler);
                setResult(RESULT_OK, intent);
            }
        }
        finish();

    }
}
