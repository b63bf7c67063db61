/*
 * Shows four column pages under a tab strip and keeps the status bar matched to the screen.
 * onCreateView tints the status bar, sizes a placeholder view to the status bar height, builds one
 * ColumnItem per entry of TITLES and calls initFragment. initFragment hands that list to
 * ShowFragmentAdapter on the child fragment manager and ties the TabLayout to the ViewPager.
 * Selecting a page calls JCVideoPlayer.releaseAllVideos, showing the fragment again re-tints the
 * status bar, and the search button opens DefenseSearchActivity.
 */
package cn.gov.mivatra.online.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.ColumnItem;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.ShowFragmentAdapter;
import cn.gov.mivatra.online.ui.activity.DefenseSearchActivity;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayer;

import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示:晒图、文章、达人、活动四个栏目的标签页
 */
public class DefenseShowFragment extends BaseFragment {

    /**
     * Column names in page order; ShowFragmentAdapter picks the page by position.
     */
    private static final String[] TITLES = {"晒图", "文章", "达人", "活动"};

    @BindView(R.id.showTabLayout)
    TabLayout showTabLayout;
    @BindView(R.id.showViewPager)
    ViewPager showViewPager;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    /**
     * Rebuilt on every onCreateView, so it holds the four entries of TITLES in order each time the
     * view is made.
     */
    private List<ColumnItem> userColumnList;

    /**
     * Kept across view recreation; initFragment uses null here to tell the first view from a later
     * one.
     */
    private ShowFragmentAdapter mAdapter;

    public DefenseShowFragment() {

    }

    public static DefenseShowFragment newInstance() {
        DefenseShowFragment fragment = new DefenseShowFragment();
        return fragment;
    }

    /**
     * One listener object is shared by every ViewPager this fragment inflates; initFragment
     * registers it once on each new view.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A video playing on the page left behind is stopped.
            JCVideoPlayer.releaseAllVideos();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_defense_show, container, false);
        ButterKnife.bind(this, v);

        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.status_bar), 0);
        // The placeholder is sized in pixels to the status bar so the content below starts under
        // it.
        ViewGroup.LayoutParams fakeStatusBarLp = fake_status_bar.getLayoutParams();
        fakeStatusBarLp.height = getStatusBarHeight(getActivity());
        fake_status_bar.setLayoutParams(fakeStatusBarLp);

        userColumnList = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            ColumnItem item = new ColumnItem();
            // Tag ids follow the page index, e.g. TITLES[2] "达人" gets "show_2".
            item.setTag_id("show_" + i);
            item.setTag_name(TITLES[i]);
            userColumnList.add(item);
        }
        initFragment();
        return v;
    }

    private void initFragment() {
        if (mAdapter == null) {
            mAdapter = new ShowFragmentAdapter(getChildFragmentManager(), userColumnList);
            showViewPager.setAdapter(mAdapter);
            showViewPager.addOnPageChangeListener(pageListener);
            // Called after setAdapter so the tabs are built from the adapter's pages.
            showTabLayout.setupWithViewPager(showViewPager);
        } else {
            // When the view is recreated, the kept adapter gets the fresh list and is attached to
            // the new ViewPager, which also needs the listener and the tab link again.
            mAdapter.set_userColumnList(userColumnList);
            showViewPager.setAdapter(mAdapter);
            showViewPager.addOnPageChangeListener(pageListener);
            mAdapter.notifyDataSetChanged();
            showTabLayout.setupWithViewPager(showViewPager);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not run onCreateView, so the colour is set again here.
        if (!hidden) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.status_bar), 0);
        }
    }

    @OnClick(R.id.showSearch)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), DefenseSearchActivity.class));
    }

    private int getStatusBarHeight(Context context) {
        // The platform's own dimen is looked up by name; if it is absent getIdentifier returns 0
        // and getDimensionPixelSize throws Resources.NotFoundException.
        int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(statusBarHeightId);
    }
}
