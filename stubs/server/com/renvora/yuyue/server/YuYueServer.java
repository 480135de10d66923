/*
 * Runs an in-memory HTTP backend. start() loads seed.json into DATA with this server's URL filled
 * in, registers the handlers in ROUTES and listens on a free loopback port. serve is synchronized,
 * so it handles one exchange at a time. It merges query, form, JSON or multipart parameters into a
 * Request, reads the YYSID cookie for the session, and wraps a handler's result in a code/msg/data
 * JSON envelope; an ApiError supplies its own code, and any other exception gives 90002. A path
 * with no route serves an uploaded file, a generated image or a small HTML page. DATA, SESSIONS,
 * POSTCODES and FILES last for the life of the JVM.
 */
package com.renvora.yuyue.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's backend (the api., passport. and image. hosts of RequestUrl): an in-memory
 * server on a loopback port, seeded from seed.json. start() runs it and sets the yuyue.server property.
 */
public class YuYueServer {
    interface Handler { Object run(Request q) throws Exception; }

    static class ApiError extends RuntimeException {
        final int code;
        Object data; // sent with the error where the app reads data on that code
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    static final Gson GSON = new Gson();
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static final Map<String, String> SESSIONS = new HashMap<>(), POSTCODES = new HashMap<>(), FILE_TYPES = new HashMap<>();
    static final Map<String, byte[]> FILES = new HashMap<>();
    static final ApiError EMPTY = new ApiError(40011, "输入为空或不合法");
    static JsonObject DATA;
    static int lastId = 1000;
    static String baseUrl;

    /** Starts the server once per class loader, sets the yuyue.server property and returns the base URL. */
    public static synchronized String start() throws Exception {
        if (baseUrl != null) return baseUrl;
        System.setProperty("java.awt.headless", "true");
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String url = "http://127.0.0.1:" + s.getAddress().getPort();
        // the seed names this server's pages as {server}/..., and as {server-encoded}... inside app links
        String seed = new Scanner(YuYueServer.class.getResourceAsStream("seed.json"), "UTF-8").useDelimiter("\\A").next();
        DATA = JsonParser.parseString(seed.replace("{server}", url).replace("{server-encoded}", URLEncoder.encode(url, "UTF-8")))
                .getAsJsonObject();
        routes();
        s.createContext("/", YuYueServer::serve);
        Thread t = new Thread(s::start);
        t.setDaemon(true); // the dispatcher thread inherits this, so the server never keeps the JVM alive
        t.start();
        t.join();
        baseUrl = url;
        System.setProperty("yuyue.server", baseUrl);
        return baseUrl;
    }

    /** The code the last sendpostcode issued for this mobile (what the SMS would carry). */
    public static synchronized String postcode(String mobile) { return POSTCODES.get(mobile); }

    /** Puts back the stock an order took (the seller restocking), so tests' orders leave the shelf as it was. */
    public static synchronized void restock(String orderId) {
        for (JsonObject x : objects(array(find("orders", "orderId", orderId), "list"))) {
            JsonObject k = sku(goods(str(x, "goods_id")), str(x, "skuid"));
            k.addProperty("inventory", intOf(k, "inventory") + intOf(x, "num"));
        }
    }

    /** An order's state (null if none); a non-null to moves it there, as the pay gateway or the seller's shipping would. */
    public static synchronized String orderState(String orderId, String to) {
        JsonObject o = find("orders", "orderId", orderId);
        if (o != null && to != null) {
            o.addProperty("state", to);
            stamp(o);
        }
        return o == null ? null : str(o, "state");
    }

    /** Stamps the times an order has reached: paid from 待发货 on, shipped (the carrier's details too) from 待收货 on, finished at 已完成. */
    static void stamp(JsonObject o) {
        String state = str(o, "state");
        if (Arrays.asList("1", "2", "3").contains(state) && !o.has("payTime")) o.addProperty("payTime", now());
        if (Arrays.asList("2", "3").contains(state) && !o.has("logisticsNum")) {
            JsonObject carrier = DATA.getAsJsonObject("carrier");
            merge(o, obj("logisticsName", str(carrier, "logisticsName"), "passType", str(carrier, "passType"),
                    "logisticsNum", str(carrier, "numberPrefix") + str(o, "orderId"), "deliveryTime", now()));
        }
        if ("3".equals(state) && !o.has("dealTime")) o.addProperty("dealTime", now());
    }

    /** Serves another app version code (the publisher releasing one); returns the one served before. */
    public static synchronized int versionCode(int code) {
        JsonObject version = DATA.getAsJsonObject("intro").getAsJsonObject("version");
        int before = intOf(version, "versionCode");
        version.addProperty("versionCode", code);
        return before;
    }

    /** One request: merged parameters and the session. */
    static class Request {
        final Map<String, String> params = new HashMap<>();
        HttpExchange exchange;
        String sid;

        String param(String k) { String v = params.get(k); return v == null || v.equals("null") ? "" : v.trim(); }
        String need(String k) { String v = param(k); if (v.isEmpty()) throw EMPTY; return v; }
        String me() { return sid == null ? null : SESSIONS.get(sid); }
        String uid() { String u = me(); if (u == null) throw new ApiError(40005, "用户未登录"); return u; }
        int page() { try { return Math.max(1, Integer.parseInt(param("page"))); } catch (Exception e) { return 1; } }

        Object login(JsonObject u) {
            sid = UUID.randomUUID().toString();
            SESSIONS.put(sid, str(u, "id"));
            exchange.getResponseHeaders().add("Set-Cookie", "YYSID=" + sid + "; Path=/");
            return member(str(u, "id"));
        }
    }

    static synchronized void serve(HttpExchange exchange) {
        String type = "application/json;charset=utf-8";
        byte[] out;
        JsonObject env = new JsonObject();
        try {
            Request q = new Request();
            q.exchange = exchange;
            // the raw target, not getPath(): "//idea/..." would parse as an authority
            String path = exchange.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/");
            String query = exchange.getRequestURI().getRawQuery();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            parseForm(q, query == null ? null : new String(query.getBytes(ISO_8859_1), UTF_8)); // unencoded UTF-8 arrives as Latin-1
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            byte[] body = new byte[8192];
            for (int n; (n = exchange.getRequestBody().read(body)) > 0; ) received.write(body, 0, n);
            body = received.toByteArray();
            String text = new String(body, UTF_8).trim();
            if (contentType.startsWith("multipart/")) parseMultipart(q, contentType, body);
            else if (text.startsWith("{")) JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e ->
                    q.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            else parseForm(q, text);
            Matcher cookie = Pattern.compile("YYSID=([\\w-]+)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
            if (cookie.find()) q.sid = cookie.group(1);
            Handler handler = ROUTES.get(path);
            if (handler == null) {
                String id = path.substring(1).replaceAll("_.*", "");
                if (id.contains("/") && !path.endsWith(".html")) throw new ApiError(40400, "接口不存在");
                type = path.endsWith(".html") ? "text/html;charset=utf-8" : FILE_TYPES.getOrDefault(id, "image/png");
                out = path.endsWith(".html") ? ("<html><body><h3>" + path + "</h3></body></html>").getBytes(UTF_8)
                        : FILES.containsKey(id) ? FILES.get(id) : solidPng(id);
            } else {
                env.addProperty("code", 0);
                env.addProperty("msg", "请求成功");
                Object data = handler.run(q);
                if (data != null) env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                out = env.toString().getBytes(UTF_8);
            }
        } catch (Exception e) {
            env = new JsonObject();
            env.addProperty("code", e instanceof ApiError ? ((ApiError) e).code : 90002);
            env.addProperty("msg", e instanceof ApiError ? e.getMessage() : "服务器错误 " + e);
            if (e instanceof ApiError && ((ApiError) e).data != null) env.add("data", GSON.toJsonTree(((ApiError) e).data));
            type = "application/json;charset=utf-8";
            out = env.toString().getBytes(UTF_8);
        }
        try {
            exchange.getResponseHeaders().add("Content-Type", type);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
        } catch (Exception ignored) {
        }
        exchange.close();
    }

    static void parseForm(Request q, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) { String[] a = kv.split("=", 2); q.params.put(decode(a[0]), a.length > 1 ? decode(a[1]) : ""); }
    }

    static String decode(String s) { try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; } }

    static void parseMultipart(Request q, String contentType, byte[] body) {
        String all = new String(body, ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
            int i = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
            if (i < 0 || !n.find() || n.start() > i) continue;
            String head = part.substring(0, i), val = part.substring(i + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (head.contains("filename=")) {
                String id = newId(); // numeric: the app reads fileid as an int
                FILES.put(id, val.getBytes(ISO_8859_1));
                Matcher m = Pattern.compile("Content-Type: *(\\S+)", Pattern.CASE_INSENSITIVE).matcher(head);
                FILE_TYPES.put(id, m.find() ? m.group(1) : "image/jpeg");
                q.params.put(n.group(1), id);
            } else q.params.put(n.group(1), new String(val.getBytes(ISO_8859_1), UTF_8));
        }
    }

    static byte[] solidPng(String id) throws Exception {
        BufferedImage im = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = im.getGraphics();
        g.setColor(new Color(id.hashCode() | 0x404040));
        g.fillRect(0, 0, 120, 120);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(im, "png", b);
        return b.toByteArray();
    }

    // ---- small JSON helpers
    static String newId() { return String.valueOf(++lastId); }
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    /** The epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" time, 0 for none. */
    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
    /** Seconds left until a "yyyy-MM-dd HH:mm:ss" time (the app counts down from them). */
    static long secondsLeft(String time) { return Math.max(0, millis(time) - System.currentTimeMillis()) / 1000; }
    /** Days since a "yyyy-MM-dd HH:mm:ss" time, the day itself counted as the first. */
    static long daysSince(String time) { return ChronoUnit.DAYS.between(LocalDate.parse(time.substring(0, 10)), LocalDate.now()) + 1; }
    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    static int intOf(JsonObject o, String k) { try { return Integer.parseInt(str(o, k)); } catch (Exception e) { return 0; } }
    static int flag(boolean v) { return v ? 1 : 0; }
    static boolean is(JsonObject o, String k, String v) { return str(o, k).equals(v); }
    static List<JsonObject> owned(String k, String uid) { return where(k, x -> is(x, "uid", uid)); }
    static <T> List<JsonObject> map(Collection<T> l, Function<T, JsonObject> f) {
        List<JsonObject> r = new ArrayList<>();
        l.forEach(x -> r.add(f.apply(x)));
        return r;
    }

    static JsonObject obj(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            j.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return j;
    }

    static JsonObject pick(JsonObject src, String keys) {
        JsonObject j = new JsonObject();
        for (String k : keys.split(" ")) if (src.has(k)) j.add(k, src.get(k).deepCopy());
        return j;
    }

    static JsonArray array(JsonObject o, String k) { if (!o.has(k)) o.add(k, new JsonArray()); return o.getAsJsonArray(k); }
    static JsonArray array(String k) { return array(DATA, k); }
    static boolean in(JsonArray a, String v) { return a.contains(new JsonPrimitive(v)); }
    static boolean toggle(JsonArray a, String v) { boolean had = a.remove(new JsonPrimitive(v)); if (!had) a.add(v); return !had; }
    static JsonArray parseArray(String json) { try { return JsonParser.parseString(json).getAsJsonArray(); } catch (Exception e) { throw EMPTY; } }
    static JsonArray toArray(Collection<? extends JsonElement> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }

    static List<JsonObject> all(String k) { return objects(array(k)); }
    static List<JsonObject> objects(JsonArray a) { List<JsonObject> l = new ArrayList<>(); a.forEach(e -> l.add(e.getAsJsonObject())); return l; }
    static List<JsonObject> where(String k, Predicate<JsonObject> f) { return all(k).stream().filter(f).collect(Collectors.toList()); }
    static JsonObject find(String k, String idk, String id) { for (JsonObject j : all(k)) if (str(j, idk).equals(id)) return j; return null; }

    static JsonObject findOrFail(String k, String idk, String id, int code, String msg) {
        JsonObject j = find(k, idk, id);
        if (j == null) throw new ApiError(code, msg);
        return j;
    }

    static JsonArray paged(Request q, List<? extends JsonElement> l) {
        int from = Math.min(l.size(), (q.page() - 1) * 10);
        return toArray(l.subList(from, Math.min(l.size(), from + 10)));
    }

    static int hasMore(Request q, List<?> l) { return flag(l.size() > q.page() * 10); }

    static void route(String paths, Handler h) { for (String p : paths.split(" ")) ROUTES.put(p, h); }

    // ---- users
    static JsonObject user(String id) { return find("users", "id", id); }
    static int fans(String uid) { return (int) array("follows").asList().stream().filter(e -> e.getAsString().endsWith(">" + uid)).count(); }
    static int focus(String uid) { return (int) array("follows").asList().stream().filter(e -> e.getAsString().startsWith(uid + ">")).count(); }
    static boolean follows(String a, String b) { return a != null && in(array("follows"), a + ">" + b); }

    static JsonObject userView(String id) {
        JsonObject u = user(id);
        if (u == null) throw new ApiError(40011, "用户不存在");
        JsonObject v = pick(u, "id nickname avatar gender location email register_date user_desc role");
        v.addProperty("username", str(u, "nickname"));
        v.addProperty("mobile_num", str(u, "mobile"));
        v.addProperty("fansNum", fans(id));
        v.addProperty("focusNum", focus(id));
        v.addProperty("topicsNum", where("topics", t -> !t.has("main") && is(t, "uid", id)).size());
        v.addProperty("ideasNum", owned("ideabooks", id).size());
        return v;
    }

    static JsonObject member(String id) {
        JsonObject v = userView(id);
        v.addProperty("commentNum", where("orders", o -> is(o, "uid", id) && is(o, "state", "3") && intOf(o, "isComment") == 0).size());
        v.addProperty("msgNum", where("pms", m -> is(m, "to_uid", id)).size());
        for (String[] k : new String[][]{{"payNum", "0"}, {"shipNum", "1"}, {"receiveNum", "2"}})
            v.addProperty(k[0], where("orders", o -> is(o, "uid", id) && is(o, "state", k[1])).size());
        return v;
    }

    static JsonObject person(String id, String me) {
        JsonObject u = user(id);
        return obj("uid", id, "username", str(u, "nickname"), "useravatar", str(u, "avatar"), "user_desc", str(u, "user_desc"),
                "role", str(u, "role"), "fans_count", fans(id), "is_follow", flag(follows(me, id)),
                "create_ts", str(u, "register_date"), "last_update_ts", str(u, "register_date"));
    }

    static List<JsonObject> stars(String me) { return map(where("users", u -> !str(u, "startype").isEmpty()), u -> person(str(u, "id"), me)); }

    static void checkPostcode(String mobile, String postcode) {
        if (postcode.isEmpty() || !postcode.equals(POSTCODES.get(mobile))) throw new ApiError(40004, "验证码错误");
        POSTCODES.remove(mobile);
    }

    // ---- gallery and ideabooks
    static JsonObject pictureView(JsonObject p, String me) {
        JsonObject u = user(str(p, "uid")), v = pick(p, "id description uid imgid resolution");
        JsonArray pr = array(p, "praise");
        JsonObject st = find("styles", "id", str(p, "style"));
        return merge(v, obj("userPicId", str(u, "avatar"), "username", str(u, "nickname"), "praiseNum", pr.size(), "like_count", pr.size(),
                "isLiked", flag(me != null && in(pr, me)), "ispraise", flag(me != null && in(pr, me)), "tag", str(st, "name"), "link", str(p, "link"),
                "file_type", str(p, "file_type").isEmpty() ? "0" : str(p, "file_type"), "subject_name", str(st, "name"),
                "isbuy", String.valueOf(flag(array(p, "guides").size() > 0)), "createtime", str(p, "createtime"))); // "1": it has buy guides
    }

    static JsonObject merge(JsonObject a, JsonObject b) { b.entrySet().forEach(e -> a.add(e.getKey(), e.getValue())); return a; }
    static JsonObject picture(String id) {
        for (JsonObject p : all("pictures")) if (is(p, "id", id) || is(p, "imgid", id)) return p;
        throw new ApiError(40011, "图片不存在");
    }

    static JsonObject book(Request q, String id, boolean mine) {
        JsonObject b = findOrFail("ideabooks", "id", id, 40011, "灵感本不存在");
        if (mine && !str(b, "uid").equals(q.uid())) throw new ApiError(40011, "灵感本不存在");
        return b;
    }

    static JsonObject bookView(JsonObject b) {
        JsonArray ps = array(b, "pics");
        String last = ps.size() == 0 ? "" : str(ps.get(ps.size() - 1).getAsJsonObject(), "imgid");
        return merge(pick(b, "id uid name description tag"), obj("imgnum", ps.size(), "imgNum", ps.size(), "ideaImageid", last));
    }

    static List<JsonObject> bookPics(JsonObject b) {
        return objects(array(b, "pics")).stream().map(p -> merge(pick(p, "id imgid description createtime"),
                obj("uid", str(b, "uid"), "name", str(b, "name"), "ideaid", str(b, "id"), "picsid", str(p, "id"),
                        "collectNum", allPics().stream().filter(x -> is(x, "imgid", str(p, "imgid"))).count())))
                .collect(Collectors.toList());
    }

    static List<JsonObject> allPics() {
        List<JsonObject> l = new ArrayList<>();
        all("ideabooks").forEach(b -> l.addAll(objects(array(b, "pics"))));
        return l;
    }

    static JsonObject addBook(String uid, String name) {
        JsonObject b = obj("id", newId(), "uid", uid, "name", name, "description", "", "tag", "", "pics", new JsonArray());
        array("ideabooks").add(b);
        return b;
    }

    // ---- community
    static JsonObject topic(String id) { return findOrFail("topics", "topic_id", id, 40011, "帖子不存在"); }
    static List<JsonObject> replies(JsonObject t) { return where("topics", r -> is(r, "main", str(t, "topic_id"))); }
    static List<JsonObject> mainTopics(Predicate<JsonObject> f) {
        List<JsonObject> l = where("topics", t -> !t.has("main") && f.test(t));
        Collections.reverse(l);
        return l;
    }

    static String cover(JsonObject t) {
        try {
            for (JsonElement e : parseArray(str(t, "content")))
                if (str(e.getAsJsonObject(), "type").equals("image")) return str(e.getAsJsonObject(), "data");
        } catch (Exception ignored) {
        }
        return "";
    }

    /** A topic's text items joined: what list rows show (the detail keeps the rich content). */
    static String plainText(JsonObject t) {
        try {
            List<String> texts = new ArrayList<>();
            for (JsonObject item : objects(parseArray(str(t, "content")))) if (is(item, "type", "text")) texts.add(str(item, "data"));
            return String.join("\n", texts);
        } catch (Exception notRich) {
            return str(t, "content");
        }
    }

    /** A topic as list rows read it. */
    static JsonObject topicView(JsonObject t, String me) {
        String uid = str(t, "uid");
        JsonObject u = user(uid), g = find("groups", "module_id", str(t, "category_id"));
        JsonObject v = pick(t, "topic_id uid title content ts category_id tag viewed_count");
        return merge(v, obj("id", str(t, "topic_id"), "content", plainText(t), "update_ts", str(t, "ts"), "reply_count", replies(t).size(),
                "like_count", array(t, "likes").size(), "saved_count", array(t, "saves").size(), "cover_img", cover(t),
                "username", str(u, "nickname"), "useravatar", str(u, "avatar"), "is_self", flag(uid.equals(me)),
                "is_liked", flag(me != null && in(array(t, "likes"), me)), "is_saved", flag(me != null && in(array(t, "saves"), me)),
                "is_focus", flag(follows(me, uid)), "module_id", str(g, "module_id"), "module_name", str(g, "name"), "is_specialTopic", 0));
    }

    static JsonObject commentView(JsonObject c) {
        JsonObject u = user(str(c, "uid")), to = user(str(c, "touid"));
        return merge(pick(c, "id uid touid content ts"), obj("username", str(u, "nickname"), "useravatar", str(u, "avatar"),
                "tousername", str(to, "nickname"), "touseravatar", str(to, "avatar")));
    }

    static JsonArray likers(JsonObject t) {
        return toArray(map(array(t, "likes").asList(), e -> obj("uid", e.getAsString(), "useravatar", str(user(e.getAsString()), "avatar"))));
    }

    static JsonObject replyView(JsonObject r, String me) {
        JsonObject v = topicView(r, me);
        v.addProperty("content", str(r, "content"));
        v.addProperty("reply_count", array(r, "comment").size());
        v.add("like", likers(r));
        v.add("comment", toArray(map(objects(array(r, "comment")), YuYueServer::commentView)));
        return v;
    }

    /** The tags the app sends joined by commas, each its own: the seed's tag id where it has the name, else a new id. */
    static JsonArray topicTags(String joined) {
        JsonArray tags = new JsonArray();
        for (String name : joined.split(",")) {
            if (name.trim().isEmpty()) continue;
            JsonObject known = find("topictags", "tag_name", name.trim());
            tags.add(obj("id", known == null ? newId() : str(known, "tag_id"), "name", name.trim()));
        }
        return tags;
    }

    static JsonObject ownTopic(Request q, JsonObject t) { if (!str(t, "uid").equals(q.uid())) throw new ApiError(40011, "无权操作"); return t; }

    static JsonArray topBanners(Predicate<JsonObject> f) {
        return toArray(map(where("groups", f), g -> merge(pick(g, "module_id name description img_id"),
                obj("group_user_count", array(g, "members").size(),
                        "group_topic_count", where("topics", t -> is(t, "category_id", str(g, "module_id"))).size()))));
    }

    static List<JsonObject> comments(String me) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : where("topics", t -> t.has("main"))) {
            JsonObject m = find("topics", "topic_id", str(r, "main"));
            JsonObject base = obj("cover_img", cover(m), "main_topic_id", str(m, "topic_id"), "title", str(m, "title"), "to_uid", me);
            if (is(m, "uid", me) && !is(r, "uid", me))
                l.add(merge(base.deepCopy(), merge(msgFrom(str(r, "uid"), plainText(r), str(r, "ts")),
                        obj("topic_id", str(r, "topic_id"), "is_main_topic", 1))));
            for (JsonObject c : objects(array(r, "comment")))
                if (is(c, "touid", me) && !is(c, "uid", me))
                    l.add(merge(base.deepCopy(), merge(msgFrom(str(c, "uid"), str(c, "content"), str(c, "ts")),
                            obj("topic_id", str(r, "topic_id"), "is_main_topic", 0))));
        }
        return l;
    }

    static List<JsonObject> likes(String me) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : owned("pictures", me))
            for (JsonElement e : array(p, "praise"))
                l.add(merge(msgFrom(e.getAsString(), str(p, "description"), ""), obj("type", "idea", "title", "", "user_id", e.getAsString(),
                        "houseid", str(p, "imgid"), "is_main_topic", 0)));
        for (JsonObject t : owned("topics", me))
            for (JsonElement e : array(t, "likes"))
                l.add(merge(msgFrom(e.getAsString(), str(t, "content"), str(t, "ts")), obj("type", "topic", "title", str(t, "title"),
                        "user_id", e.getAsString(), "topic_id", str(t, "topic_id"),
                        "main_topic_id", t.has("main") ? str(t, "main") : str(t, "topic_id"), "is_main_topic", flag(!t.has("main")))));
        l.removeIf(m -> is(m, "from_uid", me));
        return l;
    }

    static JsonObject msgFrom(String uid, String content, String ts) {
        JsonObject u = user(uid);
        return obj("from_uid", uid, "username", str(u, "nickname"), "useravatar", str(u, "avatar"), "content", content, "ts", ts);
    }

    /** Latest private message from each sender to me, those I follow or those I don't. */
    static List<JsonObject> inbox(String me, boolean followed) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject m : where("pms", m -> is(m, "to_uid", me))) {
            String f = str(m, "from_uid");
            if (follows(me, f) == followed && !in(array("shields"), me + ">" + f)) last.put(f, msgFrom(f, str(m, "content"), str(m, "ts")));
        }
        return new ArrayList<>(last.values());
    }

    // ---- mall
    static JsonObject goods(String id) { return findOrFail("goods", "id", id, 40010, "商品信息不存在"); }
    static int stock(JsonObject g) { return objects(array(g, "skus")).stream().mapToInt(k -> intOf(k, "inventory")).sum(); }
    static int sold(JsonObject g) {
        return where("orders", o -> !is(o, "state", "5")).stream().flatMap(o -> objects(array(o, "list")).stream())
                .filter(l -> is(l, "goods_id", str(g, "id"))).mapToInt(l -> intOf(l, "num")).sum();
    }

    static JsonObject sku(JsonObject g, String id) {
        for (JsonObject k : objects(array(g, "skus"))) if (is(k, "id", id) || id.isEmpty() || id.equals("0")) return k;
        throw new ApiError(40010, "商品信息不存在");
    }

    static JsonObject goodsView(JsonObject g) {
        JsonObject v = pick(g, "id name main_pic price real_price shopname source tax isShippingFree purchaseType");
        return merge(v, obj("sales", sold(g), "inventory", stock(g),
                "welfareList", g.has("welfare") ? Arrays.asList(obj("goodsid", str(g, "id"))) : new JsonArray()));
    }

    static List<JsonObject> goodsComments(JsonObject g) {
        return map(objects(array(g, "comments")), c -> merge(pick(c, "content comment_time color size"),
                obj("username", str(user(str(c, "uid")), "nickname"), "avatar", str(user(str(c, "uid")), "avatar"))));
    }

    static JsonObject welfareView(JsonObject g) {
        JsonObject w = g.getAsJsonObject("welfare");
        if (w == null) throw new ApiError(40030, "暂无福利活动");
        return merge(pick(w, "id pricenum condition expertName"),
                obj("endtime", secondsLeft(str(w, "endtime")), "joinNum", array(w, "applied").size()));
    }

    static JsonObject welfare(String wid) { return welfareGoods(wid).getAsJsonObject("welfare"); }

    static JsonObject welfareGoods(String wid) {
        for (JsonObject g : all("goods")) if (g.has("welfare") && str(g.getAsJsonObject("welfare"), "id").equals(wid)) return g;
        throw new ApiError(40030, "福利活动已结束");
    }

    static List<JsonObject> cart(String me) { return owned("cart", me); }

    /** The goodsInfo lines as order goods, checked against shelf and stock. */
    static List<JsonObject> orderLines(Request q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : parseArray(q.need("goodsInfo"))) {
            JsonObject i = e.getAsJsonObject();
            JsonObject g = goods(str(i, "goodsid").isEmpty() ? str(i, "goods_id") : str(i, "goodsid")), k = sku(g, str(i, "skuid"));
            int num = Math.max(1, intOf(i, "num"));
            if (!is(g, "onsale", "1")) throw new ApiError(40020, "商品已下架");
            if (num > intOf(k, "inventory")) throw new ApiError(40016, "库存不足");
            l.add(obj("goods_id", str(g, "id"), "id", str(g, "id"), "goods_name", str(g, "name"), "name", str(g, "name"),
                    "skuid", str(k, "id"), "color", str(k, "color"),
                    "size", str(k, "size"), "num", num, "price", intOf(k, "price"), "picid", str(g, "main_pic"), "main_pic", str(g, "main_pic"),
                    "purchaseType", str(g, "purchaseType"), "words", str(i, "words"), "shopname", str(g, "shopname"), "tel", str(g, "tel"),
                    "shipping", shippingFee(g), "tax", intOf(g, "tax") * num));
        }
        if (l.isEmpty()) throw EMPTY;
        return l;
    }

    static int shippingFee(JsonObject g) { return is(g, "isShippingFree", "2") ? 0 : intOf(g, "shippingFee"); }
    static int sum(List<JsonObject> l, String k) { return l.stream().mapToInt(x -> intOf(x, k)).sum(); }
    static int total(List<JsonObject> l) { return l.stream().mapToInt(x -> intOf(x, "price") * intOf(x, "num")).sum(); }

    static JsonObject order(Request q) {
        JsonObject o = find("orders", "orderId", q.param("orderid"));
        if (o == null || !str(o, "uid").equals(q.uid())) throw new ApiError(40013, "订单不存在");
        return o;
    }

    static JsonObject moveOrder(JsonObject o, String from, String to) {
        if (!from.contains(str(o, "state"))) throw new ApiError(40017, "订单状态不允许此操作");
        if (to != null) o.addProperty("state", to);
        return o;
    }

    /** An order's tracking lines from its own times, the latest first: shipped, then signed for once received. */
    static List<JsonObject> trace(JsonObject o) {
        JsonObject words = DATA.getAsJsonObject("trackingLines");
        List<JsonObject> lines = new ArrayList<>();
        if (o.has("dealTime")) lines.add(obj("context", str(words, "signed"), "time", str(o, "dealTime")));
        if (o.has("deliveryTime")) lines.add(obj("context", str(words, "shipped"), "time", str(o, "deliveryTime")));
        return lines;
    }

    static JsonObject orderView(JsonObject o) {
        return pick(o, "orderId shopName state isComment tel totalNum totalPrice totalShipping totalTax list");
    }

    static Object createOrder(Request q, boolean fromCart) {
        String me = q.uid();
        String[] rk = {"receiverName", "receiverPhone", "receiverAddress", "receiverCountry", "receiverProvince", "receiverCity",
                "receiverTown", "receiverCode"};
        for (int i = 0; i < 3; i++) q.need(rk[i]);
        List<JsonObject> l = orderLines(q);
        int shipping = l.stream().mapToInt(x -> intOf(x, "shipping")).max().orElse(0), tax = sum(l, "tax"), price = total(l) + shipping + tax;
        JsonObject o = obj("orderId", String.valueOf(20160000 + Integer.parseInt(newId())), "uid", me, "state", "0", "isComment", 0,
                "shopName", str(l.get(0), "shopname"), "tel", str(l.get(0), "tel"), "createTime", now(),
                "created", System.currentTimeMillis(), "orderType", q.param("type").isEmpty() ? "0" : q.param("type"),
                "totalNum", sum(l, "num"), "totalPrice", price, "totalShipping", shipping, "totalTax", tax, "list", toArray(l),
                "words", l.stream().map(x -> str(x, "words")).filter(w -> !w.isEmpty()).collect(Collectors.joining(" ")));
        for (String k : rk) o.addProperty(k, q.param(k));
        for (JsonObject x : l) {
            JsonObject k = sku(goods(str(x, "goods_id")), str(x, "skuid"));
            k.addProperty("inventory", intOf(k, "inventory") - intOf(x, "num"));
            if (fromCart) array("cart").asList().removeIf(c -> str(c.getAsJsonObject(), "uid").equals(me)
                    && str(c.getAsJsonObject(), "skuid").equals(str(x, "skuid")));
        }
        array("orders").add(o);
        return obj("orderId", str(o, "orderId"), "orderType", str(o, "orderType"), "totalPrice", price);
    }

    static JsonObject saveAddress(Request q, JsonObject a) {
        for (String k : new String[]{"receiverName", "receiverPhone", "receiverAddress"}) q.need(k);
        for (String k : "name phone code address country province city town".split(" "))
            a.addProperty("receiver_" + k, q.param("receiver" + Character.toUpperCase(k.charAt(0)) + k.substring(1)));
        a.addProperty("receiver_location", place(str(a, "receiver_province")) + place(str(a, "receiver_city")) + place(str(a, "receiver_town")));
        return a;
    }

    /** The name of a region id from the city list (the app sends ids); an unknown id stays as given. */
    static String place(String id) {
        Deque<JsonObject> todo = new ArrayDeque<>(all("locations"));
        for (JsonObject l; (l = todo.poll()) != null; )
            for (Map.Entry<String, JsonElement> e : l.entrySet())
                if (e.getValue().isJsonArray()) todo.addAll(objects(e.getValue().getAsJsonArray()));
                else if (!e.getKey().equals("id") && str(l, "id").equals(id)) return e.getValue().getAsString();
        return id;
    }

    static Object routes() {
        // ---- account (passport host)
        route("/index/sendpostcode", q -> {
            // The code is random in 1000..9999 and is kept only in POSTCODES and printed to
            // standard output rather than sent by SMS; tests read it back through postcode().
            String m = q.need("mobile"), c = String.valueOf(1000 + new Random().nextInt(9000));
            POSTCODES.put(m, c);
            System.out.println("[yuyue server] postcode for " + m + ": " + c);
            return null;
        });
        route("/ucenter/register", q -> {
            String m = q.need("mobile"), pw = q.need("password");
            if (find("users", "mobile", m) != null) throw new ApiError(40012, "该手机号已注册");
            checkPostcode(m, q.param("postcode"));
            JsonObject u = obj("id", newId(), "mobile", m, "password", pw, "nickname", "用户" + m.substring(Math.max(0, m.length() - 4)),
                    "avatar", "",
                    "gender", "0", "location", "", "email", "", "register_date", now(), "user_desc", "", "role", "", "startype", "");
            array("users").add(u);
            return q.login(u);
        });
        route("/ucenter/login", q -> {
            JsonObject u = find("users", "mobile", q.need("mobile"));
            if (u == null || !str(u, "password").equals(q.need("password"))) throw new ApiError(40002, "手机号或密码错误");
            return q.login(u);
        });
        Handler changePassword = q -> {
            JsonObject u = findOrFail("users", "mobile", q.need("mobile"), 40002, "该手机号未注册");
            String pw = q.need("password");
            checkPostcode(str(u, "mobile"), q.param("postcode"));
            u.addProperty("password", pw);
            return null;
        };
        route("/ucenter/modifypwd /ucenter/resetpwd", changePassword);
        route("/ucenter/logout", q -> {
            SESSIONS.remove(String.valueOf(q.sid));
            q.exchange.getResponseHeaders().add("Set-Cookie", "YYSID=; Max-Age=0; Path=/");
            return null;
        });
        route("/idea/picture/newideabook", q -> {
            String me = q.uid();
            if (owned("ideabooks", me).isEmpty()) addBook(me, "我的灵感本");
            return null;
        });
        route("/", q -> obj("fileid", q.need("file")));

        // ---- home and gallery
        route("/idea/index/home-list", q -> obj("ads", array("banners"), "menus", array("menus"),
                "pictures", paged(q, map(all("pictures"), p -> pictureView(p, q.me()))),
                "savedPic", q.me() == null ? 0 : where("ideabooks", b -> str(b, "uid").equals(q.me())).stream()
                        .mapToInt(b -> array(b, "pics").size()).sum()));
        route("/idea/index/category", q -> array("categories"));
        route("/idea/index/categorylist", q -> {
            String cid = q.param("cid"), sec = q.param("secondcid");
            List<JsonObject> mags = where("magazines", m -> is(m, "cid", cid));
            if (!mags.isEmpty() && sec.isEmpty()) return paged(q, map(mags, m -> pick(m, "id cid cover_img serial_number name")));
            if (!mags.isEmpty()) return array(findOrFail("magazines", "id", sec, 40011, "杂志不存在"), "pages");
            return paged(q, map(where("pictures", p -> (cid.isEmpty() || is(p, "cid", cid) || is(p, "style", cid))
                    && (sec.isEmpty() || sec.equals("0") || is(p, "secondcid", sec) || is(p, "style", sec) || is(p, "cid", sec))),
                    p -> pictureView(p, q.me())));
        });
        route("/idea/index/picdetail", q -> {
            JsonObject p = picture(q.need("picsid")), v = pictureView(p, q.me()), u = user(str(p, "uid"));
            merge(v, obj("fansNum", fans(str(u, "id")), "focusNum", focus(str(u, "id")), "article", str(p, "article"),
                    "category_label", str(p, "cid"), "tag_label", v.get("tag"), "isMine", flag(str(p, "uid").equals(q.me())),
                    "space", str(p, "cid"), "type", str(p, "style")));
            return obj("picInfo", v, "itemGuide", array(p, "guides"),
                    "picsLikeInfo", map(where("pictures", x -> is(x, "cid", str(p, "cid")) && x != p), x -> pictureView(x, q.me())));
        });
        route("/idea/index/praise", q -> {
            String me = q.uid();
            JsonArray praise = array(picture(q.need("houseid")), "praise");
            praise.remove(new JsonPrimitive(me));
            if (!q.param("status").equals("1")) praise.add(me); // status is the like state before the tap
            return null;
        });
        route("/idea/index/collect", q -> {
            String me = q.uid();
            JsonObject p = picture(q.need("picsid"));
            List<JsonObject> mine = owned("ideabooks", me);
            JsonObject b = mine.isEmpty() ? addBook(me, "我的灵感本") : mine.get(0);
            array(b, "pics").add(obj("id", newId(), "imgid", str(p, "imgid"), "description", q.param("desc"), "createtime", now()));
            return null;
        });
        route("/idea/index/searchlist", q -> paged(q, map(where("pictures", p -> p.toString().contains(q.param("desc"))),
                p -> pictureView(p, q.me()))));
        route("/idea/index/tags", q -> array("tags"));
        route("/idea/index/intro", q -> DATA.get("intro"));

        // ---- ideabooks
        route("/idea/picture/idealist", q -> { String me = q.uid(); return paged(q, map(owned("ideabooks", me), YuYueServer::bookView)); });
        route("/idea/picture/otheridealist", q -> paged(q, map(where("ideabooks", b -> str(b, "uid").equals(q.need("uid"))), YuYueServer::bookView)));
        route("/idea/picture/picslist", q -> {
            JsonObject b = book(q, q.need("ideabookid"), true);
            return obj("desc", str(b, "description"), "list", paged(q, bookPics(b)));
        });
        route("/idea/picture/otherpicslist", q -> {
            JsonObject b = book(q, q.need("ideabookid"), false);
            return obj("desc", str(b, "description"), "imgnum", array(b, "pics").size(), "user", userView(str(b, "uid")),
                    "list", paged(q, bookPics(b)));
        });
        route("/idea/picture/addidea", q -> { String me = q.uid(); return Arrays.asList(str(addBook(me, q.need("name")), "id")); });
        route("/idea/picture/ideaview", q -> {
            JsonObject b = book(q, q.need("ideaid"), true);
            return obj("name", str(b, "name"), "description", str(b, "description"), "tag", str(b, "tag"),
                    "tagName", str(find("styles", "id", str(b, "tag")), "name"));
        });
        route("/idea/picture/updateidea", q -> {
            JsonObject b = book(q, q.need("ideaid"), true);
            b.addProperty("name", q.need("name"));
            b.addProperty("tag", q.param("tag"));
            b.addProperty("description", q.param("desc"));
            return null;
        });
        route("/idea/picture/deleteidea", q -> { array("ideabooks").remove(book(q, q.need("ideaid"), true)); return null; });
        route("/idea/picture/getstyle", q -> array("styles"));
        route("/idea/picture/addpics", q -> {
            array(book(q, q.need("ideabookid"), true), "pics")
                    .add(obj("id", newId(), "imgid", q.need("imgid"), "description", "", "createtime", now()));
            return null;
        });
        route("/idea/picture/updatepics", q -> {
            String me = q.uid(), id = q.need("picsid");
            for (JsonObject b : owned("ideabooks", me))
                for (JsonObject p : objects(array(b, "pics"))) if (is(p, "id", id)) { p.addProperty("description", q.param("desc")); return null; }
            throw new ApiError(40006, "图片不存在");
        });
        route("/idea/picture/deleteimgs", q -> {
            List<String> ids = Arrays.asList(q.need("picsid").split(","));
            array(book(q, q.need("ideaid"), true), "pics").asList().removeIf(p -> ids.contains(str(p.getAsJsonObject(), "id")));
            return null;
        });
        route("/idea/picture/moveimages", q -> {
            List<String> ids = Arrays.asList(q.need("picsid").split(","));
            JsonArray from = array(book(q, q.need("oldideaid"), true), "pics"), to = array(book(q, q.need("newideaid"), true), "pics");
            for (JsonObject p : objects(from)) if (ids.contains(str(p, "id"))) { from.remove(p); to.add(p); }
            return null;
        });

        // ---- community
        route("/communityv1/topic/topiclist", q -> {
            String pid = q.param("parentid"), me = q.me();
            // a parentid that is no group names a directory (the topic square): its categories are the banners
            boolean directory = !pid.isEmpty() && find("groups", "module_id", pid) == null;
            // a directory opened with no category (the topic square at first) answers for its first category
            String cid = directory && q.param("categoryid").isEmpty()
                    ? str(find("groups", "parentid", pid), "module_id") : q.param("categoryid");
            JsonObject g = find("groups", "module_id", cid);
            Predicate<JsonObject> top = directory ? x -> is(x, "parentid", pid)
                    : cid.isEmpty() ? x -> is(x, "parentid", "0")
                    : !pid.isEmpty() || where("groups", x -> is(x, "parentid", cid)).isEmpty() ? x -> x == g
                    : x -> is(x, "parentid", cid);
            List<JsonObject> ts = mainTopics(t -> cid.isEmpty() || is(t, "category_id", cid)
                    || str(find("groups", "module_id", str(t, "category_id")), "parentid").equals(cid));
            return obj("homepageTopics", paged(q, map(ts, t -> topicView(t, me))),
                    "topBanners", topBanners(top),
                    "adBanners", array("banners"),
                    // a category the seed marks "invitation" takes posts from those who verified a code for it
                    "allownewtopic", flag(me != null && (g == null || !g.has("invitation") || in(array(g, "posters"), me))),
                    "isjoinedgroup", flag(me != null && g != null && in(array(g, "members"), me)),
                    "isLogin", flag(me != null), "invitation_code_link", str(DATA, "invitationLink"));
        });
        route("/communityv1/topic/maintopicdetail", q -> {
            JsonObject t = topic(q.need("topicid")), v = topicView(t, q.me());
            t.addProperty("viewed_count", intOf(t, "viewed_count") + 1);
            JsonObject st = t.has("stream") ? t.getAsJsonObject("stream") : new JsonObject();
            return merge(v, obj("content", str(t, "content"), "status", "1", "is_streaming", flag(is(st, "streaming_status", "1")),
                    "stream_info", t.has("stream") ? st : null, "like", likers(t),
                    "replytopic", paged(q, map(replies(t), r -> replyView(r, q.me())))));
        });
        route("/communityv1/topic/topicdetail", q -> {
            JsonObject floor = topic(q.need("topicid")), v = replyView(floor, q.me());
            v.add("comment", paged(q, map(objects(array(floor, "comment")), YuYueServer::commentView)));
            return v;
        });
        route("/communityv1/topic/newtopic", q -> {
            String me = q.uid();
            JsonObject t = obj("topic_id", newId(), "uid", me, "title", q.need("title"), "content", q.need("content"),
                    "category_id", q.param("category_id"), "tag", topicTags(q.param("tag_name")), "ts", now(), "viewed_count", 0);
            array("topics").add(t);
            return obj("topic_id", str(t, "topic_id"));
        });
        route("/communityv1/topic/replymaintopic", q -> {
            String me = q.uid();
            JsonObject m = topic(q.need("maintopicid"));
            JsonObject t = obj("topic_id", newId(), "main", str(m, "topic_id"), "uid", me, "content", q.need("content"), "ts", now());
            array("topics").add(t);
            return replyView(t, me);
        });
        route("/communityv1/topic/replytopic", q -> {
            String me = q.uid();
            JsonObject r = topic(q.need("topicid"));
            String to = q.param("touid").isEmpty() || q.param("touid").equals("0") ? str(r, "uid") : q.param("touid");
            JsonObject c = obj("id", newId(), "uid", me, "touid", to, "content", q.need("content"), "ts", now());
            array(r, "comment").add(c);
            return commentView(c);
        });
        route("/communityv1/topic/newtopictag", q -> array("topictags"));
        route("/communityv1/topic/savetopic", q -> { String me = q.uid(); toggle(array(topic(q.need("topicid")), "saves"), me); return null; });
        route("/communityv1/topic/liketopic", q -> { String me = q.uid(); toggle(array(topic(q.need("topicid")), "likes"), me); return null; });
        route("/communityv1/topic/editmaintopic /communityv1/topic/edittopic", q -> {
            JsonObject t = ownTopic(q, topic(q.need("topicid")));
            if (t.has("title")) t.addProperty("title", q.param("title").isEmpty() ? str(t, "title") : q.param("title"));
            t.addProperty("content", q.need("content"));
            if (!q.param("category_id").isEmpty()) t.addProperty("category_id", q.param("category_id"));
            if (!q.param("tag_name").isEmpty()) t.add("tag", topicTags(q.param("tag_name")));
            return null;
        });
        route("/communityv1/topic/removetopic", q -> {
            JsonObject t = ownTopic(q, topic(q.need("topicid")));
            array("topics").asList().removeIf(x -> x == t || str(x.getAsJsonObject(), "main").equals(str(t, "topic_id")));
            return null;
        });
        route("/communityv1/topic/report", q -> {
            array("reports").add(obj("uid", q.uid(), "type", q.param("type"), "reporteduid", q.param("reporteduid"),
                    "type_id", q.need("type_id"), "content", q.param("content")));
            return null;
        });
        Handler stream = q -> {
            JsonObject t = ownTopic(q, topic(q.need("topicid")));
            t.add("stream", obj("stream_vid", q.param("vid"),
                    "streaming_status", q.exchange.getRequestURI().getPath().endsWith("startstreaming") ? "1" : "2",
                    "replay_url", "", "stream_img", cover(t), "yzb_user_id", str(t, "uid"), "yzb_user_token", "yzb" + str(t, "uid")));
            return null;
        };
        route("/communityv1/topic/startstreaming /communityv1/topic/finishstreaming", stream);
        route("/communityv1/topic/streamstatus", q -> {
            JsonObject t = topic(q.need("topicid")), st = t.has("stream") ? t.getAsJsonObject("stream") : new JsonObject();
            return obj("stream_vid", str(st, "stream_vid"), "streaming_status", str(st, "streaming_status"), "replay_url", "",
                    "is_self", flag(str(t, "uid").equals(q.me())));
        });
        route("/communityv1/expert/starusertype", q -> array("startypes"));
        route("/communityv1/expert/starusertypelist", q -> {
            String type = q.param("staruser_type_id");
            List<JsonObject> stars = where("users", u -> !str(u, "startype").isEmpty() && (type.isEmpty() || is(u, "startype", type)));
            // 特别推荐: those the seed recommends; 最新: the newest members first; 热门: the most followed first
            List<JsonObject> recommended = stars.stream().filter(u -> in(array("starRecommends"), str(u, "id"))).collect(Collectors.toList());
            List<JsonObject> newest = new ArrayList<>(stars), hottest = new ArrayList<>(stars);
            newest.sort(Comparator.comparing((JsonObject u) -> str(u, "register_date")).reversed());
            hottest.sort(Comparator.comparingInt((JsonObject u) -> fans(str(u, "id"))).reversed());
            return Arrays.asList(obj("type", "特别推荐", "list", paged(q, map(recommended, u -> person(str(u, "id"), q.me())))),
                    obj("type", "最新", "list", paged(q, map(newest, u -> person(str(u, "id"), q.me())))),
                    obj("type", "热门", "list", paged(q, map(hottest, u -> person(str(u, "id"), q.me())))));
        });
        route("/communityv1/community/search", q -> obj("recommend", stars(q.me()), "hot_search",
                toArray(map(array("tags").asList(), t -> obj("id", t.getAsString(), "content", t.getAsString())))));
        route("/communityv1/topic/topicresult", q -> {
            // normal: the matches; hot: the liked topics, which the app shows when nothing matched
            return obj("normal", map(mainTopics(t -> (str(t, "title") + str(t, "content")).contains(q.param("search_content"))),
                            t -> topicView(t, q.me())),
                    "hot", map(mainTopics(t -> array(t, "likes").size() > 0), t -> topicView(t, q.me())));
        });
        route("/communityv1/expert/peopleresult", q -> obj("recommend", stars(q.me()), "searchuser",
                map(where("users", u -> str(u, "nickname").contains(q.param("search_content"))), u -> person(str(u, "id"), q.me()))));
        route("/communityv1/topic/groupmemberlist", q -> {
            JsonObject group = findOrFail("groups", "module_id", q.need("categoryid"), 40011, "小组不存在");
            return paged(q, array(group, "members").asList().stream()
                    .map(e -> merge(person(e.getAsString(), q.me()), obj("short_role", str(user(e.getAsString()), "role"),
                            "joined_days", daysSince(str(group.getAsJsonObject("joined"), e.getAsString())))))
                    .collect(Collectors.toList()));
        });
        route("/communityv1/topic/joingroup", q -> {
            String me = q.uid();
            JsonObject group = findOrFail("groups", "module_id", q.need("categoryid"), 40011, "小组不存在");
            if (!in(array(group, "members"), me)) {
                array(group, "members").add(me);
                group.getAsJsonObject("joined").addProperty(me, now());
            }
            return null;
        });
        route("/communityv1/topic/validate", q -> {
            JsonObject c = findOrFail("invitations", "code", q.need("code"), 40001, "无效邀请码");
            if (!is(c, "state", "1")) throw new ApiError(40003, "邀请码已作废");
            c.addProperty("state", "0");
            array(findOrFail("groups", "module_id", str(c, "category"), 40001, "无效邀请码"), "posters").add(q.uid()); // may post there now
            return null;
        });

        // ---- mall goods
        route("/mall/index/index", q -> merge(DATA.getAsJsonObject("mallHome").deepCopy(), obj("banner", array("banners"),
                "goodsPicList", toArray(map(where("goods", g -> is(g, "onsale", "1")), g -> pick(g, "id main_pic"))),
                "goodsList", paged(q, map(where("goods", g -> is(g, "onsale", "1")), YuYueServer::goodsView)),
                "cartNum", q.me() == null ? 0 : sum(cart(q.me()), "num"),
                "welfareList", toArray(map(where("goods", g -> g.has("welfare")), g -> obj("goodsid", str(g, "id"), "picid", str(g, "main_pic")))))));
        route("/mall/index/goodsdetail /mall/group/goodsdetail", q -> {
            JsonObject g = goods(q.need("goodsid")), v = goodsView(g);
            List<JsonObject> ks = objects(array(g, "skus")), cm = goodsComments(g);
            merge(v, pick(g, "picids location logistics_effect service_days details parameter tel"));
            return merge(v, obj("minPrice", ks.stream().mapToInt(k -> intOf(k, "price")).min().orElse(0),
                    "maxPrice", ks.stream().mapToInt(k -> intOf(k, "price")).max().orElse(0),
                    "totalInventory", stock(g), "sales_3day", sold(g), "purchase_count_min", 1, "purchase_count_max", 99,
                    "comment", cm.isEmpty() ? null : cm.get(cm.size() - 1),
                    "welfareInfo", g.has("welfare") ? welfareView(g) : null, "shopContent", str(g, "shopname"), "hasMsg", 0, "start_time", "0",
                    "end_time", secondsLeft(str(g, "group_end")), "min_open_group_sale", intOf(g, "min_open_group_sale"),
                    "groupGap", Math.max(0, intOf(g, "min_open_group_sale") - sold(g)),
                    "isCollect", flag(q.me() != null && in(array("collects"), q.me() + ">" + str(g, "id"))),
                    "cartNum", q.me() == null ? 0 : sum(cart(q.me()), "num"),
                    "skulist", obj("color", ks.stream().map(k -> str(k, "color")).distinct().map(c -> obj("color", c)).collect(Collectors.toList()),
                            "size", ks.stream().map(k -> str(k, "size")).distinct().map(c -> obj("size", c, "exist", 1)).collect(Collectors.toList()),
                            "skulist", map(ks, k -> merge(pick(k, "id color size price inventory"),
                                    obj("goods_id", str(g, "id"), "picids", str(g, "main_pic"), "end_time", ""))))));
        });
        route("/mall/index/searchlist", q -> {
            List<JsonObject> l = map(where("goods", g -> is(g, "onsale", "1") && str(g, "name").contains(q.param("desc"))), YuYueServer::goodsView);
            return obj("goodsList", paged(q, l), "hasMsg", hasMore(q, l));
        });
        route("/mall/index/hotsearch", q -> obj("list", array("hotsearch"), "hasMsg", 0));
        route("/mall/group/list", q -> {
            List<JsonObject> l = map(where("goods", g -> is(g, "purchaseType", "1") && is(g, "onsale", "1")), YuYueServer::goodsView);
            return obj("list", paged(q, l), "hasMsg", hasMore(q, l));
        });
        route("/mall/index/commentlist", q -> {
            List<JsonObject> l = goodsComments(goods(q.need("goodsid")));
            Collections.reverse(l);
            return obj("list", paged(q, l), "num", l.size(), "hasMsg", hasMore(q, l), "officialComment", null);
        });
        route("/mall/index/goodscollect", q -> {
            // type is the goods kind (0 ordinary, 1 group buy); the app means a toggle, as its isCollect tells
            toggle(array("collects"), q.uid() + ">" + str(goods(q.need("goodsid")), "id"));
            return null;
        });
        route("/mall/index/goodscollectlist", q -> {
            String me = q.uid();
            return paged(q, map(where("goods", g -> in(array("collects"), me + ">" + str(g, "id"))), YuYueServer::goodsView));
        });
        route("/mall/index/delgoodscollectlist", q -> {
            String me = q.uid();
            Matcher m = Pattern.compile("goodsid=(\\w+)").matcher(q.need("goodsInfo"));
            while (m.find()) if (!array("collects").remove(new JsonPrimitive(me + ">" + m.group(1)))) throw new ApiError(40009, "删除收藏失败");
            return null;
        });
        route("/mall/index/applyfor", q -> {
            String me = q.uid();
            JsonArray a = array(welfare(q.need("wid")), "applied");
            if (in(a, me)) throw new ApiError(40027, "您已申请过该福利");
            a.add(me);
            return null;
        });
        route("/mall/index/welfaredetail", q -> welfareView(goods(q.need("goodsid"))));
        route("/mall/index/welfarelottery", q -> {
            String me = q.uid();
            JsonObject w = welfare(q.need("wid"));
            if (str(user(me), "startype").isEmpty()) {
                ApiError notExpert = new ApiError(40028, "您还不是达人");
                notExpert.data = obj("url", baseUrl + "/welfare/vote.html");
                throw notExpert;
            }
            if (!in(array(w, "applied"), me)) throw new ApiError(40031, "很遗憾，您没有中奖");
            return obj("url", str(w, "agreement"), "tel", str(welfareGoods(q.need("wid")), "tel"));
        });
        route("/mall/index/welfareagree", q -> { q.uid(); return obj("url", str(welfare(q.need("wid")), "agreement"),
                "tel", str(welfareGoods(q.need("wid")), "tel")); });
        route("/mall/index/welfareabandon", q -> {
            String me = q.uid();
            array(welfare(q.need("wid")), "applied").remove(new JsonPrimitive(me));
            return null;
        });
        route("/mall/index/addcomments", q -> {
            JsonObject o = order(q);
            if (!is(o, "state", "3") || intOf(o, "isComment") == 1 || parseArray(q.need("comments")).size() == 0)
                throw new ApiError(40007, "添加评论失败");
            for (JsonElement e : parseArray(q.need("comments"))) {
                JsonObject c = e.getAsJsonObject(), g = goods(str(c, "goodsid")), k = sku(g, str(c, "skuid"));
                array(g, "comments").add(obj("uid", q.uid(), "content", str(c, "content"), "color", str(k, "color"), "size", str(k, "size"),
                        "comment_time", now()));
            }
            o.addProperty("isComment", 1);
            return "评价成功";
        });

        // ---- cart
        route("/mall/order/addcart", q -> {
            String me = q.uid();
            for (JsonObject l : orderLines(q)) {
                JsonObject c = where("cart", x -> is(x, "uid", me) && is(x, "skuid", str(l, "skuid"))).stream().findFirst().orElse(null);
                int num = intOf(l, "num") + intOf(c, "num");
                if (num > intOf(sku(goods(str(l, "goods_id")), str(l, "skuid")), "inventory")) throw new ApiError(40016, "库存不足");
                if (c == null) array("cart").add(c = obj("uid", me, "goods_id", str(l, "goods_id"), "skuid", str(l, "skuid")));
                c.addProperty("num", num);
            }
            return null;
        });
        route("/mall/order/updatecart", q -> {
            String me = q.uid();
            for (JsonObject l : orderLines(q)) {
                JsonObject c = where("cart", x -> is(x, "uid", me) && is(x, "skuid", str(l, "skuid"))).stream().findFirst()
                        .orElseThrow(() -> new ApiError(40014, "购物车中不存在"));
                c.addProperty("num", intOf(l, "num"));
            }
            return null;
        });
        route("/mall/order/delcartgoods", q -> {
            String me = q.uid();
            for (JsonElement e : parseArray(q.need("goodsInfo")))
                if (!array("cart").asList().removeIf(c -> str(c.getAsJsonObject(), "uid").equals(me)
                        && str(c.getAsJsonObject(), "skuid").equals(str(e.getAsJsonObject(), "skuid"))))
                    throw new ApiError(40014, "购物车中不存在");
            return null;
        });
        route("/mall/order/cartlistpage", q -> {
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonObject c : cart(q.uid())) {
                JsonObject g = goods(str(c, "goods_id")), k = sku(g, str(c, "skuid"));
                JsonObject shop = shops.computeIfAbsent(str(g, "shopname"), sn -> obj("shopname", sn,
                        "isShippingFree", "2", "isTaxFree", "2", "isSelect", 0, "list", new JsonArray()));
                // "2" (free) only while every goods of the shop in the cart is, as the order charges them
                if (shippingFee(g) != 0) shop.addProperty("isShippingFree", "1");
                if (intOf(g, "tax") != 0) shop.addProperty("isTaxFree", "1");
                array(shop, "list").add(obj("goods_id", str(g, "id"), "skuid", str(k, "id"), "name", str(g, "name"),
                        "color", str(k, "color"), "size", str(k, "size"), "num", intOf(c, "num"),
                        "price", intOf(k, "price"), "picid", str(g, "main_pic"), "inventory", intOf(k, "inventory"), "isSelect", 0));
            }
            return shops.values();
        });

        // ---- orders and pay
        route("/mall/order/confirmorder", q -> {
            String me = q.uid();
            List<JsonObject> l = orderLines(q), adr = owned("addresses", me);
            Map<String, List<JsonObject>> byShop = l.stream()
                    .collect(Collectors.groupingBy(x -> str(x, "shopname"), LinkedHashMap::new, Collectors.toList()));
            List<JsonObject> price = new ArrayList<>();
            byShop.forEach((shop, gl) -> price.add(obj("shopname", shop,
                    "shipping", gl.stream().mapToInt(x -> intOf(x, "shipping")).max().orElse(0), "tax", sum(gl, "tax"),
                    "totalNum", sum(gl, "num"), "totalPrice", total(gl), "goodsList", gl,
                    "logisticsEffect", str(goods(str(gl.get(0), "goods_id")), "logistics_effect"),
                    "serviceDays", str(goods(str(gl.get(0), "goods_id")), "service_days"))));
            return obj("receiverInfo", adr.isEmpty() ? null : adr.get(adr.size() - 1), "priceInfo", price, "totalInfo", obj("num", sum(l, "num"),
                    "price", total(l) + sum(price, "shipping") + sum(price, "tax")));
        });
        route("/mall/order/create", q -> createOrder(q, true));
        route("/mall/order/createdirect", q -> createOrder(q, false));
        route("/mall/order/list", q -> {
            String me = q.uid(), st = q.param("state");
            List<JsonObject> l = where("orders", o -> is(o, "uid", me) && (st.isEmpty() || st.equals("4") || is(o, "state", st)));
            Collections.reverse(l);
            return obj("hasMsg", hasMore(q, l), "orders", paged(q, map(l, YuYueServer::orderView)));
        });
        route("/mall/order/uncommentlist", q -> {
            String me = q.uid();
            List<JsonObject> l = where("orders", o -> is(o, "uid", me) && is(o, "state", "3") && intOf(o, "isComment") == 0);
            return obj("hasMsg", hasMore(q, l), "orders", paged(q, map(l, YuYueServer::orderView)));
        });
        route("/mall/order/orderdetail", q -> {
            JsonObject o = order(q);
            long created = o.get("created").getAsLong(), autoReceive = intOf(DATA, "autoReceiveDays") * 86400000L;
            List<JsonObject> trace = trace(o);
            return merge(pick(o, "orderId state payType receiverName receiverPhone receiverAddress words tel"),
                    obj("shopname", str(o, "shopName"), "payType", str(o, "payType"), "createTime", created / 1000, // epoch seconds, 0 = not yet
                    "payTime", millis(str(o, "payTime")) / 1000, "deliveryTime", millis(str(o, "deliveryTime")) / 1000,
                    "dealTime", millis(str(o, "dealTime")) / 1000,
                    // seconds left
                    "payEndTimestamp", Math.max(0, created + 1800000 - System.currentTimeMillis()) / 1000,
                    "autoReceiveTimestamp", Math.max(0, millis(str(o, "deliveryTime")) + autoReceive - System.currentTimeMillis()) / 1000,
                    "receiverLocation", place(str(o, "receiverProvince")) + place(str(o, "receiverCity")) + place(str(o, "receiverTown")),
                    "shippingPrice", intOf(o, "totalShipping"), "taxPrice", intOf(o, "totalTax"), "totalPrice", intOf(o, "totalPrice"),
                    "hasMsg", 0, "logistics", trace.isEmpty() ? obj("context", str(DATA.getAsJsonObject("trackingLines"), "submitted"),
                            "time", str(o, "createTime")) : trace.get(0),
                    "goodsList", array(o, "list")));
        });
        route("/mall/order/cancel", q -> {
            JsonObject o = moveOrder(order(q), "0", "5");
            for (JsonObject x : objects(array(o, "list"))) {
                JsonObject k = sku(goods(str(x, "goods_id")), str(x, "skuid"));
                k.addProperty("inventory", intOf(k, "inventory") + intOf(x, "num"));
            }
            return null;
        });
        route("/mall/order/receive", q -> { stamp(moveOrder(order(q), "2", "3")); return null; });
        route("/mall/order/delete", q -> { array("orders").remove(moveOrder(order(q), "35", null)); return null; });
        route("/mall/order/reminddelivery", q -> {
            JsonObject o = moveOrder(order(q), "1", null);
            if (o.has("reminded")) throw new ApiError(40021, "已提醒过卖家发货");
            o.addProperty("reminded", now());
            return "已提醒卖家尽快发货";
        });
        route("/mall/order/addreceiverinfo", q -> { array("addresses").add(saveAddress(q, obj("id", newId(), "uid", q.uid()))); return null; });
        route("/mall/order/updatereceiverinfo", q -> {
            JsonObject a = findOrFail("addresses", "id", q.need("id"), 40011, "地址不存在");
            if (!str(a, "uid").equals(q.uid())) throw new ApiError(40011, "地址不存在");
            saveAddress(q, a);
            return null;
        });
        route("/mall/order/citylist", q -> array("locations"));
        route("/mall/order/logisticsinfo", q -> {
            JsonObject o = order(q);
            boolean sent = o.has("logisticsNum");
            // the package's status in the app's codes: "3" signed for once received, else "0" on its way
            return obj("hasMsg", 0, "packageInfo", sent ? Arrays.asList(merge(pick(o, "logisticsName logisticsNum passType"),
                    obj("state", is(o, "state", "3") ? "3" : "0",
                            "goodsInfo", map(objects(array(o, "list")),
                                    x -> merge(pick(x, "goods_name color size num price picid"), obj("unit", str(DATA, "priceUnit")))),
                            "transInfo", trace(o)))) : Arrays.asList());
        });
        route("/mall/order/paytype", q -> array("paytypes"));
        route("/mall/order/orderpay", q -> {
            JsonObject o = moveOrder(order(q), "0", null);
            // Unlike a real pay gateway, nothing here is signed. The sign field is just the hex
            // hash code of the order id joined with the fee, and sign_type RSA is only a label. As
            // an example of the fee, a totalPrice of 1234 gives "12.34".
            String id = str(o, "orderId"), fee = String.format("%.2f", intOf(o, "totalPrice") / 100.0);
            o.addProperty("payType", q.param("payType"));
            if (q.param("payType").equals("2"))
                return obj("appid", "wxloopback", "partnerid", "1000000001", "prepayid", "wx" + id, "packageInfo", "Sign=WXPay",
                        "noncestr", UUID.randomUUID().toString().replace("-", ""),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((id + fee).hashCode()));
            return obj("payInfo", "partner=\"2088000000000001\"&out_trade_no=\"" + id + "\"&subject=\"订单" + id + "\"&body=\""
                    + str(o, "shopName") + "\"&total_fee=\"" + fee + "\"&notify_url=\"" + baseUrl + "/mall/order/paynotify\""
                    + "&service=\"mobile.securitypay.pay\"&_input_charset=\"utf-8\"&sign=\""
                    + Integer.toHexString((id + fee).hashCode()) + "\"&sign_type=\"RSA\"");
        });

        // ---- settings, profile and social
        route("/mysettings/mysettings/myinfo", q -> member(q.uid()));
        route("/mysettings/mysettings/userinfo", q -> pick(userView(q.need("uid")), "id nickname avatar gender location"));
        route("/mysettings/mysettings/updateinfo", q -> {
            JsonObject u = user(q.uid());
            for (String k : "nickname gender location email avatar".split(" ")) if (!q.param(k).isEmpty()) u.addProperty(k, q.param(k));
            return null;
        });
        route("/mysettings/mysettings/otherinfo", q -> {
            String uid = q.param("uid").isEmpty() ? q.uid() : q.param("uid");
            JsonObject info = merge(userView(uid), obj("is_focus", flag(follows(q.me(), uid))));
            // this reply's model takes a numeric cover id
            return obj("user_info", info, "homepageTopics", paged(q, map(mainTopics(t -> is(t, "uid", uid)), t -> merge(topicView(t, q.me()),
                            obj("cover_img", intOf(obj("c", cover(t).replaceAll("\\D", "")), "c"))))),
                    "ideas", paged(q, map(owned("ideabooks", uid), YuYueServer::bookView)));
        });
        Handler followList = q -> {
            String me = q.uid(), uid = q.param("user_id").isEmpty() ? me : q.param("user_id");
            boolean fansList = q.exchange.getRequestURI().getPath().endsWith("fanslist");
            return paged(q, array("follows").asList().stream().map(JsonElement::getAsString)
                    .filter(f -> fansList ? f.endsWith(">" + uid) : f.startsWith(uid + ">"))
                    .map(f -> f.split(">")[fansList ? 0 : 1])
                    .map(id -> obj("uid", id, "username", str(user(id), "nickname"), "avatar", str(user(id), "avatar"),
                            "fansNum", fans(id), "status", flag(follows(me, id)))).collect(Collectors.toList()));
        };
        route("/mysettings/mysettings/fanslist /mysettings/mysettings/focuslist", followList);
        route("/mysettings/mysettings/focus", q -> {
            String me = q.uid(), id = q.need("focusid");
            if (user(id) == null || id.equals(me)) throw new ApiError(40011, "用户不存在");
            array("follows").remove(new JsonPrimitive(me + ">" + id));
            if (!q.param("status").equals("1")) array("follows").add(me + ">" + id); // status is the follow state before the tap
            return null;
        });
        route("/mysettings/mysettings/user-topic-list", q -> {
            String me = q.uid();
            return obj("homepageTopics", paged(q, map(mainTopics(t -> is(t, "uid", me)), t -> topicView(t, me))));
        });
        route("/mysettings/mysettings/user-save-topic-list", q -> {
            String me = q.uid();
            return paged(q, map(where("topics", t -> in(array(t, "saves"), me)), t -> topicView(t, me)));
        });
        route("/mysettings/mysettings/addadvice", q -> {
            array("advice").add(obj("uid", q.me(), "advice", q.need("advice"), "contact", q.param("contact")));
            return null;
        });

        // ---- messages
        route("/mysettings/mymessage/mymessage", q -> {
            String me = q.uid();
            return obj("order_list", map(owned("orders", me), o -> obj("id", str(o, "orderId"), "orderid", str(o, "orderId"),
                            // the state in the app's words; a finished order is 待评价 until reviewed
                            "content", "订单" + str(o, "orderId") + str(DATA.getAsJsonObject("orderStateNames"),
                                    is(o, "state", "3") && intOf(o, "isComment") == 1 ? "reviewed" : str(o, "state")),
                            "create_time", str(o, "createTime"), "is_read", 0)),
                    "focus_message", inbox(me, true), "comment_count", comments(me).size(), "like_count", likes(me).size(),
                    "systemmsg_count", where("sysmsgs", m -> is(m, "to_uid", me)).size(), "privatemsg_count", inbox(me, false).size());
        });
        route("/mysettings/mymessage/latest-comment", q -> paged(q, comments(q.uid())));
        route("/mysettings/mymessage/like", q -> paged(q, likes(q.uid())));
        route("/mysettings/mymessage/unfocus-private-message", q -> paged(q, inbox(q.uid(), false)));
        route("/mysettings/mymessage/unread-comment-count", q -> obj("count", comments(q.uid()).size()));
        route("/mysettings/mymessage/like-count", q -> obj("count", likes(q.uid()).size()));
        route("/mysettings/mymessage/unfocus-private-message-count", q -> obj("count", inbox(q.uid(), false).size()));
        route("/mysettings/mysettings/getprivatemessage", q -> {
            String me = q.uid(), to = q.need("touid");
            return obj("is_shield", flag(in(array("shields"), me + ">" + to)),
                    "dialog", where("pms", m -> is(m, "from_uid", me) && is(m, "to_uid", to) || is(m, "from_uid", to) && is(m, "to_uid", me))
                            .stream().map(m -> merge(m.deepCopy(), obj(
                                    "from_username", str(user(str(m, "from_uid")), "nickname"),
                                    "from_useravatar", str(user(str(m, "from_uid")), "avatar"),
                                    "to_username", str(user(str(m, "to_uid")), "nickname"),
                                    "to_useravatar", str(user(str(m, "to_uid")), "avatar"))))
                            .collect(Collectors.toList()));
        });
        route("/mysettings/mysettings/newprivatemessage", q -> {
            String me = q.uid(), to = q.need("touid");
            if (user(to) == null) throw new ApiError(40011, "用户不存在");
            if (in(array("shields"), to + ">" + me)) throw new ApiError(50002, "对方已屏蔽你的私信");
            array("pms").add(obj("id", newId(), "from_uid", me, "to_uid", to, "content", q.need("content"), "ts", now()));
            return null;
        });
        route("/mysettings/mysettings/shieldprivatemessage", q -> {
            String k = q.uid() + ">" + q.need("touid");
            if (!in(array("shields"), k)) array("shields").add(k);
            return null;
        });
        route("/mysettings/mysettings/cancelshieldprivatemessage", q -> {
            array("shields").remove(new JsonPrimitive(q.uid() + ">" + q.need("touid")));
            return null;
        });
        route("/mysettings/mysettings/getsystemmessage", q -> {
            String me = q.uid();
            return where("sysmsgs", m -> is(m, "to_uid", me) || is(m, "from_uid", me));
        });
        route("/mysettings/mysettings/insertsystemmessage", q -> {
            array("sysmsgs").add(obj("id", newId(), "from_uid", q.uid(), "to_uid", "0", "content", q.need("content"), "ts", now()));
            return null;
        });
        return null;
    }

    /** Runs the server alone: java ... com.renvora.yuyue.server.YuYueServer */
    public static void main(String[] args) throws Exception { System.out.println(start()); Thread.sleep(Long.MAX_VALUE); }
}
