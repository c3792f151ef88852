/*
 * Stand-in for the league's API server (http://app.courtside.example/api/... and
 * http://api.courtside.example/api/...), which cannot be had. This is a small working replacement
 * written from the app's own callers: it answers every path the app's api/impl classes post to,
 * keeps users, validation codes, tokens, follows, feedback and uploaded avatars in memory, and
 * computes lists, standings and statistics from the league data in a JSON seed file.
 *
 * Start on its own:  java stubs/server/leagueserver/LeagueServer.java stubs/server/seed.json
 * Start in-process:  LeagueServer.start("stubs/server/seed.json")   (a second call does nothing)
 * It listens on 127.0.0.1 port 80; a hosts file (stubs/hosts, -Djdk.net.hosts.file) maps both API
 * host names there. Plain JDK (17 for the one-command start; the code itself keeps to Java 8), no libraries.
 *
 * Replies: always HTTP 200, application/json; charset=utf-8, body {"code":..,"msg":..,"data":..}.
 * code 200 = success, 40001 = token timeout (unknown uid, or token ended by loginOut),
 * 40004 = wrong mobile or password at login, other 4xxxx = failure whose msg the app shows.
 * Empty "participated"/"followed" competition lists and empty team records answer msg "没有数据".
 */
package leagueserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;

public class LeagueServer {
    public static final int SUCCESS = 200, TOKEN_TIMEOUT = 40001, FAILED = 40002, BAD_CODE = 40003,
            WRONG_LOGIN = 40004, REGISTERED = 40005, NO_ENDPOINT = 40400;
    static final String NO_DATA = "没有数据";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static HttpServer server;
    static boolean verbose;

    // ---- state (all guarded by the class lock) ----
    static String about;
    static List<Map<String, Object>> ads, achievements, news, competitions;
    static Map<Integer, Map<String, Object>> users = new TreeMap<>(), teams = new LinkedHashMap<>();
    static Map<Integer, Set<Integer>> followComps = new HashMap<>(), followTeams = new HashMap<>();
    static Map<String, Integer> codes = new HashMap<>();
    static List<Game> games = new ArrayList<>();
    static List<Map<String, Object>> feedback = new ArrayList<>();
    static Map<String, Integer> col = new HashMap<>();
    static Path uploadDir;
    static int uploads;
    static final SecureRandom random = new SecureRandom();

    static class Game {
        int csid, cid, crid, tid, otid;
        String start, place, group;
        List<int[]> a, b; // box lines of the home (tid) and away (other_tid) side; null until played
        boolean played() { return a != null; }
        List<int[]> side(int team) { return team == tid ? a : b; }
        int other(int team) { return team == tid ? otid : tid; }
        int score(int team) { return played() ? sum(side(team), "pts") : 0; }
    }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    public static void main(String[] args) throws Exception {
        verbose = true;
        start(args.length > 0 ? args[0] : "stubs/server/seed.json");
        System.out.println("league server on http://127.0.0.1:80/");
        Thread.currentThread().join(); // keep serving until killed
    }

    /** Loads the seed and starts listening on 127.0.0.1:80. A second call in the same JVM does nothing. */
    @SuppressWarnings("unchecked")
    public static synchronized void start(String seedPath) {
        if (server != null) return;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            load((Map<String, Object>) new Json(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).value());
            uploadDir = Files.createTempDirectory("leagueserver-uploads");
            s.createContext("/", LeagueServer::exchange);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "league-server");
                t.setDaemon(true);
                return t;
            }));
            Thread starter = new Thread(s::start); // threads made by a daemon thread are daemons: the tests' JVM can end
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException("league server could not start: " + e, e);
        }
    }

    // ---- seed ----

    @SuppressWarnings("unchecked")
    static void load(Map<String, Object> seed) {
        about = (String) seed.get("about");
        ads = maps(seed.get("ads"));
        achievements = maps(seed.get("achievements"));
        competitions = maps(seed.get("competitions"));
        news = maps(seed.get("news"));
        news.sort((x, y) -> str(y, "create_time").compareTo(str(x, "create_time")));
        List<Object> cols = (List<Object>) seed.get("box_columns");
        for (int i = 0; i < cols.size(); i++) col.put((String) cols.get(i), i);
        for (Map<String, Object> t : maps(seed.get("teams"))) teams.put(num(t, "tid"), t);
        for (Map<String, Object> u : maps(seed.get("users"))) users.put(num(u, "uid"), u);
        for (Map<String, Object> f : maps(seed.get("follows"))) {
            for (Object c : (List<Object>) f.get("cids")) follows(followComps, num(f, "uid")).add(((Number) c).intValue());
            for (Object t : (List<Object>) f.get("tids")) follows(followTeams, num(f, "uid")).add(((Number) t).intValue());
        }
        for (Map<String, Object> m : maps(seed.get("games"))) {
            Game g = new Game();
            g.csid = num(m, "csid"); g.cid = num(m, "cid"); g.crid = num(m, "crid");
            g.tid = num(m, "tid"); g.otid = num(m, "other_tid");
            g.start = str(m, "start_time"); g.place = str(m, "place"); g.group = (String) m.get("group");
            if (m.containsKey("a")) { g.a = lines(m.get("a")); g.b = lines(m.get("b")); }
            games.add(g);
        }
        games.sort(Comparator.comparing((Game g) -> g.start).thenComparingInt(g -> g.csid));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object o) {
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    @SuppressWarnings("unchecked")
    static List<int[]> lines(Object o) {
        List<int[]> out = new ArrayList<>();
        for (Object l : (List<Object>) o) {
            List<Object> v = (List<Object>) l;
            int[] a = new int[col.size()];
            for (int i = 0; i < v.size(); i++) a[i] = ((Number) v.get(i)).intValue();
            out.add(a);
        }
        return out;
    }

    static Set<Integer> follows(Map<Integer, Set<Integer>> m, int uid) {
        return m.computeIfAbsent(uid, k -> new TreeSet<>());
    }

    // ---- HTTP ----

    static void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseBody(ex, p, files);
            Object data;
            synchronized (LeagueServer.class) {
                data = route(path, p, files);
            }
            reply.put("code", SUCCESS);
            reply.put("msg", "成功");
            reply.put("data", data);
        } catch (Fail f) {
            reply.put("code", f.code);
            reply.put("msg", f.getMessage());
            reply.put("data", null);
        } catch (RuntimeException e) {
            reply.put("code", FAILED);
            reply.put("msg", "服务器错误: " + e);
            reply.put("data", null);
        }
        byte[] body = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        if (verbose) System.out.println(path + " -> " + reply.get("code") + " " + reply.get("msg"));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    static void parseBody(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        }
        byte[] body = buf.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
            byte[] sep = boundary.getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int headStart = at + sep.length + 2; // skip CRLF after the boundary
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = indexOf(body, sep, headStart);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2); // part ends with CRLF
                String name = attr(head, "name");
                if (head.contains("filename=")) files.put(name, content);
                else p.put(name, new String(content, StandardCharsets.UTF_8));
                at = next;
            }
        } else {
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
                p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
    }

    static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return "";
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Object route(String path, Map<String, String> p, Map<String, byte[]> files) {
        switch (path) {
            // news
            case "/api/news/getAd": return ad(p);
            case "/api/news/getInfo": return page(newsRows(0), p);
            case "/api/news/search": return search(p);
            case "/api/news/feedback": return feedback(p);
            case "/api/news/about": return map("html", about);
            case "/api/news/getAchievement": return achievement(p);
            case "/api/news/newsShare": return newsShare(p);
            // competitions
            case "/api/competition/allCompetition": return allCompetition(p);
            case "/api/competition/CompetitionDetails": return competitionDetails(p);
            case "/api/competition/follow_competition": return follow(p, followComps, "cid");
            case "/api/competition/CompetitionRound": return rounds(p);
            case "/api/competition/CompetitionSchedule": return schedule(p);
            case "/api/competition/CompetitionResults": return results(p);
            case "/api/competition/CompetitionIntegral": return map("list", table(gamesOf(num(comp(p), "cid"), 0, null)));
            case "/api/competition/CompetitionTechnology": return technology(p);
            case "/api/competition/CompetitionNews": comp(p); return page(newsRows(i(p, "cid", 0)), p);
            case "/api/competition/getList": return map("list", outlines(compsOfUser(user(p))));
            case "/api/competition/getTeamList": return map("list", outlines(compsOfTeam(team(p))));
            // teams and players
            case "/api/user/team": return teamInfo(p);
            case "/api/user/follow_team": team(p); return follow(p, followTeams, "tid");
            case "/api/user/teamMembers": return page(members(team(p)), p);
            case "/api/user/teamPerformance": return teamPerformance(p);
            case "/api/user/basketballTeamStatistics": return teamStatistics(p);
            case "/api/user/myTeam": return myTeam(p);
            case "/api/user/performance": return performance(p);
            case "/api/user/countCompetition": return countCompetition(p);
            case "/api/user/basketballStatistics": return playerStatisticsByCompetition(p);
            case "/api/user/searchPlayer": return map("list", profile(user(p)));
            case "/api/statistics/team": return matchTeamStatistics(p);
            case "/api/statistics/player": return matchPlayerStatistics(p);
            // accounts
            case "/api/user/getValidateCode": return validateCode(p);
            case "/api/user/checkUsers": return map("mobile", s(p, "mobile"), "is_user", byMobile(s(p, "mobile")) != null ? 1 : 0);
            case "/api/user/register": return register(p);
            case "/api/user/fixedPassword": return fixedPassword(p);
            case "/api/user/login": return login(p);
            case "/api/user/loginOut": return loginOut(p);
            case "/api/user/uploads": return upload(files);
            case "/api/user/UserMessage": return userMessage(p);
            default: throw new Fail(NO_ENDPOINT, "no such endpoint: " + path);
        }
    }

    // ---- request helpers ----

    static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    static int i(Map<String, String> p, String k, int def) {
        try { return Integer.parseInt(s(p, k)); } catch (NumberFormatException e) { return def; }
    }

    /** The user named by uid; an unknown or missing uid means the login has timed out. */
    static Map<String, Object> user(Map<String, String> p) {
        Map<String, Object> u = users.get(i(p, "uid", 0));
        if (u == null) throw new Fail(TOKEN_TIMEOUT, "登录已过期，请重新登录");
        return u;
    }

    /** The user named by uid, or null when the request is anonymous (uid missing or not positive). */
    static Map<String, Object> optionalUser(Map<String, String> p) {
        return i(p, "uid", 0) > 0 ? user(p) : null;
    }

    static Map<String, Object> comp(Map<String, String> p) {
        for (Map<String, Object> c : competitions) if (num(c, "cid") == i(p, "cid", 0)) return c;
        throw new Fail(FAILED, "赛事不存在");
    }

    static Map<String, Object> team(Map<String, String> p) {
        Map<String, Object> t = teams.get(i(p, "tid", 0));
        if (t == null) throw new Fail(FAILED, "球队不存在");
        return t;
    }

    static Game game(Map<String, String> p) {
        for (Game g : games) if (g.csid == i(p, "csid", 0)) return g;
        throw new Fail(FAILED, "比赛不存在");
    }

    static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int rows = Math.max(1, i(p, "rows", 20)), page = Math.max(1, i(p, "page", 1));
        int totalPage = Math.max(1, (all.size() + rows - 1) / rows);
        int from = Math.min(all.size(), (page - 1) * rows), to = Math.min(all.size(), from + rows);
        return map("list", new ArrayList<>(all.subList(from, to)), "lastPage", page >= totalPage,
                "firstPage", page == 1, "pageNumber", page, "pageSize", rows, "totalPage", totalPage, "totalRow", all.size());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static int num(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    // ---- news ----

    static Object ad(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : ads)
            if (num(a, "type") == i(p, "type", 0)) list.add(map("img", a.get("img"), "url", a.get("url")));
        return map("dataList", list);
    }

    static Map<String, Object> newsRow(Map<String, Object> n) {
        return map("id", n.get("id"), "cid", n.get("cid"), "title", n.get("title"), "thumbnail", n.get("thumbnail"),
                "create_time", n.get("create_time"), "remark", n.get("remark"), "author", n.get("author"),
                "context", n.get("context"), "url", "http://api.courtside.example/news/" + n.get("id") + ".html");
    }

    static List<Object> newsRows(int cid) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> n : news) if (cid == 0 || num(n, "cid") == cid) out.add(newsRow(n));
        return out;
    }

    static Object search(Map<String, String> p) {
        String kw = s(p, "value").toLowerCase(Locale.ROOT);
        List<Object> article = new ArrayList<>(), saishi = new ArrayList<>(), team = new ArrayList<>(), player = new ArrayList<>();
        if (!kw.isEmpty()) {
            for (Map<String, Object> n : news) if (has(n, kw, "title")) article.add(newsRow(n));
            for (Map<String, Object> c : competitions)
                if (has(c, kw, "full_name", "short_name"))
                    saishi.add(map("cid", c.get("cid"), "short_name", c.get("short_name"), "full_name", c.get("full_name"), "banner", c.get("banner")));
            for (Map<String, Object> t : teams.values())
                if (has(t, kw, "full_name", "short_name"))
                    team.add(map("tid", t.get("tid"), "short_name", t.get("short_name"), "badge", t.get("badge")));
            for (Map<String, Object> u : users.values())
                if (has(u, kw, "nickname")) player.add(map("id", u.get("uid"), "nickname", u.get("nickname"), "img", u.get("img")));
        }
        return map("article", article, "saishi", saishi, "team", team, "player", player);
    }

    static boolean has(Map<String, Object> m, String kw, String... keys) {
        for (String k : keys) if (str(m, k).toLowerCase(Locale.ROOT).contains(kw)) return true;
        return false;
    }

    static Object feedback(Map<String, String> p) {
        Map<String, Object> u = optionalUser(p);
        if (s(p, "context").isEmpty()) throw new Fail(FAILED, "反馈内容不能为空");
        feedback.add(map("id", feedback.size() + 1, "uid", u == null ? 0 : u.get("uid"), "context", s(p, "context"),
                "create_time", LocalDateTime.now().format(TIME)));
        return map("id", feedback.size());
    }

    static Object newsShare(Map<String, String> p) {
        for (Map<String, Object> n : news)
            if (num(n, "id") == i(p, "newsId", 0)) {
                Map<String, Object> r = newsRow(n);
                return map("id", r.get("id"), "title", r.get("title"), "url", r.get("url"), "img", r.get("thumbnail"));
            }
        throw new Fail(FAILED, "新闻不存在");
    }

    /** Each seeded achievement is reached when one game line of the player meets its minimum ("games" counts lines). */
    static Object achievement(Map<String, String> p) {
        List<int[]> mine = linesOf(num(user(p), "uid"), 0);
        List<Object> got = new ArrayList<>(), open = new ArrayList<>();
        for (Map<String, Object> a : achievements) {
            String stat = str(a, "stat");
            double best = stat.equals("games") ? mine.size() : 0;
            if (!stat.equals("games")) for (int[] l : mine) best = Math.max(best, v(l, stat));
            (best >= num(a, "min") ? got : open).add(map("name", a.get("name")));
        }
        return map("achievement_get", got, "achievement", open);
    }

    // ---- competitions ----

    static Map<String, Object> compById(int cid) {
        for (Map<String, Object> c : competitions) if (num(c, "cid") == cid) return c;
        return null;
    }

    static Object allCompetition(Map<String, String> p) {
        int range = i(p, "range", 0);
        List<Map<String, Object>> chosen = new ArrayList<>();
        if (range == 1 || range == 2) {
            Map<String, Object> u = user(p);
            chosen = range == 1 ? compsOfUser(u) : new ArrayList<>();
            if (range == 2) for (int cid : follows(followComps, num(u, "uid"))) if (compById(cid) != null) chosen.add(compById(cid));
            if (chosen.isEmpty()) throw new Fail(FAILED, NO_DATA);
        } else {
            for (Map<String, Object> c : competitions) if (num(c, "range") == range) chosen.add(c);
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> c : chosen)
            rows.add(map("id", c.get("cid"), "full_name", c.get("full_name"), "short_name", c.get("short_name"), "banner", c.get("banner")));
        return page(rows, p);
    }

    static List<Object> outlines(List<Map<String, Object>> comps) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : comps) out.add(map("id", c.get("cid"), "short_name", c.get("short_name"), "full_name", c.get("full_name")));
        return out;
    }

    static List<Integer> teamsOfUser(int uid) {
        List<Integer> out = new ArrayList<>();
        for (Map<String, Object> t : teams.values())
            for (Object m : (List<?>) t.get("members")) if (((Number) m).intValue() == uid) out.add(num(t, "tid"));
        return out;
    }

    /** Competitions in which one of the user's teams has a game. */
    static List<Map<String, Object>> compsOfUser(Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int tid : teamsOfUser(num(u, "uid")))
            for (Map<String, Object> c : compsOfTeam(teams.get(tid))) if (!out.contains(c)) out.add(c);
        return out;
    }

    static List<Map<String, Object>> compsOfTeam(Map<String, Object> t) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : competitions)
            for (Game g : games)
                if (g.cid == num(c, "cid") && (g.tid == num(t, "tid") || g.otid == num(t, "tid"))) { out.add(c); break; }
        return out;
    }

    static Object competitionDetails(Map<String, String> p) {
        Map<String, Object> c = comp(p), u = optionalUser(p);
        int follow = u != null && follows(followComps, num(u, "uid")).contains(num(c, "cid")) ? 1 : 0;
        return map("id", c.get("cid"), "baner", c.get("banner"), "banner", c.get("banner"), "full_name", c.get("full_name"),
                "short_name", c.get("short_name"), "format", c.get("format"), "is_follow", follow);
    }

    /** Sets the follow state the app asks for (is_follow 1 or 0); without is_follow it flips it. */
    static Object follow(Map<String, String> p, Map<Integer, Set<Integer>> store, String key) {
        Map<String, Object> u = user(p);
        int id = key.equals("cid") ? num(comp(p), "cid") : i(p, "tid", 0);
        Set<Integer> set = follows(store, num(u, "uid"));
        boolean on = p.containsKey("is_follow") ? i(p, "is_follow", 0) == 1 : !set.contains(id);
        if (on) set.add(id); else set.remove(id);
        return map(key, id, "is_follow", on ? 1 : 0);
    }

    /** isResult=1 lists only rounds with a played game. nowRoundId: first round still to play, else the last. */
    @SuppressWarnings("unchecked")
    static Object rounds(Map<String, String> p) {
        Map<String, Object> c = comp(p);
        boolean results = i(p, "isResult", 0) == 1;
        List<Object> list = new ArrayList<>();
        int now = 0, firstOpen = 0;
        for (Map<String, Object> r : (List<Map<String, Object>>) c.get("rounds")) {
            int crid = num(r, "crid");
            boolean anyPlayed = false, anyOpen = false;
            for (Game g : games) if (g.crid == crid) { anyPlayed |= g.played(); anyOpen |= !g.played(); }
            if (results && !anyPlayed) continue;
            list.add(map("crid", crid, "value", r.get("value"), "isGroup", r.get("isGroup")));
            now = crid;
            if (anyOpen && firstOpen == 0) firstOpen = crid;
        }
        return map("format", c.get("format"), "nowRoundId", !results && firstOpen != 0 ? firstOpen : now, "list", list);
    }

    static String roundName(Game g) {
        Map<String, Object> c = compById(g.cid);
        for (Map<String, Object> r : maps(c.get("rounds"))) if (num(r, "crid") == g.crid) return str(r, "value");
        return "";
    }

    static String endTime(Game g) {
        return LocalDateTime.parse(g.start, TIME).plusHours(2).format(TIME);
    }

    /** A game seen from team "me" (the home side when me is 0). */
    static Map<String, Object> gameRow(Game g, int me) {
        if (me == 0) me = g.tid;
        int other = g.other(me);
        Map<String, Object> t = teams.get(me), o = teams.get(other), c = compById(g.cid);
        return map("csid", g.csid, "cid", g.cid, "crid", g.crid, "tid", me, "other_tid", other,
                "t_short_name", str(t, "short_name"), "other_short_name", str(o, "short_name"),
                "badge", str(t, "badge"), "other_badge", str(o, "badge"),
                "score", g.score(me), "other_party", g.score(other), "competion_now", g.played() ? 2 : 0,
                "is_home", me == g.tid ? 1 : 0, "start_time", g.start, "end_time", endTime(g), "place", g.place,
                "name", str(c, "short_name") + " " + roundName(g), "short_name", str(c, "short_name") + " " + roundName(g));
    }

    static Object schedule(Map<String, String> p) {
        comp(p);
        List<Object> list = new ArrayList<>();
        for (Game g : gamesOf(i(p, "cid", 0), i(p, "crid", 0), null)) list.add(gameRow(g, 0));
        return map("list", list);
    }

    static List<Game> gamesOf(int cid, int crid, String group) {
        List<Game> out = new ArrayList<>();
        for (Game g : games)
            if (g.cid == cid && (crid == 0 || g.crid == crid) && (group == null || group.equals(g.group))) out.add(g);
        return out;
    }

    static Object results(Map<String, String> p) {
        comp(p);
        List<Game> round = gamesOf(i(p, "cid", 0), i(p, "crid", 0), null);
        List<Object> list = new ArrayList<>(), groups = new ArrayList<>();
        if (i(p, "isGroup", 0) == 1) {
            Set<String> names = new TreeSet<>();
            for (Game g : round) if (g.group != null) names.add(g.group);
            for (String n : names) groups.add(map("name", n, "data", table(gamesOf(i(p, "cid", 0), i(p, "crid", 0), n))));
        } else {
            for (Game g : round) {
                if (!g.played()) continue;
                Map<String, Object> r = gameRow(g, 0);
                r.put("t_name", r.get("t_short_name"));
                r.put("t_name_other", r.get("other_short_name"));
                list.add(r);
            }
        }
        return map("list", list, "team", groups);
    }

    /** Standings of the teams in these games: 2 points a win, 1 a loss, ordered by points then average margin. */
    static List<Object> table(List<Game> gs) {
        Map<Integer, int[]> t = new LinkedHashMap<>(); // win, lose, draw, for, against
        for (Game g : gs)
            for (int me : new int[]{g.tid, g.otid}) {
                int[] r = t.computeIfAbsent(me, k -> new int[5]);
                if (!g.played()) continue;
                int f = g.score(me), a = g.score(g.other(me));
                r[f > a ? 0 : f < a ? 1 : 2]++;
                r[3] += f; r[4] += a;
            }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : t.entrySet()) {
            int[] r = e.getValue();
            int n = r[0] + r[1] + r[2];
            rows.add(map("tid", e.getKey(), "short_name", str(teams.get(e.getKey()), "short_name"), "win", r[0], "lose", r[1],
                    "flat", r[2], "wining", n == 0 ? 0 : Math.round(100f * r[0] / n), "goal", r[3], "fumble", r[4],
                    "goal_fumble", n == 0 ? 0.0 : round((r[3] - r[4]) / (double) n, 1), "integral", 2 * r[0] + r[1] + r[2]));
        }
        rows.sort((x, y) -> num(y, "integral") != num(x, "integral") ? num(y, "integral") - num(x, "integral")
                : Double.compare(((Number) y.get("goal_fumble")).doubleValue(), ((Number) x.get("goal_fumble")).doubleValue()));
        List<Object> out = new ArrayList<>();
        for (int k = 0; k < rows.size(); k++) {
            rows.get(k).put("id", k + 1);
            out.add(rows.get(k));
        }
        return out;
    }

    static final String[] TECH_SORT = {"", "score", "backboard", "assists", "steals", "block", "efficiency", "hit", "three_points", "miss"};

    static Object technology(Map<String, String> p) {
        Map<String, Object> c = comp(p);
        int order = i(p, "orderId", 1);
        if (order < 1 || order > 9) throw new Fail(FAILED, "排行类型不存在");
        Map<Integer, List<int[]>> byUid = new LinkedHashMap<>();
        Map<Integer, Integer> teamOf = new HashMap<>();
        for (Game g : gamesOf(num(c, "cid"), 0, null)) {
            if (!g.played()) continue;
            for (int side : new int[]{g.tid, g.otid})
                for (int[] l : g.side(side)) {
                    byUid.computeIfAbsent(l[col.get("uid")], k -> new ArrayList<>()).add(l);
                    teamOf.put(l[col.get("uid")], side);
                }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, List<int[]>> e : byUid.entrySet()) {
            List<int[]> ls = e.getValue();
            int n = ls.size(), fga = sum(ls, "fga"), tpa = sum(ls, "tpa");
            if (order == 7 && fga == 0 || order == 8 && tpa == 0) continue;
            rows.add(map("id", 0, "uid", e.getKey(), "cid", c.get("cid"), "tid", teamOf.get(e.getKey()),
                    "nickname", str(users.get(e.getKey()), "nickname"), "tNane", str(teams.get(teamOf.get(e.getKey())), "short_name"),
                    "court", n, "zongfen", sum(ls, "pts"), "score", round(sum(ls, "pts") / (double) n, 1),
                    "zonglanban", sum(ls, "reb"), "backboard", round(sum(ls, "reb") / (double) n, 1),
                    "zongzhugong", sum(ls, "ast"), "assists", round(sum(ls, "ast") / (double) n, 1),
                    "changjunzhugong", round(sum(ls, "ast") / (double) n, 1),
                    "zongqiangduan", sum(ls, "stl"), "steals", round(sum(ls, "stl") / (double) n, 1),
                    "zonggaimao", sum(ls, "blk"), "block", round(sum(ls, "blk") / (double) n, 1),
                    "efficiency", Math.round(sum(ls, "eff") / (float) n),
                    "toulanmingzhong", sum(ls, "fgm"), "toulan", fga, "hit", fga == 0 ? 0 : Math.round(100f * sum(ls, "fgm") / fga),
                    "sanfenmingzhong", sum(ls, "tpm"), "sanfenchushou", tpa, "sanfen", sum(ls, "tpm"),
                    "three_points", tpa == 0 ? 0 : Math.round(100f * sum(ls, "tpm") / tpa),
                    "zongshiwu", sum(ls, "tov"), "miss", round(sum(ls, "tov") / (double) n, 1)));
        }
        String key = TECH_SORT[order];
        rows.sort((x, y) -> {
            int d = Double.compare(((Number) y.get(key)).doubleValue(), ((Number) x.get(key)).doubleValue());
            return d != 0 ? d : num(x, "uid") - num(y, "uid");
        });
        for (int k = 0; k < rows.size(); k++) rows.get(k).put("id", k + 1);
        return map("list", rows);
    }

    // ---- box score arithmetic ----

    static int v(int[] l, String k) {
        switch (k) {
            case "pts": return 2 * (l[col.get("fgm")] - l[col.get("tpm")]) + 3 * l[col.get("tpm")] + l[col.get("ftm")];
            case "reb": return l[col.get("oreb")] + l[col.get("dreb")];
            case "eff": return v(l, "pts") + v(l, "reb") + v(l, "ast") + v(l, "stl") + v(l, "blk")
                    - (v(l, "fga") - v(l, "fgm")) - (v(l, "fta") - v(l, "ftm")) - v(l, "tov");
            default: return l[col.get(k)];
        }
    }

    static int sum(List<int[]> ls, String k) {
        int s = 0;
        for (int[] l : ls) s += v(l, k);
        return s;
    }

    static double round(double d, int places) {
        return BigDecimal.valueOf(d).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    static String pct(int made, int att) {
        return String.format(Locale.ROOT, "%.1f%%", att == 0 ? 0.0 : 100.0 * made / att);
    }

    /** Shooting zones 1-11 as "made-attempts": two-point shots spread over zones 1-6, threes over 7-11, by player. */
    static List<Object> hot(List<int[]> ls) {
        int[] made = new int[12], att = new int[12];
        for (int[] l : ls) {
            int uid = v(l, "uid"), twoA = v(l, "fga") - v(l, "tpa"), twoM = v(l, "fgm") - v(l, "tpm");
            for (int k = 0; k < twoA; k++) { int z = 1 + (uid + k) % 6; att[z]++; if (k < twoM) made[z]++; }
            for (int k = 0; k < v(l, "tpa"); k++) { int z = 7 + (uid + k) % 5; att[z]++; if (k < v(l, "tpm")) made[z]++; }
        }
        List<Object> out = new ArrayList<>();
        for (int z = 1; z <= 11; z++) out.add(map("position", String.valueOf(z), "value", made[z] + "-" + att[z]));
        return out;
    }

    /** Lines of a player in played games (of competition cid, or all when cid is 0). */
    static List<int[]> linesOf(int uid, int cid) {
        List<int[]> out = new ArrayList<>();
        for (Game g : games)
            if (g.played() && (cid == 0 || g.cid == cid))
                for (List<int[]> side : Arrays.asList(g.a, g.b)) for (int[] l : side) if (v(l, "uid") == uid) out.add(l);
        return out;
    }

    static Game gameOfLine(int[] line) {
        for (Game g : games) if (g.played() && (g.a.contains(line) || g.b.contains(line))) return g;
        return null;
    }

    static int teamOfLine(Game g, int[] line) {
        return g.a.contains(line) ? g.tid : g.otid;
    }

    static List<int[]> byPosition(List<int[]> ls, int pos) {
        List<int[]> out = new ArrayList<>();
        for (int[] l : ls) if (pos == 0 || v(l, "pos") == pos) out.add(l);
        return out;
    }

    /**
     * The pl_ (this side) and pn_ (comparison side) figures: per-unit averages for counting stats and
     * made/missed totals for shooting, where each unit is one group of lines (a game or a player-game).
     */
    static Map<String, Object> compare(List<List<int[]>> pl, List<List<int[]>> pn) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total_score", avg(pl, "pts"));
        m.put("total_score2", avg(pn, "pts"));
        String[][] avgKeys = {{"lanqiu", "reb"}, {"zhugong", "ast"}, {"qingduan", "stl"}, {"gaimao", "blk"}, {"efficiency", "eff"}, {"shiwu", "tov"}};
        for (String[] k : avgKeys) { m.put("pl_" + k[0], avg(pl, k[1])); m.put("pn_" + k[0], avg(pn, k[1])); }
        List<int[]> a = flat(pl), b = flat(pn);
        m.put("pl_mingzhong", "" + sum(a, "fgm")); m.put("pl_buzhong", "" + (sum(a, "fga") - sum(a, "fgm")));
        m.put("pn_mingzhong", "" + sum(b, "fgm")); m.put("pn_buzhong", "" + (sum(b, "fga") - sum(b, "fgm")));
        m.put("pl_sanfenmingzhong", "" + sum(a, "tpm")); m.put("pl_sanfenbuzhong", "" + (sum(a, "tpa") - sum(a, "tpm")));
        m.put("pn_sanfenmingzhong", "" + sum(b, "tpm")); m.put("pn_sanfenbuzhong", "" + (sum(b, "tpa") - sum(b, "tpm")));
        m.put("pl_faqiumingzhong", "" + sum(a, "ftm")); m.put("pl_faqiubuzhong", "" + (sum(a, "fta") - sum(a, "ftm")));
        m.put("pn_faqiumingzhong", "" + sum(b, "ftm")); m.put("pn_faqiubuhzong", "" + (sum(b, "fta") - sum(b, "ftm")));
        m.put("hot", hot(a));
        return m;
    }

    static String avg(List<List<int[]>> units, String k) {
        return units.isEmpty() ? "0" : BigDecimal.valueOf(round(sum(flat(units), k) / (double) units.size(), 1)).stripTrailingZeros().toPlainString();
    }

    static List<int[]> flat(List<List<int[]>> units) {
        List<int[]> out = new ArrayList<>();
        for (List<int[]> u : units) out.addAll(u);
        return out;
    }

    // ---- teams and players ----

    static Object teamInfo(Map<String, String> p) {
        Map<String, Object> t = team(p), u = optionalUser(p);
        int tid = num(t, "tid"), win = 0, pin = 0, fu = 0;
        for (Game g : games)
            if (g.played() && (g.tid == tid || g.otid == tid)) {
                int d = g.score(tid) - g.score(g.other(tid));
                if (d > 0) win++; else if (d < 0) fu++; else pin++;
            }
        List<Map<String, Object>> ms = new ArrayList<>();
        for (Object m : (List<?>) t.get("members")) ms.add(users.get(((Number) m).intValue()));
        return map("tid", tid, "badge", t.get("badge"), "short_name", t.get("short_name"), "full_name", t.get("full_name"),
                "autograph", t.get("autograph"), "weight", mean(ms, "weight"), "height", mean(ms, "height"), "age", mean(ms, "age"),
                "is_follow", u != null && follows(followTeams, num(u, "uid")).contains(tid) ? 1 : 0,
                "win", win, "pin", pin, "fu", fu);
    }

    /** Rounded mean of a members' field over the members who have it, as text ("" when none has it). */
    static String mean(List<Map<String, Object>> ms, String k) {
        int n = 0, s = 0;
        for (Map<String, Object> m : ms) {
            String val = k.equals("age") ? age(m) : str(m, k);
            if (!val.isEmpty()) { n++; s += Integer.parseInt(val); }
        }
        return n == 0 ? "" : String.valueOf(Math.round(s / (float) n));
    }

    static String age(Map<String, Object> u) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(str(u, "birthday")), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    static List<Object> members(Map<String, Object> t) {
        List<Object> out = new ArrayList<>();
        for (Object m : (List<?>) t.get("members")) {
            Map<String, Object> u = users.get(((Number) m).intValue());
            out.add(map("uid", u.get("uid"), "nickname", u.get("nickname"), "img", u.get("img"), "position_value", u.get("position_value")));
        }
        return out;
    }

    /** is_now=1: the team's games still to play, soonest first; is_now=0: played games, latest first. */
    static Object teamPerformance(Map<String, String> p) {
        int tid = num(team(p), "tid");
        boolean upcoming = i(p, "is_now", 0) == 1;
        List<Object> rows = new ArrayList<>();
        for (Game g : games) if ((g.tid == tid || g.otid == tid) && g.played() != upcoming) rows.add(gameRow(g, tid));
        if (!upcoming) Collections.reverse(rows);
        if (rows.isEmpty()) throw new Fail(FAILED, NO_DATA);
        return page(rows, p);
    }

    static Object teamStatistics(Map<String, String> p) {
        int tid = num(team(p), "tid"), pos = i(p, "main_key", 0);
        comp(p);
        List<List<int[]>> mine = new ArrayList<>(), theirs = new ArrayList<>();
        for (Game g : gamesOf(i(p, "cid", 0), 0, null))
            if (g.played() && (g.tid == tid || g.otid == tid)) {
                mine.add(byPosition(g.side(tid), pos));
                theirs.add(byPosition(g.side(g.other(tid)), pos));
            }
        return compare(mine, theirs);
    }

    static Object myTeam(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (int tid : teamsOfUser(num(user(p), "uid"))) {
            Map<String, Object> t = teams.get(tid);
            list.add(map("tid", tid, "short_name", t.get("short_name"), "badge", t.get("badge")));
        }
        return map("list", list);
    }

    /** The games the user played, latest first, seen from the user's side. */
    static Object performance(Map<String, String> p) {
        int uid = num(user(p), "uid");
        List<Object> rows = new ArrayList<>();
        for (int[] l : linesOf(uid, 0)) {
            Game g = gameOfLine(l);
            rows.add(0, gameRow(g, teamOfLine(g, l)));
        }
        return page(rows, p);
    }

    static Object countCompetition(Map<String, String> p) {
        int win = 0, pin = 0, sum = 0;
        for (int[] l : linesOf(num(user(p), "uid"), 0)) {
            Game g = gameOfLine(l);
            int me = teamOfLine(g, l), d = g.score(me) - g.score(g.other(me));
            sum++;
            if (d > 0) win++; else if (d == 0) pin++;
        }
        return map("win", win, "pin", pin, "fu", sum - win - pin, "sum", sum);
    }

    /** The player's per-game figures in a competition at a position (main_key 0 = all) against every player's there. */
    static Object playerStatisticsByCompetition(Map<String, String> p) {
        int uid = num(user(p), "uid"), pos = i(p, "main_key", 0), cid = num(comp(p), "cid");
        List<List<int[]>> mine = new ArrayList<>(), all = new ArrayList<>();
        for (Game g : gamesOf(cid, 0, null))
            if (g.played())
                for (int[] l : byPosition(flat(Arrays.asList(g.a, g.b)), pos)) {
                    all.add(Arrays.asList(l));
                    if (v(l, "uid") == uid) mine.add(Arrays.asList(l));
                }
        return compare(mine, all);
    }

    static Map<String, Object> profile(Map<String, Object> u) {
        String age = age(u);
        return map("uid", u.get("uid"), "img", u.get("img"), "nickname", u.get("nickname"), "autograph", u.get("autograph"),
                "weight", intOf(str(u, "weight")), "height", intOf(str(u, "height")), "age", intOf(age),
                "position_value", u.get("position_value"), "habit", u.get("habit"), "shoes", u.get("shoes"),
                "sex", u.get("sex"), "birthday", u.get("birthday"));
    }

    static int intOf(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return 0; }
    }

    static Map<String, Object> header(Game g, int me) {
        int other = g.other(me);
        Map<String, Object> t = teams.get(me), o = teams.get(other), c = compById(g.cid);
        return map("short_name", str(c, "short_name") + " " + roundName(g), "cid", g.cid, "is_home", me == g.tid ? 1 : 0,
                "tid", me, "name", str(t, "short_name"), "badge", str(t, "badge"), "autograph", str(t, "autograph"), "score", g.score(me),
                "orther_tid", other, "orther_name", str(o, "short_name"), "orther_badge", str(o, "badge"),
                "orther_autograph", str(o, "autograph"), "orther_score", g.score(other), "time", g.start, "place", g.place);
    }

    static Map<String, Object> boxTotals(List<int[]> ls) {
        return map("defen", sum(ls, "pts"), "zhugong", sum(ls, "ast"), "qclb", sum(ls, "oreb"), "hclb", sum(ls, "dreb"),
                "qiangduan", sum(ls, "stl"), "gaimao", sum(ls, "blk"), "shiwu", sum(ls, "tov"), "fangui", sum(ls, "pf"),
                "weiti", sum(ls, "weiti"), "weili", sum(ls, "weili"),
                "fqmzl", pct(sum(ls, "ftm"), sum(ls, "fta")), "tlmzl", pct(sum(ls, "fgm"), sum(ls, "fga")), "sfmzl", pct(sum(ls, "tpm"), sum(ls, "tpa")));
    }

    static Game playedGame(Map<String, String> p) {
        Game g = game(p);
        if (!g.played()) throw new Fail(FAILED, "比赛尚未开始");
        return g;
    }

    /** One match: home side A/C (starters/bench), away side B/D. */
    static Object matchTeamStatistics(Map<String, String> p) {
        Game g = playedGame(p);
        return map("header", header(g, g.tid), "listA", boxTotals(g.a), "listB", boxTotals(g.b),
                "playerA", players(g, g.tid, 1), "playerB", players(g, g.otid, 1),
                "playerC", players(g, g.tid, 0), "playerD", players(g, g.otid, 0),
                "hotA", hot(g.a), "hotB", hot(g.b),
                "url", "share/team/" + g.csid + ".html", "img", "/share/team/" + g.csid + ".png");
    }

    static List<Object> players(Game g, int team, int first) {
        List<Object> out = new ArrayList<>();
        for (int[] l : g.side(team))
            if (v(l, "first") == first) {
                Map<String, Object> u = users.get(v(l, "uid"));
                out.add(map("uid", v(l, "uid"), "csid", g.csid, "tid", team, "nickname", str(u, "nickname"), "img", str(u, "img"),
                        "position_main_key", v(l, "pos"), "is_home", team == g.tid ? 1 : 0, "is_first", first));
            }
        return out;
    }

    static Object matchPlayerStatistics(Map<String, String> p) {
        Map<String, Object> u = user(p);
        Game g = playedGame(p);
        for (int[] l : flat(Arrays.asList(g.a, g.b)))
            if (v(l, "uid") == num(u, "uid")) {
                return map("header", header(g, teamOfLine(g, l)),
                        "player", map("uid", u.get("uid"), "img", u.get("img"), "nike", u.get("shoes"), "nickname", u.get("nickname"), "autograph", u.get("autograph")),
                        "list", boxTotals(Arrays.asList(l)), "hot", hot(Arrays.asList(l)),
                        "url", "share/player/" + g.csid + "/" + u.get("uid") + ".html", "img", "/share/player/" + g.csid + "/" + u.get("uid") + ".png");
            }
        throw new Fail(FAILED, "该球员未参加本场比赛");
    }

    // ---- accounts ----

    static Map<String, Object> byMobile(String mobile) {
        for (Map<String, Object> u : users.values()) if (!mobile.isEmpty() && mobile.equals(u.get("mobile"))) return u;
        return null;
    }

    static Map<String, Object> userJson(Map<String, Object> u) {
        return map("uid", u.get("uid"), "mobile", u.get("mobile"), "nickname", u.get("nickname"), "img", u.get("img"),
                "autograph", u.get("autograph"), "birthday", u.get("birthday"), "sex", u.get("sex"), "weight", u.get("weight"),
                "height", u.get("height"), "age", age(u), "shoes", u.get("shoes"), "habit", u.get("habit"),
                "position_value", u.get("position_value"), "token", u.get("token"), "alias", "user_" + u.get("uid"));
    }

    /** type 1 = register, 2 = reset password (the mobile must then be registered). */
    static Object validateCode(Map<String, String> p) {
        String mobile = s(p, "mobile");
        int type = i(p, "type", 1);
        if (mobile.isEmpty()) throw new Fail(FAILED, "请输入手机号");
        if (type == 1 && byMobile(mobile) != null) throw new Fail(FAILED, "该手机号已注册");
        if (type == 2 && byMobile(mobile) == null) throw new Fail(FAILED, "该手机号未注册");
        int code = 100000 + random.nextInt(900000);
        codes.put(mobile + "/" + type, code);
        return map("mobile", mobile, "validatecode", code, "is_user", byMobile(mobile) != null ? 1 : 0);
    }

    static void useCode(String mobile, int type, Map<String, String> p) {
        Integer code = codes.get(mobile + "/" + type);
        if (code == null || code != i(p, "ValidateCode", -1)) throw new Fail(BAD_CODE, "验证码错误");
        codes.remove(mobile + "/" + type);
    }

    static Object register(Map<String, String> p) {
        String mobile = s(p, "mobile");
        if (byMobile(mobile) != null) throw new Fail(REGISTERED, "该手机号已注册");
        if (s(p, "password").isEmpty()) throw new Fail(FAILED, "请输入密码");
        useCode(mobile, 1, p);
        int uid = users.isEmpty() ? 1 : ((TreeMap<Integer, ?>) users).lastKey() + 1;
        Map<String, Object> u = map("uid", uid, "nickname", "球友" + mobile.substring(Math.max(0, mobile.length() - 4)), "img", "",
                "autograph", "", "birthday", "", "sex", 1, "weight", "", "height", "", "shoes", "", "habit", 0,
                "position_value", "", "mobile", mobile, "password", s(p, "password"));
        users.put(uid, u);
        return map("uid", uid, "mobile", mobile);
    }

    static Object fixedPassword(Map<String, String> p) {
        Map<String, Object> u = byMobile(s(p, "mobile"));
        if (u == null) throw new Fail(FAILED, "该手机号未注册");
        if (s(p, "password").isEmpty()) throw new Fail(FAILED, "请输入密码");
        useCode(s(p, "mobile"), 2, p);
        u.put("password", s(p, "password"));
        return map("uid", u.get("uid"), "mobile", u.get("mobile"));
    }

    static Object login(Map<String, String> p) {
        Map<String, Object> u = byMobile(s(p, "mobile"));
        if (u == null || !s(p, "password").equals(u.get("password"))) throw new Fail(WRONG_LOGIN, "手机号或密码错误");
        u.put("token", UUID.randomUUID().toString().replace("-", ""));
        Map<String, Object> out = userJson(u);
        out.put("password", s(p, "password"));
        return out;
    }

    static Object loginOut(Map<String, String> p) {
        Map<String, Object> u = user(p);
        u.remove("token");
        return map("uid", u.get("uid"));
    }

    static Object upload(Map<String, byte[]> files) {
        byte[] img = files.get("model");
        if (img == null || img.length == 0) throw new Fail(FAILED, "没有上传文件");
        String name = "avatar_" + (++uploads) + ".jpg";
        try {
            Files.write(uploadDir.resolve(name), img);
        } catch (IOException e) {
            throw new Fail(FAILED, "上传失败");
        }
        return map("fileUrl", "upload/avatar/" + name);
    }

    static final String[] PROFILE_FIELDS = {"nickname", "autograph", "birthday", "shoes", "img"};

    static Object userMessage(Map<String, String> p) {
        Map<String, Object> u = user(p);
        if (u.get("token") == null || !u.get("token").equals(s(p, "token"))) throw new Fail(TOKEN_TIMEOUT, "登录已过期，请重新登录");
        if (i(p, "is_get", 0) != 1)
            for (String f : PROFILE_FIELDS)
                if (p.containsKey(f)) {
                    if (f.equals("nickname") && s(p, f).isEmpty()) throw new Fail(FAILED, "昵称不能为空");
                    u.put(f, s(p, f));
                }
        return userJson(u);
    }

    // ---- minimal JSON ----

    static class Json {
        final String s;
        int at;

        Json(String s) { this.s = s; }

        Object value() {
            ws();
            char c = s.charAt(at);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                at++;
                ws();
                if (s.charAt(at) == '}') { at++; return m; }
                while (true) {
                    ws();
                    String k = (String) value();
                    ws(); at++; // ':'
                    m.put(k, value());
                    ws();
                    if (s.charAt(at++) == '}') return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                at++;
                ws();
                if (s.charAt(at) == ']') { at++; return l; }
                while (true) {
                    l.add(value());
                    ws();
                    if (s.charAt(at++) == ']') return l;
                }
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                at++;
                while (s.charAt(at) != '"') {
                    char ch = s.charAt(at++);
                    if (ch == '\\') {
                        char e = s.charAt(at++);
                        switch (e) {
                            case 'n': b.append('\n'); break;
                            case 't': b.append('\t'); break;
                            case 'r': b.append('\r'); break;
                            case 'b': b.append('\b'); break;
                            case 'f': b.append('\f'); break;
                            case 'u': b.append((char) Integer.parseInt(s.substring(at, at + 4), 16)); at += 4; break;
                            default: b.append(e);
                        }
                    } else b.append(ch);
                }
                at++;
                return b.toString();
            }
            if (s.startsWith("true", at)) { at += 4; return true; }
            if (s.startsWith("false", at)) { at += 5; return false; }
            if (s.startsWith("null", at)) { at += 4; return null; }
            int start = at;
            while (at < s.length() && "+-0123456789.eE".indexOf(s.charAt(at)) >= 0) at++;
            String n = s.substring(start, at);
            if (n.contains(".") || n.contains("e") || n.contains("E")) return Double.parseDouble(n);
            return Long.parseLong(n);
        }

        void ws() {
            while (at < s.length() && Character.isWhitespace(s.charAt(at))) at++;
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        static void write(Object o, StringBuilder b) {
            if (o == null) b.append("null");
            else if (o instanceof String) {
                b.append('"');
                for (char c : ((String) o).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else if (o instanceof Double || o instanceof Float)
                b.append(BigDecimal.valueOf(((Number) o).doubleValue()).toPlainString());
            else if (o instanceof Number || o instanceof Boolean) b.append(o);
            else if (o instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (o instanceof Collection) {
                b.append('[');
                boolean first = true;
                for (Object e : (Collection<?>) o) {
                    if (!first) b.append(',');
                    first = false;
                    write(e, b);
                }
                b.append(']');
            } else write(String.valueOf(o), b);
        }
    }
}
