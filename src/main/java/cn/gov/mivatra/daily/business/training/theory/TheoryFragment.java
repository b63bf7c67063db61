/*
 * Shows a theory home page with a horizontal strip of six fixed categories as a list header, above
 * a paged list of records from one hard-coded class id. Tapping a category opens the class
 * activity with that category's name and id. Paging follows the same pattern as the class
 * activity. NewsViewModel, scoped to the host activity, posts ContentListBean results whose type
 * picks replace or append, and the last bean supplies hasMore and lastId for the next page. Two
 * indicator dots show which end of the category strip is in view.
 */
package cn.gov.mivatra.daily.business.training.theory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.business.training.news.bean.ContentListBean;
import cn.gov.mivatra.daily.business.training.news.vm.NewsViewModel;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.TheoryCategoryAdapter;
import cn.gov.mivatra.online.bean.TheoryCategoryBean;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TheoryFragment extends BaseFragment {
    @BindView(R.id.theoryRecyclerView)
    XRecyclerView theoryRecyclerView;

    private NewsViewModel newsViewModel;
    private ContentListBean mContentListBean;
    private List<ContentListBean.RecordBean> mTheoryList = new ArrayList<>();
    private TheoryRecyclerAdapter theoryRecyclerAdapter;
    /**
     * Class id used for every list request on this page and passed on to the detail screen.
     */
    private String theoryClassId = "22990";
    private RecyclerView rc_category;
    /**
     * A new list is created on each view creation and filled by getHeaderData; the category click
     * handler reads names and ids from it by position.
     */
    private ArrayList<TheoryCategoryBean> theoryCategoryBeanArrayList;
    private TheoryCategoryAdapter theoryCategoryAdapter;
    private ImageView v_index_1;
    private ImageView v_index_2;

    public static TheoryFragment newInstance() {
        TheoryFragment fragment = new TheoryFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theory, container, false);
        ButterKnife.bind(this, view);
        theoryCategoryBeanArrayList = new ArrayList<>();
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_theory_head_view, null, false);


        rc_category = headView.findViewById(R.id.rc_category);
        v_index_1 = headView.findViewById(R.id.v_index_1);
        v_index_2 = headView.findViewById(R.id.v_index_2);
        rc_category.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rc_category.setNestedScrollingEnabled(false);
        theoryCategoryAdapter = new TheoryCategoryAdapter(mContext, theoryCategoryBeanArrayList);
        theoryCategoryAdapter.setOnShareItemClickListener(new TheoryCategoryAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The category name becomes the class screen's toolbar title and its id becomes
                // the class id that screen loads.
                IntentUtils.gotoTheoryClassAty(mContext, theoryCategoryBeanArrayList.get(position).getName(), theoryCategoryBeanArrayList.get(position).getId());
            }
        });
        // Switch the page indicator dots depending on which end of the category list is visible
        rc_category.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Reads the first and last attached children. When the last one is the final item,
                // the second dot lights; otherwise, when position 0 is visible, the first dot
                // lights. In between, the dots keep their previous state.
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int lastChildPosition = recyclerView.getLayoutManager().getPosition(lastChildView);
                View firstChildView = recyclerView.getLayoutManager().getChildAt(0);
                int firstChildPosition = recyclerView.getLayoutManager().getPosition(firstChildView);
                if (lastChildPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    v_index_1.setImageResource(R.drawable.shape_index_dot_dark);
                    v_index_2.setImageResource(R.drawable.shape_index_dot_yellow);

                } else if (firstChildPosition == 0) {
                    v_index_1.setImageResource(R.drawable.shape_index_dot_yellow);
                    v_index_2.setImageResource(R.drawable.shape_index_dot_dark);
                }
            }
        });
        rc_category.setAdapter(theoryCategoryAdapter);


        // Scoped to the host activity, so this ViewModel and its LiveData are shared with other
        // users of NewsViewModel in that activity. The observer is tied to the view lifecycle, so
        // it is removed when the view is destroyed.
        newsViewModel = ViewModelProviders.of(getActivity()).get(NewsViewModel.class);
        newsViewModel.mContentListsBean.observe(getViewLifecycleOwner(), new Observer<ContentListBean>() {
            @Override
            public void onChanged(ContentListBean contentListBean) {
                mContentListBean = contentListBean;
                int type = mContentListBean.getType();
                setList(type);
            }
        });

        // The head view is added before the adapter is set, so records start after both the
        // refresh header and this header, which is why the click handler subtracts two.
        theoryRecyclerView.setHasFixedSize(true);
        theoryRecyclerView.addHeaderView(headView);
        theoryRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        theoryRecyclerAdapter = new TheoryRecyclerAdapter(getActivity(), mTheoryList);
        theoryRecyclerAdapter.setOnShareItemClickListener(new TheoryRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // skip the refresh header and the category head view
                ContentListBean.RecordBean mRecordBean = mTheoryList.get(position - 2);
                toDetailMethod(mRecordBean);
            }
        });

        theoryRecyclerView.setAdapter(theoryRecyclerAdapter);

        theoryRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                getTheoryDataFromNet();
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多
                getMoreTheoryDataFromNet();
            }
        });

        // The categories are added to the same list object given to the category adapter at
        // construction, and then passed to it once more.
        getHeaderData();
        if (!CheckUtils.isEmptyList(theoryCategoryBeanArrayList)) {
            theoryCategoryAdapter.setTheoryCategoryData(theoryCategoryBeanArrayList);
        }
        // Unlike the class activity, the first page is requested once per view creation, not on
        // every resume.
        getTheoryDataFromNet();
        return view;
    }

    private void setList(int type) {
        if (type == 0) {
            if (mContentListBean == null || mContentListBean.getData() == null || mContentListBean.getData().getRecords() == null) {
                toast("暂无数据");
            } else {
                // Adopts the response's list object, so later pages are appended into it.
                mTheoryList = mContentListBean.getData().getRecords();
                if (mTheoryList.size() > 0) {
                    theoryRecyclerAdapter.setTheoryData(mTheoryList);
                } else {
                    theoryRecyclerAdapter.setTheoryData(mTheoryList);
                    toast("暂无数据");
                }
            }
            // Ends the refresh spinner in every type-0 branch, including the null-data case.
            theoryRecyclerView.refreshComplete();
        } else if (type == 1) {//加载更多
            if (mContentListBean == null || mContentListBean.getData() == null || mContentListBean.getData().getRecords() == null) {
                toast("没有更多~");
            } else {
                List<ContentListBean.RecordBean> list = mContentListBean.getData().getRecords();
                if (list.size() > 0) {
                    mTheoryList.addAll(list);
                    theoryRecyclerAdapter.setTheoryData(mTheoryList);
                } else {
                    toast("没有更多~");
                }

            }
            theoryRecyclerView.loadMoreComplete();
        }
    }

    private void getHeaderData() {
        // Fixed category names, ids and icons; each id is sent as the class id when its category
        // is tapped.
        TheoryCategoryBean data1 = new TheoryCategoryBean("中国国防", "23046", R.drawable.zhongguoguofang);
        TheoryCategoryBean data2 = new TheoryCategoryBean("军事思想", "23047", R.drawable.junshisixiang);
        TheoryCategoryBean data3 = new TheoryCategoryBean("战略环境", "23048", R.drawable.zhanluehuanjing);
        TheoryCategoryBean data4 = new TheoryCategoryBean("军事高科技", "23049", R.drawable.junshigaokeji);
        TheoryCategoryBean data5 = new TheoryCategoryBean("信息化战争", "23050", R.drawable.xinxihuazhanzheng);
        TheoryCategoryBean data6 = new TheoryCategoryBean("军事历史", "23051", R.drawable.junshilishi);
        theoryCategoryBeanArrayList.add(data1);
        theoryCategoryBeanArrayList.add(data2);
        theoryCategoryBeanArrayList.add(data3);
        theoryCategoryBeanArrayList.add(data4);
        theoryCategoryBeanArrayList.add(data5);
        theoryCategoryBeanArrayList.add(data6);
    }

    private void getTheoryDataFromNet() {
        newsViewModel.contentList(0, 0, theoryClassId);
    }

    private void getMoreTheoryDataFromNet() {
        // With no earlier page, or when hasMore is not 1, no request goes out, so the footer is
        // closed here directly.
        if (mContentListBean == null || mContentListBean.getData() == null || mContentListBean.getData().getHasMore() != 1) {
            toast("无更多数据");
            theoryRecyclerView.loadMoreComplete();
        } else {
            newsViewModel.contentList(1, mContentListBean.getData().getLastId(), theoryClassId);
        }
    }

    private void toDetailMethod(ContentListBean.RecordBean mRecordBean) {
        String videoUrl = (mRecordBean.getVideos() == null || mRecordBean.getVideos().size() <= 0) ? "" : mRecordBean.getVideos().get(0).getUrl();
        // Passes this page's fixed class id and a fixed title rather than any category, with 1 as
        // the third argument, the same value the class activity uses.
        IntentUtils.gotoTheoryClassDetailAty(getActivity(), mRecordBean, 1, videoUrl, theoryClassId, "军事理论");
    }
}
