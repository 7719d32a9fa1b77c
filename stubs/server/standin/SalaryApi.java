package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in: the endpoints of salary and bank cards.
 * State "salaries": {id, userId, teamId, payUserId, date (ms of the work day), countType 0 by day /
 * 1 by piece, money, pieceAmount, unit, perMoney, remarks, isPay 0/1, payMode 0 cash / 1 card,
 * receiveCardId, bankName}; seed entries give "daysAgo" instead of "date".
 * State "bankCards": {id, userId, bankName, bankLogo, cardNumber, cardType, ownerName, idNumber, cardPhone}.
 * Sign-ins are read from state "signs": {userId, signTime (ms)}.
 */
final class SalaryApi {

    private SalaryApi() {
    }

    static void register(final Server s) {
        for (Object o : s.list("salaries")) {
            JSONObject r = (JSONObject) o;
            if (r.containsKey("daysAgo")) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, 12);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                c.add(Calendar.DATE, -r.getIntValue("daysAgo"));
                r.put("date", c.getTimeInMillis());
                r.remove("daysAgo");
            }
        }

        s.on("/salary/today_salary.json", true, c -> {
            long now = System.currentTimeMillis();
            String month = format("yyyyMM", now);
            BigDecimal monthSum = BigDecimal.ZERO;
            BigDecimal all = BigDecimal.ZERO;
            for (JSONObject r : records(s, c.user.getString("userId"))) {
                all = all.add(money(r));
                if (month.equals(format("yyyyMM", r.getLongValue("date")))) {
                    monthSum = monthSum.add(money(r));
                }
            }
            JSONObject data = new JSONObject();
            data.put("time", now);
            data.put("monthlySumSalary", monthSum.toPlainString());
            data.put("allIncome", all.toPlainString());
            data.put("userType", c.user.getIntValue("userType"));
            // The tab shows yesterdaySalaryHistory for 昨天 and todaySalaryHistory for 前天.
            data.put("yesterdaySalaryHistory", dayDetail(s, c.user.getString("userId"), now - DAY));
            data.put("todaySalaryHistory", dayDetail(s, c.user.getString("userId"), now - 2 * DAY));
            return Server.ok(data);
        });

        // What the caller received in a month: records of the teams and payments of the companies.
        s.on("/salary/month_salary_list.json", true, c -> {
            JSONObject data = month(s, c.user.getString("userId"), c.body, null);
            BigDecimal sum = new BigDecimal(data.getString("monthlySumSalary"));
            for (Object o : CompanyApi.income(s, c.user, null)) {
                JSONObject r = (JSONObject) o;
                if (monthOf(c.body).equals(format("yyyyMM", r.getLongValue("createTime")))) {
                    data.getJSONArray("salaryList").add(r);
                    sum = sum.add(new BigDecimal(r.getString("money")));
                }
            }
            data.put("monthlySumSalary", sum.toPlainString());
            return Server.ok(data);
        });

        s.on("/salary/subordinate_salary_list.json", true, c -> {
            String member = c.body.getString("acceptUserId");
            if (teamOf(s, c.user.getString("userId"), member) == null) {
                return Server.fail("该成员不在您的班组");
            }
            return Server.ok(month(s, member, c.body, c.user.getString("userId")));
        });

        s.on("/salary/my_salary_list.json", true, c -> {
            String userId = c.body.getString("userId");
            boolean own = userId == null || userId.isEmpty();
            // Paid records of the teams, and the payments of the companies (CompanyApi).
            JSONArray paid = CompanyApi.income(s, c.user, own ? null : userId);
            for (JSONObject r : records(s, own ? c.user.getString("userId") : userId)) {
                if (r.getIntValue("isPay") == 1) {
                    paid.add(entry(s, r));
                }
            }
            paid.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("createTime"),
                    ((JSONObject) a).getLongValue("createTime")));
            JSONObject data = new JSONObject();
            data.put("salaryList", Server.page(paid, c.body));
            return Server.ok(data);
        });

        s.on("/salary/add_Salary.json", true, c -> {
            String member = c.body.getString("acceptUserId");
            String teamId = teamOf(s, c.user.getString("userId"), member);
            if (teamId == null) {
                return Server.fail("该成员不在您的班组");
            }
            String money = c.body.getString("money");
            if (money == null || !money.matches("\\d+(\\.\\d{1,2})?")) {
                return Server.fail("工资输入格式错误");
            }
            JSONObject r = new JSONObject();
            r.put("id", "sa" + System.nanoTime());
            r.put("userId", member);
            r.put("teamId", teamId);
            r.put("payUserId", c.user.getString("userId"));
            r.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .parse(c.body.getString("date")).getTime());
            r.put("countType", c.body.getIntValue("countTpye"));
            r.put("money", money);
            if (r.getIntValue("countType") == 1) {
                r.put("pieceAmount", c.body.getIntValue("pieceAmount"));
                r.put("unit", c.body.getString("unit"));
                r.put("perMoney", c.body.getString("perMoney"));
            }
            r.put("remarks", c.body.getString("remarks"));
            r.put("isPay", 0);
            s.list("salaries").add(r);
            return Server.ok(null);
        });

        s.on("/salary/pay_mode.json", true, c -> {
            JSONArray ways = new JSONArray();
            for (JSONObject card : cards(s, c.body.getString("userId"))) {
                JSONObject w = new JSONObject();
                w.put("id", card.getString("id"));
                w.put("bank_name", card.getString("bankName"));
                w.put("card_number", card.getString("cardNumber"));
                w.put("bank_logo", card.getString("bankLogo"));
                ways.add(w);
            }
            JSONObject data = new JSONObject();
            data.put("salaryList", ways);
            return Server.ok(data);
        });

        s.on("/salary/batch_update_payStatus.json", true, c -> {
            String leader = c.user.getString("userId");
            List<JSONObject> chosen = new ArrayList<JSONObject>();
            for (String id : c.body.getString("ids").split(",")) {
                JSONObject r = find(s.list("salaries"), "id", id.trim());
                if (r == null || teamOf(s, leader, r.getString("userId")) == null) {
                    return Server.fail("工资记录不存在");
                }
                if (r.getIntValue("isPay") == 1) {
                    return Server.fail("该工资已支付");
                }
                chosen.add(r);
            }
            int payMode = c.body.getIntValue("payMode");
            JSONObject card = null;
            if (payMode == 1) {
                card = find(s.list("bankCards"), "id", c.body.getString("receiveCardId"));
                for (JSONObject r : chosen) {
                    if (card == null || !card.getString("userId").equals(r.getString("userId"))) {
                        return Server.fail("请选择收款人的银行卡");
                    }
                }
            }
            Map<String, BigDecimal> paid = new LinkedHashMap<String, BigDecimal>();
            for (JSONObject r : chosen) {
                r.put("isPay", 1);
                r.put("payMode", payMode);
                r.put("payUserId", leader);
                if (card != null) {
                    r.put("receiveCardId", card.getString("id"));
                    r.put("bankName", card.getString("bankName"));
                }
                BigDecimal before = paid.get(r.getString("userId"));
                paid.put(r.getString("userId"), (before == null ? BigDecimal.ZERO : before).add(money(r)));
            }
            for (Map.Entry<String, BigDecimal> e : paid.entrySet()) {
                JSONObject m = new JSONObject();
                m.put("userId", e.getKey());
                m.put("title", "工资到账");
                m.put("content", name(find(s.list("users"), "userId", leader)) + "向您支付了工资"
                        + e.getValue().toPlainString() + "元，"
                        + (card == null ? "现金支付" : "已发到" + card.getString("bankName")));
                m.put("time", System.currentTimeMillis());
                m.put("type", 2);
                m.put("status", 1);
                s.list("messages").add(m);
            }
            return Server.ok(null);
        });

        s.on("/team/subordinate_list.json", true, c -> {
            String day = c.body.getString("date");
            String leader = c.user.getString("userId");
            JSONArray out = new JSONArray();
            for (Object o : s.list("staff")) {
                JSONObject st = (JSONObject) o;
                String member = st.getString("userId");
                if (!"1".equals(st.getString("status")) || member.equals(leader)
                        || !leads(s, leader, st.getString("teamId")) || contains(out, member)) {
                    continue;
                }
                JSONObject u = find(s.list("users"), "userId", member);
                JSONObject m = new JSONObject();
                m.put("userId", member);
                m.put("name", name(u));
                m.put("avatar", u == null ? "" : u.getString("avatar"));
                String signed = "0";
                for (Object g : s.list("signs")) {
                    JSONObject sign = (JSONObject) g;
                    if (member.equals(sign.getString("userId"))
                            && day.equals(format("yyyy-MM-dd", sign.getLongValue("signTime")))) {
                        signed = "1";
                    }
                }
                m.put("sign_status", signed);
                int isPay = -1;
                for (JSONObject r : records(s, member)) {
                    if (day.equals(format("yyyy-MM-dd", r.getLongValue("date")))) {
                        isPay = r.getIntValue("isPay");
                    }
                }
                m.put("isPay", isPay);
                out.add(m);
            }
            JSONObject data = new JSONObject();
            data.put("list", out);
            return Server.ok(data);
        });

        s.on("/bankCard/card_list.json", true, c -> {
            JSONArray out = new JSONArray();
            for (JSONObject card : cards(s, c.user.getString("userId"))) {
                String number = card.getString("cardNumber");
                String end = number.substring(number.length() - 4);
                JSONObject o = new JSONObject();
                o.put("id", card.getString("id"));
                o.put("bankName", card.getString("bankName"));
                o.put("bankLogo", card.getString("bankLogo"));
                o.put("cardNumber", "**** **** **** " + end);
                o.put("cardExtName", end);
                o.put("cardType", card.getIntValue("cardType"));
                out.add(o);
            }
            JSONObject data = new JSONObject();
            data.put("cardList", out);
            return Server.ok(data);
        });

        s.on("/bankCard/get_card_bank.json", true, c -> {
            JSONObject bank = bank(s, c.body.getString("cardNumber"));
            if (bank == null) {
                return Server.fail("未能识别该卡号");
            }
            JSONObject data = new JSONObject();
            data.put("bankName", bankName(bank));
            data.put("bankLogo", bank.getString("bankLogo"));
            data.put("cardType", bank.getIntValue("cardType"));
            return Server.ok(data);
        });

        s.on("/bankCard/bind_bankCard.json", true, c -> {
            String number = c.body.getString("cardNumber");
            JSONObject bank = bank(s, number);
            if (bank == null) {
                return Server.fail("未能识别该卡号");
            }
            if (bank.getIntValue("cardType") != 0) {
                return Server.fail("仅支持绑定储蓄卡");
            }
            for (JSONObject card : cards(s, c.user.getString("userId"))) {
                if (number.equals(card.getString("cardNumber"))) {
                    return Server.fail("该银行卡已绑定");
                }
            }
            JSONObject card = new JSONObject();
            card.put("id", "bc" + System.nanoTime());
            card.put("userId", c.user.getString("userId"));
            card.put("bankName", c.body.getString("bankName"));
            card.put("bankLogo", bank.getString("bankLogo"));
            card.put("cardNumber", number);
            card.put("cardType", 0);
            card.put("ownerName", c.body.getString("ownerName"));
            card.put("idNumber", c.body.getString("idNumber"));
            card.put("cardPhone", c.body.getString("cardPhone"));
            s.list("bankCards").add(card);
            return Server.ok(null);
        });

        s.on("/bankCard/unbundling_card_bank.json", true, c -> {
            JSONObject card = find(s.list("bankCards"), "id", c.body.getString("cardId"));
            if (card == null || !card.getString("userId").equals(c.user.getString("userId"))) {
                return Server.fail("银行卡不存在");
            }
            s.list("bankCards").remove(card);
            return Server.ok(null);
        });
    }

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** The user's salary records, newest first. */
    private static List<JSONObject> records(Server s, String userId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : s.list("salaries")) {
            if (((JSONObject) o).getString("userId").equals(userId)) {
                out.add((JSONObject) o);
            }
        }
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("date"), a.getLongValue("date"));
            }
        });
        return out;
    }

    /** The user's records and total of a month {year, month}; for a leader, only those of the teams he leads. */
    private static JSONObject month(Server s, String userId, JSONObject body, String leader) {
        String month = monthOf(body);
        BigDecimal sum = BigDecimal.ZERO;
        JSONArray list = new JSONArray();
        for (JSONObject r : records(s, userId)) {
            if (month.equals(format("yyyyMM", r.getLongValue("date")))
                    && (leader == null || leads(s, leader, r.getString("teamId")))) {
                sum = sum.add(money(r));
                list.add(entry(s, r));
            }
        }
        JSONObject data = new JSONObject();
        data.put("monthlySumSalary", sum.toPlainString());
        data.put("salaryList", list);
        return data;
    }

    /** The month a body asks for (year, month), as yyyyMM. */
    private static String monthOf(JSONObject body) {
        return body.getString("year") + String.format("%02d", body.getIntValue("month"));
    }

    /** A record as SalaryMonthDetailInfo.SalaryListEntity reads it. */
    private static JSONObject entry(Server s, JSONObject r) {
        JSONObject team = find(s.list("teams"), "teamId", r.getString("teamId"));
        JSONObject payer = find(s.list("users"), "userId", r.getString("payUserId"));
        JSONObject e = new JSONObject();
        e.put("salaryId", r.getString("id"));
        e.put("createTime", r.getLongValue("date"));
        e.put("name", team == null ? "" : team.getString("teamName"));
        e.put("money", r.getString("money"));
        e.put("countType", r.getIntValue("countType"));
        e.put("pieceAmount", r.getIntValue("pieceAmount"));
        e.put("unit", r.getString("unit"));
        e.put("perMony", r.getString("perMoney"));
        e.put("isPay", r.getIntValue("isPay"));
        e.put("payMode", r.getIntValue("isPay") == 1 ? r.getIntValue("payMode") : -1);
        e.put("bankName", r.getString("bankName"));
        e.put("payAvatar", payer == null ? "" : payer.getString("avatar"));
        e.put("payUserName", name(payer));
        return e;
    }

    /** What the user earned on the day of the time: the money summed, the way of its last record. */
    private static JSONObject dayDetail(Server s, String userId, long time) {
        String day = format("yyyy-MM-dd", time);
        BigDecimal sum = BigDecimal.ZERO;
        JSONObject d = new JSONObject();
        d.put("countType", -1);
        for (JSONObject r : records(s, userId)) {
            if (day.equals(format("yyyy-MM-dd", r.getLongValue("date")))) {
                sum = sum.add(money(r));
                d.put("countType", r.getIntValue("countType"));
                d.put("pieceAmount", r.getIntValue("pieceAmount"));
                d.put("unit", r.getString("unit"));
                d.put("perMoney", r.getString("perMoney"));
            }
        }
        d.put("money", sum.toPlainString());
        return d;
    }

    /** The team of the leader that the member belongs to, or null. */
    private static String teamOf(Server s, String leader, String member) {
        for (Object o : s.list("staff")) {
            JSONObject st = (JSONObject) o;
            if (st.getString("userId").equals(member) && "1".equals(st.getString("status"))
                    && leads(s, leader, st.getString("teamId"))) {
                return st.getString("teamId");
            }
        }
        return null;
    }

    private static boolean leads(Server s, String leader, String teamId) {
        JSONObject team = find(s.list("teams"), "teamId", teamId);
        return team != null && leader.equals(team.getString("leaderId"));
    }

    private static List<JSONObject> cards(Server s, String userId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : s.list("bankCards")) {
            if (((JSONObject) o).getString("userId").equals(userId)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** The bank of seed.json "banks" whose prefix starts the card number, or null. */
    private static JSONObject bank(Server s, String number) {
        for (Object o : s.list("banks")) {
            JSONObject b = (JSONObject) o;
            if (number != null && number.startsWith(b.getString("prefix"))) {
                return b;
            }
        }
        return null;
    }

    private static String bankName(JSONObject bank) {
        return bank.getString("bankName") + "·" + (bank.getIntValue("cardType") == 0 ? "储蓄卡" : "信用卡");
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            if (value != null && value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static boolean contains(JSONArray members, String userId) {
        return find(members, "userId", userId) != null;
    }

    private static String name(JSONObject user) {
        if (user == null) {
            return "";
        }
        String real = user.getString("realName");
        return real == null || real.isEmpty() ? user.getString("nickName") : real;
    }

    private static BigDecimal money(JSONObject r) {
        return new BigDecimal(r.getString("money"));
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time);
    }
}
