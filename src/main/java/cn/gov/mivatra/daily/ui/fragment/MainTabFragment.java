/*
 * Main tabbed screen that loads the user's column list from the local database, shows one page per
 * column in a ViewPager linked to a TabLayout, and toggles a no-network banner from connectivity
 * broadcasts. Tapping add-channel starts ColumnActivity for a result. On return, the list is
 * reloaded into the same adapter, and on RESULT_OK the tab whose tag id matches the returned
 * columnId is selected. The page listener records the selected page in _position so that
 * clickToRefresh can forward a refresh to that page, and it stops all videos on each page change.
 */
package cn.gov.mivatra.daily.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.MainTabAdapter;
import cn.gov.mivatra.daily.bean.ColumnItem;
import cn.gov.mivatra.daily.ui.activity.ColumnActivity;
import cn.gov.mivatra.daily.ui.activity.SearchActivity;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.utils.DaoUtilsForTag;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayer;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class MainTabFragment extends BaseFragment {
    /**
     * Lets onActivityResult recognise the return from ColumnActivity.
     */
    private static final int COLUMN_MANAGE_REQUEST = 0x01;// 频道管理请求码
    public static final int COLUMN_MANAGE_RESULT = 0x02;// 频道管理返回码

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.noNetText)
    TextView noNetText;

    private MainTabAdapter mAdapetr;
    private int _position;

    // 用户频道列表
    private List<ColumnItem> userColumnList;
    /**
     * Registered on the hosting activity in onCreateView and unregistered in onDestroy.
     */
    private NetworkBroadcastReceiver networkBroadcast = new NetworkBroadcastReceiver();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_tab, container, false);
        // Binding must come before setChangeView, which uses mViewPager and mTabLayout.
        ButterKnife.bind(this, v);
        setChangeView();
        registerNetworkReceiver();
        return v;
    }

    @OnClick(R.id.iv_back)
    void jfjb() {
        getActivity().finish();
    }

    @OnClick(R.id.addChannel)
    void toColumn() {
        startActivityForResult(new Intent(getActivity(), ColumnActivity.class), COLUMN_MANAGE_REQUEST);
    }

    //跳转首页搜索
    @OnClick(R.id.homeSearch)
    public void homeSearch() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    /**
     * 处理选项卡及布局
     */
    private void setChangeView() {
        // 初始化用户频道列表
        initColumnData();
        // 初始化fragment
        initFragment();
    }

    // 初始化用户频道列表
    private void initColumnData() {
        userColumnList = DaoUtilsForTag.getUserColumnItems(getActivity(), "2");
    }

    private void initFragment() {
        // The adapter is created once; later calls give it the new list and notify it.
        // setupWithViewPager runs in both branches, so the tabs are rebuilt from the adapter's
        // current pages.
        if (mAdapetr == null) {
            mAdapetr = new MainTabAdapter(getFragmentManager(), userColumnList);
            mViewPager.setAdapter(mAdapetr);
            mViewPager.addOnPageChangeListener(pageListener);
            //把viewPager和tabLayout联系起来
            mTabLayout.setupWithViewPager(mViewPager);
        } else {
            mAdapetr.set_userColumnList(userColumnList);
            mAdapetr.notifyDataSetChanged();
            // The adapter and listener are re-attached only when the pager has none, so a pager
            // that already has the adapter does not get the listener a second time.
            if (mViewPager.getAdapter() == null) {
                mViewPager.setAdapter(mAdapetr);
                mViewPager.addOnPageChangeListener(pageListener);
            }
            //把viewPager和tabLayout联系起来
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    /**
     * 监听viewPager滑动
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        public void onPageSelected(int arg0) {
            // Remembered so that clickToRefresh targets the visible page.
            _position = arg0;
            mViewPager.setCurrentItem(arg0);
            // Stops playback left running on the page the user moved away from.
            JCVideoPlayer.releaseAllVideos();
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageScrollStateChanged(int arg0) {

        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == COLUMN_MANAGE_REQUEST) {
            // The reload runs for any result code, so the tabs are refreshed even when
            // ColumnActivity is cancelled.
            setChangeView();
            if (resultCode == Activity.RESULT_OK) {
                // Example: with columns tagged A, B, C and a columnId of B, the loop stops at i =
                // 1 and selects the second tab; if no tag matches, the selection is left
                // unchanged.
                String position = data.getStringExtra("columnId");
                for (int i = 0; i < userColumnList.size(); i++) {
                    if (userColumnList.get(i).getTag_id().equals(position)) {
                        mTabLayout.getTabAt(i).select();
                        break;
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clickToRefresh() {
        // Only the page at the last selected position is refreshed; nothing happens before the
        // adapter exists.
        if (mAdapetr != null && mAdapetr.getItem(_position) != null) {
            mAdapetr.getItem(_position).clickToRefresh();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterNetworkReceiver();
    }

    /**
     * 注册广播
     */
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(networkBroadcast, intentFilter);
    }

    /**
     * 解绑广播
     */
    private void unRegisterNetworkReceiver() {
        getActivity().unregisterReceiver(networkBroadcast);
    }

    /**
     * 内部类 ：动态注册的BroadcastReceiver
     * 网络变化时切换无网络提示
     */
    class NetworkBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 这个监听网络连接的设置，包括wifi和移动数据的打开和关闭;
            if (NetCheckUtil.isNetConnected()) {
                noNetText.setVisibility(View.GONE);
            } else {
                noNetText.setVisibility(View.VISIBLE);
            }
        }
    }
}
