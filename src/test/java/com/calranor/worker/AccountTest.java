/*
 * Robolectric tests walk the personal-account screens through scripted phone commands such as tap,
 * type, pick, wait and back, each naming a view id. They then check toasts, the top activity,
 * widget text and the account records on the server. Harness.login and weChatLogin return an
 * account's JSON record, and the tests read it after the screens act, so that record shows what
 * the server saved. up takes a fresh phone before each test and down stops the harness after it.
 * The fixed 360x640 dp xhdpi screen and native graphics give real bitmap sizes and visible
 * rectangles for the checks that measure them.
 */
package com.calranor.worker;

import static com.calranor.worker.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.activity.LoginActivity;
import com.calranor.worker.activity.MainActivity;
import com.calranor.worker.activity.PersonWorkType;
import com.calranor.worker.activity.PersonalAboutActivity;
import com.calranor.worker.activity.PersonalAuthActivity;
import com.calranor.worker.activity.PersonalInfoActivity;
import com.calranor.worker.activity.PersonalOtherInfoActivity;
import com.calranor.worker.activity.PersonalResetPhone;
import com.calranor.worker.activity.PersonalResetPswdActivity;
import com.calranor.worker.activity.PersonalSetAreaActivity;
import com.calranor.worker.activity.PersonalSetPhoneActivity;
import com.calranor.worker.activity.PersonalSetSexActivity;
import com.calranor.worker.activity.PersonalSuggestActivity;
import com.calranor.worker.activity.ProjectListsActivity;
import com.calranor.worker.activity.RealnameAuthActivity;
import com.calranor.worker.activity.RelationAddActivity;
import com.calranor.worker.activity.TrainAndCertificateActivity;
import com.calranor.worker.entity.UserLogin;
import com.calranor.worker.utils.ShareUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import standin.Phone;
import standin.Server;

/** The personal account screens: profile, its editors, phone, password, certification, about. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    /**
     * Set anew in up for every test; every screen action and view lookup in this class goes
     * through it, and find takes a view id name as a string.
     */
    private Phone phone;

    @Before
    public void up() {
        phone = Harness.phone();
    }

    @After
    public void down() {
        Harness.stop();
    }

    /**
     * Picks the same 40x30 gallery file twice, then checks that the server record got an /upload/
     * path and that both avatars on the main screen and the reopened profile avatar show a bitmap
     * 40 wide.
     */
    @Test
    public void theAvatarChangesInTheProfileAndTheDrawer() throws Exception {
        JSONObject me = Harness.login("13800000001");
        phone.launch(MainActivity.class);
        phone.run("tap ci_p_avatar", "tap rl_personal_info");
        assertTrue(phone.top() instanceof PersonalInfoActivity);
        assertEquals("张师傅", text(phone, "tv_nickname"));
        assertEquals("张建国", text(phone, "tv_realname"));
        assertEquals("手机号直接登录", text(phone, "tv_login_way"));
        assertEquals("13800000001", text(phone, "tv_bind_phone"));

        File picture = picture(40, 30);
        phone.run("tap clv_avater", "tap photo_tuku", "pick " + picture, "pick " + picture);
        assertEquals("修改成功", Harness.toast());
        assertTrue(me.getString("avatar").startsWith("/upload/"));
        phone.run("back");
        // 40 is the width passed to picture, so any other width means the view still shows an
        // older or default image rather than the upload.
        assertEquals(40, shown(phone.find("iv_person_userphoto")).getWidth());
        assertEquals(40, shown(phone.find("ci_p_avatar")).getWidth());
        phone.run("tap rl_personal_info");
        assertEquals(40, shown(phone.find("clv_avater")).getWidth());
    }

    /**
     * The stored nickname has 12 characters, and inserting one at index 1 makes 13 (一新二三…千). The
     * expected result is the last ten, 三 to 千, so the first three characters are dropped, the new
     * one among them.
     */
    @Test
    public void typingNearTheStartOfANicknameOverTheLimitCutsItToTen() throws Exception {
        Harness.login("13800000001").put("nickName", "一二三四五六七八九十百千");
        phone.launch(PersonalInfoActivity.class);
        phone.run("tap ll_set_nickname");
        EditText name = (EditText) phone.find("et_username");
        name.setSelection(1);
        name.getText().insert(1, "新");
        // wait 0 lets pending UI work run before the field is read.
        phone.run("wait 0");
        assertEquals("三四五六七八九十百千", text(phone, "et_username"));
    }

    /**
     * Uses the account from weChatLogin, whose profile starts with sex shown as 女, and runs each
     * profile editor in turn. The last four asserts read the server record, so a value that is
     * only shown and not saved fails.
     */
    @Test
    public void eachEditorSavesAndTheProfileShowsIt() throws Exception {
        JSONObject me = weChatLogin();
        phone.launch(PersonalInfoActivity.class);
        assertEquals("微信登录", text(phone, "tv_login_way"));
        assertEquals("女", text(phone, "tv_sex"));

        phone.run("tap ll_set_sex");
        assertTrue(checked("rb_woman"));
        phone.run("tap rb_man");
        assertEquals("男", text(phone, "tv_sex"));
        // After choosing rb_man the record holds 0, the same value the certification test expects
        // for rb_man.
        assertEquals(0, me.getIntValue("sex"));

        phone.run("tap ll_set_nickname", "type et_username 王小丫", "tap btn_right");
        assertEquals("王小丫", text(phone, "tv_nickname"));
        phone.run("tap ll_set_sign", "type et_sign 今天也要加油", "tap btn_right");
        assertEquals("今天也要加油", text(phone, "tv_sign"));

        phone.run("tap ll_set_address", "item lv_area 2");
        assertEquals("上海市", text(phone, "tv_address"));
        // Opening the area editor again without choosing a list item leaves 湖南省, and tapping the
        // text itself changes nothing; the record ends with that value.
        phone.run("tap ll_set_address");
        assertEquals("湖南省", text(phone, "tv_address"));
        phone.run("tap tv_address");
        assertEquals("湖南省", text(phone, "tv_address"));

        phone.run("tap ll_set_worktype");
        assertTrue(phone.top() instanceof PersonWorkType);
        // Picks the first and third types and adds free text; the expected label joins them with
        // commas in that order, picked types first.
        phone.run("tap tv_type 0", "tap tv_type 2", "type et_other 塔吊", "tap btn_right");
        assertEquals("钢筋工,瓦工,塔吊", text(phone, "tv_work_type"));

        assertEquals("王小丫", me.getString("nickName"));
        assertEquals("今天也要加油", me.getString("signature"));
        assertEquals("湖南省", me.getString("area"));
        assertEquals("钢筋工,瓦工,塔吊", me.getString("workType"));
    }

    /**
     * A wrong code is refused first, and the real one is read from lastCode on the server for that
     * number. Once the phone is bound, the same row opens PersonalResetPhone instead, and the
     * stored password is the MD5 of the one typed.
     */
    @Test
    public void aWeChatAccountBindsAPhoneAndThenChangesIt() throws Exception {
        JSONObject me = weChatLogin();
        phone.launch(PersonalInfoActivity.class);
        phone.run("tap ll_set_phone");
        assertTrue(phone.top() instanceof PersonalSetPhoneActivity);
        assertEquals("绑定手机", text(phone, "tv_single"));
        phone.run("type et_phonenum 13900000006", "tap btn_get_verify_code", "type et_verify_code 12345",
                "type et_pswd 654321", "type et_verify_pswd 654321", "tap btn_submit");
        assertEquals("验证码错误", Harness.toast());
        phone.run("type et_verify_code " + Harness.server().lastCode("13900000006"), "tap btn_submit");
        assertTrue(phone.top() instanceof PersonalInfoActivity);
        assertEquals("13900000006", text(phone, "tv_bind_phone"));
        assertEquals(Server.md5("654321"), me.getString("password"));

        phone.run("tap ll_set_phone");
        assertTrue(phone.top() instanceof PersonalResetPhone);
        assertEquals("13900000006", text(phone, "tv_phone"));
        phone.run("tap rl_reset_phone");
        assertEquals("更换绑定手机", text(phone, "tv_single"));
        // Submitting the already bound number is refused with a same-number toast, even with a
        // dummy code and before any code is requested for it.
        phone.run("type et_phonenum 13900000006", "type et_verify_code 1", "tap btn_submit");
        assertEquals("不能绑定相同的手机号", Harness.toast());
        phone.run("type et_phonenum 13900000007", "tap btn_get_verify_code");
        phone.run("type et_verify_code " + Harness.server().lastCode("13900000007"), "tap btn_submit");
        assertTrue(phone.top() instanceof PersonalResetPhone);
        assertEquals("13900000007", text(phone, "tv_phone"));
        assertEquals("13900000007", me.getString("phone"));
    }

    /**
     * Taps the code button twice in a row to check that the second tap does not start a second
     * timer.
     */
    @Test
    public void aSecondCodeRequestKeepsOneCountdown() throws Exception {
        weChatLogin();
        phone.launch(PersonalSetPhoneActivity.class);
        phone.run("type et_phonenum 13900000006");
        View get = phone.find("btn_get_verify_code");
        get.performClick();
        get.performClick();
        phone.run("wait 0");
        // Strips the seconds suffix to read the number; a label without a number fails here with
        // NumberFormatException.
        int first = Integer.parseInt(text(phone, "btn_get_verify_code").replace("s后重新获取", ""));
        long start = System.currentTimeMillis();
        Thread.sleep(2500);
        phone.run("wait 0");
        // one countdown says one less each second; two would go twice as fast
        int left = Integer.parseInt(text(phone, "btn_get_verify_code").replace("s后重新获取", ""));
        // Example: with 2.6 s measured, a single timer drops by 2 or 3, which passes against the
        // limit of 3.6; two timers would drop about 5 and fail.
        assertTrue(first + " " + left, first - left <= 1 + (System.currentTimeMillis() - start) / 1000.0);
    }

    /**
     * A mismatched confirmation is refused before the old password is checked, and a wrong old
     * password leaves the stored hash unchanged. The right one ends the session both locally and
     * on the server, after which only the new password logs in.
     */
    @Test
    public void aChangedPasswordEndsTheSessionAndTheOldOneNoLongerLogsIn() throws Exception {
        JSONObject me = Harness.login("13800000001");
        // Read before the change because the logout clears it; it is kept so the test can check
        // afterwards that the server no longer resolves it to a user.
        String token = (String) ShareUtils.getParam(RuntimeEnvironment.getApplication(), "access_token", null);
        phone.launch(MainActivity.class);
        phone.run("tap ci_p_avatar", "tap rl_personal_info", "tap ll_change_pwd", "type et_old_pwd 123456",
                "type et_newpwd 654321", "type et_newpwd_config 654322", "tap btn_change_pwd");
        assertEquals("输入的密码不一致", Harness.toast());
        phone.run("type et_old_pwd 111111", "type et_newpwd_config 654321", "tap btn_change_pwd");
        assertEquals("输入的密码不正确!", Harness.toast());
        assertTrue(phone.top() instanceof PersonalResetPswdActivity);
        assertEquals(Server.md5("123456"), me.getString("password"));

        phone.run("type et_old_pwd 123456", "tap btn_change_pwd");
        assertTrue(phone.top() instanceof LoginActivity);
        assertEquals("退出成功", Harness.toast());
        assertFalse(ShareUtils.getUserIsLogin(RuntimeEnvironment.getApplication()));
        assertNull(ShareUtils.getParam(RuntimeEnvironment.getApplication(), "access_token", null));
        assertNull(Harness.server().user(token));

        phone.run("type et_username 13800000001", "type et_pswd 123456", "tap btn_login");
        assertEquals("密码错误", Harness.toast());
        assertTrue(phone.top() instanceof LoginActivity);
        phone.run("type et_pswd 654321", "tap btn_login");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("北京", text(phone, "tv_city"));
    }

    /**
     * Account 13800000005 has no certification yet, so the profile shows 未知 and the editor is open
     * for input.
     */
    @Test
    public void realNameCertificationIsSavedAndThenReadOnly() throws Exception {
        JSONObject me = Harness.login("13800000005");
        phone.launch(PersonalInfoActivity.class);
        assertEquals("未知", text(phone, "tv_realname"));
        phone.run("tap ll_set_realname");
        assertTrue(phone.top() instanceof RealnameAuthActivity);
        phone.run("tap btn_save");
        assertEquals("请上传身份证正面照", Harness.toast());

        File picture = picture(86, 54);
        phone.run("tap fl_card_front", "tap photo_tuku", "pick " + picture, "pick " + picture);
        phone.run("tap fl_card_behind", "tap photo_tuku", "pick " + picture, "pick " + picture);
        // After both photos are picked, the name field is still empty and the progress row is
        // gone, so the scan filled nothing here and did not leave the spinner up.
        assertEquals("", text(phone, "et_realname"));
        assertEquals(View.GONE, phone.find("ll_progress").getVisibility());

        phone.run("type et_realname 刘小明", "type et_id_num 110105199003070034", "tap rb_man",
                "type et_nation 汉", "type et_issued_by 北京市公安局朝阳分局", "tap btn_save");
        assertEquals("身份证号错误", Harness.toast());
        // The two ID numbers differ only in the last digit; the first is refused and this one
        // accepted. button1 is the positive button of the date dialog.
        phone.run("type et_id_num 110105199003070033", "tap et_valid_date", "date 2036-05-20", "tap button1");
        assertEquals("2036-05-20", text(phone, "et_valid_date"));
        phone.run("tap btn_save");
        assertEquals("保存成功", Harness.toast());
        assertTrue(phone.top() instanceof PersonalInfoActivity);
        assertEquals("刘小明", text(phone, "tv_realname"));
        assertEquals(View.INVISIBLE, phone.find("btn_realname_more").getVisibility());

        JSONObject cert = me.getJSONObject("cert");
        assertEquals("110105199003070033", cert.getString("idNumber"));
        assertEquals(0, cert.getIntValue("sex"));
        assertTrue(cert.getString("facePhoto").startsWith("/upload/"));
        assertTrue(cert.getString("oppositePhoto").startsWith("/upload/"));

        // Reopened from the certification page, the editor is read-only: there is no save button,
        // the name field is disabled, and the saved values are shown.
        phone.launch(PersonalAuthActivity.class);
        phone.run("tap tv_realname");
        assertTrue(phone.top() instanceof RealnameAuthActivity);
        assertEquals(View.GONE, phone.find("btn_save").getVisibility());
        assertEquals("刘小明", text(phone, "et_realname"));
        assertFalse(phone.find("et_realname").isEnabled());
        assertTrue(checked("rb_man"));
        assertEquals("2036-05-20", text(phone, "et_valid_date"));
    }

    @Test
    public void aFailedScanEndsTheSpinnerAndAFailedUploadIsNotSaved() throws Exception {
        JSONObject me = Harness.login("13800000005");
        // The scan endpoint throws and every avatar upload fails. The spinner must still end, and
        // because the front photo never uploaded, saving asks for it again and no cert is stored.
        Harness.server().onRaw("/idcard/scan", body -> {
            throw new IllegalStateException("识别服务不可用");
        });
        Harness.server().onUpload("/user/upload_avatar.json", true, c -> Server.fail("上传失败"));
        phone.launch(RealnameAuthActivity.class);
        File picture = picture(86, 54);
        phone.run("tap fl_card_front", "tap photo_tuku", "pick " + picture, "pick " + picture);
        assertEquals(View.GONE, phone.find("ll_progress").getVisibility());
        phone.run("tap fl_card_behind", "tap photo_tuku", "pick " + picture, "pick " + picture,
                "type et_realname 刘小明", "type et_id_num 110105199003070033", "type et_nation 汉",
                "type et_issued_by 北京市公安局朝阳分局", "tap et_valid_date", "date 2036-05-20", "tap button1",
                "tap btn_save");
        assertEquals("请上传身份证正面照", Harness.toast());
        assertNull(me.get("cert"));
    }

    @Test
    public void theCompletionPagesShowTheDonePartsAndOpenEach() throws Exception {
        // Approved on a project (though with no years worked), with a training picture and a relation.
        JSONObject me = Harness.login("13800000005");
        // Sets status 1 on staff record s3 and adds a type-1 training picture for user 10005
        // before the main screen loads.
        Harness.stored("staff", "staffId", "s3").put("status", "1");
        Harness.server().list("trainPictures").add(new JSONObject().fluentPut("userId", "10005").fluentPut("type", 1));
        phone.launch(MainActivity.class);
        phone.run("tap ci_p_avatar", "tap rl_homepage");
        ViewPager pager = (ViewPager) phone.find("viewpager");
        String[] titles = {"个人信息", "我的项目", "我的培训", "劳务关系", "我的认证"};
        Class<?>[] opens = {PersonalInfoActivity.class, ProjectListsActivity.class,
                TrainAndCertificateActivity.class, RelationAddActivity.class, PersonalAuthActivity.class};
        // For each card, the loop checks its state mark, brings it to the front without animation,
        // checks that the mark is on screen, opens its page and goes back.
        for (int i = 0; i < 5; i++) {
            // page searches only the children the pager holds. A ViewPager always keeps at least
            // one neighbour of the current page attached, and the previous round left card i-1
            // current, so card i is found.
            View page = page(titles[i]);
            ImageView state = (ImageView) page.findViewById(R.id.iv_state);
            // The first four cards expect the _00 mark and the last one the _01 mark;
            // getCreatedFromResId reports which resource the drawable was loaded from.
            assertEquals(titles[i], i < 4 ? R.mipmap.item_personal_info_state_00
                    : R.mipmap.item_personal_info_state_01, shadowOf(state.getDrawable()).getCreatedFromResId());
            // The card in front is scaled up; its mark still shows.
            pager.setCurrentItem(i, false);
            assertTrue(titles[i], state.getGlobalVisibleRect(new Rect()));
            phone.run("tap iv_logo " + i);
            assertTrue(titles[i], opens[i].isInstance(phone.top()));
            phone.run("back");
        }
    }

    /**
     * Opens another user's profile through the userId extra; a field with no value, here the
     * signature, shows 未知.
     */
    @Test
    public void anotherUsersProfileIsShown() throws Exception {
        Harness.login("13800000001");
        phone.launch(PersonalInfoActivity.class);
        phone.top().startActivity(new Intent(phone.top(), PersonalOtherInfoActivity.class).putExtra("userId", "10004"));
        phone.run("wait 0");
        assertTrue(phone.top() instanceof PersonalOtherInfoActivity);
        assertEquals("鑫源劳务", text(phone, "tv_nickname"));
        assertEquals("赵海燕", text(phone, "tv_realname"));
        assertEquals("女", text(phone, "tv_sex"));
        assertEquals("河北省 保定市", text(phone, "tv_address"));
        assertEquals("未知", text(phone, "tv_sign"));
    }

    @Test
    public void aboutChecksTheVersionTakesFeedbackAndOpensShareAndStore() throws Exception {
        JSONObject me = Harness.login("13800000001");
        // phone.out is swapped for a UTF-8 buffer so the intents that leave the app, printed with
        // an outside: prefix, can be checked at the end.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        phone.out = new PrintStream(printed, true, "UTF-8");
        phone.launch(PersonalAboutActivity.class);
        phone.run("tap ll_version_update");
        assertEquals("当前版本是最新版本", Harness.toast());

        // An empty submission is refused and stays on the feedback screen. A filled one returns to
        // the about screen and adds a complaint carrying the text and the user's id.
        phone.run("tap ll_custom_sug", "tap btn_right");
        assertEquals("提交内容不能为空", Harness.toast());
        assertTrue(phone.top() instanceof PersonalSuggestActivity);
        phone.run("type et_suggestEdt 希望能加上工资提醒", "tap btn_right");
        assertEquals("反馈意见提交成功!", Harness.toast());
        assertTrue(phone.top() instanceof PersonalAboutActivity);
        JSONObject sent = (JSONObject) Harness.server().list("complaints").get(0);
        assertEquals("希望能加上工资提醒", sent.getString("suggestion"));
        assertEquals(me.getString("userId"), sent.getString("userId"));

        phone.run("tap ll_goto_share", "tap ll_goto_commont");
        String out = printed.toString("UTF-8");
        assertTrue(out, out.contains("outside: Intent { act=android.intent.action.CHOOSER"));
        assertTrue(out, out.contains("outside: Intent { act=android.intent.action.VIEW dat=market:"));
    }

    @Test
    public void feedbackThatFailsStaysOnTheScreen() throws Exception {
        Harness.login("13800000001");
        // Forces the complaint endpoint to fail, then checks that the screen stays open and the
        // typed text is kept.
        Harness.server().on("/user/complain.json", true, c -> Server.fail("服务器繁忙"));
        phone.launch(PersonalSuggestActivity.class);
        phone.run("type et_suggestEdt 希望能加上工资提醒", "tap btn_right");
        assertEquals("反馈意见提交失败!", Harness.toast());
        assertTrue(phone.top() instanceof PersonalSuggestActivity);
        assertEquals("希望能加上工资提醒", text(phone, "et_suggestEdt"));
    }

    /** Stores the login of the seed account made through WeChat, which has no phone. */
    private static JSONObject weChatLogin() {
        // Takes the first stored account whose openType is WX, gets a token by logging it in on
        // the server, saves that login through ShareUtils and returns the account's record.
        for (Object o : Harness.server().list("users")) {
            JSONObject account = (JSONObject) o;
            if ("WX".equals(account.getString("openType"))) {
                UserLogin login = new UserLogin();
                login.setAccessToken(Harness.server().login(account));
                login.setUserId(account.getString("userId"));
                login.setComplete(account.getIntValue("complete"));
                ShareUtils.setUserLoginData(RuntimeEnvironment.getApplication(), "", login);
                return account;
            }
        }
        // Fails the test if the seed data has no such account.
        throw new AssertionError("no WeChat account");
    }

    private boolean checked(String id) {
        // Throws ClassCastException if the id names a view that is not Checkable.
        return ((Checkable) phone.find(id)).isChecked();
    }

    /** The bitmap an image view shows. */
    private static Bitmap shown(View v) {
        // Throws a cast error if the view's drawable is not a BitmapDrawable.
        Drawable d = ((ImageView) v).getDrawable();
        return ((BitmapDrawable) d).getBitmap();
    }

    /** The pager page whose card carries this title. */
    private View page(String title) {
        ViewGroup pager = (ViewGroup) phone.find("viewpager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                View v = page.getChildAt(j);
                // contentEquals compares against the CharSequence directly, so styled text still
                // matches on its characters.
                if (v instanceof TextView && title.contentEquals(((TextView) v).getText())) {
                    return page;
                }
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** A plain picture in the phone's storage, as a gallery would hold it. */
    private static File picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One solid colour is enough here: the tests check only sizes and that an upload happened.
        bitmap.eraseColor(Color.rgb(200, 60, 40));
        File file = File.createTempFile("picture", ".png");
        // deleteOnExit removes the file only when the JVM ends, so files from every test stay
        // until then. The quality of 100 is ignored for PNG, which is lossless.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
