/*
 * Stands in for the app's backend: the JSON API at Constants.SERVER_URL (signed POSTs with an
 * ACCESS_TOKEN header), its image host (uploads and GET /upload/<name>), the GET pages and files the
 * areas register (onGet) and the SMS gateway that
 * sends verification codes. Test code only; it keeps its state in memory, loaded from seed.json.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class Server {

    /** One endpoint: computes the answer of a call from the state and the request. */
    public interface Endpoint {
        JSONObject handle(Call c) throws Exception;
    }

    /** One app call as the endpoint sees it. */
    public static class Call {
        public final String path;
        /** The parsed body; empty for "". For uploads: {"imgUrl": "/upload/<name>", "fileName": ...}. */
        public final JSONObject body;
        /** The account of the token, or null. */
        public final JSONObject user;
        public final String token;
        public final Map<String, String> query;

        Call(String path, JSONObject body, JSONObject user, String token, Map<String, String> query) {
            this.path = path;
            this.body = body;
            this.user = user;
            this.token = token;
            this.query = query;
        }
    }

    /** A path outside the app's JSON API (e.g. a third-party service): the raw body in, the reply text out. */
    public interface RawEndpoint {
        String handle(byte[] body) throws Exception;
    }

    private static class Route {
        final boolean needsUser;
        final boolean upload;
        final Endpoint endpoint;

        Route(boolean needsUser, boolean upload, Endpoint endpoint) {
            this.needsUser = needsUser;
            this.upload = upload;
            this.endpoint = endpoint;
        }
    }

    /** The answer of an upload with no endpoint of its own: data.imgUrl[0] = the stored file. */
    private static final Endpoint STORE_ONLY = new Endpoint() {
        @Override
        public JSONObject handle(Call c) {
            JSONObject data = new JSONObject();
            data.put("imgUrl", new JSONArray().fluentAdd(c.body.getString("imgUrl")));
            return ok(data);
        }
    };

    /** Everything the backend knows, from seed.json and from what was posted since. */
    public final JSONObject state;

    private final HttpServer http;
    private final File uploadDir;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, RawEndpoint> raws = new HashMap<String, RawEndpoint>();
    private final Map<String, Resource> gets = new HashMap<String, Resource>();
    private final Map<String, JSONObject> tokens = new HashMap<String, JSONObject>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Random random = new Random();
    private final AtomicInteger open = new AtomicInteger();

    public Server(int port) {
        try {
            state = loadSeed();
            uploadDir = Files.createTempDirectory("standin-upload").toFile();
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::serve);
        AuthApi.register(this);
        HomeApi.register(this);
        AccountApi.register(this);
        ProjectApi.register(this);
        SalaryApi.register(this);
        RightsApi.register(this);
        CompanyApi.register(this);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** True while a request is being read, handled or answered. */
    public boolean busy() {
        return open.get() > 0;
    }

    public void stop() {
        http.stop(0);
        File[] files = uploadDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        uploadDir.delete();
    }

    /** Registers a signed JSON endpoint; without a user for the token, needsUser answers -7. */
    public synchronized void on(String path, boolean needsUser, Endpoint e) {
        routes.put(path, new Route(needsUser, false, e));
    }

    /** A GET address of the stand-in (a page or a file): its content type and bytes for a query. */
    public interface Resource {
        String type();

        byte[] get(Map<String, String> query) throws Exception;
    }

    /** Registers a GET address, answered with the bytes the resource computes. */
    public synchronized void onGet(String path, Resource r) {
        gets.put(path, r);
    }

    /** Registers a multipart upload path (part "file1") that only stores the file. */
    public void onUpload(String path) {
        onUpload(path, false, STORE_ONLY);
    }

    /** Registers an upload path; the file is stored before e runs, its URL is c.body "imgUrl". */
    public synchronized void onUpload(String path, boolean needsUser, Endpoint e) {
        routes.put(path, new Route(needsUser, true, e));
    }

    /** Registers a path that takes any POST and answers the endpoint's text as it is. */
    public synchronized void onRaw(String path, RawEndpoint e) {
        raws.put(path, e);
    }

    public static JSONObject answer(int state, String msg, Object data) {
        JSONObject o = new JSONObject();
        o.put("state", state);
        o.put("msg", msg);
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    public static JSONObject ok(Object data) {
        return answer(1, "操作成功", data);
    }

    public static JSONObject fail(String msg) {
        return answer(0, msg, null);
    }

    /** The slice of a list asked for by the body's skip (or skipNum) and showNum; all when absent. */
    public static JSONArray page(JSONArray all, JSONObject body) {
        int skip = body.containsKey("skip") ? body.getIntValue("skip") : body.getIntValue("skipNum");
        int show = body.containsKey("showNum") ? body.getIntValue("showNum") : all.size();
        JSONArray out = new JSONArray();
        for (int i = Math.max(skip, 0); i < all.size() && out.size() < show; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** A list of the state, e.g. "users". */
    public synchronized JSONArray list(String key) {
        JSONArray a = state.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            state.put(key, a);
        }
        return a;
    }

    /** Makes a token for the account; calls that carry it act as that account. */
    public synchronized String login(JSONObject account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return token;
    }

    /** Ends the session of the token: calls that carry it act as nobody. */
    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    public synchronized JSONObject user(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Makes and "sends" a 6-digit code for the phone, standing in for the SMS gateway. */
    public synchronized String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        System.out.println("SMS to " + phone + ": " + code);
        codes.put(phone, code);
        return code;
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static JSONObject loadSeed() throws IOException {
        InputStream in = Server.class.getResourceAsStream("/seed.json");
        byte[] bytes;
        if (in != null) {
            try {
                bytes = in.readAllBytes();
            } finally {
                in.close();
            }
        } else {
            bytes = Files.readAllBytes(new File("stubs/server/seed.json").toPath());
        }
        return JSON.parseObject(new String(bytes, StandardCharsets.UTF_8));
    }

    private void serve(HttpExchange ex) throws IOException {
        open.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/upload/")) {
                serveFile(ex, path.substring("/upload/".length()));
                return;
            }
            Route route;
            RawEndpoint rawRoute;
            Resource get;
            synchronized (this) {
                route = routes.get(path);
                rawRoute = raws.get(path);
                get = gets.get(path);
            }
            if ("GET".equals(ex.getRequestMethod()) && get != null) {
                send(ex, 200, get.type(), get.get(parseQuery(ex.getRequestURI().getRawQuery())));
                return;
            }
            if (rawRoute != null) {
                byte[] body = ex.getRequestBody().readAllBytes();
                String text;
                synchronized (this) {
                    text = rawRoute.handle(body);
                }
                send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (route == null || !"POST".equals(ex.getRequestMethod())) {
                System.err.println("standin: no endpoint " + ex.getRequestMethod() + " " + path);
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String token = ex.getRequestHeaders().getFirst("ACCESS_TOKEN");
            JSONObject reply;
            synchronized (this) {
                reply = handle(route, path, raw, ex.getRequestHeaders().getFirst("Content-Type"), query, token);
            }
            send(ex, 200, "application/json; charset=utf-8",
                    JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            open.decrementAndGet();
        }
    }

    private JSONObject handle(Route route, String path, byte[] raw, String contentType,
                              Map<String, String> query, String token) throws Exception {
        JSONObject body;
        if (route.upload) {
            // The app's uploads carry no sign (see ImageUpLoad), only the token.
            body = storeUpload(raw, contentType);
            if (body == null) {
                return fail("没有上传文件");
            }
        } else {
            String text = new String(raw, StandardCharsets.UTF_8);
            if (!md5(text).equals(query.get("sign"))) {
                return fail("签名错误");
            }
            try {
                body = text.trim().isEmpty() ? new JSONObject() : JSON.parseObject(text);
            } catch (Exception e) {
                return fail("参数错误");
            }
        }
        JSONObject user = user(token);
        if (route.needsUser && user == null) {
            return answer(-7, "请重新登录", null);
        }
        return route.endpoint.handle(new Call(path, body, user, token, query));
    }

    /** Stores the "file1" part of a multipart body; returns {imgUrl, fileName} or null. */
    private JSONObject storeUpload(byte[] raw, String contentType) throws IOException {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = contentType.substring(b + "boundary=".length()).trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] endDelim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(raw, delim, 0);
        while (at >= 0) {
            int headStart = at + delim.length + 2;
            int headStop = indexOf(raw, headEnd, headStart);
            if (headStop < 0) {
                return null;
            }
            int dataStart = headStop + headEnd.length;
            int dataStop = indexOf(raw, endDelim, dataStart);
            if (dataStop < 0) {
                return null;
            }
            String head = new String(raw, headStart, headStop - headStart, StandardCharsets.UTF_8);
            if (head.contains("name=\"file1\"")) {
                String fileName = "";
                int f = head.indexOf("filename=\"");
                if (f >= 0) {
                    fileName = head.substring(f + 10, head.indexOf('"', f + 10));
                }
                int dot = fileName.lastIndexOf('.');
                String name = UUID.randomUUID().toString().replace("-", "")
                        + (dot >= 0 ? fileName.substring(dot) : ".jpg");
                byte[] data = new byte[dataStop - dataStart];
                System.arraycopy(raw, dataStart, data, 0, data.length);
                Files.write(new File(uploadDir, name).toPath(), data);
                JSONObject o = new JSONObject();
                o.put("imgUrl", "/upload/" + name);
                o.put("fileName", fileName);
                return o;
            }
            at = dataStop + 2;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = new File(uploadDir, name);
        if (name.contains("/") || !f.isFile()) {
            send(ex, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : "image/jpeg";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
