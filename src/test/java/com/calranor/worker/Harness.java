package com.calranor.worker;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.activity.MainActivity;
import com.calranor.worker.entity.UserLogin;
import com.calranor.worker.utils.ShareUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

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
        // Output is thrown away so tests print nothing. say() swaps in a buffer when a test needs
        // the text.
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
                // The token comes from the server itself, so the app's later requests pass its
                // login check.
                login.setAccessToken(Phone.server.login(account));
                login.setUserId(account.getString("userId"));
                login.setUserType(account.getIntValue("userType"));
                login.setComplete(account.getIntValue("complete"));
                // Stored under the application context, the same way a real login reply is, so the
                // app starts as logged in.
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
        // Captured as UTF-8 so the Chinese text compares as written. The quiet stream is put back
        // afterwards so later commands print nothing.
        phone.out = new PrintStream(text, true, "UTF-8");
        phone.run(commands);
        phone.out = quiet;
        return text.toString("UTF-8");
    }

    /** The entry of a stand-in list whose key has this value. */
    public static JSONObject stored(String list, String key, String value) {
        for (Object o : server().list(list)) {
            // value must not be null. Entries without the key give null from getString and never
            // match. The first match wins, and null means no match.
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The last entry of a stand-in list. */
    public static JSONObject last(String list) {
        // Throws on an empty list.
        return (JSONObject) server().list(list).get(server().list(list).size() - 1);
    }

    /** The text of the text view with this id on the screen (or its dialog). */
    public static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The text of the text view with this id inside a view, such as a row; null for no view. */
    public static String text(View v, int id) {
        // A row index past the list's visible children gives a null view, and so null text.
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The text of the text view with this id in a list's child view of that index. */
    public static String rowText(ListView list, int row, int id) {
        return text(list.getChildAt(row), id);
    }

    /** The list view with this id, or the one inside the pull-to-refresh list with this id. */
    public static ListView list(Phone phone, String id) {
        return (ListView) Phone.list(phone.find(id));
    }

    /** The view of a list's row (not counting the list's headers). */
    public static View row(Phone phone, String list, int row) {
        return Phone.row(list(phone, list), row);
    }

    /** The number of a list's data rows, less its headers and footers. */
    public static int rows(ListView lv) {
        // The adapter count includes header and footer views. For example, 20 projects with one
        // header and one footer count as 22, which gives 20.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }
}
