/*
 * Shows the current user's teams in a pull-to-refresh list, loading them from the server only when
 * a real name is stored in shared preferences. initView sets the layout, binds views, registers
 * for bus events and connects an initially empty list to TeamAdapter. setListener then uses those
 * bound views to attach the click and refresh handlers and to trigger the first load, so it
 * depends on initView having run. loadData posts one request, and whatever the result it ends the
 * progress indicator and the refresh state. Bus events 1 or -1 reload the list, and the right
 * header button opens RelationAddActivity under the same real-name check.
 */
package com.calranor.worker.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;
import com.calranor.worker.adapter.TeamAdapter;
import com.calranor.worker.entity.TeamInfo;
import com.calranor.worker.entity.TeamInfoList;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalTeamActivity extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.plv_team_list)
    PullToRefreshListView plvTeamList;
    @Bind(R.id.rl_no_data)
    RelativeLayout no_data_view;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.fl_content)
    FrameLayout fl_content;

    /**
     * Starts as the empty list handed to the adapter. Each successful load replaces this field
     * with the list parsed from the reply and passes that list to the adapter's
     * notifyDataSetChanged overload.
     */
    private List<TeamInfo> teamDatas;
    private TeamAdapter teamInfoAdapter;
    /**
     * Holds the most recently parsed reply; only its team list is read.
     */
    private TeamInfoList teamInfoList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_p_team);
        ButterKnife.bind(this);
        // Registration is what lets onEventMainThread receive posted events. It is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("我的班组");
        teamDatas = new ArrayList<>();
        teamInfoAdapter = new TeamAdapter(context, teamDatas);
        plvTeamList.setAdapter(teamInfoAdapter);
        CommonTools.setPressStyle(btnBack);
        // Hands fl_content to the base class's progress helper, which startProgress and
        // endProgress below rely on.
        setProgress(fl_content);

    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        // The four arguments are left, top, right and bottom, so the add_header icon appears at
        // the right end of the button.
        btnRight.setCompoundDrawables(null,null,CommonTools.getCompoundDrawable(context,R.mipmap.add_header),null);
        btnRight.setOnClickListener(this);
        // Only pull-down is enabled, because a single request already asks for the first 100 teams
        // and no further page is ever fetched.
        plvTeamList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        plvTeamList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
              loadData();
            }
        });

        //判断是否实名认证
        if (TextUtils.isEmpty(ShareUtils.getParam(context, "user_realname", "").toString())) {
            ToastUtils.toastShort(context, "您还没有实名认证");
        } else {
            // Progress is started only for this first load; pull-down and bus reloads call
            // endProgress without a matching start.
            startProgress();
            loadData();
        }

    }

    //加载我的班组
    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        // The offset is always 0 with a count of 100, so every load replaces the whole list with
        // at most the first 100 teams.
        jsonObject.put("skipNum",0);
        jsonObject.put("showNum", 100);
        HttpHelper.needloginPost("/team/my_team.json", this, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                try {
                    // If data is null or the reply cannot be read as TeamInfoList, the exception
                    // lands in the catch below. That catch still ends progress and refresh and
                    // shows an error toast.
                    teamInfoList = FastJsonUtil.getObject(data.toJSONString(), TeamInfoList.class);
                    teamDatas = teamInfoList.getMyTeamList();
                    // A null or empty team list shows the no-data view and a toast. Otherwise the
                    // no-data view is hidden and the adapter gets the new list.
                    if (teamDatas != null && teamDatas.size() > 0) {
                        teamInfoAdapter.notifyDataSetChanged(teamDatas);
                        no_data_view.setVisibility(View.GONE);
                    } else {
                        no_data_view.setVisibility(View.VISIBLE);
                        ToastUtils.toastShort(PersonalTeamActivity.this, "您还没有加入任何班组");
                    }
                    endProgress();
                    if (plvTeamList != null) {
                        plvTeamList.onRefreshComplete();
                    }
                } catch (Exception e) {
                    // A reply without a readable team list ends the progress too, and says so.
                    endProgress();
                    if (plvTeamList != null) {
                        plvTeamList.onRefreshComplete();
                    }
                    ToastUtils.toastShort(context, "获取数据异常");
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // After opening LoginActivity the method still runs on: it shows the no-data view,
                // shows msg if it is present, and ends progress and refresh.
                if (code == HttpHelper.STATUS_NOT_LOGIN) {
                    OpenActivity(LoginActivity.class);
                }
                no_data_view.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.toastShort(context, msg);
                }
                endProgress();
                if (plvTeamList != null) {
                    plvTeamList.onRefreshComplete();
                }
            }
        });
    }

    //事件集接收
    public void onEventMainThread(Object event) {
        // Every event posted to this bus must have a toString that parses as an int, because
        // parseInt throws NumberFormatException otherwise. Only 1 and -1 reload; for example, an
        // Integer 1 reloads and an Integer 2 is ignored.
        if (Integer.parseInt(event.toString()) == 1 || Integer.parseInt(event.toString()) == -1) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the bus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                // Uses the same real-name test as setListener, so the add screen opens only for
                // users with a stored real name.
                if (TextUtils.isEmpty(ShareUtils.getParam(context, "user_realname", "").toString())) {
                    ToastUtils.toastShort(context, "您还没有实名认证");
                } else {
                    Intent intent = new Intent(this, RelationAddActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
