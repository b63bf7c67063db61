/*
 * Shows a two-column staggered grid of picture posts fetched page by page, with pull-to-refresh
 * and load-more. getDataFromNet clears the list and asks for page 1, while getMoreDataFromNet
 * advances indexPage and asks for the next page. The presenter answers through
 * showAuthoritativeList, loadMoreAuthoritativeList or showLoadAuthoritativeListFailMsg, and the
 * last of these rolls indexPage back. Tapping a post splits its media into pictures and a video,
 * then opens the detail screen through IntentUtils. Each onResume reloads page 1 and scrolls to
 * the top.
 */
package cn.gov.mivatra.online.ui.fragment.show;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.ShowPicAdapter;
import cn.gov.mivatra.online.bean.AuthoritativeBean;
import cn.gov.mivatra.online.presenter.AuthoritativePresenter;
import cn.gov.mivatra.online.presenter.impl.AuthoritativePresenterImpl;
import cn.gov.mivatra.online.ui.view.AuthoritativeView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowPicFragment extends BaseFragment implements AuthoritativeView {
    @BindView(R.id.showPicRV)
    XRecyclerView showPicRV;

    private ShowPicAdapter showPicAdapter;
    /**
     * Starts as the adapter's list; showAuthoritativeList replaces it with the reply, and later
     * pages are appended to it.
     */
    private List<AuthoritativeBean> authoritativeList;

    /**
     * Last page requested; reset to 1 by every refresh.
     */
    private int indexPage = 1;

    public ShowPicFragment() {
        // Required empty public constructor
    }

    public static ShowPicFragment newInstance() {
        return new ShowPicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_show_pic, container, false);
        ButterKnife.bind(this, view);

        showPicRV.setHasFixedSize(true);

        authoritativeList = new ArrayList<AuthoritativeBean>();
        showPicRV.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        showPicAdapter = new ShowPicAdapter(getActivity(), authoritativeList);
        showPicRV.setAdapter(showPicAdapter);
        showPicAdapter.setOnShareItemClickListener(new ShowPicAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 1 maps to the first post.
                AuthoritativeBean bean = authoritativeList.get(position - 1);
                String id = bean.getID();
                String sourceId = "";
                try {
                    // Takes the part of the ID before the first underscore, or the whole ID if it
                    // has none; if the split throws, sourceId stays empty.
                    sourceId = id.split("_")[0];
                } catch (Exception e) {

                }
                String identifier = bean.getIdentifier();
                String user_pic = bean.getUser_pic();
                String share_url = bean.getShare_url();
                String authors = bean.getAuthors();
                String publish_time = bean.getPublish_Time();
                String mobile_title = bean.getMobile_Title();
                ArrayList<AuthoritativeBean.MediasBean> mediasBeans = bean.getMedias();
                ArrayList<String> pics = new ArrayList<>();
                String video = "";
                // Attachments ending in .mp4 go to video and all others to pics, and with several
                // videos the last one wins. Example: a.jpg, b.mp4, c.jpg gives pics [a.jpg, c.jpg]
                // and video b.mp4.
                for (int i = 0; i < mediasBeans.size(); i++) {
                    String attach = mediasBeans.get(i).getAttach();
                    if (attach.endsWith(".mp4")) {
                        video = attach;
                    } else {
                        pics.add(attach);
                    }
                }
                IntentUtils.gotoStateDetailAty(getActivity(), id, sourceId, identifier, user_pic,
                        authors, publish_time, mobile_title, pics, video, share_url, bean.getTarget_ID(), 1);
            }
        });

        showPicRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getDataFromNet();
            }

            @Override
            public void onLoadMore() {
                getMoreDataFromNet();
            }
        });

        getDataFromNet();

        return view;
    }

    protected void getDataFromNet() {
        indexPage = 1;
        // Because the list is cleared before the reply, a failed refresh leaves it empty.
        authoritativeList.clear();
        AuthoritativePresenter presenter = new AuthoritativePresenterImpl(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "1562_1563");
        // Always 1 here, since indexPage was just reset.
        params.put("pagenum", indexPage + "");
        presenter.getAuthoritativeFromNet(params, 0, true);
    }

    protected void getMoreDataFromNet() {
        // indexPage is advanced before the reply arrives. Example: after page 1 this sends "2" and
        // leaves indexPage at 2; a failed request moves it back.
        int index = indexPage + 1;
        String param = String.valueOf(index);
        indexPage++;
        AuthoritativePresenter presenter = new AuthoritativePresenterImpl(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "1562_1563");
        params.put("pagenum", param);
        presenter.getAuthoritativeFromNet(params, 0, false);
    }

    @Override
    public void showAuthoritativeList(List<AuthoritativeBean> authoritativeBeans) {
        showPicRV.refreshComplete();
        showPicRV.loadMoreComplete();
        if (!CheckUtils.isEmptyList(authoritativeBeans)) {
            // The reply becomes the held list, so later pages and taps work on it.
            authoritativeList = authoritativeBeans;
            showPicAdapter.setAuthoritativeDataList(authoritativeBeans);
        } else {
            toast("暂无数据");
        }
    }

    @Override
    public void loadMoreAuthoritativeList(List<AuthoritativeBean> authoritativeBeans) {
        if (CheckUtils.isEmptyList(authoritativeBeans)) {
            toast("没有更多~");
        } else {
            // Appends in place and only notifies the adapter, relying on the held list being the
            // one showAuthoritativeList handed to it.
            authoritativeList.addAll(authoritativeBeans);
            showPicAdapter.notifyDataSetChanged();
        }
        showPicRV.refreshComplete();
        showPicRV.loadMoreComplete();
    }

    @Override
    public void showLoadAuthoritativeListFailMsg(String msg) {
        // Undoes the advance made by getMoreDataFromNet; for example, a failed request for page 3
        // puts indexPage back to 2. It never goes below 1.
        if (indexPage > 1) {
            indexPage--;
        }
        showPicRV.refreshComplete();
        showPicRV.loadMoreComplete();
        toast(msg);
    }

    /**
     * This grid shows no topics, so the topic callbacks do nothing.
     */
    @Override
    public void showTopicList(List<AuthoritativeBean> authoritativeBeans) {

    }

    @Override
    public void loadMoreTopicList(List<AuthoritativeBean> authoritativeBeans) {

    }

    @Override
    public void onResume() {
        // onResume follows onCreateView on first display too, so page 1 is requested by both; each
        // return to the fragment reloads page 1 and jumps back to the top.
        super.onResume();
        getDataFromNet();
        showPicRV.scrollToPosition(0);
    }
}
