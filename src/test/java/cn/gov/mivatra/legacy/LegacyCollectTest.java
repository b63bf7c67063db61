package cn.gov.mivatra.legacy;

import android.content.Intent;

import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.CollectActivity;
import cn.gov.mivatra.daily.ui.activity.NewsDetailActivity;
import cn.gov.mivatra.utils.PreferenceUtils;

public class LegacyCollectTest extends LegacyTestBase {

    /** L6: collect on a detail screen, then the collection screen lists it with what the account collected elsewhere. */
    @Test
    public void collectedNewsIsSyncedAndListed() {
        logIn("收藏读者");
        String me = PreferenceUtils.getStringPreference("my_user_id", "", org.robolectric.RuntimeEnvironment.getApplication());
        askServer("/v4/i/collect/collect.json", "userid", me, "itemid", "23026_20005"); // collected on another phone

        Intent in = new Intent().putExtra("itemId", "23026_20003").putExtra("attribute", 1); // as IntentUtils.redirect opens it
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, in).setup().get();
        waitUntil("the detail", () -> visibleTexts(root(detail)).contains("国防知识竞赛决赛落幕"));
        detail.findViewById(R.id.bottom_collect).performClick();
        waitUntil("collect stored", () -> askServer("/v4/i/collect/collectlist.json", "userid", me).toString().contains("国防知识竞赛决赛落幕"));

        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        XRecyclerView list = collect.findViewById(R.id.rv_collect);
        waitUntil("the server's list pulled in", () -> PreferenceUtils.getBoolPreference("dbsynchronized", false, collect));
        list.refresh(); // the reader pulls the list down
        waitUntil("both collections", () -> {
            layOut(list);
            return visibleTexts(list).contains("国防知识竞赛决赛落幕") && visibleTexts(list).contains("边防官兵的一天");
        });
        show("collect", list);
    }
}
