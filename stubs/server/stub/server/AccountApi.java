/*
 * Stand-in for the app's backend: accounts (SMS codes, sign-up, login, third-party login and
 * phone binding, password reset/change, phone change, deletion), profiles, avatar and cover
 * uploads, regions and schools, IM signature and account import, file upload, client IP.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.server.Store.s;

final class AccountApi {
    private AccountApi() {
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        // 注册验证码: result 0 sent, 2 the phone already has an account
        srv.route("/v3/verificationcode", r -> {
            String phone = r.str("number");
            JsonObject o = new JsonObject();
            if (phone.isEmpty()) {
                o.addProperty("result", 3);
            } else if (st.userByPhone(phone) != null) {
                o.addProperty("result", 2);
            } else {
                st.sendCode(phone, "register");
                o.addProperty("result", 0);
            }
            o.addProperty("messageType", o.get("result").getAsInt());
            return o;
        });

        // 通用验证码（找回密码、绑定手机）: always sent; the later step decides
        srv.route("/v3/send_code", r -> {
            String phone = r.str("number");
            JsonObject o = new JsonObject();
            if (phone.isEmpty()) {
                o.addProperty("result", 3);
            } else {
                st.sendCode(phone, "code");
                o.addProperty("result", 0);
            }
            o.addProperty("messageType", o.get("result").getAsInt());
            return o;
        });

        // 注册: 1 new account, 4 already registered, 5 wrong code
        srv.route("/v3/register_v2", r -> {
            String phone = r.str("username");
            String password = r.str("password");
            String code = r.str("random");
            if (st.userByPhone(phone) != null) {
                return st.userJson(null, 4);
            }
            if (!st.useCode(phone, code)) {
                return st.userJson(null, 5);
            }
            if (password.isEmpty()) {
                return st.userJson(null, 2);
            }
            return st.userJson(st.newUser(phone, password), 1);
        });

        // 登录: 1 ok, 6 ok but the profile has no name yet, 3 no such account, 2 wrong password
        srv.route("/v3/login_v2", r -> {
            JsonObject u = st.userByPhone(r.str("username"));
            if (u == null) {
                return st.userJson(null, 3);
            }
            if (!s(u, "password").equals(r.str("password"))) {
                return st.userJson(null, 2);
            }
            return st.userJson(u, s(u, "name").isEmpty() ? 6 : 1);
        });

        // 三方登录: 1 bound account, 4 not bound yet (the app then asks for a phone)
        srv.route("/v3/third_login_v2", r -> {
            JsonObject u = st.userByOpenId(r.str("platform"), r.str("openid"));
            return u == null ? st.userJson(null, 4) : st.userJson(u, 1);
        });

        // 三方注册（绑定手机）: 5 wrong code, 3 open id already bound, 9 bound to an existing account, 1 new account
        srv.route("/v3/third_register_v2", r -> {
            String platform = r.str("platform");
            String openId = r.str("openid");
            String phone = r.str("phone");
            if (!st.useCode(phone, r.str("code"))) {
                return st.userJson(null, 5);
            }
            if (st.userByOpenId(platform, openId) != null) {
                return st.userJson(null, 3);
            }
            JsonObject u = st.userByPhone(phone);
            int type = 9;
            if (u == null) {
                u = st.newUser(phone, "");
                type = 1;
            }
            u.getAsJsonArray("openids").add(platform + ":" + openId);
            return st.userJson(u, type);
        });

        // 找回密码: 1 ok, 3 no such user, 4 wrong code, 5 bad length
        srv.route("/v3/set_new_password", r -> {
            String phone = r.str("number");
            String pwd = r.str("newPassword");
            JsonObject o = new JsonObject();
            JsonObject u = st.userByPhone(phone);
            int t;
            if (u == null) {
                t = 3;
            } else if (!st.useCode(phone, r.str("code"))) {
                t = 4;
            } else if (pwd.length() < 6 || pwd.length() > 20) {
                t = 5;
            } else {
                u.addProperty("password", pwd);
                t = 1;
            }
            o.addProperty("messageType", t);
            return o;
        });

        // 修改密码: 1 ok, 2 wrong old password, 3 no such user
        srv.route("/v3/password_update", r -> {
            JsonObject u = st.userByAny(r.str("id"));
            int t = u == null ? 3 : s(u, "password").equals(r.str("oldpassword")) ? 1 : 2;
            if (t == 1) {
                u.addProperty("password", r.str("newpassword"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("messageType", t);
            return o;
        });

        // 更换手机号: 1 ok, 4 wrong code, 2 phone taken, 3 no such user
        srv.route("/v3/account_update", r -> {
            JsonObject u = st.userByAny(r.str("identifier"));
            String phone = r.str("phone");
            int t;
            if (u == null) {
                t = 3;
            } else if (st.userByPhone(phone) != null) {
                t = 2;
            } else if (!st.useCode(phone, r.str("code"))) {
                t = 4;
            } else {
                u.addProperty("phone", phone);
                t = 1;
            }
            JsonObject o = new JsonObject();
            o.addProperty("messageType", t);
            return o;
        });

        // 注销账号验证码: result 0 sent, else errmsg
        srv.route("/v3/app_user_delete_verify_code", r -> {
            String phone = r.str("phone");
            JsonObject o = new JsonObject();
            if (st.userByPhone(phone) == null) {
                o.addProperty("result", 1);
                o.addProperty("errmsg", "该手机号未注册");
            } else {
                st.sendCode(phone, "delete");
                o.addProperty("result", 0);
                o.addProperty("errmsg", "");
            }
            return o;
        });

        // 注销账号: messageType "1" deleted
        srv.route("/v3/app_user_delete", r -> {
            String phone = r.str("phone");
            JsonObject u = st.userByPhone(phone);
            JsonObject o = new JsonObject();
            if (u == null) {
                o.addProperty("messageType", "3");
                o.addProperty("message", "用户不存在");
            } else if (!st.useCode(phone, r.str("code"))) {
                o.addProperty("messageType", "4");
                o.addProperty("message", "验证码错误");
            } else {
                st.deleteUser(u);
                o.addProperty("messageType", "1");
                o.addProperty("message", "注销成功");
            }
            return o;
        });

        // 昵称: 1 ok, 3 taken
        srv.route("/v3/nickname", r -> {
            JsonObject u = st.userByAny(r.str("id"));
            String name = r.str("name");
            if (u == null || name.isEmpty()) {
                return st.userJson(null, 2);
            }
            for (JsonObject x : st.users.values()) {
                if (x != u && name.equals(s(x, "name"))) {
                    return st.userJson(null, 3);
                }
            }
            u.addProperty("name", name);
            return st.userJson(u, 1);
        });

        srv.route("/v3/update_user_data", r -> updateProfile(st, r));
        srv.route("/v3/update_userinfo", r -> updateProfile(st, r));

        // 头像上传 (multipart: id + uploadedfile)
        srv.route("/v3/avatar", r -> {
            JsonObject u = st.userByAny(r.str("id"));
            Object[] f = firstFile(r);
            if (u == null || f == null) {
                return st.userJson(null, 2);
            }
            u.addProperty("photo", st.storeFile((String) f[0], (byte[]) f[1]));
            return st.userJson(u, 1);
        });

        // 封面上传 (multipart: identifier + facebool)
        srv.route("/v3/update_user_facebool", r -> {
            JsonObject u = st.userByAny(r.str("identifier"));
            Object[] f = firstFile(r);
            if (u == null || f == null) {
                JsonObject o = st.userJson(null, 2);
                o.addProperty("ActionStatus", "FAIL");
                o.addProperty("actionStatus", "FAIL");
                return o;
            }
            u.addProperty("facebool", st.storeFile((String) f[0], (byte[]) f[1]));
            return st.userJson(u, 1);
        });

        // 个人中心
        srv.route("/v3/userinfo", r -> {
            JsonObject u = st.userByAny(r.str("id"));
            return st.userJson(u, u == null ? 3 : 1);
        });

        // 文件上传 (pictures, video): fileurl, size, thumbPicUrl
        srv.route("/v3/upload", r -> {
            Object[] f = firstFile(r);
            JsonObject o = new JsonObject();
            if (f == null) {
                o.addProperty("fileurl", "");
                return o;
            }
            byte[] data = (byte[]) f[1];
            String path = st.storeFile((String) f[0], data);
            o.addProperty("fileurl", st.url(path));
            o.addProperty("size", data.length);
            boolean video = path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".mov");
            o.addProperty("thumbPicUrl", video ? st.url("/img/thumb" + path.replace('/', '_') + ".png") : st.url(path));
            return o;
        });

        // 省市区: id 0 -> provinces, else the children of that region
        srv.route("/v3/province_get", r -> {
            String parent = r.str("id");
            if (parent.isEmpty()) parent = "0";
            final String p = parent;
            JsonArray a = new JsonArray();
            for (JsonObject d : st.seedList("districts", d -> p.equals(s(d, "parent")))) {
                JsonObject o = new JsonObject();
                o.add("id", d.get("id"));
                o.add("area", d.get("area"));
                a.add(o);
            }
            return a;
        });

        // 学校: by county id -> {middle:[], university:[]}
        srv.route("/v3/school_new_android_get", r -> {
            String county = r.str("id");
            JsonObject o = new JsonObject();
            JsonArray middle = new JsonArray();
            JsonArray uni = new JsonArray();
            for (JsonObject sc : st.seedList("schools", x -> county.equals(s(x, "district")))) {
                JsonObject x = new JsonObject();
                x.add("id", sc.get("id"));
                x.add("school_name", sc.get("school_name"));
                ("university".equals(s(sc, "kind")) ? uni : middle).add(x);
            }
            o.add("middle", middle);
            o.add("university", uni);
            return o;
        });

        // IM 签名 (users and device guests alike)
        srv.route("/v3/usersig", r -> {
            String id = r.str("identifier");
            JsonObject o = new JsonObject();
            o.addProperty("identifier", id);
            // Any non-empty identifier gets a signature made only from a hash of the identifier
            // itself. A Tencent IM UserSig, by contrast, is signed with the app's secret key and
            // carries an expiry time.
            o.addProperty("usersig", id.isEmpty() ? "" : "sig-" + Integer.toHexString((id + ":stand-in").hashCode()));
            return o;
        });

        // IM 账号导入
        for (String path : new String[]{"/v3/account_import", "/v4/i/chat/accountimport.json"}) {
            srv.route(path, r -> {
                String id = r.str("identifier");
                JsonObject o = new JsonObject();
                if (id.isEmpty()) {
                    o.addProperty("ActionStatus", "FAIL");
                    o.addProperty("ErrorCode", 70402);
                    o.addProperty("ErrorInfo", "identifier is empty");
                } else {
                    JsonObject u = st.user(id);
                    if (u != null && !r.str("nick").isEmpty() && s(u, "name").isEmpty()) {
                        u.addProperty("name", r.str("nick"));
                    }
                    o.addProperty("ActionStatus", "OK");
                    o.addProperty("ErrorCode", 0);
                    o.addProperty("ErrorInfo", "");
                }
                return o;
            });
        }

        // 客户端 IP (sohu-like text answer)
        srv.route("/cityjson", r -> new StandInServer.Raw("text/javascript; charset=utf-8",
                "var returnCitySN = {\"cip\": \"" + r.caller + "\", \"cid\": \"110000\", \"cname\": \"北京市\"};"));
    }

    private static Object updateProfile(Store st, Req r) {
        JsonObject u = st.userByAny(r.str("id"));
        JsonObject o = new JsonObject();
        if (u == null) {
            o.addProperty("messageType", 3);
            return o;
        }
        String[][] map = {{"gender", "gender"}, {"birthday", "birthday"}, {"school", "school"}, {"sign", "sign"}, {"name", "name"}};
        for (String[] m : map) {
            if (r.params.containsKey(m[0])) {
                u.addProperty(m[1], r.params.get(m[0]));
            }
        }
        for (String k : new String[]{"height", "stature"}) {
            if (r.params.containsKey(k)) u.addProperty("stature", r.num(k, 0));
        }
        if (r.params.containsKey("weight")) u.addProperty("weight", r.num("weight", 0));
        if (r.params.containsKey("school_id")) {
            u.addProperty("school_id", r.num("school_id", 0));
            JsonObject sc = st.seedItem("schools", r.str("school_id"));
            if (sc != null && !r.params.containsKey("school")) {
                u.addProperty("school", s(sc, "school_name"));
            }
        }
        o = st.userJson(u, 1);
        return o;
    }

    static Object[] firstFile(Req r) {
        List<Object[]> l = new ArrayList<>(r.files.values());
        return l.isEmpty() ? null : l.get(0);
    }
}
