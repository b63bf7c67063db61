/*
 * Robolectric tests of the paper tab in HomeActivity. Each test opens the tab labelled 军报 and
 * finds the PaperPageFragment on screen. It picks dates through the dialog that pageTitle opens,
 * then reads the first page's article titles from the TextListFragment child whose arguments name
 * that date and page "1". The helpers run in order: shownPaper, then pick, then firstPage.
 * firstPage waits for pageTitle to show the date as yyyyMMdd before switching to the text list.
 * The second test checks that, after a date without an issue, tapping the tab again gives vp_list
 * a new adapter.
 */
package cn.gov.mivatra.legacy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.HomeActivity;
import cn.gov.mivatra.daily.ui.fragment.PaperPageFragment;
import cn.gov.mivatra.daily.ui.fragment.TextListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class PaperTest extends LegacyTestBase {

    /** The paper tab: 军报 first, its pages for a date picked by the reader, then the first page as a text list; its articles change with the date and with the paper; a date without an issue is told. */
    @Test
    public void articlesFollowDateAndPaperAndAMissingIssueIsTold() {
        HomeActivity home = startHome();
        tap(home, "军报");
        PaperPageFragment first = shownPaper(home);
        // The page label reading "1版" is the sign that the first load has finished, so the page
        // count is read only after it.
        waitUntil("today's pages", () -> "1版".contentEquals(((TextView) first.getView().findViewById(R.id.selectPage)).getText()));
        assertEquals(8, ((ViewPager) first.getView().findViewById(R.id.viewPager)).getAdapter().getCount()); // 军报's eight pages, not 国防报's four

        // A date one year ahead is used as a day with no issue, and the toast text is the only
        // thing checked.
        LocalDate later = LocalDate.now().plusYears(1);
        pick(first, later.getYear(), later.getMonthValue(), later.getDayOfMonth());
        waitUntil("the no-issue notice", () -> "没有这天的数据".equals(ShadowToast.getTextOfLatestToast()));

        pick(first, 2026, 3, 10);
        // The date string must match, character for character, both the text of pageTitle and the
        // "data" argument of the list fragment. Here 2026-03-10 becomes "20260310".
        List<String> tenth = firstPage(first, "20260310");
        assertTrue(tenth.contains("国防知识竞赛决赛落幕"));
        pick(first, 2026, 3, 11);
        List<String> eleventh = firstPage(first, "20260311");
        // List.equals compares titles pairwise, so any difference in order or content between the
        // two days passes.
        assertNotEquals(tenth, eleventh);

        // The second paper may be a different fragment instance, so it is looked up again instead
        // of reusing first.
        home.findViewById(R.id.tv_gfb).performClick();
        PaperPageFragment second = shownPaper(home);
        assertNotEquals(eleventh, firstPage(second, "20260311"));
    }

    /** After a date without an issue, tapping the paper tab again refreshes the issue still shown. */
    @Test
    public void refreshAfterAMissingIssueReloadsTheShownOne() {
        HomeActivity home = startHome();
        tap(home, "军报");
        PaperPageFragment first = shownPaper(home);
        waitUntil("today's pages", () -> "1版".contentEquals(((TextView) first.getView().findViewById(R.id.selectPage)).getText()));
        LocalDate later = LocalDate.now().plusYears(1);
        pick(first, later.getYear(), later.getMonthValue(), later.getDayOfMonth());
        waitUntil("the no-issue notice", () -> "没有这天的数据".equals(ShadowToast.getTextOfLatestToast()));

        ViewPager texts = first.getView().findViewById(R.id.vp_list);
        // The adapter is kept by reference; the wait below is satisfied by any new adapter object,
        // even one showing the same titles.
        Object shown = texts.getAdapter();
        // The tab is searched under bottom_navigation_bar, not the whole activity.
        tap(findText(home.findViewById(R.id.bottom_navigation_bar), "军报"));
        waitUntil("the shown issue reloaded", () -> texts.getAdapter() != shown);
    }

    private static PaperPageFragment shownPaper(HomeActivity home) {
        // A one-element array lets the lambda hand back the fragment it found.
        PaperPageFragment[] shown = new PaperPageFragment[1];
        waitUntil("the paper", () -> {
            // Cleared on each check, so a fragment that has since been hidden or lost its view is
            // not returned. When several match, the last one in the list wins.
            shown[0] = null;
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof PaperPageFragment && !f.isHidden() && f.getView() != null) shown[0] = (PaperPageFragment) f;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private static void pick(PaperPageFragment paper, int year, int month, int day) {
        paper.getView().findViewById(R.id.pageTitle).performClick();
        waitUntil("the date picker", () -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // DatePicker months are zero-based, so March 10, 2026 becomes updateDate(2026, 2, 10).
        viewsOfType(picker.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The titles of the first page's articles, as the text list shows them. */
    private static List<String> firstPage(PaperPageFragment paper, String date) {
        TextView title = paper.getView().findViewById(R.id.pageTitle);
        // Switching before the title shows the new date would open the list for the previous
        // issue.
        waitUntil("the pages of " + date, () -> date.contentEquals(title.getText()));
        paper.getView().findViewById(R.id.btn_text_or_pic).performClick();
        RecyclerView[] list = new RecyclerView[1];
        waitUntil("the articles of " + date, () -> {
            for (Fragment f : paper.getChildFragmentManager().getFragments()) {
                // Only the list for this date and page 1 counts, so a fragment kept for an earlier
                // date or another page is not read.
                if (f instanceof TextListFragment && f.getView() != null && date.equals(f.getArguments().getString("data"))
                        && "1".equals(f.getArguments().getString("pagenum"))) list[0] = f.getView().findViewById(R.id.recycleView);
            }
            if (list[0] == null) return false;
            layOut(list[0]);
            return visibleTexts(list[0]).size() > 2; // rows besides the refresh header and the load-more footer
        });
        show("paper " + date, list[0]);
        // The titles are read again after the wait rather than taken from inside the condition.
        return visibleTexts(list[0]);
    }
}
