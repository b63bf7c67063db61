package cn.gov.mivatra;

import android.view.View;

import org.junit.Test;

import java.util.Map;
import java.util.function.Predicate;

import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.daily.business.training.news.AuthoritativeReleaseNewFragment;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.utils.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Background statistics: the client IP lookup at start, and the read event and page view (beacon server of assets/dranovex.properties) of an opened article. */
public class StatisticsTest extends AppTestBase {

    @Test
    public void clientIpReadEventAndPageViewReachServer() {
        String title = "5G+中外联合演训·纪实"; // "·" is U+00B7, below U+0100; a query reads a bare "+" as a space
        String id = server.addArticle("23027", title);
        int before = server.requestLog().size();
        MainActivity main = openMain();
        String caller = java.net.InetAddress.getLoopbackAddress().getHostAddress(); // the stand-in answers with the caller's address
        waitUntil("the client IP", () -> caller.equals(PreferenceUtils.getStringPreference("defenseUserIP", "", main)));
        assertTrue(requestsSince(before).contains("GET /cityjson"));

        // Training -> 焦点话题 -> the article
        View feed = waitForFragment(main, AuthoritativeReleaseNewFragment.class).getView();
        tap(waitForTextIn(feed, "焦点话题"));
        tap(waitForTextIn(feed, title));
        openStarted(ArticleDetailActivity.class);
        waitUntil("the read event", () -> server.events().contains("read " + id));
        Predicate<Map<String, String>> ofThisArticle = v -> v.getOrDefault("c", "").contains("_wdci=gfzx-" + id);
        waitUntil("the page view", () -> server.pageViews().stream().anyMatch(ofThisArticle));
        assertEquals(title, server.pageViews().stream().filter(ofThisArticle).findFirst().get().get("b"));
    }
}
