/*
 * Searches the older reader by keyword. The test types into the search box, fires the keyboard's
 * search action, and polls the result list until a known match appears. It then checks that a
 * second match is listed and a non-matching title is not, and that clicking a result starts the
 * detail screen with that result's item id.
 */
package cn.gov.mivatra.legacy;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.NewsDetailActivity;
import cn.gov.mivatra.daily.ui.activity.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LegacySearchTest extends LegacyTestBase {

    /** Search by a keyword; the results list the matching news, and a result opens its detail. */
    @Test
    public void searchListsMatchesAndOpensOne() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        assertFalse(search.findViewById(R.id.iv_cancel).isShown()); // nothing typed yet to clear
        box.setText("开放");
        // Firing IME_ACTION_SEARCH stands in for the keyboard's search key, so no button is
        // tapped.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.recycleView);
        waitUntil("results", () -> {
            layOut(list);
            return visibleTexts(list).contains("海军开放日见闻");
        });
        show("search", list);
        assertTrue(visibleTexts(list).contains("国防教育基地新馆开放"));
        assertTrue(!visibleTexts(list).contains("边防官兵的一天"));

        clickRow(list, "海军开放日见闻");
        // Only the started intent is checked here, not the detail screen itself.
        Intent open = waitForStart(NewsDetailActivity.class);
        assertEquals("23026_20006", open.getStringExtra("itemId"));
    }
}
