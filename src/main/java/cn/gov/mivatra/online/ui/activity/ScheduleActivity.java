/*
 * Shows the signed-in user's class schedule as an expandable list and opens a mission screen when
 * a child row is tapped. onCreate binds the views, reads the stored user identifier, asks a
 * presenter for the schedule, and fills the avatar and name from stored preferences. onResume asks
 * again, so the list is rebuilt each time the screen returns to the front. The presenter answers
 * through showMyClassScheduleList or showMyClassScheduleListError, and each list answer installs a
 * new adapter and click listener.
 */
package cn.gov.mivatra.online.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.MissionTodayAdapter;
import cn.gov.mivatra.online.bean.MyClassScheduleBean;
import cn.gov.mivatra.online.presenter.MyClassSchedulePresenter;
import cn.gov.mivatra.online.presenter.impl.MyClassSchedulePresenterImpl;
import cn.gov.mivatra.online.ui.view.MyClassScheduleView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

public class ScheduleActivity extends BaseActivity implements MyClassScheduleView {

    @BindView(R.id.lv_more_train)
    ExpandableListView lvMoreTrain;

    private String userIdentifier;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_userName)
    TextView tv_userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);
        // This must be read before getDataFromNet, because the request map takes its id from this
        // field. If nothing is stored, the empty default is sent.
        userIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);

        // onResume also runs right after onCreate, so a fresh start sends this request from both
        // methods.
        getDataFromNet();
        String userIcon = PreferenceUtils.getStringPreference("defenseUserIcon", "", this);
        if(!TextUtils.isEmpty(userIcon)){
            Glide.with(this).load(userIcon).into(civ_head);
        }
        String userName = PreferenceUtils.getStringPreference("defenseUserName", "", this);
        if(!TextUtils.isEmpty(userName)){
            tv_userName.setText(userName);
        }
    }

    private void getDataFromNet() {
        // A new presenter is built for every request, with this activity as the view that receives
        // the result.
        MyClassSchedulePresenter presenter = new MyClassSchedulePresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("id",userIdentifier);
        presenter.loadMyClassScheduleList(map);
    }

    @Override
    public void showMyClassScheduleList(List<MyClassScheduleBean> myClassScheduleBeanList) {
        // Both branches install the received list as the adapter's data, so an empty answer still
        // replaces the earlier adapter. The empty case also shows the no-data toast.
        if (!CheckUtils.isEmptyList(myClassScheduleBeanList)){
            setExpendListData(myClassScheduleBeanList);
        } else {
            setExpendListData(myClassScheduleBeanList);
            toast("暂无数据");
        }
    }

    private void setExpendListData(List<MyClassScheduleBean> myClassScheduleBeanList) {
        MissionTodayAdapter adapter = new MissionTodayAdapter(this,myClassScheduleBeanList);
        // Passing null removes the default expand arrow drawn beside each group.
        lvMoreTrain.setGroupIndicator(null);
        lvMoreTrain.setAdapter(adapter);

        lvMoreTrain.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // Children are looked up in the same list that was given to the adapter, so
                // groupPosition and childPosition index the rows the user sees.
                List<MyClassScheduleBean.ChildrenBean> children = myClassScheduleBeanList.get(groupPosition).getChildren();
                if (!CheckUtils.isEmptyList(children)){
                    IntentUtils.gotoMissionAty(ScheduleActivity.this,children.get(childPosition));
                }else {
                    toast("暂无数据");
                    // Returning false leaves the click unhandled when the group has no children.
                    // The true below marks it as handled after navigating.
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public void showMyClassScheduleListError(String errorMsg) {
        toast(errorMsg);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDataFromNet();
    }

    /**
     * The body is empty, so nothing is done here in place of the base class's status-bar step.
     */
    @Override
    protected void setStatusBar() {
    }
}
