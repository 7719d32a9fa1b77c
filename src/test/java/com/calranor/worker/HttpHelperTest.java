package com.calranor.worker;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.common.Constants;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import standin.Phone;

/** What HttpHelper hands its callers when the server cannot be reached or answers no JSON (the screens' tests take the other paths). */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    /** What one call ended with. */
    static class Reply implements HttpCallBack {
        /**
         * Holds which callback ran and the state it received, so the asserts can check both; how
         * stays null if neither callback ran.
         */
        String how;
        int state;

        @Override
        public void onSuccess(int state, String msg, JSONObject data) {
            how = "success";
            this.state = state;
        }

        @Override
        public void onFailure(int state, String msg, JSONObject data) {
            how = "failure";
            this.state = state;
        }
    }

    @Before
    public void up() {
        Harness.phone();
    }

    @After
    public void down() {
        Harness.stop();
    }

    @Test
    public void aDeadServerGivesANetworkError() throws Exception {
        // Binding port 0 lets the system choose a free port, and closing the socket at once leaves
        // a port with no listener, so the request is refused.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        Constants.SERVER_URL = "http://127.0.0.1:" + port;
        Reply reply = new Reply();
        HttpHelper.needloginPost("/user/userInfo.json", RuntimeEnvironment.getApplication(), "{}", reply);
        Phone.settle();
        assertEquals("failure", reply.how);
        assertEquals(HttpHelper.STATUS_NET_ERROR, reply.state);
    }

    @Test
    public void aReplyThatIsNoJsonGivesANetworkError() throws Exception {
        Harness.server().onRaw("/user/userInfo.json", body -> "<html>busy</html>");
        Reply reply = new Reply();
        HttpHelper.needloginPost("/user/userInfo.json", RuntimeEnvironment.getApplication(), "{}", reply);
        Phone.settle();
        assertEquals("failure", reply.how);
        assertEquals(HttpHelper.STATUS_NET_ERROR, reply.state);
    }
}
