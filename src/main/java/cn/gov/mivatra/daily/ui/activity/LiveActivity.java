/*
 * Shows one news item's video beside a scrolling chat list and links that list to a Tencent IM
 * group. onCreate reads the saved login values and requests the item detail and the first comment
 * page. showNewsDetailContent then plays a URL ending in ".mp4" in the standard player and any
 * other URL in the barrage player, registers for group messages, and joins the group named by the
 * item's stream id, logging in to IM first if needed. Sent text is posted as a comment and
 * appended locally once the server accepts it. Incoming group text is appended to the list and, in
 * fullscreen, shown as danmaku. Collect state lives in local DB rows and is synced through a
 * presenter.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.daily.adapter.ChatMsgListAdapter;
import cn.gov.mivatra.daily.adapter.ShareAdapter;
import cn.gov.mivatra.daily.bean.ChatEntity;
import cn.gov.mivatra.daily.bean.CommentListBean;
import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.bean.RecommendBean;
import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.dao.collect.Collect_text;
import cn.gov.mivatra.daily.presenter.CollectPresenter;
import cn.gov.mivatra.daily.presenter.CommentListPresenter;
import cn.gov.mivatra.daily.presenter.NewsDetailPresenter;
import cn.gov.mivatra.daily.presenter.SubmitCommentPresenter;
import cn.gov.mivatra.daily.presenter.impl.CollectPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.CommentPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.NewsDetailPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.SubmitCommentPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.userInterface.CollectSubstractView;
import cn.gov.mivatra.daily.ui.userInterface.CollectView;
import cn.gov.mivatra.daily.ui.userInterface.CommentListView;
import cn.gov.mivatra.daily.ui.userInterface.DetailRecommendView;
import cn.gov.mivatra.daily.ui.userInterface.NewsDetailView;
import cn.gov.mivatra.daily.ui.userInterface.SubmitCommentView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DaoUtils;
import cn.gov.mivatra.utils.DeviceParameter;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.ShareUtils;
import cn.gov.mivatra.widget.EditMessageDialog;
import cn.gov.mivatra.widget.jcplayer.BarrageJCPlayer;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayer;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.TIMCallBack;
import com.tencent.TIMConnListener;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenters report back through the view interfaces it implements, and the application delivers
 * group messages through MessageListener.getMessage.
 */
public class LiveActivity extends BaseActivity implements NewsDetailView, DetailRecommendView, CollectView,
        CommentListView, CollectSubstractView, SubmitCommentView, MyApplication.MessageListener {
    /**
     * 控件部分
     */
    @BindView(R.id.live_player)
    BarrageJCPlayer live_player;
    @BindView(R.id.iv_collect)
    ImageView bottom_collect;
    @BindView(R.id.videoItemPic)
    JCVideoPlayerStandard jcVideoPlayer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rl_send)
    RelativeLayout rl_send;
    @BindView(R.id.im_msg_listview)
    XRecyclerView im_msg_listview;
    /**
     * Backs the chat adapter. showHistory swaps this reference for a new list and passes it to the
     * adapter with setListMessage, so any code that replaces the list must hand the adapter the
     * new reference too.
     */
    private ArrayList<ChatEntity> mArrayListChatEntity = new ArrayList<>();
    private ChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Lets showHistory scroll to the end of the first history batch only, so later refreshes don't
     * move the list.
     */
    private boolean historyHasLoaded = false;
    private boolean isLogined;
    /**
     * Login values are read from preferences in onCreate and read again in onActivityResult after
     * a login.
     */
    private String userId;
    private String userName;
    private String userPhoto;
    /**
     * Taken from the launch intent's extras. It keys the detail request, the comment pages and the
     * local collect row.
     */
    private String itemId;
    private NewsItem _detailItem;
    private NewsDetailPresenter newsDetailPresenter;
    private CollectPresenter collectPresenter;
    /**
     * Set by isCollected and collectFinish. collectSubstractFinish deletes whatever row this
     * holds. doCollect works on a local variable of the same name and leaves this field unchanged.
     */
    private Collect_text collect_text;
    private SensorManager sensorManager;
    /**
     * Registered with the accelerometer in onResume and unregistered in onPause.
     */
    private JCVideoPlayerStandard.JCAutoFullscreenListener sensorEventListener;
    private CommentListPresenter commentListPresenter;
    /**
     * The last non-empty comment page. The comment id of its last element is sent as "maxid" to
     * fetch the next page.
     */
    private ArrayList<CommentListBean> commentNewList;
    private SubmitCommentPresenter submitCommentPresenter;
    /**
     * Text of the message being submitted. showSelMessage reads it after the server accepts, so a
     * second send made before the first succeeds overwrites it.
     */
    private String toSendMessage;
    /**
     * 分享
     */
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;
    private ShareAdapter shareAdapter;
    /**
     * Attached to the share adapter when the share button is tapped.
     */
    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener = new ShareAdapter.OnShareItemClickListener() {

        @Override
        public void onItemClick(View view, int platform) {
            // _detailItem is null until the detail has loaded, so sharing before then only closes
            // the panel and reports a failure.
            if (_detailItem != null) {
                ShareUtils.showShare(LiveActivity.this,
                        platform,
                        _detailItem.getTitle(),
                        _detailItem.getShare_url(), _detailItem.getDescription(),
                        _detailItem.getCover());
                shareLayout.setVisibility(View.GONE);
            } else {
                shareLayout.setVisibility(View.GONE);
                toast("分享失败");
            }
        }
    };
    /**
     * 视频直播一体
     */
    TIMConversation timConversation;
    /**
     * Assigned in showNewsDetailContent only when the item has a video URL. joinGroup's callbacks
     * read it to open the group conversation.
     */
    TIMManager timManager;
    /**
     * Holds the item's stream id, which is used as the IM group id for joining, filtering incoming
     * messages and quitting.
     */
    private String groupId;
    private String videoUrl;
    /**
     * Set when the barrage player enters fullscreen. Later it decides whether incoming messages
     * become danmaku, and onPause uses it to hide danmaku.
     */
    public BarrageJCPlayer mFullScreenPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);
        // These preference keys are read again after a login returns in onActivityResult.
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, this);
        userId = PreferenceUtils.getStringPreference("my_user_id", "", this);
        userName = PreferenceUtils.getStringPreference("my_user_name", "", this);
        userPhoto = PreferenceUtils.getStringPreference("my_user_photo", "", this);
        // The launching intent must carry extras. A missing "itemId" becomes an empty string.
        itemId = getIntent().getExtras().getString("itemId", "");
        initViews();
        initShareUI();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayerStandard.JCAutoFullscreenListener();
        // The detail result arrives asynchronously in showNewsDetailContent, which chooses the
        // player and starts the IM setup.
        newsDetailPresenter = new NewsDetailPresenterImpl(this, this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("itemid", itemId);
        params.put("devicetype", "2");
        newsDetailPresenter.loadNewsDetail(params);
        //加载评论列表
        loadMoreComment();
    }

    /**
     * The collected icon is set only for a logged-in user with an active local row. The chat
     * list's pull-to-refresh fetches the next comment page.
     */
    private void initViews() {
        if (isLogined) {
            if (isCollected()) {
                bottom_collect.setImageResource(R.drawable.collected);
            }
        }
        //弹幕RecyclerView部分
        im_msg_listview.callHeaderToFooter();
        im_msg_listview.setHasFixedSize(true);
        im_msg_listview.setLayoutManager(new LinearLayoutManager(this));
        im_msg_listview.setRefreshProgressStyle(6);
        im_msg_listview.setLoadingMoreProgressStyle(1);
        im_msg_listview.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // loadMoreComment sends the last known comment id as maxid, or loads the first
                // page if no page has arrived yet.
                loadMoreComment();
            }

            @Override
            public void onLoadMore() {
                // Load-more only stops its indicator and fetches nothing.
                im_msg_listview.loadMoreComplete();
            }
        });
        // The adapter gets the current list reference. showHistory later replaces it through
        // setListMessage.
        mChatMsgListAdapter = new ChatMsgListAdapter(this, mArrayListChatEntity);
        im_msg_listview.setAdapter(mChatMsgListAdapter);
    }

    private boolean isCollected() {
        // The DB is closed right after the lookup. A row counts as collected only when it exists
        // and its isactive is "0"; a missing row or isactive "1" returns false.
        collect_text = DaoUtils.getCollect_text(LiveActivity.this, userId, itemId);
        DaoUtils.closeDB();
        if (collect_text != null && collect_text.getIsactive().equals("0")) {
            return true;
        }
        return false;
    }

    private void initShareUI() {
        // Lays out the share platforms in a horizontal row. Item clicks are wired later, when the
        // panel opens.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.shareRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        shareAdapter = new ShareAdapter(LiveActivity.this);
        recyclerView.setAdapter(shareAdapter);
    }

    @Override
    public void showDetailRecommend(ArrayList<RecommendBean> detailRecommendItem) {

    }

    /**
     * Uses only the first item. The video URL falls back to target_url. If both are empty, no
     * player is shown and no IM group is joined.
     */
    @Override
    public void showNewsDetailContent(ArrayList<NewsItem> detailItem) {
        if (!CheckUtils.isEmptyList(detailItem)) {
            NewsItem item = detailItem.get(0);
            _detailItem = item;
            videoUrl = item.getVideo();
            if (CheckUtils.isEmptyStr(videoUrl)) {
                videoUrl = item.getTarget_url();
            }
            if (!CheckUtils.isEmptyStr(videoUrl)) {
                //根据视频的来源网址绑定jcplayer
                //点播直播
                if (videoUrl.endsWith(".mp4")) {
                    //点播
                    int screenWidth = DeviceParameter.getIntScreenWidth();
                    // Height for a 16:9 frame using integer division, e.g. width 1080 gives
                    // 1080*9/16 = 607.
                    int screenHeigth = screenWidth * 9 / 16;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeigth);
                    jcVideoPlayer.setLayoutParams(params);
                    jcVideoPlayer.setVisibility(View.VISIBLE);
                    // The first image in the list becomes the thumbnail while the video loads.
                    if (!CheckUtils.isEmptyList(item.getImage_list())) {
                        Glide.with(this).load(item.getImage_list().get(0).getUrl()).into(jcVideoPlayer.thumbImageView);
                    }
                    if (!TextUtils.isEmpty(videoUrl)) {
                        jcVideoPlayer.setUp(videoUrl, 1, "");
                        // Clicking the start button programmatically begins playback as soon as
                        // the detail arrives.
                        jcVideoPlayer.startButton.performClick();
                    }
                } else {
                    //直播
                    live_player.setVisibility(View.VISIBLE);
                    //发送一条新的消息，设定获取到数据后的回调函数
                    live_player.setOnSendMsgListener(new BarrageJCPlayer.OnSendMsgListener() {

                        // The live player's own input box sends here. Only logged-in users get
                        // through; the text goes the same way as the bottom send dialog.
                        @Override
                        public void sendMsg(String message) {
                            if (isLogined) {
                                toSendMessage = message;
                                sentTCIMMessage(message);
                            } else {
                                toast("请先登录");
                            }
                        }
                    });
                    live_player.setOnFullScreenListener(new BarrageJCPlayer.OnFullScreenListener() {

                        @Override
                        public void onFullScreen(BarrageJCPlayer mPlayer) {
                            // Stores the fullscreen player instance so showNewMessage and onPause
                            // can drive its danmaku.
                            mFullScreenPlayer = mPlayer;
                        }
                    });
                    //直播
                    live_player.setUp(videoUrl, 0, "");
                    // Starts the live stream at once, as the on-demand branch does.
                    live_player.startButton.performClick();
                }
                //连接腾讯即时通信,监听即时通信服务
                timManager = MyApplication.getInstance().getTimManager();
                // From here on, group messages reach getMessage. onDestroy clears the
                // registration.
                MyApplication.getInstance().setMessageListener(this);
                // The connection callbacks are empty, so disconnects are not shown to the user.
                timManager.setConnectionListener(new TIMConnListener() {

                    @Override
                    public void onConnected() {
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                    }

                    @Override
                    public void onWifiNeedAuth(String name) {

                    }
                });
                groupId = item.getStreamid();
                boolean tcimLogin = MyApplication.getInstance().isTcimLogin();
                boolean tcimHashLogin = MyApplication.getInstance().isTcimHashLogin();
                // Either login flag lets the join go ahead directly. Otherwise reloginTC logs in
                // and joins on success.
                if (tcimLogin || tcimHashLogin) {
                    joinGroup(groupId);
                } else {
                    reloginTC();
                }
            }
        }
    }

    private void reloginTC() {
        // On a successful IM login it joins the current groupId. On failure it only shows a toast,
        // so no messages arrive until the screen is opened again.
        MyApplication.getInstance().tcim(new MyApplication.TcLoginListener() {

            @Override
            public void tcLoginSuccess() {
                joinGroup(groupId);
            }

            @Override
            public void tcLoginFailed() {
                toast("需要重新进入房间才能收到消息~");
            }
        });

    }

    //消息发布者名称
    private String getMessageSenderName(TIMMessage msg, TIMUserProfile profile) {
        // Prefers the profile nickname and falls back to the profile identifier. With no profile
        // it uses the message's sender id.
        String senderName = "";
        if (profile != null) {
            senderName = profile.getNickName();
            if (CheckUtils.isEmptyStr(senderName)) {
                senderName = profile.getIdentifier();
            }
        } else {
            senderName = msg.getSender();
        }
        return senderName;
    }

    //加入房间
    private void joinGroup(final String groupId) {
        // Both the success path and the 10013 error set timConversation. sentTCIMMessage needs
        // that value before it submits anything. Any other error leaves it null, so the next send
        // tries to join again.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "some reason", new TIMCallBack() {

            @Override
            public void onError(int code, String desc) {
                if (code == 10013) {// 已经是群成员
                    //即时通信消息通道
                    timConversation = timManager.getConversation(TIMConversationType.Group, groupId);
                } else {
                    toast("需要重新进入房间才能收到消息~");
                }
            }

            @Override
            public void onSuccess() {
                //即时通信消息通道
                timConversation = timManager.getConversation(TIMConversationType.Group, groupId);
            }
        });
    }

    @OnClick(R.id.rl_send)
    public void editMessage() {
        // Logged-in users get an input dialog whose two buttons only dismiss it; the text comes
        // back through EditTextListener. Others are sent to login with request code 0x6, which
        // onActivityResult handles.
        if (isLogined) {
            new EditMessageDialog.Builder(LiveActivity.this).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {

                @Override
                public void getMessage(String message) {
                    toSendMessage = message;
                    sentTCIMMessage(message);
                }
            }).create().show();
        } else {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            startActivityForResult(intent, 0x6);
        }
    }

    /**
     * After a login it reloads the user values so sends and collects use the new account, then
     * joins the group. Unlike showNewsDetailContent, only isTcimLogin is checked here before
     * choosing between joining and logging in to IM.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x6) {
            // Login state is refreshed only for this request code and result code.
            if (resultCode == LoginActivity.RESULT_LOGIN) {
                isLogined = PreferenceUtils.getBoolPreference("isLogin", false, this);
                userId = PreferenceUtils.getStringPreference("my_user_id", "", this);
                userName = PreferenceUtils.getStringPreference("my_user_name", "", this);
                userPhoto = PreferenceUtils.getStringPreference("my_user_photo", "", this);
                boolean tcimLogin = MyApplication.getInstance().isTcimLogin();
                if (tcimLogin) {
                    joinGroup(groupId);
                } else {
                    reloginTC();
                }
            }
        }

    }

    //发送即时通信
    private void sentTCIMMessage(String message) {
        // Empty text is rejected with a toast and nothing is sent.
        if (CheckUtils.isEmptyStr(message)) {
            toast("请输入文本");
            return;
        }
        // Submits only after the group conversation exists. Otherwise it tries to join and drops
        // this text, so the user has to send it again.
        if (timConversation != null) {
            // A new presenter is built for each send. Its result comes back through
            // submitCommentSuccess or submitCommentFailed.
            submitCommentPresenter = new SubmitCommentPresenterImpl(LiveActivity.this);
            HashMap<String, String> params = new HashMap<>();
            params.put("docId", "" + itemId);
            params.put("content", message);
            // Creation time in milliseconds since the epoch, sent as a string.
            params.put("createTime", "" + System.currentTimeMillis());
            params.put("messageType", "21");
            params.put("Comment_sonID", "");
            params.put("clientType", "2");
            params.put("ip", "");
            if (isLogined) {
                // These locals shadow the fields and read the preferences again, using the
                // application context.
                String userId = PreferenceUtils.getStringPreference("my_user_id", "", getApplicationContext());
                String userName = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
                String userPhoto = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());
                params.put("Appuserid", userId);
                params.put("userName", userName);
                params.put("Userpic", userPhoto);
            } else {
                params.put("Appuserid", "");
                params.put("userName", "");
                params.put("Userpic", "");
            }
            submitCommentPresenter.submitComment(params);
        } else {
            joinGroup(groupId);
        }
    }

    /**
     * After the server confirms a collect, the local row's state is set to "1". doCollect checks
     * this value to tell server-synced rows from rows that exist only locally.
     */
    @Override
    public void collectFinish() {
        collect_text = DaoUtils.getCollect_text(this, userId, itemId);
        if (collect_text != null) {
            collect_text.setState("1");
            DaoUtils.getCollect_textDao(this).update(collect_text);
        }
        DaoUtils.closeDB();
    }

    @Override
    public void collectFailMsg(String msg) {
        toast(msg);
    }

    /**
     * Deletes the cached collect_text row. That row comes from isCollected or collectFinish, not
     * from doCollect's local lookup.
     */
    @Override
    public void collectSubstractFinish() {
        DaoUtils.deleteCollect(this, collect_text);
    }

    @Override
    public void collectSubstractFailMsg(String msg) {
        toast(msg);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Listens to the accelerometer for auto-fullscreen and restarts whichever player was made
     * visible for this item.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        if (!CheckUtils.isEmptyStr(videoUrl) && live_player != null) {
            if (live_player.getVisibility() == View.VISIBLE) {
                live_player.danmakuViewResume();
                live_player.startVideo();
            }
        }
        if (!CheckUtils.isEmptyStr(videoUrl) && jcVideoPlayer != null) {
            if (jcVideoPlayer.getVisibility() == View.VISIBLE) {
                jcVideoPlayer.startVideo();
            }
        }

    }

    /**
     * Stops the sensor, releases all players and hides danmaku, so nothing plays in the
     * background. onResume restarts playback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListener);
        JCVideoPlayer.releaseAllVideos();
        JCVideoPlayer.releaseAllVideos();
        if (mFullScreenPlayer != null) {
            mFullScreenPlayer.hideDanmu();
        }
    }

    /**
     * Clearing the listener stops the application from delivering group messages to this activity
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (live_player != null) {
            live_player.danmakuViewDestroy();
        }
        MyApplication.getInstance().setMessageListener(null);
    }

    /**
     * Back is handled in order: the player's own back handling such as leaving fullscreen, then
     * closing the share panel, then leaving the group and finishing. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            if (shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.setVisibility(View.GONE);
                return true;
            }
            quite();
        }
        return false;
    }

    //退出群聊
    private void quite() {
        // With a network connection it quits the IM group and finishes on either result. Without
        // one it finishes at once.
        if (NetCheckUtil.isNetConnected()) {
            TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {

                @Override
                public void onError(final int code, final String desc) {
                    finishActivity();
                }

                @Override
                public void onSuccess() {
                    finishActivity();
                }
            });
        } else {
            finishActivity();
        }
    }

    /**
     * Empties the chat list and refreshes the adapter before the activity finishes.
     */
    private void finishActivity() {
        mArrayListChatEntity.clear();
        mChatMsgListAdapter.notifyDataSetChanged();
        finish();
    }

    /**
     * Back leaves the group like the back key does. Share opens the panel and attaches the click
     * listener. The dim background and cancel both close the panel.
     */
    @Override
    @OnClick({R.id.detailBack, R.id.iv_collect, R.id.iv_share, R.id.shareBlack, R.id.shareCancel})
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.detailBack:
                quite();
                break;
            //收藏
            case R.id.iv_collect:
                doCollect();
                break;
            case R.id.iv_share:
                shareLayout.setVisibility(View.VISIBLE);
                shareAdapter.setOnShareItemClickListener(mOnShareItemClickListener);
                break;
            case R.id.shareBlack:
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.shareCancel:
                shareLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Toggles collect. An active row whose state is "0" is deleted locally. An active row of any
     * other state is set to isactive "1", updated, and sent to the server with false. With no row,
     * one is inserted and sent with true; collectFinish later sets its state to "1". An inactive
     * row becomes active again locally, without a server call.
     */
    private void doCollect() {
        if (!isLogined) {
            toast(R.string.collect_toast);
            return;
        }
        if (_detailItem != null) {
            // This local shadows the field, so collectSubstractFinish still sees the field's
            // earlier value.
            Collect_text collect_text = DaoUtils.getCollect_text(this, userId, itemId);
            // 收藏过了
            if (collect_text != null && collect_text.getIsactive().equals("0")) {
                bottom_collect.setImageResource(R.drawable.collect);
                //未登陆状态收藏后 取消
                if (collect_text.getState().equals("0")) {
                    DaoUtils.deleteCollect(this, collect_text);
                } else {
                    collect_text.setIsactive("1");
                    DaoUtils.getCollect_textDao(this).update(collect_text);
                    collectPresenter = new CollectPresenterImpl(LiveActivity.this, LiveActivity.this);
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("userid", userId);
                    params.put("itemid", itemId);
                    collectPresenter.collect(params, false);
                }
            } else {
                bottom_collect.setImageResource(R.drawable.collected);
                if (collect_text == null) {
                    DaoUtils.insert_CollectText(LiveActivity.this,
                            DaoUtils.transNewsItemToCollectItem(_detailItem, userId), "0");
                    collectPresenter = new CollectPresenterImpl(LiveActivity.this, LiveActivity.this);
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("userid", userId);
                    params.put("itemid", itemId);
                    collectPresenter.collect(params, true);
                } else if (collect_text.getIsactive().equals("1")) {
                    collect_text.setIsactive("0");
                    DaoUtils.getCollect_textDao(LiveActivity.this).insertOrReplace(collect_text);
                }
            }
            // Closed once, after every branch that opened the DB.
            DaoUtils.closeDB();
        } else {
            toast("收藏失败");
        }

    }

    //收到消息后的方法
    private void showMessage(TIMMessage msg, TIMElem elem) {
        // The avatar URL comes only from the profile and stays empty without one. Only text
        // elements reach the list; other element types are ignored.
        TIMUserProfile profile = msg.getSenderProfile();
        String faceUrl = "";
        if (profile != null) {
            faceUrl = profile.getFaceUrl();
        }
        String senderName = getMessageSenderName(msg, profile);
        if (elem.getType() == TIMElemType.Text) {
            showNewMessage(senderName, faceUrl, ((TIMTextElem) elem).getText(), msg.timestamp(), false);
        }
    }

    private void showNewMessage(String senderName, String faceUrl, String text, long time, boolean isMyMsg) {
        // Each entry is built with type 0, the same value showHistory uses.
        ChatEntity entity = new ChatEntity();
        entity.setMyself(isMyMsg);
        entity.setSenderName(senderName);
        entity.setFaceUrl(faceUrl);
        entity.setContext(text);
        entity.setTime(time);
        entity.setType(0);
        // Appends to the current list, which after any history load is the list showHistory handed
        // to the adapter.
        mArrayListChatEntity.add(entity);
        mChatMsgListAdapter.clearFinishItem();
        mChatMsgListAdapter.notifyDataSetChanged();
        //默认显示最新评论
        im_msg_listview.smoothScrollToPosition(mArrayListChatEntity.size());
        // Danmaku appear only when a fullscreen player was stored and is still fullscreen.
        // Otherwise any danmaku are hidden.
        if (mFullScreenPlayer != null) {
            if (mFullScreenPlayer.isFullScreen()) {
                //显示弹幕
                mFullScreenPlayer.addDanmaku(this, text, false);
            } else {
                mFullScreenPlayer.hideDanmu();
            }
        }
    }

    //显示历史评论
    private void showHistory(ArrayList<CommentListBean> list) {
        // Reverses the page order and puts the page ahead of the existing messages. A page [c3,
        // c2, c1] with existing [m1] becomes [c1, c2, c3, m1].
        ArrayList<ChatEntity> historyMessages = new ArrayList<>();
        for (int i = list.size() - 1; i > -1; i--) {
            ChatEntity entity = new ChatEntity();
            entity.setMyself(false);
            UserItemBean _userItem = list.get(i).getUser();
            entity.setSenderName(_userItem.getName());
            entity.setFaceUrl(_userItem.getPhoto());
            entity.setContext(list.get(i).getContent());
            entity.setTime(list.get(i).getTime());
            entity.setType(0);
            historyMessages.add(entity);
        }
        historyMessages.addAll(mArrayListChatEntity);
        mArrayListChatEntity = historyMessages;
        mChatMsgListAdapter.setListMessage(mArrayListChatEntity);
        mChatMsgListAdapter.notifyDataSetChanged();
        // Scrolls only for the first history batch, to the position after its entries.
        if (!historyHasLoaded) {
            im_msg_listview.smoothScrollToPosition(list.size());
            historyHasLoaded = true;
        }
    }

    @Override
    public void submitCommentSuccess(String result) {
        showSelMessage();
    }

    private void showSelMessage() {
        // Milliseconds are turned into seconds with integer division, e.g. 123456 ms gives 123.
        showNewMessage(userName, userPhoto, toSendMessage, System.currentTimeMillis() / 1000l, true);
    }

    @Override
    public void submitCommentFailed(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void getMessage(String GroupId, TIMMessage msg) {
        // Only messages for this item's group are handled. Messages the user sent are skipped,
        // since their own text is already added locally after submit.
        if (GroupId.equals(groupId)) {
            for (int i = 0; i < msg.getElementCount(); ++i) {
                TIMElem elem = msg.getElement(i);
                if (!msg.isSelf()) {
                    showMessage(msg, elem);
                }
            }
        }
    }

    /**
     * The first call goes to getDetailComment, because commentNewList starts null. That call also
     * creates commentListPresenter, which the paging branch needs. Later calls send the last
     * comment's id as maxid with the false flag.
     */
    private void loadMoreComment() {
        if (commentNewList != null && commentNewList.size() > 0) {
            String maxId = commentNewList.get(commentNewList.size() - 1).getComment_id();
            // If the last comment has no id, no request is made.
            if (!CheckUtils.isEmptyStr(maxId) && maxId != null) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("itemid", itemId);
                params.put("maxid", maxId);
                commentListPresenter.loadCommentList(params, false);
            }
        } else {
            getDetailComment();
        }

    }

    private void getDetailComment() {
        // Creates the presenter used by all later page requests and asks for the first page with
        // the true flag.
        commentListPresenter = new CommentPresenterImpl(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("itemid", itemId);
        commentListPresenter.loadCommentList(params, true);
    }

    @Override
    public void showCommentList(ArrayList<CommentListBean> dataList) {
        // An empty page keeps the previous list, so the next refresh asks again from the same
        // maxid.
        if (!CheckUtils.isEmptyList(dataList)) {
            commentNewList = dataList;
        }
        showHistory(dataList);
        im_msg_listview.refreshComplete();
    }

    @Override
    public void refreshCommentList(ArrayList<CommentListBean> dataList) {
        // Unlike showCommentList, this replaces the list even when the new page is empty.
        commentNewList = dataList;
        showHistory(dataList);
        im_msg_listview.refreshComplete();
    }

    @Override
    public void showLoadFailMsg(String msg) {
        // The error text is ignored. Only both list indicators are stopped so the list can be
        // pulled again.
        im_msg_listview.refreshComplete();
        im_msg_listview.loadMoreComplete();
    }

}
