/*
 * Lists the articles of one theory-study column in an XRecyclerView, paging through results from
 * TheoryClassListPresenterImpl, and opens a detail screen for a tapped row. The column id and
 * title come from the launching intent, and the user identifier comes from preferences with a
 * fixed fallback. Pull-to-refresh and onResume reload page 1, while load-more asks for the page
 * after indexPage. The presenter answers through the TheoryClassShowView callbacks, which stop
 * both loading indicators before updating the shared theoryClassList and the adapter.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.TheoryClassRecyclerAdapter;
import cn.gov.mivatra.online.bean.AuthoritativeBean;
import cn.gov.mivatra.online.bean.TheoryBean;
import cn.gov.mivatra.online.presenter.TheoryClassListPresenter;
import cn.gov.mivatra.online.presenter.impl.TheoryClassListPresenterImpl;
import cn.gov.mivatra.online.ui.view.TheoryClassShowView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TheoryClassActivity extends BaseActivity implements TheoryClassShowView {

    @BindView(R.id.classToolbarTitle)
    TextView classToolbarTitle;
    @BindView(R.id.classToolbar)
    Toolbar classToolbar;
    @BindView(R.id.classRV)
    XRecyclerView classRV;
    private String topTitle;
    /**
     * The last page successfully shown; it starts at 1 and grows only when a load-more returns
     * rows.
     */
    private int indexPage;
    private String classId;
    /**
     * Shared by the adapter setup and the click handler; it is replaced wholesale on refresh and
     * appended to on load-more.
     */
    private List<TheoryBean> theoryClassList;
    private TheoryClassRecyclerAdapter theoryClassRecyclerAdapter;
    private String userIdentifier;

    {
        indexPage = 1;
        theoryClassList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theory_class);
        ButterKnife.bind(this);

        userIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        // An empty identifier is replaced by a fixed value so every request carries one; onResume
        // repeats this check.
        if (CheckUtils.isEmptyStr(userIdentifier)) {
            userIdentifier = "1234567890";
        }

        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);

        getIntentData(getIntent());

        //设置标题
        setToolBar();

        //初始化列表
        initRV();

    }

    private void getIntentData(Intent intent) {
        topTitle = intent.getStringExtra("topTitle");
        classId = intent.getStringExtra("classId");
    }

    private void setToolBar() {
        classToolbarTitle.setText(topTitle);
        classToolbar.setNavigationIcon(R.drawable.back_b);
        classToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化列表数据
     */
    private void initRV() {

        //设置布局管理者
        classRV.setLayoutManager(new LinearLayoutManager(this));

        //设置适配器
        theoryClassRecyclerAdapter = new TheoryClassRecyclerAdapter(this, theoryClassList);
        classRV.setAdapter(theoryClassRecyclerAdapter);
        theoryClassRecyclerAdapter.setOnRecyclerItemClickListener(new TheoryClassRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                //跳转到详情
                TheoryBean theoryClassBean = theoryClassList.get(position - 1);

                AuthoritativeBean authoritativeBean = new AuthoritativeBean();
                authoritativeBean.setID(theoryClassBean.getID());
                authoritativeBean.setTitle(theoryClassBean.getMobile_Title());
                authoritativeBean.setShare_url(theoryClassBean.getShare_url());
                authoritativeBean.setMobile_Summary(theoryClassBean.getMobile_Summary());
                authoritativeBean.setTable_ID(theoryClassBean.getTable_ID());

                // The detail screen receives only the fields copied above, plus the first media
                // attachment and the column id.
                IntentUtils.gotoTheoryClassDetailAty(TheoryClassActivity.this, authoritativeBean, 1, theoryClassBean.getMedias().get(0).getAttach(), classId);

            }
        });

        classRV.setLoadingListener(new XRecyclerView.LoadingListener() {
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

    /**
     * 请求理论学习分类版块内容
     */
    private void getDataFromNet() {

        // A refresh always restarts from page 1, which discards any load-more progress.
        indexPage = 1;

        // A new presenter is built for each request, with this activity as the view it reports to.
        TheoryClassListPresenter classListPresenter = new TheoryClassListPresenterImpl(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("columnId", classId);
        params.put("identifier", userIdentifier);
        params.put("pagenum", indexPage + "");
        classListPresenter.loadTheoryClassList(params, true);

    }

    protected void getMoreDataFromNet() {

        // 页码在成功加载更多后才递增
        String nextPage = (indexPage + 1) + "";

        TheoryClassListPresenter classListPresenter = new TheoryClassListPresenterImpl(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("columnId", classId);
        params.put("identifier", userIdentifier);
        params.put("pagenum", nextPage);
        classListPresenter.loadTheoryClassList(params, false);
    }

    @Override
    public void showTheoryClassList(List<TheoryBean> list) {

        // Both completion calls are made because this callback does not know whether a refresh or
        // a load-more gesture triggered the load.
        classRV.refreshComplete();
        classRV.loadMoreComplete();

        if (!CheckUtils.isEmptyList(list)) {
            // The list reference is swapped and handed to the adapter; an empty result leaves the
            // old rows and indexPage unchanged.
            theoryClassList = list;
            theoryClassRecyclerAdapter.setClassDataList(theoryClassList);
        } else {
            toast("暂无数据");
        }
    }

    /**
     * 将获取的更多数据显示到界面上
     */
    @Override
    public void showMoreTheoryClassList(List<TheoryBean> result) {
        classRV.refreshComplete();
        classRV.loadMoreComplete();
        if (CheckUtils.isEmptyList(result)) {
            toast("没有更多~");
        } else {
            // indexPage advances only here, so it counts the pages actually appended.
            indexPage++;
            theoryClassList.addAll(result);
            theoryClassRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTheoryClassError(String error) {
        classRV.refreshComplete();
        classRV.loadMoreComplete();
        toast(error);
    }

    @Override
    protected void onResume() {
        userIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        if (CheckUtils.isEmptyStr(userIdentifier)) {
            userIdentifier = "1234567890";
        }
        // Loading here rather than in onCreate refreshes the list, using a freshly read
        // identifier, on every return to the foreground, including the first start.
        getDataFromNet();
        super.onResume();
    }
}
