/*
 * Builds Universal Image Loader display options. Every public getter goes through the one-argument
 * builder and differs only in the placeholder drawable. That drawable is shown while loading, for
 * an empty URI, and on failure.
 */
package com.calranor.worker.utils.image;

import android.graphics.Bitmap;

import com.calranor.worker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * ImageLoader显示配置
 */
public class ImageLoaderConfigUtil {

    /** 首页头像 */
    public static DisplayImageOptions getIndexActivityHeaderConfig() {
        return getIndexActivityHeaderConfig(R.mipmap.p_touxiang);
    }

    /** 指定加载中、空地址、失败时显示的默认图片 */
    public static DisplayImageOptions getIndexActivityHeaderConfig(int defaultRes) {
        // Each call returns a new options object. Images are cached in memory and on disk, decoded
        // as RGB_565 (2 bytes per pixel, no alpha), downsampled by an integer factor, and rotated
        // per their EXIF orientation.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .considerExifParams(true)
                .build();
    }

    /** 头像 */
    public static DisplayImageOptions getToXiangMenConfig() {
        return getIndexActivityHeaderConfig(R.mipmap.p_touxiang);
    }

    /** 公司logo */
    public static DisplayImageOptions getCompanyLogoConfig() {
        return getIndexActivityHeaderConfig(R.mipmap.ic_launcher);
    }

    /** 图片 */
    public static DisplayImageOptions getToPianConfig2() {
        return getIndexActivityHeaderConfig(R.mipmap.ic_launcher);
    }
}
