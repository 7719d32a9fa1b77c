/*
 * Shows one screen with a company profile, a personal profile and, for users whose type is not
 * Constants.HEADCOMPANY, a staff list, switching between the three panels with a radio group.
 * onCreateView binds the views and posts the company, person and staff requests through
 * HttpHelper; each callback fills views and ends the pull-to-refresh animation. Row clicks open
 * edit activities. The avatar row starts a chain through onActivityResult: pick or capture, crop,
 * save to tempFile, upload. The logout button clears login data and opens LoginActivity. isRefresh
 * is set in onCreateView and onStart and cleared in onStop; it gates company updates and the
 * website link, while event handlers patch single fields or the staff list.
 */
package com.calranor.worker.fragment.superior;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.calranor.worker.R;
import com.calranor.worker.activity.LoginActivity;
import com.calranor.worker.activity.PersonalResetPhone;
import com.calranor.worker.activity.PersonalResetPswdActivity;
import com.calranor.worker.activity.PersonalSetPhoneActivity;
import com.calranor.worker.activity.PersonalSetSignActivity;
import com.calranor.worker.activity.PersonalSetUsernameActivity;
import com.calranor.worker.activity.ProjectUserDetailActivity;
import com.calranor.worker.adapter.ShowCompanyFiveImageAdapter;
import com.calranor.worker.adapter.StaffManageAdapter;
import com.calranor.worker.common.Constants;
import com.calranor.worker.entity.UserInfo;
import com.calranor.worker.entity.superior.CompanyInfo;
import com.calranor.worker.entity.superior.LaborStaffEntity;
import com.calranor.worker.eventbus.EventBusUtils;
import com.calranor.worker.eventbus.LaborStaffEvent;
import com.calranor.worker.eventbus.PersonalInfoEvent;
import com.calranor.worker.eventbus.RelationEvent;
import com.calranor.worker.fragment.BaseFragment;
import com.calranor.worker.holder.upload.ImageUpLoad;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.SDCardHelperUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.roamer.slidelistview.SlideListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 工头个人和企业信息
 */
public class CompanyPersonalFragment extends BaseFragment implements View.OnClickListener {

    /**
     * initView shows the logo URL cached under "company_logo" in this view, and refreshConmpanyUI
     * rewrites that cache after each company load.
     */
    @Bind(R.id.ci_p_avatar)
    CircleImageView p_avatar;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;

    @Bind(R.id.gv_papers)
    GridView gvPapers;

    /**
     * Holds the personal avatar: refreshUserInfo loads it from the server URL, and
     * onActivityResult puts the cropped bitmap here before the upload starts.
     */
    @Bind(R.id.clv_avater)
    ImageView clvAvater;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.ll_set_nickname)
    LinearLayout llSetNickname;
    @Bind(R.id.tv_login_way)
    TextView tvLoginWay;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.btn_realname_more)
    Button btnRealnameMore;

    @Bind(R.id.ll_set_position)
    LinearLayout llSetPosition;
    @Bind(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @Bind(R.id.ll_set_phone)
    LinearLayout llSetPhone;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.ll_set_sign)
    LinearLayout llSetSign;
    @Bind(R.id.ll_change_pwd)
    LinearLayout llChangePwd;


    @Bind(R.id.ll_person_avater)
    LinearLayout ll_person_avater;

    /**
     * One of three panels. The radio group listener in initView makes exactly one of
     * icCompanyInfo, icPersonInfo and icStaff visible after each check change.
     */
    @Bind(R.id.ic_company_info)
    View icCompanyInfo;
    @Bind(R.id.ic_person_info)
    View icPersonInfo;

    @Bind(R.id.ic_staff)
    View icStaff;


    @Bind(R.id.srl_person_refresh)
    PullToRefreshScrollView pullToRefreshScrollView;

    @Bind(R.id.iv_company_name)
    TextView ivCompanyName;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.rb_company)
    RadioButton rbCompany;
    @Bind(R.id.rb_person)
    RadioButton rbPerson;

    @Bind(R.id.rg_info)
    RadioGroup rgInfo;
    /**
     * 法定代表人
     */
    @Bind(R.id.et_legal_person)
    TextView etLegalPerson;
    /**
     * 注册资金
     */
    @Bind(R.id.et_register_fund)
    TextView etRegisterFund;
    /**
     * 注册时间
     */
    @Bind(R.id.et_register_time)
    TextView etRegisterTime;
    /**
     * 营业范围
     */
    @Bind(R.id.et_business)
    TextView etBusiness;
    /**
     * 网址
     */
    @Bind(R.id.et_website)
    TextView etWebsite;
    /**
     * The row that contains the website text. Clicking it opens webSiteURL in a viewer.
     */
    @Bind(R.id.ll_webSite)
    LinearLayout webSite;

    @Bind(R.id.tv_realname)
    TextView tv_realname;
    @Bind(R.id.imageView8)
    ImageView imageView8;
    @Bind(R.id.rb_staff_manage)
    RadioButton rbStaffManage;
    @Bind(R.id.slv_staff)
    SlideListView slvStaff;
    private StaffManageAdapter staffManageAdapter;
    /**
     * The one list instance that StaffManageAdapter reads. loadStaffData and the RelationEvent
     * handler change it in place rather than replacing it, and item clicks index into it by
     * position.
     */
    public List<LaborStaffEntity.ListEntity> staffList;//工人列表

    /**
     * Last parsed replies of LoadPersonData and LoadCompanyData.
     */
    private UserInfo userInfo;
    private CompanyInfo companyInfo;

    /**
     * Stays null until a company reply passes refreshConmpanyUI, so a click on the website row
     * does nothing before then.
     */
    private String webSiteURL;
    /**
     * Taken from the user reply. onClick uses it to choose between the set-phone and the
     * reset-phone screen.
     */
    private String phone;

    private ShowCompanyFiveImageAdapter companyFiveImageAdapter;
    /**
     * Starts empty when the grid adapter is created; each company load later passes its pictures
     * to the adapter's addData.
     */
    private List<CompanyInfo.PictureEntity> picture;

    /**
     * A new list for each company load, holding the server's pictures in reverse order.
     */
    private List<CompanyInfo.PictureEntity> resultPictures;

    /**
     * Read from preferences in onCreate, before onCreateView decides from it whether the staff tab
     * is shown.
     */
    private int userType;

    /**
     * 使用照相机拍摄
     */
    private Button btnXiangji;
    /**
     * 使用相册中的图片
     */
    private Button btnTuku;
    /**
     * 取消
     */
    private Button btnCancle;
    /**
     * Replaced by each showPhotoMyialog call. The three dialog buttons dismiss whichever dialog
     * was created last.
     */
    private Dialog dialog;

    /* 请求识别码 */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int IMAGE_REQUEST_CODE = 0;
    /**
     * Gallery and camera results both lead to the crop screen, and only the result with this code
     * carries the image that is saved and uploaded.
     */
    private static final int RESULT_REQUEST_CODE = 2;
    private ImageLoader imageLoader;

    private String TOUXIANG_PATH;
    private final String IMAGE_FILE_NAME = "img.jpg";
    /**
     * A single file serves as the camera's output, the target for the cropped JPEG and the upload
     * source, so each new photo overwrites the previous one.
     */
    private File tempFile;


    private boolean isRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
        // userType must be read here because onCreateView uses it at once.
        userType = ShareUtils.getUserType(mContext);

        imageLoader = ImageLoader.getInstance();

        TOUXIANG_PATH = "/mnt/sdcard/myphoto/";
        // The directory and the file are created up front; a failure is only printed, and tempFile
        // is used later whether or not it exists.
        new File(TOUXIANG_PATH).mkdirs();
        tempFile = new File(TOUXIANG_PATH + IMAGE_FILE_NAME);
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static CompanyPersonalFragment newInstance() {
        return new CompanyPersonalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_personal, container, false);
        // Binding comes first because every view field used below is null until it runs.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // is bound, and again when the view is recreated.
        EventBus.getDefault().register(this);

        // A head-company user gets no staff tab, and the person button takes the right-end
        // background because it becomes the last button in the group. Other users get the centre
        // background, and their staff list is loaded here.
        if (userType == Constants.HEADCOMPANY) {
            rbStaffManage.setVisibility(View.GONE);
            rbPerson.setBackgroundResource(R.drawable.dynamic_right_btn);
        } else {
            rbStaffManage.setVisibility(View.VISIBLE);
            rbPerson.setBackgroundResource(R.drawable.dynamic_center_btn);
            loadStaffData();//获取员工

        }

        initView();
        // refreshConmpanyUI drops company data while this flag is false, so it is set before the
        // company request is posted.
        isRefresh = true;
        LoadCompanyData();//企业信息
        LoadPersonData();//个人信息
        return view;
    }

    /**
     * Creates the staff list, both adapters and all listeners. onCreateView calls it before
     * posting the company and person requests whose callbacks fill these views.
     */
    protected void initView() {

        // Shows the logo URL cached from an earlier company load at once, before any network reply
        // arrives.
        imageLoader.displayImage(ImageURLUtil.getRealURLPath((String) ShareUtils.getParam(getContext(), "company_logo", "")), p_avatar, ImageLoaderConfigUtil.getCompanyLogoConfig());
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("注销");
        btnRight.setOnClickListener(this);
        tvSingle.setText("个人信息");
        tvSingle.setVisibility(View.VISIBLE);

        rgInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_company:
                        icCompanyInfo.setVisibility(View.VISIBLE);
                        icPersonInfo.setVisibility(View.GONE);
                        icStaff.setVisibility(View.GONE);
                        break;
                    case R.id.rb_person:
                        icCompanyInfo.setVisibility(View.GONE);
                        icStaff.setVisibility(View.GONE);
                        icPersonInfo.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_staff_manage:
                        icCompanyInfo.setVisibility(View.GONE);
                        icStaff.setVisibility(View.VISIBLE);
                        icPersonInfo.setVisibility(View.GONE);
                        break;
                }
            }
        });


        // Pulls are accepted only from the top, and a pull reloads only the data of the checked
        // tab. Each load callback calls onRefreshComplete to stop the animation.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ScrollView> refreshView) {
                if (rbCompany.isChecked()) {
                    LoadCompanyData();
                } else if (rbPerson.isChecked()) {

                    LoadPersonData();
                } else if (rbStaffManage.isChecked()) {
                    loadStaffData();
                }
            }
        });

        llSetNickname.setOnClickListener(this);
        llSetPhone.setOnClickListener(this);
        llSetSign.setOnClickListener(this);
        llChangePwd.setOnClickListener(this);
        ll_person_avater.setOnClickListener(this);
        webSite.setOnClickListener(this);

        picture = new ArrayList<>();
        companyFiveImageAdapter = new ShowCompanyFiveImageAdapter(mContext, picture);
        gvPapers.setAdapter(companyFiveImageAdapter);


        // The position indexes staffList directly; that entry's getProject and getId values are
        // passed to ProjectUserDetailActivity.
        slvStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProjectUserDetailActivity.actionStart(getContext(), staffList.get(position).getProject(), staffList.get(position).getId());
            }
        });
        slvStaff.setSlideMode(SlideListView.SlideMode.RIGHT);
        staffList = new ArrayList<>();
        staffManageAdapter = new StaffManageAdapter(getActivity(), staffList);
        slvStaff.setAdapter(staffManageAdapter);
    }


    protected void refreshConmpanyUI(CompanyInfo companyInfo) {

        // All three conditions must hold: company data present, views still bound, and isRefresh
        // true. Otherwise the whole reply is ignored, pictures included, and webSiteURL keeps its
        // old value.
        if (companyInfo.getCompany() != null && ivLogo != null && isRefresh) {
            imageLoader.displayImage(ImageURLUtil.getRealURLPath(companyInfo.getCompany().getCompanyLogo()), ivLogo, ImageLoaderConfigUtil.getCompanyLogoConfig());
            ShareUtils.setParam(mContext, "company_logo", companyInfo.getCompany().getCompanyLogo());
            ivCompanyName.setText(companyInfo.getCompany().getName());
            ivCompanyName.setTextColor(Color.WHITE);
            etLegalPerson.setText(companyInfo.getCompany().getCompanyPerson());
            etRegisterFund.setText(companyInfo.getCompany().getRegisteredCapital());
            // getRegisteredTime is a numeric string; a missing or non-numeric value leaves the time
            // empty.
            etRegisterTime.setText(DateUtil.toYDMSimple(DataFormat.convertToLongTime(companyInfo.getCompany().getRegisteredTime(), 0)));
            etBusiness.setText(companyInfo.getCompany().getBusinessScope());
            webSiteURL = companyInfo.getCompany().getEnterpriseWebsite();
            etWebsite.setText(webSiteURL);

            // The loop reverses the order: server pictures [a, b, c] become [c, b, a]. If
            // getPicture() returns null, the exception is caught and an empty list goes to
            // addData.
            resultPictures = new ArrayList<>();
            try {
                for (int i = companyInfo.getPicture().size() - 1; i >= 0; i--) {
                    resultPictures.add(companyInfo.getPicture().get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            companyFiveImageAdapter.addData(resultPictures);
        }
    }

    public void refreshUserInfo(UserInfo userInfo) {
        if (tvNickname != null) {
            // Appending "" turns a null nickname into the text "null", which setPrivary then
            // leaves in place because it is not empty.
            tvNickname.setText(userInfo.getNickname() + "");
            // An empty openType shows the direct phone-login label. "QQ" and "WB" each have their
            // own label, and any other non-null value shows the WeChat label. A null openType
            // leaves the previous text.
            if (userInfo.getOpenType() != null) {
                if (userInfo.getOpenType().equals("")) {
                    tvLoginWay.setText("手机号直接登录");
                } else if (userInfo.getOpenType().equals("QQ")) {
                    tvLoginWay.setText("QQ登录");
                } else if (userInfo.getOpenType().equals("WB")) {
                    tvLoginWay.setText("微博登录");
                } else {
                    tvLoginWay.setText("微信登录");
                }
            }
            tv_realname.setText(userInfo.getRealName());
            tvPosition.setText(userInfo.getPosition());
            tvBindPhone.setText(userInfo.getPhone());
            tvSign.setText(userInfo.getSignature());
            imageLoader.displayImage(ImageURLUtil.getRealURLPath(userInfo.getAvatar()), clvAvater, ImageLoaderConfigUtil.getToXiangMenConfig());
            // Stored so that a click on the phone row can tell whether a phone is already bound.
            phone = userInfo.getPhone();

            //存储用户昵称 手机 签名 头像 真实姓名
            ShareUtils.setParam(mContext, "user_nick_name", userInfo.getNickname());
            ShareUtils.setParam(mContext, "user_phone", phone);
            ShareUtils.setParam(mContext, "user_sign", userInfo.getSignature());
            ShareUtils.setParam(mContext, "user_avatar", userInfo.getAvatar());
            ShareUtils.setParam(mContext, "user_realname", userInfo.getRealName());

            // Runs after the preferences are written, so the stored values stay raw while empty
            // fields show the placeholder "保密". Real name and position get no placeholder.
            setPrivary(tvNickname);
            setPrivary(tvLoginWay);
            setPrivary(tvBindPhone);
            setPrivary(tvSign);
        }
    }

    /**
     * Reads the current text, so any value set earlier, including "null", counts as non-empty.
     */
    protected void setPrivary(TextView textView) {
        if (TextUtils.isEmpty(textView.getText().toString())) {
            textView.setText("保密");
        }
    }


    /**
     * 照片选择框
     */
    protected void showPhotoMyialog() {
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_photo_choose, null);

        btnTuku = (Button) view.findViewById(R.id.photo_tuku);
        btnXiangji = (Button) view.findViewById(R.id.photo_xiangji);
        btnCancle = (Button) view.findViewById(R.id.photo_cancle);
        btnTuku.setOnClickListener(this);
        btnXiangji.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        // Each call inflates a new layout and a new dialog and sets this fragment as the listener
        // for the three buttons again; onClick handles their ids.
        dialog = new Dialog(getActivity(), R.style.no_border_dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);

        // The window attributes are edited in place and then applied through
        // onWindowAttributesChanged: full width, wrapped height, x at 0 and y set to the display
        // height.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // One handler serves the profile rows, the photo dialog buttons, the website row and the
        // logout button, all told apart by view id.
        switch (v.getId()) {
            case R.id.ll_set_nickname://昵称
                PersonalSetUsernameActivity.actionStart(getActivity());
                break;
            case R.id.ll_set_sign://签名
                OpenActivity(PersonalSetSignActivity.class);
                break;
            case R.id.ll_set_phone://绑定号码
                // An empty or null phone opens the set-phone screen with an empty argument;
                // otherwise the reset-phone screen opens.
                if (TextUtils.isEmpty(phone)) {
                    PersonalSetPhoneActivity.actionStart(getActivity(), "");
                } else {
                    PersonalResetPhone.actionStart(getActivity());
                }
                break;
            case R.id.ll_change_pwd://修改密码
                OpenActivity(PersonalResetPswdActivity.class);
                break;
            case R.id.photo_tuku:
                dialog.dismiss();
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                // 设置图片来源和文件类型
                intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The gallery result comes back as a content Uri in data, which onActivityResult
                // sends on to the crop screen.
                startActivityForResult(intentFromGallery,
                        IMAGE_REQUEST_CODE);
                break;
            case R.id.photo_xiangji:
                dialog.dismiss();
                Intent intentFromCapture = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // 判断存储卡是否可用，存储照片文件
                intentFromCapture.addCategory(Intent.CATEGORY_DEFAULT);
                // The output file is attached only when a card is present. onActivityResult checks
                // the card again and shows the no-card toast instead of cropping.
                if (SDCardHelperUtil.hasSdcard()) {
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(tempFile));
                }

                startActivityForResult(intentFromCapture,
                        CAMERA_REQUEST_CODE);
                break;
            case R.id.photo_cancle:
                dialog.dismiss();
                break;

            case R.id.ll_webSite:
                // Works only while isRefresh is true and a website URL has been loaded; the text
                // is parsed as a Uri unchanged.
                if (isRefresh && !TextUtils.isEmpty(webSiteURL)) {
                    Uri uri = Uri.parse(webSiteURL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
            case R.id.ll_person_avater:
                showPhotoMyialog();
                break;
            case R.id.btn_right:

                exitapp();
                break;

            default:
                break;
        }
    }

    /**
     * 退出应用
     */
    protected void exitapp() {
        // A confirmation dialog: only the positive button calls exitappData, and both buttons
        // dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("确定要注销吗?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                exitappData();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * 退出加载
     */
    protected void exitappData() {
        // Clears the stored login before posting the exit request. The LoginActivity start and
        // finish below run at once, without waiting for the reply.
        ShareUtils.clearUserLoginInfo(mContext);
        String url = "/user/exit.json";
        HttpHelper.needloginPost(url, mContext, "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(mContext, "退出成功");
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
            }
        });
        //跳转到登录页
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        // mContext is used as the hosting activity here; finishing it ends this screen too.
        mContext.finish();
    }

    protected void LoadPersonData() {


        // The request has an empty body. A null data field shows the "请登录" toast, and both
        // outcomes stop the refresh animation.
        HttpHelper.needloginPost("/user/userInfo.json", mContext, "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    userInfo = FastJsonUtil.getObject(data.toJSONString(), UserInfo.class);
                    refreshUserInfo(userInfo);
                } else {
                    Toast.makeText(mContext, "请登录", Toast.LENGTH_SHORT).show();
                }
                if (pullToRefreshScrollView != null) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(mContext, msg);
                if (pullToRefreshScrollView != null) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    protected void LoadCompanyData() {
        String url = "/company/companyDataials.json";
        // Fills the company panel through refreshConmpanyUI. Null data shows "无数据", and both
        // outcomes stop the refresh animation.
        HttpHelper.needloginPost(url, mContext, "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    companyInfo = FastJsonUtil.getObject(data.toJSONString(), CompanyInfo.class);
                    refreshConmpanyUI(companyInfo);
                } else {
                    ToastUtils.toastShort(mContext, "无数据");
                }
                if (pullToRefreshScrollView != null) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(mContext, msg);
                if (pullToRefreshScrollView != null) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }


    private void loadStaffData() {
        // Posts a single request with skipNum 0 and showNum 1000, and no further pages are
        // requested.
        JSONObject param = new JSONObject();
        param.put("skipNum", 0);
        param.put("showNum", 1000);
        HttpHelper.needloginPost("/ContractorSalary/userAudio.json", mContext, param.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                try {
                    // The list is cleared and refilled in place because the adapter holds this
                    // same instance. Any exception here, such as a null data object, is swallowed
                    // without a message.
                    staffList.clear();
                    LaborStaffEntity entity = FastJsonUtil.getObject(data.toJSONString(), LaborStaffEntity.class);

                    if (entity.getList() != null) {
                        staffList.addAll(entity.getList());

                    }
                    staffManageAdapter.notifyDataSetChanged();
                    CommonTools.setListViewHeightBasedOnChildren(slvStaff);

                } catch (Exception e) {

                }
                if (pullToRefreshScrollView != null) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // Only the not-logged-in status gets a response, which opens the login screen;
                // other failures just stop the animation.
                if (code == HttpHelper.STATUS_NOT_LOGIN) {
                    OpenActivity(LoginActivity.class);
                }
                if (pullToRefreshScrollView != null) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }


    private void onEventMainThread(PersonalInfoEvent event) {
        // Mode 0 updates the nickname, 2 the phone and 3 the signature, each from the preference
        // key that refreshUserInfo writes, with the current text as the default. Other modes are
        // ignored.
        switch (event.getMode()) {
            case 0:
                tvNickname.setText((String) ShareUtils.getParam(getActivity(), "user_nick_name", tvNickname.getText().toString()));
                break;
            case 2:
                tvBindPhone.setText((String) ShareUtils.getParam(getActivity(), "user_phone", tvBindPhone.getText().toString()));
                break;
            case 3:
                tvSign.setText((String) ShareUtils.getParam(getActivity(), "user_sign", tvSign.getText().toString()));
                break;
        }
    }


    private void onEventMainThread(RelationEvent relationEvent) {
        switch (relationEvent.getMode()) {

            // Mode 1 removes each staff entry whose id equals the event's user id and notifies the
            // adapter after each removal.
            case 1:
                for (int i = 0; i < staffList.size(); i++) {
                    if (staffList.get(i).getId().equals(relationEvent.getUserId())) {
                        staffList.remove(i);
                        staffManageAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }


    public void onEventMainThread(LaborStaffEvent event) {
        switch (event.getMode()) {
            // Mode 3 reloads the whole staff list from the server.
            case 3:
                loadStaffData();
                break;
        }
    }


    /**
     * 设置图片返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 用户没有进行有效的设置操作，返回
        if (resultCode == getActivity().RESULT_CANCELED) {
            return;
        }

        // A cancelled result returns early. Otherwise gallery and camera results go to
        // startPhotoZoom, and the crop result is saved, shown and uploaded.
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                startPhotoZoom(mContext, data.getData());
                break;
            case CAMERA_REQUEST_CODE:
                if (SDCardHelperUtil.hasSdcard()) {
                    startPhotoZoom(mContext, Uri.fromFile(tempFile));
                } else {
                    Toast.makeText(
                            mContext,
                            "未找到存储卡，无法存储照片！",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case RESULT_REQUEST_CODE:
                // The crop screen returns the bitmap in the "data" extra because startPhotoZoom
                // sets return-data to true.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    try {
                        // The cropped image overwrites tempFile as JPEG at quality 100, so the
                        // upload sends the cropped picture and not the raw camera shot.
                        FileOutputStream out = new FileOutputStream(tempFile);

                        if (photo.compress(Bitmap.CompressFormat.JPEG, 100, out)) {

                            LogUtil.e(TAG, "保存成功");
                            clvAvater.setImageBitmap(photo);
                            uploadTaoxiang();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

    }

    /**
     * uploadBigFileMethod returns the URL as its result, so the upload runs on a new thread. An
     * empty URL counts as a failure; otherwise the profile update is posted with mark "1" and an
     * empty code.
     */
    public void uploadTaoxiang() {

        new Thread() {
            @Override
            public void run() {
                String imageUrl = ImageUpLoad.uploadBigFileMethod(mContext, "/user/upload_avatar.json", tempFile, IMAGE_FILE_NAME);
                if (TextUtils.isEmpty(imageUrl)) {
                    ToastUtils.toastShort(mContext, "修改失败");
                } else {
                    loadModifyAvaterData("1", imageUrl, "");
                }
            }
        }.start();
    }

    /**
     * 上传头像数据
     */
    public void loadModifyAvaterData(String mark, final String imageUrl, String code) {

        // Request body for the profile update: mark picks the field, data holds the uploaded image
        // URL, and validationCode is the third argument.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mark", mark);
        jsonObject.put("data", imageUrl);
        jsonObject.put("validationCode", code);

        HttpHelper.needloginPost("/user/modifyuserinfo.json", mContext, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // Caches the resolved full URL under "user_avatar", whereas refreshUserInfo stores
                // the raw avatar value, then sends login event 1 through EventBusUtils.
                ShareUtils.setParam(mContext, "user_avatar", ImageURLUtil.getRealURLPath(imageUrl));

                EventBusUtils.sendEventBusLoginMsg(1);
                Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                Toast.makeText(mContext, "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Context mActivity, Uri uri) {

        // Asks for a square crop (aspect 1:1) scaled to 320 by 320 pixels and returned inline as a
        // bitmap; the RESULT_REQUEST_CODE branch depends on that.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 输出是X方向的比例
        intent.putExtra("aspectY", 1);// 输出是Y方向的比例
        intent.putExtra("outputX", 320);// 输出X方向的像素
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the flag again after onStop, so company replies and the website link work once the
        // fragment is visible.
        isRefresh = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the flag makes refreshConmpanyUI ignore company data and stops the website link
        // until onStart sets it again.
        isRefresh = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields are null. The load callbacks check
        // pullToRefreshScrollView, tvNickname or ivLogo before using views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
