/*
 * Reads this app's installed versionCode from PackageManager, returning 0 if the package lookup
 * throws NameNotFoundException.
 */
package com.calranor.worker.utils.upversion;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息
 */
public class PackageUtils {

    /** 当前应用的versionCode */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
