/*
 * Stores login state, user fields, an install flag and a channel id in one private
 * SharedPreferences file. setUserLoginData writes all login fields in a single apply.
 * clearUserLoginInfo removes every key except the install flag, channel id and phone. The getters
 * each read one key with a default. setParam and getParam read and write arbitrary keys in the
 * same file, so those keys share space with the fixed ones.
 */
package com.calranor.worker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calranor.worker.entity.UserLogin;

/**
 * SharedPreferences存储
 */
public class ShareUtils {

    /**
     * Every read and write in this class uses this one file, so keys must be unique across all
     * callers.
     */
    private static final String FILE_NAME = "worker_share";

    /**
     * These names are stored on the device, so renaming one leaves values saved under the old name
     * unreachable.
     */
    private static final String KEY_IS_LOGIN = "user_is_login";
    private static final String KEY_IS_INSTALL = "user_is_install";
    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_USER_COMPLETE = "user_complete";
    private static final String KEY_USER_PHONE = "user_phone";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存（String、Integer、Boolean、Long、Float），值为null时删除该键
     */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, including Double, is stored as its toString text, so reading it back
            // yields a String.
            editor.putString(key, value.toString());
        }
        // apply writes to disk asynchronously, but the new value is visible to readers in this
        // process at once.
        editor.apply();
    }

    /**
     * 读取保存的值；不存在时返回默认值
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        // getAll returns whatever type was stored, and the caller must cast it. A value saved as
        // Integer 5 comes back as Integer 5 even if the default is a String.
        Object value = getSp(context).getAll().get(key);
        return value == null ? defaultObject : value;
    }

    /** 登录成功后保存登录信息 */
    public static void setUserLoginData(Context context, String phone, UserLogin userLogin) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // The login flag goes into the same apply as the fields, so readers never see the flag
        // without them.
        editor.putBoolean(KEY_IS_LOGIN, true);
        // userLogin must be non-null. A null token, user id or phone removes that key instead of
        // storing null.
        putString(editor, KEY_ACCESS_TOKEN, userLogin.getAccessToken());
        putString(editor, KEY_USER_ID, userLogin.getUserId());
        editor.putInt(KEY_USER_TYPE, userLogin.getUserType());
        editor.putInt(KEY_USER_COMPLETE, userLogin.getComplete());
        putString(editor, KEY_USER_PHONE, phone);
        editor.apply();
    }

    private static void putString(SharedPreferences.Editor editor, String key, String value) {
        // Null clears any earlier value, so data from a previous login does not remain.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
    }

    /** 退出登录：清除用户信息，保留安装标记、推送channelId和手机号 */
    public static void clearUserLoginInfo(Context context) {
        SharedPreferences sp = getSp(context);
        SharedPreferences.Editor editor = sp.edit();
        // Keys come from getAll, so keys written through setParam are removed too, unless they
        // match one of the three kept keys.
        for (String key : sp.getAll().keySet()) {
            // After logout, getUserIsLogin returns false and getUserId returns "", while
            // getUserPhone still returns the last phone.
            if (!KEY_IS_INSTALL.equals(key) && !KEY_CHANNEL_ID.equals(key) && !KEY_USER_PHONE.equals(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public static boolean getUserIsLogin(Context context) {
        return getSp(context).getBoolean(KEY_IS_LOGIN, false);
    }

    public static boolean iSUserInstall(Context context) {
        return getSp(context).getBoolean(KEY_IS_INSTALL, false);
    }

    public static void SetUserInstall(Context context, boolean isInstall) {
        getSp(context).edit().putBoolean(KEY_IS_INSTALL, isInstall).apply();
    }

    public static int getUserType(Context context) {
        return getSp(context).getInt(KEY_USER_TYPE, 0);
    }

    public static String getUserId(Context context) {
        // Empty string before login and after logout.
        return getSp(context).getString(KEY_USER_ID, "");
    }

    public static String getUserPhone(Context context) {
        return getSp(context).getString(KEY_USER_PHONE, "");
    }

    public static int getUserComplete(Context context) {
        return getSp(context).getInt(KEY_USER_COMPLETE, 0);
    }

    public static String getChannelid(Context context) {
        return getSp(context).getString(KEY_CHANNEL_ID, "");
    }

    public static void setChannelid(Context context, String channelId) {
        SharedPreferences.Editor editor = getSp(context).edit();
        putString(editor, KEY_CHANNEL_ID, channelId);
        editor.apply();
    }
}
