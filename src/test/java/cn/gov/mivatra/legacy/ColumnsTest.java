package cn.gov.mivatra.legacy;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.MainTabAdapter;
import cn.gov.mivatra.daily.ui.activity.HomeActivity;
import cn.gov.mivatra.daily.ui.activity.TopicListActivity;
import cn.gov.mivatra.daily.ui.fragment.MainTabFragment;

public class ColumnsTest extends LegacyTestBase {

    /** L1: each home column lists its own channel; a topic in 国防 opens the topic page with that topic's groups. */
    @Test
    public void eachColumnListsItsChannelAndATopicOpensItsPage() {
        HomeActivity home = startHome();
        ViewPager pager = ((MainTabFragment) home.getSupportFragmentManager().findFragmentById(R.id.layFrame)).getView().findViewById(R.id.viewPager);
        column(pager, "军事", "国防历史第1课");
        RecyclerView topics = column(pager, "国防", "专题：强国强军");

        clickRow(topics, "专题：强国强军");
        TopicListActivity topic = openStarted(TopicListActivity.class);
        waitUntil("the topic's groups", () -> {
            layOut(root(topic));
            return visibleTexts(root(topic)).contains("武器装备第1课");
        });
        show("topic", root(topic));
    }

    /** Opens the column and waits for the row that only its channel has. */
    private static RecyclerView column(ViewPager pager, String title, String row) {
        waitUntil("column " + title, () -> {
            for (int k = 0; k < pager.getAdapter().getCount(); k++) {
                if (title.contentEquals(pager.getAdapter().getPageTitle(k))) pager.setCurrentItem(k);
            }
            return title.contentEquals(pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        });
        android.view.View page = ((MainTabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        RecyclerView list = page.findViewById(R.id.recycleView);
        waitUntil(title + " rows", () -> {
            layOut(list);
            return visibleTexts(list).contains(row);
        });
        show(title, list);
        return list;
    }
}
