// Stand-in for the instant-messaging SDK's TIMGroupManager. Plain stand-in written for this app.
package com.tencent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the instant-messaging SDK's TIMGroupManager. Groups live on this device only: a
 * group is known from the first time any call names its id (no name, no owner, anyone may join),
 * and getGroupInfo(id) hands out that record so its name, owner, introduction and the like can be
 * filled in. The owner counts as a member. Join, quit and option changes act for the signed-in
 * user (TIMManager.getLoginUser()); results come on the main thread.
 * When the system property mivatra.server names the app's server stand-in, that server also plays
 * the IM service's group store over /v4/group_open_http_svc/* (no app code calls these paths): the
 * app's server creates the groups and reads their members for its joined-group list, so a group's
 * name, introduction, face, owner, members and creation time are read from it on first use and on
 * every detail or member query, and a join or quit is sent to it. Join and notify options stay on
 * this device.
 */
public class TIMGroupManager {

    /** The code given when the user is already a member of the group to join. */
    public static final int ERR_ALREADY_MEMBER = 10013;

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Map<String, Group> groups = new LinkedHashMap<>();

    private static class Group {
        final TIMGroupDetailInfo info = new TIMGroupDetailInfo();
        final Map<String, TIMGroupMemberRoleType> members = new LinkedHashMap<>();
        final Map<String, TIMGroupReceiveMessageOpt> receiveOpts = new HashMap<>();
        final Map<String, String> applications = new LinkedHashMap<>();
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** The record of a group, made on first use. */
    public TIMGroupDetailInfo getGroupInfo(String groupId) {
        return group(groupId).info;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            error(callBack, -1, "not logged in");
            return;
        }
        synchronized (this) {
            Group g = group(groupId);
            if (role(g, user) != TIMGroupMemberRoleType.NotMember) {
                error(callBack, ERR_ALREADY_MEMBER, "already a group member");
                return;
            }
            switch (g.info.getGroupAddOpt()) {
                case TIM_GROUP_ADD_FORBID:
                    error(callBack, -1, "the group takes no new members");
                    return;
                case TIM_GROUP_ADD_AUTH:
                    // Waits for the owner's approval, which nothing on this device gives.
                    g.applications.put(user, reason == null ? "" : reason);
                    break;
                default:
                    g.members.put(user, TIMGroupMemberRoleType.Normal);
                    ask("/v4/group_open_http_svc/add_group_member", "groupId", groupId, "identifier", user);
                    break;
            }
        }
        success(callBack);
    }

    /** The owner cannot quit (a group is dismissed through the app's server). */
    public void quitGroup(String groupId, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        synchronized (this) {
            Group g = group(groupId);
            if (user.isEmpty() || user.equals(g.info.getGroupOwner()) || g.members.remove(user) == null) {
                error(callBack, -1, "not a member that can quit");
                return;
            }
            g.receiveOpts.remove(user);
            ask("/v4/group_open_http_svc/delete_group_member", "groupId", groupId, "identifier", user);
        }
        success(callBack);
    }

    public void modifyGroupAddOpt(String groupId, TIMGroupAddOpt opt, TIMCallBack callBack) {
        synchronized (this) {
            if (!isManager(group(groupId))) {
                error(callBack, -1, "only the owner or an admin may change this");
                return;
            }
            group(groupId).info.setGroupAddOpt(opt);
        }
        success(callBack);
    }

    public void modifyReceiveMessageOpt(String groupId, TIMGroupReceiveMessageOpt opt, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        synchronized (this) {
            Group g = group(groupId);
            if (role(g, user) == TIMGroupMemberRoleType.NotMember) {
                error(callBack, -1, "not a group member");
                return;
            }
            g.receiveOpts.put(user, opt);
        }
        success(callBack);
    }

    public void getGroupDetailInfo(List<String> groupIds, final TIMValueCallBack<List<TIMGroupDetailInfo>> callBack) {
        final List<TIMGroupDetailInfo> result = new ArrayList<>();
        synchronized (this) {
            for (String id : groupIds) {
                Group g = group(id);
                sync(g);
                g.info.setMemberNum(memberList(g).size());
                result.add(g.info);
            }
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(result);
            }
        });
    }

    public void getGroupMembers(String groupId, final TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        final List<TIMGroupMemberInfo> result;
        synchronized (this) {
            Group g = group(groupId);
            sync(g);
            result = memberList(g);
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(result);
            }
        });
    }

    public synchronized TIMGroupMemberRoleType getSelfRole(String groupId) {
        return role(group(groupId), TIMManager.getInstance().getLoginUser());
    }

    public synchronized TIMGroupReceiveMessageOpt getSelfReceiveMessageOpt(String groupId) {
        TIMGroupReceiveMessageOpt opt = group(groupId).receiveOpts.get(TIMManager.getInstance().getLoginUser());
        return opt == null ? TIMGroupReceiveMessageOpt.ReceiveAndNotify : opt;
    }

    private synchronized Group group(String groupId) {
        String id = groupId == null ? "" : groupId;
        Group g = groups.get(id);
        if (g == null) {
            g = new Group();
            g.info.setGroupId(id);
            g.info.setCreateTime(System.currentTimeMillis() / 1000);
            groups.put(id, g);
            sync(g);
        }
        return g;
    }

    /** Reads the group's record from the IM service, if there is one; a failure leaves it as is. */
    private static void sync(Group g) {
        JSONObject o = ask("/v4/group_open_http_svc/get_group_info", "groupId", g.info.getGroupId());
        if (o == null || !"OK".equals(o.optString("ActionStatus"))) {
            return;
        }
        JSONObject info = o.optJSONObject("group");
        if (info == null) {
            return;
        }
        g.info.setGroupName(info.optString("name"));
        g.info.setGroupIntroduction(info.optString("introduction"));
        g.info.setFaceUrl(info.optString("faceUrl"));
        g.info.setGroupOwner(info.optString("owner"));
        g.info.setCreateTime(o.optLong("createTime", g.info.getCreateTime()));
        JSONArray members = o.optJSONArray("members");
        if (members != null) {
            Map<String, TIMGroupMemberRoleType> now = new LinkedHashMap<>();
            for (int i = 0; i < members.length(); i++) {
                String m = members.optString(i);
                TIMGroupMemberRoleType role = g.members.get(m);
                now.put(m, role == null ? TIMGroupMemberRoleType.Normal : role);
            }
            g.members.clear();
            g.members.putAll(now);
        }
    }

    /**
     * One request to the IM service on a worker thread (so a caller on the main thread may wait
     * for it); null without a service or on any failure.
     */
    private static JSONObject ask(final String path, final String... keyValues) {
        final String origin = System.getProperty("mivatra.server");
        if (origin == null || origin.isEmpty()) {
            return null;
        }
        final JSONObject[] answer = new JSONObject[1];
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder q = new StringBuilder();
                    for (int i = 0; i + 1 < keyValues.length; i += 2) {
                        q.append(q.length() == 0 ? "?" : "&").append(keyValues[i]).append('=')
                                .append(URLEncoder.encode(keyValues[i + 1] == null ? "" : keyValues[i + 1], "UTF-8"));
                    }
                    HttpURLConnection c = (HttpURLConnection) new URL(origin + path + q).openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    try (InputStream in = c.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                        answer[0] = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
                    }
                } catch (Exception e) {
                    answer[0] = null;
                }
            }
        });
        t.start();
        try {
            t.join(10000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return answer[0];
    }

    private static TIMGroupMemberRoleType role(Group g, String user) {
        if (user == null || user.isEmpty()) {
            return TIMGroupMemberRoleType.NotMember;
        }
        if (user.equals(g.info.getGroupOwner())) {
            return TIMGroupMemberRoleType.Owner;
        }
        TIMGroupMemberRoleType role = g.members.get(user);
        return role == null ? TIMGroupMemberRoleType.NotMember : role;
    }

    private static boolean isManager(Group g) {
        TIMGroupMemberRoleType role = role(g, TIMManager.getInstance().getLoginUser());
        return role == TIMGroupMemberRoleType.Owner || role == TIMGroupMemberRoleType.Admin;
    }

    private static List<TIMGroupMemberInfo> memberList(Group g) {
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        String owner = g.info.getGroupOwner();
        if (!owner.isEmpty()) {
            list.add(new TIMGroupMemberInfo(owner, TIMGroupMemberRoleType.Owner));
        }
        for (Map.Entry<String, TIMGroupMemberRoleType> e : g.members.entrySet()) {
            if (!e.getKey().equals(owner)) {
                list.add(new TIMGroupMemberInfo(e.getKey(), e.getValue()));
            }
        }
        return list;
    }

    private static void success(final TIMCallBack callBack) {
        if (callBack == null) {
            return;
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    private static void error(final TIMCallBack callBack, final int code, final String desc) {
        if (callBack == null) {
            return;
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(code, desc);
            }
        });
    }
}
