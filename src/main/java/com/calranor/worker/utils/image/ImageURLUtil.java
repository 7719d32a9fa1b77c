/*
 * Prefixes relative image paths with the image server base. Null, empty, or any path starting with
 * http in any letter case (so https too) is returned unchanged.
 */
package com.calranor.worker.utils.image;

import android.text.TextUtils;

import com.calranor.worker.common.Constants;

/**
 * 图片地址处理
 */
public class ImageURLUtil {

    /** 相对路径加上图片服务器地址；已是完整地址（http开头）的原样返回 */
    public static String getRealURLPath(String path) {
        if (TextUtils.isEmpty(path) || path.toLowerCase().startsWith("http")) {
            return path;
        }
        return Constants.SERVER_IMAGE_URL + path;
    }
}
