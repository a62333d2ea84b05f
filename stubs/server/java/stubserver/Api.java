/*
 * Stand-in for the app's server: the calls of EnvironmentApi, each answered from Data and the
 * request (query, JSON body and the x-auth-token session) in the app's envelope
 * {code, msg, data}: "200" success, "401" no live session, "500" a refused request, "404" an
 * unknown path. Lists are {rows, totalRecords}, paged by pageNum (from 1) and pageSize.
 */
package stubserver;

import com.google.gson.*;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Data.between;
import static stubserver.Data.empty;
import static stubserver.Data.s;

/**
 * Each synchronized call keeps the request's query, body, content type and token in fields and
 * parses a body starting with "{" as JSON. Outside the login, version, nodes and upload paths, it
 * maps the token through sessions to a user in Data. route picks a handler by exact path, else by
 * prefix with the last segment as the id. Parameters come through arg, query before body; handlers
 * filter Data's records, tickets and traces and build replies with o, which drops nulls, paging
 * lists through page. A Fail thrown anywhere becomes the envelope's code and message.
 */
final class Api {
    /** A refused request: its code and message go back in the envelope. */
    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Data d;
    private final Path uploads;
    private final Map<String, String> sessions = new HashMap<>(); // token -> user id
    private final Map<String, String> sms = new HashMap<>(); // phone -> last code
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int uploadCount;

    // 当前请求（call 是 synchronized 的）
    private Map<String, String> q;
    private JsonObject b;
    private byte[] raw;
    private String contentType;
    private String token;
    private JsonObject user;

    Api(Data d, Path uploads) {
        this.d = d;
        this.uploads = uploads;
    }

    synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    synchronized void setAppVersion(int versionCode, String updateType) {
        JsonObject v = d.root.getAsJsonObject("appVersions").getAsJsonObject("HEALTH_APP_ANDROID");
        v.addProperty("intVersion", versionCode);
        v.addProperty("updateType", updateType);
    }

    synchronized JsonObject call(String path, Map<String, String> query, byte[] body, String contentType, String token) {
        q = query;
        raw = body;
        this.contentType = contentType;
        this.token = token;
        user = null;
        try {
            b = new JsonObject();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    b = JsonParser.parseString(text).getAsJsonObject();
                } catch (JsonSyntaxException e) {
                    throw new Fail("500", "请求格式不正确");
                }
            }
            // 登录前会用到的：登录、版本检查、关于我们和协议；上传的 multipart 请求不带 x-auth-token
            boolean open = path.equals("/appLogin/login") || path.startsWith("/appVersions/")
                    || path.startsWith("/nodes/") || path.equals("/file/upload");
            if (!open) {
                String id = token == null ? null : sessions.get(token);
                if (id == null) throw new Fail("401", "登录已过期，请重新登录");
                user = d.users.get(id);
            }
            return o("code", "200", "msg", "操作成功", "data", route(path));
        } catch (Fail f) {
            return o("code", f.code, "msg", f.getMessage());
        }
    }

    private JsonElement route(String path) {
        switch (path) {
            case "/appLogin/login": return login();
            case "/appLogin/logout": sessions.remove(token); return str("退出成功");
            case "/appEpbHwInfos/countProductCompany": return countProduce();
            case "/appEpbHwInfos/statisticsMedical": return medical("produce");
            case "/appEpbHwInfos/statisticsMedicalTransfer": return medical("transferHandle");
            case "/appEpbHwInfos/statisticsMedicalStroage": return medical("storageCapacity");
            case "/appEpbHwInfos/getProductHw": return dayTotal("productHw", true);
            case "/appEpbHwInfos/getTransferDisposal": return dayTotal("transferDisposal", false);
            case "/appEpbHwInfos/getProductHwSort": return ranking("company");
            case "/appEpbHwInfos/listHwProduceByArea": return ranking("area");
            case "/appEpbHwInfos/listHwProduceTypeByArea": return ranking("category");
            case "/appEpbCars/getRangeCompany": return nearby(false);
            case "/appEpbCars/getRangeCompanyAmount": return nearby(true);
            case "/companyInfos/getCompanyOnlyBussiness": return companySearch();
            case "/companyReportStatuss/getCompanyReportStatusByTypeAndId": return reportStatus();
            case "/appEpbBusiness/getCompanyTtotal": return companyTotal();
            case "/appEpbBusiness/listCompanyInfoByType": return companiesByType();
            case "/appEpbBusiness/getHandleStatisticsInfo": return handleStatistics();
            case "/appEpbBusiness/selectNowStorageStatistics": return storage(null);
            case "/appEpbProducts/getStorageSum": return storage(arg("type"));
            case "/appEpbBusiness/listTransferInfo": return transferInfo();
            case "/appEpbTransferTickets/listEnvironmentTransfer": return transfers(false);
            case "/appEpbTransferTickets/listEnvironmentTransferSum": return transfers(true);
            case "/appEpbProducts/getProductSum": return productSum();
            case "/appEpbProducts/getProductSumByDay": return productSumByDay();
            case "/appEpbProducts/getProductHwProportion": return proportion(true);
            case "/appEpbProducts/getTransferDisposalProportion": return proportion(false);
            case "/appEpbProducts/listProductHw": return monthly(false);
            case "/appEpbProducts/listTransferDisposalHw": return monthly(true);
            case "/hazardousWasteInfos/list": return hwList();
            case "/appEpbHwTraces/listHwTrace": return traceList();
            case "/userNotifications/listByCompanyId": return reports();
            case "/appEpbAreas/setSelectArea": return selectArea();
            case "/file/upload": return upload();
            case "/feedbacks": return feedback();
            case "/users/modifyPassword": return modifyPassword();
            case "/verifications/sendSms": return sendSms();
            case "/users/updatePhone": return updatePhone();
            default: break;
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/appVersions/")) return appVersion(last);
        if (path.startsWith("/banners/")) return banner(last);
        if (path.startsWith("/nodes/")) return copy(d.root.getAsJsonObject("nodes"), last, "没有该页面");
        if (path.startsWith("/companyInfos/")) return companyInfo(found(d.companies, last, "企业不存在"));
        if (path.startsWith("/transferTickets/")) return ticketDetail(found(d.tickets, last, "联单不存在"));
        if (path.startsWith("/appEpbHwTraces/getHwTraceDetailById/")) return traceDetail(found(d.traces, last, "追溯信息不存在"));
        if (path.startsWith("/appEpbAreas/sub/")) return subAreas(last);
        if (path.startsWith("/enums/listRest/")) return enums(last);
        throw new Fail("404", "接口不存在：" + path);
    }

    // ---- 会话、账号 ----

    private JsonElement login() {
        String name = q.get("userName"), password = q.get("password");
        JsonObject u = null;
        for (JsonObject x : d.users.values()) {
            if (!empty(name) && (name.equals(s(x, "userName")) || name.equals(s(x, "mobile")))) u = x;
        }
        if (u == null || !s(u, "password").equals(password)) throw new Fail("500", "用户名或密码错误");
        String session = new BigInteger(130, random).toString(32);
        sessions.put(session, s(u, "id"));
        JsonObject c = d.companies.get(s(u, "company"));
        return o("session", session, "permissions", u.get("permissions"), "user", userInfo(u, c),
                "companyInfo", c == null ? null : companyInfo(c), "verifyStatus", "PASS");
    }

    private JsonObject userInfo(JsonObject u, JsonObject c) {
        return o("id", s(u, "id"), "nickname", s(u, "nickname"), "realname", s(u, "realname"), "photo", s(u, "photo"),
                "sex", s(u, "sex"), "mobileNumber", s(u, "mobile"), "email", s(u, "email"), "areaId", s(u, "area"),
                "company", c == null ? null : o("id", s(c, "id"), "companyId", s(c, "id"), "name", s(c, "name"), "companyTypeList", types(c)),
                "department", o("id", s(u, "id") + "-dept", "name", s(u, "department")));
    }

    private JsonElement modifyPassword() {
        if (!s(user, "password").equals(arg("oldPassword"))) throw new Fail("500", "原密码错误");
        if (empty(arg("newPassword"))) throw new Fail("500", "新密码不能为空");
        user.addProperty("password", arg("newPassword"));
        return str("修改成功");
    }

    private JsonElement sendSms() {
        String phone = arg("phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("500", "手机号格式不正确");
        sms.put(phone, String.format("%06d", random.nextInt(1000000)));
        return str("验证码已发送");
    }

    // 验证码可以是发给新号码的，也可以是发给原号码的
    private JsonElement updatePhone() {
        String old = arg("oldPhone"), code = arg("msgCode"), phone = arg("newPhone");
        if (!s(user, "mobile").equals(old)) throw new Fail("500", "原手机号不正确");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("500", "新手机号格式不正确");
        if (empty(code) || !(code.equals(sms.get(phone)) || code.equals(sms.get(old)))) throw new Fail("500", "验证码错误");
        for (JsonObject x : d.users.values()) {
            if (x != user && phone.equals(s(x, "mobile"))) throw new Fail("500", "该手机号已被使用");
        }
        user.addProperty("mobile", phone);
        sms.remove(phone);
        sms.remove(old);
        return str("修改成功");
    }

    private JsonElement feedback() {
        if (empty(arg("content"))) throw new Fail("500", "请填写反馈内容");
        feedbacks.add(o("content", arg("content"), "user", arg("user"), "picture", arg("picture"),
                "time", LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
        return str("提交成功");
    }

    private JsonElement upload() {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) throw new Fail("500", "没有上传文件");
        String boundary = "--" + contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !Pattern.compile("[;\\s]name=\"file\"").matcher(part.substring(0, h)).find()) continue;
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            String name = m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : "file";
            String stored = (++uploadCount) + "-" + name.replaceAll("[^\\w.\\-\\u4e00-\\u9fa5]", "_");
            try {
                Files.write(uploads.resolve(stored), part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            } catch (IOException e) {
                throw new Fail("500", "保存文件失败");
            }
            return str("/files/upload/" + stored);
        }
        throw new Fail("500", "没有上传文件");
    }

    // ---- 版本、轮播、枚举、地区 ----

    private JsonElement appVersion(String id) {
        JsonObject v = copy(d.root.getAsJsonObject("appVersions"), id, "没有该应用的版本信息");
        v.add("updateType", d.se(s(v, "updateType")));
        return v;
    }

    private JsonElement banner(String id) {
        JsonObject banner = copy(d.root.getAsJsonObject("banners"), id, "没有该轮播图");
        List<JsonElement> pictures = new ArrayList<>();
        banner.getAsJsonArray("pictures").forEach(pictures::add);
        pictures.sort(Comparator.comparingInt(p -> Integer.parseInt(s(p.getAsJsonObject(), "seqNum"))));
        banner.add("pictures", array(pictures));
        return banner;
    }

    private JsonElement enums(String name) {
        JsonArray codes = d.root.getAsJsonObject("enums").getAsJsonArray(name);
        if (codes == null) throw new Fail("500", "没有该枚举：" + name);
        JsonArray a = new JsonArray();
        codes.forEach(c -> a.add(d.se(c.getAsString())));
        return a;
    }

    // level 给出时：该级别里在 parentId 之下（含 parentId 自己）的地区；否则是直接下级
    private JsonElement subAreas(String parent) {
        found(d.areas, parent, "地区不存在");
        String level = arg("level");
        JsonArray a = new JsonArray();
        for (JsonObject x : d.areas.values()) {
            boolean ok = empty(level) ? parent.equals(s(x, "parent"))
                    : level.equals(s(x, "level")) && d.under(s(x, "id"), parent);
            if (ok) a.add(o("id", s(x, "id"), "name", s(x, "name"), "level", s(x, "level"), "parentId", s(x, "parent")));
        }
        return a;
    }

    private JsonElement selectArea() {
        user.addProperty("area", found(d.areas, arg("areaId"), "地区不存在").get("id").getAsString());
        return str("设置成功");
    }

    /** The area the user picked (setSelectArea); scopes the area-wide statistics and lists. */
    private String selectedArea() {
        return s(user, "area");
    }

    // ---- 企业 ----

    private JsonArray types(JsonObject c) {
        JsonArray a = new JsonArray();
        for (JsonElement t : c.getAsJsonArray("types")) {
            a.add(o("id", s(c, "id") + "-" + t.getAsString(), "companyType", d.se(t.getAsString())));
        }
        return a;
    }

    private JsonObject companyInfo(JsonObject c) {
        JsonObject info = o("id", s(c, "id"), "companyId", s(c, "id"), "name", s(c, "name"), "companyAddress", s(c, "address"),
                "contactPerson", s(c, "contact"), "contactNo", s(c, "phone"), "legalPerson", s(c, "legal"),
                "postcode", s(c, "postcode"), "latitude", c.get("latitude"), "longitude", c.get("longitude"),
                "mainBusiness", d.se(s(c, "mainBusiness")), "companyType", d.se(c.getAsJsonArray("types").get(0).getAsString()),
                "companyTypeList", types(c), "annualDisposition", s(c, "capacity"));
        for (JsonObject a = d.areas.get(s(c, "area")); a != null; a = d.areas.get(s(a, "parent"))) {
            info.add(s(a, "level").toLowerCase(Locale.ROOT) + "Area", o("id", s(a, "id"), "name", s(a, "name")));
        }
        return info;
    }

    private JsonObject companyEntity(JsonObject c, Double km) {
        JsonObject partner = d.companies.get(s(c, "partner"));
        return o("id", s(c, "id"), "name", s(c, "name"), "companyAddress", s(c, "address"),
                "latitude", c.get("latitude"), "longitude", c.get("longitude"),
                "distance", km == null ? null : String.format(Locale.ROOT, "%.2f", km),
                "cooperationCompanyId", s(partner, "id"), "cooperationCompanyName", s(partner, "name"),
                "cooperationCompanyAddress", s(partner, "address"));
    }

    private static JsonObject brief(JsonObject c) {
        return o("id", s(c, "id"), "name", s(c, "name"));
    }

    private JsonElement countProduce() {
        int n = 0;
        for (JsonObject c : d.companies.values()) {
            if (d.isType(c, "PRODUCE") && d.under(s(c, "area"), selectedArea())) n++;
        }
        return new JsonPrimitive(n);
    }

    // 附近：distince 单位是公里，按距离排序
    private JsonElement nearby(boolean count) {
        double lat = dbl("latitude"), lng = dbl("longitude"), radius = dbl("distince");
        String type = arg("companyType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : d.companies.values()) {
            double km = km(lat, lng, c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble());
            if ((empty(type) || d.isType(c, type)) && km <= radius) rows.add(companyEntity(c, km));
        }
        if (count) return new JsonPrimitive(rows.size());
        rows.sort(Comparator.comparingDouble(r -> Double.parseDouble(s(r, "distance"))));
        return slice(rows);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    private JsonElement companySearch() {
        String type = arg("type"), name = arg("name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : d.companies.values()) {
            if ((empty(type) || d.isType(c, type)) && Data.like(s(c, "name"), name)) rows.add(companyEntity(c, null));
        }
        return page(rows);
    }

    private JsonElement companiesByType() {
        String type = arg("companyType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : d.companies.values()) if (empty(type) || d.isType(c, type)) rows.add(companyInfo(c));
        return page(rows);
    }

    private JsonElement companyTotal() {
        Map<String, Integer> n = new TreeMap<>();
        for (JsonObject c : d.companies.values()) c.getAsJsonArray("types").forEach(t -> n.merge(t.getAsString(), 1, Integer::sum));
        JsonObject o = new JsonObject();
        n.forEach(o::addProperty);
        return o;
    }

    // 30 天内没有上报记录即为停报；app 读 name：Y 显示“数据已停报”
    private JsonElement reportStatus() {
        String id = found(d.companies, arg("companyId"), "企业不存在").get("id").getAsString();
        int last = Integer.MAX_VALUE;
        for (Data.Rec r : d.records) if (r.company().equals(id)) last = Math.min(last, r.daysAgo);
        boolean stopped = last > 30;
        return o("isReporting", o("name", stopped ? "Y" : "N", "value", stopped ? "已停报" : "正常上报"));
    }

    // ---- 医废统计 ----

    /** Hazardous waste produced by PRODUCE companies in the area. */
    private Predicate<Data.Rec> producers(String area) {
        return r -> r.hw() && r.produced() && d.isType(d.companies.get(r.company()), "PRODUCE") && d.companyUnder(r.company(), area);
    }

    private Predicate<Data.Rec> ofCompany(String id, boolean produced) {
        return r -> r.company().equals(id) && r.produced() == produced;
    }

    private JsonElement medical(String section) {
        LocalDate[] r = range();
        Predicate<Data.Rec> p = producers(selectedArea());
        JsonObject e = new JsonObject();
        e.add(section, section.equals("storageCapacity") ? capacity(p, r[1]) : info(p, section.equals("produce"), r[0], r[1]));
        return e;
    }

    // sumMonth 是所选区间，sumYear 是当年 1 月 1 日到区间末；同比对去年同期，环比对上个月同期
    private JsonObject info(Predicate<Data.Rec> p, boolean in, LocalDate from, LocalDate to) {
        LocalDate jan = to.withDayOfYear(1);
        LocalDate[] prev = Data.monthBefore(from, to);
        double month = d.sum(p, in, from, to), year = d.sum(p, in, jan, to);
        return o("dataSelectShow", from + "至" + to, "sumMonth", month, "sumYear", year,
                "yearCompared", Data.pct(year, d.sum(p, in, jan.minusYears(1), to.minusYears(1))),
                "monthCompared", Data.pct(month, d.sum(p, in, prev[0], prev[1])), // 本月环比
                "monthRelative", Data.pct(month, d.sum(p, in, from.minusYears(1), to.minusYears(1)))); // 本月同比
    }

    private JsonObject capacity(Predicate<Data.Rec> p, LocalDate to) {
        double quantity = 0;
        int count = 0;
        Set<String> categories = new HashSet<>();
        for (Data.Rec r : d.latest(p, to)) {
            quantity += r.storage;
            count += r.count;
            if (r.storage > 0) categories.add(s(r.waste, "cat"));
        }
        return o("quantity", Data.round(quantity), "count", count, "sumCategory", categories.size());
    }

    private double stock(Predicate<Data.Rec> p, LocalDate upTo) {
        double sum = 0;
        for (Data.Rec r : d.latest(p, upTo)) sum += r.storage;
        return Data.round(sum);
    }

    private JsonElement dayTotal(String key, boolean in) {
        LocalDate day = need(Data.date(arg("queryDate"), false));
        return o(key, d.sum(producers(selectedArea()), in, day, day));
    }

    // 排名：type 为 transfer 时按转移量，否则按产生量；按 weight 从大到小
    private JsonElement ranking(String kind) {
        LocalDate[] r = range();
        boolean in = !"transfer".equalsIgnoreCase(arg("type"));
        String area = empty(arg("areaId")) ? selectedArea() : arg("areaId");
        if (!empty(area)) found(d.areas, area, "地区不存在");
        Predicate<Data.Rec> p = producers(area);
        List<JsonObject> rows = new ArrayList<>();
        if (kind.equals("category")) {
            Map<String, Double> byCategory = new TreeMap<>();
            for (Data.Rec x : d.records) {
                if (p.test(x) && between(x.day(), r[0], r[1])) byCategory.merge(s(x.waste, "cat"), in ? x.in : x.out, Double::sum);
            }
            byCategory.forEach((cat, w) -> rows.add(o("id", cat, "name", s(d.labels, cat), "hazardous_waste_category_id", cat,
                    "level", 2, "weight", Data.round(w))));
        } else {
            // 地区排名：有下级地区时列下级地区（level 0，可下钻），否则列该地区的产废单位（level 1）
            if (kind.equals("area")) {
                for (JsonObject a : d.areas.values()) {
                    String id = s(a, "id");
                    if (!Objects.equals(s(a, "parent"), empty(area) ? null : area)) continue;
                    rows.add(o("id", id, "name", s(a, "name"), "level", 0,
                            "weight", d.sum(x -> p.test(x) && d.companyUnder(x.company(), id), in, r[0], r[1])));
                }
            }
            if (rows.isEmpty()) {
                for (JsonObject c : d.companies.values()) {
                    String id = s(c, "id");
                    if (!d.isType(c, "PRODUCE") || !d.companyUnder(id, area)) continue;
                    rows.add(o("id", id, "name", s(c, "name"), "level", 1,
                            "weight", d.sum(x -> p.test(x) && x.company().equals(id), in, r[0], r[1])));
                }
            }
        }
        rows.sort(Comparator.comparingDouble((JsonObject x) -> x.get("weight").getAsDouble()).reversed());
        return page(rows);
    }

    // ---- 单位统计 ----

    // queryDate 是 yyyy-M：月数据是该月，年数据是全年；库存是期末最后一次记录
    private JsonElement handleStatistics() {
        JsonObject c = found(d.companies, arg("companyId"), "企业不存在");
        String id = s(c, "id");
        LocalDate m0 = need(Data.date(arg("queryDate"), false)).withDayOfMonth(1);
        LocalDate m1 = m0.withDayOfMonth(m0.lengthOfMonth()), y0 = m0.withDayOfYear(1), y1 = y0.plusYears(1).minusDays(1);
        Predicate<Data.Rec> handle = ofCompany(id, false), produce = ofCompany(id, true).and(Data.Rec::hw);
        Predicate<Data.Rec> general = ofCompany(id, true).and(r -> !r.hw());
        double capacity = c.has("capacity") ? c.get("capacity").getAsDouble() : 0;
        return o("acceptHwByMonth", d.sum(handle, true, m0, m1), "acceptHwByYear", d.sum(handle, true, y0, y1),
                "handleHwByMonth", d.sum(handle, false, m0, m1), "handleHwByYear", d.sum(handle, false, y0, y1),
                "handleStorageHw", stock(handle, y1), "handleStorageHwByMonth", stock(handle, m1),
                "annualDisposalCapacityHw", capacity, "annualDisposalCapacityHwByMonth", Data.round(capacity / 12),
                "producteHwByMonth", d.sum(produce, true, m0, m1), "producteHwByYear", d.sum(produce, true, y0, y1),
                "producteStorageHw", stock(produce, y1), "producteStorageHwByMonth", stock(produce, m1),
                "generalSolidWasteByMonth", d.sum(general, true, m0, m1), "generalSolidWasteByYear", d.sum(general, true, y0, y1));
    }

    // 当前危废库存：每种危废最后一次记录；type 为 PRODUCE 或 HANDLE 时只取该类
    private JsonElement storage(String type) {
        String id = found(d.companies, arg("companyId"), "企业不存在").get("id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (Data.Rec r : d.latest(x -> x.company().equals(id) && x.hw() && (empty(type) || type.equals(s(x.waste, "t"))), LocalDate.now())) {
            String t = s(r.waste, "t");
            rows.add(o("id", s(r.waste, "id"), "name", s(r.waste, "name"), "keepStorage", r.storage,
                    "hazardousWasteTypeCount", r.count, "type", o("name", t, "value", t.equals("HANDLE") ? "接收库存" : "产生库存")));
        }
        return page(rows);
    }

    // 列表第一行是合计（无类别），其后每个危废类别一行
    private JsonElement productSum() {
        String id = found(d.companies, arg("companyId"), "企业不存在").get("id").getAsString();
        LocalDate[] r = range();
        boolean in = !"TRANSFER".equalsIgnoreCase(arg("type"));
        Predicate<Data.Rec> p = ofCompany(id, true).and(Data.Rec::hw);
        JsonArray a = new JsonArray();
        a.add(sumEntity(p, in, r, null));
        Set<String> categories = new TreeSet<>();
        for (JsonObject w : d.wastes.values()) {
            if (id.equals(s(w, "company")) && "PRODUCE".equals(s(w, "t")) && s(w, "cat").startsWith("HW")) categories.add(s(w, "cat"));
        }
        for (String cat : categories) a.add(sumEntity(p.and(x -> cat.equals(s(x.waste, "cat"))), in, r, cat));
        return a;
    }

    private JsonObject sumEntity(Predicate<Data.Rec> p, boolean in, LocalDate[] r, String category) {
        JsonObject i = info(p, in, r[0], r[1]);
        return o("hazardousWasteCategoryId", category, "sumMonth", i.get("sumMonth"), "sumYear", i.get("sumYear"),
                "yearTb", i.get("yearCompared"), "monthHb", i.get("monthCompared"), "monthTb", i.get("monthRelative"));
    }

    private JsonElement productSumByDay() {
        String id = found(d.companies, arg("companyId"), "企业不存在").get("id").getAsString();
        LocalDate day = need(Data.date(arg("queryDate"), false));
        Predicate<Data.Rec> p = ofCompany(id, true).and(Data.Rec::hw);
        return o("productHw", d.sum(p, true, day, day), "transferDisposal", d.sum(p, false, day, day));
    }

    // 饼图：该单位每种危废（按名称）在区间内的产生量或转移量
    private JsonElement proportion(boolean in) {
        String id = found(d.companies, arg("companyId"), "企业不存在").get("id").getAsString();
        LocalDate[] r = range();
        Map<String, Double> byName = new LinkedHashMap<>();
        for (JsonObject w : d.wastes.values()) {
            if (id.equals(s(w, "company")) && "PRODUCE".equals(s(w, "t")) && s(w, "cat").startsWith("HW")) byName.put(s(w, "name"), 0.0);
        }
        for (Data.Rec x : d.records) {
            if (x.company().equals(id) && byName.containsKey(s(x.waste, "name")) && x.produced() && between(x.day(), r[0], r[1])) {
                byName.merge(s(x.waste, "name"), in ? x.in : x.out, Double::sum);
            }
        }
        JsonArray legend = new JsonArray(), series = new JsonArray();
        byName.forEach((name, v) -> {
            legend.add(name);
            series.add(Data.round(v));
        });
        return o("legend", legend, "series", series);
    }

    // 按月明细：inStorage 和件数是月末库存；转移版的 hwCount 是当月联单数
    private JsonElement monthly(boolean tickets) {
        String id = found(d.companies, arg("companyId"), "企业不存在").get("id").getAsString();
        int year = num(arg("year"), -1), from = num(arg("startMonth"), 1), to = num(arg("endMonth"), 12);
        if (year < 0) throw new Fail("500", "请选择年份");
        String type = empty(arg("storageType")) ? "PRODUCE" : arg("storageType");
        Set<String> names = new HashSet<>();
        if (b.get("names") instanceof JsonArray) b.getAsJsonArray("names").forEach(n -> names.add(n.getAsString()));
        Predicate<JsonObject> pick = w -> id.equals(s(w, "company")) && type.equals(s(w, "t")) && (names.isEmpty() || names.contains(s(w, "name")));
        JsonArray rows = new JsonArray();
        for (int m = from; m <= to; m++) {
            LocalDate first;
            try {
                first = LocalDate.of(year, m, 1);
            } catch (DateTimeException e) {
                throw new Fail("500", "月份不正确：" + m);
            }
            if (first.isAfter(LocalDate.now())) break;
            LocalDate last = first.withDayOfMonth(first.lengthOfMonth());
            double inStorage = 0;
            int count = 0;
            Set<String> kinds = new HashSet<>();
            for (Data.Rec r : d.latest(x -> pick.test(x.waste), last)) {
                inStorage += r.storage;
                count += r.count;
                if (r.storage > 0) kinds.add(s(r.waste, "name"));
            }
            if (tickets) {
                count = 0;
                kinds.clear();
                for (JsonObject t : tickets(t -> id.equals(s(t, "apply")) && pick.test(d.wastes.get(s(t, "waste"))) && between(day(t), first, last))) {
                    count++;
                    kinds.add(s(d.wastes.get(s(t, "waste")), "name"));
                }
            }
            rows.add(o("date", String.format(Locale.ROOT, "%d-%02d", year, m), "hwTypeCount", kinds.size(),
                    "hwCount", count, "inStorage", Data.round(inStorage)));
        }
        return rows;
    }

    private JsonElement hwList() {
        String id = found(d.companies, arg("createCompanyId"), "企业不存在").get("id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : d.wastes.values()) {
            if (!id.equals(s(w, "company")) || !"PRODUCE".equals(s(w, "t"))) continue;
            rows.add(o("id", s(w, "id"), "name", s(w, "name"), "hazardousWasteCategoryId", s(w, "cat"),
                    "hazardousWasteCodeId", s(w, "code"), "packingType", d.se(s(w, "packing")), "form", d.se(s(w, "form")),
                    "hazardousWasteSourceType", d.se(s(w, "source"))));
        }
        return page(rows);
    }

    // ---- 联单、追溯 ----

    private static LocalDate day(JsonObject o) {
        return Data.day(o.get("daysAgo").getAsInt());
    }

    /** Tickets that pass, newest first. */
    private List<JsonObject> tickets(Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : d.tickets.values()) if (p.test(t)) list.add(t);
        list.sort(Comparator.comparingInt(t -> t.get("daysAgo").getAsInt()));
        return list;
    }

    private JsonObject ticketRow(JsonObject t) {
        JsonObject w = d.wastes.get(s(t, "waste")), apply = d.companies.get(s(t, "apply")), transport = d.companies.get(s(t, "transport"));
        return o("id", s(t, "id"), "transfeTicketId", s(t, "no"), "hazardousWasteName", s(w, "name"),
                "hazardousWasteCategoryId", s(w, "cat"), "hazardousWasteCodeId", s(w, "code"),
                "hazardousWasteAmount", s(t, "amount"), "hazardousWasteWeight", s(t, "weight"),
                "applyCompanyId", s(apply, "id"), "applyCompanyName", s(apply, "name"),
                "transportCompanyId", s(transport, "id"), "transportCompanyName", s(transport, "name"),
                "status", d.se(s(t, "status")), "isSystem", s(t, "isSystem"), "transferType", d.se(s(t, "transferType")),
                "applyDate", day(t).toString());
    }

    // showType 为 APPLY：该单位转出的联单；否则：该单位接收的联单
    private JsonElement transferInfo() {
        LocalDate[] r = range();
        String id = found(d.companies, arg("companyId"), "企业不存在").get("id").getAsString();
        String side = "APPLY".equals(arg("showType")) ? "apply" : "receive";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tickets(t -> id.equals(s(t, side)) && between(day(t), r[0], r[1]))) rows.add(ticketRow(t));
        return page(rows);
    }

    // 空的 status / isSystem / transferType 不过滤；只算所选地区内单位申请的联单
    private JsonElement transfers(boolean sum) {
        LocalDate[] r = range();
        String status = arg("status"), system = arg("isSystem"), type = arg("transferType"), area = selectedArea();
        List<JsonObject> list = tickets(t -> between(day(t), r[0], r[1]) && (empty(status) || status.equals(s(t, "status")))
                && (empty(system) || system.equals(s(t, "isSystem"))) && (empty(type) || type.equals(s(t, "transferType")))
                && d.companyUnder(s(t, "apply"), area));
        if (sum) {
            double weight = 0;
            for (JsonObject t : list) weight += t.get("weight").getAsDouble();
            return o("sumNum", list.size(), "sumWeight", Data.round(weight));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : list) rows.add(ticketRow(t));
        return page(rows);
    }

    private JsonObject wasteFields(JsonObject w) {
        JsonArray features = new JsonArray();
        w.getAsJsonArray("features").forEach(f -> features.add(d.se(f.getAsString())));
        return o("hazardousWasteName", s(w, "name"), "hazardousWasteInfoId", s(w, "id"),
                "hazardousWasteCategoryId", s(w, "cat"), "hazardousWasteCategory", s(w, "cat"),
                "hazardousWasteCodeId", s(w, "code"), "hazardousWasteCode", s(w, "code"),
                "form", d.se(s(w, "form")), "hazardousWasteFeatures", features, "packingType", d.se(s(w, "packing")));
    }

    private JsonElement ticketDetail(JsonObject t) {
        JsonObject w = d.wastes.get(s(t, "waste")), apply = d.companies.get(s(t, "apply"));
        JsonObject transport = d.companies.get(s(t, "transport")), receive = d.companies.get(s(t, "receive"));
        String status = s(t, "status");
        boolean received = status.equals("RECEIVED") || status.equals("FINISH");
        LocalDate day = day(t);
        JsonArray items = new JsonArray();
        for (JsonObject tr : d.traces.values()) {
            if (!s(t, "id").equals(s(tr, "ticket"))) continue;
            JsonObject tw = d.wastes.get(s(tr, "waste")), c = d.companies.get(s(tw, "company"));
            JsonObject info = wasteFields(tw);
            info.addProperty("id", s(tw, "id"));
            info.addProperty("name", s(tw, "name"));
            items.add(o("id", s(tr, "sn"), "hazardousWasteName", s(tw, "name"), "weight", tr.get("kg"), "createCompany", brief(c),
                    "packingType", d.se(s(tw, "packing")), "isMinPacket", d.se("Y"), "linkman", s(tr, "inUser"),
                    "phone", s(c, "phone"), "companyAddress", s(c, "address"), "createTime", day(tr) + " 08:30:00",
                    "hazardousWasteCategory", s(tw, "cat"), "hazardousWasteCode", s(tw, "code"), "hazardousWasteInfo", info));
        }
        JsonObject e = wasteFields(w);
        o(e, "id", s(t, "id"), "transfeTicketId", s(t, "no"), "transferId", s(t, "id"), "isSystem", s(t, "isSystem"),
                "status", d.se(status), "transferType", d.se(s(t, "transferType")),
                "hazardousWasteWeight", t.get("weight"), "hazardousWasteAmount", t.get("amount"),
                "handleInStorageCheckWeight", received ? s(t, "weight") : null,
                "applyCompanyName", s(apply, "name"), "applyCompanyAddress", s(apply, "address"),
                "applyCompanyInitiator", s(apply, "contact"), "applyCompanyPhone", s(apply, "phone"),
                "applyDate", day.toString(), "applyCreateTime", day + " 09:30:00",
                "transportCompanyId", s(transport, "id"), "transportCompanyName", s(transport, "name"),
                "transportCompanyDriver", s(transport, "driver"), "transportCompanyDriverPhone", s(transport, "driverPhone"),
                "transportCompanyCarNumber", s(t, "car"), "transportCompanyCarType", s(transport, "carType"),
                "transportCompanySupercargo", s(t, "supercargo"),
                "receiveCompanyName", s(receive, "name"), "receiveCompanyAddress", s(receive, "address"),
                "receiveCompanyPerson", s(receive, "contact"), "receiveCompanyPhone", s(receive, "phone"),
                "handleCompanyName", s(receive, "name"), "hazardousWasteGenerates", items);
        return e;
    }

    // 追溯：包装入库后，随联单出库、运输、被处置单位接收（RECEIVED/FINISH）和处置（FINISH）
    private JsonElement traceDetail(JsonObject tr) {
        JsonObject w = d.wastes.get(s(tr, "waste")), c = d.companies.get(s(w, "company")), t = d.tickets.get(s(tr, "ticket"));
        String status = s(t, "status");
        boolean out = status != null && !status.equals("APPLY");
        boolean received = "RECEIVED".equals(status) || "FINISH".equals(status), finished = "FINISH".equals(status);
        JsonObject transport = d.companies.get(s(t, "transport")), receive = d.companies.get(s(t, "receive"));
        LocalDate in = day(tr), tDay = t == null ? null : day(t);
        JsonArray spec = tr.get("spec") instanceof JsonArray ? tr.getAsJsonArray("spec") : null;
        JsonObject e = wasteFields(w);
        o(e, "id", s(tr, "sn"), "sn", s(tr, "sn"), "weight", tr.get("kg"), "hwDetailWeight", s(tr, "kg"),
                "isSystem", t == null ? "N" : s(t, "isSystem"), "status", d.se(status),
                "createUserId", o("realname", s(tr, "inUser")), "creatCompanyName", s(c, "name"),
                "currentCompany", s(received ? receive : out ? transport : c, "name"),
                "applyCreateTime", in + " 08:00:00", "creatStorageDate", in + " 08:30:00", "inUser", s(tr, "inUser"),
                "outUser", out ? s(tr, "outUser") : null, "outTime", out ? tDay + " 10:00:00" : null,
                "transferId", s(t, "no"), "transfeTicketId", s(t, "id"),
                "transportCompanyId", s(transport, "id"), "transportCompanyName", s(transport, "name"),
                "transportCompanyDriver", s(transport, "driver"), "transportCompanyCarNumber", s(t, "car"),
                "handleCompanyName", s(receive, "name"), "handleInTime", received ? tDay + " 16:00:00" : null,
                "handleUserId", received ? s(tr, "handleUser") : null, "handleStorageDate", received ? tDay.toString() : null,
                "handleOutTime", finished ? tDay + " 18:00:00" : null,
                "specificationFirst", spec == null ? null : spec.get(0), "specificationSecond", spec == null ? null : spec.get(1),
                "specificationThird", spec == null ? null : spec.get(2));
        return e;
    }

    private JsonElement traceList() {
        String id = found(d.companies, arg("createCompanyId"), "企业不存在").get("id").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject tr : d.traces.values()) if (id.equals(s(d.wastes.get(s(tr, "waste")), "company"))) list.add(tr);
        list.sort(Comparator.comparingInt(tr -> tr.get("daysAgo").getAsInt()));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject tr : list) rows.add((JsonObject) traceDetail(tr));
        return page(rows);
    }

    // 分析报告：发给当前用户单位的，标题按 like 过滤，新的在前
    private JsonElement reports() {
        String type = arg("type"), isReport = arg("isReport"), title = arg("title");
        List<JsonObject> rows = new ArrayList<>();
        boolean kind = (empty(type) || type.equals("ANALYSISREPORT")) && (empty(isReport) || isReport.equals("Y"));
        List<JsonObject> list = new ArrayList<>(d.reports);
        list.sort(Comparator.comparingInt(r -> r.get("daysAgo").getAsInt()));
        for (JsonObject r : list) {
            if (!kind || !s(user, "company").equals(s(r, "to")) || !Data.like(s(r, "title"), title)) continue;
            rows.add(o("id", s(r, "id"), "publishTime", day(r) + " 09:00:00",
                    "message", o("id", s(r, "id") + "-m", "title", s(r, "title"), "content", s(r, "file"),
                            "type", d.se("ANALYSISREPORT"), "company", brief(d.companies.get(s(r, "from")))),
                    "receiveCompany", brief(d.companies.get(s(r, "to"))),
                    "receiveUser", o("id", s(user, "id"), "realname", s(user, "realname"))));
        }
        return page(rows);
    }

    // ---- 小工具 ----

    /** A query parameter, else a body field (the app sends some in one, some in the other). */
    private String arg(String key) {
        if (q.get(key) != null) return q.get(key);
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private double dbl(String key) {
        try {
            return Double.parseDouble(need(arg(key)));
        } catch (NumberFormatException e) {
            throw new Fail("500", "参数不是数字：" + key);
        }
    }

    private static int num(String v, int dflt) {
        try {
            return empty(v) ? dflt : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("500", "参数不是数字：" + v);
        }
    }

    private static <T> T need(T v) {
        if (v == null || v.toString().isEmpty()) throw new Fail("500", "缺少参数");
        return v;
    }

    private LocalDate[] range() {
        LocalDate from = Data.date(arg("startTime"), false), to = Data.date(arg("endTime"), true);
        if (from == null || to == null) throw new Fail("500", "请选择开始和结束日期");
        if (from.isAfter(to)) throw new Fail("500", "开始日期不能晚于结束日期");
        return new LocalDate[]{from, to};
    }

    private static <T> T found(Map<String, T> m, String id, String msg) {
        T t = id == null ? null : m.get(id);
        if (t == null) throw new Fail("500", msg);
        return t;
    }

    private static JsonObject copy(JsonObject m, String id, String msg) {
        JsonElement e = m.get(id);
        if (e == null) throw new Fail("500", msg);
        return e.getAsJsonObject().deepCopy();
    }

    private JsonObject page(List<JsonObject> all) {
        return o("rows", slice(all), "totalRecords", all.size());
    }

    // pageNum 从 1 开始；没有 pageSize 时一页全给
    private JsonArray slice(List<JsonObject> all) {
        int size = num(q.get("pageSize"), all.size()), pageNum = Math.max(1, num(q.get("pageNum"), 1));
        List<JsonElement> part = new ArrayList<>();
        for (long i = (long) (pageNum - 1) * size; i < all.size() && i < (long) pageNum * size; i++) part.add(all.get((int) i));
        return array(part);
    }

    private static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static JsonPrimitive str(String v) {
        return new JsonPrimitive(v);
    }

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        return o(new JsonObject(), kv);
    }

    static JsonObject o(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null || v instanceof JsonElement && ((JsonElement) v).isJsonNull()) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }
}
