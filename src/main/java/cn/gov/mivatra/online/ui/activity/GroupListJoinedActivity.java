/*
 * Shows the groups a user has joined, given that user's id in the starting intent, and opens a
 * group's profile on tap. The list is loaded once: pull-to-refresh and load-more are turned off,
 * and initData asks the presenter for the groups. When the groups arrive, showGroups builds a new
 * adapter around them and attaches it. Errors only produce a toast.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.GroupJoinedListAdapter;
import cn.gov.mivatra.online.bean.GroupJoined;
import cn.gov.mivatra.online.presenter.impl.GroupJoinedListPresenterImpl;
import cn.gov.mivatra.online.ui.view.GroupJoinedListView;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.tencent.qcloud.timchat.ui.GroupProfileActivity;

/**
 * 已加入的群组列表
 */
public class GroupListJoinedActivity extends BaseActivity implements GroupJoinedListView {

    @BindView(R.id.groupsToolbar)
    Toolbar groupsToolbar;
    @BindView(R.id.xv_groups)
    XRecyclerView xvGroups;

    private GroupJoinedListAdapter groupJoinedListAdapter;
    private GroupJoined _groupJoined;
    private String id;
    public static String ID = "id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list_joined);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar),0);
        initView();
        initData();
    }

    private void initView() {
        groupsToolbar.setNavigationIcon(R.drawable.back_b);
        groupsToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupListJoinedActivity.this.finish();
            }
        });
        xvGroups.setHasFixedSize(true);
        // With both gestures off, the only data the list ever shows comes from the single request
        // in initData.
        xvGroups.setPullRefreshEnabled(false);//关闭下拉刷新
        xvGroups.setLoadingMoreEnabled(false);//关闭上拉加载
        xvGroups.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        Bundle bundle = this.getIntent().getExtras();
        // Bundle.getString without a default yields null when the extra is absent, and that value
        // is passed to the presenter as it is.
        id = bundle.getString(ID);
        GroupJoinedListPresenterImpl groupJoinedListPresenter = new GroupJoinedListPresenterImpl(this);
        groupJoinedListPresenter.GetJoinedListGroups(id);
    }

    @Override
    public void showGroups(GroupJoined groupJoined) {
        _groupJoined = groupJoined;
        // A fresh adapter is created on each call instead of an existing one being updated, so the
        // list has no adapter until the first result arrives.
        groupJoinedListAdapter = new GroupJoinedListAdapter(this,_groupJoined);
        groupJoinedListAdapter.setItemClickListener(new GroupJoinedListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent= new Intent(context, GroupProfileActivity.class);
                // position is shifted down by one to index getGroupIdList, so position 1 maps to
                // the first group. That group's id goes to the profile screen under "identify".
                intent.putExtra("identify", _groupJoined.getGroupIdList().get(position-1).getGroupId());
                context.startActivity(intent);
            }
        });
        xvGroups.setAdapter(groupJoinedListAdapter);
    }

    @Override
    public void showError(String msg) {
        toast(msg);
    }

}
