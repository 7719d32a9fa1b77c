package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the endpoints of the company side. A head company (userType 1)
 * pays "founds" to its labour companies (type-2 companies that share a project with it); a
 * labour company (userType 2) pays "salary" to its foremen (userType 3 users of the company) and
 * reviews its staff. Both kinds of payment live in the state list "payments".
 */
final class CompanyApi {

    private CompanyApi() {
    }

    static void register(final Server s) {
        s.on("/project/projectService.json", true, c -> {
            JSONObject p = find(s, "projects", "id", c.body.getString("projectId"));
            if (p == null || !projectsOf(s, c.user.getString("companyId")).contains(p)) {
                return Server.fail("无权修改该项目");
            }
            for (String k : new String[]{"projectAddres", "partyA", "investor", "projectSchedule", "projectCost"}) {
                if (c.body.getString(k) != null && !c.body.getString(k).trim().isEmpty()) {
                    p.put(k, c.body.getString(k).trim());
                }
            }
            return Server.ok(null);
        });
        s.onGet("/project/projectService.html", new Server.Resource() {
            @Override
            public String type() {
                return "text/html; charset=utf-8";
            }

            @Override
            public byte[] get(Map<String, String> q) {
                return membersPage(s, q.get("projectId")).getBytes(StandardCharsets.UTF_8);
            }
        });
        s.on("/user/getTime.json", false, c -> Server.ok(new JSONObject().fluentPut("time", System.currentTimeMillis())));

        s.on("/engineeringFounds/subordinate_list.json", true, c -> {
            String me = c.user.getString("companyId");
            JSONArray rows = new JSONArray();
            for (JSONObject co : labourCompaniesOf(s, me)) {
                JSONObject row = new JSONObject();
                row.put("id", co.getString("companyId"));
                row.put("name", co.getString("name"));
                row.put("logo", co.getString("companyLogo"));
                row.put("money", paid(s, "founds", me, co.getString("companyId")));
                rows.add(row);
            }
            return Server.ok(new JSONObject().fluentPut("list", Server.page(rows, c.body)));
        });
        s.on("/engineeringFounds/add.json", true, c -> {
            String me = c.user.getString("companyId");
            JSONObject to = find(s, "companies", "companyId", c.body.getString("receiveCompanyId"));
            if (to == null || !labourCompaniesOf(s, me).contains(to)) {
                return Server.fail("收款单位不存在");
            }
            String err = pay(s, "founds", me, to.getString("companyId"), c.body, c.body.getString("payMode"));
            if (err != null) {
                return Server.fail(err);
            }
            for (Object o : s.list("users")) {
                JSONObject u = (JSONObject) o;
                if (u.getIntValue("userType") == 2 && to.getString("companyId").equals(u.getString("companyId"))) {
                    message(s, u.getString("userId"), "工程款到账", companyName(s, me) + "向贵公司支付工程款"
                            + c.body.getString("money") + "元（" + c.body.getString("payMode") + "）");
                }
            }
            return Server.ok(null);
        });
        s.on("/engineeringFounds/list.json", true, c -> Server.ok(new JSONObject().fluentPut("list",
                records(s, "founds", c.user.getString("companyId"), c.body.getString("receiveCompanyId")))));
        s.on("/engineeringFounds/labourList.json", true, c -> {
            String me = c.user.getString("companyId");
            JSONObject co = find(s, "companies", "companyId", c.body.getString("companyId"));
            if (co == null || !labourCompaniesOf(s, me).contains(co)) {
                return Server.fail("劳务公司不存在");
            }
            StringBuilder projects = new StringBuilder();
            for (JSONObject p : projectsOf(s, me)) {
                if (p.getJSONArray("companyIds").contains(co.getString("companyId"))) {
                    projects.append(projects.length() > 0 ? "、" : "").append(p.getString("name"));
                }
            }
            JSONObject company = new JSONObject();
            company.put("companyLogo", co.getString("companyLogo"));
            company.put("companyName", co.getString("name"));
            company.put("projectName", projects.toString());
            JSONArray teams = new JSONArray();
            for (Object o : s.list("teams")) {
                JSONObject t = (JSONObject) o;
                if (co.getString("companyId").equals(t.getString("companyId"))) {
                    JSONObject leader = find(s, "users", "userId", t.getString("leaderId"));
                    JSONObject row = pick(t, "teamId", "teamName", "category");
                    row.put("userId", t.getString("leaderId"));
                    row.put("avatar", leader == null ? "" : leader.getString("avatar"));
                    row.put("area", leader == null ? "" : leader.getString("area"));
                    row.put("number", members(s, t.getString("teamId")).size());
                    teams.add(row);
                }
            }
            return Server.ok(new JSONObject().fluentPut("company", company).fluentPut("teamList", teams));
        });
        s.on("/engineeringFounds/teamList.json", true, c -> {
            JSONObject t = find(s, "teams", "teamId", c.body.getString("teamId"));
            if (t == null) {
                return Server.fail("班组不存在");
            }
            JSONArray rows = new JSONArray();
            for (JSONObject st : members(s, t.getString("teamId"))) {
                JSONObject u = find(s, "users", "userId", st.getString("userId"));
                JSONObject row = pick(u, "userId", "nickName", "area", "avatar");
                row.put("category", st.getString("category"));
                rows.add(row);
            }
            JSONObject team = pick(t, "teamLogo", "teamName");
            team.put("number", String.valueOf(rows.size()));
            return Server.ok(new JSONObject().fluentPut("team", team).fluentPut("teamList", rows));
        });

        s.on("/ContractorSalary/subordinate_list.json", true, c -> {
            String me = c.user.getString("companyId");
            JSONArray rows = new JSONArray();
            for (JSONObject u : foremenOf(s, me)) {
                JSONObject row = new JSONObject();
                row.put("id", u.getString("userId"));
                row.put("name", u.getString("nickName"));
                row.put("avatar", u.getString("avatar"));
                row.put("teamId", "");
                for (Object o : s.list("teams")) {
                    JSONObject t = (JSONObject) o;
                    if (me.equals(t.getString("companyId")) && u.getString("userId").equals(t.getString("leaderId"))) {
                        row.put("teamId", t.getString("teamId"));
                    }
                }
                row.put("money", paid(s, "salary", me, u.getString("userId")));
                rows.add(row);
            }
            return Server.ok(new JSONObject().fluentPut("list", Server.page(rows, c.body)));
        });
        s.on("/ContractorSalary/add.json", true, c -> {
            String me = c.user.getString("companyId");
            JSONObject to = find(s, "users", "userId", c.body.getString("userId"));
            if (to == null || !foremenOf(s, me).contains(to)) {
                return Server.fail("收款人不存在");
            }
            String err = pay(s, "salary", me, to.getString("userId"), c.body, c.body.getString("payModeExplain"));
            if (err != null) {
                return Server.fail(err);
            }
            message(s, to.getString("userId"), "工资到账", companyName(s, me) + "向您支付工资"
                    + c.body.getString("money") + "元（" + c.body.getString("payModeExplain") + "）");
            return Server.ok(null);
        });
        s.on("/ContractorSalary/list.json", true, c -> Server.ok(new JSONObject().fluentPut("list",
                records(s, "salary", c.user.getString("companyId"), c.body.getString("userId")))));
        s.on("/ContractorSalary/userAudio.json", true, c -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.list("staff")) {
                JSONObject st = (JSONObject) o;
                if (c.user.getString("companyId").equals(st.getString("companyId"))
                        && ("1".equals(st.getString("status")) || "2".equals(st.getString("status")))) {
                    JSONObject u = find(s, "users", "userId", st.getString("userId"));
                    JSONObject row = pick(st, "staffId", "status");
                    row.put("id", st.getString("userId"));
                    row.put("project", st.getString("projectId"));
                    row.put("NAME", name(u));
                    row.put("avatar", u.getString("avatar"));
                    rows.add(row);
                }
            }
            return Server.ok(new JSONObject().fluentPut("list", Server.page(rows, c.body)));
        });
        s.on("/ContractorSalary/projectExamine.json", true, c -> {
            JSONObject st = find(s, "staff", "staffId", c.body.getString("staffId"));
            if (st == null || !c.user.getString("companyId").equals(st.getString("companyId"))
                    || !"2".equals(st.getString("status"))) {
                return Server.fail("该申请已处理");
            }
            boolean pass = c.body.getIntValue("type") == 1;
            st.put("status", pass ? "1" : "3");
            JSONObject p = find(s, "projects", "id", st.getString("projectId"));
            message(s, st.getString("userId"), pass ? "审核通过" : "审核未通过", companyName(s, st.getString("companyId"))
                    + (pass ? "已通过" : "拒绝了") + "您加入" + p.getString("name") + "的申请");
            return Server.ok(null);
        });
        s.on("/ContractorSalary/deleteContractor.json", true, c -> {
            String me = c.user.getString("companyId");
            boolean removed = false;
            for (Object o : new ArrayList<Object>(s.list("staff"))) {
                JSONObject st = (JSONObject) o;
                if (me.equals(st.getString("companyId")) && st.getString("userId").equals(c.body.getString("userId"))
                        && "1".equals(st.getString("status"))) {
                    s.list("staff").remove(st);
                    removed = true;
                }
            }
            if (!removed) {
                return Server.fail("该成员不存在");
            }
            message(s, c.body.getString("userId"), "已移出劳务公司", companyName(s, me) + "已将您移出本公司");
            return Server.ok(null);
        });

        s.on("/company/companyDataials.json", true, c -> {
            JSONObject co = find(s, "companies", "companyId", c.user.getString("companyId"));
            if (co == null) {
                return Server.fail("没有企业信息");
            }
            JSONArray pictures = new JSONArray();
            JSONArray urls = co.getJSONArray("picture");
            for (int i = 0; urls != null && i < urls.size(); i++) {
                pictures.add(new JSONObject().fluentPut("picture", urls.getString(i)));
            }
            JSONObject company = pick(co, "name", "companyLogo", "companyPerson", "registeredCapital", "businessScope",
                    "registeredTime", "enterpriseWebsite");
            return Server.ok(new JSONObject().fluentPut("company", company).fluentPut("picture", pictures));
        });
    }

    static JSONObject find(Server s, String list, String key, String value) {
        for (Object o : s.list(list)) {
            if (value != null && value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject();
        for (String k : keys) {
            o.put(k, from.get(k));
        }
        return o;
    }

    static String name(JSONObject user) {
        String real = user.getString("realName");
        return real == null || real.isEmpty() ? user.getString("nickName") : real;
    }

    static String companyName(Server s, String companyId) {
        JSONObject co = find(s, "companies", "companyId", companyId);
        return co == null ? "" : co.getString("name");
    }

    static List<JSONObject> projectsOf(Server s, String companyId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : s.list("projects")) {
            JSONArray ids = ((JSONObject) o).getJSONArray("companyIds");
            if (companyId != null && ids != null && ids.contains(companyId)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** The labour companies of a head company: type-2 companies on one of its projects. */
    static List<JSONObject> labourCompaniesOf(Server s, String companyId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : s.list("companies")) {
            JSONObject co = (JSONObject) o;
            for (JSONObject p : projectsOf(s, companyId)) {
                if (co.getIntValue("type") == 2 && p.getJSONArray("companyIds").contains(co.getString("companyId"))
                        && !out.contains(co)) {
                    out.add(co);
                }
            }
        }
        return out;
    }

    /** The foremen of a labour company: its userType-3 users. */
    static List<JSONObject> foremenOf(Server s, String companyId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : s.list("users")) {
            JSONObject u = (JSONObject) o;
            if (u.getIntValue("userType") == 3 && companyId != null && companyId.equals(u.getString("companyId"))) {
                out.add(u);
            }
        }
        return out;
    }

    /** The approved members of a team. */
    static List<JSONObject> members(Server s, String teamId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : s.list("staff")) {
            JSONObject st = (JSONObject) o;
            if (teamId.equals(st.getString("teamId")) && "1".equals(st.getString("status"))) {
                out.add(st);
            }
        }
        return out;
    }

    static String paid(Server s, String kind, String payer, String receiver) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject p : payments(s, kind, payer, receiver)) {
            sum = sum.add(new BigDecimal(p.getString("money")));
        }
        return sum.toPlainString();
    }

    /** The payments of a kind, newest date first (later entries first on the same date). */
    static List<JSONObject> payments(Server s, String kind, String payer, String receiver) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : s.list("payments")) {
            JSONObject p = (JSONObject) o;
            if (kind.equals(p.getString("kind")) && (payer == null || payer.equals(p.getString("payerId")))
                    && (receiver == null || receiver.equals(p.getString("receiverId")))) {
                int at = 0;
                while (at < out.size() && out.get(at).getString("date").compareTo(p.getString("date")) > 0) {
                    at++;
                }
                out.add(at, p);
            }
        }
        return out;
    }

    static JSONArray records(Server s, String kind, String payer, String receiver) {
        JSONArray rows = new JSONArray();
        for (JSONObject p : payments(s, kind, payer, receiver)) {
            rows.add(pick(p, "date", "money", "payMode", "remarks"));
        }
        return rows;
    }

    /** Stores a payment; answers the error, or null. */
    static String pay(Server s, String kind, String payer, String receiver, JSONObject body, String payMode) {
        String money = body.getString("money");
        if (money == null || !money.matches("([1-9]\\d*|0)(\\.\\d{1,2})?") || new BigDecimal(money).signum() <= 0) {
            return "付款金额格式错误";
        }
        if (payMode == null || payMode.trim().isEmpty()) {
            return "您还没有输入付款方式";
        }
        String date = body.getString("date");
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return "付款日期格式错误";
        }
        JSONObject p = new JSONObject();
        p.put("id", "pay" + (s.list("payments").size() + 1));
        p.put("kind", kind);
        p.put("payerId", payer);
        p.put("receiverId", receiver);
        p.put("money", money);
        p.put("payMode", payMode.trim());
        p.put("date", date.substring(0, 10));
        p.put("remarks", body.getString("remarks"));
        s.list("payments").add(p);
        return null;
    }

    /**
     * What a user received, newest first, as salary rows: with a userId the salary paid to that
     * user, otherwise to the caller (a labour company account: the founds paid to its company).
     */
    static JSONArray income(Server s, JSONObject user, String userId) throws Exception {
        List<JSONObject> paid = userId == null && user.getIntValue("userType") == 2
                ? payments(s, "founds", null, user.getString("companyId"))
                : payments(s, "salary", null, userId == null ? user.getString("userId") : userId);
        JSONArray rows = new JSONArray();
        for (JSONObject p : paid) {
            JSONObject payer = find(s, "companies", "companyId", p.getString("payerId"));
            JSONObject row = new JSONObject();
            row.put("salaryId", p.getString("id"));
            row.put("createTime", new SimpleDateFormat("yyyy-MM-dd").parse(p.getString("date")).getTime());
            row.put("money", p.getString("money"));
            row.put("name", payer.getString("name"));
            row.put("countType", 0);
            row.put("isPay", 1);
            row.put("payMode", p.getString("payMode").contains("现金") ? 0 : 1);
            row.put("bankName", p.getString("payMode"));
            row.put("payUserName", payer.getString("name"));
            row.put("payAvatar", payer.getString("companyLogo"));
            rows.add(row);
        }
        return rows;
    }

    static void message(Server s, String userId, String title, String content) {
        JSONObject m = new JSONObject();
        m.put("userId", userId);
        m.put("title", title);
        m.put("content", content);
        m.put("time", System.currentTimeMillis());
        m.put("type", 2);
        m.put("status", 1);
        s.list("messages").add(m);
    }

    /** The HTML page of a project's members: each company on it, its teams and their members. */
    static String membersPage(Server s, String projectId) {
        JSONObject p = find(s, "projects", "id", projectId);
        if (p == null) {
            return "<html><body><p>项目不存在</p></body></html>";
        }
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>项目成员</title></head><body>");
        h.append("<h3>").append(p.getString("name")).append("</h3>");
        for (Object id : p.getJSONArray("companyIds")) {
            h.append("<h4>").append(companyName(s, (String) id)).append("</h4><ul>");
            for (Object o : s.list("teams")) {
                JSONObject t = (JSONObject) o;
                if (id.equals(t.getString("companyId")) && projectId.equals(t.getString("projectId"))) {
                    h.append("<li>").append(t.getString("teamName")).append("：");
                    for (JSONObject st : members(s, t.getString("teamId"))) {
                        h.append(name(find(s, "users", "userId", st.getString("userId"))))
                                .append("（").append(st.getString("category")).append("） ");
                    }
                    h.append("</li>");
                }
            }
            h.append("</ul>");
        }
        return h.append("</body></html>").toString();
    }
}
