package cn.gov.mivatra.online.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.ui.fragment.collect.CollectNewsFragment;
import cn.gov.mivatra.widget.NoScrollViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

/**
 * Shows collected items in three tabs. Each tab is a CollectNewsFragment that differs only by its
 * creation argument.
 */
public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.myCollectToolbar)
    Toolbar myCollectToolbar;
    @BindView(R.id.myCollectSwitchTabLayout)
    SlidingTabLayout myCollectSwitchTabLayout;
    @BindView(R.id.myCollectViewPager)
    NoScrollViewPager myCollectViewPager;

    private String[] mTitles = {"新闻", "训练", "动态"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        setToolBar();
        setSwitchTabLayout();
    }

    private void setToolBar() {
        myCollectToolbar.setNavigationIcon(R.drawable.back_b);
        myCollectToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setSwitchTabLayout() {
        // The add order sets the tab order and must stay aligned with mTitles, which getPageTitle
        // reads by the same position.
        mFragments.add(CollectNewsFragment.newInstance("8"));
        mFragments.add(CollectNewsFragment.newInstance("6"));
        mFragments.add(CollectNewsFragment.newInstance("7"));

        // The tab layout builds its tabs from the pager's adapter, so the adapter must be set
        // before setViewPager.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        myCollectViewPager.setAdapter(adapter);

        myCollectSwitchTabLayout.setViewPager(myCollectViewPager);
        myCollectViewPager.setCurrentItem(0);
    }

    /**
     * Returns fragments from the prebuilt list instead of creating them, so each tab keeps one
     * instance. The page count follows mFragments.size().
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // mTitles must have at least as many entries as mFragments.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
