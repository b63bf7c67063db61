/*
 * Lists the fans of the user whose id is passed to newInstance, in a paged XRecyclerView, and
 * opens a user's page when a row is tapped. refresh and loadMore build a request map for the
 * CareOrFans presenter. Its callbacks fill the adapter, switch between the list and the empty
 * view, and move pagenum: a full page of 20 allows the next load-more, and a shorter page ends
 * paging until the next refresh. Row options appear only when the stored identifier matches this
 * list's id.
 */
package cn.gov.mivatra.online.ui.fragment;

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

public class MyFansFragment extends BaseFragment implements CareOrFansView {
    private static final String ID = "id";
    /**
     * Sent to the presenter under the same "id" key that the argument bundle uses.
     */
    private String _id;
    @BindView(R.id.xv_my_fans)
    XRecyclerView xvMyFans;
    @BindView(R.id.rl_no_comment)
    LinearLayout rl_no_comment;
    private CFAdapter cfAdapter;
    private ArrayList<CareOrFans> _careOrFansArrayList = new ArrayList<>();

    private int pagenum = 1;
    private CareOrFansPresenter careOrFansPresenter;

    public static MyFansFragment newInstance(String _id) {
        MyFansFragment fragment = new MyFansFragment();
        Bundle args = new Bundle();
        args.putString(ID, _id);
        fragment.setArguments(args);
        return fragment;
    }

    public MyFansFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _id = getArguments().getString(ID);
        }
        // Created in onCreate so that it exists before the first refresh in onCreateView.
        careOrFansPresenter = new CareOrFansPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_myfans, container, false);
        ButterKnife.bind(this, view);
        initView();
        refresh();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This also runs after the refresh in onCreateView, so page one is fetched every time the
        // fragment returns to the started state.
        refresh();
    }

    private void initView() {
        xvMyFans.setHasFixedSize(true);
        xvMyFans.setPullRefreshEnabled(false);
        xvMyFans.setLayoutManager(new LinearLayoutManager(mContext));
        xvMyFans.setRefreshProgressStyle(6);
        xvMyFans.setLoadingMoreProgressStyle(25);
        // The preference is read with an empty default, so the equals call below never receives
        // null.
        String IDENTIFIER = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", getContext());

        cfAdapter = new CFAdapter(mContext, _careOrFansArrayList, false);
        // options are shown only on the logged-in user's own list
        if (IDENTIFIER.equals(_id)) {
            cfAdapter.setNotShowOpt(false);
        }else{
            cfAdapter.setNotShowOpt(true);
        }
        // The listener is a field that is set when the fragment is constructed, so it already
        // exists when initView runs.
        cfAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        xvMyFans.setAdapter(cfAdapter);
        xvMyFans.setLoadingListener(new XRecyclerView.LoadingListener() {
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

    /**
     * Public, so code outside the fragment can reload page one.
     */
    public void refresh() {
        pagenum = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put(ID, _id);
        // The last flag is true here and false in loadMore; no pagenum entry is sent for the first
        // page.
        careOrFansPresenter.getCFList(false, map, false, true);//关注或者粉丝
    }

    private void loadMore() {
        if (pagenum >= 2) {
            HashMap<String, String> map = new HashMap<>();
            map.put(ID, _id);
            map.put("pagenum", pagenum + "");
            careOrFansPresenter.getCFList(false, map, false, false);
        } else {
            toast("没有更多~");
            xvMyFans.loadMoreComplete();
        }
    }

    private CFAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new CFAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent i = new Intent(mContext, UserActivity.class);
            // Subtracting 1 skips the list's header row; UserActivity receives the tapped entry's
            // getMyidentifier value.
            CareOrFans careOrFans = _careOrFansArrayList.get(position - 1);
            i.putExtra(UserActivity.IDENTIFIER, careOrFans.getMyidentifier());
            startActivity(i);
        }
    };

    @Override
    public void onCFRefreshSuccess(ArrayList<CareOrFans> careOrFansArrayList) {
        if (CheckUtils.isEmptyList(careOrFansArrayList)) {
            xvMyFans.setVisibility(View.GONE);
            rl_no_comment.setVisibility(View.VISIBLE);
        }
        else {
            // The presenter's list becomes the backing list, so onCFLoadMoreSuccess appends to it.
            // set_isCareNotFans(false) is applied again on every update.
            _careOrFansArrayList = careOrFansArrayList;
            cfAdapter.set_careOrFansList(_careOrFansArrayList);
            cfAdapter.set_isCareNotFans(false);
            xvMyFans.setVisibility(View.VISIBLE);
            rl_no_comment.setVisibility(View.GONE);
            cfAdapter.notifyDataSetChanged();
        }
        xvMyFans.refreshComplete();
        // A page of exactly 20 makes page 2 requestable; a shorter page leaves pagenum at the 1
        // that refresh set.
        if(careOrFansArrayList.size() == 20){
            pagenum = 2;
        }
    }

    @Override
    public void onCFLoadMoreSuccess(ArrayList<CareOrFans> careOrFansArrayList) {
        if (CheckUtils.isEmptyList(careOrFansArrayList)) {
            toast("没有更多~");
        }
        else {
            _careOrFansArrayList.addAll(careOrFansArrayList);
            cfAdapter.set_careOrFansList(_careOrFansArrayList);
            cfAdapter.set_isCareNotFans(false);
            cfAdapter.notifyDataSetChanged();
        }
        xvMyFans.loadMoreComplete();
        // For example, after a first page of 20, a load-more page of 20 moves pagenum from 2 to 3.
        // A page of 12 resets it to 1, after which loadMore only shows the "no more" toast.
        if(careOrFansArrayList.size() == 20){
            pagenum ++;
        }
        else {
            pagenum = 1;
        }
    }

    @Override
    public void onCFfailed(String error) {
        toast(error);
        // Both indicators are stopped because this single callback does not say whether a refresh
        // or a load-more failed.
        xvMyFans.refreshComplete();
        xvMyFans.loadMoreComplete();
    }
}
