/*
 * Shows one column's news as a pull-to-refresh, load-more list with a banner row, fetching pages
 * through a presenter built with this fragment as its view. The column id comes from the fragment
 * arguments. The first page is requested lazily, the first time the fragment is both laid out and
 * visible to the user. A refresh replaces the contents of two lists that the adapter holds by
 * reference, and load-more appends to the news list, so the lists are never reassigned, only
 * refilled.
 */
package cn.gov.mivatra.daily.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.NewsFragmentAdapter;
import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.presenter.NewsListPresenter;
import cn.gov.mivatra.daily.presenter.impl.NewsListPresenterImpl;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.daily.ui.userInterface.NewsListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 栏目新闻列表:轮播图加分页新闻,下拉刷新、上拉加载
 */
public class NewsFragment extends BaseFragment implements NewsListView {

    /**
     * Left null when no arguments are given; it is sent as the "tagid" parameter of every request.
     */
    private String tagId;

    private XRecyclerView mRecyclerView;

    private NewsFragmentAdapter newsFragmentAdapter;

    /**
     * Both lists are handed to the adapter once and then only cleared and refilled.
     */
    private final ArrayList<NewsItem> newsItemList = new ArrayList<>();

    private final ArrayList<NewsItem> bannerList = new ArrayList<>();

    private NewsListPresenter newsListPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tagId = getArguments().getString("tagId");
        }
        // Created before any view exists, so refresh and loadMore can always call it.
        newsListPresenter = new NewsListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        mRecyclerView = view.findViewById(R.id.recycleView);
        initView();
        return view;
    }

    private void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        // The adapter keeps these two list objects, which is why they are final and only ever
        // mutated in place.
        newsFragmentAdapter = new NewsFragmentAdapter(getActivity(), newsItemList, bannerList);
        newsFragmentAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(newsFragmentAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Marks the views ready, so BaseFragment's onActivityCreated step fires onFirstUserVisible
        // when the fragment is already visible; otherwise the first visibility does.
        setPrepared(true);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Loads the first page only on first visibility, not in onCreateView, so off-screen pager
        // pages fetch nothing.
        refresh();
    }

    @Override
    public void clickToRefresh() {
        // May be called before the view exists; then it does nothing.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            refresh();
        }
    }

    private void refresh() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tagid", tagId);
        // true marks a first-page load, as opposed to loadMore's false.
        newsListPresenter.loadNews(map, true);
    }

    /**
     * The next page is keyed by the id of the last item shown.
     */
    private void loadMore() {
        // With nothing loaded there is no cursor, so the footer spinner is stopped and no request
        // is made.
        if (CheckUtils.isEmptyList(newsItemList)) {
            mRecyclerView.loadMoreComplete();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("tagid", tagId);
        // For example with 20 items shown, maxid is the id of the item at index 19.
        map.put("maxid", newsItemList.get(newsItemList.size() - 1).getItem_id());
        newsListPresenter.loadNews(map, false);
    }

    private NewsFragmentAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new NewsFragmentAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            // Position 0 is the refresh header and 1 the banner row, so position 2 is the first
            // news item.
            int index = postion - 2;
            // Positions that map outside the list, such as the header or banner rows, are ignored.
            if (index < 0 || index >= newsItemList.size()) {
                return;
            }
            IntentUtils.redirect(newsItemList.get(index), getActivity());
        }
    };

    @Override
    public void refreshNews(List<NewsItem> downList, List<NewsItem> upList) {
        // Stops the pull spinner before touching data, so the indicator ends even when the reply
        // is empty.
        mRecyclerView.refreshComplete();
        newsItemList.clear();
        bannerList.clear();
        // An empty or null news list leaves the list cleared while the banners from the same reply
        // still appear.
        if (!CheckUtils.isEmptyList(downList)) {
            newsItemList.addAll(downList);
        }
        if (!CheckUtils.isEmptyList(upList)) {
            bannerList.addAll(upList);
        }
        newsFragmentAdapter.notifyDataSetChanged();
        if (CheckUtils.isEmptyList(downList)) {
            toast("列表信息出错");
        }
    }

    @Override
    public void addNews(List<NewsItem> items) {
        mRecyclerView.loadMoreComplete();
        // An empty page keeps the current list and only tells the user there is nothing more.
        if (CheckUtils.isEmptyList(items)) {
            toast("没有更多了");
            return;
        }
        newsItemList.addAll(items);
        newsFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadFailMsg(String msg) {
        // Stops both indicators, since the failure may belong to either a refresh or a load-more.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        toast(msg);
    }
}
