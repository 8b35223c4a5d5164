/*
 * Stand-in for the company's REST server, which can't be had here: a small HTTP server on loopback
 * that answers the calls the app's Retrofit interfaces (API/service and the other *Service
 * interfaces) make. It serves records from the data files in stubs/server/resources/stubserver
 * (*.json, each a map of table name to a list of records), computes each reply from those records
 * and the request, and keeps what the app posts so that later calls return it.
 * Each part registers its calls in a Routes class of this package (see ROUTES).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class StubServer {

    /** Routes classes of this package, one a part; those not present are skipped. The first that
     * registers a call answers it, so the parts come before the master data. */
    static final String[] ROUTES = {"LoginRoutes", "HomeRoutes", "DcrRoutes", "VisitRoutes",
            "TourRoutes", "ApprovalRoutes", "ModuleRoutes", "DataRoutes"};
    /** Data files of this package's resources, one a part; those not present are skipped. */
    static final String[] DATA = {"login.json", "data.json", "home.json", "dcr.json", "visit.json",
            "tour.json", "approval.json", "module.json"};

    public interface Handler {
        /** Returns the reply body: a String is sent as it is, anything else as JSON. */
        Object handle(Request request) throws Exception;
    }

    public interface Routes {
        void register(StubServer server);
    }

    public static class Request {
        public String method;
        public String path;
        public Map<String, String> pathParams = new LinkedHashMap<>();
        public Map<String, String> query = new LinkedHashMap<>();
        public Map<String, String> headers = new LinkedHashMap<>();
        public String body = "";

        public String p(String name) {
            String v = pathParams.get(name);
            return v != null ? v : query.get(name);
        }

        public JsonElement json() {
            return body == null || body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = trim(pattern).split("/");
            this.handler = handler;
        }

        boolean matches(String method, String[] path, Map<String, String> params) {
            if (!this.method.equals(method) || path.length != parts.length) return false;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equalsIgnoreCase(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JsonArray> tables = new ConcurrentHashMap<>();
    private HttpServer http;

    public StubServer() {
        for (String file : DATA) {
            InputStream in = StubServer.class.getResourceAsStream(file);
            if (in == null) continue;
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                table(e.getKey()).addAll(e.getValue().getAsJsonArray());
            }
        }
        for (String name : ROUTES) {
            try {
                ((Routes) Class.forName("stubserver." + name).getDeclaredConstructor().newInstance()).register(this);
            } catch (ClassNotFoundException absent) {
                // that part has no calls yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Registers a call; the pattern is the Retrofit path, with {name} for its @Path parts. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** The named table, created empty when no data file holds it. */
    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The records of a table that pass the test. */
    public List<JsonObject> select(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Keeps a record that the app posted. */
    public synchronized void insert(String table, JsonObject record) {
        table(table).add(record);
    }

    /** A record's field as a string, "" when absent or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The first of the record's fields that holds a value, "" when none does. */
    public static String first(JsonObject o, String... fields) {
        for (String f : fields) {
            String v = str(o, f);
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    /** The APIResponse shape: Status, Message, Count and the records under "list". */
    public static Map<String, Object> reply(int status, String message, List<?> list) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("Status", status);
        out.put("Message", message);
        out.put("Count", list == null ? 0 : list.size());
        out.put("list", list == null ? new ArrayList<>() : list);
        return out;
    }

    /** A successful APIResponse holding the records. */
    public static Map<String, Object> ok(List<?> list) {
        return reply(1, "Success", list);
    }

    /** Starts on a free loopback port and returns the base URL, ending in "/". */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Request req = new Request();
        req.method = ex.getRequestMethod();
        req.path = trim(ex.getRequestURI().getRawPath());
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) req.query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
        }
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k, v.get(0)));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(buf);
        req.body = buf.toString(StandardCharsets.UTF_8);
        String[] segs = req.path.split("/");
        for (int i = 0; i < segs.length; i++) segs[i] = decode(segs[i]);
        int status = 404;
        String reply = "{\"error\":\"no such call: " + req.method + " /" + req.path + "\"}";
        for (Route r : routes) {
            Map<String, String> params = new LinkedHashMap<>();
            if (r.matches(req.method, segs, params)) {
                req.pathParams = params;
                try {
                    Object out = r.handler.handle(req);
                    reply = out instanceof String ? (String) out : gson.toJson(out);
                    status = 200;
                } catch (Exception e) {
                    status = 500;
                    reply = gson.toJson(java.util.Collections.singletonMap("error", String.valueOf(e)));
                }
                break;
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String trim(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
}
