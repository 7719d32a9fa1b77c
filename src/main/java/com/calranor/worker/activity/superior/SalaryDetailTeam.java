/*
 * Activity that shows the salary payout details of one team: the team's logo, name and head count
 * above a list of per-person entries. initView binds the views, reads the userId and teamId
 * extras, and posts both to the team-list endpoint only when teamId is non-empty. The success
 * callback parses the response into a SalaryTeamPerson and hands it to refreshUI, which fills the
 * header and passes the team list to the adapter. Of the bound views, only the back button gets a
 * click listener, and it closes the screen.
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
import com.calranor.worker.adapter.superior.TeamSalaryAdapter;
import com.calranor.worker.entity.superior.SalaryTeamPerson;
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

public class SalaryDetailTeam extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.iv_avater)
    ImageView ivAvater;
    @Bind(R.id.tv_team_name)
    TextView tvTeamName;
    @Bind(R.id.tv_team_count)
    TextView tvTeamCount;
    @Bind(R.id.lv_team)
    ListView lvTeam;

    private String teamId;//班组的id
    private SalaryTeamPerson salaryTeamPerson;
    /**
     * Starts empty and is handed to the adapter at creation; response data reaches the adapter
     * through its notifyDataSetChanged(list) overload, not through this field.
     */
    private List<SalaryTeamPerson.TeamListBean> teamList;
    private TeamSalaryAdapter teamSalaryAdapter;
    private ImageLoader imageLoader;//网络加载图片工具
    private String userId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_salary_team);
        ButterKnife.bind(this);
        imageLoader = ImageLoader.getInstance();
        userId = getIntent().getStringExtra("userId");
        teamId = getIntent().getStringExtra("teamId");
        // With no teamId the request is skipped and only an error toast is shown, so the header
        // and the list stay empty.
        if (!TextUtils.isEmpty(teamId)) {
            loadData();
        } else {
            ToastUtils.toastShort(this, "数据异常");
        }
        tvSingle.setText("工资发放详情");
        // refreshUI uses teamSalaryAdapter, so the adapter must exist before the response callback
        // runs.
        teamList = new ArrayList<>();
        teamSalaryAdapter = new TeamSalaryAdapter(this, teamList);
        lvTeam.setAdapter(teamSalaryAdapter);
    }

    /**
     * 加载后台数据
     */
    private void loadData() {
        JSONObject param = new JSONObject();
        // userId goes into the body as read from the intent; unlike teamId it is not checked for
        // emptiness.
        param.put("userId", userId);
        param.put("teamId", teamId);

        HttpHelper.needloginPost("/engineeringFounds/teamList.json", this, param.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // The data object is turned back into a JSON string and parsed into
                // SalaryTeamPerson; a null result shows a no-data toast and leaves the views
                // untouched.
                salaryTeamPerson = FastJsonUtil.getObject(data.toJSONString(), SalaryTeamPerson.class);
                if (salaryTeamPerson != null) {
                    refreshUI(salaryTeamPerson);
                } else {
                    ToastUtils.toastLong(SalaryDetailTeam.this, "无数据");
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // On failure the server's msg is shown to the user unchanged.
                ToastUtils.toastLong(SalaryDetailTeam.this, msg);
            }
        });
    }

    /**
     * 刷新UI
     *
     * @param salaryTeamPerson
     */
    public void refreshUI(SalaryTeamPerson salaryTeamPerson) {
        // getTeam() is used without a null check, so the parsed response must carry a team object.
        SalaryTeamPerson.TeamBean team = salaryTeamPerson.getTeam();
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(team.getTeamLogo()), ivAvater, ImageLoaderConfigUtil.getToXiangMenConfig());
        // A missing name falls back to the placeholder text; the count is converted with 0 as the
        // fallback, so an absent number shows as 0 followed by the 人 suffix.
        tvTeamName.setText(DataFormat.convertToString(team.getTeamName(), "未知"));
        tvTeamCount.setText(DataFormat.convertToInt(team.getNumber(), 0) + "人");
        // The adapter receives the team's person list through its list-taking notifyDataSetChanged
        // overload.
        teamSalaryAdapter.notifyDataSetChanged(salaryTeamPerson.getTeamList());
    }

    @Override
    public void setListener() {
        // btnRight and the radio buttons are bound but get no listeners here.
        btnBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The annotated fields are bound again once super.onCreate has returned.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
