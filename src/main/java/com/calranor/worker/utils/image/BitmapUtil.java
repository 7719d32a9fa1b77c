/*
 * Starts the system crop activity with fixed aspect and output sizes for avatars or ID-card
 * photos. It also decodes image files downsampled toward screen width. Crop results arrive in the
 * activity's onActivityResult under RESULT_REQUEST_CODE.
 */
package com.calranor.worker.utils.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * 图片裁剪与解码
 */
public class BitmapUtil {

    /** 裁剪结果的requestCode */
    public static final int RESULT_REQUEST_CODE = 2;

    /** 裁剪头像（正方形），结果以"data"返回 */
    public static void startPhotoZoom(Activity activity, Uri uri) {
        startCrop(activity, uri, 1, 1, 320, 320);
    }

    /** 裁剪身份证照片（身份证比例），结果以"data"返回 */
    public static void startIdCardPhotoZoom(Activity activity, Uri uri) {
        startCrop(activity, uri, 856, 540, 428, 270);
    }

    /**
     * Both crop helpers share this request. Setting return-data to true asks the cropper to put
     * the cropped bitmap in the result intent's extras.
     */
    private static void startCrop(Activity activity, Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /** 按屏幕宽度采样解码图片文件 */
    public static Bitmap decodeBitmap(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only the outWidth and outHeight dimensions, without decoding
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int reqWidth = context.getResources().getDisplayMetrics().widthPixels;
        int sampleSize = 1;
        // Doubles the sample size while halving once more still keeps the width at or above screen
        // width. Example: a 4000px image on a 1080px screen gives 4000/2=2000 ≥ 1080, so the size
        // becomes 2. Then 4000/4=1000 < 1080 stops the loop, and the image decodes at 2000 wide.
        while (reqWidth > 0 && options.outWidth / (sampleSize * 2) >= reqWidth) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
