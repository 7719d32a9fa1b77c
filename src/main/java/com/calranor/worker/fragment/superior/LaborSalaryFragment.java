/*
 * Shows a paged, pull-to-refresh salary list of subordinates, choosing the server endpoint by the
 * stored user type. onCreate registers on EventBus and reads userType; onCreateView binds the
 * views, then initView fills the header, fetches the server time and loads the first page, and
 * initListener wires refresh, item clicks and the right button. Both loaders send skip and
 * showNum, replace the adapter data when skip is 0 and append otherwise, then advance skip by the
 * number of rows received. A pull-down or a "REFRESH" event resets skip to 0, while a pull-up
 * continues from the current skip.
 */
package com.calranor.worker.fragment.superior;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;
import com.calranor.worker.activity.LoginActivity;
import com.calranor.worker.activity.superior.LaborSalaryListActivity;
import com.calranor.worker.activity.superior.SalaryDetailCompany;
import com.calranor.worker.activity.superior.SalaryDetailTeam;
import com.calranor.worker.adapter.superior.LaborSalaryAdapter;
import com.calranor.worker.common.Constants;
import com.calranor.worker.entity.superior.LaborSalaryListEntity;
import com.calranor.worker.fragment.BaseFragment;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:工资列表，按登录用户类型加载下属工资数据
 */
public class LaborSalaryFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Filled by the generated ViewBinder in onCreateView and set back to null in onDestroyView.
     */
    @Bind(R.id.ci_p_avatar)
    CircleImageView p_avatar;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.lv_month_detail)
    PullToRefreshListView lvMonthDetail;
    @Bind(R.id.btn_right)
    Button btnRight;
    private View view;

    private LaborSalaryListEntity laborSalaryListEntity;
    private List<LaborSalaryListEntity.ListEntity> mDatas;
    private LaborSalaryAdapter laborSalaryAdapter;
    /**
     * Read once in onCreate; it picks the list endpoint, whether the right button is shown and
     * which detail screen an item opens.
     */
    private int userType;   //登录用户类型

    private int showNum=20;     //每页显示条数
    /**
     * Count of rows already loaded, sent as skipNum; for example, after two full pages of 20 rows
     * it is 40.
     */
    private int skip=0;

    public LaborSalaryFragment() {
    }

    public static LaborSalaryFragment newInstance() {
        return new LaborSalaryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events are received for the whole fragment
        // lifetime, including while the view is destroyed.
        EventBus.getDefault().register(this);
        userType = ShareUtils.getUserType(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_labor_salary, container, false);
        ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    private void initView() {
        // Loads the company logo path stored in preferences into the round avatar, using the
        // company-logo image options.
        imageLoader.displayImage(ImageURLUtil.getRealURLPath((String) ShareUtils.getParam(mContext, "company_logo", "")), p_avatar, ImageLoaderConfigUtil.getCompanyLogoConfig());
        tvSingle.setText("工资");
        mDatas=new ArrayList<>();
        laborSalaryAdapter=new LaborSalaryAdapter(mContext,mDatas);
        lvMonthDetail.setAdapter(laborSalaryAdapter);
        // BOTH enables pull-down (reload from the start) and pull-up (load the next page).
        lvMonthDetail.setMode(PullToRefreshBase.Mode.BOTH);

        loadSystemTime();
        // HEADCOMPANY users get the engineering-funds list with no right button; every other type
        // gets the contractor list plus a button that opens the income detail screen.
        if (userType==Constants.HEADCOMPANY){
            btnRight.setVisibility(View.GONE);
            loadData();
        }else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText("收入详情");
            loadLaborData();
        }

    }

    private void loadSystemTime() {
        // Sends an empty body and stores the returned time under system_time; any exception, for
        // example from a null data, is only printed, and failures are ignored.
        HttpHelper.needloginPost("/user/getTime.json", getActivity(), "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                try {
                    ShareUtils.setParam(getActivity(), "system_time", data.get("time"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
            }
        });
    }

    private void initListener() {
        btnRight.setOnClickListener(this);
        lvMonthDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting skip makes the next response replace the list instead of appending to
                // it.
                skip = 0;
                if (userType == Constants.HEADCOMPANY) {
                    loadData();
                } else {
                    loadLaborData();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // skip is left as is, so the request asks for the rows after the ones already
                // shown.
                if (userType == Constants.HEADCOMPANY) {
                    loadData();
                } else {
                    loadLaborData();
                }
            }
        });
        lvMonthDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is shifted by one to get the adapter index of the row.
                LaborSalaryListEntity.ListEntity entity = (LaborSalaryListEntity.ListEntity) laborSalaryAdapter.getItem(position - 1);
                if (userType == Constants.HEADCOMPANY) {
                    Intent intent = new Intent(mContext, SalaryDetailCompany.class);
                    intent.putExtra("companyId", entity.getId());
                    mContext.startActivity(intent);
                } else {
                    // For non-head users, a row without a teamId only shows a toast and opens no
                    // screen.
                    if (TextUtils.isEmpty(entity.getTeamId())) {
                        ToastUtils.toastShort(getActivity(), "没有下属成员");
                    } else {
                        Intent intent = new Intent(mContext, SalaryDetailTeam.class);
                        intent.putExtra("userId", entity.getId());
                        intent.putExtra("teamId", entity.getTeamId());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }


    private void loadData() {
        JSONObject params = new JSONObject();
        params.put("skipNum", skip);
        params.put("showNum", showNum);
        HttpHelper.needloginPost("/engineeringFounds/subordinate_list.json", mContext, params.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                try {
                    // Example: with skip 0 a reply of 20 rows replaces the list and skip becomes
                    // 20; a pull-up then sends skipNum 20, a reply of 5 rows is appended and skip
                    // becomes 25.
                    laborSalaryListEntity = FastJsonUtil.getObject(data.toJSONString(), LaborSalaryListEntity.class);
                    if (laborSalaryListEntity.getList() != null) {
                        if (skip == 0) {
                            laborSalaryAdapter.notifyDataSetChanged(laborSalaryListEntity.getList());
                        } else {
                            laborSalaryAdapter.addDataNotifyDataSetChanged(laborSalaryListEntity.getList());
                        }
                        skip += laborSalaryListEntity.getList().size();
                    }
                    // The view may already be unbound when the reply arrives, so the refresh
                    // indicator is stopped only while it still exists.
                    if (lvMonthDetail != null) {
                        lvMonthDetail.onRefreshComplete();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // A not-logged-in status also opens the login screen; the server message is shown
                // as a toast on every failure.
                if (code == HttpHelper.STATUS_NOT_LOGIN) {
                    OpenActivity(LoginActivity.class);
                }
                ToastUtils.toastShort(mContext, msg);
                if (lvMonthDetail != null) {
                    lvMonthDetail.onRefreshComplete();
                }
            }
        });
    }

    private void loadLaborData() {
        JSONObject params = new JSONObject();
        params.put("skipNum", skip);
        params.put("showNum", showNum);
        HttpHelper.needloginPost("/ContractorSalary/subordinate_list.json", mContext, params.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // Same paging rules as loadData, only against the contractor salary endpoint.
                laborSalaryListEntity = FastJsonUtil.getObject(data.toJSONString(), LaborSalaryListEntity.class);
                if (laborSalaryListEntity.getList() != null) {
                    if (skip == 0) {
                        laborSalaryAdapter.notifyDataSetChanged(laborSalaryListEntity.getList());
                    } else {
                        laborSalaryAdapter.addDataNotifyDataSetChanged(laborSalaryListEntity.getList());
                    }
                    skip += laborSalaryListEntity.getList().size();
                }
                if (lvMonthDetail != null) {
                    lvMonthDetail.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                if (code == HttpHelper.STATUS_NOT_LOGIN) {
                    OpenActivity(LoginActivity.class);
                }
                ToastUtils.toastShort(mContext, msg);
                if (lvMonthDetail != null) {
                    lvMonthDetail.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the "REFRESH" string triggers a reload from the first page; any other string is
     * ignored.
     */
    private void onEventMainThread(String mode) {
        switch (mode) {
            case "REFRESH":
                skip = 0;
                if (userType == Constants.HEADCOMPANY) {
                    loadData();
                } else {
                    loadLaborData();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound fields once the view is gone; the null checks in the load
        // callbacks depend on this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_right:
                // The button is visible only for non-HEADCOMPANY users, so only they reach this
                // screen.
                LaborSalaryListActivity.actionStart(getActivity());
                break;
        }
    }
}
