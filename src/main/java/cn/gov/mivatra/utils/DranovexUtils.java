/*
 * Collects article statistics without blocking the caller. dranovexStatistics copies the given
 * article fields into a Webdig record and fills the remaining fields with fixed values. It reads
 * the current network state from NetCheckUtil and hands the record to HttpConnectUtils.send on a
 * new thread.
 */
package cn.gov.mivatra.utils;

import android.content.Context;
import android.util.Log;

import com.dranovex.entity.Webdig;
import com.dranovex.util.HttpConnectUtils;

/**
 * 统计基础数据采集，在后台线程中发送文章信息
 */
public class DranovexUtils {

    public static final String TAG = DranovexUtils.class.getSimpleName();

    public static void dranovexStatistics(final Context context,
                                        final String title, final String tagId, final String locationHref,
                                        final String contentId, final String author,
                                        final String publishDate, final String source) {
        // A fresh thread starts on every call, so the caller returns at once. The Context stays
        // referenced until the send finishes.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Webdig webdig = new Webdig();
                webdig.setTitle(title);
                webdig.setCatalogs(tagId);
                webdig.setLocationHref(locationHref);
                webdig.setContentid(contentId);
                webdig.setAuthor(author);
                webdig.setEditor("未知");
                webdig.setPublishdate(publishDate);
                webdig.setSource(source);
                webdig.setReferrer("");
                webdig.setPagetype("1");
                webdig.setFiletype("0");
                webdig.setSubject("");
                webdig.setPublishedtype("0");
                webdig.setFlashVersion("");
                webdig.setSimSerialNumber("");
                int type = NetCheckUtil.getNetworkState(context);
                webdig.setConnectionType(type);
                try {
                    HttpConnectUtils.send(context, webdig);
                } catch (Exception e) {
                    // Send failures are only logged under TAG. Nothing reaches the caller, which
                    // has already returned.
                    Log.e(TAG, e.toString());
                }
            }
        });
        thread.start();
    }

}
