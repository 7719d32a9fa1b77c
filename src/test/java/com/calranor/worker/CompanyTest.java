/*
 * Robolectric tests of the projects tab and the company tab for company accounts. They cover
 * paging of projects sorted A to Z with the side letter bar, and editing a project's fields and
 * opening its members page. They also cover the company profile and logout, the account settings,
 * and approving, refusing and deleting staff. Most tests seed or change the server's lists before
 * main logs in, then check both the screen and the stored rows through stored. Two tests hold a
 * server reply back with a latch or tap twice before any reply, to check that late replies, and
 * replies to overlapping taps, leave the screen consistent.
 */
package com.calranor.worker;

import static com.calranor.worker.Harness.list;
import static com.calranor.worker.Harness.main;
import static com.calranor.worker.Harness.row;
import static com.calranor.worker.Harness.rows;
import static com.calranor.worker.Harness.say;
import static com.calranor.worker.Harness.stored;
import static com.calranor.worker.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.activity.LoginActivity;
import com.calranor.worker.activity.MainActivity;
import com.calranor.worker.activity.PersonalResetPhone;
import com.calranor.worker.activity.PersonalResetPswdActivity;
import com.calranor.worker.activity.PersonalSetSignActivity;
import com.calranor.worker.activity.PersonalSetUsernameActivity;
import com.calranor.worker.activity.superior.CompanyProjectDetailActivity;
import com.calranor.worker.entity.superior.CompanyInfo;
import com.calranor.worker.utils.MainFragmentController;
import com.calranor.worker.utils.ShareUtils;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.Phone;
import standin.Server;

/** The company side (user types 1 and 2): the projects tab and the company tab. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    /**
     * The simulated device; a new one is created before each test.
     */
    private Phone phone;

    @Before
    public void up() {
        phone = Harness.phone();
        MainFragmentController.ClearFragmentControllerStatus();
    }

    @After
    public void down() {
        Harness.stop();
    }

    @Test
    public void projectsArePagedAToZAndTheLetterBarJumps() throws Exception {
        // Twenty projects with the same name pattern are added for company c1 before login, so the
        // first load already sees them.
        for (int i = 1; i <= 20; i++) {
            Harness.server().list("projects").add(new JSONObject().fluentPut("id", "q" + i)
                    .fluentPut("name", "安居小区" + i + "号楼").fluentPut("logo", "").fluentPut("startTime", 1709222400000L)
                    .fluentPut("timeLimit", 12).fluentPut("companyIds", new String[]{"c1"}));
        }
        main(phone, "13800000003");
        ListView list = list(phone, "lv_company_project_lists");
        // The first page shows 20 rows.
        assertEquals(20, rows(list));
        phone.run("pull lv_company_project_lists up");
        // Twenty-three rows in all: the 20 added projects plus 3 stored before the test.
        assertEquals(23, rows(list));
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < 23; i++) {
            // getItem is offset by the header count because the adapter's positions include the
            // list's header views.
            letters.append(((com.calranor.worker.widgets.sortlist.SortModel)
                    list.getAdapter().getItem(list.getHeaderViewsCount() + i)).getSortLetters());
        }
        // In A-to-Z order the 20 added projects all take letter A, and the 3 that existed before
        // take B, K and Y.
        assertEquals("AAAAAAAAAAAAAAAAAAAABKY", letters.toString());
        phone.run("pull lv_company_project_lists up");
        // With every project loaded, a further pull up only reports that there is no more data.
        assertEquals("无数据", Harness.toast());
        phone.run("pull lv_company_project_lists down");
        // A pull down reloads only the first page, back to 20 rows.
        assertEquals(20, rows(list));

        // The letter bar puts the letter's first project at the top.
        View bar = phone.find("sb_right_letter");
        long t = SystemClock.uptimeMillis();
        // The touch treats the bar as 27 equal slots. A y of 1.5 slot heights lands in the middle
        // of the second slot, which is B.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 1.5f * bar.getHeight() / 27f, 0));
        phone.run("wait 100");
        assertEquals("B", text(phone, "tv_dialog_letter"));
        // The list jumps so that its first visible row is the first project under B.
        assertEquals("滨河路市政道路改造工程", text(list.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void aProjectIsEditedAndKeptAndItsMembersPageShown() throws Exception {
        // Logs in as the labour company 13800000004, the account whose list contains project p1 at
        // row 1.
        main(phone, "13800000004");
        assertEquals("阳光花园三期住宅楼", text(row(phone, "lv_company_project_lists", 1), R.id.tv_title));
        phone.run("item lv_company_project_lists 1");
        assertTrue(phone.top() instanceof CompanyProjectDetailActivity);
        assertEquals("北京市朝阳区望京西路88号", text(phone, "tv_address"));
        // The fields start read-only, and btn_right switches them to editing.
        assertFalse(phone.find("tv_address").isEnabled());

        // An emptied field is refused and the fields lock again.
        phone.run("tap btn_right", "type tv_address", "tap btn_right");
        assertTrue(ShadowToast.showedToast("地址未填写"));
        assertEquals("修改", text(phone, "btn_right"));
        assertFalse(phone.find("tv_address").isEnabled());
        // A refused edit leaves the stored project unchanged.
        assertEquals("北京市朝阳区望京西路88号", stored("projects", "id", "p1").getString("projectAddres"));

        phone.run("tap btn_right");
        // In edit mode the button reads as submit and the fields are enabled.
        assertEquals("提交", text(phone, "btn_right"));
        assertTrue(phone.find("tv_cost").isEnabled());
        phone.run("type tv_address 北京市朝阳区望京西路99号", "type tv_a_party 阳光置业集团", "type tv_builder 华建建设集团",
                "type tv_progress 装饰装修", "type tv_cost 1.3亿元", "tap btn_right");
        assertTrue(ShadowToast.showedToast("修改成功"));
        JSONObject p1 = stored("projects", "id", "p1");
        // The server's field names differ from the view ids: tv_a_party maps to partyA, tv_builder
        // to investor, tv_progress to projectSchedule and tv_cost to projectCost.
        assertEquals("北京市朝阳区望京西路99号|阳光置业集团|华建建设集团|装饰装修|1.3亿元", p1.getString("projectAddres") + "|"
                + p1.getString("partyA") + "|" + p1.getString("investor") + "|" + p1.getString("projectSchedule") + "|"
                + p1.getString("projectCost"));
        phone.run("back", "item lv_company_project_lists 1");
        // Reopening the project shows the edited value reloaded.
        assertEquals("装饰装修", text(phone, "tv_progress"));

        // The members tab shows the stand-in's page of the project's members.
        phone.run("tap rb_right");
        assertEquals(View.GONE, phone.find("btn_right").getVisibility());
        String url = shadowOf((WebView) phone.find("wv_show")).getLastLoadedUrl();
        // The members tab hides the edit button and loads a web page whose query names project p1
        // and the logged-in user 10004.
        assertTrue(url, url.endsWith("/project/projectService.html?projectId=p1&userId=10004"));
    }

    @Test
    public void theCompanyTabShowsTheCompanyAndLogsOut() throws Exception {
        // The logo path is set before login, so the profile reads it and saves it in shared
        // preferences under company_logo.
        stored("companies", "companyId", "c1").put("companyLogo", "/upload/c1-logo.png");
        main(phone, "13800000003");
        phone.run("tap indexFourRBtn");
        assertEquals("华建建设集团有限公司|王立新|5000万元|房屋建筑工程施工总承包；市政公用工程施工|http://www.example.com",
                text(phone, "iv_company_name") + "|" + text(phone, "et_legal_person") + "|"
                        + text(phone, "et_register_fund") + "|" + text(phone, "et_business") + "|"
                        + text(phone, "et_website"));
        assertEquals("/upload/c1-logo.png", ShareUtils.getParam(phone.top(), "company_logo", ""));
        GridView pictures = (GridView) phone.find("gv_papers");
        // The certificate grid holds three pictures, and its first item's path is asserted.
        assertEquals(3, pictures.getAdapter().getCount());
        assertEquals("/upload/c1-safety.jpg", ((CompanyInfo.PictureEntity) pictures.getAdapter().getItem(0)).getPicture());
        // The staff management tab is hidden for this account.
        assertEquals(View.GONE, phone.find("rb_staff_manage").getVisibility());
        // Tapping the website row leaves the app with a VIEW intent for the company's site, which
        // shows in say's output.
        assertTrue(say(phone, "tap ll_webSite").contains("outside: Intent { act=android.intent.action.VIEW dat=http://www.example.com"));

        // Confirming the logout dialog returns to login with the stored access token emptied.
        phone.run("tap btn_right", "tap button1");
        assertTrue(phone.top() instanceof LoginActivity);
        assertEquals("", ShareUtils.getParam(phone.top(), "access_token", ""));
    }

    @Test
    public void theCompanyTabShowsACompanyWithoutRegisteredTimeAndWorksAfterAnotherScreen() throws Exception {
        stored("companies", "companyId", "c1").remove("registeredTime");
        main(phone, "13800000003");
        phone.run("tap indexFourRBtn");
        // A company without registeredTime shows that field empty while the other fields still
        // load.
        assertEquals("|http://www.example.com", text(phone, "et_register_time") + "|" + text(phone, "et_website"));
        // The tab is left for another screen and then reopened, and the website link must still
        // work afterwards.
        phone.run("tap rb_person", "tap ll_set_sign", "back", "tap rb_company");
        assertTrue(say(phone, "tap ll_webSite").contains("outside: Intent { act=android.intent.action.VIEW dat=http://www.example.com"));
        Harness.server().on("/company/companyDataials.json", true, c -> Server.fail("网络异常"));
        phone.run("pull srl_person_refresh down");
        // A failing refresh still ends the pull-to-refresh state, so the view is not left
        // spinning.
        assertFalse(((PullToRefreshScrollView) phone.find("srl_person_refresh")).isRefreshing());
    }

    @Test
    public void aStaffListFailingAfterTheTabIsLeftIsDropped() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        // The staff-list request is held until the test releases the latch, waiting at most 5
        // seconds, and then fails with an IOException.
        Harness.server().on("/ContractorSalary/userAudio.json", true, c -> {
            left.await(5, TimeUnit.SECONDS);
            throw new IOException("timeout");
        });
        main(phone, "13800000004");
        // the company tab is left while its staff list is asked for; the request then fails
        phone.find("indexFourRBtn").performClick();
        // Idling the main looper runs the work queued by each click before the next tab switch.
        shadowOf(Looper.getMainLooper()).idle();
        phone.find("indexOneRBtn").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request is released only after the projects tab is shown again, so its failure
        // arrives late.
        left.countDown();
        phone.run("wait 100");
        // The screen still shows the projects tab's title, so the late failure changed nothing.
        assertEquals("项目", text(phone, "tv_single"));
    }

    @Test
    public void theAccountIsChangedFromTheCompanyTab() throws Exception {
        main(phone, "13800000004");
        phone.run("tap indexFourRBtn", "tap rb_person");
        assertEquals("鑫源劳务|手机号直接登录|13800000004|保密", text(phone, "tv_nickname") + "|"
                + text(phone, "tv_login_way") + "|" + text(phone, "tv_bind_phone") + "|" + text(phone, "tv_sign"));
        phone.run("tap ll_set_nickname");
        assertTrue(phone.top() instanceof PersonalSetUsernameActivity);
        // Saving the nickname returns to the main screen, and both the screen and the stored user
        // show the new name.
        phone.run("type et_username 鑫源劳务公司", "tap btn_right");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("鑫源劳务公司", text(phone, "tv_nickname"));
        assertEquals("鑫源劳务公司", stored("users", "userId", "10004").getString("nickName"));

        phone.run("tap ll_set_phone");
        assertTrue(phone.top() instanceof PersonalResetPhone);
        phone.run("back", "tap ll_set_sign");
        assertTrue(phone.top() instanceof PersonalSetSignActivity);
        phone.run("back", "tap ll_change_pwd");
        assertTrue(phone.top() instanceof PersonalResetPswdActivity);
    }

    @Test
    public void staffRequestsAreApprovedRefusedAndMembersDeleted() throws Exception {
        // The messages are cleared so that titles sees only those sent during this test.
        Harness.server().list("messages").clear();
        // This adds a pending request (status "2") from user 10001 to join project p3 of company
        // c2.
        Harness.server().list("staff").add(new JSONObject().fluentPut("staffId", "s9").fluentPut("userId", "10001")
                .fluentPut("projectId", "p3").fluentPut("companyId", "c2").fluentPut("status", "2"));
        main(phone, "13800000004");
        phone.run("tap indexFourRBtn", "tap rb_staff_manage");
        // Pending rows show the approve and refuse buttons: the third row has them and the first
        // row does not.
        assertEquals("李振华|张建国|小刘|张建国", names());
        assertEquals(View.VISIBLE, row(phone, "slv_staff", 2).findViewById(R.id.ll_check).getVisibility());
        assertEquals(View.GONE, row(phone, "slv_staff", 0).findViewById(R.id.ll_check).getVisibility());

        // the third row's 通过 is the first shown
        assertTrue(say(phone, "tap tv_pass", "show").contains("您确定要通过审核么?"));
        // Approval sets s3's status to "1" and hides that row's buttons.
        phone.run("tap btn_ok", "wait 100");
        assertEquals("审核通过成功", Harness.toast());
        assertEquals("1", stored("staff", "staffId", "s3").getString("status"));
        assertEquals(View.GONE, row(phone, "slv_staff", 2).findViewById(R.id.ll_check).getVisibility());

        // The confirmation text names the user whose request is refused.
        assertTrue(say(phone, "tap tv_refuse", "show").contains("您确定要拒绝张建国加入么?"));
        phone.run("tap btn_ok");
        assertEquals("审核拒绝成功", Harness.toast());
        // Refusal sets s9's status to "3" and removes its row from the list.
        assertEquals("3", stored("staff", "staffId", "s9").getString("status"));
        assertEquals("李振华|张建国|小刘", names());

        // A swipe on row 1 reveals its delete button, which is then tapped.
        phone.run("swipe slv_staff 1", "tap delete");
        assertEquals("删除成功", Harness.toast());
        assertEquals("李振华|小刘", names());
        // The deleted member's staff record is removed from the server.
        assertEquals(null, stored("staff", "staffId", "s2"));
        // Each action sends the member a message: 10005 is told of the approval, and 10001 is told
        // first of the refusal and then of the removal.
        assertEquals("审核通过|审核未通过|已移出劳务公司", titles("10005") + "|" + titles("10001"));

        // both members' delete buttons are tapped before the first reply comes
        row(phone, "slv_staff", 0).findViewById(R.id.delete).performClick();
        row(phone, "slv_staff", 1).findViewById(R.id.delete).performClick();
        phone.run("wait 100");
        // Both deletes succeed, so no rows are left even though the second tap came before the
        // first reply.
        assertEquals("", names());
    }

    /**
     * Joins with "|" the name of each child view that slv_staff currently has laid out, and
     * returns an empty string when it has none.
     */
    private String names() {
        ListView staff = list(phone, "slv_staff");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < staff.getChildCount(); i++) {
            sb.append(sb.length() > 0 ? "|" : "").append(text(staff.getChildAt(i), R.id.tv_name));
        }
        return sb.toString();
    }

    /**
     * Joins with "|", in stored order, the titles of the server's messages addressed to userId,
     * and returns an empty string when there are none.
     */
    private static String titles(String userId) {
        StringBuilder sb = new StringBuilder();
        for (Object o : Harness.server().list("messages")) {
            if (userId.equals(((JSONObject) o).getString("userId"))) {
                sb.append(sb.length() > 0 ? "|" : "").append(((JSONObject) o).getString("title"));
            }
        }
        return sb.toString();
    }
}
