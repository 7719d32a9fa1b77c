/*
 * Wraps one built Request. execute enqueues it on the shared OkHttpClient and reads a successful
 * body into a String on the background thread. A transport failure, a non-2xx status or a
 * body-read error becomes onError. Every outcome is posted to the main-thread Handler from
 * OkHttpUtils, so callbacks never run on the network thread. cancel has an effect only after
 * execute has created the Call.
 */
package com.calranor.worker.httphelper.request;

import android.os.Handler;

import com.calranor.worker.httphelper.callback.StringCallback;
import com.calranor.worker.httphelper.https.OkHttpUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 一次已构建好的请求，execute异步发出并在主线程回调
 */
public class RequestCall {
    private Request request;
    /**
     * Null until execute runs, and replaced on each execute, so cancel reaches only the most
     * recent call.
     */
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sendFail(req, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Closes the unread body so the connection is released before the error is
                        // reported.
                        response.body().close();
                        // A status such as 404 is reported as an IOException with the message
                        // "HTTP 404"; the original request is passed rather than the response's.
                        sendFail(request, new IOException("HTTP " + response.code()), callback);
                        return;
                    }
                    // Read here on OkHttp's thread so the main thread receives a ready String;
                    // string() can throw, which the catch below turns into onError.
                    final String body = response.body().string();
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    sendFail(request, e, callback);
                }
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    private void sendFail(final Request req, final Exception e, final StringCallback callback) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onError(req, e);
            }
        });
    }

    private void deliver(Runnable r) {
        Handler handler = OkHttpUtils.getInstance().getDelivery();
        handler.post(r);
    }
}
