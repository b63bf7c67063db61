/*
 * Walks the Training tab's 理论学习 page: its lesson list and its six category tiles. Each lesson
 * tapped must start ArticleDetailActivity with the lesson as "title" and its section as
 * "tab_title". The lesson list and each class list fill in later, so each check lays the list out
 * again on every poll until a row with the expected text appears. Tapping a category opens
 * TheoryClassActivity, whose class list is searched for that category's first lesson.
 */
package cn.gov.mivatra;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.daily.business.training.theory.TheoryClassActivity;
import cn.gov.mivatra.daily.business.training.theory.TheoryFragment;
import cn.gov.mivatra.online.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TheoryTest extends AppTestBase {

    /** Training tab -> 理论学习: the theory list and the six category class lists, each opening an article. */
    @Test
    public void theoryListAndSixCategoriesOpenArticles() {
        MainActivity main = openMain();
        tap(main, "理论学习");
        RecyclerView list = waitForFragment(main, TheoryFragment.class).getView().findViewById(R.id.theoryRecyclerView);
        // Each poll lays the list out first, so rows bound after a late answer can be found.
        waitUntil("the theory list", () -> {
            layOut(list);
            return findText(list, "国防历史第1课") != null;
        });
        show("theory", list);
        clickRow(list, "英模人物第2课");
        Intent lesson = waitForStart(ArticleDetailActivity.class);
        assertEquals("英模人物第2课", lesson.getStringExtra("title"));
        // Lessons from the main list carry "军事理论" as their tab title.
        assertEquals("军事理论", lesson.getStringExtra("tab_title"));
        ArticleDetailActivity article = openScreen(ArticleDetailActivity.class, lesson);
        // The article opened from the theory list shows its theory video view.
        assertEquals(View.VISIBLE, article.findViewById(R.id.theoryClassVideo).getVisibility());

        // A LinkedHashMap keeps the insertion order, so categories are tapped in the order listed,
        // each mapped to its first lesson.
        Map<String, String> firstLesson = new LinkedHashMap<>();
        firstLesson.put("中国国防", "国防历史第1课");
        firstLesson.put("军事思想", "军事常识第1课");
        firstLesson.put("战略环境", "国防法规第1课");
        firstLesson.put("军事高科技", "武器装备第1课");
        firstLesson.put("信息化战争", "军事地理第1课");
        firstLesson.put("军事历史", "英模人物第1课");
        RecyclerView tiles = list.findViewById(R.id.rc_category);
        for (Map.Entry<String, String> e : firstLesson.entrySet()) {
            // The tile list is measured 6000 px wide and at most 600 tall and laid out before each
            // tap, so clickRow can find the category tile.
            tiles.measure(View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
            tiles.layout(0, 0, 6000, tiles.getMeasuredHeight());
            clickRow(tiles, e.getKey());
            TheoryClassActivity cls = openStarted(TheoryClassActivity.class);
            // The class screen shows the category's name.
            assertTrue(visibleTexts(root(cls)).contains(e.getKey()));
            RecyclerView classes = cls.findViewById(R.id.classRV);
            waitUntil("the class list " + e.getKey(), () -> {
                layOut(classes);
                return findText(classes, e.getValue()) != null;
            });
            clickRow(classes, e.getValue());
            Intent open = waitForStart(ArticleDetailActivity.class);
            assertEquals(e.getValue(), open.getStringExtra("title"));
            // Here the category name is the tab title, not "军事理论".
            assertEquals(e.getKey(), open.getStringExtra("tab_title"));
        }
    }
}
