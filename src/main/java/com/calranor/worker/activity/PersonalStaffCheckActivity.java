/*
 * Lists the members of one team who are waiting for review. The team comes from the "teamId" extra
 * that actionStart puts on the launching intent. initView binds the views, registers with the
 * EventBus, reads teamId and calls loadData. loadData posts the id to
 * "/staff/audit_team_staff_list.json" and refills mDatas in place from the reply's staffList.
 * Pulling down, or any posted event whose text parses to 1 or -1, reloads the list. The
 * registration made in initView is undone in onDestroy.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;
import com.calranor.worker.adapter.TeamStaffCheckAdapter;
import com.calranor.worker.entity.StaffInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalStaffCheckActivity extends BaseActivity implements View.OnClickListener {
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
	@Bind(R.id.plv_staff_list)
	PullToRefreshListView plvStaffList;

	/**
	 * loadData clears and refills this same list object rather than assigning a new one, then
	 * notifies the adapter that was built with it.
	 */
	private List<StaffInfo> mDatas;
	TeamStaffCheckAdapter staffCheckAdapter;
	private String teamId;

	/**
	 * initView reads teamId through getExtras(), which is null when the intent carries no extras,
	 * so the screen should be opened this way.
	 */
	public static void actionStart(Context context, String teamId) {
		Intent i = new Intent(context, PersonalStaffCheckActivity.class);
		i.putExtra("teamId", teamId);
		context.startActivity(i);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_personal_staff_check);
		ButterKnife.bind(this);
		// Registered here and unregistered in onDestroy, so reload events reach only a live
		// screen.
		EventBus.getDefault().register(this);

		tvSingle.setVisibility(View.VISIBLE);
		tvSingle.setText("审核班组成员");
		teamId = getIntent().getExtras().getString("teamId");
		mDatas = new ArrayList<>();
		staffCheckAdapter = new TeamStaffCheckAdapter(context, mDatas);
		plvStaffList.setAdapter(staffCheckAdapter);
		loadData();
	}

	@Override
	public void setListener() {
		btnBack.setOnClickListener(this);
		// Only pulling down reloads; the pull-up callback is empty, so the list is never paged.
		plvStaffList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});
	}

	/**
	 * 联网请求数据
	 */
	private void loadData() {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("teamId", teamId);
		HttpHelper.needloginPost("/staff/audit_team_staff_list.json", PersonalStaffCheckActivity.this, jsonObject.toJSONString(), new HttpCallBack() {
			@Override
			public void onSuccess(int code, String msg, JSONObject data) {
				JSONArray staffList = data.getJSONArray("staffList");
				mDatas.clear();
				// On an empty or missing staffList the list stays cleared, and the adapter is told
				// either way.
				if (staffList != null && staffList.size() > 0) {
					// Each element is written back to JSON text and parsed into a StaffInfo,
					// keeping reply order: a staffList of 3 objects leaves mDatas with 3 entries.
					// toArray with a JSONObject[] needs every element to be a JSON object.
					for (JSONObject staffObject : staffList.toArray(new JSONObject[0])) {
						StaffInfo staffInfo = FastJsonUtil.getObject(staffObject.toJSONString(), StaffInfo.class);
						mDatas.add(staffInfo);
					}
				}
				staffCheckAdapter.notifyDataSetChanged();
				plvStaffList.onRefreshComplete();
			}

			@Override
			public void onFailure(int code, String msg, JSONObject data) {
				// The refresh animation is ended before the branches, so it stops on every kind of
				// failure.
				plvStaffList.onRefreshComplete();
				if (code == HttpHelper.STATUS_NOT_LOGIN) {
					OpenActivity(LoginActivity.class);
				} else if (code == HttpHelper.STATUS_NO_DATA) {
					mDatas.clear();
					staffCheckAdapter.notifyDataSetChanged();
					ToastUtils.toastShort(context, "信息提示：暂无待审核班组成员");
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

	/**
	 * Accepts any event object and parses its text as an integer: "1" or "-1" reloads, "0" does
	 * nothing, and non-numeric text makes parseInt throw NumberFormatException.
	 */
	public void onEventMainThread(Object event) {
		if (Integer.parseInt(event.toString()) == 1 || Integer.parseInt(event.toString()) == -1) {
			loadData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back: {
				finish();
			}
			break;
		}
	}

}
