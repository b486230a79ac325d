package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's HTTP APIs and H5 pages, whose hosts can't be reached here. A small local
 * server on 127.0.0.1 that holds JSON documents by request path (and the request fields that select
 * them), answers the app's GET and POST requests from them, and lets the POSTs that the data file
 * names as changes (a comment, a follow, a login ...) change what later requests get. All answers
 * come from the data file given at start; the format is in the README ("The backend stand-in").
 * The app is pointed at it by the system property {@link Backend#PROPERTY}.
 *
 * <pre>java -cp ... backend.BackendServer --port 8765 --data stubs/backend/seed.json</pre>
 */
public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One stored document: a path, the request fields that select it, and the body it answers. */
    private static final class Doc {
        final String path;
        final Map<String, String> select;
        JsonElement body;

        Doc(String path, Map<String, String> select, JsonElement body) {
            this.path = path;
            this.select = select;
            this.body = body;
        }
    }

    private final List<Doc> docs = new ArrayList<>();
    private final Map<String, JsonObject> changes = new LinkedHashMap<>();
    private final HttpServer server;
    private long nextId = 1000000;

    private BackendServer(int port, File data) throws IOException {
        load(data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port), seeded from the data file. */
    public static BackendServer start(int port, File data) throws IOException {
        BackendServer backend = new BackendServer(port, data);
        backend.server.start();
        log("listening on " + backend.url() + ", data " + data);
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for {@link Backend#PROPERTY}: http://127.0.0.1:port */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = 8765;
        File data = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--data".equals(args[i])) {
                data = new File(args[i + 1]);
            }
        }
        if (data == null) {
            System.err.println("usage: backend.BackendServer [--port N] --data FILE");
            System.exit(2);
        }
        start(port, data);
    }

    // ------------------------------------------------------------------ the data file

    private void load(File data) throws IOException {
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        if (seed.has("documents")) {
            for (JsonElement e : seed.getAsJsonArray("documents")) {
                JsonObject d = e.getAsJsonObject();
                Map<String, String> select = new LinkedHashMap<>();
                if (d.has("select")) {
                    for (Map.Entry<String, JsonElement> s : d.getAsJsonObject("select").entrySet()) {
                        select.put(s.getKey(), text(s.getValue()));
                    }
                }
                docs.add(new Doc(normalize(d.get("path").getAsString()), select, d.get("body")));
            }
        }
        if (seed.has("changes")) {
            for (JsonElement e : seed.getAsJsonArray("changes")) {
                JsonObject c = e.getAsJsonObject();
                changes.put(normalize(c.get("path").getAsString()), c);
            }
        }
    }

    // ------------------------------------------------------------------ requests

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = normalize(exchange.getRequestURI().getPath());
        Map<String, JsonElement> fields = new LinkedHashMap<>();
        addForm(fields, exchange.getRequestURI().getRawQuery());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            addJson(fields, JsonParser.parseString(body).getAsJsonObject());
        } else if (!contentType.contains("multipart") && !body.startsWith("[")) {
            addForm(fields, body);
        }
        JsonElement answer;
        String text;
        synchronized (this) {
            JsonObject change = "POST".equals(method) ? changes.get(path) : null;
            if (change != null) {
                answer = apply(change, fields);
            } else {
                Doc doc = find(path, fields);
                answer = doc == null ? null : doc.body;
            }
            text = answer == null ? null : answer.isJsonPrimitive() ? answer.getAsString() : GSON.toJson(answer);
        }
        int status = answer == null ? 404 : 200;
        if (answer == null) {
            JsonObject missing = new JsonObject();
            missing.addProperty("status_code", 404);
            missing.addProperty("msg", "no document for " + path);
            text = GSON.toJson(missing);
        }
        log(method + " " + path + " " + shorten(fields.toString()) + " -> " + status);
        boolean page = answer != null && answer.isJsonPrimitive();
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (page ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The document at path whose select fields all equal the request's; the one with the most
     * select fields wins.
     */
    private Doc find(String path, Map<String, JsonElement> fields) {
        Doc best = null;
        for (Doc d : docs) {
            if (!d.path.equals(path) || (best != null && d.select.size() <= best.select.size())) {
                continue;
            }
            boolean matches = true;
            for (Map.Entry<String, String> s : d.select.entrySet()) {
                JsonElement v = fields.get(s.getKey());
                matches &= v != null && s.getValue().equals(text(v));
            }
            if (matches) {
                best = d;
            }
        }
        return best;
    }

    /** Applies a change the data file names for a POST, and gives its answer. */
    private JsonElement apply(JsonObject change, Map<String, JsonElement> fields) {
        String target = change.has("target") ? normalize(change.get("target").getAsString())
                : normalize(change.get("path").getAsString());
        Map<String, String> select = new LinkedHashMap<>();
        if (change.has("select")) {
            for (JsonElement name : change.getAsJsonArray("select")) {
                JsonElement v = fields.get(name.getAsString());
                if (v != null) {
                    select.put(name.getAsString(), text(v));
                }
            }
        }
        // The document these fields select; a less specific one is the template for a new one.
        Doc doc = find(target, fields);
        if (doc == null || !doc.select.equals(select)) {
            doc = new Doc(target, select, doc == null ? new JsonObject() : doc.body.deepCopy());
            docs.add(doc);
        }

        JsonObject item = new JsonObject();
        if (change.has("take")) {
            for (JsonElement name : change.getAsJsonArray("take")) {
                JsonElement v = fields.get(name.getAsString());
                if (v != null) {
                    item.add(name.getAsString(), v);
                }
            }
        } else {
            fields.forEach(item::add);
        }
        if (change.has("with")) {
            change.getAsJsonObject("with").entrySet().forEach(e -> item.add(e.getKey(), e.getValue().deepCopy()));
        }

        String at = change.has("at") ? change.get("at").getAsString() : "";
        if ("append".equals(change.get("op").getAsString())) {
            if (!item.has("id")) {
                item.addProperty("id", nextId++);
            }
            JsonElement list = at(doc, at, true);
            list.getAsJsonArray().add(item);
            if (change.has("count")) {
                String count = change.get("count").getAsString();
                int dot = count.lastIndexOf('.');
                JsonObject owner = at(doc, dot < 0 ? "" : count.substring(0, dot), false).getAsJsonObject();
                String name = count.substring(dot + 1);
                owner.addProperty(name, (owner.has(name) ? owner.get(name).getAsLong() : 0) + 1);
            }
        } else {
            JsonObject object = at(doc, at, false).getAsJsonObject();
            item.entrySet().forEach(e -> object.add(e.getKey(), e.getValue()));
        }

        if (!change.has("answer")) {
            return doc.body;
        }
        JsonObject answer = change.getAsJsonObject("answer").deepCopy();
        if (change.has("answer_item")) {
            String answerAt = change.get("answer_item").getAsString();
            if (answerAt.isEmpty()) {
                item.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
            } else {
                int dot = answerAt.lastIndexOf('.');
                JsonObject owner = dot < 0 ? answer : walk(answer, answerAt.substring(0, dot), false).getAsJsonObject();
                owner.add(answerAt.substring(dot + 1), item);
            }
        }
        return answer;
    }

    /** The element at a dot path in a document's body ("" = the body), made where missing. */
    private static JsonElement at(Doc doc, String path, boolean array) {
        if (path.isEmpty()) {
            return doc.body;
        }
        return walk(doc.body.getAsJsonObject(), path, array);
    }

    private static JsonElement walk(JsonObject root, String path, boolean array) {
        String[] names = path.split("\\.");
        JsonObject o = root;
        for (int i = 0; i < names.length - 1; i++) {
            if (!o.has(names[i]) || !o.get(names[i]).isJsonObject()) {
                o.add(names[i], new JsonObject());
            }
            o = o.getAsJsonObject(names[i]);
        }
        String last = names[names.length - 1];
        if (!o.has(last) || o.get(last).isJsonNull()) {
            o.add(last, array ? new JsonArray() : new JsonObject());
        }
        return o.get(last);
    }

    // ------------------------------------------------------------------ request fields

    /** Query or form fields; a value that is a JSON object also gives its own members. */
    private static void addForm(Map<String, JsonElement> fields, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.put(name, new JsonPrimitive(value));
            if (value.trim().startsWith("{")) {
                try {
                    JsonParser.parseString(value).getAsJsonObject().entrySet()
                            .forEach(e -> fields.putIfAbsent(e.getKey(), e.getValue()));
                } catch (RuntimeException notJson) {
                    // a plain value that starts with a brace
                }
            }
        }
    }

    /** The members of a JSON body; a member that is an object also gives its own members. */
    private static void addJson(Map<String, JsonElement> fields, JsonObject body) {
        body.entrySet().forEach(e -> fields.put(e.getKey(), e.getValue()));
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonObject()) {
                e.getValue().getAsJsonObject().entrySet().forEach(m -> fields.putIfAbsent(m.getKey(), m.getValue()));
            }
        }
    }

    private static String text(JsonElement v) {
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** "/a//b/" and "a/b" are both "/a/b". */
    private static String normalize(String path) {
        String p = ("/" + path).replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static String shorten(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    private static void log(String line) {
        System.out.println("backend: " + line);
    }
}
