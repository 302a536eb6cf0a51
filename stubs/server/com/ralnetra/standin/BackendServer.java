package com.ralnetra.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (Constant.BaseUrl), used by the tests and for running the app
 * by hand. It is written from the app's callers (the fields they send and read), not from the
 * real service. One JDK HttpServer on 127.0.0.1, in-memory state seeded from stubs/server/seed.json,
 * every answer in the {code, msg, data} envelope (code 0 success, 10021 token missing or expired).
 *
 * From a test:   BackendServer s = BackendServer.start(0); ... s.baseUrl(); ... s.stop();
 * Start command (from the project root; FJ = ~/.m2/repository/com/alibaba/fastjson/1.2.83/fastjson-1.2.83.jar):
 *   javac -cp $FJ -d /tmp/standin stubs/server/com/ralnetra/standin/*.java
 *   java -cp /tmp/standin:$FJ com.ralnetra.standin.BackendServer [port, default 8080] [seed file]
 * (or, after a Maven test compile, java -cp target/test-classes:$FJ com.ralnetra.standin.BackendServer)
 *
 * The rider's token travels in the request header "token" (or the query parameter "token").
 * Endpoints live in the *Endpoints classes; each registers one handler per method + path with
 * {@link #riderRoute} (needs a signed-in rider) or {@link #openRoute}. A path may hold {name}
 * segments, read back with {@link Call#pathVar}. A handler returns the envelope's data (null
 * becomes {}), a {@link Raw} body for non-JSON pages, or throws {@link ApiError}.
 */
public final class BackendServer {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    public static final String TOKEN = "token";

    /** One endpoint: turns a call into the envelope's data. */
    @FunctionalInterface
    public interface Handler {
        Object handle(Call call);
    }

    /** A non-JSON answer (an H5 page, an image), sent as it is. */
    public record Raw(String contentType, byte[] bytes) {
    }

    private record Route(String method, String[] segments, boolean needsRider, Handler handler) {
    }

    private final List<Route> routes = new CopyOnWriteArrayList<>(); // routes may be added while running
    private final Map<String, Integer> requests = new ConcurrentHashMap<>();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;

    private BackendServer(int port, Path seed) throws IOException {
        store = Store.load(seed);
        AuthEndpoints.register(this);
        RiderEndpoints.register(this);
        ConfigEndpoints.register(this);
        GatewayEndpoints.register(this);
        AuditEndpoints.register(this);
        OrderEndpoints.register(this);
        EntryEndpoints.register(this);
        CustomerEndpoints.register(this);
        WalletEndpoints.register(this);
        MiscEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on the port (0 = any free port) with the seed at -Dstandin.seed or {@link #DEFAULT_SEED}. */
    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("standin.seed", DEFAULT_SEED)));
    }

    public static BackendServer start(int port, Path seed) throws IOException {
        return new BackendServer(port, seed);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The Constant.BaseUrl form; app paths start with "/api/..." and resolve against the host. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for the mobile (also once used; a code works for one login), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.lastSmsCode(mobile);
        }
    }

    /** How many times "METHOD /raw/path" has been asked for, for tests that check what the app sent. */
    public int requests(String request) {
        return requests.getOrDefault(request, 0);
    }

    /** The in-memory state, for handlers and for tests that arrange or inspect it. */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Stand-in backend running at " + server.baseUrl());
    }

    // ---- routing table ----

    /** Registers an endpoint that needs the token of a signed-in rider (10021 otherwise). */
    public void riderRoute(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), true, handler));
    }

    /** Registers an endpoint open without a token. */
    public void openRoute(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), false, handler));
    }

    /** Finds the route for method + path; a literal segment beats a {name} segment. */
    private Route match(String method, String[] path, Map<String, String> vars) {
        Route best = null;
        int bestVars = Integer.MAX_VALUE;
        for (Route r : routes) {
            if (!r.method.equals(method) || r.segments.length != path.length) continue;
            Map<String, String> found = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < path.length && ok; i++) {
                String s = r.segments[i];
                if (s.startsWith("{") && s.endsWith("}")) found.put(s.substring(1, s.length() - 1), decode(path[i]));
                else ok = s.equals(path[i]);
            }
            if (ok && found.size() < bestVars) {
                best = r;
                bestVars = found.size();
                vars.clear();
                vars.putAll(found);
            }
        }
        return best;
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath();
            requests.merge(method + " " + path, 1, Integer::sum);
            Map<String, String> vars = new HashMap<>();
            Route route = match(method, path.split("/"), vars);
            Object answer;
            int status = 200;
            try {
                if (route == null) {
                    System.err.println("[standin] no endpoint for " + method + " " + path);
                    status = 404;
                    throw new ApiError(404, "接口不存在: " + method + " " + path);
                }
                Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
                String token = ex.getRequestHeaders().getFirst(TOKEN);
                if (token == null || token.isEmpty()) token = query.get(TOKEN);
                byte[] bytes = ex.getRequestBody().readAllBytes();
                String body = new String(bytes, StandardCharsets.UTF_8);
                Object data;
                synchronized (store) { // one request at a time against the state: handlers need no locking
                    JSONObject rider = store.riderByToken(token);
                    if (route.needsRider && rider == null) throw new ApiError(ApiError.TOKEN_EXPIRED, "登录已过期，请重新登录");
                    data = route.handler.handle(new Call(method, path, vars, query, body, bytes, token, rider));
                }
                answer = data instanceof Raw ? data : envelope(0, "操作成功", data == null ? new JSONObject() : data);
            } catch (ApiError e) {
                answer = envelope(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                answer = envelope(500, "服务器内部错误: " + e, null);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            send(ex, status, answer, "http://" + (host != null ? host : "127.0.0.1:" + port()));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** The {code, msg, data} envelope every JSON answer is wrapped in. */
    public static JSONObject envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    /** Writes the answer; "${host}" in JSON text becomes the address the caller used. */
    private static void send(HttpExchange ex, int status, Object answer, String host) throws IOException {
        Raw raw = answer instanceof Raw r ? r : new Raw("application/json;charset=UTF-8", JSON.toJSONString(answer,
                SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue)
                .replace("${host}", host).getBytes(StandardCharsets.UTF_8));
        byte[] bytes = raw.bytes();
        ex.getResponseHeaders().set("Content-Type", raw.contentType());
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) query.put(decode(pair), "");
            else query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return query;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
