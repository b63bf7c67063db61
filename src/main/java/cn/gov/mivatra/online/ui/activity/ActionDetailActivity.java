/*
 * Shows one action from a list passed in the launching intent, letting the user step through it
 * with previous and next buttons, play its video, open its pictures, share it, and mark or unmark
 * it as a favourite. _index is a 1-based position shared by the counter text, the arrow visibility
 * and showCurrentAction, which reloads every view from the action at _index - 1. Favourite state
 * is read from the local database on each load, and a tap sends the opposite request through the
 * presenter. The success callbacks then update the icon and the database together. Video is
 * restarted on resume, and every player is released on pause and destroy.
 */
package cn.gov.mivatra.online.ui.activity;

import android.app.Service;
import android.content.Intent;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.ShareAdapter;
import cn.gov.mivatra.daily.ui.activity.PicNoContentActivity;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.ActionPicsAdapter;
import cn.gov.mivatra.online.bean.Action;
import cn.gov.mivatra.online.bean.CollectIdBean;
import cn.gov.mivatra.online.bean.MediasBean;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.presenter.DoOrCancelCollectPresenter;
import cn.gov.mivatra.online.presenter.impl.DoOrCancelCollectPresenterImpl;
import cn.gov.mivatra.online.ui.view.DoOrCancelCollectView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.ShareUtils;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayer;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActionDetailActivity extends BaseActivity implements DoOrCancelCollectView {
    @BindView(R.id.tv_action_sum)
    TextView tvActionSum;
    @BindView(R.id.tv_action_index)
    TextView tvActionIndex;
    @BindView(R.id.vv_video)
    JCVideoPlayerStandard vv_video;
    @BindView(R.id.rv_pics)
    RecyclerView rvPics;
    @BindView(R.id.tv_action_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;
    /**
     * _actions is the whole list from the intent and _index is 1-based, so it runs from 1 to
     * _actions.size() and the action shown is _actions.get(_index - 1).
     */
    private ArrayList<Action> _actions;
    private int _index;
    /**
     * Intent extra keys a caller must use: LIST for the parcelable action list, MISSION_ID for the
     * cache folder name, and INDEX for the 1-based starting position.
     */
    public static String LIST = "list";
    public static String MISSION_ID = "missionID";
    public static String INDEX = "index";
    private String missionId;
    /**
     * title, summary, cover and share_url hold the current action's text for the share handler and
     * are overwritten on each previous or next step.
     */
    private String title;
    private String summary;
    private String cover;
    private String share_url;
    /**
     * id is the current action's ID; it is sent in the collect request and added to or removed
     * from the local database by the success callbacks, so it must match the action on screen.
     */
    private String id;
    private boolean isCollected = false;
    private List<CollectIdBean> collectIdBeen;
    private MyDBManager dbManager;
    private String userIdentifier;
    /**
     * Holds the first media attachment, or its cached local file when one exists; onResume
     * restarts playback only when this is non-empty.
     */
    private String videoUrl;
    /**
     * Read from preferences on every resume, so coming back from the login screen enables
     * collecting without recreating the activity.
     */
    private boolean defenseUserIsLogined;
    private SensorManager sensorManager;
    private JCVideoPlayerStandard.JCAutoFullscreenListener sensorEventListener;
    private AudioManager audio;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(ActionDetailActivity.this, getResources().getColor(R.color.status_bar), 0);
        initShareUI();
        rvPics.setHasFixedSize(true);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvPics.setNestedScrollingEnabled(false);
        rvPics.setLayoutManager(layoutManager);
        audio = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
        // initData must follow ButterKnife.bind, because it writes to the bound text views and the
        // player.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        defenseUserIsLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, this);
        // Playback restarts only when a video was set up and the player is visible, because
        // onPause released every video.
        if (!CheckUtils.isEmptyStr(videoUrl) && vv_video != null && vv_video.getVisibility() == View.VISIBLE) {
            vv_video.startVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    private void initData() {
        // An empty identifier is stored when nobody has logged in; collecting is gated on
        // defenseUserIsLogined, not on this value.
        userIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        // The activity must be started with extras; LIST is required because its size is read
        // right away, while MISSION_ID falls back to empty and INDEX to 1.
        Bundle bundle = getIntent().getExtras();
        missionId = bundle.getString(MISSION_ID, "");
        _index = bundle.getInt(INDEX, 1);
        _actions = bundle.getParcelableArrayList(LIST);

        tvActionSum.setText(_actions.size() + "");
        tvActionIndex.setText(_index + "");
        dbManager = new MyDBManager(ActionDetailActivity.this);
        // Must run after _actions, _index and dbManager are set, since it reads them. It takes
        // the favourite id and collected state from the action shown, here and on prev/next.
        showCurrentAction();
    }

    /**
     * Builds the horizontal row of share targets; a tap passes the position and the current
     * action's title, link, summary and cover to ShareUtils, then hides the panel. The fields are
     * read at tap time, so the share uses whichever action is shown then.
     */
    private void initShareUI() {
        RecyclerView layoutShareRv = (RecyclerView) findViewById(R.id.shareRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutShareRv.setLayoutManager(linearLayoutManager);
        ShareAdapter adapter = new ShareAdapter(this);
        layoutShareRv.setAdapter(adapter);
        adapter.setOnShareItemClickListener(new ShareAdapter.OnShareItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ShareUtils.showShare(ActionDetailActivity.this, position, title, share_url, summary, cover);
                shareLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Refreshes every per-action view from the action at _index. Example: with 3 actions and
     * _index 3, next is hidden and previous shown; with _index 1 only next shows; with a single
     * action both arrows are hidden.
     */
    private void showCurrentAction() {
        if (_index < _actions.size()) {
            ivNext.setVisibility(View.VISIBLE);
        } else {
            ivNext.setVisibility(View.GONE);
        }
        if (_index > 1) {
            ivPre.setVisibility(View.VISIBLE);
        } else {
            ivPre.setVisibility(View.GONE);
        }

        Action action = _actions.get(_index - 1);
        id = action.getID();
        // Stored favourite IDs are queried afresh and isCollected is reset before the scan, so a
        // true value from the previous action cannot carry over.
        collectIdBeen = dbManager.query();
        isCollected = false;
        for (CollectIdBean collectIdBean : collectIdBeen) {
            if (collectIdBean.getItemId().equals(id)) {
                isCollected = true;
                break;
            }
        }
        iv_collect.setImageResource(isCollected ? R.drawable.shoucang_hong : R.drawable.shoucang);
        title = action.getMobile_Title();
        summary = action.getMobile_Summary();
        cover = action.getCover();
        share_url = action.getShare_url();
        // The placeholder is set first so the thumbnail shows something until Glide has loaded the
        // cover.
        vv_video.thumbImageView.setImageResource(R.mipmap.gfdy_v_d);
        String url = action.getCover();
        Glide.with(this)
                .load(url)
                .into(vv_video.thumbImageView);

        tvActionTitle.setText(title);
        tvSummary.setText(summary);
        final List<MediasBean> medias = action.getMedias();
        // Every media after the first goes into picList, and the first is treated as the video.
        // Example: 4 medias give one video URL and a 3-item picList for the picture viewer.
        final ArrayList<String> picList = new ArrayList<>();
        for (int i = 1; i < medias.size(); i++) {
            picList.add(medias.get(i).getAttach());
        }
        if (!CheckUtils.isEmptyList(medias)) {
            videoUrl = medias.get(0).getAttach();
            // A cached copy is looked for under the train video path, then missionId, then the
            // 0-based position with a .t suffix; mission m1 at _index 2 gives .../m1/1.t. When
            // that file exists it replaces the remote URL.
            String fileName = FileCache.getTrainVideoPath() + missionId + "/" + (_index - 1) + ".t";
            File cacheF = new File(fileName);
            if (cacheF.exists()) {
                videoUrl = fileName;
            }
            vv_video.setUp(videoUrl, 0, "");
            vv_video.startVideo();
            ActionPicsAdapter picsAdapter = new ActionPicsAdapter(this, medias);
            picsAdapter.setOnPicItemClickListener(new ActionPicsAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the picture viewer with the whole picList and the tapped picture's
                    // attachment as the starting image.
                    Intent intent = new Intent(ActionDetailActivity.this, PicNoContentActivity.class);
                    intent.putStringArrayListExtra("picList", picList);
                    intent.putExtra("currentImg", picList.get(position));
                    startActivity(intent);
                }
            });
            rvPics.setAdapter(picsAdapter);
        }

    }


    /**
     * Builds the request from the current action id and user identifier and asks the presenter for
     * the opposite of isCollected: collect when not collected, cancel when collected. The outcome
     * arrives through one of the three view callbacks below.
     */
    private void doOrCancelCollectMethod() {
        DoOrCancelCollectPresenter doOrCancelCollectPresenter = new DoOrCancelCollectPresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("identifier", userIdentifier);
        map.put("appmessageType", "6");
        doOrCancelCollectPresenter.doOrCancelCollect(map, !isCollected);
    }

    /**
     * Called after a successful collect; the flag, icon and database record change together, so a
     * later showCurrentAction on this action finds it collected.
     */
    @Override
    public void doCollectSuccessView() {
        isCollected = true;
        toast("收藏成功");
        iv_collect.setImageResource(R.drawable.shoucang_hong);
        CollectIdBean bean = new CollectIdBean();
        bean.setItemId(id);
        dbManager.add(bean);
    }

    /**
     * Called after a successful cancel; removing the stored ID keeps the next database scan in
     * showCurrentAction in step with the icon.
     */
    @Override
    public void cancelCollectSuccessView() {
        isCollected = false;
        toast("取消收藏成功");
        iv_collect.setImageResource(R.drawable.shoucang);
        CollectIdBean bean = new CollectIdBean();
        bean.setItemId(id);
        dbManager.deleteOldCollectId(bean);
    }

    /**
     * On failure the flag, icon and database keep their earlier state, and only the error message
     * is shown.
     */
    @Override
    public void doOrCancelCollectFailedView(String errorMsg) {
        toast(errorMsg);
    }


    @Override
    @OnClick({R.id.iv_pre, R.id.iv_collect, R.id.iv_back, R.id.iv_next, R.id.iv_share, R.id.shareCancel, R.id.shareBlack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pre:
                _index -= 1;
                tvActionIndex.setText(_index + "");
                showCurrentAction();
                break;
            case R.id.iv_collect:
                // Without a login the user is sent to the login screen, and onResume rereads the
                // login flag when they return.
                if (defenseUserIsLogined) {
                    doOrCancelCollectMethod();
                } else {
                    startActivity(new Intent(ActionDetailActivity.this, DefenseLoginActivity.class));
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_next:
                _index += 1;
                tvActionIndex.setText(_index + "");
                showCurrentAction();
                break;
            case R.id.iv_share:
                shareLayout.setVisibility(View.VISIBLE);
                break;
            // Tapping the dimmed backdrop closes the share panel only while it is open.
            case R.id.shareBlack:
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.shareCancel:
                shareLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves player fullscreen, then
        // closes the share panel, and only then finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (JCVideoPlayer.backPress()) {
                return true;
            }

            if (shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.setVisibility(View.GONE);
                return true;
            }

            finish();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);

        }
        // Every key is reported as handled, including keys not matched above.
        return true;
    }
}
