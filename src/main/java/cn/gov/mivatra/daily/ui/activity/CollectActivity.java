/*
 * Shows the user's saved collection from the local database and keeps that database in step with
 * the server. On each open until the dbsynchronized preference is saved, it pages the server list
 * into the database through refreshNews and addNews. It fills the list from the database one page
 * at a time and queues rows whose add or cancel has not yet reached the server. Long-pressing an
 * item marks its row cancelled, drops it from the list and sends a cancel request whose success
 * deletes the row. Field index tracks the server offset, while _page tracks the local page.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.CollectAdapter;
import cn.gov.mivatra.daily.bean.CollectItem;
import cn.gov.mivatra.daily.dao.collect.Collect_text;
import cn.gov.mivatra.daily.dao.collect.Collect_textDao;
import cn.gov.mivatra.daily.presenter.CollectPresenter;
import cn.gov.mivatra.daily.presenter.NewsListPresenter;
import cn.gov.mivatra.daily.presenter.impl.CollectListPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.CollectPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.userInterface.CollectListView;
import cn.gov.mivatra.daily.ui.userInterface.CollectSubstractView;
import cn.gov.mivatra.http.CollectSynchronize;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DaoUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectActivity extends BaseActivity implements CollectListView, CollectSubstractView
{
    @BindView(R.id.rv_collect)
    XRecyclerView mRecyclerView;

    /**
     * Read once in onCreate; it stays "" when no user id is saved, which refreshNews treats as
     * having no account.
     */
    private String userId;

    /**
     * Offset sent to the server as "first". getCollectList resets it to 0 and each non-empty page
     * advances it by its size, so two pages of 20 take it to 40.
     */
    private int index = 0;
    /**
     * Row count per local database page, used by refresh and loadMore.
     */
    private final int PAGECOUNT = 20;
    /**
     * Server list presenter; its results arrive in refreshNews and addNews.
     */
    private NewsListPresenter presenter;

    private CollectAdapter collectAdapter;
    /**
     * Replaced by a new instance on every confirmed cancel, so it ends up holding the one made for
     * the latest cancel.
     */
    private CollectPresenter collectPresenter;

    /**
     * Row of the most recent cancel confirmed in the dialog; collectSubstractFinish deletes
     * whatever this holds.
     */
    private Collect_text collect_text;

    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than reassigned.
     */
    private List<CollectItem> collectItemList = new ArrayList<>();

    private final CollectAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new CollectAdapter.OnRecyclerViewItemClickListener()
    {
        @Override
        public void onItemClick(View view, int position)
        {
            // Positions arrive one past the list index, hence position - 1; the empty check
            // ignores clicks while nothing is loaded.
            if (collectItemList.size() <= 0) return;
            IntentUtils.collectRedirect(collectItemList.get(position - 1), CollectActivity.this);
        }
    };
    private final CollectAdapter.OnRecyclerViewItemLongClickListener mOnItemLongClickListener = new CollectAdapter.OnRecyclerViewItemLongClickListener()
    {
        @Override
        public void onItemLongClick(View view, int position)
        {
            // The dialog applies the same minus-one offset when it removes the item.
            showCancelCollectDialog(position);
        }
    };
    /**
     * Number of extra requests at an unchanged offset that empty server pages may trigger before
     * the sync counts as done; a non-empty page resets it to 10.
     */
    private int emptyPagesLeft = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        initView();
        userId = PreferenceUtils.getStringPreference("my_user_id", "", this);

        presenter = new CollectListPresenterImpl(this);
        // The activity serves as the cancel view for this presenter, but the dialog later replaces
        // the presenter with one that has its own callbacks.
        collectPresenter = new CollectPresenterImpl(null, this);

        // The server pull repeats on each open until addNews or refreshNews saves this flag.
        if (!PreferenceUtils.getBoolPreference("dbsynchronized", false, this))
        {
            showDefaultDialog("正在同步收藏");
            getCollectList();
        }
        // Runs at once from the database, so rows already stored show while the server pull is
        // still going; addNews calls refresh again when the pull ends.
        refresh();

        /* 收藏未同步至服务器的条目加入轮询 */
        List<Collect_text> collect_texts = DaoUtils.getCollect_textDao(this).queryBuilder().where(Collect_textDao.Properties.State.eq("0")).list();
        for (Collect_text collect_text : collect_texts) {
            HashMap<String,String> params = new HashMap<>();
            params.put("userid", userId);
            params.put("itemid", collect_text.getAppitemid());
            CollectSynchronize.addSynchronize(this,params,collect_text);
        }
        /* 取消未同步至服务器的条目加入轮询 */
        List<Collect_text> subtract_texts = DaoUtils.getCollect_textDao(this).queryBuilder().where(Collect_textDao.Properties.Isactive.eq("1")).list();
        // The cancel dialog sets isactive "1" before its request goes out, so a cancel that never
        // finished is queued again here.
        for (Collect_text collect_text : subtract_texts) {
            HashMap<String,String> params = new HashMap<>();
            params.put("userid", userId);
            params.put("itemid", collect_text.getAppitemid());
            CollectSynchronize.subSynchronize(this,params,collect_text);
        }

    }

    private void initView()
    {
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(6);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        collectAdapter = new CollectAdapter(this, collectItemList);
        collectAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        collectAdapter.setRecyclerViewItemLongClickListener(mOnItemLongClickListener);
        mRecyclerView.setAdapter(collectAdapter);
        // Pull-to-refresh reloads page 0 from the database and scrolling to the end appends the
        // next page; neither one contacts the server.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                refresh();
            }

            @Override
            public void onLoadMore()
            {
                loadMore();
            }
        });

    }

    /**
     * Next local page to read. refresh sets it to 1 after loading page 0, and each non-empty
     * loadMore adds one.
     */
    private int _page;

    // 刷新
    private void refresh()
    {
        _page = 0;
        List<Collect_text> collect_texts = DaoUtils.getCollect_textsByPage(this, _page, PAGECOUNT);
        DaoUtils.closeDB();
        if (!CheckUtils.isEmptyList(collectItemList))
            collectItemList.clear();
        for (Collect_text collect_text : collect_texts)
        {
            CollectItem collectItem = DaoUtils.transCollectTextToCollectItem(collect_text, this);
            collectItemList.add(collectItem);
        }
        _page++;
        collectAdapter.notifyDataSetChanged();
        mRecyclerView.smoothScrollToPosition(0);
        // Ends the pull-to-refresh indicator, also when refresh is called from onCreate or
        // addNews.
        mRecyclerView.refreshComplete();
    }

    // 加载更多
    private void loadMore()
    {
        List<Collect_text> collect_texts = DaoUtils.getCollect_textsByPage(this, _page, PAGECOUNT);
        DaoUtils.closeDB();
        // An empty page leaves _page unchanged, so the next scroll asks for the same page again.
        if (CheckUtils.isEmptyList(collect_texts))
        {
            toast("到底了");
        }
        else
        {
            for (Collect_text collect_text : collect_texts)
            {
                CollectItem collectItem = DaoUtils.transCollectTextToCollectItem(collect_text, this);
                collectItemList.add(collectItem);
            }
            _page++;
            collectAdapter.notifyDataSetChanged();
        }
        // Stops the load-more indicator whether or not rows came back.
        mRecyclerView.loadMoreComplete();
    }

    //长按取消收藏弹窗
    public void showCancelCollectDialog(final int position)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("友情提示");
        builder.setMessage("确定要取消收藏吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Read before the list changes, so the id matches the long-pressed item.
                final String appItemId = collectItemList.get(position - 1).getAppitemid();

                // If the row lookup or update fails, the item still leaves the list, but no cancel
                // request is sent.
                try
                {
                    collect_text = DaoUtils.getCollect_text(CollectActivity.this, userId, appItemId);
                    collect_text.setIsactive("1");
                    DaoUtils.getCollect_textDao(CollectActivity.this).update(collect_text);
                    DaoUtils.closeDB();
                }
                catch (Exception e)
                {
                    collectItemList.remove(position - 1);
                    collectAdapter.notifyDataSetChanged();
                    return;
                }
                collectItemList.remove(position - 1);
                collectAdapter.notifyDataSetChanged();

                // cancelled keeps this row so that the callback below can delete it once the
                // server confirms.
                final Collect_text cancelled = collect_text;
                // A fresh presenter per cancel lets its success callback delete exactly the row
                // captured in cancelled, even if a later cancel changes the collect_text field.
                collectPresenter = new CollectPresenterImpl(null, new CollectSubstractView()
                {
                    @Override
                    public void collectSubstractFinish()
                    {
                        DaoUtils.deleteCollect(CollectActivity.this, cancelled);
                    }

                    @Override
                    public void collectSubstractFailMsg(String errorStr)
                    {
                        // Failures go to the activity's own handler, which does nothing. The row
                        // therefore keeps isactive "1", and the next onCreate queues it through
                        // subSynchronize.
                        CollectActivity.this.collectSubstractFailMsg(errorStr);
                    }
                });
                HashMap<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("itemid", appItemId);
                //  发送取消收藏的请求
                collectPresenter.collect(params, false);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void getCollectList()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);
        // Starting over at offset 0 makes every sync pass read the server list from the beginning.
        index = 0;
        params.put("first", "" + index);
        // Passes true here and false in loadMoreCollectList; replies come back through refreshNews
        // or addNews, and both of those request the next page while rows keep arriving.
        presenter.loadNews(params, true);
    }

    private void loadMoreCollectList()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("first", "" + index);
        presenter.loadNews(params, false);
    }

    @OnClick(R.id.back)
    void back()
    {
        finish();
    }

    @Override
    public void addNews(List<CollectItem> collectItemList)
    {
        // With emptyPagesLeft at 10, ten empty replies in a row each ask again at the same offset
        // and count down to 0. The eleventh ends the sync: it saves the flag, closes the dialog
        // and reloads the list from the database.
        if (CheckUtils.isEmptyList(collectItemList))
        {
            if (emptyPagesLeft > 0)
            {
                loadMoreCollectList();
                emptyPagesLeft--;
            }
            else
            {
                PreferenceUtils.saveBoolPreference("dbsynchronized", true, this);
                dismissDefaultDialog();
                refresh();
            }
        }
        else
        {
            // Non-empty page: reset the empty budget, move the offset past these rows, store them
            // and fetch the next page.
            emptyPagesLeft = 10;
            index += collectItemList.size();
            insertCollectDB(collectItemList);
            loadMoreCollectList();
        }
    }

    @Override
    public void refreshNews(List<CollectItem> collectItemList)
    {
        if (CheckUtils.isEmptyList(collectItemList))
        {
            // Without an account there is nothing to sync yet; the pull runs again after login.
            if (!CheckUtils.isEmptyStr(userId))
                PreferenceUtils.saveBoolPreference("dbsynchronized", true, this);
            // The list is not reloaded on this path; it keeps what the refresh in onCreate loaded.
            dismissDefaultDialog();
            return;
        }
        else
        {
            // Unlike addNews, this branch leaves emptyPagesLeft unchanged.
            index += collectItemList.size();
            insertCollectDB(collectItemList);
            loadMoreCollectList();
        }
    }

    @Override
    public void showLoadFailMsg(String errorStr)
    {
        toast(errorStr);
    }

    private void insertCollectDB(List<CollectItem> collectItems)
    {
        for (CollectItem item : collectItems)
        {
            DaoUtils.insert_CollectText(CollectActivity.this, item, "1");

        }
    }

    @Override
    public void collectSubstractFinish() {
        // Called through the presenter created in onCreate; it deletes the row in the collect_text
        // field, which the dialog sets on each cancel.
        DaoUtils.deleteCollect(this,collect_text);
    }

    @Override
    public void collectSubstractFailMsg(String errorStr) {

    }
}
