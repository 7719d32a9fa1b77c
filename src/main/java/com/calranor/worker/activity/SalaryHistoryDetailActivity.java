/*
 * Shows the salary history as a pull-to-refresh list loaded from the server page by page, with
 * month title rows between entries. initView binds the views, sets up the adapter over mDatas and
 * requests the first page. Pulling down clears mDatas, resets skip_num and requests again through
 * loadMonthData, while pulling up advances skip_num and goes through loadMoreMonthData. Each
 * response is parsed into entities, dealSuccessData or dealMoreSuccessData splices in title rows,
 * and the result is appended to mDatas for the adapter to render. Both request paths end with
 * onRefreshComplete, so the pull indicator stops on success and on failure.
 */
package com.calranor.worker.activity;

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

public class SalaryHistoryDetailActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.plv_history_detail)
    PullToRefreshListView plvHistoryDetail;

    private SalaryHistoryDetailAdapter historyDetailAdapter;
    /**
     * Rows shown by the adapter; entries are only appended or cleared, and each change is followed
     * by notifyDataSetChanged.
     */
    private List<SalaryMonthDetailInfo.SalaryListEntity> mDatas;
    /**
     * Holds the parsed page from the latest response; the deal methods insert title rows into it
     * before it is appended to mDatas.
     */
    private List<SalaryMonthDetailInfo.SalaryListEntity> tempDatas;

    private  long initDateTime;
    /**
     * Incremented each time a title row is inserted, on first and later pages alike; pull-down
     * does not reset it.
     */
    private  int  current_total_count = 0;

    /**
     * Page size sent as showNum; skip_num grows by this amount on each pull-up, for example 0, 10
     * and 20 for the first three pages.
     */
    private int step_size = 10;
    private  int skip_num = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SalaryHistoryDetailActivity.class);
        context.startActivity(intent);

    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_salary_history_detail);
        ButterKnife.bind(this);
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("明细");
        btnRight.setText("我的银行卡");
        btnRight.setVisibility(View.VISIBLE);
        CommonTools.setPressStyle(btnBack);
        initDateTime = System.currentTimeMillis();
        mDatas = new ArrayList<>();
        tempDatas = new ArrayList<>();
        historyDetailAdapter = new SalaryHistoryDetailAdapter(context,mDatas);
        plvHistoryDetail.setAdapter(historyDetailAdapter);
        // skip_num is still at its initial 0 here, so this asks for the first page.
        loadMonthData();
    }

    @Override
    public void setListener() {
        btnRight.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        //初始化刷新模式
        plvHistoryDetail.setMode(PullToRefreshBase.Mode.BOTH);
        // OnRefreshListener2 gives separate callbacks for the header (pull down) and footer (pull
        // up) directions that Mode.BOTH enables.
        plvHistoryDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtil.toShortTime(System.currentTimeMillis());
                // The proxy for (true, false) changes only the header labels; the refreshing label
                // carries the current short time.
                ILoadingLayout startLabels = refreshView.getLoadingLayoutProxy(true, false);
                startLabels.setPullLabel("下拉刷新...");// 刚下拉时，顯示的提示
                startLabels.setRefreshingLabel("正在载入..." + "\n" + "\t" + label);// 刷新时
                startLabels.setReleaseLabel("放开刷新...");// 下來達到一定距離時，顯示的提示
                // The list is cleared (and the adapter told) and the offset reset before the
                // request, so the first-page handler can append to an empty list.
                mDatas.clear();
                historyDetailAdapter.notifyDataSetChanged();
                skip_num =0;
                loadMonthData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtil.toShortTime(System.currentTimeMillis());
                // The proxy for (false, true) changes only the footer labels and leaves the header
                // texts set on pull-down untouched.
                ILoadingLayout startLabels = refreshView.getLoadingLayoutProxy(false, true);
                startLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
                startLabels.setRefreshingLabel("正在努力加载中..." + "\n" + "\t" + label);// 刷新时
                startLabels.setReleaseLabel("松开后加载...");// 上拉达到一定距离时，显示的提示
               // mDatas is not cleared here, so the next page is appended below the rows already
               // shown.
               loadMoreMonthData();

            }
        });
    }


    /**
     * 读取第一页数据
     */
    private void loadMonthData(){
        JSONObject jsonObject = new JSONObject();
        // skipNum and showNum form the page window: with skip_num 0 and step_size 10, the server
        // is asked for the first ten records.
        jsonObject.put("skipNum",skip_num);
        jsonObject.put("showNum",step_size);
        String url = "/salary/my_salary_list.json";
        HttpHelper.needloginPost(url, this, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // The page's rows come from the salaryList array in data; a null or empty result
                // only shows a no-data toast and leaves mDatas unchanged.
                tempDatas = FastJsonUtil.getObjects(data.getJSONArray("salaryList").toJSONString(), SalaryMonthDetailInfo.SalaryListEntity.class);
                if(tempDatas == null || tempDatas.size() == 0){
                    ToastUtils.toastLong(context,"暂无数据");
                }else{
                    dealSuccessData(tempDatas);
                }
                // Called on every success path so the header or footer leaves its refreshing
                // state.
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
     * 读取下一页数据
     */
    private void loadMoreMonthData(){
        JSONObject jsonObject = new JSONObject();
        // The offset moves before the request is built, so the second page asks for skipNum 10 and
        // the third for 20.
        skip_num += step_size;
        jsonObject.put("skipNum",skip_num);
        jsonObject.put("showNum",step_size);
        String url = "/salary/my_salary_list.json";
        HttpHelper.needloginPost(url, this, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                tempDatas = FastJsonUtil.getObjects(data.getJSONArray("salaryList").toJSONString(), SalaryMonthDetailInfo.SalaryListEntity.class);
                if(tempDatas == null || tempDatas.size() == 0){
                    // An empty page keeps the list as it is and only shows a no-more-data toast.
                    ToastUtils.toastLong(context,"没有更多数据了");
                }else{
                    dealMoreSuccessData(tempDatas);
                }
                plvHistoryDetail.onRefreshComplete();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                plvHistoryDetail.onRefreshComplete();
                ToastUtils.toastShort(context, msg);
            }
        });
    }
    /**
     *处理第一次拿到的数据
     */
    private void dealSuccessData(List<SalaryMonthDetailInfo.SalaryListEntity> salaryList) {
        //在月份变化处插入月份标题
        for(int i = 0; i < salaryList.size() - 1; i++) {
            // Titles go only where neighbours differ in month, so rows with months A, A, B become
            // A, A, title B, B. The title carries the later row's month, and i++ steps over the
            // inserted title so the next pass compares the original next pair. The bound re-reads
            // size() on each pass because the list grows.
            String newTime = DateUtil.toMonthTime(salaryList.get(i).getCreateTime());
            String oldTime = DateUtil.toMonthTime(salaryList.get(i + 1).getCreateTime());
                if (Long.parseLong(newTime) != Long.parseLong(oldTime)) {
                    SalaryMonthDetailInfo.SalaryListEntity detailCountInfo = new SalaryMonthDetailInfo.SalaryListEntity();
                    detailCountInfo.setIsTitle(true);
                    detailCountInfo.setTitle(oldTime + "月");
                    salaryList.add(i + 1, detailCountInfo);
                    i++;
                    current_total_count++;
                }
        }
        // The leading title is added after the loop so the loop compares only real rows; with a
        // single row the loop does nothing, and this step still gives that row a title.
        if(salaryList.size() > 0){
            String newTime = DateUtil.toMonthTime(salaryList.get(0).getCreateTime());
            String currentTime = DateUtil.toMonthTime(System.currentTimeMillis());
            SalaryMonthDetailInfo.SalaryListEntity detailCountInfo = new SalaryMonthDetailInfo.SalaryListEntity();
            detailCountInfo.setIsTitle(true);
            // A first row whose month value matches the current one gets the 本月 title instead of a
            // month number.
            if(currentTime.equals(newTime)){
                detailCountInfo.setTitle("本月");
            }else{
                detailCountInfo.setTitle(newTime + "月");
            }
            salaryList.add(0, detailCountInfo);
            current_total_count++;
        }

        // Appends rather than replaces; mDatas is empty both at start and after a pull-down, so
        // this page becomes the whole list.
        mDatas.addAll(salaryList);
        historyDetailAdapter.notifyDataSetChanged();
    }

    /**
     *处理加载得到的数据
     */
    private void dealMoreSuccessData(List<SalaryMonthDetailInfo.SalaryListEntity> moreList) {
        //在月份变化处插入月份标题
        for(int i = 0; i < moreList.size() - 1; i++) {
            // Same in-page insertion as dealSuccessData: when rows i and i+1 differ in month, a
            // title for row i+1's month goes between them, and i++ skips past it.
            String newTime = DateUtil.toMonthTime(moreList.get(i).getCreateTime());
            String oldTime = DateUtil.toMonthTime(moreList.get(i + 1).getCreateTime());
            if (Integer.parseInt(newTime) != Integer.parseInt(oldTime)) {
                    SalaryMonthDetailInfo.SalaryListEntity detailCountInfo = new SalaryMonthDetailInfo.SalaryListEntity();
                    detailCountInfo.setIsTitle(true);
                detailCountInfo.setTitle(oldTime + "月");
                    moreList.add(i + 1, detailCountInfo);
                    i++;
                    current_total_count++;
            }
        }
            // Compares the last row already shown with the first new row, so a month that spans
            // two pages keeps one title instead of getting a second. With mDatas empty (a first
            // load without rows, or a failed reload) month "0" matches no row, so the page gets
            // its title.
            String newTime = mDatas.isEmpty() ? "0" : DateUtil.toMonthTime( mDatas.get(mDatas.size() -1).getCreateTime());
            String oldTime =  DateUtil.toMonthTime(moreList.get(0).getCreateTime());
            if(Integer.parseInt(newTime) != Integer.parseInt(oldTime)){
                SalaryMonthDetailInfo.SalaryListEntity detailCountInfo = new SalaryMonthDetailInfo.SalaryListEntity();
                detailCountInfo.setIsTitle(true);
                detailCountInfo.setTitle(oldTime + "月");
                // Inserted at index 0 after the in-page loop, so it comes before the page's first
                // row without shifting the indices the loop used.
                moreList.add(0,detailCountInfo);
                current_total_count++;
            }
        mDatas.addAll(moreList);
        historyDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Back closes the activity; the right button opens SalaryBankcardActivity without
        // finishing this one, so going back returns to the list.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                SalaryBankcardActivity.actionStart(context);
                break;
        }
    }


}
