/*
 * Shows one user's StateBean entries in a paged XRecyclerView and opens a detail screen for a
 * tapped entry. The user id from newInstance goes into each request map, and the StateList
 * presenter answers through refreshStateList, loadMoreStateList or showErrorMsg. pagenum ties
 * these calls together: 20 results mean another page may follow, and fewer end load-more until the
 * next refresh. There is no empty view; an empty first page only shows a toast.
 */
package cn.gov.mivatra.online.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.StateAdapter;
import cn.gov.mivatra.online.bean.StateBean;
import cn.gov.mivatra.online.presenter.StateListPresenter;
import cn.gov.mivatra.online.presenter.impl.StateListPresenterImpl;
import cn.gov.mivatra.online.ui.view.StateListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyStateFragment extends BaseFragment implements StateListView {
    public static String IDENTIFIER = "identifier";
    private static final String ID = "id";
    /**
     * Read from the arguments' "id" entry and sent to the presenter under that same key.
     */
    private String _identifier;
    @BindView(R.id.xv_my_state)
    XRecyclerView xvMyState;

    private ArrayList<StateBean> states = new ArrayList<>();
    private StateAdapter stateAdapter;

    private int pagenum = 1;

    private StateListPresenter stateListPresenter;

    public static MyStateFragment newInstance(String id) {
        MyStateFragment fragment = new MyStateFragment();
        Bundle args = new Bundle();
        args.putString(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    public MyStateFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _identifier = getArguments().getString(ID);
        }
        // Created before onCreateView, whose refresh needs it.
        stateListPresenter = new StateListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mystate, container, false);
        ButterKnife.bind(this, view);
        initView();
        refresh();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This follows the refresh in onCreateView, so page one is requested again every time the
        // fragment returns to the started state.
        refresh();
    }

    private void initView() {
        xvMyState.setHasFixedSize(true);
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

    private void refresh() {
        pagenum = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put(ID, _identifier);
        // The middle argument is 1 in both refresh and loadMore; only the last flag and the
        // pagenum entry differ.
        stateListPresenter.getList(map, 1, true);
    }

    private void loadMore() {
        // pagenum reaches 2 only after refreshStateList receives a full first page of 20.
        if(pagenum >= 2){
            HashMap<String, String> map = new HashMap<>();
            map.put(ID, _identifier);
            map.put("pagenum", pagenum + "");
            stateListPresenter.getList(map, 1, false);
        }
        else {
            toast("没有更多~");
            xvMyState.loadMoreComplete();
        }
    }

    /**
     * Set as a field when the fragment is constructed, so it exists before initView hands it to
     * the adapter.
     */
    private StateAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new StateAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // position counts the list's header, hence the minus 1: position 1 maps to
            // states.get(0).
            StateBean stateBean = states.get(position - 1);
            String id = stateBean.getId();
            String share_url = stateBean.getShare_url();
            String tableId = stateBean.getTable_id();
            String identifier = stateBean.getUser_identifier();
            String avatar = stateBean.getUser_photo();
            String nickname = stateBean.getUser_name();
            // The creation time is formatted with TimeUtils.formatYMDHM before being passed on;
            // the detail screen also receives an empty string and 0 as its last two arguments.
            String time = TimeUtils.formatYMDHM(stateBean.getCreate_time());
            String text_content = stateBean.getText_content();
            ArrayList<String> imageList = stateBean.getImages();
            String video_content = stateBean.getVideo_content();
            IntentUtils.gotoStateDetailAty(getActivity(), id, tableId, identifier, avatar, nickname, time, text_content,
                    imageList, video_content, share_url, "", 0);

        }
    };

    @Override
    public void refreshStateList(ArrayList<StateBean> stateBeans) {
        if (CheckUtils.isEmptyList(stateBeans)) {
            // On an empty page the old entries stay on screen, and only the toast tells the user.
            toast("当前没有动态");
        }
        else {
            // The presenter's list becomes the backing list, so load-more pages are appended to
            // it.
            states = stateBeans;
            stateAdapter.set_states(states);
            stateAdapter.notifyDataSetChanged();
        }
        xvMyState.refreshComplete();
        if(stateBeans.size() == 20){
            pagenum = 2;
        }
    }

    @Override
    public void loadMoreStateList(ArrayList<StateBean> stateBeans) {
        if (CheckUtils.isEmptyList(stateBeans)) {
            toast("没有更多~");
        }
        else {
            states.addAll(stateBeans);
            stateAdapter.set_states(states);
            stateAdapter.notifyDataSetChanged();
        }
        xvMyState.loadMoreComplete();
        // For example, a first page of 20 sets pagenum to 2, and a load-more page of 20 makes it
        // 3. A page of 5 resets it to 1, so the next load-more only shows the "no more" toast.
        if(stateBeans.size() == 20){
            pagenum ++;
        }
        else {
            pagenum = 1;
        }
    }

    @Override
    public void showErrorMsg(String error) {
        toast(error);
        // Both indicators are stopped because this callback does not say whether a refresh or a
        // load-more failed.
        xvMyState.refreshComplete();
        xvMyState.loadMoreComplete();
    }
}
