/*
 * Shows one law or regulation fetched by the id passed in the "lawId" extra. initView sets a fixed
 * header title, looks up all text views, and then calls laodLawData unless the id is empty. On
 * success, bindDataUI overwrites the header with the server's title and fills in the publisher,
 * the two dates, the purpose and the HTML body.
 */
package com.calranor.worker.activity;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.entity.LawInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ToastUtils;

/**
 * Title:ProtectRightsLawDetailActivity
 * Description: 维权法律详细页面
 */
public class ProtectRightsLawDetailActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_back;
    private TextView tv_single,tv_unit,tv_xiuding_time,tv_shixing_time,tv_aim,tv_law_content;
    /**
     * Replaced by the "lawId" extra in initView; getStringExtra gives null when the extra is
     * absent.
     */
    private String lawId = "";
    private LawInfo lawInfo;


    @Override
    public void initView() {
        setContentView(R.layout.activity_protect_right_law);
        btn_back = (Button) findViewById(R.id.btn_back);
        tv_single= (TextView) findViewById(R.id.tv_single);
        tv_single.setVisibility(View.VISIBLE);
        tv_single.setText("中华人共和国劳动法");
        tv_unit= (TextView) findViewById(R.id.tv_unit);
        tv_xiuding_time= (TextView) findViewById(R.id.tv_xiuding_time);
        tv_shixing_time= (TextView) findViewById(R.id.tv_shixing_time);
        tv_aim= (TextView) findViewById(R.id.tv_aim);
        tv_law_content= (TextView) findViewById(R.id.tv_law_content);
        lawId = getIntent().getStringExtra("lawId");
        // Only an empty string skips the request; a null id is not equal to "", so it is still
        // sent as rightsId.
        if(!"".equals(lawId)){
            laodLawData();
        }
    }

    @Override
    public void setListener() {
        btn_back.setOnClickListener(this);
    }
    private void laodLawData() {
        String url = "/rights/rightsInformation.json";
        JSONObject param = new JSONObject();
        param.put("rightsId", lawId);
        HttpHelper.needloginPost(url, this, param.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    // bindDataUI runs only when data is present; a null data object leaves the
                    // fixed header title and the empty fields in place.
                    lawInfo = FastJsonUtil.getObject(data.toJSONString(), LawInfo.class);
                    bindDataUI(lawInfo);
                } else {
                    ToastUtils.toastShort(ProtectRightsLawDetailActivity.this, "无数据");
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // The server's msg is ignored; every failure shows the same fixed toast.
                ToastUtils.toastShort(ProtectRightsLawDetailActivity.this, "网络异常");
            }
        });
    }

    private void bindDataUI(LawInfo lawInfo){
        tv_single.setText(lawInfo.getTitle());
        tv_unit.setText(lawInfo.getReleaseUnit());
        // The revision field is filled from getReviseTime and the implementation field from
        // getExpiredTime, each a millisecond timestamp.
        tv_xiuding_time.setText(""+ DateUtil.toYEARMONTYDAY(Long.valueOf(lawInfo.getReviseTime())));
        tv_shixing_time.setText(""+DateUtil.toYEARMONTYDAY(Long.valueOf(lawInfo.getExpiredTime())));
        tv_aim.setText(lawInfo.getPurpose());
        // Html.fromHtml turns the server's HTML content into styled text for the TextView, so tags
        // are rendered rather than shown literally.
        tv_law_content.setText(Html.fromHtml(lawInfo.getContent()));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }


}
