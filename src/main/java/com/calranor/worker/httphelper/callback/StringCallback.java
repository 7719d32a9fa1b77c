/*
 * Receives the result of an asynchronous string request: the body text on success, or the request
 * and its exception on failure, with an optional progress hook.
 */
package com.calranor.worker.httphelper.callback;

import com.squareup.okhttp.Request;

/**
 * 请求结果回调，所有方法都在主线程调用
 */
public abstract class StringCallback {

    public abstract void onResponse(String response);

    public abstract void onError(Request request, Exception e);

    public void inProgress(float progress) {
    }
}
