/*
 * Lists the user's rights-application history. initView inflates the layout, binds the annotated
 * views and attaches an adapter over an empty list. setListener sets up the header, then posts an
 * empty body to the history endpoint. On success the reply is parsed into ApplyRightsHistory and
 * its list goes to the adapter, or a no-data toast appears; on failure the server message is
 * logged and toasted.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;
import com.calranor.worker.adapter.ApplyRightsHistoryAdapter;
import com.calranor.worker.entity.ApplyRightsHistory;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplyRightsHistoryActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.rb_left)
    RadioButton rbLeft;
    @Bind(R.id.rb_right)
    RadioButton rbRight;
    @Bind(R.id.rg_group)
    RadioGroup rgGroup;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.plv_project_list)
    PullToRefreshListView plvProjectList;
    @Bind(R.id.fl_content)
    FrameLayout fl_content;

    private ApplyRightsHistoryAdapter projectListsAdapter;
    private  List<ApplyRightsHistory.ListEntity> list;
    private ApplyRightsHistory history ;
    @Override
    public void initView() {
        setContentView(R.layout.activity_applyrights_history);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout. Before this call the @Bind fields are null, and setListener would fail on them.
        ButterKnife.bind(this);
        list = new ArrayList<>();
        projectListsAdapter = new ApplyRightsHistoryAdapter(this, list);
        plvProjectList.setAdapter(projectListsAdapter);
        CommonTools.setPressStyle(btnBack);

    }

    @Override
    public void setListener() {
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("申请历史");

        btnBack.setOnClickListener(this);
        // Pull-to-refresh is disabled, so the list is fetched only once, when setListener runs.
        plvProjectList.setMode(PullToRefreshBase.Mode.DISABLED);
        btnRight.setVisibility(View.GONE);

        // The progress view shown over fl_content is ended in both callbacks, so it disappears
        // however the request finishes.
        setProgress(fl_content);
        startProgress();
        HttpHelper.needloginPost("/rights/rightsHistory.json", context, "", new HttpCallBack() {
            @Override
            public void onSuccess(int statusCode, String message, JSONObject result) {

                history = FastJsonUtil.getObject(result.toJSONString(), ApplyRightsHistory.class);
                 // The list field is replaced by the parsed list and handed to the adapter's
                 // notifyDataSetChanged(list) overload. A null or empty list shows 无数据 (no data)
                 // instead and leaves the adapter untouched.
                 list = history.getList();
                if (list != null && list.size() > 0) {
                    projectListsAdapter.notifyDataSetChanged(list);
                } else {
                    ToastUtils.toastLong(ApplyRightsHistoryActivity.this, "无数据");
                }

                endProgress();
            }

            @Override
            public void onFailure(int statusCode, String message, JSONObject result) {
                LogUtil.e("tester",message);
                ToastUtils.toastLong(ApplyRightsHistoryActivity.this, message);
                endProgress();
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
