/*
 * Shows the published articles of one author in a pull-to-refresh list with paging. The title says
 * "my" or "their" articles depending on whether the author id matches the stored user id. Refresh
 * asks the presenter for the first page, and scrolling down asks for the page in pagenum. The
 * presenter answers through refreshArticleList or loadMoreArticleList, which replace or extend the
 * shared articles list and set pagenum. Tapping an item copies the article's fields into extras
 * for RichEditorDetailActivity.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.manager.UserManager;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.ArticlesAdapter;
import cn.gov.mivatra.online.bean.ArticleBean;
import cn.gov.mivatra.online.presenter.ArticleListPresenter;
import cn.gov.mivatra.online.presenter.impl.ArticleListPresenterImpl;
import cn.gov.mivatra.online.ui.view.ArticleListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 原创文章
 */

public class ArticleActivity extends BaseActivity implements ArticleListView {

    /**
     * Extra key for the author identifier; a caller must supply the extras bundle.
     */
    public static String IDENTIFIER = "identifier";
    @BindView(R.id.tv_state_title)
    TextView tv_state_title;
    @BindView(R.id.rv_articles)
    XRecyclerView rv_articles;// 文章列表

    private ArticlesAdapter articlesAdapter;
    private ArrayList<ArticleBean> articles = new ArrayList<>();

    private ArticleListPresenter presenter;
    private String _identifier;

    /**
     * Cached ids of praised articles, passed to the adapter with every list update; an empty list
     * is used in place of null.
     */
    private ArrayList<String> mPraiseIds = null;

    /**
     * Page to ask for on the next load-more; 1 means no further page is expected.
     */
    private int pagenum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);

        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        rv_articles.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_articles.setLayoutManager(manager);
        rv_articles.setRefreshProgressStyle(6);//设置刷新样式
        rv_articles.setLoadingMoreProgressStyle(25);
        articlesAdapter = new ArticlesAdapter(ArticleActivity.this, articles, true);
        // 设置条目点击事件
        articlesAdapter.setOnItemClickListener(
                new ArticlesAdapter.OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (!CheckUtils.isEmptyList(articles)) {
                            // The click position is one higher than the list index, so position 1
                            // opens articles.get(0).
                            ArticleBean articleBean = articles.get(position - 1);
                            Intent intent = new Intent(ArticleActivity.this, RichEditorDetailActivity.class);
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
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void updateList() {

                    }
                });
        rv_articles.setAdapter(articlesAdapter);
        rv_articles.setLoadingListener(new XRecyclerView.LoadingListener() {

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

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Defaults to "" when the extra is absent; that value is then compared with the stored
        // identifier.
        _identifier = bundle.getString(IDENTIFIER, "");
        if (_identifier.equals(PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this))) {
            tv_state_title.setText("我的文章");
        } else {
            tv_state_title.setText("TA的文章");
        }
        presenter = new ArticleListPresenterImpl(this);
        refresh();
        getPraiseIds();
    }

    // 点赞缓存列表
    private void getPraiseIds() {
        mPraiseIds = UserManager.getPraiseIdList();
        if (mPraiseIds == null || mPraiseIds.size() == 0) {
            mPraiseIds = new ArrayList<>();
        }
    }

    /* 刷新 */
    private void refresh() {

        pagenum = 1;
        HashMap<String, String> maps = new HashMap<>();
        maps.put("identifier", _identifier);
        maps.put("publish_status", "1");

        // The first page is requested without a pagenum entry.
        presenter.getList(maps, true, true);
    }

    /* 翻页加载 */
    private void loadMore() {
        // Load-more sends a request only after a full page; otherwise it shows "没有更多~" and ends
        // the loading footer.
        if (pagenum >= 2) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("identifier", _identifier);
            maps.put("publish_status", "1");
            maps.put("pagenum", pagenum + "");
            presenter.getList(maps, true, false);
        } else {
            toast("没有更多~");
            rv_articles.loadMoreComplete();
        }
    }

    @Override
    public void refreshArticleList(ArrayList<ArticleBean> data) {
        if (CheckUtils.isEmptyList(data)) {
            this.articles = new ArrayList<>();
            articlesAdapter.setArticleBeans(articles, mPraiseIds);
            articlesAdapter.notifyDataSetChanged();
            toast("当前没有文章");
        } else {
            this.articles = data;
            articlesAdapter.setArticleBeans(articles, mPraiseIds);
            articlesAdapter.notifyDataSetChanged();
        }
        rv_articles.refreshComplete();

        // Example: a first page of 20 items sets pagenum to 2; a shorter page leaves the 1 that
        // refresh set.
        if (data.size() == 20) {
            pagenum = 2;
        }
    }

    @Override
    public void loadMoreArticleList(ArrayList<ArticleBean> data) {
        if (CheckUtils.isEmptyList(data)) {
            toast("没有更多~");
        } else {
            articles.addAll(data);
            articlesAdapter.setArticleBeans(articles, mPraiseIds);
            articlesAdapter.notifyDataSetChanged();
        }
        rv_articles.loadMoreComplete();

        // Example: a full page 2 moves pagenum to 3; a page of 13 items sets it back to 1, so the
        // next scroll shows "没有更多~".
        if (data.size() == 20) {
            pagenum += 1;
        } else {
            pagenum = 1;
        }
    }

    @Override
    public void showErrorMsg(String msg) {

        toast(msg);
    }

    /**
     * The back arrow only closes the screen.
     */
    @OnClick(R.id.back)
    void back() {
        finish();
    }
}
