// Stands in for com.baidu.android.pushservice.PushManager from the Baidu push SDK.
// startWork binds at once: it broadcasts the bind answer (error 0, a channel id of this device) to the app's
// PushMessageReceiver, which hands it to onBind on the main thread.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "baidu_pushservice";

    public static void startWork(Context context, int loginType, String apiKey) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String channelId = channelId(app);
        Intent intent = new Intent(PushConstants.ACTION_RECEIVE);
        intent.setPackage(app.getPackageName());
        intent.putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND);
        intent.putExtra(PushConstants.EXTRA_ERROR_CODE, 0);
        // The ids are made from hashes here and the bind never fails; the real SDK gets them from
        // the push server.
        intent.putExtra(PushConstants.EXTRA_APP_ID, String.valueOf(Math.abs(String.valueOf(apiKey).hashCode())));
        intent.putExtra(PushConstants.EXTRA_USER_ID, String.valueOf(Math.abs((apiKey + channelId).hashCode())));
        intent.putExtra(PushConstants.EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(PushConstants.EXTRA_REQUEST_ID, String.valueOf(System.currentTimeMillis()));
        app.sendBroadcast(intent);
    }

    /** The device's ANDROID_ID, else a random id made once and kept. */
    private static String channelId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("channel_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("channel_id", id).commit();
        }
        return id;
    }
}
