/*
 * Keeps a process-wide list of live activities, which callers add and remove themselves, so that
 * AppExit can finish all of them at once without ending the process.
 */
package com.calranor.worker.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

    private static AppManager instance;
    /**
     * Holds strong references until removeActivity is called; an activity added twice appears
     * twice, and remove drops only the first match.
     */
    private final List<Activity> activityStack = new ArrayList<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** 添加Activity到堆栈 */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** 从堆栈移除Activity */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** 结束所有Activity（不结束进程，调用方可能随后打开新页面） */
    public void AppExit(Context context) {
        // Copies and clears the list first, so the loop never iterates a list that removeActivity,
        // called during finish, could modify.
        List<Activity> all = new ArrayList<Activity>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 退出应用程序 */
    public void AppExit02(Activity activity) {
        // Same as AppExit, with the Activity serving as the Context.
        AppExit(activity);
    }
}
