package com.evladex.ekerala.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST API server (the real one can't be had) and for its media hosts. It
 * answers the endpoints of the app's ApiInterface from the seed data in stubs/server/seed (one
 * JSON array per collection), computing each answer from the request, and serves the files of
 * stubs/server/media by path. The app reaches it through an HTTP proxy setting: requests arrive
 * in absolute form and are dispatched by path, "/mock-api/api/v1/..." to the API and any other
 * path to the media files.
 */
public class ApiServer {

    static final String API_PREFIX = "/mock-api/api/v1/";
    private static final File ROOT = new File(System.getProperty("stubserver.root", "stubs/server"));
    private static final Gson GSON = new Gson();

    /** One endpoint: the JSON answer to a request, or a Refusal. */
    public interface Handler {
        JsonElement handle(Request request);
    }

    /** A refused request, answered with its HTTP status and a message. */
    public static class Refusal extends RuntimeException {
        final int status;

        public Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The parts of a request that the endpoints read. */
    public static class Request {
        public final Map<String, String> query = new HashMap<>();
        public final JsonObject body;
        final Map<String, List<String>> headers;

        Request(URI uri, JsonObject body, Map<String, List<String>> headers) {
            String raw = uri.getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            this.body = body;
            this.headers = headers;
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** A body field as text; null when it is absent or JSON null. */
        public String field(String name) {
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
        }

        /** A query parameter or body field that the request can't do without. */
        public String required(String name) {
            String value = query.containsKey(name) ? query.get(name) : field(name);
            if (value == null || value.isEmpty()) {
                throw new Refusal(400, name + " is required");
            }
            return value;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private HttpServer server;

    public ApiServer() {
        StartRoutes.register(this);
        DirectoryRoutes.register(this);
        PublicInfoRoutes.register(this);
        CouncilRoutes.register(this);
        AccountRoutes.register(this);
        NewsRoutes.register(this);
        CommunityRoutes.register(this);
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer();
        apiServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in API server on http://127.0.0.1:" + apiServer.port()
                + " (use it as the app's HTTP proxy)");
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void get(String path, Handler handler) {
        routes.put("GET " + path, handler);
    }

    public void post(String path, Handler handler) {
        routes.put("POST " + path, handler);
    }

    /** The rows of a seed collection (stubs/server/seed/NAME.json), loaded once and then kept. */
    public synchronized List<JsonObject> rows(String collection) {
        return collections.computeIfAbsent(collection, name -> {
            List<JsonObject> rows = new ArrayList<>();
            try (Reader reader = Files.newBufferedReader(new File(ROOT, "seed/" + name + ".json").toPath())) {
                for (JsonElement row : JsonParser.parseReader(reader).getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            } catch (IOException e) {
                throw new IllegalStateException("No seed data for " + name, e);
            }
            return rows;
        });
    }

    /** The row of a collection with the given "_id"; a 404 refusal when there is none. */
    public JsonObject find(String collection, String id) {
        for (JsonObject row : rows(collection)) {
            if (id.equals(text(row, "_id"))) {
                return row;
            }
        }
        throw new Refusal(404, "No " + collection + " item " + id);
    }

    /** The rows whose field holds the given value as text. */
    public static List<JsonObject> where(List<JsonObject> rows, String field, String value) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject row : rows) {
            if (value.equals(text(row, field))) {
                matching.add(row);
            }
        }
        return matching;
    }

    /**
     * One page of rows, newest first, as {"remainingCount": n, "data": [...]}: blockCount rows
     * older than lastUpdatedAt (newer when isBelowList is false); an empty lastUpdatedAt starts at
     * the newest row.
     */
    public static JsonObject page(List<JsonObject> rows, Request request) {
        String lastUpdatedAt = request.field("lastUpdatedAt");
        String blockCount = request.field("blockCount");
        int size = blockCount == null ? 10 : Integer.parseInt(blockCount);
        boolean below = request.field("isBelowList") == null || Boolean.parseBoolean(request.field("isBelowList"));
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> String.valueOf(text(b, "updatedAt")).compareTo(String.valueOf(text(a, "updatedAt"))));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject row : sorted) {
            int order = String.valueOf(text(row, "updatedAt")).compareTo(lastUpdatedAt == null ? "" : lastUpdatedAt);
            if (lastUpdatedAt == null || lastUpdatedAt.isEmpty() || (below ? order < 0 : order > 0)) {
                matching.add(row);
            }
        }
        JsonArray data = new JsonArray();
        matching.stream().limit(size).forEach(data::add);
        JsonObject page = new JsonObject();
        page.addProperty("remainingCount", Math.max(0, matching.size() - size));
        page.add("data", data);
        return page;
    }

    /** {"data": [row]}: a detail, or the one page of a paged list. */
    public static JsonObject dataOfOne(JsonObject row) {
        JsonArray rows = new JsonArray();
        rows.add(row);
        return data(rows);
    }

    /** One page of rows, as {"data": [{"remainingCount": n, "data": [...]}]}. */
    public static JsonObject pagedList(List<JsonObject> rows, Request request) {
        return dataOfOne(page(rows, request));
    }

    /**
     * The row of a collection with the id the request names under idName, as {"data": [row]}; the
     * request must name its device.
     */
    public JsonObject detail(String collection, Request request, String idName) {
        request.required("deviceId");
        return dataOfOne(find(collection, request.required(idName)));
    }

    /** {"data": value}, the envelope of every answer. */
    public static JsonObject data(JsonElement value) {
        JsonObject envelope = new JsonObject();
        envelope.add("data", value);
        return envelope;
    }

    /** A JSON array of the given rows. */
    public static JsonArray array(List<? extends JsonElement> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    public static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(API_PREFIX)) {
                answerApi(exchange, path.substring(API_PREFIX.length()));
            } else {
                answerMedia(exchange, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", "{\"message\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void answerApi(HttpExchange exchange, String path) throws IOException {
        Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
        if (handler == null) {
            send(exchange, 404, "application/json", "{\"message\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject body = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!text.isBlank()) {
                body = JsonParser.parseString(text).getAsJsonObject();
            }
        }
        int status = 200;
        JsonElement answer;
        try {
            synchronized (this) {
                answer = handler.handle(new Request(exchange.getRequestURI(), body, exchange.getRequestHeaders()));
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            JsonObject error = new JsonObject();
            error.addProperty("status", "Failed");
            error.addProperty("message", refusal.getMessage());
            answer = error;
        }
        send(exchange, status, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void answerMedia(HttpExchange exchange, String path) throws IOException {
        File file = new File(new File(ROOT, "media"), path).getCanonicalFile();
        if (!file.getPath().startsWith(new File(ROOT, "media").getCanonicalPath()) || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file.toPath());
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
