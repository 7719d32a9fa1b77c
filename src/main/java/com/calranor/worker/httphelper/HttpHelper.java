/*
 * Sends an authenticated JSON POST through OkHttpUtils and reduces the server's reply to a single
 * HttpCallBack call. needloginPost reads the stored access token into the ACCESS_TOKEN header and
 * builds the URL from SERVER_URL plus path, an MD5 sign of the body and the API version code. The
 * reply's state field picks the callback: 1 goes to onSuccess, -7 to a fixed re-login failure, and
 * any other value to onFailure with the server's msg and data. An empty, unparsable or unreachable
 * reply gives STATUS_NET_ERROR, and nothing is reported once context is null.
 */
package com.calranor.worker.httphelper;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.common.Constants;
import com.calranor.worker.httphelper.builder.PostStringBuilder;
import com.calranor.worker.httphelper.callback.StringCallback;
import com.calranor.worker.httphelper.https.OkHttpUtils;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.MD5Generator;
import com.calranor.worker.utils.ShareUtils;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;

public class HttpHelper {
    /**
     * 状态TAG
     */
    private static final String TAG_STATE = "state";
    /**
     * 数据Tag
     */
    private static final String TAG_DATA = "data";
    /**
     * 消息Tag
     */
    private static final String TAG_MSG = "msg";
    /**
     * STATUS_FAIL and STATUS_NO_DATA are not tested here; such states reach the caller through the
     * generic onFailure branch with their own number.
     */
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 0;
    public static final int STATUS_NO_DATA = 2;
    /**
     * 网络异常
     */
    public static final int STATUS_NET_ERROR = -5;
    /**
     * 请重新登录
     */
    public static final int STATUS_NOT_LOGIN = -7;
    /**
     * 传入的token存在错误
     */
    public static final int STATUS_TOKEN_ERROR = -10;
    /**
     * Static and overwritten on each call, so it holds the token of the latest request.
     */
    private static String Accesstoken;


    public static void needloginPost(final String path, final Context context,
                                     final String data, final HttpCallBack callBack) {
        LogUtil.i("TAG1", path);
        LogUtil.i("TAG1", data);
        // 取出参数
        Accesstoken = (String) ShareUtils.getParam(context,
                "access_token", "");
        PostStringBuilder post = OkHttpUtils.postString();
        post.addHeader("ACCESS_TOKEN", Accesstoken);
        String url = Constants.SERVER_URL + path;
        // The sign is the MD5 of the exact body string later passed to post.content, so the two
        // must stay identical.
        url += "?sign=" + MD5Generator.getMD5(data);
        url += "&vercode=" + Constants.API_VERCODE;
        LogUtil.i("TAG1", url);
        post.content(data);
        post.mediaType(MediaType.parse("application/json; charset=utf-8"));
        post.url(url);
        post.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                // A null context silences the callback entirely, both here and in onError.
                if (context != null) {
                    if (response == null || response.length() == 0) {
                        callBack.onFailure(STATUS_NET_ERROR, "网络访问失败", null);
                    } else {
                        try {
                            JSONObject json = JSON.parseObject(response
                                    .trim());
                            if (json != null) {
                                LogUtil.i("TAG1", json.toJSONString());
                                // getIntValue gives 0 when state is missing, so such a reply is
                                // treated as an ordinary failure with state 0.
                                int state = json.getIntValue(TAG_STATE);
                                if (STATUS_SUCCESS == state) {
                                    // data stays null when the reply has no data object. onSuccess
                                    // gets the whole trimmed reply as its msg, not the msg field.
                                    JSONObject data = null;
                                    try {
                                        data = json
                                                .getJSONObject(TAG_DATA);
                                    } catch (Exception e) {
                                    }
                                    callBack.onSuccess(state,
                                            response.trim(), data);
                                } else {
                                    // Re-login replies drop the server's msg and data and pass a
                                    // fixed message instead.
                                    if (STATUS_NOT_LOGIN == state) {
                                        // 请重新登录
                                        callBack.onFailure(STATUS_NOT_LOGIN, "请重新登录",
                                                null);
                                    } else {
                                        JSONObject data = null;
                                        try {
                                            data = json
                                                    .getJSONObject(TAG_DATA);
                                        } catch (Exception e) {
                                        }
                                        // onFailure返回的是服务器返回的json中的data值
                                        callBack.onFailure(state, json.getString(TAG_MSG), data);
                                    }
                                }
                            } else {
                                // Reached when parsing returns null instead of throwing; the
                                // caller sees it as a network failure.
                                LogUtil.i("TAG1", "json is null");
                                callBack.onFailure(STATUS_NET_ERROR, "网络访问失败", null);
                            }

                        } catch (Exception e) {
                            // A reply that fails to parse, or a callback that throws on it, still
                            // reaches the caller as a failure; a failure callback that throws too is dropped.
                            try {
                                callBack.onFailure(STATUS_NET_ERROR, "网络访问失败", null);
                            } catch (Exception again) {
                            }
                        }
                    }
                }

            }

            @Override
            public void inProgress(float progress) {
                // Progress goes only to the base StringCallback, and the caller is not told.
                super.inProgress(progress);
            }

            @Override
            public void onError(Request request, Exception e) {
                if (context != null) {
                    // Request-level errors reported by OkHttpUtils land here and carry a different
                    // message from the parse failures above.
                    callBack.onFailure(STATUS_NET_ERROR,
                            "网络异常，请稍后重试", null);
                }

            }
        });

    }
}
