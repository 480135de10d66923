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
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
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
    interface H { Object run(Q q) throws Exception; }

    static class E extends RuntimeException {
        final int code;
        Object data; // sent with the error where the app reads data on that code
        E(int code, String msg) { super(msg); this.code = code; }
    }

    static final Gson G = new Gson();
    static final Map<String, H> R = new HashMap<>();
    static final Map<String, String> SESS = new HashMap<>(), CODES = new HashMap<>(), MIME = new HashMap<>();
    static final Map<String, byte[]> FILES = new HashMap<>();
    static final E EMPTY = new E(40011, "输入为空或不合法");
    static JsonObject DB;
    static int seq = 1000;
    static String base;

    /** Starts the server once per class loader, sets the yuyue.server property and returns the base URL. */
    public static synchronized String start() throws Exception {
        if (base != null) return base;
        System.setProperty("java.awt.headless", "true");
        DB = JsonParser.parseReader(new InputStreamReader(YuYueServer.class.getResourceAsStream("seed.json"), UTF_8)).getAsJsonObject();
        routes();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.createContext("/", YuYueServer::serve);
        Thread t = new Thread(s::start);
        t.setDaemon(true); // the dispatcher thread inherits this, so the server never keeps the JVM alive
        t.start();
        t.join();
        base = "http://127.0.0.1:" + s.getAddress().getPort();
        System.setProperty("yuyue.server", base);
        return base;
    }

    /** The code the last sendpostcode issued for this mobile (what the SMS would carry). */
    public static synchronized String postcode(String mobile) { return CODES.get(mobile); }

    /** Puts back the stock an order took (the seller restocking), so tests' orders leave the shelf as it was. */
    public static synchronized void restock(String orderId) {
        for (JsonObject x : objs(A(find("orders", "orderId", orderId), "list"))) {
            JsonObject k = sku(goods(s(x, "goods_id")), s(x, "skuid"));
            k.addProperty("inventory", n(k, "inventory") + n(x, "num"));
        }
    }

    /** An order's state (null if none); a non-null to moves it there, as the pay gateway or the seller's shipping would. */
    public static synchronized String orderState(String orderId, String to) {
        JsonObject o = find("orders", "orderId", orderId);
        if (o != null && to != null) o.addProperty("state", to);
        return o == null ? null : s(o, "state");
    }

    /** One request: merged parameters and the session. */
    static class Q {
        final Map<String, String> p = new HashMap<>();
        HttpExchange x;
        String sid;

        String p(String k) { String v = p.get(k); return v == null || v.equals("null") ? "" : v.trim(); }
        String need(String k) { String v = p(k); if (v.isEmpty()) throw EMPTY; return v; }
        String me() { return sid == null ? null : SESS.get(sid); }
        String uid() { String u = me(); if (u == null) throw new E(40005, "用户未登录"); return u; }
        int page() { try { return Math.max(1, Integer.parseInt(p("page"))); } catch (Exception e) { return 1; } }

        Object login(JsonObject u) {
            sid = UUID.randomUUID().toString();
            SESS.put(sid, s(u, "id"));
            x.getResponseHeaders().add("Set-Cookie", "YYSID=" + sid + "; Path=/");
            return member(s(u, "id"));
        }
    }

    static synchronized void serve(HttpExchange x) {
        String type = "application/json;charset=utf-8";
        byte[] out;
        JsonObject env = new JsonObject();
        try {
            Q q = new Q();
            q.x = x;
            // the raw target, not getPath(): "//idea/..." would parse as an authority
            String path = x.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/"), query = x.getRequestURI().getRawQuery();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            form(q, query == null ? null : new String(query.getBytes(ISO_8859_1), UTF_8)); // unencoded UTF-8 arrives as Latin-1
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] body = new byte[8192];
            for (int n; (n = x.getRequestBody().read(body)) > 0; ) bo.write(body, 0, n);
            body = bo.toByteArray();
            String text = new String(body, UTF_8).trim();
            if (ct.startsWith("multipart/")) multipart(q, ct, body);
            else if (text.startsWith("{")) JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e ->
                    q.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            else form(q, text);
            Matcher c = Pattern.compile("YYSID=([\\w-]+)").matcher(String.valueOf(x.getRequestHeaders().getFirst("Cookie")));
            if (c.find()) q.sid = c.group(1);
            H h = R.get(path);
            if (h == null) {
                String id = path.substring(1).replaceAll("_.*", "");
                if (id.contains("/") && !path.endsWith(".html")) throw new E(40400, "接口不存在");
                type = path.endsWith(".html") ? "text/html;charset=utf-8" : MIME.getOrDefault(id, "image/png");
                out = path.endsWith(".html") ? ("<html><body><h3>" + path + "</h3></body></html>").getBytes(UTF_8)
                        : FILES.containsKey(id) ? FILES.get(id) : png(id);
            } else {
                env.addProperty("code", 0);
                env.addProperty("msg", "请求成功");
                Object d = h.run(q);
                if (d != null) env.add("data", d instanceof JsonElement ? (JsonElement) d : G.toJsonTree(d));
                out = env.toString().getBytes(UTF_8);
            }
        } catch (Exception e) {
            env = new JsonObject();
            env.addProperty("code", e instanceof E ? ((E) e).code : 90002);
            env.addProperty("msg", e instanceof E ? e.getMessage() : "服务器错误 " + e);
            if (e instanceof E && ((E) e).data != null) env.add("data", G.toJsonTree(((E) e).data));
            type = "application/json;charset=utf-8";
            out = env.toString().getBytes(UTF_8);
        }
        try {
            x.getResponseHeaders().add("Content-Type", type);
            x.sendResponseHeaders(200, out.length);
            x.getResponseBody().write(out);
        } catch (Exception ignored) {
        }
        x.close();
    }

    static void form(Q q, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) { String[] a = kv.split("=", 2); q.p.put(dec(a[0]), a.length > 1 ? dec(a[1]) : ""); }
    }

    static String dec(String s) { try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; } }

    static void multipart(Q q, String ct, byte[] body) {
        String all = new String(body, ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
            int i = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
            if (i < 0 || !n.find() || n.start() > i) continue;
            String head = part.substring(0, i), val = part.substring(i + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (head.contains("filename=")) {
                String id = nid(); // numeric: the app reads fileid as an int
                FILES.put(id, val.getBytes(ISO_8859_1));
                Matcher m = Pattern.compile("Content-Type: *(\\S+)", Pattern.CASE_INSENSITIVE).matcher(head);
                MIME.put(id, m.find() ? m.group(1) : "image/jpeg");
                q.p.put(n.group(1), id);
            } else q.p.put(n.group(1), new String(val.getBytes(ISO_8859_1), UTF_8));
        }
    }

    static byte[] png(String id) throws Exception {
        BufferedImage im = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = im.getGraphics();
        g.setColor(new Color(id.hashCode() | 0x404040));
        g.fillRect(0, 0, 120, 120);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(im, "png", b);
        return b.toByteArray();
    }

    // ---- small JSON helpers
    static String nid() { return String.valueOf(++seq); }
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    /** Seconds left until a "yyyy-MM-dd HH:mm:ss" time (the app counts down from them). */
    static long left(String time) {
        try { return Math.max(0, (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() - System.currentTimeMillis()) / 1000); } catch (Exception e) { return 0; }
    }
    static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
    static int n(JsonObject o, String k) { try { return Integer.parseInt(s(o, k)); } catch (Exception e) { return 0; } }
    static int b(boolean v) { return v ? 1 : 0; }
    static boolean is(JsonObject o, String k, String v) { return s(o, k).equals(v); }
    static List<JsonObject> own(String k, String uid) { return where(k, x -> is(x, "uid", uid)); }
    static <T> List<JsonObject> map(Collection<T> l, Function<T, JsonObject> f) { List<JsonObject> r = new ArrayList<>(); l.forEach(x -> r.add(f.apply(x))); return r; }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            j.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return j;
    }

    static JsonObject pick(JsonObject src, String keys) {
        JsonObject j = new JsonObject();
        for (String k : keys.split(" ")) if (src.has(k)) j.add(k, src.get(k).deepCopy());
        return j;
    }

    static JsonArray A(JsonObject o, String k) { if (!o.has(k)) o.add(k, new JsonArray()); return o.getAsJsonArray(k); }
    static JsonArray A(String k) { return A(DB, k); }
    static boolean in(JsonArray a, String v) { return a.contains(new JsonPrimitive(v)); }
    static boolean toggle(JsonArray a, String v) { boolean had = a.remove(new JsonPrimitive(v)); if (!had) a.add(v); return !had; }
    static JsonArray arr(String json) { try { return JsonParser.parseString(json).getAsJsonArray(); } catch (Exception e) { throw EMPTY; } }
    static JsonArray ja(Collection<? extends JsonElement> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }

    static List<JsonObject> all(String k) { return objs(A(k)); }
    static List<JsonObject> objs(JsonArray a) { List<JsonObject> l = new ArrayList<>(); a.forEach(e -> l.add(e.getAsJsonObject())); return l; }
    static List<JsonObject> where(String k, Predicate<JsonObject> f) { return all(k).stream().filter(f).collect(Collectors.toList()); }
    static JsonObject find(String k, String idk, String id) { for (JsonObject j : all(k)) if (s(j, idk).equals(id)) return j; return null; }

    static JsonObject get(String k, String idk, String id, int code, String msg) {
        JsonObject j = find(k, idk, id);
        if (j == null) throw new E(code, msg);
        return j;
    }

    static JsonArray pg(Q q, List<? extends JsonElement> l) {
        int from = Math.min(l.size(), (q.page() - 1) * 10);
        return ja(l.subList(from, Math.min(l.size(), from + 10)));
    }

    static int more(Q q, List<?> l) { return b(l.size() > q.page() * 10); }

    static void r(String paths, H h) { for (String p : paths.split(" ")) R.put(p, h); }

    // ---- users
    static JsonObject user(String id) { return find("users", "id", id); }
    static int fans(String uid) { return (int) A("follows").asList().stream().filter(e -> e.getAsString().endsWith(">" + uid)).count(); }
    static int focus(String uid) { return (int) A("follows").asList().stream().filter(e -> e.getAsString().startsWith(uid + ">")).count(); }
    static boolean follows(String a, String b) { return a != null && in(A("follows"), a + ">" + b); }

    static JsonObject uv(String id) {
        JsonObject u = user(id);
        if (u == null) throw new E(40011, "用户不存在");
        JsonObject v = pick(u, "id nickname avatar gender location email register_date user_desc role");
        v.addProperty("username", s(u, "nickname"));
        v.addProperty("mobile_num", s(u, "mobile"));
        v.addProperty("fansNum", fans(id));
        v.addProperty("focusNum", focus(id));
        v.addProperty("topicsNum", where("topics", t -> !t.has("main") && is(t, "uid", id)).size());
        v.addProperty("ideasNum", own("ideabooks", id).size());
        return v;
    }

    static JsonObject member(String id) {
        JsonObject v = uv(id);
        v.addProperty("commentNum", comments(id).size());
        v.addProperty("msgNum", where("pms", m -> is(m, "to_uid", id)).size());
        for (String[] k : new String[][]{{"payNum", "0"}, {"shipNum", "1"}, {"receiveNum", "2"}})
            v.addProperty(k[0], where("orders", o -> is(o, "uid", id) && is(o, "state", k[1])).size());
        return v;
    }

    static JsonObject person(String id, String me) {
        JsonObject u = user(id);
        return o("uid", id, "username", s(u, "nickname"), "useravatar", s(u, "avatar"), "user_desc", s(u, "user_desc"), "role", s(u, "role"),
                "fans_count", fans(id), "is_follow", b(follows(me, id)), "create_ts", s(u, "register_date"), "last_update_ts", s(u, "register_date"));
    }

    static List<JsonObject> stars(String me) { return map(where("users", u -> !s(u, "startype").isEmpty()), u -> person(s(u, "id"), me)); }

    static void code(String mobile, String postcode) {
        if (postcode.isEmpty() || !postcode.equals(CODES.get(mobile))) throw new E(40004, "验证码错误");
        CODES.remove(mobile);
    }

    // ---- gallery and ideabooks
    static JsonObject pv(JsonObject p, String me) {
        JsonObject u = user(s(p, "uid")), v = pick(p, "id description uid imgid resolution");
        JsonArray pr = A(p, "praise");
        JsonObject st = find("styles", "id", s(p, "style"));
        return merge(v, o("userPicId", s(u, "avatar"), "username", s(u, "nickname"), "praiseNum", pr.size(), "like_count", pr.size(),
                "isLiked", b(me != null && in(pr, me)), "ispraise", b(me != null && in(pr, me)), "tag", s(st, "name"), "link", "",
                "file_type", s(p, "file_type").isEmpty() ? "0" : s(p, "file_type"), "isbuy", "0", "subject_name", s(st, "name"), "createtime", "2016-05-01 10:00:00"));
    }

    static JsonObject merge(JsonObject a, JsonObject b) { b.entrySet().forEach(e -> a.add(e.getKey(), e.getValue())); return a; }
    static JsonObject pic(String id) { for (JsonObject p : all("pictures")) if (is(p, "id", id) || is(p, "imgid", id)) return p; throw new E(40011, "图片不存在"); }

    static JsonObject book(Q q, String id, boolean mine) {
        JsonObject b = get("ideabooks", "id", id, 40011, "灵感本不存在");
        if (mine && !s(b, "uid").equals(q.uid())) throw new E(40011, "灵感本不存在");
        return b;
    }

    static JsonObject bv(JsonObject b) {
        JsonArray ps = A(b, "pics");
        String last = ps.size() == 0 ? "" : s(ps.get(ps.size() - 1).getAsJsonObject(), "imgid");
        return merge(pick(b, "id uid name description tag"), o("imgnum", ps.size(), "imgNum", ps.size(), "ideaImageid", last));
    }

    static List<JsonObject> bookPics(JsonObject b) {
        return objs(A(b, "pics")).stream().map(p -> merge(pick(p, "id imgid description createtime"), o("uid", s(b, "uid"), "name", s(b, "name"),
                "ideaid", s(b, "id"), "picsid", s(p, "id"), "collectNum", allPics().stream().filter(x -> is(x, "imgid", s(p, "imgid"))).count())))
                .collect(Collectors.toList());
    }

    static List<JsonObject> allPics() { List<JsonObject> l = new ArrayList<>(); all("ideabooks").forEach(b -> l.addAll(objs(A(b, "pics")))); return l; }

    static JsonObject addBook(String uid, String name) {
        JsonObject b = o("id", nid(), "uid", uid, "name", name, "description", "", "tag", "", "pics", new JsonArray());
        A("ideabooks").add(b);
        return b;
    }

    // ---- community
    static JsonObject topic(String id) { return get("topics", "topic_id", id, 40011, "帖子不存在"); }
    static List<JsonObject> replies(JsonObject t) { return where("topics", r -> is(r, "main", s(t, "topic_id"))); }
    static List<JsonObject> mains(Predicate<JsonObject> f) { List<JsonObject> l = where("topics", t -> !t.has("main") && f.test(t)); Collections.reverse(l); return l; }

    static String cover(JsonObject t) {
        try {
            for (JsonElement e : arr(s(t, "content"))) if (s(e.getAsJsonObject(), "type").equals("image")) return s(e.getAsJsonObject(), "data");
        } catch (Exception ignored) {
        }
        return "";
    }

    static JsonObject tv(JsonObject t, String me) {
        String uid = s(t, "uid");
        JsonObject u = user(uid), g = find("groups", "module_id", s(t, "category_id"));
        JsonObject v = pick(t, "topic_id uid title content ts category_id tag viewed_count");
        return merge(v, o("id", s(t, "topic_id"), "update_ts", s(t, "ts"), "reply_count", replies(t).size(), "like_count", A(t, "likes").size(),
                "saved_count", A(t, "saves").size(), "cover_img", cover(t), "username", s(u, "nickname"), "useravatar", s(u, "avatar"),
                "is_self", b(uid.equals(me)), "is_liked", b(me != null && in(A(t, "likes"), me)), "is_saved", b(me != null && in(A(t, "saves"), me)),
                "is_focus", b(follows(me, uid)), "module_id", s(g, "module_id"), "module_name", s(g, "name"), "is_specialTopic", 0));
    }

    static JsonObject cv(JsonObject c) {
        JsonObject u = user(s(c, "uid")), to = user(s(c, "touid"));
        return merge(pick(c, "id uid touid content ts"), o("username", s(u, "nickname"), "useravatar", s(u, "avatar"),
                "tousername", s(to, "nickname"), "touseravatar", s(to, "avatar")));
    }

    static JsonArray likers(JsonObject t) {
        return ja(map(A(t, "likes").asList(), e -> o("uid", e.getAsString(), "useravatar", s(user(e.getAsString()), "avatar"))));
    }

    static JsonObject rv(JsonObject r, String me) {
        JsonObject v = tv(r, me);
        v.addProperty("reply_count", A(r, "comment").size());
        v.add("like", likers(r));
        v.add("comment", ja(map(objs(A(r, "comment")), YuYueServer::cv)));
        return v;
    }

    static JsonObject mine(Q q, JsonObject t) { if (!s(t, "uid").equals(q.uid())) throw new E(40011, "无权操作"); return t; }

    static JsonArray topBanners(Predicate<JsonObject> f) {
        return ja(map(where("groups", f), g -> merge(pick(g, "module_id name description img_id"), o("group_user_count", A(g, "members").size(),
                "group_topic_count", where("topics", t -> is(t, "category_id", s(g, "module_id"))).size()))));
    }

    static List<JsonObject> comments(String me) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : where("topics", t -> t.has("main"))) {
            JsonObject m = find("topics", "topic_id", s(r, "main"));
            JsonObject base = o("cover_img", cover(m), "main_topic_id", s(m, "topic_id"), "title", s(m, "title"), "to_uid", me);
            if (is(m, "uid", me) && !is(r, "uid", me))
                l.add(merge(base.deepCopy(), merge(msgFrom(s(r, "uid"), s(r, "content"), s(r, "ts")), o("topic_id", s(r, "topic_id"), "is_main_topic", 1))));
            for (JsonObject c : objs(A(r, "comment")))
                if (is(c, "touid", me) && !is(c, "uid", me))
                    l.add(merge(base.deepCopy(), merge(msgFrom(s(c, "uid"), s(c, "content"), s(c, "ts")), o("topic_id", s(r, "topic_id"), "is_main_topic", 0))));
        }
        return l;
    }

    static List<JsonObject> likes(String me) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : own("pictures", me))
            for (JsonElement e : A(p, "praise"))
                l.add(merge(msgFrom(e.getAsString(), s(p, "description"), ""), o("type", "idea", "title", "", "user_id", e.getAsString(), "houseid", s(p, "imgid"), "is_main_topic", 0)));
        for (JsonObject t : own("topics", me))
            for (JsonElement e : A(t, "likes"))
                l.add(merge(msgFrom(e.getAsString(), s(t, "content"), s(t, "ts")), o("type", "topic", "title", s(t, "title"), "user_id", e.getAsString(),
                        "topic_id", s(t, "topic_id"), "main_topic_id", t.has("main") ? s(t, "main") : s(t, "topic_id"), "is_main_topic", b(!t.has("main")))));
        l.removeIf(m -> is(m, "from_uid", me));
        return l;
    }

    static JsonObject msgFrom(String uid, String content, String ts) {
        JsonObject u = user(uid);
        return o("from_uid", uid, "username", s(u, "nickname"), "useravatar", s(u, "avatar"), "content", content, "ts", ts);
    }

    /** Latest private message from each sender to me, those I follow or those I don't. */
    static List<JsonObject> inbox(String me, boolean followed) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject m : where("pms", m -> is(m, "to_uid", me))) {
            String f = s(m, "from_uid");
            if (follows(me, f) == followed && !in(A("shields"), me + ">" + f)) last.put(f, msgFrom(f, s(m, "content"), s(m, "ts")));
        }
        return new ArrayList<>(last.values());
    }

    // ---- mall
    static JsonObject goods(String id) { return get("goods", "id", id, 40010, "商品信息不存在"); }
    static int stock(JsonObject g) { return objs(A(g, "skus")).stream().mapToInt(k -> n(k, "inventory")).sum(); }
    static int sold(JsonObject g) { return where("orders", o -> !is(o, "state", "5")).stream().flatMap(o -> objs(A(o, "list")).stream()).filter(l -> is(l, "goods_id", s(g, "id"))).mapToInt(l -> n(l, "num")).sum(); }

    static JsonObject sku(JsonObject g, String id) {
        for (JsonObject k : objs(A(g, "skus"))) if (is(k, "id", id) || id.isEmpty() || id.equals("0")) return k;
        throw new E(40010, "商品信息不存在");
    }

    static JsonObject gv(JsonObject g) {
        JsonObject v = pick(g, "id name main_pic price real_price shopname source tax isShippingFree purchaseType");
        return merge(v, o("sales", sold(g), "inventory", stock(g), "welfareList", g.has("welfare") ? Arrays.asList(o("goodsid", s(g, "id"))) : new JsonArray()));
    }

    static List<JsonObject> gcomments(JsonObject g) {
        return map(objs(A(g, "comments")), c -> merge(pick(c, "content comment_time color size"), o("username", s(user(s(c, "uid")), "nickname"), "avatar", s(user(s(c, "uid")), "avatar"))));
    }

    static JsonObject wv(JsonObject g) {
        JsonObject w = g.getAsJsonObject("welfare");
        if (w == null) throw new E(40030, "暂无福利活动");
        return merge(pick(w, "id pricenum condition expertName"), o("endtime", left(s(w, "endtime")), "joinNum", A(w, "applied").size()));
    }

    static JsonObject welfare(String wid) {
        for (JsonObject g : all("goods")) if (g.has("welfare") && s(g.getAsJsonObject("welfare"), "id").equals(wid)) return g.getAsJsonObject("welfare");
        throw new E(40030, "福利活动已结束");
    }

    static List<JsonObject> cart(String me) { return own("cart", me); }

    /** The goodsInfo lines as order goods, checked against shelf and stock. */
    static List<JsonObject> lines(Q q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(q.need("goodsInfo"))) {
            JsonObject i = e.getAsJsonObject(), g = goods(s(i, "goodsid").isEmpty() ? s(i, "goods_id") : s(i, "goodsid")), k = sku(g, s(i, "skuid"));
            int num = Math.max(1, n(i, "num"));
            if (!is(g, "onsale", "1")) throw new E(40020, "商品已下架");
            if (num > n(k, "inventory")) throw new E(40016, "库存不足");
            l.add(o("goods_id", s(g, "id"), "id", s(g, "id"), "goods_name", s(g, "name"), "name", s(g, "name"), "skuid", s(k, "id"), "color", s(k, "color"),
                    "size", s(k, "size"), "num", num, "price", n(k, "price"), "picid", s(g, "main_pic"), "main_pic", s(g, "main_pic"),
                    "purchaseType", s(g, "purchaseType"), "words", s(i, "words"), "shopname", s(g, "shopname"), "tel", s(g, "tel"),
                    "shipping", is(g, "isShippingFree", "1") ? 0 : 1000, "tax", n(g, "tax") * num));
        }
        if (l.isEmpty()) throw EMPTY;
        return l;
    }

    static int sum(List<JsonObject> l, String k) { return l.stream().mapToInt(x -> n(x, k)).sum(); }
    static int total(List<JsonObject> l) { return l.stream().mapToInt(x -> n(x, "price") * n(x, "num")).sum(); }

    static JsonObject order(Q q) {
        JsonObject o = find("orders", "orderId", q.p("orderid"));
        if (o == null || !s(o, "uid").equals(q.uid())) throw new E(40013, "订单不存在");
        return o;
    }

    static JsonObject state(JsonObject o, String from, String to) {
        if (!from.contains(s(o, "state"))) throw new E(40017, "订单状态不允许此操作");
        if (to != null) o.addProperty("state", to);
        return o;
    }

    static JsonObject ov(JsonObject o) { return pick(o, "orderId shopName state isComment tel totalNum totalPrice totalShipping totalTax list"); }

    static Object create(Q q, boolean fromCart) {
        String me = q.uid();
        String[] rk = {"receiverName", "receiverPhone", "receiverAddress", "receiverCountry", "receiverProvince", "receiverCity", "receiverTown", "receiverCode"};
        for (int i = 0; i < 3; i++) q.need(rk[i]);
        List<JsonObject> l = lines(q);
        int shipping = l.stream().mapToInt(x -> n(x, "shipping")).max().orElse(0), tax = sum(l, "tax"), price = total(l) + shipping + tax;
        JsonObject o = o("orderId", String.valueOf(20160000 + Integer.parseInt(nid())), "uid", me, "state", "0", "isComment", 0, "shopName", s(l.get(0), "shopname"),
                "tel", s(l.get(0), "tel"), "createTime", now(), "created", System.currentTimeMillis(), "orderType", q.p("type").isEmpty() ? "0" : q.p("type"),
                "totalNum", sum(l, "num"), "totalPrice", price, "totalShipping", shipping, "totalTax", tax, "list", ja(l),
                "words", l.stream().map(x -> s(x, "words")).filter(w -> !w.isEmpty()).collect(Collectors.joining(" ")));
        for (String k : rk) o.addProperty(k, q.p(k));
        for (JsonObject x : l) {
            JsonObject k = sku(goods(s(x, "goods_id")), s(x, "skuid"));
            k.addProperty("inventory", n(k, "inventory") - n(x, "num"));
            if (fromCart) A("cart").asList().removeIf(c -> s(c.getAsJsonObject(), "uid").equals(me) && s(c.getAsJsonObject(), "skuid").equals(s(x, "skuid")));
        }
        A("orders").add(o);
        return o("orderId", s(o, "orderId"), "orderType", s(o, "orderType"), "totalPrice", price);
    }

    static JsonObject address(Q q, JsonObject a) {
        for (String k : new String[]{"receiverName", "receiverPhone", "receiverAddress"}) q.need(k);
        for (String k : "name phone code address country province city town".split(" "))
            a.addProperty("receiver_" + k, q.p("receiver" + Character.toUpperCase(k.charAt(0)) + k.substring(1)));
        a.addProperty("receiver_location", place(s(a, "receiver_province")) + place(s(a, "receiver_city")) + place(s(a, "receiver_town")));
        return a;
    }

    /** The name of a region id from the city list (the app sends ids); an unknown id stays as given. */
    static String place(String id) {
        Deque<JsonObject> todo = new ArrayDeque<>(all("locations"));
        for (JsonObject l; (l = todo.poll()) != null; )
            for (Map.Entry<String, JsonElement> e : l.entrySet())
                if (e.getValue().isJsonArray()) todo.addAll(objs(e.getValue().getAsJsonArray()));
                else if (!e.getKey().equals("id") && s(l, "id").equals(id)) return e.getValue().getAsString();
        return id;
    }

    static Object routes() {
        // ---- account (passport host)
        r("/index/sendpostcode", q -> {
            String m = q.need("mobile"), c = String.valueOf(1000 + new Random().nextInt(9000));
            CODES.put(m, c);
            System.out.println("[yuyue server] postcode for " + m + ": " + c);
            return null;
        });
        r("/ucenter/register", q -> {
            String m = q.need("mobile"), pw = q.need("password");
            if (find("users", "mobile", m) != null) throw new E(40012, "该手机号已注册");
            code(m, q.p("postcode"));
            JsonObject u = o("id", nid(), "mobile", m, "password", pw, "nickname", "用户" + m.substring(Math.max(0, m.length() - 4)), "avatar", "",
                    "gender", "0", "location", "", "email", "", "register_date", now(), "user_desc", "", "role", "", "startype", "");
            A("users").add(u);
            return q.login(u);
        });
        r("/ucenter/login", q -> {
            JsonObject u = find("users", "mobile", q.need("mobile"));
            if (u == null || !s(u, "password").equals(q.need("password"))) throw new E(40002, "手机号或密码错误");
            return q.login(u);
        });
        H pwd = q -> {
            JsonObject u = get("users", "mobile", q.need("mobile"), 40002, "该手机号未注册");
            String pw = q.need("password");
            code(s(u, "mobile"), q.p("postcode"));
            u.addProperty("password", pw);
            return null;
        };
        r("/ucenter/modifypwd /ucenter/resetpwd", pwd);
        r("/ucenter/logout", q -> { SESS.remove(String.valueOf(q.sid)); q.x.getResponseHeaders().add("Set-Cookie", "YYSID=; Max-Age=0; Path=/"); return null; });
        r("/idea/picture/newideabook", q -> { String me = q.uid(); if (own("ideabooks", me).isEmpty()) addBook(me, "我的灵感本"); return null; });
        r("/", q -> o("fileid", q.need("file")));

        // ---- home and gallery
        r("/idea/index/home-list", q -> o("ads", A("banners"), "menus", A("menus"),
                "pictures", pg(q, map(all("pictures"), p -> pv(p, q.me()))),
                "savedPic", q.me() == null ? 0 : where("ideabooks", b -> s(b, "uid").equals(q.me())).stream().mapToInt(b -> A(b, "pics").size()).sum()));
        r("/idea/index/category", q -> A("categories"));
        r("/idea/index/categorylist", q -> {
            String cid = q.p("cid"), sec = q.p("secondcid");
            List<JsonObject> mags = where("magazines", m -> is(m, "cid", cid));
            if (!mags.isEmpty() && sec.isEmpty()) return pg(q, map(mags, m -> pick(m, "id cid cover_img serial_number name")));
            if (!mags.isEmpty()) return A(get("magazines", "id", sec, 40011, "杂志不存在"), "pages");
            return pg(q, map(where("pictures", p -> (cid.isEmpty() || is(p, "cid", cid) || is(p, "style", cid))
                    && (sec.isEmpty() || sec.equals("0") || is(p, "secondcid", sec) || is(p, "style", sec) || is(p, "cid", sec))), p -> pv(p, q.me())));
        });
        r("/idea/index/picdetail", q -> {
            JsonObject p = pic(q.need("picsid")), v = pv(p, q.me()), u = user(s(p, "uid"));
            merge(v, o("fansNum", fans(s(u, "id")), "focusNum", focus(s(u, "id")), "article", "", "category_label", s(p, "cid"),
                    "tag_label", v.get("tag"), "isMine", b(s(p, "uid").equals(q.me())), "space", s(p, "cid"), "type", s(p, "style")));
            return o("picInfo", v, "itemGuide", A(p, "guides"), "picsLikeInfo", map(where("pictures", x -> is(x, "cid", s(p, "cid")) && x != p), x -> pv(x, q.me())));
        });
        r("/idea/index/praise", q -> { String me = q.uid(); toggle(A(pic(q.need("houseid")), "praise"), me); return null; });
        r("/idea/index/collect", q -> {
            String me = q.uid();
            JsonObject p = pic(q.need("picsid"));
            List<JsonObject> mine = own("ideabooks", me);
            JsonObject b = mine.isEmpty() ? addBook(me, "我的灵感本") : mine.get(0);
            A(b, "pics").add(o("id", nid(), "imgid", s(p, "imgid"), "description", q.p("desc"), "createtime", now()));
            return null;
        });
        r("/idea/index/searchlist", q -> pg(q, map(where("pictures", p -> p.toString().contains(q.p("desc"))), p -> pv(p, q.me()))));
        r("/idea/index/tags", q -> A("tags"));
        r("/idea/index/intro", q -> o("img_id", "ad1", "version", o("versionCode", 1, "versionName", "1.0", "description", "", "downloadUrl", "")));

        // ---- ideabooks
        r("/idea/picture/idealist", q -> { String me = q.uid(); return pg(q, map(own("ideabooks", me), YuYueServer::bv)); });
        r("/idea/picture/otheridealist", q -> pg(q, map(where("ideabooks", b -> s(b, "uid").equals(q.need("uid"))), YuYueServer::bv)));
        r("/idea/picture/picslist", q -> { JsonObject b = book(q, q.need("ideabookid"), true); return o("desc", s(b, "description"), "list", pg(q, bookPics(b))); });
        r("/idea/picture/otherpicslist", q -> {
            JsonObject b = book(q, q.need("ideabookid"), false);
            return o("desc", s(b, "description"), "imgnum", A(b, "pics").size(), "user", uv(s(b, "uid")), "list", pg(q, bookPics(b)));
        });
        r("/idea/picture/addidea", q -> { String me = q.uid(); return Arrays.asList(s(addBook(me, q.need("name")), "id")); });
        r("/idea/picture/ideaview", q -> {
            JsonObject b = book(q, q.need("ideaid"), true);
            return o("name", s(b, "name"), "description", s(b, "description"), "tag", s(b, "tag"), "tagName", s(find("styles", "id", s(b, "tag")), "name"));
        });
        r("/idea/picture/updateidea", q -> {
            JsonObject b = book(q, q.need("ideaid"), true);
            b.addProperty("name", q.need("name"));
            b.addProperty("tag", q.p("tag"));
            b.addProperty("description", q.p("desc"));
            return null;
        });
        r("/idea/picture/deleteidea", q -> { A("ideabooks").remove(book(q, q.need("ideaid"), true)); return null; });
        r("/idea/picture/getstyle", q -> A("styles"));
        r("/idea/picture/addpics", q -> {
            A(book(q, q.need("ideabookid"), true), "pics").add(o("id", nid(), "imgid", q.need("imgid"), "description", "", "createtime", now()));
            return null;
        });
        r("/idea/picture/updatepics", q -> {
            String me = q.uid(), id = q.need("picsid");
            for (JsonObject b : own("ideabooks", me))
                for (JsonObject p : objs(A(b, "pics"))) if (is(p, "id", id)) { p.addProperty("description", q.p("desc")); return null; }
            throw new E(40006, "图片不存在");
        });
        r("/idea/picture/deleteimgs", q -> {
            List<String> ids = Arrays.asList(q.need("picsid").split(","));
            A(book(q, q.need("ideaid"), true), "pics").asList().removeIf(p -> ids.contains(s(p.getAsJsonObject(), "id")));
            return null;
        });
        r("/idea/picture/moveimages", q -> {
            List<String> ids = Arrays.asList(q.need("picsid").split(","));
            JsonArray from = A(book(q, q.need("oldideaid"), true), "pics"), to = A(book(q, q.need("newideaid"), true), "pics");
            for (JsonObject p : objs(from)) if (ids.contains(s(p, "id"))) { from.remove(p); to.add(p); }
            return null;
        });

        // ---- community
        r("/communityv1/topic/topiclist", q -> {
            String cid = q.p("categoryid"), pid = q.p("parentid"), me = q.me();
            JsonObject g = find("groups", "module_id", cid);
            // a parentid that is no group names a directory (the topic square): its categories are the banners
            Predicate<JsonObject> top = !pid.isEmpty() && find("groups", "module_id", pid) == null ? x -> is(x, "parentid", pid) : cid.isEmpty() ? x -> is(x, "parentid", "0") : !pid.isEmpty()
                    || where("groups", x -> is(x, "parentid", cid)).isEmpty() ? x -> x == g : x -> is(x, "parentid", cid);
            List<JsonObject> ts = mains(t -> cid.isEmpty() || is(t, "category_id", cid)
                    || s(find("groups", "module_id", s(t, "category_id")), "parentid").equals(cid));
            return o("homepageTopics", pg(q, map(ts, t -> tv(t, me))),
                    "topBanners", topBanners(top),
                    "adBanners", A("banners"), "allownewtopic", b(me != null), "isjoinedgroup", b(me != null && g != null && in(A(g, "members"), me)),
                    "isLogin", b(me != null), "invitation_code_link", "");
        });
        r("/communityv1/topic/maintopicdetail", q -> {
            JsonObject t = topic(q.need("topicid")), v = tv(t, q.me());
            t.addProperty("viewed_count", n(t, "viewed_count") + 1);
            JsonObject st = t.has("stream") ? t.getAsJsonObject("stream") : new JsonObject();
            return merge(v, o("status", "1", "is_streaming", b(is(st, "streaming_status", "1")), "stream_info", t.has("stream") ? st : null, "like", likers(t),
                    "replytopic", pg(q, map(replies(t), r -> rv(r, q.me())))));
        });
        r("/communityv1/topic/topicdetail", q -> rv(topic(q.need("topicid")), q.me()));
        r("/communityv1/topic/newtopic", q -> {
            String me = q.uid();
            JsonObject t = o("topic_id", nid(), "uid", me, "title", q.need("title"), "content", q.need("content"), "category_id", q.p("category_id"),
                    "tag", q.p("tag_name").isEmpty() ? new JsonArray() : ja(Arrays.asList(o("id", "0", "name", q.p("tag_name")))), "ts", now(), "viewed_count", 0);
            A("topics").add(t);
            return o("topic_id", s(t, "topic_id"));
        });
        r("/communityv1/topic/replymaintopic", q -> {
            String me = q.uid();
            JsonObject m = topic(q.need("maintopicid")), t = o("topic_id", nid(), "main", s(m, "topic_id"), "uid", me, "content", q.need("content"), "ts", now());
            A("topics").add(t);
            return rv(t, me);
        });
        r("/communityv1/topic/replytopic", q -> {
            String me = q.uid();
            JsonObject r = topic(q.need("topicid"));
            String to = q.p("touid").isEmpty() || q.p("touid").equals("0") ? s(r, "uid") : q.p("touid");
            JsonObject c = o("id", nid(), "uid", me, "touid", to, "content", q.need("content"), "ts", now());
            A(r, "comment").add(c);
            return cv(c);
        });
        r("/communityv1/topic/newtopictag", q -> A("topictags"));
        r("/communityv1/topic/savetopic", q -> { String me = q.uid(); toggle(A(topic(q.need("topicid")), "saves"), me); return null; });
        r("/communityv1/topic/liketopic", q -> { String me = q.uid(); toggle(A(topic(q.need("topicid")), "likes"), me); return null; });
        r("/communityv1/topic/editmaintopic /communityv1/topic/edittopic", q -> {
            JsonObject t = mine(q, topic(q.need("topicid")));
            if (t.has("title")) t.addProperty("title", q.p("title").isEmpty() ? s(t, "title") : q.p("title"));
            t.addProperty("content", q.need("content"));
            if (!q.p("category_id").isEmpty()) t.addProperty("category_id", q.p("category_id"));
            if (!q.p("tag_name").isEmpty()) t.add("tag", ja(Arrays.asList(o("id", "0", "name", q.p("tag_name")))));
            return null;
        });
        r("/communityv1/topic/removetopic", q -> {
            JsonObject t = mine(q, topic(q.need("topicid")));
            A("topics").asList().removeIf(x -> x == t || s(x.getAsJsonObject(), "main").equals(s(t, "topic_id")));
            return null;
        });
        r("/communityv1/topic/report", q -> {
            A("reports").add(o("uid", q.uid(), "type", q.p("type"), "reporteduid", q.p("reporteduid"), "type_id", q.need("type_id"), "content", q.p("content")));
            return null;
        });
        H stream = q -> {
            JsonObject t = mine(q, topic(q.need("topicid")));
            t.add("stream", o("stream_vid", q.p("vid"), "streaming_status", q.x.getRequestURI().getPath().endsWith("startstreaming") ? "1" : "2",
                    "replay_url", "", "stream_img", cover(t), "yzb_user_id", s(t, "uid"), "yzb_user_token", "yzb" + s(t, "uid")));
            return null;
        };
        r("/communityv1/topic/startstreaming /communityv1/topic/finishstreaming", stream);
        r("/communityv1/topic/streamstatus", q -> {
            JsonObject t = topic(q.need("topicid")), st = t.has("stream") ? t.getAsJsonObject("stream") : new JsonObject();
            return o("stream_vid", s(st, "stream_vid"), "streaming_status", s(st, "streaming_status"), "replay_url", "", "is_self", b(s(t, "uid").equals(q.me())));
        });
        r("/communityv1/expert/starusertype", q -> A("startypes"));
        r("/communityv1/expert/starusertypelist", q -> {
            String type = q.p("staruser_type_id");
            JsonArray l = pg(q, map(where("users", u -> !s(u, "startype").isEmpty() && (type.isEmpty() || is(u, "startype", type))), u -> person(s(u, "id"), q.me())));
            return map(Arrays.asList("特别推荐", "最新", "热门"), k -> o("type", k, "list", l));
        });
        r("/communityv1/community/search", q -> o("recommend", stars(q.me()), "hot_search",
                ja(map(A("tags").asList(), t -> o("id", t.getAsString(), "content", t.getAsString())))));
        r("/communityv1/topic/topicresult", q -> {
            // normal: the matches; hot: the liked topics, which the app shows when nothing matched
            return o("normal", map(mains(t -> (s(t, "title") + s(t, "content")).contains(q.p("search_content"))), t -> tv(t, q.me())),
                    "hot", map(mains(t -> A(t, "likes").size() > 0), t -> tv(t, q.me())));
        });
        r("/communityv1/expert/peopleresult", q -> o("recommend", stars(q.me()), "searchuser",
                map(where("users", u -> s(u, "nickname").contains(q.p("search_content"))), u -> person(s(u, "id"), q.me()))));
        r("/communityv1/topic/groupmemberlist", q -> pg(q, A(get("groups", "module_id", q.need("categoryid"), 40011, "小组不存在"), "members").asList().stream()
                .map(e -> merge(person(e.getAsString(), q.me()), o("joined_days", 1, "short_role", s(user(e.getAsString()), "role")))).collect(Collectors.toList())));
        r("/communityv1/topic/joingroup", q -> {
            String me = q.uid();
            JsonArray m = A(get("groups", "module_id", q.need("categoryid"), 40011, "小组不存在"), "members");
            if (!in(m, me)) m.add(me);
            return null;
        });
        r("/communityv1/topic/validate", q -> {
            JsonObject c = get("invitations", "code", q.need("code"), 40001, "无效邀请码");
            if (!is(c, "state", "1")) throw new E(40003, "邀请码已作废");
            c.addProperty("state", "0");
            return null;
        });

        // ---- mall goods
        r("/mall/index/index", q -> o("banner", A("banners"), "advList", new JsonArray(), "categoryList", new JsonArray(),
                "goodsPicList", ja(map(all("goods"), g -> pick(g, "id main_pic"))),
                "goodsList", pg(q, map(where("goods", g -> is(g, "onsale", "1")), YuYueServer::gv)),
                "cartNum", q.me() == null ? 0 : sum(cart(q.me()), "num"), "group", "gd3",
                "welfareList", ja(map(where("goods", g -> g.has("welfare")), g -> o("goodsid", s(g, "id"), "picid", s(g, "main_pic"))))));
        r("/mall/index/goodsdetail /mall/group/goodsdetail", q -> {
            JsonObject g = goods(q.need("goodsid")), v = gv(g);
            List<JsonObject> ks = objs(A(g, "skus")), cm = gcomments(g);
            merge(v, pick(g, "picids location logistics_effect service_days details parameter tel"));
            return merge(v, o("minPrice", ks.stream().mapToInt(k -> n(k, "price")).min().orElse(0), "maxPrice", ks.stream().mapToInt(k -> n(k, "price")).max().orElse(0),
                    "totalInventory", stock(g), "sales_3day", sold(g), "purchase_count_min", 1, "purchase_count_max", 99, "comment", cm.isEmpty() ? null : cm.get(cm.size() - 1),
                    "welfareInfo", g.has("welfare") ? wv(g) : null, "shopContent", s(g, "shopname"), "hasMsg", 0, "start_time", "0",
                    "end_time", left(s(g, "group_end")), "min_open_group_sale", n(g, "min_open_group_sale"), "groupGap", Math.max(0, n(g, "min_open_group_sale") - sold(g)),
                    "isCollect", b(q.me() != null && in(A("collects"), q.me() + ">" + s(g, "id"))), "cartNum", q.me() == null ? 0 : sum(cart(q.me()), "num"),
                    "skulist", o("color", ks.stream().map(k -> s(k, "color")).distinct().map(c -> o("color", c)).collect(Collectors.toList()),
                            "size", ks.stream().map(k -> s(k, "size")).distinct().map(c -> o("size", c, "exist", 1)).collect(Collectors.toList()),
                            "skulist", map(ks, k -> merge(pick(k, "id color size price inventory"), o("goods_id", s(g, "id"), "picids", s(g, "main_pic"), "end_time", ""))))));
        });
        r("/mall/index/searchlist", q -> {
            List<JsonObject> l = map(where("goods", g -> is(g, "onsale", "1") && s(g, "name").contains(q.p("desc"))), YuYueServer::gv);
            return o("goodsList", pg(q, l), "hasMsg", more(q, l));
        });
        r("/mall/index/hotsearch", q -> o("list", A("hotsearch"), "hasMsg", 0));
        r("/mall/group/list", q -> {
            List<JsonObject> l = map(where("goods", g -> is(g, "purchaseType", "1")), YuYueServer::gv);
            return o("list", pg(q, l), "hasMsg", more(q, l));
        });
        r("/mall/index/commentlist", q -> {
            List<JsonObject> l = gcomments(goods(q.need("goodsid")));
            Collections.reverse(l);
            return o("list", pg(q, l), "num", l.size(), "hasMsg", more(q, l), "officialComment", null);
        });
        r("/mall/index/goodscollect", q -> {
            String key = q.uid() + ">" + s(goods(q.need("goodsid")), "id");
            boolean has = in(A("collects"), key);
            if (q.p("type").equals("1")) { if (!has) throw new E(40015, "商品未收藏"); A("collects").remove(new JsonPrimitive(key)); }
            else if (!has) A("collects").add(key);
            return null;
        });
        r("/mall/index/goodscollectlist", q -> {
            String me = q.uid();
            return pg(q, map(where("goods", g -> in(A("collects"), me + ">" + s(g, "id"))), YuYueServer::gv));
        });
        r("/mall/index/delgoodscollectlist", q -> {
            String me = q.uid();
            Matcher m = Pattern.compile("goodsid=(\\w+)").matcher(q.need("goodsInfo"));
            while (m.find()) if (!A("collects").remove(new JsonPrimitive(me + ">" + m.group(1)))) throw new E(40009, "删除收藏失败");
            return null;
        });
        r("/mall/index/applyfor", q -> {
            String me = q.uid();
            JsonArray a = A(welfare(q.need("wid")), "applied");
            if (in(a, me)) throw new E(40027, "您已申请过该福利");
            a.add(me);
            return null;
        });
        r("/mall/index/welfaredetail", q -> wv(goods(q.need("goodsid"))));
        r("/mall/index/welfarelottery", q -> {
            String me = q.uid();
            JsonObject w = welfare(q.need("wid"));
            if (s(user(me), "startype").isEmpty()) { E x = new E(40028, "您还不是达人"); x.data = o("url", base + "/welfare/vote.html"); throw x; }
            if (!in(A(w, "applied"), me)) throw new E(40031, "很遗憾，您没有中奖");
            return o("url", "", "tel", "021-12345678");
        });
        r("/mall/index/welfareagree", q -> { q.uid(); welfare(q.need("wid")); return o("url", "", "tel", "021-12345678"); });
        r("/mall/index/welfareabandon", q -> { String me = q.uid(); A(welfare(q.need("wid")), "applied").remove(new JsonPrimitive(me)); return null; });
        r("/mall/index/addcomments", q -> {
            JsonObject o = order(q);
            if (!is(o, "state", "3") || n(o, "isComment") == 1 || arr(q.need("comments")).size() == 0) throw new E(40007, "添加评论失败");
            for (JsonElement e : arr(q.need("comments"))) {
                JsonObject c = e.getAsJsonObject(), g = goods(s(c, "goodsid")), k = sku(g, s(c, "skuid"));
                A(g, "comments").add(o("uid", q.uid(), "content", s(c, "content"), "color", s(k, "color"), "size", s(k, "size"), "comment_time", now()));
            }
            o.addProperty("isComment", 1);
            return "评价成功";
        });

        // ---- cart
        r("/mall/order/addcart", q -> {
            String me = q.uid();
            for (JsonObject l : lines(q)) {
                JsonObject c = where("cart", x -> is(x, "uid", me) && is(x, "skuid", s(l, "skuid"))).stream().findFirst().orElse(null);
                int num = n(l, "num") + n(c, "num");
                if (num > n(sku(goods(s(l, "goods_id")), s(l, "skuid")), "inventory")) throw new E(40016, "库存不足");
                if (c == null) A("cart").add(c = o("uid", me, "goods_id", s(l, "goods_id"), "skuid", s(l, "skuid")));
                c.addProperty("num", num);
            }
            return null;
        });
        r("/mall/order/updatecart", q -> {
            String me = q.uid();
            for (JsonObject l : lines(q)) {
                JsonObject c = where("cart", x -> is(x, "uid", me) && is(x, "skuid", s(l, "skuid"))).stream().findFirst().orElseThrow(() -> new E(40014, "购物车中不存在"));
                c.addProperty("num", n(l, "num"));
            }
            return null;
        });
        r("/mall/order/delcartgoods", q -> {
            String me = q.uid();
            for (JsonElement e : arr(q.need("goodsInfo")))
                if (!A("cart").asList().removeIf(c -> s(c.getAsJsonObject(), "uid").equals(me) && s(c.getAsJsonObject(), "skuid").equals(s(e.getAsJsonObject(), "skuid"))))
                    throw new E(40014, "购物车中不存在");
            return null;
        });
        r("/mall/order/cartlistpage", q -> {
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonObject c : cart(q.uid())) {
                JsonObject g = goods(s(c, "goods_id")), k = sku(g, s(c, "skuid"));
                JsonObject shop = shops.computeIfAbsent(s(g, "shopname"), sn -> o("shopname", sn, "isShippingFree", s(g, "isShippingFree"), "isTaxFree", b(n(g, "tax") == 0), "isSelect", 0, "list", new JsonArray()));
                A(shop, "list").add(o("goods_id", s(g, "id"), "skuid", s(k, "id"), "name", s(g, "name"), "color", s(k, "color"), "size", s(k, "size"), "num", n(c, "num"),
                        "price", n(k, "price"), "picid", s(g, "main_pic"), "inventory", n(k, "inventory"), "isSelect", 0));
            }
            return shops.values();
        });

        // ---- orders and pay
        r("/mall/order/confirmorder", q -> {
            String me = q.uid();
            List<JsonObject> l = lines(q), adr = own("addresses", me);
            Map<String, List<JsonObject>> byShop = l.stream().collect(Collectors.groupingBy(x -> s(x, "shopname"), LinkedHashMap::new, Collectors.toList()));
            List<JsonObject> price = new ArrayList<>();
            byShop.forEach((shop, gl) -> price.add(o("shopname", shop, "shipping", gl.stream().mapToInt(x -> n(x, "shipping")).max().orElse(0), "tax", sum(gl, "tax"),
                    "totalNum", sum(gl, "num"), "totalPrice", total(gl), "logisticsEffect", "3-7天", "serviceDays", "7", "goodsList", gl)));
            return o("receiverInfo", adr.isEmpty() ? null : adr.get(adr.size() - 1), "priceInfo", price, "totalInfo", o("num", sum(l, "num"),
                    "price", total(l) + sum(price, "shipping") + sum(price, "tax")));
        });
        r("/mall/order/create", q -> create(q, true));
        r("/mall/order/createdirect", q -> create(q, false));
        r("/mall/order/list", q -> {
            String me = q.uid(), st = q.p("state");
            List<JsonObject> l = where("orders", o -> is(o, "uid", me) && (st.isEmpty() || st.equals("4") || is(o, "state", st)));
            Collections.reverse(l);
            return o("hasMsg", more(q, l), "orders", pg(q, map(l, YuYueServer::ov)));
        });
        r("/mall/order/uncommentlist", q -> {
            String me = q.uid();
            List<JsonObject> l = where("orders", o -> is(o, "uid", me) && is(o, "state", "3") && n(o, "isComment") == 0);
            return o("hasMsg", more(q, l), "orders", pg(q, map(l, YuYueServer::ov)));
        });
        r("/mall/order/orderdetail", q -> {
            JsonObject o = order(q);
            long created = o.get("created").getAsLong();
            return merge(pick(o, "orderId state payType receiverName receiverPhone receiverAddress words tel"), o("shopname", s(o, "shopName"), "payType", s(o, "payType"),
                    "createTime", created / 1000, "payTime", 0, "deliveryTime", 0, "dealTime", 0, // epoch seconds, 0 = not yet
                    "payEndTimestamp", Math.max(0, created + 1800000 - System.currentTimeMillis()) / 1000, "autoReceiveTimestamp", 864000, // seconds left
                    "receiverLocation", place(s(o, "receiverProvince")) + place(s(o, "receiverCity")) + place(s(o, "receiverTown")), "shippingPrice", n(o, "totalShipping"),
                    "taxPrice", n(o, "totalTax"), "totalPrice", n(o, "totalPrice"), "hasMsg", 0, "logistics", o("context", "订单已提交", "time", s(o, "createTime")),
                    "goodsList", A(o, "list")));
        });
        r("/mall/order/cancel", q -> {
            JsonObject o = state(order(q), "0", "5");
            for (JsonObject x : objs(A(o, "list"))) { JsonObject k = sku(goods(s(x, "goods_id")), s(x, "skuid")); k.addProperty("inventory", n(k, "inventory") + n(x, "num")); }
            return null;
        });
        r("/mall/order/receive", q -> { state(order(q), "2", "3"); return null; });
        r("/mall/order/delete", q -> { A("orders").remove(state(order(q), "35", null)); return null; });
        r("/mall/order/reminddelivery", q -> {
            JsonObject o = state(order(q), "1", null);
            if (o.has("reminded")) throw new E(40021, "已提醒过卖家发货");
            o.addProperty("reminded", now());
            return "已提醒卖家尽快发货";
        });
        r("/mall/order/addreceiverinfo", q -> { A("addresses").add(address(q, o("id", nid(), "uid", q.uid()))); return null; });
        r("/mall/order/updatereceiverinfo", q -> {
            JsonObject a = get("addresses", "id", q.need("id"), 40011, "地址不存在");
            if (!s(a, "uid").equals(q.uid())) throw new E(40011, "地址不存在");
            address(q, a);
            return null;
        });
        r("/mall/order/citylist", q -> A("locations"));
        r("/mall/order/logisticsinfo", q -> {
            JsonObject o = order(q);
            boolean sent = "23".contains(s(o, "state"));
            return o("hasMsg", 0, "packageInfo", sent ? Arrays.asList(o("logisticsName", "顺丰速运", "logisticsNum", "SF" + s(o, "orderId"), "passType", "1", "state", s(o, "state"),
                    "goodsInfo", map(objs(A(o, "list")), x -> merge(pick(x, "goods_name color size num price picid"), o("unit", "件"))),
                    "transInfo", Arrays.asList(o("context", "已发货", "time", s(o, "createTime"))))) : Arrays.asList());
        });
        r("/mall/order/paytype", q -> A("paytypes"));
        r("/mall/order/orderpay", q -> {
            JsonObject o = state(order(q), "0", null);
            String id = s(o, "orderId"), fee = String.format("%.2f", n(o, "totalPrice") / 100.0);
            o.addProperty("payType", q.p("payType"));
            if (q.p("payType").equals("2"))
                return o("appid", "wxloopback", "partnerid", "1000000001", "prepayid", "wx" + id, "packageInfo", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((id + fee).hashCode()));
            return o("payInfo", "partner=\"2088000000000001\"&out_trade_no=\"" + id + "\"&subject=\"订单" + id + "\"&body=\"" + s(o, "shopName") + "\"&total_fee=\""
                    + fee + "\"&notify_url=\"" + base + "/mall/order/paynotify\"&service=\"mobile.securitypay.pay\"&_input_charset=\"utf-8\"&sign=\""
                    + Integer.toHexString((id + fee).hashCode()) + "\"&sign_type=\"RSA\"");
        });

        // ---- settings, profile and social
        r("/mysettings/mysettings/myinfo", q -> member(q.uid()));
        r("/mysettings/mysettings/userinfo", q -> pick(uv(q.need("uid")), "id nickname avatar gender location"));
        r("/mysettings/mysettings/updateinfo", q -> {
            JsonObject u = user(q.uid());
            for (String k : "nickname gender location email avatar".split(" ")) if (!q.p(k).isEmpty()) u.addProperty(k, q.p(k));
            return null;
        });
        r("/mysettings/mysettings/otherinfo", q -> {
            String uid = q.p("uid").isEmpty() ? q.uid() : q.p("uid");
            JsonObject info = merge(uv(uid), o("is_focus", b(follows(q.me(), uid))));
            return o("user_info", info, "homepageTopics", pg(q, map(mains(t -> is(t, "uid", uid)), t -> merge(tv(t, q.me()), // this reply's model takes a numeric cover id
                            o("cover_img", n(o("c", cover(t).replaceAll("\\D", "")), "c"))))),
                    "ideas", pg(q, map(own("ideabooks", uid), YuYueServer::bv)));
        });
        H fl = q -> {
            String me = q.uid(), uid = q.p("user_id").isEmpty() ? me : q.p("user_id");
            boolean fansList = q.x.getRequestURI().getPath().endsWith("fanslist");
            return pg(q, A("follows").asList().stream().map(JsonElement::getAsString).filter(f -> fansList ? f.endsWith(">" + uid) : f.startsWith(uid + ">"))
                    .map(f -> f.split(">")[fansList ? 0 : 1]).map(id -> o("uid", id, "username", s(user(id), "nickname"), "avatar", s(user(id), "avatar"),
                            "fansNum", fans(id), "status", b(follows(me, id)))).collect(Collectors.toList()));
        };
        r("/mysettings/mysettings/fanslist /mysettings/mysettings/focuslist", fl);
        r("/mysettings/mysettings/focus", q -> {
            String me = q.uid(), id = q.need("focusid");
            if (user(id) == null || id.equals(me)) throw new E(40011, "用户不存在");
            toggle(A("follows"), me + ">" + id);
            return null;
        });
        r("/mysettings/mysettings/user-topic-list", q -> {
            String me = q.uid();
            return o("homepageTopics", pg(q, map(mains(t -> is(t, "uid", me)), t -> tv(t, me))));
        });
        r("/mysettings/mysettings/user-save-topic-list", q -> {
            String me = q.uid();
            return pg(q, map(where("topics", t -> in(A(t, "saves"), me)), t -> tv(t, me)));
        });
        r("/mysettings/mysettings/addadvice", q -> { A("advice").add(o("uid", q.me(), "advice", q.need("advice"), "contact", q.p("contact"))); return null; });

        // ---- messages
        r("/mysettings/mymessage/mymessage", q -> {
            String me = q.uid();
            return o("order_list", map(own("orders", me), o -> o("id", s(o, "orderId"), "orderid", s(o, "orderId"),
                            "content", "订单" + s(o, "orderId") + ("0".equals(s(o, "state")) ? "待付款" : "5".equals(s(o, "state")) ? "已关闭" : "状态已更新"),
                            "create_time", s(o, "createTime"), "is_read", 0)),
                    "focus_message", inbox(me, true), "comment_count", comments(me).size(), "like_count", likes(me).size(),
                    "systemmsg_count", where("sysmsgs", m -> is(m, "to_uid", me)).size(), "privatemsg_count", inbox(me, false).size());
        });
        r("/mysettings/mymessage/latest-comment", q -> pg(q, comments(q.uid())));
        r("/mysettings/mymessage/like", q -> pg(q, likes(q.uid())));
        r("/mysettings/mymessage/unfocus-private-message", q -> pg(q, inbox(q.uid(), false)));
        r("/mysettings/mymessage/unread-comment-count", q -> o("count", comments(q.uid()).size()));
        r("/mysettings/mymessage/like-count", q -> o("count", likes(q.uid()).size()));
        r("/mysettings/mymessage/unfocus-private-message-count", q -> o("count", inbox(q.uid(), false).size()));
        r("/mysettings/mysettings/getprivatemessage", q -> {
            String me = q.uid(), to = q.need("touid");
            return o("is_shield", b(in(A("shields"), me + ">" + to)), "dialog", where("pms", m -> is(m, "from_uid", me) && is(m, "to_uid", to)
                    || is(m, "from_uid", to) && is(m, "to_uid", me)).stream().map(m -> merge(m.deepCopy(), o("from_username", s(user(s(m, "from_uid")), "nickname"),
                    "from_useravatar", s(user(s(m, "from_uid")), "avatar"), "to_username", s(user(s(m, "to_uid")), "nickname"), "to_useravatar", s(user(s(m, "to_uid")), "avatar"))))
                    .collect(Collectors.toList()));
        });
        r("/mysettings/mysettings/newprivatemessage", q -> {
            String me = q.uid(), to = q.need("touid");
            if (user(to) == null) throw new E(40011, "用户不存在");
            if (in(A("shields"), to + ">" + me)) throw new E(50002, "对方已屏蔽你的私信");
            A("pms").add(o("id", nid(), "from_uid", me, "to_uid", to, "content", q.need("content"), "ts", now()));
            return null;
        });
        r("/mysettings/mysettings/shieldprivatemessage", q -> { String k = q.uid() + ">" + q.need("touid"); if (!in(A("shields"), k)) A("shields").add(k); return null; });
        r("/mysettings/mysettings/cancelshieldprivatemessage", q -> { A("shields").remove(new JsonPrimitive(q.uid() + ">" + q.need("touid"))); return null; });
        r("/mysettings/mysettings/getsystemmessage", q -> { String me = q.uid(); return where("sysmsgs", m -> is(m, "to_uid", me) || is(m, "from_uid", me)); });
        r("/mysettings/mysettings/insertsystemmessage", q -> {
            A("sysmsgs").add(o("id", nid(), "from_uid", q.uid(), "to_uid", "0", "content", q.need("content"), "ts", now()));
            return null;
        });
        return null;
    }

    /** Runs the server alone: java ... com.renvora.yuyue.server.YuYueServer */
    public static void main(String[] args) throws Exception { System.out.println(start()); Thread.sleep(Long.MAX_VALUE); }
}
