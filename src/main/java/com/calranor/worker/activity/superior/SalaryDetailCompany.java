/*
 * Shows one company's salary payment details: logo, company and project names, and a list of its
 * teams. initView reads the companyId extra and, when it is non-empty, posts it to the labour list
 * endpoint. The response is parsed into a SalaryCompanyTeam and passed to refreshUI. refreshUI
 * fills the header views and appends teams to teamList, the list the adapter displays.
 */
package com.calranor.worker.activity.superior;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.activity.BaseActivity;
import com.calranor.worker.adapter.superior.CompanySalaryAdapter;
import com.calranor.worker.entity.superior.SalaryCompanyTeam;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SalaryDetailCompany extends BaseActivity implements View.OnClickListener {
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
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_project_nama)
    TextView tvProjectNama;
    @Bind(R.id.lv_company)
    ListView lvCompany;
    @Bind(R.id.tv_count)
    TextView tvCount;
    /**
     * Read from the "companyId" intent extra; when it is null or empty no request is sent and the
     * screen keeps its layout defaults.
     */
    private String companyId;
    private ImageLoader imageLoader;
    private SalaryCompanyTeam salaryCompanyTeam;
    private List<SalaryCompanyTeam.TeamListBean> teamList;
    private CompanySalaryAdapter companySalaryAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_salary_company);
        ButterKnife.bind(this);
        imageLoader = ImageLoader.getInstance();
        companyId = getIntent().getStringExtra("companyId");
        tvSingle.setText("工资发放详情");
        if (!TextUtils.isEmpty(companyId)) {
            loadData();
        }
        // refreshUI adds to this list and notifies this adapter, so both must exist by the time
        // the response callback runs.
        teamList = new ArrayList<>();
        companySalaryAdapter = new CompanySalaryAdapter(this, teamList);
        lvCompany.setAdapter(companySalaryAdapter);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        String url = "/engineeringFounds/labourList.json";
        JSONObject param = new JSONObject();
        param.put("companyId", companyId);
        HttpHelper.needloginPost(url, this, param.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                salaryCompanyTeam = FastJsonUtil.getObject(data.toJSONString(), SalaryCompanyTeam.class);
                // A null parse result gives a "无数据" toast and leaves the views unchanged.
                if (salaryCompanyTeam != null) {
                    refreshUI(salaryCompanyTeam);
                } else {
                    ToastUtils.toastLong(SalaryDetailCompany.this, "无数据");
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastLong(SalaryDetailCompany.this, msg);
            }
        });
    }

    private void refreshUI(SalaryCompanyTeam salaryCompanyTeam) {
        SalaryCompanyTeam.CompanyBean companyBean = salaryCompanyTeam.getCompany();
        // The stored logo path goes through ImageURLUtil.getRealURLPath before loading, and
        // ImageLoader fills ivLogo asynchronously.
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(companyBean.getCompanyLogo()), ivLogo, ImageLoaderConfigUtil.getCompanyLogoConfig());
        tvCompanyName.setText(DataFormat.convertToString(companyBean.getCompanyName(), "未知"));
        tvProjectNama.setText(DataFormat.convertToString(companyBean.getProjectName(), "未知"));
        // Keeps only teams with a non-empty teamId and appends them to teamList without clearing
        // it first. Example: three teams, one with an empty id, leave two rows, and tvCount shows
        // "2人".
        for (int i = 0; i < salaryCompanyTeam.getTeamList().size(); i++) {
            SalaryCompanyTeam.TeamListBean teamListBean = salaryCompanyTeam.getTeamList().get(i);
            if (!TextUtils.isEmpty(teamListBean.getTeamId())) {
                teamList.add(teamListBean);
            }
        }
        // When no team is kept, tvCount is not touched, so it shows whatever text it had.
        if (teamList.size() > 0) {
            tvCount.setText(teamList.size() + "人");
        }
        companySalaryAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
    }

    /**
     * btnBack is the only view registered here, and it closes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Binds the views once more after the base class's onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
