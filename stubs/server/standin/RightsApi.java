package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Part of the backend stand-in: the endpoints of rights protection and training. */
final class RightsApi {

    private RightsApi() {
    }

    static void register(final Server s) {
        // type 0: the default line (the first) as one object; otherwise the whole list.
        s.on("/hotLine/hotLines.json", true, c -> {
            JSONArray lines = s.list("hotLines");
            if (c.body.getIntValue("type") == 0) {
                return lines.isEmpty() ? Server.ok(null) : Server.ok(lines.get(0));
            }
            return Server.ok(new JSONObject().fluentPut("hotLine", lines));
        });
        // An empty page carries no "rights": the caller then says there is no more.
        s.on("/rights/rightsHomepage.json", true, c -> {
            JSONArray page = Server.page(s.list("laws"), c.body);
            return Server.ok(page.isEmpty() ? new JSONObject() : new JSONObject().fluentPut("rights", page));
        });
        s.on("/rights/rightsInformation.json", true, c -> {
            JSONObject law = find(s.list("laws"), "id", c.body.getString("rightsId"));
            return law == null ? Server.fail("法规不存在") : Server.ok(law);
        });
        s.on("/protect/protectDatials.json", true, c -> notice(s, 2));
        s.on("/notice/noticeDataials.json", true, c -> notice(s, 1));
        s.on("/rights/rightType.json", true,
                c -> Server.ok(new JSONObject().fluentPut("rightsType", s.list("rightsTypes"))));
        // A claim starts with its first stage: submitted (status 0), with the type, time and content.
        s.on("/rights/rightsClaimants.json", true, c -> {
            String projectId = c.body.getString("projectId");
            if (find(s.list("projects"), "id", projectId) == null) {
                return Server.fail("项目不存在");
            }
            JSONArray claims = s.list("rightsClaims");
            String id = "rc" + (claims.size() + 1);
            JSONObject stage = new JSONObject().fluentPut("rightsName", c.body.getString("rightsTypeName"))
                    .fluentPut("rightsTime", System.currentTimeMillis()).fluentPut("status", "0")
                    .fluentPut("content", c.body.getString("content"));
            claims.add(new JSONObject().fluentPut("id", id).fluentPut("userId", c.user.getString("userId"))
                    .fluentPut("projectId", projectId).fluentPut("rightsTypeId", c.body.getString("rightsTypeId"))
                    .fluentPut("autograph", c.body.getString("autograph"))
                    .fluentPut("rights", new JSONArray().fluentAdd(stage)));
            return Server.ok(new JSONObject().fluentPut("id", id));
        });
        s.on("/rights/rightsHistory.json", true, c -> {
            JSONArray list = new JSONArray();
            for (Object o : s.list("rightsClaims")) {
                JSONObject claim = (JSONObject) o;
                JSONObject p = find(s.list("projects"), "id", claim.getString("projectId"));
                if (claim.getString("userId").equals(c.user.getString("userId")) && p != null) {
                    list.add(new JSONObject().fluentPut("id", claim.get("id")).fluentPut("projectId", p.get("id"))
                            .fluentPut("name", p.get("name")).fluentPut("logo", p.get("logo"))
                            .fluentPut("startTime", p.getString("startTime")).fluentPut("timeLimit", p.get("timeLimit")));
                }
            }
            return Server.ok(new JSONObject().fluentPut("list", list));
        });
        s.on("/rights/rightsHistoryDataial.json", true, c -> {
            JSONObject claim = find(s.list("rightsClaims"), "id", c.body.getString("id"));
            if (claim == null || !claim.getString("userId").equals(c.user.getString("userId"))) {
                return Server.fail("维权申请不存在");
            }
            JSONObject p = find(s.list("projects"), "id", claim.getString("projectId"));
            JSONObject project = new JSONObject().fluentPut("name", p.get("name"))
                    .fluentPut("startTime", p.get("startTime")).fluentPut("timeLimit", p.get("timeLimit"))
                    .fluentPut("logo", p.get("logo"));
            return Server.ok(new JSONObject().fluentPut("project", project).fluentPut("rights", claim.get("rights")));
        });

        // Training pictures (type 1) and training certificates (type 2) of the user.
        s.on("/train/pictureList.json", true, c -> {
            JSONArray list = new JSONArray();
            for (Object o : s.list("trainPictures")) {
                JSONObject p = (JSONObject) o;
                if (p.getString("userId").equals(c.user.getString("userId"))
                        && p.getIntValue("type") == c.body.getIntValue("type")) {
                    list.add(new JSONObject().fluentPut("id", p.get("id")).fluentPut("picture", p.get("picture")));
                }
            }
            return Server.ok(new JSONObject().fluentPut("pictureList", list));
        });
        s.onUpload("/train/addPictureTrain.json", true, c -> {
            JSONArray pictures = s.list("trainPictures");
            String url = c.body.getString("imgUrl");
            pictures.add(new JSONObject().fluentPut("id", url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')))
                    .fluentPut("userId", c.user.getString("userId"))
                    .fluentPut("type", "2".equals(c.query.get("type")) ? 2 : 1).fluentPut("picture", url));
            return Server.ok(new JSONObject().fluentPut("imgUrl", new JSONArray().fluentAdd(url)));
        });
        s.on("/train/deletePicture.json", true, c -> {
            JSONObject p = find(s.list("trainPictures"), "id", c.body.getString("pictureId"));
            if (p == null || !p.getString("userId").equals(c.user.getString("userId"))
                    || p.getIntValue("type") != c.body.getIntValue("type")) {
                return Server.fail("图片不存在");
            }
            s.list("trainPictures").remove(p);
            return Server.ok(null);
        });
    }

    private static JSONObject notice(Server s, int type) {
        JSONObject n = find(s.list("notices"), "type", String.valueOf(type));
        return n == null ? Server.ok(null) : Server.ok(new JSONObject().fluentPut("content", n.get("content")));
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            JSONObject e = (JSONObject) o;
            if (value != null && value.equals(e.getString(key))) {
                return e;
            }
        }
        return null;
    }
}
