/*
 * Stand-in for the app's backend, which can't be had here. A small working replacement in plain
 * Java 17 (JDK only, all state in memory) of every endpoint that http/HttpUtils calls and of the
 * version check, with real rules, plus a few /test/... hooks that tests in any class loader can
 * call over HTTP.
 * HTTP is served by a minimal HTTP/1.1 loop on java.net.ServerSocket rather than
 * com.sun.net.httpserver: the app sends GET query strings unencoded (raw UTF-8 bytes, spaces),
 * and HttpServer rejects such request lines with 400 before any handler runs.
 */
package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Backend {

    // ---------------------------------------------------------------- start
    /** Starts the server once per JVM (the system property guards against other class loaders). */
    public static synchronized void startOnce(String baseUrl) {
        if (System.getProperty("backend.started") != null) return;
        System.setProperty("backend.started", baseUrl);
        ServerSocket ss;
        try {
            ss = bind(baseUrl);
        } catch (IOException e) {
            return; // port already bound: assume the stand-in is running there
        }
        Thread t = new Thread(() -> serve(ss), "backend");
        t.setDaemon(true);
        t.start();
        System.out.println("[backend] listening on " + baseUrl);
    }

    public static void main(String[] args) throws IOException {
        String base = args.length > 0 ? args[0] : System.getProperty("notesinpen.base_url", "http://127.0.0.1:18765");
        ServerSocket ss = bind(base);
        System.setProperty("backend.started", base);
        System.out.println("[backend] listening on " + base);
        serve(ss);
    }

    static ServerSocket bind(String base) throws IOException {
        URI u = URI.create(base);
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(u.getHost(), u.getPort() < 0 ? 80 : u.getPort()), 50);
        return ss;
    }

    static void serve(ServerSocket ss) {
        while (true) {
            try {
                Socket s = ss.accept();
                Thread t = new Thread(() -> connection(s), "backend-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One request per connection, answered with Connection: close. */
    static void connection(Socket s) {
        try (s) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int c, crlf = 0;
            while (crlf < 4 && (c = in.read()) != -1) {
                head.write(c);
                crlf = c == '\r' || c == '\n' ? crlf + 1 : 0;
            }
            String[] lines = head.toString(StandardCharsets.UTF_8).split("\r\n");
            int sp1 = lines[0].indexOf(' '), sp2 = lines[0].lastIndexOf(' ');
            if (sp1 < 0) return;
            Req r = new Req();
            r.method = lines[0].substring(0, sp1);
            String target = sp2 > sp1 ? lines[0].substring(sp1 + 1, sp2) : lines[0].substring(sp1 + 1);
            for (int i = 1; i < lines.length; i++) {
                int k = lines[i].indexOf(':');
                if (k > 0) r.h.put(lines[i].substring(0, k).trim().toLowerCase(), lines[i].substring(k + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(r.h.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            r.body = in.readNBytes(Integer.parseInt(r.h.getOrDefault("content-length", "0")));
            int q = target.indexOf('?');
            r.path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) params(r.p, target.substring(q + 1), r.path.startsWith("/test/"));
            if (r.h.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded")) {
                params(r.p, new String(r.body, StandardCharsets.UTF_8), true);
            }
            r.token = r.h.getOrDefault("token", "");
            r.base = "http://" + r.h.getOrDefault("host", s.getLocalAddress().getHostAddress() + ":" + s.getLocalPort());
            Resp res;
            synchronized (Backend.class) {
                res = dispatch(r);
            }
            System.out.println("[backend] " + r.method + " " + target + " -> " + res.status);
            out.write(("HTTP/1.1 " + res.status + (res.status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + res.type
                    + "\r\nContent-Length: " + res.body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(res.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            System.out.println("[backend] connection failed: " + e);
        }
    }

    /**
     * Form bodies: standard decoding ('+' is a space). App GET queries are raw concatenations,
     * so '+' stays literal there and a stray '%' is kept as it is.
     */
    static void params(Map<String, String> into, String raw, boolean plusIsSpace) {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int k = pair.indexOf('=');
            into.put(decode(k < 0 ? pair : pair.substring(0, k), plusIsSpace), k < 0 ? "" : decode(pair.substring(k + 1), plusIsSpace));
        }
    }

    static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] in = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < in.length; i++) {
            int h = i + 2 < in.length && in[i] == '%' ? hex(in[i + 1], in[i + 2]) : -1;
            if (h >= 0) {
                b.write(h);
                i += 2;
            } else {
                b.write(plusIsSpace && in[i] == '+' ? ' ' : in[i]);
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    static int hex(byte a, byte b) {
        int x = Character.digit(a, 16), y = Character.digit(b, 16);
        return x < 0 || y < 0 ? -1 : x * 16 + y;
    }

    // ---------------------------------------------------------------- request / response
    static class Req {
        String method, path, base, token;
        Map<String, String> p = new LinkedHashMap<>(), h = new HashMap<>();
        byte[] body;
        User u;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String need(String k, String msg) {
            if (s(k).trim().isEmpty()) throw fail(msg);
            return s(k);
        }
    }

    static class Resp {
        int status;
        String type;
        byte[] body;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A refusal: status 0 means HTTP 200 with code 0 for POST, HTTP 400 for GET. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    static Map<String, Object> ok(String msg, Object data) {
        return o("code", 1, "msg", msg, "time", String.valueOf(now()), "data", data);
    }

    static Resp json(int status, Object body) {
        return new Resp(status, "application/json; charset=utf-8", json(body).getBytes(StandardCharsets.UTF_8));
    }

    static Resp dispatch(Req r) {
        try {
            Object x = handle(r);
            return x instanceof Resp ? (Resp) x : json(200, x);
        } catch (Fail f) {
            int st = f.status != 0 ? f.status : r.method.equals("GET") ? 400 : 200;
            return json(st, o("code", st == 401 ? 401 : 0, "msg", f.getMessage(), "data", null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return json(500, o("code", 0, "msg", "服务器错误：" + e, "data", null));
        }
    }

    // ---------------------------------------------------------------- state
    static class User {
        int id, gender, vipLevel;
        Integer inviter;
        String mobile, password, nickname, avatar = "", bio = "", inviterCode, vipExpire;
        long createtime, vipSince;
        boolean cancelled;
    }

    static class Pen {
        int id, owner, daily, inkCount, cleanCount, replaceCount;
        String brand, type, color, inkType, inkColor, img, status = "normal", review, buytime, price;
        double capacity;
        long createtime, updatetime, shareTime;
        boolean shared;
    }

    static class Rec {
        int id, pen;
        double ml;
        String inkType, inkColor;
    }

    static class Article {
        int id, owner, category, views, sellout;
        Integer pen;
        String title = "", content = "", images = "", price = "", link = "";
        long createtime, lastcomment;
        Map<Integer, Integer> likes = new LinkedHashMap<>();
        Set<Integer> collects = new LinkedHashSet<>();
    }

    static class Comment {
        int id, owner, article, share, pid, top, replyUid;
        String content;
        long createtime;
        Map<Integer, Integer> likes = new LinkedHashMap<>();
    }

    static class Block {
        int id, owner, target;
    }

    static final Map<Integer, User> users = new LinkedHashMap<>();
    static final Map<String, Integer> tokens = new HashMap<>();
    static final Map<String, String> codes = new HashMap<>();       // event|mobile -> code
    static final Map<String, String[]> lastSms = new HashMap<>();   // mobile -> {code, event}
    static final Map<Integer, Pen> pens = new LinkedHashMap<>();
    static final List<Rec> recs = new ArrayList<>();
    static final Map<Integer, Article> articles = new LinkedHashMap<>();
    static final Map<Integer, Comment> comments = new LinkedHashMap<>();
    static final List<Block> blocks = new ArrayList<>();
    static final List<Map<String, Object>> msgs = new ArrayList<>(), feedback = new ArrayList<>(),
            reports = new ArrayList<>(), orders = new ArrayList<>();
    static final Map<String, byte[]> uploads = new LinkedHashMap<>();
    static Map<String, Object> newVersion;
    static final Set<String> failing = new HashSet<>();             // paths whose next request answers 503
    static int seq;
    static final SecureRandom rnd = new SecureRandom();
    static final int[][] PRICES = {{8, 88}, {18, 198}, {28, 298}, {38, 398}, {48, 498}, {98, 998}};
    static final Set<String> OPEN = Set.of("/api/sms/send", "/api/user/mobilelogin", "/api/user/login",
            "/api/user/register", "/api/common/init");

    static int next() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- endpoints
    static Object handle(Req r) {
        String path = r.path;
        if (failing.remove(path)) throw new Fail(503, "服务暂不可用");
        if (path.startsWith("/uploads/")) {
            byte[] b = uploads.get(path.substring(9));
            if (b == null) throw new Fail(404, "文件不存在");
            String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
            return new Resp(200, ext.matches("png|gif|webp|jpeg") ? "image/" + ext : ext.equals("jpg") ? "image/jpeg" : "application/octet-stream", b);
        }
        if (path.startsWith("/test/")) return test(r);
        if (!OPEN.contains(path)) {
            Integer uid = tokens.get(r.token);
            if (uid == null) throw new Fail(401, "请先登录");
            r.u = users.get(uid);
        }
        User u = r.u;
        switch (path) {
            // ---- user / auth
            case "/api/sms/send": {
                String m = mobile(r.s("mobile")), ev = r.s("event");
                if (!ev.equals("mobilelogin") && !ev.equals("register")) throw fail("事件类型错误");
                User x = byMobile(m);
                if (x != null && x.cancelled) throw fail("该账号已注销");
                if (ev.equals("register") && x != null) throw fail("该手机号已注册");
                // No text message is sent: the code is only printed to the console and kept for
                // /test/sms, though the answer still reports success as a real SMS endpoint would.
                String code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(ev + "|" + m, code);
                lastSms.put(m, new String[]{code, ev});
                System.out.println("[backend] SMS code for " + m + " (" + ev + "): " + code);
                return ok("发送成功", null);
            }
            case "/api/user/mobilelogin": {
                String m = mobile(r.s("mobile"));
                User x = byMobile(m);
                if (x != null && x.cancelled) throw fail("该账号已注销");
                checkCode("mobilelogin", m, r.s("captcha"));
                if (x == null) x = newUser(m, null);
                return ok("登录成功", userInfo(x, login(x)));
            }
            case "/api/user/login": {
                User x = byMobile(r.s("account").trim());
                if (x == null || x.password == null || !x.password.equals(hash(r.s("password")))) throw fail("账号或密码错误");
                if (x.cancelled) throw fail("该账号已注销");
                return ok("登录成功", userInfo(x, login(x)));
            }
            case "/api/user/register": {
                String m = mobile(r.s("mobile")), pw = r.need("password", "请输入密码");
                if (pw.length() < 6) throw fail("密码至少6位");
                if (byMobile(m) != null) throw fail("该手机号已注册");
                checkCode("register", m, r.s("code"));
                User x = newUser(m, pw);
                return ok("注册成功", userInfo(x, login(x)));
            }
            case "/api/user": {
                if (r.p.containsKey("user_id")) {
                    User x = users.get(r.i("user_id"));
                    if (x == null || x.cancelled) throw new Fail(404, "用户不存在");
                    return ok("", userInfo(x, null));
                }
                return ok("", userInfo(u, r.token));
            }
            case "/api/user/profile": {
                String ic = r.s("inviter_code").trim();
                User inv = null;
                if (!ic.isEmpty()) {
                    inv = users.values().stream().filter(x -> ic.equalsIgnoreCase(x.inviterCode)).findFirst().orElse(null);
                    if (inv == null || inv == u) throw fail("邀请码无效");
                    if (u.inviter != null && u.inviter != inv.id) throw fail("已填写过邀请码");
                }
                if (inv != null) u.inviter = inv.id;
                if (!r.s("nickname").trim().isEmpty()) u.nickname = r.s("nickname").trim();
                if (!r.s("avatar").trim().isEmpty()) u.avatar = r.s("avatar").trim();
                if (r.p.containsKey("gender")) u.gender = r.i("gender");
                if (r.p.containsKey("bio")) u.bio = r.s("bio");
                return ok("保存成功", userInfo(u, r.token));
            }
            case "/api/user/changepwd": {
                String pw = r.need("newpassword", "请输入密码");
                if (pw.length() < 6) throw fail("密码至少6位");
                u.password = hash(pw);
                return ok("修改成功", null);
            }
            case "/api/user/changemobile": {
                String m = mobile(r.s("mobile"));
                if (byMobile(m) != null) throw fail("该手机号已被使用");
                checkCode("mobilelogin", m, r.s("captcha"));
                u.mobile = m;
                return ok("更改成功", null);
            }
            case "/api/user/cancelaccount": {
                u.cancelled = true;
                tokens.values().removeIf(id -> id == u.id);
                return ok("注销成功", null);
            }
            case "/api/feedback/add":
                feedback.add(o("id", next(), "user_id", u.id, "content", r.need("content", "请输入内容"), "createtime", now()));
                return ok("提交成功", null);
            case "/api/user/addBlock": {
                User x = users.get(r.i("author_id"));
                if (x == null) throw fail("用户不存在");
                if (x == u) throw fail("不能拉黑自己");
                if (blocks.stream().noneMatch(b -> b.owner == u.id && b.target == x.id)) {
                    Block b = new Block();
                    b.id = next();
                    b.owner = u.id;
                    b.target = x.id;
                    blocks.add(b);
                }
                return ok("拉黑成功", null);
            }
            case "/api/user/blacklist": {
                List<Object> l = new ArrayList<>();
                for (int i = blocks.size() - 1; i >= 0; i--) {
                    Block b = blocks.get(i);
                    User x = users.get(b.target);
                    if (b.owner == u.id) l.add(o("id", b.id, "user", o("id", x.id, "nickname", x.nickname, "avatar", x.avatar)));
                }
                return ok("", page(l, r.i("page"), 10));
            }
            case "/api/user/removeBlock":
                if (!blocks.removeIf(b -> b.id == r.i("id") && b.owner == u.id)) throw fail("记录不存在");
                return ok("已取消拉黑", null);
            case "/api/user/msglist": {
                String t = r.s("type");
                if (!Set.of("comment", "like_collect", "system").contains(t)) throw fail("类型错误");
                List<Object> l = new ArrayList<>();
                for (int i = msgs.size() - 1; i >= 0; i--) {
                    Map<String, Object> m = msgs.get(i);
                    if (m.get("to_user_id").equals(u.id) && m.get("msg_type").equals(t)) l.add(m);
                }
                Map<String, Object> pg = page(l, r.i("page"), 10);
                pg.put("total", o("comment", unread(u, "comment"), "system", unread(u, "system"), "like_collect", unread(u, "like_collect")));
                return ok("", pg);
            }
            case "/api/user/msg": {
                Map<String, Object> m = msgs.stream().filter(x -> x.get("id").equals(r.i("id")) && x.get("to_user_id").equals(u.id))
                        .findFirst().orElseThrow(() -> fail("消息不存在"));
                m.putIfAbsent("readtime", now());
                return ok("", null);
            }
            case "/api/user/readmsg":
                msgs.stream().filter(m -> m.get("to_user_id").equals(u.id) && m.get("readtime") == null).forEach(m -> m.put("readtime", now()));
                return ok("", null);

            // ---- pens
            case "/api/pen": {
                String t = r.s("type");
                List<Pen> vis = visible(u);
                Map<String, Object> nums = o("total", vis.size(), "can", can(u), "actual_total", myPens(u.id).size());
                if (t.equals("search")) {
                    String k = r.s("keywords").trim().toLowerCase();
                    return ok("", o("nums", nums, "list", map(vis.stream().filter(p -> (p.brand + " " + p.type).toLowerCase().contains(k)), Backend::pen)));
                }
                Function<Pen, String> key = t.equals("time") ? p -> p.daily == 1 ? "日用钢笔" : "我的钢笔"
                        : t.equals("brand") ? p -> p.brand : t.equals("ink") ? p -> p.inkType : null;
                if (key == null) throw fail("类型错误");
                Map<String, List<Object>> groups = new LinkedHashMap<>();
                if (t.equals("time")) {
                    groups.put("日用钢笔", new ArrayList<>());
                    groups.put("我的钢笔", new ArrayList<>());
                }
                for (Pen p : vis) groups.computeIfAbsent(key.apply(p), k -> new ArrayList<>()).add(pen(p));
                return ok("", o("nums", nums, "list", groups));
            }
            case "/api/pen/add": {
                List<?> arr;
                try {
                    arr = (List<?>) new JsonReader(new String(r.body, StandardCharsets.UTF_8)).value();
                } catch (RuntimeException e) {
                    throw fail("参数错误");
                }
                List<String[]> rows = new ArrayList<>();
                for (Object x : arr) {
                    Map<?, ?> m = x instanceof Map ? (Map<?, ?>) x : Map.of();
                    String[] v = new String[5];
                    String[] keys = {"brand", "type", "color", "ink_type", "ink_color"};
                    String[] errs = {"请输入品牌", "请输入型号", "请输入笔尖及外观色", "请输入墨水品牌", null};
                    for (int i = 0; i < 5; i++) {
                        v[i] = m.get(keys[i]) == null ? "" : String.valueOf(m.get(keys[i])).trim();
                        if (v[i].isEmpty() && errs[i] != null) throw fail(errs[i]);
                    }
                    rows.add(v);
                }
                if (rows.isEmpty()) throw fail("请添加钢笔");
                if (myPens(u.id).size() + rows.size() > can(u)) throw fail("钢笔数量已达上限（" + can(u) + "支），开通VIP可添加更多");
                for (String[] v : rows) {
                    Pen p = new Pen();
                    p.id = next();
                    p.owner = u.id;
                    p.brand = v[0];
                    p.type = v[1];
                    p.color = v[2];
                    p.inkType = v[3];
                    p.inkColor = v[4];
                    p.createtime = p.updatetime = now();
                    pens.put(p.id, p);
                }
                return ok("添加成功", null);
            }
            case "/api/pen/edit":
                editPen(u, r);
                return ok("修改成功", null);
            case "/api/pen/capacity_records": {
                Pen p = pens.get(r.i("pen_id"));
                if (p == null || p.owner != u.id || p.status.equals("deleted")) throw new Fail(404, "钢笔不存在");
                List<Object> l = new ArrayList<>();
                for (int i = recs.size() - 1; i >= 0; i--) {
                    Rec x = recs.get(i);
                    if (x.pen == p.id) l.add(o("id", x.id, "capacity", plain(x.ml) + "ml", "ink_type", x.inkType, "ink_color", x.inkColor));
                }
                double total = myPens(u.id).stream().mapToDouble(x -> x.capacity).sum();
                return ok("", o("total", fmt(total), "current_total", fmt(p.capacity), "list", l));
            }
            case "/api/pen/sameBrandTypeNum": {
                String b = r.s("brand").trim(), t = r.s("type").trim();
                long n = pens.values().stream().filter(p -> p.status.equals("normal") && !users.get(p.owner).cancelled
                        && p.brand.equalsIgnoreCase(b) && p.type.equalsIgnoreCase(t)).count();
                return ok("", String.valueOf(n));
            }
            case "/api/pen/daily": {
                List<Pen> pool = visible(u).stream().filter(p -> !r.s("status").equals("using") || p.status.equals("normal")).collect(Collectors.toList());
                if (pool.isEmpty()) throw new Fail(404, "暂无钢笔");
                return ok("", pen(pool.get(rnd.nextInt(pool.size()))));
            }
            case "/api/pen/brand":
                return ok("", visible(u).stream().map(p -> p.brand).distinct().collect(Collectors.toList()));
            case "/api/pen/listBybrand":
                return ok("", map(visible(u).stream().filter(p -> p.brand.equals(r.s("brand"))), Backend::pen));
            case "/api/pen/top": {
                boolean byInk = r.s("type").equals("1");
                Map<String, Integer> n = new LinkedHashMap<>();
                pens.values().stream().filter(p -> !p.status.equals("deleted") && !users.get(p.owner).cancelled)
                        .forEach(p -> n.merge(byInk ? p.inkType : p.brand, 1, Integer::sum));
                return ok("", map(n.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()),
                        e -> o("brand", byInk ? "" : e.getKey(), "ink_type", byInk ? e.getKey() : "", "total_num", e.getValue())));
            }
            case "/api/pen/more_del": {
                List<Pen> l = myPens(u.id);
                for (int i = can(u); i < l.size(); i++) {
                    l.get(i).status = "deleted";
                    l.get(i).shared = false;
                }
                return ok("删除成功", null);
            }
            case "/api/pen/pen_before_share_list": {
                List<Pen> vis = visible(u);
                return ok("", o("total_pen", vis.size(), "shared_total_pen", vis.stream().filter(p -> p.shared).count(), "list", map(vis.stream(), Backend::pen)));
            }
            case "/api/pen/pen_share_add": {
                Set<Integer> ids = new HashSet<>();
                r.p.forEach((k, v) -> {
                    if (k.startsWith("pen_ids[") && !v.trim().isEmpty()) {
                        Pen p = pens.get(Integer.valueOf(v.trim()));
                        if (p == null || p.owner != u.id || p.status.equals("deleted")) throw fail("钢笔不存在");
                        ids.add(p.id);
                    }
                });
                for (Pen p : myPens(u.id)) {
                    if (ids.contains(p.id) && !p.shared) p.shareTime = now();
                    p.shared = ids.contains(p.id);
                }
                return ok("分享成功", null);
            }
            case "/api/pen/pen_share_list": {
                List<Object> rows = map(users.values().stream().filter(x -> !hidden(u, x.id) && !shared(x.id).isEmpty())
                        .sorted(Comparator.comparingLong(x -> -shared(x.id).get(0).shareTime)),
                        x -> o("id", x.id, "user", brief(x), "share", map(shared(x.id).stream(), p -> share(p, true))));
                return ok("", page(rows, r.i("page"), 10));
            }
            case "/api/pen/pen_share_list_user": {
                User x = users.get(r.i("user_id"));
                if (x == null) throw new Fail(404, "用户不存在");
                List<Object> l = hidden(u, x.id) ? new ArrayList<>() : map(shared(x.id).stream(), p -> share(p, true));
                return ok("", page(l, r.i("page"), 10));
            }

            // ---- comments on pen shares (pen_share_id = the sharing user's id)
            case "/api/pen/share_comments":
                return ok("", page(map(topComments(u, 0, shareOwner(r).id), c -> cm(c, u, true)), r.i("page"), limit(r)));
            case "/api/pen/share_sub_comments":
                return ok("", page(map(subComments(u, r.i("top_comment_id")), c -> cm(c, u, false)), r.i("page"), limit(r)));
            case "/api/pen/add_pen_share_comment":
                addComment(u, null, shareOwner(r).id, r.i("pid"), r.s("content"));
                return ok("评论成功", null);
            case "/api/pen/delete_pen_share_comment":
                delComment(u, r.i("comment_id"));
                return ok("删除成功", null);
            case "/api/pen/report_pen_share_comment":
                report(u, "share_comment", comment(r.i("comment_id")).id, null, r);
                return ok("举报成功", null);

            // ---- articles
            case "/api/article": {
                String t = r.s("type"), order = r.s("order"), kw = r.s("keywords").trim().toLowerCase();
                int cat = r.i("category_id"), uid = r.i("user_id");
                Predicate<Article> f = t.equals("normal") ? a -> true : t.equals("user") ? a -> a.owner == uid
                        : t.equals("collect") ? a -> a.collects.contains(u.id)
                        : t.isEmpty() ? a -> (a.title + "\n" + a.content + "\n" + users.get(a.owner).nickname).toLowerCase().contains(kw) : null;
                if (f == null) throw fail("类型错误");
                Comparator<Article> by = order.equals("hot") ? Comparator.comparingInt(a -> -(sum(a.likes) + ccount(a)))
                        : order.equals("new") ? Comparator.comparingLong(a -> -a.lastcomment)
                        : order.equals("click") ? Comparator.comparingInt(a -> -a.views) : Comparator.comparingInt(a -> 0);
                Stream<Article> s = articles.values().stream().filter(a -> !hidden(u, a.owner) && (cat == 0 ? !t.isEmpty() || a.category <= 3 : a.category == cat)).filter(f)
                        .sorted(by.thenComparingInt(a -> -a.id));
                return ok("", page(map(s, a -> art(a, u)), r.i("page"), 10));
            }
            case "/api/article/add": {
                Article a = new Article();
                fillArticle(a, u, r);
                a.id = next();
                a.owner = u.id;
                a.createtime = a.lastcomment = now();
                articles.put(a.id, a);
                return ok("发布成功", o("id", a.id));
            }
            case "/api/article/edit":
                fillArticle(mine(u, r.i("id")), u, r);
                return ok("修改成功", null);
            case "/api/article/del": {
                Article a = mine(u, r.i("id"));
                articles.remove(a.id);
                comments.values().removeIf(c -> c.article == a.id);
                return ok("删除成功", null);
            }
            case "/api/article/increase_view":
                article(u, r.i("id")).views++;
                return ok("", null);
            case "/api/article/detail": {
                Article a = article(u, r.i("id"));
                Map<String, Object> m = art(a, u);
                Pen p = a.pen == null ? null : pens.get(a.pen);
                m.put("pen", p == null || p.status.equals("deleted") ? null : pen(p));
                return ok("", m);
            }
            case "/api/article/act": {
                Article a = article(u, r.i("id"));
                String t = r.s("type");
                boolean add;
                if (t.equals("like")) {
                    add = !a.likes.containsKey(u.id);
                    if (add) guard(u, a.owner);
                    if (add) a.likes.put(u.id, weight(u));
                    else a.likes.remove(u.id);
                } else if (t.equals("collect")) {
                    add = !a.collects.contains(u.id);
                    if (add) guard(u, a.owner);
                    if (add) a.collects.add(u.id);
                    else a.collects.remove(u.id);
                } else if (t.equals("sellout")) {
                    if (a.owner != u.id) throw fail("只能操作自己的文章");
                    a.sellout = 1 - a.sellout;
                    return ok(a.sellout == 1 ? "已售罄" : "已取消售罄", o("act", a.sellout == 1 ? "add" : "del"));
                } else {
                    throw fail("类型错误");
                }
                if (add) {
                    boolean like = t.equals("like");
                    message(a.owner, u, "like_collect", artMsg(a, null), like ? "like" : "collect", like ? "赞了你的文章" : "收藏了你的文章", "", 0);
                }
                String what = t.equals("like") ? "点赞" : "收藏";
                return ok(add ? what + "成功" : "取消" + what, o("act", add ? "add" : "del"));
            }
            case "/api/article/comments":
                return ok("", page(map(topComments(u, article(u, r.i("article_id")).id, 0), c -> cm(c, u, true)), r.i("page"), limit(r)));
            case "/api/article/sub_comments":
                return ok("", page(map(subComments(u, r.i("top_comment_id") != 0 ? r.i("top_comment_id") : r.i("id")), c -> cm(c, u, false)), r.i("page"), limit(r)));
            case "/api/article/comment_list_more":
                return ok("", map(subComments(u, r.i("top_comment_id") != 0 ? r.i("top_comment_id") : r.i("id")), c -> cm(c, u, false)));
            case "/api/article/addComment":
            case "/api/article/comment":
                addComment(u, article(u, r.i("article_id")), 0, r.i("pid"), r.s("content"));
                return ok("评论成功", null);
            case "/api/article/comment_del":
                delComment(u, r.i("id"));
                return ok("删除成功", null);
            case "/api/article/likeComment": {
                Comment c = comment(r.i("comment_id"));
                boolean like = r.s("state").trim().equals("1");
                if (like && !c.likes.containsKey(u.id)) {
                    guard(u, c.owner);
                    c.likes.put(u.id, weight(u));
                    Map<String, Object> f = c.article != 0 ? artMsg(articles.get(c.article), c) : shareMsg(c.share, c);
                    message(c.owner, u, "like_collect", f, "like", "赞了你的评论", "", c.top == 0 ? c.id : c.top);
                } else if (!like) {
                    c.likes.remove(u.id);
                }
                return ok(like ? "点赞成功" : "取消点赞", null);
            }
            case "/api/article/jubao": {
                Article a = article(u, r.i("article_id"));
                report(u, "article", a.id, a, r);
                return ok("举报成功", null);
            }
            case "/api/article/addCommentReport": {
                Comment c = comment(r.i("comment_id"));
                report(u, "comment", c.id, articles.get(c.article), r);
                return ok("举报成功", null);
            }

            // ---- VIP, upload, version
            case "/api/vip/submit": {
                String pt = r.s("paytype");
                int lv = r.i("level"), days = r.i("days");
                if (!pt.equals("wechat") && !pt.equals("alipay")) throw fail("请选择支付方式");
                if (lv < 1 || lv > 6) throw fail("请选择会员等级");
                if (days != 30 && days != 365) throw fail("请选择会员时长");
                if (lv == 6 && !canV6(u)) throw fail("VIP大佬需要满足3个月VIP5会员才能购买");
                int amount = PRICES[lv - 1][days == 365 ? 1 : 0];
                String no = "NP" + now() + next(), nonce = Long.toHexString(rnd.nextLong()), ts = String.valueOf(now());
                orders.add(o("id", next(), "order_no", no, "user_id", u.id, "level", lv, "days", days, "amount", amount,
                        "paytype", pt, "status", "unpaid", "createtime", now()));
                // The payment parameters carry placeholder app ids and the literal sign
                // "unsigned", and no shown code ever marks an order paid; the WeChat Pay and
                // Alipay SDKs check a real signature, so a payment started from these data cannot
                // complete.
                String data = pt.equals("wechat")
                        ? json(o("appid", "stand-in", "partnerid", "stand-in", "prepayid", "wx" + no, "timestamp", ts, "noncestr", nonce, "sign", "unsigned"))
                        : "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + ts + "&biz_content="
                        + URLEncoder.encode(json(o("out_trade_no", no, "total_amount", amount + ".00", "subject", vipName(lv) + " " + days + "天")), StandardCharsets.UTF_8)
                        + "&sign=unsigned";
                return ok("下单成功", data);
            }
            case "/api/common/upload": {
                byte[] b = r.body;
                int eol = indexOf(b, "\r\n".getBytes(), 0), start = indexOf(b, "\r\n\r\n".getBytes(), 0);
                if (eol <= 0 || start < 0) throw fail("请选择文件");
                String partHead = new String(b, 0, start, StandardCharsets.UTF_8);
                int end = lastIndexOf(b, ("\r\n" + new String(b, 0, eol, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
                if (end < start + 4) throw fail("请选择文件");
                String fn = partHead.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                String ext = fn.contains(".") && fn.length() < partHead.length() ? fn.substring(fn.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : ".png";
                String name = "u" + next() + ext;
                uploads.put(name, Arrays.copyOfRange(b, start + 4, end));
                return ok("上传成功", o("url", r.base + "/uploads/" + name));
            }
            case "/api/common/init": {
                boolean newer = newVersion != null && compareVersion((String) newVersion.get("newversion"), r.s("version")) > 0;
                return ok("", o("versiondata", newer ? newVersion : null));
            }
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- test hooks
    static Object test(Req r) {
        switch (r.path) {
            case "/test/sms": {
                String[] s = lastSms.get(r.s("mobile"));
                if (s == null) throw new Fail(404, "没有发送过验证码");
                return ok(s[1], s[0]);
            }
            case "/test/vip": {
                User x = r.p.containsKey("mobile") ? byMobile(r.s("mobile")) : users.get(r.i("user_id"));
                if (x == null) throw new Fail(404, "用户不存在");
                int lv = r.i("level");
                if (lv < 0 || lv > 6) throw new Fail(400, "level 0..6");
                String exp = r.p.containsKey("days") ? date(System.currentTimeMillis() + r.i("days") * 86400000L) : r.s("expiredate");
                if (lv > 0 && parseDate(exp) == 0) throw new Fail(400, "expiredate yyyy-MM-dd HH:mm:ss");
                x.vipLevel = lv;
                x.vipExpire = lv == 0 ? null : exp;
                x.vipSince = r.p.containsKey("since") ? Long.parseLong(r.s("since").trim()) : now();
                return ok("", vip(x, true));
            }
            case "/test/age_pen": {
                Pen p = pens.get(r.i("id"));
                if (p == null) throw new Fail(404, "钢笔不存在");
                p.updatetime = now() - r.i("days") * 86400L;
                return ok("", pen(p));
            }
            case "/test/fail":
                failing.add(r.s("path"));
                return ok("", null);
            case "/test/version":
                newVersion = r.s("newversion").isEmpty() ? null
                        : o("newversion", r.s("newversion"), "upgradetext", r.s("upgradetext"), "downloadurl", r.s("downloadurl"));
                return ok("", newVersion);
            case "/test/dump": {
                Map<String, Object> d = o(
                        "users", map(users.values().stream(), x -> o("id", x.id, "mobile", x.mobile, "nickname", x.nickname, "avatar", x.avatar,
                                "gender", x.gender, "bio", x.bio, "inviter_code", x.inviterCode, "inviter", x.inviter,
                                "has_password", x.password != null, "vip", vip(x, true), "cancelled", x.cancelled)),
                        "pens", map(pens.values().stream(), Backend::pen),
                        "records", map(recs.stream(), x -> o("id", x.id, "pen_id", x.pen, "ml", plain(x.ml), "ink_type", x.inkType, "ink_color", x.inkColor)),
                        "articles", map(articles.values().stream(), a -> {
                            Map<String, Object> m = art(a, null);
                            m.put("pen_id", a.pen);
                            m.put("like_users", a.likes.keySet());
                            m.put("collect_users", a.collects);
                            return m;
                        }),
                        "comments", map(comments.values().stream(), c -> {
                            Map<String, Object> m = cm(c, null, false);
                            m.put("like_users", c.likes.keySet());
                            return m;
                        }),
                        "blocks", map(blocks.stream(), b -> o("id", b.id, "user_id", b.owner, "target_id", b.target)),
                        "messages", msgs, "feedback", feedback, "reports", reports, "orders", orders,
                        "uploads", uploads.keySet());
                return ok("", r.s("what").isEmpty() ? d : d.get(r.s("what")));
            }
            default:
                throw new Fail(404, "no such hook");
        }
    }

    // ---------------------------------------------------------------- users
    static String mobile(String m) {
        m = m.trim();
        if (!m.matches("1\\d{10}")) throw fail("手机号码格式不正确");
        return m;
    }

    static User byMobile(String m) {
        return users.values().stream().filter(x -> x.mobile.equals(m)).findFirst().orElse(null);
    }

    static void checkCode(String event, String mobile, String code) {
        String c = codes.get(event + "|" + mobile);
        if (code.trim().isEmpty()) throw fail("请输入验证码");
        if (c == null || !c.equals(code.trim())) throw fail("验证码错误");
        codes.remove(event + "|" + mobile);
    }

    static User newUser(String mobile, String password) {
        User x = new User();
        x.id = next();
        x.mobile = mobile;
        x.password = password == null ? null : hash(password);
        x.nickname = "笔友" + mobile.substring(7);
        x.createtime = now();
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(abc.charAt(rnd.nextInt(abc.length())));
            x.inviterCode = b.toString();
        } while (users.values().stream().anyMatch(y -> y.inviterCode.equals(x.inviterCode)));
        users.put(x.id, x);
        return x;
    }

    static String login(User x) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, x.id);
        return t;
    }

    static String hash(String pw) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(("notesinpen:" + pw).getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** token != null: the user themself (token, is_first, unread); null: someone else's public view. */
    static Map<String, Object> userInfo(User x, String token) {
        boolean self = token != null;
        return o("token", self ? token : "", "is_first", self && x.password == null ? 1 : 0,
                "userinfo", o("id", x.id, "user_id", x.id, "nickname", x.nickname, "avatar", x.avatar, "gender", x.gender,
                        "bio", x.bio, "inviter_code", x.inviterCode, "token", self ? token : ""),
                "vip", vip(x, self), "msg", o("unread", self ? unread(x, null) : 0));
    }

    static Map<String, Object> brief(User x) {
        return o("id", x.id, "user_id", x.id, "nickname", x.nickname, "avatar", x.avatar, "vip", vip(x, false));
    }

    /** Self sees an expired VIP too (the app offers renewal); others only see an active one. */
    static Map<String, Object> vip(User x, boolean self) {
        if (x.vipLevel == 0 || !(self || active(x))) return null;
        return o("name", vipName(x.vipLevel), "level", x.vipLevel, "expiredate", x.vipExpire, "can_buy_v6", canV6(x) ? 1 : 0);
    }

    static String vipName(int level) {
        return level == 6 ? "VIP大佬" : "VIP" + level;
    }

    static boolean active(User x) {
        return x.vipLevel > 0 && parseDate(x.vipExpire) > System.currentTimeMillis();
    }

    /** "VIP大佬需要满足3个月VIP5会员才能购买": VIP5 held for 90 days, or already VIP大佬. */
    static boolean canV6(User x) {
        return active(x) && (x.vipLevel == 6 || x.vipLevel == 5 && now() - x.vipSince >= 90 * 86400L);
    }

    /** A like weighs vip level + 1, or 1 without an active VIP. */
    static int weight(User x) {
        return active(x) ? x.vipLevel + 1 : 1;
    }

    /** Pen quota: 20 without VIP, 100 per VIP level. */
    static int can(User x) {
        return active(x) ? 100 * x.vipLevel : 20;
    }

    static long parseDate(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setLenient(false);
            return s == null ? 0 : f.parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** Blocked either way, or the author's account is gone: the viewer does not see them. */
    static boolean hidden(User viewer, int author) {
        User a = users.get(author);
        return a == null || a.cancelled || viewer != null && blocks.stream().anyMatch(b ->
                b.owner == viewer.id && b.target == author || b.owner == author && b.target == viewer.id);
    }

    /** "对方将无法查看你的寻笔和钢笔圈，也无法与你互动": no comments, likes or collects across a block. */
    static void guard(User u, int other) {
        for (Block b : blocks) {
            if (b.owner == other && b.target == u.id) throw fail("对方已将你拉黑，无法互动");
            if (b.owner == u.id && b.target == other) throw fail("你已将对方拉黑，无法互动");
        }
    }

    static int unread(User x, String type) {
        return (int) msgs.stream().filter(m -> m.get("to_user_id").equals(x.id) && m.get("readtime") == null
                && (type == null || m.get("msg_type").equals(type))).count();
    }

    // ---------------------------------------------------------------- pens
    /** My pens that are not deleted, most recently used first. */
    static List<Pen> myPens(int uid) {
        return pens.values().stream().filter(p -> p.owner == uid && !p.status.equals("deleted"))
                .sorted(Comparator.comparingLong((Pen p) -> -p.updatetime).thenComparingInt(p -> -p.id)).collect(Collectors.toList());
    }

    /** The pens within the quota (the most recent `can`); the rest wait for a renewal or more_del. */
    static List<Pen> visible(User x) {
        List<Pen> l = myPens(x.id);
        return l.size() > can(x) ? l.subList(0, can(x)) : l;
    }

    static List<Pen> shared(int uid) {
        return pens.values().stream().filter(p -> p.owner == uid && p.shared && !p.status.equals("deleted"))
                .sorted(Comparator.comparingLong(p -> -p.shareTime)).collect(Collectors.toList());
    }

    static Map<String, Object> pen(Pen p) {
        return o("id", p.id, "user_id", p.owner, "brand", p.brand, "type", p.type, "color", p.color, "ink_type", p.inkType,
                "ink_color", p.inkColor, "img", p.img, "status", p.status, "daily_switch", p.daily, "ink_count", p.inkCount,
                "clean_count", p.cleanCount, "replace_ink_count", p.replaceCount, "capacity", fmt(p.capacity),
                "createtime", p.createtime, "updatetime", p.updatetime, "brief_review", p.review, "buytime", p.buytime,
                "price", p.price, "share_pen", p.shared ? share(p, false) : null);
    }

    static Map<String, Object> share(Pen p, boolean withPen) {
        Map<String, Object> m = o("id", p.id, "pen_id", p.id, "user_id", p.owner);
        if (withPen) m.put("pen", pen(p));
        return m;
    }

    static void editPen(User u, Req r) {
        Pen p = pens.get(r.i("id"));
        if (p == null || p.owner != u.id || p.status.equals("deleted")) throw fail("钢笔不存在");
        double ml = 0;
        if (!r.s("capacity").trim().isEmpty()) {
            try {
                ml = Double.parseDouble(r.s("capacity").trim());
            } catch (NumberFormatException e) {
                ml = -1;
            }
            if (!(ml >= 0 && ml < 1e6)) throw fail("请输入正确的墨水量");
        }
        for (String k : new String[]{"price", "buytime"}) {
            if (!r.s(k).trim().isEmpty() && !r.s(k).trim().matches("\\d+(\\.\\d+)?")) throw fail(k.equals("price") ? "请输入正确的价格" : "请选择购买日期");
        }
        String st = r.s("status");
        boolean newInk = r.p.containsKey("ink_type");
        if (st.equals("normal") && newInk && r.s("ink_type").trim().isEmpty()) throw fail("请输入墨水品牌型号");
        switch (st) {
            case "":
                break;
            case "deleted":
                p.status = "deleted";
                p.shared = false;
                break;
            case "hidden":
                p.status = "hidden";
                p.cleanCount++;
                p.updatetime = now();
                break;
            case "normal":
                if (newInk) { // 换墨: a new ink goes in
                    p.inkType = r.s("ink_type").trim();
                    p.inkColor = r.s("ink_color").trim();
                    p.replaceCount++;
                } else { // 上墨: the same ink again
                    p.inkCount++;
                }
                p.status = "normal";
                p.updatetime = now();
                if (ml > 0) {
                    p.capacity += ml;
                    Rec x = new Rec();
                    x.id = next();
                    x.pen = p.id;
                    x.ml = ml;
                    x.inkType = p.inkType;
                    x.inkColor = p.inkColor;
                    recs.add(x);
                }
                break;
            default:
                throw fail("状态错误");
        }
        if (!st.equals("normal") && newInk && !r.s("ink_type").trim().isEmpty()) p.inkType = r.s("ink_type").trim();
        if (!st.equals("normal") && !r.s("ink_color").trim().isEmpty()) p.inkColor = r.s("ink_color").trim();
        if (r.p.containsKey("daily_switch")) p.daily = r.i("daily_switch") == 1 ? 1 : 0;
        if (!r.s("type").trim().isEmpty()) p.type = r.s("type").trim();
        if (!r.s("color").trim().isEmpty()) p.color = r.s("color").trim();
        if (!r.s("img").trim().isEmpty()) p.img = r.s("img").trim();
        if (!r.s("brief_review").trim().isEmpty()) p.review = r.s("brief_review");
        if (!r.s("buytime").trim().isEmpty()) p.buytime = r.s("buytime").trim();
        if (!r.s("price").trim().isEmpty()) p.price = r.s("price").trim();
    }

    // ---------------------------------------------------------------- articles and comments
    static Article article(User u, int id) {
        Article a = articles.get(id);
        if (a == null || hidden(u, a.owner)) throw fail("文章不存在或已删除");
        return a;
    }

    static Article mine(User u, int id) {
        Article a = articles.get(id);
        if (a == null || a.owner != u.id) throw fail("文章不存在或不是你的文章");
        return a;
    }

    /** Add and edit: only the keys sent change; the result must still be a valid post. */
    static void fillArticle(Article a, User u, Req r) {
        int cat = r.p.containsKey("category_id") ? r.i("category_id") : a.category;
        String title = r.p.containsKey("title") ? r.s("title").trim() : a.title;
        String content = r.p.containsKey("content") ? r.s("content") : a.content;
        String price = r.p.containsKey("price") ? r.s("price").trim() : a.price;
        String link = r.p.containsKey("link") ? r.s("link").trim() : a.link;
        String images = r.p.containsKey("images") ? Arrays.stream(r.s("images").split(",")).map(String::trim)
                .filter(x -> !x.isEmpty()).collect(Collectors.joining(",")) : a.images;
        int n = images.isEmpty() ? 0 : images.split(",").length;
        if (cat < 1 || cat > 4) throw fail("分类错误");
        if (cat != 4 && title.isEmpty()) throw fail("请输入标题");
        if (cat != 4 && n == 0) throw fail("请选择图片");
        if (n > (cat == 3 ? 1 : 5)) throw fail("图片数量超出限制");
        if (content.trim().isEmpty()) throw fail("请输入内容");
        if (cat != 4 && price.isEmpty()) throw fail("请输入价格");
        Integer pen = a.pen;
        if (r.i("pen_id") != 0) {
            Pen p = pens.get(r.i("pen_id"));
            if (p == null || p.owner != u.id || p.status.equals("deleted")) throw fail("钢笔不存在");
            pen = p.id;
        }
        a.category = cat;
        a.title = title;
        a.content = content;
        a.price = price;
        a.link = link;
        a.images = images;
        a.pen = pen;
    }

    static int ccount(Article a) {
        return (int) comments.values().stream().filter(c -> c.article == a.id).count();
    }

    static Map<String, Object> art(Article a, User v) {
        return o("id", a.id, "user_id", a.owner, "user", brief(users.get(a.owner)), "category_id", a.category, "title", a.title,
                "content", a.content, "images", a.images, "price", a.price, "link", a.link, "likes", sum(a.likes),
                "comments", ccount(a), "views", a.views, "is_like", v != null && a.likes.containsKey(v.id) ? 1 : 0,
                "is_collect", v != null && a.collects.contains(v.id) ? 1 : 0, "sellout_switch", a.sellout,
                "createtime", a.createtime, "lastcommenttime", a.lastcomment);
    }

    static Comment comment(int id) {
        Comment c = comments.get(id);
        if (c == null) throw fail("评论不存在或已删除");
        return c;
    }

    static User shareOwner(Req r) {
        User x = users.get(r.i("pen_share_id"));
        if (x == null || hidden(r.u, x.id)) throw fail("分享不存在");
        return x;
    }

    static int limit(Req r) {
        return r.i("limit") > 0 ? r.i("limit") : 20;
    }

    /** Top-level comments of an article (or of a user's pen share), newest first. */
    static Stream<Comment> topComments(User v, int article, int share) {
        List<Comment> l = comments.values().stream().filter(c -> c.pid == 0 && c.article == article && c.share == share
                && !hidden(v, c.owner)).collect(Collectors.toList());
        Collections.reverse(l);
        return l.stream();
    }

    /** Replies under a top-level comment, oldest first. */
    static Stream<Comment> subComments(User v, int top) {
        return comments.values().stream().filter(c -> top != 0 && c.top == top && !hidden(v, c.owner));
    }

    static Map<String, Object> cm(Comment c, User v, boolean children) {
        return o("id", c.id, "user_id", c.owner, "article_id", c.article, "pen_share_id", c.share, "pid", c.pid,
                "top_comment_id", c.top, "content", c.content, "createtime", c.createtime, "likes", sum(c.likes),
                "is_like", v != null && c.likes.containsKey(v.id) ? 1 : 0, "user", brief(users.get(c.owner)),
                "reply", c.pid == 0 ? null : brief(users.get(c.replyUid)),
                "childlist", children ? map(subComments(v, c.id), x -> cm(x, v, false)) : List.of());
    }

    /** A comment on an article (a != null) or on a user's pen share; pid 0 = top level. */
    static void addComment(User u, Article a, int share, int pid, String content) {
        if (content.trim().isEmpty()) throw fail("请输入内容");
        Comment parent = pid == 0 ? null : comments.get(pid);
        if (pid != 0 && (parent == null || parent.article != (a == null ? 0 : a.id) || parent.share != share)) throw fail("评论不存在或已删除");
        int owner = a != null ? a.owner : share;
        guard(u, owner);
        if (parent != null) guard(u, parent.owner);
        Comment c = new Comment();
        c.id = next();
        c.owner = u.id;
        c.article = a == null ? 0 : a.id;
        c.share = share;
        c.pid = pid;
        c.top = parent == null ? 0 : parent.top == 0 ? parent.id : parent.top;
        c.replyUid = parent == null ? 0 : parent.owner;
        c.content = content;
        c.createtime = now();
        comments.put(c.id, c);
        if (a != null) a.lastcomment = c.createtime;
        Map<String, Object> f = a != null ? artMsg(a, parent) : shareMsg(share, parent);
        if (parent == null) message(owner, u, "comment", f, "comment", content, "", 0);
        else message(parent.owner, u, "comment", f, parent.top == 0 ? "comment" : "reply", content, users.get(parent.owner).nickname, c.top);
    }

    static void delComment(User u, int id) {
        Comment c = comment(id);
        if (c.owner != u.id) throw fail("只能删除自己的评论");
        comments.remove(c.id);
        if (c.top == 0) comments.values().removeIf(x -> x.top == c.id);
    }

    static void report(User u, String type, int target, Article a, Req r) {
        String title = r.need("title", "请输入举报原因"), content = r.need("content", "请输入举报详情");
        reports.add(o("id", next(), "user_id", u.id, "type", type, "target_id", target, "title", title, "content", content, "createtime", now()));
        msgs.add(o("id", next(), "to_user_id", u.id, "msg_type", "system", "createtime", now(), "readtime", null,
                "content", "你的举报已收到\\n我们会尽快核实处理", "article", a == null ? null : o("id", a.id, "title", a.title.isEmpty() ? a.content : a.title)));
    }

    // ---------------------------------------------------------------- messages
    static Map<String, Object> artMsg(Article a, Comment answered) {
        return o("article_id", a.id, "article", o("id", a.id, "title", a.title, "content", a.content, "category_id", a.category),
                "article_comment", answered == null ? null : o("id", answered.id, "top_comment_id", answered.top, "content", answered.content),
                "content", answered == null ? "" : answered.content, "pen_share_id", 0, "pen_share_comment_id", 0);
    }

    static Map<String, Object> shareMsg(int owner, Comment answered) {
        return o("article_id", null, "article", o(), "article_comment", null, "content", answered == null ? "" : answered.content,
                "pen_share_id", owner, "pen_share_comment_id", answered == null ? 0 : answered.id);
    }

    /** A comment / like_collect message for `to` about what `actor` did; none for one's own things. */
    static void message(int to, User actor, String kind, Map<String, Object> fields, String type, String text, String otherName, int top) {
        if (to == actor.id) return;
        Map<String, Object> m = o("id", next(), "to_user_id", to, "msg_type", kind, "createtime", now(), "readtime", null);
        m.putAll(fields);
        m.put("content_attr", o("user_id", actor.id, "userinfo", o("nickname", actor.nickname, "avatar", actor.avatar),
                "vip", active(actor) ? o("level", actor.vipLevel) : List.of(), "type", type, "comment_content", text,
                "other_name", otherName, "top_comment_id", String.valueOf(top)));
        msgs.add(m);
    }

    // ---------------------------------------------------------------- small helpers
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<Object> map(Stream<T> s, Function<T, Object> f) {
        return s.map(f).collect(Collectors.toList());
    }

    static int sum(Map<Integer, Integer> likes) {
        return likes.values().stream().mapToInt(Integer::intValue).sum();
    }

    static Map<String, Object> page(List<Object> all, int page, int per) {
        page = Math.max(page, 1);
        int last = Math.max(1, (int) ((all.size() + (long) per - 1) / per));
        long from = (long) (page - 1) * per;
        List<Object> d = from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + per)));
        return o("total", all.size(), "per_page", per, "current_page", page, "last_page", last, "data", d);
    }

    static String fmt(double ml) {
        return String.format(Locale.ROOT, "%.2f", ml);
    }

    static String plain(double ml) {
        return new java.math.BigDecimal(fmt(ml)).stripTrailingZeros().toPlainString();
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceAll("\\D", "") : "", q = i < y.length ? y[i].replaceAll("\\D", "") : "";
            long d = (p.isEmpty() ? 0 : Long.parseLong(p)) - (q.isEmpty() ? 0 : Long.parseLong(q));
            if (d != 0) return d > 0 ? 1 : -1;
        }
        return 0;
    }

    static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = from; i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    static int lastIndexOf(byte[] b, byte[] what) {
        for (int i = b.length - what.length; i >= 0; i--) if (indexOf(b, what, i) == i) return i;
        return -1;
    }

    // ---------------------------------------------------------------- tiny JSON
    static String json(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString();
    }

    static void write(StringBuilder b, Object v) {
        if (v == null) {
            b.append("null");
        } else if (v instanceof Map<?, ?> m) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                b.append(sep);
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (v instanceof Collection<?> c) {
            b.append('[');
            String sep = "";
            for (Object x : c) {
                b.append(sep);
                write(b, x);
                sep = ",";
            }
            b.append(']');
        } else if (v instanceof Number || v instanceof Boolean) {
            b.append(v);
        } else {
            b.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c == '\n') b.append("\\n");
                else if (c == '\r') b.append("\\r");
                else if (c == '\t') b.append("\\t");
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }

    /** Reads objects, arrays, strings, true/false/null; numbers come back as their text. */
    static class JsonReader {
        final String s;
        int i;

        JsonReader(String s) {
            this.s = s;
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                ws();
                if (s.charAt(i) == (c == '{' ? '}' : ']')) {
                    i++;
                } else {
                    do {
                        if (c == '{') {
                            String k = (String) value();
                            ws();
                            if (s.charAt(i++) != ':') throw new IllegalArgumentException("':' expected");
                            m.put(k, value());
                        } else {
                            l.add(value());
                        }
                        ws();
                    } while (s.charAt(i++) == ',');
                    if (s.charAt(i - 1) != (c == '{' ? '}' : ']')) throw new IllegalArgumentException("bad JSON");
                }
                return c == '{' ? m : l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                i++;
                while ((c = s.charAt(i++)) != '"') {
                    if (c == '\\') {
                        c = s.charAt(i++);
                        if (c == 'u') {
                            c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                            i += 4;
                        } else {
                            c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                        }
                    }
                    b.append(c);
                }
                return b.toString();
            }
            int st = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String t = s.substring(st, i);
            return t.equals("null") ? null : t.equals("true") ? Boolean.TRUE : t.equals("false") ? Boolean.FALSE : t;
        }

        void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }
    }
}
