/*
 * Stand-in for the app's backend: skill training (compulsory and elective courses, missions,
 * actions, achievements), training records and stats, and the user's course schedule.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stub.server.Store.i;
import static stub.server.Store.s;

final class TrainApi {
    private TrainApi() {
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        srv.route("/v3/courses_jsxl_must", r -> courses(st, 1));
        srv.route("/v3/courses_jsxl_choose", r -> courses(st, 2));

        // 课程下的任务: {head, missions}
        srv.route("/v3/subjectlists", r -> {
            String courseId = Store.idOf(r.str("id"));
            JsonObject c = st.seedItem("courses", courseId);
            JsonObject o = new JsonObject();
            JsonObject head = new JsonObject();
            head.addProperty("title", c == null ? "" : s(c, "title"));
            head.addProperty("summary", c == null ? "" : s(c, "summary"));
            head.addProperty("cover", c == null ? "" : st.url(s(c, "cover")));
            o.add("head", head);
            JsonArray ms = new JsonArray();
            for (JsonObject m : st.seedList("missions", m -> courseId.equals(s(m, "course")))) {
                ms.add(mission(st, m));
            }
            o.add("missions", ms);
            return o;
        });

        // 任务的动作
        srv.route("/v3/subject_detail", r -> {
            JsonObject m = st.seedItem("missions", Store.idOf(r.str("id")));
            JsonArray a = new JsonArray();
            if (m != null) {
                for (JsonElement e : m.getAsJsonArray("actions")) {
                    JsonObject x = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("ID", s(x, "id"));
                    o.addProperty("Mobile_Title", s(x, "title"));
                    o.addProperty("Mobile_Summary", s(x, "summary"));
                    o.addProperty("Cover", st.url(s(x, "cover")));
                    o.addProperty("share_url", st.url("/share/action/" + s(x, "id")));
                    JsonArray medias = new JsonArray();
                    JsonObject md = new JsonObject();
                    md.addProperty("ID", i(x, "id"));
                    md.addProperty("Title", s(x, "title"));
                    md.addProperty("Summary", s(x, "summary"));
                    md.addProperty("Attach", st.url(s(x, "video")));
                    medias.add(md);
                    for (JsonElement p : x.has("pictures") ? x.getAsJsonArray("pictures") : new JsonArray()) {
                        JsonObject pm = new JsonObject();
                        pm.addProperty("ID", i(x, "id"));
                        pm.addProperty("Title", s(x, "title"));
                        pm.addProperty("Summary", s(x, "summary"));
                        pm.addProperty("Attach", st.url(p.getAsString()));
                        medias.add(pm);
                    }
                    o.add("medias", medias);
                    a.add(o);
                }
            }
            return a;
        });

        // 成就（完成任务后晒出的动态）
        srv.route("/v3/achievement_train", r -> {
            String id = Store.idOf(r.str("id"));
            JsonArray a = new JsonArray();
            for (JsonObject x : Store.page(SocialApi.linkedStates(st, "mission", id), r.page(), 10)) {
                a.add(SocialApi.stateJson(st, x, ""));
            }
            return a;
        });

        // 训练记录
        srv.route("/v3/send_train_record", r -> {
            String me = r.str("user_identifier");
            JsonObject m = st.seedItem("missions", Store.idOf(r.str("subjectid")));
            JsonObject o = new JsonObject();
            if (st.user(me) == null || m == null) {
                o.addProperty("result", false);
                o.addProperty("message", st.user(me) == null ? "用户不存在" : "任务不存在");
                return o;
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("identifier", me);
            rec.addProperty("mission", s(m, "id"));
            rec.addProperty("columnId", r.str("columnId"));
            rec.addProperty("minutes", i(m, "time"));
            rec.addProperty("energy", i(m, "energy"));
            rec.addProperty("day", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            rec.addProperty("time", st.now());
            st.trainRecords.add(rec);
            o.addProperty("result", true);
            o.addProperty("message", "同步成功");
            return o;
        });

        // 课程表
        srv.route("/v3/is_course_add", r -> {
            String me = r.str("id");
            JsonObject o = new JsonObject();
            o.addProperty("messageType", st.schedules.getOrDefault(me, new LinkedHashSet<>()).contains(Store.idOf(r.str("curriculum"))) ? 1 : 0);
            return o;
        });
        srv.route("/v3/schedule_add", r -> schedule(st, r, true));
        srv.route("/v3/schedule_remove", r -> schedule(st, r, false));
        srv.route("/v3/my_class_schedule", r -> {
            String me = r.str("id");
            Set<String> mine = st.schedules.getOrDefault(me, new LinkedHashSet<>());
            JsonArray out = new JsonArray();
            for (JsonObject c : st.seedList("courses", c -> true)) {
                JsonArray children = new JsonArray();
                for (JsonObject m : st.seedList("missions", m -> s(c, "id").equals(s(m, "course")) && mine.contains(s(m, "id")))) {
                    JsonObject ch = new JsonObject();
                    ch.addProperty("id", s(m, "id"));
                    ch.addProperty("tableId", s(m, "tableId"));
                    ch.addProperty("title", s(m, "title"));
                    ch.addProperty("cover", st.url(s(m, "cover")));
                    ch.addProperty("day", s(m, "day"));
                    ch.addProperty("time", s(m, "time"));
                    ch.addProperty("energy", s(m, "energy"));
                    ch.addProperty("partin", String.valueOf(participants(st, s(m, "id"))));
                    children.add(ch);
                }
                if (children.size() > 0) {
                    JsonObject g = new JsonObject();
                    g.addProperty("name", s(c, "title"));
                    g.add("children", children);
                    out.add(g);
                }
            }
            return out;
        });
    }

    private static JsonArray courses(Store st, int cat) {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.seedList("courses", c -> i(c, "cat") == cat)) {
            JsonObject o = new JsonObject();
            o.addProperty("ID", s(c, "id"));
            o.addProperty("Target_ID", s(c, "id"));
            o.addProperty("Table_ID", 1600);
            o.addProperty("Title", s(c, "title"));
            o.addProperty("Mobile_Title", s(c, "title"));
            o.addProperty("Mobile_Summary", s(c, "summary"));
            o.addProperty("Cover", st.url(s(c, "cover")));
            String id = s(c, "id");
            o.addProperty("num", String.valueOf(st.seedList("missions", m -> id.equals(s(m, "course"))).size()));
            a.add(o);
        }
        return a;
    }

    static int participants(Store st, String missionId) {
        Set<String> who = new LinkedHashSet<>();
        for (JsonObject rec : st.trainRecords) {
            if (missionId.equals(s(rec, "mission"))) who.add(s(rec, "identifier"));
        }
        for (java.util.Map.Entry<String, Set<String>> e : st.schedules.entrySet()) {
            if (e.getValue().contains(missionId)) who.add(e.getKey());
        }
        return who.size();
    }

    static JsonObject mission(Store st, JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(m, "id"));
        o.addProperty("tableId", s(m, "tableId"));
        o.addProperty("title", s(m, "title"));
        o.addProperty("summary", s(m, "summary"));
        o.addProperty("cover", st.url(s(m, "cover")));
        o.addProperty("day", i(m, "day"));
        o.addProperty("time", s(m, "time"));
        o.addProperty("energy", i(m, "energy"));
        o.addProperty("count", participants(st, s(m, "id")));
        return o;
    }

    static List<JsonObject> missionsMatching(Store st, String q) {
        return st.seedList("missions", m -> s(m, "title").contains(q) || s(m, "summary").contains(q));
    }

    private static JsonObject schedule(Store st, Req r, boolean add) {
        String me = r.str("identifier");
        String mission = Store.idOf(r.str("curriculum"));
        JsonObject o = new JsonObject();
        if (st.user(me) == null || st.seedItem("missions", mission) == null) {
            o.addProperty("result", false);
            return o;
        }
        Set<String> set = st.schedules.computeIfAbsent(me, k -> new LinkedHashSet<>());
        o.addProperty("result", add ? set.add(mission) : set.remove(mission));
        return o;
    }
}
