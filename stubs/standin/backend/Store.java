// Stand-in backend state (part of the stand-in for the app's server): seed data, users, accounts,
// ledgers, payments, messages and the helpers the endpoint handlers share.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final Gson GSON = new Gson();
    final String base;
    final JsonObject seed;
    final SecureRandom random = new SecureRandom();
    final List<JsonObject> users = new ArrayList<>(), addresses = new ArrayList<>(), cards = new ArrayList<>(),
            carts = new ArrayList<>(), orders = new ArrayList<>(), records = new ArrayList<>(),
            payments = new ArrayList<>(), holdings = new ArrayList<>(), requests = new ArrayList<>(),
            applications = new ArrayList<>(), messages = new ArrayList<>();
    final Map<String, JsonObject> tokens = new HashMap<>(), codes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, byte[]> media = new HashMap<>();
    final Map<Integer, JsonObject> goods = new HashMap<>();
    private int nextId = 1000;

    /** A failed request: answered with this status and {"detail": message}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    Store(String base, JsonObject seed) {
        this.base = base;
        this.seed = (JsonObject) absolute(seed);
        for (String k : new String[]{"goods", "mall_goods"}) {
            for (JsonObject g : list(k)) {
                goods.put(i(g, "id"), g);
            }
        }
    }

    /** Seed image names "media/..." become URLs on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolute(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) {
                a.set(k, absolute(a.get(k)));
            }
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("media/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    // ---- small helpers

    static JsonObject rec(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : GSON.toJsonTree(v));
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static BigDecimal d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal();
    }

    static JsonPrimitive money(BigDecimal v) {
        return new JsonPrimitive(v.setScale(2, RoundingMode.HALF_UP));
    }

    static int toInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "请输入有效的整数。");
        }
    }

    /** A required decimal form field, at most two decimals. */
    static BigDecimal dec(BackendServer.Req r, String k) {
        String v = r.p(k);
        try {
            BigDecimal x = new BigDecimal(v.trim());
            if (x.stripTrailingZeros().scale() > 2) {
                throw new Fail(400, "金额最多保留两位小数");
            }
            return x;
        } catch (NullPointerException | NumberFormatException e) {
            throw new Fail(400, "请输入有效的金额。");
        }
    }

    static BigDecimal decOr0(BackendServer.Req r, String k) {
        return r.p(k) == null || r.p(k).isEmpty() ? BigDecimal.ZERO : dec(r, k);
    }

    int id() {
        return nextId++;
    }

    static String now() {
        return LocalDateTime.now().format(ISO);
    }

    List<JsonObject> list(String seedKey) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(seedKey)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    static JsonObject find(List<JsonObject> l, int id) {
        for (JsonObject o : l) {
            if (i(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    static JsonObject found(JsonObject o) {
        if (o == null) {
            throw new Fail(404, "未找到。");
        }
        return o;
    }

    /** The user's own row with that id, or 404. */
    static JsonObject own(List<JsonObject> l, int id, JsonObject u) {
        JsonObject o = find(l, id);
        return found(o != null && i(o, "_user") == i(u, "id") ? o : null);
    }

    static List<JsonObject> mine(List<JsonObject> l, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) {
            if (i(o, "_user") == i(u, "id")) {
                out.add(o);
            }
        }
        return out;
    }

    static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "created")).thenComparing(o -> i(o, "id")).reversed());
        return out;
    }

    /** DRF-style ordering: a field name sorts ascending, "-field" descending; numbers compare as numbers. */
    static void sortBy(List<JsonObject> l, String ordering) {
        if (ordering == null || ordering.isEmpty()) {
            return;
        }
        String key = ordering.replaceFirst("^-", "");
        Comparator<JsonObject> c = (a, b) -> {
            String x = s(a, key), y = s(b, key);
            if (x == null || y == null) {
                return 0;
            }
            try {
                return new BigDecimal(x).compareTo(new BigDecimal(y));
            } catch (NumberFormatException e) {
                return x.compareTo(y);
            }
        };
        l.sort(ordering.startsWith("-") ? c.reversed() : c);
    }

    /** {count, next, previous, results}; without page_size every row is one page. */
    static JsonObject page(List<JsonObject> rows, BackendServer.Req r) {
        int size = r.p("page_size") == null ? Math.max(rows.size(), 1) : Math.max(1, toInt(r.p("page_size")));
        int page = r.p("page") == null ? 1 : Math.max(1, toInt(r.p("page")));
        JsonArray results = new JsonArray();
        // A page past the last row simply gives an empty results array here, unlike Django REST
        // Framework's page-number pagination, which answers 404 for a page number beyond the
        // range.
        for (int k = (page - 1) * size; k < Math.min(rows.size(), page * size); k++) {
            results.add(rows.get(k));
        }
        // The next and previous links here are always null, unlike Django REST Framework's
        // page-number pagination, which fills them with the URLs of the neighbouring pages
        // whenever such pages exist.
        return rec("count", rows.size(), "next", null, "previous", null, "results", results);
    }

    // ---- users, codes, auth

    JsonObject userByAuth(String header) {
        return header != null && header.startsWith("JWT ") ? tokens.get(header.substring(4).trim()) : null;
    }

    static JsonObject auth(BackendServer.Req r) {
        if (r.user == null) {
            throw new Fail(401, "身份认证信息未提供或已失效，请登录。");
        }
        return r.user;
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users) {
            if (mobile.equals(s(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject createUser(String mobile) {
        int id = id();
        JsonObject u = rec("id", id, "mobile", mobile, "username", mobile, "nick_name", "",
                "avatar", base + "media/avatar.png", "is_shop", false, "is_yike", false, "created", now(),
                "_invite", Integer.toString(id * 7919 + 46656, 36).toUpperCase(), "_referrer", 0,
                "_account", rec("id", id, "ycoins", money(BigDecimal.ZERO), "balance", money(BigDecimal.ZERO),
                        "frozen", money(BigDecimal.ZERO), "ycoins_gain", money(BigDecimal.ZERO), "locked", false, "user", id),
                "_daily", money(BigDecimal.ZERO), "_referral_gain", money(BigDecimal.ZERO));
        users.add(u);
        for (JsonObject m : list("messages")) {
            message(u, s(m, "title"), s(m, "content"));
        }
        return u;
    }

    /** Sends (logs and keeps) a 6-digit code; one per purpose and mobile per 60 s, valid 5 minutes. */
    void sendCode(String purpose, String mobile) {
        JsonObject old = codes.get(purpose + mobile);
        long t = System.currentTimeMillis();
        if (old != null && t - old.get("sent").getAsLong() < 60_000) {
            throw new Fail(429, "验证码发送过于频繁，请稍后再试");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + mobile, rec("code", code, "sent", t));
        lastSms.put(mobile, code);
        System.out.println("[standin sms] to " + mobile + ": " + code);
    }

    void checkCode(String purpose, String mobile, String code) {
        JsonObject c = codes.get(purpose + mobile);
        if (c == null || code == null || !code.trim().equals(s(c, "code"))
                || System.currentTimeMillis() - c.get("sent").getAsLong() > 300_000) {
            throw new Fail(400, "验证码错误或已过期");
        }
        codes.remove(purpose + mobile);
    }

    void message(JsonObject u, String title, String content) {
        messages.add(rec("id", id(), "title", title, "content", content, "created", now(), "_user", i(u, "id"), "_read", false));
    }

    // ---- money

    static JsonObject account(JsonObject u) {
        return u.getAsJsonObject("_account");
    }

    BigDecimal rate(String key) {
        return new BigDecimal(s(seed.getAsJsonObject("config"), key));
    }

    /** Changes the balance (coins false) or Y coins (coins true) by change and writes the ledger row. */
    void ledger(JsonObject u, boolean coins, BigDecimal change, String type) {
        JsonObject a = account(u);
        String key = coins ? "ycoins" : "balance";
        BigDecimal after = d(a, key).add(change);
        a.add(key, money(after));
        records.add(coins
                ? rec("id", id(), "_user", i(u, "id"), "_ledger", "ycoins", "record_type_display", type,
                "coins", money(change), "after_coins", money(after), "created", now())
                : rec("id", id(), "_user", i(u, "id"), "_ledger", "account", "record_type_display", type,
                "amount", money(change), "after_balance", money(after), "created", now()));
    }

    // ---- orders and payments

    /** An order becomes paid: stock holding for zone orders, referral rewards, a message. */
    void paid(JsonObject o) {
        o.addProperty("status", 1);
        JsonObject u = find(users, i(o, "_user"));
        if ("zone".equals(s(o, "_kind"))) {
            JsonObject pkg = find(list("packages"), i(o, "package"));
            JsonObject subject = find(list("subjects"), i(pkg, "subject"));
            JsonObject h = null;
            for (JsonObject x : mine(holdings, u)) {
                h = i(x, "_subject") == i(subject, "id") ? x : h;
            }
            if (h == null) {
                h = rec("id", id(), "subject_name", s(subject, "name"), "unit_name", s(subject, "unit_name"),
                        "created", now(), "user", i(u, "id"), "details", new JsonArray(), "_user", i(u, "id"),
                        "_subject", i(subject, "id"));
                holdings.add(h);
            }
            int n = i(o, "number");
            BigDecimal unit = d(pkg, "price");
            // The stock screen reads a detail's date as 年月日 text.
            String day = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
            h.getAsJsonArray("details").add(rec("id", id(), "created", day, "number", n, "unit_amount", money(unit),
                    "amount", money(unit.multiply(BigDecimal.valueOf(n))), "_order", i(o, "id")));
        }
        JsonObject ref = find(users, i(u, "_referrer"));
        BigDecimal share = BigDecimal.ONE;
        for (String rateKey : new String[]{"YIKE_1_RATE", "YIKE_2_RATE"}) {
            if (ref == null) {
                break;
            }
            share = share.multiply(rate(rateKey));
            BigDecimal gain = d(o, "total_price").multiply(share).setScale(2, RoundingMode.DOWN);
            ref.add("_daily", money(d(ref, "_daily").add(gain)));
            ref.add("_referral_gain", money(d(ref, "_referral_gain").add(gain)));
            ref = find(users, i(ref, "_referrer"));
        }
        message(u, "订单支付成功", "您的订单 " + s(o, "order_no") + " 已支付成功，合计 ￥" + s(o, "total_price") + "。");
    }

    boolean confirmPayment(String mobile) {
        JsonObject u = userByMobile(mobile);
        List<JsonObject> pending = u == null ? List.of() : newestFirst(mine(payments, u));
        pending.removeIf(p -> b(p, "paid"));
        if (pending.isEmpty()) {
            return false;
        }
        JsonObject p = pending.get(0);
        p.addProperty("paid", true);
        if (s(p, "order_no") == null) {
            ledger(u, false, d(p, "amount"), "充值");
        } else {
            for (JsonObject o : mine(orders, u)) {
                if (s(p, "order_no").equals(s(o, "order_no")) && i(o, "status") == 0) {
                    paid(o);
                }
            }
        }
        return true;
    }

    // ---- regions

    int parentOf(int region) {
        JsonObject r = find(list("regions"), region);
        return r == null ? -1 : i(r, "parent_id");
    }

    boolean under(int region, int ancestor) {
        for (int r = region; r > 0; r = parentOf(r)) {
            if (r == ancestor) {
                return true;
            }
        }
        return false;
    }

    String regionName(int region) {
        StringBuilder sb = new StringBuilder();
        for (int r = region; r > 0; r = parentOf(r)) {
            String name = s(found(find(list("regions"), r)), "name");
            sb.insert(0, sb.indexOf(name) == 0 ? "" : name);
        }
        return sb.toString();
    }
}
