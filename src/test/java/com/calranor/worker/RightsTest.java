package com.calranor.worker;

import static com.calranor.worker.Harness.main;
import static com.calranor.worker.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.activity.ApplyRightDetailActivity;
import com.calranor.worker.activity.ApplyRightsHistoryActivity;
import com.calranor.worker.activity.ProtectRightsApplyActivity;
import com.calranor.worker.activity.ProtectRightsApplyTypeActivity;
import com.calranor.worker.activity.ProtectRightsHotLineActivity;
import com.calranor.worker.activity.ProtectRightsLawDetailActivity;
import com.calranor.worker.activity.ProtectRightsXuZhi;
import com.calranor.worker.utils.MainFragmentController;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;
import standin.Server;

/** The rights tab: laws, notices, hot lines, filing a claim and following it. */
@RunWith(RobolectricTestRunner.class)
public class RightsTest {

    private Phone phone;

    @Before
    public void up() {
        phone = Harness.phone();
    }

    @After
    public void down() {
        Harness.stop();
        // As MainActivity's onDestroy does: the next test's MainActivity builds its own tabs.
        MainFragmentController.ClearFragmentControllerStatus();
    }

    /** The worker (10001, on project p1) opens the rights tab. */
    private void rightsTab() throws Exception {
        main(phone, "13800000001");
        // indexThreeRBtn is the radio button that shows the rights tab.
        phone.run("tap indexThreeRBtn");
    }

    @Test
    public void theTabShowsThreeLawsTheHotLineAndTheNoticesAndOpensALaw() throws Exception {
        rightsTab();
        ListView laws = (ListView) phone.find("mlv_law");
        assertEquals(3, laws.getAdapter().getCount());
        assertEquals("保障农民工工资支付条例", ((TextView) laws.getChildAt(0).findViewById(R.id.tv_law)).getText());
        // the backend's midnight in China is that day on the phone, which keeps China's time
        assertEquals("1995-01-01", text(laws.getChildAt(2), R.id.tv_info_time));
        assertEquals("劳动保障监察举报投诉:", text(phone, "tv_phone_name"));
        assertEquals("12333", text(phone, "tv_tel"));

        String[] titles = {"重要告知", "农民工权益保护"};
        for (int i = 0; i < 2; i++) {
            TextView notice = (TextView) phone.find("tv_textContent");
            ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class)[i].onClick(notice);
            phone.run("wait 0");
            assertTrue(phone.top() instanceof ProtectRightsXuZhi);
            assertEquals(titles[i], text(phone, "tv_single"));
            // The notice's content reaches the web view unchanged, as Robolectric's shadow records
            // from loadDataWithBaseURL.
            assertEquals(Harness.server().list("notices").getJSONObject(i).getString("content"),
                    shadowOf((WebView) phone.find("wv_law")).getLastLoadDataWithBaseURL().data);
            phone.run("back");
        }

        phone.run("item mlv_law 1");
        assertTrue(phone.top() instanceof ProtectRightsLawDetailActivity);
        assertEquals("中华人民共和国劳动合同法", text(phone, "tv_single"));
        assertEquals("全国人民代表大会常务委员会", text(phone, "tv_unit"));
        assertEquals("2013年07月01日", text(phone, "tv_shixing_time"));
        assertTrue(text(phone, "tv_law_content").startsWith("第十条 建立劳动关系"));
    }

    @Test
    public void moreLawsPagesThroughAllLawsTenAtATime() throws Exception {
        // Nine more laws, x4 to x12, make twelve with the three seeded ones: one full page of ten
        // and two left over.
        for (int i = 4; i <= 12; i++) {
            Harness.server().list("laws").add(new JSONObject().fluentPut("id", "x" + i).fluentPut("title", "法规" + i)
                    .fluentPut("releaseUnit", "人社部").fluentPut("expiredTime", 1577635200000L));
        }
        rightsTab();
        phone.run("tap lv_more");
        PullToRefreshListView plv = (PullToRefreshListView) phone.find("plv_laws");
        ListView list = plv.getRefreshableView();
        assertEquals(10, list.getCount() - 2);   // less the pull header and footer
        phone.run("pull plv_laws up");
        assertEquals(12, list.getCount() - 2);
        // A third page finds nothing, so the 没有更多数据 toast shows and the count stays at 12.
        phone.run("pull plv_laws up");
        assertEquals("没有更多数据", Harness.toast());
        assertEquals(12, list.getCount() - 2);
        // Item 11 is the last of the twelve, the law added last.
        phone.run("item plv_laws 11");
        assertEquals("法规12", text(phone, "tv_single"));
    }

    @Test
    public void theHotLinesAreListedAndATapDialsTheNumber() throws Exception {
        rightsTab();
        phone.run("tap ll_hotline");
        assertTrue(phone.top() instanceof ProtectRightsHotLineActivity);
        ViewGroup rows = (ViewGroup) phone.find("recycler_view_rv");
        assertEquals(3, rows.getChildCount());
        assertEquals("政务服务便民热线", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_hotType)).getText());
        // Harness.say captures what the phone prints. The tap on the second hot line leaves the
        // app with a DIAL intent, which the phone prints as an outside start with the number
        // 12345.
        String dialled = Harness.say(phone, "item recycler_view_rv 1");
        assertTrue(dialled, dialled.contains("outside: Intent { act=android.intent.action.DIAL dat=tel:xxxxx } tel:12345"));
    }

    /** Picks the worker's project for the claim, as a user who has passed the real-name check. */
    private void pickProject() throws Exception {
        // Row 0 of the project picker is the worker's current project, p1.
        phone.run("tap rl_rights_apply_project", "item slv_project_list 0");
        assertEquals("阳光花园三期住宅楼", text(phone, "tv_project"));
    }

    @Test
    public void aClaimWithAChineseSignatureIsSubmittedAndItsDetailShowsItSubmitted() throws Exception {
        rightsTab();
        phone.run("tap btn_protect");
        pickProject();
        phone.run("tap rl_rights_apply_type", "item mgv_protect_right_kind 0");
        assertEquals("拖欠工资", text(phone, "tv_type"));
        phone.run("type et_content 三个月工资没有发放", "type et_sign Zhang", "tap btn_appley");
        assertEquals("签名只能为汉字", Harness.toast());
        assertTrue(phone.top() instanceof ProtectRightsApplyActivity);
        assertTrue(Harness.server().list("rightsClaims").isEmpty());

        // With a Chinese signature the claim is stored, and the new claim's detail opens with only
        // the first stage available, since rb_02 and rb_03 stay disabled.
        phone.run("type et_sign 张建国", "tap btn_appley");
        assertTrue(phone.top() instanceof ApplyRightDetailActivity);
        JSONObject claim = Harness.server().list("rightsClaims").getJSONObject(0);
        assertEquals("p1", claim.getString("projectId"));
        assertEquals("1", claim.getString("rightsTypeId"));
        assertEquals("张建国", claim.getString("autograph"));
        assertEquals("阳光花园三期住宅楼", text(phone, "tv_title"));
        assertEquals("拖欠工资", text(phone, "tv_type"));
        assertEquals("三个月工资没有发放", text(phone, "tv_detail"));
        assertEquals("申请结果", text(phone, "tv_result"));
        assertFalse(phone.find("rb_02").isEnabled());
        assertFalse(phone.find("rb_03").isEnabled());
    }

    @Test
    public void aClaimAcceptedWithoutItsIdStillEndsTheForm() throws Exception {
        Harness.server().on("/rights/rightsClaimants.json", true, c -> Server.ok(null));
        rightsTab();
        phone.run("tap btn_protect");
        pickProject();
        phone.run("tap rl_rights_apply_type", "item mgv_protect_right_kind 0", "type et_content 三个月工资没有发放",
                "type et_sign 张建国", "tap btn_appley");
        assertEquals("维权申请成功", Harness.toast());
        assertFalse(phone.top() instanceof ProtectRightsApplyActivity);
    }

    @Test
    public void anotherTypeMustBeChineseAndIsFiledByItsName() throws Exception {
        rightsTab();
        // Leaving the type screen is blocked while et_other holds Latin letters; once it holds
        // Chinese, back returns that text as the claim type.
        phone.run("tap btn_protect", "tap rl_rights_apply_type", "type et_other overtime", "back");
        assertEquals("维权种类只能输入汉字", Harness.toast());
        assertTrue(phone.top() instanceof ProtectRightsApplyTypeActivity);
        phone.run("type et_other 加班费", "back");
        assertEquals("加班费", text(phone, "tv_type"));
        pickProject();
        phone.run("type et_content 加班费未结算", "type et_sign 张建国", "tap btn_appley");
        JSONObject claim = Harness.server().list("rightsClaims").getJSONObject(0);
        // A typed type is filed by its name alone, so rightsTypeId stays empty.
        assertEquals("", claim.getString("rightsTypeId"));
        assertEquals("加班费", text(phone, "tv_type"));
    }

    private static JSONObject stage(int status, String content) {
        // One stage of a claim as the backend keeps it. The status is stored as a string, and the
        // type name and time are fixed.
        return new JSONObject().fluentPut("rightsName", "拖欠工资").fluentPut("rightsTime", 1720000000000L)
                .fluentPut("status", String.valueOf(status)).fluentPut("content", content);
    }

    /** A claim as filing stores it, with the stages the backend has added since. */
    private static void claim(String id, String userId, String projectId, JSONObject... stages) {
        // The stages are kept in the order given inside the claim's rights array, which the detail
        // screen reads.
        JSONArray rights = new JSONArray();
        for (JSONObject s : stages) {
            rights.add(s);
        }
        Harness.server().list("rightsClaims").add(new JSONObject().fluentPut("id", id).fluentPut("userId", userId)
                .fluentPut("projectId", projectId).fluentPut("rightsTypeId", "1").fluentPut("autograph", "张建国")
                .fluentPut("rights", rights));
    }

    @Test
    public void historyOpensTheOnlyClaimOrListsSeveral() throws Exception {
        // A claim by 10002 belongs to someone else, so btn_right stays hidden because 10001 has no
        // claim.
        claim("rc1", "10002", "p1", stage(0, "别人的申请"));
        rightsTab();
        assertEquals(View.GONE, phone.find("btn_right").getVisibility());

        claim("rc2", "10001", "p1", stage(0, "工资拖欠两个月"));
        // Going to the claim form and back lets the tab see rc2. With exactly one claim, btn_right
        // opens that claim's detail directly.
        phone.run("tap btn_protect", "back");
        phone.run("tap btn_right");
        assertTrue(phone.top() instanceof ApplyRightDetailActivity);
        assertEquals("工资拖欠两个月", text(phone, "tv_detail"));

        // A second claim of 10001, with three stages, makes btn_right open the history list
        // instead. Item 1 is rc3 on p2: its full stages give 申请成功 and enable rb_03, and rb_02
        // shows the acceptance stage.
        claim("rc3", "10001", "p2", stage(0, "工伤未赔"), stage(1, "已受理"), stage(2, "已赔付"));
        phone.run("back", "tap btn_right");
        assertTrue(phone.top() instanceof ApplyRightsHistoryActivity);
        ListView list = ((PullToRefreshListView) phone.find("plv_project_list")).getRefreshableView();
        // Two is subtracted for the pull list's header and footer, leaving the two claims of
        // 10001.
        assertEquals(2, list.getAdapter().getCount() - 2);
        phone.run("item plv_project_list 1");
        assertEquals("滨河路市政道路改造工程", text(phone, "tv_title"));
        assertEquals("申请成功", text(phone, "tv_result"));
        assertTrue(phone.find("rb_03").isEnabled());
        phone.run("tap rb_02");
        assertEquals("受理详情：", text(phone, "tv_question"));
        assertEquals("已受理", text(phone, "tv_detail"));
    }
}
