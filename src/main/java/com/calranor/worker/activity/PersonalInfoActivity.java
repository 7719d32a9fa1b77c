/*
 * Shows the signed-in user's profile and is the hub for editing it. loadData fetches the profile
 * from /user/userInfo.json, fills the rows and caches each value through ShareUtils. onRestart
 * then repaints from that cache when the user returns from an edit screen. The avatar path runs
 * from a bottom dialog to the gallery or camera, then into a crop step whose bitmap is written to
 * tempFile. From there a background thread uploads it, and /user/modifyuserinfo.json records the
 * returned URL.
 */
package com.calranor.worker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.entity.UserInfo;
import com.calranor.worker.eventbus.EventBusUtils;
import com.calranor.worker.holder.upload.ImageUpLoad;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.SDCardHelperUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.BitmapUtil;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 个人资料主界面
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.clv_avater)
    CircleImageView clvAvater;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.ll_set_nickname)
    LinearLayout llSetNickname;
    @Bind(R.id.tv_login_way)
    TextView tvLoginWay;
    @Bind(R.id.tv_realname)
    TextView tvRealname;
    @Bind(R.id.ll_set_realname)
    LinearLayout llSetRealname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_set_sex)
    LinearLayout llSetSex;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_set_address)
    LinearLayout llSetAddress;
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
    @Bind(R.id.btn_realname_more)
    TextView btn_realname_more;
    @Bind(R.id.ll_set_worktype)
    LinearLayout ll_set_worktype;
    @Bind(R.id.tv_work_type)
    TextView tv_work_type;

    /**
     * Holds the last parsed server profile; it is replaced on every successful loadData reply and
     * not read elsewhere.
     */
    private UserInfo userInfo;
    /**
     * Set from the loaded profile and, in onRestart, from the cached "user_sex" value; the sex
     * screen opens on it.
     */
    private int sexFlag;
    /**
     * Set from the server reply and, on return, from the cached "user_phone"; empty or null sends
     * the phone row to the bind screen, otherwise to the reset screen.
     */
    private String phone;
    /**
     * Shared ImageLoader singleton, fetched once in initView and used only to draw the avatar from
     * its URL.
     */
    private ImageLoader imageLoader;

    /**
     * 请求码
     */
    private final static int IMAGE_REQUEST_CODE = 0;
    /**
     * onActivityResult switches on these request codes, so each of 0, 1 and 2 must stay distinct.
     */
    private final static int CAMERA_REQUEST_CODE = 1;
    /**
     * Request code of the crop step that BitmapUtil.startPhotoZoom starts; this class never passes
     * it itself.
     */
    private final static int RESULT_REQUEST_CODE = 2;

    /**
     * 头像临时文件
     */
    private File tempFile;
    /**
     * Directory holding the avatar temp file; it is set and created in initView.
     */
    private String TOUXIANG_PATH;
    /**
     * Name of the temp file and also the file name passed to the upload call, so both uses change
     * together.
     */
    private final String IMAGE_FILE_NAME = "img.jpg";

    //dialog控件
    private Button btnTuku, btnXiangji, btnCancle;
    /**
     * Rebuilt on every avatar tap; the photo_* cases in onClick dismiss whichever dialog instance
     * is current.
     */
    private Dialog dialog;

    @Override
    public void initView() {
        // Views are bound right after the content view is set, and before loadData, because the
        // server callback writes straight into the bound fields.
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        imageLoader = ImageLoader.getInstance();
        CommonTools.setPressStyle(btnBack);
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("个人信息");
        TOUXIANG_PATH = "/mnt/sdcard/myphoto/";
        // mkdirs creates any missing parent directories and returns false if they already exist,
        // so repeat visits are harmless.
        new File(TOUXIANG_PATH).mkdirs();
        tempFile = new File(TOUXIANG_PATH + IMAGE_FILE_NAME);
        if (!tempFile.exists()) {
            try {
                // A failure to create the file is only printed. The camera can still be given
                // tempFile's URI, since the capture target is written by the camera app.
                tempFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs last so every view and tempFile is ready before the asynchronous reply arrives.
        loadData();
    }

    /**
     * 设置实名认证的状态
     */
    private void setRealname() {
        // Example: a cached "" shows the not-verified prompt and reveals btn_realname_more, while
        // a cached name shows that name.
        String name = (String) ShareUtils.getParam(context, "user_realname","");
        if (TextUtils.isEmpty(name)) {
            tvRealname.setText("您还没有实名认证");
            btn_realname_more.setVisibility(View.VISIBLE);
        } else {
            tvRealname.setText((String) ShareUtils.getParam(context, "user_realname",""));
            // INVISIBLE hides the button but keeps its space, so the row layout does not shift
            // between the two states.
            btn_realname_more.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        llSetNickname.setOnClickListener(this);
        llSetRealname.setOnClickListener(this);
        llSetSex.setOnClickListener(this);
        llSetAddress.setOnClickListener(this);
        llSetPhone.setOnClickListener(this);
        llSetSign.setOnClickListener(this);
        llChangePwd.setOnClickListener(this);
        clvAvater.setOnClickListener(this);
        ll_set_worktype.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        // Each row passes its current text as the cache default, so a key that was never cached
        // keeps what the screen already shows.
        super.onRestart();
        //返回也不用重新加载数据，直接依赖于本地缓存
        tvNickname.setText(DataFormat.convertToString(ShareUtils.getParam(context, "user_nick_name",tvNickname.getText().toString()), "未知"));
        // The cached sex is cast to int, so "user_sex" must hold an Integer, as loadData stores
        // it.
        sexFlag= (int) ShareUtils.getParam(context, "user_sex",sexFlag);
        setSex(sexFlag);
        tvAddress.setText(DataFormat.convertToString(ShareUtils.getParam(context, "user_area",tvAddress.getText().toString()), "未知"));
        tvBindPhone.setText(DataFormat.convertToString(ShareUtils.getParam(context, "user_phone",tvBindPhone.getText().toString()), "未知"));
        // Refreshes phone too, so a number bound on the phone screen switches the row's next click
        // to the reset screen.
        phone = (String) ShareUtils.getParam(context, "user_phone", phone);
        tvSign.setText(DataFormat.convertToString(ShareUtils.getParam(context, "user_sign",tvSign.getText().toString()), "未知"));
        //判断是否实名认证
        tvRealname.setText(DataFormat.convertToString(ShareUtils.getParam(context, "user_realname",tvRealname.getText().toString()), "未知"));

        //工作类型
        tv_work_type.setText(DataFormat.convertToString(ShareUtils.getParam(context, "work_type",tv_work_type.getText().toString()), "未知"));
        
        // Runs after the realname row was set from the cache above and overwrites it. For an empty
        // cached name the prompt text wins over the fallback.
        setRealname();
    }

    private void loadData() {
        // The empty string is sent as the request body. Both callbacks touch views directly, so
        // HttpHelper is relied on to deliver them where UI updates are allowed.
        HttpHelper.needloginPost("/user/userInfo.json", context, "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // A null data object is treated as not signed in, and only a toast is shown.
                if(data!=null){
                    userInfo= FastJsonUtil.getObject(data.toJSONString(),UserInfo.class);
                    tvNickname.setText(DataFormat.convertToString(userInfo.getNickname(), "未知"));
                    // Example mapping: null or "" gives phone login, "QQ" gives QQ, "WB" gives
                    // Weibo, and any other value such as "WX" falls to WeChat.
                    if (userInfo.getOpenType()!=null){
                        if(userInfo.getOpenType().equals("")){
                            tvLoginWay.setText("手机号直接登录");
                        }else if(userInfo.getOpenType().equals("QQ")){
                            tvLoginWay.setText("QQ登录");
                        }else if(userInfo.getOpenType().equals("WB")){
                            tvLoginWay.setText("微博登录");
                        }else {
                            tvLoginWay.setText("微信登录");
                        }
                    }else {
                        tvLoginWay.setText("手机号直接登录");
                    }
                    //设置性别
                    sexFlag = userInfo.getSex();
                    setSex(userInfo.getSex());
                    tvAddress.setText(DataFormat.convertToString(userInfo.getArea(), "未知"));
                    //设置绑定手机
                    tvBindPhone.setText(DataFormat.convertToString(userInfo.getPhone(), "未知"));
                    phone=userInfo.getPhone();
                    tvSign.setText(DataFormat.convertToString(userInfo.getSignature(), "未知"));
                    //设置用户头像地址
                    imageLoader.displayImage(ImageURLUtil.getRealURLPath(userInfo.getAvatar()), clvAvater, ImageLoaderConfigUtil.getToXiangMenConfig());
                    //判断实名认证
                    if (TextUtils.isEmpty(userInfo.getName())) {
                        tvRealname.setText("未知");
                        btn_realname_more.setVisibility(View.VISIBLE);
                    } else {
                        tvRealname.setText(userInfo.getName());
                        btn_realname_more.setVisibility(View.INVISIBLE);
                    }

                    //工作类型
                    tv_work_type.setText(DataFormat.convertToString(userInfo.getWorkType(), "未知"));
                    //缓存一些数据
                    ShareUtils.setParam(context, "user_nick_name", userInfo.getNickname());
                    ShareUtils.setParam(context, "user_sex", userInfo.getSex());
                    ShareUtils.setParam(context, "user_area", userInfo.getArea());
                    ShareUtils.setParam(context, "user_phone", userInfo.getPhone());
                    ShareUtils.setParam(context, "user_sign", userInfo.getSignature());
                    ShareUtils.setParam(context, "user_realname", userInfo.getName());
                    ShareUtils.setParam(context, "work_type", userInfo.getWorkType());

                }else {
                    Toast.makeText(PersonalInfoActivity.this,"请登录",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {

            }
        });
    }

    /**
     * 根据sex的值设置性别
     */
    private void setSex(int sex) {
        // Example: 0 shows male, and every other value, such as 1 or 2, shows female.
        if (sex == 0) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
    }

    /**
     * 设置textview的内容，为空设置为保密
     */
    private void setPrivary(TextView textView) {
        // Only a truly empty string is replaced; text such as a single space stays as it is.
        if (TextUtils.isEmpty(textView.getText().toString())) {
            textView.setText("保密");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            //头像设置
            
            case R.id.clv_avater:
                showPhotoMyialog();
                break;
            //昵称设置
            case R.id.ll_set_nickname:
                PersonalSetUsernameActivity.actionStart(context);
                break;
            //实名认证
            case R.id.ll_set_realname:
                //没有实名认证就去认证
                if(TextUtils.isEmpty((String) ShareUtils.getParam(context, "user_realname",""))){
                    RealnameAuthActivity.actionStart(context);
                }
                break;
            //性别设置
            case R.id.ll_set_sex:
                PersonalSetSexActivity.actionStart(context,sexFlag);
                break;
            //地区设置
            case R.id.ll_set_address:
                PersonalSetAreaActivity.actionStart(context);
                break;
            //个性签名
            case R.id.ll_set_sign:
                OpenActivity(PersonalSetSignActivity.class);
                break;

            //设置工作类型
            case R.id.ll_set_worktype:
                // Passes the activity itself rather than context, unlike most other rows.
                PersonWorkType.actionStart(this);
                break;
            
            //绑定手机
            case R.id.ll_set_phone:
                // Both null and "" count as unbound. Example: phone null opens the bind screen
                // with an empty argument, while "138…" opens the reset screen.
                if(TextUtils.isEmpty(phone)){
                    PersonalSetPhoneActivity.actionStart(context,"");
                }else {
                    PersonalResetPhone.actionStart(context);
                }
                break;
            //修改密码
            case R.id.ll_change_pwd:
                OpenActivity(PersonalResetPswdActivity.class);
                break;
            // The photo_* ids exist only in the dialog view, and those buttons get this listener
            // only in showPhotoMyialog, so dialog is non-null when these cases run.
            case R.id.photo_tuku:
                dialog.dismiss();
                // 激活系统图库，选择一张图片
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                break;
            case R.id.photo_xiangji:
                dialog.dismiss();
                // 用户点击了从照相机获取
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 判断存储卡是否可用，存储照片文件
                intentFromCapture.addCategory(Intent.CATEGORY_DEFAULT);
                // The output URI is attached only when a card is present; without it the camera
                // returns no file at tempFile.
                if (SDCardHelperUtil.hasSdcard()) {
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                }
                startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                break;
            case R.id.photo_cancle:
                dialog.dismiss();
                break;
        }
    }


    private void showPhotoMyialog() {
        // The view and its three buttons are inflated fresh on each call, and the fields then
        // point at the newest ones.
        View view = getLayoutInflater().inflate(R.layout.dialog_photo_choose, null);
        btnTuku = (Button) view.findViewById(R.id.photo_tuku);
        btnXiangji = (Button) view.findViewById(R.id.photo_xiangji);
        btnCancle = (Button) view.findViewById(R.id.photo_cancle);
        btnTuku.setOnClickListener(this);
        btnXiangji.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        dialog = new Dialog(PersonalInfoActivity.this, R.style.no_border_dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is set to the full display height and the width to match the parent,
        // alongside the menu animation style set above.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 设置窗口的宽高
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // A tap outside closes the dialog without going through the cancel button's click case.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 用户没有进行有效的操作，返回
        if (resultCode == RESULT_CANCELED) {
            // Cancels from the gallery, the camera and the crop screen all stop here, so nothing
            // is cropped, saved or uploaded.
            return;
        }
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                Uri uri = data.getData();
                // Both the gallery and camera paths end in the same crop step, whose result comes
                // back as RESULT_REQUEST_CODE.
                BitmapUtil.startPhotoZoom(PersonalInfoActivity.this, uri);
                break;
            case CAMERA_REQUEST_CODE:
                // Rechecks the card because the capture was written to tempFile only when one was
                // present at launch.
                if (!SDCardHelperUtil.hasSdcard()) {
                    Toast.makeText(PersonalInfoActivity.this,
                            "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                Uri uri1 = Uri.fromFile(tempFile);
                BitmapUtil.startPhotoZoom(PersonalInfoActivity.this, uri1);
                break;
            case RESULT_REQUEST_CODE:
                // The crop returns the bitmap in the extras under "data"; a null bundle skips
                // saving.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    try {
                        // Overwrites tempFile, replacing any camera capture with the cropped image
                        // that the upload then sends.
                        FileOutputStream out = new FileOutputStream(tempFile);
                        // Quality 100 keeps the cropped image at full JPEG quality; the stream is
                        // closed before the upload reads the file.
                        boolean flag = photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                        // 保存成功
                        if (flag) {
                            LogUtil.e(TAG, "保存成功");
                            clvAvater.setImageBitmap(photo);// 用ImageView显示出来
                            uploadTaoxiang();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传服务器
     */
    private void uploadTaoxiang() {
        // uploadBigFileMethod returns the URL directly, so it blocks and runs on its own thread.
        // Both the toast and loadModifyAvaterData are called from that thread.
        new Thread() {
            @Override
            public void run() {
                String url = ImageUpLoad.uploadBigFileMethod(context, "/user/upload_avatar.json", tempFile, IMAGE_FILE_NAME);
                // A null or empty URL counts as failure, and the profile is not modified.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.toastShort(context, "修改失败");
                } else {
                    // Mark "1" with the uploaded URL as data and an empty validation code.
                    loadModifyAvaterData("1", url, "");
                }

            }
        }.start();
    }

    /**
     * 修改头像
     */
    private void loadModifyAvaterData(String type, final String imageUrl, String validationCode) {
        // The request body has three keys: mark picks the profile field, data carries the new
        // value, and validationCode is sent as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mark", type);
        jsonObject.put("data", imageUrl);
        jsonObject.put("validationCode", validationCode);
        HttpHelper.needloginPost("/user/modifyuserinfo.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // 修改缓存中的头像地址
                ShareUtils.setParam(context, "user_avatar", ImageURLUtil.getRealURLPath(imageUrl));
                // Broadcasts event 4 so other screens listening through EventBusUtils can react to
                // the new avatar.
                EventBusUtils.sendEventBusLoginMsg(4);
                Toast.makeText(PersonalInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // Only a toast is shown; the avatar view keeps the cropped bitmap already set in
                // onActivityResult.
                Toast.makeText(PersonalInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
