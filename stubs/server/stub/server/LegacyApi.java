/*
 * Stand-in for the app's backend: the v4/i paths of the older news reader (columns, news lists,
 * focus pictures, detail, related items, topics, comments and replies, praise, search,
 * collections, the digital paper by paper and date, feedback, and its account calls). The same articles,
 * comments and accounts as the newer API are used.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.server.Store.i;
import static stub.server.Store.s;

final class LegacyApi {
    private LegacyApi() {
    }

    static void register(StandInServer srv) {
        Store st = srv.store;
        String p = "/v4/i/";

        srv.route(p + "statuses/taglist.json", r -> {
            String type = r.str("type");
            JsonArray all = st.seed.getAsJsonObject("legacy").getAsJsonArray("tags");
            JsonArray out = new JsonArray();
            for (JsonElement e : all) {
                if (type.isEmpty() || type.equals(s(e.getAsJsonObject(), "tag_type"))) out.add(e);
            }
            return type.isEmpty() ? all : out; // a type with no columns on the server keeps the app's own defaults
        });

        srv.route(p + "statuses/getlist.json", r -> {
            if (!r.str("coords").isEmpty()) {
                return paperPages(st, r.str("tagtype"), r.str("data"));
            }
            List<JsonObject> list = tagArticles(st, r.str("tagid"));
            String maxid = Store.idOf(r.str("maxid"));
            JsonArray out = new JsonArray();
            boolean passed = maxid.isEmpty();
            for (JsonObject a : list) {
                if (!passed) {
                    passed = s(a, "id").equals(maxid);
                    continue;
                }
                if (out.size() < 10) out.add(newsItem(st, a, false));
            }
            return out;
        });

        srv.route(p + "statuses/getfocus.json", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : tagArticles(st, r.str("tagid"))) {
                if (!s(a, "banner").isEmpty() && out.size() < 4) out.add(newsItem(st, a, false));
            }
            return out;
        });

        srv.route(p + "statuses/detail.json", r -> {
            JsonArray out = new JsonArray();
            JsonObject a = ContentApi.article(st, Store.idOf(r.str("itemid")));
            if (a != null) out.add(newsItem(st, a, true));
            return out;
        });

        srv.route(p + "statuses/itemrecommend.json", r -> {
            String id = Store.idOf(r.str("itemid"));
            JsonObject a = ContentApi.article(st, id);
            JsonArray out = new JsonArray();
            if (a != null) {
                String ch = a.getAsJsonArray("channels").get(0).getAsString();
                for (JsonObject x : ContentApi.inChannel(st, ch)) {
                    if (!s(x, "id").equals(id) && out.size() < 5) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", itemId(x));
                        o.addProperty("title", s(x, "title"));
                        o.addProperty("type", attribute(x));
                        out.add(o);
                    }
                }
            }
            return out;
        });

        srv.route(p + "topic/topiclist.json", r -> {
            JsonObject topic = ContentApi.article(st, Store.idOf(r.str("topicid")));
            JsonObject o = new JsonObject();
            if (topic == null) return o; // a topic nobody has: empty, as an unknown column
            o.add("hot", newsItem(st, topic, false));
            JsonArray groups = new JsonArray();
            for (JsonElement g : topic.has("groups") ? topic.getAsJsonArray("groups") : new JsonArray()) {
                JsonObject grp = new JsonObject();
                grp.addProperty("title", s(g.getAsJsonObject(), "title"));
                JsonArray data = new JsonArray();
                for (JsonElement x : g.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject a = ContentApi.article(st, x.getAsString());
                    if (a != null) data.add(newsItem(st, a, false));
                }
                grp.add("data", data);
                groups.add(grp);
            }
            o.add("groups", groups);
            return o;
        });

        // comments: lists, replies, send, praise
        srv.route(p + "comments/commentlist.json", r -> {
            String id = Store.idOf(r.str("itemid"));
            JsonArray out = new JsonArray();
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject c : st.newsComments) {
                if (id.equals(s(c, "contentId")) && s(c, "parentCommentId").isEmpty()) top.add(0, c);
            }
            String maxid = r.str("maxid");
            boolean passed = maxid.isEmpty();
            for (JsonObject c : top) {
                if (!passed) {
                    passed = s(c, "commentId").equals(Store.idOf(maxid));
                    continue;
                }
                if (out.size() < 20) out.add(comment(st, c));
            }
            return out;
        });
        srv.route(p + "comments/replycomment.json", r -> {
            String parent = Store.idOf(r.str("Comment_sonID"));
            JsonArray out = new JsonArray();
            for (JsonObject c : st.newsComments) {
                if (parent.equals(s(c, "parentCommentId")) || parent.equals(s(c, "rootCommentId"))) out.add(comment(st, c));
            }
            return out;
        });
        srv.route(p + "comments/comment.json", r -> {
            JsonObject o = new JsonObject();
            String id = Store.idOf(r.str("docId"));
            String text = r.str("content");
            JsonObject u = st.userByAny(r.str("Appuserid"));
            if (ContentApi.article(st, id) == null || text.isEmpty()) {
                o.addProperty("result", false);
                o.addProperty("ErrorCode", 1);
                o.addProperty("ErrorInfo", text.isEmpty() ? "评论内容不能为空" : "内容不存在");
                return o;
            }
            JsonObject c = new JsonObject();
            c.addProperty("commentId", st.newId());
            c.addProperty("contentId", id);
            String parent = Store.idOf(r.str("Comment_sonID"));
            c.addProperty("parentCommentId", "0".equals(parent) ? "" : parent);
            c.addProperty("rootCommentId", "0".equals(parent) ? "" : parent);
            c.addProperty("user", u == null ? "" : s(u, "identifier"));
            c.addProperty("guestName", r.str("userName"));
            c.addProperty("comment", text);
            c.addProperty("insertDt", st.now());
            st.newsComments.add(c);
            o.addProperty("result", true);
            o.addProperty("ErrorCode", 0);
            o.addProperty("ErrorInfo", "");
            return o;
        });
        srv.route(p + "comments/support.json", r -> praise(st, "ncomment:" + Store.idOf(r.str("commentid"))));
        srv.route(p + "comments/supportnews.json", r -> praise(st, "content:" + Store.idOf(r.str("docId"))));

        srv.route(p + "search/search.json", r -> {
            String q = r.str("keyword");
            JsonArray out = new JsonArray();
            for (JsonObject a : ContentApi.sorted(st.articles)) {
                if (!q.isEmpty() && s(a, "title").contains(q) && out.size() < 20) {
                    JsonObject o = new JsonObject();
                    o.addProperty("item_id", itemId(a));
                    o.addProperty("title", s(a, "title"));
                    o.addProperty("cover", st.url(s(a, "cover")));
                    o.addProperty("time", a.get("publishDt").getAsLong() / 1000);
                    o.addProperty("attribute", attribute(a));
                    out.add(o);
                }
            }
            return out;
        });

        // collections (per legacy user id)
        srv.route(p + "collect/collect.json", r -> {
            Map<String, Long> mine = st.newsCollect.computeIfAbsent(legacyUser(st, r), k -> new LinkedHashMap<>());
            String id = Store.idOf(r.str("itemid"));
            return status(ContentApi.article(st, id) != null && mine.putIfAbsent(id, st.now()) == null);
        });
        srv.route(p + "collect/delete.json", r -> {
            Map<String, Long> mine = st.newsCollect.get(legacyUser(st, r));
            return status(mine != null && mine.remove(Store.idOf(r.str("itemid"))) != null);
        });
        srv.route(p + "collect/collectlist.json", r -> {
            JsonArray out = new JsonArray();
            Map<String, Long> mine = st.newsCollect.getOrDefault(legacyUser(st, r), new LinkedHashMap<>());
            List<String> ids = new ArrayList<>(mine.keySet());
            java.util.Collections.reverse(ids);
            ids = ids.subList(Math.min(ids.size(), Math.max(0, r.num("first", 0))), ids.size()); // "first": items the app already has
            for (String id : ids) {
                JsonObject a = ContentApi.article(st, id);
                if (a == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("appitemid", itemId(a));
                o.addProperty("apptitle", s(a, "title"));
                o.addProperty("appcontent", s(a, "summary"));
                o.addProperty("cover", st.url(s(a, "cover")));
                o.addProperty("attribute", attribute(a));
                o.addProperty("appuserid", r.num("userid", 0));
                o.addProperty("appcreatetime", String.valueOf(mine.get(id))); // ms: DaoUtils.insert_CollectText stores it as seconds
                out.add(o);
            }
            return out;
        });

        srv.route(p + "statuses/getshuzibaolist.json", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : paperArticles(st, r.str("tagtype"), r.str("data"), Math.max(1, r.num("pagenum", 1)))) out.add(newsItem(st, a, false));
            return out;
        });

        srv.route(p + "views/feedback.json", r -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("event_type", "feedback");
            for (String k : r.params.keySet()) feedback.addProperty(k, r.params.get(k));
            if (!r.str("content").isEmpty()) st.events.add(feedback);
            return status(!r.str("content").isEmpty());
        });

        // legacy account calls over the same accounts
        srv.route(p + "login/checkphone.json", r -> userItem(st, null, st.userByPhone(r.str("username")) == null ? "1" : "2"));
        srv.route(p + "login/getcode.json", r -> {
            String phone = r.str("number");
            if (r.str("random").isEmpty()) {
                if (st.userByPhone(phone) != null) return userItem(st, null, "2");
                st.sendCode(phone, "legacy");
            } else {
                st.sendCode(phone, "legacy", r.str("random")); // the app made the code and checks it itself
            }
            return userItem(st, null, "1");
        });
        srv.route(p + "login/register.json", r -> {
            String phone = r.str("username");
            if (st.userByPhone(phone) != null) return userItem(st, null, "2");
            String code = st.lastCode(phone) == null ? "" : st.lastCode(phone); // checked on the phone
            if (!st.useCode(phone, code)) return userItem(st, null, "4");
            return userItem(st, st.newUser(phone, r.str("password")), "1");
        });
        srv.route(p + "login/login.json", r -> {
            JsonObject u = st.userByPhone(r.str("username"));
            return u != null && s(u, "password").equals(r.str("password")) ? userItem(st, u, "1") : userItem(st, null, "2");
        });
        srv.route(p + "login/tripartitelogin.json", r -> {
            JsonObject u = st.userByOpenId("legacy", r.str("openid"));
            if (u == null) {
                u = st.newUser("", "");
                u.addProperty("name", r.str("nickname"));
                u.addProperty("photo", r.str("photo"));
                u.getAsJsonArray("openids").add("legacy:" + r.str("openid"));
            }
            return userItem(st, u, "1");
        });
        srv.route(p + "login/findpassword.json", r -> {
            String phone = r.str("number");
            JsonObject u = st.userByPhone(phone);
            String code = st.lastCode(phone) == null ? "" : st.lastCode(phone); // checked on the phone
            if (u == null || !st.useCode(phone, code)) return userItem(st, null, "2");
            // the older reader sends only the number: a new password goes out by SMS
            String password = String.format("%06d", new java.util.Random().nextInt(1000000));
            synchronized (st) {
                st.outbox.add(new String[]{phone, password, "password"});
            }
            u.addProperty("password", password);
            return userItem(st, u, "1");
        });
        srv.route(p + "login/updatepasswordnew.json", r -> {
            JsonObject u = st.userByAny(r.str("id"));
            if (u == null || !s(u, "password").equals(r.str("oldpassword"))) return userItem(st, null, "2");
            u.addProperty("password", r.str("password"));
            return userItem(st, u, "1");
        });
        for (String[] f : new String[][]{{"editnickname", "nickname", "name"}, {"editgender", "gender", "gender"}, {"editprovince", "province", "province"}}) {
            srv.route(p + "login/" + f[0] + ".json", r -> {
                JsonObject u = st.userByAny(r.str("id"));
                if (u == null || !r.params.containsKey(f[1])) return userItem(st, null, "2");
                u.addProperty(f[2], r.str(f[1]));
                return userItem(st, u, "1");
            });
        }
        srv.route(p + "login/editimage.json", r -> {
            JsonObject u = st.userByAny(r.str("id"));
            Object[] file = AccountApi.firstFile(r);
            if (u == null || file == null) return userItem(st, null, "2");
            u.addProperty("photo", st.storeFile((String) file[0], (byte[]) file[1]));
            return userItem(st, u, "1");
        });
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static String legacyUser(Store st, Req r) {
        JsonObject u = st.userByAny(r.str("userid"));
        return u == null ? "legacy:" + r.str("userid") : s(u, "identifier");
    }

    private static JsonObject status(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("result", ok);
        o.addProperty("message", String.valueOf(ok)); // the collect models read "message"
        o.addProperty("messagetype", ok ? "1" : "2");
        return o;
    }

    /** The older reader sends no one's id with a praise (the phone keeps what it praised): each one counts. */
    private static JsonObject praise(Store st, String key) {
        return status(st.praiseOf(key).add("praise:" + st.newId()));
    }

    private static JsonObject userItem(Store st, JsonObject u, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("messagetype", type);
        if (u != null) {
            o.add("id", u.get("id"));
            o.addProperty("name", s(u, "name"));
            o.addProperty("photo", st.url(s(u, "photo")));
            o.addProperty("gender", s(u, "gender"));
            o.addProperty("province", s(u, "province"));
        }
        return o;
    }

    private static List<JsonObject> tagArticles(Store st, String tagId) {
        for (JsonElement e : st.seed.getAsJsonObject("legacy").getAsJsonArray("tags")) {
            JsonObject t = e.getAsJsonObject();
            if (tagId.equals(s(t, "tag_id")) && t.has("channel")) {
                List<JsonObject> l = ContentApi.inChannel(st, s(t, "channel"));
                if (t.has("contentType")) l.removeIf(a -> i(a, "contentType") != i(t, "contentType"));
                return l;
            }
        }
        return new ArrayList<>();
    }

    private static String itemId(JsonObject a) {
        return a.getAsJsonArray("channels").get(0).getAsString() + "_" + s(a, "id");
    }

    /** Older detail kinds as IntentUtils.redirect reads them: 1 text, 4 audio, 5 video, 12 web page, 15 topic. */
    private static int attribute(JsonObject a) {
        if (a.has("legacyAttribute")) return i(a, "legacyAttribute"); // 6 gallery, 18 VR, 21 live: only the older reader has these
        switch (i(a, "contentType")) {
            case 6: return 5;
            case 4: return 4;
            case 12: return 12;
            default:
                for (JsonElement c : a.getAsJsonArray("channels")) if ("23027".equals(c.getAsString())) return 15;
                return 1;
        }
    }

    private static JsonObject newsItem(Store st, JsonObject a, boolean full) {
        JsonObject o = new JsonObject();
        o.addProperty("item_id", itemId(a));
        o.addProperty("title", s(a, "title"));
        o.addProperty("content_title", s(a, "title"));
        o.addProperty("intro_title", s(a, "summary"));
        o.addProperty("description", s(a, "summary"));
        o.addProperty("cover", st.url(s(a, "cover")));
        o.addProperty("show_cover", true);
        o.addProperty("show_type", 1);
        o.addProperty("attribute", attribute(a));
        o.addProperty("type", attribute(a));
        if (attribute(a) == 15) o.addProperty("redirect_url", itemId(a)); // IntentUtils.redirect opens a topic by it
        o.addProperty("time", String.valueOf(a.get("publishDt").getAsLong() / 1000));
        o.addProperty("author", s(a, "author"));
        o.addProperty("doings_source", s(a, "source"));
        o.addProperty("share_url", st.url("/share/content/" + s(a, "id")));
        o.addProperty("comment_num", (int) st.newsComments.stream().filter(c -> s(a, "id").equals(s(c, "contentId"))).count());
        o.addProperty("crucial", String.valueOf(st.praiseOf("content:" + s(a, "id")).size()));
        if (a.has("videos") && a.getAsJsonArray("videos").size() > 0) o.addProperty("video", st.url(a.getAsJsonArray("videos").get(0).getAsString()));
        if (a.has("audios") && a.getAsJsonArray("audios").size() > 0) {
            o.addProperty("audio_128", st.url(a.getAsJsonArray("audios").get(0).getAsString()));
            o.addProperty("audio_64", st.url(a.getAsJsonArray("audios").get(0).getAsString()));
        }
        JsonArray imgs = new JsonArray();
        for (String k : new String[]{"cover", "banner"}) {
            if (!s(a, k).isEmpty()) {
                JsonObject im = new JsonObject();
                im.addProperty("url", st.url(s(a, k)));
                im.addProperty("originalurl", st.url(s(a, k)));
                im.addProperty("downloadurl", st.url(s(a, k)));
                im.addProperty("title", s(a, "title"));
                im.addProperty("description", s(a, "summary"));
                imgs.add(im);
            }
        }
        o.add("image_list", imgs);
        if (a.has("streamid")) o.addProperty("streamid", s(a, "streamid"));
        if (a.has("link")) o.addProperty("target_url", s(a, "link"));
        else if (o.has("video")) o.addProperty("target_url", o.get("video").getAsString()); // VR and live screens play target_url
        if (full) o.addProperty("content", s(a, "contentTxt").replace("src=\"/", "src=\"" + st.url("/")));
        return o;
    }

    private static JsonObject comment(Store st, JsonObject c) {
        JsonObject o = new JsonObject();
        JsonObject u = st.user(s(c, "user"));
        // the app takes the part after "_" as the id it sends back (ReCommentActivity)
        o.addProperty("comment_id", s(c, "contentId") + "_" + s(c, "commentId"));
        o.addProperty("content", s(c, "comment"));
        o.addProperty("time", c.get("insertDt").getAsLong() / 1000);
        Set<String> likes = st.praiseOf("ncomment:" + s(c, "commentId"));
        o.addProperty("like", likes.size());
        o.addProperty("like_num", likes.size());
        JsonObject user = new JsonObject();
        user.addProperty("messagetype", "1");
        user.addProperty("id", u == null ? 0 : i(u, "id"));
        user.addProperty("name", u == null ? (s(c, "guestName").isEmpty() ? "网友" : s(c, "guestName")) : s(u, "name"));
        user.addProperty("photo", u == null ? "" : st.url(s(u, "photo")));
        o.add("user", user);
        JsonObject parent = null;
        for (JsonObject x : st.newsComments) if (s(x, "commentId").equals(s(c, "parentCommentId"))) parent = x;
        if (parent != null) {
            JsonObject pu = st.user(s(parent, "user"));
            o.addProperty("replyName", pu == null ? "网友" : s(pu, "name"));
            o.addProperty("replyContent", s(parent, "comment"));
            o.addProperty("replyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(parent.get("insertDt").getAsLong())));
        }
        return o;
    }

    /** Paper pages of one paper on one date: an image per page with one hot area per article; none without an issue. */
    private static JsonArray paperPages(Store st, String paper, String date) {
        JsonArray out = new JsonArray();
        int pages = issuePages(st, paper, date);
        for (int page = 1; page <= pages; page++) {
            List<JsonObject> news = paperArticles(st, paper, date, page);
            JsonObject o = new JsonObject();
            o.addProperty("pagenum", String.valueOf(page));
            o.addProperty("pagename", "第" + page + "版");
            o.addProperty("periodnum", date);
            o.addProperty("img", st.url("/img/paper_" + paper + "_" + date + "_" + page + ".png"));
            JsonArray areas = new JsonArray();
            for (int k = 0; k < news.size(); k++) {
                JsonObject ar = new JsonObject();
                ar.addProperty("points", k == 0 ? "0,0;100,0;100,50;0,50" : "0,50;100,50;100,100;0,100");
                ar.addProperty("newsid", itemId(news.get(k)));
                areas.add(ar);
            }
            o.add("areas", areas);
            out.add(o);
        }
        return out;
    }

    /** Pages of a paper's issue on a date (yyyyMMdd): the paper's count on its weekdays up to today, else 0. */
    private static int issuePages(Store st, String paper, String date) {
        LocalDate d;
        try {
            d = LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException ex) {
            return 0;
        }
        for (JsonElement e : st.seed.getAsJsonObject("legacy").getAsJsonArray("papers")) {
            JsonObject p = e.getAsJsonObject();
            if (paper.equals(s(p, "id")) && !d.isAfter(LocalDate.now()) && s(p, "weekdays").contains(String.valueOf(d.getDayOfWeek().getValue()))) return i(p, "pages");
        }
        return 0;
    }

    /** The two articles of one page: the seeded news in turn, from a place that moves on each day and differs between papers. */
    private static List<JsonObject> paperArticles(Store st, String paper, String date, int page) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> news = ContentApi.inChannel(st, "23026");
        news.removeIf(a -> st.seedItem("articles", s(a, "id")) == null);
        if (page > issuePages(st, paper, date) || news.isEmpty()) return out;
        long start = LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE).toEpochDay() + Long.parseLong(paper);
        for (int k = 0; k < 2; k++) out.add(news.get((int) Math.floorMod(start + (page - 1) * 2 + k, (long) news.size())));
        return out;
    }
}
