/*
 * Shows the user's collected items in a pull-to-refresh list, opens a detail screen on tap and
 * deletes an item after a long press. Collect type "8" goes through the activity-shared
 * NewsViewModel: collectList requests pages, its LiveData feeds setNewsList, and collectCancel
 * removes an item. Every other type goes through new CollectNewsListPresenterImpl and
 * CollectDelPresenterImpl objects, which answer through the CollectNewsListView and CollectDelView
 * methods here. itemPosition, set by the long-press listener, is read later by the delete button
 * and by delSuc, so a long press has to come before a delete.
 */
package cn.gov.mivatra.online.ui.fragment.collect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.business.training.news.bean.CollectListBean;
import cn.gov.mivatra.daily.business.training.news.vm.NewsViewModel;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.CollectNewsAdapter;
import cn.gov.mivatra.online.bean.Action;
import cn.gov.mivatra.online.bean.AuthoritativeBean;
import cn.gov.mivatra.online.bean.CollectIdBean;
import cn.gov.mivatra.online.bean.CollectNewsBean;
import cn.gov.mivatra.online.bean.MediasBean;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.presenter.CollectDelPresenter;
import cn.gov.mivatra.online.presenter.CollectNewsListPresenter;
import cn.gov.mivatra.online.presenter.impl.CollectDelPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.CollectNewsListPresenterImpl;
import cn.gov.mivatra.online.ui.activity.ActionDetailActivity;
import cn.gov.mivatra.online.ui.activity.DefenseSearchActivity;
import cn.gov.mivatra.online.ui.activity.RichEditorDetailActivity;
import cn.gov.mivatra.online.ui.view.CollectDelView;
import cn.gov.mivatra.online.ui.view.CollectNewsListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CollectNewsFragment extends BaseFragment implements CollectNewsListView, CollectDelView {

    @BindView(R.id.collectRV)
    XRecyclerView collectRV;

    /**
     * Argument key under which newInstance stores the collect type and onCreate reads it back.
     */
    private static final String COLLECT_TYPE = "collectType";
    @BindView(R.id.rl_delete_cover)
    RelativeLayout rl_delete_cover;
    @BindView(R.id.ll_colorfulGone)
    LinearLayout ll_colorfulGone;

    /**
     * The value "8" is kept only when the fragment has no arguments bundle; the type picks both
     * the data source and which detail screen a tap opens.
     */
    private String collectType = "8";
    private CollectNewsAdapter collectNewsAdapter;
    /**
     * Last page loaded on the presenter path; reset to 1 on refresh and incremented only when
     * loadMoreCollectNewsList gets a non-empty page.
     */
    private int indexPage = 1;
    /**
     * Items for types other than "8"; the adapter is built around this list, showCollectNewsList
     * swaps the reference, and loadMoreCollectNewsList and delSuc change it in place.
     */
    private List<CollectNewsBean> collectNewsList;
    /**
     * Adapter position of the last long press; the code subtracts 1 to get the list index, so a
     * press at position 3 deletes element 2.
     */
    private int itemPosition;
    private MyDBManager dbManager;
    private String userIdentifier;

    private String returnMsg;
    /**
     * Records for type "8"; setNewsList replaces it with a first page's record list and appends
     * later pages to it.
     */
    private List<CollectListBean.RecordBean> mCollectList = new ArrayList<>();
    private CollectListBean mCollectListBean;
    //接口请求框架对象
    private NewsViewModel newsViewModel;
    private int page = 1;
    /**
     * Page number taken from the latest view model reply; load-more asks for current + 1.
     */
    private int current = 1;



    /**
     * Passes the type through fragment arguments, which the framework keeps when it recreates the
     * fragment.
     */
    public static CollectNewsFragment newInstance(String collectType) {
        CollectNewsFragment fragment = new CollectNewsFragment();
        Bundle args = new Bundle();
        args.putString(COLLECT_TYPE, collectType);
        fragment.setArguments(args);
        return fragment;
    }

    public CollectNewsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            collectType = getArguments().getString(COLLECT_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_collect_news, container, false);
        ButterKnife.bind(this, view);
        // The view model comes from the activity, so every CollectNewsFragment in that activity
        // shares it and its LiveData. The observers are tied to this fragment's view lifecycle.
        newsViewModel = ViewModelProviders.of(getActivity()).get(NewsViewModel.class);
        // Replies are dropped unless this fragment's type is "8", since other fragments of the
        // same activity observe the same LiveData.
        newsViewModel.mCollectListBean.observe(getViewLifecycleOwner(), new Observer<CollectListBean>() {
            @Override
            public void onChanged(@Nullable CollectListBean collectListBean) {
                if (!collectType.equals("8")) {
                    return;
                }
                setNewsList(collectListBean);
            }
        });
        // One string carries both cancel outcomes and load errors: a cancel success toasts,
        // reloads page 1 in first-page mode and hides the delete cover; a cancel failure only
        // toasts; any other text is treated as a load error, which stops both spinners.
        newsViewModel.returnMsg.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!collectType.equals("8")) {
                    return;
                }
                if (s.equals("取消收藏成功")) {
                    toast("删除成功");
                    //重新获取收藏列表
                    newsViewModel.collectList(1,0);
                    rl_delete_cover.setVisibility(View.GONE);
                } else if (s.equals("取消收藏失败")) {
                    toast("删除失败");
                } else {
                    collectRV.refreshComplete();
                    collectRV.loadMoreComplete();
                    toast(s);
                }
            }
        });
        // delSuc passes the deleted item's id to this local store.
        dbManager = new MyDBManager(getActivity());
        // User id sent with every presenter list request and delete; an empty string when no
        // preference is saved.
        userIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", getActivity());

        collectRV.setHasFixedSize(true);
        collectNewsList = new ArrayList<>();

        // Type "7" shows a two-column staggered grid; every other type a single vertical list.
        if ("7".equals(collectType)) {
            collectRV.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else {
            collectRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        collectNewsAdapter = new CollectNewsAdapter(getActivity(), collectNewsList, collectType);
        collectRV.setAdapter(collectNewsAdapter);
        collectNewsAdapter.setOnCollectItemClickListener(new CollectNewsAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // When collectNewsList has items, a detail screen chosen by collectType opens;
                // otherwise the type "8" records are used. Only the presenter path fills
                // collectNewsList, so type "8" taps normally take the else branch.
                AuthoritativeBean authoritativeBean = new AuthoritativeBean();

                //当前news列表页数据
                if (!CheckUtils.isEmptyList(collectNewsList)) {

                    // Adapter positions run one past the list index, so position 1 is element 0.
                    CollectNewsBean collectNewsBean = collectNewsList.get(position - 1);
                    List<CollectNewsBean.MediasBean> medias = collectNewsBean.getMedias();
                    // The media ids and attachments are copied into the AuthoritativeBean media
                    // form.
                    ArrayList<AuthoritativeBean.MediasBean> list = new ArrayList<AuthoritativeBean.MediasBean>();
                    if (medias != null && medias.size() > 0) {
                        for (CollectNewsBean.MediasBean mediasBean : medias) {
                            AuthoritativeBean.MediasBean media = new AuthoritativeBean.MediasBean();
                            media.setID(mediasBean.getID());
                            media.setAttach(mediasBean.getAttach());
                            list.add(media);
                        }
                    }
                    String appitemid = collectNewsBean.getAppitemid();
                    String user_name = collectNewsBean.getUser_name();
                    String create_time = collectNewsBean.getCreate_time();
                    String user_photo = collectNewsBean.getUser_photo();
                    String text_content = collectNewsBean.getText_content();
                    String imagex_content = collectNewsBean.getImagex_content();
                    ArrayList<String> arrayImagex = null;
                    if (!CheckUtils.isEmptyStr(imagex_content)) {
                        // A comma-separated string becomes a list, e.g. "a.jpg,b.jpg" gives two
                        // entries; an empty string leaves arrayImagex null.
                        String[] imagexs = imagex_content.split(",");
                        arrayImagex = new ArrayList<>(Arrays.asList(imagexs));
                    }
                    String video_content = collectNewsBean.getVideo_content();
                    String share_url = collectNewsBean.getShare_url();

                    //封装数据
                    authoritativeBean.setID(appitemid);
                    authoritativeBean.setMedias(list);
                    authoritativeBean.setMobile_Title(collectNewsBean.getApptitle());
                    authoritativeBean.setShare_url(collectNewsBean.getShare_url());
                    authoritativeBean.setMobile_Summary(collectNewsBean.getMobile_Summary());
                    //appitemid 以 "_" 前的数字作为表ID
                    int tableId = 0;
                    if (!CheckUtils.isEmptyStr(appitemid)) {
                        // For example "12_345" gives 12; an id without an underscore is parsed
                        // whole, and a non-numeric prefix throws NumberFormatException.
                        tableId = Integer.parseInt(appitemid.split("_")[0]);
                    }
                    authoritativeBean.setTable_ID(tableId);
                    authoritativeBean.setCover(collectNewsBean.getCover());
                    authoritativeBean.setType(collectNewsBean.getType());
                    if (!CheckUtils.isEmptyList(authoritativeBean.getMedias())) {
                        String attach = authoritativeBean.getMedias().get(0).getAttach();
                    }
                    List<CollectNewsBean.MediasBean> medias1 = collectNewsBean.getMedias();
                    ArrayList<MediasBean> listMedias = new ArrayList<>();
                    if (medias1 != null && medias1.size() > 0) {
                        for (int i = 0; i < medias1.size(); i++) {
                            // MediasBean and Action are constructed from a freshly obtained empty
                            // Parcel that is recycled right away; their fields are then filled
                            // with setters.
                            Parcel mediaParcel = Parcel.obtain();
                            MediasBean mediasBean = new MediasBean(mediaParcel);
                            mediaParcel.recycle();
                            mediasBean.setID(medias1.get(i).getID());
                            mediasBean.setTitle(medias1.get(i).getTitle());
                            mediasBean.setAttach(medias1.get(i).getAttach());
                            listMedias.add(mediasBean);
                        }
                    }
                    // ActionDetailActivity receives this single-element list together with the
                    // mission id.
                    ArrayList<Action> listActions = new ArrayList<>();
                    Parcel actionParcel = Parcel.obtain();
                    Action actionBean = new Action(actionParcel);
                    actionParcel.recycle();
                    actionBean.setID(collectNewsBean.getAppitemid());
                    actionBean.setCover(collectNewsBean.getCover());
                    actionBean.setMobile_Summary(collectNewsBean.getMobile_Summary());
                    actionBean.setShare_url(collectNewsBean.getShare_url());
                    actionBean.setMedias(listMedias);
                    listActions.add(actionBean);

                    // This check stands apart from the else-if chain below, which has no "6"
                    // branch, so only this launch happens for type "6".
                    if (collectType.equals("6")) {
                        Intent intent = new Intent(getActivity(), ActionDetailActivity.class);
                        intent.putExtra(ActionDetailActivity.MISSION_ID, collectNewsBean.getId());
                        intent.putExtra(ActionDetailActivity.INDEX, 1);
                        intent.putParcelableArrayListExtra(ActionDetailActivity.LIST, listActions);
                        startActivity(intent);

                    }
                    if (collectType.equals("7")) {
                        IntentUtils.gotoStateDetailAty(getActivity(), appitemid, tableId + "", collectNewsBean.getUser_identifier(), user_photo, user_name, create_time, text_content, arrayImagex, video_content, share_url, "", 0);
                    } else if (collectType.equals("8")) {
                        CollectListBean.RecordBean recordBean = mCollectList.get(position);
                        String channelName = recordBean.getTitle();
                        IntentUtils.gotoArticleDetailAty(mContext, recordBean, 0, "", channelName);
                        //跳转新闻详情页面

                    } else if (collectType.equals("10")) {
                        //跳转富文本详情
                        Intent intent = new Intent(mContext, RichEditorDetailActivity.class);
                        // Type "10" carries every field the rich-text screen shows as an extra and
                        // starts it through mContext.
                        intent.putExtra(RichEditorDetailActivity.ID, collectNewsBean.getAppitemid());
                        intent.putExtra(RichEditorDetailActivity.AUTHOR_ID, collectNewsBean.getUser_identifier());
                        intent.putExtra(RichEditorDetailActivity.COVER, collectNewsBean.getCover());
                        intent.putExtra(RichEditorDetailActivity.TITLE, collectNewsBean.getApptitle());
                        intent.putExtra(RichEditorDetailActivity.CRUCIAL, collectNewsBean.getCrucial());
                        intent.putExtra(RichEditorDetailActivity.COUNT, collectNewsBean.getCount());
                        intent.putExtra(RichEditorDetailActivity.COMMENT, collectNewsBean.getComment_num());
                        intent.putExtra(RichEditorDetailActivity.CONTENT, collectNewsBean.getText_content());
                        intent.putExtra(RichEditorDetailActivity.SUMMARY,collectNewsBean.getMobile_Summary());
                        intent.putExtra(RichEditorDetailActivity.SHAREURL,collectNewsBean.getShare_url());
                        mContext.startActivity(intent);
                    }
                } else {
                    //新闻
                    if (CheckUtils.isEmptyList(mCollectList)) {
                        // No records have arrived yet, so the tap is ignored.
                        return;
                    }
                    if (collectType.equals("8")) {
                        // Here the record index is position - 1, matching the offset used for
                        // collectNewsList.
                        CollectListBean.RecordBean recordBean = mCollectList.get(position - 1);
                        String channelName = recordBean.getTitle();
                        IntentUtils.gotoArticleDetailAty(mContext, recordBean, 0, "", "新闻详情");
                    }
                    //跳转新闻详情页面
                }
            }
        });
        collectNewsAdapter.setOnCollectItemClickLongListener(new CollectNewsAdapter.OnRecyclerItemClickLongListener() {
            @Override
            public void onItemClickLong(View view, int position) {
                // Remembers the pressed position for the delete button and delSuc, then shows the
                // cover holding the cancel and delete buttons.
                itemPosition = position;
                rl_delete_cover.setVisibility(View.VISIBLE);
            }
        });

        // Pull-down reloads the first page and pull-up asks for the next one, each on the path the
        // type uses.
        collectRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getDataFromNet();
            }

            @Override
            public void onLoadMore() {
                getMoreDataFromNet();
            }
        });

        //从网络加载收藏列表

        getDataFromNet();
        return view;
    }

    /**
     * The reply's type picks the mode; getDataFromNet and a successful cancel call collectList
     * with 0, load-more with 1. Type 0 replaces mCollectList and shows the empty view when there
     * are no records; any other type appends records or toasts when a page is empty. Both modes
     * copy current from the reply, and a null reply or null data only stops the spinners.
     */
    private void setNewsList(CollectListBean collectListBean) {
        //添加数据到列表里

        collectRV.refreshComplete();
        collectRV.loadMoreComplete();
        if (collectListBean != null) {
            if (collectListBean.getType() == 0) {
                if (collectListBean.getData() != null) {

                    CollectListBean.DataBean data = collectListBean.getData();
                    current = data.getCurrent();
                    // The first page's record list becomes mCollectList itself, so later pages are
                    // appended to that list.
                    mCollectList = data.getRecords();
                    if (!CheckUtils.isEmptyList(mCollectList)) {
                        collectRV.setVisibility(View.VISIBLE);
                        ll_colorfulGone.setVisibility(View.GONE);
                        collectNewsAdapter.setCollectList(mCollectList);
                    } else {
                        collectRV.setVisibility(View.GONE);
                        ll_colorfulGone.setVisibility(View.VISIBLE);
                        return;
                    }

                }
            } else {
                if (collectListBean.getData() != null) {
                    CollectListBean.DataBean data = collectListBean.getData();
                    current = data.getCurrent();
                    List<CollectListBean.RecordBean> records = data.getRecords();
                    if (CheckUtils.isEmptyList(records)) {
                        toast("没有更多~");
                    } else {
                        // Appends in place, then passes the whole list to the adapter again.
                        mCollectList.addAll(records);
                        collectNewsAdapter.setCollectList(mCollectList);
                    }
                }
            }

        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * A click on the cover itself falls into an empty case; the cover consumes the tap, so it
     * stays open and the list beneath gets nothing.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_delete, R.id.btn_colorful, R.id.rl_delete_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_delete_cover:
                break;
            case R.id.btn_cancel:
                rl_delete_cover.setVisibility(View.GONE);
                break;
            case R.id.btn_delete:
                // Type "8" cancels through the view model, whose returnMsg reply closes the cover
                // and reloads; other types delete through a new presenter, whose delSuc or delFail
                // callback closes it.
                if (collectType.equals("8")) {
                    CollectListBean.RecordBean recordBean = mCollectList.get(itemPosition - 1);
                    String contentId = recordBean.getContentId();
                    //取消收藏
                    newsViewModel.collectCancel(contentId);
                } else {
                    CollectDelPresenter collectDelPresenter = new CollectDelPresenterImpl(this);
                    HashMap<String, String> paramsMap = new HashMap<>();
                    // The id comes from element itemPosition - 1, e.g. a long press at position 1
                    // deletes the first item.
                    paramsMap.put("id", collectNewsList.get(itemPosition - 1).getAppitemid());
                    paramsMap.put("appmessageType", collectType);
                    paramsMap.put("identifier", userIdentifier);
                    collectDelPresenter.del(paramsMap);
                }
                break;
            case R.id.btn_colorful:
                Intent intent = new Intent(getActivity(), DefenseSearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Loads page 1: type "8" resets current and asks the view model for first-page mode; other
     * types reset indexPage and ask a new presenter with the flag true, against false for
     * load-more.
     */
    protected void getDataFromNet() {

        //请求网络数据。将数据加载到列表
        if (collectType.equals("8")) {
            current = 1;
            //重新获取收藏列表
            newsViewModel.collectList(current, 0);
        } else {
            indexPage = 1;
            CollectNewsListPresenter collectNewsListPresenter = new CollectNewsListPresenterImpl(this);
            HashMap<String, String> mParamsMap = new HashMap<>();
            mParamsMap.put("id", userIdentifier);
            mParamsMap.put("type", collectType);
            mParamsMap.put("pagenum", indexPage + "");

            collectNewsListPresenter.loadCollectNewsList(mParamsMap, true);
        }


    }

    /**
     * 获取更多数据
     */
    protected void getMoreDataFromNet() {
        // current advances only when setNewsList reads the reply; with current 2 this asks for
        // page 3, and a second pull before the reply arrives asks for page 3 again.
        if (collectType.equals("8")) {
            newsViewModel.collectList(current + 1, 1);
        } else {
            // indexPage stays as it is here; it grows only when a non-empty page arrives, so after
            // an empty page the same page number is asked for on the next pull.
            String pageNum = (indexPage + 1) + "";
            CollectNewsListPresenter collectNewsListPresenter = new CollectNewsListPresenterImpl(this);
            HashMap<String, String> mParamsMap = new HashMap<>();
            mParamsMap.put("id", userIdentifier);
            mParamsMap.put("type", collectType);
            mParamsMap.put("pagenum", pageNum);
            collectNewsListPresenter.loadCollectNewsList(mParamsMap, false);
        }
    }

    /**
     * An empty or null result shows the empty view and leaves collectNewsList holding its earlier
     * items.
     */
    @Override
    public void showCollectNewsList(List<CollectNewsBean> base_data) {
        collectRV.refreshComplete();
        collectRV.loadMoreComplete();
        if (!CheckUtils.isEmptyList(base_data)) {
            collectRV.setVisibility(View.VISIBLE);
            ll_colorfulGone.setVisibility(View.GONE);
            collectNewsList = base_data;
            collectNewsAdapter.setCollectNewsDataList(collectNewsList);
        } else {
            collectRV.setVisibility(View.GONE);
            ll_colorfulGone.setVisibility(View.VISIBLE);
            return;
        }

    }

    @Override
    public void loadMoreCollectNewsList(List<CollectNewsBean> data) {
        collectRV.refreshComplete();
        collectRV.loadMoreComplete();
        if (CheckUtils.isEmptyList(data)) {
            toast("没有更多~");
            return;
        }
        // A non-empty page advances indexPage, e.g. from 1 to 2 once the second page is in.
        indexPage++;
        // Appends in place and only notifies the adapter, without passing the list to it again.
        collectNewsList.addAll(data);
        collectNewsAdapter.notifyDataSetChanged();
    }


    @Override
    public void showCollectNewsListFailMsg(String message) {
        collectRV.refreshComplete();
        collectRV.loadMoreComplete();
        toast(message);
    }

    @Override
    public void delSuc() {
        // The id is read before the element is removed, so the local store and the list drop the
        // same item.
        String appitemId = collectNewsList.get(itemPosition - 1).getAppitemid();
        CollectIdBean collectIdBean = new CollectIdBean();
        collectIdBean.setItemId(appitemId);
        dbManager.deleteOldCollectId(collectIdBean);

        collectNewsList.remove(itemPosition - 1);
        rl_delete_cover.setVisibility(View.GONE);
        collectNewsAdapter.notifyDataSetChanged();
    }

    @Override
    public void delFail(String msg) {
        toast(msg);
        rl_delete_cover.setVisibility(View.GONE);
    }

    private void collectCancel(String contentId) {

    }
}
