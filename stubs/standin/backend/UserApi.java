// Stand-in backend handlers (part of the stand-in for the app's server): login, profile, Yike
// applications, referrals, messages, addresses, bank cards, accounts, payments, common data, files.
package standin.backend;

import static standin.backend.Store.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.IntBinaryOperator;
import javax.imageio.ImageIO;

import standin.backend.BackendServer.Raw;
import standin.backend.BackendServer.Req;

final class UserApi {
    private static final String[][] ADDR_FIELDS = {{"name", "收货人"}, {"mobile", "手机号"}, {"address", "详细地址"},
            {"region", "所在地区"}, {"sex", "性别"}};
    private final Store s;

    UserApi(Store s) {
        this.s = s;
    }

    void register(BackendServer b) {
        b.on("POST", "users/appLogin/validation", r -> {
            s.sendCode("login", mobile(r.p("mobile")));
            return rec("msg", "验证码已发送");
        });
        b.on("POST", "users/appLogin", this::login);
        b.on("GET", "users/home", this::home);
        b.on("GET", "users/yike/application", this::yikeStatus);
        b.on("POST", "users/yike/application", this::applyYike);
        b.on("GET", "users/reference/statistics", r -> rec("shop_number", referees(auth(r), true).size(),
                "user_number", referees(auth(r), false).size()));
        b.on("GET", "users/reference", this::references);
        b.on("POST", "users/reference", this::refer);
        b.on("GET", "users/invitation/qrcode", this::qrcode);
        b.on("GET", "users/invitation/config", r -> rec("invite_url", inviteUrl(auth(r)),
                "referenced_number", referees(r.user, null).size(), "ycoins_gain", r.user.get("_referral_gain"),
                "yike_1_rate", config("YIKE_1_RATE"), "yike_2_rate", config("YIKE_2_RATE")));
        b.on("GET", "users/message", r -> page(newestFirst(mine(s.messages, auth(r))), r));
        b.on("GET", "users/message/*", r -> {
            JsonObject m = own(s.messages, r.arg(0), auth(r));
            m.addProperty("_read", true);
            return m;
        });
        b.on("GET", "users/location", this::addresses);
        b.on("POST", "users/location", this::addAddress);
        b.on("PATCH", "users/location/*", r -> setAddress(own(s.addresses, r.arg(0), auth(r)), r, false));
        b.on("DELETE", "users/location/*", this::deleteAddress);
        b.on("POST", "users/location/*/default", r -> {
            JsonObject a = own(s.addresses, r.arg(0), auth(r));
            mine(s.addresses, r.user).forEach(x -> x.addProperty("is_default", x == a));
            return rec("msg", "已设为默认地址");
        });
        b.on("GET", "users/bankcard", r -> page(mine(s.cards, auth(r)), r));
        b.on("POST", "users/bankcard", this::addCard);
        b.on("DELETE", "users/bankcard/*", r -> {
            s.cards.remove(own(s.cards, r.arg(0), auth(r)));
            return rec("msg", "解绑成功");
        });
        b.on("GET", "finance/user/account", r -> account(auth(r)));
        b.on("GET", "finance/user/account/daily", r -> rec("ycoins", auth(r).get("_daily")));
        b.on("POST", "finance/user/account/daily", this::claim);
        b.on("GET", "finance/user/*/record", this::history);
        b.on("POST", "finance/user/ycoins2balance", this::convert);
        b.on("POST", "finance/user/withdraw/validation", r -> {
            s.sendCode("withdraw", s(auth(r), "mobile"));
            return rec("msg", "验证码已发送");
        });
        b.on("POST", "finance/user/withdraw", this::withdraw);
        b.on("POST", "finance/*", this::pay);
        b.on("GET", "common/region/all", r -> s.seed.get("regions"));
        b.on("POST", "common/storage", this::upload);
        b.on("GET", "common/notice", this::notices);
        b.on("GET", "common/config", r -> {
            JsonObject c = new JsonObject();
            s.seed.getAsJsonObject("config").entrySet().forEach(e -> c.add(e.getKey(), rec("value", e.getValue())));
            return c;
        });
        b.on("GET", "media/*", this::media);
        b.on("GET", "web/article/*", r -> {
            JsonObject a = found(s.seed.getAsJsonObject("articles").getAsJsonObject(r.args.get(0)));
            return html(s(a, "title"), s(a, "body"));
        });
        b.on("GET", "web/notice/*", r -> {
            JsonObject n = found(find(s.list("notices"), r.arg(0)));
            return html(s(n, "title"), s(n, "content"));
        });
        b.on("GET", "web/invite/*", r -> {
            JsonObject u = null;
            for (JsonObject x : s.users) {
                u = r.args.get(0).equals(s(x, "_invite")) ? x : u;
            }
            return html("邀请码 " + s(found(u), "_invite"), s(s.seed.getAsJsonObject("articles")
                    .getAsJsonObject("invitation-description"), "body"));
        });
    }

    private static String mobile(String m) {
        if (m == null || !m.trim().matches("1\\d{10}")) {
            throw new Fail(400, "请输入正确的手机号");
        }
        return m.trim();
    }

    private String config(String key) {
        return s(s.seed.getAsJsonObject("config"), key);
    }

    private String inviteUrl(JsonObject u) {
        return s.base + "web/invite/" + s(u, "_invite") + "/";
    }

    private List<JsonObject> referees(JsonObject u, Boolean shop) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : s.users) {
            if (i(x, "_referrer") == i(u, "id") && (shop == null || shop == b(x, "is_shop"))) {
                l.add(x);
            }
        }
        return l;
    }

    private Object login(Req r) {
        String m = mobile(r.p("mobile"));
        s.checkCode("login", m, r.p("code"));
        JsonObject u = s.userByMobile(m);
        u = u == null ? s.createUser(m) : u;
        String token = new BigInteger(160, s.random).toString(36);
        s.tokens.put(token, u);
        return rec("token", token, "id", i(u, "id"));
    }

    private Object home(Req r) {
        JsonObject u = auth(r), a = account(u), counts = new JsonObject();
        for (String k : new String[]{"mall", "zone", "shop"}) {
            counts.addProperty(k + "_orders", mine(s.orders, u).stream()
                    .filter(o -> k.equals(s(o, "_kind")) && i(o, "status") < (k.equals("zone") ? 1 : 3) && i(o, "refund_status") == 0).count());
        }
        return rec("id", i(u, "id"), "avatar", s(u, "avatar"), "mobile", s(u, "mobile"), "nick_name", s(u, "nick_name"),
                "referenced_number", referees(u, null).size(), "is_yike", b(u, "is_yike"),
                "new_message", mine(s.messages, u).stream().anyMatch(m -> !b(m, "_read")),
                "account", rec("ycoins", a.get("ycoins"), "balance", a.get("balance"), "frozen", a.get("frozen")),
                "orders", counts);
    }

    private Object yikeStatus(Req r) {
        List<JsonObject> l = newestFirst(mine(s.applications, auth(r)));
        return l.isEmpty() ? rec("status", -1, "refuse_reason", "")
                : rec("status", i(l.get(0), "status"), "refuse_reason", s(l.get(0), "refuse_reason"));
    }

    private Object applyYike(Req r) {
        JsonObject u = auth(r);
        if (b(u, "is_yike") || mine(s.applications, u).stream().anyMatch(x -> i(x, "status") == 0)) {
            throw new Fail(400, b(u, "is_yike") ? "您已经是益客" : "您的申请正在审核中");
        }
        String name = r.p("idcard_name"), no = r.p("idcard_number");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail(400, "请填写真实姓名");
        }
        if (no == null || !no.trim().matches("\\d{17}[\\dXx]")) {
            throw new Fail(400, "请输入正确的身份证号");
        }
        if (!s.media.containsKey(r.p("idcard_front_face")) || !s.media.containsKey(r.p("idcard_back_face"))) {
            throw new Fail(400, "请上传身份证正反面照片");
        }
        s.applications.add(rec("id", s.id(), "status", 0, "refuse_reason", "", "idcard_name", name.trim(),
                "idcard_number", no.trim(), "idcard_front_face", r.p("idcard_front_face"),
                "idcard_back_face", r.p("idcard_back_face"), "created", now(), "_user", i(u, "id")));
        return rec("status", 0, "msg", "申请已提交，请等待审核");
    }

    private Object references(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : newestFirst(referees(auth(r), r.p("is_shop") == null ? null : Boolean.valueOf(r.p("is_shop"))))) {
            String m = s(x, "mobile");
            rows.add(rec("avatar", s(x, "avatar"), "nick_name", s(x, "nick_name"),
                    "username", m.substring(0, 3) + "****" + m.substring(7), "created", s(x, "created")));
        }
        return page(rows, r);
    }

    /** Binds the caller to the user owning invite_code as referrer (once, no cycles). */
    private Object refer(Req r) {
        JsonObject u = auth(r), ref = null;
        for (JsonObject x : s.users) {
            ref = s(x, "_invite").equalsIgnoreCase(String.valueOf(r.p("invite_code")).trim()) ? x : ref;
        }
        if (ref == null) {
            throw new Fail(400, "邀请码无效");
        }
        if (i(u, "_referrer") != 0) {
            throw new Fail(400, "您已绑定推荐人");
        }
        for (JsonObject x = ref; x != null; x = find(s.users, i(x, "_referrer"))) {
            if (x == u) {
                throw new Fail(400, "不能绑定自己或下级为推荐人");
            }
        }
        u.addProperty("_referrer", i(ref, "id"));
        return rec("msg", "绑定成功");
    }

    private Object qrcode(Req r) throws Exception {
        // Level M: at zxing's default level L, about one link in ten comes out in a form that the
        // app's scan (zxing's detector, without the pure-barcode hint) doesn't find.
        BitMatrix m = new QRCodeWriter().encode(inviteUrl(auth(r)), BarcodeFormat.QR_CODE, 240, 240,
                Map.of(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M));
        return rec("data", Base64.getEncoder().encodeToString(png(240, 240, (x, y) -> m.get(x, y) ? 0 : 0xFFFFFF)));
    }

    private Object addresses(Req r) {
        List<JsonObject> l = mine(s.addresses, auth(r));
        l.sort(Comparator.comparing((JsonObject a) -> !b(a, "is_default")));
        return page(l, r);
    }

    private Object addAddress(Req r) {
        JsonObject u = auth(r);
        JsonObject a = rec("id", s.id(), "is_default", mine(s.addresses, u).isEmpty(), "_user", i(u, "id"));
        setAddress(a, r, true);
        s.addresses.add(a);
        return a;
    }

    /** Sets the given address fields (all of them when creating), each validated. */
    private JsonObject setAddress(JsonObject a, Req r, boolean all) {
        for (String[] f : ADDR_FIELDS) {
            String v = r.p(f[0]) == null ? null : r.p(f[0]).trim();
            if (v == null && !all) {
                continue;
            }
            if (v == null || v.isEmpty()) {
                throw new Fail(400, f[1] + "不能为空");
            }
            if (f[0].equals("region")) {
                int id = toInt(v);
                if (s.parentOf(id) <= 0 || s.list("regions").stream().anyMatch(x -> i(x, "parent_id") == id)) {
                    throw new Fail(400, "请选择到区/县一级的所在地区");
                }
                a.addProperty("region", id);
            } else if (f[0].equals("sex") && !v.matches("male|female")) {
                throw new Fail(400, "性别只能是 male 或 female");
            } else if (f[0].equals("mobile") && !v.matches("1\\d{10}")) {
                throw new Fail(400, "请输入正确的手机号");
            } else if (!f[0].equals("region")) {
                a.addProperty(f[0], v);
            }
        }
        return a;
    }

    private Object deleteAddress(Req r) {
        JsonObject a = own(s.addresses, r.arg(0), auth(r));
        s.addresses.remove(a);
        List<JsonObject> rest = mine(s.addresses, r.user);
        if (b(a, "is_default") && !rest.isEmpty()) {
            rest.get(0).addProperty("is_default", true);
        }
        return rec("msg", "删除成功");
    }

    private Object addCard(Req r) {
        JsonObject u = auth(r);
        String no = String.valueOf(r.p("card_no")).replace(" ", ""), bank = r.p("card_person");
        if (!no.matches("\\d{15,19}")) {
            throw new Fail(400, "请输入正确的银行卡号");
        }
        if (bank == null || bank.trim().isEmpty()) {
            throw new Fail(400, "请输入开户银行");
        }
        if (mine(s.cards, u).stream().anyMatch(c -> no.equals(s(c, "card_no")))) {
            throw new Fail(400, "该银行卡已绑定");
        }
        bank = bank.trim();
        String color = "#3F6FD8";
        for (JsonElement e : s.seed.getAsJsonArray("bank_colors")) {
            JsonObject c = e.getAsJsonObject();
            color = bank.contains(s(c, "key")) ? s(c, "color") : color;
        }
        s.cards.add(rec("id", s.id(), "bank_name", bank.endsWith("银行") ? bank : bank + "银行", "bank_color", color,
                "bank_logo", s.base + "media/bank.png", "card_person", bank, "card_no", no, "_user", i(u, "id")));
        return rec("msg", "绑定成功");
    }

    private Object claim(Req r) {
        JsonObject u = auth(r), a = account(u);
        BigDecimal x = d(u, "_daily");
        if (x.signum() <= 0) {
            throw new Fail(400, "暂无可领取的益币");
        }
        u.add("_daily", money(BigDecimal.ZERO));
        s.ledger(u, true, x, "每日领取");
        a.add("ycoins_gain", money(d(a, "ycoins_gain").add(x)));
        return rec("msg", "领取成功，获得" + money(x) + "益币");
    }

    private Object history(Req r) {
        String path = r.args.get(0);
        if (!path.equals("account") && !path.equals("ycoins")) {
            throw new Fail(404, "未找到。");
        }
        List<JsonObject> rows = newestFirst(mine(s.records, auth(r)));
        rows.removeIf(x -> !path.equals(s(x, "_ledger")));
        return page(rows, r);
    }

    private Object convert(Req r) {
        JsonObject u = auth(r);
        BigDecimal x = dec(r, "ycoins");
        if (x.signum() <= 0 || x.compareTo(d(account(u), "ycoins")) > 0) {
            throw new Fail(400, x.signum() <= 0 ? "兑换数量必须大于0" : "益币余额不足");
        }
        BigDecimal got = x.multiply(s.rate("YCOINS_TO_BALANCE_RATE")).setScale(2, RoundingMode.DOWN);
        s.ledger(u, true, x.negate(), "兑换余额");
        s.ledger(u, false, got, "益币兑换");
        return rec("msg", "兑换成功，余额增加" + money(got) + "元");
    }

    private Object withdraw(Req r) {
        JsonObject u = auth(r), a = account(u);
        BigDecimal x = dec(r, "amount");
        JsonObject card = own(s.cards, toInt(String.valueOf(r.p("bankcard_id"))), u);
        if (x.compareTo(BigDecimal.valueOf(5)) < 0 || x.compareTo(BigDecimal.valueOf(20000)) > 0) {
            throw new Fail(400, "单笔提现金额须在5元至20000元之间");
        }
        if (x.compareTo(d(a, "balance")) > 0) {
            throw new Fail(400, "余额不足");
        }
        s.checkCode("withdraw", s(u, "mobile"), r.p("code"));
        // As the withdrawal screen previews it: rate × amount in double, rounded half-even.
        BigDecimal fee = x.compareTo(BigDecimal.valueOf(100)) < 0 ? new BigDecimal("0.10")
                : new BigDecimal(s.rate("WITHDRAW_RATE").doubleValue() * x.doubleValue()).setScale(2, RoundingMode.HALF_EVEN);
        s.ledger(u, false, x.negate(), "提现");
        a.add("frozen", money(d(a, "frozen").add(x)));
        String no = s(card, "card_no");
        s.message(u, "提现申请已受理", "提现 ￥" + money(x) + " 至" + s(card, "bank_name") + "(尾号" + no.substring(no.length() - 4)
                + ")，手续费 ￥" + money(fee) + "，实际到账 ￥" + money(x.subtract(fee)) + "。");
        return rec("msg", "提现申请已提交，手续费" + money(fee) + "元", "fee", money(fee));
    }

    /** Creates a pending payment (recharge by amount or an unpaid order by order_no); nothing marks it paid here. */
    private Object pay(Req r) throws Exception {
        String method = r.args.get(0);
        if (!method.equals("wxpay") && !method.equals("alipay")) {
            throw new Fail(404, "未找到。");
        }
        JsonObject u = auth(r);
        String orderNo = r.p("order_no") == null || r.p("order_no").isEmpty() ? null : r.p("order_no");
        BigDecimal amount;
        if (orderNo != null) {
            JsonObject o = null;
            for (JsonObject x : mine(s.orders, u)) {
                o = orderNo.equals(s(x, "order_no")) ? x : o;
            }
            if (i(found(o), "status") != 0) {
                throw new Fail(400, "该订单不是待支付状态");
            }
            amount = d(o, "total_price").subtract(d(o, "ycoins")).subtract(d(o, "balance"));
        } else {
            amount = dec(r, "amount");
        }
        if (amount.signum() <= 0) {
            throw new Fail(400, "支付金额必须大于0");
        }
        String no = "P" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + s.id();
        s.payments.add(rec("id", s.id(), "no", no, "method", method, "amount", money(amount), "order_no", orderNo,
                "paid", false, "created", now(), "_user", i(u, "id")));
        JsonObject cfg = s.seed.getAsJsonObject("pay");
        Map<String, String> p = new TreeMap<>();
        if (method.equals("alipay")) {
            p.put("app_id", s(cfg, "alipay_appid"));
            p.put("biz_content", rec("out_trade_no", no, "total_amount", money(amount),
                    "subject", orderNo == null ? "余额充值" : "订单" + orderNo).toString());
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "MD5");
            p.put("timestamp", now().replace('T', ' '));
            p.put("sign", sign(p, s(cfg, "key")));
            StringBuilder sb = new StringBuilder();
            p.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : "&").append(k).append('=')
                    .append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
            return rec("order_string", sb.toString());
        }
        p.put("appid", s(cfg, "wx_appid"));
        p.put("partnerid", s(cfg, "wx_partnerid"));
        p.put("prepayid", "wx" + no);
        p.put("package", "Sign=WXPay");
        p.put("noncestr", new BigInteger(128, s.random).toString(16));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("sign", sign(p, s(cfg, "key")));
        p.remove("package");
        return GSON.toJsonTree(p);
    }

    /** MD5 over "k=v&..." in key order plus "&key=...", upper-case hex. */
    private static String sign(Map<String, String> p, String key) throws Exception {
        StringBuilder sb = new StringBuilder();
        p.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
        byte[] md5 = MessageDigest.getInstance("MD5").digest((sb + "key=" + key).getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, md5));
    }

    private Object upload(Req r) {
        auth(r);
        if (r.file == null || r.file.length == 0) {
            throw new Fail(400, "请选择要上传的图片");
        }
        String name = String.valueOf(r.fileName).replaceAll("[^A-Za-z0-9._-]", "_");
        name = s.media.containsKey(name) ? s.id() + "_" + name : name;
        s.media.put(name, r.file);
        return rec("filename", name, "url", s.base + "media/" + name);
    }

    private Object notices(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : newestFirst(s.list("notices"))) {
            rows.add(rec("id", i(n, "id"), "title", s(n, "title"), "created", s(n, "created"),
                    "notice_url", s.base + "web/notice/" + i(n, "id") + "/"));
        }
        return page(rows, r);
    }

    /** A stored upload, or for any other name a small image of a colour taken from the name. */
    private Object media(Req r) throws IOException {
        String name = r.args.get(0);
        byte[] stored = s.media.get(name);
        if (stored != null) {
            return new Raw(name.matches("(?i).*\\.jpe?g") ? "image/jpeg" : "image/png", stored);
        }
        int rgb = name.hashCode() & 0x7F7F7F | 0x404040;
        return new Raw("image/png", png(64, 64, (x, y) -> rgb));
    }

    private static byte[] png(int w, int h, IntBinaryOperator rgb) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                img.setRGB(x, y, rgb.applyAsInt(x, y));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Raw html(String title, String body) {
        return new Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
