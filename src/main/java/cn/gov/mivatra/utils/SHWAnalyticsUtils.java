/*
 * Records article-detail analytics events through SHWAnalytics, with one public static method per
 * user action: enter, leave, praise, forward, comment and video play. Each method takes a shared
 * attribute map from getDetailArticleArrayMap, may add action-specific keys, then passes the event
 * name, the map and true to recordEvent. The class holds no state, so its methods can be called in
 * any order.
 */
package cn.gov.mivatra.utils;

import androidx.collection.ArrayMap;

import com.shuwen.analytics.SHWAnalytics;

public class SHWAnalyticsUtils {

    public static void EnterDetailArticle(String userId, String sex, String age, String ip,
                                          String targetId, String url) {
        // Enter and leave events carry identical attributes; only the event name tells them apart.
        SHWAnalytics.recordEvent("comeIn", getDetailArticleArrayMap(userId, sex, age, ip, targetId, url), true);
    }

    public static void QuitDetailArticle(String userId, String sex, String age, String ip,
                                         String targetId, String url) {
        SHWAnalytics.recordEvent("leave", getDetailArticleArrayMap(userId, sex, age, ip, targetId, url), true);
    }

    public static void PraiseAnalytics(String userId, String sex, String age, String ip,
                                       String targetId, String url) {
        SHWAnalytics.recordEvent("praise", getDetailArticleArrayMap(userId, sex, age, ip, targetId, url), true);
    }

    public static void ForwardAnalytics(String userId, String sex, String age, String ip,
                                        String targetId, String url) {
        SHWAnalytics.recordEvent("forward", getDetailArticleArrayMap(userId, sex, age, ip, targetId, url), true);
    }

    public static void CommentAnalytics(String userId, String sex, String age, String ip,
                                        String targetId, String url, String comment) {
        ArrayMap<String, String> arrayMap = getDetailArticleArrayMap(userId, sex, age, ip, targetId, url);
        // The comment event repeats url under the extra key targetURL, so it carries the same
        // address under both keys, and it adds the comment text.
        arrayMap.put("targetURL", url);
        arrayMap.put("comment", comment);
        SHWAnalytics.recordEvent("comment", arrayMap, true);
    }

    public static void RVPlayVideo(String userId, String sex, String age, String ip,
                                   String targetId,String url ,String videoUrl) {
        ArrayMap<String, String> arrayMap = getDetailArticleArrayMap(userId, sex, age, ip, targetId, url);
        // The playVideo event carries both the article page url and the separate video address.
        arrayMap.put("videoUrl", videoUrl);
        SHWAnalytics.recordEvent("playVideo", arrayMap, true);
    }

    private static ArrayMap<String, String> getDetailArticleArrayMap(String userId, String sex, String age, String ip,
                                                                     String targetId, String url) {
        // A new map is built on every call, so keys added by CommentAnalytics or RVPlayVideo never
        // appear on other events.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("userid", userId);
        arrayMap.put("sex", sex);
        arrayMap.put("profession", "");
        arrayMap.put("age", age);
        arrayMap.put("ip", ip);
        arrayMap.put("targetID", targetId);
        arrayMap.put("url", url);
        // organization and applicationID are fixed strings; every other value comes from the
        // arguments.
        arrayMap.put("organization","YOUR_ORGANIZATION_ID");
        arrayMap.put("applicationID","YOUR_APPLICATION_ID");
        return arrayMap;
    }
}
