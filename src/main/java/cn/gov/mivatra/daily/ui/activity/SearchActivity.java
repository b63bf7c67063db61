/*
 * Runs a keyword search for news entries and shows the results in a list that supports pull to
 * refresh and loading more. A search starts from the keyboard's search action or a pull to
 * refresh. It builds a signed parameter map with maxid "1" and hands it to the presenter; paging
 * sends the last entry's item_id as maxid instead. The SearchListView callbacks searchForNews,
 * addNews and showLoadFailMsg then replace the shared searchListEntries list, append to it, or end
 * loading. A text watcher strips emoji and symbols while typing and toggles the clear icon.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.SearchResultAdapter;
import cn.gov.mivatra.daily.bean.SearchListEntry;
import cn.gov.mivatra.daily.presenter.SearchPresenter;
import cn.gov.mivatra.daily.presenter.impl.SearchPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.userInterface.SearchListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.ParamsUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements SearchListView {
    @BindView(R.id.recycleView)
    XRecyclerView resultListView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_show_tips)
    LinearLayout ll_show_tips;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    private SearchPresenter searchPresenter;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Trimmed text read by the last doSearch call, even when it was empty; loadMore pages with it,
     * and onRefresh compares the box against it.
     */
    private String keyword = "";
    /**
     * The list handed to the adapter in initView; every change to it below is followed by
     * notifyDataSetChanged so the list view stays in step.
     */
    private List<SearchListEntry> searchListEntries = new ArrayList<>();
    private SearchResultAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new SearchResultAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int i) {
            // An empty list ignores the click; otherwise position i maps to index i - 1, so
            // position 1 opens the first entry.
            if (searchListEntries.size() <= 0){
                return;
            }
            SearchListEntry entry = searchListEntries.get(i - 1);
            IntentUtils.searchRedirect(entry, SearchActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Must exist before initView registers the listeners that call doSearch and loadMore.
        searchPresenter = new SearchPresenterImpl(this);
        initView();
    }

    private void initView() {
        resultListView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        resultListView.setLayoutManager(linearLayoutManager);
        resultListView.setRefreshProgressStyle(6);
        resultListView.setLoadingMoreProgressStyle(25);
        searchResultAdapter = new SearchResultAdapter(this, searchListEntries);
        searchResultAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        resultListView.setAdapter(searchResultAdapter);
        resultListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                String keyword1 = et_search.getText().toString().trim();
                // Edited text drops the old results before searching, e.g. last search "tax" with
                // the box now "tax law" clears the list and shows the tips; an unchanged keyword
                // keeps the list until searchForNews replaces it.
                if (!keyword1.equals(keyword)) {
                    searchListEntries.clear();
                    ll_show_tips.setVisibility(View.VISIBLE);
                    searchResultAdapter.notifyDataSetChanged();
                }
                doSearch();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search and consumes the event; other
                // actions return false so default handling continues.
                switch (i) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        doSearch();
                        return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The setText calls below fire this watcher again with the filtered text, so each
                // branch returns and the re-entered call does the remaining checks; after
                // filtering, the next pass only updates the clear icon.
                String keyword = et_search.getText().toString();
                if (StringUtils.hasEmoji(keyword)) {
                    String filterEmoji = StringUtils.filterEmoji(keyword);
                    et_search.setText(filterEmoji);
                    Editable edt = et_search.getText();
                    // Moves the cursor to the end, because setText would otherwise leave it at the
                    // start while the user is typing.
                    Selection.setSelection(edt, edt.length());
                    return;
                }
                if (StringUtils.hasSymbol(keyword)) {
                    String filterSymbol = StringUtils.filterSymbol(keyword);
                    et_search.setText(filterSymbol);
                    Editable edt = et_search.getText();
                    Selection.setSelection(edt, edt.length());
                    return;
                }
                // The clear icon is shown only while the box holds non-empty text.
                if (CheckUtils.isEmptyStr(keyword)){
                    iv_cancel.setVisibility(View.GONE);
                }else{
                    iv_cancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    @OnClick(R.id.iv_cancel)
    public void cancel(){
        // Setting the text runs the text watcher above, which updates the clear icon.
        et_search.setText("");
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    private void doSearch() {
        // The trimmed text is stored before the empty check, so onRefresh compares against it even
        // when no request is sent.
        keyword = et_search.getText().toString().trim();
        if (CheckUtils.isEmptyStr(keyword)) {
            // A pull to refresh can call this, so an empty keyword must still end the refresh
            // spinner.
            toast("请输入您要查询的内容");
            resultListView.refreshComplete();
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("keyword", keyword);
        // maxid "1" with true asks for a first page; loadMore sends the last item's id with false
        // instead.
        paramsMap.put("maxid", "1");
        HashMap<String, String> param = ParamsUtils.getSignParamsMap(this, paramsMap);
        searchPresenter.searchForNews(param, true);
        hideKeyboard();
    }

    private void hideKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(),//控件本身
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void loadMore() {
        int size = searchListEntries.size();
        // Paging needs an existing result, so nothing is requested while the list is empty.
        if (size > 0) {
            // E.g. if the last entry's item_id is "845", the next request sends maxid "845" with
            // the keyword of the last search, not the current box text.
            String item_id = searchListEntries.get(size - 1).getItem_id();
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("keyword", keyword);
            paramsMap.put("maxid", item_id + "");
            HashMap<String, String> param = ParamsUtils.getSignParamsMap(this, paramsMap);
            searchPresenter.searchForNews(param, false);
        }
    }

    @Override
    public void searchForNews(List<SearchListEntry> searchListEntries) {
        // A new first page replaces whatever is currently shown.
        if (!CheckUtils.isEmptyList(this.searchListEntries)) {
            this.searchListEntries.clear();
        }
        if (CheckUtils.isEmptyList(searchListEntries)) {
            toast("没有搜到有关内容o(╯□╰)o");
            ll_show_tips.setVisibility(View.VISIBLE);
            searchResultAdapter.notifyDataSetChanged();
        } else {
            ll_show_tips.setVisibility(View.GONE);
            this.searchListEntries.addAll(searchListEntries);
            searchResultAdapter.notifyDataSetChanged();
            // Scrolls back to the top so the new results start at their first entry.
            resultListView.smoothScrollToPosition(0);
        }
        // Ends the pull-to-refresh state in both branches.
        resultListView.refreshComplete();
    }

    @Override
    public void addNews(List<SearchListEntry> searchListEntries) {
        // Appends the next page after the current entries; loadMoreComplete ends the loading
        // footer.
        this.searchListEntries.addAll(searchListEntries);
        resultListView.loadMoreComplete();
        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadFailMsg(String msg) {
        toast(msg);
        // A failure can come from either a first-page or a paging request, so both loading states
        // are ended.
        resultListView.loadMoreComplete();
        resultListView.refreshComplete();
    }
}
