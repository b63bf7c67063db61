/*
 * Runs a keyword search inside a host activity and shows the results from two sources in one
 * XRecyclerView. News results come through the activity-scoped NewsViewModel into setNewsList. The
 * other categories go through DefenseSearchPresenter, which calls back into showSearchView,
 * loadMoreSearchView or searchFailView. The host calls doSearch with a tab index after the view
 * exists; reaching the list end calls loadMore, which reads the tab from the host's tab layout.
 * Both paths share keyword and pageNumInt and fill one adapter. Tapping a row opens a detail
 * screen chosen by the item's searchType or, for news, its type.
 */
package cn.gov.mivatra.online.ui.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.daily.business.training.news.bean.SearchNewsBean;
import cn.gov.mivatra.daily.business.training.news.vm.NewsViewModel;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.DefenseSearchAdapter;
import cn.gov.mivatra.online.bean.AuthoritativeBean;
import cn.gov.mivatra.online.bean.DefenseSearchBean;
import cn.gov.mivatra.online.presenter.DefenseSearchPresenter;
import cn.gov.mivatra.online.presenter.impl.DefenseSearchPresenterImpl;
import cn.gov.mivatra.online.ui.activity.MissionActivity;
import cn.gov.mivatra.online.ui.activity.RichEditorDetailActivity;
import cn.gov.mivatra.online.ui.view.DefenseSearchView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.HtmlUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.KeyBoardUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchFragment extends BaseFragment implements DefenseSearchView {
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.searchRV)
    XRecyclerView searchRV;
    /**
     * The search box and tab layout belong to the host activity's layout, not this fragment's;
     * initView looks them up, so they are null until onViewCreated has run.
     */
    private EditText searchET;
    private CommonTabLayout segmentTabLayout;//文字tabLayout
    private DefenseSearchPresenter defenseSearchPresenter;//防务数据presenter
    /**
     * Holds defense results. Each first-page response replaces it and later pages append to it.
     * While it is non-empty, item clicks read from it before mDataBeans, which is why setNewsList
     * clears it when news results arrive.
     */
    private List<DefenseSearchBean.ListsBean> defenseSearchBeanList;   //搜索列表
    private DefenseSearchAdapter defenseSearchAdapter;//防务搜索适配器

    /**
     * The trimmed text from the last doSearch; loadMore pages with this value, not with whatever
     * the box holds now.
     */
    private String keyword = "";  //搜索关键字
    /**
     * The next page to request. doSearch resets it to 1 and every non-empty response adds one, so
     * once page 1 returns, the next loadMore asks for page 2. An empty page leaves it unchanged.
     */
    private int pageNumInt = 1;//分页数据
    private List<SearchNewsBean.DataBean> mDataBeans = new ArrayList<>();//新闻数据
    private String returnMsg;
    private NewsViewModel newsViewModel;
    private SearchNewsBean mSearchNewsBean;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets this fragment as its DefenseSearchView, so its results arrive in the
        // three overridden callbacks at the end of the class.
        defenseSearchPresenter = new DefenseSearchPresenterImpl(this);
        // The ViewModel is scoped to the activity, so the same instance and LiveData are shared
        // with the host. Both observers use this fragment's view as lifecycle owner.
        newsViewModel = ViewModelProviders.of(getActivity()).get(NewsViewModel.class);
        newsViewModel.mSearchNewsBean.observe(getViewLifecycleOwner(), new Observer<SearchNewsBean>() {
            @Override
            public void onChanged(@Nullable SearchNewsBean searchNewsBean) {
                // Kept in a field because setNewsList reads the response from here rather than
                // from a parameter.
                mSearchNewsBean = searchNewsBean;
                setNewsList();
            }
        });
        newsViewModel.returnMsg.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                toast(msg);
            }
        });
        initView();
    }

    /**
     * Applies a news response. Page "1" marks a fresh search, so the list is replaced and scrolled
     * to the top; any other page appends. The counter advances only when data came back.
     */
    private void setNewsList() {
        // Both loading indicators are stopped first, so every branch below ends the pending
        // refresh or load-more state.
        searchRV.refreshComplete();
        searchRV.loadMoreComplete();
        if (mSearchNewsBean.getPage().equals("1")) {
            // Defense rows are cleared so that the click listener falls through to the news
            // branch.
            if (!CheckUtils.isEmptyList(defenseSearchBeanList)) {
                defenseSearchBeanList.clear();
            }
            if (null != mSearchNewsBean.getData() && mSearchNewsBean.getData().size() > 0) {
                // The response's own list becomes mDataBeans, and later pages append into this
                // same object.
                mDataBeans = mSearchNewsBean.getData();
                iv_empty.setVisibility(View.GONE);
                defenseSearchAdapter.setNewsBeans(mDataBeans);
                searchRV.smoothScrollToPosition(0);
                pageNumInt++;
            } else {
                // A fresh empty list makes the click listener's news branch find no items.
                mDataBeans = new ArrayList<>();
                defenseSearchAdapter.setNewsBeans(mDataBeans);
                toast("暂无数据");
                iv_empty.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != mSearchNewsBean.getData() && mSearchNewsBean.getData().size() > 0) {
                // Appends into the list that the first page assigned, then hands it to the adapter
                // again.
                mDataBeans.addAll(mSearchNewsBean.getData());
                defenseSearchAdapter.setNewsBeans(mDataBeans);
                pageNumInt++;
            } else {
                toast("暂无更多");
            }
        }
    }

    private void initView() {
        searchET = getActivity().findViewById(R.id.searchET);
        segmentTabLayout = getActivity().findViewById(R.id.searchSwitchTabLayout);
        searchRV.setHasFixedSize(true);
        searchRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        defenseSearchBeanList = new ArrayList<>();
        // The adapter starts with this empty list; showSearchView later passes each response's
        // list through setDefenseData.
        defenseSearchAdapter = new DefenseSearchAdapter(getActivity(), defenseSearchBeanList);  //设置数据
        defenseSearchAdapter.setRecyclerViewItemClickListener(new DefenseSearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转详情
                if (!CheckUtils.isEmptyList(defenseSearchBeanList)) {
                    // Listener positions run one above list indexes, so position 1 reads item 0.
                    DefenseSearchBean.ListsBean listsBean = defenseSearchBeanList.get(position - 1);
                    int searchType = listsBean.getSearchType();//类型判断
                    // Only searchType values 2 to 6 open a screen; any other value does nothing on
                    // tap.
                    switch (searchType) {
                        case 2://全民博客
                            int id = listsBean.getId();
                            int table_id = listsBean.getTable_id();
                            String user_identifier = listsBean.getUser_identifier();
                            String user_photo = listsBean.getUser_photo();
                            String share_url = listsBean.getShare_url();
                            String user_name = listsBean.getUser_name();
                            String create_time = listsBean.getCreate_time();
                            String text_content = listsBean.getText_content();
                            ArrayList<String> images = listsBean.getImages();
                            String video_content = listsBean.getVideo_content();
                            // The numeric id and table id are passed as strings.
                            IntentUtils.gotoStateDetailAty(getActivity(), id + "", table_id + "", user_identifier, user_photo, user_name, create_time, text_content, images, video_content, share_url, "",
                                    0);
                            break;
                        case 3://考试
                            {
                                int ID = listsBean.getID();//模拟考试资料ID
                                String mobile_Title = listsBean.getMobile_Title();//文章的标题
                                String share_URL = listsBean.getShare_url();//分享的URL
                                String mobile_Summary = listsBean.getMobile_Summary();//章节的摘要描述
                                int tableID = listsBean.getTable_ID();//文章的类型ID
                                String cover = listsBean.getCover();//单张图片地址
                                int cType = listsBean.getType();
                                // Composite id: table id 12 and id 345 give "12_345". The same
                                // string is also set as the bean's ID.
                                String totalID = tableID + "_" + ID;//理论考试ID
                                String attach = "";//音频、视频、图文中图片地址
                                // Only the first media's attach is read. With no medias it stays
                                // empty, yet the bean below still gets one media entry holding
                                // that empty string.
                                if (!CheckUtils.isEmptyList(listsBean.getMedias())) {
                                    DefenseSearchBean.ListsBean.MediasBean mediasBean = listsBean.getMedias().get(0);
                                    attach = mediasBean.getAttach();
                                }
                                //数据解析到理论学习实体类中
                                AuthoritativeBean authoritativeBean = new AuthoritativeBean();
                                authoritativeBean.setID(tableID + "_" + ID);
                                authoritativeBean.setMobile_Title(mobile_Title);
                                authoritativeBean.setShare_url(share_URL);
                                authoritativeBean.setMobile_Summary(mobile_Summary);
                                authoritativeBean.setTable_ID(tableID);
                                authoritativeBean.setCover(cover);
                                authoritativeBean.setType(cType);
                                ArrayList<AuthoritativeBean.MediasBean> medias = new ArrayList<AuthoritativeBean.MediasBean>();
                                AuthoritativeBean.MediasBean mediasBean1 = new AuthoritativeBean.MediasBean();
                                mediasBean1.setAttach(attach);
                                medias.add(mediasBean1);
                                authoritativeBean.setMedias(medias);
                                //跳转到理论学习详情
                                IntentUtils.gotoTheoryClassDetailAty(getActivity(), authoritativeBean, 1, attach, totalID);
                            }
                            break;
                        case 4://任务
                            Intent intent = new Intent(getActivity(), MissionActivity.class);
                            int task_id = listsBean.getId();
                            int task_table_id = listsBean.getTable_id();
                            String task_title = listsBean.gettitle();
                            String task_summary = listsBean.getSummary();
                            int task_days = listsBean.getDay();
                            String task_time = listsBean.getTime();
                            int timeInt = 0;//运动时间
                            // An empty time string gives 0 instead of being parsed.
                            if (!CheckUtils.isEmptyStr(task_time)) {
                                timeInt = Integer.parseInt(task_time);
                            }
                            int energy = listsBean.getEnergy();//运动能量消耗
                            int count = listsBean.getCount();//参与人数
                            String task_cover = listsBean.getcover();//图片
                            intent.putExtra(MissionActivity.ID, task_id + "");
                            intent.putExtra(MissionActivity.TABLEID, task_table_id + "");
                            intent.putExtra(MissionActivity.TITLE, task_title);
                            intent.putExtra(MissionActivity.SUMMARY, task_summary);
                            intent.putExtra(MissionActivity.DAYS, task_days);
                            intent.putExtra(MissionActivity.TIME, timeInt);
                            intent.putExtra(MissionActivity.CALORIE, energy);
                            intent.putExtra(MissionActivity.PARTIN, count);
                            intent.putExtra(MissionActivity.COVER, task_cover);
                            startActivity(intent);
                            break;
                        case 5:  //理论
                            int theory_id = listsBean.getID();//理论资料ID
                            String theory_title = listsBean.getMobile_Title();//理论文章标题
                            String theory_share_url = listsBean.getShare_url();//理论分享URL
                            String theory_sum = listsBean.getMobile_Summary();//理论摘要描述
                            int theoryTableId = listsBean.getTable_ID();//理论类型ID
                            String theory_cover = listsBean.getCover();//理论单张图片地址
                            int theory_type = listsBean.getType();
                            String theory_audio = "";//理论音频地址
                            // The same first-media and composite-id rules as the exam case apply,
                            // but this case opens the article detail screen.
                            if (!CheckUtils.isEmptyList(listsBean.getMedias())) {
                                DefenseSearchBean.ListsBean.MediasBean mediasBean = listsBean.getMedias().get(0);
                                theory_audio = mediasBean.getAttach();
                            }
                            AuthoritativeBean authoritativeBean = new AuthoritativeBean();
                            authoritativeBean.setID(theoryTableId + "_" + theory_id);
                            authoritativeBean.setMobile_Title(theory_title);
                            authoritativeBean.setShare_url(theory_share_url);
                            authoritativeBean.setMobile_Summary(theory_sum);
                            authoritativeBean.setTable_ID(theoryTableId);
                            authoritativeBean.setCover(theory_cover);
                            authoritativeBean.setType(theory_type);
                            ArrayList<AuthoritativeBean.MediasBean> mediasBeanList = new ArrayList<AuthoritativeBean.MediasBean>();
                            AuthoritativeBean.MediasBean mediasBean = new AuthoritativeBean.MediasBean();
                            mediasBean.setAttach(theory_audio);
                            mediasBeanList.add(mediasBean);
                            authoritativeBean.setMedias(mediasBeanList);
                            //跳转到理论文章详情页面
                            IntentUtils.gotoArticleDetailAty(getActivity(), authoritativeBean, 0, "");
                            break;
                        case  6://研讨
                            // Discussion items copy the item's fields into extras, with the
                            // numeric id sent as a string.
                            Intent detailsIntent = new Intent(mContext, RichEditorDetailActivity.class);
                            detailsIntent.putExtra(RichEditorDetailActivity.ID, listsBean.getId() + "");
                            detailsIntent.putExtra(RichEditorDetailActivity.AUTHOR_ID, listsBean.getIdentifier());
                            detailsIntent.putExtra(RichEditorDetailActivity.COVER, listsBean.getCover());
                            detailsIntent.putExtra(RichEditorDetailActivity.TITLE, listsBean.getMobile_Title());
                            detailsIntent.putExtra(RichEditorDetailActivity.CRUCIAL, listsBean.getCrucial());
                            detailsIntent.putExtra(RichEditorDetailActivity.COUNT, listsBean.getCount());
                            detailsIntent.putExtra(RichEditorDetailActivity.COMMENT, listsBean.getComment_num());
                            detailsIntent.putExtra(RichEditorDetailActivity.CONTENT, listsBean.getContent());
                            detailsIntent.putExtra(RichEditorDetailActivity.SUMMARY, listsBean.getSummary());
                            detailsIntent.putExtra(RichEditorDetailActivity.SHAREURL, listsBean.getShare_url());
                            mContext.startActivity(detailsIntent);
                            break;
                    }

                } else if (!CheckUtils.isEmptyList(mDataBeans)) {//跳转详情
                    // Uses the same one-off offset as the defense branch.
                    SearchNewsBean.DataBean dataBean = mDataBeans.get(position - 1);
                    String id = dataBean.getId();
                    String title = HtmlUtils.Html2Text(dataBean.getTitle());
                    String hasAudio = dataBean.getHasAudio();
                    Intent detailsIntent = new Intent(getContext(), ArticleDetailActivity.class);
                    // The type string is parsed to an int, but hasAudio "1" overrides it: type "2"
                    // with hasAudio "1" is sent as newsType 4.
                    int type = Integer.valueOf(dataBean.getType());
                    if (hasAudio.equals("1")) {
                        type = 4;
                    }
                    // Only id, title (after HtmlUtils.Html2Text) and newsType carry item data. The
                    // share and media extras are empty strings and detailType is 0.
                    detailsIntent.putExtra("id", id);
                    detailsIntent.putExtra("title", title);
                    detailsIntent.putExtra("shareUrl", "");
                    detailsIntent.putExtra("shareDes", "");
                    detailsIntent.putExtra("shareTitle", "");
                    detailsIntent.putExtra("detailType", 0);
                    detailsIntent.putExtra("theoryVideoUrl", "");
                    detailsIntent.putExtra("shareCover", "");
                    detailsIntent.putExtra("newsType", type);
                    detailsIntent.putExtra("audioOrVideoUrl", "");
                    detailsIntent.putExtra("tab_title", "");
                    detailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(detailsIntent);
                }
            }
        });
        searchRV.setAdapter(defenseSearchAdapter);
        //禁止下拉刷新
        searchRV.setPullRefreshEnabled(false);
        // onRefresh stays empty because pull refresh is turned off; reaching the end of the list
        // is the only trigger, and it calls loadMore.
        searchRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadMore();//数据加载更多
            }
        });
    }

    //进行搜索
    public void doSearch(int type) {
        // Reset before the empty check, so even a rejected search restarts paging at 1.
        pageNumInt = 1;
        // Saved here for loadMore. An empty entry leaves keyword empty, which also makes loadMore
        // refuse to page.
        keyword = searchET.getText().toString().trim();
        if (CheckUtils.isEmptyStr(keyword)) {
            searchRV.refreshComplete();
            searchRV.loadMoreComplete();
            toast("请输入您要查询的内容");
            return;
        }
        // Defense rows are cleared before the request; news rows change only when the news
        // response arrives.
        defenseSearchAdapter.setDefenseData(null);
        defenseSearchAdapter.notifyDataSetChanged();

        int currentTab = type;
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pagenum", pageNumInt + "");
        // Maps the tab index to the request's type value: 0→"5", 1→"6", 2→"4", 3→"3", 4→"1", and
        // anything else →"5".
        switch (currentTab) {
            case 0:
                params.put("type", "5");//理论
                break;
            case 4:
                params.put("type", "1");//学习
                break;
            case 2:
                params.put("type", "4");//任务
                break;
            case 3:
                params.put("type", "3");//考试
                break;
            case 1:
                params.put("type", "6");//研讨
                break;
            default:
                params.put("type", "5");//理论
                break;
        }

        // Tabs 0 and 3 go through the news ViewModel with only keyword and page. Other tabs send
        // params to the presenter, with true here and false in loadMore.
        if (currentTab == 0 || currentTab == 3) {
            newsViewModel.searchNews(keyword, pageNumInt + "");
        } else {
            defenseSearchPresenter.loadSearchSomething(params, true);
        }
        // The keyboard closes only after a request is sent; the empty-keyword return above leaves
        // it open.
        KeyBoardUtils.closeKeybord(searchET, getActivity());
    }

    //查询数据加载更多
    private void loadMore() {
        // Checks the keyword saved by the last doSearch, so typing new text without searching
        // again does not change what gets paged.
        if (CheckUtils.isEmptyStr(keyword)) {
            searchRV.refreshComplete();
            searchRV.loadMoreComplete();
            toast("请输入您要查询的内容");
            return;
        }
        // The tab comes from the host's tab layout, not from the type that doSearch received, so
        // paging follows whichever tab is selected now.
        int currentTab = segmentTabLayout.getCurrentTab();
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pagenum", pageNumInt + "");
        switch (currentTab) {
            case 0:
                params.put("type", "5");//理论
                break;
            case 4:
                params.put("type", "1");//学习
                break;
            case 2:
                params.put("type", "4");//任务
                break;
            case 3:
                params.put("type", "3");//考试
                break;
            case 1:
                params.put("type", "6");//研讨
                break;
            default:
                params.put("type", "5");//理论
                break;
        }
        if (currentTab == 0 || currentTab == 3) {
            newsViewModel.searchNews(keyword, pageNumInt + "");
        } else {
            defenseSearchPresenter.loadSearchSomething(params, false);
        }
    }

    /**
     * 防务数据查询成功
     */
    @Override
    public void showSearchView(final DefenseSearchBean defenseSearchBean) {
        searchRV.refreshComplete();
        searchRV.loadMoreComplete();
        // A null response clears the rows and toasts but leaves the empty image as it was; an
        // empty list also shows the empty image.
        if (defenseSearchBean != null) {
            if (!CheckUtils.isEmptyList(defenseSearchBean.getLists())) {
                iv_empty.setVisibility(View.GONE);
                //设置数据
                defenseSearchBeanList = defenseSearchBean.getLists();
                pageNumInt++;
                defenseSearchAdapter.setDefenseData(defenseSearchBeanList);
                searchRV.smoothScrollToPosition(0);
            } else {
                defenseSearchAdapter.setDefenseData(null);
                defenseSearchAdapter.notifyDataSetChanged();
                toast("暂无数据");
                iv_empty.setVisibility(View.VISIBLE);
            }
        } else {
            defenseSearchAdapter.setDefenseData(null);
            defenseSearchAdapter.notifyDataSetChanged();
            toast("暂无数据");
        }
    }

    /**
     * 防务数据查询更多
     */
    @Override
    public void loadMoreSearchView(DefenseSearchBean defenseSearchBean) {
        searchRV.refreshComplete();
        searchRV.loadMoreComplete();
        // A null response and an empty list both only toast that there is nothing more; the page
        // counter stays unchanged.
        if (defenseSearchBean != null) {
            if (!CheckUtils.isEmptyList(defenseSearchBean.getLists())) {
                pageNumInt++;
                // Appends in place to the list given to setDefenseData on the first page, then
                // only notifies the adapter.
                defenseSearchBeanList.addAll(defenseSearchBean.getLists());
                defenseSearchAdapter.notifyDataSetChanged();
            } else {
                toast("暂无更多");
            }
        } else {
            toast("暂无更多");
        }
    }

    /**
     * 查询失败
     */
    @Override
    public void searchFailView(String failString) {
        toast(failString);
    }

}
