/*
 * Shows two paged feeds, news and topics, in one RecyclerView under a pull-to-refresh layout, and
 * the adapter's refresh tab position decides which feed a pull or load-more acts on. Requests go
 * through an activity-scoped NewsViewModel, and its two ContentListBean LiveData results come back
 * to observers that either replace the list (type 0) or append to it, then hand it to the adapter.
 * Each feed keeps its own page counter and its last result bean, whose hasMore and lastId drive
 * the next load-more request. The single mIsLoading flag, shared by both feeds, is set when a
 * request starts and cleared by each observer outcome, and it blocks load-more while it is set.
 * initData must run after ButterKnife has bound the views, because it configures them straight
 * away.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.business.training.news.bean.ContentListBean;
import cn.gov.mivatra.daily.business.training.news.vm.NewsViewModel;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:权威发布-新闻
 */
public class AuthoritativeReleaseNewFragment extends BaseFragment {

    /**
     * Filled by ButterKnife in onCreateView and set to null by the generated binding's unbind.
     */
    @BindView(R.id.refreshLayout)  RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)   RecyclerView  mRecyclerView;

    private NewsViewModel                   newsViewModel;
    private AuthoritativeReleaseNewAdapter  mAdapter;
    /**
     * News records: replaced by the response list on refresh and appended to on load-more; the
     * news click handler reads it with an offset of 6.
     */
    private List<ContentListBean.RecordBean> authoritativeList     = new ArrayList<>();
    private List<ContentListBean.RecordBean> topicList             = new ArrayList<>();
    private ContentListBean               mContentListNewsBean;
    private ContentListBean               mContentListTopicBean;
    /**
     * Shared by both feeds, so while either request is pending, load-more on either tab is
     * ignored; cleared on success, on a non-zero code, on returnMsg and in onDestroyView.
     */
    private boolean mIsLoading;
    /**
     * Page counters are reset to 1 by a refresh and raised after each successful result: refresh
     * sends page 1 and the counter becomes 2, the next load-more sends 2 and it becomes 3.
     */
    private int mNewsCurrent = 1;
    private int mTopicCurrent = 1;

    public static AuthoritativeReleaseNewFragment newInstance() {
        return new AuthoritativeReleaseNewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authoritative_release_new, container, false);
        // Must come before initData, which uses mRefreshLayout and mRecyclerView at once.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Refresh reloads only the feed of the adapter's current tab: 0 means news, any other
        // value means topics.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mAdapter.getRefreshTabPosition() == 0) {
                    getDataFromNet();
                } else {
                    getTopicDataFromNet();
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                int position = mAdapter.getRefreshTabPosition();
                // While a request is pending nothing is sent and the footer is not finished here;
                // the pending result's observer finishes it instead.
                if (!mIsLoading) {
                    if (position == 0) {
                        getMoreDataFromNet();
                    } else {
                        getMoreTopicDataFromNet();
                    }

                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the field lists as they are now; after a refresh the fields point
        // to new lists, which reach the adapter through setAuthoritativeData or setTopicData.
        mAdapter = new AuthoritativeReleaseNewAdapter(getChildFragmentManager(),authoritativeList,topicList,getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(null);

        mAdapter.setRecyclerViewItemClickListener(new AuthoritativeReleaseNewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (mAdapter.getRefreshTabPosition() == 0) {
                    // On the news tab the click position is shifted by 6, so adapter position 0
                    // opens the seventh record; a record with an empty content id shows a toast
                    // instead.
                    ContentListBean.RecordBean bean = authoritativeList.get(position + 6);
                    if(!CheckUtils.isEmptyStr(bean.getContentId())){
                        itemClickMethod(bean, "军事新闻");
                    }else {
                        toast("获取文章id失败");
                    }
                }else {
                    ContentListBean.RecordBean bean = topicList.get(position);
                    if(!CheckUtils.isEmptyStr(bean.getContentId())){
                        itemClickMethod(bean, "焦点话题");
                    }else {
                        toast("获取文章id失败");
                    }
                }
            }
        });

        // The ViewModel is scoped to the activity, so results outlive this fragment's view. The
        // observers belong to the view and go with it.
        newsViewModel = ViewModelProviders.of(getActivity()).get(NewsViewModel.class);
        // The result's type echoes the request mode (0 refresh, otherwise load-more) and code 0
        // means success; on any other code the list is left as it was, the matching spinner is
        // finished and the server message is shown.
        newsViewModel.mContentListNewsBean.observe(getViewLifecycleOwner(), new Observer<ContentListBean>() {
            @Override
            public void onChanged(ContentListBean bean) {
                mContentListNewsBean = bean;
                int refreshType = mContentListNewsBean.getType();
                if (mContentListNewsBean.getCode() == 0) {//数据加载成功
                    setNewsList(refreshType);
                } else {
                    mIsLoading = false;
                    if (refreshType == 0) {
                        mRefreshLayout.finishRefresh(true);
                    } else {
                        mRefreshLayout.finishLoadMore(true);
                    }
                    toast(mContentListNewsBean.getMsg());

                }
            }
        });

        newsViewModel.mContentListTopicBean.observe(getViewLifecycleOwner(), new Observer<ContentListBean>() {
            @Override
            public void onChanged(ContentListBean bean) {
                mContentListTopicBean = bean;
                int refreshType = mContentListTopicBean.getType();
                if (mContentListTopicBean.getCode() == 0) {//数据加载成功
                    setTopicList(refreshType);
                } else {
                    mIsLoading = false;
                    if (refreshType == 0) {
                        mRefreshLayout.finishRefresh(true);
                    } else {
                        mRefreshLayout.finishLoadMore(true);
                    }
                    toast(mContentListTopicBean.getMsg());
                }
            }
        });

        // returnMsg carries no feed or mode, so both the refresh and the load-more spinners are
        // finished as failed.
        newsViewModel.returnMsg.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mIsLoading = false;
                toast(s);
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
            }
        });


        // Both feeds load at start; each call sets mIsLoading, and the first result to arrive
        // clears it.
        getDataFromNet();
        getTopicDataFromNet();
    }

    /**
     * On refresh the field takes the response's list itself; on load-more the records are appended
     * to the current list. The page counter goes up in both cases.
     */
    private void setTopicList(int refreshType) {
        mIsLoading = false;
        if (refreshType == 0){
            topicList = mContentListTopicBean.getData().getRecords();
            mRefreshLayout.finishRefresh(true);
        }else {
            topicList.addAll(mContentListTopicBean.getData().getRecords());
            mRefreshLayout.finishLoadMore(true);
        }
        mTopicCurrent++;
        mAdapter.setTopicData(topicList);
    }

    private void setNewsList(int refreshType) {
        mIsLoading = false;
        if (refreshType == 0){
            authoritativeList = mContentListNewsBean.getData().getRecords();
            mRefreshLayout.finishRefresh(true);
        }else {
            authoritativeList.addAll(mContentListNewsBean.getData().getRecords());
            mRefreshLayout.finishLoadMore(true);
        }
        mNewsCurrent++;
        mAdapter.setAuthoritativeData(authoritativeList);
    }

    private void itemClickMethod(ContentListBean.RecordBean recordBean,String text) {
        IntentUtils.gotoArticleDetailAty(mContext, recordBean, 0, "", text);
    }

    /**
     * Always asks for the first page in refresh mode (0) and resets the page counter to 1.
     */
    public void getDataFromNet() {
        mIsLoading = true;
        mNewsCurrent = 1;
        newsViewModel.contentListNews(0);
    }

    protected void getMoreDataFromNet() {
        // Loads more only when the last result said hasMore == 1, sending its lastId and the
        // current page. Before any result has arrived the bean is null, so the user gets the
        // no-more-data toast and a failed finish.
        if (mContentListNewsBean != null && mContentListNewsBean.getData() != null && mContentListNewsBean.getData().getHasMore() == 1) {
            mIsLoading = true;
            newsViewModel.contentListNews(1, mContentListNewsBean.getData().getLastId(), mNewsCurrent);
        }else {
            toast("无更多数据");
            mRefreshLayout.finishLoadMore(false);
        }
    }

    public void getTopicDataFromNet() {
        mIsLoading = true;
        mTopicCurrent = 1;
        newsViewModel.contentListTopic(0);
    }

    protected void getMoreTopicDataFromNet() {
        if (mContentListTopicBean != null && mContentListTopicBean.getData() != null && mContentListTopicBean.getData().getHasMore() == 1) {
            mIsLoading = true;
            newsViewModel.contentListTopic(1, mContentListTopicBean.getData().getLastId(), mTopicCurrent);
        }else {
            toast("无更多数据");
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request that was still pending when the view went away would otherwise leave the flag
        // set and block load-more once the view is recreated, because the observers that clear it
        // end with the view.
        mIsLoading = false;
    }

    @Override
    public void clickToRefresh() {
        // A tap on the Training tab again goes back to the top and reloads the current feed.
        if (mRefreshLayout != null) {
            // Scrolls to the top first; autoRefresh then fires the refresh listener, which reloads
            // the current tab's feed.
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }
}
