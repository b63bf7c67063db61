/*
 * Searches groups by name, lists the results page by page and opens a group's profile on tap. A
 * search starts from the keyboard's search action or the search icon: doSearchAction stores the
 * trimmed keyword, resets to page 1 and asks the presenter for it. Load-more repeats the stored
 * keyword with the current page number. onSearchSuc replaces the results and onSearchMoreSuc
 * appends to them, each moving pageNumInt on by one after a non-empty page, and every callback
 * stops both list spinners.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.GroupSearchAdapter;
import cn.gov.mivatra.online.bean.GroupJoined;
import cn.gov.mivatra.online.presenter.GroupSearchPresenter;
import cn.gov.mivatra.online.presenter.impl.GroupSearchPresenterImpl;
import cn.gov.mivatra.online.ui.view.GroupSearchView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.KeyBoardUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.tencent.qcloud.timchat.ui.GroupProfileActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupSearchActivity extends BaseActivity implements GroupSearchView {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.xv_group_search)
    XRecyclerView xvGroupSearch;

    private GroupSearchAdapter groupSearchAdapter;
    private GroupSearchPresenter searchPresenter;
    private ArrayList<GroupJoined.GroupIdListBean> _groups;
    /**
     * The page to request next: 1 before any results, then one more than the number of non-empty
     * pages received for the current keyword.
     */
    private int pageNumInt = 1;
    /**
     * The keyword of the last search. Load-more reuses it even after the text box is changed or
     * cleared.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed; other actions return false
                // so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearchAction();
                    KeyBoardUtils.closeKeybord(etSearch, GroupSearchActivity.this);
                    return true;
                }
                return false;
            }
        });
        xvGroupSearch.setHasFixedSize(true);
        xvGroupSearch.setLayoutManager(new LinearLayoutManager(this));
        _groups = new ArrayList<>();
        groupSearchAdapter = new GroupSearchAdapter(this,_groups);
        groupSearchAdapter.setRecyclerViewItemClickListener(new GroupSearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent= new Intent(context, GroupProfileActivity.class);
                intent.putExtra("identify", _groups.get(position-1).getGroupId());
                context.startActivity(intent);
            }
        });
        xvGroupSearch.setAdapter(groupSearchAdapter);
        // Pull-to-refresh is off and onRefresh is empty, so new results come only from a search,
        // while load-more stays on.
        xvGroupSearch.setPullRefreshEnabled(false);
        xvGroupSearch.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    //首次点搜索
    private void doSearchAction() {
        // Page 1 is set before the keyword check, so even a rejected empty search resets paging.
        pageNumInt = 1;
        keyword = etSearch.getText().toString().trim();
        if(CheckUtils.isEmptyStr(keyword)) {
            xvGroupSearch.refreshComplete(); //完成刷新
            xvGroupSearch.loadMoreComplete(); //完成加载更多
            toast("请输入要查找的小组名称");
            return;
        }
        // A new presenter is made for each accepted search and kept for loadMore.
        searchPresenter = new GroupSearchPresenterImpl(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("groupName", keyword);
        params.put("pagenum", ""+pageNumInt);
        searchPresenter.search(params, true);
    }

    //加载更多
    private void loadMore() {
        // keyword is non-empty only after doSearchAction has passed its check and created
        // searchPresenter. This guard therefore also keeps loadMore from using the presenter
        // before it exists.
        if(CheckUtils.isEmptyStr(keyword)) {
            xvGroupSearch.refreshComplete(); //完成刷新
            xvGroupSearch.loadMoreComplete(); //完成加载更多
            toast("请输入要查找的小组名称");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("groupName", keyword);
        // For example, a search sends page 1 and a non-empty result moves pageNumInt to 2. This
        // call then asks for page 2, then 3, and so on.
        params.put("pagenum", ""+pageNumInt);
        searchPresenter.search(params, false);
    }

    @OnClick({R.id.iv_search_icon, R.id.iv_search_del, R.id.iv_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_icon:
                doSearchAction();
                break;
            case R.id.iv_search_del:
                // Only the text is cleared; keyword, results and page number stay as they were.
                etSearch.setText("");
                break;
            case R.id.iv_search_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onSearchSuc(ArrayList<GroupJoined.GroupIdListBean> groups) {
        xvGroupSearch.refreshComplete(); //完成刷新
        xvGroupSearch.loadMoreComplete(); //完成加载更多
        // The previous results are emptied before the new ones are examined, so an empty or null
        // result leaves _groups empty and shows the toast.
        if(!CheckUtils.isEmptyList(_groups))
            _groups.clear();
        if(null != groups) {
            if(!CheckUtils.isEmptyList(groups)) {
                // A non-empty result replaces the list object itself and is handed to the adapter,
                // and the view then scrolls back to the top.
                _groups = groups;
                pageNumInt ++;
                groupSearchAdapter.setData(_groups);
                xvGroupSearch.smoothScrollToPosition(0);
            } else {
                groupSearchAdapter.notifyDataSetChanged();
                toast("暂无数据");
            }
        } else {
            groupSearchAdapter.notifyDataSetChanged();
            toast("暂无数据");
        }
    }

    @Override
    public void onSearchMoreSuc(ArrayList<GroupJoined.GroupIdListBean> groups) {
        xvGroupSearch.refreshComplete(); //完成刷新
        xvGroupSearch.loadMoreComplete(); //完成加载更多
        if(null != groups) {
            if(!CheckUtils.isEmptyList(groups)) {
                // The page number moves on only for a non-empty page, so after "暂无更多" the next
                // load-more asks for the same page again.
                pageNumInt ++;
                _groups.addAll(groups);
                groupSearchAdapter.notifyDataSetChanged();
            } else
                toast("暂无更多");
        } else
            toast("暂无更多");
    }

    @Override
    public void onSearchFailed(String msg) {
        // pageNumInt does not change on failure, so a retried load-more requests the same page.
        xvGroupSearch.refreshComplete(); //完成刷新
        xvGroupSearch.loadMoreComplete(); //完成加载更多
        toast(msg);
    }

}
