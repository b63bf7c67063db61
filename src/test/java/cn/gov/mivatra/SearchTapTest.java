package cn.gov.mivatra;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import cn.gov.mivatra.daily.business.training.news.DefenseTrainFragment;
import cn.gov.mivatra.online.ui.activity.DefenseSearchActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.RichEditorDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 29 after a news search: a row of another tab opens its own screen, no news article besides. */
public class SearchTapTest extends AppTestBase {

    private static RecyclerView shownResults(DefenseSearchActivity search) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null) {
                return f.getView().findViewById(R.id.searchRV);
            }
        }
        throw new AssertionError("no result list shown");
    }

    @Test
    public void articleRowOpensOnlyTheArticle() {
        MainActivity main = openMain();
        waitForFragment(main, DefenseTrainFragment.class).getView().findViewById(R.id.trainSearch).performClick();
        DefenseSearchActivity search = openScreen(DefenseSearchActivity.class, nextStarted());
        EditText word = search.findViewById(R.id.searchET);
        word.setText("夏令营");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the news results", () -> {
            layOut(shownResults(search));
            return findText(shownResults(search), "青少年军事夏令营开营") != null;
        });

        word.setText("军训日记");
        View tab = findText(root(search), "国防号");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        waitUntil("the article results", () -> {
            layOut(shownResults(search));
            return findText(shownResults(search), "我的军训日记") != null;
        });
        clickRow(shownResults(search), "我的军训日记");
        Intent opened = nextStarted();
        assertEquals(RichEditorDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("我的军训日记", opened.getStringExtra(RichEditorDetailActivity.TITLE));
        assertNull(nextStarted());
    }
}
