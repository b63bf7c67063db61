package cn.gov.mivatra;

import org.junit.Test;

import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.daily.business.training.news.AuthoritativeReleaseNewFragment;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.utils.PreferenceUtils;

import static org.junit.Assert.assertTrue;

/** Background statistics: the client IP lookup at start, and the read event and page view (beacon server of assets/dranovex.properties) of an opened article. */
public class StatisticsTest extends AppTestBase {

    @Test
    public void clientIpReadEventAndPageViewReachServer() {
        MainActivity main = openMain();
        String caller = java.net.InetAddress.getLoopbackAddress().getHostAddress(); // the stand-in answers with the caller's address
        waitUntil("the client IP", () -> caller.equals(PreferenceUtils.getStringPreference("defenseUserIP", "", main)));
        assertTrue(server.requestLog().contains("GET /cityjson"));

        tapFirstRow(waitForFragment(main, AuthoritativeReleaseNewFragment.class).getView());
        ArticleDetailActivity article = openStarted(ArticleDetailActivity.class);
        String id = article.getIntent().getStringExtra("id");
        waitUntil("the read event", () -> server.events().contains("read " + id));
        waitUntil("the page view", () -> server.pageViews().stream().anyMatch(v -> v.getOrDefault("c", "").contains("_wdci=gfzx-" + id)));
    }
}
