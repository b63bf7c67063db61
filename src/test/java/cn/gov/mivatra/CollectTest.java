/*
 * Robolectric test of collections of three kinds: a news article collected in the app, and a
 * training action and a state collected through the server API. It checks that opening the main
 * screen copies the collect marks into the local MyDBManager store, that My Collection shows each
 * kind on its own pager tab, and that a long press deletes a news item so that the server's status
 * reports it no longer collected.
 */
package cn.gov.mivatra;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.online.bean.CollectIdBean;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MyCollectActivity;
import cn.gov.mivatra.online.ui.fragment.DefenseMineFragment;

import static org.junit.Assert.assertTrue;

public class CollectTest extends AppTestBase {

    /**
     * Scans every row of the local collect table for the item id; a new MyDBManager is made per
     * call, so each poll reads the current rows.
     */
    private static boolean synced(String itemId) {
        for (CollectIdBean b : new MyDBManager(RuntimeEnvironment.getApplication()).query()) {
            if (itemId.equals(b.getItemId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits until the pager shows the given tab and that page's view exists, then returns its
     * collectRV list.
     */
    private static RecyclerView shownList(MyCollectActivity collect, int tab) {
        ViewPager pager = collect.findViewById(R.id.myCollectViewPager);
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        waitUntil("tab " + tab, () -> pager.getCurrentItem() == tab && page.getView() != null);
        return page.getView().findViewById(R.id.collectRV);
    }

    private static void expectRow(RecyclerView list, String text) {
        waitUntil("the collected \"" + text + "\"", () -> {
            // Lays the list out before each search, because rows bound to new data only become
            // child views once the RecyclerView is laid out.
            layOut(list);
            return findText(list, text) != null;
        });
    }

    /** Collect news, an action and a state; startup syncs the marks; Mine -> my collection, remove one. */
    @Test
    public void collectionsByTabSyncedAtStartAndRemoved() throws Exception {
        String me = signInNewUser("收藏者" + newPhone().substring(7));
        ArticleDetailActivity article = openArticleFromFeed("退役军人服务站建设观察");
        ImageView collect = article.findViewById(R.id.collectIV);
        waitUntil("the status", () -> collect.getDrawable() != null);
        collect.performClick();
        waitForToast("收藏成功");
        // the training action and the state are collected from the user's other device
        assertTrue(askServer("/v3/collect", "identifier", me, "appmessageType", "6", "id", "610010").toString().contains("收藏成功"));
        assertTrue(askServer("/v3/collect", "identifier", me, "appmessageType", "7", "id", "30001").toString().contains("收藏成功"));

        MainActivity main = openMain();
        waitUntil("the collect marks to sync", () -> synced("610010") && synced("30001"));

        tapTab(main, "我的");
        waitForFragment(main, DefenseMineFragment.class).getView().findViewById(R.id.rl_mine_collect).performClick();
        MyCollectActivity collection = openStarted(MyCollectActivity.class);

        RecyclerView news = shownList(collection, 0);
        expectRow(news, "退役军人服务站建设观察");
        tap(findText(root(collection), "训练"));
        expectRow(shownList(collection, 1), "队列训练动作1");
        tap(findText(root(collection), "动态"));
        expectRow(shownList(collection, 2), "今天完成了五公里越野！");

        // remove the news item: long press, then delete
        tap(findText(root(collection), "新闻"));
        // The list is fetched again after switching back, since the wait inside shownList ensures
        // the news tab is current.
        news = shownList(collection, 0);
        expectRow(news, "退役军人服务站建设观察");
        rowOf(findText(news, "退役军人服务站建设观察")).performLongClick();
        // The delete cover is a sibling of the list inside its parent, so it is looked up from
        // there and not from the row.
        View cover = ((View) news.getParent()).findViewById(R.id.rl_delete_cover);
        assertTrue(cover.getVisibility() == View.VISIBLE);
        cover.findViewById(R.id.btn_delete).performClick();
        waitForToast("删除成功");
        // The server's status for source 20011 must report collect false after the delete.
        assertTrue(askServer("/statistics/api/v1/status", "user_id", me, "source_id", "20011").toString().contains("\"collect\":false"));
    }
}
