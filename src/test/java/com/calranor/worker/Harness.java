package com.calranor.worker;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.entity.UserLogin;
import com.calranor.worker.utils.ShareUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
}
