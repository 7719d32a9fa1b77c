/*
 * Lets a worker submit real-name identity details with photos of both sides of an ID card, or view
 * them read-only once certified. On start, initView binds the views, prepares a camera temp file
 * and asks the server whether the user is certified; setIsEnable then locks or unlocks the form.
 * Tapping a card side records which side in currentRequestCode and opens a gallery or camera
 * chooser; the photo passes through a crop step back into onActivityResult. There it is previewed,
 * uploaded on a thread into frontImageUrl or behindImageUrl, and scanned by MyAsynTask so that
 * handleResult can prefill the matching fields. Save runs checkInfo, then loadData posts the form.
 */
package com.calranor.worker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.entity.RealnameInfo;
import com.calranor.worker.holder.upload.ImageUpLoad;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.IdCardNumberCheck;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.SDCardHelperUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.idcardscan.HttpUtil;
import com.calranor.worker.utils.idcardscan.IdcardParse;
import com.calranor.worker.utils.image.BitmapUtil;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.SeparatorEditText;
import com.calranor.worker.widgets.datetimepicker.YearMontyDayDialogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class RealnameAuthActivity extends BaseActivity implements View.OnClickListener{
    /**
     * RealnameAuthActivity$$ViewBinder fills these fields by direct assignment, so they must stay
     * non-private and keep their names.
     */
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.iv_card_front)
    ImageView ivCardFront;
    @Bind(R.id.iv_card_behind)
    ImageView ivCardBehind;
    @Bind(R.id.et_realname)
    TextView etRealname;
    @Bind(R.id.et_id_num)
    SeparatorEditText etIdNum;
    @Bind(R.id.rb_man)
    RadioButton rbMan;
    @Bind(R.id.rb_woman)
    RadioButton rbWoman;
    @Bind(R.id.rg_sex)
    RadioGroup rgSex;
    @Bind(R.id.et_nation)
    TextView etNation;
    @Bind(R.id.et_valid_date)
    TextView etValidDate;
    @Bind(R.id.et_issued_by)
    TextView etIssuedBy;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.tv_front_upload)
    TextView tvFrontUpload;
    @Bind(R.id.fl_card_front)
    FrameLayout flCardFront;
    @Bind(R.id.tv_behind_upload)
    TextView tvBehindUpload;
    @Bind(R.id.fl_card_behind)
    FrameLayout flCardBehind;
    @Bind(R.id.ll_progress)
    LinearLayout ll_progress;

    /**
     * Computed once per instance. The same name is used for the camera temp file and as the upload
     * file name in uploadIdImage.
     */
    private final String IMAGE_FILE_NAME = CommonTools.getPhotoFileName();
    /**
     * Static, and holds the PNG bytes of the latest cropped photo. The static startScan reads it
     * from here, so a newer crop replaces what a later scan sends.
     */
    private static byte[] bytes;
    /**
     * These two values only go into currentRequestCode and are never passed to
     * startActivityForResult. Sharing the values 1 and 2 with the camera and crop codes below
     * therefore causes no mix-up in onActivityResult.
     */
    private final int REQUEST_FRONT = 1;
    private final int REQUEST_BEHIND = 2;
    private static final int IMAGE_REQUEST_CODE = 0;// 打开图库
    private static final int CAMERA_REQUEST_CODE = 1;// 打开相机
    private static final int RESULT_REQUEST_CODE = 2;// 回调 截取图片
    /**
     * Never assigned, so startScan always passes null.
     */
    private static String extension;
    private String TOUXIANG_PATH;
    private String validDate;
    private Dialog dialog;
    private Button btnTuku;
    private Button btnXiangji;
    private Button btnCancle;
    /**
     * Holds the side last tapped, REQUEST_FRONT or REQUEST_BEHIND. It is read when the crop result
     * arrives and again when the scan finishes.
     */
    private int currentRequestCode;
    /**
     * 0 is male and 1 is female, the same encoding loadRealnameData reads back.
     */
    private int sex;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private DisplayImageOptions imageOptions2;
    /**
     * Server URLs of the uploaded photos. Each stays empty until an upload thread returns a URL,
     * and is reset to null when a new photo for that side is cropped.
     */
    private String frontImageUrl;
    private String behindImageUrl;
    private File frontFile;
    private File behindFile;
    private File tempFile;
    /**
     * Start time for the validity-date picker, fixed when the screen is built.
     */
    private long initDateTime;
    /**
     * Opens the screen with no extras; all initial state comes from the server call in initView.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RealnameAuthActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_realname_auth);
        setTheme(android.R.style.Theme_Holo_Light);
        // Binding must come before any field is used below, or the view fields are still null.
        ButterKnife.bind(this);
        initDateTime =System.currentTimeMillis();
        // The groups of 6, 8 and 4 add up to 18 characters. ID_PATTERN is set by an instance field
        // initializer, so it already has its value here although it is declared further down.
        etIdNum.setPattern(ID_PATTERN);
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("实名认证");
        CommonTools.setPressStyle(btnBack);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.id_front);
        imageOptions2 = ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.id_behind);
        // The answer arrives later through a callback, which locks or unlocks the form.
        loadRealnameData();

        TOUXIANG_PATH = "/mnt/sdcard/myphoto/";
        // The directories must exist before createNewFile, which otherwise throws. The empty file
        // is the target the camera writes into through EXTRA_OUTPUT, and a failure to create it is
        // only printed.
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

    private int ID_PATTERN[] = {6, 8, 4};

    // 选择图片
    public void chooseImg(int requst_code) {
        // The picked item comes back to onActivityResult under the given code; only
        // IMAGE_REQUEST_CODE is passed here.
        Intent intent = new Intent();
        // 激活系统图库，选择一张图片
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, requst_code);
    }

    @Override
    public void setListener() {
        // The three chooser-dialog buttons get this listener in showPhotoMyialog instead, because
        // their views exist only once the dialog is inflated.
        btnBack.setOnClickListener(this);
        flCardBehind.setOnClickListener(this);
        flCardFront.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        etValidDate.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 取消时不处理
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:// 相册
                // The gallery returns the picked image as the URI in data, and that URI is handed
                // to the crop step.
                BitmapUtil.startIdCardPhotoZoom((Activity) context, data.getData());
                break;
            case CAMERA_REQUEST_CODE:
                if (SDCardHelperUtil.hasSdcard()) {
                    // The camera wrote its picture to tempFile through EXTRA_OUTPUT, so the crop
                    // reads that file rather than the returned intent.
                    BitmapUtil.startIdCardPhotoZoom((Activity) context, Uri.fromFile(tempFile));
                } else {
                    Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                }
                break;
            case RESULT_REQUEST_CODE:// 裁剪图片的回调

                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The cropped Bitmap comes back in the "data" extra.
                    Bitmap photo = extras.getParcelable("data");
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // The quality value has no effect for the lossless PNG format. baos later
                        // becomes the bytes sent for scanning.
                        boolean flag = photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        if (flag) {
                            // The flag passed to uploadIdImage (0 front, 1 back) decides which URL
                            // field receives the result.
                            if (currentRequestCode == REQUEST_FRONT) {
                                frontFile = CommonTools.createCompressFile(photo);
                                // Clearing the URL before the new upload starts means checkInfo
                                // refuses to save until this side's upload returns. An older URL
                                // therefore cannot be submitted with a new photo.
                                frontImageUrl = null;
                                ivCardFront.setImageBitmap(photo);
                                tvFrontUpload.setVisibility(View.INVISIBLE);
                                uploadIdImage(frontFile, 0);
                            } else {
                                behindFile = CommonTools.createCompressFile(photo);
                                behindImageUrl = null;
                                ivCardBehind.setImageBitmap(photo);
                                tvBehindUpload.setVisibility(View.INVISIBLE);
                                uploadIdImage(behindFile, 1);
                            }
                        }
                        // This line and the scan task sit after the if, so every crop result that
                        // has extras is scanned, whichever side it belongs to.
                        bytes = baos.toByteArray();
                        // The scan runs in parallel with the upload thread: the scan uses bytes,
                        // while the upload uses the compressed file.
                        new MyAsynTask().execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Uploads on a plain background thread and stores the returned URL into the front or back
     * field. Save asks for the photo again while its field is empty (the upload still running or
     * failed).
     */
    private void uploadIdImage(final File file, final int flag) {
        new Thread() {
            @Override
            public void run() {
                // A blocking call on this worker thread; the returned URL, possibly empty, is the
                // only result kept.
                String imageUrl = ImageUpLoad.uploadBigFileMethod(context,
                        "/user/upload_avatar.json", file, IMAGE_FILE_NAME);
                if (flag == 0) {
                    frontImageUrl = imageUrl;
                } else {
                    behindImageUrl = imageUrl;
                }
                if (TextUtils.isEmpty(imageUrl)) {
                    LogUtil.i(TAG, "上传失败");
                } else {
                    LogUtil.i(TAG, "上传成功");
                }
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.fl_card_front:
                // Recorded before the chooser opens, so the later crop and scan results land on
                // the front side.
                currentRequestCode = REQUEST_FRONT;
                showPhotoMyialog();
                break;
            case R.id.fl_card_behind:
                currentRequestCode = REQUEST_BEHIND;
                showPhotoMyialog();
                break;
            case R.id.et_valid_date:
                // Each tap builds a new picker that starts at initDateTime, not at the date
                // already shown.
                YearMontyDayDialogUtil dateYearMonthDialogUtil = new YearMontyDayDialogUtil(this,initDateTime);
                dateYearMonthDialogUtil.dateYearMonthDialog(new YearMontyDayDialogUtil.DateCallBack() {
                    @Override
                    public void getResultTime(long timeInDay, boolean isChange) {
                        // Only a changed selection replaces the text, so dismissing the picker
                        // leaves the current date.
                        if (isChange) {
                            etValidDate.setText(DateUtil.toYDMSimple(timeInDay));
                        }
                    }
                });
                break;
            case R.id.btn_save:
                // Nothing is sent unless every check passes; checkInfo shows its own message on
                // failure.
                if (checkInfo()) {
                    loadData();
                }
                break;
            // The chooser buttons share this listener, so each case first closes the dialog stored
            // by showPhotoMyialog.
            case R.id.photo_tuku:
                dialog.dismiss();
                chooseImg(IMAGE_REQUEST_CODE);
                break;
            case R.id.photo_xiangji:
                dialog.dismiss();
                Intent intentFromCapture = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                intentFromCapture.addCategory(Intent.CATEGORY_DEFAULT);
                // 判断存储卡是否可以用，可用进行存储
                if (SDCardHelperUtil.hasSdcard()) {
                    intentFromCapture.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(tempFile));
                }
                startActivityForResult(intentFromCapture,
                        CAMERA_REQUEST_CODE);
                break;
            case R.id.photo_cancle:
                dialog.dismiss();
                break;
        }
    }

    private void loadRealnameData() {
        String url = "/user/is_cert.json";
        // Posts an empty body; the server's reply says whether the user is already certified.
        HttpHelper.needloginPost(url, this, "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                RealnameInfo realnameInfo = FastJsonUtil.getObject(data.toString(), RealnameInfo.class);
                // isCert 1 shows the stored data read-only; any other value leaves the form
                // editable for a first submission.
                if (realnameInfo.getIsCert() == 1) {
                    setIsEnable(false);
                    imageLoader.displayImage(ImageURLUtil.getRealURLPath(
                                    realnameInfo.getFacePhoto()),
                            ivCardFront, imageOptions);
                    imageLoader.displayImage(ImageURLUtil.getRealURLPath(
                                    realnameInfo.getOppositePhoto()),
                            ivCardBehind, imageOptions2);
                    etRealname.setText(realnameInfo.getName());
                    etIdNum.setText(realnameInfo.getIdNumber());
                    // 0 is male and anything else is female, the same encoding loadData sends.
                    if (realnameInfo.getSex() == 0) {
                        rbMan.setChecked(true);
                    } else {
                        rbWoman.setChecked(true);
                    }
                    etNation.setText(realnameInfo.getNation());
                    etValidDate.setText(DateUtil.toYDMSimple(realnameInfo.getValidityTime()));
                    etIssuedBy.setText(realnameInfo.getIssuingAuthority());
                } else {
                    setIsEnable(true);
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, msg);
                // A failed check still unlocks the form, so the user can submit.
                setIsEnable(true);
            }
        });
    }

    /**
     * Locks or unlocks every input, and hides or shows the save button and upload hints. GONE
     * removes the hints' space entirely, while the INVISIBLE used after a crop keeps it.
     */
    private void setIsEnable(boolean isEnable) {
        flCardFront.setEnabled(isEnable);
        flCardBehind.setEnabled(isEnable);
        etRealname.setEnabled(isEnable);
        etIdNum.setEnabled(isEnable);
        rgSex.setEnabled(isEnable);
        rbMan.setEnabled(isEnable);
        rbWoman.setEnabled(isEnable);
        etNation.setEnabled(isEnable);
        etValidDate.setEnabled(isEnable);
        etIssuedBy.setEnabled(isEnable);
        btnSave.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        tvFrontUpload.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        tvBehindUpload.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    private void loadData() {
        // Any state other than male checked, including no selection, is sent as 1.
        if (rbMan.isChecked()) {
            sex = 0;
        } else {
            sex = 1;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", etRealname.getText().toString());
        // The separators shown by the pattern are stripped before conversion.
        jsonObject.put("idNumber", CommonTools.convertIdCardX(etIdNum.getNonSeparatorText()));
        // Both URLs are non-empty here because checkInfo has just rejected empty ones.
        jsonObject.put("facePhoto", frontImageUrl);
        jsonObject.put("oppositePhoto", behindImageUrl);
        jsonObject.put("sex", sex);
        // The displayed date text is parsed back to milliseconds with the yyyy-MM-dd pattern.
        jsonObject.put("validityTime", DateUtil.getMillisecond(etValidDate.getText().toString(), "yyyy-MM-dd"));
        jsonObject.put("nation", etNation.getText().toString());
        jsonObject.put("issuingAuthority", etIssuedBy.getText().toString());
        String url = "/user/user_cert.json";
        HttpHelper.needloginPost(url, this, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, "保存成功");
                // The name is cached locally under user_realname before the screen closes.
                ShareUtils.setParam(context, "user_realname", etRealname.getText().toString());
                finish();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context, msg);
            }
        });
    }

    //检查信息
    private boolean checkInfo() {
        // Checks run top to bottom and stop at the first failure, which shows exactly one toast.
        // flag becomes true only when all of them pass.
        boolean flag = false;
        String cardId = etIdNum.getNonSeparatorText();
        // This checks that the uploads have finished with a URL, not only that files were chosen.
        if(TextUtils.isEmpty(frontImageUrl)){
            ToastUtils.toastShort(context, "请上传身份证正面照");
        }
        else if(TextUtils.isEmpty(behindImageUrl)){
            ToastUtils.toastShort(context, "请上传身份证反面照");
        }
        else if (TextUtils.isEmpty(etRealname.getText().toString())) {
            ToastUtils.toastShort(context, "请输入姓名");
        } else if (!CommonTools.checkChenese(etRealname.getText().toString())) {
            ToastUtils.toastShort(context, "姓名只能为汉字");
        } else if (!IdCardNumberCheck.validateIdCard18(cardId)) {
            ToastUtils.toastShort(context, "身份证号错误");
        } else if (TextUtils.isEmpty(etNation.getText().toString())) {
            ToastUtils.toastShort(context, "请输入民族");
        } else if (!CommonTools.checkChenese(etNation.getText().toString())) {
            ToastUtils.toastShort(context, "民族只能为汉字");
        } else if (TextUtils.isEmpty(etValidDate.getText().toString())) {
            ToastUtils.toastShort(context, "请输入有效期");
        } else if (TextUtils.isEmpty(etIssuedBy.getText().toString())) {
            ToastUtils.toastShort(context, "请输入颁发机关");
        } else if (!CommonTools.checkChenese(etIssuedBy.getText().toString())) {
            ToastUtils.toastShort(context, "颁发机关只能为汉字");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Takes the text after the last dot: "a/b.jpg" gives "jpg". With no dot, lastIndexOf returns
     * -1, so substring(0) returns the whole path; a null path gives null.
     */
    private String getExtensionByPath(String path) {
        String extension = null;
        if (path != null) {
            int dotPos = path.lastIndexOf(".");
            extension = path.substring(dotPos + 1);
        }
        return extension;
    }

    private String getUriAbstractPath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor's lifecycle to this activity, so it is not closed here.
        // moveToFirst places the cursor on the first row, whose DATA column is returned.
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(actual_image_column_index);
    }


    /**
     * Runs the card scan for the latest cropped photo. The progress bar appears on the UI thread,
     * the network scan runs in the background, and the parsed result fills the form back on the UI
     * thread.
     */
    class MyAsynTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            ll_progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a background thread, since startScan sends the image over the network.
            return startScan();
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("result:   " + result);
            // The progress bar goes either way; on a null result the form is not filled.
            ll_progress.setVisibility(View.GONE);
            if (null != result) {
                handleResult(result);
            }
        }


    }

    private void handleResult(String result) {
        // The parsed Bundle is read by key, and which keys are used depends on the side last
        // tapped.
        Bundle data = IdcardParse.getAllInfo(result);
        if (currentRequestCode == REQUEST_FRONT) {
            etRealname.setText(data.getString("name"));
            etIdNum.setText(data.getString("cardno"));
            // Only the exact text "男" selects male; any other value selects female.
            if (data.getString("sex").equals("男")) {
                rbMan.setChecked(true);
            } else {
                rbWoman.setChecked(true);
            }
            etNation.setText(data.getString("folk"));

        } else {
            // For example, "2010.01.01-2030.01.01" keeps "2030.01.01", the text after the first
            // dash. Its length matches the 10-character template, so it is parsed with getYMDDIAN
            // and shown. With a dash but a different length the field is left as it was; with no
            // dash the field is cleared.
            validDate = data.getString("valid_period");
            if (validDate.contains("-")) {
                validDate = validDate.substring(validDate.indexOf("-") + 1, validDate.length());
                if (validDate.length() == "2019.09.09".length()) {
                    etValidDate.setText(DateUtil.toYDMSimple(DateUtil.getYMDDIAN(validDate)));
                }
            } else {
                etValidDate.setText("");
            }
            etIssuedBy.setText(data.getString("issue_authority"));
        }
    }

    /**
     * Static, so the task can call it without the activity instance; it reads only the static
     * bytes and extension.
     */
    public static String startScan() {
        String sendXML = HttpUtil.getSendXML("idcard.scan", extension);
        return HttpUtil.send(sendXML, bytes);
    }

    private void showPhotoMyialog() {
        // Each call inflates a fresh view and dialog and overwrites the dialog field, which
        // onClick later dismisses.
        View view = getLayoutInflater().inflate(R.layout.dialog_photo_choose, null);
        btnTuku = (Button) view.findViewById(R.id.photo_tuku);
        btnXiangji = (Button) view.findViewById(R.id.photo_xiangji);
        btnCancle = (Button) view.findViewById(R.id.photo_cancle);
        btnTuku.setOnClickListener(this);
        btnXiangji.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        dialog = new Dialog(this, R.style.no_border_dialog);
        dialog.setContentView(view,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the screen height pushes the dialog to the bottom edge, and the
        // MATCH_PARENT width makes it span the screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes to the window before the dialog is shown.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
