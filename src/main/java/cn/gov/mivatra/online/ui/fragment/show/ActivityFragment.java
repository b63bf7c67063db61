/*
 * Shows a list of activities split into pinned items, held in a nested list inside the header, and
 * ordinary items, held in the main pull-to-refresh list. onCreateView binds the views and calls
 * initData, which wires both adapters, the loading listener and the presenter and then requests
 * the first page. The presenter answers through showActivities or showErrorMsg. pagenum is shared
 * by the request methods and showActivities, and it decides whether load-more sends a request at
 * all. Tapping an item opens ActivityActivity with that item's ID.
 */
package cn.gov.mivatra.online.ui.fragment.show;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.ActivitiesAdapter;
import cn.gov.mivatra.online.bean.ActivityBean;
import cn.gov.mivatra.online.presenter.ActivityListPresenter;
import cn.gov.mivatra.online.presenter.impl.ActivityListPresenterimpl;
import cn.gov.mivatra.online.ui.activity.ActivityActivity;
import cn.gov.mivatra.online.ui.view.ActivityListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityFragment extends BaseFragment implements ActivityListView {
    @BindView(R.id.rv_activity)
    XRecyclerView rvActivity;
    /**
     * Found in the header layout by initData rather than bound by ButterKnife; it holds the pinned
     * items.
     */
    XRecyclerView rvActivity_top;

    private ActivitiesAdapter adapter1;
    private ActivitiesAdapter adapter2;
    private ActivityListPresenter presenter;

    /**
     * Pinned and ordinary items; showActivities replaces both lists on a first page and appends to
     * them on later pages.
     */
    ArrayList<ActivityBean> _activities1 = new ArrayList<>();
    ArrayList<ActivityBean> _activities2 = new ArrayList<>();
    /**
     * Next page to request; 1 means no further page is known, which makes loadMore stop.
     */
    private int pagenum=1;

    public ActivityFragment() {
        // Required empty public constructor
    }

    public static ActivityFragment newInstance() {
        return new ActivityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        ButterKnife.bind(this, view);

        // initData uses rvActivity, so it must run after ButterKnife.bind.
        initData();
        return view;
    }

    private void initData() {
        View head = LayoutInflater.from(mContext).inflate(R.layout.layout_activity_head, null, false);
        rvActivity_top = head.findViewById(R.id.rv_activity_top);
        rvActivity_top.setHasFixedSize(true);
        rvActivity_top.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh and load-more are off on the inner list, so the outer rvActivity drives
        // both.
        rvActivity_top.setPullRefreshEnabled(false);
        rvActivity_top.setLoadingMoreEnabled(false);
        adapter1 = new ActivitiesAdapter(getContext(), _activities1);
        adapter1.setRecyclerViewItemClickListener(new ActivitiesAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), ActivityActivity.class);
                // The list position is one ahead of the data index, so position 1 opens the first
                // pinned item.
                intent.putExtra("id", _activities1.get(position - 1).getID());
                startActivity(intent);
            }
        });
        rvActivity_top.setAdapter(adapter1);

        rvActivity.setHasFixedSize(true);
        // Adding this header shifts the positions of the ordinary items; the click handler below
        // maps position 2 to the first one.
        rvActivity.addHeaderView(head);
        rvActivity.setLayoutManager(new LinearLayoutManager(mContext));
        rvActivity.setRefreshProgressStyle(6);
        rvActivity.setLoadingMoreProgressStyle(25);
        rvActivity.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        adapter2 = new ActivitiesAdapter(getContext(), _activities2);
        adapter2.setRecyclerViewItemClickListener(new ActivitiesAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions below 2 are leading rows, not items, so taps on them are ignored.
                if (position >= 2) {
                    Intent intent = new Intent(getContext(), ActivityActivity.class);
                    intent.putExtra("id", _activities2.get(position - 2).getID());
                    startActivity(intent);
                }
            }
        });
        rvActivity.setAdapter(adapter2);
        // The presenter must exist before refresh, which calls it.
        presenter = new ActivityListPresenterimpl(this);
        refresh();
    }

    private void refresh() {
        pagenum=1;
        HashMap<String, String> params = new HashMap<>();
        // The first page sends no pagenum; count fixes the page size at 10, which showActivities
        // compares against.
        params.put("count", "10");
        presenter.getList(params);
    }

    private void loadMore(){
        // Example: a first reply of 10 items leaves pagenum at 2, so this sends pagenum=2. After a
        // reply shorter than 10, pagenum is 1 and this only ends the spinner with a toast.
        if (pagenum>=2) {
            HashMap<String, String> params = new HashMap<>();
            params.put("pagenum", pagenum + "");
            params.put("count", "10");
            presenter.getList(params);
        }else{
            toast("没有更多~");
            rvActivity.loadMoreComplete();
        }
    }

    @Override
    public void showActivities(ArrayList<ActivityBean> activities) {
        // An empty reply keeps what is already shown and leaves pagenum unchanged; only a
        // load-more, where pagenum is above 1, gets the toast.
        if (CheckUtils.isEmptyList(activities)) {
            rvActivity.refreshComplete();
            if (pagenum>1){
                rvActivity.loadMoreComplete();
                toast("没有更多~");
            }
            return;
        }
        ArrayList<ActivityBean> tops = new ArrayList<>();
        ArrayList<ActivityBean> commons = new ArrayList<>();
        for (ActivityBean activity : activities) {
            if (activity.isIs_Top()) {
                tops.add(activity);
            } else {
                commons.add(activity);
            }
        }
        // Page 1 swaps in new lists; the click listeners read the fields, so they follow the swap.
        if (pagenum == 1) {
            _activities1 = tops;
            _activities2 = commons;
        } else {
            _activities1.addAll(tops);
            _activities2.addAll(commons);
        }

        adapter1.setDataList(_activities1);
        adapter2.setDataList(_activities2);
        rvActivity.refreshComplete();
        rvActivity.loadMoreComplete();
        // A full page of 10 means more may follow, and anything shorter ends paging. Example:
        // replies of 10, 10 and 3 move pagenum to 2, then 3, then back to 1.
        if (activities.size()==10) {
            pagenum++;
        }else{
            pagenum=1;
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Both spinners are ended because the failed request may have been either a refresh or a
        // load-more.
        toast("活动列表为空\n" + msg);
        rvActivity.refreshComplete();
        rvActivity.loadMoreComplete();
    }
}
