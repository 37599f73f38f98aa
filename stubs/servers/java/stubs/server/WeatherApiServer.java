/*
 * Stand-in for the weather data service (WeatherApi: weather, kqzl/, wnl/, lhl/, xzys). The real
 * service cannot be had here, so this one answers on 127.0.0.1 under /api/ from the data files
 * weather_cities.json, almanac.json and constellations.json and from the request, as
 * ../shared/API.md describes: {"state":1,"data":...}, or {"state":0,"message":...} for an unknown
 * city or sign or a bad date.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the five /api/ endpoints from three JSON data files that each instance loads once,
 * choosing a builder by the path's last segment. handle reads the path and query and wraps the
 * builder's result in state 1, or turns a thrown Fail into state 0. Only an unknown path changes
 * the HTTP status, to 404, so an unknown city, sign or date still answers 200. Queried dates pass
 * through date() and cities through city(). Almanac answers pick an entry by cycling through
 * entries by epoch day, while the stem, branch and lunar text come from arithmetic over the lists
 * in almanac.json.
 */
public final class WeatherApiServer {
    // 1949-10-01 was a 甲子 day: the day's stem and branch follow from the days since then.
    private static final LocalDate JIAZI_DAY = LocalDate.of(1949, 10, 1);
    // yyyy-M-d, yyyy-MM-dd, yyyyMMdd, yyyy/M/d, yyyy年M月d日
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D?(\\d{1,2})\\D?(\\d{1,2})\\D?");
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DATE_Y = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
    private static final DateTimeFormatter WEEK = DateTimeFormatter.ofPattern("EEEE", Locale.CHINA);

    /** A request that gets {"state":0,"message":...}. */
    private static final class Fail extends Exception {
        Fail(String message) {
            super(message);
        }
    }

    private final HttpServer server;
    /**
     * Field initializers run before the constructor body, so a missing data file throws
     * IllegalStateException out of the constructor, which start does not catch because it only
     * handles IOException.
     */
    private final JsonObject cities = StubHttp.resource("weather_cities.json").getAsJsonObject();
    private final JsonObject almanac = StubHttp.resource("almanac.json").getAsJsonObject();
    private final JsonArray signs = StubHttp.resource("constellations.json").getAsJsonArray();

    private WeatherApiServer() throws IOException {
        server = StubHttp.bindLoopback();
        server.createContext("/api/", this::handle);
    }

    public static WeatherApiServer start() {
        try {
            WeatherApiServer s = new WeatherApiServer();
            // The constructor only binds; nothing answers until this start call, so callers must
            // obtain instances through start().
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the weather data stand-in", e);
        }
    }

    /** Base URL for Retrofit (setting weather.api.base), like WEATHER_API_BASE: http://127.0.0.1:PORT/api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        // Drops the prefix and any trailing slashes, so "/api/kqzl/" and "/api/kqzl" both become
        // "kqzl" and reach the same case.
        String path = ex.getRequestURI().getPath().substring("/api/".length()).replaceAll("/+$", "");
        Map<String, String> q = StubHttp.params(ex.getRequestURI().getRawQuery());
        JsonObject out = new JsonObject();
        int status = 200;
        try {
            JsonElement data;
            switch (path) {
                case "weather":
                    data = weather(city(q.get("cityname")), q.get("cityname"), date(q.get("date")));
                    break;
                case "kqzl":
                    data = airQuality(city(q.get("city")), q.get("city"));
                    break;
                case "wnl":
                    data = suitAndAvoid(date(q.get("date")));
                    break;
                case "lhl":
                    data = laoHuangLi(date(q.get("date")));
                    break;
                case "xzys":
                    data = sign(q.get("consName"));
                    break;
                default:
                    // Set before the throw so that the catch below keeps 404; every other Fail
                    // leaves the status at 200.
                    status = 404;
                    throw new Fail("unknown path " + path);
            }
            out.addProperty("state", 1);
            out.add("data", data);
        } catch (Fail f) {
            out.addProperty("state", 0);
            out.addProperty("message", f.getMessage());
        }
        StubHttp.send(ex, status, out);
    }

    /** today from forecast[0] plus the city's indexes, sk as in the data, future: 7 days from the date. */
    private JsonObject weather(JsonObject c, String name, LocalDate date) {
        JsonArray forecast = c.getAsJsonArray("forecast");
        // The copy keeps the addProperty calls below from writing into the loaded cities data,
        // which every later request reads.
        JsonObject today = c.getAsJsonObject("today").deepCopy();
        // The forecast must have at least one item, since get(0) here and the modulo below both
        // fail on an empty array.
        JsonObject first = forecast.get(0).getAsJsonObject();
        today.addProperty("city", name.trim());
        today.addProperty("temperature", first.get("temperature").getAsString());
        today.addProperty("weather", first.get("weather").getAsString());
        today.addProperty("wind", first.get("wind").getAsString());
        today.addProperty("week", WEEK.format(date));
        today.addProperty("date_y", DATE_Y.format(date));
        JsonObject future = new JsonObject();
        for (int i = 0; i < 7; i++) {
            LocalDate day = date.plusDays(i);
            // The modulo repeats a short forecast: with 3 items, days 0 to 6 take items 0, 1, 2,
            // 0, 1, 2, 0, each copied before its week and date are overwritten.
            JsonObject f = forecast.get(i % forecast.size()).getAsJsonObject().deepCopy();
            f.addProperty("week", WEEK.format(day));
            f.addProperty("date", YMD.format(day));
            // Keys look like day_20240105, one for each of the seven days starting at the queried
            // date.
            future.add("day_" + YMD.format(day), f);
        }
        JsonObject data = new JsonObject();
        data.add("today", today);
        data.add("sk", c.get("sk"));
        data.add("future", future);
        return data;
    }

    private static JsonArray airQuality(JsonObject c, String name) {
        JsonObject now = new JsonObject();
        now.addProperty("city", name.trim());
        // JsonObject.add stores JsonNull for a missing aqi or quality, and send serializes nulls,
        // so the field still appears.
        now.add("AQI", c.get("aqi"));
        now.add("quality", c.get("quality"));
        JsonObject item = new JsonObject();
        item.add("citynow", now);
        JsonArray data = new JsonArray();
        data.add(item);
        return data;
    }

    /** wnl/: {"data": {date, suit, avoid}}, the lists joined by '.'. */
    private JsonObject suitAndAvoid(LocalDate date) {
        // Uses the same entry() choice as lhl, so wnl and lhl agree on yi and ji for a given date.
        JsonObject entry = entry(date), inner = new JsonObject(), data = new JsonObject();
        inner.addProperty("date", ISO.format(date));
        inner.addProperty("suit", join(entry.getAsJsonArray("yi"), "."));
        inner.addProperty("avoid", join(entry.getAsJsonArray("ji"), "."));
        data.add("data", inner);
        return data;
    }

    /** lhl/: the day's stem and branch give baiji, chongsha and wuxing; the lunar table gives yinli. */
    private JsonObject laoHuangLi(LocalDate date) throws Fail {
        // floorMod keeps dates before 1949-10-01 in 0 to 59; 1949-10-11 is 10 days later, giving
        // cycle 10, stem 0 and branch 10.
        int cycle = (int) Math.floorMod(ChronoUnit.DAYS.between(JIAZI_DAY, date), 60L);
        // The clash branch sits 6 places around the 12 and the clash stem 4 places around the 10;
        // cycle 0 gives clashStem 4 and clashBranch 6.
        int stem = cycle % 10, branch = cycle % 12, clashStem = (stem + 4) % 10, clashBranch = (branch + 6) % 12;
        JsonObject entry = entry(date), data = new JsonObject();
        data.addProperty("yangli", ISO.format(date));
        data.addProperty("yinli", lunar(date));
        // Each nayin covers two consecutive cycle days, so cycle / 2 runs from 0 to 29 and the
        // nayin list needs 30 items.
        data.addProperty("wuxing", text("nayin", cycle / 2));
        data.addProperty("chongsha", "冲" + text("animals", clashBranch) + "(" + text("stems", clashStem)
                + text("branches", clashBranch) + ")煞" + text("shaDirections", branch));
        data.addProperty("baiji", text("stemTaboos", stem) + " " + text("branchTaboos", branch));
        data.add("jishen", entry.get("jishen"));
        data.add("xiongshen", entry.get("xiongshen"));
        data.addProperty("yi", join(entry.getAsJsonArray("yi"), " "));
        data.addProperty("ji", join(entry.getAsJsonArray("ji"), " "));
        return data;
    }

    /** e.g. 甲午(马)年八月十八, 庚子(鼠)年闰四月初一; covers the years in almanac.json's lunarYears. */
    private String lunar(LocalDate date) throws Fail {
        JsonArray years = almanac.getAsJsonArray("lunarYears");
        // Scanning from the end finds the last year whose new year's day is on or before the date,
        // which relies on lunarYears being in ascending order.
        for (int i = years.size() - 1; i >= 0; i--) {
            String[] y = years.get(i).getAsString().split(" "); // new year's day, leap month, month bits
            LocalDate newYear = LocalDate.parse(y[0], YMD);
            if (newYear.isAfter(date)) {
                continue;
            }
            int days = (int) ChronoUnit.DAYS.between(newYear, date), leap = Integer.parseInt(y[1]);
            for (int m = 0; m < y[2].length(); m++) {
                int length = y[2].charAt(m) == '1' ? 30 : 29;
                if (days < length) {
                    // With leap 4, month indexes 0 to 3 give months 1 to 4, index 4 gives the leap
                    // month 4, and index 5 gives month 5.
                    int month = leap > 0 && m >= leap ? m : m + 1; // the leap month repeats month `leap`
                    boolean isLeap = leap > 0 && m == leap;
                    // The Gregorian year of the lunar new year sets the year's cycle: 2020 gives
                    // (2020 - 4) mod 60 = 36, so stem 6 and branch 0.
                    int ganzhi = Math.floorMod(newYear.getYear() - 4, 60);
                    return text("stems", ganzhi % 10) + text("branches", ganzhi % 12) + "(" + text("animals", ganzhi % 12)
                            + ")年" + (isLeap ? "闰" : "") + text("monthNames", month - 1) + "月" + text("dayNames", days);
                }
                days -= length;
            }
            // A date past the last month of the matching year stops here without trying earlier
            // years, as do dates before the first listed year, and both reach the Fail below.
            break;
        }
        throw new Fail("暂无该日期的黄历: " + ISO.format(date));
    }

    private JsonObject sign(String name) throws Fail {
        for (JsonElement s : signs) {
            String n = s.getAsJsonObject().get("name").getAsString();
            // Accepts the stored name or the same name missing its final 座; a null name never
            // matches, so it always fails.
            if (name != null && (n.equals(name.trim()) || n.equals(name.trim() + "座"))) {
                return s.getAsJsonObject();
            }
        }
        throw new Fail("未找到该星座: " + name);
    }

    /** The city entry; a trailing 市 is ignored. */
    private JsonObject city(String name) throws Fail {
        // Trims and drops one trailing 市, so " 北京市 " looks up 北京, while the error message keeps
        // the name as sent.
        String key = name == null ? "" : name.trim().replaceAll("市$", "");
        if (!cities.has(key)) {
            throw new Fail("暂不支持该城市: " + name);
        }
        return cities.getAsJsonObject(key);
    }

    private static LocalDate date(String raw) throws Fail {
        Matcher m = DATE.matcher(raw == null ? "" : raw.trim());
        try {
            if (m.matches()) {
                // Only out-of-range values can fail here, because the groups are short digit runs:
                // 2023-02-30 throws DateTimeException and ends in the Fail below.
                return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            }
        } catch (DateTimeException ignored) {
            // falls through to the error reply
        }
        throw new Fail("日期格式错误: " + raw);
    }

    /** The almanac entry for the date's place in the entries' cycle (days since 1970-01-01). */
    private JsonObject entry(LocalDate date) {
        JsonArray entries = almanac.getAsJsonArray("entries");
        // With 10 entries, 1970-01-11 (epoch day 10) takes entry 0; floorMod keeps dates before
        // 1970 at valid indexes.
        return entries.get((int) Math.floorMod(date.toEpochDay(), (long) entries.size())).getAsJsonObject();
    }

    private String text(String list, int index) {
        return almanac.getAsJsonArray(list).get(index).getAsString();
    }

    private static String join(JsonArray items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : items) {
            // The separator goes only between items, so an empty array gives an empty string and
            // one item gives just that item.
            sb.append(sb.length() == 0 ? "" : separator).append(e.getAsString());
        }
        return sb.toString();
    }
}
