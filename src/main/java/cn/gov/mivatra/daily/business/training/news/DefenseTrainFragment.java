/*
 * Shows a tabbed pager of training columns under a custom-painted status bar, with a user avatar
 * and a search entry. onCreateView binds the views and sizes a placeholder view to the system
 * status bar height. It then reads the column list from a bundled JSON asset and calls
 * initFragment to build the pager and its tabs. Only after that are the tabs restyled, because
 * setupWithViewPager is what creates them. A selection listener enlarges the text of the selected
 * tab and shrinks the others, page changes stop any playing video, and the avatar, read from a
 * stored preference, is reloaded on every resume.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.ColumnItem;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.TrainFragmentAdapter;
import cn.gov.mivatra.online.ui.activity.DefenseSearchActivity;
import cn.gov.mivatra.utils.AssetsUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.CircleImageView;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayer;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class DefenseTrainFragment extends BaseFragment {

    @BindView(R.id.trainTabLayout)
    TabLayout trainTabLayout;
    @BindView(R.id.trainViewPager)
    ViewPager trainViewPager;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    /**
     * Columns parsed from the asset; the same list drives the adapter pages and the tab labels, so
     * its order sets the tab order.
     */
    private List<ColumnItem> userColumnList;

    private TrainFragmentAdapter mAdapter;

    private Unbinder unbinder;

    public DefenseTrainFragment() {

    }

    /**
     * Shared listener added to the pager in initFragment.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            trainViewPager.setCurrentItem(position);
            // Stops every video player when the user moves to another page, so a clip on the page
            // just left does not keep playing.
            JCVideoPlayer.releaseAllVideos();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * @return a new instance of fragment
     */
    public static DefenseTrainFragment newInstance() {
        DefenseTrainFragment fragment = new DefenseTrainFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_defense_train, container, false);
        unbinder = ButterKnife.bind(this, v);

        // Recolours the system status bar with an alpha of 0; onHiddenChanged reapplies the same
        // colour whenever the fragment is shown again.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.status_bar), 0);

        // The placeholder view at the top gets exactly the system status bar height, so the
        // content below starts under the bar.
        ViewGroup.LayoutParams fakeStatusBarLp = fake_status_bar.getLayoutParams();
        fakeStatusBarLp.height = getStatusBarHeight(getActivity());
        fake_status_bar.setLayoutParams(fakeStatusBarLp);

        // The column list is read synchronously from the app's assets on every view creation.
        userColumnList = GsonUtil.getListFromJson(AssetsUtils.readFromAssets(getActivity(), "train_title_list.json"), ColumnItem.class);
        String icon = PreferenceUtils.getStringPreference("defenseUserIcon", "", getContext());
        // Only loads when a URL is stored, so with no stored value the layout's own image stays in
        // place.
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(mContext)
                    .load(icon)
                    .error(R.drawable.default_head)
                    .into(civ_head);
        }

        // Must run before the loop below: setupWithViewPager inside initFragment creates the tabs,
        // and without them getTabAt would return null.
        initFragment();

        // Gives each tab a custom text view labelled with its column's tag name; the first tab is
        // selected and drawn at size 21, the rest at 19, matching the sizes the selection listener
        // applies later. Example: three columns give tabs sized 21, 19, 19.
        for (int i = 0; i < userColumnList.size(); i++) {
            TabLayout.Tab tabI = trainTabLayout.getTabAt(i);
            tabI.setCustomView(R.layout.item_layout_tab_text);
            TextView tv_tab_text = (TextView) tabI.getCustomView().findViewById(R.id.tv_tab_text);
            if (i == 0) {
                tabI.select();
                TextView tv_tab_text_one = (TextView) tabI.getCustomView().findViewById(R.id.tv_tab_text);
                tv_tab_text_one.setText(userColumnList.get(i).getTag_name());
                tv_tab_text_one.setTextSize(21);
                tv_tab_text_one.setTextColor(Color.parseColor("#fffeffff"));
            } else {
                TextView tv_tab_text_one = (TextView) tabI.getCustomView().findViewById(R.id.tv_tab_text);
                tv_tab_text_one.setText(userColumnList.get(i).getTag_name());
                tv_tab_text_one.setTextSize(19);
                tv_tab_text_one.setTextColor(Color.parseColor("#fffeffff"));
            }
        }

        // Keeps the text sizes in step with selection after the initial styling.
        trainTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //对选中的tab文字进行放大操作 (就是我们单独设置的那个view)
                TextView tv_tab_text = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_text);
                tv_tab_text.setTextSize(21);
                tv_tab_text.setTextColor(Color.parseColor("#fffeffff"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //还原字体大小
                TextView tv_tab_text = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_text);
                tv_tab_text.setTextSize(19);
                tv_tab_text.setTextColor(Color.parseColor("#fffeffff"));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The status bar colour is restored only when the fragment becomes visible, not when it is
        // hidden.
        if (!hidden) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.status_bar), 0);
        }
    }

    /**
     * The adapter is created once per fragment. Later calls keep it and hand it the freshly read
     * column list. Each call attaches it to the newly inflated pager and rebuilds the tabs.
     */
    private void initFragment() {
        if (mAdapter == null) {
            mAdapter = new TrainFragmentAdapter(getChildFragmentManager(), userColumnList);
        } else {
            mAdapter.setUserColumnList(userColumnList);
            mAdapter.notifyDataSetChanged();
        }
        // Attached to the pager from this view creation; the adapter itself may be the one kept
        // from an earlier view.
        trainViewPager.setAdapter(mAdapter);

        //切换viewPager的时候切换点击tab
        trainViewPager.addOnPageChangeListener(pageListener);
        // Rebuilds the tab list from the adapter's pages, replacing any tabs the layout held
        // before.
        trainTabLayout.setupWithViewPager(trainViewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder after unbinding keeps a later call from reaching unbind again,
        // which throws once bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.trainSearch)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), DefenseSearchActivity.class));
    }

    @Override
    public void clickToRefresh() {
        // Refresh is forwarded to the first page only, and nothing happens before the adapter
        // exists.
        if (mAdapter != null && mAdapter.getItem(0) != null) {
            mAdapter.getItem(0).clickToRefresh();
        }
    }

    private int getStatusBarHeight(Context context) {
        // Looks up the platform's own status_bar_height dimension by name and returns its size in
        // pixels.
        int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(statusBarHeightId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike onCreateView, this loads the stored URL even when it is empty, so a change made
        // while the fragment was paused shows up on return.
        String icon = PreferenceUtils.getStringPreference("defenseUserIcon", "", getContext());
        Glide.with(mContext)
                .load(icon)
                .error(R.drawable.default_head)
                .into(civ_head);
    }
}
