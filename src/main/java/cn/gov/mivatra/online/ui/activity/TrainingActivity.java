/*
 * Runs one training session as a sequence of actions: each action's video plays from a local
 * cached file, and when it ends the next one starts. When the last one ends, a training record is
 * sent through a presenter. showCurrentAction sets up the controls and the VideoView listeners for
 * the action at the 1-based _index. onPrepared then starts a once-per-second Timer whose task
 * posts the playback position to mHandler, which redraws the progress ring and the remaining time.
 * The presenter answers through TrainingOver or TrainingFailed, and TrainingOver adds this
 * session's time, calorie and count to totals kept in preferences.
 */
package cn.gov.mivatra.online.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.bean.Action;
import cn.gov.mivatra.online.presenter.TrainRecordPresenter;
import cn.gov.mivatra.online.presenter.impl.TrainRecordPresenterImpl;
import cn.gov.mivatra.online.ui.view.TrainRecordView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.gov.mivatra.widget.CircleProgressView;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayer;

import com.jaeger.library.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class TrainingActivity extends BaseActivity implements TrainRecordView {

    /**
     * Keys for the extras of the launching intent, read in onCreate.
     */
    public static String LIST = "list";
    public static String TIME = "time";
    public static String COLUMN_ID = "columnId";
    public static String CALORIE = "Calorie";
    public static String TITLE = "title";
    public static String MISSION_ID = "missionID";
    @BindView(R.id.trainToolbar)
    Toolbar trainToolbar;
    @BindView(R.id.iv_action_pre)
    ImageView ivActionPre;
    @BindView(R.id.tv_action_title)
    TextView tvActionTitle;
    @BindView(R.id.iv_action_play)
    ImageView ivActionPlay;
    @BindView(R.id.iv_action_next)
    ImageView ivActionNext;
    @BindView(R.id.tv_time_desc)
    TextView tvTimeDesc;
    @BindView(R.id.cpb_progress)
    CircleProgressView cpbProgress;
    @BindView(R.id.rl_over)
    RelativeLayout rlOver;
    @BindView(R.id.vv_video)
    VideoView vv_video;

    /**
     * The session's actions. _index is 1-based, so it runs from 1 to _actions.size(), and item
     * _index - 1 is the one shown.
     */
    private ArrayList<Action> _actions;
    private int _index = 1;
    /**
     * Every showCurrentAction call sets this back to true, so each new action starts playing even
     * if the previous one was paused.
     */
    private boolean isPlaying = true;
    private String missionId;
    private int time;
    private int calorie;
    private String title;
    private String columnId;
    private TrainRecordPresenter trainRecordPresenter;
    private int videoDuration;
    private Timer timer;
    // Updates the progress ring and the remaining time from the playback position
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int progress = 0;
                int currPosition = msg.arg1;
                videoDuration = vv_video.getDuration();
                if (videoDuration > 0) {
                    // Percent played plus one: at 15000 ms of 60000 ms, 15000*100/60000 = 25,
                    // shown as 26. A duration of 0 or below shows a full ring.
                    progress = (currPosition * 100) / videoDuration + 1;
                } else {
                    progress = 100;
                }
                // The +1 can reach 100 or more near the end, so the value is capped at 100.
                if (progress < 100) {
                    cpbProgress.setProgress(progress);
                } else {
                    cpbProgress.setProgress(100);
                }

                // The remaining milliseconds are formatted as a Date in GMT so no local offset is
                // added: 60000 - 15000 = 45000 ms shows as 00:00:45.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date date = new Date(videoDuration - currPosition);
                tvTimeDesc.setText(sdf.format(date));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);

        // Missing extras fall back to defaults: 1 for time, 10 for calorie, and empty strings for
        // the ids and the title.
        Bundle bundle = getIntent().getExtras();
        missionId = bundle.getString(MISSION_ID, "");
        _actions = bundle.getParcelableArrayList(LIST);
        time = bundle.getInt(TIME, 1);
        calorie = bundle.getInt(CALORIE, 10);
        title = bundle.getString(TITLE, "");
        columnId = bundle.getString(COLUMN_ID, "");

        cpbProgress.setProgress(0);
        showCurrentAction();
        setToolBar();
    }

    private void setToolBar() {
        ((TextView) trainToolbar.findViewById(R.id.tb_title)).setText(title);
        trainToolbar.setNavigationIcon(R.drawable.back_b);
        trainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showCurrentAction() {
        // Cancels the previous action's Timer so only one task feeds mHandler; onPrepared starts a
        // new one.
        if (timer != null) {
            timer.cancel();
        }
        isPlaying = true;
        cpbProgress.setProgress(0);
        tvTimeDesc.setText("GO");
        ivActionPlay.setImageResource(R.drawable.zant_d);
        // Next is hidden on the last action and previous on the first, which keeps the onClick
        // steps within 1..size.
        if (_index < _actions.size()) {
            ivActionNext.setVisibility(View.VISIBLE);
        } else {
            ivActionNext.setVisibility(View.INVISIBLE);
        }
        if (_index > 1) {
            ivActionPre.setVisibility(View.VISIBLE);
        } else {
            ivActionPre.setVisibility(View.INVISIBLE);
        }
        Action action = _actions.get(_index - 1);
        String transName = action.getMobile_Title();
        int count = _actions.size();
        tvActionTitle.setText(_index + "/" + count + transName);
        if (!CheckUtils.isEmptyList(action.getMedias())) {
            // Videos are read from this mission's cache folder, named by the 0-based action index:
            // the third action loads missionId/2.t. An action with no medias skips this block, so
            // the VideoView and its listeners stay as they were.
            Uri uri = Uri.parse(FileCache.getTrainVideoPath() + missionId + "/" + (_index - 1) + ".t");
            vv_video.setVideoURI(uri);
            vv_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // If the user paused before the video was prepared, playback waits for the
                    // play button, but the Timer starts either way.
                    if (isPlaying) {
                        vv_video.start();
                    }
                    timerStart();
                }
            });
            vv_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    // The last action's completion sends the record instead of advancing. The
                    // waiting dialog stays open until TrainingOver or TrainingFailed dismisses it.
                    if (_index >= _actions.size()) {
                        trainRecordPresenter = new TrainRecordPresenterImpl(TrainingActivity.this);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("subjectid", missionId);
                        params.put("columnId", columnId);
                        String userIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", TrainingActivity.this);
                        params.put("user_identifier", userIdentifier);
                        params.put("type", "1");
                        trainRecordPresenter.sendRecord(params);

                        showDefaultDialog("同步记录中，请稍等……");
                    } else {
                        _index++;
                        showCurrentAction();
                    }
                }
            });
        }
    }

    private void timerStart() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                // Runs on the Timer's thread every 1000 ms, starting at once; the position in ms
                // travels in arg1.
                msg.arg1 = vv_video.getCurrentPosition();
                mHandler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the Timer ends progress updates while the activity is not in front. It starts
        // again only when a video is next prepared.
        JCVideoPlayer.releaseAllVideos();
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick({R.id.iv_over, R.id.rl_over, R.id.iv_action_pre, R.id.iv_action_play, R.id.iv_action_next})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_over:
            case R.id.iv_over:
                rlOver.setVisibility(View.GONE);
                finish();
                break;
            case R.id.iv_action_pre:
                // Previous and next only move _index and rebuild the screen; the new video's
                // onPrepared starts playback.
                _index--;
                showCurrentAction();
                break;
            case R.id.iv_action_next:
                _index++;
                showCurrentAction();
                break;
            case R.id.iv_action_play:
                // Toggles between pause and start, swapping the icon and flipping isPlaying so the
                // next tap does the opposite.
                if (isPlaying) {
                    ivActionPlay.setImageResource(R.drawable.bof_d);
                    vv_video.pause();
                    isPlaying = !isPlaying;
                } else {
                    ivActionPlay.setImageResource(R.drawable.zant_d);
                    vv_video.start();
                    isPlaying = !isPlaying;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void TrainingOver() {
        rlOver.setVisibility(View.VISIBLE);
        int time = PreferenceUtils.getIntPreference("defenseUserTrainTime", 0, this);
        int count = PreferenceUtils.getIntPreference("defenseUserTrainCount", 0, this);
        int calorie = PreferenceUtils.getIntPreference("defenseUserTrainCalorie", 0, this);
        int day = PreferenceUtils.getIntPreference("defenseUserTrainDay", 0, this);
        String trainDay = PreferenceUtils.getStringPreference("trainDay", "20170710", this);
        PreferenceUtils.saveIntPreference("defenseUserTrainTime", time + this.time, this);
        PreferenceUtils.saveIntPreference("defenseUserTrainCount", count + 1, this);
        PreferenceUtils.saveIntPreference("defenseUserTrainCalorie", calorie + this.calorie, this);
        String today = TimeUtils.getToday();
        // The day count rises only when the stored training day differs from today, so several
        // sessions on one day add one day.
        if (!trainDay.equals(today)) {
            PreferenceUtils.saveStringPreference("trainDay", today, this);
            PreferenceUtils.saveIntPreference("defenseUserTrainDay", day + 1, this);
        }
        dismissDefaultDialog();
    }

    @Override
    public void TrainingFailed(String msg) {
        toast(msg);
        dismissDefaultDialog();
    }
}
