/*
 * Handles Baidu push callbacks. onBind stores the channel id or schedules another bind attempt. An
 * arrived notification is posted on the event bus and flagged through ShareUtils. A clicked
 * notification with a type-0 JSON payload opens the staff review screen. The tag, list and unbind
 * callbacks only log.
 */
package com.calranor.worker.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.android.pc.ioc.event.EventBus;
import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.calranor.worker.activity.PersonalStaffCheckActivity;
import com.calranor.worker.entity.PushMessage;
import com.calranor.worker.eventbus.NewMsgEvent;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.NetworkUtils;
import com.calranor.worker.utils.ShareUtils;

import java.util.List;

/**
 * 接受百度推送的receiver
 */
public class BaiduPushReceiver extends PushMessageReceiver {

	private static String TAG = "BaiduPushReceiver";

	/**
	 * 调用PushManager.startWork后，sdk将对push server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。
	 */
	@Override
	public void onBind(final Context context, int errorCode, String appid,
			String userId, final String channelId, String requestId) {
		LogUtil.e(TAG + "  onBind", "errorCode" + errorCode + " appid=" + appid
				+ " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId);

        // An errorCode of 0 counts as a successful bind; any other code is retried only while the
        // device reports a network connection.
        if (errorCode == 0) {
            // 绑定成功
            Log.e("baidu", "百度云推送成功");
            // A null or empty channel id is not saved, so any previously stored id stays in place.
            if (channelId != null && !channelId.equals("")) {
                ShareUtils.setChannelid(context, channelId);
            }
        } else if (NetworkUtils.isNetworkConnected(context)) {// 绑定失败，尝试重新绑定
            Log.e(TAG, "启动失败，正在重试...");
            // The Handler is created without a Looper argument, so the retry runs on the calling
            // thread's looper after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rebinding reports back through onBind again, so a bind that keeps failing
                    // while the network is up is retried every 2 seconds with no limit.
                    PushManager.startWork(context,
                            0,
                            "YOUR_BAIDU_PUSH_API_KEY");
                }
            }, 2000);
        } else {
            Log.e(TAG, "网络错误");
        }
	}

	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		LogUtil.e(TAG + "  onMessage", " message=" + message
				+ " customContentString=" + customContentString);

	}

	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		LogUtil.e(TAG + "  onNotificationArrived", " title=" + title
				+ " description=" + description + " customContentString="
				+ customContentString);
		// Posts the event so subscribed screens can react now, then sets the new-message flags
		// through ShareUtils for code that reads them later.
		NewMsgEvent newMsgEvent = new NewMsgEvent();
		newMsgEvent.setMode(3);
		EventBus.getDefault().post(newMsgEvent);
		ShareUtils.setParam(context,"msg_has_new",true);
		ShareUtils.setParam(context,"msg_is_read",1);

	}

	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		LogUtil.e(TAG + "  onNotificationClicked", " title=" + title
				+ " description=" + description + " customContentString="
				+ customContentString);
		PushMessage pushMsg = FastJsonUtil.getObject(customContentString, PushMessage.class);
		// Only a non-null parsed message whose type is 0 opens the review screen; other types are
		// just logged.
		if(pushMsg!=null&&pushMsg.getType()==0){
			openShenheHome(context,pushMsg);
		}

	}
	/**打开审核详情 **/
	public void openShenheHome(Context context,PushMessage pushMsg) {
		Intent intent = new Intent();
		// A receiver has no activity context, so the intent uses the application context and adds
		// FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from outside
		// an activity.
		intent.setClass(context.getApplicationContext(), PersonalStaffCheckActivity.class);
		intent.putExtra("teamId", pushMsg.getTeamId());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		context.getApplicationContext().startActivity(intent);
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		LogUtil.e(TAG + "  onUnbind", "i=" + errorCode + " s="
				+ requestId);
	}

	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		LogUtil.e(TAG + "  onSetTags", "i=" + errorCode + " s="
				+ requestId);
	}

	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		LogUtil.e(TAG + "  onDelTags", "i=" + errorCode + " s="
				+ requestId);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		LogUtil.e(TAG + "  onListTags", "i=" + errorCode + " s="
				+ requestId);
	}
}
