/*
 * Lists the users tied to the id in the fragment arguments, in pages of 20, with an empty-state
 * placeholder and pull refresh turned off. Row options in CFAdapter are enabled only when that id
 * equals the stored "defenseUserIdentifier" preference. Paging follows the same pagenum rules as
 * CareRecommendFragment, and a failure stops both the refresh and load-more spinners. Tapping a
 * row opens UserActivity for the row's getMyfriend() value.
 */
package cn.gov.mivatra.online.ui.fragment.care;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCareFragment extends BaseFragment implements CareOrFansView {
    private static final String ID = "id";
    @BindView(R.id.xv_my_care)
    XRecyclerView xvMyCare;
    @BindView(R.id.rl_no_comment)
    LinearLayout rl_no_comment;
    /**
     * Shared with cfAdapter and the click listener; replaced on refresh, appended on load more.
     */
    private ArrayList<CareOrFans> _careOrFansArrayList = new ArrayList<>();
    private CFAdapter cfAdapter;
    private CareOrFansPresenter careOrFansPresenter;
    /**
     * Next page for load more; 1 means no further full page is known.
     */
    private int pagenum = 1;

    private String _id;

    public static MyCareFragment newInstance(String id) {
        MyCareFragment fragment = new MyCareFragment();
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
        View view = inflater.inflate(R.layout.fragment_mycare, container, false);
        ButterKnife.bind(this, view);
        initView();
        // onStart calls refresh() again after this, so first display requests page one twice.
        refresh();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        refresh();
    }

    private void initView() {
        xvMyCare.setHasFixedSize(true);
        xvMyCare.setPullRefreshEnabled(false);
        xvMyCare.setLayoutManager(new LinearLayoutManager(mContext));
        xvMyCare.setRefreshProgressStyle(6);
        xvMyCare.setLoadingMoreProgressStyle(25);
        // Built with false here, where the recommend list passes true.
        cfAdapter = new CFAdapter(mContext, _careOrFansArrayList, false);
        // Item options are only shown when viewing the logged-in user's own list
        String defenseUserIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", getContext());
        // If _id is null, equals returns false and the options are hidden.
        if (defenseUserIdentifier.equals(_id)) {
            cfAdapter.setNotShowOpt(false);
        } else {
            cfAdapter.setNotShowOpt(true);
        }
        cfAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        xvMyCare.setAdapter(cfAdapter);
        xvMyCare.setLoadingListener(new XRecyclerView.LoadingListener() {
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
            CareOrFans careOrFans = _careOrFansArrayList.get(position - 1);
            // Unlike the recommend list, the user to open comes from getMyfriend(), not
            // getIdentifier(); position 1 maps to index 0.
            intent.putExtra(UserActivity.IDENTIFIER, careOrFans.getMyfriend());
            startActivity(intent);

        }
    };

    public void refresh() {
        pagenum = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put(ID, _id);
        // First argument false, where CareRecommendFragment passes true; the last argument true
        // marks a refresh.
        careOrFansPresenter.getCFList(false, params, true, true);
    }

    private void loadMore() {
        // Without a full page seen no request is sent, so the footer spinner is stopped here.
        if (pagenum >= 2) {
            HashMap<String, String> params = new HashMap<>();
            params.put(ID, _id);
            params.put("pagenum", pagenum + "");
            careOrFansPresenter.getCFList(false, params, true, false);
        } else {
            toast("没有更多~");
            xvMyCare.loadMoreComplete();
        }
    }

    @Override
    public void onCFRefreshSuccess(ArrayList<CareOrFans> careOrFansArrayList) {
        if (CheckUtils.isEmptyList(careOrFansArrayList)) {
            // An empty result swaps the list for the rl_no_comment placeholder.
            xvMyCare.setVisibility(View.GONE);
            rl_no_comment.setVisibility(View.VISIBLE);
        } else {
            _careOrFansArrayList = careOrFansArrayList;
            cfAdapter.set_careOrFansList(_careOrFansArrayList);
            // Adapter mode set to true on every result, where the recommend list sets false.
            cfAdapter.set_isCareNotFans(true);
            cfAdapter.notifyDataSetChanged();

            xvMyCare.setVisibility(View.VISIBLE);
            rl_no_comment.setVisibility(View.GONE);
        }

        xvMyCare.refreshComplete();
        // 20 rows set pagenum to 2; fewer leave the 1 set by refresh().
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
            cfAdapter.set_isCareNotFans(true);
            cfAdapter.notifyDataSetChanged();
        }
        xvMyCare.loadMoreComplete();
        // Page 2 with 20 rows gives 3; a shorter page resets to 1, so scrolling further only
        // toasts.
        if (careOrFansArrayList.size() == 20) {
            pagenum++;
        } else {
            pagenum = 1;
        }
    }

    @Override
    public void onCFfailed(String s) {
        toast(s);
        // Both spinners are stopped because this callback does not say whether a refresh or a load
        // more failed.
        xvMyCare.refreshComplete();
        xvMyCare.loadMoreComplete();
    }
}
