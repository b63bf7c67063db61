/*
 * Shows one learning item (article, video or audio) with its comments, likes, favorite state and
 * sharing. onCreate reads the launch intent, picks the player from detailType and newsType, then
 * sends presenter requests whose answers come back through the implemented view callbacks such as
 * showArticleDetailContent, refreshDefenseCommentList and StateSupportGet. Article HTML is loaded
 * into a WebView. When the page finishes, a script wires each image to MyPicJavaScript.openImage,
 * which opens the image viewer with picList. Audio plays through a bound DefenseAudioService,
 * whose progress and prepare broadcasts drive the SeekBar and play icon; video uses
 * JCVideoPlayerStandard. Login state is reread in onResume, and when no user is logged in, actions
 * that need one send the visitor to DefenseLoginActivity.
 */
package cn.gov.mivatra.online.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.ShareAdapter;
import cn.gov.mivatra.daily.manager.UserManager;
import cn.gov.mivatra.daily.ui.activity.PicNoContentActivity;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.DefenseCommentAdapter;
import cn.gov.mivatra.online.bean.ArticleDetailBean;
import cn.gov.mivatra.online.bean.CollectIdBean;
import cn.gov.mivatra.online.bean.DefenseCommentBean;
import cn.gov.mivatra.online.bean.Supporter;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.presenter.ArticleDetailPresenter;
import cn.gov.mivatra.online.presenter.CommentPresenter;
import cn.gov.mivatra.online.presenter.DefenseCommentPresenter;
import cn.gov.mivatra.online.presenter.DoOrCancelCollectPresenter;
import cn.gov.mivatra.online.presenter.StateSupportListPresenter;
import cn.gov.mivatra.online.presenter.StateSupportPresenter;
import cn.gov.mivatra.online.presenter.TrainRecordPresenter;
import cn.gov.mivatra.online.presenter.impl.ArticleDetailPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.CommentPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.DefenseCommentPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.DoOrCancelCollectPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.StateSupportListPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.StateSupportPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.TrainRecordPresenterImpl;
import cn.gov.mivatra.online.ui.view.ArticleDetailView;
import cn.gov.mivatra.online.ui.view.CommentView;
import cn.gov.mivatra.online.ui.view.DefenseCommentView;
import cn.gov.mivatra.online.ui.view.DoOrCancelCollectView;
import cn.gov.mivatra.online.ui.view.StateSupporView;
import cn.gov.mivatra.online.ui.view.StateSupportListView;
import cn.gov.mivatra.online.ui.view.TrainRecordView;
import cn.gov.mivatra.service.DefenseAudioService;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DeviceUtil;
import cn.gov.mivatra.utils.DownloadVideoUtil;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.HtmlUtils;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.ShareUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.gov.mivatra.widget.ListViewForScrollView;
import cn.gov.mivatra.widget.jcplayer.JCUserAction;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayer;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaeger.library.StatusBarUtil;
import com.tencent.TIMManager;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 在线学习 文章 ｜ 军报 ｜ 视频 ｜ 音频 详情页
 */

public class ArticleDetailActivity extends BaseActivity implements ArticleDetailView, DefenseCommentView,
        DoOrCancelCollectView, CommentView, StateSupportListView, StateSupporView {
    private static final int REQUEST_CODE_SDCARD = 20;

    /**
     * Six avatar slots in layout order. The first five take supporter photos; the last one, the
     * more slot, is only made visible (see StateSupportGet).
     */
    @BindViews({R.id.iv_support_1, R.id.iv_support_2, R.id.iv_support_3, R.id.iv_support_4, R.id.iv_support_5, R.id
            .iv_support_more})
    List<SimpleDraweeView> iv_supports;

    @BindView(R.id.JCVideoLayout)
    RelativeLayout JCVideoLayout;
    @BindView(R.id.theoryClassVideo)
    JCVideoPlayerStandard theoryClassVideo;
    @BindView(R.id.audioLayout)
    RelativeLayout audioLayout;
    @BindView(R.id.detailScrollViewLayout)
    ScrollView detailScrollViewLayout;
    @BindView(R.id.articleDetailTitle)
    TextView articleDetailTitle;

    @BindView(R.id.articleTime)
    TextView articleTime;

    @BindView(R.id.articleSource)
    TextView articleSource;

    @BindView(R.id.articleAuthor)
    TextView articleAuthor;

    @BindView(R.id.articleCommentCount)
    TextView articleCommentCount;

    @BindView(R.id.defenseWebView)
    WebView defenseWebView;
    @BindView(R.id.articleCommentLV)
    ListViewForScrollView articleCommentLV;

    @BindView(R.id.commentEditText)
    EditText commentEditText;

    @BindView(R.id.collectIV)
    ImageView collectItem;
    @BindView(R.id.audioPlay)
    ImageView audioPlay;
    @BindView(R.id.report1)
    ImageView reportBtn;

    @BindView(R.id.defenseCommentSend)
    TextView defenseCommentSend;
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;
    @BindView(R.id.seekBar)
    SeekBar mSeekView;
    @BindView(R.id.playTime)
    TextView playTime;
    @BindView(R.id.totalTime)
    TextView totalTime;
    @BindView(R.id.iv_support)
    ImageView ivSupport;
    @BindView(R.id.tv_support)
    TextView tvSupport;

    private String articleTitle;
    private String articleId;
    private String articleShareUrl;
    private String articleShareDes;
    private String shareCover;
    /**
     * Read with a default of 1. In setToolBar, 0 means a news item, with newsType choosing audio
     * (4), video (5) or neither. 1 means a theory video whose completion is logged.
     */
    private int detailType; // 1.理论视频
    private int newsType;
    /**
     * Preferred over audioOrVideoUrl when initJCVideo picks the video address.
     */
    private String theoryVideoUrl = "";
    /**
     * Sent as table_id with the support list and the support check; defaults to 0 when the intent
     * lacks it.
     */
    private int tableId;
    private String userIdentifier;
    private String channelColumnId;
    private String audioOrVideoUrl;  // 音频｜视频 地址

    /**
     * Holds the trimmed text at send time so comntSuc can rebuild the comment after the edit box
     * has been cleared.
     */
    private String input = "";  // 输入框评论

    DefenseCommentAdapter defenseCommentAdapter;
    private DefenseCommentBean _commentBean;
    private ArrayList<Supporter> _supporters;

    private MyDBManager dbManager;
    private List<CollectIdBean> collectIdBeen;
    private boolean defenseUserIsLogined;

    /**
     * Ids of comments the user has already liked, handed to the comment adapter; getCommentIds
     * makes sure it is never null.
     */
    private ArrayList<String> mCommentIds = null;
    private boolean isCollected = false;

    /**
     * Next comment page to fetch. A value of 1 means there is no further page, because
     * loadMoreComment only requests a page when the value is 2 or more.
     */
    private int commentPagenum = 1;

    /*** 当前视频播放大小屏转换监听 */
    private JCVideoPlayerStandard.JCAutoFullscreenListener sensorEventListener;
    private SensorManager sensorManager;
    /**
     * Set only by initJCVideo, so it stays null or empty for audio and plain articles; onResume
     * and downloadMethod test it.
     */
    private String videoPlayUrl;

    private AudioManager audio;
    /**
     * Audio seek target, already scaled to the media's own time units by onProgressChanged; it is
     * also the start offset passed to playUrl.
     */
    private int mProgress = 0;
    private Handler mHandler = new Handler();
    private AudioPrepareReceiver prepareReceiver;
    private DefenseAudioService audioService;
    private AudioProgressReceiver progressReceiver;
    private ArrayList<String> picList;  // 网页图片地址集合
    private int userAge;
    private String userSex;
    private String userIP;
    /**
     * Last count from StateSupportGet; supportSuc shows this value plus one instead of fetching
     * the list again.
     */
    private int supportCount;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);

        // Profile values are read once here. The identifier is read again in onResume because a
        // login can happen in another screen while this one is paused.
        userIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        userSex = PreferenceUtils.getStringPreference("defenseUserGender", "", this);
        userAge = PreferenceUtils.getIntPreference("defenseUserAge", 0, this);
        userIP = PreferenceUtils.getStringPreference("defenseUserIP", "", this);
        // Local favorites table; the snapshot taken from it into collectIdBeen is what initCollect
        // compares against.
        dbManager = new MyDBManager(this);
        collectIdBeen = dbManager.query();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);

        // Must run first: setToolBar reads detailType and newsType, and every request below uses
        // articleId.
        getIntentData(getIntent());     // 获得传递过来的参数
        setToolBar();
        getDataFromNet();

        getArticleCommentFromNet();     // 获得评论
        getCommentIds();                // 获得已点赞的评论ids

        // 获得支持列表
        getSupportList();

        initShareUI();
        // Runs after both getIntentData and the database query, since it compares the stored ids
        // with articleId.
        initCollect();

        // Created here, but the listener is registered only in onResume and removed in onPause.
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayerStandard.JCAutoFullscreenListener(); // 自动全屏监听

        /** 滑动到底部时加载更多评论 */
        detailScrollViewLayout.setOnTouchListener(new View.OnTouchListener() {
            // Counts ACTION_MOVE events since the last ACTION_UP, so a plain tap never triggers
            // loading.
            int count = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        count++;
                        break;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (count > 0) {
                        count = 0;
                        // Bottom test example: with content 3000 px tall, scrollY 2200 and a view
                        // height of 800, the check 3000 <= 3000 holds and the next page is
                        // requested.
                        ScrollView scrollView = (ScrollView) v;
                        //判断scrollView是否到底部（此时底部）
                        if (scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getScrollY() + v
                                .getHeight()) {
                            loadMoreComment();
                            return false;
                        }
                    }
                }
                // Every path returns false, which leaves the touch to the ScrollView so scrolling
                // itself keeps working.
                return false;
            }

        });

        setWebViewMode();

        // 设置发送按钮背景，不可点击
        setSendButtonBg();
    }

    /**
     * 设置发送按钮背景，不可点击
     */
    private void setSendButtonBg() {
        // Starts disabled; the watcher below enables it as soon as the box holds non-empty text.
        defenseCommentSend.setClickable(false);
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the whole field rather than s: an empty box turns the button gray and
                // unclickable, any text turns it red and clickable.
                if (CheckUtils.isEmptyStr(commentEditText.getText().toString())) {
                    defenseCommentSend.setClickable(false);
                    defenseCommentSend.setTextColor(Color.parseColor("#666666"));
                    defenseCommentSend.setBackgroundResource(R.drawable.shape_round_detail_send_gray);

                } else {
                    defenseCommentSend.setClickable(true);
                    defenseCommentSend.setTextColor(Color.parseColor("#FFFFFF"));
                    defenseCommentSend.setBackgroundResource(R.drawable.shape_round_detail_send_red);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化收藏状态
     */
    private void initCollect() {
        // With no stored favorites the loop never runs, so isCollected stays false and the icon
        // keeps its layout default. Otherwise the loop stops at the first id equal to articleId;
        // the else branch only resets the state until a match is found.
        for (int i = 0; i < collectIdBeen.size(); i++) {
            if (collectIdBeen.get(i).getItemId().equals(articleId)) {
                isCollected = true;
                collectItem.setImageResource(R.drawable.shoucang_hong);
                break;
            } else {
                isCollected = false;
                collectItem.setImageResource(R.drawable.shoucang);
            }
        }
    }

    /**
     * 设置WebView的参数
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void setWebViewMode() {
        // Called once from onCreate. The bridge name imagelistner registered here must match
        // window.imagelistner in the script that addImageClickListner injects, or image taps do
        // nothing.
        WebSettings settings = defenseWebView.getSettings();
        settings.setSavePassword(false);
        // 设置允许js修改
        settings.setJavaScriptEnabled(true);
        // 设置自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 设置渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置缓存模式
        if (NetCheckUtil.isNetConnected()) {
            // The cache mode is chosen once, from connectivity at setup time: normal loading when
            // online, cached copies first when offline.
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 设置此属性，可任意比例缩放大视图
        settings.setLoadWithOverviewMode(true);
        // 设置开启缓存
        settings.setAppCacheEnabled(true);
        // 设置启动js弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置与Javascript脚本的交互接口 点击事件
        defenseWebView.addJavascriptInterface(new MyPicJavaScript(getApplicationContext()), "imagelistner");
        // 防止域控制问题
        defenseWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        defenseWebView.removeJavascriptInterface("accessibility");
        defenseWebView.removeJavascriptInterface("accessibilityTraversal");
        // 设置不可访问文件
        settings.setAllowFileAccess(false);
    }

    /**
     * js javatojs 点击图片 跳转到图片浏览页面
     */
    private void addImageClickListner() {
        // Runs from onPageFinished, so the img elements already exist when the script attaches an
        // onclick to each. Each handler passes the image's src to MyPicJavaScript.openImage;
        // exceptions here are only printed.
        try {
            // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
            defenseWebView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    " +
                    "objs[i].onclick=function()   " +
                    "   {          " +
                    "window.imagelistner.openImage(this.src);      " +
                    "}  " +
                    "}" +
                    "})()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void setToolBar() {
        // Kept for onKeyDown's volume handling, which uses it whatever the content type.
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE); //音频管理器
        // Chooses the player from the intent values: detailType 0 with newsType 4 shows the audio
        // bar, with newsType 5 a video without study logging, and otherwise neither. detailType 1
        // shows a video whose completion is logged.
        if (detailType == 0) {
            if (newsType == 4) {
                audioLayout.setVisibility(View.VISIBLE);
                theoryClassVideo.setVisibility(View.GONE);
                // The two receivers are created and registered, and the service bound, together in
                // this branch only; onDestroy relies on that pairing to undo all three.
                progressReceiver = new AudioProgressReceiver();
                prepareReceiver = new AudioPrepareReceiver();
                mSeekView.setOnSeekBarChangeListener(mOnSeekListener);
                IntentFilter commandFilter = new IntentFilter();
                commandFilter.addAction(AudioProgressReceiver.ACTION);
                registerReceiver(progressReceiver, commandFilter);

                IntentFilter prepareFilter = new IntentFilter();
                prepareFilter.addAction(AudioPrepareReceiver.ACTION);
                registerReceiver(prepareReceiver, prepareFilter);

                Intent serviec = new Intent(this, DefenseAudioService.class);
                serviec.setAction("DefenseAudioService");
                // The package restriction makes the binding go only to this app. BIND_AUTO_CREATE
                // creates the service if needed, and playback starts in conn.onServiceConnected.
                serviec.setPackage("cn.gov.mivatra");
                bindService(serviec, conn, Context.BIND_AUTO_CREATE);

                // Both labels show zero until the first progress broadcast brings a real position
                // and duration.
                playTime.setText(TimeUtils.toTime(0) + "");  //0
                totalTime.setText(TimeUtils.toTime(0) + ""); //0

            } else if (newsType == 5) {
                audioLayout.setVisibility(View.GONE);
                theoryClassVideo.setVisibility(View.VISIBLE);
                initJCVideo(false);
            } else {
                audioLayout.setVisibility(View.GONE);
                theoryClassVideo.setVisibility(View.GONE);
            }
        } else if (detailType == 1) {
            theoryClassVideo.setVisibility(View.VISIBLE);
            initJCVideo(true);
        }
        if (detailType == 0) {
            if (newsType == 5) {
            } else {

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions calls the proxy's grant or denied for REQUEST_CODE_SDCARD, which reaches
        // the two annotated methods below.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(REQUEST_CODE_SDCARD)
    public void requestSdcardSuccess() {
        // Reached only after the storage permission asked for by the download button has been
        // granted.
        downloadMethod();
    }

    @PermissionDenied(REQUEST_CODE_SDCARD)
    public void requestSdcardFailed() {
        toast("您没有授权SD卡权限，下载视频失败");
    }

    /**
     * 下载视频
     */
    private void downloadMethod() {
        // videoPlayUrl is set only by initJCVideo, so audio items and plain articles end in the
        // no-address toast.
        if (!CheckUtils.isEmptyStr(videoPlayUrl)) {
            toast("后台下载中...");

            final String saveDir = FileCache.getDownloadVideoPath();
            // The name is the MD5 of the URL plus .mp4, so the same video always maps to the same
            // file in the download folder.
            String fileName = StringUtils.getMD5Str(videoPlayUrl) + ".mp4";
            final DownloadVideoUtil downloader = DownloadVideoUtil.getInstance();
            downloader.downloadVideo(videoPlayUrl, saveDir, fileName, new DownloadVideoUtil
                    .OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    // The toast goes through runOnUiThread, so it shows on the main thread
                    // whichever thread the downloader reports from.
                    ArticleDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast("下载成功，视频保存在" + saveDir);
                        }
                    });
                }

                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    ArticleDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast("下载失败");
                        }
                    });
                }
            });
        } else {
            toast("下载地址不存在");
        }
    }

    /**
     * 跳转到登录页面
     */
    private void toDefenseLoginAty() {
        startActivity(new Intent(ArticleDetailActivity.this, DefenseLoginActivity.class));
    }

    /**
     * 手动加载更多评论；pagenum >= 2
     */
    private void loadMoreComment() {
        // commentPagenum reaches 2 only after a page came back full with 20 comments; otherwise
        // the user only sees the no-more toast.
        if (commentPagenum >= 2) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", articleId);
            params.put("pagenum", commentPagenum + "");
            // Uses a new presenter for each request. It passes false and a pagenum, while the
            // first-page load in getArticleCommentFromNet passes true and no pagenum.
            DefenseCommentPresenter commentPresenter = new DefenseCommentPresenterImpl(ArticleDetailActivity.this);
            commentPresenter.loadDefenseComment(params, false);
        } else {
            toast("暂无更多评论");
        }
    }

    // 获取被支持，点赞人的列表
    private void getSupportList() {
        String id;

        // All avatar slots are hidden first; StateSupportGet then shows only as many as there are
        // supporters.
        for (int i = 0; i < iv_supports.size(); i++) {
            iv_supports.get(i).setVisibility(View.GONE);
        }

        // The server id is the part after the first underscore, so x_123_y gives 123; an id
        // without an underscore sends an empty id. This relies on articleId already having been
        // read from the intent.
        if (articleId.contains("_")) {
            id = articleId.split("_")[1];
        } else {
            id = "";
        }
        StateSupportListPresenter presenter = new StateSupportListPresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("table_id", tableId + "");
        // The answer arrives in StateSupportGet or StateSupportNotGet.
        presenter.getPhotos(map);
    }

    // 是否已经赞过当前文章
    private void getIsSupported() {
        // Uses the same id derivation as getSupportList, plus the current identifier. The like
        // icon and its clickability are set by hasSupport and nothasSupport.
        String data_id;

        if (articleId.contains("_")) {
            data_id = articleId.split("_")[1];
        } else {
            data_id = "";
        }
        StateSupportPresenter presenter = new StateSupportPresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("identifier", userIdentifier);
        map.put("data_id", data_id);
        map.put("table_id", tableId + "");
        presenter.checkSup(map);
    }

    //  上传点赞次数
    private void uploadSupport() {
        StateSupportPresenter presenter = new StateSupportPresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        // Unlike the support list and the support check, this sends the full articleId, not the
        // part after the underscore; success is shown by supportSuc.
        map.put("id", articleId);
        map.put("identifier", userIdentifier);
        map.put("type", "35");
        presenter.sup(map);
    }

    private void getIntentData(Intent intent) {
        articleId = intent.getStringExtra("id");
        articleTitle = intent.getStringExtra("title");
        articleShareUrl = intent.getStringExtra("shareUrl");
        articleShareDes = intent.getStringExtra("shareDes");
        // Defaults to 1 when the extra is missing, which selects the theory-video layout; tableId
        // and newsType default to 0.
        detailType = intent.getIntExtra("detailType", 1);
        theoryVideoUrl = intent.getStringExtra("theoryVideoUrl");
        shareCover = intent.getStringExtra("shareCover");
        tableId = intent.getIntExtra("tableId", 0);
        newsType = intent.getIntExtra("newsType", 0);
        audioOrVideoUrl = intent.getStringExtra("audioOrVideoUrl");
        channelColumnId = intent.getStringExtra("channelColumnId");
    }

    /**
     * Horizontal list of share platforms; a tap reaches mOnShareItemClickListener with that item's
     * platform code.
     */
    private void initShareUI() {
        RecyclerView shareRecyclerView = (RecyclerView) findViewById(R.id.shareRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecyclerView.setLayoutManager(linearLayoutManager);
        ShareAdapter shareAdapter = new ShareAdapter(this);
        shareRecyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnShareItemClickListener(mOnShareItemClickListener);
    }

    /** JCVideoPlayer 点击的位置进行初始化 */
    private void initJCVideo(boolean jcUserAction) {
        // Reset first so videoPlayUrl stays empty when neither URL is set.
        videoPlayUrl = "";

        /** 设置JCVideo区域的比例 */
        int imageWidth = DeviceUtil.getImageWidth(ArticleDetailActivity.this, 0);
        // Keeps a 16:9 box: a width of 1080 gives 1080 * 9 / 16 = 607 with integer division.
        int imageHeight = imageWidth * 9 / 16;
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(imageWidth,
                imageHeight);
        theoryClassVideo.setLayoutParams(relativeLayout);

        theoryClassVideo.thumbImageView.setImageResource(R.mipmap.gfdy_v_d);
        // The theory-video URL wins; otherwise the generic audio or video URL from the intent is
        // used.
        if (!TextUtils.isEmpty(theoryVideoUrl)) {
            videoPlayUrl = theoryVideoUrl;
        } else {
            videoPlayUrl = audioOrVideoUrl;
        }
        theoryClassVideo.setUp(videoPlayUrl, 0, ""); // 普通（非全屏）布局
        // setUp runs in both cases, but playback starts only with a non-empty URL. onResume
        // restarts it under the same condition after onPause has released all videos.
        if (!CheckUtils.isEmptyStr(videoPlayUrl)) {
            theoryClassVideo.startVideo();
        }
        theoryClassVideo.backButton.setOnClickListener(new View.OnClickListener() {  //点击了JCVideo 返回键
            @Override
            public void onClick(View view) {
                // The player's back button closes the whole screen.
                finish();
            }
        });

        if (jcUserAction) {
            // The listener is set through a static JCVideoPlayer method, so it is not tied to this
            // player instance. Type 6 counts as playback finished and logs study only for a
            // logged-in user.
            JCVideoPlayer.setJcUserAction(new JCUserAction() {  //用户行为
                @Override
                public void onEvent(int type, String url, int screen, Object... objects) {
                    switch (type) {
                        case 6: // 播放完成
                            if (defenseUserIsLogined) {
                                uploadTheoryStudyAction();
                            }
                            break;
                    }
                }
            });

        }
    }

    /** 提交理论课Video日志 */
    private void uploadTheoryStudyAction() {
        // Both callbacks dismiss the progress dialog that is shown right after sendRecord is
        // called.
        TrainRecordPresenter trainRecordPresenter = new TrainRecordPresenterImpl(new TrainRecordView() {
            @Override
            public void TrainingOver() {
                dismissDefaultDialog();
                toast("学习记录成功");
            }

            @Override
            public void TrainingFailed(String msg) {
                dismissDefaultDialog();
                toast(msg);
            }
        });
        HashMap<String, String> recordMap = new HashMap<>();
        recordMap.put("id", articleId);
        recordMap.put("user_identifier", userIdentifier);
        recordMap.put("columnId", channelColumnId);
        recordMap.put("type", "0");
        trainRecordPresenter.sendRecord(recordMap);
        showDefaultDialog("学习记录中，请稍等……");
    }

    private void doOrCancelCollectMethod() {
        DoOrCancelCollectPresenter doOrCancelCollectPresenter = new DoOrCancelCollectPresenterImpl
                (ArticleDetailActivity.this);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", articleId);
        map.put("identifier", userIdentifier);
        map.put("appmessageType", "8");
        // Passes the opposite of isCollected, so each tap toggles the state; the success callbacks
        // then update the flag, the icon and the local table.
        doOrCancelCollectPresenter.doOrCancelCollect(map, !isCollected);
    }

    /**
     * 从服务器获取文章数据
     */
    protected void getDataFromNet() {
        // Without an id nothing is requested and only a toast is shown; the response goes to
        // showArticleDetailContent or showArticleDetailError.
        if (!CheckUtils.isEmptyStr(articleId)) {
            ArticleDetailPresenter articleDetailPresenter = new ArticleDetailPresenterImpl(ArticleDetailActivity.this);
            HashMap<String, String> map = new HashMap<>();
            map.put("id", articleId);
            articleDetailPresenter.getArticleDetailFromNet(map);
        } else {
            toast("文章id不存在，获取文章详情失败");
        }
    }

    /**
     * 获取评论
     */
    protected void getArticleCommentFromNet() {
        // Resets paging before the first-page request, so loadMoreComment stays inactive until
        // refreshDefenseCommentList sees a full page.
        commentPagenum = 1;
        if (!CheckUtils.isEmptyStr(articleId)) {
            DefenseCommentPresenter commentPresenter = new DefenseCommentPresenterImpl(ArticleDetailActivity.this);
            HashMap<String, String> params = new HashMap<>();
            params.put("id", articleId);
            commentPresenter.loadDefenseComment(params, true);
        } else {
            toast("文章id不存在，获取文章详情失败");
        }
    }

    /**
     * 获得已赞的评论id
     */
    private void getCommentIds() {
        mCommentIds = UserManager.getCommentIdList();
        // Null or empty is replaced by a new list, so the adapter always receives a non-null list.
        if (mCommentIds == null || mCommentIds.size() == 0) {
            mCommentIds = new ArrayList<>();
        }
    }

    @OnClick({R.id.shareBlack, R.id.shareIV, R.id.shareCancel, R.id.share_article_wechat, R.id
            .share_article_moments, R.id.share_article_sina, R.id.defenseCommentSend, R.id.detailBackImg, R.id
            .collectIV, R.id.rl_support, R.id.iv_support, R.id.audioPlay, R.id.downloadVideoImg, R.id.report1})
    public void onViewClicked(View view) {
        // One handler for all bound buttons. Like, comment and collect first check
        // defenseUserIsLogined and open the login screen when no user is logged in.
        switch (view.getId()) {
            //  后退键
            case R.id.detailBackImg:
                finish();
                break;
            // 点击举报
            case R.id.report1:
                Uri uri = Uri.parse("http://www.81.cn/page/report.htm");  //指定网址
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            // 点赞文章
            case R.id.iv_support:
                if (defenseUserIsLogined) {
                    uploadSupport();
                } else {
                    toDefenseLoginAty();
                }
                break;
            // 查看详情
            case R.id.rl_support:
                // The supporter detail screen opens only when a supporter list has been loaded and
                // is non-empty.
                if (!CheckUtils.isEmptyList(_supporters)) {
                    Intent comment = new Intent(ArticleDetailActivity.this, SupportActivity.class);
                    comment.putParcelableArrayListExtra(SupportActivity.SUPPORTERS, _supporters);
                    startActivity(comment);
                }
                break;
            //  点击评论
            case R.id.defenseCommentSend:
                if (defenseUserIsLogined) {
                    // The trimmed text is kept in input for comntSuc, and the box is cleared
                    // before the request is sent.
                    input = commentEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        toast("说点什么吧");
                        return;
                    }
                    commentEditText.setText("");

                    // The content is sent encoded by StringUtils.getUTF8; comntSuc stores the same
                    // encoding in its local copy.
                    String inputStrIsUtf8 = StringUtils.getUTF8(input);
                    CommentPresenter commentPresenter = new CommentPresenterImpl(ArticleDetailActivity.this);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", articleId);
                    params.put("identifier", userIdentifier);
                    params.put("content", inputStrIsUtf8);
                    params.put("username", PreferenceUtils.getStringPreference("defenseUserName", "",
                            ArticleDetailActivity.this));
                    params.put("userpic", PreferenceUtils.getStringPreference
                            ("defenseUserIcon", "", ArticleDetailActivity.this));

                    // The type 8 matches the type this class gives DefenseCommentAdapter.
                    commentPresenter.sendComment(params, 8);

                } else {
                    toDefenseLoginAty();
                }
                break;
            //  收藏按钮
            case R.id.collectIV:
                if (defenseUserIsLogined) {
                    doOrCancelCollectMethod();
                } else {
                    toDefenseLoginAty();
                }
                break;
            //  播放、暂停按钮
            case R.id.audioPlay:
                // Needs a bound service with a media object, so taps before onServiceConnected do
                // nothing. Resuming calls playUrl with mProgress, so playback restarts at the last
                // dragged position.
                if (audioService != null && audioService.getMedia() != null) {
                    if (!audioService.getMedia().isPlaying()) {
                        audioService.playUrl(mProgress, audioOrVideoUrl);
                        audioPlay.setImageResource(R.drawable.audio_pause);
                    } else {
                        audioService.pause();
                        audioPlay.setImageResource(R.drawable.audio_play);
                    }
                }
                break;
            case R.id.downloadVideoImg:
                // Asks for storage permission; the outcome reaches requestSdcardSuccess or
                // requestSdcardFailed through onRequestPermissionsResult.
                MPermissions.requestPermissions(ArticleDetailActivity.this, REQUEST_CODE_SDCARD, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE);     //下载视频
                break;
            case R.id.share_article_wechat:
                // The platform codes 0, 1 and 4 are passed unchanged to ShareUtils.showShare.
                shareArticle(0);
                break;
            case R.id.share_article_moments:
                shareArticle(1);
                break;
            case R.id.share_article_sina:
                shareArticle(4);
                break;
            case R.id.shareCancel:
                shareLayout.setVisibility(View.GONE);
                break;
            case R.id.shareBlack:
                // A tap on the dark backdrop only closes the panel when it is open.
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.shareIV:
                shareLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 分享文章
     */
    private void shareArticle(int platformType) {
        // Shares with the title, link, description and cover taken from the launch intent.
        ShareUtils.showShare(ArticleDetailActivity.this, platformType, articleTitle,
                articleShareUrl, articleShareDes, shareCover);
    }

    /**
     * 音频播放，SeekBar进度条拖动监听
     */
    private SeekBar.OnSeekBarChangeListener mOnSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
            if (audioService != null && audioService.getMedia() != null) {
                // mProgress is 0 when the drag ended at the very start or at 99 and above (see
                // onProgressChanged); the bar is then shown at 0 and playback seeks to the start.
                if (mProgress == 0) {
                    arg0.setProgress(0);
                }
                // Seeks with mProgress, which is already in media time, not with the bar value.
                audioService.getMedia().seekTo(mProgress);
                playTime.setText(TimeUtils.toTime(audioService.getMedia().getCurrentPosition()) + "");
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {

        }

        @Override
        public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
            if (audioService != null && audioService.getMedia() != null) {
                // Maps the bar value to media time: with max 100 and a duration of 200000,
                // progress 50 gives 50 * 200000 / 100 = 100000. A raw value of 99 or more counts
                // as the end and resets to 0, whatever the bar's max is.
                if (progress >= 99) {
                    mProgress = 0;
                } else {
                    mProgress = (progress * audioService.getMedia().getDuration() / arg0.getMax());
                }
            }
        }
    };

    /**
     * Takes the service's progress broadcasts; it is registered in setToolBar for audio items
     * only.
     */
    public class AudioProgressReceiver extends BroadcastReceiver {
        public static final String ACTION = "ArticleDetailActivity.AudioProgressReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra("position", 0);
            int duration = intent.getIntExtra("duration", 0);
            if (duration > 0) {
                // Scales media time to bar units in int arithmetic: with max 100, position 30000
                // and duration 120000, the bar shows 25. A duration of 0 resets the bar, the time
                // and the play icon; a negative duration changes nothing.
                long pos = mSeekView.getMax() * position / duration;
                mSeekView.setProgress((int) pos);
                playTime.setText(TimeUtils.toTime(position) + "");
                totalTime.setText(TimeUtils.toTime(duration) + "");
            } else if (duration == 0) {
                mSeekView.setProgress(0);
                playTime.setText(TimeUtils.toTime(0) + "");
                audioPlay.setImageResource(R.drawable.audio_play);
            }
        }
    }

    public class AudioPrepareReceiver extends BroadcastReceiver {
        public static final String ACTION = "ArticleDetailActivity.AudioPrepareReceiver";

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Waits 200 ms on the handler created with the activity before starting. A positive
            // position is seeked to first; otherwise playback starts from the current point, and a
            // failing start is ignored.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    int position = intent.getIntExtra("position", 0);
                    if (audioService != null && audioService.getMedia() != null) {
                        if (position > 0) {
                            audioService.getMedia().seekTo(position);
                            audioService.getMedia().start();
                        } else {
                            try {
                                audioService.getMedia().start();
                            } catch (Exception e) {
                            }
                        }
                        // The pause icon is shown whenever a media object exists, even if start
                        // threw.
                        audioPlay.setImageResource(R.drawable.audio_pause);
                    }
                }
            }, 200);
        }
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Casting to AudioBinder ties this connection to DefenseAudioService. When there is a
            // URL, playback starts at mProgress as soon as the binding is up, and errors are only
            // printed.
            audioService = ((DefenseAudioService.AudioBinder) service).getService();
            if (!CheckUtils.isEmptyStr(audioOrVideoUrl)) {
                try {
                    audioService.playUrl(mProgress, audioOrVideoUrl);
                    audioPlay.setImageResource(R.drawable.audio_pause);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 分享平台点击监听
     */
    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener = new ShareAdapter.OnShareItemClickListener() {
        @Override
        public void onItemClick(View view, int platformType) {
            // Shares to the chosen platform, then closes the panel.
            ShareUtils.showShare(ArticleDetailActivity.this, platformType, articleTitle,
                    articleShareUrl, articleShareDes, shareCover);
            shareLayout.setVisibility(View.GONE);
        }
    };

    /**
     * 返回键的处理，全屏、调回竖屏，返回上一界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes to the video player, which handles it when backPress returns true; next
        // it closes an open share panel, and only then finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (JCVideoPlayer.backPress()) {
                return true;
            } else if (shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.setVisibility(View.GONE);
                return true;
            } else {
                finish();
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // The volume keys adjust the music stream directly, showing the system volume UI and
            // playing a feedback sound.
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        }
        // Every path returns true, so all key events, including ones not handled above, are
        // consumed here.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state and identifier are reread on every resume, so a login done in
        // DefenseLoginActivity takes effect on return; the like state is then checked again.
        defenseUserIsLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false,
                this);
        userIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        getIsSupported();
        // 注册重力感应，自动全屏
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registered here and removed in onPause, so automatic fullscreen follows the sensor only
        // while the screen is visible.
        sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        // onPause releases every video, so a visible player with a URL is started again here.
        if (!CheckUtils.isEmptyStr(videoPlayUrl) && theoryClassVideo != null && theoryClassVideo.getVisibility() == View
                .VISIBLE) {
            theoryClassVideo.startVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListener);
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        WebView webView = defenseWebView;
        if (webView != null) {
            // The WebView is detached from its parent before it is destroyed; a WebView with no
            // parent is left as it is.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
                defenseWebView.destroy();
                defenseWebView = null;
            }
        }

        // Both receivers are created and registered together in setToolBar, with the audio
        // service bound, so if either is non-null both are registered and the service is bound.
        if (prepareReceiver != null || progressReceiver != null) {
            unregisterReceiver(prepareReceiver);
            unregisterReceiver(progressReceiver);
            unbindService(conn);
        }
        JCVideoPlayer.releaseAllVideos();
        // Asks the shared downloader to cancel any download started from downloadMethod before the
        // screen goes away.
        DownloadVideoUtil downloader = DownloadVideoUtil.getInstance();
        downloader.cancelDownloadVideo();
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showArticleDetailContent(ArticleDetailBean bean) {
        if (bean != null) {
            String content = bean.getContent();
            if (!CheckUtils.isEmptyStr(content)) {
                // Image URLs from the raw HTML fill picList for the image viewer; with empty
                // content the list is not replaced.
                picList = HtmlUtils.getImgSrc(content);
            }
            // The title comes from the intent, not from the bean.
            articleDetailTitle.setText(articleTitle);

            // HtmlUtils rewrites the HTML, and its {style} placeholder becomes index.css, which
            // resolves against the asset base URL below.
            String result = HtmlUtils.getReplaceContent(getApplicationContext(), content, 16, false).replace("{style}", "index.css");

            String head = "file:///android_asset/";
            // The base URL points at the app's assets, so relative references such as index.css
            // load from there.
            defenseWebView.loadDataWithBaseURL(head, result, "text/html", "UTF-8", null);
            defenseWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link navigation in the article opens in WebActivity and returns true,
                    // so this view itself never navigates away.
                    Intent intent = new Intent(ArticleDetailActivity.this, WebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // 默认实现会取消加载
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Injects the image click script once the page has finished, when the img tags
                    // exist.
                    ArticleDetailActivity.this.addImageClickListner();
                }
            });
            articleSource.setText("来源：" + bean.getCopyright_Source());
            articleAuthor.setText("作者：" + bean.getAuthors());
            articleTime.setText(bean.getPublish_Time());
        } else {
            toast("获取文章详情失败");
        }
    }

    @Override
    public void showArticleDetailError(String data) {
        toast(data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshDefenseCommentList(DefenseCommentBean defenseCommentBean) {
        // First page: a non-empty result replaces the stored bean and creates a fresh adapter; an
        // empty one leaves the list as it was.
        List<DefenseCommentBean.CommentsBean> comments = defenseCommentBean.getComments();
        if (!CheckUtils.isEmptyList(comments)) {
            _commentBean = defenseCommentBean;
            articleCommentCount.setText("全部评论（" + defenseCommentBean.getCount() + "）");
            defenseCommentAdapter = new DefenseCommentAdapter(ArticleDetailActivity.this, _commentBean, articleId, 8);
            defenseCommentAdapter.setDefenseCommentBeen(_commentBean, mCommentIds);
            articleCommentLV.setAdapter(defenseCommentAdapter);
            defenseCommentAdapter.notifyDataSetChanged();
        }

        // Exactly 20 comments suggests another page, so paging moves to 2; a shorter page leaves
        // the 1 set by getArticleCommentFromNet.
        if (comments != null && comments.size() == 20) {
            commentPagenum = 2;
        }
    }

    @Override
    public void loadMoreDefenseCommentList(DefenseCommentBean defenseCommentBean) {
        List<DefenseCommentBean.CommentsBean> comments = defenseCommentBean.getComments();
        if (!CheckUtils.isEmptyList(comments)) {
            // Appends to the stored bean, which exists because paging only advances after a full
            // first page has set it.
            _commentBean.getComments().addAll(comments);
            defenseCommentAdapter.setDefenseCommentBeen(_commentBean, mCommentIds);
            defenseCommentAdapter.notifyDataSetChanged();
        }
        // A full page of 20 advances the counter, and anything shorter resets it to 1. With pages
        // of 20, 20 and 7, the counter is 2 after the first page, 3 after the second and back to 1
        // after the third, which stops further loads.
        if (comments != null && comments.size() == 20) {
            commentPagenum++;
        } else {
            commentPagenum = 1;
        }
    }

    @Override
    public void onGetDefenseCommentListFailure(String msg) {
        toast(msg);
    }

    @Override
    public void doCollectSuccessView() {
        // Mirrors the server state in the local table, so initCollect shows the right icon the
        // next time this item opens.
        isCollected = true;
        toast("收藏成功");
        collectItem.setImageResource(R.drawable.shoucang_hong);
        CollectIdBean bean = new CollectIdBean();
        bean.setItemId(articleId);
        dbManager.add(bean);
    }

    @Override
    public void cancelCollectSuccessView() {
        // Removes the local row matched by articleId, keeping the table in step with the server.
        isCollected = false;
        toast("取消收藏成功");
        collectItem.setImageResource(R.drawable.shoucang);
        CollectIdBean bean = new CollectIdBean();
        bean.setItemId(articleId);
        dbManager.deleteOldCollectId(bean);
    }

    @Override
    public void doOrCancelCollectFailedView(String msg) {
        toast(msg);
    }

    @Override
    public void hasSupport() {
        // Already liked: the red icon is shown and the button is made unclickable, so the like
        // request cannot be sent again.
        ivSupport.setImageResource(R.drawable.zan_hong);
        ivSupport.setClickable(false);
    }

    @Override
    public void nothasSupport() {
        ivSupport.setImageResource(R.drawable.zan);
        ivSupport.setClickable(true);
    }

    @Override
    public void supportSuc() {
        toast("点赞成功");
        ivSupport.setImageResource(R.drawable.zan_hong);
        // Shows the stored count plus one locally instead of reloading the list, so 7 becomes 赞8.
        tvSupport.setText("赞" + (supportCount + 1));
        ivSupport.setClickable(false);
    }

    @Override
    public void supportFail(String msg) {
        toast(msg);
    }

    @Override
    public void StateSupportGet(int list_size, ArrayList<Supporter> supporters) {
        // Keeps the count for supportSuc and the list for the detail screen; the label only
        // changes for a positive count.
        supportCount = list_size;
        _supporters = supporters;
        if (list_size > 0) {
            tvSupport.setText("赞" + list_size);
        }
        if (CheckUtils.isEmptyList(supporters)) {
            return;
        }
        int length = supporters.size();
        if (length == 0) {
            return;
        }
        // At most six slots are used. With 8 supporters, slots 0 to 5 become visible and photos
        // load into slots 0 to 4, while slot 5, the more slot, gets no photo.
        if (length > 6) {
            length = 6;
        }

        for (int i = 0; i < length; i++) {
            iv_supports.get(i).setVisibility(View.VISIBLE);
            if (i == 5) {
                continue;
            }
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true).setUri(Uri.parse(supporters.get(i).getUser_photo())).build();
            iv_supports.get(i).setController(controller);
        }
    }

    @Override
    public void StateSupportNotGet(String msg) {
        toast(msg);
    }

    @Override
    public void comntSuc() {
        commentEditText.setText("");
        toast("评论成功");
        hideKeyboard();
        // Builds a local copy of the new comment from stored profile values instead of refetching
        // the page.
        DefenseCommentBean.CommentsBean bean = new DefenseCommentBean.CommentsBean();
        bean.setId("1");
        String identifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        bean.setIdentifier(identifier);
        bean.setUser_Name(PreferenceUtils.getStringPreference("defenseUserName", "", this));
        bean.setUserpic(PreferenceUtils.getStringPreference("defenseUserIcon", "", this));
        bean.setCreate_Time(System.currentTimeMillis());
        // Uses input, captured at send time, because the edit box was already cleared when the
        // comment was sent. It is stored encoded as sent, since the rows decode it.
        bean.setContent(StringUtils.getUTF8(input));
        bean.setChildren(new ArrayList<>());
        bean.setReply_identifier(userIdentifier);
        // With comments already loaded, the new one goes to the top; otherwise a bean and an
        // adapter are created for this single comment.
        if (_commentBean != null) {
            _commentBean.getComments().add(0, bean);
            defenseCommentAdapter.setDefenseCommentBeen(_commentBean, mCommentIds);
        } else {
            _commentBean = new DefenseCommentBean();
            List<DefenseCommentBean.CommentsBean> list = new ArrayList<>();
            list.add(bean);
            _commentBean.setComments(list);
            defenseCommentAdapter = new DefenseCommentAdapter(ArticleDetailActivity.this, _commentBean, articleId, 8);
            articleCommentLV.setAdapter(defenseCommentAdapter);
        }

        defenseCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void comntFail(String msg) {
        // The message 1 means a frozen account: the user is logged out and this screen closed. Any
        // other message only shows a generic failure and hides the keyboard.
        if (msg.equals("1")) {
            toast("您的账号被冻结！");
            quitLoginMethod();
            finish();
        } else {
            toast("评论失败！");
            hideKeyboard();
        }
    }

    public void quitLoginMethod() {
        // Clears every preference, then writes first_use back as false.
        PreferenceUtils.deleteAll(this);
        PreferenceUtils.saveBoolPreference("first_use", false, this);
        dbManager.deleteAll();
        // Removes each ShareSDK authorization that is still valid for QQ, Wechat and Sina Weibo.
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        if (wx.isAuthValid()) {
            wx.removeAccount(true);
        }
        Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (wb.isAuthValid()) {
            wb.removeAccount(true);
        }
        TIMManager.getInstance().logout();
        // The login screen is started before the activity stack is popped.
        startActivity(new Intent(this, DefenseLoginActivity.class));
        ActivityStackManager.getStackManager().popAllActivitys();
    }

    // 隐藏键盘
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the window token of the focused view.
        imm.hideSoftInputFromWindow(ArticleDetailActivity.this.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * js 点击图片 回调方法
     */
    private class MyPicJavaScript {
        /**
         * 碰到<img> <br/>
         * ......<img src = "www.baidu.com" onClick=window.imagelistner.openImage(this.src)/><br/>
         * ......<img src = "www.google.com" onClick=window.imagelistner.openImage(this.src)/><br/>
         * .......
         */
        private MyPicJavaScript(Context context) {
        }

        @JavascriptInterface
        public void openImage(String src) {
            // Called from page script with the tapped image's src. It hands over the whole picList
            // with that src as the current image, so the viewer can page through all of the
            // article's images.
            Intent i = new Intent(getApplicationContext(), PicNoContentActivity.class);
            i.putStringArrayListExtra("picList", picList);
            i.putExtra("currentImg", src);
            startActivity(i);
        }
    }

}
