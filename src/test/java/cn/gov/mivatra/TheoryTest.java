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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class TheoryTest extends ContentTestBase {

    /** Job 16: Training tab -> 理论学习: the theory list and the six category class lists, each opening an article. */
    @Test
    public void theoryListAndSixCategoriesOpenArticles() {
        MainActivity main = startMain();
        View tab = findText(root(main), "理论学习");
        assertNotNull(tab);
        ((View) tab.getParent()).performClick();
        TheoryFragment[] theory = new TheoryFragment[1];
        waitUntil("the theory page", () -> (theory[0] = findFragment(main, TheoryFragment.class)) != null
                && theory[0].getView() != null);
        RecyclerView list = theory[0].getView().findViewById(R.id.theoryRecyclerView);
        waitUntil("the theory list", () -> {
            layOut(list);
            return findText(list, "国防历史第1课") != null;
        });
        show("theory", list);
        clickRow(list, "英模人物第2课");
        Intent lesson = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("英模人物第2课", lesson.getStringExtra("title"));
        assertEquals("军事理论", lesson.getStringExtra("tab_title"));
        ArticleDetailActivity article = launch(lesson, ArticleDetailActivity.class);
        assertEquals(View.VISIBLE, article.findViewById(R.id.theoryClassVideo).getVisibility());

        Map<String, String> firstLesson = new LinkedHashMap<>();
        firstLesson.put("中国国防", "国防历史第1课");
        firstLesson.put("军事思想", "军事常识第1课");
        firstLesson.put("战略环境", "国防法规第1课");
        firstLesson.put("军事高科技", "武器装备第1课");
        firstLesson.put("信息化战争", "军事地理第1课");
        firstLesson.put("军事历史", "英模人物第1课");
        RecyclerView tiles = list.findViewById(R.id.rc_category);
        for (Map.Entry<String, String> e : firstLesson.entrySet()) {
            tiles.measure(View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
            tiles.layout(0, 0, 6000, tiles.getMeasuredHeight());
            clickRow(tiles, e.getKey());
            TheoryClassActivity cls = launch(nextStarted(), TheoryClassActivity.class);
            assertTrue(visibleTexts(root(cls)).contains(e.getKey()));
            RecyclerView classes = cls.findViewById(R.id.classRV);
            waitUntil("the class list " + e.getKey(), () -> {
                layOut(classes);
                return findText(classes, e.getValue()) != null;
            });
            clickRow(classes, e.getValue());
            Intent open = nextStarted();
            assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(e.getValue(), open.getStringExtra("title"));
            assertEquals(e.getKey(), open.getStringExtra("tab_title"));
        }
    }
}
