package com.calranor.worker.httphelper;

import com.alibaba.fastjson.JSONObject;

/**
 * Receives the outcome of a request after the server's state field has been checked.
 */
public interface HttpCallBack {
    /**
     * 成功返回
     *
     * @param state : 服务器返回状态
     * @param msg:  状态信息
     * @param data: 返回的结果实体类
     */
    void onSuccess(int state, String msg, JSONObject data);

    /**
     * 失败返回
     *
     * @param state : 服务器返回状态
     * @param msg:  状态信息
     * @param data: 返回的结果实体类
     */
    void onFailure(int state, String msg, JSONObject data);
}
