/*
 * Shows a paged list of records for one class, whose title and id arrive as intent extras, in a
 * pull-to-refresh XRecyclerView. Each refresh or load-more gesture asks the activity-scoped
 * NewsViewModel for a page through contentList. The observer registered in initRV receives every
 * ContentListBean and uses its type to either replace the list (0) or append to it (1). The last
 * bean is kept so getMoreDataFromNet can read hasMore and lastId as the paging cursor. Tapping a
 * row opens a detail screen with the record, its first video URL and the class id and title.
 */
package cn.gov.mivatra.daily.business.training.theory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.business.training.news.bean.ContentListBean;
import cn.gov.mivatra.daily.business.training.news.vm.NewsViewModel;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.utils.IntentUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class TheoryClassActivity extends BaseActivity {

    @BindView(R.id.classToolbarTitle)
    TextView classToolbarTitle;
    @BindView(R.id.classToolbar)
    Toolbar classToolbar;
    @BindView(R.id.classRV)
    XRecyclerView classRV;
    private NewsViewModel newsViewModel;
    /**
     * Read once from the intent in getIntentData; classId goes out with every contentList request
     * and is passed on to the detail screen.
     */
    private String topTitle, classId;
    /**
     * Latest response from the observer; its hasMore and lastId decide whether and from where the
     * next load-more request starts.
     */
    private ContentListBean mContentListBean;
    /**
     * Starts empty and is handed to the adapter; a refresh replaces this reference with the
     * response's record list, and load-more appends into whichever list it currently holds.
     */
    private List<ContentListBean.RecordBean> mTheoryList = new ArrayList<>();
    private TheoryClassRecyclerAdapter theoryClassRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theory_class);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        // Extras must be read before setToolBar shows topTitle and before onResume sends the first
        // request with classId.
        getIntentData(getIntent());
        setToolBar();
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

    private void initRV() {
        // The observer only receives values while this activity is at least started, and it
        // handles both first pages and follow-on pages posted to mContentListsBean.
        newsViewModel = ViewModelProviders.of(this).get(NewsViewModel.class);
        newsViewModel.mContentListsBean.observe(this, new Observer<ContentListBean>() {
            @Override
            public void onChanged(ContentListBean contentListBean) {
                mContentListBean = contentListBean;
                int type = mContentListBean.getType();
                setList(type);
            }
        });

        classRV.setLayoutManager(new LinearLayoutManager(this));
        theoryClassRecyclerAdapter = new TheoryClassRecyclerAdapter(this, mTheoryList);
        classRV.setAdapter(theoryClassRecyclerAdapter);
        theoryClassRecyclerAdapter.setOnRecyclerItemClickListener(new TheoryClassRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position 0 is the refresh header
                ContentListBean.RecordBean mRecordBean = mTheoryList.get(position - 1);
                // An empty string stands in when the record has no video list or an empty one,
                // instead of indexing into it.
                String videoUrl = (mRecordBean.getVideos() == null || mRecordBean.getVideos().size() <= 0) ? "" : mRecordBean.getVideos().get(0).getUrl();
                IntentUtils.gotoTheoryClassDetailAty(TheoryClassActivity.this, mRecordBean, 1, videoUrl, classId, topTitle);
            }
        });
        classRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                getDataFromNet();
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多
                getMoreDataFromNet();
            }
        });
    }

    private void setList(int type) {
        if (type == 0) {
            if (mContentListBean == null || mContentListBean.getData() == null || mContentListBean.getData().getRecords() == null) {
                toast("暂无数据");
            } else {
                // Keeps the response's own list object, so later load-more pages are appended into
                // it rather than into the initial empty list.
                mTheoryList = mContentListBean.getData().getRecords();
                if (mTheoryList.size() > 0) {
                    theoryClassRecyclerAdapter.setClassDataList(mTheoryList);
                } else {
                    theoryClassRecyclerAdapter.setClassDataList(mTheoryList);
                    toast("暂无数据");
                }
            }
            // Ends the refresh spinner in every type-0 branch, including the null-data and
            // empty-list cases.
            classRV.refreshComplete();
        } else if (type == 1) {//加载更多
            if (mContentListBean == null || mContentListBean.getData() == null || mContentListBean.getData().getRecords() == null) {
                toast("没有更多~");
            } else {
                List<ContentListBean.RecordBean> list = mContentListBean.getData().getRecords();
                if (list.size() > 0) {
                    mTheoryList.addAll(list);
                    theoryClassRecyclerAdapter.setClassDataList(mTheoryList);
                } else {
                    toast("没有更多~");
                }

            }
            classRV.loadMoreComplete();
        }
    }

    private void getDataFromNet() {
        newsViewModel.contentList(0, 0, classId);
    }

    protected void getMoreDataFromNet() {
        // With no earlier page, or when hasMore is anything other than 1, no request is sent, so
        // the footer must be closed here because no type-1 response will arrive to close it.
        if (mContentListBean == null || mContentListBean.getData() == null || mContentListBean.getData().getHasMore() != 1) {
            toast("无更多数据");
            classRV.loadMoreComplete();
        } else {
            // Type 1 with the last id asks for the page after it; the response lands in setList's
            // append branch.
            newsViewModel.contentList(1, mContentListBean.getData().getLastId(), classId);
        }
    }

    @Override
    protected void onResume() {
        // The first page is requested on every resume, so the list reloads after returning from
        // the detail screen; onCreate sends no request of its own.
        getDataFromNet();
        super.onResume();
    }
}
