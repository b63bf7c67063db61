/*
 * Shows a paged list of theory articles under a header, which is a horizontal strip of six fixed
 * categories with a two-dot position indicator. Each refresh or load-more sends theoryClassId and
 * a page number to TheoryListPresenter, which reports back through the TheoryShowView callbacks.
 * indexPage holds the next page to ask for: a refresh resets it to 1, a full first page of 20 sets
 * it to 2, each further full page adds one, and a short page sets it back to 1, so load-more
 * stops. Tapping a category opens its class screen, and tapping an article opens its detail
 * screen.
 */
package cn.gov.mivatra.online.ui.fragment.train;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.TheoryCategoryAdapter;
import cn.gov.mivatra.online.adapter.TheoryRecyclerAdapter;
import cn.gov.mivatra.online.bean.AuthoritativeBean;
import cn.gov.mivatra.online.bean.TheoryBean;
import cn.gov.mivatra.online.bean.TheoryCategoryBean;
import cn.gov.mivatra.online.presenter.TheoryListPresenter;
import cn.gov.mivatra.online.presenter.impl.TheoryListPresenterImpl;
import cn.gov.mivatra.online.ui.view.TheoryShowView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TheoryFragment extends BaseFragment implements TheoryShowView {

    @BindView(R.id.theoryRecyclerView)
    XRecyclerView theoryRecyclerView;
    private RecyclerView rc_category;
    private ImageView v_index_1;
    private ImageView v_index_2;


    private TheoryRecyclerAdapter theoryRecyclerAdapter;
    private TheoryCategoryAdapter theoryCategoryAdapter;


    private List<TheoryBean> theoryListData;
    private ArrayList<TheoryCategoryBean> theoryCategoryBeanArrayList;
    TheoryListPresenter theoryListPresenter;
    /**
     * Sent as the "id" request parameter and passed on to the detail screen.
     */
    private String theoryClassId = "1534_1535";
    /**
     * A value of 1 means no further page is known. Load-more requests are sent only when this is 2
     * or more.
     */
    private int indexPage = 1;


    public static TheoryFragment newInstance() {
        return new TheoryFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theory, container, false);
        ButterKnife.bind(this, view);
        theoryListPresenter = new TheoryListPresenterImpl(this);
        theoryListData = new ArrayList<>();
        theoryCategoryBeanArrayList = new ArrayList<>();
        // Inflated without a parent, because it is added later as a header row of
        // theoryRecyclerView.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_theory_head_view, null, false);

        rc_category = (RecyclerView) headView.findViewById(R.id.rc_category);

        v_index_1 = (ImageView) headView.findViewById(R.id.v_index_1);
        v_index_2 = (ImageView) headView.findViewById(R.id.v_index_2);

        rc_category.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // With nested scrolling off, the strip does not pass its scrolling on to the enclosing
        // list.
        rc_category.setNestedScrollingEnabled(false);
        theoryCategoryAdapter = new TheoryCategoryAdapter(mContext, theoryCategoryBeanArrayList);
        theoryCategoryAdapter.setOnShareItemClickListener(new TheoryCategoryAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IntentUtils.gotoTheoryClassAty(mContext, theoryCategoryBeanArrayList.get(position).getName(), theoryCategoryBeanArrayList.get(position).getId());

            }
        });


        rc_category.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Lights the second dot when the last category is on screen, otherwise the first
                // dot when the first category is on screen, and leaves both dots as they are in
                // between. For six categories the second dot lights once position 5 is visible.
                // Because the end check comes first, it wins when all six fit on screen.
                View visibleView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int visibleEnd = recyclerView.getLayoutManager().getPosition(visibleView);
                View frontView = recyclerView.getLayoutManager().getChildAt(0);
                int frontEnd = recyclerView.getLayoutManager().getPosition(frontView);

                if (visibleEnd == recyclerView.getLayoutManager().getItemCount() - 1) {
                    v_index_1.setImageResource(R.drawable.shape_index_dot_dark);
                    v_index_2.setImageResource(R.drawable.shape_index_dot_yellow);
                } else if (frontEnd == 0) {
                    v_index_1.setImageResource(R.drawable.shape_index_dot_yellow);
                    v_index_2.setImageResource(R.drawable.shape_index_dot_dark);
                }
            }
        });


        rc_category.setAdapter(theoryCategoryAdapter);


        theoryRecyclerView.setHasFixedSize(true);
        theoryRecyclerView.addHeaderView(headView);
        theoryRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        theoryRecyclerAdapter = new TheoryRecyclerAdapter(getActivity(), theoryListData);
        theoryRecyclerAdapter.setOnShareItemClickListener(new TheoryRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position counts the two rows in front of the articles, so 2 is
                // subtracted to get the list index. For example, position 2 maps to index 0, the
                // first article.
                TheoryBean theoryBean = theoryListData.get(position - 2);
                toDetailMethod(theoryBean);
            }
        });
        theoryRecyclerView.setAdapter(theoryRecyclerAdapter);
        theoryRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getTheoryDataFromNet();
            }

            @Override
            public void onLoadMore() {
                getMoreTheoryDataFromNet();
            }
        });

        // This fills the header for the first draw. getTheoryDataFromNet clears it and builds it
        // again right after.
        getHeaderData();
        getTheoryDataFromNet();
        return view;
    }

    /**
     * This appends rather than replaces, so callers must clear the list first or the six
     * categories are added twice.
     */
    private void getHeaderData() {
        TheoryCategoryBean theoryCategoryBean_1 = new TheoryCategoryBean("中国国防", "1538_1539", R.drawable.zhongguoguofang);
        TheoryCategoryBean theoryCategoryBean_2 = new TheoryCategoryBean("军事思想", "1543_1544", R.drawable.junshisixiang);
        TheoryCategoryBean theoryCategoryBean_3 = new TheoryCategoryBean("战略环境", "1546_1547", R.drawable.zhanluehuanjing);
        TheoryCategoryBean theoryCategoryBean_4 = new TheoryCategoryBean("军事高科技", "1550_1551", R.drawable.junshigaokeji);
        TheoryCategoryBean theoryCategoryBean_5 = new TheoryCategoryBean("信息化战争", "1558_1559", R.drawable.xinxihuazhanzheng);
        TheoryCategoryBean theoryCategoryBean_6 = new TheoryCategoryBean("军事历史", "1554_1555", R.drawable.junshilishi);
        theoryCategoryBeanArrayList.add(theoryCategoryBean_1);
        theoryCategoryBeanArrayList.add(theoryCategoryBean_2);
        theoryCategoryBeanArrayList.add(theoryCategoryBean_3);
        theoryCategoryBeanArrayList.add(theoryCategoryBean_4);
        theoryCategoryBeanArrayList.add(theoryCategoryBean_5);
        theoryCategoryBeanArrayList.add(theoryCategoryBean_6);
    }

    private void getTheoryDataFromNet() {
        // A refresh always starts again from the first page and rebuilds the category list, so it
        // still holds exactly six entries.
        indexPage = 1;
        if (!CheckUtils.isEmptyList(theoryCategoryBeanArrayList)) {
            theoryCategoryBeanArrayList.clear();
        }
        getHeaderData();

        // Clearing the shown articles before the request leaves the list empty while the first
        // page loads again.
        if (!CheckUtils.isEmptyList(theoryListData)) {
            theoryListData.clear();
            theoryRecyclerAdapter.setTheoryData(theoryListData);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", theoryClassId);
        params.put("pagenum", indexPage + "");
        theoryListPresenter.loadTheoryList(params);
    }

    private void getMoreTheoryDataFromNet() {
        // indexPage is 2 or more only after the last page came back full, so this sends the next
        // page number.
        if (indexPage >= 2) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", theoryClassId);
            params.put("pagenum", indexPage + "");
            theoryListPresenter.loadTheoryList(params);
        } else {
            // With no full page behind it there is nothing more to load, so this ends both loading
            // indicators at once and skips the request.
            toast("没有更多~");
            theoryRecyclerView.refreshComplete();
            theoryRecyclerView.loadMoreComplete();
        }

    }

    @Override
    public void ShowTheoryList(List<TheoryBean> theoryBeanList) {
        // The category strip is refreshed only when a list result arrives, not when getHeaderData
        // refills the list.
        if (!CheckUtils.isEmptyList(theoryCategoryBeanArrayList)) {
            theoryCategoryAdapter.setTheoryCategoryData(theoryCategoryBeanArrayList);
        }
        if (!CheckUtils.isEmptyList(theoryBeanList)) {
            // This replaces the field with the received list object, so later ShowMoreTheoryList
            // calls append to that list.
            this.theoryListData = theoryBeanList;
            theoryRecyclerAdapter.setTheoryData(theoryListData);
        } else {
            toast("暂无数据");
        }

        // Both indicators are ended, because this callback may follow either a pull-to-refresh or
        // the first load.
        theoryRecyclerView.refreshComplete();
        theoryRecyclerView.loadMoreComplete();
        // Twenty items count as a full page. A 20-item first page sets the next page to 2. A
        // shorter page leaves indexPage at the 1 set by the refresh, so load-more stops.
        if (theoryBeanList.size() == 20) {
            indexPage = 2;
        }
    }

    @Override
    public void ShowMoreTheoryList(List<TheoryBean> theoryBeanList) {
        if (CheckUtils.isEmptyList(theoryBeanList)) {
            toast("没有更多~");
        } else {
            theoryListData.addAll(theoryBeanList);
            theoryRecyclerAdapter.setTheoryData(theoryListData);
        }
        theoryRecyclerView.refreshComplete();
        theoryRecyclerView.loadMoreComplete();
        // Example: a first page of 20 gives 2. Page 2 with 20 items gives 3. Page 3 with 7 items
        // resets it to 1, and the next load-more just shows the toast.
        if (theoryBeanList.size() == 20) {
            indexPage++;
        } else {
            indexPage = 1;
        }
    }

    @Override
    public void showTheoryError(String s) {
        theoryRecyclerView.refreshComplete();
        theoryRecyclerView.loadMoreComplete();
        toast(s);
    }


    /**
     * Copies the article fields into the detail screen's bean and passes along the first media
     * attachment. So the article must have at least one entry in getMedias(), or get(0) throws.
     */
    private void toDetailMethod(TheoryBean theoryBean) {
        AuthoritativeBean authoritativeBean = new AuthoritativeBean();
        authoritativeBean.setID(theoryBean.getID());
        authoritativeBean.setTitle(theoryBean.getMobile_Title());
        authoritativeBean.setShare_url(theoryBean.getShare_url());
        authoritativeBean.setMobile_Summary(theoryBean.getMobile_Summary());
        authoritativeBean.setTable_ID(theoryBean.getTable_ID());
        authoritativeBean.setCover(theoryBean.getCover());

        IntentUtils.gotoTheoryClassDetailAty(getActivity(), authoritativeBean, 1, theoryBean.getMedias().get(0).getAttach(), theoryClassId);

    }
}
