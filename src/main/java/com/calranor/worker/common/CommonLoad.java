/*
 * Asks the server for new-message status by posting an empty body to /user/message.json through
 * HttpHelper.needloginPost. On success it broadcasts the answer on the default EventBus as a
 * NewMsgEvent, so any subscriber can react without calling this code directly.
 */
package com.calranor.worker.common;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.calranor.worker.eventbus.NewMsgEvent;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.LogUtil;

public class CommonLoad {


    public static void loadNewMessage(Context context) {
        HttpHelper.needloginPost("/user/message.json", context, "", new HttpCallBack() {
            @Override
            public void onSuccess(int status, String msg, JSONObject object) {
                NewMsgEvent newMsgEvent = new NewMsgEvent();
                // Mode 1 when the response's status field equals 1, mode 2 for any other value;
                // the failure path posts no event and only logs the message.
                if (object.getInteger("status") == 1) {
                    newMsgEvent.setMode(1);
                } else {
                    newMsgEvent.setMode(2);
                }
                EventBus.getDefault().post(newMsgEvent);
                LogUtil.i("CommonLoad", msg);
            }

            @Override
            public void onFailure(int status, String msg, JSONObject object) {
                LogUtil.i("CommonLoad", msg);

            }
        });


    }

}
