/*
 * Shows the discover tab: a ViewPager of three column pages with a TabLayout over it, plus a
 * spacer view set to the status bar's height. The column list is rebuilt from TITLES each time the
 * view is made, while the adapter survives view re-creation and just receives the new list.
 * Switching pages stops any playing video.
 */
package cn.gov.mivatra.online.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.ColumnItem;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.FindFragmentAdapter;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayer;

import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现:朋友圈、小组、标兵三个栏目的标签页
 */
public class DefenseFindFragment extends BaseFragment {

    /**
     * Column names in page order; FindFragmentAdapter picks the page by position.
     */
    private static final String[] TITLES = {"朋友圈", "小组", "标兵"};

    private TabLayout findTabLayout;
    private ViewPager findViewPager;

    /**
     * Built in onCreateView, with tag ids find_0 to find_2 in TITLES order.
     */
    private List<ColumnItem> userColumnList;

    /**
     * Kept across onCreateView calls, so the same adapter is reused when the fragment's view is
     * recreated.
     */
    private FindFragmentAdapter mAdapter;

    public DefenseFindFragment() {

    }

    public static DefenseFindFragment newInstance() {
        DefenseFindFragment fragment = new DefenseFindFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_defense_find, container, false);
        findTabLayout = v.findViewById(R.id.findTabLayout);
        findViewPager = v.findViewById(R.id.findViewPager);
        View fakeStatusBar = v.findViewById(R.id.fake_status_bar);

        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.status_bar), 0);
        ViewGroup.LayoutParams fakeStatusBarLp = fakeStatusBar.getLayoutParams();
        // The spacer's height is set to the system status bar height in pixels.
        fakeStatusBarLp.height = getStatusBarHeight(getActivity());
        fakeStatusBar.setLayoutParams(fakeStatusBarLp);

        userColumnList = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            ColumnItem item = new ColumnItem();
            // For example, index 1 gives tag id find_1 and the name 小组.
            item.setTag_id("find_" + i);
            item.setTag_name(TITLES[i]);
            userColumnList.add(item);
        }

        if (mAdapter == null) {
            mAdapter = new FindFragmentAdapter(getChildFragmentManager(), userColumnList);
        } else {
            mAdapter.set_userColumnList(userColumnList);
        }
        findViewPager.setAdapter(mAdapter);
        findViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A video playing on the page left behind is stopped.
                JCVideoPlayer.releaseAllVideos();
            }
        });
        // setupWithViewPager takes the tab labels from the adapter's page titles, so it must run
        // after setAdapter.
        findTabLayout.setupWithViewPager(findViewPager);
        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The status bar colour is set again each time this fragment is shown after being
            // hidden.
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.status_bar), 0);
        }
    }

    private int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name and returns it in pixels.
        int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(statusBarHeightId);
    }
}
