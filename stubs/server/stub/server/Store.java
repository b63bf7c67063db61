/*
 * Stand-in for the app's backend: the in-memory state (accounts, SMS outbox, content, states,
 * comments, likes, follows, collections, schedules, groups, uploaded files), seeded from the
 * plain data file /seed.json on the class path.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

final class Store {
    final StandInServer server;
    final JsonObject seed;
    final Random random = new Random();

    final List<String> requestLog = new ArrayList<>();
    final List<String[]> outbox = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();

    /** identifier -> user (public keys as the app's user bean reads them, plus phone/password). */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    int nextUserId = 1000;
    int nextId = 50000;

    final List<JsonObject> articles = new ArrayList<>();      // content API items (news, topics, theory)
    final List<JsonObject> newsComments = new ArrayList<>();  // content API comments
    final Map<String, Set<String>> praise = new HashMap<>();  // contentId / commentId -> user ids
    final Map<String, Map<String, Long>> newsCollect = new HashMap<>(); // user -> contentId -> when collected (newest last)

    final List<JsonObject> states = new ArrayList<>();        // "dynamics": user posts
    final List<JsonObject> authorArticles = new ArrayList<>(); // guofang articles and drafts
    final List<JsonObject> comments = new ArrayList<>();      // v3 comments (states, articles)
    final Map<String, Set<String>> likes = new HashMap<>();   // "kind:id" -> identifiers
    final Map<String, Long> likeTimes = new HashMap<>();      // "kind:id:identifier" -> when liked
    final Set<String> follows = new LinkedHashSet<>();        // "me>other"
    final List<JsonObject> collects = new ArrayList<>();      // v3 collections
    final Map<String, Set<String>> schedules = new HashMap<>(); // identifier -> mission ids
    final List<JsonObject> trainRecords = new ArrayList<>();
    final List<JsonObject> groups = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();
    final List<Map<String, String>> pageViews = new ArrayList<>(); // the page-view beacon's parameters
    final Map<String, Object[]> files = new HashMap<>();      // path -> {type, bytes}

    Store(StandInServer server) {
        this.server = server;
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            fillUser(u);
            users.put(u.get("identifier").getAsString(), u);
            nextUserId = Math.max(nextUserId, u.get("id").getAsInt() + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            articles.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("states")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            states.add(s);
        }
        for (JsonElement e : seed.getAsJsonArray("authorArticles")) {
            authorArticles.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            groups.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            follows.add(e.getAsString());
        }
        copyInto(seed.getAsJsonArray("newsComments"), newsComments);
        copyInto(seed.getAsJsonArray("comments"), comments);
        copyInto(seed.getAsJsonArray("trainRecords"), trainRecords);
        copyInto(seed.getAsJsonArray("collects"), collects);
        setsInto(seed.getAsJsonObject("likes"), likes);
        setsInto(seed.getAsJsonObject("praise"), praise);
        setsInto(seed.getAsJsonObject("schedules"), schedules);
        // Seed times are written against seedTime; move them so the newest item is "now".
        long shift = seed.has("seedTime") ? now() - seed.get("seedTime").getAsLong() : 0;
        for (JsonObject c : newsComments) c.addProperty("insertDt", c.get("insertDt").getAsLong() + shift);
        for (JsonObject c : comments) c.addProperty("Create_Time", c.get("Create_Time").getAsLong() + shift);
        for (JsonObject c : trainRecords) c.addProperty("time", c.get("time").getAsLong() + shift);
        for (JsonObject c : collects) c.addProperty("time", c.get("time").getAsLong() + shift);
        for (JsonObject a : articles) a.addProperty("publishDt", a.get("publishDt").getAsLong() + shift);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("newsCollect").entrySet()) {
            for (Map.Entry<String, JsonElement> c : e.getValue().getAsJsonObject().entrySet()) {
                newsCollect.computeIfAbsent(e.getKey(), k -> new LinkedHashMap<>()).put(c.getKey(), c.getValue().getAsLong() + shift);
            }
        }
        for (JsonObject x : states) x.addProperty("create_time", x.get("create_time").getAsLong() + shift);
        for (JsonObject x : authorArticles) x.addProperty("create_time", x.get("create_time").getAsLong() + shift / 1000);
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            n.addProperty("createTime", n.get("createTime").getAsLong() + shift);
        }
    }

    private static void copyInto(JsonArray from, List<JsonObject> to) {
        if (from != null) {
            for (JsonElement e : from) {
                to.add(e.getAsJsonObject().deepCopy());
            }
        }
    }

    private static void setsInto(JsonObject from, Map<String, Set<String>> to) {
        if (from != null) {
            for (Map.Entry<String, JsonElement> e : from.entrySet()) {
                Set<String> set = new LinkedHashSet<>();
                for (JsonElement v : e.getValue().getAsJsonArray()) {
                    set.add(v.getAsString());
                }
                to.put(e.getKey(), set);
            }
        }
    }

    // ---- time, ids, media ------------------------------------------------------------------

    long now() {
        return System.currentTimeMillis();
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    /** Absolute URL on this server for a path such as /img/x.png (seed values start with "/"). */
    String url(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isEmpty() || pathOrUrl.startsWith("http")) {
            return pathOrUrl == null ? "" : pathOrUrl;
        }
        return server.origin() + pathOrUrl;
    }

    /** Last path segment after "_" ("1562_77" -> "77"): the app sometimes sends tableId_id. */
    static String idOf(String s) {
        if (s == null) {
            return "";
        }
        int i = s.lastIndexOf('_');
        return i >= 0 ? s.substring(i + 1) : s;
    }

    String storeFile(String fileName, byte[] data) {
        String ext = "bin";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0) {
            ext = fileName.substring(dot + 1).toLowerCase();
        }
        String type;
        switch (ext) {
            case "png": type = "image/png"; break;
            case "jpg": case "jpeg": type = "image/jpeg"; break;
            case "gif": type = "image/gif"; break;
            case "mp4": type = "video/mp4"; break;
            case "mp3": type = "audio/mpeg"; break;
            default: type = "application/octet-stream";
        }
        String path = "/files/" + newId() + "." + ext;
        files.put(path, new Object[]{type, data});
        return path;
    }

    /** Stored upload, or a generated image / media file for seed media paths. */
    Object[] file(String path) {
        synchronized (this) {
            Object[] f = files.get(path);
            if (f != null) {
                return f;
            }
        }
        if (path.startsWith("/img/")) {
            return new Object[]{"image/png", image(path)};
        }
        if (path.startsWith("/media/")) {
            if (path.endsWith(".mp3") || path.endsWith(".wav")) {
                return new Object[]{"audio/wav", silence()};
            }
            return new Object[]{"video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'}};
        }
        return null;
    }

    /** A tiny PNG (32x32, a coloured square with a white centre) whose colour follows the path. */
    private static byte[] image(String path) {
        int w = 32;
        int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        byte[] raw = new byte[w * (1 + w * 3)];
        int k = 0;
        for (int y = 0; y < w; y++) {
            raw[k++] = 0;
            for (int x = 0; x < w; x++) {
                boolean centre = x >= 8 && x < 24 && y >= 8 && y < 24;
                int c = centre ? 0xFFFFFF : rgb;
                raw[k++] = (byte) (c >> 16);
                raw[k++] = (byte) (c >> 8);
                raw[k++] = (byte) c;
            }
        }
        java.util.zip.Deflater d = new java.util.zip.Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13);
        ihdr.putInt(w).putInt(w).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        byte[] len = java.nio.ByteBuffer.allocate(4).putInt(data.length).array();
        out.write(len, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    /** One second of silent 8 kHz mono PCM in a WAV container. */
    private static byte[] silence() {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            b.put((byte) 128);
        }
        return b.array();
    }

    /** A small web page for the share, report, notice and agreement links the app opens. */
    String page(String path) {
        String title = "页面";
        String body = "";
        String[] parts = path.split("/");
        if (path.startsWith("/share/") && parts.length >= 4) {
            String id = parts[3];
            for (JsonObject a : articles) {
                if (id.equals(s(a, "id"))) {
                    title = s(a, "title");
                    body = s(a, "contentTxt");
                }
            }
            for (JsonObject a : authorArticles) {
                if (id.equals(s(a, "id"))) {
                    title = s(a, "title");
                    body = s(a, "content");
                }
            }
            for (JsonObject x : states) {
                if (id.equals(s(x, "id"))) {
                    title = "动态";
                    body = "<p>" + s(x, "text_content") + "</p>";
                }
            }
        } else if (path.equals("/zhuxiaoxuzhi")) {
            title = "注销须知";
            body = "<p>注销后账号信息、动态和收藏将被删除且无法恢复。</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
    }

    // ---- SMS -------------------------------------------------------------------------------

    String sendCode(String phone, String purpose) {
        return sendCode(phone, purpose, String.format("%06d", random.nextInt(1000000)));
    }

    /** Sends a code the app made itself (the older reader checks it on the phone). */
    String sendCode(String phone, String purpose, String code) {
        codes.put(phone, code);
        outbox.add(new String[]{phone, code, purpose});
        System.out.println("[stand-in SMS] to " + phone + " (" + purpose + "): " + code);
        return code;
    }

    String lastCode(String phone) {
        synchronized (this) {
            return codes.get(phone);
        }
    }

    /** True when the code is the last one sent to the phone; a used code is spent. */
    boolean useCode(String phone, String code) {
        String c = codes.get(phone);
        if (c != null && !code.isEmpty() && c.equals(code)) {
            codes.remove(phone);
            return true;
        }
        return false;
    }

    // ---- users -----------------------------------------------------------------------------

    private void fillUser(JsonObject u) {
        String[] strings = {"name", "photo", "facebool", "gender", "birthday", "grade", "province", "school", "sign", "phone", "password"};
        for (String k : strings) {
            if (!u.has(k)) u.addProperty(k, "");
        }
        String[] ints = {"school_id", "stature", "weight", "frozen"};
        for (String k : ints) {
            if (!u.has(k)) u.addProperty(k, 0);
        }
        if (!u.has("openids")) u.add("openids", new JsonArray());
        if (!u.has("expert")) u.addProperty("expert", false);
        if (!u.has("author")) u.addProperty("author", false);
        if (!u.has("createTime")) u.addProperty("createTime", now());
    }

    JsonObject user(String identifier) {
        return identifier == null ? null : users.get(identifier);
    }

    /** A user by identifier or numeric id (the app sends either as "id"). */
    JsonObject userByAny(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        JsonObject u = users.get(key);
        if (u != null) {
            return u;
        }
        for (JsonObject x : users.values()) {
            if (x.get("id").getAsString().equals(key)) {
                return x;
            }
        }
        return null;
    }

    JsonObject userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (JsonObject u : users.values()) {
            if (phone.equals(u.get("phone").getAsString())) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByOpenId(String platform, String openId) {
        for (JsonObject u : users.values()) {
            for (JsonElement e : u.getAsJsonArray("openids")) {
                if (e.getAsString().equals(platform + ":" + openId)) {
                    return u;
                }
            }
        }
        return null;
    }

    JsonObject newUser(String phone, String password) {
        JsonObject u = new JsonObject();
        int id = nextUserId++;
        u.addProperty("id", id);
        u.addProperty("identifier", "u" + id);
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        fillUser(u);
        users.put("u" + id, u);
        return u;
    }

    String createUser(String phone, String password, String name) {
        synchronized (this) {
            JsonObject u = newUser(phone, password);
            u.addProperty("name", name);
            return u.get("identifier").getAsString();
        }
    }

    void deleteUser(JsonObject u) {
        String me = s(u, "identifier");
        users.remove(me);
        follows.removeIf(f -> f.startsWith(me + ">") || f.endsWith(">" + me));
        states.removeIf(x -> me.equals(s(x, "user_identifier")));
        authorArticles.removeIf(x -> me.equals(s(x, "identifier")));
        collects.removeIf(x -> me.equals(s(x, "identifier")));
        schedules.remove(me);
        newsCollect.remove(me);
    }

    /** The user as the app's user bean reads it, with the status code the screen checks. */
    JsonObject userJson(JsonObject u, int messageType) {
        JsonObject o = new JsonObject();
        o.addProperty("messageType", messageType);
        o.addProperty("ActionStatus", "OK");
        o.addProperty("actionStatus", "OK");
        if (u == null) {
            return o;
        }
        String me = s(u, "identifier");
        for (String k : new String[]{"id", "identifier", "name", "gender", "birthday", "grade", "province", "school", "school_id",
                "sign", "stature", "weight"}) {
            o.add(k, u.get(k));
        }
        o.addProperty("phone", s(u, "phone"));
        o.addProperty("photo", url(s(u, "photo")));
        o.addProperty("facebool", url(s(u, "facebool")));
        o.addProperty("height", u.get("stature").getAsInt());
        o.addProperty("care", (int) follows.stream().filter(f -> f.startsWith(me + ">")).count());
        o.addProperty("locksoy", (int) follows.stream().filter(f -> f.endsWith(">" + me)).count());
        o.addProperty("article", (int) authorArticles.stream().filter(a -> me.equals(s(a, "identifier")) && i(a, "publish_status") == 1).count());
        o.addProperty("dynamic", (int) states.stream().filter(x -> me.equals(s(x, "user_identifier"))).count());
        int minutes = 0;
        int energy = 0;
        Set<String> days = new LinkedHashSet<>();
        int count = 0;
        for (JsonObject r : trainRecords) {
            if (me.equals(s(r, "identifier"))) {
                minutes += i(r, "minutes");
                energy += i(r, "energy");
                days.add(s(r, "day"));
                count++;
            }
        }
        o.addProperty("train_time", minutes);
        o.addProperty("energy", energy);
        o.addProperty("train_day", days.size());
        o.addProperty("train", count);
        JsonObject msg = new JsonObject();
        msg.addProperty("url", url(s(u, "photo")));
        o.add("msgData", msg);
        o.add("MsgData", msg);
        return o;
    }

    /** Compact public profile used inside lists. */
    JsonObject person(JsonObject u, String viewer) {
        JsonObject o = new JsonObject();
        String id = s(u, "identifier");
        o.addProperty("identifier", id);
        o.add("id", u.get("id"));
        o.addProperty("name", s(u, "name"));
        o.addProperty("photo", url(s(u, "photo")));
        o.addProperty("userpic", url(s(u, "photo")));
        o.addProperty("sign", s(u, "sign"));
        o.addProperty("school", s(u, "school"));
        int care = follows.contains(viewer + ">" + id) ? 1 : 0;
        o.addProperty("iscare", care);
        o.addProperty("is_care", care);
        o.addProperty("isfriend", care == 1 && follows.contains(id + ">" + viewer) ? 1 : 0);
        o.addProperty("myidentifier", viewer);
        return o;
    }

    // ---- likes -----------------------------------------------------------------------------

    Set<String> likesOf(String key) {
        return likes.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    Set<String> praiseOf(String key) {
        return praise.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    // ---- small JSON helpers ----------------------------------------------------------------

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static boolean has(JsonObject o, String k, String v) {
        return v.equals(s(o, k));
    }

    /** Elements of a seed array that match. */
    List<JsonObject> seedList(String key, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = seed.getAsJsonArray(key);
        if (a != null) {
            for (JsonElement e : a) {
                if (p.test(e.getAsJsonObject())) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    JsonObject seedItem(String key, String id) {
        List<JsonObject> l = seedList(key, o -> id.equals(s(o, "id")));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Page of a list (1-based page number). */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) {
            a.add(e);
        }
        return a;
    }

    // ---- settings for tests ----------------------------------------------------------------

    synchronized void setLatestVersion(String name, int code, boolean force) {
        JsonObject u = seed.getAsJsonObject("update");
        u.addProperty("version", name);
        u.addProperty("versionCode", code);
        u.addProperty("forceUpdate", force ? 1 : 0);
        u.addProperty("notify", 1);
        u.addProperty("downloadUrl", "/files/mivatra-" + name + ".apk");
    }

    synchronized void setSplash(int splashType, String imageUrl, String svgaUrl) {
        JsonObject o = seed.getAsJsonArray("splash").get(0).getAsJsonObject();
        o.addProperty("splashType", splashType);
        o.addProperty("imageUrl", imageUrl);
        o.addProperty("svgaUrl", svgaUrl);
    }

    synchronized void setSkinType(int type) {
        seed.getAsJsonObject("skin").addProperty("type", type);
    }
}
