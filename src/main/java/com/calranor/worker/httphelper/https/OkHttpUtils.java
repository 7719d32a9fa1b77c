/*
 * Lazily creates one shared instance that owns the HTTP client and a Handler bound to the main
 * looper. RequestCall enqueues requests on this client and posts every callback through this
 * Handler. postString is static and needs no instance.
 */
package com.calranor.worker.httphelper.https;

import android.os.Handler;
import android.os.Looper;

import com.calranor.worker.httphelper.builder.PostStringBuilder;
import com.squareup.okhttp.OkHttpClient;

/**
 * 单例：持有唯一的OkHttpClient，以及把回调送回主线程的Handler
 */
public class OkHttpUtils {
    private static OkHttpUtils mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient();
        // 请求可能从子线程发起，回调一律送到主线程
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so that concurrent first calls from different threads still create only one
     * instance, and therefore one client.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }
}
