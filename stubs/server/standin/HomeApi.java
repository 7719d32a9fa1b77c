package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Part of the backend stand-in: the endpoints of the main screen, messages, version check and weather. */
final class HomeApi {

    private HomeApi() {
    }

    static void register(final Server s) {
        // data.status 1 when the user has an unread message, else 2
        s.on("/user/message.json", true, new Server.Endpoint() {
            @Override
            public JSONObject handle(Server.Call c) {
                int status = 2;
                for (JSONObject m : messagesOf(s, c.user)) {
                    if (m.getIntValue("status") == 1) {
                        status = 1;
                    }
                }
                JSONObject data = new JSONObject();
                data.put("status", status);
                return Server.ok(data);
            }
        });
        // the user's messages, newest first, paged by skip/showNum; the page returned is read
        s.on("/user/userMessage.json", true, new Server.Endpoint() {
            @Override
            public JSONObject handle(Server.Call c) {
                JSONArray all = new JSONArray();
                all.addAll(messagesOf(s, c.user));
                JSONArray page = Server.page(all, c.body);
                for (Object o : page) {
                    ((JSONObject) o).put("status", 2);
                }
                JSONObject data = new JSONObject();
                data.put("list", page);
                return Server.ok(data);
            }
        });
        // isUpdate 1 latest, 2 suggested, 3 forced (below minVersionCode), from the versionCode sent
        s.on("/user/version_detail.json", false, new Server.Endpoint() {
            @Override
            public JSONObject handle(Server.Call c) {
                JSONObject latest = s.state.getJSONObject("version");
                int sent = c.body.getIntValue("version");
                JSONObject data = new JSONObject();
                data.put("isUpdate", sent >= latest.getIntValue("versionCode") ? 1
                        : sent < latest.getIntValue("minVersionCode") ? 3 : 2);
                data.put("version", latest.getString("version"));
                data.put("describe", latest.getString("describe"));
                data.put("size", latest.getString("size"));
                data.put("downloadUrl", "http://127.0.0.1:" + s.port() + latest.getString("downloadUrl"));
                return Server.ok(data);
            }
        });
        // the latest version's package: as many bytes as its size says
        s.onGet(s.state.getJSONObject("version").getString("downloadUrl"), new Server.Resource() {
            @Override
            public String type() {
                return "application/vnd.android.package-archive";
            }

            @Override
            public byte[] get(Map<String, String> query) {
                return new byte[Integer.parseInt(s.state.getJSONObject("version").getString("size"))];
            }
        });
        // ends the session of the token that comes with it (the drawer clears its login first and sends none)
        s.on("/user/exit.json", false, new Server.Endpoint() {
            @Override
            public JSONObject handle(Server.Call c) {
                s.logout(c.token);
                return Server.answer(1, "退出成功", null);
            }
        });
        // the city's forecast days of seed.json, dated from today on
        s.on("/weather/forecast.json", false, new Server.Endpoint() {
            @Override
            public JSONObject handle(Server.Call c) {
                JSONArray days = s.state.getJSONObject("forecasts").getJSONArray(c.body.getString("city"));
                if (days == null) {
                    return Server.fail("暂无该城市的天气");
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Calendar day = Calendar.getInstance();
                JSONArray forecast = new JSONArray();
                for (Object o : days) {
                    JSONObject d = (JSONObject) ((JSONObject) o).clone();
                    d.put("date", format.format(day.getTime()));
                    forecast.add(d);
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
                JSONObject data = new JSONObject();
                data.put("daily_forecast", forecast);
                return Server.ok(data);
            }
        });
    }

    /** The messages of the state list "messages" for this user, newest first. */
    static List<JSONObject> messagesOf(Server s, JSONObject user) {
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (Object o : s.list("messages")) {
            JSONObject m = (JSONObject) o;
            if (user.getString("userId").equals(m.getString("userId"))) {
                mine.add(m);
            }
        }
        Collections.sort(mine, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("time"), a.getLongValue("time"));
            }
        });
        return mine;
    }
}
