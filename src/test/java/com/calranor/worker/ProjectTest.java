package com.calranor.worker;

import static com.calranor.worker.Harness.last;
import static com.calranor.worker.Harness.main;
import static com.calranor.worker.Harness.row;
import static com.calranor.worker.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.activity.ProjectAddDetailActivity;
import com.calranor.worker.activity.ProjectDetailActivity;
import com.calranor.worker.activity.ProjectListsActivity;
import com.calranor.worker.activity.ProjectMyDetailActivity;
import com.calranor.worker.activity.ProjectUserDetailActivity;
import com.calranor.worker.entity.ProjectListsInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import standin.Phone;
import standin.Server;

/** Projects: the list of all projects, a project's page, joining one, and one's own projects. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    Phone phone;

    @Before
    public void up() {
        phone = Harness.phone();
    }

    @After
    public void down() {
        Harness.stop();
    }

    @Test
    public void browseAllProjectsAndOpenOne() throws Exception {
        main(phone, "13800000001");
        // Item 0 of gv_modules opens the worker's own projects, and btn_right on that screen opens
        // the list of all projects.
        phone.run("item gv_modules 0", "tap btn_right");
        // A to Z by pinyin: 滨河路, 科技园, 阳光花园; each with the worker's own state in it.
        assertEquals("滨河路市政道路改造工程", text(row(phone, "lv_project_lists", 0), R.id.tv_title));
        assertEquals("B", text(row(phone, "lv_project_lists", 0), R.id.tv_item_top));
        assertEquals("已拒绝", text(row(phone, "lv_project_lists", 1), R.id.tv_add_project));
        assertEquals("已添加", text(row(phone, "lv_project_lists", 2), R.id.tv_add_project));
        // The worker is on a project already, so an open one offers no "添加".
        assertEquals(View.GONE, row(phone, "lv_project_lists", 0).findViewById(R.id.tv_add_project).getVisibility());
        View bar = phone.find("sb_right_letter");
        // The row's badge ends where the letter bar begins.
        View badge = row(phone, "lv_project_lists", 1).findViewById(R.id.tv_add_project);
        int[] at = new int[2], letters = new int[2];
        badge.getLocationOnScreen(at);
        bar.getLocationOnScreen(letters);
        assertTrue(at[0] + badge.getWidth() <= letters[0]);
        // The touch lands at 24.5/27 of the bar's height, which is the middle of the 25th of 27
        // equal bands; the letter header must then show Y.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5,
                bar.getHeight() * 24.5f / 27, 0));
        assertEquals("Y", text(phone, "tv_first_letter"));
        // All projects are already shown, so pulling up for another page ends in the 无数据 toast.
        phone.run("pull lv_project_lists up");
        assertEquals("无数据", Harness.toast());

        // Row 0 is 滨河路, and its page must hide the add button like the list row does.
        phone.run("item lv_project_lists 0");
        assertTrue(phone.top() instanceof ProjectDetailActivity);
        assertEquals("北京市通州区滨河路", text(phone, "tv_address"));
        assertEquals("工期：36个月", text(phone, "tv_total_time"));
        assertEquals("8600万元", text(phone, "tv_cost"));
        assertEquals(View.GONE, phone.find("tv_add_project").getVisibility());
    }

    @Test
    public void aWorkerWithoutRealNameIsStopped() throws Exception {
        // Account 13800000005 has not passed the real-name check. The list still opens with a
        // toast, and tapping a row leaves the list on top and repeats the toast instead of opening
        // the project.
        Harness.login("13800000005");
        phone.launch(ProjectListsActivity.class);
        assertEquals("您还没有实名认证", Harness.toast());
        phone.run("item lv_project_lists 0");
        assertTrue(phone.top() instanceof ProjectListsActivity);
        assertEquals("您还没有实名认证", Harness.toast());
    }

    @Test
    public void joinAProjectWithATeamCode() throws Exception {
        main(phone, "13800000701");
        // Row 2 in pinyin order is 阳光花园, the project that is stored as p1 once joined.
        phone.run("item gv_modules 0", "tap btn_right", "item lv_project_lists 2");
        assertEquals("添加", text(phone, "tv_add_project"));
        phone.run("tap tv_add_project");
        assertTrue(phone.top() instanceof ProjectAddDetailActivity);
        pickEntryDate(phone, -10);
        phone.run("type et_my_team 130602198011204326");
        assertEquals("钢筋一班", text(phone, "et_my_team"));
        // A work time longer than three digits is refused by the form with a toast.
        phone.run("type et_safehat_code B-101", "type et_good_at 木工", "type et_work_time 9876543210", "tap btn_right");
        assertEquals("从事时间不能大于3位数", Harness.toast());
        phone.run("type et_work_time 6", "tap btn_right");
        // The accepted join leaves the button on 等待审核, stores a staff entry for 10701 on p1 with
        // status 2, team t1, the helmet number and the years as deal, and appends a message for
        // 10002.
        assertEquals("等待审核", text(phone, "btn_right"));
        JSONObject staff = staffOf("10701", "p1");
        assertEquals("2", staff.getString("status"));
        assertEquals("t1", staff.getString("teamId"));
        assertEquals("B-101", staff.getString("helmetsNumber"));
        assertEquals(6, staff.getIntValue("deal"));
        assertEquals("10002", last("messages").getString("userId"));

        // Back steps through the project page, the reloaded full list and finally the own projects
        // list, and each must show 审核中 for p1.
        phone.run("back");
        assertEquals("审核中", text(phone, "tv_add_project"));
        // The list reloads after the join.
        phone.run("back");
        assertEquals("审核中", text(row(phone, "lv_project_lists", 2), R.id.tv_add_project));
        phone.run("back");
        assertEquals("阳光花园三期住宅楼", text(row(phone, "slv_project_list", 0), R.id.tv_title));
        assertEquals("审核中", text(row(phone, "slv_project_list", 0), R.id.tv_add_project));
    }

    @Test
    public void closedProjectScreensAreNotReloadedByAJoin() throws Exception {
        main(phone, "13800000701");
        // The project page and the full list are opened and closed once, then reopened before the
        // join, so closed copies of both screens exist while the join is sent.
        phone.run("item gv_modules 0", "tap btn_right", "item lv_project_lists 2", "back", "back",
                "tap btn_right", "item lv_project_lists 2", "tap tv_add_project");
        pickEntryDate(phone, -10);
        int[] loads = new int[2];
        // From here each reload endpoint fails and counts its calls. A reload by a closed screen
        // would push its count above 1.
        Harness.server().on("/project/projectParticulars.json", true, c -> Server.fail("detail " + ++loads[0]));
        Harness.server().on("/project/projectList.json", true, c -> Server.fail("list " + ++loads[1]));
        phone.run("type et_my_team 130602198011204326", "type et_safehat_code B-101", "type et_good_at 木工",
                "type et_work_time 6", "tap btn_right");
        // Only the open page and the open list reload.
        assertEquals(1, loads[0]);
        assertEquals(1, loads[1]);
    }

    @Test
    public void aWrongTeamCodeIsRefusedAndALabourCompanyTakesTheRequest() throws Exception {
        main(phone, "13800000701");
        phone.run("item gv_modules 0", "tap btn_right", "item lv_project_lists 2", "tap tv_add_project");
        pickEntryDate(phone, -3);
        // The code of another project's team finds nothing.
        phone.run("type et_my_team 130603199207081111");
        assertEquals("班组不存在", Harness.toast());
        assertEquals(Color.RED, ((TextView) phone.find("et_my_team")).getCurrentTextColor());
        phone.run("type et_safehat_code B-101", "type et_good_at 木工", "type et_work_time 6", "tap btn_right");
        assertEquals("班组未填写或填写错误", Harness.toast());
        assertNull(staffOf("10701", "p1"));

        // After cb_01 and cb_02 are tapped, tv_company opens the company picker. Picking row 0
        // files the request under c2 with an empty teamId, and the message goes to 10004 instead
        // of 10002.
        phone.run("tap cb_01", "tap cb_02", "tap tv_company");
        // The project's labour companies only, not its general contractor.
        assertEquals(2, ((ListView) phone.find("lv_company")).getAdapter().getCount());
        phone.run("item lv_company 0", "tap btn_right");
        assertEquals("鑫源建筑劳务有限公司", text(phone, "tv_company"));
        JSONObject staff = staffOf("10701", "p1");
        assertEquals("c2", staff.getString("companyId"));
        assertEquals("", staff.getString("teamId"));
        assertEquals("10004", last("messages").getString("userId"));
    }

    @Test
    public void myProjectsEditOneAndDeleteOneBySwiping() throws Exception {
        // Account 13800000001 is user 10001, who is on p1 and has p3 as a refused project.
        main(phone, "13800000001");
        phone.run("item gv_modules 0");
        assertEquals("阳光花园三期住宅楼", text(row(phone, "slv_project_list", 0), R.id.tv_title));
        assertEquals("已拒绝", text(row(phone, "slv_project_list", 1), R.id.tv_add_project));
        phone.run("item slv_project_list 0");
        assertTrue(phone.top() instanceof ProjectMyDetailActivity);
        assertEquals("A-017", text(phone, "et_safehat_code"));
        assertEquals("钢筋一班", text(phone, "et_my_team"));
        phone.run("tap btn_right", "type et_safehat_code A-018", "type et_good_at 架子工", "type et_work_time 12",
                "tap btn_right");
        assertEquals("修改项目成功", Harness.toast());
        assertEquals("修改", text(phone, "btn_right"));
        JSONObject staff = staffOf("10001", "p1");
        assertEquals("A-018", staff.getString("helmetsNumber"));
        assertEquals("架子工", staff.getString("category"));
        assertEquals(12, staff.getIntValue("deal"));

        phone.run("back");
        ListView list = (ListView) phone.find("slv_project_list");
        // The swipe on row 1, the refused p3, reveals its delete button. Deleting it leaves one
        // row and removes the staff entry.
        phone.run("swipe slv_project_list 1");
        assertTrue(list.getChildAt(1).findViewById(R.id.delete).isShown());
        phone.run("tap delete");
        assertEquals("删除成功", Harness.toast());
        assertEquals(1, list.getAdapter().getCount());
        assertNull(staffOf("10001", "p3"));
    }

    @Test
    public void theWorkingProjectCannotSlideAndARefusedOneOpensReadOnly() throws Exception {
        main(phone, "13800000001");
        phone.run("item gv_modules 0");
        ListView list = (ListView) phone.find("slv_project_list");
        // Row 0 is the project the worker is on, so a swipe must not reveal its delete button.
        phone.run("swipe slv_project_list 0");
        assertFalse(list.getChildAt(0).findViewById(R.id.delete).isShown());
        // Row 1, the refused project, opens the read-only screen, which shows the labour company
        // instead of the team row.
        phone.run("item slv_project_list 1");
        assertTrue(phone.top() instanceof ProjectUserDetailActivity);
        assertEquals("项目详情", text(phone, "tv_single"));
        assertEquals("C-009", text(phone, "et_safehat_code"));
        assertEquals(View.GONE, phone.find("ll_team").getVisibility());
        assertEquals("鑫源建筑劳务有限公司", text(phone, "tv_company"));
    }

    // --- helpers

    static JSONObject staffOf(String userId, String projectId) {
        // Returns the first staff entry whose user id and project id both match, or null; callers
        // use null to assert that nothing was stored or that an entry was deleted.
        for (Object o : Harness.server().list("staff")) {
            JSONObject st = (JSONObject) o;
            if (userId.equals(st.getString("userId")) && projectId.equals(st.getString("projectId"))) {
                return st;
            }
        }
        return null;
    }

    /** Opens the entry date picker and chooses the day that many days from today. */
    static void pickEntryDate(Phone phone, int days) throws Exception {
        // LocalDate.toString gives yyyy-MM-dd for the date command, and button1 is the date
        // dialog's positive button.
        phone.run("tap ll_enter_time", "date " + LocalDate.now().plusDays(days), "tap button1");
    }

    @Test
    public void twoOwnProjectsDeletedBeforeEitherReplyBothGo() throws Exception {
        // Adds a second deletable project, p2 with status 3, so 10001 has three own projects: p1
        // and two past ones.
        Harness.server().list("staff").add(new JSONObject().fluentPut("staffId", "s9").fluentPut("userId", "10001")
                .fluentPut("projectId", "p2").fluentPut("companyId", "c2").fluentPut("status", "3"));
        main(phone, "13800000001");
        phone.run("item gv_modules 0");
        ListView list = Harness.list(phone, "slv_project_list");
        assertEquals(3, Harness.rows(list));
        // the delete buttons of the two past projects are tapped before the first reply comes
        row(phone, "slv_project_list", 1).findViewById(R.id.delete).performClick();
        row(phone, "slv_project_list", 2).findViewById(R.id.delete).performClick();
        Phone.settle();
        assertEquals(1, Harness.rows(list));
        // getItem takes an adapter position, and header views come first, so the first data item
        // is at getHeaderViewsCount.
        assertEquals("p1", ((ProjectListsInfo.ProjectListEntity) list.getAdapter().getItem(list.getHeaderViewsCount())).getId());
    }
}
