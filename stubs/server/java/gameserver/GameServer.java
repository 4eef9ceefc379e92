// Stand-in for the app's game server: the HTTP core (envelope, request parsing, handler registry, static files).
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens on 127.0.0.1:18080, the port of the app's base_url. Answers POST/GET
 * /app/api/encrypt/lb/&lt;path&gt; with {code, msg, data} (code "200" = ok) and serves
 * stubs/server/data/static under /app/static/ (uploaded avatars under /app/upload/). Each area file
 * registers its paths with on().
 * Requests are handled one at a time on the server thread, so the state needs no locks.
 */
public final class GameServer {
    public static final String BASE = "http://127.0.0.1:18080/app/";
    static final String API = "/app/api/encrypt/lb/";
    static final Path DATA = Paths.get("stubs/server/data");
    static final Gson GSON = new Gson();
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Map<String, Handler> HANDLERS = new HashMap<>();
    private static HttpServer server;

    interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** An answer with a code other than "200"; its message is what the app shows. */
    static final class ApiError extends Exception {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: query and multipart parameters, the JSON body, and the caller found by token. */
    static final class Call {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject body = new JsonObject();
        final Store.User caller;

        Call(HttpExchange ex) throws IOException {
            caller = Store.byToken(ex.getRequestHeaders().getFirst("token"));
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            if (type.startsWith("multipart/")) {
                String boundary = type.substring(type.indexOf("boundary=") + 9);
                for (String part : text.split("--" + Pattern.quote(boundary))) {
                    int head = part.indexOf("\r\n\r\n");
                    Matcher name = PART_NAME.matcher(head < 0 ? "" : part.substring(0, head));
                    if (name.find()) {
                        String value = part.substring(head + 4, part.length() - 2);
                        params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                        if (part.substring(0, head).contains("filename=")) files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                    }
                }
            } else if (type.startsWith("application/json")) {
                body = JsonParser.parseString(new String(text.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }

        Store.User user() throws ApiError {
            if (caller == null) throw new ApiError("401", "请先登录");
            return caller;
        }

        String param(String name) throws ApiError {
            String value = params.get(name);
            if (value == null) throw new ApiError("400", "缺少参数 " + name);
            return value;
        }

        long number(String name) throws ApiError {
            try {
                return Long.parseLong(param(name));
            } catch (NumberFormatException e) {
                throw new ApiError("400", "参数 " + name + " 不是数字");
            }
        }
    }

    static void on(String path, Handler handler) {
        HANDLERS.put(path, handler);
    }

    /** Loads the data and starts listening; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        } catch (BindException e) {
            return; // a copy of this class in another Robolectric sandbox serves the port already
        }
        Store.load();
        UserApi.register();
        QuestionApi.register();
        PlayersApi.register();
        MemberApi.register();
        MineApi.register();
        HomeApi.register();
        server.createContext(API, GameServer::api);
        server.createContext("/app/static/", GameServer::file);
        server.createContext("/app/upload/", MineApi::upload);
        server.start();
    }

    /** Stops listening, so test classes after the one that started it see no server. */
    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void api(HttpExchange ex) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            Handler handler = HANDLERS.get(ex.getRequestURI().getPath().substring(API.length()));
            if (handler == null) throw new ApiError("404", "没有这个接口");
            envelope.addProperty("code", "200");
            envelope.addProperty("msg", "success");
            envelope.add("data", GSON.toJsonTree(handler.handle(new Call(ex))));
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        }
        send(ex, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void file(HttpExchange ex) throws IOException {
        Path path = DATA.resolve(ex.getRequestURI().getPath().substring("/app/".length()));
        if (!Files.isRegularFile(path)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String name = path.toString();
        send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream", Files.readAllBytes(path));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads a data file, with ${base} standing for the server's own address. */
    static JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8).replace("${base}", BASE));
    }
}
