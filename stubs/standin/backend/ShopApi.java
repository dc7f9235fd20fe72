// Stand-in backend handlers (part of the stand-in for the app's server): specials and packages,
// shops and their goods, the mall, shop and mall carts, orders of the three kinds, stock holdings.
package standin.backend;

import static standin.backend.Store.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.backend.BackendServer.Req;

final class ShopApi {
    private final Store s;

    ShopApi(Store s) {
        this.s = s;
    }

    void register(BackendServer b) {
        for (String p : new String[]{"", "shop/", "zone/", "mall/"}) {
            b.on("POST", p + "user/orderinfo/*/cancel", this::cancel);
            b.on("POST", p + "user/orderinfo/*/received", r -> {
                JsonObject o = order(r);
                if (i(o, "status") != 2) {
                    throw new Fail(400, "订单尚未发货，不能确认收货");
                }
                o.addProperty("status", 3);
                return rec("msg", "已确认收货");
            });
            b.on("POST", p + "user/orderinfo/*/refund", r -> {
                JsonObject o = order(r);
                if (i(o, "status") < 1 || i(o, "status") > 3 || i(o, "refund_status") != 0) {
                    throw new Fail(400, "该订单不能申请退款");
                }
                o.addProperty("refund_status", 1);
                return rec("msg", "申请已提交,等待审核");
            });
            b.on("GET", p + "user/orderinfo/*", this::order);
            b.on("GET", p + "user/orderinfo", this::orders);
        }
        b.on("GET", "zone/list", r -> {
            auth(r);
            List<JsonObject> l = new ArrayList<>();
            s.list("subjects").forEach(x -> l.add(subject(x)));
            return page(l, r);
        });
        b.on("GET", "zone/list/*", r -> {
            auth(r);
            return subject(found(find(s.list("subjects"), r.arg(0))));
        });
        b.on("GET", "zone/package", r -> {
            auth(r);
            List<JsonObject> l = s.list("packages");
            l.removeIf(x -> r.p("subject") != null && i(x, "subject") != toInt(r.p("subject")));
            sortBy(l, r.p("ordering"));
            return page(l, r);
        });
        b.on("POST", "zone/orderinfo", this::zoneOrder);
        b.on("GET", "zone/user/subject", this::holdings);
        for (String kind : new String[]{"resale", "delivery"}) {
            b.on("GET", "zone/user/subject/my-" + kind, r -> {
                List<JsonObject> l = mine(s.requests, auth(r));
                l.removeIf(x -> !kind.equals(s(x, "_kind")));
                sortBy(l, r.p("ordering"));
                return page(l, r);
            });
        }
        b.on("GET", "zone/user/subject/delivery", this::requested);
        b.on("POST", "zone/user/subject/*", this::stockRequest);
        b.on("GET", "shop/list", this::shops);
        b.on("GET", "shop/list/*", r -> found(find(s.list("shops"), r.arg(0))));
        b.on("GET", "shop/list/*/storage", r -> {
            JsonObject shop = found(find(s.list("shops"), r.arg(0)));
            List<JsonObject> l = onSale(i(shop, "id"));
            sortBy(l, "sort_order");
            return rec("category", shop.get("_categories"), "goods", GSON.toJsonTree(l));
        });
        b.on("POST", "shop/orderinfo", this::shopOrder);
        b.on("POST", "shop/cart", this::shopCart);
        b.on("GET", "shop/cart", r -> rows(auth(r), "shop", -1));
        b.on("POST", "shop/cart/bulk", r -> bulk(r, "shop"));
        b.on("GET", "shop/shipping/fee", r -> rec("shipping_fee", money(shopFee(
                found(find(s.list("shops"), toInt(String.valueOf(r.p("shop_id"))))),
                own(s.addresses, toInt(String.valueOf(r.p("location_id"))), auth(r))))));
        b.on("GET", "mall/goods/featured", r -> {
            List<JsonObject> l = onSale(0);
            l.removeIf(g -> !b(g, "featured"));
            return page(l, r);
        });
        b.on("GET", "mall/category", r -> s.seed.get("mall_categories"));
        b.on("GET", "mall/goods", this::mallGoods);
        b.on("GET", "mall/goods/*", r -> goodsOf("mall", r.arg(0)));
        b.on("GET", "mall/cart", r -> rows(auth(r), "mall", -1));
        b.on("POST", "mall/cart", r -> {
            setCart(auth(r), "mall", goodsOf("mall", toInt(String.valueOf(r.p("goods")))), r.p("number"));
            return rows(r.user, "mall", -1);
        });
        b.on("POST", "mall/cart/bulk", r -> bulk(r, "mall"));
        b.on("GET", "mall/shipping/fee", r -> {
            own(s.addresses, toInt(String.valueOf(r.p("location_id"))), auth(r));
            return rec("shipping_fee", money(mallFee()));
        });
        b.on("POST", "mall/orderinfo", this::mallOrder);
    }

    // ---- catalogue

    private JsonObject subject(JsonObject x) {
        JsonObject o = x.deepCopy();
        BigDecimal min = null, max = null;
        int sold = 0;
        for (JsonObject p : s.list("packages")) {
            if (i(p, "subject") == i(x, "id")) {
                BigDecimal price = d(p, "price");
                min = min == null || price.compareTo(min) < 0 ? price : min;
                max = max == null || price.compareTo(max) > 0 ? price : max;
                sold += i(p, "sold_number");
            }
        }
        o.add("min_price", money(min == null ? BigDecimal.ZERO : min));
        o.add("max_price", money(max == null ? BigDecimal.ZERO : max));
        o.addProperty("sold_number", sold);
        return o;
    }

    private List<JsonObject> onSale(int shop) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : s.goods.values()) {
            if (i(g, "shop") == shop && b(g, "on_sale")) {
                l.add(g);
            }
        }
        l.sort(Comparator.comparing(g -> i(g, "id")));
        return l;
    }

    private JsonObject goodsOf(String kind, int id) {
        JsonObject g = s.goods.get(id);
        if (g == null || kind.equals("mall") != (i(g, "shop") == 0)) {
            throw new Fail(404, "商品不存在");
        }
        if (!b(g, "on_sale")) {
            throw new Fail(400, s(g, "name") + " 已下架");
        }
        return g;
    }

    private Object shops(Req r) {
        List<JsonObject> l = s.list("shops");
        String region = r.p("region"), loc = r.p("location"), ordering = r.p("ordering");
        if (region != null && !region.isEmpty() && !region.equals("null")) {
            int id = toInt(region);
            l.removeIf(x -> !s.under(i(x, "region"), id));
        }
        String key = ordering == null ? "sort_order" : ordering.replaceFirst("^-", "");
        if (loc != null && loc.matches("-?[\\d.]+,-?[\\d.]+") && (key.equals("sort_order") || l.stream().noneMatch(x -> x.has(key)))) {
            double[] at = Arrays.stream(loc.split(",")).mapToDouble(Double::parseDouble).toArray();
            l.sort(Comparator.comparingDouble(x -> distance(at, x)));
        } else {
            sortBy(l, ordering == null ? "sort_order" : ordering);
        }
        return page(l, r);
    }

    /** Great-circle metres from "lat,lng" to a shop. */
    private static double distance(double[] at, JsonObject shop) {
        double la1 = Math.toRadians(at[0]), la2 = Math.toRadians(d(shop, "lat").doubleValue());
        double dl = Math.toRadians(d(shop, "lng").doubleValue() - at[1]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private Object mallGoods(Req r) {
        List<JsonObject> l = onSale(0);
        int cat = r.p("category") == null ? 0 : toInt(r.p("category"));
        if (cat != 0) {
            Set<Integer> ids = new HashSet<>();
            collect(s.seed.getAsJsonArray("mall_categories"), cat, false, ids);
            l.removeIf(g -> !ids.contains(i(g, "category")));
        }
        sortBy(l, r.p("ordering") == null ? "sort_order" : r.p("ordering"));
        return page(l, r);
    }

    /** Adds the node cat and all nodes below it to ids. */
    private static void collect(JsonArray nodes, int cat, boolean inside, Set<Integer> ids) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            boolean in = inside || i(n, "id") == cat;
            if (in) {
                ids.add(i(n, "id"));
            }
            if (n.has("children")) {
                collect(n.getAsJsonArray("children"), cat, in, ids);
            }
        }
    }

    // ---- carts

    /** Applies "+n"/"-n" (relative), "0" (remove) or "n" (set) to the user's row for that goods. */
    private void setCart(JsonObject u, String kind, JsonObject g, String spec) {
        JsonObject row = null;
        for (JsonObject c : mine(s.carts, u)) {
            row = kind.equals(s(c, "_kind")) && i(c, "goods") == i(g, "id") ? c : row;
        }
        String v = spec == null ? "+1" : spec.trim();
        int n = (v.startsWith("+") || v.startsWith("-") ? (row == null ? 0 : i(row, "number")) : 0) + toInt(v);
        if (n <= 0) {
            s.carts.remove(row);
            return;
        }
        if (n > i(g, "stock_quantity")) {
            throw new Fail(400, s(g, "name") + " 库存不足");
        }
        if (row == null) {
            JsonObject shop = find(s.list("shops"), i(g, "shop"));
            row = rec("id", s.id(), "goods", i(g, "id"), "shop", i(g, "shop"), "price", g.get("price"),
                    "ycoins", g.get("max_ycoins"), "goods_name", s(g, "name"), "goods_image", s(g, "image"),
                    "shop_name", shop == null ? "易生活商城" : s(shop, "name"), "_user", i(u, "id"), "_kind", kind);
            s.carts.add(row);
        }
        row.addProperty("number", n);
    }

    private JsonArray rows(JsonObject u, String kind, int shop) {
        JsonArray a = new JsonArray();
        for (JsonObject c : mine(s.carts, u)) {
            if (kind.equals(s(c, "_kind")) && (shop < 0 || i(c, "shop") == shop)) {
                a.add(c);
            }
        }
        return a;
    }

    private Object shopCart(Req r) {
        JsonObject u = auth(r), g = null;
        if (r.p("barcode") != null) {
            int shop = toInt(String.valueOf(r.p("shop")));
            for (JsonObject x : onSale(shop)) {
                g = r.p("barcode").trim().equals(s(x, "barcode")) ? x : g;
            }
            if (g == null) {
                throw new Fail(404, "本店未找到该商品");
            }
        } else {
            g = goodsOf("shop", toInt(String.valueOf(r.p("goods"))));
        }
        setCart(u, "shop", g, r.p("number"));
        return rows(u, "shop", i(g, "shop"));
    }

    private Object bulk(Req r, String kind) {
        JsonObject u = auth(r);
        if (r.json == null || !r.json.isJsonArray()) {
            throw new Fail(400, "请提交商品列表");
        }
        for (JsonElement e : r.json.getAsJsonArray()) {
            JsonObject x = e.getAsJsonObject();
            setCart(u, kind, goodsOf(kind, i(x, "goods")), String.valueOf(i(x, "number")));
        }
        return rows(u, kind, -1);
    }

    /** The shop's fee to its own district, twice that within its city; farther is not delivered. */
    private BigDecimal shopFee(JsonObject shop, JsonObject addr) {
        int a = i(addr, "region"), sr = i(shop, "region");
        if (a != sr && s.parentOf(a) != s.parentOf(sr)) {
            throw new Fail(400, "该地址超出店铺配送范围");
        }
        return d(shop, "_fee").multiply(BigDecimal.valueOf(a == sr ? 1 : 2));
    }

    /** The mall's one fee for checkout and order: the app asks for it by address alone, before buy-now adds its goods. */
    private BigDecimal mallFee() {
        return d(s.seed.getAsJsonObject("mall_shipping"), "fee");
    }

    // ---- orders

    private JsonObject order(Req r) {
        JsonObject o = own(s.orders, r.arg(0), auth(r));
        String kind = r.seg.get(0);
        return found(kind.equals("user") || kind.equals(s(o, "_kind")) ? o : null);
    }

    private Object orders(Req r) {
        String kind = r.seg.get(0);
        List<JsonObject> l = newestFirst(mine(s.orders, auth(r)));
        l.removeIf(o -> !kind.equals("user") && !kind.equals(s(o, "_kind"))
                || r.p("status") != null && i(o, "status") != toInt(r.p("status"))
                || "1".equals(r.p("refund")) && i(o, "refund_status") == 0);
        return page(l, r);
    }

    private Object cancel(Req r) {
        JsonObject o = order(r), u = r.user;
        if (i(o, "status") != 0) {
            throw new Fail(400, "只有待付款的订单可以取消");
        }
        o.addProperty("status", 20);
        if (d(o, "ycoins").signum() > 0) {
            s.ledger(u, true, d(o, "ycoins"), "订单取消退回");
        }
        if (d(o, "balance").signum() > 0) {
            s.ledger(u, false, d(o, "balance"), "订单取消退回");
        }
        stock(o, 1);
        return rec("msg", "订单已取消");
    }

    /** Moves stock back (dir 1) or out (dir -1) for the order's goods or package, sold counts the other way. */
    private void stock(JsonObject o, int dir) {
        List<JsonObject> items = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        if ("zone".equals(s(o, "_kind"))) {
            items.add(find(s.list("packages"), i(o, "package")));
            counts.add(i(o, "number"));
        }
        for (JsonElement e : o.getAsJsonArray("order_detail")) {
            items.add(s.goods.get(i(e.getAsJsonObject(), "goods")));
            counts.add(i(e.getAsJsonObject(), "number"));
        }
        JsonObject shop = find(s.list("shops"), i(o, "shop"));
        for (int k = 0; k < items.size(); k++) {
            int n = dir * counts.get(k);
            items.get(k).addProperty("stock_quantity", i(items.get(k), "stock_quantity") + n);
            items.get(k).addProperty("sold_number", i(items.get(k), "sold_number") - n);
            if (shop != null) {
                shop.addProperty("sold_number", i(shop, "sold_number") - n);
            }
        }
    }

    private JsonObject blank(JsonObject u, String kind) {
        return rec("id", s.id(), "status", 0, "refund_status", 0, "created", now(), "shop", 0, "shop_name", "",
                "self_pickup", false, "shop_address", rec("address", ""), "package", 0, "package_name", "",
                "package_price", money(BigDecimal.ZERO), "number", 0, "order_detail", new JsonArray(),
                "customer_name", "", "customer_phone", "", "customer_address", "", "_user", i(u, "id"), "_kind", kind);
    }

    /** Validates the deductions, stores the order, deducts them, takes the stock; fully covered means paid. */
    private JsonObject place(JsonObject u, JsonObject o, BigDecimal subtotal, BigDecimal shipping, BigDecimal maxCoins, Req r) {
        BigDecimal y = decOr0(r, "ycoins"), bal = decOr0(r, "balance"), total = subtotal.add(shipping);
        JsonObject a = account(u);
        if (y.signum() < 0 || bal.signum() < 0) {
            throw new Fail(400, "抵扣金额不能为负数");
        }
        if (y.compareTo(d(a, "ycoins")) > 0 || bal.compareTo(d(a, "balance")) > 0) {
            throw new Fail(400, y.compareTo(d(a, "ycoins")) > 0 ? "益币余额不足" : "余额不足");
        }
        if (y.compareTo(maxCoins) > 0) {
            throw new Fail(400, "本单最多可使用" + money(maxCoins) + "益币");
        }
        if (y.add(bal).compareTo(total) > 0) {
            throw new Fail(400, "抵扣金额超过订单金额");
        }
        o.addProperty("order_no", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + i(o, "id"));
        o.add("total_price", money(total));
        o.add("shipping_price", money(shipping));
        o.add("ycoins", money(y));
        o.add("balance", money(bal));
        s.orders.add(o);
        if (y.signum() > 0) {
            s.ledger(u, true, y.negate(), "订单抵扣");
        }
        if (bal.signum() > 0) {
            s.ledger(u, false, bal.negate(), "订单支付");
        }
        stock(o, -1);
        if (y.add(bal).compareTo(total) == 0) {
            s.paid(o);
        }
        return o;
    }

    private Object zoneOrder(Req r) {
        JsonObject u = auth(r);
        JsonObject pkg = found(find(s.list("packages"), toInt(String.valueOf(r.p("package")))));
        int n = toInt(String.valueOf(r.p("number")));
        if (n < 1 || n > i(pkg, "limit_persons") || n > i(pkg, "stock_quantity")) {
            throw new Fail(400, n < 1 ? "购买数量至少为1" : n > i(pkg, "stock_quantity") ? "库存不足"
                    : "每人限购" + i(pkg, "limit_persons") + "份");
        }
        JsonObject o = blank(u, "zone");
        o.addProperty("package", i(pkg, "id"));
        o.addProperty("package_name", s(pkg, "name"));
        o.add("package_price", money(d(pkg, "price")));
        o.addProperty("number", n);
        BigDecimal count = BigDecimal.valueOf(n);
        return place(u, o, d(pkg, "price").multiply(count), BigDecimal.ZERO, d(pkg, "max_coins").multiply(count), r);
    }

    /** The user's cart rows of that kind (and shop, unless negative) for the listed goods ids. */
    private List<JsonObject> picked(JsonObject u, String kind, int shop, String goodsIds) {
        Set<String> ids = new HashSet<>(Arrays.asList(String.valueOf(goodsIds).replace(" ", "").split(",")));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : mine(s.carts, u)) {
            if (kind.equals(s(c, "_kind")) && (shop < 0 || i(c, "shop") == shop) && ids.contains(s(c, "goods"))) {
                l.add(c);
            }
        }
        if (l.isEmpty()) {
            throw new Fail(400, "购物车中没有要结算的商品");
        }
        return l;
    }

    /** Order lines from cart rows (stock checked), then place; the rows leave the cart. */
    private JsonObject fromCart(JsonObject u, JsonObject o, List<JsonObject> rows, BigDecimal shipping, Req r) {
        BigDecimal sum = BigDecimal.ZERO, coins = BigDecimal.ZERO;
        for (JsonObject c : rows) {
            JsonObject g = s.goods.get(i(c, "goods"));
            BigDecimal n = BigDecimal.valueOf(i(c, "number"));
            if (i(c, "number") > i(g, "stock_quantity")) {
                throw new Fail(400, s(g, "name") + " 库存不足");
            }
            o.getAsJsonArray("order_detail").add(rec("goods", i(g, "id"), "goods_name", s(g, "name"),
                    "goods_image", s(g, "image"), "number", i(c, "number"), "price", money(d(g, "price"))));
            sum = sum.add(d(g, "price").multiply(n));
            coins = coins.add(d(g, "max_ycoins").multiply(n));
        }
        place(u, o, sum, shipping, coins, r);
        s.carts.removeAll(rows);
        return o;
    }

    private void customer(JsonObject o, JsonObject addr) {
        o.addProperty("customer_name", s(addr, "name"));
        o.addProperty("customer_phone", s(addr, "mobile"));
        o.addProperty("customer_address", s.regionName(i(addr, "region")) + s(addr, "address"));
    }

    private Object shopOrder(Req r) {
        JsonObject u = auth(r);
        JsonObject shop = found(find(s.list("shops"), toInt(String.valueOf(r.p("shop")))));
        List<JsonObject> rows = picked(u, "shop", i(shop, "id"), r.p("goods"));
        JsonObject o = blank(u, "shop");
        o.addProperty("shop", i(shop, "id"));
        o.addProperty("shop_name", s(shop, "name"));
        BigDecimal fee = BigDecimal.ZERO;
        if ("true".equalsIgnoreCase(r.p("self_pickup")) || "1".equals(r.p("self_pickup"))) {
            o.addProperty("self_pickup", true);
            o.add("shop_address", rec("address", s.regionName(i(shop, "region")) + s(shop, "address")));
        } else {
            JsonObject addr = own(s.addresses, toInt(String.valueOf(r.p("location"))), u);
            fee = shopFee(shop, addr);
            customer(o, addr);
        }
        return fromCart(u, o, rows, fee, r);
    }

    private Object mallOrder(Req r) {
        JsonObject u = auth(r);
        JsonObject addr = own(s.addresses, toInt(String.valueOf(r.p("location"))), u);
        List<JsonObject> rows = picked(u, "mall", -1, r.p("goods"));
        JsonObject o = blank(u, "mall");
        customer(o, addr);
        return fromCart(u, o, rows, mallFee(), r);
    }

    // ---- stock

    private Object holdings(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject h : mine(s.holdings, auth(r))) {
            JsonObject o = h.deepCopy();
            int n = 0;
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement e : h.getAsJsonArray("details")) {
                n += i(e.getAsJsonObject(), "number");
                sum = sum.add(d(e.getAsJsonObject(), "amount"));
            }
            o.addProperty("total_number", n);
            o.add("total_amount", money(sum));
            l.add(o);
        }
        sortBy(l, r.p("ordering"));
        return page(l, r);
    }

    /** The user's holding detail with that id and its holding, or 404. */
    private JsonObject[] detail(JsonObject u, int id) {
        for (JsonObject h : mine(s.holdings, u)) {
            for (JsonElement e : h.getAsJsonArray("details")) {
                if (i(e.getAsJsonObject(), "id") == id) {
                    return new JsonObject[]{e.getAsJsonObject(), h};
                }
            }
        }
        throw new Fail(404, "未找到该库存");
    }

    private Object stockRequest(Req r) {
        String kind = r.args.get(0);
        if (!kind.equals("delivery") && !kind.equals("resale")) {
            throw new Fail(404, "未找到。");
        }
        JsonObject u = auth(r);
        JsonObject[] dh = detail(u, toInt(String.valueOf(r.p("id"))));
        JsonObject addr = own(s.addresses, toInt(String.valueOf(r.p("location_id"))), u);
        int n = toInt(String.valueOf(r.p("number")));
        if (n < 1 || n > i(dh[0], "number")) {
            throw new Fail(400, "数量须在1到" + i(dh[0], "number") + "之间");
        }
        dh[0].addProperty("number", i(dh[0], "number") - n);
        dh[0].add("amount", money(d(dh[0], "unit_amount").multiply(BigDecimal.valueOf(i(dh[0], "number")))));
        s.requests.add(rec("id", s.id(), "subject_name", s(dh[1], "subject_name"), "unit_name", s(dh[1], "unit_name"),
                "number", n, "created", now(), "status", 0, "subject_detail_id", i(dh[0], "id"), "user", i(u, "id"),
                "_user", i(u, "id"), "_kind", kind, "_location", i(addr, "id")));
        return rec("msg", kind.equals("delivery") ? "提货申请已提交，等待审核" : "转售申请已提交，等待审核");
    }

    private Object requested(Req r) {
        JsonObject u = auth(r);
        JsonObject[] dh = detail(u, toInt(String.valueOf(r.p("id"))));
        int n = 0;
        for (JsonObject x : mine(s.requests, u)) {
            n += "delivery".equals(s(x, "_kind")) && i(x, "subject_detail_id") == i(dh[0], "id") ? i(x, "number") : 0;
        }
        return rec("id", i(dh[0], "id"), "subject_detail_id", i(dh[0], "id"), "subject_name", s(dh[1], "subject_name"),
                "unit_name", s(dh[1], "unit_name"), "number", n);
    }
}
