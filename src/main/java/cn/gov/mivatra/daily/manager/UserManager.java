/*
 * Persists the ids of comments the user posted and the ids of comments the user praised, as JSON
 * string arrays in preferences under separate keys. Readers get a fresh list, and savers append
 * one id to a list supplied by the caller and write that whole list back.
 */
package cn.gov.mivatra.daily.manager;

import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * 记录用户发表过、点赞过的评论 id
 */
public class UserManager {

    private static final String KEY_COMMENT_IDS = "commentIdList";
    private static final String KEY_PRAISE_IDS = "praiseIdList";

    public static ArrayList<String> getCommentIdList() {
        return getList(KEY_COMMENT_IDS);
    }

    public static ArrayList<String> getPraiseIdList() {
        return getList(KEY_PRAISE_IDS);
    }

    /**
     * 把 id 加入 list 并保存
     */
    public static void saveCommentId(String id, ArrayList<String> list) {
        saveList(KEY_COMMENT_IDS, id, list);
    }

    public static void savePraiseId(String id, ArrayList<String> list) {
        saveList(KEY_PRAISE_IDS, id, list);
    }

    private static ArrayList<String> getList(String key) {
        String json = PreferenceUtils.getStringPreference(key, "", MyApplication.getInstance());
        try {
            // A missing key and text that fails to parse both give an empty list.
            return json.isEmpty() ? new ArrayList<String>() : GsonUtil.getListFromJson(json, String.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * The stored value is replaced by the given list plus id, not merged with what was saved. With
     * [a, b] saved, calling with id c and list [a] stores [a, c]. The list passed in is changed in
     * place, and a repeated id is not added twice.
     */
    private static void saveList(String key, String id, ArrayList<String> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(id)) {
            list.add(id);
        }
        PreferenceUtils.saveStringPreference(key, GsonUtil.getJsonStr(list), MyApplication.getInstance());
    }
}
