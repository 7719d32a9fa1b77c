/*
 * Personal-center tab: shows the stored avatar and nickname, sends taps on eight rows to other
 * screens, and handles logout. onCreate registers with EventBus and onDestroy unregisters.
 * onCreateView binds views through ButterKnife and attaches the click listener; onDestroyView
 * unbinds. Avatar and nickname are read through ShareUtils under "user_avatar" and
 * "user_nick_name", both in onResume and when an IndexActivityInfoChange event with mode 4
 * arrives. Logout asks for confirmation, clears the stored login, posts to the exit endpoint and
 * replaces the host activity with LoginActivity.
 */
package com.calranor.worker.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.calranor.worker.R;
import com.calranor.worker.activity.LoginActivity;
import com.calranor.worker.activity.PersonalAboutActivity;
import com.calranor.worker.activity.PersonalInfoActivity;
import com.calranor.worker.activity.PersonalInfoPerfectActivity;
import com.calranor.worker.activity.PersonalProjectListsActivity;
import com.calranor.worker.activity.PersonalSearchActivity;
import com.calranor.worker.activity.PersonalTeamActivity;
import com.calranor.worker.eventbus.IndexActivityInfoChange;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.widgets.CircleImageView;

/**
 * A single onClick serves every clickable row and picks the action from the view id.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are filled by PersonalFragment$$ViewBinder during ButterKnife.bind and are null
     * again after onDestroyView.
     */
    @Bind(R.id.tv_person_username)
    TextView tvPersonUsername;

    @Bind(R.id.rl_personal_info)
    RelativeLayout rlPersonalInfo;

    @Bind(R.id.iv_header)
    ImageView ivHeader;

    @Bind(R.id.rl_homepage)
    RelativeLayout rlHomepage;

    @Bind(R.id.rl_my_team)
    RelativeLayout rlMyTeam;


    @Bind(R.id.rl_my_project)
    RelativeLayout rlMyProject;

    /**
     * 我要找人
     */
    @Bind(R.id.fl_find_people)
    FrameLayout flFindPeople;

    /**
     * 我要找工作
     */
    @Bind(R.id.rl_find_job)
    RelativeLayout rlFindJob;

    @Bind(R.id.rl_about_langong)
    RelativeLayout rlAboutLangong;

    @Bind(R.id.rl_exit_login)
    RelativeLayout rlExitLogin;

    @Bind(R.id.iv_person_userphoto)
    CircleImageView ivPersonUserphoto;


    /**
     * Captured in onCreate and used later for onResume reads and for the logout navigation.
     */
    private Activity mainActivity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = getActivity();
        // Registration lasts from onCreate to onDestroy, which is longer than the view's life, so
        // events can arrive while the bound fields are null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only mode 4 reloads the avatar and the nickname. Every other mode is ignored by this fragment.
     */
    public void onEventMainThread(IndexActivityInfoChange event) {

        // the views are unbound while the fragment waits on the back stack; onResume shows both again
        if (event.getMode() == 4 && ivPersonUserphoto != null) {
            imageLoader.displayImage((String) ShareUtils.getParam(getContext(), "user_avatar", ""), ivPersonUserphoto, ImageLoaderConfigUtil.getIndexActivityHeaderConfig());
            // Only the avatar view is null-checked above; the same unbind also nulls
            // tvPersonUsername, so the two are null or non-null together.
            tvPersonUsername.setText((String) ShareUtils.getParam(getContext(), "user_nick_name", ""));
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // onResume follows onCreateView, so the views are bound here. A missing preference falls
        // back to the empty-string default.
        imageLoader.displayImage((String) ShareUtils.getParam(mainActivity, "user_avatar", ""), ivPersonUserphoto, ImageLoaderConfigUtil.getIndexActivityHeaderConfig());
        tvPersonUsername.setText((String)ShareUtils.getParam(mainActivity,"user_nick_name",""));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's XML layout attributes are not
        // turned into LayoutParams.
        View view = inflater.inflate(R.layout.fragment_personal, null);
        // Binding must come before initListener, because the listeners are set on the fields that
        // this call fills.
        ButterKnife.bind(this, view);
        initListener();
        return view;
    }


    /**
     * Eight rows receive this fragment as their listener; the header and avatar image views get
     * none.
     */
    protected void initListener() {
        rlAboutLangong.setOnClickListener(this);
        rlPersonalInfo.setOnClickListener(this);
        rlHomepage.setOnClickListener(this);
        rlMyTeam.setOnClickListener(this);
        rlMyProject.setOnClickListener(this);
        flFindPeople.setOnClickListener(this);
        rlFindJob.setOnClickListener(this);
        rlExitLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id that is not listed below falls through with no action.
        switch (v.getId()) {
            case R.id.rl_personal_info://个人信息详情
                OpenActivity(PersonalInfoActivity.class);
                break;
            //个人简历
            case R.id.rl_homepage:
                OpenActivity(PersonalInfoPerfectActivity.class);

                break;
            //我的项目
            case R.id.rl_my_project:
                OpenActivity(PersonalProjectListsActivity.class);
                break;
            //我的班组
            case R.id.rl_my_team:
                OpenActivity(PersonalTeamActivity.class);
                break;
            //我要找人
            case R.id.fl_find_people:

                OpenActivity(PersonalSearchActivity.class);
                break;
            //我要找工作
            case R.id.rl_find_job:
                // This row opens no screen; it only shows a short toast.
                ToastUtils.toastShort(mContext, "工程师正在努力开发中...");
                break;
            //关于
            case R.id.rl_about_langong:
                OpenActivity(PersonalAboutActivity.class);
                break;
            //登出
            case R.id.rl_exit_login:
                exitapp();
                break;
        }
    }

    /**
     * 注销确认，alertdialog
     */
    protected void exitapp() {
        // Nothing is cleared until the positive button is pressed; the negative button only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("确定要注销吗?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                // The logout runs before the dialog is dismissed; exitappData also finishes the
                // host activity.
                exitappData();
                dialog.dismiss();

            }

        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }

        });

        builder.create().show();



    }

    protected void exitappData(){
        // Stored login info is cleared first, so the local logout happens whatever the server
        // answers.
        ShareUtils.clearUserLoginInfo(mContext);
        String url = "/user/exit.json";
        // The request body is empty. Success only shows a toast and failure is ignored.
        HttpHelper.needloginPost(url, mContext, "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(mContext, "退出成功");

            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {

            }
        });
        // Navigation does not wait for the exit request's callback. Finishing the host activity
        // means Back does not return to this screen.
        Intent intent = new Intent(mainActivity, LoginActivity.class);
        mainActivity.startActivity(intent);
        mainActivity.finish();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null until onCreateView binds them again; the event
        // handler checks ivPersonUserphoto for that.
        ButterKnife.unbind(this);
    }
}
