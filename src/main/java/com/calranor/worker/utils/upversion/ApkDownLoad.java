/*
 * Downloads an APK through the system DownloadManager and opens the package installer once that
 * download succeeds. execute enqueues the request, stores its ID, and registers a receiver for
 * completion broadcasts. The receiver matches the broadcast's ID against the stored one,
 * unregisters itself, checks the download status, and passes the file URI to install. downloadId
 * holds a single ID, so a later execute on the same instance overwrites it.
 */
package com.calranor.worker.utils.upversion;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;


/**
 * 下载新版本apk，下载完成后安装
 */
public class ApkDownLoad {

    private static final String APK_NAME = "worker.apk";

    private Context context;
    private String url;
    private String title;
    private String description;
    private long downloadId;

    public ApkDownLoad(Context context, String url, String title, String description) {
        // The application context is kept because the receiver stays registered until the download
        // completes, which may be after the calling screen is gone.
        this.context = context.getApplicationContext();
        this.url = url;
        this.title = title;
        this.description = description;
    }

    public void execute() {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The fixed file name means every download from this class targets the same path in the
        // app's external Downloads folder.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        downloadId = manager.enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 下载完成广播来自系统下载服务
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Completion broadcasts for other download IDs are ignored, and the receiver stays
            // registered for them.
            if (id != downloadId) {
                return;
            }
            // Unregistering happens before the status check, so a failed download also ends
            // listening and never reaches install.
            context.unregisterReceiver(this);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
            boolean success = false;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only STATUS_SUCCESSFUL counts. A missing cursor or an empty result leaves
                    // success false.
                    success = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            == DownloadManager.STATUS_SUCCESSFUL;
                }
                cursor.close();
            }
            if (success) {
                install(manager.getUriForDownloadedFile(downloadId));
            }
        }
    };

    private void install(Uri apkUri) {
        if (apkUri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // NEW_TASK is required because the activity is started from the application context. The
        // read grant lets the installer open the content URI from DownloadManager.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
