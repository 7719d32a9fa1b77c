/*
 * Shows one team's header (logo, name, project and member count) and a paged, searchable list of
 * its members, all from one endpoint keyed by the teamId extra. loadData sends teamId, an optional
 * nickName, skipNum and a page size of 10. Each reply redraws the header, shows the review button
 * when isHasMessage is 1, and appends the parsed members to mDatas while advancing skipNum.
 * Pull-down, a blanked search box, an Enter search and bus events 1 or -1 all reset skipNum and
 * mDatas before loading. Pull-up keeps both, so the next page is appended.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;
import com.calranor.worker.adapter.TeamStaffAdapter;
import com.calranor.worker.entity.StaffInfo;
import com.calranor.worker.entity.TeamInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 班组成员列表
 */

public class PersonalTeamDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_cancle)
    TextView ivCancle;//去审核 按钮
    @Bind(R.id.tv_search)
    EditText tvSearch;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.iv_avater)
    ImageView ivAvater;
    @Bind(R.id.tv_team_name)
    TextView tvTeamName;
    @Bind(R.id.tv_team_project)
    TextView tvTeamProject;
    @Bind(R.id.tv_team_count)
    TextView tvTeamCount;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.plv_team_list)
    PullToRefreshListView plvTeamList;
    @Bind(R.id.iv_more)
    ImageView iv_more;
    /**
     * Filled from the reply's team object on every successful load, including pull-up pages.
     * setTeamView reads it.
     */
    private TeamInfo teamInfo;
    private DisplayImageOptions logoConfig;
    private List<StaffInfo> mDatas;
    private TeamStaffAdapter teamInfoAdapter;
    private ImageLoader imageLoader;
    private String peopleNum;
    /**
     * Read from the teamId extra that actionStart sets. It goes into every request and into the
     * review screen.
     */
    private String teamId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_p_team_detail);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        tvSearch.setHint(" 搜索班组成员");
        tvState.setVisibility(View.GONE);
        iv_more.setVisibility(View.GONE);
        CommonTools.setPressStyle(btnBack);
        teamId = getIntent().getStringExtra("teamId");
        logoConfig = ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.p_touxiang);
        imageLoader = ImageLoader.getInstance();
        mDatas = new ArrayList<>();
        teamInfoAdapter = new TeamStaffAdapter(context, mDatas);
        // BOTH lets pull-down reload from the start and pull-up fetch the next page.
        plvTeamList.setMode(PullToRefreshBase.Mode.BOTH);
        plvTeamList.setAdapter(teamInfoAdapter);
        mDatas.clear();
        // The first load passes a null name, so nickName is left out and skipNum is still 0.
        loadData(null);
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        ivCancle.setOnClickListener(this);
        tvSearch.setOnKeyListener(onKeyListener);
        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, final int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves the box empty or only spaces, for example
                // deleting the last character. Each such edit reloads the unfiltered list from
                // offset 0.
                if (tvSearch.getText().toString().trim().equals("")) {
                    mDatas.clear();
                    skipNum = 0;
                    loadData(null);
                }
            }
        });
        plvTeamList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                skipNum = 0;
                mDatas.clear();
                // Uses the trimmed text as the name filter. Passing "" is the same as null in
                // loadData, because TextUtils.isEmpty drops the key.
                if (!TextUtils.isEmpty(tvSearch.getText().toString().trim())) {
                    loadData(tvSearch.getText().toString().trim());
                } else {
                    loadData("");
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // skipNum is not reset, so the request starts after the members already held. For
                // example, with 20 loaded the request sends skipNum 20 and showNum 10.
                if (!TextUtils.isEmpty(tvSearch.getText().toString().trim())) {
                    loadData(tvSearch.getText().toString().trim());
                } else {
                    loadData("");
                }
            }
        });

    }

    View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean handled = false;
            // There is no key-action check, so this branch runs for both the key down and the key
            // up of one Enter press.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftKeyboard();
                // Enter only runs the search when isSearch is already true: on non-empty text the
                // key down of a press sets the flag and its key up runs the search.
                if (isSearch && !tvSearch.getText().toString().equals("")) {
                    isSearch = false;
                    skipNum = 0;
                    mDatas.clear();
                    loadData(tvSearch.getText().toString());
                } else if (tvSearch.getText().toString().equals("")) {
                    // Empty text leaves isSearch unchanged and only asks the user for input.
                    ToastUtils.toastShort(context, "请输入搜索内容");
                } else {
                    isSearch = true;
                }
                // Returning true for every Enter event consumes it, so the EditText's own Enter
                // handling does not run.
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Starts this screen with the team id stored under the teamId key that initView reads back.
     */
    public static void actionStart(Context context, String teamId) {
        Intent i = new Intent(context, PersonalTeamDetailActivity.class);
        i.putExtra("teamId", teamId);
        context.startActivity(i);
    }

    private int stepSize = 10;
    /**
     * The offset for the next page equals the number of members added so far. Entries that fail to
     * parse are skipped without counting: a page of 10 with one unreadable entry adds 9.
     */
    private int skipNum = 0;
    /**
     * Arms the Enter search. The first Enter event sets it, and the next one runs the search and
     * clears it.
     */
    private boolean isSearch = false;

    private void loadData(String nickName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("teamId", teamId);
        // A null or empty name leaves the nickName key out, so the server sees no name filter.
        if (!TextUtils.isEmpty(nickName)) {
            jsonObject.put("nickName", nickName);
        }
        jsonObject.put("skipNum", skipNum);
        jsonObject.put("showNum", stepSize);//每次加载10条
        HttpHelper.needloginPost("/team/team_detail.json", this, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                //获取班组信息
                if (data.getIntValue("isHasMessage") == 1) {
                    // A value of 1 shows the button with the review label. Any other value, or a
                    // missing key (getIntValue gives 0), hides it.
                    ivCancle.setVisibility(View.VISIBLE);
                    ivCancle.setText("去审核");
                } else {
                    ivCancle.setVisibility(View.GONE);
                }
                // The reply must carry a team object, because teamObject is used without a null
                // check before staffList is read.
                JSONObject teamObject = data.getJSONObject("team");
                teamInfo = FastJsonUtil.getObject(teamObject.toJSONString(), TeamInfo.class);
                setTeamView();
                //获取班组成员
                JSONArray staffList = data.getJSONArray("staffList");
                // A missing or empty staffList shows the end-of-data toast only when skipNum is
                // above 0. A first page with no members gives no toast.
                if (staffList != null && staffList.size() > 0) {
                    JSONObject[] staffs = staffList.toArray(new JSONObject[0]);
                    for (JSONObject staffObject : staffs) {
                        // A member entry that cannot be parsed is dropped silently, and the rest
                        // of the page is still added.
                        try {
                            StaffInfo staffInfo = FastJsonUtil.getObject(staffObject.toJSONString(), StaffInfo.class);
                            mDatas.add(staffInfo);
                            skipNum++;
                        } catch (Exception e) {
                        }
                    }
                } else {
                    if (skipNum > 0) {
                        ToastUtils.toastShort(context, "没有更多数据了");
                    }
                }
                // Runs after both the member and no-member paths, ending the pull state and
                // redrawing the list from mDatas.
                plvTeamList.onRefreshComplete();
                teamInfoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // On failure mDatas and skipNum stay as they were just before the request; a reset
                // that cleared mDatas is not undone. Not-logged-in opens login, STATUS_NO_DATA
                // shows a fixed message, and any other code shows the server's msg.
                plvTeamList.onRefreshComplete();
                if (code == HttpHelper.STATUS_NOT_LOGIN) {
                    OpenActivity(LoginActivity.class);
                } else if (code == HttpHelper.STATUS_NO_DATA) {
                    ToastUtils.toastShort(context, "信息提示：暂无班组成员");
                } else {
                    ToastUtils.toastShort(context, "信息提示：" + msg);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //事件集接收
    public void onEventMainThread(Object event) {
        // The event's toString must parse as an int, or parseInt throws. 1 and -1 restart the list
        // from offset 0 with no name filter.
        if (Integer.parseInt(event.toString()) == 1 || Integer.parseInt(event.toString()) == -1) {
            skipNum = 0;
            mDatas.clear();
            loadData(null);
        }
    }

    /**
     * teamInfo must already be set, which loadData does just before calling this method.
     */
    private void setTeamView() {
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(teamInfo.getTeamLogo()), ivAvater, logoConfig);
        tvTeamName.setText(teamInfo.getTeamName());
        peopleNum = teamInfo.getTeamNumber() + " 人";
        SpannableString ss = new SpannableString(peopleNum);
        // The span covers every character except the last, so only the number is colored. For
        // example, teamNumber 12 gives "12 人", length 4, and the red span covers indices 0 to 3,
        // which is "12 ", leaving "人" in the default color.
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_text)), 0, peopleNum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTeamCount.setText(ss);
        tvTeamProject.setText(teamInfo.getProjectName());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_cancle:
                // Opens the review screen for the same team id this screen was started with.
                PersonalStaffCheckActivity.actionStart(context, teamId);
                break;

        }
    }
}
