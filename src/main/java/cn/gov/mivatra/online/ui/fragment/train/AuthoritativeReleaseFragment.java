/*
 * Shows two feeds, authoritative releases and a topic library, through one adapter on a flip-style
 * layout where each swipe moves a whole item. Pulling down refreshes the feed and reaching the end
 * loads more. The adapter's getRefreshTabPosition decides which feed refresh, load-more and item
 * clicks act on: 0 means releases, anything else means topics. Each feed keeps its own page
 * counter and has-more flag. The shared mIsLoading flag is set by every request and cleared by
 * every presenter callback. The presenter receives 0 or 1 to choose the feed, and true for a first
 * page or false for a next page.
 */
package cn.gov.mivatra.online.ui.fragment.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.HomeActivity;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.AuthoritativeReleaseAdapter;
import cn.gov.mivatra.online.bean.AuthoritativeBean;
import cn.gov.mivatra.online.presenter.AuthoritativePresenter;
import cn.gov.mivatra.online.presenter.impl.AuthoritativePresenterImpl;
import cn.gov.mivatra.online.ui.activity.WebActivity;
import cn.gov.mivatra.online.ui.view.AuthoritativeView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.widget.flipview.FlipLayoutManager;
import cn.gov.mivatra.widget.flipview.FlipRefreshListener;
import cn.gov.mivatra.widget.flipview.MySnap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuthoritativeReleaseFragment extends BaseFragment implements FlipRefreshListener.Listener,AuthoritativeView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLoadingLayout)
    LinearLayout refreshLoadingLayout;
    @BindView(R.id.refreshHint)
    TextView refreshHint;
    @BindView(R.id.refreshTextLayout)
    LinearLayout refreshTextLayout;
    /**
     * Set true by each request method and cleared by every callback and onDestroyView. Only
     * onLoadMore checks it.
     */
    private boolean mIsLoading;
    private AuthoritativeReleaseAdapter mAdapter;
    private List<AuthoritativeBean> authoritativeList;
    private FlipRefreshListener mFlipListener;
    private FlipLayoutManager layoutManager;
    private int indexPage = 1;//默认首页
    /**
     * Turns false after an empty next page of releases, which stops further load-more for that
     * tab. A non-empty first page sets it back to true.
     */
    private boolean mHasMore = true;
    private List<AuthoritativeBean> topicList;//专题库列表
    private int topicIndexPage = 1;//专题库默认首页
    private boolean mTopicHasMore = true;

    public static AuthoritativeReleaseFragment newInstance() {
        AuthoritativeReleaseFragment authoritativeReleaseFragment = new AuthoritativeReleaseFragment();

        return authoritativeReleaseFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_authoritative_release, container, false);
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    private void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        authoritativeList = new ArrayList<>();
        topicList = new ArrayList<>();
        mAdapter = new AuthoritativeReleaseAdapter(getChildFragmentManager(),authoritativeList,topicList,getActivity());
        mAdapter.setRecyclerViewItemClickListener(new AuthoritativeReleaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // On tab 0 the clicked position is shifted by 8 into authoritativeList; on the
                // topic tab it is shifted by 2 into topicList. For example, position 0 on tab 0
                // opens authoritativeList.get(8).
                if (mAdapter.getRefreshTabPosition() == 0){//权威发布
                    AuthoritativeBean authoritativeBean = authoritativeList.get(position +8);
                    // Items without an ID are not opened; the user gets a toast instead.
                    if(!CheckUtils.isEmptyStr(authoritativeBean.getID())){
                        itemClickMethod(authoritativeBean);
                    }else{
                        toast("获取文章id失败");
                    }
                }else{//专题库
                    AuthoritativeBean authoritativeBean = topicList.get(position+2);
                    if(!CheckUtils.isEmptyStr(authoritativeBean.getID())){
                        itemClickMethod(authoritativeBean);
                    }else{
                        toast("获取文章id失败");
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        layoutManager = new FlipLayoutManager(getActivity());
        //取消item变更动画，因为我们有时候要直接改变item，而不是闪烁
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(layoutManager);
        //配合Layoutmanager控制滑动，使滑动时是整个Item而不是滑了一半又缩回去
        new MySnap().attachToRecyclerView(mRecyclerView);
        //监听下拉动作
        if (mFlipListener == null) {
            // Created once per fragment instance and reused. It is added to the RecyclerView of
            // each new view.
            mFlipListener = new FlipRefreshListener(this);
        }
        mRecyclerView.addOnScrollListener(mFlipListener);
        // Both first pages are requested together, so whichever reply arrives first clears
        // mIsLoading.
        getDataFromNet();
        getTopicDataFromNet();
    }
/*
     recyclerView条目点击方法
     @param authoritativeBean
     * */
    private void itemClickMethod(AuthoritativeBean authoritativeBean) {
        int type = authoritativeBean.getType();
        int linkType = authoritativeBean.getLinkType();
        // Only type 12 looks at linkType; every other type opens the in-app article detail.
        if (type == 12){
            switch (linkType) {
                case 0://自带APP的
                    IntentUtils.gotoArticleDetailAty(mContext, authoritativeBean, 0, "");
                    break;
                case 1://外链接，跳到手机浏览器
                    IntentUtils.callSystemBrowser(authoritativeBean.getTarget_Url(), mContext);
                    break;
                case 2://跳到每日一册
                    Intent intent2 = new Intent(mContext, HomeActivity.class);
                    mContext.startActivity(intent2);
                    break;
                case 3://内置网页
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", authoritativeBean.getTarget_Url());
                    mContext.startActivity(intent);
                    break;
                // An unknown linkType falls back to the in-app article detail.
                default:
                    IntentUtils.gotoArticleDetailAty(mContext, authoritativeBean, 0, "");
            }
        }else{//其他类型都跳到内部文章详情
            IntentUtils.gotoArticleDetailAty(mContext, authoritativeBean, 0, "");
        }
    }

    /*
     * 每日一册获取权威发布列表
     * */
    public void getDataFromNet() {
        mIsLoading = true;
        // Resetting the counter first makes every refresh of this feed ask for page 1. Feed
        // selector 0 picks releases.
        indexPage = 1;//默认首页
        AuthoritativePresenter authoritativePresenter = new AuthoritativePresenterImpl(this);

        HashMap<String, String> map = new HashMap<>();
        map.put("id", "1526_1527");//写死的参数
        map.put("pagenum", "" + indexPage);

        authoritativePresenter.getAuthoritativeFromNet(map,0,true);
    }

    protected void getMoreDataFromNet() {
        mIsLoading = true;
        // the page counter only advances once the next page has arrived
        String pageNum = "" + (indexPage + 1);
        AuthoritativePresenter authoritativePresenter = new AuthoritativePresenterImpl(this);

        HashMap<String, String> map = new HashMap<>();
        map.put("id", "1526_1527");//写死的参数
        map.put("pagenum", pageNum);

        authoritativePresenter.getAuthoritativeFromNet(map,0,false);
    }

    @Override
    public void showAuthoritativeList(List<AuthoritativeBean> list) {
        mIsLoading = false;
        refreshLoadingLayout.setVisibility(View.GONE);
        // An empty first page leaves the shown list and mHasMore unchanged.
        if (!CheckUtils.isEmptyList(list)) {
            mHasMore = true;
            // Replaces the field's list, so the click handler indexes the newly delivered list.
            authoritativeList = list;
            mAdapter.setAuthoritativeData(authoritativeList);
        }
    }

    @Override
    public void loadMoreAuthoritativeList(List<AuthoritativeBean> list) {
        mIsLoading = false;
        refreshLoadingLayout.setVisibility(View.GONE);
        if (!CheckUtils.isEmptyList(list)) {
            // The counter advances only on a non-empty page. An empty page ends load-more for this
            // feed until a refresh delivers data.
            ++indexPage;
            authoritativeList.addAll(list);
            mAdapter.setAuthoritativeData(authoritativeList);
        }else{
            mHasMore = false;
        }
    }

    @Override
    public void showTopicList(List<AuthoritativeBean> list) {
        mIsLoading = false;
        refreshLoadingLayout.setVisibility(View.GONE);
        if (!CheckUtils.isEmptyList(list)) {
            mTopicHasMore = true;
            topicList = list;
            mAdapter.setTopicData(topicList);
        }
    }

    @Override
    public void loadMoreTopicList(List<AuthoritativeBean> list) {
        mIsLoading = false;
        refreshLoadingLayout.setVisibility(View.GONE);
        if (!CheckUtils.isEmptyList(list)) {
            ++topicIndexPage;
            topicList.addAll(list);
            mAdapter.setTopicData(topicList);
        }else{
            mTopicHasMore = false;
        }
    }

    @Override
    public void showLoadAuthoritativeListFailMsg(String msg) {
        mIsLoading = false;
        refreshLoadingLayout.setVisibility(View.GONE);
        toast(msg);
    }

    /*
     * 每日一册获取专题库列表
     * */
    public void getTopicDataFromNet() {
        mIsLoading = true;
        // Same flow as getDataFromNet, but with feed selector 1 and its own counter.
        topicIndexPage = 1;//默认首页
        AuthoritativePresenter authoritativePresenter = new AuthoritativePresenterImpl(this);

        HashMap<String, String> map = new HashMap<>();
        map.put("id", "1568_1569");//写死的参数
        map.put("pagenum", "" + topicIndexPage);

        authoritativePresenter.getAuthoritativeFromNet(map,1,true);
    }

    protected void getMoreTopicDataFromNet() {
        mIsLoading = true;
        // the page counter only advances once the next page has arrived
        String pageNum = "" + (topicIndexPage + 1);
        AuthoritativePresenter authoritativePresenter = new AuthoritativePresenterImpl(this);

        HashMap<String, String> map = new HashMap<>();
        map.put("id", "1568_1569");//写死的参数
        map.put("pagenum", pageNum);

        authoritativePresenter.getAuthoritativeFromNet(map,1,false);
    }
    @Override
    public void onRefresh() {
        // Reloads page 1 of the visible feed. Unlike onLoadMore, it does not check mIsLoading.
        refreshLoadingLayout.setVisibility(View.GONE);
        int tabType = mAdapter.getRefreshTabPosition();
        //根据TabType调用不同接口刷新

         if (tabType ==0){
             getDataFromNet();
         }else{
             getTopicDataFromNet();
         }
    }

    @Override
    public void onDrag(float percent, boolean releaseToRefreshState) {
        refreshTextLayout.setVisibility(View.VISIBLE);
        // The guard skips the hint and background update when the text view or the fragment's view
        // is null.
        if (refreshHint != null && getView() != null) {
            if (releaseToRefreshState) {
                refreshHint.setText("松开可以刷新");
            } else {
                refreshHint.setText("下拉刷新页面");
            }
            // The drag percentage darkens the background to an opaque gray. For example, percent
            // 0.5 gives 24 per channel (0xff181818), and percent 1 gives 48 (0xff303030).
            int color = (int) (48 * percent);
            getView().setBackgroundColor(0xff000000 | color << 16 | color << 8 | color);
        }

    }

    @Override
    public void onLoadMore() {
        // A request is sent only when none is pending and the visible feed still reports more
        // pages.
        refreshLoadingLayout.setVisibility(View.GONE);
        int tabType = mAdapter.getRefreshTabPosition();
        //根据TabType调用不同接口加载更多
        if (!mIsLoading) {
            if (tabType == 0 ? mHasMore : mTopicHasMore){
                if (tabType ==0){
                    getMoreDataFromNet();
                }else{
                    getMoreTopicDataFromNet();
                }
            }
        }
    }

    @Override
    public void clickToRefresh() {
        if (mAdapter.getRefreshTabPosition() ==0)
            layoutManager.smoothScrollToPosition(mRecyclerView, null, 0);
        else{
            layoutManager.smoothScrollToPosition(mRecyclerView, null, 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws from the adapter's current data whenever the fragment becomes visible again.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the flag so a new view can load more even if a request was still pending when the
        // old view was destroyed.
        mIsLoading = false;
    }
}
