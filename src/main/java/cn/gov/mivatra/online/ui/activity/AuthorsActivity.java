/*
 * Shows a paged, pull-to-refresh list of authors. onCreate binds views, sets up the XRecyclerView
 * with a TalentAdapter over talentList, reads the user identifier, then asks an
 * AuthorListPresenter for page 1. Refresh repeats that request and load-more asks for the next
 * page. The presenter answers through the TalentListView callbacks, which replace the list, append
 * to it or show an error, and each callback ends the widget's refresh or load-more spinner.
 */
package cn.gov.mivatra.online.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.TalentAdapter;
import cn.gov.mivatra.online.bean.TalentBean;
import cn.gov.mivatra.online.presenter.AuthorListPresenter;
import cn.gov.mivatra.online.presenter.impl.AuthorListPresenterImpl;
import cn.gov.mivatra.online.ui.view.TalentListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AuthorsActivity extends BaseActivity implements TalentListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_authors)
    XRecyclerView rv_authors;

    private TalentAdapter talentAdapter;
    private ArrayList<TalentBean> talentList;
    /**
     * Last page that actually delivered rows; it only advances when a load-more returns data, so a
     * failed or empty page is requested again next time.
     */
    private int indexPage = 1;
    private String userIdentifier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authors);

        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);

        initView();

        // Falls back to a fixed literal identifier when none is stored, so the request map never
        // carries an empty identifier.
        userIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        if (CheckUtils.isEmptyStr(userIdentifier)) {
            userIdentifier = "1234567890";
        }

        getDataFromNet();
    }

    private void initView() {
        toolbar.setNavigationIcon(R.drawable.back_b);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rv_authors.setHasFixedSize(true);
        rv_authors.setLayoutManager(new LinearLayoutManager(this));
        talentList = new ArrayList<>();
        talentAdapter = new TalentAdapter(this, talentList);
        rv_authors.setAdapter(talentAdapter);

        rv_authors.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getDataFromNet();
            }

            @Override
            public void onLoadMore() {
                getMoreDataFromNet();
            }
        });
    }

    private void getDataFromNet() {
        // Resets paging before the request; the true flag marks a first-page load.
        indexPage = 1;
        AuthorListPresenter presenter = new AuthorListPresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("identifier", userIdentifier);
        map.put("pagenum", String.valueOf(indexPage));
        presenter.loadAuthors(map, true);
    }

    private void getMoreDataFromNet() {
        // Asks for indexPage + 1 without changing indexPage: after page 1 this sends "2", and
        // indexPage becomes 2 only if that page comes back non-empty.
        String indexPageStr = String.valueOf(indexPage + 1);
        AuthorListPresenter presenter = new AuthorListPresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("identifier", userIdentifier);
        map.put("pagenum", indexPageStr);
        presenter.loadAuthors(map, false);
    }

    @Override
    public void showTalentListViewList(boolean isFirst, ArrayList<TalentBean> list) {
        // talentList is rebound to the delivered list, so a later load-more appends to this same
        // list object.
        talentList = list;
        talentAdapter.setTalentDataList(talentList);
        talentAdapter.notifyDataSetChanged();
        rv_authors.refreshComplete();
    }

    @Override
    public void showMoreTalentListViewList(boolean isFirst, ArrayList<TalentBean> list) {
        // An empty page leaves indexPage unchanged and only toasts that there is nothing more.
        if (CheckUtils.isEmptyList(list)) {
            toast("没有更多~");
        } else {
            indexPage++;
            talentList.addAll(list);
            talentAdapter.notifyDataSetChanged();
        }
        rv_authors.loadMoreComplete();
    }

    @Override
    public void showTalentListViewError(String errInfo) {
        // Both spinners are stopped because the error may come from either a refresh or a
        // load-more.
        rv_authors.refreshComplete();
        rv_authors.loadMoreComplete();
        toast(errInfo);
    }
}
