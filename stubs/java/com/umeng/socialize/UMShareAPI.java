// Stands in for com.umeng.socialize.UMShareAPI from the Umeng social SDK.
// doOauthVerify completes on the main thread with the phone's account for that platform: openid (uid for SINA)
// from system property umeng.<PLATFORM>.openid, else "openid-<platform>", and access_token from
// umeng.<PLATFORM>.access_token, else "token-<openid>".
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    static final int ACTION_AUTHORIZE = 0;
    static final int ACTION_DELETE = 1;

    private static UMShareAPI sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Signs in to the platform with the phone's account for it. */
    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        // Unlike the SDK, which opens the platform's app or web page to sign in, this answers at
        // once with no sign-in at all.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (platform == null) {
                    listener.onError(null, ACTION_AUTHORIZE, new IllegalArgumentException("no platform"));
                    return;
                }
                String name = platform.name();
                String openId = System.getProperty("umeng." + name + ".openid", "openid-" + name.toLowerCase());
                Map<String, String> data = new HashMap<String, String>();
                data.put(platform == SHARE_MEDIA.SINA ? "uid" : "openid", openId);
                data.put("access_token", System.getProperty("umeng." + name + ".access_token", "token-" + openId));
                listener.onComplete(platform, ACTION_AUTHORIZE, data);
            }
        });
    }

    /** Drops the authorization; nothing is kept between sign-ins, so it always succeeds. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** The sign-in completes without another activity, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
