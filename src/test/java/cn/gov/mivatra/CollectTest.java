package cn.gov.mivatra;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.online.bean.CollectIdBean;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MyCollectActivity;
import cn.gov.mivatra.online.ui.fragment.DefenseMineFragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CollectTest extends ContentTestBase {

    /** A request to the stand-in as another of the user's devices would send it. */
    private static String post(String path, String... keyValues) throws IOException {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + path + q).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static boolean synced(String itemId) {
        for (CollectIdBean b : new MyDBManager(RuntimeEnvironment.getApplication()).query()) {
            if (itemId.equals(b.getItemId())) {
                return true;
            }
        }
        return false;
    }

    private static void clickTab(View root, String title) {
        View v = findText(root, title);
        assertNotNull("no tab " + title, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static RecyclerView shownList(MyCollectActivity collect, int tab) {
        ViewPager pager = collect.findViewById(R.id.myCollectViewPager);
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        waitUntil("tab " + tab, () -> pager.getCurrentItem() == tab && page.getView() != null);
        return page.getView().findViewById(R.id.collectRV);
    }

    private static void expectRow(RecyclerView list, String text) {
        waitUntil("the collected \"" + text + "\"", () -> {
            layOut(list);
            return findText(list, text) != null;
        });
    }

    /** Job 34: collect news, an action and a state; startup syncs the marks; Mine -> my collection, remove one. */
    @Test
    public void collectionsByTabSyncedAtStartAndRemoved() throws Exception {
        String me = signIn("收藏者" + uniquePhone().substring(7));
        ArticleDetailActivity article = ArticleTest.openFromFeed("退役军人服务站建设观察");
        ImageView collect = article.findViewById(R.id.collectIV);
        waitUntil("the status", () -> collect.getDrawable() != null);
        collect.performClick();
        waitToast("收藏成功");
        // the training action and the state are collected from the user's other device
        assertTrue(post("/v3/collect", "identifier", me, "appmessageType", "6", "id", "610010").contains("收藏成功"));
        assertTrue(post("/v3/collect", "identifier", me, "appmessageType", "7", "id", "30001").contains("收藏成功"));

        MainActivity main = startMain();
        waitUntil("the collect marks to sync", () -> synced("610010") && synced("30001"));

        clickTab(root(main), "我的");
        DefenseMineFragment[] mine = new DefenseMineFragment[1];
        waitUntil("the Mine tab", () -> (mine[0] = findFragment(main, DefenseMineFragment.class)) != null
                && mine[0].getView() != null);
        mine[0].getView().findViewById(R.id.rl_mine_collect).performClick();
        MyCollectActivity collection = launch(nextStarted(), MyCollectActivity.class);

        RecyclerView news = shownList(collection, 0);
        expectRow(news, "退役军人服务站建设观察");
        clickTab(root(collection), "训练");
        expectRow(shownList(collection, 1), "队列训练动作1");
        clickTab(root(collection), "动态");
        expectRow(shownList(collection, 2), "今天完成了五公里越野！");

        // remove the news item: long press, then delete
        clickTab(root(collection), "新闻");
        news = shownList(collection, 0);
        expectRow(news, "退役军人服务站建设观察");
        View row = findText(news, "退役军人服务站建设观察");
        while (row.getParent() != news) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        View cover = ((View) news.getParent()).findViewById(R.id.rl_delete_cover);
        assertTrue(cover.getVisibility() == View.VISIBLE);
        cover.findViewById(R.id.btn_delete).performClick();
        waitToast("删除成功");
        assertTrue(post("/statistics/api/v1/status", "token", me, "source_id", "20011").contains("\"collect\":false"));
    }
}
