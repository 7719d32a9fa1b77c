/*
 * Shows a server-provided HTML notice in a WebView, choosing the endpoint and header from the
 * "lawtype" extra. initView configures the WebView and calls laodLawData with the chosen URL, and
 * the callback loads the returned content as HTML.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.entity.LawInfo;
import com.calranor.worker.entity.ProtextDatail;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ToastUtils;

/**
 * Title:ProtectRightsXuZhi
 * Description: 维权须知
 */
public class ProtectRightsXuZhi extends BaseActivity implements View.OnClickListener {
    private Button btn_back;
    private TextView tv_single;
    private WebView wv_law;
    private ProtextDatail datail;
    /**
     * Read from the "lawtype" extra with a default of 0; only 1 selects the notice endpoint, and
     * any other value, including a missing extra, selects the protection endpoint.
     */
    private int type=0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_laws_right_law);
        btn_back = (Button) findViewById(R.id.btn_back);
        tv_single = (TextView) findViewById(R.id.tv_single);
        tv_single.setVisibility(View.VISIBLE);
        wv_law = (WebView) findViewById(R.id.wv_law);
        // JavaScript stays off, so the returned HTML is rendered as static markup.
        wv_law.getSettings().setJavaScriptEnabled(false);
        WebSettings webSettings = wv_law.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        // Overview mode fits the page to the screen width, and SINGLE_COLUMN lays content out in
        // one column to avoid horizontal scrolling.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        type=getIntent().getIntExtra("lawtype",0);
        if(type==1){
            tv_single.setText("重要告知");
            laodLawData("/notice/noticeDataials.json");
        }else{
            tv_single.setText("农民工权益保护");
            laodLawData("/protect/protectDatials.json");
        }

    }

    @Override
    public void setListener() {
        btn_back.setOnClickListener(this);
    }

    private void laodLawData(String url) {
        // Posts with an empty body; both endpoints share the same response handling.
        HttpHelper.needloginPost(url, this, "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    datail = FastJsonUtil.getObject(data.toJSONString(), ProtextDatail.class);
                    // A null base URL makes relative links and images in the content resolve
                    // against about:blank, so only absolute URLs load.
                    wv_law.loadDataWithBaseURL(null, datail.getContent(), "text/html", "utf-8",null);
                } else {
                    ToastUtils.toastShort(ProtectRightsXuZhi.this, "无数据");
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(ProtectRightsXuZhi.this, "网络异常");
            }
        });
    }

    private void bindDataUI(LawInfo lawInfo) {
        tv_single.setText(lawInfo.getTitle());
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }


}
