/*
 * Shows a paged list of laws and regulations with pull-down refresh and pull-up loading, and opens
 * ProtectRightsLawDetailActivity for a tapped row. skipNum holds how many items have been loaded
 * so far and is sent as the skip offset, with showNum as the page size. Each response uses the
 * requested skip to decide whether the adapter receives the page through addData (skip 0) or
 * addToData (later pages). Every callback ends the refresh indicator.
 */
package com.calranor.worker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;
import com.calranor.worker.adapter.RightsLawsAdapter;
import com.calranor.worker.entity.RightsLaws;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:ProtectRightsMoreLawsActivity
 * Description: 更多相关法律法规
 */
public class ProtectRightsMoreLawsActivity extends BaseActivity implements View.OnClickListener{
    private Button btn_back, btn_right;
    private TextView tv_single;
    private PullToRefreshListView plv_laws;
    private RightsLaws rightsLaws;
    /**
     * Handed to the adapter at construction but replaced by each response page, so row lookups go
     * through the adapter rather than this field.
     */
    private List<RightsLaws.RightsEntity> protectRightlaws;
    private RightsLawsAdapter rightsLawsAdapter;

    /**
     * Offset of the next page: the count of items received since the last reset to 0.
     */
    private int skipNum=0;
    private int showNum=10;

    private Intent intent;
    @Override
    public void initView() {
        setContentView(R.layout.activity_protect_right_more_laws);
        btn_back = (Button) findViewById(R.id.btn_back);
        tv_single = (TextView) findViewById(R.id.tv_single);
        tv_single.setVisibility(View.VISIBLE);
        tv_single.setText("更多相关法律法规");
        protectRightlaws = new ArrayList<>();
        rightsLawsAdapter = new RightsLawsAdapter(this, protectRightlaws);
        plv_laws = (PullToRefreshListView) findViewById(R.id.plv_laws);
        plv_laws.setAdapter(rightsLawsAdapter);
        intent=getIntent();
        laodLawData(0);

    }

    @Override
    public void setListener() {
        btn_back.setOnClickListener(this);
        // BOTH enables pull-down and pull-up, which are routed to the two OnRefreshListener2
        // methods below.
        plv_laws.setMode(PullToRefreshBase.Mode.BOTH);
        plv_laws.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting before the request makes a refresh start from the first page and
                // recount skipNum from that page's size.
                skipNum=0;
                laodLawData(skipNum);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the page after those already loaded; for example, after a first page of
                // 10 this asks for skip 10, and a reply of 4 items raises skipNum to 14.
                laodLawData(skipNum);
            }
        });
        plv_laws.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull-to-refresh header occupies position 0
                RightsLaws.RightsEntity entity= (RightsLaws.RightsEntity) rightsLawsAdapter.getItem(position-1);
                Intent intent=new Intent(ProtectRightsMoreLawsActivity.this,ProtectRightsLawDetailActivity.class);
                intent.putExtra("lawId",entity.getId());
                startActivity(intent);
            }
        });
    }

    private void laodLawData(int skip) {
        String url="/rights/rightsHomepage.json";
        JSONObject param=new JSONObject();
        param.put("skip",skip);
        param.put("showNum",showNum);
        HttpHelper.needloginPost(url, this, param.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if(data!=null){
                    rightsLaws= FastJsonUtil.getObject(data.toJSONString(), RightsLaws.class);
                    protectRightlaws=rightsLaws.getRights();
                    if(protectRightlaws!=null){
                        // An empty page changes nothing and shows no toast, so pulling up at the
                        // end just stops refreshing; only a null list shows the no-more-data
                        // toast.
                        if(protectRightlaws.size()>0){
                            if(skip>0){
                                    rightsLawsAdapter.addToData(protectRightlaws);
                                    skipNum+=protectRightlaws.size();
                            }else{
                                rightsLawsAdapter.addData(protectRightlaws);
                                skipNum+=protectRightlaws.size();
                            }

                        }
                    }else{
                        ToastUtils.toastShort(ProtectRightsMoreLawsActivity.this, "没有更多数据");
                    }

                }else{
                    ToastUtils.toastShort(ProtectRightsMoreLawsActivity.this, "无数据");
                }
                // Called on every success path, and again in onFailure, so the pull indicator
                // stops after each request.
                plv_laws.onRefreshComplete();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(ProtectRightsMoreLawsActivity.this, "网络异常");
                plv_laws.onRefreshComplete();
            }
        });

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
