/*
 * Shows one training mission's details, its action list and its list of shows. From this screen
 * the user can add the mission to or remove it from a course table, publish a linked post, and
 * download the action videos before starting training. Mission values arrive as intent extras in
 * initData, and four presenters answer through the view callbacks at the end of the class. Videos
 * are fetched one at a time through a bound DownloadService. Progress goes from the download
 * listener through a main-looper Handler into the start button's text, while isLoading and
 * downLoadIndex track where the download chain stands. Login state is re-read on each resume and
 * gates adding, publishing and starting.
 */
package cn.gov.mivatra.online.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.ActionListAdapter;
import cn.gov.mivatra.online.adapter.MissionShowListAdapter;
import cn.gov.mivatra.online.bean.Action;
import cn.gov.mivatra.online.bean.MissionShow;
import cn.gov.mivatra.online.presenter.ActionListPresenter;
import cn.gov.mivatra.online.presenter.AddCoursePresenter;
import cn.gov.mivatra.online.presenter.CheckCoursePresenter;
import cn.gov.mivatra.online.presenter.MissionShowListPresenter;
import cn.gov.mivatra.online.presenter.impl.ActionListPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.AddCoursePresenterImpl;
import cn.gov.mivatra.online.presenter.impl.CheckCoursePresenterImpl;
import cn.gov.mivatra.online.presenter.impl.MissionShowListPresenterImpl;
import cn.gov.mivatra.online.ui.view.ActionListView;
import cn.gov.mivatra.online.ui.view.AddCourseView;
import cn.gov.mivatra.online.ui.view.CheckCourseView;
import cn.gov.mivatra.online.ui.view.MissionShowView;
import cn.gov.mivatra.service.DownloadService;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.FileUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.ListViewForScrollView;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the four view interfaces so each presenter calls back into this activity; the
 * callbacks set view text and visibility directly.
 */
public class MissionActivity extends BaseActivity implements ActionListView, MissionShowView, CheckCourseView, AddCourseView {

    /**
     * Extra keys that the launching intent fills and initData reads; they are not final, so
     * reassigning one changes the key on both sides.
     */
    public static String ID = "id";
    public static String TABLEID = "tableId";
    public static String TITLE = "title";
    public static String SUMMARY = "summary";
    public static String DAYS = "days";
    public static String TIME = "time";
    public static String PARTIN = "partin";
    public static String CALORIE = "Calorie";
    public static String COVER = "cover";
    public static String COLUMN_ID = "columnId";

    @BindView(R.id.tv_train_name)
    TextView tvTrainName;
    @BindView(R.id.tv_details)
    TextView tv_details;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_time_count)
    TextView tvTimeCount;
    @BindView(R.id.tv_part_in)
    TextView tvPartIn;
    @BindView(R.id.xv_trans)
    XRecyclerView xvTrans;
    @BindView(R.id.xv_tran_shows)
    ListViewForScrollView xvTranShows;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_add_mission)
    TextView tvAddMission;
    @BindView(R.id.tv_start)
    TextView tvStart;
    /**
     * Copied from the extras in initData; _id keys the action and show requests, the course check,
     * the video folder and the extras for the training and detail screens.
     */
    private String _id;
    private String _tableId;
    private String _title;
    private String _summary;
    private int _days;
    private int _time;
    private int _partIn;
    private int _calorie;
    private String _cover;
    private String columnId;

    /**
     * Both are read from preferences in onResume; myIdentifier is sent as the user in the course
     * check and in the add and remove requests.
     */
    private String myIdentifier;
    private boolean defenseUserIsLogined;
    /**
     * Start empty so the adapters built in initView have a list before any presenter answers;
     * showActions and showShows later swap in new lists.
     */
    private ArrayList<Action> _actions = new ArrayList<>();
    private ArrayList<MissionShow> _missionShows = new ArrayList<>();
    private ActionListAdapter actionListAdapter;
    private MissionShowListAdapter missionShowListAdapter;
    private ActionListPresenter actionListPresenter;
    private MissionShowListPresenter missionShowListPresenter;
    private CheckCoursePresenter checkCoursePresenter;
    private AddCoursePresenter addCoursePresenter;

    //是否添加课表
    private boolean isAdd;

    /**
     * Null until onServiceConnected runs, which cannot happen before onCreate returns;
     * downloadVideos checks it, and pause and resume are reached only after that check has set
     * isLoading to 1.
     */
    private DownloadService.DownloadBinder downloadBinder;
    /**
     * Only the tv_start click, downloadVideos, the final onSuccess and onFailed change this.
     */
    private int isLoading; // 1:downloading, 2:pause, 0:not download
    /**
     * Index of the action being downloaded; downloadVideos resets it to 0 and each onSuccess
     * advances it.
     */
    private int downLoadIndex;

    /**
     * Stores the binder when the service connects; a disconnect leaves the last binder in place.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * The service is both started and bound, and the storage permission is requested under code 1,
     * which onRequestPermissionsResult answers. initView runs before initData so the adapters
     * exist before the presenters created there can answer. tvStart gets the icon font because its
     * text begins with icon strings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_mission);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);

        Intent intent = new Intent(this, DownloadService.class);
        startService(intent);
        bindService(intent, connection, BIND_AUTO_CREATE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        initView();
        initData();

        Typeface font = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        tvStart.setTypeface(font);
    }

    /**
     * The action list has pull-to-refresh and load-more turned off, so it shows only what
     * showActions supplies; tapping a row goes through mOnActionItemClickListener.
     */
    private void initView() {
        xvTrans.setHasFixedSize(true);
        xvTrans.setPullRefreshEnabled(false);
        xvTrans.setLoadingMoreEnabled(false);
        xvTrans.setLayoutManager(new LinearLayoutManager(MissionActivity.this));
        actionListAdapter = new ActionListAdapter(MissionActivity.this, _actions);
        actionListAdapter.setActionViewItemClickListener(mOnActionItemClickListener);
        xvTrans.setAdapter(actionListAdapter);

        missionShowListAdapter = new MissionShowListAdapter(MissionActivity.this, _missionShows);
        xvTranShows.setAdapter(missionShowListAdapter);
    }

    /**
     * The launching intent must carry extras, since getExtras is used without a null check;
     * missing keys fall back to "" or 0. The same map, holding only the mission id, feeds both the
     * action request and the show request.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        _id = bundle.getString(ID, "");
        _tableId = bundle.getString(TABLEID, "");
        _title = bundle.getString(TITLE, "");
        _summary = bundle.getString(SUMMARY, "");
        _days = bundle.getInt(DAYS, 0);
        _time = bundle.getInt(TIME, 0);
        _partIn = bundle.getInt(PARTIN, 0);
        _calorie = bundle.getInt(CALORIE, 0);
        _cover = bundle.getString(COVER, "");
        columnId = bundle.getString(COLUMN_ID, "");

        tvTrainName.setText(_title);
        tv_details.setText(_summary);
        tvDays.setText(_days + "");
        tvTimeCount.setText(_time + "");
        tvPartIn.setText(_partIn + "");
        Glide.with(this).load(_cover).into(ivCover);

        actionListPresenter = new ActionListPresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", _id);
        actionListPresenter.getList(map);
        missionShowListPresenter = new MissionShowListPresenterImpl(this);
        missionShowListPresenter.getList(true, map);

        checkCoursePresenter = new CheckCoursePresenterImpl(this);
    }

    /**
     * Dispatches on view id for the five bound views; tv_details has no case and does nothing
     * here. Each branch that needs a user sends a logged-out user to DefenseLoginActivity instead.
     */
    @Override
    @OnClick({R.id.tv_upload_my_tran, R.id.back, R.id.tv_start, R.id.tv_details, R.id.tv_add_mission})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_add_mission:
                // isAdd, set by the course check or by an add or remove answer, picks between
                // adding and removing; both send the same three parameters and build a fresh
                // presenter per tap.
                if (!isAdd) {
                    if (defenseUserIsLogined) {
                        addCoursePresenter = new AddCoursePresenterImpl(this);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("identifier", myIdentifier);
                        params.put("curriculum", _id);
                        params.put("name", _title);
                        addCoursePresenter.addCourse(params);
                    } else {
                        intent = new Intent(this, DefenseLoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    if (defenseUserIsLogined) {
                        addCoursePresenter = new AddCoursePresenterImpl(this);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("identifier", myIdentifier);
                        params.put("curriculum", _id);
                        params.put("name", _title);
                        addCoursePresenter.removeCourse(params);
                    } else {
                        intent = new Intent(this, DefenseLoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_start:
                if (defenseUserIsLogined) {
                    // isLoading goes from 0 to 1 when a download starts, toggles between 1 and 2
                    // on pause and resume, and returns to 0 after the last success or any failure.
                    switch (isLoading) {
                        case 1:
                            downloadBinder.pause();
                            isLoading = 2;
                            tvStart.setText(getResources().getText(R.string.icons_continue) + "  已暂停，点击继续");
                            break;
                        // Resuming leaves the paused text in place until the next progress message
                        // rewrites it.
                        case 2:
                            downloadBinder.goOn();
                            isLoading = 1;
                            break;
                        case 0:
                            // While no actions have been loaded, the tap is ignored.
                            if (!CheckUtils.isEmptyList(_actions)) {
                                // If FileCache reports this mission's videos complete for this
                                // many actions, training starts at once; otherwise the user must
                                // confirm a download that may cost mobile data.
                                if (FileCache.trainVideoIsComplete(_id, _actions.size())) {
                                    startTrain();
                                } else {
                                    AlertView alertView = new AlertView("需要离线教程，可能产生流量费用，是否继续？",
                                            null, "取消", new String[]{"继续"}, null, MissionActivity.this, null, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(Object o, int pos) {
                                            // Only position 0, the single 继续 button, acts; the
                                            // mission's video folder is deleted first, so a
                                            // partial earlier run is redone from index 0.
                                            if (pos != -1) {
                                                switch (pos) {
                                                    case 0:
                                                        FileUtils.delete(new File(FileCache.getTrainVideoPath() + File.separator + _id));
                                                        downloadVideos(_actions);
                                                        break;
                                                }
                                            }
                                        }
                                    });
                                    alertView.show();
                                }
                            } else {
                                return;
                            }
                            break;
                    }

                } else {
                    intent = new Intent(this, DefenseLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_upload_my_tran:
                if (defenseUserIsLogined) {
                    intent = new Intent(this, PublishActivity.class);
                    intent.putExtra("linkTrain", true);
                    intent.putExtra("id", _id);
                    intent.putExtra("tableId", _tableId);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, DefenseLoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Only request code 1, the storage request from onCreate, is handled; a denial just shows a
     * warning that videos cannot be downloaded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    toast("拒绝权限将无法下载视频");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves progress from the download listener onto the main thread; code 101 and the two bundle
     * keys must match onProgress. For example, progress 42 for an action titled X shows the pause
     * icon, then "X 已经下载 42%".
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 101) {
                Bundle bundle = message.getData();
                int progress = bundle.getInt("downloadProgress");
                String name = bundle.getString("downloadName");
                tvStart.setText(getResources().getText(R.string.icons_pause) + "  " + name + " 已经下载 " + progress + "%");
            }
        }
    };


    /**
     * Starts a run over all actions from index 0. If the service is not connected yet, the tap
     * does nothing and isLoading stays 0, so a later tap retries. The mission folder is created
     * before the first file is written.
     */
    private void downloadVideos(final ArrayList<Action> actions) {
        // The state is set to downloading only after the binder check.
        downLoadIndex = 0;
        if (downloadBinder == null) {
            return;
        }
        isLoading = 1;
        File file = new File(FileCache.getTrainVideoPath() + _id);
        if (!file.exists()) {
            file.mkdirs();
        }
        downloadEach(downLoadIndex, actions);
    }


    /**
     * Downloads the first media attachment of one action into the mission folder and chains: only
     * onSuccess starts the next action, so files arrive strictly in order. With three actions,
     * files 0, 1 and 2 are renamed to 0.t, 1.t and 2.t; after the third success downLoadIndex is
     * 3, equal to the size, so training starts.
     */
    private void downloadEach(final int index, final ArrayList<Action> actions) {
        final Action action = actions.get(downLoadIndex);
        String url = action.getMedias().get(0).getAttach();
        downloadBinder.startDownload(url, FileCache.getTrainVideoPath() + _id, index + "", new DownloadService.DownloadListener() {
            @Override
            public void onStart() {
            }

            // Posts to handler instead of touching tvStart, so the text is always set on the main
            // thread whatever thread reports progress.
            @Override
            public void onProgress(int progress) {
                Bundle bundle = new Bundle();
                bundle.putString("downloadName", action.getMobile_Title());
                bundle.putInt("downloadProgress", progress);
                Message message = new Message();
                message.what = 101;
                message.setData(bundle);
                handler.sendMessage(message);
            }

            // The rename marks a finished file. The next download starts straight from this
            // callback, while the final text change, state reset and training start go through
            // runOnUiThread.
            @Override
            public void onSuccess() {
                File file = new File(FileCache.getTrainVideoPath() + _id + "/" + index);
                file.renameTo(new File(FileCache.getTrainVideoPath() + _id + "/" + index + ".t"));
                downLoadIndex++;
                if (downLoadIndex < actions.size()) {
                    downloadEach(downLoadIndex, actions);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvStart.setText("开始训练");
                            isLoading = 0;
                            startTrain();
                        }
                    });
                }
            }

            // A failure ends the run with no retry and resets to state 0; the next tap finds the
            // videos incomplete and, after confirmation, deletes the folder and starts over.
            @Override
            public void onFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvStart.setText("开始训练");
                        isLoading = 0;
                    }
                });
            }
        });
    }

    /**
     * Passes the mission values and the current action list to TrainingActivity; reached directly
     * when videos are already complete, or after the last download succeeds.
     */
    private void startTrain() {
        Intent intent = new Intent(this, TrainingActivity.class);
        intent.putExtra(TrainingActivity.TITLE, _title);
        intent.putExtra(TrainingActivity.MISSION_ID, _id);
        intent.putExtra(TrainingActivity.COLUMN_ID, columnId);
        intent.putExtra(TrainingActivity.TIME, _time);
        intent.putExtra(TrainingActivity.CALORIE, _calorie);
        intent.putParcelableArrayListExtra(TrainingActivity.LIST, _actions);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so coming back from DefenseLoginActivity picks up a fresh
        // login. The identifier stays "" if none was ever stored; it is still sent. The add button
        // stays hidden until the answer, so a tap cannot be undone by a late missionNotAdd.
        defenseUserIsLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, this);
        myIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        tvAddMission.setVisibility(View.GONE);
        // checkCoursePresenter comes from initData, which onCreate always runs before the first
        // onResume; the identifier goes under key id, and the answer arrives as missionHasAdd or
        // missionNotAdd.
        HashMap<String, String> checkParams = new HashMap<>();
        checkParams.put("curriculum", _id);
        checkParams.put("id", myIdentifier);
        checkCoursePresenter.check(checkParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The download is stopped only if the connection was made. The service is always unbound.
        if (downloadBinder != null) {
            downloadBinder.stop();
        }
        // Because the service was also started with startService, unbinding alone does not end it.
        unbindService(connection);
    }

    /**
     * Opens the detail screen with the mission id, the tapped position and the whole current
     * action list.
     */
    private ActionListAdapter.OnActionViewItemClickListener mOnActionItemClickListener = new ActionListAdapter.OnActionViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(MissionActivity.this, ActionDetailActivity.class);
            intent.putExtra(ActionDetailActivity.MISSION_ID, _id);
            intent.putExtra(ActionDetailActivity.INDEX, position);
            intent.putParcelableArrayListExtra(ActionDetailActivity.LIST, _actions);
            startActivity(intent);
        }
    };

    /**
     * The adapter is pointed at the new list, so startTrain and item taps later use the same list
     * the screen shows.
     */
    @Override
    public void showActions(ArrayList<Action> actions) {
        _actions = actions;
        actionListAdapter.set_actions(_actions);
        actionListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMsg(String msg) {
        toast(msg);
    }

    /**
     * Same swap as showActions, for the list of shows.
     */
    @Override
    public void showShows(ArrayList<MissionShow> missionShows) {
        _missionShows = missionShows;
        missionShowListAdapter.set_missionShows(_missionShows);
        missionShowListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showShowsErrorMsg(String msg) {
        toast(msg);
    }


    /**
     * Reveals the button hidden in onResume, in its remove state.
     */
    @Override
    public void missionHasAdd() {
        tvAddMission.setVisibility(View.VISIBLE);
        tvAddMission.setText("取消课表");
        isAdd = true;
    }

    @Override
    public void missionNotAdd() {
        tvAddMission.setVisibility(View.VISIBLE);
        tvAddMission.setText("添加课表");
        isAdd = false;
    }

    /**
     * The button is already visible because it was tapped, so only its text and isAdd change.
     */
    @Override
    public void addCourseSuccess() {
        tvAddMission.setText("取消课表");
        isAdd = true;
    }

    @Override
    public void addCourseFailed(String msg) {
        toast(msg);
    }

    @Override
    public void removeCourseSuccess() {
        tvAddMission.setVisibility(View.VISIBLE);
        tvAddMission.setText("添加课表");
        isAdd = false;
    }

    @Override
    public void removeCourseFailed(String msg) {
        toast(msg);
    }
}
