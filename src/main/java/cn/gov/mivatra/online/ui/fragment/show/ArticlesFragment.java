/*
 * Shows recommended articles in a pull-to-refresh list whose header holds a horizontal row of
 * recommended authors and a link to the full author list. onCreateView reads the user identifier
 * from preferences, builds the header and both adapters, creates the two presenters, and requests
 * the authors and the first page of articles; pull-to-refresh repeats both requests. The author
 * presenter answers through the TalentListView methods and the article presenter through the
 * ArticleListView methods. indexPage is shared by the request methods and the article callbacks,
 * and it decides whether load-more asks for another page. Tapping an author opens UserActivity,
 * and tapping an article opens RichEditorDetailActivity.
 */
package cn.gov.mivatra.online.ui.fragment.show;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.manager.UserManager;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.ArticlesAdapter;
import cn.gov.mivatra.online.adapter.AuthorRecommendAdapter;
import cn.gov.mivatra.online.bean.ArticleBean;
import cn.gov.mivatra.online.bean.TalentBean;
import cn.gov.mivatra.online.presenter.ArticleListPresenter;
import cn.gov.mivatra.online.presenter.AuthorListPresenter;
import cn.gov.mivatra.online.presenter.impl.ArticleListPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.AuthorListPresenterImpl;
import cn.gov.mivatra.online.ui.activity.AuthorsActivity;
import cn.gov.mivatra.online.ui.activity.RichEditorDetailActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.view.ArticleListView;
import cn.gov.mivatra.online.ui.view.TalentListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class ArticlesFragment extends BaseFragment implements TalentListView, ArticleListView {
    @BindView(R.id.rv_articles)
    XRecyclerView rv_articles;

    /**
     * Both header views are found in the header layout rather than bound by ButterKnife.
     */
    TextView tv_author_more;
    RecyclerView rv_author_recommend;
    private AuthorRecommendAdapter authorRecommendAdapter;
    private ArticlesAdapter articlesAdapter;

    private AuthorListPresenter authorListPresenter;
    private ArticleListPresenter articleListPresenter;
    /**
     * Sent with every author and article request.
     */
    private String userIdentifier;
    private ArrayList<TalentBean> authorList = new ArrayList<>();
    private ArrayList<ArticleBean> _articleBeans = new ArrayList<>();
    /**
     * Next article page to request; 1 means no further page is known.
     */
    private int indexPage = 1;
    /**
     * Praised article IDs handed to the adapter with each article list; getPraiseIds makes this
     * non-null.
     */
    private ArrayList<String> mPraiseIds = null;

    public ArticlesFragment() {
        // Required empty public constructor
    }

    public static ArticlesFragment newInstance() {
        return new ArticlesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_articles, container, false);
        ButterKnife.bind(this, view);
        userIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext);

        // An empty preference falls back to a fixed identifier, so requests always carry one.
        if (TextUtils.isEmpty(userIdentifier)) {
            userIdentifier = "1234567890";
        }

        View head = LayoutInflater.from(mContext).inflate(R.layout.layout_gfh_head, null, false);
        tv_author_more = head.findViewById(R.id.tv_author_more);
        tv_author_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AuthorsActivity.class);
                startActivity(intent);
            }
        });
        rv_author_recommend = head.findViewById(R.id.rv_author_recommend);
        // One span in horizontal orientation gives a single row that scrolls sideways.
        rv_author_recommend.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // Keeps the author row out of nested scrolling with the outer article list.
        rv_author_recommend.setNestedScrollingEnabled(false);
        authorRecommendAdapter = new AuthorRecommendAdapter(mContext, authorList);
        authorRecommendAdapter.setOnItemClickListener(new AuthorRecommendAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, UserActivity.class);
                // Reads the field, which showTalentListViewList replaces, so the position indexes
                // the current author list.
                intent.putExtra(UserActivity.IDENTIFIER, authorList.get(position).getIdentifier());
                mContext.startActivity(intent);
            }
        });
        rv_author_recommend.setAdapter(authorRecommendAdapter);

        rv_articles.setHasFixedSize(true);
        rv_articles.addHeaderView(head);
        rv_articles.setLayoutManager(new LinearLayoutManager(mContext));
        _articleBeans = new ArrayList<>();
        articlesAdapter = new ArticlesAdapter(mContext, _articleBeans, false);
        articlesAdapter.setOnItemClickListener(new ArticlesAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The guard skips taps made before any articles are held; position 2 maps to the
                // first article because two leading rows sit before it.
                if (!CheckUtils.isEmptyList(_articleBeans)) {
                    ArticleBean articleBean = _articleBeans.get(position - 2);
                    Intent intent = new Intent(mContext, RichEditorDetailActivity.class);
                    intent.putExtra(RichEditorDetailActivity.ID, articleBean.getId());
                    intent.putExtra(RichEditorDetailActivity.AUTHOR_ID, articleBean.getIdentifier());
                    intent.putExtra(RichEditorDetailActivity.COVER, articleBean.getCover());
                    intent.putExtra(RichEditorDetailActivity.TITLE, articleBean.getTitle());
                    intent.putExtra(RichEditorDetailActivity.CRUCIAL, articleBean.getCrucial());
                    intent.putExtra(RichEditorDetailActivity.COUNT, articleBean.getCount());
                    intent.putExtra(RichEditorDetailActivity.COMMENT, articleBean.getComment());
                    intent.putExtra(RichEditorDetailActivity.CONTENT, articleBean.getContent());
                    intent.putExtra(RichEditorDetailActivity.SUMMARY, articleBean.getSummary());
                    intent.putExtra(RichEditorDetailActivity.SHAREURL, articleBean.getShare_url());
                    intent.putExtra(RichEditorDetailActivity.TARGET_ID, articleBean.getTarget_id());
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void updateList() {
                // A reload asked for by the adapter goes through the first-page request, which
                // resets indexPage to 1.
                getDataFromNet();
            }
        });
        rv_articles.setAdapter(articlesAdapter);
        rv_articles.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads both authors and articles, and each reply ends the refresh
                // spinner.
                getAuthors();
                getDataFromNet();
            }

            @Override
            public void onLoadMore() {
                getMoreDataFromNet();
            }
        });

        authorListPresenter = new AuthorListPresenterImpl(this);
        articleListPresenter = new ArticleListPresenterImpl(this);

        getAuthors();
        getDataFromNet();

        // Loaded once per view; every later article update reuses this same list.
        getPraiseIds();

        return view;
    }

    private void getAuthors() {
        HashMap<String, String> params = new HashMap<>();
        params.put("identifier", userIdentifier);
        // Asks for 8 authors to fill the header row.
        params.put("count", "8");
        authorListPresenter.loadAuthors(params, true);
    }

    protected void getDataFromNet() {
        indexPage = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("identifier", userIdentifier);
        // The first page sends no pagenum; the final argument is true here and false in the
        // next-page request.
        articleListPresenter.getList(params,false,true);
    }

    protected void getMoreDataFromNet() {
        // Example: a first reply of 20 sets indexPage to 2, so this sends pagenum=2. After a short
        // reply indexPage is 1, and this only ends the spinner with a toast.
        if(indexPage >=2){
            HashMap<String, String> params = new HashMap<>();
            params.put("identifier", userIdentifier);
            params.put("pagenum", indexPage+ "");
            articleListPresenter.getList(params,false,false);
        }else{
            toast("没有更多~");
            rv_articles.loadMoreComplete();
        }
    }


    @Override
    public void showTalentListViewList(boolean first, ArrayList<TalentBean> talents) {
        // Replaces the field so the click listener reads the same list the adapter shows.
        authorList = talents;
        authorRecommendAdapter.setRecommendAuthors(authorList);
        authorRecommendAdapter.notifyDataSetChanged();
        rv_articles.refreshComplete();
    }

    @Override
    public void showMoreTalentListViewList(boolean first, ArrayList<TalentBean> talents) {

    }

    @Override
    public void showTalentListViewError(String msg) {
        rv_articles.refreshComplete();
        toast(msg);
    }

    private void getPraiseIds() {
        mPraiseIds = UserManager.getPraiseIdList();
        // A null result becomes an empty list, so the adapter always receives a list.
        if (mPraiseIds == null || mPraiseIds.size() == 0) {
            mPraiseIds = new ArrayList<>();
        }
    }

    @Override
    public void refreshArticleList(ArrayList<ArticleBean> articleBeans) {
        // An empty reply keeps the current articles on screen.
        if (CheckUtils.isEmptyList(articleBeans)) {
            toast("当前没有推荐文章");
        } else {
            _articleBeans = articleBeans;
            articlesAdapter.setArticleBeans(_articleBeans, mPraiseIds);
            articlesAdapter.notifyDataSetChanged();
        }
        rv_articles.refreshComplete();
        // 20 counts as a full page. A full first page enables load-more from page 2; a shorter one
        // leaves indexPage at the 1 set by getDataFromNet.
        if (articleBeans.size() == 20) {
            indexPage = 2;
        }
    }

    @Override
    public void loadMoreArticleList(ArrayList<ArticleBean> articleBeans) {
        if (CheckUtils.isEmptyList(articleBeans)) {
            toast("没有更多~");
        } else {
            // Later pages are appended to the list that the click handler indexes.
            _articleBeans.addAll(articleBeans);
            articlesAdapter.setArticleBeans(_articleBeans, mPraiseIds);
            articlesAdapter.notifyDataSetChanged();
        }
        rv_articles.loadMoreComplete();
        // Example: pages 2 and 3 with 20 articles each move indexPage to 3 and then 4; a reply of
        // 7 resets it to 1, which ends load-more.
        if (articleBeans.size() == 20) {
            indexPage++;
        } else {
            indexPage = 1;
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Either spinner may be running, so both are ended.
        rv_articles.refreshComplete();
        rv_articles.loadMoreComplete();
        toast(msg);
    }

}
