/*
 * Runs keyword searches from an input box and a tab bar that belong to the host activity, and
 * shows the results in a single load-more list. Tabs 0 and 3 go through the activity-scoped
 * NewsViewModel, whose LiveData result reaches setNewsList. The other tabs go through
 * DefenseSearchPresenter, which answers through showSearchView, loadMoreSearchView and
 * searchFailView. doSearch starts at page 1, and loadMore asks for the page held in pageNumInt,
 * which each non-empty page advances. The adapter shows either news items or search items, and the
 * click handler opens a detail screen for whichever of mDataBeans or defenseSearchBeanList is
 * filled.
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

public class NewSearchFragment extends BaseFragment implements DefenseSearchView {
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    /**
     * Taken from the host activity's layout in initView, not from this fragment's view; doSearch
     * reads the query from it.
     */
    private EditText searchET;
    /**
     * Also found in the activity; its selected tab picks both the backend and the type value sent.
     */
    private CommonTabLayout segmentTabLayout;
    /**
     * Last trimmed query stored by doSearch; loadMore reuses it, so paging continues the stored
     * query even if the input box has been edited since.
     */
    private String keyword = "";
    private String returnMsg;
    @BindView(R.id.searchRV)
    XRecyclerView searchRV;
    /**
     * Next page to request: set to 1 by doSearch, then raised by one after every non-empty page
     * from either backend.
     */
    private int pageNumInt = 1;

    private DefenseSearchAdapter defenseSearchAdapter;
    /**
     * Items from the presenter backend; the click handler indexes into this field.
     */
    private List<DefenseSearchBean.ListsBean> defenseSearchBeanList;

    private DefenseSearchPresenter defenseSearchPresenter;
    private SearchNewsBean mSearchNewsBean;//搜索新闻的返回的实体类
    /**
     * Accumulated news items: page 1 replaces the list, later pages append to it, and any non-null
     * presenter answer resets it to empty.
     */
    private List<SearchNewsBean.DataBean> mDataBeans = new ArrayList<>();
    private NewsViewModel newsViewModel;

    public static NewSearchFragment newInstance() {
        return new NewSearchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this,view);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both backends are created here, after the view exists, so doSearch and loadMore depend
        // on onViewCreated having run.
        defenseSearchPresenter = new DefenseSearchPresenterImpl(this);
        // The view model comes from the activity, so its results are shared with the activity.
        // Both observers use this fragment's view as owner.
        newsViewModel = ViewModelProviders.of(getActivity()).get(NewsViewModel.class);
        //观察者模式，数据请求到以后回调结果
        newsViewModel.mSearchNewsBean.observe(getViewLifecycleOwner(), new Observer<SearchNewsBean>() {
            @Override
            public void onChanged(SearchNewsBean searchNewsBean) {
                // LiveData hands its latest value to a newly registered observer, so a recreated
                // view replays the last news result through setNewsList.
                mSearchNewsBean = searchNewsBean;
                setNewsList();
            }
        });
        // Every message posted to returnMsg is shown as a toast.
        newsViewModel.returnMsg.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                toast(msg);
            }
        });

        // initView creates the adapter that setNewsList and the presenter callbacks write into.
        initView();
    }

    //装载新闻
    private void setNewsList() {
        // Both indicators are closed first, whichever of doSearch or loadMore started the request.
        searchRV.refreshComplete();
        searchRV.loadMoreComplete();
        // The page number echoed in the response, not pageNumInt, decides between replacing and
        // appending; getPage() has to be non-null here.
        if (mSearchNewsBean.getPage().equals("1")) {//第一页时重新装载列表
            defenseSearchAdapter.setNewsBeans(null);//先置空一下
            // Emptying the search-item list makes the click handler skip that branch while news is
            // shown.
            defenseSearchBeanList = new ArrayList<>();
            if (mSearchNewsBean.getData() != null && mSearchNewsBean.getData().size() > 0) {
                mDataBeans = mSearchNewsBean.getData();
                iv_empty.setVisibility(View.GONE);
                defenseSearchAdapter.setNewsBeans(mDataBeans);
                searchRV.smoothScrollToPosition(0);
                // Example: a first page with items moves pageNumInt from 1 to 2, so the next
                // loadMore asks the news backend for page "2".
                pageNumInt++;
            } else {
                // An empty first page leaves the list cleared, shows the empty image and does not
                // change pageNumInt.
                toast("暂无数据");
                iv_empty.setVisibility(View.VISIBLE);
            }
        } else {
            if (mSearchNewsBean.getData() != null && mSearchNewsBean.getData().size() > 0) {
                // Later pages are appended to the running list, and the whole list is handed back
                // to the adapter; an empty later page only shows a toast and leaves pageNumInt
                // unchanged, so the next loadMore asks for the same page again.
                mDataBeans.addAll(mSearchNewsBean.getData());
                defenseSearchAdapter.setNewsBeans(mDataBeans);
                pageNumInt++;
            } else {
                toast("暂无更多");
            }

        }
    }


    private void initView() {
        // These views belong to the host activity, so this fragment only works inside an activity
        // whose layout contains searchET and searchSwitchTabLayout.
        searchET = getActivity().findViewById(R.id.searchET);
        segmentTabLayout = getActivity().findViewById(R.id.searchSwitchTabLayout);

        searchRV.setHasFixedSize(true);
        searchRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        defenseSearchBeanList = new ArrayList<>();
        // The adapter starts with an empty list; presenter results later replace it through
        // setDefenseData, and news results through setNewsBeans.
        defenseSearchAdapter = new DefenseSearchAdapter(getActivity(), defenseSearchBeanList);
        defenseSearchAdapter.setRecyclerViewItemClickListener(new DefenseSearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;

                // The two branches are tried in turn, search items first and news items second;
                // page-one news empties defenseSearchBeanList and any non-null presenter answer
                // empties mDataBeans, which is how a click is matched to the set on screen.
                if (!CheckUtils.isEmptyList(defenseSearchBeanList)){
                    // Positions arrive one above the list index, so position 1 opens the first
                    // item.
                    DefenseSearchBean.ListsBean listsBean = defenseSearchBeanList.get(position - 1);

                    // The item's search type picks the detail screen; a type with no case here
                    // opens nothing.
                    switch (listsBean.getSearchType()) {
                        case 2:
                            // Type 2 passes its numeric ids as strings, with an empty string and 0
                            // as the last two arguments of gotoStateDetailAty.
                            int id = listsBean.getId();
                            int table_id = listsBean.getTable_id();
                            String user_identifier = listsBean.getUser_identifier();
                            String user_photo = listsBean.getUser_photo();
                            String share_url = listsBean.getShare_url();
                            String user_name = listsBean.getUser_name();
                            String create_time = listsBean.getCreate_time();
                            String text_content = listsBean.getText_content();
                            ArrayList images = listsBean.getImages();
                            String video_content = listsBean.getVideo_content();
                            IntentUtils.gotoStateDetailAty(getActivity(),
                                    "" + id,
                                    "" + table_id,
                                    user_identifier,
                                    user_photo,
                                    user_name,
                                    create_time,
                                    text_content,
                                    images,
                                    video_content,
                                    share_url,
                                    "",
                                    0);
                            break;
                        case 3:
                            int id3 = listsBean.getID();
                            String mobile_Title3 = listsBean.getMobile_Title();
                            String share_url3 = listsBean.getShare_url();
                            String mobile_Summary3 = listsBean.getMobile_Summary();
                            int table_ID3 = listsBean.getTable_ID();
                            String cover3 = listsBean.getCover();
                            int type3 = listsBean.getType();
                            // Example: table id 7 and id 42 give the key "7_42", which is used
                            // both as the bean ID and as the last argument of the navigation call.
                            String id_col = table_ID3 + "_" + id3;

                            String video_path = "";
                            // Only the first media entry's attach is used; with no media the path
                            // stays empty, and the bean still gets a one-element media list
                            // holding that path.
                            if (!CheckUtils.isEmptyList(listsBean.getMedias())) {
                                video_path = listsBean.getMedias().get(0).getAttach();
                            }
                            AuthoritativeBean authoritativeBean = new AuthoritativeBean();
                            authoritativeBean.setID(table_ID3 + "_" + id3);
                            authoritativeBean.setMobile_Title(mobile_Title3);
                            authoritativeBean.setShare_url(share_url3);
                            authoritativeBean.setMobile_Summary(mobile_Summary3);
                            authoritativeBean.setTable_ID(table_ID3);
                            authoritativeBean.setCover(cover3);
                            authoritativeBean.setType(type3);
                            ArrayList<AuthoritativeBean.MediasBean> mediasBeanList = new ArrayList<>();
                            AuthoritativeBean.MediasBean mediasBean = new AuthoritativeBean.MediasBean();
                            mediasBean.setAttach(video_path);
                            mediasBeanList.add(mediasBean);
                            authoritativeBean.setMedias(mediasBeanList);

                            IntentUtils.gotoTheoryClassDetailAty(getActivity(), authoritativeBean, 1, video_path, id_col);
                            break;
                        case 4:
                            // Type 4 opens MissionActivity directly, with the ids as string extras
                            // and the day, time, energy and count values as int extras.
                            intent = new Intent(getActivity(), MissionActivity.class);

                            int id4 = listsBean.getId();
                            int table_id4 = listsBean.getTable_id();
                            String title4 = listsBean.gettitle();
                            String summary4 = listsBean.getSummary();
                            int day4 = listsBean.getDay();
                            String time4 = listsBean.getTime();
                            // An empty time string becomes 0; any other value is parsed as a whole
                            // number.
                            int timeInt4 = 0;
                            if (!CheckUtils.isEmptyStr(time4)){
                                timeInt4 = Integer.parseInt(time4);
                            }
                            int energy4 = listsBean.getEnergy();
                            int count4 = listsBean.getCount();
                            String cover = listsBean.getcover();

                            intent.putExtra(MissionActivity.ID, "" + id4);
                            intent.putExtra(MissionActivity.TABLEID, "" + table_id4);
                            intent.putExtra(MissionActivity.TITLE, title4);
                            intent.putExtra(MissionActivity.SUMMARY, summary4);
                            intent.putExtra(MissionActivity.DAYS, day4);
                            intent.putExtra(MissionActivity.TIME, timeInt4);
                            intent.putExtra(MissionActivity.CALORIE, energy4);
                            intent.putExtra(MissionActivity.PARTIN, count4);
                            intent.putExtra(MissionActivity.COVER, cover);

                            startActivity(intent);
                            break;
                        case 5:
                            int id5 = listsBean.getID();
                            String mobile_Title5 = listsBean.getMobile_Title();
                            String share_url5 = listsBean.getShare_url();
                            String mobile_Summary5 = listsBean.getMobile_Summary();
                            int table_ID5 = listsBean.getTable_ID();
                            String cover5 = listsBean.getCover();
                            int type5 = listsBean.getType();

                            // Type 5 builds the same kind of bean as type 3, but opens the article
                            // screen with 0 and an empty string.
                            String video_path_5 = "";
                            if (!CheckUtils.isEmptyList(listsBean.getMedias())) {
                                video_path_5 = listsBean.getMedias().get(0).getAttach();
                            }
                            AuthoritativeBean authoritativeBean5 = new AuthoritativeBean();
                            authoritativeBean5.setID(table_ID5 + "_" + id5);
                            authoritativeBean5.setMobile_Title(mobile_Title5);
                            authoritativeBean5.setShare_url(share_url5);
                            authoritativeBean5.setMobile_Summary(mobile_Summary5);
                            authoritativeBean5.setTable_ID(table_ID5);
                            authoritativeBean5.setCover(cover5);
                            authoritativeBean5.setType(type5);
                            ArrayList<AuthoritativeBean.MediasBean> mediasBeanList_5 = new ArrayList<>();
                            AuthoritativeBean.MediasBean mediasBean_5 = new AuthoritativeBean.MediasBean();
                            mediasBean_5.setAttach(video_path_5);
                            mediasBeanList_5.add(mediasBean_5);
                            authoritativeBean5.setMedias(mediasBeanList_5);
                            IntentUtils.gotoArticleDetailAty(getActivity(), authoritativeBean5, 0, "");
                            break;
                        case 6:
                            // Type 6 builds the intent with mContext and starts it through
                            // mContext rather than through the fragment.
                            intent = new Intent(mContext, RichEditorDetailActivity.class);

                            intent.putExtra(RichEditorDetailActivity.ID, listsBean.getId() + "");
                            intent.putExtra(RichEditorDetailActivity.AUTHOR_ID, listsBean.getIdentifier());
                            intent.putExtra(RichEditorDetailActivity.COVER, listsBean.getCover());
                            intent.putExtra(RichEditorDetailActivity.TITLE, listsBean.getMobile_Title());
                            intent.putExtra(RichEditorDetailActivity.CRUCIAL, listsBean.getCrucial());
                            intent.putExtra(RichEditorDetailActivity.COUNT, listsBean.getCount());
                            intent.putExtra(RichEditorDetailActivity.COMMENT, listsBean.getComment_num());
                            intent.putExtra(RichEditorDetailActivity.CONTENT, listsBean.getContent());
                            intent.putExtra(RichEditorDetailActivity.SUMMARY, listsBean.getSummary());
                            intent.putExtra(RichEditorDetailActivity.SHAREURL, listsBean.getShare_url());

                            mContext.startActivity(intent);
                            break;
                    }

                }


                if (!CheckUtils.isEmptyList(mDataBeans)) {
                    // Uses the same position-minus-one index as the search items.
                    SearchNewsBean.DataBean dataBean = mDataBeans.get(position - 1);
                    String mID = dataBean.getId();
                    String mTitle = HtmlUtils.Html2Text(dataBean.getTitle());

                    intent = new Intent(getContext(), ArticleDetailActivity.class);
                    // The type string is parsed to an int, and an item whose hasAudio is "1" is
                    // forced to type 4 whatever its own type is.
                    int newsType = Integer.valueOf(dataBean.getType());
                    if (dataBean.getHasAudio().equals("1")) {
                        newsType = 4;
                    }
                    // Only id, title and newsType carry item data; the share, URL and tab extras
                    // are sent empty and detailType as 0.
                    intent.putExtra("id", mID);
                    intent.putExtra("title", mTitle);
                    intent.putExtra("shareUrl", "");
                    intent.putExtra("shareDes", "");
                    intent.putExtra("shareTitle", "");
                    intent.putExtra("detailType", 0);
                    intent.putExtra("theoryVideoUrl", "");
                    intent.putExtra("shareCover", "");
                    intent.putExtra("newsType", newsType);
                    intent.putExtra("audioOrVideoUrl", "");
                    intent.putExtra("tab_title", "");
                    // FLAG_ACTIVITY_NEW_TASK is set on this intent only; the other branches start
                    // their activities without it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        searchRV.setAdapter(defenseSearchAdapter);
        // Pull-to-refresh is switched off, so the empty onRefresh below is not expected to run; a
        // new search comes only from doSearch.
        searchRV.setPullRefreshEnabled(false);
        searchRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * Starts a new search at page 1 using the trimmed text of the activity's input box; it reads
     * searchET, segmentTabLayout and both backends, so initView and onViewCreated must have run
     * first.
     */
    public void doSearch() {

        this.pageNumInt = 1;
        keyword = searchET.getText().toString().trim();

        // A blank query closes any open indicator, asks for input and sends nothing.
        if (CheckUtils.isEmptyStr(keyword)) {
            searchRV.refreshComplete();
            searchRV.loadMoreComplete();
            toast("请输入您要查询的内容");
            return;
        }

        // Tabs 0 to 4 map to types 5, 6, 4, 3 and 1, and any other tab falls back to 5; for
        // example, tab 2 sends keyword, pagenum "1" and type "4" to the presenter, while the type
        // has no effect for tabs 0 and 3 because those tabs go to the view model.
        int currentTab = segmentTabLayout.getCurrentTab();
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pagenum", pageNumInt + "");
        switch (currentTab) {
            case 4:
                params.put("type", "1");
                break;
            case 3:
                params.put("type", "3");
                break;
            case 2:
                params.put("type", "4");
                break;
            case 1:
                params.put("type", "6");
                break;
            case 0:
                params.put("type", "5");
                break;
            default:
                params.put("type", "5");
                break;
        }
        //======新闻搜索
        if (currentTab == 0 || currentTab == 3) {//第0、3个标签走新闻搜索，其余走原接口
            // The view model takes only the keyword and the page, and its result arrives later
            // through the mSearchNewsBean observer.
            newsViewModel.searchNews(keyword, "" + pageNumInt);
        } else {
            //======网络数据搜索
            defenseSearchPresenter.loadSearchSomething(params, true);
        }
        // The keyboard is closed only when a request was sent; the blank-query path returns before
        // this line.
        KeyBoardUtils.closeKeybord(searchET, getActivity());

    }


    /**
     * Asks for the page in pageNumInt using the saved keyword and the tab selected now. It differs
     * from doSearch in three ways: it does not reset the page, it does not reread the input box,
     * and it passes false rather than true to the presenter.
     */
    private void loadMore() {
        // keyword stays blank until doSearch has stored a non-blank query, so load-more before
        // that only shows the prompt.
        if (CheckUtils.isEmptyStr(keyword)) {
            searchRV.refreshComplete();
            searchRV.loadMoreComplete();
            toast("请输入您要查询的内容");
            return;
        }
        int currentTab = segmentTabLayout.getCurrentTab();
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pagenum", pageNumInt + "");
        switch (currentTab) {
            case 4:
                params.put("type", "1");
                break;
            case 3:
                params.put("type", "3");
                break;
            case 2:
                params.put("type", "4");
                break;
            case 1:
                params.put("type", "6");
                break;
            case 0:
                params.put("type", "5");
                break;
            default:
                params.put("type", "5");
                break;
        }

        //======新闻搜索
        if (currentTab == 0 || currentTab == 3) {//第0、3个标签走新闻搜索，其余走原接口
            newsViewModel.searchNews(keyword, "" + pageNumInt);
        } else {
            //======网络数据搜索
            defenseSearchPresenter.loadSearchSomething(params, false);
        }
    }

    @Override
    public void showSearchView(DefenseSearchBean data) {
        // Closes both indicators, then replaces the search-item list.
        searchRV.refreshComplete();
        searchRV.loadMoreComplete();

        if (data != null) {
            // Any non-null answer empties the news list, so later item clicks go to the
            // search-item branch.
            mDataBeans = new ArrayList<>();
            if (!CheckUtils.isEmptyList(data.getLists())) {
                iv_empty.setVisibility(View.GONE);
                defenseSearchBeanList = data.getLists();
                // A non-empty answer raises pageNumInt, for example from 1 to 2, and scrolls back
                // to the top.
                pageNumInt++;
                defenseSearchAdapter.setDefenseData(defenseSearchBeanList);
                searchRV.smoothScrollToPosition(0);
            } else {
                // An empty answer installs a fresh empty list in the adapter and shows the empty
                // image.
                defenseSearchBeanList = new ArrayList<>();
                defenseSearchAdapter.setDefenseData(defenseSearchBeanList);
                defenseSearchAdapter.notifyDataSetChanged();
                toast("暂无数据");
                iv_empty.setVisibility(View.VISIBLE);
            }
        } else {
            // A null answer only shows a toast; the lists and the page counter stay as they were.
            toast("暂无数据");
        }
    }

    @Override
    public void loadMoreSearchView(DefenseSearchBean data) {
        searchRV.refreshComplete();
        searchRV.loadMoreComplete();
        if (data != null) {
            if (!CheckUtils.isEmptyList(data.getLists())) {
                pageNumInt++;
                // Appends to defenseSearchBeanList, the object last passed to setDefenseData, and
                // then refreshes the adapter; an empty or null answer leaves pageNumInt unchanged,
                // so the next load-more asks for the same page.
                defenseSearchBeanList.addAll(data.getLists());
                defenseSearchAdapter.notifyDataSetChanged();
            } else {
                toast("暂无更多");
            }
        } else {
            toast("暂无更多");
        }
    }

    @Override
    public void searchFailView(String msg) {
        toast(msg);
    }
}
