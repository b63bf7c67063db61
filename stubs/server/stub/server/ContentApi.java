/*
 * Stand-in for the app's backend: the content API (channel lists paged by lastId, detail,
 * status, praise, collections, comments and replies, comment praise), statistics events and page views, news
 * search, skin, splash and update answers, plus the older v3 CMS lists built from the same data.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.server.Store.i;
import static stub.server.Store.s;

final class ContentApi {
    private ContentApi() {
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        srv.route("/api/content/new/channel/contentList", r -> {
            String channel = r.str("channelId");
            int size = r.num("size", 20);
            int lastId = r.num("lastId", 0);
            List<JsonObject> all = inChannel(st, channel);
            List<JsonObject> out = new ArrayList<>();
            boolean passed = lastId <= 0;
            for (JsonObject a : all) {
                if (!passed) {
                    passed = i(a, "id") == lastId;
                    continue;
                }
                if (out.size() < size) {
                    out.add(a);
                }
            }
            JsonArray records = new JsonArray();
            for (JsonObject a : out) {
                records.add(record(st, a));
            }
            JsonObject data = new JsonObject();
            data.add("records", records);
            int newLast = out.isEmpty() ? lastId : i(out.get(out.size() - 1), "id");
            data.addProperty("lastId", newLast);
            int idx = out.isEmpty() ? all.size() : all.indexOf(out.get(out.size() - 1)) + 1;
            data.addProperty("hasMore", idx < all.size() ? 1 : 0);
            data.addProperty("current", r.num("current", 1));
            data.addProperty("total", all.size());
            return ok(data);
        });

        srv.route("/api/content/detail", r -> {
            JsonObject a = article(st, r.str("contentId"));
            if (a == null) {
                return fail(404, "内容不存在");
            }
            JsonObject d = record(st, a);
            d.addProperty("author", s(a, "author"));
            d.addProperty("source", s(a, "source"));
            String ch = a.getAsJsonArray("channels").get(0).getAsString();
            JsonObject channel = st.seedItem("channels", ch);
            d.addProperty("channel", !s(a, "channelName").isEmpty() ? s(a, "channelName") : channel == null ? "" : s(channel, "name"));
            d.addProperty("contentTxt", s(a, "contentTxt").replace("src=\"/", "src=\"" + st.url("/")));
            d.addProperty("link", st.url(s(a, "link")));
            // signatures as the app reads them: a JSON array of {label, name}
            JsonArray signature = new JsonArray();
            if (!s(a, "editor").isEmpty()) {
                JsonObject editor = new JsonObject();
                editor.addProperty("label", "责任编辑");
                editor.addProperty("name", s(a, "editor").replaceFirst("^编辑[：:]", ""));
                signature.add(editor);
            }
            d.addProperty("otherSignature", signature.toString());
            d.addProperty("canComment", a.has("canComment") ? i(a, "canComment") : 1);
            JsonArray thumbs = new JsonArray();
            for (String uid : st.praiseOf("content:" + s(a, "id"))) {
                JsonObject u = st.user(uid);
                if (u != null) {
                    JsonObject t = new JsonObject();
                    t.add("userId", u.get("id"));
                    t.addProperty("avatar", st.url(s(u, "photo")));
                    thumbs.add(t);
                }
            }
            d.add("thumbUserList", thumbs);
            return ok(d);
        });

        srv.route("/statistics/api/v1/status", r -> {
            JsonObject u = caller(st, r);
            String id = r.str("source_id");
            JsonObject d = new JsonObject();
            String me = u == null ? "" : s(u, "identifier");
            d.addProperty("thumb", st.praiseOf("content:" + id).contains(me));
            d.addProperty("collect", st.newsCollect.containsKey(me) && st.newsCollect.get(me).containsKey(id));
            d.addProperty("thumbCount", st.praiseOf("content:" + id).size());
            return ok(d);
        });

        srv.route("/statistics/api/v1/event", r -> {
            JsonObject e = new JsonObject();
            for (String k : r.params.keySet()) {
                e.addProperty(k, r.params.get(k));
            }
            st.events.add(e);
            JsonObject o = ok(null);
            o.addProperty("event_type", r.str("event_type"));
            o.addProperty("operator_type", r.num("operator_type", 0));
            return o;
        });

        srv.route("/pageview", r -> { // the page-view beacon of assets/dranovex.properties
            st.pageViews.add(new java.util.LinkedHashMap<>(r.params));
            return new StandInServer.Raw("text/plain", "");
        });

        srv.route("/api/content/praise/insert", r -> toggle(st, r, "content:" + r.str("contentId"), true));
        srv.route("/api/content/praise/cancel", r -> toggle(st, r, "content:" + r.str("contentId"), false));
        srv.route("/api/comment/praise/insert", r -> toggle(st, r, "ncomment:" + r.str("commentId"), true));
        srv.route("/api/comment/praise/cancel", r -> toggle(st, r, "ncomment:" + r.str("commentId"), false));

        srv.route("/api/collection/insert", r -> {
            JsonObject u = caller(st, r);
            if (u == null) return fail(401, "token失效，请重新登录");
            String id = r.str("contentId");
            if (article(st, id) == null) return fail(404, "内容不存在");
            Map<String, Long> mine = st.newsCollect.computeIfAbsent(s(u, "identifier"), k -> new java.util.LinkedHashMap<>());
            mine.remove(id);
            mine.put(id, st.now());
            return ok(null);
        });
        srv.route("/api/collection/cancel", r -> {
            JsonObject u = caller(st, r);
            if (u == null) return fail(401, "token失效，请重新登录");
            Map<String, Long> mine = st.newsCollect.get(s(u, "identifier"));
            if (mine == null || mine.remove(r.str("contentId")) == null) return fail(1, "未收藏");
            return ok(null);
        });
        srv.route("/api/collection/list", r -> {
            JsonObject u = caller(st, r);
            if (u == null) return fail(401, "token失效，请重新登录");
            List<String> ids = new ArrayList<>(st.newsCollect.getOrDefault(s(u, "identifier"), new java.util.LinkedHashMap<>()).keySet());
            java.util.Collections.reverse(ids);
            int current = Math.max(1, r.num("current", 1));
            JsonArray records = new JsonArray();
            for (String id : Store.page(ids, current, r.num("size", 20))) {
                JsonObject a = article(st, id);
                if (a != null) records.add(record(st, a));
            }
            JsonObject d = new JsonObject();
            d.addProperty("current", current);
            d.addProperty("total", ids.size());
            d.add("records", records);
            return ok(d);
        });

        srv.route("/api/content/comment/list", r -> {
            JsonObject u = caller(st, r);
            String me = u == null ? "" : s(u, "identifier");
            String id = r.str("contentId");
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject c : st.newsComments) {
                if (id.equals(s(c, "contentId")) && s(c, "parentCommentId").isEmpty()) top.add(c);
            }
            top.sort(Comparator.comparingLong((JsonObject c) -> c.get("insertDt").getAsLong()).reversed());
            int current = Math.max(1, r.num("current", 1));
            JsonArray records = new JsonArray();
            for (JsonObject c : Store.page(top, current, r.num("size", 20))) {
                JsonObject o = newsComment(st, c);
                Set<String> thumbs = st.praiseOf("ncomment:" + s(c, "commentId"));
                o.addProperty("thumbCount", thumbs.size());
                o.addProperty("thumbStatus", thumbs.contains(me));
                JsonArray tl = new JsonArray();
                for (String t : thumbs) {
                    JsonObject tu = st.user(t);
                    if (tu != null) {
                        JsonObject x = new JsonObject();
                        x.add("userId", tu.get("id"));
                        tl.add(x);
                    }
                }
                o.add("thumbUserList", tl);
                JsonArray subs = new JsonArray();
                for (JsonObject sc : st.newsComments) {
                    if (s(c, "commentId").equals(s(sc, "rootCommentId")) && !s(sc, "parentCommentId").isEmpty()) {
                        JsonObject so = newsComment(st, sc);
                        JsonObject parent = findNewsComment(st, s(sc, "parentCommentId"));
                        so.addProperty("pnickName", parent == null || parent == c ? "" : nick(st, parent));
                        subs.add(so);
                    }
                }
                o.add("subCommentVos", subs);
                records.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("current", current);
            d.addProperty("total", top.size());
            d.add("records", records);
            return ok(d);
        });

        srv.route("/pl/api/v1/content/comment/add", r -> {
            JsonObject u = caller(st, r);
            if (u == null) return fail(401, "token失效，请重新登录");
            String text = r.str("comment");
            if (text.isEmpty()) return fail(1, "评论内容不能为空");
            if (article(st, r.str("contentId")) == null) return fail(404, "内容不存在");
            JsonObject c = new JsonObject();
            c.addProperty("commentId", st.newId());
            c.addProperty("contentId", r.str("contentId"));
            String parent = r.str("parentCommentId");
            if ("0".equals(parent)) parent = "";
            c.addProperty("parentCommentId", parent);
            JsonObject p = parent.isEmpty() ? null : findNewsComment(st, parent);
            c.addProperty("rootCommentId", p == null ? "" : s(p, "rootCommentId").isEmpty() ? s(p, "commentId") : s(p, "rootCommentId"));
            c.addProperty("user", s(u, "identifier"));
            c.addProperty("comment", text);
            c.addProperty("insertDt", st.now());
            st.newsComments.add(c);
            JsonObject o = ok(null);
            o.addProperty("commentId", s(c, "commentId"));
            return o;
        });

        // 资讯搜索 (GET)
        srv.route("/searchOne/ordinarySearch", r -> {
            String q = r.str("queryString").toLowerCase();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject a : sorted(st.articles)) {
                if (!q.isEmpty() && (s(a, "title").toLowerCase().contains(q) || s(a, "contentTxt").toLowerCase().contains(q))) {
                    hits.add(a);
                }
            }
            int page = Math.max(1, r.num("pageNum", 1));
            JsonArray data = new JsonArray();
            for (JsonObject a : Store.page(hits, page, r.num("pageSize", 20))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s(a, "id"));
                o.addProperty("type", s(a, "contentType"));
                o.addProperty("title", s(a, "title"));
                o.addProperty("cover_img", st.url(s(a, "cover")));
                o.addProperty("pub_time", String.valueOf(a.get("publishDt").getAsLong())); // the app reads it as epoch ms
                o.addProperty("hasAudio", a.has("audios") && a.getAsJsonArray("audios").size() > 0 ? "1" : "0");
                data.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", hits.isEmpty() ? 1001 : 1000);
            o.addProperty("msg", hits.isEmpty() ? "暂无数据" : "ok");
            o.addProperty("page", String.valueOf(page));
            o.addProperty("total", hits.size());
            o.add("data", data);
            return o;
        });

        srv.route("/api/app/config", r -> {
            JsonObject o = st.seed.getAsJsonObject("config").deepCopy();
            o.addProperty("code", 0);
            return o;
        });

        srv.route("/api/app/skin", r -> {
            JsonArray a = new JsonArray();
            a.add(st.seed.getAsJsonObject("skin").deepCopy());
            return ok(a);
        });

        srv.route("/api/splash/list", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("splash")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("imageUrl", st.url(s(o, "imageUrl")));
                o.addProperty("svgaUrl", st.url(s(o, "svgaUrl")));
                a.add(o);
            }
            return ok(a);
        });

        srv.route("/api/update", r -> {
            JsonObject u = st.seed.getAsJsonObject("update").deepCopy();
            u.addProperty("downloadUrl", st.url(s(u, "downloadUrl")));
            return ok(u);
        });

        // 旧的版本检查: {version:int, download_url}
        srv.route("/v3/version/android", r -> {
            JsonObject u = st.seed.getAsJsonObject("update");
            JsonObject o = new JsonObject();
            o.addProperty("version", i(u, "versionCode"));
            o.addProperty("download_url", st.url(s(u, "downloadUrl")));
            o.addProperty("messageType", 1);
            return o;
        });

        // 旧的开屏图
        srv.route("/v3/open_screen", r -> {
            JsonObject o = new JsonObject();
            JsonObject m = new JsonObject();
            JsonArray sp = st.seed.getAsJsonArray("splash");
            m.addProperty("url", sp.size() == 0 ? "" : st.url(s(sp.get(0).getAsJsonObject(), "imageUrl")));
            o.add("MsgData", m);
            o.addProperty("ActionStatus", "OK");
            return o;
        });

        // v3 CMS lists: the Show picture wall (states with pictures) or a channel of articles
        srv.route("/v3/lists", r -> {
            String id = r.str("id");
            int page = r.page();
            JsonArray a = new JsonArray();
            if (id.contains("1562") || id.contains("1563")) {
                List<JsonObject> pics = new ArrayList<>();
                for (JsonObject x : SocialApi.newestStates(st)) {
                    if (!s(x, "imagex_content").isEmpty() || !s(x, "video_content").isEmpty()) pics.add(x);
                }
                for (JsonObject x : Store.page(pics, page, 10)) a.add(SocialApi.stateAsCms(st, x));
            } else {
                for (JsonObject x : Store.page(inChannel(st, Store.idOf(id)), page, 10)) a.add(cms(st, x));
            }
            return a;
        });
        srv.route("/v3/courses", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : Store.page(inChannel(st, Store.idOf(r.str("columnId"))), r.page(), 10)) a.add(cms(st, x));
            return a;
        });
        srv.route("/v3/detail", r -> {
            JsonObject a = article(st, Store.idOf(r.str("id")));
            if (a == null) {
                JsonObject o = new JsonObject();
                o.addProperty("messageType", 3);
                return o;
            }
            JsonObject o = cms(st, a);
            o.addProperty("Content", s(a, "contentTxt"));
            o.addProperty("Copyright_Source", s(a, "source"));
            o.addProperty("messageType", 1);
            return o;
        });
    }

    // ---- helpers ---------------------------------------------------------------------------

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** The user behind the token header (the identifier the app stores), or a user_id. */
    static JsonObject caller(Store st, Req r) {
        JsonObject u = st.userByAny(r.token());
        if (u == null && !r.str("user_id").isEmpty()) {
            u = st.userByAny(r.str("user_id"));
        }
        return u;
    }

    private static Object toggle(Store st, Req r, String key, boolean on) {
        JsonObject u = caller(st, r);
        if (u == null) return fail(401, "token失效，请重新登录");
        Set<String> set = st.praiseOf(key);
        String me = s(u, "identifier");
        if (on ? !set.add(me) : !set.remove(me)) {
            return fail(1, on ? "已点赞" : "未点赞");
        }
        return ok(null);
    }

    static List<JsonObject> sorted(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(Comparator.comparingLong((JsonObject a) -> a.get("publishDt").getAsLong()).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject a) -> i(a, "id")).reversed()));
        return out;
    }

    static List<JsonObject> inChannel(Store st, String channel) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : sorted(st.articles)) {
            for (JsonElement c : a.getAsJsonArray("channels")) {
                if (c.getAsString().equals(channel)) {
                    out.add(a);
                    break;
                }
            }
        }
        return out;
    }

    static JsonObject article(Store st, String id) {
        for (JsonObject a : st.articles) {
            if (s(a, "id").equals(id)) return a;
        }
        return null;
    }

    private static JsonArray urls(Store st, JsonObject a, String key) {
        JsonArray out = new JsonArray();
        if (a.has(key)) {
            for (JsonElement e : a.getAsJsonArray(key)) {
                JsonObject o = new JsonObject();
                o.addProperty("url", st.url(e.getAsString()));
                out.add(o);
            }
        }
        return out;
    }

    /** A content API record (list item; also the base of the detail). */
    static JsonObject record(Store st, JsonObject a) {
        JsonObject o = new JsonObject();
        String id = s(a, "id");
        o.addProperty("contentId", id);
        o.addProperty("id", i(a, "id"));
        o.addProperty("contentType", i(a, "contentType"));
        o.addProperty("title", s(a, "title"));
        o.addProperty("cover", st.url(s(a, "cover")));
        JsonArray pics = new JsonArray();
        int t = 1;
        for (String k : new String[]{"cover", "banner"}) {
            if (!s(a, k).isEmpty()) {
                JsonObject p = new JsonObject();
                p.addProperty("type", t);
                p.addProperty("url", st.url(s(a, k)));
                pics.add(p);
            }
            t++;
        }
        o.add("abridgePictures", pics);
        o.addProperty("publishDt", a.get("publishDt").getAsLong());
        long plays = st.events.stream().filter(e -> id.equals(s(e, "content_id"))).count();
        o.addProperty("playCount", String.valueOf(i(a, "playCount") + plays));
        JsonArray audios = urls(st, a, "audios");
        o.addProperty("hasAudio", audios.size() > 0 ? 1 : 0);
        o.add("audios", audios);
        o.add("videos", urls(st, a, "videos"));
        o.addProperty("shareTitle", s(a, "title"));
        o.addProperty("shareTxt", s(a, "summary"));
        o.addProperty("shareCover", st.url(s(a, "cover")));
        o.addProperty("shareUrl", st.url("/share/content/" + id));
        return o;
    }

    /** The older CMS shape (capitalised keys) of an article. */
    static JsonObject cms(Store st, JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", s(a, "id"));
        o.addProperty("Table_ID", 1);
        o.addProperty("Target_ID", s(a, "id"));
        o.addProperty("Title", s(a, "title"));
        o.addProperty("Mobile_Title", s(a, "title"));
        o.addProperty("Mobile_Summary", s(a, "summary"));
        o.addProperty("Cover", st.url(s(a, "cover")));
        o.addProperty("Authors", s(a, "author"));
        o.addProperty("Publish_Time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.get("publishDt").getAsLong())));
        o.addProperty("Type", i(a, "contentType"));
        o.addProperty("share_url", st.url("/share/content/" + s(a, "id")));
        o.addProperty("count", st.praiseOf("content:" + s(a, "id")).size());
        JsonArray medias = new JsonArray();
        for (String k : new String[]{"videos", "audios"}) {
            if (a.has(k)) {
                for (JsonElement e : a.getAsJsonArray(k)) {
                    JsonObject m = new JsonObject();
                    m.addProperty("ID", i(a, "id"));
                    m.addProperty("Title", s(a, "title"));
                    m.addProperty("Summary", s(a, "summary"));
                    m.addProperty("Attach", st.url(e.getAsString()));
                    m.addProperty("attach", st.url(e.getAsString()));
                    medias.add(m);
                }
            }
        }
        o.add("medias", medias);
        return o;
    }

    private static JsonObject findNewsComment(Store st, String id) {
        for (JsonObject c : st.newsComments) {
            if (id.equals(s(c, "commentId"))) return c;
        }
        return null;
    }

    private static String nick(Store st, JsonObject c) {
        JsonObject u = st.user(s(c, "user"));
        return u == null ? "已注销用户" : s(u, "name");
    }

    private static JsonObject newsComment(Store st, JsonObject c) {
        JsonObject o = new JsonObject();
        JsonObject u = st.user(s(c, "user"));
        o.addProperty("commentId", s(c, "commentId"));
        o.addProperty("comment", s(c, "comment"));
        o.addProperty("nickName", nick(st, c));
        o.addProperty("avatar", u == null ? "" : st.url(s(u, "photo")));
        o.addProperty("insertDt", c.get("insertDt").getAsLong());
        return o;
    }
}
