package cn.gov.mivatra.legacy;

import android.content.Intent;

import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.CollectActivity;
import cn.gov.mivatra.daily.ui.activity.NewsDetailActivity;
import cn.gov.mivatra.daily.ui.activity.SettingActivity;
import cn.gov.mivatra.utils.PreferenceUtils;

import static org.junit.Assert.assertTrue;

public class LegacyCollectTest extends LegacyTestBase {

    /** Collect on a detail screen, then the collection screen lists it with what the account collected elsewhere, each with when it was collected; again after logging out and in. */
    @Test
    public void collectedNewsIsSyncedAndListed() {
        logIn("13800000001", "123456"); // 李卫国 of the seed, who collected 边防官兵的一天 on another phone hours ago
        String me = PreferenceUtils.getStringPreference("my_user_id", "", org.robolectric.RuntimeEnvironment.getApplication());

        Intent in = new Intent().putExtra("itemId", "23026_20001").putExtra("attribute", 1); // as IntentUtils.redirect opens it
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, in).setup().get();
        waitUntil("the detail", () -> visibleTexts(root(detail)).contains("全民国防教育日活动在各地举行"));
        detail.findViewById(R.id.bottom_collect).performClick();
        waitUntil("collect stored", () -> askServer("/v4/i/collect/collectlist.json", "userid", me).toString().contains("全民国防教育日活动在各地举行"));

        XRecyclerView list = collections();
        show("collect", list);
        List<String> rows = visibleTexts(list); // each title, then when it was collected
        assertTrue(rows.get(rows.indexOf("边防官兵的一天") + 1).compareTo(rows.get(rows.indexOf("全民国防教育日活动在各地举行") + 1)) < 0);

        // log out in 设置 and in again: 收藏 pulls the server's list once more
        tap(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.settingBtnExit);
        logIn("13800000001", "123456");
        int before = server.requestLog().size();
        collections();
        assertTrue(requestsSince(before).stream().anyMatch(r -> r.contains("collectlist")));
    }

    /** An account that has collected nothing yet opens 收藏: the pull of the server's empty list ends. */
    @Test
    public void anEmptyCollectionIsPulledIn() {
        logIn("新读者");
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        waitUntil("the server's list pulled in", () -> PreferenceUtils.getBoolPreference("dbsynchronized", false, collect));
    }

    /** Opens 收藏, waits for the pull of the server's list, then pulls the list down as the reader does until it shows both collections. */
    private static XRecyclerView collections() {
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        XRecyclerView list = collect.findViewById(R.id.rv_collect);
        waitUntil("the server's list pulled in", () -> PreferenceUtils.getBoolPreference("dbsynchronized", false, collect));
        list.refresh();
        waitUntil("both collections", () -> {
            layOut(list);
            return visibleTexts(list).contains("全民国防教育日活动在各地举行") && visibleTexts(list).contains("边防官兵的一天");
        });
        return list;
    }
}
