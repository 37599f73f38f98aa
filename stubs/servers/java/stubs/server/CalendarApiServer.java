/*
 * Stand-in for the calendar API server (RetrofitService: userLogin, scheduleType, createSchedule,
 * scheduleList, searchSchedule, showSchedule, editSchedule, delSchedule). The real server cannot be
 * had here, so this one keeps users and reminders in memory and answers on 127.0.0.1 as
 * ../shared/API.md describes. Reminder types come from the data file schedule_types.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Serves each POST to one of the known interface names, reading parameters from the request body
 * and replying with a JSON object of code, msg, interfaceName and data. userLogin makes a user on
 * the first request with a new openid and returns that user's token and authid; every other call
 * must carry those two as headers, and runs under the server's lock so ids and maps stay
 * consistent. API failures (Fail) and runtime errors still go out as HTTP 200 with their code,
 * while a non-POST request gets 405 and an unknown name gets 404. Reminders are kept by id, and
 * mine, page and owned narrow them to the caller's own reminders.
 */
public final class CalendarApiServer {
    // Codes the app's converter lets through; anything else reaches the screens as an error.
    public static final int OK = 2000, CREATED = 2010, DELETED = 2050, EMPTY = 2060;
    public static final int BAD_PARAM = 4000, NOT_LOGGED_IN = 4001, FORBIDDEN = 4003, NOT_FOUND = 4004;

    private static final Set<String> ENDPOINTS = new HashSet<>(Arrays.asList("userLogin", "scheduleType",
            "createSchedule", "scheduleList", "searchSchedule", "showSchedule", "editSchedule", "delSchedule"));
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private static final class User {
        int userId;
        String openid, imei, token, authid;
    }

    private static final class Reminder {
        int scheduleId, uid, type;
        long sendTime, cTime, uTime; // epoch seconds
        String content, area, note;
    }

    /** An API-level failure: answered with HTTP 200 and this code, as the app expects. */
    private static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final JsonArray types = StubHttp.resource("schedule_types.json").getAsJsonArray();
    private final Map<String, User> usersByOpenid = new HashMap<>();
    private final Map<String, User> usersByAuthid = new HashMap<>();
    private final Map<Integer, Reminder> reminders = new LinkedHashMap<>();
    private int nextUserId = 1, nextScheduleId = 1;

    private CalendarApiServer() throws IOException {
        server = StubHttp.bindLoopback();
        server.createContext("/", this::handle);
    }

    public static CalendarApiServer start() {
        try {
            CalendarApiServer s = new CalendarApiServer();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the calendar API stand-in", e);
        }
    }

    /** Base URL for Retrofit (setting calendar.api.base), e.g. http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        if (!"POST".equals(ex.getRequestMethod())) {
            StubHttp.send(ex, 405, reply(BAD_PARAM, "only POST is served", name, JsonNull.INSTANCE));
            return;
        }
        if (!ENDPOINTS.contains(name)) {
            StubHttp.send(ex, 404, reply(404, "unknown interface", name, JsonNull.INSTANCE));
            return;
        }
        Map<String, String> p = StubHttp.params(StubHttp.body(ex));
        JsonObject out;
        synchronized (this) {
            try {
                out = "userLogin".equals(name) ? login(p) : call(name, auth(ex), p);
            } catch (Fail f) {
                out = reply(f.code, f.getMessage(), name, JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                out = reply(5000, "server error: " + e, name, JsonNull.INSTANCE);
            }
        }
        StubHttp.send(ex, 200, out);
    }

    private JsonObject login(Map<String, String> p) throws Fail {
        String openid = required(p, "openid");
        User u = usersByOpenid.get(openid);
        if (u == null) { // first login makes the user
            u = new User();
            u.userId = nextUserId++;
            u.openid = openid;
            u.token = UUID.randomUUID().toString().replace("-", "");
            u.authid = UUID.randomUUID().toString();
            usersByOpenid.put(openid, u);
            usersByAuthid.put(u.authid, u);
        }
        u.imei = p.get("imei");
        JsonObject info = new JsonObject();
        info.addProperty("userId", u.userId);
        info.addProperty("openid", u.openid);
        JsonObject data = new JsonObject();
        data.addProperty("token", u.token);
        data.addProperty("authid", u.authid);
        data.add("userInfo", info);
        return reply(OK, "登录成功", "userLogin", data);
    }

    private User auth(HttpExchange ex) throws Fail {
        User u = usersByAuthid.get(ex.getRequestHeaders().getFirst("authid"));
        if (u == null || !u.token.equals(ex.getRequestHeaders().getFirst("token"))) {
            throw new Fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return u;
    }

    private JsonObject call(String name, User u, Map<String, String> p) throws Fail {
        String uid = p.get("uid"); // when sent, it must be the logged-in user's
        if (uid != null && !uid.isEmpty() && !uid.equals(String.valueOf(u.userId))) {
            throw new Fail(FORBIDDEN, "uid与登录用户不符");
        }
        switch (name) {
            case "scheduleType":
                return reply(OK, "获取成功", name, types);
            case "createSchedule": {
                Reminder r = new Reminder();
                r.scheduleId = nextScheduleId++;
                r.uid = u.userId;
                r.type = knownType(required(p, "type"));
                r.sendTime = number(required(p, "sendTime"), "sendTime");
                r.content = required(p, "content");
                r.area = p.getOrDefault("area", "");
                r.note = p.getOrDefault("note", "");
                r.cTime = r.uTime = Instant.now().getEpochSecond();
                reminders.put(r.scheduleId, r);
                return reply(CREATED, "创建成功", name, new JsonArray());
            }
            case "scheduleList": {
                // Due today (earlier hours too) go in "today", later days in "after"; past days are left out.
                ZoneId zone = ZoneId.systemDefault();
                long startOfToday = LocalDate.now(zone).atStartOfDay(zone).toEpochSecond();
                long startOfTomorrow = LocalDate.now(zone).plusDays(1).atStartOfDay(zone).toEpochSecond();
                List<Reminder> due = mine(u, (int) number(p.getOrDefault("type", "0"), "type"));
                due.removeIf(r -> r.sendTime < startOfToday);
                JsonArray today = new JsonArray(), after = new JsonArray();
                for (Reminder r : page(due, p)) {
                    (r.sendTime < startOfTomorrow ? today : after).add(item(r));
                }
                JsonObject data = new JsonObject();
                data.add("today", today);
                data.add("after", after);
                boolean none = today.size() == 0 && after.size() == 0;
                return reply(none ? EMPTY : OK, none ? "暂无数据" : "获取成功", name, data);
            }
            case "searchSchedule": {
                // The type (when not 0) narrows the user's reminders; keyWord must be in the content.
                String keyWord = p.getOrDefault("keyWord", "");
                List<Reminder> found = mine(u, (int) number(p.getOrDefault("type", "0"), "type"));
                found.removeIf(r -> !r.content.contains(keyWord));
                JsonArray res = new JsonArray();
                page(found, p).forEach(r -> res.add(item(r)));
                JsonObject data = new JsonObject();
                data.add("res", res);
                return reply(res.size() == 0 ? EMPTY : OK, res.size() == 0 ? "暂无数据" : "获取成功", name, data);
            }
            case "showSchedule":
                return reply(OK, "获取成功", name, item(owned(u, p)));
            case "editSchedule": {
                Reminder r = owned(u, p);
                if (p.containsKey("sendTime")) {
                    r.sendTime = number(p.get("sendTime"), "sendTime");
                }
                r.content = p.getOrDefault("content", r.content);
                r.area = p.getOrDefault("area", r.area);
                r.note = p.getOrDefault("note", r.note);
                r.uTime = Instant.now().getEpochSecond();
                return reply(OK, "修改成功", name, item(r));
            }
            case "delSchedule":
                reminders.remove(owned(u, p).scheduleId);
                return reply(DELETED, "删除成功", name, new JsonArray());
            default:
                throw new IllegalStateException(name);
        }
    }

    /** The user's reminders of that type (0: all), by send time. */
    private List<Reminder> mine(User u, int type) {
        List<Reminder> list = new ArrayList<>();
        for (Reminder r : reminders.values()) {
            if (r.uid == u.userId && (type == 0 || r.type == type)) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparingLong((Reminder r) -> r.sendTime).thenComparingInt(r -> r.scheduleId));
        return list;
    }

    /** page counts from 1 (0 or less is the first page); a missing pageSize means all. */
    private static <T> List<T> page(List<T> list, Map<String, String> p) throws Fail {
        int size = (int) number(p.getOrDefault("pageSize", "0"), "pageSize");
        if (size <= 0) {
            return list;
        }
        int from = (int) Math.min(list.size(), (Math.max(1, number(p.getOrDefault("page", "1"), "page")) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private Reminder owned(User u, Map<String, String> p) throws Fail {
        Reminder r = reminders.get((int) number(required(p, "scheduleId"), "scheduleId"));
        if (r == null || r.uid != u.userId) {
            throw new Fail(NOT_FOUND, "提醒不存在");
        }
        return r;
    }

    private int knownType(String key) throws Fail {
        int type = (int) number(key, "type");
        for (JsonElement t : types) {
            if (t.getAsJsonObject().get("key").getAsInt() == type) {
                return type;
            }
        }
        throw new Fail(BAD_PARAM, "未知的提醒类型: " + key);
    }

    /** Times as the screens show them: contentTime HH:mm, sendTime yyyy-MM-dd, cTime/uTime yyyy-MM-dd HH:mm. */
    private static JsonObject item(Reminder r) {
        ZonedDateTime send = Instant.ofEpochSecond(r.sendTime).atZone(ZoneId.systemDefault());
        JsonObject o = new JsonObject();
        o.addProperty("scheduleId", r.scheduleId);
        o.addProperty("uid", r.uid);
        o.addProperty("type", r.type);
        o.addProperty("content", r.content);
        o.addProperty("area", r.area);
        o.addProperty("note", r.note);
        o.addProperty("sendTime", DAY.format(send));
        o.addProperty("contentTime", TIME.format(send));
        o.addProperty("cTime", STAMP.format(Instant.ofEpochSecond(r.cTime).atZone(ZoneId.systemDefault())));
        o.addProperty("uTime", STAMP.format(Instant.ofEpochSecond(r.uTime).atZone(ZoneId.systemDefault())));
        o.addProperty("isSend", r.sendTime <= Instant.now().getEpochSecond() ? "1" : "0");
        o.addProperty("isDel", "0");
        return o;
    }

    private static JsonObject reply(int code, String msg, String interfaceName, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("interfaceName", interfaceName);
        o.add("data", data);
        return o;
    }

    private static String required(Map<String, String> p, String key) throws Fail {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(BAD_PARAM, "缺少参数: " + key);
        }
        return v.trim();
    }

    private static long number(String v, String key) throws Fail {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(BAD_PARAM, "参数格式错误: " + key);
        }
    }
}
