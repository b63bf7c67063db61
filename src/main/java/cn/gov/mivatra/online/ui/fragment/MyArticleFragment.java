/*
 * Shows one user's published articles in a paged XRecyclerView and opens an article's detail
 * screen when a row is tapped. The user id comes in through newInstance's arguments. refresh asks
 * the presenter for the first page, and the presenter answers through refreshArticleList,
 * loadMoreArticleList or showErrorMsg. The pagenum field links these calls: a full page of 20 lets
 * the next load-more request the following page, and any shorter page ends paging until the next
 * refresh.
 */
package cn.gov.mivatra.online.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.manager.UserManager;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.ArticlesAdapter;
import cn.gov.mivatra.online.bean.ArticleBean;
import cn.gov.mivatra.online.presenter.ArticleListPresenter;
import cn.gov.mivatra.online.presenter.impl.ArticleListPresenterImpl;
import cn.gov.mivatra.online.ui.activity.RichEditorDetailActivity;
import cn.gov.mivatra.online.ui.view.ArticleListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyArticleFragment extends BaseFragment implements ArticleListView {
    /**
     * Used as the request-map key for the user id; the argument bundle stores that id under the
     * separate "id" key.
     */
    public static String IDENTIFIER = "identifier";
    private static final String ID = "id";
    private String _identifier;
    @BindView(R.id.xv_my_article)
    XRecyclerView xvMyArticle;
    @BindView(R.id.rl_no_comment)
    LinearLayout rl_no_comment;

    private ArrayList<ArticleBean> articles = new ArrayList<>();
    private ArticlesAdapter articlesAdapter;
    /**
     * Passed to the adapter with every list update; it is set once when the view is created and is
     * never null after getPraiseIds.
     */
    private ArrayList<String> mPraiseIds = null;

    private int pagenum = 1;

    private ArticleListPresenter presenter;

    public static MyArticleFragment newInstance(String id) {
        MyArticleFragment fragment = new MyArticleFragment();
        Bundle args = new Bundle();
        args.putString(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    public MyArticleFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
                _identifier = getArguments().getString(ID);
        }
        // The presenter is created here, before onCreateView runs refresh, which needs it.
        presenter = new ArticleListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_myarticle, container, false);
        ButterKnife.bind(this, view);
        initView();
        // Runs before refresh so that the first list handed to the adapter already has the praise
        // ids.
        getPraiseIds();
        refresh();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On first display this follows the refresh in onCreateView, so page one is requested
        // twice; each later return to the started state reloads page one.
        refresh();
    }

    private void initView() {
        xvMyArticle.setHasFixedSize(true);
        // With pull refresh turned off, reloads come from onStart and from the adapter's
        // updateList callback.
        xvMyArticle.setPullRefreshEnabled(false);
        xvMyArticle.setLayoutManager(new LinearLayoutManager(getActivity()));
        xvMyArticle.setRefreshProgressStyle(6);
        xvMyArticle.setLoadingMoreProgressStyle(25);
        articlesAdapter = new ArticlesAdapter(getActivity(), articles, false);
        articlesAdapter.setOnItemClickListener(new ArticlesAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!CheckUtils.isEmptyList(articles)) {
                    // position is offset by the list's header
                    ArticleBean articleBean = articles.get(position - 1);
                    Intent intent = new Intent(getActivity(), RichEditorDetailActivity.class);
                    intent.putExtra(RichEditorDetailActivity.ID, articleBean.getId());
                    intent.putExtra(RichEditorDetailActivity.AUTHOR_ID, articleBean.getIdentifier());
                    intent.putExtra(RichEditorDetailActivity.COVER, articleBean.getCover());
                    intent.putExtra(RichEditorDetailActivity.TITLE, articleBean.getTitle());
                    intent.putExtra(RichEditorDetailActivity.CRUCIAL, articleBean.getCrucial());
                    intent.putExtra(RichEditorDetailActivity.COUNT, articleBean.getCount());
                    intent.putExtra(RichEditorDetailActivity.COMMENT, articleBean.getComment());
                    intent.putExtra(RichEditorDetailActivity.CONTENT, articleBean.getContent());
                    intent.putExtra(RichEditorDetailActivity.SUMMARY, articleBean.getSummary());
                    intent.putExtra(RichEditorDetailActivity.SHAREURL, articleBean.getShareUrl());
                    startActivity(intent);
                }
            }
            @Override
            public void updateList() {
                refresh();
            }
        });
        xvMyArticle.setAdapter(articlesAdapter);
        xvMyArticle.setLoadingListener(new XRecyclerView.LoadingListener() {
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

    private void getPraiseIds() {
        mPraiseIds = UserManager.getPraiseIdList();
        if (mPraiseIds == null || mPraiseIds.size() == 0) {
            mPraiseIds = new ArrayList<>();
        }
    }

    private void refresh() {
        // Resetting pagenum to 1 makes loadMore report "no more" until refreshArticleList sees a
        // full page of 20.
        pagenum = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put(IDENTIFIER, _identifier);
        map.put("publish_status", "1");
        // Only the last flag differs between this call and the one in loadMore; no pagenum entry
        // is sent for the first page.
        presenter.getList(map, true, true);
    }

    private void loadMore() {
        // pagenum reaches 2 only after a full page. For example, a first page of 20 sets pagenum
        // to 2, this call asks for page 2, and if that page also holds 20 items the next call asks
        // for page 3.
        if(pagenum >= 2){
            HashMap<String, String> map = new HashMap<>();
            map.put(IDENTIFIER, _identifier);
            map.put("publish_status", "1");
            map.put("pagenum", pagenum + "");
            presenter.getList(map, true, false);
        }
        else {
            // No request is sent, so the load-more footer has to be closed here.
            toast("没有更多~");
            xvMyArticle.loadMoreComplete();
        }
    }


    @Override
    public void refreshArticleList(ArrayList<ArticleBean> articleBeans) {
        if (CheckUtils.isEmptyList(articleBeans)) {
            System.out.println("当前没有文章");
            xvMyArticle.setVisibility(View.GONE);
            rl_no_comment.setVisibility(View.VISIBLE);
        }
        else {
            // The presenter's list becomes the backing list, so later load-more pages are appended
            // to it. On an empty result the old articles stay in the field, but the list is hidden
            // behind the empty view.
            articles = articleBeans;
            articlesAdapter.setArticleBeans(articles, mPraiseIds);
            articlesAdapter.notifyDataSetChanged();
            xvMyArticle.setVisibility(View.VISIBLE);
            rl_no_comment.setVisibility(View.GONE);
        }
        xvMyArticle.refreshComplete();
        // Exactly 20 items counts as a full page that may have a next page; 0 to 19 items leave
        // pagenum at the 1 that refresh set.
        if(articleBeans.size() == 20){
            pagenum = 2;
        }
    }

    @Override
    public void loadMoreArticleList(ArrayList<ArticleBean> articleBeans) {
        if (CheckUtils.isEmptyList(articleBeans)) {
            toast("没有更多~");
        }
        else {
            articles.addAll(articleBeans);
            articlesAdapter.setArticleBeans(articles, mPraiseIds);
            articlesAdapter.notifyDataSetChanged();
        }
        xvMyArticle.loadMoreComplete();
        // For example, after a first page of 20, a second page of 20 moves pagenum from 2 to 3. A
        // third page of 7 resets it to 1, so the next scroll to the end only shows the "no more"
        // toast.
        if(articleBeans.size() == 20){
            pagenum ++;
        }
        else {
            pagenum = 1;
        }
    }

    @Override
    public void showErrorMsg(String error) {
        // Only the message is shown; the list contents and pagenum stay as they were.
        toast(error);
    }
}
