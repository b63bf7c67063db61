/*
 * Stand-in for the app's backend: the social half. States (posts with pictures or video),
 * likes and likers, comments and replies, deletes; author articles, drafts and publishing;
 * experts, authors and same-school mates; follows and fans; collections; activities; search;
 * my messages and counts; groups (recommend, create, search, joined, edit, destroy).
 * It also plays the IM service's group store for the IM stand-in (stubs/src TIMGroupManager) over
 * /v4/group_open_http_svc/*, paths no app code calls: details, members, joining and quitting, so
 * the joined-group list sees the joins and quits made through IM.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

import static stub.server.Store.i;
import static stub.server.Store.s;

final class SocialApi {
    static final String STATE_TABLE = "1700";
    static final String ARTICLE_TABLE = "1800";
    static final String ACTIVITY_TABLE = "1900";

    private SocialApi() {
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        // ---- states ------------------------------------------------------------------------
        srv.route("/v3/send_dynamic", r -> {
            String me = r.str("user_identifier");
            JsonObject u = st.user(me);
            JsonObject o = new JsonObject();
            if (u == null) {
                o.addProperty("result", false);
                o.addProperty("status", "2");
                return o;
            }
            if (i(u, "frozen") == 1) {
                o.addProperty("result", false);
                o.addProperty("status", "1");
                return o;
            }
            if (r.str("text_content", "imagex_content", "video_content").isEmpty()) {
                o.addProperty("result", false);
                o.addProperty("status", "内容不能为空");
                return o;
            }
            JsonObject x = new JsonObject();
            x.addProperty("id", st.newId());
            x.addProperty("table_id", STATE_TABLE);
            x.addProperty("user_identifier", me);
            x.addProperty("text_content", r.str("text_content"));
            x.addProperty("imagex_content", r.str("imagex_content"));
            x.addProperty("video_content", r.str("video_content"));
            x.addProperty("size", r.str("size"));
            x.addProperty("create_time", st.now());
            String linkId = Store.idOf(r.str("id"));
            if (!linkId.isEmpty()) {
                boolean activity = st.seedItem("activities", linkId) != null && st.seedItem("missions", linkId) == null
                        || ACTIVITY_TABLE.equals(r.str("tableId"));
                x.addProperty("link_kind", activity ? "activity" : "mission");
                x.addProperty("link_id", linkId);
            }
            st.states.add(x);
            o.addProperty("result", true);
            o.addProperty("status", "0");
            o.addProperty("id", s(x, "id"));
            return o;
        });

        // type 1: one user's states (id) or everybody's; type 2: people I follow and me
        srv.route("/v3/dynamiclists", r -> {
            String who = r.str("id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : newestStates(st)) {
                if (who.isEmpty() || who.equals(s(x, "user_identifier"))) l.add(x);
            }
            return states(st, Store.page(l, r.page(), 10), who);
        });
        srv.route("/v3/circle_firends", r -> {
            String me = r.str("identifier");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : newestStates(st)) {
                String a = s(x, "user_identifier");
                if (a.equals(me) || st.follows.contains(me + ">" + a)) l.add(x);
            }
            return states(st, Store.page(l, r.page(), 10), me);
        });

        srv.route("/v3/dynamic_delete", r -> {
            String id = Store.idOf(r.str("id"));
            String me = r.str("identifier");
            boolean done = st.states.removeIf(x -> id.equals(s(x, "id")) && me.equals(s(x, "user_identifier")));
            if (done) {
                st.comments.removeIf(c -> "state".equals(s(c, "kind")) && id.equals(s(c, "target")));
                st.collects.removeIf(c -> "7".equals(s(c, "type")) && id.equals(Store.idOf(s(c, "item"))));
            }
            return result(done, done ? "删除成功" : "删除失败");
        });

        // likes: thumbsup / unThumbsup (type 34/47 states, 44/46 articles), check, likers
        srv.route("/v3/thumbsup", r -> like(st, r, true));
        srv.route("/v3/unThumbsup", r -> like(st, r, false));
        srv.route("/v3/check_support", r -> {
            String kind = ARTICLE_TABLE.equals(r.str("table_id")) ? "article" : "state";
            String id = Store.idOf(r.str("data_id"));
            return result(st.likesOf(kind + ":" + id).contains(r.str("identifier")), "");
        });
        srv.route("/v3/dynamic_support", r -> supporters(st, "state:" + Store.idOf(r.str("id"))));
        srv.route("/v3/article_support", r -> supporters(st, "article:" + Store.idOf(r.str("id"))));

        // comments: send (comment_type 7 state, 10 article), lists
        srv.route("/v3/comment", r -> {
            String me = r.str("identifier");
            JsonObject u = st.user(me);
            String type = r.str("comment_type");
            String kind = "10".equals(type) ? "article" : "state";
            String target = Store.idOf(r.str("id"));
            if (u == null) return result(false, "请先登录");
            if (i(u, "frozen") == 1) return result(false, "1");
            if (r.str("content").isEmpty()) return result(false, "评论内容不能为空");
            if (("state".equals(kind) ? findState(st, target) : findArticle(st, target)) == null) return result(false, "内容不存在");
            JsonObject c = new JsonObject();
            c.addProperty("id", st.newId());
            c.addProperty("kind", kind);
            c.addProperty("target", target);
            c.addProperty("identifier", me);
            c.addProperty("content", r.str("content"));
            String parent = r.str("Comment_sonID");
            c.addProperty("parent", "0".equals(parent) ? "" : parent);
            c.addProperty("reply_identifier", r.str("reply_identifier"));
            c.addProperty("reply_name", r.str("reply_name"));
            c.addProperty("Create_Time", st.now());
            st.comments.add(c);
            return result(true, "评论成功");
        });
        srv.route("/v3/dynamic_commentlists", r -> commentList(st, "state", Store.idOf(r.str("dynamic_id")), r.page()));
        srv.route("/v3/commentlists", r -> commentList(st, "article", Store.idOf(r.str("id")), r.page())); // a state's go to dynamic_commentlists

        // ---- author articles -----------------------------------------------------------------
        srv.route("/v3/guofang/write", r -> {
            String me = r.str("identifier");
            JsonObject o = new JsonObject();
            if (st.user(me) == null) {
                o.addProperty("ActionStatus", "FAIL");
                o.addProperty("ErrorInfo", "用户不存在");
                return o;
            }
            if (r.str("title").isEmpty() && r.str("content").isEmpty()) {
                o.addProperty("ActionStatus", "FAIL");
                o.addProperty("ErrorInfo", "标题和内容不能为空");
                return o;
            }
            String id = Store.idOf(r.str("id"));
            JsonObject a = id.isEmpty() ? null : findArticle(st, id);
            if (a == null || !me.equals(s(a, "identifier"))) {
                a = new JsonObject();
                a.addProperty("id", st.newId());
                a.addProperty("identifier", me);
                st.authorArticles.add(a);
            }
            a.addProperty("title", r.str("title"));
            a.addProperty("content", r.str("content"));
            a.addProperty("cover", r.str("cover"));
            a.addProperty("summary", summary(r.str("content")));
            a.addProperty("publish_status", r.num("publish_status", 1));
            a.addProperty("create_time", st.now() / 1000);
            o.addProperty("ActionStatus", "OK");
            o.addProperty("ErrorInfo", "");
            o.addProperty("id", s(a, "id"));
            return o;
        });
        srv.route("/v3/guofang/delete", r -> {
            String id = Store.idOf(r.str("id"));
            String me = r.str("identifier");
            boolean done = st.authorArticles.removeIf(a -> id.equals(s(a, "id")) && (me.isEmpty() || me.equals(s(a, "identifier"))));
            if (done) {
                st.comments.removeIf(c -> "article".equals(s(c, "kind")) && id.equals(s(c, "target")));
                st.collects.removeIf(c -> "10".equals(s(c, "type")) && id.equals(Store.idOf(s(c, "item"))));
            }
            JsonObject o = new JsonObject();
            o.addProperty("ActionStatus", done ? "OK" : "FAIL");
            o.addProperty("ErrorInfo", done ? "" : "删除失败");
            return o;
        });
        srv.route("/v3/guofang/list", r -> {
            String viewer = r.str("identifier");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : newestArticles(st)) if (i(a, "publish_status") == 1) l.add(a);
            return articles(st, Store.page(l, r.page(), 10), viewer);
        });
        srv.route("/v3/guofang/person/list", r -> {
            String who = r.str("identifier");
            int status = r.num("publish_status", 1);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : newestArticles(st)) {
                if (who.equals(s(a, "identifier")) && i(a, "publish_status") == status) l.add(a);
            }
            return articles(st, Store.page(l, r.page(), 10), who);
        });
        srv.route("/v3/guofang/authors", r -> {
            String viewer = r.str("identifier");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : st.users.values()) {
                boolean writes = u.get("author").getAsBoolean()
                        || st.authorArticles.stream().anyMatch(a -> s(u, "identifier").equals(s(a, "identifier")) && i(a, "publish_status") == 1);
                if (writes && !s(u, "identifier").equals(viewer)) l.add(u);
            }
            return people(st, Store.page(l, r.page(), r.num("count", 10)), viewer);
        });

        // ---- people ------------------------------------------------------------------------
        srv.route("/v3/expertlists", r -> {
            String viewer = r.str("id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : st.users.values()) if (u.get("expert").getAsBoolean()) l.add(u);
            return people(st, Store.page(l, r.page(), 10), viewer);
        });
        srv.route("/v3/same_school_recommend", r -> {
            String viewer = r.str("identifier");
            JsonObject me = st.user(viewer);
            int school = r.num("school_id", me == null ? 0 : i(me, "school_id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : st.users.values()) {
                if (school != 0 && i(u, "school_id") == school && !s(u, "identifier").equals(viewer)) l.add(u);
            }
            return people(st, Store.page(l, r.page(), 10), viewer);
        });
        srv.route("/v3/is_care", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("messageType", st.follows.contains(r.str("identifier") + ">" + r.str("queryIdentifier")) ? 1 : 0);
            return o;
        });
        srv.route("/v3/mycare_add", r -> {
            String me = r.str("myId");
            String other = r.str("myCareId");
            if (st.user(me) == null || st.user(other) == null) return result(false, "用户不存在");
            if (me.equals(other)) return result(false, "不能关注自己");
            boolean added = st.follows.add(me + ">" + other);
            return result(added, added ? "关注成功" : "已关注");
        });
        srv.route("/v3/mycare_cancel", r -> {
            boolean removed = st.follows.remove(r.str("myId") + ">" + r.str("myCareId"));
            return result(removed, removed ? "已取消关注" : "未关注");
        });
        srv.route("/v3/my_care_persons", r -> {
            String who = r.str("id");
            List<JsonObject> l = new ArrayList<>();
            for (String f : st.follows) {
                if (f.startsWith(who + ">") && st.user(f.substring(who.length() + 1)) != null) l.add(st.user(f.substring(who.length() + 1)));
            }
            Collections.reverse(l);
            JsonArray cares = people(st, Store.page(l, r.page(), 20), who);
            // A follows row carries the followed person under the my* keys and myfriend (the list reads those).
            for (JsonElement e : cares) {
                JsonObject p = e.getAsJsonObject();
                p.addProperty("myfriend", s(p, "identifier"));
                p.addProperty("myname", s(p, "name"));
                p.addProperty("myuserpic", s(p, "userpic"));
                p.addProperty("mysign", s(p, "sign"));
            }
            return cares;
        });
        srv.route("/v3/care_me_persons", r -> {
            String who = r.str("id");
            List<JsonObject> l = new ArrayList<>();
            for (String f : st.follows) {
                if (f.endsWith(">" + who) && st.user(f.substring(0, f.length() - who.length() - 1)) != null) {
                    l.add(st.user(f.substring(0, f.length() - who.length() - 1)));
                }
            }
            Collections.reverse(l);
            JsonArray fans = people(st, Store.page(l, r.page(), 20), who);
            // A fans row carries the fan under the my* keys (the fans list reads those).
            for (JsonElement e : fans) {
                JsonObject p = e.getAsJsonObject();
                p.addProperty("myidentifier", s(p, "identifier"));
                p.addProperty("myname", s(p, "name"));
                p.addProperty("myuserpic", s(p, "userpic"));
                p.addProperty("mysign", s(p, "sign"));
            }
            return fans;
        });
        srv.route("/v3/care_recommend", r -> {
            String who = r.str("id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : st.users.values()) {
                String id = s(u, "identifier");
                if (!id.equals(who) && !st.follows.contains(who + ">" + id) && !s(u, "name").isEmpty()) l.add(u);
            }
            return people(st, Store.page(l, r.page(), 20), who);
        });

        // ---- collections (6 training actions, 7 states, 10 author articles) -------------------
        srv.route("/v3/collect", r -> {
            String me = r.str("identifier");
            String type = r.str("appmessageType");
            String item = r.str("id");
            if (st.user(me) == null) return result(false, "请先登录");
            if (itemOf(st, type, Store.idOf(item)) == null) return result(false, "内容不存在");
            for (JsonObject c : st.collects) {
                if (me.equals(s(c, "identifier")) && type.equals(s(c, "type")) && Store.idOf(item).equals(Store.idOf(s(c, "item")))) {
                    return result(false, "已收藏");
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("identifier", me);
            c.addProperty("type", type);
            c.addProperty("item", item);
            c.addProperty("time", st.now());
            st.collects.add(c);
            return result(true, "收藏成功");
        });
        srv.route("/v3/collect_cancel", r -> {
            String me = r.str("identifier");
            String type = r.str("appmessageType");
            String item = Store.idOf(r.str("id"));
            boolean done = st.collects.removeIf(c -> me.equals(s(c, "identifier")) && item.equals(Store.idOf(s(c, "item")))
                    && (type.isEmpty() || type.equals(s(c, "type"))));
            return result(done, done ? "已取消收藏" : "未收藏");
        });
        srv.route("/v3/collect_info", r -> {
            String me = r.str("identifier");
            JsonObject o = new JsonObject();
            o.addProperty("identifier", me);
            JsonArray ids = new JsonArray();
            for (JsonObject c : st.collects) if (me.equals(s(c, "identifier"))) ids.add(s(c, "item"));
            o.add("appitemids", ids);
            return o;
        });
        srv.route("/v3/collectlists", r -> {
            String me = r.str("id");
            String type = r.str("type");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : st.collects) {
                if (me.equals(s(c, "identifier")) && (type.isEmpty() || type.equals(s(c, "type")))) mine.add(c);
            }
            Collections.reverse(mine);
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.page(mine, r.page(), 10)) {
                JsonObject item = itemOf(st, s(c, "type"), Store.idOf(s(c, "item")));
                if (item != null) out.add(collectItem(st, s(c, "type"), item, c, me));
            }
            return out;
        });

        // ---- activities ----------------------------------------------------------------------
        srv.route("/v3/activity_list", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : Store.page(st.seedList("activities", x -> true), r.page(), r.num("count", 10))) a.add(activity(st, x));
            return a;
        });
        srv.route("/v3/detail_activity", r -> {
            JsonObject x = st.seedItem("activities", Store.idOf(r.str("item_id")));
            return x == null ? new JsonObject() : activity(st, x);
        });
        srv.route("/v3/share_activity", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : Store.page(linkedStates(st, "activity", Store.idOf(r.str("id"))), r.page(), 10)) {
                a.add(stateJson(st, x, ""));
            }
            return a;
        });

        // ---- search (type 1 users, 2 states, 4 training, 5/3 theory, 6 articles) --------------
        srv.route("/v3/search", r -> {
            String q = r.str("keyword").toLowerCase();
            String type = r.str("type");
            List<JsonObject> hits = new ArrayList<>();
            if (!q.isEmpty()) {
                switch (type) {
                    case "1":
                        for (JsonObject u : st.users.values()) {
                            if (s(u, "name").toLowerCase().contains(q)) {
                                JsonObject o = st.person(u, "");
                                o.addProperty("searchType", 1);
                                hits.add(o);
                            }
                        }
                        break;
                    case "2":
                        for (JsonObject x : newestStates(st)) {
                            if (s(x, "text_content").toLowerCase().contains(q)) {
                                JsonObject o = stateJson(st, x, "");
                                o.addProperty("searchType", 2);
                                hits.add(o);
                            }
                        }
                        break;
                    case "4":
                        for (JsonObject m : TrainApi.missionsMatching(st, q)) {
                            JsonObject o = TrainApi.mission(st, m);
                            o.addProperty("table_id", i(m, "tableId"));
                            o.addProperty("searchType", 4);
                            hits.add(o);
                        }
                        break;
                    case "6":
                        for (JsonObject a : newestArticles(st)) {
                            if (i(a, "publish_status") == 1 && (s(a, "title").toLowerCase().contains(q) || s(a, "content").toLowerCase().contains(q))) {
                                JsonObject o = articleJson(st, a, "");
                                o.addProperty("id", i(a, "id"));
                                o.addProperty("table_id", Integer.parseInt(ARTICLE_TABLE));
                                o.addProperty("Mobile_Title", s(a, "title"));
                                o.addProperty("Cover", st.url(s(a, "cover")));
                                o.addProperty("crucial", s(o, "crucial"));
                                o.addProperty("comment_num", String.valueOf(i(o, "comment")));
                                o.addProperty("searchType", 6);
                                hits.add(o);
                            }
                        }
                        break;
                    default:
                        for (JsonObject a : ContentApi.sorted(st.articles)) {
                            if (s(a, "title").toLowerCase().contains(q)) {
                                JsonObject o = ContentApi.cms(st, a);
                                o.addProperty("searchType", "3".equals(type) ? 3 : 5);
                                hits.add(o);
                            }
                        }
                }
            }
            JsonObject o = new JsonObject();
            o.add("lists", Store.arr(Store.page(hits, r.page(), 10)));
            o.addProperty("total", hits.size());
            return o;
        });

        // ---- my messages -------------------------------------------------------------------
        srv.route("/v3/commentlists_myinfo", r -> {
            String me = r.str("identifier");
            List<JsonObject> l = commentsOnMine(st, me, 0);
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.page(l, r.page(), 10)) {
                JsonObject o = commentJson(st, c);
                JsonObject target = findState(st, s(c, "target"));
                if ("state".equals(s(c, "kind")) && target != null) o.add("dynamic", stateJson(st, target, me));
                out.add(o);
            }
            return out;
        });
        srv.route("/v3/commentlists_myinfo_count", r -> count(commentsOnMine(st, r.str("identifier"), r.num("time", 0)).size()));
        srv.route("/v3/supportlists_myinfo", r -> {
            String me = r.str("identifier");
            JsonArray out = new JsonArray();
            for (JsonObject[] p : Store.page(likesOnMine(st, me, 0), r.page(), 10)) {
                JsonObject u = p[0];
                JsonObject o = new JsonObject();
                o.addProperty("user_identifier", s(u, "identifier"));
                o.addProperty("user_name", s(u, "name"));
                o.addProperty("user_photo", st.url(s(u, "photo")));
                o.addProperty("create_time", p[2].get("t").getAsLong());
                o.add("dynamic", stateJson(st, p[1], me));
                out.add(o);
            }
            return out;
        });
        srv.route("/v3/supportlists_myinfo_count", r -> count(likesOnMine(st, r.str("identifier"), r.num("time", 0)).size()));
        srv.route("/v3/notify_system", r -> { // the system's notices, the same for every user
            List<JsonObject> all = st.seedList("notices", n -> true);
            all.sort((x, y) -> Long.compare(y.get("createTime").getAsLong(), x.get("createTime").getAsLong()));
            return Store.arr(Store.page(all, r.page(), 20)); // NoticeFragment asks for a next page after a full one of 20
        });

        // ---- groups --------------------------------------------------------------------------
        srv.route("/v3/group_recommend", r -> {
            String me = r.str("identifier");
            JsonArray a = new JsonArray();
            for (JsonObject g : st.groups) if (!members(g).contains(me)) a.add(groupJson(st, g));
            return a;
        });
        srv.route("/v3/get_joined_grouplist", r -> {
            String me = r.str("account_id");
            JsonArray a = new JsonArray();
            for (JsonObject g : st.groups) if (members(g).contains(me)) a.add(groupJson(st, g));
            JsonObject o = new JsonObject();
            o.addProperty("ActionStatus", "OK");
            o.addProperty("TotalCount", a.size());
            o.add("groupIdList", a);
            return o;
        });
        srv.route("/v3/search_group", r -> {
            String q = r.str("groupName");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject g : st.groups) if (!q.isEmpty() && s(g, "name").contains(q)) hits.add(groupJson(st, g));
            JsonObject o = new JsonObject();
            o.addProperty("total", hits.size());
            o.add("list", Store.arr(Store.page(hits, r.page(), 10)));
            return o;
        });
        srv.route("/v3/make_group", r -> {
            String owner = r.str("groupOwnerIdentifier");
            String name = r.str("groupName");
            JsonObject o = new JsonObject();
            if (st.user(owner) == null || name.isEmpty()) {
                o.addProperty("result", false);
                o.addProperty("status", 1);
                o.addProperty("message", "");
                return o;
            }
            for (JsonObject g : st.groups) {
                if (name.equals(s(g, "name"))) {
                    o.addProperty("result", false);
                    o.addProperty("status", 0);
                    o.addProperty("message", "群名称已存在");
                    return o;
                }
            }
            JsonObject g = new JsonObject();
            g.addProperty("groupId", "@TGS#" + st.newId());
            g.addProperty("name", name);
            g.addProperty("introduction", ""); // the app sends name and owner; the rest comes with edit_group
            g.addProperty("faceUrl", "");
            g.addProperty("owner", owner);
            g.addProperty("maxMemberNum", "200");
            g.addProperty("createTime", st.now() / 1000);
            JsonArray mem = new JsonArray();
            mem.add(owner);
            g.add("members", mem);
            st.groups.add(g);
            o.addProperty("result", true);
            o.addProperty("status", 0);
            o.addProperty("groupId", s(g, "groupId"));
            return o;
        });
        srv.route("/v3/edit_group", r -> {
            JsonObject g = group(st, r.str("groupId"));
            if (g == null) return result(false, "群不存在");
            if (!s(g, "owner").equals(r.str("groupOwnerIdentifier"))) return result(false, "只有群主可以修改");
            if (r.params.containsKey("groupName")) g.addProperty("name", r.str("groupName"));
            if (r.params.containsKey("groupIntroduction")) g.addProperty("introduction", r.str("groupIntroduction"));
            if (r.params.containsKey("groupFaceUrl")) g.addProperty("faceUrl", r.str("groupFaceUrl"));
            return result(true, "修改成功");
        });
        srv.route("/v3/destroy_group", r -> {
            JsonObject g = group(st, r.str("groupId"));
            if (g == null) return result(false, "群不存在");
            if (!s(g, "owner").equals(r.str("groupOwnerIdentifier"))) return result(false, "只有群主可以解散");
            st.groups.remove(g);
            return result(true, "解散成功");
        });

        // IM side of the groups (what the IM service keeps for the IM stand-in in the app):
        // details with owner and members, and a member joining or quitting.
        srv.route("/v4/group_open_http_svc/get_group_info", r -> {
            JsonObject g = group(st, r.str("groupId"));
            JsonObject o = new JsonObject();
            o.addProperty("ActionStatus", g == null ? "FAIL" : "OK");
            if (g != null) {
                o.add("group", groupJson(st, g));
                o.add("members", g.getAsJsonArray("members").deepCopy());
                o.addProperty("createTime", g.has("createTime") ? g.get("createTime").getAsLong() : st.now() / 1000);
            }
            return o;
        });
        srv.route("/v4/group_open_http_svc/add_group_member", r -> {
            JsonObject g = group(st, r.str("groupId"));
            String who = r.str("identifier");
            if (g == null || who.isEmpty()) return result(false, "群不存在");
            if (!members(g).contains(who)) g.getAsJsonArray("members").add(who);
            return result(true, "");
        });
        srv.route("/v4/group_open_http_svc/delete_group_member", r -> {
            JsonObject g = group(st, r.str("groupId"));
            String who = r.str("identifier");
            if (g == null || who.equals(s(g, "owner"))) return result(false, "不能退出");
            boolean removed = g.getAsJsonArray("members").remove(new com.google.gson.JsonPrimitive(who));
            return result(removed, "");
        });
    }

    // ---- shapes --------------------------------------------------------------------------

    static JsonObject result(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", ok);
        o.addProperty("message", message);
        o.addProperty("status", ok ? "0" : message);
        return o;
    }

    private static JsonObject count(int n) {
        JsonObject o = new JsonObject();
        o.addProperty("count", n);
        return o;
    }

    static List<JsonObject> newestStates(Store st) {
        List<JsonObject> l = new ArrayList<>(st.states);
        l.sort(Comparator.comparingLong((JsonObject x) -> x.get("create_time").getAsLong()).reversed());
        return l;
    }

    private static List<JsonObject> newestArticles(Store st) {
        List<JsonObject> l = new ArrayList<>(st.authorArticles);
        l.sort(Comparator.comparingLong((JsonObject x) -> x.get("create_time").getAsLong()).reversed());
        return l;
    }

    static List<JsonObject> linkedStates(Store st, String kind, String id) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : newestStates(st)) {
            if (kind.equals(s(x, "link_kind")) && id.equals(s(x, "link_id"))) l.add(x);
        }
        return l;
    }

    static JsonObject findState(Store st, String id) {
        for (JsonObject x : st.states) if (id.equals(s(x, "id"))) return x;
        return null;
    }

    static JsonObject findArticle(Store st, String id) {
        for (JsonObject x : st.authorArticles) if (id.equals(s(x, "id"))) return x;
        return null;
    }

    private static List<String> images(Store st, JsonObject x) {
        List<String> l = new ArrayList<>();
        for (String p : s(x, "imagex_content").split(",")) {
            if (!p.trim().isEmpty()) l.add(st.url(p.trim()));
        }
        return l;
    }

    private static JsonArray states(Store st, List<JsonObject> l, String viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject x : l) a.add(stateJson(st, x, viewer));
        return a;
    }

    /** A state as StateBean / MissionShow / CollectNewsBean read it. */
    static JsonObject stateJson(Store st, JsonObject x, String viewer) {
        JsonObject o = new JsonObject();
        JsonObject u = st.user(s(x, "user_identifier"));
        String id = s(x, "id");
        o.addProperty("id", id);
        o.addProperty("table_id", s(x, "table_id"));
        o.addProperty("user_identifier", s(x, "user_identifier"));
        o.addProperty("user_name", u == null ? "" : s(u, "name"));
        o.addProperty("user_photo", u == null ? "" : st.url(s(u, "photo")));
        o.addProperty("create_time", x.get("create_time").getAsLong());
        o.addProperty("text_content", s(x, "text_content"));
        List<String> imgs = images(st, x);
        o.addProperty("imagex_content", String.join(",", imgs));
        o.addProperty("video_content", st.url(s(x, "video_content")));
        JsonArray ia = new JsonArray();
        for (String img : imgs) ia.add(img);
        o.add("images", ia);
        o.addProperty("share_url", st.url("/share/state/" + id));
        o.addProperty("good", st.likesOf("state:" + id).size());
        o.addProperty("comment_num", (int) st.comments.stream().filter(c -> "state".equals(s(c, "kind")) && id.equals(s(c, "target"))).count());
        o.addProperty("is_support", st.likesOf("state:" + id).contains(viewer) ? 1 : 0);
        return o;
    }

    /** A state in the older CMS shape used by the Show picture wall. */
    static JsonObject stateAsCms(Store st, JsonObject x) {
        JsonObject sj = stateJson(st, x, "");
        JsonObject o = new JsonObject();
        o.addProperty("ID", s(x, "id"));
        o.addProperty("Table_ID", Integer.parseInt(STATE_TABLE));
        o.addProperty("Target_ID", s(x, "id"));
        o.addProperty("Mobile_Title", s(x, "text_content"));
        o.addProperty("Title", s(x, "text_content"));
        o.addProperty("Authors", s(sj, "user_name"));
        o.addProperty("user_pic", s(sj, "user_photo"));
        o.addProperty("identifier", s(x, "user_identifier"));
        List<String> imgs = images(st, x);
        o.addProperty("Cover", imgs.isEmpty() ? "" : imgs.get(0));
        o.addProperty("Crucial", String.valueOf(i(sj, "good")));
        o.addProperty("count", i(sj, "good"));
        o.addProperty("Comments_Num", i(sj, "comment_num"));
        o.addProperty("Publish_Time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(x.get("create_time").getAsLong())));
        o.addProperty("share_url", s(sj, "share_url"));
        JsonArray medias = new JsonArray();
        List<String> all = new ArrayList<>(imgs);
        if (!s(x, "video_content").isEmpty()) all.add(st.url(s(x, "video_content")));
        for (String img : all) {
            JsonObject m = new JsonObject();
            m.addProperty("ID", i(x, "id"));
            m.addProperty("Title", "");
            m.addProperty("Summary", "");
            m.addProperty("Attach", img);
            medias.add(m);
        }
        o.add("medias", medias);
        return o;
    }

    private static String summary(String html) {
        String t = html.replaceAll("<[^>]*>", "").trim();
        return t.length() > 60 ? t.substring(0, 60) : t;
    }

    private static JsonArray articles(Store st, List<JsonObject> l, String viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject x : l) a.add(articleJson(st, x, viewer));
        return a;
    }

    /** An author article as ArticleBean reads it. */
    static JsonObject articleJson(Store st, JsonObject a, String viewer) {
        JsonObject o = new JsonObject();
        String id = s(a, "id");
        JsonObject u = st.user(s(a, "identifier"));
        o.addProperty("id", ARTICLE_TABLE + "_" + id);
        o.addProperty("target_id", ARTICLE_TABLE + "_" + id);
        o.addProperty("identifier", s(a, "identifier"));
        o.addProperty("author", u == null ? "" : s(u, "name"));
        o.addProperty("photo", u == null ? "" : st.url(s(u, "photo")));
        o.addProperty("sign", u == null ? "" : s(u, "sign"));
        o.addProperty("title", s(a, "title"));
        o.addProperty("summary", s(a, "summary"));
        o.addProperty("content", s(a, "content"));
        o.addProperty("cover", st.url(s(a, "cover")));
        o.addProperty("create_time", i(a, "create_time"));
        Set<String> likes = st.likesOf("article:" + id);
        o.addProperty("crucial", likes.size());
        o.addProperty("count", likes.size());
        o.addProperty("like", likes.contains(viewer));
        o.addProperty("comment", (int) st.comments.stream().filter(c -> "article".equals(s(c, "kind")) && id.equals(s(c, "target"))).count());
        o.addProperty("share_url", st.url("/share/article/" + id));
        o.addProperty("shareUrl", st.url("/share/article/" + id));
        o.addProperty("publish_status", i(a, "publish_status"));
        return o;
    }

    private static JsonArray people(Store st, List<JsonObject> l, String viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject u : l) a.add(st.person(u, viewer));
        return a;
    }

    private static JsonObject like(Store st, Req r, boolean on) {
        String me = r.str("identifier");
        int type = r.num("type", 34);
        String kind = type == 44 || type == 46 ? "article" : type == 16 || type == 17 ? "comment" : "state";
        String id = Store.idOf(r.str("id"));
        if (st.user(me) == null) return result(false, "请先登录");
        boolean exists = "comment".equals(kind) ? st.comments.stream().anyMatch(c -> id.equals(s(c, "id")))
                : ("state".equals(kind) ? findState(st, id) : findArticle(st, id)) != null;
        if (!exists) return result(false, "内容不存在");
        Set<String> set = st.likesOf(kind + ":" + id);
        boolean changed = on ? set.add(me) : set.remove(me);
        if (changed && on) {
            st.likeTimes.putIfAbsent(kind + ":" + id + ":" + me, st.now());
        }
        return result(changed, changed ? "" : on ? "已点赞" : "未点赞");
    }

    private static JsonObject supporters(Store st, String key) {
        JsonObject o = new JsonObject();
        JsonArray l = new JsonArray();
        List<String> ids = new ArrayList<>(st.likesOf(key));
        Collections.reverse(ids);
        for (String id : ids) {
            JsonObject u = st.user(id);
            if (u == null) continue;
            JsonObject x = new JsonObject();
            x.addProperty("user_identifier", id);
            x.addProperty("user_name", s(u, "name"));
            x.addProperty("user_photo", st.url(s(u, "photo")));
            l.add(x);
        }
        o.addProperty("totalCount", l.size());
        o.add("list", l);
        return o;
    }

    private static JsonObject commentJson(Store st, JsonObject c) {
        JsonObject o = new JsonObject();
        JsonObject u = st.user(s(c, "identifier"));
        o.addProperty("id", s(c, "id"));
        o.addProperty("identifier", s(c, "identifier"));
        o.addProperty("User_Name", u == null ? "已注销用户" : s(u, "name"));
        o.addProperty("userpic", u == null ? "" : st.url(s(u, "photo")));
        o.addProperty("content", s(c, "content"));
        o.addProperty("Create_Time", c.get("Create_Time").getAsLong());
        o.addProperty("good", st.likesOf("comment:" + s(c, "id")).size());
        o.addProperty("reply_identifier", s(c, "reply_identifier"));
        o.addProperty("reply_name", s(c, "reply_name"));
        o.addProperty("Rel_Data_ID", Integer.parseInt(s(c, "target")));
        o.addProperty("Rel_Table_ID", Integer.parseInt("state".equals(s(c, "kind")) ? STATE_TABLE : ARTICLE_TABLE));
        return o;
    }

    private static String rootOf(Store st, JsonObject c) {
        JsonObject cur = c;
        for (int n = 0; n < 50 && !s(cur, "parent").isEmpty(); n++) {
            JsonObject p = null;
            for (JsonObject x : st.comments) if (s(cur, "parent").equals(s(x, "id"))) p = x;
            if (p == null) break;
            cur = p;
        }
        return s(cur, "id");
    }

    private static JsonObject commentList(Store st, String kind, String target, int page) {
        List<JsonObject> top = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (kind.equals(s(c, "kind")) && target.equals(s(c, "target"))) {
                all.add(c);
                if (s(c, "parent").isEmpty()) top.add(c);
            }
        }
        Collections.reverse(top);
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.page(top, page, 10)) {
            JsonObject o = commentJson(st, c);
            JsonArray children = new JsonArray();
            for (JsonObject x : all) {
                if (x != c && !s(x, "parent").isEmpty() && s(c, "id").equals(rootOf(st, x))) children.add(commentJson(st, x));
            }
            o.add("children", children);
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(all.size()));
        o.add("comments", out);
        return o;
    }

    /** Comments by others on my states and articles (and replies to me), newer than time (s or ms). */
    private static List<JsonObject> commentsOnMine(Store st, String me, long time) {
        long since = time > 0 && time < 100000000000L ? time * 1000 : time;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (me.equals(s(c, "identifier")) || c.get("Create_Time").getAsLong() <= since) continue;
            JsonObject t = "state".equals(s(c, "kind")) ? findState(st, s(c, "target")) : findArticle(st, s(c, "target"));
            String owner = t == null ? "" : "state".equals(s(c, "kind")) ? s(t, "user_identifier") : s(t, "identifier");
            if (me.equals(owner) || me.equals(s(c, "reply_identifier"))) l.add(c);
        }
        Collections.reverse(l);
        return l;
    }

    /** {liker, state, {t}} for likes by others on my states. */
    private static List<JsonObject[]> likesOnMine(Store st, String me, long time) {
        long since = time > 0 && time < 100000000000L ? time * 1000 : time;
        List<JsonObject[]> l = new ArrayList<>();
        for (JsonObject x : newestStates(st)) {
            if (!me.equals(s(x, "user_identifier"))) continue;
            for (String who : st.likesOf("state:" + s(x, "id"))) {
                if (who.equals(me) || st.user(who) == null) continue;
                long t = st.likeTimes.getOrDefault("state:" + s(x, "id") + ":" + who, x.get("create_time").getAsLong());
                if (since > 0 && t <= since) continue;
                JsonObject tt = new JsonObject();
                tt.addProperty("t", t);
                l.add(new JsonObject[]{st.user(who), x, tt});
            }
        }
        return l;
    }

    /** The collected thing: 6 training action, 7 state, 10 author article, 8 content article. */
    private static JsonObject itemOf(Store st, String type, String id) {
        switch (type) {
            case "7":
                return findState(st, id);
            case "10":
                return findArticle(st, id);
            case "6":
                for (JsonObject m : st.seedList("missions", m -> true)) {
                    for (JsonElement e : m.getAsJsonArray("actions")) {
                        if (id.equals(s(e.getAsJsonObject(), "id"))) {
                            JsonObject a = e.getAsJsonObject().deepCopy();
                            a.addProperty("mission", s(m, "id"));
                            return a;
                        }
                    }
                }
                return null;
            default:
                return ContentApi.article(st, id);
        }
    }

    private static JsonObject collectItem(Store st, String type, JsonObject item, JsonObject c, String me) {
        JsonObject o;
        if ("7".equals(type)) {
            o = stateJson(st, item, me);
        } else if ("10".equals(type)) {
            o = articleJson(st, item, me);
            o.addProperty("Crucial", i(o, "crucial"));
        } else {
            o = new JsonObject();
            o.addProperty("id", i(item, "id"));
            o.addProperty("cover", st.url(s(item, "cover")));
            o.addProperty("Mobile_Summary", s(item, "summary"));
            JsonArray medias = new JsonArray();
            JsonObject m = new JsonObject();
            m.addProperty("ID", i(item, "id"));
            m.addProperty("Title", s(item, "title"));
            m.addProperty("Summary", s(item, "summary"));
            m.addProperty("Attach", st.url(s(item, "video")));
            medias.add(m);
            o.add("medias", medias);
            o.addProperty("share_url", st.url("/share/action/" + s(item, "id")));
        }
        // a collected action opens its mission: its id is the mission's
        o.addProperty("id", "6".equals(type) ? i(item, "mission") : i(item, "id"));
        o.addProperty("type", Integer.parseInt(type));
        o.addProperty("apptitle", s(item, "title").isEmpty() ? s(item, "text_content") : s(item, "title"));
        o.addProperty("appitemid", s(c, "item"));
        o.addProperty("appcreatetime", String.valueOf(c.get("time").getAsLong()));
        o.addProperty("identifier", me);
        o.addProperty("position", s(item, "mission"));
        return o;
    }

    private static JsonObject activity(Store st, JsonObject x) {
        JsonObject o = new JsonObject();
        // "tableId_activityId": the entry button splits it into the table and the activity id
        o.addProperty("ID", ACTIVITY_TABLE + "_" + s(x, "id"));
        o.addProperty("Table_ID", Integer.parseInt(ACTIVITY_TABLE));
        o.addProperty("Title", s(x, "title"));
        o.addProperty("Type", i(x, "type"));
        o.addProperty("Authors", s(x, "authors"));
        o.addProperty("Publish_Time", s(x, "publishTime"));
        o.addProperty("Content", s(x, "content"));
        o.addProperty("Cover", st.url(s(x, "cover")));
        o.addProperty("detail_cover", st.url(s(x, "cover")));
        o.addProperty("share_url", st.url("/share/activity/" + s(x, "id")));
        o.addProperty("Is_Top", x.has("top") && x.get("top").getAsBoolean());
        o.addProperty("count", linkedStates(st, "activity", s(x, "id")).size());
        return o;
    }

    private static List<String> members(JsonObject g) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("members")) l.add(e.getAsString());
        return l;
    }

    private static JsonObject group(Store st, String id) {
        for (JsonObject g : st.groups) if (id.equals(s(g, "groupId"))) return g;
        return null;
    }

    private static JsonObject groupJson(Store st, JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("groupId", s(g, "groupId"));
        o.addProperty("name", s(g, "name"));
        o.addProperty("faceUrl", st.url(s(g, "faceUrl")));
        o.addProperty("introduction", s(g, "introduction"));
        o.addProperty("memberNum", String.valueOf(members(g).size()));
        o.addProperty("maxMemberNum", s(g, "maxMemberNum"));
        o.addProperty("owner", s(g, "owner"));
        return o;
    }
}
