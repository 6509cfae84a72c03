package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's backends, on 127.0.0.1 at a free port. The app reaches it through the
 * JVM's HTTP proxy setting (useAsProxy), so requests arrive with the app's own URLs, and the router
 * picks a handler by host and path. Handlers (O2oApi, ServiceApi, PetstoreApi, one per host group,
 * and MallApi for the purchase mall) answer from the Store.
 * <p>
 * Replies: the o2o, vet and v1 hosts answer {ResponseStatus 0, ResponseMsg, ResponseData}; the
 * service-api host answers the same envelope with ResponseStatus 200 (entities.ResultEntity). A
 * refusal carries its status, the message the app shows, and "err" (the status as text, which
 * GetRequestHeadersParams.defineResponseStatus2 reads): 10006 sends the app to log in again, 10002
 * makes it fetch a new access token.
 * <p>
 * Checks, in this order: a request that carries a Sign and a form body must be signed the way
 * RequestParameters signs (query-only requests leave out empty fields, so they are not checked); an
 * Access-Token, when sent, must be one that Security/accesstoken issued; routes that need a login
 * need a known Auth-Token.
 */
public class StandInServer {

    static final String O2O_HOST = "o2o-api.petshop.example";
    static final String VET_HOST = "vet.petshop.example";
    static final String SERVICE_HOST = "service-api.petshop.example";
    static final String V1_HOST = "api.petstore.example";

    static final int ERROR = 1;
    static final int BAD_SIGN = 10001;
    static final int BAD_ACCESS_TOKEN = 10002;
    static final int LOGIN_AGAIN = 10006;

    /** A handler's answer, either ResponseData itself or a Reply. */
    interface Handler {
        Object handle(Request r);
    }

    /** Bytes sent as they are (a stored file), instead of the JSON envelope. */
    static class Raw {
        final int code;
        final String type;
        final byte[] bytes;

        Raw(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }

        /** A reply of a host that is not one of the app's own (an SDK's service): its JSON body as it is. */
        Raw(int code, Object body) {
            this(code, "application/json; charset=UTF-8", JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** ResponseData plus top-level fields that a caller reads beside it (or instead of it). */
    static class Reply {
        final Object data;
        final JSONObject top = new JSONObject(true);

        Reply(Object data) {
            this.data = data;
        }

        Reply with(String name, Object value) {
            top.put(name, value);
            return this;
        }
    }

    private static class Route {
        String method;
        String host;
        String[] path;
        boolean needsLogin;
        boolean raw;
        /** For the vet host's single address: the "Act" field the route answers, or null. */
        String act;
        Handler handler;
    }

    private final Store store;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<Route>();

    private StandInServer(Store store) throws IOException {
        this.store = store;
        new O2oApi(this, store);
        new ServiceApi(this, store);
        new PetstoreApi(this, store);
        new AccountApi(this, store);
        new GoodsApi(this, store);
        new MemberApi(this, store);
        new PriceApi(this, store);
        new ShopApi(this, store);
        new StockApi(this, store);
        new VerifyApi(this, store);
        new SaleApi(this, store);
        new DistApi(this, store);
        new BlackCardApi(this, store);
        new MallOrderApi(this, store, new MallApi(this, store));
        new ClerkApi(this, store);
        new TaskApi(this, store);
        new BeauticianApi(this, store);
        new AlbumApi(this, store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
    }

    /** Seeds a store from seed.json and starts serving it. */
    public static StandInServer start() {
        try {
            StandInServer server = new StandInServer(Store.seeded());
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /**
     * Points this JVM's plain-HTTP connections at the stand-in. Only loopback addresses stay
     * direct, so every app host goes through it.
     */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", http.getAddress().getAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
    }

    /** Stops serving and, if this server is the proxy, drops the proxy setting. */
    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        http.stop(0);
    }

    public static void main(String[] args) {
        StandInServer server = start();
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
    }

    // ---- routing

    /**
     * Adds a route; method null takes any method, and a ":name" path segment matches any value.
     * Routes are tried in the order added.
     */
    void route(String method, String host, String path, boolean needsLogin, Handler handler) {
        Route route = new Route();
        route.method = method;
        route.host = host;
        route.path = path.split("/");
        route.needsLogin = needsLogin;
        route.handler = handler;
        routes.add(route);
    }

    /** Adds a route of the vet host's mobileApi, which names the call in its "Act" field. */
    void routeAct(String act, Handler handler) {
        route("POST", VET_HOST, "/mobileApi", true, handler);
        routes.get(routes.size() - 1).act = act;
    }

    /** Adds a route of an SDK's service: its handler answers a Raw, and a refusal is a 400 {error}. */
    void routeRaw(String method, String host, String path, Handler handler) {
        route(method, host, path, false, handler);
        routes.get(routes.size() - 1).raw = true;
    }

    private Route match(Request r) {
        String[] segments = r.path.split("/");
        for (Route route : routes) {
            if (!route.host.equals(r.host) || segments.length != route.path.length
                    || (route.method != null && !route.method.equals(r.method))
                    || (route.act != null && !route.act.equals(r.fields.get("Act")))) {
                continue;
            }
            Map<String, String> params = new HashMap<String, String>();
            boolean same = true;
            for (int i = 0; i < segments.length && same; i++) {
                if (route.path[i].startsWith(":")) {
                    params.put(route.path[i].substring(1), segments[i]);
                } else {
                    same = route.path[i].equals(segments[i]);
                }
            }
            if (same) {
                r.pathParams.putAll(params);
                return route;
            }
        }
        return null;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = exchange.getRequestHeaders().getFirst("Host");
                host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            }
            String path = uri.getPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Map<String, String> headers = new HashMap<String, String>();
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            Request r = new Request(exchange.getRequestMethod(), host, path, headers);
            parseForm(uri.getRawQuery(), r.fields);
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            r.body = bytes;
            String body = new String(bytes, StandardCharsets.UTF_8);
            String type = headers.get("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, r.bodyFields);
                r.fields.putAll(r.bodyFields);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(bytes, type, r);
                r.fields.putAll(r.bodyFields);
            }

            Route route = match(r);
            if (route == null) {
                if (isAppHost(host)) {
                    System.err.println("stand-in: no route for " + r.method + " " + host + path);
                }
                send(exchange, 404, "text/plain", "no such resource");
                return;
            }
            if (route.raw) {
                Raw raw;
                synchronized (store) {
                    try {
                        raw = (Raw) route.handler.handle(r);
                    } catch (Request.Fail fail) {
                        JSONObject error = new JSONObject(true);
                        error.put("error", fail.getMessage());
                        raw = new Raw(400, error);
                    }
                }
                send(exchange, raw.code, raw.type, raw.bytes);
                return;
            }
            Object answer = answer(route, r);
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                send(exchange, raw.code, raw.type, raw.bytes);
            } else {
                send(exchange, 200, "application/json; charset=UTF-8", (String) answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private static boolean isAppHost(String host) {
        return host.equals(O2O_HOST) || host.equals(VET_HOST) || host.equals(SERVICE_HOST) || host.equals(V1_HOST);
    }

    /** Runs the checks and the handler, and wraps the outcome in the host's envelope (a Raw as it is). */
    private Object answer(Route route, Request r) {
        JSONObject envelope = new JSONObject(true);
        synchronized (store) {
            try {
                checkSign(r);
                String accessToken = r.headerOrField("Access-Token");
                if (accessToken != null && !accessToken.isEmpty() && !store.accessTokenValid(accessToken)) {
                    throw new Request.Fail(BAD_ACCESS_TOKEN, "访问令牌已失效");
                }
                if (route.needsLogin) {
                    String token = r.headerOrField("Auth-Token");
                    r.session = token == null ? null : store.sessions.get(token);
                    if (r.session == null) {
                        throw new Request.Fail(LOGIN_AGAIN, "登录已失效，请重新登录");
                    }
                }
                Object result = route.handler.handle(r);
                if (result instanceof Raw) {
                    return result;
                }
                envelope.put("ResponseStatus", r.host.equals(SERVICE_HOST) ? 200 : 0);
                envelope.put("ResponseMsg", "成功");
                if (result instanceof Reply) {
                    envelope.put("ResponseData", ((Reply) result).data);
                    envelope.putAll(((Reply) result).top);
                } else {
                    envelope.put("ResponseData", result);
                }
            } catch (Request.Fail fail) {
                envelope.put("ResponseStatus", fail.status);
                envelope.put("ResponseMsg", fail.getMessage());
                envelope.put("err", String.valueOf(fail.status));
            }
            // The same record may sit in several places of a reply: write it out each time.
            return JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect);
        }
    }

    /**
     * RequestParameters' signature: MD5 of the fields sorted by name as "k=v&…", optionally led by
     * "METHOD&path&" (the path of the URL the app signed for: this one, or its REQUEST_URL field).
     */
    private static void checkSign(Request r) {
        String sign = r.headerOrField("Sign");
        if (sign == null || sign.isEmpty() || r.bodyFields.isEmpty()) {
            return;
        }
        TreeMap<String, String> sorted = new TreeMap<String, String>(r.bodyFields);
        sorted.remove("Sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : sorted.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(field.getKey()).append('=').append(field.getValue());
        }
        if (sign.equalsIgnoreCase(md5(text.toString()))) {
            return;
        }
        String[] paths = {r.path, r.field("REQUEST_URL")};
        for (String method : new String[]{"GET", "POST", "PUT", "DELETE"}) {
            for (String path : paths) {
                if (sign.equalsIgnoreCase(md5(method + "&" + path + "&" + text))) {
                    return;
                }
            }
        }
        throw new Request.Fail(BAD_SIGN, "签名错误");
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                into.put(name, value);
            }
        }
    }

    /**
     * A multipart/form-data body (ClientHelper's uploads): text parts become form fields, which
     * are signed like a form's, and file parts go to r.files by field name.
     */
    private static void parseMultipart(byte[] body, String type, Request r) {
        String delimiter = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(delimiter);
        while (at >= 0 && !text.startsWith("--", at + delimiter.length())) {
            int headersEnd = text.indexOf("\r\n\r\n", at);
            int next = headersEnd < 0 ? -1 : text.indexOf("\r\n" + delimiter, headersEnd);
            if (next < 0) {
                return;
            }
            String partHeaders = text.substring(at, headersEnd);
            String name = partHeaders.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] value = Arrays.copyOfRange(body, headersEnd + 4, next);
            if (partHeaders.contains("filename=")) {
                r.files.put(name, value);
            } else {
                r.bodyFields.put(name, new String(value, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        send(exchange, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
