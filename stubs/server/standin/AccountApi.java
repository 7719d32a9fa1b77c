/*
 * Registers on the server the account endpoints, each reading the request body and changing the
 * caller's account object (c.user) in place. Shared state is the server's named lists: find scans
 * "users" to keep phone and ID numbers unique across accounts, returning null for a null or empty
 * value. modifyuserinfo picks the field by mark (1 to 6, or 8; any other fails), and mark 5 needs
 * a valid code, as bindphones does. completeStatus ORs bits into the stored "complete" and writes
 * it back, so it sets bits but does not clear them: a profile with nickName, area and workType
 * plus a real name gives 1|16 = 17. The OCR endpoint answers status -1 when both parts are
 * present, else -2.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Part of the backend stand-in: the endpoints of the personal account screens, and the ID-card
 * OCR service (utils/idcardscan), which has no engine here and recognises nothing.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(final Server s) {
        // Own profile for "", anyone's by {userId}. The real name goes under both names.
        s.on("/user/userInfo.json", true, c -> {
            boolean own = c.body.getString("userId") == null;
            JSONObject u = own ? c.user : find(s, "userId", c.body.getString("userId"));
            if (u == null) {
                return Server.fail("用户不存在");
            }
            JSONObject d = new JSONObject();
            d.put("userId", u.getString("userId"));
            d.put("nickname", u.getString("nickName"));
            d.put("name", u.getString("realName"));
            d.put("realName", u.getString("realName"));
            for (String k : new String[]{"sex", "area", "signature", "avatar", "workType", "position"}) {
                d.put(k, u.get(k));
            }
            if (own) {
                d.put("phone", u.getString("phone"));
                d.put("openType", u.getString("openType"));
            }
            return Server.ok(d);
        });

        s.on("/user/modifyuserinfo.json", true, c -> {
            JSONObject u = c.user;
            String data = c.body.getString("data");
            switch (c.body.getIntValue("mark")) {
                case 1:
                    u.put("avatar", data);
                    break;
                case 2:
                    u.put("nickName", data);
                    break;
                case 3:
                    u.put("sex", c.body.getIntValue("data"));
                    break;
                case 4:
                    u.put("area", data);
                    break;
                case 5:
                    if (!s.checkCode(data, c.body.getString("validationCode"))) {
                        return Server.fail("验证码错误");
                    }
                    if (find(s, "phone", data) != null) {
                        return Server.fail("该手机号已被绑定");
                    }
                    u.put("phone", data);
                    break;
                case 6:
                    u.put("signature", data);
                    break;
                case 8:
                    u.put("workType", data);
                    break;
                default:
                    return Server.fail("参数错误");
            }
            return Server.ok(null);
        });

        s.onUpload("/user/upload_avatar.json", true, c -> {
            JSONObject d = new JSONObject();
            d.put("imgUrl", new JSONArray().fluentAdd(c.body.getString("imgUrl")));
            return Server.ok(d);
        });

        // An account made through WeChat/QQ/Weibo gets a phone and a password.
        s.on("/user/bindphones.json", true, c -> {
            String phone = c.body.getString("phone");
            if (!s.checkCode(phone, c.body.getString("validationCode"))) {
                return Server.fail("验证码错误");
            }
            if (find(s, "phone", phone) != null) {
                return Server.fail("该手机号已被绑定");
            }
            c.user.put("phone", phone);
            c.user.put("password", c.body.getString("password"));
            return Server.ok(null);
        });

        s.on("/user/modifypassword.json", true, c -> {
            if (!c.user.getString("password").equals(c.body.getString("oldpassword"))) {
                return Server.fail("原密码错误");
            }
            c.user.put("password", c.body.getString("password"));
            return Server.ok(null);
        });

        s.on("/user/categoryList.json", true, c -> {
            JSONObject d = new JSONObject();
            d.put("categoryList", s.list("categoryList"));
            return Server.ok(d);
        });

        // Certified: a stored certificate, or a real name the account already had.
        s.on("/user/is_cert.json", true, c -> {
            JSONObject cert = c.user.getJSONObject("cert");
            JSONObject d = cert == null ? new JSONObject() : (JSONObject) cert.clone();
            boolean named = !empty(c.user, "realName");
            d.put("isCert", named ? 1 : 0);
            if (cert == null && named) {
                d.put("name", c.user.getString("realName"));
            }
            return Server.ok(d);
        });

        s.on("/user/user_cert.json", true, c -> {
            String name = c.body.getString("name");
            String idNumber = c.body.getString("idNumber");
            if (!empty(c.user, "realName")) {
                return Server.fail("已实名认证");
            }
            if (name == null || name.isEmpty() || idNumber == null || idNumber.length() != 18) {
                return Server.fail("请填写姓名和身份证号");
            }
            if (find(s, "idNumber", idNumber) != null) {
                return Server.fail("该身份证号已被认证");
            }
            c.user.put("cert", c.body);
            c.user.put("realName", name);
            c.user.put("idNumber", idNumber);
            return Server.ok(null);
        });

        s.on("/user/complain.json", true, c -> {
            String text = c.body.getString("suggestion");
            if (text == null || text.trim().isEmpty()) {
                return Server.fail("反馈内容不能为空");
            }
            JSONObject o = new JSONObject();
            o.put("userId", c.user.getString("userId"));
            o.put("suggestion", text);
            o.put("time", System.currentTimeMillis());
            s.list("complaints").add(o);
            return Server.ok(null);
        });

        // Bit 0 profile, 1 projects, 2 training, 3 relations, 4 certification: the bits the
        // account already has, and those its data now shows.
        s.on("/user/completeStatus.json", true, c -> {
            JSONObject u = c.user;
            int complete = u.getIntValue("complete");
            if (!empty(u, "nickName") && !empty(u, "area") && !empty(u, "workType")) {
                complete |= 1;
            }
            String me = u.getString("userId");
            for (Object o : s.list("staff")) {
                JSONObject st = (JSONObject) o;
                if (me.equals(st.getString("userId")) && "1".equals(st.getString("status"))) {
                    complete |= 2;
                }
            }
            for (Object o : s.list("trainPictures")) {
                if (me.equals(((JSONObject) o).getString("userId"))) {
                    complete |= 4;
                }
            }
            for (Object o : s.list("relations")) {
                JSONObject r = (JSONObject) o;
                if (me.equals(r.getString("superiorId")) || me.equals(r.getString("subordinateId"))) {
                    complete |= 8;
                }
            }
            if (!empty(u, "realName")) {
                complete |= 16;
            }
            u.put("complete", complete);
            JSONObject d = new JSONObject();
            d.put("complete", complete);
            return Server.ok(d);
        });

        // The OCR service: a multipart POST of parts "xml" and "file"; nothing is ever recognised.
        s.onRaw("/idcard/scan", body -> {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            boolean asked = text.contains("name=\"xml\"") && text.contains("name=\"file\"");
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><data><message><status>"
                    + (asked ? "-1" : "-2") + "</status><value>"
                    + (asked ? "无法识别" : "缺少参数") + "</value></message></data>";
        });
    }

    /** The account whose key has this (non-empty) value, or null. */
    static JSONObject find(Server s, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (Object o : s.list("users")) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static boolean empty(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null || v.isEmpty();
    }
}
