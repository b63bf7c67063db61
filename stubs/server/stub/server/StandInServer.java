/*
 * Stand-in for the app's backend (test code, not part of the app). The real servers behind the
 * URL literals of the app cannot be had, so this small HTTP+JSON server answers the same paths
 * from an in-memory state seeded from /seed.json. Routing uses the request path only.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Function<Req, Object>> routes = new LinkedHashMap<>();
    final Store store;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(this);
        AccountApi.register(this);
        ContentApi.register(this);
        TrainApi.register(this);
        SocialApi.register(this);
        LegacyApi.register(this);
        http.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer s = start(port);
        System.out.println("stand-in server listening on " + s.origin());
        // The handler threads are daemons; keep the process alive until it is stopped.
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }

    /** Starts a server on the port (0 = a free port). */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- API for tests -------------------------------------------------------------------

    /** Last SMS code "sent" to this phone, or null. */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    /** Every SMS "sent" so far, oldest first: {phone, code, purpose}. */
    public List<String[]> outbox() {
        synchronized (store) {
            return new ArrayList<>(store.outbox);
        }
    }

    /** Publishes a newer (or any) release for the update check. */
    public void setLatestVersion(String versionName, int versionCode, boolean force) {
        store.setLatestVersion(versionName, versionCode, force);
    }

    /** Sets the server skin type (1 = grey mode). */
    public void setSkinType(int type) {
        store.setSkinType(type);
    }

    /** Sets the one splash entry: type 1 plays the video at svgaUrl, other types show imageUrl. */
    public void setSplash(int splashType, String imageUrl, String svgaUrl) {
        store.setSplash(splashType, imageUrl, svgaUrl);
    }

    /** Creates an account directly; returns its identifier (the token the app keeps). */
    public String createUser(String phone, String password, String name) {
        return store.createUser(phone, password, name);
    }

    /** A copy of the account with this identifier, id or phone as the server keeps it, or null. */
    public com.google.gson.JsonObject user(String key) {
        synchronized (store) {
            com.google.gson.JsonObject u = store.userByAny(key);
            if (u == null) {
                u = store.userByPhone(key);
            }
            return u == null ? null : u.deepCopy();
        }
    }

    /** Freezes (locks) an account: the server then refuses its posts and comments with status "1". */
    public void freezeUser(String identifier) {
        synchronized (store) {
            store.user(identifier).addProperty("frozen", 1);
        }
    }

    /** Adds a text article to a channel, older than all others (it lists last); returns its id. */
    public String addArticle(String channelId, String title) {
        synchronized (store) {
            long oldest = Long.MAX_VALUE;
            int maxId = 0;
            for (com.google.gson.JsonObject a : store.articles) {
                oldest = Math.min(oldest, a.get("publishDt").getAsLong());
                maxId = Math.max(maxId, a.get("id").getAsInt());
            }
            com.google.gson.JsonObject a = new com.google.gson.JsonObject();
            a.addProperty("id", maxId + 1);
            com.google.gson.JsonArray channels = new com.google.gson.JsonArray();
            channels.add(channelId);
            a.add("channels", channels);
            a.addProperty("title", title);
            a.addProperty("contentType", 1);
            a.addProperty("cover", "/img/content" + (maxId + 1) + ".png");
            a.addProperty("publishDt", oldest - 60000);
            a.addProperty("summary", title);
            a.addProperty("contentTxt", "<p>" + title + "</p>");
            store.articles.add(a);
            return String.valueOf(maxId + 1);
        }
    }

    /** Takes an article off the content API, as when an editor deletes it. */
    public void removeArticle(String id) {
        synchronized (store) {
            store.articles.removeIf(a -> id.equals(a.get("id").getAsString()));
        }
    }

    /** Statistics events received so far, oldest first, as "event_type content_id". */
    public List<String> events() {
        List<String> out = new ArrayList<>();
        synchronized (store) {
            for (com.google.gson.JsonObject e : store.events) {
                out.add((e.has("event_type") ? e.get("event_type").getAsString() : "")
                        + " " + (e.has("content_id") ? e.get("content_id").getAsString() : ""));
            }
        }
        return out;
    }

    /** Page views the beacon (assets/dranovex.properties) sent so far, oldest first: their parameters. */
    public List<Map<String, String>> pageViews() {
        synchronized (store) {
            return new ArrayList<>(store.pageViews);
        }
    }

    /** Paths requested so far, oldest first (for checks in tests). */
    public List<String> requestLog() {
        synchronized (store) {
            return new ArrayList<>(store.requestLog);
        }
    }

    // ---- routing ---------------------------------------------------------------------------

    void route(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        try {
            Req req = Req.parse(ex);
            synchronized (store) {
                store.requestLog.add(ex.getRequestMethod() + " " + path);
            }
            if (path.startsWith("/files/") || path.startsWith("/img/") || path.startsWith("/media/")) {
                Object[] file = store.file(path);
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, (String) file[0], (byte[]) file[1]);
                }
                return;
            }
            Function<Req, Object> h = routes.get(path);
            if (h == null && path.length() > 1 && path.endsWith("/")) {
                h = routes.get(path.substring(0, path.length() - 1));
            }
            if (h == null && (path.matches("(?i).*\\.(png|jpe?g|gif|webp)$") || path.equals("/search/redirect"))) {
                send(ex, 200, "image/png", (byte[]) store.file("/img" + path)[1]);
                return;
            }
            if (h == null && (path.matches("(?i).*\\.(html?|jsp)$") || path.startsWith("/share/") || path.equals("/zhuxiaoxuzhi"))) {
                send(ex, 200, "text/html; charset=utf-8", store.page(path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (h == null) {
                send(ex, 404, "application/json", "{\"code\":404,\"msg\":\"no such path\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (store) {
                answer = h.apply(req);
            }
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                send(ex, 200, raw.type, raw.body);
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", ("{\"code\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** A non-JSON answer (text or bytes). */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, String text) {
            this.type = type;
            this.body = text.getBytes(StandardCharsets.UTF_8);
        }
    }
}
