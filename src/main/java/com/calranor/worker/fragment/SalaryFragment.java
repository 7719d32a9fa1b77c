/*
 * Shows the worker's salary summary: a day figure for yesterday or the day before, the month total
 * and the all-time total, with links to detail screens. onCreateView inflates and binds the
 * layout, sets up the title bar and listeners, then requests salary data from the server.
 * Pull-to-refresh repeats that request. The parsed reply is kept in salaryInfo and shared with the
 * day radio group, so switching days redraws from the last fetched data without a new request.
 * Each reply also stores user type and server time in shared preferences, and the stored user type
 * decides whether the settlement row is shown.
 */
package com.calranor.worker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.calranor.worker.R;
import com.calranor.worker.activity.SalaryHistoryDetailActivity;
import com.calranor.worker.activity.SalaryHistoryListActivity;
import com.calranor.worker.activity.SalaryMonthDetailActivity;
import com.calranor.worker.activity.SalarySettleMemberListActivity;
import com.calranor.worker.common.Constants;
import com.calranor.worker.entity.SalaryInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;

/**
 * 工资页面的fragment
 */
public class SalaryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These views are assigned when onCreateView binds and set to null in onDestroyView, so they
     * are only usable between those two calls.
     */
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.ll_history_income)
    LinearLayout llHistoryIncome;
    @Bind(R.id.ll_month_income)
    LinearLayout llMonthIncome;
    @Bind(R.id.ll_salary_settle)
    LinearLayout llSalarySettle;
    @Bind(R.id.ll_wallet_count_info)
    LinearLayout llWalletCountInfo;
    @Bind(R.id.ll_wallet_detail)
    RelativeLayout llWalletDetail;
    @Bind(R.id.rb_left)
    RadioButton rbLeft;
    @Bind(R.id.rb_yesterday)
    RadioButton rbYesterday;
    @Bind(R.id.rb_before_yesterday)
    RadioButton rbBeforeYesterday;
    @Bind(R.id.rb_right)
    RadioButton rbRight;
    @Bind(R.id.rg_group)
    RadioGroup rgGroup;
    @Bind(R.id.srl_index_refresh)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.tv_day_income)
    TextView tvDayIncome;
    @Bind(R.id.tv_month_income)
    TextView tvMonthIncome;
    @Bind(R.id.tv_history_income)
    TextView tvHistoryIncome;
    @Bind(R.id.tv_income_way)
    TextView tvIncomeWay;

    /**
     * Last parsed reply. It is null before the first reply, or when the server returned nothing
     * usable; in that case switching days shows a toast instead of figures.
     */
    private SalaryInfo salaryInfo;

    @Bind(R.id.rg_title)
    RadioGroup rgTitle;
    @Bind(R.id.tv_single)
    TextView tvSingle;

    /**
     * Holds the layout inflated in onCreateView.
     */
    private View rootView;

    //true表示前天，false表示昨天
    private boolean isQiantian = false;

    /**
     * Creates the fragment with no arguments Bundle.
     */
    public static SalaryFragment newInstance() {
        return new SalaryFragment();
    }

    /**
     * Turns the shared title bar into this screen's header: back is hidden, the single title is
     * shown, and the right button becomes the income-details entry. The views must already be
     * bound.
     */
    private void initView() {
        btnBack.setVisibility(View.GONE);

        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("工资");

        btnRight.setText("收入详情");
        btnRight.setVisibility(View.VISIBLE);
        CommonTools.setPressStyle(btnRight);
    }

    /**
     * Routes the four click targets to onClick and installs the day switch and pull-to-refresh
     * handlers.
     */
    private void initListeners() {
        btnRight.setOnClickListener(this);
        llMonthIncome.setOnClickListener(this);
        llHistoryIncome.setOnClickListener(this);
        llSalarySettle.setOnClickListener(this);

        // Only flips isQiantian and redraws from the cached salaryInfo. No request is made, so the
        // figures stay as of the last load.
        rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_yesterday: {
                        isQiantian = false;
                        //让标题栏变为昨天
                        setTitleSalaryInfo(salaryInfo, isQiantian);
                    }
                    break;

                    case R.id.rb_before_yesterday: {
                        isQiantian = true;
                        //让标题栏变为前天
                        setTitleSalaryInfo(salaryInfo, isQiantian);
                    }
                    break;

                }
            }
        });

        // PULL_FROM_START allows refresh only by pulling down from the top.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Each pull starts a new request. Both callback branches end the refresh
                // indicator.
                loadSalaryDataFromNet();
            }
        });
    }

    /**
     * Posts an empty body to the salary endpoint through the login-required helper. All UI work
     * happens in the callback, which may run after the view is gone.
     */
    private void loadSalaryDataFromNet() {

        String url = "/salary/today_salary.json";

        HttpHelper.needloginPost(url, mContext, "", new HttpCallBack() {

            @Override
            public void onSuccess(int code, String msg, JSONObject jsonObject) {

                // A null object or a failed parse sets salaryInfo to null and discards earlier
                // data. Later day switches will then toast until a good reply arrives.
                salaryInfo = jsonObject == null ? null : FastJsonUtil.getObject(jsonObject.toJSONString(), SalaryInfo.class);
                if (salaryInfo != null) {
                    //保存身份
                    ShareUtils.setParam(mContext, "user_type", salaryInfo.getUserType());

                    //保存系统当前时间(服务器时间)
                    ShareUtils.setParam(mContext, "system_time", salaryInfo.getTime());
                }

                // The type is read back from preferences, not from salaryInfo. When this reply had
                // no data, the previously stored type still decides visibility; for example, a
                // stored type equal to Constants.HEADUSER shows the settlement row.
                if (ShareUtils.getUserType(mContext) == Constants.HEADUSER) {
                    if (llSalarySettle != null) {
                        llSalarySettle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (llSalarySettle != null) {
                        llSalarySettle.setVisibility(View.GONE);
                    }
                }

                // Uses the current day flag, so a reload keeps whichever day button is checked.
                if (salaryInfo != null) {
                    //1.设置标题栏的信息
                    setTitleSalaryInfo(salaryInfo, isQiantian);

                    //设置所有的信息
                    setAllSalaryInfo(salaryInfo);
                } else {
                    ToastUtils.toastShort(mContext, "主人,您还没有工资信息!");
                }

                // onDestroyView unbinds and nulls the views, and the reply can arrive after that.
                if (pullToRefreshScrollView != null) {
                    pullToRefreshScrollView.onRefreshComplete();
                }

            }

            @Override
            public void onFailure(int code, String msg, JSONObject jsonObject) {
                // Shows the server's message as given.
                ToastUtils.toastShort(mContext, msg);

                if (pullToRefreshScrollView != null) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }
        });

    }

    /**
     * 设置所有的信息
     *
     * @param salaryInfo
     */
    private void setAllSalaryInfo(SalaryInfo salaryInfo) {
        // Both totals go through DataFormat.convertToString with "0" as the second argument, and 元
        // is appended to each.
        if (salaryInfo != null && tvMonthIncome != null) {
            tvMonthIncome.setText(DataFormat.convertToString(salaryInfo.getMonthlySumSalary(), "0") + "元");
            tvHistoryIncome.setText(DataFormat.convertToString(salaryInfo.getAllIncome(), "0") + "元");
        }
    }

    /**
     * 初始化标题栏的信息
     *
     * @param salaryInfo
     * @param isQianTian
     */
    private void setTitleSalaryInfo(SalaryInfo salaryInfo, boolean isQianTian) {
        // Also reached when the user switches day before the first reply has arrived.
        if (salaryInfo == null) {
            ToastUtils.toastShort(mContext, "没有获取到您的工资信息");
        } else {
            // true, the day-before button, reads getTodaySalaryHistory. false, the yesterday
            // button, reads getYesterdaySalaryHistory. Either result goes to setSalaryDetailInfo.
            if (isQianTian) {
                //前天
                SalaryInfo.SalaryDetailInfo todaySalaryHistory = salaryInfo.getTodaySalaryHistory();

                setSalaryDetailInfo(todaySalaryHistory);

            } else {
                //昨天
                SalaryInfo.SalaryDetailInfo yesterdaySalaryHistory = salaryInfo.getYesterdaySalaryHistory();

                setSalaryDetailInfo(yesterdaySalaryHistory);

            }
        }
    }

    /**
     * 显示标题栏的详细信息
     *
     * @param salaryDetailInfo
     */
    private void setSalaryDetailInfo(SalaryInfo.SalaryDetailInfo salaryDetailInfo) {
        // A null detail only toasts. Nothing is cleared, so the previously shown figures stay on
        // screen.
        if (salaryDetailInfo == null) {
            ToastUtils.toastShort(mContext, "没有获取到您的工资信息详情");
        } else {
            if (tvDayIncome != null) {
                tvDayIncome.setText(DataFormat.convertToString(salaryDetailInfo.getMoney(), "0") + "元");
                // countType picks the line under the amount: 0 shows per-day text, 1 shows piece
                // details, and any other value blanks the line.
                switch (salaryDetailInfo.getCountType()) {
                    case 0://计时-元/天
                        tvIncomeWay.setText(" 计工/天");
                        break;
                    case 1://计件-元/件
                        // Piece text is the amount, the unit, five spaces, then the unit price per
                        // unit. For example, pieceAmount 30, unit 箱 and perMoney 2 give "30箱
                        // 2元/箱" when convertToString returns those values unchanged.
                        tvIncomeWay.setText(salaryDetailInfo.getPieceAmount() + DataFormat.convertToString(salaryDetailInfo.getUnit(), "件") + "     " +
                                DataFormat.convertToString(salaryDetailInfo.getPerMoney(), "0") + "元" + "/" + DataFormat.convertToString(salaryDetailInfo.getUnit(), "件"));
                        break;
                    default:
                        tvIncomeWay.setText("");
                        break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_salary, container, false);
        // Binding must come before initView and initListeners, because both dereference the view
        // fields.
        ButterKnife.bind(this, rootView);
        initView();

        initListeners();
        // A load starts each time the view is created, so returning after the view was destroyed
        // fetches the data again.
        loadSalaryDataFromNet();

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Each listed id opens its own screen. Clicks from other views are ignored.
        switch (v.getId()) {
            case R.id.ll_month_income:
                SalaryMonthDetailActivity.actionStart(mContext);
                break;
            case R.id.ll_history_income:
                SalaryHistoryListActivity.actionStart(mContext);
                break;
            case R.id.ll_salary_settle:
                SalarySettleMemberListActivity.actionStart(mContext);
                break;
            case R.id.btn_right://跳转到收入详情页面
                SalaryHistoryDetailActivity.actionStart(mContext);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the superclass teardown; the null checks in the network
        // callbacks depend on this.
        ButterKnife.unbind(this);
    }


}
