/*
 * Robolectric tests of signing in, registering and resetting a forgotten password, driven by
 * scripted phone commands on the login screens. Each test checks three things: toasts and the top
 * activity, what ShareUtils saved, and the server's user records. storedUser ties the last two
 * together by resolving the saved access token on the server. code asks for an SMS code and reads
 * back the code the server recorded for that number. Each test gets a fresh phone in up and stops
 * the harness in down.
 */
package com.calranor.worker;

import static com.calranor.worker.Harness.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.activity.LoginActivity;
import com.calranor.worker.activity.MainActivity;
import com.calranor.worker.activity.PersonalForgetPswdActivity;
import com.calranor.worker.activity.PersonalInfoPerfectActivity;
import com.calranor.worker.activity.RegisterActivity;
import com.calranor.worker.activity.RegisterCompanyActivity;
import com.calranor.worker.activity.UserAgreementActivity;
import com.calranor.worker.utils.ShareUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Phone;
import standin.Server;

/** Log in, register, reset a forgotten password (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    private Phone phone;
    /**
     * The Robolectric application, from which ShareUtils reads the login state.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void up() {
        phone = Harness.phone();
    }

    @After
    public void down() {
        Harness.stop();
    }

    private JSONObject storedUser() {
        // Resolves the saved token on the server; with no token saved, the lookup is made with an
        // empty string.
        return Harness.server().user((String) ShareUtils.getParam(app, "access_token", ""));
    }

    private void login(String user, String password) throws Exception {
        phone.run("type et_username " + user, "type et_pswd " + password, "tap btn_login");
    }

    /** Asks for an SMS code on the screen and returns the one the stand-in sent. */
    private String code(String button, String phoneNumber) throws Exception {
        phone.run("tap " + button);
        // Checks the sent toast first, so a refused request fails here rather than later at code
        // entry.
        assertEquals("验证码已发送", Harness.toast());
        return Harness.server().lastCode(phoneNumber);
    }

    /**
     * A seed account with a password logs straight in: the main screen opens, the login flag, id
     * and phone are saved, and the saved token resolves to user 10001.
     */
    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        phone.launch(LoginActivity.class);
        login("13800000001", "123456");
        assertTrue(phone.top() instanceof MainActivity);
        assertTrue(ShareUtils.getUserIsLogin(app));
        assertEquals("10001", ShareUtils.getUserId(app));
        assertEquals("13800000001", ShareUtils.getUserPhone(app));
        assertEquals("10001", storedUser().getString("userId"));
    }

    /**
     * Seed account 13800000005 has complete set to 1, and login sends it to the profile-completion
     * screen with isFirst true.
     */
    @Test
    public void aWorkerWithAnIncompleteProfileIsSentToCompleteIt() throws Exception {
        phone.launch(LoginActivity.class);
        login("13800000005", "123456");
        Activity top = phone.top();
        assertTrue(top instanceof PersonalInfoPerfectActivity);
        assertTrue(top.getIntent().getBooleanExtra("isFirst", false));
        assertEquals(1, ShareUtils.getUserComplete(app));
    }

    /**
     * The checks run in order: an empty field and then a short password are refused on the device,
     * and a wrong password and an unknown number are refused by the server. None of them logs in.
     */
    @Test
    public void badInputIsRefusedOnTheScreenAndAWrongPasswordByTheServer() throws Exception {
        phone.launch(LoginActivity.class);
        login("13800000001", "");
        assertEquals("用户名和密码不能为空", Harness.toast());
        // A real account with a 5-character password: a request would answer "密码错误".
        login("13800000001", "12345");
        assertEquals("密码长度在6-20个字符之间", Harness.toast());
        // No dialog is open after the length refusal, in line with no request having been sent.
        assertNull(Phone.dialog());
        login("13800000001", "654321");
        assertEquals("密码错误", Harness.toast());
        login("13900000000", "123456");
        assertEquals("该手机号未注册", Harness.toast());
        assertTrue(phone.top() instanceof LoginActivity);
        assertFalse(ShareUtils.getUserIsLogin(app));
    }

    @Test
    public void logInThroughWeChatWeiboAndQq() throws Exception {
        // Each row is the button id, the openType the server should store and the openid it should
        // get. The first sign-in with each creates a worker (userType 0) and saves its login.
        String[][] ways = {{"iv_wechat", "WX", "openid-weixin"}, {"iv_weibo", "WB", "openid-sina"},
                {"iv_qq", "QQ", "openid-qq"}};
        for (String[] way : ways) {
            phone.launch(LoginActivity.class);
            phone.run("tap " + way[0]);
            // The first sign-in makes a worker whose profile is still to be filled in.
            assertTrue(way[1], phone.top() instanceof PersonalInfoPerfectActivity);
            JSONObject made = stored("users", "openId", way[2]);
            assertEquals(way[1], made.getString("openType"));
            assertEquals(0, made.getIntValue("userType"));
            assertEquals(made, storedUser());
            assertEquals(made.getString("userId"), ShareUtils.getUserId(app));
        }
        // Counting users before a repeat WeChat sign-in shows that the same openid logs back into
        // its existing record instead of creating another.
        int users = Harness.server().list("users").size();
        phone.launch(LoginActivity.class);
        phone.run("tap iv_wechat");
        assertEquals(users, Harness.server().list("users").size());
        assertEquals("openid-weixin", storedUser().getString("openId"));
    }

    @Test
    public void registerAWorkerAndBeLoggedIn() throws Exception {
        phone.launch(LoginActivity.class);
        phone.run("tap tv_register");
        assertTrue(phone.top() instanceof RegisterActivity);
        phone.run("type et_phonenum 13911112222");
        String code = code("btn_get_verify_code", "13911112222");
        // Chooses a code sure to differ from the real one: 111111 if the real code is 000000, else
        // 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        phone.run("type et_verify_code " + wrong, "type et_pswd abc123", "type et_verify_pswd abc123",
                "tap cb_agree", "tap btn_register");
        assertEquals("验证码错误", Harness.toast());
        // The failed attempt must not create the account.
        assertNull(stored("users", "phone", "13911112222"));
        phone.run("type et_verify_code " + code, "tap btn_register");
        Activity top = phone.top();
        assertTrue(top instanceof PersonalInfoPerfectActivity);
        assertTrue(top.getIntent().getBooleanExtra("isFirst", false));
        JSONObject made = stored("users", "phone", "13911112222");
        // The server stores the password as its MD5 hash, which is compared through Server.md5.
        assertEquals(Server.md5("abc123"), made.getString("password"));
        assertEquals(0, made.getIntValue("userType"));
        assertEquals(made, storedUser());
        assertEquals("13911112222", ShareUtils.getUserPhone(app));
    }

    @Test
    public void aSecondCodeRequestKeepsOneCountdown() throws Exception {
        phone.launch(LoginActivity.class);
        phone.run("tap tv_register", "type et_phonenum 13911112222");
        TextView get = (TextView) phone.find("btn_get_verify_code");
        get.performClick();
        get.performClick();
        phone.run("wait 0");
        int first = Integer.parseInt(get.getText().toString().replace("s后重新获取", ""));
        long start = System.currentTimeMillis();
        Thread.sleep(2500);
        phone.run("wait 0");
        // one countdown says one less each second; two would go twice as fast
        int left = Integer.parseInt(get.getText().toString().replace("s后重新获取", ""));
        // The limit is one second plus the measured time: about 2.5 s lets one timer drop by 2 or
        // 3, while two running together would drop about 5.
        assertTrue(first + " " + left, first - left <= 1 + (System.currentTimeMillis() - start) / 1000.0);
    }

    @Test
    public void registerACompanyOfEitherType() throws Exception {
        // The second asks for its code by voice.
        String[][] companies = {{"13922220001", "rb_company2", "远航劳务有限公司", "2", "btn_get_verify_code"},
                {"13922220002", "rb_company1", "宏达建设集团", "1", "tv_get_voice_code"}};
        for (String[] c : companies) {
            phone.launch(LoginActivity.class);
            phone.run("tap tv_company_register");
            assertTrue(phone.top() instanceof RegisterCompanyActivity);
            phone.run("tap " + c[1], "type et_company_name " + c[2], "type et_phonenum " + c[0]);
            String code = code(c[4], c[0]);
            phone.run("type et_verify_code " + code, "type et_pswd 123456", "type et_verify_pswd 123456",
                    "tap cb_agree", "tap btn_register");
            // Unlike a worker, a newly registered company goes straight to the main screen.
            assertTrue(c[3], phone.top() instanceof MainActivity);
            JSONObject made = stored("users", "phone", c[0]);
            assertEquals(Integer.parseInt(c[3]), made.getIntValue("userType"));
            assertEquals(Integer.parseInt(c[3]), ShareUtils.getUserType(app));
            assertEquals(c[2], made.getString("nickName"));
            JSONObject company = null;
            // Scans every company and keeps the last one whose companyId matches the new user's.
            for (Object o : Harness.server().list("companies")) {
                if (made.getString("companyId").equals(((JSONObject) o).getString("companyId"))) {
                    company = (JSONObject) o;
                }
            }
            assertNotNull(company);
            assertEquals(c[2], company.getString("name"));
            assertEquals(made, storedUser());
        }
    }

    @Test
    public void resetAForgottenPasswordThenOnlyTheNewOneWorks() throws Exception {
        phone.launch(LoginActivity.class);
        phone.run("tap tv_forgetPswd");
        assertTrue(phone.top() instanceof PersonalForgetPswdActivity);
        phone.run("tap tv_get_voice_code");
        assertEquals("请输入正确的手机号", Harness.toast());
        assertTrue(phone.find("tv_get_voice_code").isEnabled());
        phone.run("type et_phone_forget 13800000001");
        String code = code("btn_get_code", "13800000001");
        String wrong = code.equals("000000") ? "111111" : "000000";
        phone.run("type et_code_forget " + wrong, "type et_new_pwd 654321",
                "type et_newpwd_config 654321", "tap btn_reset_pwd");
        assertEquals("验证码错误", Harness.toast());
        assertTrue(phone.top() instanceof PersonalForgetPswdActivity);
        phone.run("type et_code_forget " + code, "tap btn_reset_pwd");
        assertEquals("重置密码成功！", Harness.toast());
        assertTrue(phone.top() instanceof LoginActivity);
        login("13800000001", "123456");
        assertEquals("密码错误", Harness.toast());
        login("13800000001", "654321");
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void readTheUserAgreementFromRegistration() throws Exception {
        phone.launch(LoginActivity.class);
        phone.run("tap tv_register", "tap tv_agreement");
        assertTrue(phone.top() instanceof UserAgreementActivity);
        assertEquals("用户服务协议", ((TextView) phone.find("tv_single")).getText().toString());
        String text = ((TextView) phone.find("wb_agreement")).getText().toString();
        assertTrue(text, text.startsWith("蓝工用户服务协议") && text.length() > 200);
        phone.run("tap btn_back");
        assertTrue(phone.top() instanceof RegisterActivity);
    }

    @Test
    public void afterALoginTheNextLaunchSkipsTheLoginScreen() throws Exception {
        ShareUtils.SetUserInstall(app, true);
        phone.launch(null);
        phone.run("wait 2500");
        assertTrue(phone.top() instanceof LoginActivity);
        login("13800000002", "123456");
        Activity main = phone.top();
        assertTrue(main instanceof MainActivity);
        phone.launch(null);
        phone.run("wait 2500");
        assertTrue(phone.top() instanceof MainActivity);
        assertNotSame(main, phone.top());
    }
}
