/*
 * Shows one article and lets the user collect it, like it, comment on it, share it and download
 * its video. onCreate reads login values from preferences and extras from the intent. It then asks
 * NewsViewModel for the detail, the collect and like status and the first comment page, and
 * registers observers on the view model's fields that fill the views when replies arrive. The
 * detail reply picks the layout: an audio bar driven by a bound DefenseAudioService and two
 * broadcast receivers, a JC video player, the HTML body in defenseWebView, or, for content type
 * 12, a remote page in h5WebView. User actions go back through the view model, and their outcome
 * returns as a text message that one observer matches to flip icons and counts.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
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
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.ShareAdapter;
import cn.gov.mivatra.daily.business.training.news.bean.AddCommentBean;
import cn.gov.mivatra.daily.business.training.news.bean.CommentBean;
import cn.gov.mivatra.daily.business.training.news.bean.DetailBean;
import cn.gov.mivatra.daily.business.training.news.bean.EventBean;
import cn.gov.mivatra.daily.business.training.news.bean.StatusBean;
import cn.gov.mivatra.daily.business.training.news.vm.NewsViewModel;
import cn.gov.mivatra.daily.ui.activity.PicNoContentActivity;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.bean.Supporter;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.WebActivity;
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
import cn.gov.mivatra.utils.DranovexUtils;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields fall into a few groups: bound views; article and share data, taken first from the
 * intent and then from the detail reply; login values, which onResume reads again; and paging and
 * audio state that the callbacks share.
 */
public class ArticleDetailActivity extends BaseActivity {

    @BindView(R.id.collectIV)
    ImageView collectItem;
    @BindView(R.id.articleDetailTitle)
    TextView articleDetailTitle;
    @BindView(R.id.articleTime)
    TextView articleTime;
    @BindView(R.id.articleAuthor)
    TextView articleAuthor;
    @BindView(R.id.tv_editor)
    TextView tv_editor;
    @BindView(R.id.articleSource)
    TextView articleSource;
    @BindView(R.id.audioLayout)
    RelativeLayout audioLayout;
    @BindView(R.id.audioPlay)
    ImageView audioPlay;
    @BindView(R.id.playTime)
    TextView playTime;
    @BindView(R.id.seekBar)
    SeekBar mSeekView;
    @BindView(R.id.totalTime)
    TextView totalTime;
    @BindView(R.id.defenseWebView)
    WebView defenseWebView;
    @BindView(R.id.defenseCommentSend)
    TextView defenseCommentSend;
    @BindView(R.id.commentEditText)
    EditText commentEditText;
    @BindView(R.id.articleCommentCount)
    TextView articleCommentCount;
    @BindView(R.id.articleCommentLV)
    ListViewForScrollView articleCommentLV;
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;
    @BindView(R.id.theoryClassVideo)
    JCVideoPlayerStandard theoryClassVideo;
    @BindView(R.id.JCVideoLayout)
    RelativeLayout JCVideoLayout;
    @BindView(R.id.detailScrollViewLayout)
    ScrollView detailScrollViewLayout;
    @BindView(R.id.defenseBottomLayout)
    RelativeLayout defenseBottomLayout;
    @BindView(R.id.fl_video)
    FrameLayout fl_video;
    @BindView(R.id.fs_video)
    FrameLayout fs_video;
    @BindView(R.id.h5Layout)
    RelativeLayout h5Layout;
    @BindView(R.id.h5WebView)
    WebView h5WebView;
    @BindView(R.id.imgReport)
    ImageView imgReport;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.iv_support)
    ImageView ivSupport;
    @BindView(R.id.tv_support)
    TextView tvSupport;
    /**
     * Six avatar slots in layout order. The sixth (iv_support_more) is only ever made visible and
     * never gets an avatar, because both fill loops skip index 5.
     */
    @BindViews({R.id.iv_support_1, R.id.iv_support_2, R.id.iv_support_3,
            R.id.iv_support_4, R.id.iv_support_5, R.id.iv_support_more})
    List<SimpleDraweeView> iv_supports;
    @BindView(R.id.tx_title)
    TextView tx_title;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.rl_no_comment)
    LinearLayout rl_no_comment;

    @BindView(R.id.ll_support)
    LinearLayout ll_support;

    /**
     * Trimmed text of the last top-level comment sent from the send button.
     */
    private String input = "";
    private String userIdentifier;
    private String userSex, userIP;
    private int userAge;
    private String articleId;
    private String articleTitle;
    private String shareUrl;
    private String shareTxt;
    private String shareTitle;
    private String shareCover;
    private CommentAdapter mCommentAdapter;
    /**
     * Starts from the "newsType" extra and is replaced by the server content type once the detail
     * arrives. setToolBar treats 4 as audio and 6 as video.
     */
    private int newsType = 0;
    private DetailBean mDetailBean;
    private CommentBean mCommentBean;
    private StatusBean mStatusBean;
    private AddCommentBean mAddCommentBean;
    private ArrayList<String> mCommentIds = null;
    private String secondCommentId;
    private String secondComment;
    /**
     * Playback position in the media's duration units. onProgressChanged computes it from the seek
     * bar, and playUrl and seekTo use it as the start point. 0 means the start.
     */
    private int mProgress = 0;
    private Handler mHandler = new Handler();
    /**
     * Comments shown in the list. A first-page reply replaces the list and later pages append to
     * it. mCommentPraisePosition indexes into it.
     */
    private List<CommentBean.RecordBean> mRecordBeanList = new ArrayList<>();
    private ArrayList<Supporter> _supporters;
    private boolean isCollected = false;
    private boolean isThumbed = false;
    /**
     * Like count shown as "赞 N". setThumbUserList sets it from the size of the like-user list, and
     * the like and unlike success messages move it by one.
     */
    private int supportCount;

    private String mTitle, mChannel;

    private int mParentPosition;
    private int mChildPosition;

    /**
     * Page counters start at 1. Until a reply changes them, loadMoreComment turns the page into 2,
     * finds 1 < 2 and only shows the "no more" toast.
     */
    private int mCommentPage = 1;
    private int mCommentTotalPage = 1;
    /**
     * Index of the comment whose like was last toggled. The returnMsg observer updates the record
     * at this index when the server confirms.
     */
    private int mCommentPraisePosition = 0;

    private List<DetailBean.ThumbUserBean> mThumbUserBeanList = new ArrayList<>();

    /**
     * Must equal the case 20 handled in ArticleDetailActivity$$PermissionProxy, which routes grant
     * and denial back to this class.
     */
    private static final int REQUEST_CODE_SDCARD = 20;
    /**
     * Comes from the intent. The first non-empty audio URL in the detail reply replaces it. The
     * audio service plays it, and initJCVideo falls back to it as the video URL.
     */
    private String audioOrVideoUrl;
    private String theoryVideoUrl = "";

    private SensorManager sensorManager;
    private JCVideoPlayerStandard.JCAutoFullscreenListener sensorEventListener;
    private DefenseAudioService audioService;
    private AudioManager audio;

    private String channelColumnId;

    /**
     * Defaults to 1 when the extra is absent, which sends setToolBar into the video branch that
     * records study progress.
     */
    private int detailType;
    /**
     * -1 means no logged-in user, and getStatus then skips the status request.
     */
    private int userId = -1;
    /**
     * Copy of the stored user identifier. An empty value counts as logged out, and collect, like
     * and comment then open the login screen.
     */
    private String token = "";
    private String name = "";
    private String avatar = "";
    private NewsViewModel newsViewModel;
    /**
     * When true, leaving this screen also starts MainActivity, both from the back key and from
     * either back button.
     */
    private boolean isPush = false;
    /**
     * Set only by initJCVideo. downloadMethod and onResume read it, so it stays empty for audio
     * and plain articles.
     */
    private String videoPlayUrl;
    private boolean defenseUserIsLogined;
    /**
     * Image sources extracted from the article HTML and handed to the image viewer. It stays null
     * when the content is empty.
     */
    private ArrayList<String> picList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        // Views must be bound before getIntentData, which writes tx_title and hides the avatar
        // slots.
        ButterKnife.bind(this);
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        userIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        token = userIdentifier;
        userId = PreferenceUtils.getIntPreference("defenseUserId", -1, this);
        name = PreferenceUtils.getStringPreference("defenseUserName", "", this);
        avatar = PreferenceUtils.getStringPreference("defenseUserIcon", "", this);
        userSex = PreferenceUtils.getStringPreference("defenseUserGender", "", this);
        userAge = PreferenceUtils.getIntPreference("defenseUserAge", 0, context);
        userIP = PreferenceUtils.getStringPreference("defenseUserIP", "", this);
        StatusBarUtil.setColor(ArticleDetailActivity.this, getResources().getColor(R.color.status_bar), 0);
        newsViewModel = ViewModelProviders.of(this).get(NewsViewModel.class);
        // Must run before the three requests below, because articleId, which it sets, is the key
        // for the detail, the status and the comments.
        getIntentData(getIntent());
        getDataFromNet();
        getStatus();
        getArticleCommentFromNet();
        initShareUI();

        //检测用户滚动状态，控住用户下滑到底部时继续加载更多评论
        detailScrollViewLayout.setOnTouchListener(new View.OnTouchListener() {
            // Counts MOVE events since the last UP, so a plain tap without a drag never triggers
            // paging.
            int count = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    count++;
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && count > 0) {
                    count = 0;
                    ScrollView view1 = (ScrollView) view;
                    // Bottom test: the content height is no more than the scroll offset plus the
                    // viewport height. Example: content 2000, viewport 800, scrollY 1200 gives
                    // 2000 <= 2000, so more comments load.
                    if (view1.getChildAt(0).getMeasuredHeight() <= view1.getScrollY() + view1.getHeight()) {
                        loadMoreComment();
                    }
                }
                // Returns false so the ScrollView still receives the touch and scrolls normally.
                return false;
            }
        });
        setWebViewMode();
        // Starts the send button unclickable. The text watcher enables it only while the box holds
        // text.
        setSendButtonBg();
        initH5WebView();

    }

    /**
     * Configures the WebView used for content type 12, which loads the detail's link directly
     * instead of local HTML.
     */
    private void initH5WebView() {
        WebSettings web = h5WebView.getSettings();
        // setMixedContentMode exists only from API 21, so older devices keep the platform default.
        if (Build.VERSION.SDK_INT >= 21) {
            web.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        web.setJavaScriptEnabled(true);
        web.setAllowFileAccess(true);
        web.setBuiltInZoomControls(false);
        web.setLoadsImagesAutomatically(true);
        web.setUseWideViewPort(true);
        web.setSupportZoom(false);
        web.setSupportMultipleWindows(false);
        web.setDomStorageEnabled(true);
        web.setGeolocationEnabled(true);
        web.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Uses cached responses even when they are stale and goes to the network only for missing
        // entries.
        web.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        web.setLoadWithOverviewMode(true);
        web.setAppCacheEnabled(true);
        web.setJavaScriptCanOpenWindowsAutomatically(true);
        web.setAllowFileAccess(false);

        h5WebView.setWebViewClient(new MyH5WebViewClient());
        h5WebView.setWebChromeClient(new MyH5WebChromeClient());
    }

    /**
     * Lets the WebView follow links itself and starts the page audio once each page finishes
     * loading.
     */
    private class MyH5WebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) { // 在结束加载网页时会调用
            super.onPageFinished(view, url);
            autoPlay();
        }
    }

    private class MyH5WebChromeClient extends WebChromeClient {

        /**
         * Only one full-screen view can be shown at a time, tracked by mVideoView. A second
         * request is declined at once through onCustomViewHidden. Otherwise the view goes into
         * fl_video above everything else and the screen turns landscape.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (mVideoView != null) {
                callback.onCustomViewHidden();
                return;
            } else {
                mVideoView = view;
                mVideoView.setVisibility(View.VISIBLE);
                fl_video.addView(mVideoView);
                fl_video.setVisibility(View.VISIBLE);
                fl_video.bringToFront();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mVideoView == null) {
                return;
            }
            mVideoView.setVisibility(View.GONE);
            fl_video.removeView(mVideoView);
            mVideoView = null;
            fl_video.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void autoPlay() {
        // Runs script in the page that plays the first audio element. It runs after every page
        // finish in h5WebView.
        String str = "javascript: var v = document.getElementsByTagName('audio'); v[0].play();"; // 播放页面中第一个<audio>标签
        h5WebView.loadUrl(str);
    }

    /**
     * The one full-screen video view shared by both chrome clients: fl_video for the H5 view,
     * fs_video for the article view. Non-null means one is showing.
     */
    private View mVideoView;

    private void getStatus() {
        // Only a logged-in user, with both a user id and a token, has a status to fetch. The
        // observer is registered either way.
        if (userId != -1 && !TextUtils.isEmpty(token)) {
            newsViewModel.getStatus(userId, articleId);
        }

        newsViewModel.mStatusBean.observe(this, new Observer<StatusBean>() {
            @Override
            public void onChanged(@Nullable StatusBean statusBean) {
                mStatusBean = statusBean;
                setStatus();
            }
        });
    }

    private void setStatus() {
        // A reply without data leaves both flags as they were. The icons are then redrawn from
        // those flags.
        if (mStatusBean.getData() != null) {
            isCollected = mStatusBean.getData().isCollect();
            isThumbed = mStatusBean.getData().isThumb();
        }
        if (isCollected) {
            collectItem.setImageResource(R.drawable.shoucang_hong);
        } else {
            collectItem.setImageResource(R.drawable.shoucang);
        }
        if (isThumbed) {
            ivSupport.setImageResource(R.drawable.zan_hong);
        } else {
            ivSupport.setImageResource(R.drawable.zan);
        }
    }

    private void setSendButtonBg() {
        defenseCommentSend.setClickable(false);
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the whole current text rather than the change range, so deleting the last
                // character greys the button out again.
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

    private void setWebViewMode() {
        WebSettings mWebViewSettings = defenseWebView.getSettings();
        //禁用密码保存功能
        mWebViewSettings.setSavePassword(false);
        //启用JavaScript
        mWebViewSettings.setJavaScriptEnabled(true);
        //支持自动加载图片
        mWebViewSettings.setLoadsImagesAutomatically(true);
        //设置图片渲染优先级（高）
        mWebViewSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置使用缓存
        if (NetCheckUtil.isNetConnected()) {
            //根据cache-control决定是否从网络上取数据(缓存默认值：LOAD_DEFAULT)
            mWebViewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            mWebViewSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //设置网页是否适应屏幕尺寸
        mWebViewSettings.setLoadWithOverviewMode(true);
        //开启应用缓存
        mWebViewSettings.setAppCacheEnabled(true);
        //打开js对窗口更多的权限
        mWebViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Exposes openImage to page scripts as window.imagelistner. The name must match the script
        // that addImageClickListner injects.
        defenseWebView.addJavascriptInterface(new MyPicJavaScript(getApplicationContext()), "imagelistner");
        // Removes any interfaces registered under these three names, so page scripts can call only
        // the image bridge added above.
        defenseWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        defenseWebView.removeJavascriptInterface("accessibility");
        defenseWebView.removeJavascriptInterface("accessibilityTraversal");

        mWebViewSettings.setAllowFileAccess(false);
    }

    //webview上添加JS监听图片的点击事件
    private void addImageClickListner() {
        try {
            // Attaches an onclick to each img present when the page finishes. Every click sends
            // that image's src to openImage.
            defenseWebView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++) " +
                    " {" +
                    "    objs[i].onclick=function() " +
                    "     {  " +
                    "         window.imagelistner.openImage(this.src);  " +
                    "     }  " +
                    " }" +
                    "})()");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class MyPicJavaScript {
        private MyPicJavaScript(Context context) {
        }

        @JavascriptInterface
        public void openImage(String img) {
            Intent intent = new Intent(getApplicationContext(), PicNoContentActivity.class);
            intent.putStringArrayListExtra("picList", picList);
            intent.putExtra("currentImg", img);
            startActivity(intent);
        }
    }

    /*ToolBar根据不同类型做设置*/
    private void setToolBar() {
        //音频点播 直播
        if (detailType == 0) {
            //音频
            if (newsType == 4) {
                audioLayout.setVisibility(View.VISIBLE);
                theoryClassVideo.setVisibility(View.GONE);

                // The receivers are stored in fields because onDestroy unregisters them and
                // unbinds the service only when they are non-null.
                progressReceiver = new AudioProgressReceiver();
                prepareReceiver = new AudioPrepareReceiver();
                mSeekView.setOnSeekBarChangeListener(mOnSeekListener);
                IntentFilter progressFilter = new IntentFilter();
                progressFilter.addAction(AudioProgressReceiver.ACTION);
                registerReceiver(progressReceiver,
                        progressFilter);
                IntentFilter prepareFilter = new IntentFilter();
                prepareFilter.addAction(AudioPrepareReceiver.ACTION);
                registerReceiver(prepareReceiver,
                        prepareFilter);
                // Binding with BIND_AUTO_CREATE creates the service if needed. Playback starts in
                // onServiceConnected, not here.
                Intent intent = new Intent(this, DefenseAudioService.class);
                intent.setAction("DefenseAudioService");
                intent.setPackage("cn.gov.mivatra");
                bindService(intent, conn, Context.BIND_AUTO_CREATE);
                // Both time labels show zero until the first progress broadcast arrives.
                playTime.setText("" + TimeUtils.toTime(0));
                totalTime.setText("" + TimeUtils.toTime(0));
            }
            //视频
            else if (newsType == 6) {
                audioLayout.setVisibility(View.GONE);
                theoryClassVideo.setVisibility(View.VISIBLE);
                initJCVideo(false);
            }
            //普通 直播
            else {
                audioLayout.setVisibility(View.GONE);
                theoryClassVideo.setVisibility(View.GONE);
            }
        }
        //理论课视频
        else if (detailType == 1) {
            theoryClassVideo.setVisibility(View.VISIBLE);
            initJCVideo(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches to the generated proxy, which calls requestSdcardSuccess or
        // requestSdcardFailed for code 20.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(REQUEST_CODE_SDCARD)
    public void requestSdcardSuccess() {
        downloadMethod();
    }

    @PermissionDenied(REQUEST_CODE_SDCARD)
    public void requestSdcardFailed() {
        toast("您没有授权SD卡权限，下载视频失败");
    }


    private void downloadMethod() {
        if (!CheckUtils.isEmptyStr(videoPlayUrl)) {
            toast("后台下载中...");
            final String saveDir = FileCache.getDownloadVideoPath();
            // Naming the file by the MD5 of the URL gives the same URL the same file name on every
            // download.
            final String fileName = StringUtils.getMD5Str(videoPlayUrl) + ".mp4";
            DownloadVideoUtil.getInstance().downloadVideo(videoPlayUrl, saveDir, fileName, new DownloadVideoUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    // The toasts are wrapped in runOnUiThread, so they run on the UI thread
                    // whatever thread the download listener uses.
                    runOnUiThread(new Runnable() {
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
                    runOnUiThread(new Runnable() {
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

    private void toDefenseLoginAty() {
        startActivity(new Intent(this, DefenseLoginActivity.class));
    }

    /**
     * 加载更多评论
     */
    private void loadMoreComment() {
        // The page is advanced before the check. Example: current 2, total 3 requests page 3; with
        // current 3 the next call makes 4 and shows the toast. The next reply resets the counter
        // from its current page.
        mCommentPage++;
        // More is requested only while the advanced page is not past the value stored from
        // getTotal(). The trailing 1 marks the response as an append in setCommentList.
        if (mCommentTotalPage >= mCommentPage) {
            newsViewModel.getCommentList(articleId, String.valueOf(mCommentPage), "20", 1);
        } else {
            toast("暂无更多评论");
        }
    }

    /**
     * 文章点赞
     */
    private void uploadSupport() {
        // Picks cancel or insert from isThumbed. The flag flips only when the returnMsg observer
        // receives a success message.
        if (isThumbed) {
            newsViewModel.contentPraiseCancel(articleId);
        } else {
            newsViewModel.contentPraiseInsert(articleId);

        }
    }

    /**
     * 获取传递进来的文章id
     */
    private void getIntentData(Intent intent) {
        articleId = intent.getStringExtra("id");
        articleTitle = intent.getStringExtra("title");
        shareTitle = intent.getStringExtra("shareTitle");
        shareUrl = intent.getStringExtra("shareUrl");
        shareTxt = intent.getStringExtra("shareDes");
        detailType = intent.getIntExtra("detailType", 1);
        theoryVideoUrl = intent.getStringExtra("theoryVideoUrl");
        shareCover = intent.getStringExtra("shareCover");
        newsType = intent.getIntExtra("newsType", 0);
        audioOrVideoUrl = intent.getStringExtra("audioOrVideoUrl");
        channelColumnId = intent.getStringExtra("channelColumnId");
        mTitle = intent.getStringExtra("tab_title");
        isPush = intent.getBooleanExtra("isPush", false);
        tx_title.setText(mTitle);
        // Hides all six avatar slots until the like-user list arrives in the detail reply.
        for (int i = 0; i < iv_supports.size(); i++) {
            iv_supports.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * 初始化分享列表
     */
    private void initShareUI() {
        RecyclerView shareRecyclerView = findViewById(R.id.shareRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecyclerView.setLayoutManager(linearLayoutManager);
        ShareAdapter shareAdapter = new ShareAdapter(this);
        shareRecyclerView.setAdapter(shareAdapter);
        // A tap on a share item logs a share event, opens sharing for that position and closes the
        // panel.
        shareAdapter.setOnShareItemClickListener(mOnShareItemClickListener);
    }

    /**
     * 理论课视频，文章视频初始化
     *
     * @param backShow 是否在播放完成时记录理论课学习
     */
    private void initJCVideo(boolean backShow) {
        // Reset first, so this call never leaves the previous URL behind.
        videoPlayUrl = "";
        int videoWidth = DeviceUtil.getImageWidth(this, 0);
        //将视频高度设置为16：9
        int mVideoHeight = 9 * videoWidth / 16;

        RelativeLayout.LayoutParams videoParams = new
                RelativeLayout.LayoutParams(videoWidth, mVideoHeight);
        theoryClassVideo.setLayoutParams(videoParams);
        theoryClassVideo.thumbImageView.setImageResource(R.mipmap.gfdy_v_d);
        // A study video URL from the intent wins. Otherwise the article's audio-or-video URL is
        // used.
        if (!TextUtils.isEmpty(theoryVideoUrl)) {
            videoPlayUrl = theoryVideoUrl;
        } else {
            videoPlayUrl = audioOrVideoUrl;
        }
        theoryClassVideo.setUp(videoPlayUrl, 0, "");
        // The player is always set up, but it starts only when there is a URL to play.
        if (!CheckUtils.isEmptyStr(videoPlayUrl)) {
            theoryClassVideo.startVideo();
        }
        //定制返回按钮事件
        theoryClassVideo.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPush) {
                    finish();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                } else {
                    finish();
                }
            }
        });
        if (backShow) {
            //记录学习视频为已学习
            JCVideoPlayer.setJcUserAction(new JCUserAction() {
                @Override
                public void onEvent(int type, String url, int screen, Object... objects) {
                    // 6：播放完成
                    if (type == 6 && !TextUtils.isEmpty(token)) {
                        uploadTheoryStudyAction();
                    }
                }
            });
        }
    }

    private void uploadTheoryStudyAction() {
        // Sends a "play" event, then shows a wait dialog. The dialog closes when an event reply of
        // type "play" arrives or when returnMsg reports a failed record. Each call registers one
        // more observer.
        newsViewModel.setEvent("article", "play", 0, articleId, newsType);
        newsViewModel.mEventBean.observe(this, new Observer<EventBean>() {
            @Override
            public void onChanged(@Nullable EventBean eventBean) {
                if (eventBean.getEvent_type().equals("play")) {
                    dismissDefaultDialog();
                }
            }
        });
        showDefaultDialog("学习记录中，请稍等……");

    }

    private void uploadArticleReadAction() {
        // Sends a "read" event each time the detail content is shown.
        newsViewModel.setEvent("article", "read", 0, articleId, newsType);
    }

    /**
     * 收藏相关
     */
    private void doOrCancelCollectMethod() {
        // Same pattern as uploadSupport: the request follows isCollected, and the flag changes
        // only on a success message.
        if (!isCollected) {
            newsViewModel.collectInsert(articleId);
        } else {
            newsViewModel.collectCancel(articleId);
        }
    }

    protected void getDataFromNet() {
        // Besides the detail request, this method registers the observers that carry the outcome
        // of every user action: detail, returnMsg and added comment.
        if (!CheckUtils.isEmptyStr(articleId)) {
            newsViewModel.getDetail(articleId);
        } else {
            toast("文章id不存在，获取文章详情失败");
        }

        newsViewModel.mDetailBean.observe(this, new Observer<DetailBean>() {
            @Override
            public void onChanged(@Nullable DetailBean detailBean) {
                mDetailBean = detailBean;
                // The content type from the server overrides the intent extra. A non-empty first
                // audio URL forces type 4, the audio layout. A reply without data keeps the extra.
                if (mDetailBean.getData() != null) {
                    newsType = mDetailBean.getData().getContentType();
                    if (mDetailBean.getData().getAudios() != null && mDetailBean.getData().getAudios().size() > 0) {
                        audioOrVideoUrl = mDetailBean.getData().getAudios().get(0).getUrl();
                        if (!audioOrVideoUrl.isEmpty()) {
                            newsType = 4;
                        }
                    }
                }
                // setToolBar must run after newsType is recomputed above, because it picks the
                // audio or video layout from that value.
                setToolBar();
                showArticleDetailContent();
            }
        });
        newsViewModel.returnMsg.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                // Each message is toasted first, then matched by exact text. Unmatched messages
                // only toast.
                toast(msg);
                if (msg.equals("评论失败")) {
                    hideKeyboard();
                } else if (msg.equals("点赞成功")) {
                    isThumbed = true;
                    ivSupport.setImageResource(R.drawable.zan_hong);
                    // The label shows the new count before the field is bumped. Example: 5 becomes
                    // "赞 6", then supportCount is 6.
                    tvSupport.setText("赞 " + (supportCount + 1));
                    supportCount++;
                } else if (msg.equals("点赞失败")) {
                    ivSupport.setImageResource(R.drawable.zan);
                } else if (msg.equals("取消点赞成功")) {
                    isThumbed = false;
                    ivSupport.setImageResource(R.drawable.zan);
                    tvSupport.setText("赞 " + (supportCount - 1));
                    supportCount--;
                    // Redraws the avatar row without the current user after an unlike.
                    setSupportCancel();
                } else if (msg.equals("收藏成功")) {
                    isCollected = true;
                    collectItem.setImageResource(R.drawable.shoucang_hong);
                } else if (msg.equals("取消收藏成功")) {
                    isCollected = false;
                    collectItem.setImageResource(R.drawable.shoucang);
                } else if (msg.equals("评论点赞成功")) {
                    // Updates the comment at the index saved by commentPraise, then redraws the
                    // list.
                    mRecordBeanList.get(mCommentPraisePosition).setThumbStatus(true);
                    mRecordBeanList.get(mCommentPraisePosition).setThumbCount(mRecordBeanList.get(mCommentPraisePosition).getThumbCount() + 1);
                    mCommentAdapter.notifyDataSetChanged();
                } else if (msg.equals("取消评论点赞成功")) {
                    mRecordBeanList.get(mCommentPraisePosition).setThumbStatus(false);
                    mRecordBeanList.get(mCommentPraisePosition).setThumbCount(mRecordBeanList.get(mCommentPraisePosition).getThumbCount() - 1);
                    mCommentAdapter.notifyDataSetChanged();
                } else if (msg.equals("提交学习记录失败")) {
                    dismissDefaultDialog();
                }

            }
        });
        newsViewModel.mAddCommentBean.observe(this, new Observer<AddCommentBean>() {
            @Override
            public void onChanged(@Nullable AddCommentBean addCommentBean) {
                mAddCommentBean = addCommentBean;
                commentEditText.setText("");
                toast("评论成功");
                // After a successful comment, page 1 is reloaded with type 0, which replaces the
                // list so the new comment appears.
                mCommentPage = 1;
                newsViewModel.getCommentList(articleId, "1", "20", 0);
            }
        });
    }

    private void setSupportCancel() {
        // Rebuilds the avatar row from the detail's like list, dropping entries whose user id
        // matches the current user. The local count is the list size minus one. Example: three
        // likers including this user gives 2 and two slots filled; a single liker gives 0 and all
        // slots hidden.
        List<DetailBean.ThumbUserBean> list = new ArrayList<>();
        mThumbUserBeanList = mDetailBean.getData().getThumbUserList();
        if (mThumbUserBeanList != null && mThumbUserBeanList.size() > 0) {
            List<DetailBean.ThumbUserBean> userBean= mThumbUserBeanList;
            int supportCount = userBean.size() - 1;
            for (int i = 0; i < userBean.size(); i++) {
                if (userBean.get(i).getUserId() == userId) {
                    userBean.remove(i);
                }
            }
            if (supportCount > 0) {
                if (supportCount > 6) {
                    supportCount = 6;
                }
                for (int i = 0; i < supportCount; i++) {
                    iv_supports.get(i).setVisibility(View.VISIBLE);
                    if (i != 5) {
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(userBean.get(i).getAvatar()))
                                .build();
                        iv_supports.get(i).setController(controller);
                    }
                }
            }else {
                for (int i = 0; i < iv_supports.size(); i++) {
                    iv_supports.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    private void showArticleDetailContent() {
        if (mDetailBean.getData() != null) {
            // picList is extracted only from non-empty content, so an empty body leaves the viewer
            // list null.
            String content = mDetailBean.getData().getContentTxt();
            if (!CheckUtils.isEmptyStr(content)) {
                picList = HtmlUtils.getImgSrc(content);
            }
            articleDetailTitle.setText(articleTitle);
            mChannel = mDetailBean.getData().getChannel();
            // Reports the view to DranovexUtils, with the channel and article id prefixed by
            // "gfzx-".
            DranovexUtils.dranovexStatistics(context, articleTitle, "gfzx-" + mChannel, shareUrl, "gfzx-" + articleId, "", "", "");
            // The body is wrapped by HtmlUtils, and its {style} placeholder becomes index.css.
            // With the android_asset base URL, that relative name resolves to the app's assets.
            String data = HtmlUtils.getReplaceContent(getApplicationContext(), content, 17, false).replace("{style}", "index.css");
            defenseWebView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null);
            defenseWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    Intent intent = new Intent(ArticleDetailActivity.this, WebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);

                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // 证书校验失败时由默认实现取消加载
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // The default implementation of this overload passes the URL string to the
                    // overload above, so links on newer platforms also go to WebActivity.
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // 注入JS来实现图片点击放大的效果
                    super.onPageFinished(view, url);
                    addImageClickListner();
                }
            });
            defenseWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onShowCustomView(View view, final CustomViewCallback customViewCallback) {
                    super.onShowCustomView(view, customViewCallback);
                    if (mVideoView != null) {
                        customViewCallback.onCustomViewHidden();
                        return;
                    } else {
                        mVideoView = view;
                        mVideoView.setVisibility(View.VISIBLE);
                        fs_video.addView(mVideoView);
                        fs_video.setVisibility(View.VISIBLE);
                        fs_video.bringToFront();
                        //全屏播放
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }

                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    if (mVideoView == null) {
                        return;
                    }
                    mVideoView.setVisibility(View.GONE);
                    fs_video.removeView(mVideoView);
                    mVideoView = null;
                    fs_video.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            });

            // The detail's share fields replace those from the intent. The share buttons check
            // shareUrl before opening the panel.
            shareTitle = mDetailBean.getData().getShareTitle();
            shareCover = mDetailBean.getData().getShareCover();
            shareTxt = mDetailBean.getData().getShareTxt();
            shareUrl = mDetailBean.getData().getShareUrl();

            if (!TextUtils.isEmpty(mDetailBean.getData().getSource())) {
                articleSource.setVisibility(View.VISIBLE);
                articleSource.setText("来源：" + mDetailBean.getData().getSource());
            } else {
                articleSource.setVisibility(View.GONE);
            }

            String timeStr = TimeUtils.timeStamp2Date(mDetailBean.getData().getPublishDt(), "");
            articleTime.setText(timeStr);
            // The time is hidden first. It shows on its own only when the author line fits on one
            // line.
            articleTime.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mDetailBean.getData().getAuthor())) {
                articleAuthor.setVisibility(View.VISIBLE);
                articleAuthor.setText("作者：" + mDetailBean.getData().getAuthor() + " " + timeStr);
            } else {
                articleAuthor.setVisibility(View.GONE);
            }
            // If author plus time wraps, the time moves onto its own line inside the author text.
            // Otherwise the author text is trimmed to the name and the separate time view is
            // shown.
            if (articleAuthor.getLineCount() > 1) {
                articleAuthor.setText("作者：" + mDetailBean.getData().getAuthor() + " \n" + timeStr);
            } else {
                articleAuthor.setText("作者：" + mDetailBean.getData().getAuthor());
                articleTime.setVisibility(View.VISIBLE);
            }
            // otherSignature is a JSON array of label/name objects, and only entries labelled
            // "责任编辑" are read. Example: a name of ["A","B"] gives " A B" and a plain "C" gives
            // "C". A parse error keeps whatever was collected before it.
            String editor = "";
            if (!CheckUtils.isEmptyStr(mDetailBean.getData().getOtherSignature())) {
                try {
                    JSONArray array = new JSONArray(mDetailBean.getData().getOtherSignature());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        if ("责任编辑".equalsIgnoreCase(object.getString("label"))) {
                            Object name = object.get("name");
                            // Tells an array name from a plain one by a "[" in its text, then
                            // reads the array element by element.
                            if (name.toString().contains("[")) {
                                JSONArray array1 = (JSONArray) name;
                                for (int i1 = 0; i1 < array1.length(); i1++) {
                                    editor += " " +array1.get(i1).toString();
                                }
                            } else {
                                editor += name;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(!TextUtils.isEmpty(editor)){
                tv_editor.setVisibility(View.VISIBLE);
                editor = "责任编辑：" + editor;
                tv_editor.setText(editor);
            }else {
                tv_editor.setVisibility(View.GONE);
            }
            setThumbUserList();
            uploadArticleReadAction();
        } else {
            toast("获取文章详情失败");
        }
        // Content type 12 hides the native article, video and bottom bar and shows the detail's
        // link in h5WebView. The native views were already filled above.
        if (mDetailBean.getData() != null && mDetailBean.getData().getContentType() == 12) {
            JCVideoLayout.setVisibility(View.GONE);
            detailScrollViewLayout.setVisibility(View.GONE);
            defenseBottomLayout.setVisibility(View.GONE);
            imgShare.setVisibility(View.VISIBLE);
            h5WebView.loadUrl(mDetailBean.getData().getLink());
            h5Layout.setVisibility(View.VISIBLE);
        }
    }

    private void setThumbUserList() {

        mThumbUserBeanList = mDetailBean.getData().getThumbUserList();
        if (mThumbUserBeanList != null && mThumbUserBeanList.size() > 0) {
            // Stores the full count for the label. The local copy is capped at 6 for the slots.
            // Example: 8 likers shows "赞 8" and six slots, five with avatars. An empty or null
            // list changes nothing.
            supportCount = mThumbUserBeanList.size();
            tvSupport.setText("赞 " + supportCount);
            int supportCount = this.supportCount;
            if (supportCount > 6) {
                supportCount = 6;
            }
            for (int i = 0; i < supportCount; i++) {
                iv_supports.get(i).setVisibility(View.VISIBLE);
                if (i != 5) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(mThumbUserBeanList.get(i).getAvatar()))
                            .build();
                    iv_supports.get(i).setController(controller);
                }
            }
        }
    }

    /**
     * 获取文章评论
     */
    protected void getArticleCommentFromNet() {
        if (!CheckUtils.isEmptyStr(articleId)) {
            // The first page of 20 is requested with type 0, which replaces the list when it
            // arrives.
            newsViewModel.getCommentList(articleId, "1", "20", 0);
        } else {
            toast("文章id不存在，获取文章详情失败");
        }
        newsViewModel.mCommentBean.observe(this, new Observer<CommentBean>() {
            @Override
            public void onChanged(@Nullable CommentBean commentBean) {
                mCommentBean = commentBean;
                setCommentList();
            }
        });

    }

    private void setCommentList() {
        // A new adapter is set on every reply. It is handed the updated list through
        // setCommentBean below.
        mCommentAdapter = new CommentAdapter(this, mRecordBeanList, mOnItemClickListener);
        articleCommentLV.setAdapter(mCommentAdapter);
        if (mCommentBean.getData() != null) {
            if (mCommentBean.getData().getRecords() != null && mCommentBean.getData().getRecords().size() > 0) {
                // Paging state comes from the reply. loadMoreComment compares the page with this
                // total.
                mCommentPage = mCommentBean.getData().getCurrent();
                mCommentTotalPage = mCommentBean.getData().getTotal();
                ll_comment.setVisibility(View.VISIBLE);
                articleCommentLV.setVisibility(View.VISIBLE);
                rl_no_comment.setVisibility(View.GONE);
                // Type 0 makes the reply's records the list. Type 1, from loadMoreComment, appends
                // them to the current list.
                if (mCommentBean.getType() == 0) {
                    mRecordBeanList.clear();
                    mRecordBeanList = mCommentBean.getData().getRecords();
                } else if (mCommentBean.getType() == 1) {
                    mRecordBeanList.addAll(mCommentBean.getData().getRecords());
                }
                mCommentAdapter.setCommentBean(mRecordBeanList);
                mCommentAdapter.notifyDataSetChanged();
            } else {
                // An empty page from paging (type 1) leaves the comments already shown in place.
                // Only an empty first page shows the no-comment view.
                if(mCommentBean.getType() == 0){
                    ll_comment.setVisibility(View.GONE);
                    articleCommentLV.setVisibility(View.GONE);
                    rl_no_comment.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ll_comment.setVisibility(View.GONE);
            articleCommentLV.setVisibility(View.GONE);
            rl_no_comment.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.collectIV, R.id.audioPlay, R.id.detailBackImg, R.id.shareCancel, R
            .id.share_article_moments, R.id.imgReport, R.id.share_article_wechat, R.id.share_article_sina,
            R.id.downloadVideoImg, R.id.shareIV, R.id.defenseCommentSend, R.id.shareBlack, R.id.iv_support,
            R.id.ll_support, R.id.imgShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audioPlay:
                // Works only once the service is bound and has media. Resuming restarts playUrl
                // from mProgress, the last seek position.
                if (audioService != null && audioService.getMedia() != null) {
                    if (audioService.getMedia().isPlaying()) {
                        audioService.pause();
                        audioPlay.setImageResource(R.drawable.audio_play);
                    } else {
                        audioService.playUrl(mProgress, audioOrVideoUrl);
                        audioPlay.setImageResource(R.drawable.audio_pause);
                    }
                }
                break;
            case R.id.collectIV:
                if (!TextUtils.isEmpty(token)) {
                    doOrCancelCollectMethod();
                } else {
                    toDefenseLoginAty();
                }
                break;
            case R.id.detailBackImg:
                if (isPush) {
                    finish();
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    finish();
                }
                break;
            case R.id.downloadVideoImg:
                // The download starts only after the storage permission is granted, through the
                // proxy calling requestSdcardSuccess.
                MPermissions.requestPermissions(ArticleDetailActivity.this, REQUEST_CODE_SDCARD, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.shareIV:
            case R.id.imgShare:
                if (!TextUtils.isEmpty(shareUrl)) {
                    shareLayout.setVisibility(View.VISIBLE);
                } else {
                    toast("暂无可用分享链接");
                }
                break;
            case R.id.imgReport:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://www.81.cn/jwdy/wfhblxxjb/index.html");
                startActivity(intent);
                break;

            case R.id.share_article_wechat:
                // The platform numbers 0, 1 and 4 are passed to ShareUtils.showShare unchanged.
                shareArticle(0);
                break;
            case R.id.share_article_moments:
                shareArticle(1);
                break;
            case R.id.share_article_sina:
                shareArticle(4);
                break;
            case R.id.shareBlack:
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.shareCancel:
                shareLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_support:
            case R.id.ll_support:
                if (!TextUtils.isEmpty(token)) {
                    uploadSupport();
                } else {
                    toDefenseLoginAty();
                }
                break;
            case R.id.defenseCommentSend:
                if (!TextUtils.isEmpty(token)) {
                    // Allowed only for a logged-in user when the detail reports canComment equal
                    // to 1. Blank input shows a prompt and sends nothing.
                    if (mDetailBean != null && mDetailBean.getData() != null && mDetailBean.getData().getCanComment() == 1) {
                        input = commentEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(input)) {
                            toast("说点什么吧");
                            return;
                        }
                        commentEditText.setText("");
                        addComment(input);
                    } else {
                        toast("不允许评论");
                    }
                } else {
                    toDefenseLoginAty();
                }

                break;
            default:
                break;
        }
    }

    private void addComment(String text) {
        // A top-level comment, with an empty parent id and "0" as the last argument. Replies from
        // the list pass "1" or "2".
        newsViewModel.addComment(articleId, "", text, "0");
    }

    private void shareArticle(int platform) {
        ShareUtils.showShare(ArticleDetailActivity.this, platform, shareTitle, shareUrl, shareTxt, shareCover);
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioService = ((DefenseAudioService.AudioBinder) service).getService();
            if (!CheckUtils.isEmptyStr(audioOrVideoUrl)) {
                try {
                    audioService.playUrl(mProgress, audioOrVideoUrl);
                    audioPlay.setImageResource(R.drawable.audio_pause);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    };

    public class AudioProgressReceiver extends BroadcastReceiver {
        public static final String ACTION = "ArticleDetailActivity.AudioProgressReceiver";

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Maps the broadcast position onto the seek bar. Example: max 100, position 30000,
            // duration 120000 gives 25. A duration of 0 resets the bar and the icon. A negative
            // duration changes nothing.
            int position = intent.getIntExtra("position", 0);
            int duration = intent.getIntExtra("duration", 0);
            if (duration > 0) {
                long pos = mSeekView.getMax() * position / duration;
                mSeekView.setProgress((int) pos);
                playTime.setText("" + TimeUtils.toTime(position));
                totalTime.setText("" + TimeUtils.toTime(duration));
            } else if (duration == 0) {
                mSeekView.setProgress(0);
                playTime.setText("" + TimeUtils.toTime(0));
                audioPlay.setImageResource(R.drawable.audio_play);
            }
        }
    }

    public class AudioPrepareReceiver extends BroadcastReceiver {
        public static final String ACTION = "ArticleDetailActivity.AudioPrepareReceiver";

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Waits 200 ms on the main thread, then seeks to a positive position and starts. With
            // no position it starts from wherever the media is, ignoring any exception.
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
                        audioPlay.setImageResource(R.drawable.audio_pause);
                    }
                }
            }, 200);
        }
    }

    /**
     * Both stay null unless the audio branch of setToolBar ran. onDestroy relies on that.
     */
    private AudioPrepareReceiver prepareReceiver;
    private AudioProgressReceiver progressReceiver;

    private SeekBar.OnSeekBarChangeListener mOnSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (audioService != null && audioService.getMedia() != null) {
                // A zero target also snaps the bar back to the start, which covers the near-end
                // case below.
                if (mProgress == 0) {
                    seekBar.setProgress(0);
                }
                audioService.getMedia().seekTo(mProgress);
                playTime.setText("" + TimeUtils.toTime(audioService.getMedia().getCurrentPosition()));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (audioService != null && audioService.getMedia() != null) {
                // Converts the bar value into a media position. Example: max 100, duration 200000,
                // progress 40 gives 80000. A value of 99 or more is treated as 0, so dragging to
                // the end restarts from the beginning.
                if (progress >= 99) {
                    mProgress = 0;
                } else {
                    mProgress = progress * audioService.getMedia().getDuration() / seekBar.getMax();
                }
            }
        }
    };

    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener = new ShareAdapter.OnShareItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // A share event is logged before the share opens. The item position serves as the
            // platform index.
            newsViewModel.setEvent("article", "share", 0, articleId, newsType);
            ShareUtils.showShare(ArticleDetailActivity.this, position, shareTitle, shareUrl, shareTxt, shareCover);
            shareLayout.setVisibility(View.GONE);
        }
    };

    private CommentAdapter.OnItemClickListener mOnItemClickListener = new CommentAdapter.OnItemClickListener() {

        @Override
        public void addComment(String msg, String id, int parentPosition, int childPosition) {
            secondComment = msg;
            secondCommentId = id;
            mParentPosition = parentPosition;
            mChildPosition = childPosition;
            // A childPosition of -1 sends "1", and any other value sends "2". Both positions and
            // the text are stored first.
            if (childPosition == -1) {
                newsViewModel.addComment(articleId, id, msg, "1");
            } else {
                newsViewModel.addComment(articleId, id, msg, "2");
            }
        }

        @Override
        public void commentPraise(String id, int position, int commentThumbStatus) {
            mCommentPraisePosition = position;
            // A status of 0 cancels the like and any other value adds one. The position is saved
            // for the returnMsg observer.
            if (commentThumbStatus == 0) {
                newsViewModel.commentPraiseCancel(id);
            } else {
                newsViewModel.commentPraiseInsert(id);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: the video player first, then an open share panel, then leaving
        // the screen. Volume keys adjust the music stream with its UI. The method returns true for
        // every key, so no key reaches default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            if (shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.setVisibility(View.GONE);
                return true;
            } else {
                if (isPush) {
                    finish();
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    finish();
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Login values are read again here, so logging in from this screen takes effect on return.
        defenseUserIsLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, this);
        userIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        token = userIdentifier;
        userId = PreferenceUtils.getIntPreference("defenseUserId", -1, this);
        name = PreferenceUtils.getStringPreference("defenseUserName", "", this);
        avatar = PreferenceUtils.getStringPreference("defenseUserIcon", "", this);
        // Restarts the visible video, which onPause released.
        if (!CheckUtils.isEmptyStr(videoPlayUrl) && theoryClassVideo != null && theoryClassVideo.getVisibility() == View.VISIBLE) {
            theoryClassVideo.startVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        //动态销毁h5WebView，防止内存泄露
        if (null != h5WebView && h5WebView.getParent() != null) {
            ((ViewGroup) h5WebView.getParent()).removeView(h5WebView);
            // Both clients are cleared before destroy, so no callback reaches this activity
            // afterwards.
            h5WebView.setWebChromeClient(null);
            h5WebView.setWebViewClient(null);
            h5WebView.destroy();
            h5WebView = null;
        }
        //动态销毁defenseWebView，防止内存泄露
        if (null != defenseWebView && defenseWebView.getParent() != null) {
            ((ViewGroup) defenseWebView.getParent()).removeView(defenseWebView);
            defenseWebView.destroy();
            defenseWebView = null;
        }
        // The receivers and the service binding exist only if the audio branch of setToolBar ran.
        if (prepareReceiver != null || progressReceiver != null) {
            unregisterReceiver(prepareReceiver);
            unregisterReceiver(progressReceiver);
            unbindService(conn);
        }
        JCVideoPlayer.releaseAllVideos();
        // Cancels the download started from this screen so it does not outlive the activity.
        DownloadVideoUtil.getInstance().cancelDownloadVideo();
        super.onDestroy();
    }

    //退出账号
    public void quitLoginMethod() {
        // Wipes every preference, keeps first_use false, signs out of any authorised QQ, WeChat
        // and Weibo account and of TIM, then opens the login screen and pops the activity stack.
        PreferenceUtils.deleteAll(this);
        PreferenceUtils.saveBoolPreference("first_use", false, this);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        if (wx.isAuthValid()) {
            wx.removeAccount(true);
        }
        Platform sinaweibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (sinaweibo.isAuthValid()) {
            sinaweibo.removeAccount(true);
        }
        TIMManager.getInstance().logout();
        startActivity(new Intent(this, DefenseLoginActivity.class));
        ActivityStackManager.getStackManager().popAllActivitys();
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the view that currently has focus.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
