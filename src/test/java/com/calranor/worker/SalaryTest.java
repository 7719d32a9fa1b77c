package com.calranor.worker;

import static com.calranor.worker.Harness.rowText;
import static com.calranor.worker.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.activity.MainActivity;
import com.calranor.worker.activity.SalaryHistoryDetailActivity;
import com.calranor.worker.activity.SalaryHistoryListActivity;
import com.calranor.worker.activity.SalaryMonthDetailActivity;
import com.calranor.worker.activity.SalarySettleByDayActivity;
import com.calranor.worker.activity.SalarySettleByUnitActivity;
import com.calranor.worker.activity.SalarySettleDetailListActivity;
import com.calranor.worker.activity.SalarySettleMemberListActivity;
import com.calranor.worker.entity.SalaryMonthDetailInfo.SalaryListEntity;
import com.calranor.worker.utils.MainFragmentController;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;

import standin.Phone;
import standin.Server;

@RunWith(RobolectricTestRunner.class)
public class SalaryTest {

    /**
     * One day in milliseconds, 86,400,000; the 24L keeps the product in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Phone phone;

    @Before
    public void up() {
        MainFragmentController.ClearFragmentControllerStatus();
        phone = Harness.phone();
    }

    @After
    public void down() {
        // The MainActivity left open keeps the tab controller singleton; the next test needs a new one.
        MainFragmentController.ClearFragmentControllerStatus();
        Harness.stop();
    }

    static String month(long time) {
        // Gives a six-digit year-and-month key in the default time zone; two times fall in the
        // same month exactly when their keys match.
        return new SimpleDateFormat("yyyyMM", Locale.CHINA).format(time);
    }

    /** Picks the time's day in the open date dialog and confirms it. */
    private void pick(long time) throws Exception {
        // The date command takes yyyy-MM-dd, and button1 is the dialog's positive button.
        phone.run("date " + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time), "tap button1");
    }

    /** Adds a salary record of the member to the stand-in, dated the given time. */
    static JSONObject record(String id, long date, String money, int isPay) {
        JSONObject r = new JSONObject();
        r.put("id", id);
        r.put("userId", "10001");
        r.put("teamId", "t1");
        r.put("payUserId", "10002");
        r.put("date", date);
        r.put("countType", 0);
        r.put("money", money);
        r.put("isPay", isPay);
        r.put("payMode", 0);
        Harness.server().list("salaries").add(r);
        return r;
    }

    /** The sum of the worker's records (all, or only the unpaid) that fall in the month of the time. */
    static String monthTotal(long time, boolean unpaid) {
        // BigDecimal adds the money strings exactly and keeps the largest scale, so 100.00 plus 40
        // gives 140.00. Records of every userId in the month are summed.
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : Harness.server().list("salaries")) {
            JSONObject r = (JSONObject) o;
            if (month(r.getLongValue("date")).equals(month(time)) && (!unpaid || r.getIntValue("isPay") == 0)) {
                sum = sum.add(new BigDecimal(r.getString("money")));
            }
        }
        return sum.toPlainString();
    }

    @Test
    public void salaryTabShowsTheLastTwoDaysAndTheTotals() throws Exception {
        // As 13800000001, user 10001, the salary tab shows a 320元 day counted by day and hides the
        // settle row.
        Harness.login("13800000001");
        phone.launch(MainActivity.class);
        phone.run("tap indextwoRBtn");
        assertEquals("320元", text(phone, "tv_day_income"));
        assertEquals(" 计工/天", text(phone, "tv_income_way"));
        assertEquals(monthTotal(System.currentTimeMillis(), false) + "元", text(phone, "tv_month_income"));
        assertEquals("1580.00元", text(phone, "tv_history_income"));
        assertEquals(View.GONE, phone.find("ll_salary_settle").getVisibility());
        phone.run("tap rb_before_yesterday");
        // The day before yesterday was piece work: 150 m at 2.4 per metre is 360.00.
        assertEquals("360.00元", text(phone, "tv_day_income"));
        assertEquals("150米     2.4元/米", text(phone, "tv_income_way"));

        // A pull from the top reloads what the stand-in now holds; the chosen day stays shown.
        record("x1", System.currentTimeMillis() - 2 * DAY, "40", 0);
        // The added 40 falls two days back, the day still chosen, so that day goes from 360.00 to
        // 400.00 and the total from 1580.00 to 1620.00.
        phone.run("pull srl_index_refresh down");
        assertEquals("400.00元", text(phone, "tv_day_income"));
        assertEquals("1620.00元", text(phone, "tv_history_income"));

        // A reply without data keeps what is shown and says so.
        Harness.server().on("/salary/today_salary.json", true, c -> Server.ok(null));
        phone.run("pull srl_index_refresh down");
        assertEquals("主人,您还没有工资信息!", Harness.toast());
        assertEquals("400.00元", text(phone, "tv_day_income"));
    }

    @Test
    public void monthRecordsAndAnotherMonthPickedInTheHistory() throws Exception {
        Harness.login("13800000001");
        phone.launch(MainActivity.class);
        phone.run("tap indextwoRBtn", "tap ll_month_income");
        assertTrue(phone.top() instanceof SalaryMonthDetailActivity);
        long now = System.currentTimeMillis();
        assertEquals("累计" + monthTotal(now, false) + "元", text(phone, "tv_total_income"));
        ListView list = (ListView) phone.find("lv_month_detail");
        int inMonth = 0;
        for (Object o : Harness.server().list("salaries")) {
            inMonth += month(((JSONObject) o).getLongValue("date")).equals(month(now)) ? 1 : 0;
        }
        assertEquals(inMonth, list.getAdapter().getCount());
        // The month in the title picks another month.
        phone.run("tap tv_single");
        // Forty days back always lands in an earlier month, which holds 300.00 in the seed data.
        pick(now - 40 * DAY);
        assertEquals("累计300.00元", text(phone, "tv_total_income"));

        phone.run("back", "tap ll_history_income");
        assertTrue(phone.top() instanceof SalaryHistoryListActivity);
        long fortyDaysAgo = now - 40 * DAY;
        phone.run("tap tv_single");
        pick(fortyDaysAgo);
        // tv_date shows the picked month in the yyyy年MM月 form.
        assertEquals(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(fortyDaysAgo), text(phone, "tv_date"));
        assertEquals("累计300.00元", text(phone, "tv_total_income"));
        list = (ListView) phone.find("lv_month_detail");
        assertEquals(1, list.getAdapter().getCount());
        // The only record of that month is piece work, 200 m at 1.5 per metre, and it is marked
        // paid.
        assertEquals("计件:200米  1.5元/米", rowText(list, 0, R.id.tv_income_way));
        assertEquals(" 已支付 ", rowText(list, 0, R.id.tv_isget_tag));

        // A month after the current one is refused and the shown month stays.
        phone.run("tap tv_single");
        // Forty days ahead always lands in a later month, so the picker refuses it with a toast.
        pick(now + 40 * DAY);
        assertTrue(Harness.toast().startsWith("您只可以选择"));
        assertEquals("累计300.00元", text(phone, "tv_total_income"));
    }

    @Test
    public void allIncomePagesWithMonthHeaders() throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            // Ten paid records of 100, dated 60 to 87 days back at three-day steps, spread over
            // months before the current one.
            record("old" + i, now - (60 + 3 * i) * DAY, "100", 1);
        }
        Harness.login("13800000001");
        phone.launch(MainActivity.class);
        phone.run("tap indextwoRBtn", "tap btn_right");
        assertTrue(phone.top() instanceof SalaryHistoryDetailActivity);
        PullToRefreshListView plv = (PullToRefreshListView) phone.find("plv_history_detail");
        ListView list = plv.getRefreshableView();
        // The first page holds exactly ten payments.
        assertEquals(10, rows(list, now));

        phone.run("pull plv_history_detail up");
        // 3 seeded payments and 10 added ones, each under the header of its own month.
        assertEquals(13, rows(list, now));
        phone.run("pull plv_history_detail up");
        assertEquals("没有更多数据了", Harness.toast());
        assertEquals(13, rows(list, now));
    }

    @Test
    public void paymentsThatCameAfterAnEmptyFirstPageArePulledUp() throws Exception {
        Harness.login("13800000701");
        // Account 13800000701, user 10701, has no payments at first, so the first page is empty
        // and shows 暂无数据.
        phone.launch(SalaryHistoryDetailActivity.class);
        assertEquals("暂无数据", Harness.toast());
        long now = System.currentTimeMillis();
        // Eleven payments are added only after the empty first page. With ten per page, the pull
        // up asks for the next page, which holds one of them.
        for (int i = 0; i < 11; i++) {
            record("n" + i, now - (60 + i) * DAY, "100", 1).put("userId", "10701");
        }
        phone.run("pull plv_history_detail up");
        assertEquals(1, rows(((PullToRefreshListView) phone.find("plv_history_detail")).getRefreshableView(), now));
    }

    /** Counts the payment rows, checking that each sits under the header of its month. */
    private static int rows(ListView list, long now) {
        int n = 0;
        String header = null;
        // Null items are skipped and a title item sets the current header. Each payment must sit
        // under 本月 for the current month, or under its two-digit month plus 月 otherwise; for
        // example, a month key ending in 03 needs 03月.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SalaryListEntity e = (SalaryListEntity) list.getAdapter().getItem(i);
            if (e == null) {
                continue;
            }
            if (e.isTitle()) {
                header = e.getTitle();
                continue;
            }
            // substring(4) drops the four-digit year and leaves the two-digit month.
            String mm = month(e.getCreateTime()).substring(4);
            assertEquals(month(e.getCreateTime()).equals(month(now)) ? "本月" : mm + "月", header);
            // getView with a null convertView builds a fresh row for position i, so its payer line
            // can be read.
            assertEquals("来自李振华", ((TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.tv_name)).getText().toString());
            n++;
        }
        return n;
    }

    @Test
    public void leaderRecordsADayWageAndPieceWork() throws Exception {
        // Account 13800000002 is a leader whose settle list shows one member, not signed in and
        // ready to calculate.
        Harness.login("13800000002");
        phone.launch(MainActivity.class);
        phone.run("tap indextwoRBtn", "tap ll_salary_settle");
        assertTrue(phone.top() instanceof SalarySettleMemberListActivity);
        assertEquals("张建国", text(phone, "tv_name"));
        assertEquals("未签到", text(phone, "tv_tag"));
        assertEquals("计　算", text(phone, "tv_settle"));
        int before = Harness.server().list("salaries").size();

        phone.run("tap tv_settle", "tap rb_by_day");
        assertTrue(phone.top() instanceof SalarySettleByDayActivity);
        // 12.345 has three decimals, so the wage is refused.
        phone.run("type tv_day_salary 12.345", "tap btn_save");
        assertEquals("工资输入格式错误", Harness.toast());
        // a remark over 15 characters is cut to 15
        phone.run("type tv_day_salary 280", "type tv_remark 周六加班到晚上九点半含夜宵补贴共三项", "tap btn_save");
        assertEquals("结算成功", Harness.toast());
        assertTrue(phone.top() instanceof SalarySettleMemberListActivity);
        assertEquals("未支付", text(phone, "tv_settle"));
        JSONArray salaries = Harness.server().list("salaries");
        // New records are appended, so the first one after the size taken before is the day wage.
        JSONObject day = salaries.getJSONObject(before);
        assertEquals("10001", day.getString("userId"));
        assertEquals("280", day.getString("money"));
        assertEquals(0, day.getIntValue("countType"));
        // The remark keeps only its first 15 characters.
        assertEquals("周六加班到晚上九点半含夜宵补贴", day.getString("remarks"));

        // Piece work on another day, picked in the title.
        long threeDaysAgo = System.currentTimeMillis() - 3 * DAY;
        phone.run("tap ll_title");
        pick(threeDaysAgo);
        assertEquals("计　算", text(phone, "tv_settle"));
        phone.run("tap tv_settle", "tap rb_by_unit");
        assertTrue(phone.top() instanceof SalarySettleByUnitActivity);
        // A piece amount of 0 is refused with a toast.
        phone.run("type et_piece_amount 0", "type et_unit 米", "type et_per_money 2.5", "tap btn_save");
        assertEquals("件数输入格式错误", Harness.toast());
        phone.run("type et_piece_amount 120");
        // The total follows the fields: 120 times 2.5 gives 300.00, shown with two decimals.
        assertEquals("300.00", text(phone, "tv_money"));
        phone.run("tap btn_save");
        assertEquals("结算成功", Harness.toast());
        assertEquals("未支付", text(phone, "tv_settle"));
        JSONObject piece = salaries.getJSONObject(before + 1);
        assertEquals(1, piece.getIntValue("countType"));
        assertEquals(120, piece.getIntValue("pieceAmount"));
        assertEquals("米", piece.getString("unit"));
        assertEquals("2.5", piece.getString("perMoney"));
        assertEquals("300.00", piece.getString("money"));
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Only the day is compared, because the stored time of day need not match the picked time.
        assertEquals(ymd.format(threeDaysAgo), ymd.format(piece.getLongValue("date")));
    }

    @Test
    public void leaderPaysSomeRecordsToACardThenTheRestInCash() throws Exception {
        long now = System.currentTimeMillis();
        // Records are dated now, one second back and two seconds back, and the list shows them
        // newest first: 280 in row 0, 150 in row 1 and 90 in row 2.
        JSONObject second = record("pay2", now - 1000, "150", 0);
        JSONObject first = record("pay1", now, "280", 0);
        JSONObject third = record("pay3", now - 2000, "90", 0);
        Harness.login("13800000002");
        phone.launch(MainActivity.class);
        phone.run("tap indextwoRBtn", "tap ll_salary_settle", "item plv_salary_settle 0");
        assertTrue(phone.top() instanceof SalarySettleDetailListActivity);
        ListView list = (ListView) phone.find("lv_month_detail");
        assertEquals("280元", rowText(list, 0, R.id.tv_day_income));

        // Nothing ticked: nothing to pay.
        phone.run("tap tv_part_settle", "tap tv_part_settle");
        assertEquals("您还没有选择要结算的工资", Harness.toast());

        phone.run("tap cb_choose 0", "tap tv_part_settle");
        assertEquals("280 元", text(phone, "tv_settle_total_money"));
        // Bank card row 1 is bc1. The 280 becomes paid with payMode 1 to that card, the unticked
        // 150 stays unpaid, and 10001 receives a message naming 280.
        phone.run("item lv_bankcards 1", "tap btn_ok");
        assertEquals("支付成功", Harness.toast());
        assertEquals(1, first.getIntValue("isPay"));
        assertEquals(1, first.getIntValue("payMode"));
        assertEquals("bc1", first.getString("receiveCardId"));
        assertEquals(0, second.getIntValue("isPay"));
        list = (ListView) phone.find("lv_month_detail");
        assertEquals(" 已支付 ", rowText(list, 0, R.id.tv_isget_tag));
        assertEquals(" 未支付 ", rowText(list, 1, R.id.tv_isget_tag));
        JSONArray messages = Harness.server().list("messages");
        JSONObject message = messages.getJSONObject(messages.size() - 1);
        assertEquals("10001", message.getString("userId"));
        assertTrue(message.getString("content").contains("280"));

        // The next dialog shows cash checked; confirmed untouched, it pays in cash, not to the card.
        phone.run("tap tv_part_settle", "tap cb_choose 2", "tap tv_part_settle", "tap btn_ok");
        assertEquals(1, third.getIntValue("isPay"));
        assertEquals(0, third.getIntValue("payMode"));

        // Full settle preselects every unpaid record of the month; paid in cash.
        phone.run("tap tv_total_settle", "tap tv_total_settle");
        // monthTotal with unpaid set gives the sum that full settle must preselect.
        assertEquals(monthTotal(now, true) + " 元", text(phone, "tv_settle_total_money"));
        // Ticking cb_real_money pays the remaining records in cash.
        phone.run("tap cb_real_money", "tap btn_ok");
        assertEquals(1, second.getIntValue("isPay"));
        assertEquals(0, second.getIntValue("payMode"));

        // The member sees the payments in the income details.
        Harness.login("13800000001");
        phone.launch(SalaryHistoryDetailActivity.class);
        list = ((PullToRefreshListView) phone.find("plv_history_detail")).getRefreshableView();
        // Position top skips the list's header views and the month header after them. At top is
        // the 280 sent to the card, and at top + 1 a cash payment.
        int top = list.getHeaderViewsCount() + 1;
        View row = list.getAdapter().getView(top, null, list);
        assertEquals("280元", ((TextView) row.findViewById(R.id.tv_income)).getText().toString());
        assertEquals("发到中国工商银行·储蓄卡", ((TextView) row.findViewById(R.id.tv_receive_bank)).getText().toString());
        row = list.getAdapter().getView(top + 1, null, list);
        assertEquals("现金支付", ((TextView) row.findViewById(R.id.tv_receive_bank)).getText().toString());
    }
}
