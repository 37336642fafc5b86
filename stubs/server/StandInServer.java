// Stand-in for the launcher's backend server (a server that commands devices, not rebuilt): answers the
// endpoints of AppService on 127.0.0.1 from the JSON files in data/ beside it.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A file answers the endpoint of its name ("app/command" reads data/app_command.json); time, search,
 * app/update, apps/upload and the weather endpoints compute their answer. failWith makes an endpoint
 * answer an HTTP error.
 */
public final class StandInServer {
    /** The port of the app's server URL: 8360, or that of the system property launcher.server. */
    public static final int PORT = java.net.URI.create(System.getProperty("launcher.server", "http://127.0.0.1:8360/")).getPort();
    private static StandInServer running;

    private final HttpServer server;
    /** The folder the answers are read from; a test may point it at a changed copy. */
    public volatile File dir;
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    /** The bodies posted to apps/upload, newest last. */
    public final List<String> uploads = new CopyOnWriteArrayList<>();

    private StandInServer(int port, File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server once per class loader, on PORT. Where that
     * port is taken (by the server of another class loader), that one keeps answering.
     */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            try {
                running = new StandInServer(PORT, new File(System.getProperty("standin.data", "stubs/server/data")));
            } catch (java.net.BindException e) {
                System.err.println("stand-in server: port " + PORT + " taken, using the server there");
            }
        }
        return running;
    }

    public void failWith(String path, int status) {
        failures.put(path, status);
    }

    public void clearFailures() {
        failures.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Integer failure = failures.get(path);
        if (failure != null) {
            send(exchange, failure, "{\"code\":1,\"msg\":\"error\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonElement answer;
        switch (path) {
            case "time":
                answer = ok(new com.google.gson.JsonPrimitive(System.currentTimeMillis()));
                break;
            case "apps/upload":
                uploads.add(body);
                answer = ok(null);
                break;
            case "search":
                answer = ok(search(JsonParser.parseString(body).getAsJsonObject().get("keyword").getAsString()));
                break;
            case "app/update":
                answer = ok(newer(JsonParser.parseString(body).getAsJsonArray()));
                break;
            case "weather/info":
            case "weather/forecast":
                // the file holds one answer per city code
                JsonObject byCity = read(path);
                String city = query == null ? "" : query.substring(query.indexOf('=') + 1);
                answer = byCity == null || !byCity.has(city) ? null : byCity.get(city);
                break;
            default:
                File file = new File(dir, path);
                if (!path.isEmpty() && file.isFile() && file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                    return;
                }
                answer = read(path);
        }
        if (answer == null) {
            send(exchange, 404, "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject read(String path) throws IOException {
        File file = new File(dir, path.replace('/', '_') + ".json");
        if (!file.isFile()) {
            return null;
        }
        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", data);
        return answer;
    }

    /** The results of search_items.json whose title holds the keyword. */
    private JsonArray search(String keyword) throws IOException {
        JsonArray found = new JsonArray();
        for (JsonElement item : read("search_items").getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("title").getAsString().contains(keyword)) {
                found.add(item);
            }
        }
        return found;
    }

    /** The entries of app_versions.json that are newer than the posted versions of the same packages. */
    private JsonArray newer(JsonArray installed) throws IOException {
        JsonObject latest = read("app_versions");
        JsonArray updates = new JsonArray();
        for (JsonElement element : installed) {
            JsonObject app = element.getAsJsonObject();
            String name = app.get("packageName").getAsString();
            if (latest.has(name) && latest.getAsJsonObject(name).get("versionCode").getAsLong() > app.get("versionCode").getAsLong()) {
                JsonObject update = latest.getAsJsonObject(name).deepCopy();
                update.addProperty("packageName", name);
                updates.add(update);
            }
        }
        return updates;
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server on http://127.0.0.1:" + PORT + "/");
    }
}
