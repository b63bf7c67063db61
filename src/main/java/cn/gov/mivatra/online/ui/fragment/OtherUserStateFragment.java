/*
 * Shows one user's posted states as a paged list, plus header views for that user's grade image
 * and training time. The user identifier comes from the fragment arguments under "id" and is sent
 * as the "id" parameter of both requests. refresh() asks StateListPresenter for the first page and
 * loadMore() asks for later ones. The presenter answers through refreshStateList or
 * loadMoreStateList, which share the states list with StateAdapter and move pagenum. getUserInfo()
 * asks UserinfoPresenter separately, and onUserInfoGet fills the header views; tapping a row opens
 * the state detail screen with that row's fields.
 */
package cn.gov.mivatra.online.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.StateAdapter;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.bean.StateBean;
import cn.gov.mivatra.online.presenter.StateListPresenter;
import cn.gov.mivatra.online.presenter.UserinfoPresenter;
import cn.gov.mivatra.online.presenter.impl.StateListPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.UserinfoPresenterImpl;
import cn.gov.mivatra.online.ui.view.StateListView;
import cn.gov.mivatra.online.ui.view.UserInfoView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class OtherUserStateFragment extends BaseFragment implements UserInfoView, StateListView {
    public static String IDENTIFIER = "identifier";
    /**
     * Key used both for the arguments Bundle and for the request parameter map.
     */
    private static final String ID = "id";
    @BindView(R.id.xv_my_state)
    XRecyclerView xvMyState;
    @BindView(R.id.rl_no_comment)
    LinearLayout rl_no_comment;
    private TextView tvTimeCount;
    private ImageView ivGrade;
    private StateAdapter stateAdapter;
    /**
     * Shared with stateAdapter and read by the click listener; every change is pushed to the
     * adapter with set_states, so the rows shown and the list indexed on click agree.
     */
    private ArrayList<StateBean> states = new ArrayList<>();
    private StateListPresenter stateListPresenter;
    private String _identifier;
    /**
     * Next page for load more to request; 1 means no further page is known, and any value of 2 or
     * more is sent by loadMore as "pagenum".
     */
    private int pagenum = 1;

    public static OtherUserStateFragment newInstance(String id) {
        OtherUserStateFragment fragment = new OtherUserStateFragment();
        Bundle args = new Bundle();
        args.putString(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _identifier = getArguments().getString(ID);
        }
        // Created here, before onCreateView, because the refresh() in onCreateView already needs
        // it.
        stateListPresenter = new StateListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mystate, container, false);
        ButterKnife.bind(this, view);
        initView();
        // onStart calls refresh() again right after this, so the first display sends two page-one
        // requests and each return to the screen reloads page one.
        refresh();
        getUserInfo();
        return view;
    }

    private void getUserInfo() {
        UserinfoPresenter userinfoPresenter = new UserinfoPresenterImpl(this);
        HashMap<String, String> params = new HashMap<>();
        params.put(ID, _identifier);
        userinfoPresenter.get(params);

    }

    @Override
    public void onStart() {
        super.onStart();
        refresh();
    }

    private void initView() {
        // The header views are kept as fields only so that onUserInfoGet can write grade and
        // training time into them.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.user_item_head_layout, null, false);
        tvTimeCount = headerView.findViewById(R.id.tv_time_count);
        ivGrade = headerView.findViewById(R.id.iv_grade);

        xvMyState.setHasFixedSize(true);
        xvMyState.setPullRefreshEnabled(false);
        xvMyState.setLayoutManager(new LinearLayoutManager(getActivity()));
        xvMyState.setRefreshProgressStyle(6);
        xvMyState.setLoadingMoreProgressStyle(25);
        stateAdapter = new StateAdapter(getActivity(), states);
        stateAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        xvMyState.setAdapter(stateAdapter);
        xvMyState.setLoadingListener(new XRecyclerView.LoadingListener() {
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

    private StateAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new StateAdapter.OnRecyclerViewItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            // Click positions are one past the list index, e.g. position 1 reads states.get(0).
            StateBean stateBean = states.get(position - 1);
            String article_id = stateBean.getId();
            String share_url = stateBean.getShare_url();
            String _type = stateBean.getTable_id();
            String publish_user_identifier = stateBean.getUser_identifier();
            String publish_user_photo = stateBean.getUser_photo();
            String publish_user_name = stateBean.getUser_name();
            String publish_time = TimeUtils.formatYMDHM(stateBean.getCreate_time());
            String content = stateBean.getText_content();
            ArrayList<String> photos = stateBean.getImages();
            String videoUrl = stateBean.getVideo_content();

            IntentUtils.gotoStateDetailAty(getActivity(), article_id, _type, publish_user_identifier, publish_user_photo, publish_user_name,
                    publish_time, content, photos, videoUrl, share_url, "", 0);
        }
    };

    private void refresh() {
        // Reset first so a later load more cannot ask for a page of the previous listing; this
        // request carries no "pagenum". The last argument is true here and false in loadMore.
        pagenum = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put(ID, _identifier);
        stateListPresenter.getList(params, 1, true);
    }

    private void loadMore() {
        // Below 2 no full page has been seen, so no request is made, and the footer spinner is
        // stopped here because no callback will stop it.
        if (pagenum >= 2) {
            HashMap<String, String> params = new HashMap<>();
            params.put(ID, _identifier);
            params.put("pagenum", pagenum + "");
            stateListPresenter.getList(params, 1, false);
        } else {
            toast("没有更多~");
            xvMyState.loadMoreComplete();
        }
    }

    @Override
    public void refreshStateList(ArrayList<StateBean> stateBeanArrayList) {
        // An empty result hides the list and shows the rl_no_comment placeholder; the previous
        // states stay in memory.
        if (CheckUtils.isEmptyList(stateBeanArrayList)) {
            xvMyState.setVisibility(View.GONE);
            rl_no_comment.setVisibility(View.VISIBLE);
        } else {
            states = stateBeanArrayList;
            stateAdapter.set_states(states);
            stateAdapter.notifyDataSetChanged();
            xvMyState.setVisibility(View.VISIBLE);
            rl_no_comment.setVisibility(View.GONE);
        }
        xvMyState.refreshComplete();
        // A full page of 20 means more may follow: 20 rows set pagenum to 2 so the next load more
        // asks for page 2, while 13 rows leave it at the 1 set by refresh().
        if (stateBeanArrayList.size() == 20) {
            pagenum = 2;
        }
    }

    @Override
    public void loadMoreStateList(ArrayList<StateBean> stateBeanArrayList) {
        if (CheckUtils.isEmptyList(stateBeanArrayList)) {
            toast("没有更多~");
        } else {
            states.addAll(stateBeanArrayList);
            stateAdapter.set_states(states);
            stateAdapter.notifyDataSetChanged();
        }
        xvMyState.loadMoreComplete();
        // Page 2 returning 20 rows moves pagenum to 3; any shorter page, empty included, resets it
        // to 1 so further scrolling only shows the no-more toast.
        if (stateBeanArrayList.size() == 20) {
            pagenum++;
        } else {
            pagenum = 1;
        }
    }

    @Override
    public void showErrorMsg(String s) {
        toast(s);
    }

    @Override
    public void onUserInfoGet(DefenseUserBean defenseUserBean) {
        String grade = defenseUserBean.getGrade();
        Glide.with(this).load(grade).into(ivGrade);

        int trainTime = defenseUserBean.getTrain_time();
        // Concatenated to a String because TextView.setText(int) would treat the number as a
        // resource id.
        tvTimeCount.setText(trainTime + "");
    }

    @Override
    public void onUserInfoNotget(String s) {
        toast(s);
    }
}
