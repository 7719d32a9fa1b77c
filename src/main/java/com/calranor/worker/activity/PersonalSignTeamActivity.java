/*
 * Shows the current user's teams in a pull-to-refresh list, fetched from "/sign/selectTeam.json".
 * initView builds an empty adapter and leaves pulling disabled. Only when a real name is stored
 * does it start the progress indicator, enable pull-from-start and call loadData. Each reply
 * either hands the team list to the adapter or shows the no-data view, and always ends both the
 * progress and the refresh animation.
 */
package com.calranor.worker.activity;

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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;
import com.calranor.worker.adapter.MyTeamAdapter;
import com.calranor.worker.entity.MyTeamInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalSignTeamActivity extends BaseActivity implements View.OnClickListener {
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
	// 刷新视图
	@Bind(R.id.plv_team_list)
	PullToRefreshListView plvTeamList;
	// 无数据视图
	@Bind(R.id.rl_no_data)
	RelativeLayout no_data_view;
	@Bind(R.id.fl_content)
	FrameLayout fl_content;
	/**
	 * This class never adds to mDatas; loaded teams reach the adapter through notifyDataSetChanged
	 * with the reply's own list.
	 */
	private MyTeamAdapter teamInfoAdapter;
	// 数据集合
	private List<MyTeamInfo.TeamEntity> mDatas;
	// 网络数据
	private MyTeamInfo myTeamInfo;

	@Override
	public void initView() {
		setContentView(R.layout.activity_p_team);
		ButterKnife.bind(this);
		tvSingle.setVisibility(View.VISIBLE);
		tvSingle.setText("我的签到");
		setProgress(fl_content);
		mDatas = new ArrayList<>();
		teamInfoAdapter = new MyTeamAdapter(context, mDatas);
		plvTeamList.setAdapter(teamInfoAdapter);
		// Pulling stays off until the real-name check below passes, so without a stored name
		// loadData cannot be reached by pulling.
		plvTeamList.setMode(PullToRefreshBase.Mode.DISABLED);
		plvTeamList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});

		// getParam returns an Object with an empty-string fallback; an empty value ends here with
		// only a toast, so the list stays empty and progress is never started.
		if (TextUtils.isEmpty(ShareUtils.getParam(context, "user_realname", "").toString())) {
			ToastUtils.toastShort(context, "您还没有实名认证");
		} else {
			startProgress();
			plvTeamList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			loadData();
		}
	}

	@Override
	public void setListener() {
		btnBack.setOnClickListener(this);
		btnRight.setVisibility(View.INVISIBLE);
	}

	private void loadData() {

		JSONObject jsonObject = new JSONObject();
		// A fixed window of skip 0, show 100: each refresh asks for the same first 100 teams, so
		// entries past the hundredth are never requested.
		jsonObject.put("skipNum", 0);
		jsonObject.put("showNum", 100);
		HttpHelper.needloginPost("/sign/selectTeam.json", PersonalSignTeamActivity.this, jsonObject.toJSONString(), new HttpCallBack() {
			@Override
			public void onSuccess(int code, String msg, JSONObject data) {
				myTeamInfo = FastJsonUtil.getObject(data.toJSONString(), MyTeamInfo.class);
				// On a null or empty team list the adapter is left as it was, and the no-data view
				// plus a toast are shown instead.
				if (myTeamInfo.getTeam() != null && myTeamInfo.getTeam().size() > 0) {
					teamInfoAdapter.notifyDataSetChanged(myTeamInfo.getTeam());
					no_data_view.setVisibility(View.GONE);
				} else {
					no_data_view.setVisibility(View.VISIBLE);
					ToastUtils.toastShort(PersonalSignTeamActivity.this, "您还没有加入任何班组");
				}
				endProgress();
				// The view field is null once the binder's unbind has run, so a reply arriving
				// after that skips this call.
				if (plvTeamList != null) {
					plvTeamList.onRefreshComplete();
				}
			}


			@Override
			public void onFailure(int code, String msg, JSONObject data) {
				// A not-logged-in failure opens the login screen but still falls through to end
				// progress and toast the server message.
				if (code == HttpHelper.STATUS_NOT_LOGIN) {
					OpenActivity(LoginActivity.class);
				}
				endProgress();
				ToastUtils.toastShort(context, msg);
				if (plvTeamList != null) {
					plvTeamList.onRefreshComplete();
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 返回键
			case R.id.btn_back:
				finish();
				break;
		}
	}

}
