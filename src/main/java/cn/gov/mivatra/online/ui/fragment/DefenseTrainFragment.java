/*
 * Shows a tabbed pager of training columns whose tab list is read from a bundled JSON asset every
 * time the view is created. onCreateView binds the views and parses the asset into userColumnList,
 * and initFragment hands that list to one pager adapter built on the child fragment manager, then
 * links the tabs to the pager. Turning to another page stops all video playback through
 * JCVideoPlayer. The search button opens DefenseSearchActivity, and clickToRefresh is passed on to
 * the first page.
 */
package cn.gov.mivatra.online.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.ColumnItem;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.TrainFragmentAdapter;
import cn.gov.mivatra.online.ui.activity.DefenseSearchActivity;
import cn.gov.mivatra.utils.AssetsUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayer;

import java.util.List;

public class DefenseTrainFragment extends BaseFragment {

    @BindView(R.id.trainTabLayout)
    TabLayout trainTabLayout;
    @BindView(R.id.trainViewPager)
    ViewPager trainViewPager;

    private TrainFragmentAdapter mAdapter;

    private List<ColumnItem> userColumnList;


    public static DefenseTrainFragment newInstance() {
        return new DefenseTrainFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_defense_train, container, false);
        ButterKnife.bind(this, view);


        String titleJson = AssetsUtils.readFromAssets(getActivity(), "train_title_list.json");
        // The order of the columns, and so of the tabs and pages, follows the order of entries in
        // the asset.
        userColumnList = GsonUtil.getListFromJson(titleJson, ColumnItem.class);

        // This must come after binding and after the list is read, because initFragment uses both
        // the bound pager and tab views and the new list.
        initFragment();


        return view;
    }


    private void initFragment() {

        // The adapter is a fragment field, so it outlives the view. It is built only once; later
        // view creations hand it the freshly read list, wire it to the new pager and re-link the
        // tabs so their titles follow it.
        if (mAdapter == null) {
            mAdapter = new TrainFragmentAdapter(getChildFragmentManager(), userColumnList);

            trainViewPager.setAdapter(mAdapter);
            trainViewPager.addOnPageChangeListener(pageListener);
            trainTabLayout.setupWithViewPager(trainViewPager);

        } else {

            mAdapter.setUserColumnList(userColumnList);
            trainViewPager.setAdapter(mAdapter);
            trainViewPager.addOnPageChangeListener(pageListener);
            mAdapter.notifyDataSetChanged();

            trainTabLayout.setupWithViewPager(trainViewPager);

        }
    }


    /**
     * This is built with the fragment, so it reads trainViewPager only when a page event fires,
     * from whatever view is bound at that moment.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            trainViewPager.setCurrentItem(position);
            // Releasing all players when the selection changes stops a video on the page that was
            // left from playing on.
            JCVideoPlayer.releaseAllVideos();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @OnClick(R.id.trainSearch)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), DefenseSearchActivity.class));

    }

    /**
     * This does nothing until initFragment has built the adapter, and it only ever refreshes the
     * page at position 0.
     */
    @Override
    public void clickToRefresh() {

        if (mAdapter != null && mAdapter.getItem(0) != null) {
            mAdapter.getItem(0).clickToRefresh();
        }
    }


}
