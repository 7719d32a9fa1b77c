/*
 * Drives the team, sign-in, staff-check, labour-relation and people-search screens through a
 * Phone, and checks both what the screens show and what lands in the Server's collections. Most
 * tests log in with main() by phone number, then open a module of the gv_modules grid by index: 1
 * reaches sign-in, 2 the teams and 6 the people search. Several tests swap a server route with
 * on(...) partway through, so the next reply is empty or carries no data, and then check how the
 * screen copes. Assertions read the server's lists through stored, last and list, which proves
 * that a tap changed the data and not only the view.
 */
package com.calranor.worker;

import static com.calranor.worker.Harness.last;
import static com.calranor.worker.Harness.list;
import static com.calranor.worker.Harness.main;
import static com.calranor.worker.Harness.row;
import static com.calranor.worker.Harness.rows;
import static com.calranor.worker.Harness.stored;
import static com.calranor.worker.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.activity.PersonalOtherInfoActivity;
import com.calranor.worker.activity.PersonalStaffCheckActivity;
import com.calranor.worker.activity.PersonalTeamDetailActivity;
import com.calranor.worker.activity.SignActivity;
import com.calranor.worker.activity.SignLeaderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;
import standin.Server;

/** Teams, sign-in, the staff check, labour relations and people search. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * Created anew in up() before each test, and Harness.stop() follows each test.
     */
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
    public void myTeamsOpenOneAndSearchAMember() throws Exception {
        // Account 13800000001 shows as an ordinary member elsewhere in this class, so the team
        // detail hides the audit button iv_cancle.
        main(phone, "13800000001");
        phone.run("item gv_modules 2");
        assertEquals("钢筋一班", text(row(phone, "plv_team_list", 0), R.id.tv_team_name));
        // The count text "2 人" matches the two member rows that the detail list shows before the
        // search.
        assertEquals("2 人", text(row(phone, "plv_team_list", 0), R.id.tv_team_count));
        phone.run("item plv_team_list 0");
        assertTrue(phone.top() instanceof PersonalTeamDetailActivity);
        assertEquals("阳光花园三期住宅楼", text(phone, "tv_team_project"));
        assertEquals(View.GONE, phone.find("iv_cancle").getVisibility());
        assertEquals(2, rows(list(phone, "plv_team_list")));
        // The search narrows the members to the one whose name holds 李, the leader, so that row's
        // tv_isLeader badge is visible.
        phone.run("type tv_search 李", "enter tv_search");
        assertEquals(1, rows(list(phone, "plv_team_list")));
        assertEquals("李工长", text(row(phone, "plv_team_list", 0), R.id.tv_name));
        assertEquals(View.VISIBLE, row(phone, "plv_team_list", 0).findViewById(R.id.tv_isLeader).getVisibility());
    }

    @Test
    public void aTeamWhoseProjectEndedShowsItOnAPull() throws Exception {
        main(phone, "13800000001");
        phone.run("item gv_modules 2");
        assertEquals(View.GONE, row(phone, "plv_team_list", 0).findViewById(R.id.tv_state).getVisibility());
        // The stored project p1 is changed directly, with no screen action, so only a fresh fetch
        // on the pull can make tv_state appear with 曾经参与.
        Harness.stored("projects", "id", "p1").put("projectStatus", "-1");
        phone.run("pull plv_team_list down");
        assertEquals(View.VISIBLE, row(phone, "plv_team_list", 0).findViewById(R.id.tv_state).getVisibility());
        assertEquals("曾经参与", text(row(phone, "plv_team_list", 0), R.id.tv_state));
    }

    @Test
    public void theLeaderApprovesAWaitingMember() throws Exception {
        // Account 13800000002 is the leader, and member s3 is waiting, so the detail offers 去审核 on
        // iv_cancle.
        main(phone, "13800000002");
        phone.run("item gv_modules 2", "item plv_team_list 0");
        assertEquals("去审核", text(phone, "iv_cancle"));
        phone.run("tap iv_cancle");
        assertTrue(phone.top() instanceof PersonalStaffCheckActivity);
        // The name is matched exactly, including its trailing tab.
        assertEquals("小刘\t", text(row(phone, "plv_staff_list", 0), R.id.tv_name));
        phone.run("tap tv_pass", "tap btn_ok");
        // Approval stores status "1" for s3 and sends a message to user 10005. With nobody left
        // waiting, the screen then toasts that there are no members left to audit.
        assertEquals("1", stored("staff", "staffId", "s3").getString("status"));
        assertEquals("10005", last("messages").getString("userId"));
        assertEquals("信息提示：暂无待审核班组成员", Harness.toast());
        phone.run("back");
        // Back on the team detail, the approved member raises the rows to three, and the audit
        // button hides because nobody is waiting.
        assertEquals(3, rows(list(phone, "plv_team_list")));
        assertEquals(View.GONE, phone.find("iv_cancle").getVisibility());
    }

    @Test
    public void aReloadWithNoWaitingMembersEmptiesTheStaffCheck() throws Exception {
        main(phone, "13800000002");
        phone.run("item gv_modules 2", "item plv_team_list 0", "tap iv_cancle");
        assertEquals(1, rows(list(phone, "plv_staff_list")));
        // From here the audit-list route answers with an empty object, so the pull must clear the
        // row already shown instead of keeping the earlier reply.
        Harness.server().on("/staff/audit_team_staff_list.json", true, c -> Server.ok(new JSONObject()));
        phone.run("pull plv_staff_list down");
        // The shown text also serves as the failure message, so a failing run prints what was on
        // screen.
        String shown = Harness.say(phone, "show");
        assertFalse(shown, shown.contains("小刘"));
    }

    @Test
    public void aTeamListReplyWithoutDataEndsTheProgress() throws Exception {
        // Set before login, so the very first team-list request gets an ok reply whose data is
        // null.
        Harness.server().on("/team/my_team.json", true, c -> Server.ok(null));
        main(phone, "13800000001");
        phone.run("item gv_modules 2");
        assertEquals("获取数据异常", Harness.toast());
        // the list and its no-data view, and no progress bar over them
        assertEquals(2, ((ViewGroup) phone.find("fl_content")).getChildCount());
    }

    @Test
    public void aRefusedMemberStaysOutOfTheTeam() throws Exception {
        main(phone, "13800000002");
        // Refusing takes the same dialog path as approving, but through tv_refuse.
        phone.run("item gv_modules 2", "item plv_team_list 0", "tap iv_cancle", "tap tv_refuse", "tap btn_ok");
        // A refusal stores status "3", and the message's content says the member was refused.
        assertEquals("3", stored("staff", "staffId", "s3").getString("status"));
        assertTrue(last("messages").getString("content").contains("被拒绝"));
        phone.run("back");
        // The refused member is not added, so the detail keeps its two rows.
        assertEquals(2, rows(list(phone, "plv_team_list")));
    }

    @Test
    public void aMemberSignsInAndSeesAMonth() throws Exception {
        main(phone, "13800000001");
        phone.run("item gv_modules 1");
        assertEquals("钢筋一班", text(row(phone, "plv_team_list", 0), R.id.tv_team_name));
        // In the sign-in module the row's tv_state shows the user's role in the team, here 成员.
        assertEquals("成员", text(row(phone, "plv_team_list", 0), R.id.tv_state));
        phone.run("item plv_team_list 0");
        assertTrue(phone.top() instanceof SignActivity);
        assertEquals("签到", text(phone, "tv_center_signstatus"));
        // The member's own sign-in starts out unconfirmed: the screen shows 待确认, and the stored
        // record for user 10001 has status "1".
        phone.run("tap view_sign");
        assertEquals("待确认", text(phone, "tv_center_signstatus"));
        // The month reloads with the new sign-in.
        assertEquals(1, ((ListView) phone.find("mlv_member_sign_his")).getAdapter().getCount());
        JSONObject sign = last("signs");
        assertEquals("10001", sign.getString("userId"));
        assertEquals("1", sign.getString("status"));

        // A date of May 2025 is picked and the dialog's positive button, button1, is tapped. The
        // header then reads 2025年05月, and that month has two sign-ins.
        phone.run("tap tv_month", "date 2025-05-01", "tap button1");
        assertEquals("2025年05月", text(phone, "tv_month"));
        ListView history = (ListView) phone.find("mlv_member_sign_his");
        assertEquals(2, history.getAdapter().getCount());
        // Pulling down reloads the month shown, not the current one.
        phone.run("pull srl_refresh down");
        assertEquals(2, history.getAdapter().getCount());
        // The first record of the reloaded May list shows 签到成功.
        assertEquals("签到成功", text(history.getChildAt(0), R.id.iv_sign_status));
    }

    @Test
    public void theLeaderConfirmsASignInAndSignsForAMember() throws Exception {
        // A waiting sign-in for user 10001, dated now with status "1", is added before the leader
        // logs in, so the leader's screen loads it as unconfirmed.
        JSONObject waiting = new JSONObject();
        waiting.put("userId", "10001");
        waiting.put("signTime", System.currentTimeMillis());
        waiting.put("status", "1");
        Harness.server().list("signs").add(waiting);
        main(phone, "13800000002");
        phone.run("item gv_modules 1");
        assertEquals("班长", text(row(phone, "plv_team_list", 0), R.id.tv_state));
        phone.run("item plv_team_list 0");
        assertTrue(phone.top() instanceof SignLeaderActivity);
        assertEquals("钢筋一班", text(phone, "tv_team_name"));
        ListView members = (ListView) phone.find("mlv_team_member");
        // The leader's own row comes first and offers 代签到; the member's row shows 待确认 because of
        // the record added above.
        assertEquals("李工长", text(members.getChildAt(0), R.id.tv_sign_name));
        assertEquals("代签到", text(members.getChildAt(0), R.id.iv_sign_status));
        assertEquals("待确认", text(members.getChildAt(1), R.id.iv_sign_status));

        // Tapping the status on row 1 confirms that sign-in. The test then reads status "2" from
        // the very JSONObject it added, which shows that the server changed its own record.
        phone.run("tap iv_sign_status 1");
        assertEquals("签到确认！", Harness.toast());
        assertEquals("已签到", text(members.getChildAt(1), R.id.iv_sign_status));
        assertEquals("2", waiting.getString("status"));
        // Signing for the leader on row 0 creates a record for user 10002 that starts at status
        // "2", whereas a member's own sign-in starts at "1".
        phone.run("tap iv_sign_status 0");
        assertEquals("代签到成功！", Harness.toast());
        assertEquals("10002", last("signs").getString("userId"));
        assertEquals("2", last("signs").getString("status"));
    }

    @Test
    public void findPeopleAndOpenOnesProfile() throws Exception {
        main(phone, "13800000001");
        phone.run("item gv_modules 6");
        // The expected number of rows is counted from the users: only userType 0 or 3 counts. With
        // users of types 0, 3 and 1, for example, the list must show 2 rows.
        int workers = 0;
        for (Object o : Harness.server().list("users")) {
            int type = ((JSONObject) o).getIntValue("userType");
            workers += type == 0 || type == 3 ? 1 : 0;
        }
        assertEquals(workers, rows(list(phone, "plv_person_list")));
        phone.run("type tv_search 王", "enter tv_search");
        assertEquals(1, rows(list(phone, "plv_person_list")));
        assertEquals("王木匠", text(row(phone, "plv_person_list", 0), R.id.tv_name));
        assertEquals("木工", text(row(phone, "plv_person_list", 0), R.id.tv_category));
        // The search left a single result, so loading more finds nothing and toasts 没有更多数据了.
        phone.run("pull plv_person_list up");
        assertEquals("没有更多数据了", Harness.toast());
        phone.run("item plv_person_list 0");
        assertTrue(phone.top() instanceof PersonalOtherInfoActivity);
        // The opened profile receives the chosen person's id through the userId extra.
        assertEquals("10701", phone.top().getIntent().getStringExtra("userId"));
    }

    @Test
    public void cancellingASearchAfterAnEmptyLoadMore() throws Exception {
        main(phone, "13800000001");
        phone.run("item gv_modules 6", "type tv_search 王", "enter tv_search");
        // After the 王 search, the load-more route answers with an empty object.
        Harness.server().on("/user/searchUser.json", true, c -> Server.ok(new JSONObject()));
        phone.run("pull plv_person_list up");
        assertEquals("没有更多数据了", Harness.toast());
        phone.run("tap iv_cancle");
        assertEquals("", text(phone, "tv_search"));
        // After the cancel the list has zero rows, so the earlier search result is not brought
        // back.
        assertEquals(0, rows(list(phone, "plv_person_list")));
    }

    @Test
    public void labourRelationsAddRemoveAndDissolve() throws Exception {
        main(phone, "13800000002");
        // btn_right opens the labour relations, and rb_super lists the user's superior company.
        phone.run("item gv_modules 2", "tap btn_right", "tap rb_super");
        assertEquals("鑫源建筑劳务有限公司", text(row(phone, "slv_member", 0), R.id.tv_name));
        phone.run("tap rb_under");
        assertEquals("张建国", text(row(phone, "slv_member", 0), R.id.tv_name));
        assertEquals("110105198503151230", text(row(phone, "slv_member", 0), R.id.tv_id_num));
        // Only the second subordinate row shows tv_check_status.
        assertEquals(View.VISIBLE, row(phone, "slv_member", 1).findViewById(R.id.tv_check_status).getVisibility());

        // This ID number is refused on the phone. The accepted number differs from it only in its
        // last character, a lower-case x.
        phone.run("tap tv_add_member", "type et_realname 王二虎", "type et_id_num 130604197905063331", "tap btn_ok");
        assertEquals("身份证号错误", Harness.toast());
        phone.run("type et_id_num 13060419790506333x", "tap btn_ok");
        assertEquals("添加下级成功", Harness.toast());
        assertEquals(3, rows(list(phone, "slv_member")));
        assertEquals("10701", last("relations").getString("subordinateId"));
        // Adding a subordinate stores relation 10701 under the leader and also sends a message to
        // 10701.
        assertEquals("10701", last("messages").getString("userId"));

        phone.run("swipe slv_member 0", "tap delete");
        assertEquals("删除成功", Harness.toast());
        // Deleting one of the three subordinates leaves two relations under 10002.
        assertEquals(2, subordinatesOf("10002"));

        // The grey button's text can be read (contrast 4.5:1 at least).
        TextView del = (TextView) phone.find("tv_del_all");
        // Contrast ratio is (lighter luminance + 0.05) / (darker luminance + 0.05). White on
        // black, for example, gives 1.05 / 0.05 = 21.
        double ink = Color.luminance(del.getCurrentTextColor()) + 0.05;
        double paper = Color.luminance(((GradientDrawable) del.getBackground()).getColor().getDefaultColor()) + 0.05;
        assertTrue(Math.max(ink, paper) / Math.min(ink, paper) >= 4.5);
        // All are ticked at first; with nobody ticked there is nothing to dissolve.
        phone.run("tap tv_del_all", "tap cb_choose 0", "tap cb_choose 1", "tap tv_del_all");
        assertEquals("您还没有选择要解散的下属", Harness.toast());
        // Both rows are ticked again before confirming, so both relations are dissolved.
        phone.run("tap cb_choose 0", "tap cb_choose 1", "tap tv_del_all", "tap btn_ok");
        assertEquals("解散成功", Harness.toast());
        assertEquals(0, subordinatesOf("10002"));
        assertEquals(0, rows(list(phone, "slv_member")));
    }

    @Test
    public void twoSubordinatesRemovedBeforeEitherReplyBothGo() throws Exception {
        main(phone, "13800000002");
        phone.run("item gv_modules 2", "tap btn_right", "tap rb_under");
        assertEquals(2, rows(list(phone, "slv_member")));
        // Both delete views are clicked directly, with no command in between, so both requests
        // start before either reply arrives. Each must still remove only its own row.
        row(phone, "slv_member", 0).findViewById(R.id.delete).performClick();
        row(phone, "slv_member", 1).findViewById(R.id.delete).performClick();
        // The wait lets both replies arrive before the store and the list are checked.
        phone.run("wait 100");
        assertEquals(0, subordinatesOf("10002"));
        assertEquals(0, rows(list(phone, "slv_member")));
    }

    @Test
    public void relationsNeedAProjectAndAMatchingName() throws Exception {
        // Account 13800000701 has joined no project, so adding a subordinate stops at once with a
        // toast.
        main(phone, "13800000701");
        phone.run("item gv_modules 2", "tap btn_right", "tap tv_add_member");
        assertEquals("您还没有加入项目", Harness.toast());
        // The four backs unwind this account's screens before main logs in the leader.
        phone.run("back", "back", "back", "back");
        main(phone, "13800000002");
        phone.run("item gv_modules 2", "tap btn_right", "tap tv_add_member", "type et_realname 王木匠",
                "type et_id_num 13060419790506333X", "tap btn_ok");
        assertEquals("身份证号与姓名不符", Harness.toast());
        // The refused add leaves the three relations the store held before.
        assertEquals(3, Harness.server().list("relations").size());
    }

    // --- helpers

    static int subordinatesOf(String userId) {
        // Counts the relations whose superiorId equals userId. The call is userId.equals(...), so
        // a relation without a superiorId is just no match. With superiors 10002, 10002 and 10003,
        // for example, subordinatesOf("10002") gives 2.
        int n = 0;
        for (Object o : Harness.server().list("relations")) {
            n += userId.equals(((JSONObject) o).getString("superiorId")) ? 1 : 0;
        }
        return n;
    }
}
