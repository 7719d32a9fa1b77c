/*
 * Shows the signed-in worker's labour relations as two lists, superiors and subordinates, and lets
 * the worker add either kind or dismiss subordinates in bulk. initView fetches both lists from the
 * server into superList and underList, and the radio group copies one of them into currentList,
 * which is the list RelationAdapter renders. Adding a member goes through a project-membership
 * check, then a dialog that validates the ID card and name, then a relation request. Dismissing
 * turns the bottom button into a confirm button, collects the checked user ids into ids, and sends
 * them after a confirmation dialog.
 */
package com.calranor.worker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.calranor.worker.R;
import com.calranor.worker.adapter.RelationAdapter;
import com.calranor.worker.entity.PersonalInfo;
import com.calranor.worker.entity.ProjectListsInfo;
import com.calranor.worker.eventbus.RelationEvent;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.IdCardNumberCheck;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.widgets.MyDialog;
import com.roamer.slidelistview.SlideListView;

import java.util.ArrayList;
import java.util.List;

public class RelationAddActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.rb_under)
    RadioButton rbUnder;
    @Bind(R.id.rb_super)
    RadioButton rbSuper;
    @Bind(R.id.rg_title)
    RadioGroup rgTitle;
    @Bind(R.id.tv_member_type)
    TextView tvMemberType;
    @Bind(R.id.tv_add_member)
    TextView tvAddMember;
    @Bind(R.id.slv_member)
    SlideListView slvMember;
    @Bind(R.id.tv_del_all)
    TextView tvDelAll;

    /**
     * A new dialog is built on every showAddDialog call. The four fields below point into
     * whichever dialog was shown last, and the add request dismisses that dialog through this
     * field.
     */
    private Dialog addMemDailog;
    private View dialogView;
    EditText etRealname, etIdNum;
    Button btnOk, btnCancel;

    private RelationAdapter relationAdapter;
    /**
     * This single list instance is handed to the adapter. It is refilled with clear and addAll and
     * never reassigned; if it were reassigned, the adapter would keep drawing the old list.
     */
    private List<PersonalInfo> currentList;
    private List<PersonalInfo> superList; // 上级模式成员列表
    private List<PersonalInfo> underList; // 下级模式成员列表

    /**
     * Asks for confirmation before a bulk dismissal. Its confirm button calls loadDeleteData,
     * which sends whatever settleOk last put into ids.
     */
    private MyDialog delDialog;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RelationAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_relation_add);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; this registration is what delivers
        // RelationEvent to onEventMainThread.
        EventBus.getDefault().register(this);
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("劳务关系");
        CommonTools.setPressStyle(btnBack);
        delDialog = new MyDialog(context, "您确定要解散这些下属么？", "提示", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDeleteData();

            }
        });
        // Starts in right-slide mode, which matches the subordinate tab; the radio listener
        // switches it to NONE for superiors.
        slvMember.setSlideMode(SlideListView.SlideMode.RIGHT);
        currentList = new ArrayList<>();
        superList = new ArrayList<>();
        underList = new ArrayList<>();
        relationAdapter = new RelationAdapter(context, currentList);
        slvMember.setAdapter(relationAdapter);
        loadRelationData();
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        tvAddMember.setOnClickListener(this);
        tvDelAll.setOnClickListener(this);
        rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs only copies from the cached superList or underList and fetches
                // nothing, so each tab shows the result of the last loadRelationData.
                switch (checkedId) {
                    case R.id.rb_super:
                        slvMember.setSlideMode(SlideListView.SlideMode.NONE);
                        tvMemberType.setText("上级成员");
                        tvDelAll.setVisibility(View.GONE);
                        tvAddMember.setVisibility(View.GONE);
                        currentList.clear();
                        currentList.addAll(superList);
                        relationAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rb_under:
                        tvAddMember.setVisibility(View.VISIBLE);
                        tvDelAll.setVisibility(View.VISIBLE);
                        slvMember.setSlideMode(SlideListView.SlideMode.RIGHT);
                        tvMemberType.setText("下属成员");
                        currentList.clear();
                        currentList.addAll(underList);
                        relationAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    private void showAddDialog() {
        // A fresh layout and Dialog are inflated on every call instead of reusing one, so the
        // input fields start empty each time.
        dialogView = View.inflate(context, R.layout.dialog_relation_add, null);
        addMemDailog = new Dialog(context, R.style.no_border_dialog);
        addMemDailog.setContentView(dialogView);
        addMemDailog.show();
        etRealname = (EditText) dialogView.findViewById(R.id.et_realname);
        etIdNum = (EditText) dialogView.findViewById(R.id.et_id_num);
        btnOk = (Button) dialogView.findViewById(R.id.btn_ok);
        btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and stop at the first failure:
                // IdCardNumberCheck.validateIdCard18 on the trimmed number, then a non-empty name,
                // then a name made only of Chinese characters. The empty and Chinese checks look
                // at the untrimmed name, while the request sends it trimmed. The superior tab
                // sends operationType 1; any other state sends -1.
                if (!IdCardNumberCheck.validateIdCard18(etIdNum.getText().toString().trim()))
                    ToastUtils.toastShort(context, "身份证号错误");
                else if (TextUtils.isEmpty(etRealname.getText().toString()))
                    ToastUtils.toastShort(context, "请输入姓名");
                else if(!CommonTools.checkChenese(etRealname.getText().toString())){
                    ToastUtils.toastShort(context, "姓名只能为汉字");
                }else {
                    if (rbSuper.isChecked()) {
                        loadAddRelationData(etIdNum.getText().toString().trim(), etRealname.getText().toString().trim(), 1);
                    } else {
                        loadAddRelationData(etIdNum.getText().toString().trim(), etRealname.getText().toString().trim(), -1);
                    }
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMemDailog.dismiss();
            }
        });
    }

    private void loadRelationData() {
        JSONObject jsonObject = new JSONObject();
        HttpHelper.needloginPost("/team/labour_relation.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // Replaces both cached lists with new objects parsed from the superior and
                // subordinate arrays. currentList is then refilled from one of them so that the
                // adapter sees the change.
                superList = FastJsonUtil.getObjects(data.getJSONArray("superior").toString(), PersonalInfo.class);
                underList = FastJsonUtil.getObjects(data.getJSONArray("subordinate").toString(), PersonalInfo.class);
                /**************************加载数据**********************/
                currentList.clear();
                // When rbUnder is unbound or not checked, the code falls back to showing
                // superList.
                if (rbUnder != null && rbUnder.isChecked()) {
                    currentList.addAll(underList);
                } else {
                    currentList.addAll(superList);
                }
                relationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                if (code == HttpHelper.STATUS_NOT_LOGIN) {
                    OpenActivity(LoginActivity.class);
                }
            }
        });
    }

    private void loadAddRelationData(final String cardNo, String realname, final int operationType) {
        JSONObject jsonObject = new JSONObject();
        // The card number goes through CommonTools.convertIdCardX before it is sent. operationType
        // 1 adds a superior and -1 adds a subordinate.
        jsonObject.put("cardNo", CommonTools.convertIdCardX(cardNo));
        jsonObject.put("name", realname);
        jsonObject.put("operationType", operationType);
        HttpHelper.needloginPost("/team/labour_relation_operation.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                addMemDailog.dismiss();
                // Only the subordinate case calls loadRelationData again, so after a superior is
                // added the lists on screen stay as they were until the next fetch.
                if (operationType == 1) {
                    ToastUtils.toastShort(context, "添加上级成功");
                } else {
                    ToastUtils.toastShort(context, "添加下级成功");
                    loadRelationData();
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                if (code == HttpHelper.STATUS_NOT_LOGIN) {
                    OpenActivity(LoginActivity.class);
                } else {
                    ToastUtils.toastShort(context, msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_del_all:
                // The button's own text acts as the mode flag. When it reads 确定, a selection is in
                // progress and the tap confirms it; otherwise the tap enters selection mode.
                if (tvDelAll.getText().toString().equals("确定")) {
                    settleOk();
                } else {
                    // The check uses currentList, which holds whatever tab is on screen.
                    if (currentList == null || currentList.size() == 0) {
                        ToastUtils.toastShort(context, "您没有下属成员");
                    } else {
                        tvDelAll.setBackground(getResources().getDrawable(R.drawable.round_btn_blue2));
                        tvDelAll.setText("确定");
                        // Entering selection shows a checkbox on every row and pre-checks all of
                        // them, so confirming straight away dismisses everyone listed.
                        for (int i = 0; i < currentList.size(); i++) {
                            PersonalInfo info = currentList.get(i);
                            info.setShowCheck(true);
                            info.setCheck(true);
                        }
                        relationAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_add_member:
                // An empty stored user_realname means the user has no real-name verification. In
                // that case the project check in loadData is not reached.
                if(TextUtils.isEmpty(ShareUtils.getParam(context,"user_realname","").toString())){
                    ToastUtils.toastShort(context,"您还没有实名认证");
                }else {
                    loadData();
                }
                break;
        }
    }

    /**
     * Filled by settleOk and read by loadDeleteData when delDialog is confirmed. It is cleared at
     * the start of each settleOk so that earlier selections don't carry over.
     */
    List<String> ids = new ArrayList<>();

    private void settleOk() {
        ids.clear();
        // Example: three rows with the second one unchecked yield two ids. If no rows are checked,
        // a toast is shown instead of the dialog.
        for (int i = 0; i < currentList.size(); i++) {
            PersonalInfo info = currentList.get(i);
            if (info.isCheck()) {
                ids.add(info.getUserId());
            }
        }

        if (ids.size() == 0) {
            ToastUtils.toastShort(context, "您还没有选择要解散的下属");
        } else {
            delDialog.show();
        }
    }

    private void loadData() {
        HttpHelper.needloginPost("/project/myProject.json", context, "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // A null data object and an empty project list both count as not having joined.
                // Otherwise only the first project's staff status is compared with "1".
                ProjectListsInfo prjectsInfo = data == null ? null : FastJsonUtil.getObject(data.toJSONString(), ProjectListsInfo.class);
                List<ProjectListsInfo.ProjectListEntity> projectList = prjectsInfo == null ? null : prjectsInfo.getMyProjectList();
                //判断是否已经加入了项目
                if (prjectsInfo == null ||projectList.size()<=0 || !projectList.get(0).getStaffStatus().equals("1")) {
                    ToastUtils.toastShort(context, "您还没有加入项目");
                } else {
                    showAddDialog();
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // Every failure, whatever its code, is reported to the user as not having joined a
                // project.
                LogUtil.e(TAG,msg);
                ToastUtils.toastShort(context,"您还没有加入项目");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Mode 1 removes the given user from underList; the adapter has already dropped its row from
     * currentList.
     */
    public void onEventMainThread(RelationEvent relationEvent) {
        // Only mode 1 is handled; any other mode changes nothing.
        switch (relationEvent.getMode()) {
            case 1:
                // Rows are matched by user id against the id carried by the event.
                for (int i = 0; i < underList.size(); i++) {
                    if (underList.get(i).getUserId().equals(relationEvent.getUserId())) {
                        underList.remove(i);
                        relationAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    private void loadDeleteData() {
        JSONObject jsonObject = new JSONObject();
        // Sends the ids collected by the latest settleOk as a JSON array under userIds.
        jsonObject.put("userIds", ids);
        HttpHelper.needloginPost("/team/del_subordinate.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, "解散成功");
                // On success the button goes back from its confirm state to its normal label and
                // grey background, so the next tap enters selection mode again. The reload then
                // replaces the row objects that carried the selection flags.
                tvDelAll.setText("解散下属");
                tvDelAll.setBackground(getResources().getDrawable(R.drawable.round_btn_grey));
                delDialog.dismiss();
                loadRelationData();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // On failure the button keeps its confirm text and the rows stay checked, so the
                // same selection can be sent again.
                ToastUtils.toastShort(context, msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
