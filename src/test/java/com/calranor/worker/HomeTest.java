package com.calranor.worker;

import static com.calranor.worker.Harness.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.activity.LoginActivity;
import com.calranor.worker.activity.MainActivity;
import com.calranor.worker.activity.MessageActivity;
import com.calranor.worker.activity.PersonalAboutActivity;
import com.calranor.worker.activity.PersonalInfoActivity;
import com.calranor.worker.activity.PersonalInfoPerfectActivity;
import com.calranor.worker.activity.PersonalProjectListsActivity;
import com.calranor.worker.activity.PersonalSearchActivity;
import com.calranor.worker.activity.PersonalSignTeamActivity;
import com.calranor.worker.activity.PersonalStaffCheckActivity;
import com.calranor.worker.activity.PersonalTeamActivity;
import com.calranor.worker.activity.TrainAndCertificateActivity;
import com.calranor.worker.activity.WeatherLocationActivity;
import com.calranor.worker.activity.WeatherLocationSearchActivity;
import com.calranor.worker.entity.MsgEntity;
import com.calranor.worker.fragment.CalendarFragment;
import com.calranor.worker.fragment.ProtectRightsFragment;
import com.calranor.worker.fragment.SalaryFragment;
import com.calranor.worker.fragment.superior.CompanyPersonalFragment;
import com.calranor.worker.fragment.superior.LaborSalaryFragment;
import com.calranor.worker.fragment.superior.ProjectFragment;
import com.calranor.worker.utils.MainFragmentController;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.widgets.UpVersionDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.Phone;
import standin.Server;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Phone phone;
    private Context app;

    @Before
    public void up() {
        // Cleared both before and after each test, because the controller's status would otherwise
        // pick the starting tab of the next MainActivity.
        MainFragmentController.ClearFragmentControllerStatus();
        phone = Harness.phone();
        app = RuntimeEnvironment.getApplication();
        // Marks the app as already installed before each launch.
        ShareUtils.SetUserInstall(app, true);
    }

    @After
    public void down() {
        MainFragmentController.ClearFragmentControllerStatus();
        Harness.stop();
    }

    private Fragment tab() {
        return ((FragmentActivity) phone.top()).getSupportFragmentManager().findFragmentById(R.id.index_container);
    }

    /** Whether a drawable shows the picture of a resource (its current state's, for a selector). */
    private static boolean shows(Drawable d, int res) {
        // getCurrent() picks the state a selector shows now, so the two drawables are compared in
        // the same state. Both must be bitmaps, or the casts fail.
        Drawable expected = RuntimeEnvironment.getApplication().getResources().getDrawable(res).getCurrent();
        return d != null && ((BitmapDrawable) d.getCurrent()).getBitmap().sameAs(((BitmapDrawable) expected).getBitmap());
    }

    /** An unread message, as another user's action makes one. */
    private JSONObject message(String userId, String content) {
        JSONObject m = new JSONObject();
        m.put("userId", userId);
        m.put("title", "工资发放");
        m.put("content", content);
        m.put("time", System.currentTimeMillis());
        m.put("type", 1);
        // Status 1 is what unread() counts as unread.
        m.put("status", 1);
        return m;
    }

    @Test
    public void workerAndCompanySeeTheirTabsAndTheDrawerOnlyForWorkers() throws Exception {
        Harness.login("13800000001");
        // Started with no screen class and given 2.5 s to move on before the top screen is
        // checked.
        phone.launch(null);
        phone.run("wait 2500");
        assertTrue(phone.top() instanceof MainActivity);
        assertNull(Phone.dialog()); // the seed's version is the app's
        assertEquals("蓝工", text(phone, "indexOneRBtn"));
        assertEquals(View.VISIBLE, phone.find("indexThreeRBtn").getVisibility());
        assertEquals(View.GONE, phone.find("indexFourRBtn").getVisibility());
        DrawerLayout drawer = (DrawerLayout) phone.find("dl_main");
        // Workers can open the side drawer. For the company account below it is locked closed and
        // hidden.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT));
        assertTrue(tab() instanceof CalendarFragment);
        phone.run("tap indextwoRBtn");
        assertTrue(tab() instanceof SalaryFragment);
        phone.run("tap indexThreeRBtn");
        assertTrue(tab() instanceof ProtectRightsFragment);
        phone.run("tap indexOneRBtn");
        assertTrue(tab() instanceof CalendarFragment);
        phone.run("back", "back");

        Harness.login("13800000003");
        phone.launch(null);
        phone.run("wait 2500");
        assertEquals("项目", text(phone, "indexOneRBtn"));
        assertEquals(View.GONE, phone.find("indexThreeRBtn").getVisibility());
        assertEquals(View.VISIBLE, phone.find("indexFourRBtn").getVisibility());
        drawer = (DrawerLayout) phone.find("dl_main");
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));
        assertEquals(View.GONE, phone.find("fl_left_menu").getVisibility());
        assertTrue(tab() instanceof ProjectFragment);
        // the seed holds an unread message for this user; reading it clears the marker, a push sets it
        TextView four = (TextView) phone.find("indexFourRBtn");
        // Index 1 of the compound drawables is the top one. It shows the "new" picture while the
        // account has unread messages.
        assertTrue(shows(four.getCompoundDrawables()[1], R.drawable.index_four_selecter_new));
        phone.run("tap btn_right", "back");
        assertTrue(shows(four.getCompoundDrawables()[1], R.drawable.index_four_selecter));
        phone.run("push {\"title\":\"工资发放\",\"description\":\"工资已发放\",\"type\":1}");
        assertTrue(shows(four.getCompoundDrawables()[1], R.drawable.index_four_selecter_new));
        phone.run("tap indextwoRBtn");
        assertTrue(tab() instanceof LaborSalaryFragment);
        phone.run("tap indexFourRBtn");
        assertTrue(tab() instanceof CompanyPersonalFragment);
    }

    @Test
    public void backOnceWarnsAndBackTwiceWithinTheTimeLeavesTheApp() throws Exception {
        Harness.login("13800000001");
        phone.launch(MainActivity.class);
        Activity main = phone.top();
        phone.run("back");
        assertEquals("再按一次退出", Harness.toast());
        assertFalse(main.isFinishing());
        // 2.6 s after the warning, the next back only warns again. 2 s after that one, a back
        // leaves. So the allowed gap is more than 2000 ms and at most 2600 ms.
        phone.run("wait 2600");
        phone.run("back");
        assertFalse(main.isFinishing());
        phone.run("wait 2000");
        phone.run("back");
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTabShowsTheAlmanacTheForecastAndOpensEachModule() throws Exception {
        Harness.login("13800000001");
        phone.launch(MainActivity.class);
        Calendar today = Calendar.getInstance();
        // Reads the same bundled database the app uses, so the expected almanac lines follow
        // whatever day the test runs on.
        SQLiteDatabase asset = SQLiteDatabase.openDatabase("src/main/assets/LanGong.db", null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor c = asset.rawQuery("select yi, ji from huangli where y = ? and m = ? and d = ?", new String[]{
                "" + today.get(Calendar.YEAR), "" + (today.get(Calendar.MONTH) + 1),
                "" + today.get(Calendar.DAY_OF_MONTH)});
        assertTrue(c.moveToFirst());
        assertEquals("宜：" + c.getString(0), text(phone, "tv_yi"));
        assertEquals("忌：" + c.getString(1), text(phone, "tv_ji"));
        c.close();
        asset.close();

        assertEquals("北京", text(phone, "tv_city"));
        AdapterView<?> strip = (AdapterView<?>) phone.find("gv_weather");
        assertEquals(5, strip.getCount());
        View first = strip.getChildAt(0);
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + "日",
                ((TextView) first.findViewById(R.id.tv_month_day)).getText().toString());
        assertEquals("14℃/27℃", ((TextView) first.findViewById(R.id.tv_minmaxwendu)).getText().toString());

        // A null entry marks a module that switches tabs instead of opening a screen. Indexes 3
        // and 4 are checked separately below.
        Class<?>[] screens = {PersonalProjectListsActivity.class, PersonalSignTeamActivity.class,
                PersonalTeamActivity.class, null, null, TrainAndCertificateActivity.class,
                PersonalSearchActivity.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] != null) {
                phone.run("item gv_modules " + i);
                assertSame(screens[i], phone.top().getClass());
                phone.run("back");
                assertTrue(phone.top() instanceof MainActivity);
            }
        }
        // Module 7 opens nothing yet and only shows a toast.
        phone.run("item gv_modules 7");
        assertEquals("工程师正在努力开发中...", Harness.toast());
        phone.run("item gv_modules 3");
        assertTrue(tab() instanceof SalaryFragment);
        // Switching tabs from a module also checks the matching bottom button.
        assertTrue(((RadioButton) phone.find("indextwoRBtn")).isChecked());
        phone.run("tap indexOneRBtn", "item gv_modules 4");
        assertTrue(tab() instanceof ProtectRightsFragment);
    }

    private List<String> rows(String id) {
        ListView list = (ListView) phone.find(id);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.city_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aCityChosenThroughTheSearchScreenGivesItsForecast() throws Exception {
        Harness.login("13800000001");
        phone.launch(MainActivity.class);
        phone.run("tap tv_city");
        assertTrue(phone.top() instanceof WeatherLocationActivity);
        assertEquals(View.VISIBLE, phone.find("rl_no_data").getVisibility());

        // the located city, then a hot city
        phone.run("tap iv_right");
        assertTrue(phone.top() instanceof WeatherLocationSearchActivity);
        ListView cities = (ListView) phone.find("lv_city");
        assertEquals("当前定位城市", ((TextView) cities.getChildAt(0).findViewById(R.id.locateHint)).getText());
        assertEquals("长沙", ((TextView) cities.getChildAt(0).findViewById(R.id.lng_city)).getText());
        // A hot city chosen here is added to the user's cities but not to the recent list. The
        // recent list below holds only 保定.
        phone.run("item recent_city 1 1");
        assertTrue(phone.top() instanceof WeatherLocationActivity);
        assertEquals("[上海]", rows("slv_user_city").toString());

        // a city of the full list (保定 is the third after the four headers), then it is a recent one
        phone.run("tap iv_right", "item lv_city 6");
        assertEquals("[保定, 上海]", rows("slv_user_city").toString());
        phone.run("tap iv_right");
        cities = (ListView) phone.find("lv_city");
        AdapterView<?> recent = (AdapterView<?>) cities.getChildAt(1).findViewById(R.id.recent_city);
        assertEquals(1, recent.getCount());
        phone.run("item recent_city 0");
        // Choosing a recent city that is already listed does not add it twice.
        assertEquals("[保定, 上海]", rows("slv_user_city").toString());

        phone.run("swipe slv_user_city 1", "tap index_slide_delete");
        assertEquals("[保定]", rows("slv_user_city").toString());

        // Choosing a saved city closes the picker and loads that city's forecast on the home tab.
        phone.run("item slv_user_city 0");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("保定", text(phone, "tv_city"));
        View first = ((AdapterView<?>) phone.find("gv_weather")).getChildAt(0);
        assertEquals("13℃/28℃", ((TextView) first.findViewById(R.id.tv_minmaxwendu)).getText().toString());

        // a city the weather service does not know leaves the strip empty
        phone.run("tap tv_city", "tap iv_right", "item lv_city 5", "item slv_user_city 0");
        assertEquals("鞍山", text(phone, "tv_city"));
        assertEquals("暂无该城市的天气", Harness.toast());
        // An unknown city clears the forecast strip instead of keeping the last city's days.
        assertEquals(0, ((AdapterView<?>) phone.find("gv_weather")).getCount());

        // the located city has its forecast
        phone.run("tap tv_city", "tap iv_right", "item lv_city 10", "item slv_user_city 0");
        assertEquals("长沙", text(phone, "tv_city"));
        assertEquals(5, ((AdapterView<?>) phone.find("gv_weather")).getCount());
    }

    @Test
    public void aFailedLocationOffersToLocateAgain() throws Exception {
        // An empty location.city makes location fail. Cleared in finally so other tests get the
        // default located city, 长沙.
        System.setProperty("location.city", "");
        try {
            phone.launch(WeatherLocationSearchActivity.class);
            ListView cities = (ListView) phone.find("lv_city");
            assertEquals("未定位到城市,请选择", ((TextView) cities.getChildAt(0).findViewById(R.id.locateHint)).getText());
            System.setProperty("location.city", "保定市");
            phone.run("tap lng_city");
            // The located "保定市" is shown without its 市 suffix.
            assertEquals("保定", ((TextView) cities.getChildAt(0).findViewById(R.id.lng_city)).getText());
        } finally {
            System.clearProperty("location.city");
        }
    }

    @Test
    public void theDrawerShowsTheUserOpensItsScreensAndLogsOut() throws Exception {
        Harness.login("13800000001");
        phone.launch(MainActivity.class);
        phone.run("tap ci_p_avatar");
        assertTrue(((DrawerLayout) phone.find("dl_main")).isDrawerOpen(Gravity.LEFT));
        assertEquals("张师傅", text(phone, "tv_person_username"));

        String[] rows = {"rl_personal_info", "rl_homepage", "rl_my_project", "rl_my_team", "fl_find_people",
                "rl_about_langong"};
        Class<?>[] screens = {PersonalInfoActivity.class, PersonalInfoPerfectActivity.class,
                PersonalProjectListsActivity.class, PersonalTeamActivity.class, PersonalSearchActivity.class,
                PersonalAboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            phone.run("tap " + rows[i]);
            // The row id is the failure message, so a mismatch names the row.
            assertSame(rows[i], screens[i], phone.top().getClass());
            phone.run("back");
            assertTrue(phone.top() instanceof MainActivity);
        }
        phone.run("tap rl_find_job");
        assertEquals("工程师正在努力开发中...", Harness.toast());

        assertTrue(Harness.say(phone, "tap rl_exit_login", "show").contains("alertTitle (DialogTitle) \"确定要注销吗?\""));
        phone.run("tap button1");
        assertTrue(phone.top() instanceof LoginActivity);
        assertFalse(ShareUtils.getUserIsLogin(app));
        // After logging out, a fresh launch ends on the login screen instead of the main screen.
        phone.launch(null);
        phone.run("wait 2500");
        assertTrue(phone.top() instanceof LoginActivity);
    }

    private int unread(String userId) {
        int n = 0;
        for (Object o : Harness.server().list("messages")) {
            JSONObject m = (JSONObject) o;
            if (userId.equals(m.getString("userId")) && m.getIntValue("status") == 1) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void messagesPageAndReadingThemClearsTheNewMessageIcon() throws Exception {
        Harness.login("13800000001");
        for (int i = 0; i < 10; i++) {
            Harness.server().list("messages").add(message("10001", "第" + i + "条"));
        }
        phone.launch(MainActivity.class);
        TextView msg = (TextView) phone.find("btn_right");
        // Index 2 of the compound drawables is the right one, which shows msg_new while unread
        // messages exist.
        assertTrue(shows(msg.getCompoundDrawables()[2], R.drawable.msg_new));

        phone.run("tap btn_right");
        assertTrue(phone.top() instanceof MessageActivity);
        View plv = phone.find("plv_msg");
        ListView list = ((PullToRefreshListView) plv).getRefreshableView();
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Opening the list marks the 10 shown messages as read. Only the one seeded unread
        // message, not yet paged in, stays unread.
        assertEquals(1, unread("10001"));
        phone.run("pull plv_msg up");
        // The second page adds the 2 seeded messages: 10 + 2 = 12.
        assertEquals(12, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("欢迎使用蓝工，请先完善个人资料",
                ((MsgEntity) list.getItemAtPosition(list.getCount() - 2)).getContent());
        // Paging in the seeded unread message marks it read too.
        assertEquals(0, unread("10001"));
        phone.run("pull plv_msg up");
        assertEquals("没有更多数据了", Harness.toast());
        // a reload that fails leaves the list empty, showing its no-data view
        Harness.server().on("/user/userMessage.json", true, c -> Server.fail("网络异常"));
        phone.run("pull plv_msg down");
        assertEquals("网络异常", Harness.toast());
        assertEquals(View.VISIBLE, phone.find("rl_no_data").getVisibility());

        phone.run("back");
        assertTrue(shows(((TextView) phone.find("btn_right")).getCompoundDrawables()[2], R.drawable.msg1));
    }

    @Test
    public void aNewerVersionOffersTheDownloadAndTheDialogCanBeDismissed() throws Exception {
        // A versionCode above the app's own makes the app offer the update.
        Harness.server().state.getJSONObject("version").put("versionCode", 3);
        Harness.login("13800000001");
        phone.launch(MainActivity.class);
        assertTrue(Phone.dialog() instanceof UpVersionDialog);
        assertEquals("《蓝工》最新版本：1.0", text(phone, "tv_title"));
        assertEquals("总大小：8.00M", text(phone, "tv_total"));
        phone.run("back");
        assertNull(Phone.dialog());
        assertTrue(phone.top() instanceof MainActivity);

        phone.run("back", "back");
        phone.launch(MainActivity.class);
        String said = Harness.say(phone, "tap btn_down");
        assertNull(Phone.dialog());
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        String url = shadowOf(shadowOf(dm).getRequest(0)).getUri().toString();
        // The download goes to the server's own port, taken at run time.
        assertEquals("http://127.0.0.1:" + Harness.server().port() + "/download/langong.apk", url);
        // downloaded, the installer opens on the package
        assertTrue(said, said.contains("toast: 开始下载"));
        assertTrue(said, said.matches("(?s).*outside: Intent \\{ act=android.intent.action.VIEW [^\\n]*"
                + "typ=application/vnd.android.package-archive.*"));
        File apk = new File(shadowOf(shadowOf(dm).getRequest(0)).getDestination().getPath());
        // 8388608 bytes is 8 × 1024 × 1024, which the dialog shows as 总大小：8.00M. The file must
        // arrive whole.
        assertArrayEquals(new byte[8388608], Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aForcedUpdateCannotBeDismissedAndCancellingLeavesTheApp() throws Exception {
        Harness.server().state.getJSONObject("version").put("versionCode", 4);
        // With minVersionCode above the app's version, back does not close the dialog, and the
        // cancel button becomes 退出应用 and finishes the app.
        Harness.server().state.getJSONObject("version").put("minVersionCode", 3);
        Harness.login("13800000001");
        phone.launch(MainActivity.class);
        Activity main = phone.top();
        phone.run("back");
        assertTrue(Phone.dialog() instanceof UpVersionDialog);
        assertEquals("退出应用", text(phone, "btn_cancel"));
        phone.run("tap btn_cancel");
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPushSetsTheNewMessageIconAndATeamRequestOpensTheStaffCheck() throws Exception {
        Harness.login("13800000002");
        phone.launch(MainActivity.class);
        assertTrue(shows(((TextView) phone.find("btn_right")).getCompoundDrawables()[2], R.drawable.msg1));
        phone.run("push {\"title\":\"入班申请\",\"description\":\"小刘申请加入钢筋一班\",\"type\":0,\"teamId\":\"t1\"}");
        // A push sets msg_has_new in stored settings as well as on the icon.
        assertTrue((Boolean) ShareUtils.getParam(app, "msg_has_new", false));
        assertTrue(shows(((TextView) phone.find("btn_right")).getCompoundDrawables()[2], R.drawable.msg_new));
        phone.run("push {\"title\":\"工资发放\",\"description\":\"工资已发放\",\"type\":1}");

        String shade = Harness.say(phone, "show");
        // Notifications are numbered in arrival order.
        assertTrue(shade, shade.contains("notification 0: 入班申请 | 小刘申请加入钢筋一班\nnotification 1: 工资发放 | 工资已发放\n"));
        phone.run("notification 1");
        // A salary notification only brings back the main screen.
        assertTrue(phone.top() instanceof MainActivity);
        phone.run("notification 0");
        assertTrue(phone.top() instanceof PersonalStaffCheckActivity);
        // A team request notification opens the staff check for the team named in the push.
        assertEquals("t1", phone.top().getIntent().getStringExtra("teamId"));
    }
}
