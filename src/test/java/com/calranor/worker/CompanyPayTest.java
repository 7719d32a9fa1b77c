/*
 * Robolectric tests of the pay tab for company accounts. A head company (13800000003) and a labour
 * company (13800000004) each open the tab from the main screen. Each pays a row through the
 * clearing form, then checks the stored payment, the updated paid total and the record list; the
 * head-company test also checks the message sent. Other tests drill down from company to team to a
 * member's pay, and feed paged history from a server handler that a flag can switch to failing
 * partway through. Two tests start the month view and the project picker directly, and one forces
 * an expired login.
 */
package com.calranor.worker;

import static com.calranor.worker.Harness.last;
import static com.calranor.worker.Harness.list;
import static com.calranor.worker.Harness.main;
import static com.calranor.worker.Harness.row;
import static com.calranor.worker.Harness.rows;
import static com.calranor.worker.Harness.say;
import static com.calranor.worker.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.activity.LoginActivity;
import com.calranor.worker.activity.superior.ClearRecorActivity;
import com.calranor.worker.activity.superior.LaborSalaryListActivity;
import com.calranor.worker.activity.superior.LaborSalaryListActivity2_month;
import com.calranor.worker.activity.superior.SalaryClearActivity;
import com.calranor.worker.activity.superior.SalaryDetailActivity;
import com.calranor.worker.activity.superior.SalaryDetailCompany;
import com.calranor.worker.activity.superior.SalaryDetailTeam;
import com.calranor.worker.activity.superior.SalaryProjectActivity;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.MainFragmentController;
import com.calranor.worker.utils.ShareUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import standin.Phone;
import standin.Server;

/** The company side's pay tab: payments, their records, the drill-down and the income history. */
@RunWith(RobolectricTestRunner.class)
public class CompanyPayTest {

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
    public void aHeadCompanyPaysALabourCompanyAndSeesTheRecord() throws Exception {
        // Logs in as the head company. The payment asserted later shows that its company id is c1.
        main(phone, "13800000003");
        phone.run("tap indextwoRBtn");
        // The texts of both rows are joined with "|", so one assertion checks both names and both
        // paid totals at once.
        assertEquals("鑫源建筑劳务有限公司|已发放工资：350000元|恒达建筑劳务有限公司|已发放工资：0元",
                text(row(phone, "lv_month_detail", 0), R.id.tv_labor_name) + "|"
                        + text(row(phone, "lv_month_detail", 0), R.id.tv_paid_money) + "|"
                        + text(row(phone, "lv_month_detail", 1), R.id.tv_labor_name) + "|"
                        + text(row(phone, "lv_month_detail", 1), R.id.tv_paid_money));
        // The trailing 0 taps the clear button inside row 0 of the list.
        phone.run("tap tv_clear_salary 0");
        assertTrue(phone.top() instanceof SalaryClearActivity);
        // The form's date starts at today's date.
        assertEquals(DateUtil.toYDMSimple(System.currentTimeMillis()), text(phone, "tv_date"));

        // The count is taken before the refused attempts so the test can later show that none of
        // them stored a payment.
        int before = Harness.server().list("payments").size();
        // 12.345 has three decimal places and is rejected as a badly formatted amount.
        phone.run("type et_money 12.345", "type et_pay_way 银行转账", "type et_pay_note 五月进度款", "tap btn_blue");
        assertEquals("付款金额格式错误", Harness.toast());
        // The first day of next year is always later than today, so this date is refused whatever
        // day the test runs.
        phone.run("tap tv_date", "date " + (LocalDate.now().getYear() + 1) + "-01-01", "tap button1");
        assertEquals("您选择的时间大于当前日期，请重新选择", Harness.toast());
        phone.run("tap tv_date", "date 2025-05-06", "tap button1");
        assertEquals("2025-05-06", text(phone, "tv_date"));
        // The form field shows the chosen date, and the payment count is unchanged.
        assertEquals(before, Harness.server().list("payments").size());

        // Only the amount is retyped. The payment mode and note typed earlier stay in the form, so
        // the stored payment carries them. "wait 100" lets the reply arrive before the checks.
        phone.run("type et_money 5000.5", "tap btn_blue", "wait 100");
        // showedToast matches any toast shown during the test, not only the latest one.
        assertTrue(ShadowToast.showedToast("清算成功"));
        // A head company paying a labour company is stored with kind "founds", with c1 as payer
        // and c2 as receiver.
        assertEquals("founds|c1|c2|5000.5|银行转账|2025-05-06|五月进度款", last("payments").getString("kind") + "|"
                + last("payments").getString("payerId") + "|" + last("payments").getString("receiverId") + "|"
                + last("payments").getString("money") + "|" + last("payments").getString("payMode") + "|"
                + last("payments").getString("date") + "|" + last("payments").getString("remarks"));
        // 350000 + 5000.5 = 355000.5: the row's paid total already includes the new payment.
        assertEquals("已发放工资：355000.5元", text(row(phone, "lv_month_detail", 0), R.id.tv_paid_money));
        JSONArray messages = Harness.server().list("messages");
        JSONObject message = messages.getJSONObject(messages.size() - 1);
        // The newest message goes to user 10004, the labour company account that received the
        // money.
        assertEquals("10004 工程款到账", message.getString("userId") + " " + message.getString("title"));

        phone.run("tap tv_clear_salary 0", "tap btn_right", "wait 100");
        assertTrue(phone.top() instanceof ClearRecorActivity);
        // Subtracting the header and footer views from the child count leaves the three record
        // rows. Row 0 is the payment just made.
        assertEquals(3, list(phone, "plv_record").getChildCount() - list(phone, "plv_record").getHeaderViewsCount()
                - list(phone, "plv_record").getFooterViewsCount());
        // The amount is shown with two decimals, so 5000.5 appears as 5000.50.
        assertEquals("2025-05-06|5000.50|发于银行转账", text(row(phone, "plv_record", 0), R.id.tv_date) + "|"
                + text(row(phone, "plv_record", 0), R.id.tv_money) + "|" + text(row(phone, "plv_record", 0), R.id.tv_give_way));
        phone.run("tap tv_show_note 0");
        assertEquals("付款说明：五月进度款", text(row(phone, "plv_record", 0), R.id.tv_note));
        // The note row shows the payment's note and is visible only after its toggle in row 0 was
        // tapped.
        assertTrue(row(phone, "plv_record", 0).findViewById(R.id.tv_note).isShown());
    }

    @Test
    public void aHeadCompanyOpensTeamsMembersAndAMembersPay() throws Exception {
        main(phone, "13800000003");
        // "item" clicks row 0 of the list itself, whereas "tap tv_clear_salary 0" taps a button
        // inside a row.
        phone.run("tap indextwoRBtn", "item lv_month_detail 0", "wait 100");
        assertTrue(phone.top() instanceof SalaryDetailCompany);
        // The team's member count keeps its surrounding spaces, so the expected text includes
        // them.
        assertEquals("鑫源建筑劳务有限公司|阳光花园三期住宅楼、科技园研发中心二号楼|1人|钢筋一班| 2人 ",
                text(phone, "tv_company_name") + "|" + text(phone, "tv_project_nama") + "|" + text(phone, "tv_count")
                        + "|" + text(row(phone, "lv_company", 0), R.id.tv_name) + "|"
                        + text(row(phone, "lv_company", 0), R.id.tv_count));
        phone.run("item lv_company 0", "wait 100");
        assertTrue(phone.top() instanceof SalaryDetailTeam);
        assertEquals("钢筋一班|2人|李工长|张师傅", text(phone, "tv_team_name") + "|" + text(phone, "tv_team_count") + "|"
                + text(row(phone, "lv_team", 0), R.id.tv_name) + "|" + text(row(phone, "lv_team", 1), R.id.tv_name));
        phone.run("tap tv_clear_salary 0", "wait 100");
        assertTrue(phone.top() instanceof SalaryDetailActivity);
        // say returns the output of the "show" command as a single string, and the string is
        // passed as the assertion message so a failure prints it.
        String shown = say(phone, "show");
        // (?s) lets ".*" span line breaks. The pattern requires the April entry before the March
        // one, each with its amount and way of payment.
        assertTrue(shown, shown.matches("(?s).*04月.*来自鑫源建筑劳务有限公司.*30000元.*发到银行转账.*03月.*28000元.*现金支付.*"));
    }

    @Test
    public void aLabourCompanyPaysAForemanAndSeesItsIncome() throws Exception {
        // Logs in as the labour company c2, whose pay tab lists its foremen.
        main(phone, "13800000004");
        phone.run("tap indextwoRBtn", "wait 100");
        assertEquals("李工长|已发放工资：58000元|周工长|已发放工资：0元",
                text(row(phone, "lv_month_detail", 0), R.id.tv_labor_name) + "|"
                        + text(row(phone, "lv_month_detail", 0), R.id.tv_paid_money) + "|"
                        + text(row(phone, "lv_month_detail", 1), R.id.tv_labor_name) + "|"
                        + text(row(phone, "lv_month_detail", 1), R.id.tv_paid_money));
        phone.run("item lv_month_detail 1");
        // The second foreman's row has no members below it, so clicking it only shows a toast.
        assertEquals("没有下属成员", Harness.toast());

        phone.run("tap tv_clear_salary 0", "type et_money 3000", "type et_pay_way 现金", "tap tv_date", "date 2025-05-06",
                "tap button1", "tap btn_blue", "wait 100");
        // A labour company paying a foreman is stored with kind "salary", with the foreman's user
        // id 10002 as receiver.
        assertEquals("salary|c2|10002|3000|现金|2025-05-06", last("payments").getString("kind") + "|"
                + last("payments").getString("payerId") + "|" + last("payments").getString("receiverId") + "|"
                + last("payments").getString("money") + "|" + last("payments").getString("payMode") + "|"
                + last("payments").getString("date"));
        // 58000 + 3000 = 61000 for the first foreman's row.
        assertEquals("已发放工资：61000元", text(row(phone, "lv_month_detail", 0), R.id.tv_paid_money));
        phone.run("tap tv_clear_salary 0", "tap btn_right", "wait 100");
        assertEquals("2025-05-06|发于现金", text(row(phone, "plv_record", 0), R.id.tv_date) + "|"
                + text(row(phone, "plv_record", 0), R.id.tv_give_way));
        // Two backs leave the record list and the payment form, returning to the pay tab before
        // its first row is opened.
        phone.run("back", "back", "item lv_month_detail 0", "wait 100");
        assertTrue(phone.top() instanceof SalaryDetailTeam);
        assertEquals("钢筋一班|2人", text(phone, "tv_team_name") + "|" + text(phone, "tv_team_count"));

        // On the pay tab, btn_right opens the income history list.
        phone.run("back", "tap btn_right", "wait 100");
        assertTrue(phone.top() instanceof LaborSalaryListActivity);
        String shown = say(phone, "show");
        // The income history lists the money received from the head company, with April before
        // March.
        assertTrue(shown, shown.matches("(?s).*04月.*来自华建建设集团有限公司.*150000元.*03月.*200000元.*"));
    }

    @Test
    public void failedLoadsOfPayRecordsLoseNoRows() throws Exception {
        // Twelve paid records are built. createTime grows with i while i counts down from 12, so
        // the records are added newest first. All twelve lie within a few minutes, so they share
        // one month.
        JSONArray paid = new JSONArray();
        for (int i = 12; i >= 1; i--) {
            paid.add(new JSONObject().fluentPut("createTime", 1735660800000L + i * 60000L).fluentPut("payUserName", "来款" + i)
                    .fluentPut("money", String.valueOf(i)).fluentPut("isPay", 1));
        }
        // A one-element array lets the handler lambda read a flag that the test flips between
        // steps.
        boolean[] down = {false};
        // While down[0] is set, every request fails. Otherwise Server.page cuts the page that the
        // request body asks for out of the twelve records.
        Harness.server().on("/salary/my_salary_list.json", true, c -> down[0] ? Server.fail("网络异常")
                : Server.ok(new JSONObject().fluentPut("salaryList", Server.page(paid, c.body))));
        main(phone, "13800000004");
        phone.run("tap indextwoRBtn", "tap btn_right");
        // The income history is now open, and the helper checks that a failed second page is
        // loaded on the next pull.
        aFailedPageIsLoadedAgain(down);

        phone.run("back", "item lv_month_detail 0");
        // The flag is set before the detail opens, so its first load fails.
        down[0] = true;
        phone.run("tap tv_clear_salary 0");
        assertTrue(phone.top() instanceof SalaryDetailActivity);
        down[0] = false;
        phone.run("pull plv_history_detail up");
        // After the failed first load, one pull up gives two rows. The pull down then reloads from
        // the first page before the helper repeats its check.
        assertEquals(2, rows(list(phone, "plv_history_detail")));
        phone.run("pull plv_history_detail down");
        aFailedPageIsLoadedAgain(down);
    }

    /** From a first page of 10 records and their month's title: a failed pull up, then another. */
    private void aFailedPageIsLoadedAgain(boolean[] down) throws Exception {
        // A failed pull up must neither drop rows nor move on to the next page. The retry then
        // adds the last 2 records to the first 10 and the one month title: 10 + 2 + 1 = 13.
        down[0] = true;
        phone.run("pull plv_history_detail up");
        down[0] = false;
        phone.run("pull plv_history_detail up");
        assertEquals(13, rows(list(phone, "plv_history_detail")));
    }

    @Test
    public void theMonthViewAndTheProjectPickerWorkWhenStarted() throws Exception {
        main(phone, "13800000004");
        // The month view is started through its static actionStart from the activity on top, not
        // reached by tapping through the screens.
        LaborSalaryListActivity2_month.actionStart(phone.top());
        phone.run("wait 100");
        assertTrue(phone.top() instanceof LaborSalaryListActivity2_month);
        // Before a month is picked, the total reads zero.
        assertEquals("累计0元", text(phone, "tv_total_income"));
        // Picking April loads that month's income: one row from the head company, which also makes
        // up the whole total.
        phone.run("tap tv_single", "date 2025-04-01", "tap button1", "wait 100");
        assertEquals("2025年04月|累计150000元|华建建设集团有限公司|150000元", text(phone, "tv_date") + "|"
                + text(phone, "tv_total_income") + "|" + text(row(phone, "lv_month_detail", 0), R.id.tv_name) + "|"
                + text(row(phone, "lv_month_detail", 0), R.id.tv_day_income));

        phone.launch(SalaryProjectActivity.class);
        // The picker is kept so its result can be read after the row click.
        Activity picker = phone.top();
        assertEquals("阳光花园三期住宅楼", text(row(phone, "lv_project_lists", 1), R.id.tv_title));
        phone.run("item lv_project_lists 1");
        Intent result = shadowOf(picker).getResultIntent();
        // Choosing a row sets result code 101 and puts the project's id and name in the result
        // intent.
        assertEquals(101, shadowOf(picker).getResultCode());
        assertEquals("p1 阳光花园三期住宅楼", result.getStringExtra("projectId") + " " + result.getStringExtra("projectName"));
    }

    @Test
    public void anExpiredLoginOnThePayTabLeadsToTheLogin() throws Exception {
        main(phone, "13800000003");
        // The stored access token is overwritten with an invalid value. The pay tab's next request
        // is then treated as an expired login, which sends the user back to the login screen with
        // a toast.
        ShareUtils.setParam(phone.top(), "access_token", "expired");
        phone.run("tap indextwoRBtn");
        assertTrue(phone.top() instanceof LoginActivity);
        assertEquals("请重新登录", Harness.toast());
    }
}
