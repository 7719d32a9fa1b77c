// Stands in for com.baidu.android.pushservice.PushMessageReceiver from the Baidu push SDK.
// Dispatches the push service's broadcasts (see PushConstants) to the app's callbacks; a notification is also
// shown, and tapping it broadcasts ACTION_RECEIVER_NOTIFICATION_CLICK back to the receiver.
package com.baidu.android.pushservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    private static final String NOTIFICATION_CHANNEL = "baidu_push";
    private static int sNotificationId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String custom = intent.getStringExtra(PushConstants.EXTRA_EXTRA);
        if (PushConstants.ACTION_RECEIVE.equals(action)) {
            if (PushConstants.METHOD_BIND.equals(intent.getStringExtra(PushConstants.EXTRA_METHOD))) {
                onBind(context, intent.getIntExtra(PushConstants.EXTRA_ERROR_CODE, 0),
                        intent.getStringExtra(PushConstants.EXTRA_APP_ID),
                        intent.getStringExtra(PushConstants.EXTRA_USER_ID),
                        intent.getStringExtra(PushConstants.EXTRA_CHANNEL_ID),
                        intent.getStringExtra(PushConstants.EXTRA_REQUEST_ID));
            }
        } else if (PushConstants.ACTION_MESSAGE.equals(action)) {
            String title = intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_TITLE);
            if (title != null) {
                String description = intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_CONTENT);
                showNotification(context, title, description, custom);
                onNotificationArrived(context, title, description, custom);
            } else {
                onMessage(context, intent.getStringExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING), custom);
            }
        } else if (PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_TITLE),
                    intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_CONTENT), custom);
        }
    }

    private void showNotification(Context context, String title, String description, String custom) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL, "推送消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, NOTIFICATION_CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        int id = sNotificationId++;
        Intent click = new Intent(PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK);
        click.setPackage(context.getPackageName());
        click.putExtra(PushConstants.EXTRA_NOTIFICATION_TITLE, title);
        click.putExtra(PushConstants.EXTRA_NOTIFICATION_CONTENT, description);
        click.putExtra(PushConstants.EXTRA_EXTRA, custom);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                : android.R.drawable.stat_notify_chat;
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, click, flags));
        nm.notify(id, builder.build());
    }

    /** Answer to PushManager.startWork; errorCode 0 means bound. */
    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                                String requestId);

    /**
     * This stub never calls this callback, or onSetTags, onDelTags and onListTags, because
     * onReceive answers only the bind method; in the Baidu SDK they report the results of
     * unbinding and of the tag calls on PushManager.
     */
    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
                                   String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
                                   String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    /** A message (not shown to the user) arrived. */
    public abstract void onMessage(Context context, String message, String customContentString);

    /** A notification arrived and is shown. */
    public abstract void onNotificationArrived(Context context, String title, String description,
                                               String customContentString);

    /** The user tapped a notification. */
    public abstract void onNotificationClicked(Context context, String title, String description,
                                               String customContentString);
}
