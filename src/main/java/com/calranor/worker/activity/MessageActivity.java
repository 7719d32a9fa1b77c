/*
 * Shows the signed-in user's messages in a pull-to-refresh list, fetched one page at a time from
 * the server. initView binds the views, hands the shared mDatas list to the adapter and asks for
 * the first page; setListener makes pulling down reload from the start and pulling up fetch the
 * next page. mDatas and skip_num are shared by the two pull handlers and the HTTP callback, which
 * appends each page and advances the offset by the number of items received. Each successful load
 * also posts a NewMsgEvent and writes a preference flag.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;
import com.calranor.worker.adapter.MsgAdapter;
import com.calranor.worker.entity.MsgEntity;
import com.calranor.worker.eventbus.NewMsgEvent;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.plv_msg)
    PullToRefreshListView plvMsg;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Backing list passed to MsgAdapter; after initView it is only cleared and appended in place,
     * never reassigned, and each change is followed by notifyDataSetChanged.
     */
    List<MsgEntity> mDatas;
    MsgAdapter mAdapter;

    /**
     * Page size, sent to the server as showNum.
     */
    private int show_num = 10;

    /**
     * Offset of the next page, sent as skip; it grows by the number of items each successful page
     * returns, so with full pages of 10 it goes 0, 10, 20, and a pull-down resets it to 0.
     */
    private int skip_num = 0;

    public MessageActivity() {
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // While the adapter has no rows the list shows rlNoData in its place.
        plvMsg.setEmptyView(rlNoData);
        tvSingle.setText("消息");
        btnBack.setOnClickListener(this);
        mDatas = new ArrayList<MsgEntity>();
        mAdapter = new MsgAdapter(context, mDatas);
        plvMsg.setAdapter(mAdapter);
        // Requests the first page at offset 0 as soon as the views are ready; the reply arrives
        // later through the HttpCallBack.
        loadData();
    }

    @Override
    public void setListener() {
        // BOTH turns on the pull-down and pull-up gestures, which call the two handlers below.
        plvMsg.setMode(PullToRefreshBase.Mode.BOTH);
        plvMsg.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list and the offset are reset together so the reload starts again from the
                // first page; the adapter is told at once, as the list may lay out before the reply.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                skip_num = 0;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Leaves skip_num as it is, so the request asks for the items after those already
                // shown.
                loadData();
            }
        });
    }

    private void initData() {
        for (int i = 0; i < 10; i++) {
            MsgEntity entity = new MsgEntity();
            mDatas.add(entity);
        }
    }

    /**
     * Posts skip and showNum as a JSON body to an endpoint that needs a login; the list changes
     * only inside the success callback.
     */
    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("skip",skip_num);
        jsonObject.put("showNum", show_num);
        String url = "/user/userMessage.json";
        HttpHelper.needloginPost(url, context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int ret, String msg, JSONObject data) {
                try {
                    List<MsgEntity> newDates = new ArrayList<MsgEntity>();
                    newDates = FastJsonUtil.getObjects(data.getJSONArray("list").toString(), MsgEntity.class);
                    // An empty or missing list at a non-zero offset means the end was reached and
                    // a toast says so; at offset 0 no toast appears and the empty view covers that
                    // case.
                    if (newDates == null || newDates.size() <= 0) {
                        if (skip_num > 0) {
                            ToastUtils.toastShort(context, "没有更多数据了");
                        }
                    } else {
                        mDatas.addAll(newDates);
                        skip_num += newDates.size();
                    }
                    mAdapter.notifyDataSetChanged();
                    // Called on both the success and failure paths so the pull indicator stops
                    // after every reply.
                    plvMsg.onRefreshComplete();
                    //当进入消息页面后  标记消息为已读
                    NewMsgEvent newMsgEvent = new NewMsgEvent();
                    // Tells listeners through the event bus, and records in shared preferences,
                    // that the messages were read; this runs on every successful load, even a page
                    // with no items.
                    newMsgEvent.setMode(4);
                    EventBus.getDefault().post(newMsgEvent);
                    ShareUtils.setParam(context, "msg_is_read", 2);

                } catch (Exception e) {
                    // A missing list key or unparsable JSON lands here and only shows a toast.
                    ToastUtils.toastShort(context, "获取数据异常");
                }
            }

            @Override
            public void onFailure(int ret, String msg, JSONObject data) {
                try {
                    // Shows the server's message when it has one, otherwise a fixed fallback text.
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.toastShort(context, "没有获取到消息数据");
                    } else {
                        ToastUtils.toastShort(context, msg);
                    }
                    plvMsg.onRefreshComplete();
                } catch (Exception e) {

                }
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

    /**
     * Opens this screen from the given Context without any extras.
     */
    public static void actionStart(Context context) {
        Intent i = new Intent(context, MessageActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the base class has run its own teardown.
        ButterKnife.unbind(this);
    }
}
