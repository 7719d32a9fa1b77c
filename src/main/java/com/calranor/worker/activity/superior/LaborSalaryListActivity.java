/*
 * Shows the user's salary records as a paged list grouped by month, with a title row inserted
 * wherever the month changes. initView loads the first page; pulling down clears the list and
 * reloads from offset 0, and pulling up requests the next page. Both loads post skipNum and
 * showNum to the same endpoint, and the results pass through dealSuccessData or
 * dealMoreSuccessData, which insert title entries before appending to mDatas. Only neighbouring
 * records are compared, so a month that appears in two separate runs gets two titles.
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
import com.calranor.worker.activity.SalaryBankcardActivity;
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

public class LaborSalaryListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.plv_history_detail)
    PullToRefreshListView plvHistoryDetail;
    /**
     * Rows shown by the adapter: salary entries mixed with title entries whose isTitle is true.
     */
    private List<SalaryMonthDetailInfo.SalaryListEntity> mDatas;
    private SalaryHistoryDetailAdapter historyDetailAdapter;
    private long initDateTime;
    /**
     * Holds the last parsed page; each successful response reassigns it before it is decorated and
     * added to mDatas.
     */
    private List<SalaryMonthDetailInfo.SalaryListEntity> tempDatas;

    //已插入的月份标题条数
    private int current_total_count = 0;
    //步长,表示每次加载的条数
    private int step_size = 10;
    //开始为 0
    private int skip_num = 0;
    /**
     * Starts the list with no extras; the requests carry only paging values.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LaborSalaryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_salary_history_detail);
        ButterKnife.bind(this);
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("明细");
        // The right button is hidden, though setListener still wires it to the bank card screen.
        btnRight.setVisibility(View.GONE);

        CommonTools.setPressStyle(btnBack);
        initDateTime = System.currentTimeMillis();
        mDatas = new ArrayList<>();
        tempDatas = new ArrayList<>();
        historyDetailAdapter = new SalaryHistoryDetailAdapter(context, mDatas);
        plvHistoryDetail.setAdapter(historyDetailAdapter);
        loadMonthData();
    }

    @Override
    public void setListener() {
        btnRight.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        // Mode.BOTH enables both gestures handled below: pull-down refresh and pull-up load-more.
        plvHistoryDetail.setMode(PullToRefreshBase.Mode.BOTH);
        plvHistoryDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtil.toShortTime(System.currentTimeMillis());
                // (true, false) selects only the header loading layout, so these labels apply to
                // the pull-down indicator; the pull-up handler uses (false, true) for the footer.
                ILoadingLayout startLabels = refreshView.getLoadingLayoutProxy(true, false);
                startLabels.setPullLabel("下拉刷新...");
                startLabels.setRefreshingLabel("正在载入..." + "\n\t" + label);
                startLabels.setReleaseLabel("放开刷新...");
                // The list is cleared and redrawn before the request so old rows do not stay
                // visible, and skip_num returns to 0 so the reload starts at the first page.
                mDatas.clear();
                historyDetailAdapter.notifyDataSetChanged();
                skip_num = 0;
                loadMonthData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtil.toShortTime(System.currentTimeMillis());
                ILoadingLayout startLabels = refreshView.getLoadingLayoutProxy(false, true);
                startLabels.setPullLabel("上拉加载更多...");
                startLabels.setRefreshingLabel("正在努力加载中..." + "\n\t" + label);
                startLabels.setReleaseLabel("松开后加载...");
                loadMoreMonthData();

            }
        });
    }

    /**
     * Requests the page at skip_num (0 on first load and after a pull-down) with step_size
     * records. A non-empty page goes to dealSuccessData, and an empty one only shows a toast.
     * onRefreshComplete runs on every path so the indicator stops.
     */
    private void loadMonthData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("skipNum", skip_num);
        jsonObject.put("showNum", step_size);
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
     * Loads the page after the ones already shown; the results go to dealMoreSuccessData, which
     * also compares them with the last row already in the list.
     */
    private void loadMoreMonthData() {
        JSONObject jsonObject = new JSONObject();
        // Raises the offset before the request, e.g. 0, 10, 20; an empty page still advances it,
        // a failed one rolls it back.
        skip_num += step_size;
        jsonObject.put("skipNum", skip_num);
        jsonObject.put("showNum", step_size);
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
                // Undoing the increment lets the next pull-up ask for the same page again.
                skip_num -= step_size;
                plvHistoryDetail.onRefreshComplete();
                ToastUtils.toastShort(context, msg);

            }
        });
    }

    /**
     * 处理刚开始获取到的数据
     *
     * @param salaryList
     */
    private void dealSuccessData(List<SalaryMonthDetailInfo.SalaryListEntity> salaryList) {
        // Walks neighbouring pairs and, where the months differ, inserts a title for the later
        // record's month between them. The bound size() - 1 is re-read on each pass, so it grows
        // with insertions, and i++ after an insert skips the new title so it is never compared.
        // Example: records A and B in month X and C in month Y become A, B, title Y, C; at i = 1
        // the title lands at index 2, i moves to 2 and then 3, and 3 < 3 ends the loop.
        for (int i = 0; i < salaryList.size() - 1; i++) {
            String newTime = DateUtil.toMonthTime(salaryList.get(i).getCreateTime());
            String oldTime = DateUtil.toMonthTime(salaryList.get(i + 1).getCreateTime());
            // Months are compared as numbers, so toMonthTime must yield a string of digits or
            // parseLong throws NumberFormatException.
            if (Long.parseLong(newTime) != Long.parseLong(oldTime)) {
                //不相同,说明已经有不同月的了
                SalaryMonthDetailInfo.SalaryListEntity detailCountInfo = new SalaryMonthDetailInfo.SalaryListEntity();
                detailCountInfo.setIsTitle(true);
                detailCountInfo.setTitle(oldTime + "月");
                salaryList.add(i + 1, detailCountInfo);
                i++;
                current_total_count++;
            }
        }
        //如果salaryList有数据,为salaryList添加一个日期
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
        // Appends to whatever mDatas already holds; a pull-down clears it first, so a first page
        // never follows older rows.
        mDatas.addAll(salaryList);
        historyDetailAdapter.notifyDataSetChanged();
    }


    /**
     * Runs the same month-splitting pass as dealSuccessData, then makes one boundary check against
     * the rows already shown instead of adding an unconditional top title, so a page that
     * continues the previous month gets no repeated title.
     */
    private void dealMoreSuccessData(List<SalaryMonthDetailInfo.SalaryListEntity> moreList) {
        //处理moreList中的新数据
        //第一步处理moreList内部元素
        for (int i = 0; i < moreList.size() - 1; i++) {
            String newTime = DateUtil.toMonthTime(moreList.get(i).getCreateTime());
            String oldTime = DateUtil.toMonthTime(moreList.get(i + 1).getCreateTime());
            if (Integer.parseInt(newTime) != Integer.parseInt(oldTime)) {
                //不相同,说明已经有不同月的了
                SalaryMonthDetailInfo.SalaryListEntity detailCountInfo = new SalaryMonthDetailInfo.SalaryListEntity();
                detailCountInfo.setIsTitle(true);
                detailCountInfo.setTitle(oldTime + "月");
                moreList.add(i + 1, detailCountInfo);
                i++;
                current_total_count++;
            }
        }
        //比较旧数据和新数据
        if (!mDatas.isEmpty()) {
            String newTime = DateUtil.toMonthTime(mDatas.get(mDatas.size() - 1).getCreateTime());
            String oldTime = DateUtil.toMonthTime(moreList.get(0).getCreateTime());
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //更改支付信息
            case R.id.btn_right:
                SalaryBankcardActivity.actionStart(context);

                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
