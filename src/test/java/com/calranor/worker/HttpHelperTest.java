package com.calranor.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.common.Constants;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import standin.Phone;
import standin.Server;

/** Replies of the stand-in reach the callers through HttpHelper and the OkHttp chain. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    /** What one call ended with. */
    static class Reply implements HttpCallBack {
        String how;
        int state;
        String msg;
        JSONObject data;

        @Override
        public void onSuccess(int state, String msg, JSONObject data) {
            how = "success";
            this.state = state;
            this.msg = msg;
            this.data = data;
        }

        @Override
        public void onFailure(int state, String msg, JSONObject data) {
            how = "failure";
            this.state = state;
            this.msg = msg;
            this.data = data;
        }
    }

    private Server server;

    @Before
    public void up() {
        Harness.phone();
        server = Harness.server();
        server.on("/t/echo.json", true, new Server.Endpoint() {
            @Override
            public JSONObject handle(Server.Call c) {
                if (c.body.getString("name") == null) {
                    return Server.fail("缺少名字");
                }
                JSONObject data = new JSONObject();
                data.put("hello", c.body.getString("name") + "@" + c.user.getString("phone"));
                return Server.ok(data);
            }
        });
    }

    @After
    public void down() {
        Harness.stop();
    }

    private Reply post(String body) {
        Reply reply = new Reply();
        HttpHelper.needloginPost("/t/echo.json", RuntimeEnvironment.getApplication(), body, reply);
        Phone.settle();
        return reply;
    }

    @Test
    public void aSignedCallOfALoggedInUserGetsTheDataOnSuccess() {
        Harness.login("13800000001");
        Reply reply = post("{\"name\":\"老王\"}");
        assertEquals("success", reply.how);
        assertEquals(1, reply.state);
        assertEquals("老王@13800000001", reply.data.getString("hello"));
    }

    @Test
    public void aRefusalGivesTheServersMessageAndALostLoginAsksToLogInAgain() {
        Harness.login("13800000001");
        Reply refused = post("{}");
        assertEquals("failure", refused.how);
        assertEquals(0, refused.state);
        assertEquals("缺少名字", refused.msg);

        Harness.stop();
        Harness.phone();
        server = Harness.server();
        server.on("/t/echo.json", true, null);
        Reply noUser = post("{\"name\":\"老王\"}");
        assertEquals(HttpHelper.STATUS_NOT_LOGIN, noUser.state);
        assertEquals("请重新登录", noUser.msg);
        assertNull(noUser.data);
    }

    @Test
    public void aDeadServerGivesANetworkError() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        Constants.SERVER_URL = "http://127.0.0.1:" + port;
        Reply reply = post("{\"name\":\"老王\"}");
        assertEquals("failure", reply.how);
        assertEquals(HttpHelper.STATUS_NET_ERROR, reply.state);
    }

    @Test
    public void theStandInRefusesABodyWhoseSignIsWrong() throws Exception {
        String body = "{\"name\":\"老王\"}";
        Request request = new Request.Builder()
                .url(Constants.SERVER_URL + "/t/echo.json?sign=" + Server.md5(body + " ") + "&vercode=1")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .build();
        JSONObject answer = JSONObject.parseObject(
                new OkHttpClient().newCall(request).execute().body().string());
        assertEquals(0, answer.getIntValue("state"));
        assertEquals("签名错误", answer.getString("msg"));
    }
}
