// Stand-in for the app's back end and CMS: a small HTTP server on the loopback address whose every
// reply is computed from stubs/server/data.json (read from the working directory, the project root)
// and the request. It starts with no member and no paid order; tokens, new users, orders and download
// counts live in memory. It confirms no payment (app/pay/syncTrans answers 订单未支付) unless a test
// calls confirmPayments(true).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final List<String> NEED_TOKEN = Arrays.asList("app/user/info", "app/member/buy",
            "app/ppt/buy", "app/pay/payment", "app/pay/syncTrans", "app/ppt/download");
    private static HttpServer server;
    private static volatile boolean confirm;

    private final JsonObject db;
    private final Map<String, String> tokens = new HashMap<>();     // token -> userId
    private final Map<String, Integer> downloads = new HashMap<>(); // pptId -> count
    private int seq = 1000;

    private StubServer(JsonObject db) {
        this.db = db;
    }

    /** Starts the server once per JVM (later calls keep the first one); returns its port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            String text = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
            StubServer s = new StubServer(JsonParser.parseString(text).getAsJsonObject());
            HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            h.createContext("/", s::handle);
            h.start();
            server = h;
        }
        return server.getAddress().getPort();
    }

    /** Tests only: lets app/pay/syncTrans confirm the order it is given (a member order makes the user a member). */
    public static void confirmPayments(boolean on) {
        confirm = on;
    }

    /** port from args[0] or 8580; blocks */
    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8580);
        System.out.println("stub server on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    // one request at a time: the server's own dispatcher thread runs every handler
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            JsonObject pages = db.getAsJsonObject("pages");
            if (path.startsWith("files/")) {
                String name = path.substring(6);
                if (db.getAsJsonArray("files").contains(new JsonPrimitive(name))) {
                    send(ex, 200, "application/octet-stream", ("stand-in file " + name + "\n").getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", Codec.png(120, 80, path.hashCode() & 0x7f7f7f | 0x404040));
            } else if (path.startsWith("web/") && pages.has(path.substring(4))) {
                JsonArray p = pages.getAsJsonArray(path.substring(4));
                String t = p.get(0).getAsString();
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>"
                        + t + "</h1><p>" + p.get(1).getAsString() + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Object reply = api(ex, path, body, base);
                send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                        GSON.toJson(reply == null ? msg(404, "接口不存在") : reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object api(HttpExchange ex, String path, String body, String base) throws Exception {
        Headers hd = ex.getRequestHeaders();
        String sign = hd.getFirst("sign"), ts = String.valueOf(hd.getFirst("timestamp"));
        boolean signed = sign != null;
        if (signed) {
            if (!sign.equals(Codec.md5(ts + body + Codec.SIGN_KEY))) return msg(403, "签名错误");
            long t = ts.matches("\\d{1,18}") ? Long.parseLong(ts) : 0;
            // a phone clock off by more than a day (the app signs with a timestamp taken when a screen opens)
            if (Math.abs(System.currentTimeMillis() - t) > 86_400_000) return msg(9527, "请求已过期，请校准手机时间");
        }
        JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        switch (path) {
            case "app/ppt/typeList":
                return ok(signed, db.get("types"));
            case "app/version": {
                JsonObject v = db.getAsJsonObject("version").deepCopy();
                v.addProperty("downloadUrl", base + "files/" + v.remove("file").getAsString());
                return ok(signed, v);
            }
            case "app/ppt/list":
                return pptList(in, base);
            case "app/member/typeList":
                return reply(200, "操作成功", db.get("memberTypes"));
            case "app/login":
            case "app/register":
                return login(path.equals("app/register"), str(in, "account"), str(in, "password"));
            case "cms/article/list":
                return articles(q, base);
            case "cms/article/msg": {
                JsonObject a = find("articles", "article_id", q.get("id")), p = find("ppts", "pptId", q.get("id"));
                if (a != null || p == null) return article(a, base);
                // search opens its template rows as CMS articles (formType "2"): such an article is the template
                JsonObject d = details(p, base);
                return map("code", 1, "msg", "ok", "data", map("article_msg", map("article_id", str(d, "pptId"),
                        "title", str(d, "pptName"), "content", str(d, "pptDesc"), "file", str(d, "pptDownload"),
                        "img", str(d, "pptImg"), "href", str(d, "pptImgMp4"))));
            }
            default:
        }
        if (path.startsWith("app/ppt/details/")) {
            JsonObject p = find("ppts", "pptId", path.substring(16));
            return p == null ? msg(500, "PPT不存在") : ok(signed, details(p, base));
        }
        if (!NEED_TOKEN.contains(path)) return null;
        JsonObject user = find("users", "userId", tokens.get(hd.getFirst("token")));
        if (user == null) return msg(401, "登录状态已过期");
        String uid = str(user, "userId");
        switch (path) {
            case "app/user/info": {
                Map<String, Object> vo = map("userNickname", str(user, "nickname"), "userHeadimg", base + "img/u" + uid + ".png");
                JsonElement times = user.get("memberTimes");
                return reply(200, "操作成功", map("userId", uid, "isMember", str(user, "isMember"),
                        "memberTimes", times == null || times.isJsonNull() ? null : times.getAsString(), "userInfoVO", vo));
            }
            case "app/member/buy":
                if ("1".equals(str(user, "isMember"))) return msg(500, "您已经是会员");
                return reply(200, "下单成功", map("orderId", order("M", uid, "memberId", str(in, "membersId"), str(in, "userPrice"))));
            case "app/ppt/buy": {
                String pptId = str(in, "pptId");
                if (find("ppts", "pptId", pptId) == null) return msg(500, "PPT不存在");
                for (JsonElement e : db.getAsJsonArray("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (uid.equals(str(o, "userId")) && pptId.equals(str(o, "pptId")) && o.get("paid").getAsBoolean()) {
                        return msg(500, "该PPT已经购买");
                    }
                }
                return reply(200, "下单成功", map("orderId", order("P", uid, "pptId", pptId, str(in, "userPrice"))));
            }
            case "app/pay/payment": {
                JsonObject o = find("orders", "orderId", str(in, "bizOrderId"));
                // a CMS article is paid without a server order (bizOrderId "ppt_no_id"): the payment makes one
                if (o == null) o = find("orders", "orderId", order("A", uid, "desc", str(in, "desc"), str(in, "amount")));
                else if (!uid.equals(str(o, "userId"))) return msg(500, "订单不存在");
                String transId = "T" + (++seq), prepay = "prepay" + str(o, "orderId"), nonce = Codec.md5(transId).substring(0, 16);
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                o.addProperty("transId", transId);
                return reply(200, "操作成功", map("appId", "stub-app", "partnerid", "stub-partner", "prepayid", prepay,
                        "noncestr", nonce, "timestamp", time, "sign", Codec.md5(prepay + nonce + time + Codec.SIGN_KEY), "transId", transId));
            }
            case "app/pay/syncTrans": {
                JsonObject o = find("orders", "transId", str(in, "transId"));
                if (!confirm || o == null || !uid.equals(str(o, "userId"))) return msg(500, "订单未支付");
                o.addProperty("paid", true);
                JsonObject m = find("memberTypes", "memberId", str(o, "memberId"));
                if (m != null) {
                    user.addProperty("isMember", "1");
                    user.addProperty("memberTimes", String.valueOf(System.currentTimeMillis() + m.get("memberTime").getAsLong() * 86_400_000L));
                }
                return msg(200, "支付成功");
            }
            default: { // app/ppt/download
                JsonObject p = find("ppts", "pptId", str(in, "pptId"));
                if (p == null) return msg(500, "PPT不存在");
                downloads.merge(str(p, "pptId"), 1, Integer::sum);
                return ok(signed, details(p, base));
            }
        }
    }

    private Object pptList(JsonObject in, String base) {
        String typeId = str(in, "typeId"), name = str(in, "pptName"), desc = str(in, "pptDesc");
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("ppts")) {
            JsonObject p = e.getAsJsonObject();
            if (!typeId.isEmpty() && !typeId.equals(str(p, "typeId"))) continue;
            boolean byName = !name.isEmpty() && str(p, "pptName").contains(name);
            boolean byDesc = !desc.isEmpty() && str(p, "pptDesc").contains(desc);
            if ((!name.isEmpty() || !desc.isEmpty()) && !byName && !byDesc) continue;
            JsonObject r = details(p, base);
            r.remove("pptDesc");
            r.remove("pptImgMp4");
            rows.add(r);
        }
        return map("code", 200, "msg", "查询成功", "total", rows.size(),
                "rows", page(rows, num(str(in, "pageNum"), 1), num(str(in, "pageSize"), 10)));
    }

    private JsonObject details(JsonObject p, String base) {
        String id = str(p, "pptId");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"pptId", "pptName", "pptDesc", "pptPrice"}) d.addProperty(k, str(p, k));
        d.addProperty("pptImg", base + "img/p" + id + ".png");
        d.addProperty("pptImgMp4", base + "files/p" + id + ".mp4");
        d.addProperty("pptDownload", base + "files/p" + id + ".pptx");
        d.addProperty("typeName", str(find("types", "typeId", str(p, "typeId")), "typeName"));
        if (p.has("formType")) d.addProperty("formType", str(p, "formType"));
        return d;
    }

    private Object login(boolean register, String account, String password) {
        JsonObject u = find("users", "account", account);
        if (register) {
            if (u != null) return msg(500, "账号已存在");
            JsonArray users = db.getAsJsonArray("users");
            int max = 1000;
            for (JsonElement e : users) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "userId")));
            u = new JsonObject();
            u.addProperty("userId", String.valueOf(max + 1));
            u.addProperty("account", account);
            u.addProperty("password", password);
            u.addProperty("nickname", account);
            u.addProperty("isMember", "0");
            u.add("memberTimes", JsonNull.INSTANCE);
            users.add(u);
        } else if (u == null || !password.equals(str(u, "password"))) {
            return msg(500, "账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(u, "userId"));
        return reply(200, register ? "注册成功" : "登录成功", map("token", token, "userId", str(u, "userId")));
    }

    private String order(String prefix, String uid, String key, String value, String amount) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", prefix + (++seq));
        o.addProperty("userId", uid);
        o.addProperty(key, value);
        o.addProperty("amount", amount);
        o.addProperty("paid", false);
        db.getAsJsonArray("orders").add(o);
        return str(o, "orderId");
    }

    private Object articles(Map<String, String> q, String base) {
        String kw = q.getOrDefault("keyword", ""), cate = q.getOrDefault("cate", "");
        List<Object> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "title").contains(kw) || !cate.isEmpty() && !cate.equals(str(a, "cate"))) continue;
            String id = str(a, "article_id");
            list.add(map("article_id", id, "title", str(a, "title"), "file", base + "files/a" + id + ".pptx", "img", base + "img/a" + id + ".png"));
        }
        return map("code", 1, "msg", "ok", "data",
                map("total", list.size(), "list", page(list, num(q.get("page"), 1), num(q.get("size"), 10))));
    }

    private Object article(JsonObject a, String base) {
        if (a == null) return map("code", 0, "msg", "文章不存在", "data", null);
        String id = str(a, "article_id");
        String content = str(a, "text") + ";" + base + "img/a" + id + "_1.png;<img src=\"" + base + "img/a" + id + "_2.png\">";
        return map("code", 1, "msg", "ok", "data", map("article_msg", map("article_id", id, "title", str(a, "title"),
                "content", content, "file", base + "files/a" + id + ".pptx", "img", base + "img/a" + id + ".png",
                "href", base + "files/a" + id + ".mp4")));
    }

    // ---- helpers ----

    private Object ok(boolean signed, Object data) throws Exception {
        return reply(200, "操作成功", signed ? Codec.des3(GSON.toJson(data)) : data);
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> msg(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(String s, int def) {
        return s == null || s.isEmpty() ? def : Integer.parseInt(s);
    }

    private static List<Object> page(List<Object> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return all.subList(from, Math.min(all.size(), from + Math.max(0, size)));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
