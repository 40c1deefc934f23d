// Stand-in for the maker's cloud (its account, site and device service; a server that signs users in
// and commands their devices, so not rebuilt): a plain HTTP server on this machine, at the address
// that the start's settings name. It answers each request path that the program's jobs send in the
// reply shape that the clients read, as a success whose data is what earlier requests stored (or
// what a test told it to hold), else empty. Sign-in accepts the account and password it is given.
package cloud.standin;

import com.talberel.businesslogic.base.Business;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class CloudStandIn {

    private static CloudStandIn running;

    private final HttpServer server;
    private final String gateway;
    /** What earlier requests stored, by kind ("device", "site", "share", "user"), each by its key. */
    private final Map<String, Map<String, JSONObject>> store = new LinkedHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private CloudStandIn(HttpServer server, String gateway) {
        this.server = server;
        this.gateway = gateway;
    }

    /**
     * Starts the stand-in at the cloud host that the start read from its settings (res/raw/config.xml,
     * lchost), or hands back the one already running. Call it after the start.
     */
    public static CloudStandIn start() throws IOException {
        return start(Business.getInstance().getAccessKey());
    }

    /**
     * Starts the stand-in on the loopback port of the given address (a URL or host:port, as the
     * settings give the cloud host), or hands back the one already running. While another process
     * holds the port, it waits for it (up to a minute).
     */
    public static synchronized CloudStandIn start(String address) throws IOException {
        if (running != null) return running;
        // The cloud address as the start derives it from the host setting (MainEntrance).
        String gateway = (address.startsWith("http") ? address : "https://" + address) + "/gateway/";
        String authority = address.contains("://") ? URI.create(address).getAuthority() : address.split("/")[0];
        int colon = authority.lastIndexOf(':');
        String host = colon < 0 ? authority : authority.substring(0, colon);
        int port = colon < 0 ? 80 : Integer.parseInt(authority.substring(colon + 1));
        HttpServer server = null;
        for (int i = 0; server == null; i++) {
            try {
                server = HttpServer.create(new InetSocketAddress(host, port), 0);
            } catch (BindException e) {
                if (i >= 600) throw e;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
        CloudStandIn standIn = new CloudStandIn(server, gateway);
        server.createContext("/", standIn::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        running = standIn;
        return standIn;
    }

    /** The cloud address that the Dart side reports at sign-in ("host"), e.g. http://127.0.0.1:8087/gateway/. */
    public String gateway() {
        return gateway;
    }

    public static synchronized CloudStandIn running() {
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** Holds a record of a kind under its key, as if an earlier request had stored it. */
    public synchronized JSONObject hold(String kind, String key, JSONObject record) {
        store.computeIfAbsent(kind, k -> new LinkedHashMap<>()).put(key, record);
        return record;
    }

    /** The records of a kind that the stand-in holds now. */
    public synchronized List<JSONObject> held(String kind) {
        Map<String, JSONObject> records = store.get(kind);
        return records == null ? new ArrayList<>() : new ArrayList<>(records.values());
    }

    public synchronized JSONObject held(String kind, String key) {
        Map<String, JSONObject> records = store.get(kind);
        return records == null ? null : records.get(key);
    }

    private synchronized JSONObject drop(String kind, String key) {
        Map<String, JSONObject> records = store.get(kind);
        return records == null ? null : records.remove(key);
    }

    /** The paths of the requests received so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange);
        requests.add(path);
        String answer;
        try {
            JSONObject request = body.trim().startsWith("{") ? new JSONObject(body) : new JSONObject();
            answer = envelope(request.optString("id", null), answer(route(path), params(request),
                    exchange.getRequestHeaders().getFirst("Authorization"))).toString();
        } catch (JSONException e) {
            answer = "{\"code\":\"1\",\"success\":false,\"desc\":\"bad request\",\"errMsg\":\"bad request\"}";
        }
        System.out.println("cloud stand-in: " + exchange.getRequestMethod() + " " + path + " " + body + " -> " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    /** The request's parameters: the body's "data" (SaaS) or "params" (open API) object, else the body. */
    private static JSONObject params(JSONObject request) {
        JSONObject data = request.optJSONObject("data");
        if (data == null) data = request.optJSONObject("params");
        return data != null ? data : request;
    }

    /** The path without the gateway prefix, e.g. "dcloud-device/action/modifyDeviceName". */
    private static String route(String path) {
        String route = path.replaceAll("^/+", "");
        if (route.startsWith("gateway/")) route = route.substring("gateway/".length());
        return route.trim();
    }

    /** The reply's data for a request, or null where there is none to give. */
    private Object answer(String route, JSONObject params, String authorization) throws JSONException {
        switch (route) {
            case "user.account.Login":
            case "user.account.GetToken":
            case "dclouduser.account.Login":
            case "dclouduser.account.GetTokenAndLogin":
            case "device/lorreno/getToken":
                return signIn(params, authorization);
            default:
                return new JSONObject();
        }
    }

    /**
     * Sign-in accepts the account and password it is given: the account's user record (made on its
     * first sign-in) with a session token.
     */
    private synchronized JSONObject signIn(JSONObject params, String authorization) throws JSONException {
        String account = params.optString("username", params.optString("account", params.optString("userName", "")));
        if (account.isEmpty() && authorization != null) account = authorization.replaceFirst("(?i)^bearer ", "");
        JSONObject user = held("user", account);
        if (user == null) {
            user = hold("user", account, new JSONObject().put("account", account)
                    .put("token", java.util.UUID.randomUUID().toString().replace("-", "")));
        }
        return new JSONObject(user.toString());
    }

    /**
     * One envelope that every client reads its own fields from: code/desc/data (SaaS and civil
     * clients), code/success/errMsg/data (the gateway's Retrofit clients), and id/result (the open
     * API); "0" is success for all of them.
     */
    private static JSONObject envelope(String id, Object data) throws JSONException {
        JSONObject json = new JSONObject();
        if (id != null) json.put("id", id);
        json.put("code", "0");
        json.put("desc", "");
        json.put("errMsg", "");
        json.put("msg", "");
        json.put("success", true);
        if (data != null) json.put("data", data);
        JSONObject result = new JSONObject().put("code", "0").put("msg", "").put("success", true);
        if (data != null) result.put("data", data);
        json.put("result", result);
        return json;
    }
}
