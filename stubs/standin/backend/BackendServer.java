// Stand-in for the app's backend server (not available): a loopback HTTP server answering every
// endpoint of mvp/model/api/service from in-memory state seeded by seed.json.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    record Route(String method, String[] pattern, Handler handler) {
    }

    record Raw(String type, byte[] bytes) {
    }

    /** A parsed request: decoded path segments, query and form fields, JSON body, uploaded file. */
    static final class Req {
        String method;
        List<String> seg;
        final List<String> args = new ArrayList<>();
        final Map<String, String> p = new HashMap<>();
        JsonElement json;
        String fileName;
        byte[] file;
        JsonObject user;

        String p(String k) {
            return p.get(k);
        }

        int arg(int i) {
            return Store.toInt(args.get(i));
        }
    }

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStreamReader in = new InputStreamReader(
                BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            store = new Store(base, JsonParser.parseReader(in).getAsJsonObject());
        }
        new UserApi(store).register(this);
        new ShopApi(store).register(this);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            s.http.start();
            System.out.println("[standin backend] listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last sent to this mobile (login or withdrawal), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.lastSms.get(mobile);
        }
    }

    /** Billing: confirms the newest unpaid payment of this mobile's user; false if there is none. */
    public boolean markPaid(String mobile) {
        synchronized (store) {
            return store.confirmPayment(mobile);
        }
    }

    /** Merchant side: ships a paid order (status 1 to 2); false if it is not paid and unshipped. */
    public boolean ship(int orderId) {
        synchronized (store) {
            JsonObject o = Store.find(store.orders, orderId);
            if (o == null || Store.i(o, "status") != 1) {
                return false;
            }
            o.addProperty("status", 2);
            return true;
        }
    }

    void on(String method, String path, Handler h) {
        routes.add(new Route(method, path.split("/"), h));
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object result;
        try {
            Req r = parse(ex);
            Route route = match(r);
            synchronized (store) {
                r.user = store.userByAuth(ex.getRequestHeaders().getFirst("Authorization"));
                result = route.handler().handle(r);
            }
        } catch (Store.Fail f) {
            code = f.code;
            result = Store.rec("detail", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            result = Store.rec("detail", "服务器错误: " + e);
        }
        byte[] body;
        String type;
        if (result instanceof Raw raw) {
            body = raw.bytes();
            type = raw.type();
        } else {
            body = gson.toJson(clean(result instanceof JsonElement e ? e : gson.toJsonTree(result)))
                    .getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Route match(Req r) {
        boolean pathFound = false;
        for (Route route : routes) {
            String[] pat = route.pattern();
            if (pat.length != r.seg.size()) {
                continue;
            }
            r.args.clear();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].equals("*")) {
                    r.args.add(r.seg.get(i));
                } else {
                    ok = pat[i].equals(r.seg.get(i));
                }
            }
            if (ok && route.method().equals(r.method)) {
                return route;
            }
            pathFound |= ok;
        }
        throw pathFound ? new Store.Fail(405, "方法 \"" + r.method + "\" 不被允许。") : new Store.Fail(404, "未找到。");
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        // Each raw segment is decoded on its own: an encoded slash (%2F) stays inside its segment.
        r.seg = new ArrayList<>();
        for (String s : ex.getRequestURI().getRawPath().split("/")) {
            r.seg.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        r.seg.removeIf(String::isEmpty);
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (ct.startsWith("application/json") && body.length > 0) {
            try {
                r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (JsonParseException e) {
                throw new Store.Fail(400, "JSON 格式错误");
            }
        } else if (ct.startsWith("multipart/form-data")) {
            multipart(ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), body, r);
        }
        return r;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(String boundary, byte[] body, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = PART.matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) {
                continue;
            }
            byte[] data = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(3) != null) {
                r.fileName = new String(m.group(3).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                r.file = data;
            } else {
                r.p.put(m.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    /** Drops the store's private keys (those starting with "_") from an answer. */
    private static JsonElement clean(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    o.add(en.getKey(), clean(en.getValue()));
                }
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(clean(x));
            }
            return a;
        }
        return e;
    }
}
