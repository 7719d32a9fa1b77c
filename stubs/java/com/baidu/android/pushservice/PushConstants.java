// Stands in for com.baidu.android.pushservice.PushConstants from the Baidu push SDK: the broadcast actions and
// extras by which the push service talks to the app's PushMessageReceiver.
package com.baidu.android.pushservice;

public class PushConstants {

    /**
     * A push arrived. With {@link #EXTRA_NOTIFICATION_TITLE} it is a notification (title, content and custom
     * content), which is shown and handed to onNotificationArrived; without it a message
     * ({@link #EXTRA_PUSH_MESSAGE_STRING} and custom content) handed to onMessage.
     */
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    /** The answer to a call on PushManager, named by {@link #EXTRA_METHOD}. */
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    /** The user tapped a shown notification (title, content and custom content). */
    public static final String ACTION_RECEIVER_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    public static final String EXTRA_METHOD = "method";
    public static final String METHOD_BIND = "method_bind";
    /** int, 0 for success. */
    public static final String EXTRA_ERROR_CODE = "error_msg";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_REQUEST_ID = "request_id";

    public static final String EXTRA_PUSH_MESSAGE_STRING = "message_string";
    public static final String EXTRA_NOTIFICATION_TITLE = "notification_title";
    public static final String EXTRA_NOTIFICATION_CONTENT = "notification_content";
    /** The custom content (a JSON text) of a message or notification. */
    public static final String EXTRA_EXTRA = "extra_extra_custom_content";
}
