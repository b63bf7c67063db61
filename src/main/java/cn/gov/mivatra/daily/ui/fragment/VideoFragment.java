/*
 * Hosts tabbed pages for one column. onCreateView inflates the layout, binds the pager and tab
 * bar, and fills the pager with a MainTabAdapter built from DaoUtilsForTag's items for the
 * columnId argument. Selecting a page stores its index in _position and calls
 * JCVideoPlayer.releaseAllVideos(). clickToRefresh then forwards a refresh to the page at that
 * index. onDestroyView unbinds the views and drops the Unbinder.
 */
package cn.gov.mivatra.daily.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.MainTabAdapter;
import cn.gov.mivatra.daily.bean.ColumnItem;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.utils.DaoUtilsForTag;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayer;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.vp_content)
    ViewPager mViewPager;

    @BindView(R.id.tl_top)
    TabLayout mTabLayout;

    /**
     * Index of the last selected page. It starts at 0 and is changed only in onPageSelected.
     */
    private int _position;

    private MainTabAdapter mAdapetr;

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // A columnId argument is required, and getArguments() must not be null here.
        initTopNavigationBar(getArguments().getString("columnId"));
        return view;
    }

    private void initTopNavigationBar(String parentId) {
        // Only the first call hands this list to a new adapter. Later calls reuse the adapter
        // built then.
        ArrayList<ColumnItem> mCurrentColumnList = DaoUtilsForTag.getOtherColumnItems(getActivity(), parentId);
        // The adapter is built once and reused; each call attaches it and the page listener to the
        // newly inflated pager.
        if(mAdapetr == null) {
            mAdapetr = new MainTabAdapter(getChildFragmentManager(), mCurrentColumnList);
            mViewPager.setAdapter(mAdapetr);
            mViewPager.addOnPageChangeListener(pageListener);
            // This runs after setAdapter so that the tabs are built from the adapter's pages.
            mTabLayout.setupWithViewPager(mViewPager);
        }else {
            mViewPager.setAdapter(mAdapetr);
            mViewPager.addOnPageChangeListener(pageListener);
            // notifyDataSetChanged makes the freshly inflated pager recheck the reused adapter's
            // pages.
            mAdapetr.notifyDataSetChanged();
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            _position = position;
            mViewPager.setCurrentItem(position);
            JCVideoPlayer.releaseAllVideos();
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    @Override
    public void clickToRefresh() {
        // The refresh is skipped when no adapter exists yet or when the adapter returns null for
        // _position.
        if(mAdapetr!=null&&mAdapetr.getItem(_position)!=null) {
            mAdapetr.getItem(_position).clickToRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
