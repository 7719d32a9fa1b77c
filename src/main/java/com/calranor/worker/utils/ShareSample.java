/*
 * Opens the system chooser to share plain text. The title serves both as the message subject and
 * as the chooser heading.
 */
package com.calranor.worker.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 分享：弹出系统分享面板
 */
public class ShareSample {

    public void CreateShare(String title, String text, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
