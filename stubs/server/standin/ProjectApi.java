package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Part of the backend stand-in: the endpoints of projects, teams, sign-in, labour relations, people search and staff check. */
final class ProjectApi {

    private ProjectApi() {
    }

    static void register(final Server s) {
        // All projects for a worker, with the worker's own status in each; a company's (type 1, 2) own projects.
        s.on("/project/projectList.json", true, c -> {
            String me = c.user.getString("userId");
            int type = c.user.getIntValue("userType");
            JSONArray all = new JSONArray();
            for (Object o : s.list("projects")) {
                JSONObject p = (JSONObject) o;
                JSONArray companies = p.getJSONArray("companyIds");
                if ((type == 1 || type == 2) && (companies == null || !companies.contains(c.user.getString("companyId")))) {
                    continue;
                }
                JSONObject staff = staffOf(s, me, p.getString("id"));
                JSONObject row = pick(p, "id", "name", "logo", "timeLimit", "startTime");
                row.put("status", type == 1 || type == 2 ? p.getString("projectStatus") : status(staff));
                row.put("staffId", staff == null ? "" : staff.getString("staffId"));
                all.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("status", activeStaff(s, me, false) != null ? "1" : "0");
            data.put("projectList", Server.page(all, c.body));
            return Server.ok(data);
        });
        s.on("/project/projectParticulars.json", true, c -> {
            JSONObject p = find(s, "projects", "id", c.body.getString("projectId"));
            if (p == null) {
                return Server.fail("项目不存在");
            }
            JSONObject data = pick(p, "id", "name", "logo", "startTime", "timeLimit", "projectAddres", "partyA",
                    "investor", "projectSchedule", "projectCost");
            int type = c.user.getIntValue("userType");
            data.put("status", type == 1 || type == 2 ? p.getString("projectStatus")
                    : status(staffOf(s, c.user.getString("userId"), p.getString("id"))));
            return Server.ok(data);
        });
        // The project with the staff record of the user asked for (by userId or staffId), else of the caller.
        s.on("/project/projectDetial.json", true, c -> {
            JSONObject p = find(s, "projects", "id", c.body.getString("projectId"));
            if (p == null) {
                return Server.fail("项目不存在");
            }
            String who = c.body.getString("userId");
            JSONObject staff = null;
            for (Object o : s.list("staff")) {
                JSONObject st = (JSONObject) o;
                if (p.getString("id").equals(st.getString("projectId")) && (who == null
                        ? c.user.getString("userId").equals(st.getString("userId"))
                        : who.equals(st.getString("userId")) || who.equals(st.getString("staffId")))) {
                    staff = st;
                }
            }
            JSONObject data = new JSONObject();
            data.put("project", pick(p, "id", "name", "logo", "startTime", "timeLimit"));
            if (staff != null) {
                JSONObject st = pick(staff, "approachTime", "category", "helmetsNumber", "deal", "teamId", "status");
                JSONObject team = find(s, "teams", "teamId", staff.getString("teamId"));
                JSONObject company = find(s, "companies", "companyId", staff.getString("companyId"));
                st.put("teamName", team == null ? "" : team.getString("teamName"));
                st.put("companyName", company == null || team != null ? "" : company.getString("name"));
                data.put("staff", st);
            }
            JSONArray companies = new JSONArray();
            for (Object id : p.getJSONArray("companyIds")) {
                JSONObject company = find(s, "companies", "companyId", (String) id);
                if (company != null && company.getIntValue("type") == 2) {
                    companies.add(pick(company, "companyId", "name", "nickName"));
                }
            }
            data.put("companyList", companies);
            return Server.ok(data);
        });
        // A join request through a team or a labour company; it waits (status 2) for the leader or the company.
        s.on("/project/staffSave.json", true, c -> {
            String me = c.user.getString("userId");
            String projectId = c.body.getString("projectId");
            JSONObject team = find(s, "teams", "teamId", c.body.getString("teamId"));
            JSONObject company = find(s, "companies", "companyId", c.body.getString("companyId"));
            if (find(s, "projects", "id", projectId) == null || (team == null && company == null)
                    || (team != null && !projectId.equals(team.getString("projectId")))) {
                return Server.fail("班组或劳务公司不存在");
            }
            JSONObject old = staffOf(s, me, projectId);
            if (old != null && ("1".equals(old.getString("status")) || "2".equals(old.getString("status")))) {
                return Server.fail("您已申请过该项目");
            }
            s.list("staff").remove(old);
            JSONObject st = new JSONObject();
            st.put("staffId", "s" + System.nanoTime());
            st.put("userId", me);
            st.put("projectId", projectId);
            st.put("teamId", team == null ? "" : team.getString("teamId"));
            st.put("companyId", team == null ? company.getString("companyId") : team.getString("companyId"));
            st.put("category", c.body.getString("category"));
            st.put("helmetsNumber", c.body.getString("helmetsNumber"));
            st.put("approachTime", c.body.getLongValue("approachTime"));
            st.put("deal", c.body.getIntValue("deal"));
            st.put("status", "2");
            st.put("isLeader", "0");
            s.list("staff").add(st);
            String name = c.user.getString("nickName");
            if (team != null) {
                message(s, team.getString("leaderId"), "入组申请", name + "申请加入班组" + team.getString("teamName"), 0);
            } else {
                for (Object o : s.list("users")) {
                    JSONObject u = (JSONObject) o;
                    if (u.getIntValue("userType") == 2 && company.getString("companyId").equals(u.getString("companyId"))) {
                        message(s, u.getString("userId"), "入场申请", name + "申请通过" + company.getString("name") + "加入项目", 1);
                    }
                }
            }
            return Server.ok(null);
        });
        s.on("/project/staffUpdate.json", true, c -> {
            JSONObject st = find(s, "staff", "staffId", c.body.getString("staffId"));
            if (st == null || !c.user.getString("userId").equals(st.getString("userId"))) {
                return Server.fail("没有该项目记录");
            }
            st.put("helmetsNumber", c.body.getString("helmetsNumber"));
            st.put("category", c.body.getString("category"));
            st.put("deal", c.body.getIntValue("deal"));
            return Server.ok(null);
        });
        // The caller's projects, the one being worked on (staff status 1) first.
        s.on("/project/myProject.json", true, c -> {
            JSONArray mine = new JSONArray();
            for (Object o : s.list("staff")) {
                JSONObject st = (JSONObject) o;
                JSONObject p = find(s, "projects", "id", st.getString("projectId"));
                if (p != null && c.user.getString("userId").equals(st.getString("userId"))) {
                    JSONObject row = pick(p, "id", "name", "logo", "timeLimit", "startTime");
                    row.put("staffStatus", st.getString("status"));
                    row.put("staffId", st.getString("staffId"));
                    mine.add("1".equals(st.getString("status")) ? 0 : mine.size(), row);
                }
            }
            JSONObject data = new JSONObject();
            data.put("myProjectList", mine);
            return Server.ok(data);
        });
        s.on("/project/myProjectDelete.json", true, c -> {
            JSONObject st = staffOf(s, c.user.getString("userId"), c.body.getString("id"));
            if (st == null || "1".equals(st.getString("status"))) {
                return Server.fail("正在进行的项目不能删除");
            }
            s.list("staff").remove(st);
            return Server.ok(null);
        });

        // The teams of the caller's staff records, whatever their status.
        s.on("/team/my_team.json", true, c -> {
            JSONArray teams = new JSONArray();
            for (Object o : s.list("staff")) {
                JSONObject st = (JSONObject) o;
                JSONObject team = find(s, "teams", "teamId", st.getString("teamId"));
                if (team != null && c.user.getString("userId").equals(st.getString("userId"))) {
                    JSONObject row = teamInfo(s, team);
                    row.put("status", st.getString("status"));
                    teams.add(row);
                }
            }
            JSONObject data = new JSONObject();
            data.put("myTeamList", Server.page(teams, c.body));
            return Server.ok(data);
        });
        // A team's members (paged, by nickname), for its members; isHasMessage 1 tells the leader of waiting ones.
        s.on("/team/team_detail.json", true, c -> {
            String me = c.user.getString("userId");
            JSONObject team = find(s, "teams", "teamId", c.body.getString("teamId"));
            if (team == null || !"1".equals(status(staffIn(s, me, team.getString("teamId"))))) {
                return Server.fail("您不是该班组成员");
            }
            String nick = c.body.getString("nickName");
            JSONArray members = new JSONArray();
            for (JSONObject st : members(s, team, "1")) {
                JSONObject u = find(s, "users", "userId", st.getString("userId"));
                if (u != null && (nick == null || u.getString("nickName").contains(nick))) {
                    members.add(staffInfo(u, st, team));
                }
            }
            JSONObject data = new JSONObject();
            data.put("isHasMessage", leads(s, team, me) && !members(s, team, "2").isEmpty() ? 1 : 0);
            data.put("team", teamInfo(s, team));
            data.put("staffList", Server.page(members, c.body));
            return Server.ok(data);
        });
        // A team of the project found by its 18-character code.
        s.on("/team/search_team.json", true, c -> {
            for (Object o : s.list("teams")) {
                JSONObject team = (JSONObject) o;
                if (team.getString("projectId").equals(c.body.getString("projectId"))
                        && team.getString("code").equalsIgnoreCase(c.body.getString("code"))) {
                    return Server.ok(pick(team, "teamId", "teamName"));
                }
            }
            return Server.fail("班组不存在");
        });
        s.on("/team/labour_relation.json", true, c -> {
            String me = c.user.getString("userId");
            JSONArray superior = new JSONArray();
            JSONArray subordinate = new JSONArray();
            for (Object o : s.list("relations")) {
                JSONObject r = (JSONObject) o;
                if (me.equals(r.getString("subordinateId"))) {
                    superior.add(person(s, r.getString("superiorId"), r));
                } else if (me.equals(r.getString("superiorId"))) {
                    subordinate.add(person(s, r.getString("subordinateId"), r));
                }
            }
            JSONObject data = new JSONObject();
            data.put("superior", superior);
            data.put("subordinate", subordinate);
            return Server.ok(data);
        });
        // Adds the person of this ID number and real name as a superior (1) or a subordinate (-1), waiting (0) for them.
        s.on("/team/labour_relation_operation.json", true, c -> {
            String me = c.user.getString("userId");
            JSONObject other = null;
            for (Object o : s.list("users")) {
                JSONObject u = (JSONObject) o;
                if (c.body.getString("cardNo").equalsIgnoreCase(u.getString("idNumber"))
                        && c.body.getString("name").equals(u.getString("realName"))) {
                    other = u;
                }
            }
            if (other == null || me.equals(other.getString("userId"))) {
                return Server.fail("身份证号与姓名不符");
            }
            boolean up = c.body.getIntValue("operationType") == 1;
            String superiorId = up ? other.getString("userId") : me;
            String subordinateId = up ? me : other.getString("userId");
            for (Object o : s.list("relations")) {
                JSONObject r = (JSONObject) o;
                if (superiorId.equals(r.getString("superiorId")) && subordinateId.equals(r.getString("subordinateId"))) {
                    return Server.fail("已存在该劳务关系");
                }
            }
            JSONObject r = new JSONObject();
            r.put("superiorId", superiorId);
            r.put("subordinateId", subordinateId);
            r.put("status", 0);
            s.list("relations").add(r);
            message(s, other.getString("userId"), "劳务关系",
                    c.user.getString("nickName") + "将您添加为" + (up ? "上级" : "下属") + "，待您审核", 1);
            return Server.ok(null);
        });
        // Ends the caller's relations with the subordinates named by userIds (one id or a list).
        s.on("/team/del_subordinate.json", true, c -> {
            String me = c.user.getString("userId");
            Object ids = c.body.get("userIds");
            List<Object> gone = new ArrayList<Object>();
            for (Object o : s.list("relations")) {
                JSONObject r = (JSONObject) o;
                String sub = r.getString("subordinateId");
                if (me.equals(r.getString("superiorId"))
                        && (ids instanceof JSONArray ? ((JSONArray) ids).contains(sub) : sub.equals(String.valueOf(ids)))) {
                    gone.add(r);
                    message(s, sub, "劳务关系", c.user.getString("nickName") + "解除了与您的劳务关系", 1);
                }
            }
            if (gone.isEmpty()) {
                return Server.fail("没有该下属");
            }
            s.list("relations").removeAll(gone);
            return Server.ok(null);
        });

        // The teams the caller works in, to sign in with.
        s.on("/sign/selectTeam.json", true, c -> {
            String me = c.user.getString("userId");
            JSONArray teams = new JSONArray();
            for (Object o : s.list("staff")) {
                JSONObject st = (JSONObject) o;
                JSONObject team = find(s, "teams", "teamId", st.getString("teamId"));
                if (team != null && me.equals(st.getString("userId")) && "1".equals(st.getString("status"))) {
                    JSONObject row = teamInfo(s, team);
                    row.put("number", String.valueOf(row.remove("teamNumber")));
                    row.put("projectId", team.getString("projectId"));
                    row.put("isLeader", leads(s, team, me));
                    teams.add(row);
                }
            }
            JSONObject data = new JSONObject();
            data.put("team", Server.page(teams, c.body));
            return Server.ok(data);
        });
        // The caller's sign-ins in the month of "month" (ms), newest first, and today's status.
        s.on("/sign/signList.json", true, c -> {
            String me = c.user.getString("userId");
            Calendar want = Calendar.getInstance();
            want.setTimeInMillis(c.body.getLongValue("month"));
            Calendar at = Calendar.getInstance();
            JSONArray list = new JSONArray();
            for (Object o : s.list("signs")) {
                JSONObject sign = (JSONObject) o;
                at.setTimeInMillis(sign.getLongValue("signTime"));
                if (me.equals(sign.getString("userId")) && at.get(Calendar.YEAR) == want.get(Calendar.YEAR)
                        && at.get(Calendar.MONTH) == want.get(Calendar.MONTH)) {
                    JSONObject row = pick(sign, "signTime", "status");
                    row.put("avatar", c.user.getString("avatar"));
                    row.put("nickName", c.user.getString("nickName"));
                    list.add(0, row);
                }
            }
            JSONObject today = signOn(s, me, System.currentTimeMillis());
            JSONObject myStatus = new JSONObject();
            myStatus.put("myStatus", today == null ? "0" : today.getString("status"));
            JSONObject data = new JSONObject();
            data.put("signList", list);
            data.put("myStatus", myStatus);
            return Server.ok(data);
        });
        // Today's sign-in in the caller's team; it waits (1) for the leader's confirmation.
        s.on("/sign/workerSign.json", true, c -> {
            String me = c.user.getString("userId");
            JSONObject st = activeStaff(s, me, true);
            if (st == null) {
                return Server.fail("您还没有加入班组");
            }
            if (signOn(s, me, System.currentTimeMillis()) != null) {
                return Server.fail("今天已经签到");
            }
            s.list("signs").add(sign(me, st.getString("teamId"), st.getString("projectId"), System.currentTimeMillis(), "1"));
            return Server.ok(null);
        });
        // The team's members with their sign-in of the day "date" (status 0 for none), for its leader.
        s.on("/sign/leaderSignList.json", true, c -> {
            JSONObject team = find(s, "teams", "teamId", c.body.getString("teamId"));
            if (team == null || !leads(s, team, c.user.getString("userId"))) {
                return Server.fail("您不是该班组的班长");
            }
            long date = c.body.getLongValue("date");
            JSONArray list = new JSONArray();
            for (JSONObject st : members(s, team, "1")) {
                JSONObject u = find(s, "users", "userId", st.getString("userId"));
                JSONObject sign = signOn(s, st.getString("userId"), date);
                JSONObject row = pick(u, "userId", "avatar", "nickName");
                row.put("signTime", String.valueOf(sign == null ? date : sign.getLongValue("signTime")));
                row.put("status", sign == null ? "0" : sign.getString("status"));
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("leaderList", list);
            return Server.ok(data);
        });
        // The leader confirms a member's sign-in of the day (type 1) or signs in for them (type 2).
        s.on("/sign/signConfirm.json", true, c -> {
            JSONObject team = find(s, "teams", "teamId", c.body.getString("teamId"));
            String userId = c.body.getString("userId");
            if (team == null || !leads(s, team, c.user.getString("userId"))
                    || !"1".equals(status(staffIn(s, userId, team.getString("teamId"))))) {
                return Server.fail("您不是该班组的班长");
            }
            long date = c.body.getLongValue("date");
            JSONObject sign = signOn(s, userId, date);
            if (c.body.getIntValue("type") == 2 && sign == null) {
                s.list("signs").add(sign(userId, team.getString("teamId"), team.getString("projectId"), date, "2"));
            } else if (c.body.getIntValue("type") == 1 && sign != null && "1".equals(sign.getString("status"))) {
                sign.put("status", "2");
            } else {
                return Server.fail("签到状态已改变");
            }
            message(s, userId, "签到", c.user.getString("nickName") + (c.body.getIntValue("type") == 2
                    ? "为您代签到" : "确认了您的签到"), 1);
            return Server.ok(null);
        });

        // Members waiting to join the team, for its leader; 2 when none waits.
        s.on("/staff/audit_team_staff_list.json", true, c -> {
            JSONObject team = find(s, "teams", "teamId", c.body.getString("teamId"));
            if (team == null || !leads(s, team, c.user.getString("userId"))) {
                return Server.fail("您不是该班组的班长");
            }
            JSONArray list = new JSONArray();
            for (JSONObject st : members(s, team, "2")) {
                JSONObject u = find(s, "users", "userId", st.getString("userId"));
                if (u != null) {
                    list.add(staffInfo(u, st, team));
                }
            }
            if (list.isEmpty()) {
                return Server.answer(2, "暂无待审核班组成员", null);
            }
            JSONObject data = new JSONObject();
            data.put("staffList", list);
            return Server.ok(data);
        });
        // The leader lets a waiting member in (audit 1, staff status 1) or refuses them (-1, status 3).
        s.on("/staff/audit_team_staff.json", true, c -> {
            JSONObject team = find(s, "teams", "teamId", c.body.getString("teamId"));
            JSONObject st = team == null ? null : staffIn(s, c.body.getString("userId"), team.getString("teamId"));
            if (st == null || !leads(s, team, c.user.getString("userId")) || !"2".equals(st.getString("status"))) {
                return Server.fail("没有该待审核成员");
            }
            boolean pass = c.body.getIntValue("audit") == 1;
            st.put("status", pass ? "1" : "3");
            message(s, st.getString("userId"), "班组审核", "您加入班组" + team.getString("teamName")
                    + (pass ? "的申请已通过" : "的申请被拒绝"), 1);
            return Server.ok(null);
        });

        // Workers whose nickname, real name, trade, area or phone holds the keyword "data", paged by skip/showNum.
        s.on("/user/searchUser.json", true, c -> {
            String key = c.body.getString("data") == null ? "" : c.body.getString("data");
            JSONArray found = new JSONArray();
            for (Object o : s.list("users")) {
                JSONObject u = (JSONObject) o;
                int type = u.getIntValue("userType");
                if ((type == 0 || type == 3) && (u.getString("nickName") + "|" + u.getString("realName") + "|"
                        + u.getString("workType") + "|" + u.getString("area") + "|" + u.getString("phone")).contains(key)) {
                    JSONObject row = pick(u, "userId", "avatar", "area", "phone");
                    row.put("name", u.getString("nickName"));
                    row.put("category", u.getString("workType"));
                    found.add(row);
                }
            }
            JSONObject data = new JSONObject();
            data.put("user", Server.page(found, c.body));
            return Server.ok(data);
        });
    }

    static JSONObject find(Server s, String list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (Object o : s.list(list)) {
            if (value.equals(((JSONObject) o).getString(key))) {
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

    /** The staff record of the user on the project. */
    static JSONObject staffOf(Server s, String userId, String projectId) {
        for (Object o : s.list("staff")) {
            JSONObject st = (JSONObject) o;
            if (userId.equals(st.getString("userId")) && st.getString("projectId").equals(projectId)) {
                return st;
            }
        }
        return null;
    }

    /** The staff record of the user in the team. */
    static JSONObject staffIn(Server s, String userId, String teamId) {
        for (Object o : s.list("staff")) {
            JSONObject st = (JSONObject) o;
            if (st.getString("userId").equals(userId) && teamId.equals(st.getString("teamId"))) {
                return st;
            }
        }
        return null;
    }

    /** The user's record on the project being worked on (status 1), in a team if inTeam. */
    static JSONObject activeStaff(Server s, String userId, boolean inTeam) {
        for (Object o : s.list("staff")) {
            JSONObject st = (JSONObject) o;
            if (userId.equals(st.getString("userId")) && "1".equals(st.getString("status"))
                    && (!inTeam || find(s, "teams", "teamId", st.getString("teamId")) != null)) {
                return st;
            }
        }
        return null;
    }

    /** A user's status on a project as the lists show it: 0 none (or deleted), 1 in, 2 waiting, 3 refused. */
    static String status(JSONObject staff) {
        return staff == null || "4".equals(staff.getString("status")) ? "0" : staff.getString("status");
    }

    static List<JSONObject> members(Server s, JSONObject team, String status) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : s.list("staff")) {
            JSONObject st = (JSONObject) o;
            if (team.getString("teamId").equals(st.getString("teamId")) && status.equals(st.getString("status"))) {
                out.add(st);
            }
        }
        return out;
    }

    static boolean leads(Server s, JSONObject team, String userId) {
        JSONObject st = staffIn(s, userId, team.getString("teamId"));
        return userId.equals(team.getString("leaderId")) || (st != null && "1".equals(st.getString("isLeader")));
    }

    static JSONObject teamInfo(Server s, JSONObject team) {
        JSONObject row = pick(team, "teamId", "teamName", "teamLogo");
        JSONObject p = find(s, "projects", "id", team.getString("projectId"));
        row.put("teamNumber", members(s, team, "1").size());
        row.put("projectName", p == null ? "" : p.getString("name"));
        row.put("projectStatus", p == null ? "" : p.getString("projectStatus"));
        return row;
    }

    static JSONObject staffInfo(JSONObject u, JSONObject st, JSONObject team) {
        JSONObject row = pick(u, "userId", "nickName", "avatar", "area", "phone");
        row.put("category", st.getString("category"));
        row.put("isLeader", u.getString("userId").equals(team.getString("leaderId")) ? "1" : st.getString("isLeader"));
        row.put("teamId", team.getString("teamId"));
        row.put("projectId", st.getString("projectId"));
        return row;
    }

    /** The other side of a relation: a person by real name and ID number, a company by name and logo. */
    static JSONObject person(Server s, String userId, JSONObject relation) {
        JSONObject u = find(s, "users", "userId", userId);
        JSONObject company = find(s, "companies", "companyId", u.getString("companyId"));
        JSONObject row = pick(u, "userId", "avatar", "idNumber");
        boolean isCompany = company != null && (u.getIntValue("userType") == 1 || u.getIntValue("userType") == 2);
        row.put("name", isCompany ? company.getString("name") : u.getString("realName"));
        row.put("logo", isCompany ? company.getString("companyLogo") : "");
        row.put("status", relation.getIntValue("status"));
        return row;
    }

    static JSONObject sign(String userId, String teamId, String projectId, long time, String status) {
        JSONObject sign = new JSONObject();
        sign.put("userId", userId);
        sign.put("teamId", teamId);
        sign.put("projectId", projectId);
        sign.put("signTime", time);
        sign.put("status", status);
        return sign;
    }

    /** The user's sign-in on the day of time. */
    static JSONObject signOn(Server s, String userId, long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        Calendar at = Calendar.getInstance();
        for (Object o : s.list("signs")) {
            JSONObject sign = (JSONObject) o;
            at.setTimeInMillis(sign.getLongValue("signTime"));
            if (userId.equals(sign.getString("userId")) && at.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    && at.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                return sign;
            }
        }
        return null;
    }

    /** A message for another user, as the app's message lists read them. */
    static void message(Server s, String userId, String title, String content, int type) {
        if (userId == null || userId.isEmpty()) {
            return;
        }
        JSONObject m = new JSONObject();
        m.put("userId", userId);
        m.put("title", title);
        m.put("content", content);
        m.put("time", System.currentTimeMillis());
        m.put("type", type);
        m.put("status", 1);
        s.list("messages").add(m);
    }
}
