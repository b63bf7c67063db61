package cn.gov.mivatra.legacy;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;

import cn.gov.mivatra.AppTestBase;
import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.MainTabAdapter;
import cn.gov.mivatra.daily.ui.activity.HomeActivity;
import cn.gov.mivatra.daily.ui.activity.LoginActivity;
import cn.gov.mivatra.daily.ui.fragment.NewsFragment;

/** What only the older news reader's screens (daily/ui) need; the shared steps are in AppTestBase. */
public abstract class LegacyTestBase extends AppTestBase {

    /** Players of earlier tests' screens, never paused, would still count as playing. */
    @org.junit.Before
    public void releaseVideos() {
        cn.gov.mivatra.widget.jcplayer.JCVideoPlayer.releaseAllVideos();
    }

    protected static HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Waits for the first column's news rows on the home tab, laid out. */
    protected static RecyclerView homeNews(HomeActivity home) {
        RecyclerView list = waitForFragment(home, NewsFragment.class).getView().findViewById(R.id.recycleView);
        waitUntil("news rows", () -> list.getAdapter().getItemCount() > 3);
        layOut(list);
        return list;
    }

    /** Opens the column with this title and waits for the row that only its channel has. */
    protected static RecyclerView column(ViewPager pager, String title, String row) {
        waitUntil("column " + title, () -> {
            for (int k = 0; k < pager.getAdapter().getCount(); k++) {
                if (title.contentEquals(pager.getAdapter().getPageTitle(k))) pager.setCurrentItem(k);
            }
            return title.contentEquals(pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        });
        RecyclerView list = ((MainTabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.recycleView);
        waitUntil(title + " rows", () -> {
            layOut(list);
            return visibleTexts(list).contains(row);
        });
        return list;
    }

    /** Creates an account on the server and logs in with it on the older reader's login screen; returns the phone. */
    protected static String logIn(String name) {
        String phone = newPhone();
        server.createUser(phone, PASSWORD, name);
        logIn(phone, PASSWORD);
        return phone;
    }

    /** Logs in on the older reader's login screen. */
    protected static void logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeInto(login, R.id.et_phoneNumber, phone);
        typeInto(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        waitUntil("login", login::isFinishing);
    }
}
