/*
 * Lists the states of people the user follows, with pull-to-refresh and load-more over
 * StateListPresenter. The first time the tab becomes visible, onFirstUserVisible calls refresh;
 * the presenter answers through refreshStateList, loadMoreStateList or showErrorMsg, which stop
 * the list's spinners and update states, the adapter and pagenum. pagenum carries paging between
 * those callbacks: a full page of PAGE_SIZE states moves it forward, anything shorter sets it back
 * to 1, and loadMore only sends a request while it is 2 or more. Tapping a state opens its detail
 * page with the fields of its StateBean.
 */
package cn.gov.mivatra.online.ui.fragment.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.manager.UserManager;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.CircleAdapter;
import cn.gov.mivatra.online.bean.StateBean;
import cn.gov.mivatra.online.presenter.StateListPresenter;
import cn.gov.mivatra.online.presenter.impl.StateListPresenterImpl;
import cn.gov.mivatra.online.ui.view.StateListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 朋友圈:关注的人发布的动态,可下拉刷新、上拉加载
 */
public class FriendFragment extends BaseFragment implements StateListView {

    /**
     * A page of exactly this many states means there may be a next page.
     */
    private static final int PAGE_SIZE = 20;

    private XRecyclerView xvFriendState;
    private LinearLayout ll_no_data;

    private CircleAdapter circleAdapter;
    private ArrayList<StateBean> states = new ArrayList<>();
    /**
     * Praise ids are read from UserManager on each refresh and passed to the adapter with the
     * states; load-more pages reuse the set from the last refresh.
     */
    private ArrayList<String> mPraiseIds;
    private StateListPresenter stateListPresenter;
    /**
     * Next page to request; 1 means no further page is known.
     */
    private int pagenum = 1;

    public FriendFragment() {
        // Required empty public constructor
    }

    public static FriendFragment newInstance() {
        FriendFragment fragment = new FriendFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any view exists, so refresh can rely on it once the view is shown.
        stateListPresenter = new StateListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend, container, false);
        xvFriendState = view.findViewById(R.id.xv_friend_state);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        initView();
        return view;
    }

    private void initView() {
        xvFriendState.setHasFixedSize(true);
        xvFriendState.setLayoutManager(new LinearLayoutManager(getActivity()));
        xvFriendState.setRefreshProgressStyle(6);
        xvFriendState.setLoadingMoreProgressStyle(25);
        // CircleAdapter shares through MainActivity, the activity that hosts this tab.
        circleAdapter = new CircleAdapter(getActivity(), states);
        circleAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        xvFriendState.setAdapter(circleAdapter);
        xvFriendState.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        refresh();
    }

    private CircleAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new CircleAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Position 0 is the list's refresh header, so position 1 is states.get(0).
            int index = position - 1;
            if (index < 0 || index >= states.size()) {
                return;
            }
            StateBean stateBean = states.get(index);
            IntentUtils.gotoStateDetailAty(getActivity(), stateBean.getId(), stateBean.getTable_id(),
                    stateBean.getUser_identifier(), stateBean.getUser_photo(), stateBean.getUser_name(),
                    TimeUtils.formatYMDHM(stateBean.getCreate_time()), stateBean.getText_content(),
                    stateBean.getImages(), stateBean.getVideo_content(), stateBean.getShare_url(), "", 0);
        }
    };

    private HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // The user identifier is read from preferences on each request, so every call uses the
        // current value.
        params.put("identifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext));
        return params;
    }

    private void refresh() {
        if (stateListPresenter == null) {
            return;
        }
        pagenum = 1;
        // The first page goes out without a pagenum parameter; this call passes true where
        // loadMore passes false.
        stateListPresenter.getList(getParams(), 2, true);
    }

    private void loadMore() {
        // Example: a refresh returning 20 states sets pagenum to 2, so this asks for page 2; a
        // refresh returning 13 leaves it at 1, so the user is told there is no more and the footer
        // spinner stops at once.
        if (pagenum >= 2) {
            HashMap<String, String> params = getParams();
            params.put("pagenum", pagenum + "");
            stateListPresenter.getList(params, 2, false);
        } else {
            toast("没有更多~");
            xvFriendState.loadMoreComplete();
        }
    }

    @Override
    public void refreshStateList(ArrayList<StateBean> data) {
        xvFriendState.refreshComplete();
        mPraiseIds = UserManager.getPraiseIdList();
        if (CheckUtils.isEmptyList(data)) {
            // An empty reply clears the list and shows the empty placeholder; pagenum was set to 1
            // by refresh, so load-more makes no request.
            states = new ArrayList<>();
            circleAdapter.set_states(states, mPraiseIds);
            circleAdapter.notifyDataSetChanged();
            ll_no_data.setVisibility(View.VISIBLE);
            return;
        }
        ll_no_data.setVisibility(View.GONE);
        // The reply list replaces states, so later load-more pages are appended to it.
        states = data;
        circleAdapter.set_states(states, mPraiseIds);
        circleAdapter.notifyDataSetChanged();
        if (data.size() == PAGE_SIZE) {
            pagenum = 2;
        }
    }

    @Override
    public void loadMoreStateList(ArrayList<StateBean> data) {
        xvFriendState.loadMoreComplete();
        if (CheckUtils.isEmptyList(data)) {
            toast("没有更多~");
            pagenum = 1;
            return;
        }
        states.addAll(data);
        circleAdapter.set_states(states, mPraiseIds);
        circleAdapter.notifyDataSetChanged();
        // Example: page 2 with 20 states sets pagenum to 3; page 3 with 7 states sets it to 1 and
        // ends paging until the next refresh.
        if (data.size() == PAGE_SIZE) {
            pagenum++;
        } else {
            pagenum = 1;
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Either request can fail here, so both spinners are stopped; pagenum is left as is, so
        // the next load-more asks for the same page again.
        xvFriendState.refreshComplete();
        xvFriendState.loadMoreComplete();
        toast(msg);
    }
}
