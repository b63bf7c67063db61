/*
 * Shows the user's drafts, meaning articles requested with publish_status 0, in a pull-to-refresh
 * list loaded 20 at a time, and lets the user open or delete one. Refresh and load more both call
 * the list presenter, which reports back through refreshArticleList or loadMoreArticleList;
 * pageNum carries the paging state between those calls. A tap hands the draft's fields to
 * WriteArticleActivity and closes this screen. A long press asks for confirmation and, once the
 * server confirms, drops the row from the local list.
 */
package cn.gov.mivatra.online.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.DraftAdapter;
import cn.gov.mivatra.online.bean.ArticleBean;
import cn.gov.mivatra.online.presenter.ArticleDeletePresenter;
import cn.gov.mivatra.online.presenter.ArticleListPresenter;
import cn.gov.mivatra.online.presenter.impl.ArticleDeletePresenterImpl;
import cn.gov.mivatra.online.presenter.impl.ArticleListPresenterImpl;
import cn.gov.mivatra.online.ui.view.ArticleDeleteView;
import cn.gov.mivatra.online.ui.view.ArticleListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.MyRecyclerViewDivider;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 草稿
 */
public class DraftActivity extends BaseActivity implements ArticleListView {
    @BindView(R.id.draftToolbar)
    Toolbar draftToolbar;
    @BindView(R.id.draftRV)
    XRecyclerView draftRV;

    private ArticleListPresenter articleListPresenter;
    private String identifier;
    private DraftAdapter draftAdapter;
    private ArrayList<ArticleBean> beanArrayList;

    /**
     * Next page to request on load more; a value below 2 means no further page is expected, so
     * loadMore stops without calling the server.
     */
    private int pageNum = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        setToolBar();

        // Falls back to an empty string if no user identifier has been saved; every list and
        // delete request sends this value.
        identifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);

        initView();

        articleListPresenter = new ArticleListPresenterImpl(this);
        // The presenter must exist before the first refresh, which is why it is created after
        // initView and before this call.
        refresh();
    }

    private void setToolBar() {
        draftToolbar.setNavigationIcon(R.drawable.back_b);
        draftToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DraftActivity.this.finish();
            }
        });

    }

    private void initView() {
        draftRV.setHasFixedSize(true);
        draftRV.setLayoutManager(new LinearLayoutManager(this));
        draftRV.addItemDecoration(new MyRecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL));
        draftRV.setRefreshProgressStyle(6);
        draftRV.setLoadingMoreProgressStyle(25);
        beanArrayList = new ArrayList<>();
        draftAdapter = new DraftAdapter(this, beanArrayList);
        draftAdapter.setOnItemClickListener(new DraftAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The reported position is treated as one past the list index, so position 1 opens
                // beanArrayList[0].
                if (!CheckUtils.isEmptyList(beanArrayList)) {
                    ArticleBean articleBean = beanArrayList.get(position - 1);
                    // 跳转编辑文章界面
                    Intent intent = new Intent(DraftActivity.this, WriteArticleActivity.class);
                    intent.putExtra("isDraft", true);
                    intent.putExtra("draftCover", articleBean.getCover());
                    intent.putExtra("draftTitle", articleBean.getTitle());
                    intent.putExtra("draftContent", articleBean.getContent());
                    intent.putExtra("draftId", articleBean.getId());
                    startActivity(intent);
                    // The draft is opened in the editor and this list is closed, so it is reloaded
                    // from the server when next shown.
                    finish();
                }
            }
        });
        draftAdapter.setOnItemLongClickListener(new DraftAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position) {
                // Position 0 is skipped since it has no draft row under the one-past offset.
                if (position > 0) {
                    // The confirm dialog is shown first. The draft is deleted, and the row leaves
                    // the local list, only when its positive button is pressed.
                    final ArticleDeletePresenter articleDeletePresenter =
                            new ArticleDeletePresenterImpl(new ArticleDeleteView() {
                                @Override
                                public void delSuc() {
                                    // Removes by the position captured at long-press time, so the
                                    // list must not be reloaded between the press and the server's
                                    // reply or a different row would go.
                                    beanArrayList.remove(position - 1);
                                    draftAdapter.notifyDataSetChanged();
                                    toast("删除成功");
                                }

                                @Override
                                public void delFail(String msg) {
                                    toast(msg);
                                }
                            });
                    final HashMap<String, String> requestMaps = new HashMap<>();
                    requestMaps.put("identifier", identifier);
                    // The id is read now, before the dialog, so the request names the draft that
                    // was pressed even if the list changes while the dialog is open.
                    requestMaps.put("id", "" + beanArrayList.get(position - 1).getId());
                    AlertDialog.Builder exitDialog = new AlertDialog.Builder(DraftActivity.this);
                    exitDialog.setTitle("确定要删除该草稿吗？");
                    exitDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            articleDeletePresenter.del(requestMaps);
                        }
                    });
                    exitDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    exitDialog.create().show();
                }
            }
        });
        draftRV.setAdapter(draftAdapter);
        draftRV.setLoadingListener(new XRecyclerView.LoadingListener() {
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


    /**
     * A refresh always asks for page 1; whether a second page follows is decided in
     * refreshArticleList from the size of the reply.
     */
    private void refresh() {
        pageNum = 1;
        HashMap<String, String> requestMaps = new HashMap<>();
        requestMaps.put("identifier", identifier);
        requestMaps.put("publish_status", "0");
        requestMaps.put("pagenum", pageNum + "");
        articleListPresenter.getList(requestMaps, true, true);
    }

    private void loadMore() {
        // Example: a refresh returns 20 drafts, so pageNum is 2 and this sends pagenum=2; if that
        // page holds 20 too, pageNum becomes 3; if it holds 7, pageNum drops to 1 and the next
        // load more only shows the no-more toast.
        if (pageNum >= 2) {
            HashMap<String, String> requestMaps = new HashMap<>();
            requestMaps.put("identifier", identifier);
            requestMaps.put("publish_status", "0");
            requestMaps.put("pagenum", pageNum + "");
            articleListPresenter.getList(requestMaps, true, false);
        } else {
            toast("没有更多~");
            draftRV.refreshComplete();
            draftRV.loadMoreComplete();
        }
    }

    @Override
    public void refreshArticleList(ArrayList<ArticleBean> articleBeans) {
        draftRV.refreshComplete();
        draftRV.loadMoreComplete();
        // An empty reply keeps the rows already shown and only shows a toast.
        if (CheckUtils.isEmptyList(articleBeans)) {
            toast("当前没有草稿");
        } else {
            // The field itself is replaced; the click and long-press listeners read the field, so
            // they keep indexing the same list the adapter shows.
            beanArrayList = articleBeans;
            draftAdapter.setArticleBeans(beanArrayList);
            draftAdapter.notifyDataSetChanged();
        }
        draftRV.refreshComplete();
        // A full page of 20 suggests more may follow; otherwise pageNum stays at the 1 set by
        // refresh, which turns load more off.
        if (articleBeans.size() == 20) {
            pageNum = 2;
        }
    }

    @Override
    public void loadMoreArticleList(ArrayList<ArticleBean> articleBeans) {
        draftRV.refreshComplete();
        draftRV.loadMoreComplete();
        if (CheckUtils.isEmptyList(articleBeans)) {
            toast("没有更多~");
        } else {
            beanArrayList.addAll(articleBeans);
            draftAdapter.setArticleBeans(beanArrayList);
            draftAdapter.notifyDataSetChanged();
        }
        // Resetting to 1 after a short page turns load more off until the next full refresh.
        if (articleBeans.size() == 20) {
            pageNum++;
        } else {
            pageNum = 1;
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Both spinners are stopped because the failed request may have been a refresh or a load
        // more.
        draftRV.refreshComplete();
        draftRV.loadMoreComplete();
        toast(msg);
    }
}
