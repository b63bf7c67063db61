package cn.gov.mivatra.legacy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.HomeActivity;
import cn.gov.mivatra.daily.ui.fragment.PaperPageFragment;
import cn.gov.mivatra.daily.ui.fragment.TextListFragment;

public class PaperTest extends LegacyTestBase {

    /** L4: the paper tab: a paper's pages for a date picked by the reader, then the page as a text list. */
    @Test
    public void paperPagesByDateAndAsTextList() {
        HomeActivity home = startHome();
        tap(home, "军报");
        PaperPageFragment paper = waitForFragment(home, PaperPageFragment.class);
        View page = paper.getView();
        TextView title = page.findViewById(R.id.pageTitle);
        waitUntil("today's pages", () -> "1版".contentEquals(((TextView) page.findViewById(R.id.selectPage)).getText()));

        // another date from the picker
        title.performClick();
        waitUntil("the date picker", () -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        DatePicker date = viewsOfType(picker.getWindow().getDecorView(), DatePicker.class).get(0);
        date.updateDate(2026, 2, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the pages of 2026-03-10", () -> "20260310".contentEquals(title.getText()));

        // the same page as a list of its articles
        page.findViewById(R.id.btn_text_or_pic).performClick();
        TextListFragment[] text = new TextListFragment[1];
        waitUntil("the text list", () -> (text[0] = findFragment(paper.getChildFragmentManager(), TextListFragment.class)) != null
                && text[0].getView() != null);
        RecyclerView list = text[0].getView().findViewById(R.id.recycleView);
        waitUntil("articles", () -> {
            layOut(list);
            return visibleTexts(list).contains("海军开放日见闻");
        });
        show("paper text", list);
    }
}
