package com.calranor.worker.eventbus;

import com.android.pc.ioc.event.EventBus;

/**
 * Posts the app's shared events.
 */
public class EventBusUtils {

    /**
     * Posts an IndexActivityInfoChange with this mode.
     */
    public static void sendEventBusLoginMsg(int mode) {
        IndexActivityInfoChange event = new IndexActivityInfoChange();
        event.setMode(mode);
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the audit result of a staff check (1 approved, -1 refused) as an Integer; its
     * toString() is the number the receivers parse.
     */
    public static void sendStaffCheck(int audit) {
        // Posted as a bare Integer, so every subscriber that takes Integer events receives it.
        EventBus.getDefault().post(Integer.valueOf(audit));
    }
}
