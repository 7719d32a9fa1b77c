/*
 * Holds app-wide settings shared as static fields: server base URLs, integer status codes, storage
 * paths under external storage, user and company type codes, sizes, and Chinese label strings.
 */
package com.calranor.worker.common;

import android.os.Environment;

import java.io.File;

public class Constants {

    /**
     * These and the three server URLs below are not final, so any code may reassign them at
     * runtime and every later reader sees the new value.
     */
    public static String CHARSET_NAME = "UTF-8";
    public static String API_VERCODE = "1";
    /**
     * 服务器地址
     */
     public static String SERVER_URL = "http://203.0.113.10:8811";
     public static String SERVER_IMAGE_URL = "http://203.0.113.10:8811";
    public static String SERVER_STRUCTURE_URL = "http://203.0.113.10:8812";


    /**
     * Status codes are distinct integers, so one status value matches at most one of them.
     */
    public static final int STATUS_NOT_LOGIN = -7;
    // 网络错误
    public static final int STATUS_NET_ERROR = -5;
    // 成功
    public static final int STATUS_SUCCESS = 1;
    // 失败
    public static final int STATUS_FAIL = 0;
    // 无数据
    public static final int STATUS_NO_DATA = 2;

    /**
     * Resolved once when the class loads, so this and the paths built from it stay fixed for the
     * life of the process.
     */
    public static final String SD_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    /**
     * Paths nest as <storage>/worker, <storage>/worker/images and <storage>/worker/worker.apk,
     * each joined with the platform separator.
     */
    public static final String SHIBEI_DIR = SD_PATH + File.separator + "worker";
    public static final String IMAGES_DIR = SHIBEI_DIR + File.separator + "images";
    public static final String SHIBEI_UPDATE = SHIBEI_DIR + File.separator + "worker.apk";


    public static final int HEADCOMPANY = 1;
    public static final int LABORCOMPANY = 2;

    public static final String PROJECT_REFRESH = "PROJECT_REFRESH";

    /**
     * 500 * 1024 = 512000 bytes.
     */
    public static final int IO_BUFFER_SIZE = 500 * 1024;
    public static final int USER=0;
    public static final int HEADUSER=3;
    public static final String IMAGE_FILE_NAME = "img.jpg";
    public static final String IMAGE_FILE_NAME2 = "icimg.jpg";


    public static final String PROJECT = "项目";
    public static final String SIGN_IN = "签到";
    public static final String TEAM = "班组";
    public static final String RIGHTS = "维权";
    public static final String SALARY = "工资";


    public static final String FIND_WORK = "找活";
    public static final String FIND_PEOPLE = "找人";
    public static final String COMUNITY = "社区";

    /**
     * 100000000 stored as a long; it is smaller than Integer.MAX_VALUE.
     */
    public static final long MAX_INT_VALUE = 100000000;
    public static final String TRAIN = "培训";

}
