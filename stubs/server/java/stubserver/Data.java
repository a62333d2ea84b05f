/*
 * Stand-in for the app's server: its data (stubs/server/data/data.json), read once per start and
 * changed only in memory, and the lookups and sums the calls share. Days are stored as daysAgo
 * and become dates relative to today when read.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;

final class Data {
    final JsonObject root;
    final JsonObject labels;
    final Map<String, JsonObject> areas, companies, users, wastes, tickets, traces;
    final List<JsonObject> reports = new ArrayList<>();
    final List<Rec> records = new ArrayList<>();

    /** One day of one waste: in = produced or received, out = transferred or disposed, storage and count at day end. */
    static final class Rec {
        final JsonObject waste;
        final int daysAgo;
        final double in, out, storage;
        final int count;

        Rec(JsonObject waste, JsonArray a) {
            this.waste = waste;
            daysAgo = a.get(1).getAsInt();
            in = a.get(2).getAsDouble();
            out = a.get(3).getAsDouble();
            storage = a.get(4).getAsDouble();
            count = a.get(5).getAsInt();
        }

        LocalDate day() {
            return Data.day(daysAgo);
        }

        String company() {
            return s(waste, "company");
        }

        boolean produced() {
            return "PRODUCE".equals(s(waste, "t"));
        }

        // 危险废物（HW 类）；一般固废是 SW
        boolean hw() {
            return s(waste, "cat").startsWith("HW");
        }
    }

    Data(Path file) throws IOException {
        root = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        labels = root.getAsJsonObject("labels");
        areas = index("areas", "id");
        companies = index("companies", "id");
        users = index("users", "id");
        wastes = index("wastes", "id");
        tickets = index("tickets", "id");
        traces = index("traces", "sn");
        for (JsonElement e : root.getAsJsonArray("reports")) reports.add(e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("records")) {
            JsonArray a = e.getAsJsonArray();
            records.add(new Rec(wastes.get(a.get(0).getAsString()), a));
        }
    }

    private Map<String, JsonObject> index(String name, String key) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonElement e : root.getAsJsonArray(name)) m.put(s(e.getAsJsonObject(), key), e.getAsJsonObject());
        return m;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    /** A code as the app's {name, value} pair, value from labels. */
    JsonObject se(String code) {
        if (code == null) return null;
        return Api.o("name", code, "value", labels.has(code) ? labels.get(code).getAsString() : code);
    }

    boolean isType(JsonObject company, String type) {
        for (JsonElement t : company.getAsJsonArray("types")) if (t.getAsString().equals(type)) return true;
        return false;
    }

    /** Whether the area (or an area above it) is root; an empty root takes everything. */
    boolean under(String area, String root) {
        if (empty(root)) return true;
        for (String a = area; a != null; a = s(areas.get(a), "parent")) if (a.equals(root)) return true;
        return false;
    }

    boolean companyUnder(String companyId, String root) {
        return under(s(companies.get(companyId), "area"), root);
    }

    // ---- dates: the app sends yyyy/MM/dd HH:mm:ss, yyyy-MM-dd, yyyy-M-d or yyyy-M ----

    static LocalDate day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo);
    }

    /** The day a text names; without a day it is the month's first (or last, for end). Null if none. */
    static LocalDate date(String text, boolean end) {
        if (empty(text)) return null;
        String[] g = text.trim().split("\\D+");
        try {
            int y = Integer.parseInt(g[0]), m = g.length > 1 ? Integer.parseInt(g[1]) : (end ? 12 : 1);
            LocalDate first = LocalDate.of(y, m, 1);
            if (g.length > 2) return first.withDayOfMonth(Integer.parseInt(g[2]));
            return end ? first.withDayOfMonth(first.lengthOfMonth()) : first;
        } catch (RuntimeException e) {
            throw new Api.Fail("500", "日期格式不正确：" + text);
        }
    }

    static boolean between(LocalDate d, LocalDate from, LocalDate to) {
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    /** The same range a month before (a range ending on a month's last day ends on the last day again). */
    static LocalDate[] monthBefore(LocalDate from, LocalDate to) {
        LocalDate t = to.minusMonths(1);
        if (to.getDayOfMonth() == to.lengthOfMonth()) t = t.withDayOfMonth(t.lengthOfMonth());
        return new LocalDate[]{from.minusMonths(1), t};
    }

    // ---- numbers ----

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(3, RoundingMode.HALF_UP).doubleValue();
    }

    /** Change in percent against base, 2 decimals; 0 if both are 0, 100 if only the base is 0. */
    static double pct(double cur, double base) {
        if (base == 0) return cur == 0 ? 0 : 100;
        return BigDecimal.valueOf((cur - base) / base * 100).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** SQL-like match: % is any text; a pattern without % matches as a substring. */
    static boolean like(String value, String pattern) {
        if (empty(pattern) || pattern.replace("%", "").isEmpty()) return true;
        if (value == null) return false;
        if (!pattern.contains("%")) return value.contains(pattern);
        StringBuilder re = new StringBuilder();
        for (String part : pattern.split("%", -1)) re.append(Pattern.quote(part)).append(".*");
        return value.matches(re.substring(0, re.length() - 2));
    }

    // ---- records ----

    double sum(Predicate<Rec> p, boolean in) {
        double s = 0;
        for (Rec r : records) if (p.test(r)) s += in ? r.in : r.out;
        return round(s);
    }

    double sum(Predicate<Rec> p, boolean in, LocalDate from, LocalDate to) {
        return sum(r -> p.test(r) && between(r.day(), from, to), in);
    }

    /** Per waste, its last record on or before the day: what was in store then. */
    Collection<Rec> latest(Predicate<Rec> p, LocalDate upTo) {
        Map<String, Rec> m = new LinkedHashMap<>();
        for (Rec r : records) {
            if (!p.test(r) || r.day().isAfter(upTo)) continue;
            Rec old = m.get(s(r.waste, "id"));
            if (old == null || r.daysAgo < old.daysAgo) m.put(s(r.waste, "id"), r);
        }
        return m.values();
    }
}
