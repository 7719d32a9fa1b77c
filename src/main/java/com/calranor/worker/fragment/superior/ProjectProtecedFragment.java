/*
 * Shows one project's details and lets the user edit five of its text fields, using the host
 * activity's right title-bar button as an edit/submit toggle. onCreate reads the project id from
 * the arguments and attaches the toggle listener. onCreateView binds the views, locks the fields
 * and calls loaddata, whose success callback fills the screen through setProjectInfo and only then
 * sets isCanChange. Until that flag is true, a press only shows a wait message. After that,
 * presses alternate between unlocking the fields and sending them through submitChange.
 */
package com.calranor.worker.fragment.superior;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.activity.superior.CompanyProjectDetailActivity;
import com.calranor.worker.entity.ProjectDetailInfo;
import com.calranor.worker.fragment.BaseFragment;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProjectProtecedFragment extends BaseFragment {
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_total_time)
    TextView tvTotalTime;
    @Bind(R.id.tv_add_project)
    TextView tvAddProject;
    @Bind(R.id.tv_address)
    EditText tvAddress;
    @Bind(R.id.tv_a_party)
    EditText tvAParty;
    @Bind(R.id.tv_builder)
    EditText tvBuilder;
    @Bind(R.id.tv_progress)
    EditText tvProgress;
    @Bind(R.id.tv_cost)
    EditText tvCost;

    private View view;
    private Context mContxt;
    /**
     * Stays false until the first successful detail load, so no edit or submit can start on empty
     * fields.
     */
    private boolean isCanChange = false;
    private String projectID = "";
    private Button btn_right;
    private ProjectDetailInfo.ProjectEntity detailInfo;

    /**
     * Affects only the five editable fields; the title, start time and duration are never
     * editable.
     */
    private void setAllIsEdit(boolean isEdit) {
        tvAddress.setEnabled(isEdit);
        tvAParty.setEnabled(isEdit);
        tvBuilder.setEnabled(isEdit);
        tvProgress.setEnabled(isEdit);
        tvCost.setEnabled(isEdit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContxt = getActivity();
        // Requires an arguments bundle: without one, getArguments() returns null and this line
        // throws.
        projectID = getArguments().getString("Id");
        // The host must be CompanyProjectDetailActivity, or the cast throws. The button belongs to
        // that activity, and this listener replaces whatever click listener it had.
        btn_right = ((CompanyProjectDetailActivity) getActivity()).getBtn_right();
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanChange) {
                    // The current label is the mode: "修改" means the fields are locked and a press
                    // unlocks them, while any other label means the press submits.
                    if (btn_right.getText().equals("修改")) {
                        btn_right.setText("提交");
                        setAllIsEdit(true);
                        ToastUtils.toastShort(mContext, "修改");
                    } else {
                        btn_right.setText("修改");
                        setAllIsEdit(false);
                        submitChange(projectID);
                        ToastUtils.toastShort(mContext, "提交");
                    }
                } else {
                    ToastUtils.toastShort(mContext, "数据加载中，请稍候...");
                }
            }
        });
    }

    /**
     * The five values are trimmed and checked in field order, and only the first empty one is
     * reported. For example, a filled address with a blank party A shows "项目甲方未填写", and nothing is
     * sent.
     */
    private void submitChange(String id) {
        String strAddress = tvAddress.getText().toString().trim();
        String strAParty = tvAParty.getText().toString().trim();
        String strBuilder = tvBuilder.getText().toString().trim();
        String strProgress = tvProgress.getText().toString().trim();
        String strCost = tvCost.getText().toString().trim();
        if (TextUtils.isEmpty(strAddress)) {
            ToastUtils.toastShort(mContext, "地址未填写");
        } else if (TextUtils.isEmpty(strAParty)) {
            ToastUtils.toastShort(mContext, "项目甲方未填写");
        } else if (TextUtils.isEmpty(strBuilder)) {
            ToastUtils.toastShort(mContext, "项目承建未填写");
        } else if (TextUtils.isEmpty(strProgress)) {
            ToastUtils.toastShort(mContext, "项目进度未填写");
        } else if (TextUtils.isEmpty(strCost)) {
            ToastUtils.toastShort(mContext, "项目成本未填写");
        } else {
            JSONObject jsonObject = new JSONObject();
            // The server keys differ from the field names: the builder field goes out as investor,
            // and progress goes out as projectSchedule.
            jsonObject.put("projectAddres", strAddress);
            jsonObject.put("partyA", strAParty);
            jsonObject.put("investor", strBuilder);
            jsonObject.put("projectSchedule", strProgress);
            jsonObject.put("projectId", id);
            jsonObject.put("projectCost", strCost);
            HttpHelper.needloginPost("/project/projectService.json", mContxt, jsonObject.toJSONString(), new HttpCallBack() {
                @Override
                public void onSuccess(int code, String msg, com.alibaba.fastjson.JSONObject data) {
                    // On success only a message is shown; the fields keep the typed values and
                    // nothing is reloaded.
                    ToastUtils.toastShort(mContext, "修改成功");
                }

                @Override
                public void onFailure(int code, String msg, JSONObject data) {
                    LogUtil.e("WorkerApp", msg);
                    ToastUtils.toastShort(mContext, "修改失败");
                }
            });
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_project_protected, container, false);
        ButterKnife.bind(this, view);
        // The add-project entry is hidden on this screen.
        tvAddProject.setVisibility(View.GONE);
        // The request runs asynchronously, so the fields are locked here well before any response
        // fills them.
        loaddata(projectID);
        setAllIsEdit(false);
        return view;
    }

    public void loaddata(String id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("projectId", id);
        HttpHelper.needloginPost("/project/projectParticulars.json", mContxt, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, com.alibaba.fastjson.JSONObject data) {
                // The whole data object is parsed directly as a ProjectEntity.
                detailInfo = FastJsonUtil.getObject(data.toJSONString(), ProjectDetailInfo.ProjectEntity.class);
                setProjectInfo(detailInfo);
                // The flag is set only after the screen has been filled, so the first edit always
                // starts from the loaded values.
                isCanChange = true;
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // A failure is only logged; isCanChange stays false, so the button keeps showing
                // the wait message.
                LogUtil.e("WorkerApp", msg);
            }
        });
    }

    private void setProjectInfo(ProjectDetailInfo.ProjectEntity projectInfo) {
        // A null ivHeader means the views are not bound, and the whole update is skipped instead
        // of only the image.
        if (ivHeader != null) {
            ImageLoader.getInstance().displayImage(ImageURLUtil.getRealURLPath(projectInfo.getLogo()), ivHeader, ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.ic_launcher));
            tvTitle.setText(projectInfo.getName());
            // startTime must parse as a long, or Long.valueOf throws NumberFormatException.
            tvStartTime.setText("起始：" + DateUtil.toYDMSimple(Long.valueOf(projectInfo.getStartTime())));
            // For example, a time limit of 12 is shown as "工期：12个月".
            tvTotalTime.setText("工期：" + projectInfo.getTimeLimit() + "个月");
            tvAddress.setText(projectInfo.getProjectAddres());
            tvAParty.setText(projectInfo.getPartyA());
            tvBuilder.setText(projectInfo.getInvestor());
            tvProgress.setText(projectInfo.getProjectSchedule());
            tvCost.setText(projectInfo.getProjectCost());
        }
    }

}
