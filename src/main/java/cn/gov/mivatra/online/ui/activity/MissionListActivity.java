package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.MissionListAdapter;
import cn.gov.mivatra.online.bean.Mission;
import cn.gov.mivatra.online.bean.Missions;
import cn.gov.mivatra.online.presenter.MissionListPresenter;
import cn.gov.mivatra.online.presenter.impl.MissionListPresenterImpl;
import cn.gov.mivatra.online.ui.view.MissionListView;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;

/**
 * Lists the missions of one column. The column id arrives in the launching intent under ID, and
 * each opened mission receives it as its column id.
 */
public class MissionListActivity extends BaseActivity implements MissionListView {

    @BindView(R.id.tv_class_category)
    TextView tvClassCategory;

    @BindView(R.id.tv_class_summary)
    TextView tv_class_summary;

    @BindView(R.id.rv_class_list)
    XRecyclerView rvClassList;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.sv_iamge)
    SimpleDraweeView svIamge;

    private Missions _missions;
    private MissionListAdapter missionListAdapter;
    private String _id;

    /**
     * Intent extra key read in initData. Callers must put the column id under this key.
     */
    public static String ID = "id";

    private MissionListPresenter missionListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_list);
        // The bound fields stay null until this call, so it has to come before the recycler view
        // setup below.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        rvClassList.setHasFixedSize(true);
        rvClassList.setPullRefreshEnabled(false);
        rvClassList.setLoadingMoreEnabled(false);
        rvClassList.setLayoutManager(new LinearLayoutManager(this));
        // _missions is still null at this point. The adapter gets the real list later, in
        // showMissions, through set_missions.
        missionListAdapter = new MissionListAdapter(this, _missions);
        missionListAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        rvClassList.setAdapter(missionListAdapter);
        // Runs after the adapter is attached, so a result delivered to showMissions finds it in
        // place.
        initData();
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        // A missing id falls back to an empty string, which is still sent as the "id" parameter.
        _id = extras.getString(ID, "");


        missionListPresenter = new MissionListPresenterImpl(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", _id);
        missionListPresenter.getList(params);
    }


    private MissionListAdapter.OnRecyclerViewItemClickListener mOnItemClickListener =
            new MissionListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    Intent intent = new Intent(MissionListActivity.this, MissionActivity.class);
                    // the list position counts the recycler view's header row
                    Mission mission = _missions.getMissions().get(pos - 1);
                    String id = mission.getId();
                    String tableId = mission.getTableId();
                    String title = mission.getTitle();
                    String summary = mission.getSummary();
                    int day = mission.getDay();
                    // Mission holds time as text, while MissionActivity receives it as an int
                    // extra.
                    int time = Integer.parseInt(mission.getTime());
                    int energy = mission.getEnergy();
                    int count = mission.getCount();
                    String cover = mission.getCover();

                    intent.putExtra(MissionActivity.ID, id);
                    // This is the id of this list's column, not of the mission itself.
                    intent.putExtra(MissionActivity.COLUMN_ID, _id);
                    intent.putExtra(MissionActivity.TABLEID, tableId);
                    intent.putExtra(MissionActivity.TITLE, title);
                    intent.putExtra(MissionActivity.SUMMARY, summary);
                    intent.putExtra(MissionActivity.DAYS, day);
                    intent.putExtra(MissionActivity.TIME, time);
                    intent.putExtra(MissionActivity.CALORIE, energy);
                    intent.putExtra(MissionActivity.PARTIN, count);
                    intent.putExtra(MissionActivity.COVER, cover);

                    startActivity(intent);
                }
            };


    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public void showMissions(Missions missions) {
        _missions = missions;
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(_missions.getHead().getCover())
                .build();
        svIamge.setController(controller);
        tvClassCategory.setText(_missions.getHead().getTitle());
        tv_class_summary.setText(_missions.getHead().getSummary());
        // Counts missions only. For example, 5 missions show "5个课程".
        tvCount.setText(_missions.getMissions().size() + "个课程");
        // The adapter gets the new list before notifyDataSetChanged, so the redraw reads the new
        // data.
        missionListAdapter.set_missions(_missions);
        missionListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMsg(String msg) {
        toast(msg);
    }

}
