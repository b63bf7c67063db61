/*
 * Wraps one shared Gson instance to turn JSON text into lists and beans, and objects back into
 * JSON. The two int readers parse a JSON object and read one field. They throw when the text is
 * not an object or the key is absent, because get then returns null.
 */
package cn.gov.mivatra.utils;

import cn.gov.mivatra.daily.bean.CommentListBean;
import cn.gov.mivatra.daily.bean.TopicListBean;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson 解析工具
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }

    /**
     * 解析 json 数组，格式错误时抛出异常
     */
    public static <T> ArrayList<T> getListFromJson(String json, Class<T> cls) {
        // getParameterized builds the runtime type ArrayList<cls>, so elements become cls objects
        // and not generic maps. Empty input makes Gson return null, and that becomes an empty
        // list.
        ArrayList<T> list = GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
        return list == null ? new ArrayList<T>() : list;
    }

    public static String getJsonStr(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 读取 json 对象中的 messageType
     */
    public static int getMessageTypeInt(String json) {
        return JsonParser.parseString(json).getAsJsonObject().get("messageType").getAsInt();
    }

    /**
     * 读取 json 对象中的 result
     */
    public static int getVerificationCodeResultInt(String json) {
        return JsonParser.parseString(json).getAsJsonObject().get("result").getAsInt();
    }

    public static ArrayList<CommentListBean> getNewComment(String json) {
        return getListFromJson(json, CommentListBean.class);
    }

    public static TopicListBean getTopicList(String json) {
        return GSON.fromJson(json, TopicListBean.class);
    }
}
