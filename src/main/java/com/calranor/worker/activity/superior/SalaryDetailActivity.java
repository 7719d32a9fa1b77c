/*
 * Shows one user's salary records as a paged list grouped by month, with pull-down to reload and
 * pull-up to fetch the next page. actionStart passes the user id, initView binds the views and
 * starts the first load, and setListener wires the back button and the refresh gestures. Both load
 * paths post skipNum, showNum and userId to the same endpoint. Each hands the parsed page to a
 * method that inserts month title rows before appending it to mDatas, the list the adapter shows.
 * skip_num is the offset shared by both paths, so its value decides which page each request
 * returns.
 */
package com.calranor.worker.activity.superior;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;
import com.calranor.worker.activity.BaseActivity;
import com.calranor.worker.adapter.SalaryHistoryDetailAdapter;
import com.calranor.worker.entity.SalaryMonthDetailInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 工资发放/历史详情
 */
public class SalaryDetailActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.btn_right)
	Button btnRight;
	@Bind(R.id.tv_single)
	TextView tvSingle;
	@Bind(R.id.btn_back)
	Button btnBack;
	@Bind(R.id.plv_history_detail)
	PullToRefreshListView plvHistoryDetail;
	/**
	 * Holds the last page parsed from a response; each successful request replaces it, and that
	 * same list object is then changed by title insertion and appended to mDatas.
	 */
	private List<SalaryMonthDetailInfo.SalaryListEntity> tempDatas;
	/**
	 * Incremented once for each title row inserted by dealSuccessData or dealMoreSuccessData.
	 */
	private int current_total_count = 0;
	private String userId = "";
	/**
	 * Page size sent as showNum; load-more advances skip_num by this amount, so after two
	 * load-mores from a fresh list skip_num is 20.
	 */
	private int step_size = 10;
	private int skip_num = 0;


	/**
	 * Backing list of the adapter: real entries interleaved with title rows, in the order
	 * received; only a pull-down refresh clears it.
	 */
	private List<SalaryMonthDetailInfo.SalaryListEntity> mDatas;
	private SalaryHistoryDetailAdapter historyDetailAdapter;

	/**
	 * Starts the screen with the user id as the "userId" extra, which initView reads and sends
	 * with every request.
	 */
	static public void actionStart(Context context, String userId) {
		Intent intent = new Intent(context, SalaryDetailActivity.class);
		intent.putExtra("userId", userId);
		context.startActivity(intent);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_salary_history_detail);
		ButterKnife.bind(this);
		tvSingle.setVisibility(View.VISIBLE);
		tvSingle.setText("明细");
		btnRight.setVisibility(View.GONE);
		CommonTools.setPressStyle(btnBack);
		// The adapter gets this same list instance, so later addAll calls followed by
		// notifyDataSetChanged are what update the screen.
		mDatas = new ArrayList<>();
		tempDatas = new ArrayList<>();

		historyDetailAdapter = new SalaryHistoryDetailAdapter(context, mDatas);
		plvHistoryDetail.setAdapter(historyDetailAdapter);

		userId = getIntent().getStringExtra("userId");
		loadMonthData();
	}

	@Override
	public void setListener() {
		btnBack.setOnClickListener(this);
		// BOTH enables pull-down (first page again) and pull-up (next page) on the same list.
		plvHistoryDetail.setMode(PullToRefreshBase.Mode.BOTH);
		plvHistoryDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新
				String label = DateUtil.toShortTime(System.currentTimeMillis());
				ILoadingLayout startLabels = refreshView.getLoadingLayoutProxy(true, false);
				startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
				startLabels.setRefreshingLabel("正在载入...\n\t" + label);// 刷新时
				startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
				// The old rows are dropped and skip_num is reset before the request, because
				// loadMonthData sends the current skip_num and dealSuccessData appends to mDatas.
				mDatas.clear();
				historyDetailAdapter.notifyDataSetChanged();
				skip_num = 0;
				loadMonthData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉加载
				String label = DateUtil.toShortTime(System.currentTimeMillis());
				ILoadingLayout startLabels = refreshView.getLoadingLayoutProxy(false, true);
				startLabels.setPullLabel("上拉加载更多...");
				startLabels.setRefreshingLabel("正在努力加载中...\n\t" + label);
				startLabels.setReleaseLabel("松开后加载...");
				loadMoreMonthData();
			}
		});


	}

	/**
	 * 加载数据
	 */
	private void loadMonthData() {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("skipNum", skip_num);
		jsonObject.put("showNum", step_size);
		jsonObject.put("userId", userId);
		String url = "/salary/my_salary_list.json";
		HttpHelper.needloginPost(url, this, jsonObject.toJSONString(), new HttpCallBack() {
			@Override
			public void onSuccess(int code, String msg, JSONObject data) {
				tempDatas = FastJsonUtil.getObjects(data.getJSONArray("salaryList").toJSONString(), SalaryMonthDetailInfo.SalaryListEntity.class);
				if (tempDatas != null && tempDatas.size() != 0) {
					dealSuccessData(tempDatas);
				} else {
					ToastUtils.toastLong(context, "暂无数据");
				}
				// Runs whether or not the page had rows, as in onFailure, so the refresh indicator
				// always stops.
				plvHistoryDetail.onRefreshComplete();
			}

			@Override
			public void onFailure(int code, String msg, JSONObject data) {
				ToastUtils.toastShort(context, msg);
				plvHistoryDetail.onRefreshComplete();
			}
		});
	}

	/**
	 * 加载更多数据
	 */
	private void loadMoreMonthData() {
		JSONObject jsonObject = new JSONObject();
		// skip_num is advanced before the request and is not rolled back on an empty page; a
		// failure rolls it back, so a retry asks for the same page.
		skip_num = skip_num + step_size;
		jsonObject.put("skipNum", skip_num);
		jsonObject.put("showNum", step_size);
		jsonObject.put("userId", userId);
		String url = "/salary/my_salary_list.json";
		HttpHelper.needloginPost(url, this, jsonObject.toJSONString(), new HttpCallBack() {
			@Override
			public void onSuccess(int code, String msg, JSONObject data) {
				tempDatas = FastJsonUtil.getObjects(data.getJSONArray("salaryList").toJSONString(), SalaryMonthDetailInfo.SalaryListEntity.class);
				if (tempDatas != null && tempDatas.size() != 0) {
					dealMoreSuccessData(tempDatas);
				} else {
					ToastUtils.toastLong(context, "没有更多数据了");
				}
				plvHistoryDetail.onRefreshComplete();
			}

			@Override
			public void onFailure(int code, String msg, JSONObject data) {
				skip_num = skip_num - step_size;
				plvHistoryDetail.onRefreshComplete();
				ToastUtils.toastShort(context, msg);
			}
		});
	}

	/**
	 * 处理数据
	 *
	 * @param salaryList 刷新的数据
	 */
	private void dealSuccessData(List<SalaryMonthDetailInfo.SalaryListEntity> salaryList) {
		// Inserts a title row between neighbouring entries from different months, titled with the
		// second entry's month. The bound is re-read on each pass, so it grows with inserts, and
		// the extra i++ steps over the new title. Example with months 5, 5, 4: i=1 compares 5 and
		// 4 and inserts "4月" at index 2. i then moves to 3 and the loop ends because the size is
		// 4, giving 5, 5, 4月, 4.
		for (int i = 0; i < salaryList.size() - 1; i++) {
			String newTime = DateUtil.toMonthTime(salaryList.get(i).getCreateTime());
			String oldTime = DateUtil.toMonthTime(salaryList.get(i + 1).getCreateTime());
			// toMonthTime must return digits here, or parseInt throws NumberFormatException.
			if (Integer.parseInt(newTime) != Integer.parseInt(oldTime)) {    //与下一个月的数据不一致,创建title
				SalaryMonthDetailInfo.SalaryListEntity detailCountInfo = new SalaryMonthDetailInfo.SalaryListEntity();
				detailCountInfo.setIsTitle(true);
				detailCountInfo.setTitle(oldTime + "月");
				salaryList.add(i + 1, detailCountInfo);
				i++;
				current_total_count++;
			}
		}

		// Puts a heading above the first entry: "本月" when its month string equals the current one,
		// otherwise the month followed by "月".
		if (salaryList.size() > 0) {
			String newTime = DateUtil.toMonthTime(salaryList.get(0).getCreateTime());
			String currentTime = DateUtil.toMonthTime(System.currentTimeMillis());
			SalaryMonthDetailInfo.SalaryListEntity detailCountInfo = new SalaryMonthDetailInfo.SalaryListEntity();
			detailCountInfo.setIsTitle(true);
			if (currentTime.equals(newTime)) {
				detailCountInfo.setTitle("本月");
			} else {
				detailCountInfo.setTitle(newTime + "月");
			}
			salaryList.add(0, detailCountInfo);
			current_total_count++;
		}
		mDatas.addAll(salaryList);
		historyDetailAdapter.notifyDataSetChanged();
	}

	/**
	 * 加载更多的数据
	 *
	 * @param moreList 刷新的数据
	 */
	private void dealMoreSuccessData(List<SalaryMonthDetailInfo.SalaryListEntity> moreList) {
		// Same title insertion as dealSuccessData, applied only within the new page.
		for (int i = 0; i < moreList.size() - 1; i++) {
			String newTime = DateUtil.toMonthTime(moreList.get(i).getCreateTime());
			String oldTime = DateUtil.toMonthTime(moreList.get(i + 1).getCreateTime());
			if (Integer.parseInt(newTime) != Integer.parseInt(oldTime)) {    //与下一个月的数据不一致,创建title
				SalaryMonthDetailInfo.SalaryListEntity detailCountInfo = new SalaryMonthDetailInfo.SalaryListEntity();
				detailCountInfo.setIsTitle(true);
				detailCountInfo.setTitle(oldTime + "月");
				moreList.add(i + 1, detailCountInfo);
				i++;
				current_total_count++;
			}
		}

		// Only when mDatas is non-empty; the last row is always a real entry because titles are
		// inserted only before entries.
		if (!mDatas.isEmpty()) {
			String newTime = DateUtil.toMonthTime(mDatas.get(mDatas.size() - 1).getCreateTime());    //最后一个数据的具体时间
			String oldTime = DateUtil.toMonthTime(moreList.get(0).getCreateTime());
			// If the new page starts in the month the list already ends with, no title is added
			// and its first rows join the existing group; otherwise a title for the new page's
			// first month goes on top.
			if (Integer.parseInt(newTime) != Integer.parseInt(oldTime)) {
				SalaryMonthDetailInfo.SalaryListEntity detailCountInfo = new SalaryMonthDetailInfo.SalaryListEntity();
				detailCountInfo.setIsTitle(true);
				detailCountInfo.setTitle(oldTime + "月");
				moreList.add(0, detailCountInfo);
				current_total_count++;
			}
		}

		mDatas.addAll(moreList);
		historyDetailAdapter.notifyDataSetChanged();
	}

	/**
	 * Only btnBack is registered with this listener, so the back id is the only case.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_back:
				finish();
				break;
		}
	}
}
