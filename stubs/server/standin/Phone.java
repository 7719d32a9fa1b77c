package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushConstants;
import com.calranor.worker.common.Constants;
import com.calranor.worker.httphelper.https.OkHttpUtils;
import com.calranor.worker.utils.idcardscan.HttpUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the phone the app runs on: under Robolectric it starts the backend stand-in,
 * points the app at it, launches the manifest's launcher activity and then takes commands, one a
 * line, from standard input (see README). It keeps the back stack of the screens the app starts,
 * hands results back when one finishes, prints the app's toasts, fetches the downloads it queues,
 * and answers the gallery, camera and crop requests that the app sends outside itself with the
 * picture of a `pick` command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    /** One screen of the back stack, with the request code it was started for (-1 for none). */
    static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity get() {
            return controller.get();
        }
    }

    /** A request the app sent outside itself (gallery, camera, crop, dialler...), still open. */
    static class Outside {
        final Activity from;
        final Intent intent;
        final int requestCode;

        Outside(Activity from, Intent intent, int requestCode) {
            this.from = from;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    public static Server server;
    final List<Screen> stack = new ArrayList<>();
    final List<Outside> outside = new ArrayList<>();
    /** How many of the app's toasts the phone has printed. */
    int toasts;
    /** Where the phone prints; tests may quiet it. */
    public PrintStream out = System.out;

    public Phone() {
        // The phone keeps China's time, as the backend's dates do.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Phone.class).wasSuccessful() ? 0 : 1);
    }

    /** Starts the backend stand-in and points every address the app calls at it. */
    public static Server startServer() {
        server = new Server(0);
        String url = "http://127.0.0.1:" + server.port();
        Constants.SERVER_URL = url;
        Constants.SERVER_IMAGE_URL = url;
        Constants.SERVER_STRUCTURE_URL = url;
        HttpUtil.SERVER_URL = url + "/idcard/scan";
        return server;
    }

    /**
     * Runs the main looper until the app is idle and no request of the app or to the stand-in is
     * open or has just been answered.
     */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            com.squareup.okhttp.Dispatcher calls =
                    OkHttpUtils.getInstance().getOkHttpClient().getDispatcher();
            boolean busy = server != null && server.busy()
                    || calls.getRunningCallCount() + calls.getQueuedCallCount() > 0 || appAtWork();
            long now = System.currentTimeMillis();
            if (busy || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quietSince = now;
            } else if (now - quietSince > 200) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Whether a thread other than the main one runs the app's code (an upload, say). */
    static boolean appAtWork() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : t.getValue()) {
                if (t.getKey() != Thread.currentThread() && frame.getClassName().startsWith("com.calranor.worker.")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void run() throws Exception {
        startServer();
        launch(null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            try {
                run(line);
            } catch (Throwable e) {
                out.println("error: " + e);
            }
            out.flush();
        }
        close();
    }

    /** Closes every screen still open, as the app's process ending would, and the stand-in. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isDestroyed()) {
                stack.get(i).controller.pause().stop().destroy();
            }
        }
        stack.clear();
        server.stop();
    }

    /** Starts a screen of the app as its launcher would (the manifest's launcher for null). */
    public void launch(Class<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // The phone has its SD card in.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        open(screen == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(app, screen), -1);
        step();
    }

    /** Runs commands, each followed by the app's settling, as if typed on standard input. */
    public void run(String... lines) throws Exception {
        for (String line : lines) {
            command(line);
            step();
        }
    }

    void command(String line) throws Exception {
        String[] w = line.split(" ", 3);
        // the numbers after the id: which view of those with the id, or a list's row (then which list)
        String[] at = w.length > 2 && w[2].matches("\\d{1,9}( \\d{1,9})?") ? w[2].split(" ") : new String[] {"0"};
        int n = Integer.parseInt(at[0]);
        switch (w[0]) {
            case "show":
                show(window(), "");
                shade();
                break;
            case "tap":
                // Tap calls performClick, so the view's touch listeners and pressed state never
                // see a touch, as they would under a finger on a device; item and press send real
                // touches through finger instead.
                shown(w[1], n).performClick();
                break;
            case "type": {
                TextView v = (TextView) shown(w[1], 0);
                if (v instanceof EditText) {
                    // typed over what the field holds, the cursor after it
                    ((EditText) v).getText().replace(0, v.length(), w.length > 2 ? w[2] : "");
                } else {
                    v.setText(w.length > 2 ? w[2] : "");
                }
                break;
            }
            case "date": {
                String[] ymd = w[1].split("-");
                find(window(), DatePicker.class).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1,
                        ymd.length > 2 ? Integer.parseInt(ymd[2]) : 1);
                break;
            }
            case "item":
            case "press": {
                View v = shown(w[1], at.length > 1 ? Integer.parseInt(at[1]) : 0);
                long hold = w[0].equals("press") ? 2 * ViewConfiguration.getLongPressTimeout() : 0;
                if (isList(v)) {
                    float[] middle = middle(row(list(v), n), list(v));
                    finger(list(v), middle[0], middle[1], hold, 0, 0);
                } else {
                    v = shown(w[1], n);
                    finger(v, v.getWidth() / 2f, v.getHeight() / 2f, hold, 0, 0);
                }
                break;
            }
            case "swipe": {
                View list = list(shown(w[1], 0));
                finger(list, list.getWidth() - 10, middle(row(list, n), list)[1], 0, -40, 0);
                break;
            }
            case "pull": {
                View v = shown(w[1], 0);
                boolean down = w.length < 3 || !w[2].equals("up");
                if (list(v) instanceof AdapterView) {
                    // a pull down starts from the list's top, a pull up from its end
                    AdapterView<?> list = (AdapterView<?>) list(v);
                    list.setSelection(down ? 0 : list.getCount() - 2);
                    shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                }
                finger(v, v.getWidth() / 2f, down ? 10 : v.getHeight() - 10, 0, 0, down ? 60 : -60);
                break;
            }
            case "enter": {
                View v = shown(w[1], 0);
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                break;
            }
            case "back":
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    // the back key, as the screen gets it (MainActivity takes it in onKeyDown)
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(
                        w.length > 1 ? Long.parseLong(w[1]) : 3000, TimeUnit.MILLISECONDS);
                break;
            case "shot":
                shot(new File(w[1]));
                break;
            case "push":
                push(line.substring(5));
                break;
            case "notification": {
                StatusBarNotification note = notifications().get(Integer.parseInt(w[1]));
                note.getNotification().contentIntent.send();
                if ((note.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    notificationManager().cancel(note.getTag(), note.getId());
                }
                break;
            }
            case "pick":
                pick(new File(line.substring(5)));
                break;
            default:
                out.println("commands: show, tap <id> [n], type <id> <text>, date <yyyy-mm-dd>, "
                        + "item <id> <row> [n], press <id> [n], swipe <id> <row>, pull <id> down|up, enter <id>, back, "
                        + "wait [ms], shot <file.png>, push <json>, notification <n>, pick <image file>, quit");
        }
    }

    /**
     * A finger on a view: down at (x, y) of the view, held there that long, moved ten times by (dx, dy),
     * and lifted.
     */
    static void finger(View v, float x, float y, long hold, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (long held = 0; held < hold; held += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        long at = SystemClock.uptimeMillis();
        int moves = dx == 0 && dy == 0 ? 0 : 10;
        for (int i = 1; i <= moves; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, at + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i, y + dy * i,
                    0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, at + 10 * moves + 10, MotionEvent.ACTION_UP, x + dx * moves,
                y + dy * moves, 0));
        shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
    }

    /** The middle of a view, in the coordinates of the list it is a row of. */
    static float[] middle(View row, View list) {
        return new float[] {row.getLeft() + row.getWidth() / 2f - list.getScrollX(),
                row.getTop() + row.getHeight() / 2f - list.getScrollY()};
    }

    /** The view of a list's row (not counting the list's headers), scrolled into sight. */
    public static View row(View list, int row) {
        if (!(list instanceof AdapterView)) {
            return ((ViewGroup) list).getChildAt(row);
        }
        AdapterView<?> a = (AdapterView<?>) list;
        int position = row + (a instanceof ListView ? ((ListView) a).getHeaderViewsCount() : 0);
        if (position < a.getFirstVisiblePosition() || position > a.getLastVisiblePosition()) {
            a.setSelection(position);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        return a.getChildAt(position - a.getFirstVisiblePosition());
    }

    /** Settles the app, follows the screens it started or finished, and prints the top one. */
    void step() {
        for (int round = 0; round < 20; round++) {
            settle();
            boolean downloaded = download();
            if (!follow() && !downloaded) {
                break;
            }
        }
        frames();
        Dialog dialog = dialog();
        out.println(stack.isEmpty() ? "(no screen)" : top().getClass().getSimpleName()
                + (dialog != null ? " + dialog" : ""));
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            out.println("toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        }
        out.flush();
    }

    /**
     * Does what the device's download service does for each request queued with the DownloadManager and not yet
     * done: fetches its address into its destination file, marks it done (or failed) and says so to the app with
     * ACTION_DOWNLOAD_COMPLETE. True when it did any.
     */
    boolean download() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        boolean any = false;
        // Robolectric numbers the requests from 0
        for (long id = 0, seen = 0; seen < manager.getRequestCount(); id++) {
            DownloadManager.Request request = manager.getRequest(id);
            if (request == null) {
                continue;
            }
            seen++;
            ShadowDownloadManager.ShadowRequest r = shadowOf(request);
            if (r.getStatus() == DownloadManager.STATUS_SUCCESSFUL || r.getStatus() == DownloadManager.STATUS_FAILED) {
                continue;
            }
            // The fetch runs here on the test thread, between settles, and in full before the
            // completion broadcast. A device's download service works beside the running app, so
            // here the app never sees a download half done.
            try (InputStream in = new URL(r.getUri().toString()).openStream()) {
                File file = new File(r.getDestination().getPath());
                file.getParentFile().mkdirs();
                java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (Exception e) {
                r.setStatus(DownloadManager.STATUS_FAILED);
            }
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id).setPackage(app.getPackageName()));
            any = true;
        }
        return any;
    }

    /** Draws the screen frame by frame, as the display does, while something on it moves (a drawer sliding, say). */
    void frames() {
        View root = stack.isEmpty() ? null : window();
        Canvas canvas = root == null ? null : new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()),
                Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (int frame = 0; root != null && frame < 60; frame++) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            if (!root.isDirty()) {
                return;
            }
        }
    }

    /** Takes in what the app started and what finished; true when anything changed. */
    boolean follow() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity.IntentForResult started;
        while (!stack.isEmpty()
                && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            open(started.intent, started.requestCode);
            changed = true;
        }
        Intent fromApp;
        while ((fromApp = shadowOf(app).getNextStartedActivity()) != null) {
            open(fromApp, -1);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (s.get().isFinishing()) {
                stack.remove(i);
                s.controller.pause().stop().destroy();
                // Only a finished top screen hands back its result and resumes the one below. A
                // screen that finishes under another is dropped with no result, while a device
                // would still deliver that result to the activity that started it.
                if (i > 0 && i == stack.size()) {
                    Screen below = stack.get(i - 1);
                    if (s.requestCode >= 0) {
                        ShadowActivity shadow = shadowOf(s.get());
                        shadowOf(below.get()).callOnActivityResult(s.requestCode,
                                shadow.getResultCode(), shadow.getResultIntent());
                    }
                    below.controller.restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** Starts the activity an intent names, or keeps it as an outside request. */
    void open(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null
                    && app.getPackageName().equals(info.activityInfo.packageName)) {
                ActivityInfo a = info.activityInfo;
                component = new ComponentName(a.packageName, a.name);
            }
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            Activity from = stack.isEmpty() ? null : top();
            outside.add(new Outside(from, intent, requestCode));
            out.println("outside: " + intent + (intent.getData() != null ? " " + intent.getData() : ""));
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(component.getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).controller.pause().stop();
            }
            // Every start pushes a new screen. Launch modes and intent flags such as
            // FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP are not applied, so an activity
            // a device would reuse or clear down to is built again on top.
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(cls, intent).setup();
            stack.add(new Screen(controller, requestCode));
        } catch (ClassNotFoundException e) {
            out.println("no such screen: " + component.getClassName());
        }
    }

    /** Answers the oldest open gallery, camera or crop request with a picture. */
    void pick(File image) throws Exception {
        if (outside.isEmpty()) {
            out.println("nothing asks for a picture");
            return;
        }
        // The oldest open outside request takes the picture whatever it asked for, a dialler's
        // too, and leaves the list even when no screen gets the result. On a device, each request
        // is answered by the app that handles it.
        Outside o = outside.remove(0);
        Intent data = new Intent();
        String action = o.intent.getAction();
        if ("com.android.camera.action.CROP".equals(action)
                || o.intent.getBooleanExtra("return-data", false)) {
            data.putExtra("data", decode(image));
        } else if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            Uri target = o.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            if (target != null && target.getPath() != null) {
                File dest = new File(target.getPath());
                dest.getParentFile().mkdirs();
                java.nio.file.Files.copy(image.toPath(), dest.toPath(),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } else {
                data.putExtra("data", decode(image));
            }
        } else {
            data.setData(gallery(image));
        }
        if (o.from != null && o.requestCode >= 0) {
            shadowOf(o.from).callOnActivityResult(o.requestCode, Activity.RESULT_OK, data);
        }
    }

    /** The picture of a file, decoded from its bytes (decodeFile needs java.io opened to Robolectric). */
    static Bitmap decode(File image) throws Exception {
        byte[] bytes = java.nio.file.Files.readAllBytes(image.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Puts the picture in the phone's gallery (MediaStore): its address, whose _data is the file. */
    static Uri gallery(final File image) {
        // Each call registers the MediaStore authority again, so only the last picked file
        // answers. Every query gets one _data row with that file, whatever its address, projection
        // or selection, unlike the real MediaStore, which returns the columns asked for.
        ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor c = new MatrixCursor(new String[] {android.provider.MediaStore.Images.Media.DATA});
                c.addRow(new Object[] {image.getAbsolutePath()});
                return c;
            }

            @Override
            public String getType(Uri uri) {
                return "image/jpeg";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        return Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
    }

    /**
     * Hands the manifest's push receiver a notification, as the push service would: its title
     * and description are the JSON's, the JSON itself is the custom content.
     */
    void push(String json) {
        com.alibaba.fastjson.JSONObject msg = com.alibaba.fastjson.JSON.parseObject(json);
        Intent intent = new Intent(PushConstants.ACTION_MESSAGE);
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(PushConstants.EXTRA_NOTIFICATION_TITLE, msg.getString("title"));
        intent.putExtra(PushConstants.EXTRA_NOTIFICATION_CONTENT, msg.getString("description"));
        intent.putExtra(PushConstants.EXTRA_EXTRA, json);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    void shot(File file) throws Exception {
        View root = window();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()),
                Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        out.println("saved " + file);
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    View window() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    public View find(String name) {
        View root = window();
        int id = root.getResources().getIdentifier(name, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        View v = id == 0 ? null : root.findViewById(id);
        if (v == null) {
            throw new IllegalArgumentException("no view " + name);
        }
        return v;
    }

    /** The n-th shown view (from 0, in screen order) with this id of the app's, or of the system's dialogs. */
    View shown(String name, int n) {
        View root = window();
        int id = root.getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> found = new ArrayList<>();
        collect(root, id != 0 ? id : root.getResources().getIdentifier(name, "id", "android"), found);
        if (n >= found.size()) {
            throw new IllegalArgumentException("no view " + name + (n > 0 ? " " + n : "") + " shown");
        }
        return found.get(n);
    }

    static void collect(View v, int id, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (id != 0 && v.getId() == id) {
            found.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    /** The list itself, or the one inside a pull-to-refresh view. */
    public static View list(View v) {
        return v instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) v).getRefreshableView() : v;
    }

    static boolean isList(View v) {
        return list(v) instanceof AdapterView || list(v) instanceof RecyclerView;
    }

    static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The notifications the phone shows, oldest first. */
    static List<StatusBarNotification> notifications() {
        List<StatusBarNotification> shade =
                new ArrayList<>(Arrays.asList(notificationManager().getActiveNotifications()));
        shade.sort(Comparator.comparingInt(StatusBarNotification::getId));
        return shade;
    }

    /** Prints the notifications the phone shows. */
    void shade() {
        List<StatusBarNotification> shade = notifications();
        for (int i = 0; i < shade.size(); i++) {
            android.os.Bundle extras = shade.get(i).getNotification().extras;
            out.println("notification " + i + ": " + extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                    + extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    /** Prints each visible view that has an id, with its class, text and state; rows as text. */
    void show(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof DatePicker) {
            DatePicker d = (DatePicker) v;
            out.println(String.format("%sdate (DatePicker) %d-%02d-%02d", indent, d.getYear(), d.getMonth() + 1,
                    d.getDayOfMonth()));
            return;
        }
        String next = indent;
        // the app's views, and the system's texts (of its dialogs)
        if (v.getId() > 0 && (v.getId() >>> 24 == 0x7f || v.getId() >>> 24 == 0x01 && v instanceof TextView)) {
            StringBuilder sb = new StringBuilder(indent);
            sb.append(v.getResources().getResourceEntryName(v.getId()))
                    .append(" (").append(v.getClass().getSimpleName()).append(")");
            if (v instanceof TextView) {
                CharSequence text = ((TextView) v).getText();
                if (text.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) {
                    sb.append(" hint \"").append(((EditText) v).getHint()).append("\"");
                } else {
                    sb.append(" \"").append(text).append("\"");
                }
            }
            if (v instanceof Checkable) {
                sb.append(((Checkable) v).isChecked() ? " checked" : " unchecked");
            }
            if (!v.isEnabled()) {
                sb.append(" disabled");
            }
            out.println(sb);
            next = indent + "  ";
            if (v instanceof AbsListView) {
                AbsListView list = (AbsListView) v;
                for (int i = 0; i < list.getChildCount(); i++) {
                    out.println(next + "row " + (list.getFirstVisiblePosition() + i) + ": "
                            + texts(list.getChildAt(i)).trim());
                }
                return;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                show(g.getChildAt(i), next);
            }
        }
    }

    /** The view itself, or the first view inside it, of this type; null for none. */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            return t.length() > 0 ? t + " | " : "";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
