/*
 * Asks the server whether the installed build is current and, when it reports an upgrade, shows an
 * UpVersionDialog whose buttons start an ApkDownLoad, dismiss the dialog or exit the app. The
 * constructor reads the version code once, and both check methods post it to the same endpoint and
 * switch on the returned isUpdate value, where 2 is a suggested and 3 a forced upgrade.
 * checkVersion stays silent when already current and on failure, while checkVersionForOther shows
 * a toast in both cases. showUpdateDialog keeps the dialog in a field so its own button callbacks
 * can dismiss it.
 */
package com.calranor.worker.utils.upversion;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.entity.LanGongApk;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.AppManager;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.widgets.UpVersionDialog;

import java.text.DecimalFormat;

/**
 *  描述：app版本更新
 */
public class UpdateVersionHelper {
    public static final int MIN_APPSIZE=20*1024;
    private Activity activity;
    private int versionCode;
    private UpVersionDialog myDialog;
    private String appFileUrl;
    public UpdateVersionHelper(Activity activity){
        this.activity = activity;
        // Read once here; every later check sends this same value, so a helper outlives no
        // upgrade.
        versionCode = PackageUtils.getVersionCode(activity);
    }
    /**自动检测更新*/
    public void checkVersion() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("version", versionCode);
        HttpHelper.needloginPost("/user/version_detail.json", activity,jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                LanGongApk appInfo = FastJsonUtil.getObject(data.toJSONString(), LanGongApk.class);
                // Only codes 2 and 3 reach the dialog; any other value, including 1 for already
                // current, is ignored in this silent check.
                switch (appInfo.getIsUpdate()) {
                    case 2://建议升级
                    case 3://强制升级
                        showUpdateDialog(appInfo);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {

            }
        });
    }

    /**有提示更新*/
    public void checkVersionForOther() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("version", versionCode);
        HttpHelper.needloginPost("/user/version_detail.json", activity,jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                LanGongApk appInfo = FastJsonUtil.getObject(data.toJSONString(), LanGongApk.class);
                // Unlike checkVersion, code 1 is reported to the user here, so this variant suits
                // a manual check.
                switch (appInfo.getIsUpdate()) {
                    case 1://已经是最新版本
                        ToastUtils.toastShort(activity, "当前版本是最新版本");
                        break;
                    case 2://建议升级
                    case 3://强制升级
                        showUpdateDialog(appInfo);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // The server's message is shown as is.
                ToastUtils.toastShort(activity, msg);
            }
        });
    }
    /**byte转换*/
    public static String FormetFileSize(long fileS) {
    	// Picks the unit by thresholds of powers of 1024 and divides by it; "#.00" always gives
    	// two decimals but no leading zero, so 1536 becomes "1.50K", 512 becomes "512.00B" and 0
    	// becomes ".00B".
    	DecimalFormat df = new DecimalFormat("#.00");  
        String fileSizeString = "";  
        if (fileS < 1024) {  
            fileSizeString = df.format((double) fileS) + "B";  
        } else if (fileS < 1048576) {  
            fileSizeString = df.format((double) fileS/1024) + "K";  
        } else if (fileS < 1073741824) {  
            fileSizeString = df.format((double) fileS/1048576) + "M";  
        } else {  
            fileSizeString = df.format((double) fileS/1073741824) + "G";  
        }  
        return fileSizeString;  
    }
    public void showUpdateDialog(final LanGongApk appInfo) {
        // The dialog is stored before show so the callbacks below can dismiss this instance.
        myDialog = new UpVersionDialog(activity,appInfo, new UpVersionDialog.OnDialogClick() {
            @Override
            public void OnDownClick(LanGongApk appInfo) {
                ToastUtils.toastShort(activity,"开始下载");
                // The download starts for both upgrade kinds, but only a suggested upgrade closes
                // the dialog; a forced one stays open.
                new ApkDownLoad(activity,appInfo.getDownloadUrl(),"蓝工","版本升级").execute();
                switch (appInfo.getIsUpdate()) {
                    case 2://建议升级
                        myDialog.dismiss();
                        break;
                }
            }

            @Override
            public void onCancleClick(LanGongApk appInfo) {
                switch (appInfo.getIsUpdate()) {
                    case 2://建议升级
                        myDialog.dismiss();
                        break;
                    case 3://强制升级
                        // Cancelling a forced upgrade leaves the app, as the dialog cannot be
                        // dismissed any other way.
                        AppManager.getInstance().AppExit(activity);
                        myDialog.dismiss();
                        break;
                }
            }
        });
        myDialog.show();
    }

}
