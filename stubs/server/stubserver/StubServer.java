// Stand-in for the app's backend server (API, H5 pages and statistics), on 127.0.0.1, speaking BaseModel's protocol.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.minenix.book.http.NetworkApi;
import com.minenix.book.util.EnDecryptUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * The app's server, stood in on loopback. Paths under /h5/ (NetworkApi's tests base URL) get an
 * area's page or a plain page, paths under /statics/ are logged (statistics) and passed to an area
 * that keeps them, all others are routed to the handlers of the areas in AREAS. Every API answer
 * is HTTP 200 with a JSON string literal holding encrypt({status_code, message, data, error});
 * unknown paths are logged and answered 404 so, and with HTTP 404 outside /api/ (files).
 * Requests are handled one at a time.
 */
public class StubServer {

    /**
     * Handler classes (package stubserver, subclasses of Api), one per area; a name whose class
     * does not exist yet is skipped.
     */
    static final String[] AREAS = {
            "AccountApi", "UserApi", "HomeApi", "BrowseApi", "MediaApi", "PayApi", "CashApi", "QuestionApi", "TestsApi", "MessageApi",
            "UploadApi"
    };

    private static StubServer sShared;

    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer httpServer;

    private static class Route {
        final String method;
        final String[] segments;
        final Api.Handler handler;

        Route(String method, String[] segments, Api.Handler handler) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
        }
    }

    public StubServer(File dataDir) {
        store.load(dataDir);
        for (String area : AREAS) {
            Class<?> areaClass;
            try {
                areaClass = Class.forName("stubserver." + area);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                add((Api) areaClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + area, e);
            }
        }
    }

    /**
     * Loads the seed data (folder from the property stubserver.data, default stubs/server/data),
     * registers the areas and listens on 127.0.0.1:port (0 = a free port).
     */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(new File(System.getProperty("stubserver.data", "stubs/server/data")));
        server.listen(port);
        return server;
    }

    /**
     * For tests: one server per class loader on a free port, with the app's server setting
     * (system property book.server) pointed at it. Call before the app's first request.
     */
    public static synchronized StubServer startShared() throws IOException {
        if (sShared == null) {
            sShared = start(0);
            System.setProperty("book.server", sShared.baseUrl());
        }
        return sShared;
    }

    /**
     * Start command: listens on the port of the app's server setting (book.server).
     */
    public static void main(String[] args) throws Exception {
        StubServer server = start(URI.create(NetworkApi.getBaseUrl()).getPort());
        System.out.println("[stub] listening at " + server.baseUrl());
        Thread.currentThread().join();
    }

    public void add(Api api) {
        api.attach(this);
    }

    public Store store() {
        return store;
    }

    public int port() {
        return httpServer.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        httpServer.stop(0);
    }

    synchronized void route(String method, String path, Api.Handler handler) {
        routes.add(new Route(method, segments(path), handler));
    }

    private void listen(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpServer.setExecutor(Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        httpServer.createContext("/", this::handle);
        httpServer.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = normalize(exchange.getRequestURI().getPath());
        Reply reply;
        try {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String bodyText = new String(raw, StandardCharsets.UTF_8);
            if (path.equals("/h5") || path.startsWith("/h5/")) {
                // An area may serve its own pages (e.g. the tests report); the others get the plain page.
                reply = dispatch(method, path, exchange, bodyText, raw);
                if (reply.statusCode() == 404) {
                    reply = page(path);
                }
            } else if (path.startsWith("/statics/")) {
                // Logged; an area may keep what it needs (MediaApi the play positions).
                System.out.println("[stub] statistics " + path + " " + bodyText);
                reply = dispatch(method, path, exchange, bodyText, raw);
                if (reply.statusCode() == 404) {
                    reply = Api.ok();
                }
            } else {
                checkSign(exchange, path);
                reply = dispatch(method, path, exchange, bodyText, raw);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Api.status(500, "stand-in error: " + e);
        }
        if (reply.statusCode() == 404 && !path.startsWith("/api/")) {
            // a missing file or page is an HTTP 404, not an API answer
            reply.httpStatus(404);
        }
        System.out.println("[stub] " + method + " " + path + " -> " + reply.statusCode());
        byte[] body = reply.envelope == null ? reply.raw
                : ("\"" + EnDecryptUtils.encrypt(Api.GSON.toJson(reply.envelope)) + "\"").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.httpStatus, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply dispatch(String method, String path, HttpExchange exchange, String bodyText, byte[] raw) throws Exception {
        String[] segments = segments(path);
        // Matching routes, most literal segments first; among equals, the first added. A handler
        // that returns null passes the request on to the next one (two areas sharing a path).
        List<Route> matches = new ArrayList<>();
        List<Map<String, String>> matchParams = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        synchronized (this) {
            for (Route route : routes) {
                if (!route.method.equals(method) || route.segments.length != segments.length) {
                    continue;
                }
                Map<String, String> params = new HashMap<>();
                int score = 0;
                for (int i = 0; i < segments.length && score >= 0; i++) {
                    String part = route.segments[i];
                    if (part.startsWith("{") && part.endsWith("}")) {
                        params.put(part.substring(1, part.length() - 1), segments[i]);
                    } else if (part.equals(segments[i])) {
                        score++;
                    } else {
                        score = -1;
                    }
                }
                if (score >= 0) {
                    int index = 0;
                    while (index < scores.size() && scores.get(index) >= score) {
                        index++;
                    }
                    matches.add(index, route);
                    matchParams.add(index, params);
                    scores.add(index, score);
                }
            }
        }
        JsonObject body = new JsonObject();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!bodyText.trim().isEmpty() && (contentType == null || !contentType.startsWith("multipart/"))) {
            JsonElement parsed = new JsonParser().parse(bodyText);
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        for (int i = 0; i < matches.size(); i++) {
            Req req = new Req(method, path, matchParams.get(i), query, body, raw, exchange.getRequestHeaders(), store);
            Reply reply = matches.get(i).handler.handle(req);
            if (reply != null) {
                return reply;
            }
        }
        System.out.println("[stub] NO HANDLER for " + method + " " + path);
        String gap = "stand-in has no " + method + " " + path;
        return Reply.envelope(404, Api.json(gap), 404, gap);
    }

    /**
     * The plain page WebView screens open on the tests base URL.
     */
    private static Reply page(String path) {
        return Api.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head>"
                + "<body><h1>" + path + "</h1><p>测试页面</p></body></html>");
    }

    /**
     * Recomputes the sign over the common headers as BaseModel does and logs a mismatch.
     */
    private static void checkSign(HttpExchange exchange, String path) {
        String[] names = {"app-version", "device-id", "imei", "os-version", "phone-model", "request-timestamp", "sign-salt"};
        TreeMap<String, String> sorted = new TreeMap<>();
        for (String name : names) {
            // an empty header value arrives as no value
            String value = exchange.getRequestHeaders().getFirst(name);
            sorted.put(name, value == null ? "" : value);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        String sign = exchange.getRequestHeaders().getFirst("sign");
        try {
            if (sign != null && new Gson().toJson(sb.toString()).equals(EnDecryptUtils.decrypt(sign))) {
                return;
            }
        } catch (RuntimeException e) {
            // 解不开也按签名不符记录
        }
        System.out.println("[stub] sign missing or wrong on " + path);
    }

    static String normalize(String path) {
        String result = "/" + path.replaceAll("^/+", "").replaceAll("/+$", "");
        return result.replaceAll("/{2,}", "/");
    }

    private static String[] segments(String path) {
        String normalized = normalize(path);
        return normalized.equals("/") ? new String[0] : normalized.substring(1).split("/");
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int index = pair.indexOf('=');
            String key = index < 0 ? pair : pair.substring(0, index);
            String value = index < 0 ? "" : pair.substring(index + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
