/*
 * Registers the sign-in endpoints; successful registration and log-in both end in loginData, which
 * gets a new token from Server.login and returns it with userId, userType and complete. Codes are
 * issued by newCode and checked by checkCode on the server, and validationCode accepts only 11
 * digits starting with 1. newUser takes the highest numeric userId in "users", at least 10000,
 * plus one: ids 10000 and 10003 give 10004. Company types 1 and 2 get complete 31 and a company
 * record "c<n>", with n starting at list size plus one and raised past taken ids. Log-in compares
 * the stored password ignoring case; openLogin reuses the last account matching openId and
 * openType, else makes one with empty phone and password.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Part of the backend stand-in: the endpoints of log in, registration and password reset. */
final class AuthApi {

    private AuthApi() {
    }

    static void register(final Server s) {
        // {phone, validationCodeType, sendCodeType: 1 SMS, -1 voice}: the code goes to the phone.
        s.on("/user/validationCode.json", false, new Server.Endpoint() {
            @Override
            public JSONObject handle(Server.Call c) {
                String phone = c.body.getString("phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return Server.fail("请输入正确的手机号");
                }
                if (c.body.getIntValue("sendCodeType") == -1) {
                    System.out.println("Voice call to " + phone);
                }
                s.newCode(phone);
                return Server.ok(null);
            }
        });
        // {phone, password, validationCode[, userType, companyName, channelId]}: a new account.
        s.on("/user/reg.json", false, new Server.Endpoint() {
            @Override
            public JSONObject handle(Server.Call c) {
                String phone = c.body.getString("phone");
                if (!s.checkCode(phone, c.body.getString("validationCode"))) {
                    return Server.fail("验证码错误");
                }
                if (byKey(s, "phone", phone) != null) {
                    return Server.fail("该手机号已注册");
                }
                int type = c.body.getIntValue("userType");
                String name = c.body.getString("companyName");
                JSONObject user = newUser(s, phone, type, type == 1 || type == 2 ? name : phone);
                user.put("password", c.body.getString("password"));
                user.put("channelId", c.body.getString("channelId"));
                if (type == 1 || type == 2) {
                    JSONArray companies = s.list("companies");
                    int n = companies.size() + 1;
                    while (byId(companies, "c" + n) != null) {
                        n++;
                    }
                    JSONObject company = new JSONObject();
                    company.put("companyId", "c" + n);
                    company.put("type", type);
                    company.put("name", name);
                    company.put("nickName", name);
                    company.put("companyLogo", "");
                    company.put("companyPerson", "");
                    company.put("registeredCapital", "");
                    company.put("businessScope", "");
                    company.put("registeredTime", String.valueOf(System.currentTimeMillis()));
                    company.put("enterpriseWebsite", "");
                    companies.add(company);
                    user.put("companyId", company.getString("companyId"));
                }
                return Server.ok(loginData(s, user));
            }
        });
        // {phone, password (MD5), channelId}
        s.on("/user/login.json", false, new Server.Endpoint() {
            @Override
            public JSONObject handle(Server.Call c) {
                JSONObject user = byKey(s, "phone", c.body.getString("phone"));
                if (user == null) {
                    return Server.fail("该手机号未注册");
                }
                if (!user.getString("password").equalsIgnoreCase(c.body.getString("password"))) {
                    return Server.fail("密码错误");
                }
                user.put("channelId", c.body.getString("channelId"));
                return Server.ok(loginData(s, user));
            }
        });
        // {openId, openType WX/WB/QQ, token, channelId}: the first sign-in makes a worker account.
        s.on("/user/openLogin.json", false, new Server.Endpoint() {
            @Override
            public JSONObject handle(Server.Call c) {
                String openId = c.body.getString("openId");
                String openType = c.body.getString("openType");
                if (openId == null || openId.isEmpty() || openType == null || c.body.getString("token") == null) {
                    return Server.fail("授权信息错误");
                }
                JSONObject user = null;
                for (Object o : s.list("users")) {
                    JSONObject u = (JSONObject) o;
                    if (openId.equals(u.getString("openId")) && openType.equals(u.getString("openType"))) {
                        user = u;
                    }
                }
                if (user == null) {
                    user = newUser(s, "", 0, openType + "用户");
                    user.put("password", "");
                    user.put("openType", openType);
                    user.put("openId", openId);
                }
                user.put("channelId", c.body.getString("channelId"));
                return Server.ok(loginData(s, user));
            }
        });
        // {phone, password (MD5), validationCode}: success has no data.
        s.on("/user/resetpassword.json", false, new Server.Endpoint() {
            @Override
            public JSONObject handle(Server.Call c) {
                String phone = c.body.getString("phone");
                if (!s.checkCode(phone, c.body.getString("validationCode"))) {
                    return Server.fail("验证码错误");
                }
                JSONObject user = byKey(s, "phone", phone);
                if (user == null) {
                    return Server.fail("该手机号未注册");
                }
                user.put("password", c.body.getString("password"));
                return Server.ok(null);
            }
        });
    }

    static JSONObject byKey(Server s, String key, String value) {
        for (Object o : s.list("users")) {
            JSONObject u = (JSONObject) o;
            if (value != null && value.equals(u.getString(key))) {
                return u;
            }
        }
        return null;
    }

    private static JSONObject byId(JSONArray companies, String id) {
        for (Object o : companies) {
            if (id.equals(((JSONObject) o).getString("companyId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A new account with the seed accounts' keys, added to "users". */
    private static JSONObject newUser(Server s, String phone, int type, String nickName) {
        JSONArray users = s.list("users");
        int id = 10000;
        for (Object o : users) {
            id = Math.max(id, ((JSONObject) o).getIntValue("userId"));
        }
        JSONObject u = new JSONObject();
        u.put("userId", String.valueOf(id + 1));
        u.put("phone", phone);
        u.put("userType", type);
        u.put("nickName", nickName);
        u.put("realName", "");
        u.put("sex", 0);
        u.put("area", "");
        u.put("avatar", "");
        u.put("complete", type == 1 || type == 2 ? 31 : 0);
        u.put("signature", "");
        u.put("workType", "");
        u.put("position", "");
        u.put("openType", "");
        u.put("companyId", "");
        users.add(u);
        return u;
    }

    /** The keys UserLogin reads, with a new token for the account. */
    private static JSONObject loginData(Server s, JSONObject user) {
        JSONObject d = new JSONObject();
        d.put("accessToken", s.login(user));
        d.put("userId", user.getString("userId"));
        d.put("userType", user.getIntValue("userType"));
        d.put("complete", user.getIntValue("complete"));
        return d;
    }
}
