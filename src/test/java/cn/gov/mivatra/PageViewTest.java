package cn.gov.mivatra;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.daily.business.training.news.AuthoritativeReleaseNewFragment;
import cn.gov.mivatra.online.ui.activity.MainActivity;

/** Background statistics: an opened article sends a page view to the beacon server of assets/dranovex.properties. */
public class PageViewTest extends AppTestBase {

    @Test
    public void openedArticleSendsAPageView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShareTest.tapFirstRow(ShareTest.waitFragment(main, AuthoritativeReleaseNewFragment.class).getView());
        String id = SettingsTest.open(ArticleDetailActivity.class).getIntent().getStringExtra("id");
        waitUntil("the page view", () -> server.pageViews().stream().anyMatch(v -> v.getOrDefault("c", "").contains("_wdci=gfzx-" + id)));
    }
}
