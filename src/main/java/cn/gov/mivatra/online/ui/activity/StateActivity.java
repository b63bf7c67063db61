/*
 * Shows a paged list of posts for one user identifier passed in the launching Intent, with a title
 * that depends on whether it is the signed-in user's own identifier. onCreate binds views and sets
 * up the XRecyclerView and adapter, then initData reads the identifier and asks
 * StateListPresenterImpl for the first page. The presenter answers through refreshStateList or
 * loadMoreStateList, which replace or extend the shared states list and set pagenum. Tapping an
 * item opens a detail screen built from that item's fields.
 */
package cn.gov.mivatra.online.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.StateAdapter;
import cn.gov.mivatra.online.bean.StateBean;
import cn.gov.mivatra.online.presenter.StateListPresenter;
import cn.gov.mivatra.online.presenter.impl.StateListPresenterImpl;
import cn.gov.mivatra.online.ui.view.StateListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class StateActivity extends BaseActivity implements StateListView {
    @BindView(R.id.rv_state_list)
    XRecyclerView rvStateList;
    @BindView(R.id.tv_state_title)
    TextView tv_state_title;

    /**
     * Read from the Intent extras on every initData and compared with the stored
     * defenseUserIdentifier to choose the title.
     */
    private String _identifier;//标识用户身份的id
    public static String IDENTIFIER = "identifier";

    /**
     * Shared by the adapter and the item click listener; refreshStateList replaces this reference,
     * so it hands the new list to the adapter each time.
     */
    private ArrayList<StateBean> states = new ArrayList<>();
    private StateAdapter stateAdapter;
    private StateListPresenter stateListPresenter;

    /**
     * 1 means no further page is known; 2 or more is the next page to request. Example: the first
     * load returns 20 items, so this becomes 2; loadMore asks for page 2; 20 more make it 3; a
     * page of 7 resets it to 1.
     */
    private int pagenum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 返回本页时重新刷新
        initData();
    }

    private void initView() {
        rvStateList.setHasFixedSize(true);
        rvStateList.setLayoutManager(new LinearLayoutManager(this));

        rvStateList.setRefreshProgressStyle(6);
        rvStateList.setLoadingMoreProgressStyle(25);
        stateAdapter = new StateAdapter(this, states);
        // Field initializers run before onCreate, so mOnItemClickListener is already set when it
        // is passed here.
        stateAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        rvStateList.setAdapter(stateAdapter);
        rvStateList.setLoadingListener(new XRecyclerView.LoadingListener() {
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

    private void initData() {
        // getExtras returns null when the Intent carries no extras, so this screen must be
        // launched with the identifier extra; a missing key alone gives the default "".
        Bundle bundle = getIntent().getExtras();
        _identifier = bundle.getString(IDENTIFIER, "");

        String target = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        if (_identifier.equals(target)) {
            tv_state_title.setText("我的动态");
        } else {
            tv_state_title.setText("TA的动态");
        }

        // The presenter has to exist before refresh calls getList on it.
        stateListPresenter = new StateListPresenterImpl(this);
        refresh();
    }

    private void refresh() {
        pagenum = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("id", _identifier);
        // The first page is requested without a pagenum entry; the last argument is true here and
        // false in loadMore.
        stateListPresenter.getList(params, 1, true);
    }

    private void loadMore() {
        // Below 2 the last page was short, so no request is made; loadMoreComplete still has to
        // run or the footer keeps showing as loading.
        if (pagenum >= 2) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", _identifier);
            params.put("pagenum", "" + pagenum);
            stateListPresenter.getList(params, 1, false);
        } else {
            toast("没有更多~");
            rvStateList.loadMoreComplete();
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    public void refreshStateList(ArrayList<StateBean> states) {
        if (CheckUtils.isEmptyList(states)) {
            toast("当前没有动态");
            // An empty result installs a new empty list so the adapter shows no items.
            this.states = new ArrayList<>();
            stateAdapter.set_states(this.states);
            stateAdapter.notifyDataSetChanged();
        } else {
            this.states = states;
            stateAdapter.set_states(this.states);
            stateAdapter.notifyDataSetChanged();
        }
        // Called in both branches so the pull-to-refresh header always stops.
        rvStateList.refreshComplete();
        // A full page of 20 means more may follow, so the next loadMore asks for page 2; a shorter
        // page leaves pagenum at the 1 set by refresh.
        if (states.size() == 20) {
            pagenum = 2;
        }
    }

    @Override
    public void loadMoreStateList(ArrayList<StateBean> _states) {
        if (CheckUtils.isEmptyList(_states)) {
            toast("没有更多~");
        } else {
            states.addAll(_states);
            stateAdapter.set_states(states);
            stateAdapter.notifyDataSetChanged();
        }
        rvStateList.loadMoreComplete();
        // A full page moves on to the next page number; anything shorter resets to 1, so further
        // pulls only show the toast.
        if (_states.size() == 20) {
            pagenum++;
        } else {
            pagenum = 1;
        }
    }

    @Override
    public void showErrorMsg(String message) {
        toast(message);
    }

    private StateAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new StateAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The listener's position is one greater than the index in states, so position 1 maps
            // to states.get(0).
            StateBean state = states.get(position - 1);
            String id = state.getId();
            String share_url = state.getShare_url();
            String table_id = state.getTable_id();
            String user_identifier = state.getUser_identifier();
            String user_photo = state.getUser_photo();
            String user_name = state.getUser_name();
            String create_time = TimeUtils.formatYMDHM(state.getCreate_time());
            String text_content = state.getText_content();
            ArrayList<String> images = state.getImages();
            String video_content = state.getVideo_content();
            int shareUrlStatus = 0;

            //转跳至动态详情界面
            IntentUtils.gotoStateDetailAty(StateActivity.this, id, table_id,
                    user_identifier, user_photo, user_name, create_time, text_content, images, video_content, share_url, "", shareUrlStatus);
        }
    };
}
