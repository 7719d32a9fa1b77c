/*
 * Lists rights-protection hotlines fetched from the server and opens the phone dialer for the
 * tapped entry. initView builds a RecyclerView whose anonymous adapter renders the shared lines
 * list, registers a click handler that reads the same list by position, and then requests hotlines
 * of type 1. The callback in laodHotLine refills lines in place and notifies the adapter, so both
 * the adapter and the click handler see the new entries.
 */
package com.calranor.worker.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.adapter.recycleadapter.BaseRecyclerAdapter;
import com.calranor.worker.adapter.recycleadapter.RecyclerViewHolder;
import com.calranor.worker.adapter.recycleadapter.SyLinearLayoutManager;
import com.calranor.worker.entity.RightHotLine;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:ProtectRightsHotLineActivity
 * Description: 维权热线
 */
public class ProtectRightsHotLineActivity extends BaseActivity implements View.OnClickListener{

    private Button btn_back;
    private RecyclerView recycler_view_rv;
    /**
     * Backing list shared by mAdapter and the item click handler; it is only cleared and refilled,
     * never reassigned, so both keep pointing at the same entries.
     */
    private List<RightHotLine.HotLineEntity> lines;
    private BaseRecyclerAdapter mAdapter;
    private RightHotLine hotLine;

    @Override
    public void initView() {

        setContentView(R.layout.activity_protect_right_hotline);
        btn_back = (Button) findViewById(R.id.btn_back);
        recycler_view_rv= (RecyclerView) findViewById(R.id.recycler_view_rv);
        recycler_view_rv.setItemAnimator(new DefaultItemAnimator());
        lines=new ArrayList<RightHotLine.HotLineEntity>();
        mAdapter= new BaseRecyclerAdapter<RightHotLine.HotLineEntity>(this,lines){

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_recycle;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, RightHotLine.HotLineEntity item) {
                // Shows a 1-based row number, so position 0 displays "1".
                holder.getTextView(R.id.tv_id_num).setText(""+(position+1));
                holder.getTextView(R.id.tv_hotType).setText(item.getName());
                holder.getTextView(R.id.tv_hotline).setText(item.getPhone());

            }
        };
        recycler_view_rv.setAdapter(mAdapter);
        recycler_view_rv.setLayoutManager(new SyLinearLayoutManager(this));
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                RightHotLine.HotLineEntity info = lines.get(pos);
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // start the call, so no call permission is needed.
                Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+info.getPhone()));
                startActivity(intent);
            }
        });

        laodHotLine(1);
    }

    private void laodHotLine(int type) {
        String url="/hotLine/hotLines.json";
        JSONObject param=new JSONObject();
        // The request body is {"type":1} for the call made in initView.
        param.put("type",type);
        HttpHelper.needloginPost(url, this, param.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if(data!=null){
                    hotLine= FastJsonUtil.getObject(data.toJSONString(), RightHotLine.class);
                    // If parsing yields null, the current rows are kept; otherwise the old rows
                    // are cleared first so that a reload does not duplicate entries.
                    if(hotLine!=null){
                        lines.clear();
                        lines.addAll(hotLine.getHotLine());
                        mAdapter.notifyDataSetChanged();
                    }
                }else{
                    ToastUtils.toastShort(ProtectRightsHotLineActivity.this,"无数据");
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // Every failure shows the same fixed toast; the server's msg is not shown.
                ToastUtils.toastShort(ProtectRightsHotLineActivity.this,"网络异常");
            }
        });

    }

    @Override
    public void setListener() {
        btn_back.setOnClickListener(this);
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
