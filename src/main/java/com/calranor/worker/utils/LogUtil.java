/*
 * Forwards to Android's error and info logs. String.valueOf turns a null tag or message into
 * "null" instead of passing null.
 */
package com.calranor.worker.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }
}
