/*
 * Exercises the search screen reached from the training tab's search button, across its result
 * tabs. A search starts either through the editor's IME search action or by tapping a tab, which
 * runs the word currently typed. Results are read from whichever fragment is visible: shownResults
 * finds that fragment's list, and expectHit polls it, laying it out first so its rows exist to be
 * matched.
 */
package cn.gov.mivatra;

import org.robolectric.shadows.ShadowToast;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import cn.gov.mivatra.daily.business.training.news.DefenseTrainFragment;
import cn.gov.mivatra.online.ui.activity.DefenseSearchActivity;
import cn.gov.mivatra.online.ui.activity.RichEditorDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class SearchTest extends AppTestBase {

    private static RecyclerView shownResults(DefenseSearchActivity search) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            // Only a visible fragment with a view counts, so hidden tabs kept by the fragment
            // manager are skipped; the first such fragment wins.
            if (f.isVisible() && f.getView() != null) {
                return f.getView().findViewById(R.id.searchRV);
            }
        }
        // Reached when no fragment is visible yet.
        throw new AssertionError("no result list shown");
    }

    private static void expectHit(DefenseSearchActivity search, String tab, String hit) {
        waitUntil(tab + " results for \"" + hit + "\"", () -> {
            RecyclerView list = shownResults(search);
            // A RecyclerView binds its rows only once it is laid out, so each poll lays it out
            // before searching its text.
            layOut(list);
            return findText(list, hit) != null;
        });
    }

    /** Training tab -> search: news, author articles (a row opens only its article), training, theory and users; a blank word is refused. */
    @Test
    public void searchEachTabFromTrainingTab() {
        waitForFragment(openMain(), DefenseTrainFragment.class).getView().findViewById(R.id.trainSearch).performClick();
        DefenseSearchActivity search = openStarted(DefenseSearchActivity.class);
        EditText word = search.findViewById(R.id.searchET);
        assertFalse(search.findViewById(R.id.searchETDelete).isShown()); // nothing typed yet to clear

        // The request log size taken before the blank search lets the test show that the refusal
        // sent nothing to the server.
        int before = server.requestLog().size();
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入您要查询的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requestLog().size());

        word.setText("夏令营");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        expectHit(search, "新闻", "青少年军事夏令营开营");

        word.setText("军训日记");
        tap(findText(root(search), "国防号")); // switching tabs runs the typed word there
        expectHit(search, "国防号", "我的军训日记");
        // the row opens its own screen, and no news result of the search before besides
        clickRow(shownResults(search), "我的军训日记");
        // Exactly one start is expected: the article screen, with nothing else queued behind it
        // from the earlier news search.
        assertEquals(RichEditorDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());

        // Each row holds a tab label, a search word and the expected hit; the word is typed before
        // the tab is tapped, so switching tabs runs it.
        String[][] tabs = {
                {"训练", "体能训练", "体能训练任务1"},
                {"理论", "国防历史", "国防历史第1课"},
                {"用户", "王海燕", "王海燕"},
        };
        for (String[] t : tabs) {
            word.setText(t[1]);
            tap(findText(root(search), t[0]));
            expectHit(search, t[0], t[2]);
        }
    }
}
