/*
 * Lists users recommended for following for the id in the fragment arguments, in pages of 20.
 * refresh() and loadMore() ask CareOrFansPresenter for the list, which answers through
 * onCFRefreshSuccess, onCFLoadMoreSuccess or onCFfailed. Those callbacks update the list shared
 * with CFAdapter and move pagenum. Tapping a row opens UserActivity for that row's identifier.
 */
package cn.gov.mivatra.online.ui.fragment.care;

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
import cn.gov.mivatra.online.adapter.CFAdapter;
import cn.gov.mivatra.online.bean.CareOrFans;
import cn.gov.mivatra.online.presenter.CareOrFansPresenter;
import cn.gov.mivatra.online.presenter.impl.CareOrFansPresenterImpl;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.view.CareOrFansView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class CareRecommendFragment extends BaseFragment implements CareOrFansView {
    private static final String ID = "id";
    @BindView(R.id.xv_recommend_care)
    XRecyclerView xvRecommendCare;
    private CFAdapter cfAdapter;
    /**
     * Shared with cfAdapter and the click listener; a refresh swaps in the presenter's list and
     * load more appends to it.
     */
    private ArrayList<CareOrFans> _careOrFansArrayList = new ArrayList<>();
    private CareOrFansPresenter careOrFansPresenter;
    private String _id;
    /**
     * Next page for load more; stays 1 until a full page of 20 arrives.
     */
    private int pagenum = 1;

    public static CareRecommendFragment newInstance(String id) {
        CareRecommendFragment fragment = new CareRecommendFragment();
        Bundle args = new Bundle();
        args.putString(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _id = getArguments().getString(ID);
        }
        careOrFansPresenter = new CareOrFansPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recommend_care, container, false);
        ButterKnife.bind(this, view);
        initView();
        // onStart calls refresh() again right after this, so page one is requested twice on first
        // display.
        refresh();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        refresh();
    }

    private void initView() {
        xvRecommendCare.setHasFixedSize(true);
        // setPullRefreshEnabled is not called here, unlike the other lists, so pull refresh keeps
        // the widget's default and onRefresh reloads page one.
        xvRecommendCare.setLayoutManager(new LinearLayoutManager(mContext));
        xvRecommendCare.setRefreshProgressStyle(6);
        xvRecommendCare.setLoadingMoreProgressStyle(25);
        cfAdapter = new CFAdapter(mContext, _careOrFansArrayList, true);
        cfAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        xvRecommendCare.setAdapter(cfAdapter);
        xvRecommendCare.setLoadingListener(new XRecyclerView.LoadingListener() {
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

    private CFAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new CFAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(mContext, UserActivity.class);
            // Position 1 maps to index 0; the row's getIdentifier() names the user to open.
            CareOrFans careOrFans = _careOrFansArrayList.get(position - 1);
            intent.putExtra(UserActivity.IDENTIFIER, careOrFans.getIdentifier());
            startActivity(intent);
        }
    };

    public void refresh() {
        pagenum = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put(ID, _id);
        // The first argument is true here and false in MyCareFragment; the last is true for a
        // refresh and false for load more.
        careOrFansPresenter.getCFList(true, params, true, true);
    }

    private void loadMore() {
        // No full page seen yet, so no request is sent and the footer spinner is stopped here.
        if (pagenum >= 2) {
            HashMap<String, String> params = new HashMap<>();
            params.put(ID, _id);
            params.put("pagenum", pagenum + "");
            careOrFansPresenter.getCFList(true, params, true, false);
        } else {
            toast("没有更多~");
            xvRecommendCare.loadMoreComplete();
        }
    }

    @Override
    public void onCFRefreshSuccess(ArrayList<CareOrFans> careOrFansArrayList) {
        if (CheckUtils.isEmptyList(careOrFansArrayList)) {
            // An empty result only toasts; the rows already shown stay.
            toast("暂时没有推荐的关注");
        } else {
            _careOrFansArrayList = careOrFansArrayList;
            cfAdapter.set_careOrFansList(_careOrFansArrayList);
            // Set to false on every result, although the adapter was built with true.
            cfAdapter.set_isCareNotFans(false);
            cfAdapter.notifyDataSetChanged();
        }
        xvRecommendCare.refreshComplete();
        // 20 rows set pagenum to 2; a shorter page leaves the 1 set by refresh().
        if (careOrFansArrayList.size() == 20) {
            pagenum = 2;
        }
    }

    @Override
    public void onCFLoadMoreSuccess(ArrayList<CareOrFans> careOrFansArrayList) {
        if (CheckUtils.isEmptyList(careOrFansArrayList)) {
            toast("没有更多~");
        } else {
            _careOrFansArrayList.addAll(careOrFansArrayList);
            cfAdapter.set_careOrFansList(_careOrFansArrayList);
            cfAdapter.set_isCareNotFans(false);
            cfAdapter.notifyDataSetChanged();
        }
        xvRecommendCare.loadMoreComplete();
        if (careOrFansArrayList.size() == 20) {
            // Page 2 with 20 rows gives 3; a shorter page resets to 1, ending load more.
            pagenum++;
        } else {
            pagenum = 1;
        }
    }

    @Override
    public void onCFfailed(String s) {
        toast(s);
    }
}
