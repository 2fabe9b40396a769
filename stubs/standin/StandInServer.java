// Stand-in for the app's HTTP server (not served), loopback only: a small working server over the
// in-memory StandInData, with the app's own API paths, real lookups and real checks.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's API on 127.0.0.1 at a free port. Every call is a POST with a JSON body and is
 * answered with {@code {"code":int,"message":String,"model":...}}, code 0 meaning success.
 */
public final class StandInServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static String url;

    private StandInServer() {
    }

    /** Starts the server (once) and returns its base URL, e.g. {@code http://127.0.0.1:12345}. */
    public static synchronized String start() {
        if (server != null) {
            return url;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "standin-http");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", StandInServer::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        StandInData.get().setSelfUrl(url);
        return url;
    }

    /** The base URL, or null when the server is not running. */
    public static synchronized String url() {
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
            url = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{}");
                return;
            }
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> body;
            try {
                body = readBody(exchange.getRequestBody());
            } catch (JsonParseException | IllegalStateException e) {
                reply(exchange, 400, "请求格式错误", null);
                return;
            }
            Object model;
            try {
                model = answer(path, body, hostName(exchange));
            } catch (StandInData.Refused refused) {
                reply(exchange, refused.code, refused.getMessage(), null);
                return;
            }
            if (model == NOT_FOUND) {
                send(exchange, 404, "{}");
            } else {
                reply(exchange, 0, "ok", model);
            }
        } finally {
            exchange.close();
        }
    }

    private static final Object NOT_FOUND = new Object();

    private static Object answer(String path, Map<String, String> body, String host) {
        StandInData data = StandInData.get();
        switch (path) {
            case "/api/config/items":
                return data.configItems();
            case "/api/server/common":
                return Collections.singletonMap("commonServer", data.commonServers());
            case "/api/company/query": {
                String code = body.get("companyCode");
                return companyModel(code == null || code.isEmpty()
                        ? data.companyByAddressHost(host) : data.company(code));
            }
            case "/api/company/info":
                return companyModel(data.company(body.get("companyCode")));
            case "/api/sms/send":
                data.sendSmsCode(body.get("mobile"), body.get("companyCode"));
                return null;
            case "/api/login/code":
                return data.loginByCode(body.get("mobile"), body.get("code"), body.get("companyCode"));
            case "/api/login/password":
                return data.loginByPassword(body.get("mobile"), body.get("password"), body.get("companyCode"));
            case "/api/user/status": {
                Map<String, Object> model = new LinkedHashMap<>();
                model.put("userId", body.get("userId"));
                model.put("status", data.userStatus(body.get("userId")));
                return model;
            }
            case "/api/web-login/session":
                return data.webSession(body.get("token"));
            case "/api/web-login/confirm":
                data.confirmWebLogin(body.get("token"), body.get("requestToken"), body.get("userId"));
                return null;
            case "/api/web-login/cancel":
                data.cancelWebLogin(body.get("requestToken"));
                return null;
            default:
                return NOT_FOUND;
        }
    }

    /** The company as the app reads it (CompanyServerInfo's fields). */
    private static Map<String, Object> companyModel(StandInData.Company company) {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("companyCode", company.companyCode);
        model.put("companyName", company.companyName);
        model.put("shortName", company.shortName);
        model.put("appServerHost", company.appServerHost);
        model.put("addressHost", company.addressHost);
        return model;
    }

    /** The host name the client asked for (the Host header without its port). */
    private static String hostName(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            return exchange.getLocalAddress().getHostString();
        }
        if (host.startsWith("[")) {
            int end = host.indexOf(']');
            return end > 0 ? host.substring(1, end) : host;
        }
        int colon = host.lastIndexOf(':');
        return colon >= 0 ? host.substring(0, colon) : host;
    }

    /** The JSON object body as strings; an empty body is an empty map. */
    private static Map<String, String> readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        Map<String, String> body = new HashMap<>();
        if (text.isEmpty()) {
            return body;
        }
        JsonObject object = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            body.put(entry.getKey(), value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return body;
    }

    private static void reply(HttpExchange exchange, int code, String message, Object model) throws IOException {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("message", message);
        result.put("model", model);
        send(exchange, 200, GSON.toJson(result));
    }

    private static void send(HttpExchange exchange, int httpStatus, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
