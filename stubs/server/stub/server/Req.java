/*
 * Stand-in for the app's backend: one parsed request. Parameters are merged from the query,
 * a form body, a JSON body (top-level values as text) and multipart fields; uploaded files are
 * kept apart. The caller's token comes in a header.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    /** field name -> {file name, bytes} */
    final Map<String, Object[]> files = new LinkedHashMap<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    /** The caller's IP address. */
    String caller = "";

    private Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath());
        r.caller = ex.getRemoteAddress().getAddress().getHostAddress();
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (h.getKey() != null && !h.getValue().isEmpty()) {
                r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = StandInServer.readAll(ex.getRequestBody());
        String type = r.headers.getOrDefault("content-type", "").toLowerCase();
        if (body.length > 0) {
            if (type.startsWith("multipart/")) {
                Multipart.parse(body, ex.getRequestHeaders().getFirst("Content-Type"), r.params, r.files);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    try {
                        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                            JsonElement v = e.getValue();
                            r.params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    } catch (RuntimeException ignored) {
                        parseForm(text, r.params);
                    }
                } else {
                    parseForm(text, r.params);
                }
            }
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    /** First non-empty value among the keys, or "". */
    String str(String... keys) {
        for (String k : keys) {
            String v = params.get(k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    int num(String key, int def) {
        String v = str(key);
        if (v.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The caller's token: the header the app sends it in (OkHttpUtils.postJsonToken). */
    String token() {
        return headers.getOrDefault("token", "");
    }

    /** Page number (1-based) from pagenum. */
    int page() {
        return Math.max(num("pagenum", 1), 1);
    }
}
