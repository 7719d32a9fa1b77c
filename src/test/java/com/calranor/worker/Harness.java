package com.calranor.worker;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.activity.MainActivity;
import com.calranor.worker.entity.UserLogin;
import com.calranor.worker.utils.ShareUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Calendar;

import standin.Phone;
import standin.Server;

/** What the tests share: the backend stand-in, a quiet phone on it, and a stored login. */
public final class Harness {

    private Harness() {
    }

    private static Phone phone;

    /** Starts the stand-in, points the app at it and gives a phone that prints nothing. */
    public static Phone phone() {
        Phone.startServer();
        phone = new Phone();
        phone.out = new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
            }
        });
        return phone;
    }

    public static Server server() {
        return Phone.server;
    }

    /** Closes the phone's screens and the stand-in. */
    public static void stop() {
        phone.close();
    }

    /** Stores the login of the seed account with this phone number, as a login reply would. */
    public static JSONObject login(String phone) {
        for (Object o : Phone.server.list("users")) {
            JSONObject account = (JSONObject) o;
            if (phone.equals(account.getString("phone"))) {
                UserLogin login = new UserLogin();
                login.setAccessToken(Phone.server.login(account));
                login.setUserId(account.getString("userId"));
                login.setUserType(account.getIntValue("userType"));
                login.setComplete(account.getIntValue("complete"));
                ShareUtils.setUserLoginData(RuntimeEnvironment.getApplication(), phone, login);
                return account;
            }
        }
        throw new IllegalArgumentException("no account " + phone);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs the seed account in and opens the main screen, as the log in does. */
    public static void main(Phone phone, String account) {
        login(account);
        phone.launch(MainActivity.class);
    }

    /** What the phone prints for these commands (for "show": the screen, or its dialog). */
    public static String say(Phone phone, String... commands) throws Exception {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        PrintStream quiet = phone.out;
        phone.out = new PrintStream(text, true, "UTF-8");
        phone.run(commands);
        phone.out = quiet;
        return text.toString("UTF-8");
    }

    /** The entry of a stand-in list whose key has this value. */
    public static JSONObject stored(String list, String key, String value) {
        for (Object o : server().list(list)) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The last entry of a stand-in list. */
    public static JSONObject last(String list) {
        return (JSONObject) server().list(list).get(server().list(list).size() - 1);
    }

    /** The text of the text view with this id on the screen (or its dialog). */
    public static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The text of the text view with this id inside a view, such as a row; null for no view. */
    public static String text(View v, int id) {
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The text of the text view with this id in a list's child view of that index. */
    public static String rowText(ListView list, int row, int id) {
        return text(list.getChildAt(row), id);
    }

    /** The list view with this id, or the one inside the pull-to-refresh list with this id. */
    public static ListView list(Phone phone, String id) {
        View v = phone.find(id);
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
    }

    /** The view of a list's row (not counting the list's headers). */
    public static View row(Phone phone, String list, int row) {
        ListView lv = list(phone, list);
        return lv.getChildAt(lv.getHeaderViewsCount() + row - lv.getFirstVisiblePosition());
    }

    /** The number of a list's data rows, less its headers and footers. */
    public static int rows(ListView lv) {
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** Taps a view of a list's row. */
    public static void tap(Phone phone, String list, int row, int id) throws Exception {
        row(phone, list, row).findViewById(id).performClick();
        phone.run("wait 0");
    }

    /** Drags a pull-to-refresh view down from its top, or a list up from its end (lists are scrolled there first), as a finger would. */
    public static void pull(Phone phone, String id, boolean down) throws Exception {
        View v = phone.find(id);
        if (v instanceof PullToRefreshListView) {
            ListView list = ((PullToRefreshListView) v).getRefreshableView();
            list.setSelection(down ? 0 : list.getCount() - 2);
            phone.run("wait 100");
        }
        float x = v.getWidth() / 2f;
        float from = down ? 10 : v.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x,
                    from + (down ? 60 : -60) * i, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, from + (down ? 600 : -600), 0));
        phone.run("wait 0");
    }

    /** Drags a row of a slide list from right to left, as a finger would, so its delete button shows. */
    public static void swipeLeft(Phone phone, ListView list, int row) throws Exception {
        View r = list.getChildAt(row + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        float y = r.getTop() + r.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
        phone.run("wait 0");
    }

    /** Picks a date (month 1 to 12) in the open date dialog and confirms it. */
    public static void pickDate(Phone phone, int year, int month, int day) throws Exception {
        AlertDialog dialog = (AlertDialog) Phone.dialog();
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(year, month - 1, day);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        phone.run("wait 10");
    }

    /** Picks the calendar's day in the open date dialog and confirms it. */
    public static void pickDate(Phone phone, Calendar day) throws Exception {
        pickDate(phone, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    /** The view itself, or the first view inside it, of this type; null for none. */
    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
