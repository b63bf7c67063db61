/*
 * Shows a paged list of the users one account follows, or of the users following it, chosen by
 * extras on the starting intent, and opens a user's page on tap. onCreate binds views, builds the
 * list and adapter, reads the extras and creates the presenter, then sets the title and starts the
 * first load. That order matters because setToolBar and refresh need the adapter, the extras and
 * the presenter. Pull-to-refresh and load-more both go through the presenter, whose callbacks
 * replace or extend _careOrFansArrayList and drive pagenum. A page counts as full at 20 rows, and
 * only a full page lets load-more ask for the next one.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.CFAdapter;
import cn.gov.mivatra.online.bean.CareOrFans;
import cn.gov.mivatra.online.presenter.CareOrFansPresenter;
import cn.gov.mivatra.online.presenter.impl.CareOrFansPresenterImpl;
import cn.gov.mivatra.online.ui.view.CareOrFansView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 关注、我的粉丝页面
 */
public class FansActivity extends BaseActivity implements CareOrFansView {

    @BindView(R.id.fansToolbar)
    Toolbar fansToolbar;
    @BindView(R.id.xv_fans)
    XRecyclerView xvFans;
    @BindView(R.id.fansToolbarTitle)
    TextView fansToolbarTitle;

    /**
     * These are keys for the starting intent's extras. ID also names the user-id parameter sent
     * with every list request.
     */
    public static String CORF = "CorF";// true：关注，false：粉丝
    public static String ID = "id";//用户ID

    private CFAdapter cfAdapter;
    private String _id;
    private Boolean isCareNotFans;//true：（TA）的关注，false：（TA）的粉丝
    private String myIdentifier;//自己账号的ID
    private ArrayList<CareOrFans> _careOrFansArrayList = new ArrayList<>();
    private CareOrFansPresenter careOrFansPresenter;
    /**
     * Holds the page that load-more will ask for next, or 1 when there is nothing more to ask for;
     * refresh never sends it.
     */
    private int pagenum = 1;//分页查询时页码的记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        initView();
        initData();
        setToolBar();
        refresh();
    }

    private void initView() {
        xvFans.setHasFixedSize(true);
        xvFans.setLayoutManager(new LinearLayoutManager(this));
        xvFans.setRefreshProgressStyle(6); //设置下拉刷新进度样式
        xvFans.setLoadingMoreProgressStyle(25); //设置上拉加载进度样式
        // The adapter is built around the same list object the activity keeps, before any data has
        // arrived.
        cfAdapter = new CFAdapter(this,_careOrFansArrayList,false);
        cfAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        xvFans.setAdapter(cfAdapter);
        xvFans.setLoadingListener(new XRecyclerView.LoadingListener() {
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
        myIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        Bundle bundle = this.getIntent().getExtras();
        _id = bundle.getString(ID, "");
        isCareNotFans = bundle.getBoolean(CORF,false);
        careOrFansPresenter = new CareOrFansPresenterImpl(this);
    }

    /**
     * Titles follow who owns the list. Another user's follow list and another user's fans list
     * hide the row options through setNotShowOpt(true), while a fans list whose id equals this
     * account's id keeps the adapter's default. An empty _id with an unset preference also counts
     * as this account, since both default to "".
     */
    private void setToolBar() {
        if(isCareNotFans) {
            fansToolbarTitle.setText("TA的关注");
            cfAdapter.setNotShowOpt(true);
        } else  {
            if(_id.equals(myIdentifier))
                fansToolbarTitle.setText("粉丝");
            else {
                fansToolbarTitle.setText("TA的粉丝");
                cfAdapter.setNotShowOpt(true);
            }
        }
        fansToolbar.setNavigationIcon(R.drawable.back_b);
        fansToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Resets paging and asks for the first page with only the user id. The final argument is true
     * here and false in loadMore.
     */
    private void refresh() {
        pagenum = 1;
        HashMap<String,String> params = new HashMap<>();
        params.put(ID,_id);
        careOrFansPresenter.getCFList(false,params,isCareNotFans,true);
    }

    /**
     * pagenum is 2 or more only after the last page received held 20 rows. After a shorter page,
     * load-more stops at once with a toast and closes its spinner without sending a request.
     */
    private void loadMore() {
        if(pagenum >= 2) {
            HashMap<String,String> params = new HashMap<>();
            params.put(ID,_id);
            params.put("pagenum", ""+pagenum);
            careOrFansPresenter.getCFList(false,params,isCareNotFans,false);
        } else {
            toast("没有更多~");
            xvFans.loadMoreComplete();
        }
    }

    @Override
    public void onCFRefreshSuccess(ArrayList<CareOrFans> careOrFansList) {
        // An empty refresh result clears the old rows.
        if(!CheckUtils.isEmptyList(careOrFansList)) {
            _careOrFansArrayList = careOrFansList;
            cfAdapter.set_careOrFansList(_careOrFansArrayList);
            cfAdapter.set_isCareNotFans(isCareNotFans);
            cfAdapter.notifyDataSetChanged();
        } else {
            _careOrFansArrayList = new ArrayList<>();
            cfAdapter.set_careOrFansList(_careOrFansArrayList);
            cfAdapter.notifyDataSetChanged();
        }
        xvFans.refreshComplete(); //完成刷新
        // Only a full page of 20 arms load-more; with 19 rows, pagenum stays at the 1 set by
        // refresh.
        if(careOrFansList.size() == 20)
            pagenum = 2;
    }

    @Override
    public void onCFLoadMoreSuccess(ArrayList<CareOrFans> careOrFansList) {
        if(CheckUtils.isEmptyList(careOrFansList)) {
            toast("没有更多~");
        } else {
            _careOrFansArrayList.addAll(careOrFansList);
            cfAdapter.set_careOrFansList(_careOrFansArrayList);
            cfAdapter.set_isCareNotFans(isCareNotFans);
            cfAdapter.notifyDataSetChanged();
        }
        xvFans.loadMoreComplete(); //完成加载更多
        // For example, a refresh of 20 rows sets pagenum to 2, and a load-more of 20 takes it to 3
        // with 40 rows shown. A following load-more of 7 rows adds them and sets pagenum back to
        // 1.
        if(careOrFansList.size() == 20)
            pagenum++;
        else
            pagenum =1;
    }

    /**
     * Either request path can fail, so both spinners are stopped. pagenum is left as it was, so
     * the next load-more asks for the same page.
     */
    @Override
    public void onCFfailed(String msg) {
        toast(msg);
        xvFans.refreshComplete();
        xvFans.loadMoreComplete();
    }

    private CFAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new CFAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(FansActivity.this, UserActivity.class);
            // The clicked position is one above the list index, so a click at position 1 reads the
            // first entry. A follow list opens the followed user through getMyfriend, and a fans
            // list opens the follower through getMyidentifier.
            CareOrFans fans = _careOrFansArrayList.get(position-1);
            if(isCareNotFans)
                intent.putExtra(UserActivity.IDENTIFIER, fans.getMyfriend());
            else
                intent.putExtra(UserActivity.IDENTIFIER, fans.getMyidentifier());
            startActivity(intent);
        }
    };

}
