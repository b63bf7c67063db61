package cn.gov.mivatra;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.daily.business.training.news.AuthoritativeReleaseNewFragment;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.utils.PreferenceUtils;
import com.dranovex.util.HttpConnectUtils;

import java.lang.reflect.Field;
import java.util.Properties;

import static org.junit.Assert.assertTrue;

/** Background statistics: the client IP lookup at start, the read event and page-view beacon of an opened article. */
public class StatisticsTest extends AppTestBase {

    /**
     * The bundled dranovex.properties names no beacon server; this stands in for a build whose
     * file names the stand-in (serverIP, port, servername as the file has them).
     */
    private static void pointBeaconAtStandIn(Properties p) throws Exception {
        Field prop = HttpConnectUtils.class.getDeclaredField("prop");
        prop.setAccessible(true);
        prop.set(null, p);
    }

    @After
    public void forgetBeaconServer() throws Exception {
        pointBeaconAtStandIn(null);
    }

    @Test
    public void clientIpReadEventAndBeaconReachServer() throws Exception {
        Properties beacon = new Properties();
        beacon.setProperty("z", "1");
        beacon.setProperty("hostname", "mivatra");
        beacon.setProperty("serverIP", "127.0.0.1");
        beacon.setProperty("port", ":" + server.port());
        beacon.setProperty("servername", "webdig.gif");
        pointBeaconAtStandIn(beacon);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppStartTest.provideAudioService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the client IP", () -> "127.0.0.1".equals(PreferenceUtils.getStringPreference("defenseUserIP", "", main)));
        assertTrue(server.requestLog().contains("GET /cityjson"));

        ShareTest.tapFirstRow(ShareTest.waitFragment(main, AuthoritativeReleaseNewFragment.class).getView());
        ArticleDetailActivity article = SettingsTest.open(ArticleDetailActivity.class);
        String id = article.getIntent().getStringExtra("id");
        waitUntil("the read event", () -> server.events().contains("read " + id));
        waitUntil("the beacon", () -> server.requestLog().contains("GET /webdig.gif"));
    }
}
