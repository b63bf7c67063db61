/*
 * Shows one list of news items in an XRecyclerView with pull-to-refresh and load-more turned off.
 * onCreate reads tagtype, data and pagenum from the fragment arguments and creates a
 * PaperListPresenterImpl around this fragment. onCreateView binds the views and attaches the
 * adapter. The first time the fragment becomes visible to the user, loadData sends those three
 * values to the presenter. Results come back through refreshNews, which refills newsItemList, and
 * a click on an item redirects to that item.
 */
package cn.gov.mivatra.daily.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.NewsFragmentAdapter;
import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.presenter.NewsListPresenter;
import cn.gov.mivatra.daily.presenter.impl.PaperListPresenterImpl;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.daily.ui.userInterface.NewsListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 加载新闻列表
 */
public class TextListFragment extends BaseFragment implements NewsListView {

    private String tagtype;

    private String data;

    private String pagenum;

    @BindView(R.id.recycleView)
    XRecyclerView mRecyclerView;

    private NewsFragmentAdapter newsFragmentAdapter;

    private ArrayList<NewsItem> newsItemList = new ArrayList<>();

    private NewsListPresenter newsListPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be set before onCreate runs, or this line throws. A missing key
        // gives null, and loadData still puts that null into the request map.
        tagtype = getArguments().getString("tagtype");
        data = getArguments().getString("data");
        pagenum = getArguments().getString("pagenum");
        // The presenter exists before any view does. loadData is the only call made on it in this
        // class.
        newsListPresenter = new PaperListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView(){
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        // The adapter is given newsItemList at construction. refreshNews later refills that list
        // and then calls notifyDataSetChanged.
        newsFragmentAdapter = new NewsFragmentAdapter(getActivity(), newsItemList, null);
        newsFragmentAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(newsFragmentAdapter);
        // This runs last in initView, after the adapter is attached.
        setPrepared(true);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        loadData();
    }

    public void loadData(){
        HashMap<String, String> map = new HashMap<>();
        map.put("tagtype", tagtype);
        map.put("data", data);
        map.put("pagenum", pagenum);
        newsListPresenter.loadNews(map,true);
    }

    private NewsFragmentAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new NewsFragmentAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            if(newsItemList.size()<=0){
                return;
            }
            // Clicks at positions 0 and 1 open nothing. The list index is the position minus 2, so
            // position 2 opens newsItemList[0] and position 5 opens newsItemList[3].
            if (postion < 2) {
                return;
            }
            NewsItem clickedItem = newsItemList.get(postion - 2);
            IntentUtils.redirect(clickedItem,getActivity());
        }
    };

    @Override
    public void refreshNews(List<NewsItem> downList, List<NewsItem> upList) {
        // The old items are cleared before anything is checked, so a failed refresh still leaves
        // the list emptied.
        if(!CheckUtils.isEmptyList(newsItemList)) {
            newsItemList.clear();
        }
        // When CheckUtils reports downList empty, the error toast is shown instead of adding
        // items.
        if(CheckUtils.isEmptyList(downList)){
            toast("列表信息出错");
        }else {
            newsItemList.addAll(downList);
            newsFragmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addNews(List<NewsItem> newsItems) {

    }

    @Override
    public void showLoadFailMsg(String msg) {
        toast(msg);
    }
}
