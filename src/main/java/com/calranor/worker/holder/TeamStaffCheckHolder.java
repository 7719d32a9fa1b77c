/*
 * Shows one pending request to join a team as a row and lets the viewer approve or refuse it.
 * initView inflates the row and binds its views. refreshView fills the name, category, area and
 * avatar from mData and attaches the listeners. Tapping pass or refuse opens a confirmation
 * dialog, and confirming posts the decision with the team and user ids to the staff audit
 * endpoint. Tapping the row itself opens the applicant's project user detail.
 */
package com.calranor.worker.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.activity.ProjectUserDetailActivity;
import com.calranor.worker.common.CommonLoad;
import com.calranor.worker.entity.StaffInfo;
import com.calranor.worker.eventbus.EventBusUtils;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.MyDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TeamStaffCheckHolder extends BaseHolder<StaffInfo> implements View.OnClickListener {
    @Bind(R.id.iv_avater)
    ImageView ivAvater;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_category)
    TextView tvCategory;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_pass)
    TextView tvPass;
    @Bind(R.id.tv_refuse)
    TextView tvRefuse;
    private ImageLoader imageLoader;
    private DisplayImageOptions logoConfig;
    private View rootView;
    private Context context;
    private MyDialog myDialog;
    Intent intent;

    public TeamStaffCheckHolder(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        logoConfig = ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.p_touxiang);
    }

    @Override
    public void refreshView() {
        // A non-empty name or category gets a trailing tab as spacing before the next text, and an
        // empty or null one shows blank; the age text is always cleared.
        tvName.setText(TextUtils.isEmpty(mData.getNickName()) ? "" : (mData.getNickName() + "\t"));
        tvAge.setText("");
        tvCategory.setText(TextUtils.isEmpty(mData.getCategory()) ? "" : (mData.getCategory() + "\t"));
        tvArea.setText(mData.getArea());
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(mData.getAvatar()), ivAvater, logoConfig);
        // Listeners are set again on every refresh. Pass and refuse go to this holder's onClick,
        // while the row gets its own listener that reads mData when tapped.
        setListeners();
    }

    private void setListeners() {
        tvPass.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectUserDetailActivity.actionStart(context, mData.getProjectId(), mData.getUserId());
            }
        });
    }

    @Override
    public View initView() {
        rootView = inflate(R.layout.item_staff_check);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * flag 1 means approve and any other value means refuse; the confirm handler maps these to
     * audit 1 or -1. Only the refuse message includes the applicant's nickname.
     */
    private void showDialog(final int flag) {
        String Message = null;
        if (flag == 1) {
            Message = "您确定要通过审核么?";
        } else {
            Message = "您确定要拒绝" + mData.getNickName() + "加入班组么?";
        }
        // The dialog is kept in a field so the confirm handler can dismiss it right after calling
        // loadData.
        myDialog = new MyDialog(context, Message, "提示", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag == 1) {
                    loadData(1);
                } else {
                    loadData(-1);
                }
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the pass and refuse views are routed here; the row's taps use the anonymous
        // listener from setListeners.
        switch (v.getId()) {
            case R.id.tv_pass:
                showDialog(1);
                break;
            case R.id.tv_refuse:
                showDialog(-1);
                break;
        }
    }

    /**
     * @param audit 1:同意, -1:拒绝
     */
    private void loadData(final int audit) {
        // The request body carries teamId, userId and audit, read from mData when the user
        // confirms; it is serialized with toJSONString for the post.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("teamId", mData.getTeamId());
        jsonObject.put("userId", mData.getUserId());
        jsonObject.put("audit", audit);//1:同意, -1:拒绝
        HttpHelper.needloginPost("/staff/audit_team_staff.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int status, String msg, JSONObject jsonObject) {
                if (audit == 1) {
                    ToastUtils.toastShort(context, "审核通过成功");
                } else {
                    ToastUtils.toastShort(context, "审核拒绝成功");
                }
                // On success the new-message data is reloaded and the audit value, 1 or -1, is
                // passed to EventBusUtils.sendStaffCheck so receivers can tell approve from
                // refuse. On failure only the server's msg is toasted.
                CommonLoad.loadNewMessage(context);
                EventBusUtils.sendStaffCheck(audit);
            }

            @Override
            public void onFailure(int status, String msg, JSONObject jsonObject) {
                ToastUtils.toastShort(context, msg);
            }
        });

    }
}
