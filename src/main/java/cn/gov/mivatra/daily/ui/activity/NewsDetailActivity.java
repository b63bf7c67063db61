/*
 * Shows one news item and everything around it. The item id from the intent drives a detail
 * request, and the result is rendered in one of two ways: an H5 address opened in a separate
 * WebView, or HTML content with titles rendered in the main WebView, optionally with a video
 * player or service-backed audio controls. Only after the main page finishes loading does the
 * activity ask for recommendations and the first comment page; more comments are paged in when a
 * drag ends at the bottom of the scroll view. Praise, collect and comment actions update the local
 * state and views first and then call presenters, which report back through the view callbacks.
 * The collect flag lives in a local database row. The comment list is one shared list that is
 * reached both from this class and from its adapter.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.CommentAdapter;
import cn.gov.mivatra.daily.adapter.RecommendAdapter;
import cn.gov.mivatra.daily.adapter.ShareAdapter;
import cn.gov.mivatra.daily.bean.CommentListBean;
import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.bean.RecommendBean;
import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.dao.collect.Collect_text;
import cn.gov.mivatra.daily.manager.SettingManager;
import cn.gov.mivatra.daily.manager.UserManager;
import cn.gov.mivatra.daily.presenter.ArticlePraisePresenter;
import cn.gov.mivatra.daily.presenter.CollectPresenter;
import cn.gov.mivatra.daily.presenter.CommentListPresenter;
import cn.gov.mivatra.daily.presenter.GetIpPresenter;
import cn.gov.mivatra.daily.presenter.NewsDetailPresenter;
import cn.gov.mivatra.daily.presenter.SubmitCommentPresenter;
import cn.gov.mivatra.daily.presenter.impl.ArticlePraisePresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.CollectPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.CommentPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.GetIpPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.NewsDetailPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.SubmitCommentPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.userInterface.CollectSubstractView;
import cn.gov.mivatra.daily.ui.userInterface.CollectView;
import cn.gov.mivatra.daily.ui.userInterface.CommentListView;
import cn.gov.mivatra.daily.ui.userInterface.DetailRecommendView;
import cn.gov.mivatra.daily.ui.userInterface.GetIpView;
import cn.gov.mivatra.daily.ui.userInterface.NewsDetailView;
import cn.gov.mivatra.daily.ui.userInterface.SubmitCommentView;
import cn.gov.mivatra.service.AudioService;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DaoUtils;
import cn.gov.mivatra.utils.DeviceParameter;
import cn.gov.mivatra.utils.HtmlUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.MyLogger;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.ShareUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.gov.mivatra.widget.EditMessageDialog;
import cn.gov.mivatra.widget.ListViewForScrollView;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayer;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements seven presenter view interfaces, so each presenter built in onCreate or doCollect
 * delivers its results by calling methods of this activity on the same instance.
 */
public class NewsDetailActivity extends BaseActivity implements NewsDetailView,DetailRecommendView,CommentListView,
        GetIpView,SubmitCommentView,CollectView,CollectSubstractView{

    @BindView(R.id.detailTitle)
    TextView detailTitle;
    @BindView(R.id.h5Title)
    TextView h5Title;
    @BindView(R.id.detailWebView)
    WebView mWebView;
    @BindView(R.id.h5WebView)
    WebView h5WebView;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.firstTitle)
    TextView firstTitle;
    @BindView(R.id.secondTitle)
    TextView secondTitle;
    @BindView(R.id.commentNum)
    TextView commentNum;
    @BindView(R.id.commentText)
    TextView commentText;
    @BindView(R.id.recommendText)
    TextView recommendText;
    @BindView(R.id.recommendList)
    ListViewForScrollView recommendListView;
    @BindView(R.id.textDetailCommentList)
    ListViewForScrollView detailCommentListView;
    @BindView(R.id.scrollViewLayout)
    ScrollView scrollViewLayout;
    @BindView(R.id.h5Layout)
    LinearLayout h5Layout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.articlePraise)
    ImageView articlePraise;
    @BindView(R.id.articlePraiseCount)
    TextView articlePraiseCount;

    @BindView(R.id.videoItemPic)
    JCVideoPlayerStandard jcVideoPlayer;

    @BindView(R.id.audioPlay)
    ImageView audioPlay;
    @BindView(R.id.seekBar)
    SeekBar mSeekView;

    @BindView(R.id.playTime)
    TextView playTime;
    @BindView(R.id.totalTime)
    TextView totalTime;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;
    @BindView(R.id.audioLayout)
    RelativeLayout audioLayout;

    /**
     * Footer row at the end of the comment list. The touch listener shows it when a bottom drag
     * starts a load, and showCommentList or refreshCommentList hide it again.
     */
    private View footerView;
    /**
     * Image-mode setting. It reaches HtmlUtils only when the device is connected but not on Wi-Fi.
     */
    private boolean loadImage;
    /**
     * Font size setting passed to HtmlUtils when the article HTML is built.
     */
    private int mTextSize;
    private RecommendAdapter recommendAdapter;
    private ArrayList<RecommendBean> recommendItem = new ArrayList<>();
    /**
     * Image sources extracted from the article content and handed to the picture viewer. It stays
     * null when the content is empty.
     */
    private ArrayList<String> picList;
    private NewsDetailPresenter newsDetailPresenter;

    /**
     * Read from the intent with a default of 1. It selects the branch taken: 4 sets up the audio
     * controls and service, 12 or 19 the H5 page, and 5 or 13 the video player.
     */
    private int attribute;
    private int commentNumber;  //评论数
    private String itemId;
    /**
     * Seek target computed by the seek bar listener. It is passed to playUrl and seekTo, and 0
     * means start from the beginning.
     */
    private int mProgress = 0;
    /**
     * Created while the activity is constructed on the main thread, so the prepare receiver's
     * delayed task runs on that thread and can touch views.
     */
    private Handler mHandler = new Handler();
    private CommentAdapter mAdapter;
    private SensorManager sensorManager;
    private JCVideoPlayerStandard.JCAutoFullscreenListener sensorEventListener;

    @BindView(R.id.bottom_collect)
    ImageView bottom_collect ;
    /**
     * Row cached by isCollected and refreshed by collectFinish. collectSubstractFinish deletes
     * whatever row this field holds at that time.
     */
    private Collect_text collect_text; //收藏
    private CollectPresenter collectPresenter;
    /**
     * Stays null until showNewsDetailContent runs. Until then, doCollect and the share listener
     * only show a failure toast.
     */
    private NewsItem _detailItem; //文章详情bean
    private String userId;
    private String userName;
    private String userPhoto;
    private boolean isLogined;  //登录与否
    /**
     * Null until onServiceConnected runs, and only set up when attribute is 4. Every audio path
     * checks it before use.
     */
    private AudioService audioService;
    /**
     * Starts as the intent extra and is overwritten by the detail item's value once the detail
     * arrives.
     */
    private String audio_128;
    private AudioProgressReceiver progressReceiver;
    private AudioPrepareReceiver prepareReceiver;
    /**
     * The adapter is given this same list object. refreshCommentList swaps in a new list and
     * passes it to the adapter, which keeps both references pointing at one list.
     */
    private ArrayList<CommentListBean> commentNewList = new ArrayList<>();  //更新后的评论列表
    private String toUploadCommentContent;  //待上传的评论内容
    private String videoUrl;
    private CommentListPresenter commentListPresenter;  //拉取评论列表
    /**
     * Never left null after getCommentIds runs, because a missing or empty stored list is replaced
     * with a new empty one.
     */
    private ArrayList<String> mCommentIds = null;   //获取评论id
    /**
     * After getPraiseIds runs this list is non-null. Containing itemId means the article was
     * already praised on this device.
     */
    private ArrayList<String> mPraiseIds = null;    //获取点赞id
    private boolean isPraise = false;   //是否点过赞
    /**
     * Taken from the intent. showNewsDetailContent sets it to "0" when empty, and
     * uploadArticlePraise parses it to show the count plus one.
     */
    private String praiseCountStr;
    private AudioManager audio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);

        // The settings are read once here, so a change made elsewhere only takes effect when the
        // screen is reopened.
        mTextSize = SettingManager.getFontSize(NewsDetailActivity.this);
        loadImage = SettingManager.getImageMode(NewsDetailActivity.this);

        // Login state and profile values are read once. initViews and doCollect use isLogined, and
        // submitCommentSuccess uses the cached name, id and photo.
        isLogined = PreferenceUtils.getBoolPreference("isLogin",false,NewsDetailActivity.this);
        userId = PreferenceUtils.getStringPreference("my_user_id", "", NewsDetailActivity.this);
        userName = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
        userPhoto = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());

        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayerStandard.JCAutoFullscreenListener();
        progressReceiver = new AudioProgressReceiver();
        prepareReceiver = new AudioPrepareReceiver();

        //调节音量
        audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // Must run before initViews and getPraiseIds, because those read attribute and itemId.
        getIntentData(getIntent());

        /**
         * 滑动到底部时加载更多评论
         */
        scrollViewLayout.setOnTouchListener(new TouchListenerImpl());

        // initViews registers receivers and binds the audio service when attribute is 4. onDestroy
        // undoes this under the same condition.
        initViews();
        initShareUI();
        initCommentListView();

        // Both id lists are prepared before any comment page or praise tap can use them.
        // getPraiseIds also switches the praise icon when this article's id is stored.
        getCommentIds();
        getPraiseIds();

        // All four presenters exist before the detail request. onPageFinished later uses
        // newsDetailPresenter and commentListPresenter, and the comment dialog uses the other two.
        newsDetailPresenter = new NewsDetailPresenterImpl(this, this);
        commentListPresenter = new CommentPresenterImpl(this);  //拉取评论列表
        getIpPresenter = new GetIpPresenterImpl(this);
        submitCommentPresenter = new SubmitCommentPresenterImpl(this);

        //加载请求文章详情数据
        HashMap<String, String> params = new HashMap<>();
        params.put("itemid", itemId);
        params.put("devicetype", "2");
        // The answer arrives in showNewsDetailContent, with showProgress, hideProgress and
        // showLoadFailMsg around it.
        newsDetailPresenter.loadNewsDetail(params);

        //设置相关阅读recommendAdapter
        recommendAdapter = new RecommendAdapter(getApplicationContext(), recommendItem);
        // The adapter wraps recommendItems, and showDetailRecommend later passes a new list to it.
        recommendListView.setAdapter(recommendAdapter);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // This client's onPageFinished starts the recommendation and comment requests. Those lists
        // are therefore requested only after the article HTML has loaded.
        mWebView.setWebViewClient(new MyWebViewClient());
        setWebViewMode();   //设置Webview属性
        initH5WebView();
    }

    /**
     * Missing extras give a null itemId, audio URL and praise string, an attribute of 1 and a
     * comment count of 0.
     */
    private void getIntentData(Intent intent) {
        itemId = intent.getStringExtra("itemId");
        attribute = intent.getIntExtra("attribute", 1);
        commentNumber = intent.getIntExtra("commentNum", 0);
        audio_128 = intent.getStringExtra("audio_128");
        praiseCountStr = intent.getStringExtra("praiseNum");

    }

    //查找该文章是否收藏
    private boolean isCollected() {
        // Looks up the row for this user and item, then closes the database. The row object stays
        // in the collect_text field for later use.
        collect_text = DaoUtils.getCollect_text(NewsDetailActivity.this, userId, itemId);
        DaoUtils.closeDB();
        // Returns true only when a row exists and its isactive is "0". A missing row or any other
        // flag counts as not collected.
        if (collect_text != null && collect_text.getIsactive().equals("0")) { //该条收藏记录存在，并且记录有效
            return true;
        } else
            return false;
    }

    private void initViews(){
        // Because of short-circuiting, the database is only read for a logged-in user, so
        // collect_text stays null for guests.
        if (isLogined && isCollected()){
            bottom_collect.setImageResource(R.drawable.collected);
        }

        mSeekView.setOnSeekBarChangeListener(mOnSeekListener);
        // The audio setup happens only for attribute 4. Both receivers listen for the actions
        // declared in the nested receiver classes.
        if(attribute == 4) {
            audioLayout.setVisibility(View.VISIBLE);

            IntentFilter filter = new IntentFilter();
            filter.addAction(AudioProgressReceiver.ACTION);
            registerReceiver(progressReceiver, filter);

            IntentFilter prepareFilter = new IntentFilter();
            prepareFilter.addAction(AudioPrepareReceiver.ACTION);
            registerReceiver(prepareReceiver, prepareFilter);

            // The service is matched by action and package. BIND_AUTO_CREATE starts it if needed,
            // and the conn callback starts playback once it is connected.
            Intent intent = new Intent(this, AudioService.class);
            intent.setAction("AudioService");
            intent.setPackage("cn.gov.mivatra");
            bindService(intent, conn, Context.BIND_AUTO_CREATE);

            // Both labels show zero until the first progress broadcast arrives.
            playTime.setText("" + TimeUtils.toTime(0));
            totalTime.setText("" + TimeUtils.toTime(0));
        } else {
            audioLayout.setVisibility(View.GONE);
        }
    }

    private void initShareUI(){
        // This local variable hides the shareLayout field within this method only. The field keeps
        // pointing at the RelativeLayout panel.
        RecyclerView shareLayout = (RecyclerView)findViewById(R.id.shareRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareLayout.setLayoutManager(linearLayoutManager);
        shareAdapter = new ShareAdapter(this);
        shareLayout.setAdapter(shareAdapter);

        detailCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row sits after the items, at index size(), so this check makes taps
                // on it do nothing.
                if (position < commentNewList.size()){
                    IntentUtils.commentIntentAction(itemId,commentNewList.get(position),NewsDetailActivity.this);
                }

            }
        });

    }

    //从缓存中获取CommentId来和评论列表中的id比较，看是否被赞过
    private void getCommentIds(){
        // A null or empty stored list is replaced by a new list, so later calls to contains and
        // the adapter never receive null.
        mCommentIds = UserManager.getCommentIdList();
        if(mCommentIds == null || mCommentIds.size() == 0) {
            mCommentIds = new ArrayList<>();
        }
    }

    private void getPraiseIds(){
        mPraiseIds = UserManager.getPraiseIdList();
        if(mPraiseIds == null || mPraiseIds.size() == 0) {
            mPraiseIds = new ArrayList<>();
        }
        // A match marks the article as already praised on this device, before any tap happens.
        if (!CheckUtils.isEmptyList(mPraiseIds)){
            if (mPraiseIds.contains(itemId)){
                articlePraise.setImageResource(R.drawable.article_praise_select);
                isPraise = true;
            }
        }
    }

    private void initCommentListView() {

        //添加脚布局
        footerView = getLayoutInflater().inflate(R.layout.footerview_layout, null);
        footerView.setVisibility(View.GONE);
        detailCommentListView.addFooterView(footerView);

        //设置评论列表Adapter
        mAdapter = new CommentAdapter(getApplicationContext(), commentNewList);
        detailCommentListView.setAdapter(mAdapter);
    }

    private void setWebViewMode(){
        WebSettings settings = mWebView.getSettings();
        settings.setSavePassword(false);    //明文存储
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The cache mode is chosen once, from connectivity at setup. Offline, cached pages are
        // used before the network is tried.
        if (NetCheckUtil.isNetConnected()){
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //断网时加载缓存
        }
        settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //注入图片点击监听js接口
        mWebView.addJavascriptInterface(new MyPicJavaScript(getApplicationContext()), "imagelistner");
        //注入js函数监听，跳转浏览器
        mWebView.addJavascriptInterface(new InJavaScriptJumpBrowser(), "jumpbrowser");

        //屏蔽以下js调用，防止安全漏洞
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        settings.setAllowFileAccess(false);

    }

    private void initH5WebView() {

        WebSettings settings = h5WebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //断网时加载缓存
        settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);

        // Each finished page in this view triggers autoPlay through this client.
        h5WebView.setWebViewClient(new MyH5WebViewClient());

    }

    /**
     *文章详情数据，h5,webview,audio,video都走这里
     * @param detailItems
     */
    @Override
    public void showNewsDetailContent(ArrayList<NewsItem> detailItems) {
        // Only the first item is used. A null or empty list returns early and leaves every view in
        // its initial state.
        if (CheckUtils.isEmptyList(detailItems)) return;
        NewsItem detailNewsItem = detailItems.get(0);
        _detailItem = detailNewsItem;
        // In the H5 branch the scroll view, which holds the comments and recommendations, is
        // hidden. When the URL is empty nothing in the layout changes.
        if (attribute == 12 || attribute == 19){    //H5
            String h5Url = detailNewsItem.getTarget_url();
            String title = detailNewsItem.getTitle();
            if (!CheckUtils.isEmptyStr(h5Url)){
                if (!CheckUtils.isEmptyStr(title)){
                    h5Title.setVisibility(View.VISIBLE);
                    h5Title.setText(title);
                } else {
                    h5Title.setVisibility(View.GONE);
                }
                h5Layout.setVisibility(View.VISIBLE);
                audioLayout.setVisibility(View.GONE);
                scrollViewLayout.setVisibility(View.GONE);

                MyLogger.d("h5Url = " + h5Url);
                h5WebView.loadUrl(h5Url);
            }
        } else {
            //详情数据
            String title = detailNewsItem.getTitle();
            String time = detailNewsItem.getTime();
            String author = detailNewsItem.getDoings_source();//原作者
            String content = detailNewsItem.getContent();
            if ( !CheckUtils.isEmptyStr(content)){
                // picList is only refreshed when content is present, so the image viewer can
                // otherwise receive null.
                picList = HtmlUtils.getImgSrc(content);
            }
            String firstStr = detailNewsItem.getIntro_title();        //引题
            String secondStr = detailNewsItem.getSub_title();
            videoUrl = detailNewsItem.getVideo();
            if (CheckUtils.isEmptyStr(videoUrl)){   //视频为空，则取目标链接
                videoUrl = detailNewsItem.getTarget_url();
            }
            // This replaces the intent's audio URL, so later play taps use the detail item's
            // value.
            audio_128 = detailNewsItem.getAudio_128();
            if(attribute == 4) {
                audioLayout.setVisibility(View.VISIBLE);
            }
            if (attribute == 5 || attribute == 13){      //视频
                int itemPicWidth = DeviceParameter.getIntScreenWidth();
                // The height keeps a 16:9 frame. For example, a width of 1080 gives 1080 * 9 / 16
                // = 607 in integer division.
                int itemPicHeight = itemPicWidth * 9 / 16;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemPicWidth, itemPicHeight);
                jcVideoPlayer.setLayoutParams(params);
                jcVideoPlayer.setVisibility(View.VISIBLE);

                if (!CheckUtils.isEmptyList(detailNewsItem.getImage_list())){
                    String imgUrl = detailNewsItem.getImage_list().get(0).getUrl();
                    Glide.with(NewsDetailActivity.this).load(imgUrl).into(jcVideoPlayer.thumbImageView);    //封面展示
                }

                if (!TextUtils.isEmpty(videoUrl)) {
                    jcVideoPlayer.setUp(videoUrl, 1, "");
                    // Clicking the start button programmatically begins playback as soon as the
                    // player is set up.
                    jcVideoPlayer.startButton.performClick(); //自动播放
                }
            }
            detailTitle.setText(title);
            try {
                // If the formatted time ends in "00:00", those last five characters are dropped
                // and anything before them is kept. A string shorter than five characters makes
                // substring throw, and the catch blanks the label.
                String timeStr = TimeUtils.getFormatNumTime(time);
                if (!CheckUtils.isEmptyStr(timeStr)){
                    String temp = timeStr.substring(timeStr.length()-5,timeStr.length());
                    String timeTemp = timeStr.substring(0,timeStr.length()-5);
                    if (temp.equals("00:00")){
                        this.time.setText("" + timeTemp);
                    } else {
                        this.time.setText("" + timeStr);
                    }
                }

            } catch (Exception e) {
                this.time.setText("");
            }

            if (CheckUtils.isEmptyStr(praiseCountStr)){
                praiseCountStr = "0";   //为空时默认赞数为0
            }
            // The count is shown as given. For example "12" is shown as "12赞", and an empty value
            // is shown as "0赞".
            articlePraiseCount.setText(praiseCountStr + "赞");
            this.author.setText(author);

            // The last argument to HtmlUtils depends on the network: false on Wi-Fi, the loadImage
            // setting on any other connection, and true when offline.
            String htmlData = "";
            if(NetCheckUtil.isWifi()) {
                htmlData = HtmlUtils.getReplaceContent(getApplicationContext(),content, mTextSize, false);
            } else {
                if(NetCheckUtil.isNetConnected()) {
                    htmlData = HtmlUtils.getReplaceContent(getApplicationContext(), content, mTextSize, loadImage);
                } else {
                    htmlData = HtmlUtils.getReplaceContent(getApplicationContext(), content, mTextSize, true);
                }
            }
            // The placeholder is replaced with index.css, which resolves against the asset base
            // URL below, so the stylesheet comes from the app's assets.
            htmlData = htmlData.replace("{style}", "index.css");
            // The asset base URL lets relative references in the HTML load from assets. When
            // loading ends, MyWebViewClient.onPageFinished runs.
            mWebView.loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html", "UTF-8", null);

            // The intro and sub titles are only made visible when they are non-empty. Otherwise
            // they keep their layout visibility.
            if (!CheckUtils.isEmptyStr(firstStr)){
                firstTitle.setVisibility(View.VISIBLE);
                firstTitle.setText(firstStr);
            }
            if (!CheckUtils.isEmptyStr(secondStr)){
                secondTitle.setVisibility(View.VISIBLE);
                secondTitle.setText(secondStr);
            }
            // The count shown comes from the intent, not from the detail item.
            commentNum.setText("" + commentNumber);

        }
    }

    @Override
    @OnClick({R.id.articlePraise,R.id.bottom_collect, R.id.detailBack, R.id.audioPlay, R.id.shareCancel, R.id.commentShare,
            R.id.commentNum, R.id.shareBlack, R.id.commentEditLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.articlePraise:    //点赞
                uploadArticlePraise();
                break;
            case R.id.detailBack:   //返回上一页
                finish();
                break;
            case R.id.bottom_collect: //收藏或者取消收藏
                doCollect();
                break;
            case R.id.audioPlay:
                // Taps do nothing until the service is bound and has a media object. After that
                // the tap toggles between playUrl from mProgress and pause, and swaps the icon to
                // match.
                if(audioService != null && audioService.getMedia() != null) {
                    if(!audioService.getMedia().isPlaying()) {
                        audioService.playUrl(mProgress, audio_128);
                        audioPlay.setImageResource(R.drawable.audio_pause);
                    } else {
                        audioService.pause();
                        audioPlay.setImageResource(R.drawable.audio_play);
                    }
                }
                break;
            case R.id.shareCancel:  //分享取消
                shareLayout.setVisibility(View.GONE);
                break;
            case R.id.shareBlack:
                if(shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.commentShare: //分享
                shareLayout.setVisibility(View.VISIBLE);
                // The item listener is set again each time the panel opens. It is the same
                // listener object every time.
                shareAdapter.setOnShareItemClickListener(mOnShareItemClickListener);
                break;
            case R.id.commentNum:   //跳转评论页
                // Opens the full comment screen for this item id.
                Intent intent = new Intent(getApplicationContext(), CommentActivity.class);
                intent.putExtra("itemId",itemId);
                startActivity(intent);
                break;
            case R.id.commentEditLayout:    //评论框
                // Both dialog buttons only dismiss the dialog. The text arrives through
                // getMessage: a non-empty message is stored and starts the IP lookup that precedes
                // submission, and an empty one only shows a toast.
                new EditMessageDialog.Builder(NewsDetailActivity.this)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
                            toUploadCommentContent = message;
                            if (!CheckUtils.isEmptyStr(toUploadCommentContent)){
                                upLoadCommentContent();
                            } else {
                                toast("评论不能为空，请重新填写");
                            }
                            }
                        }).create().show();
                break;
        }

    }

    //上传点赞
    private void uploadArticlePraise(){
        // The stored id list is checked first, so a praise saved in an earlier visit blocks a
        // repeat before isPraise is looked at.
        if (!CheckUtils.isEmptyList(mPraiseIds)){
            if (mPraiseIds.contains(itemId)){
                toast("您已经赞过了，不用重复点赞");
                return;
            }
        }

        // When offline only a toast is shown, and neither the state nor the icon changes.
        if (NetCheckUtil.isNetConnected()){
            //在缓存中添加一个点赞文章的id
            if (!isPraise){
                isPraise = true;
                // The id is saved and the views are updated before the request is sent. The screen
                // does not wait for the server's answer.
                UserManager.savePraiseId(itemId, mPraiseIds);
                articlePraise.setImageResource(R.drawable.article_praise_select);
                toast("点赞成功");
                try {   //更改本地点赞数为当前点赞数
                    // The displayed count is the intent value plus one, for example "12" shows
                    // "13赞". A value that cannot be parsed leaves the old text.
                    int tempPraiseCount = Integer.parseInt(praiseCountStr);
                    articlePraiseCount.setText((tempPraiseCount + 1) + "赞");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The presenter is built without a view, so no callback from this request reaches
                // the screen.
                ArticlePraisePresenter articlePraisePresenter = new ArticlePraisePresenterImpl();
                HashMap<String,String> params = new HashMap<>();
                params.put("docId", "" +itemId);
                params.put("messageType", "20");
                articlePraisePresenter.uploadArticlePraise(params);
            }

        } else {
            toast("请检查网络");
        }
    }

    private void doCollect(){
        // Collecting needs a logged-in user and a loaded detail item. Otherwise only a toast is
        // shown.
        if (!isLogined){    //未登录状态下不可收藏
            toast(R.string.collect_toast);
            return;
        }
        if (_detailItem != null) {
            Collect_text collect_text = DaoUtils.getCollect_text(NewsDetailActivity.this, userId, itemId);
            // The row uses isactive "0" for active and "1" for inactive, and state "0" for not yet
            // accepted by the server and "1" for accepted, as set in collectFinish.
            if (collect_text != null && collect_text.getIsactive().equals("0")) {   //取消收藏
                bottom_collect.setImageResource(R.drawable.collect);
                // A row the server never accepted is simply deleted, and no server call is made.
                if (collect_text.getState().equals("0")) {  //若该收藏任务没有被服务端接受
                    DaoUtils.deleteCollect(NewsDetailActivity.this, collect_text);
                } else {
                    // An accepted row is marked inactive first. The server is then asked to remove
                    // it, and on success collectSubstractFinish deletes the row held in the
                    // collect_text field.
                    collect_text.setIsactive("1");   //改为未激活状态
                    DaoUtils.getCollect_textDao(NewsDetailActivity.this).update(collect_text);  //更新
                    //请求服务端取消收藏
                    collectPresenter = new CollectPresenterImpl(this,this);
                    HashMap<String,String> params = new HashMap<>();
                    params.put("userid",userId);
                    params.put("itemid",itemId);
                    collectPresenter.collect(params,false);
                }
            } else {    //收藏
                bottom_collect.setImageResource(R.drawable.collected);
                // A new row is inserted with state "0" and then sent to the server. collectFinish
                // marks it accepted.
                if (collect_text == null) {
                    DaoUtils.insert_CollectText(NewsDetailActivity.this,  DaoUtils.transNewsItemToCollectItem(_detailItem, userId), "0");
                    //添加收藏至服务端
                    collectPresenter = new CollectPresenterImpl(this,this);
                    HashMap<String,String> params = new HashMap<>();
                    params.put("userid",userId);
                    params.put("itemid",itemId);
                    collectPresenter.collect(params,true);
                } else {
                    // An existing inactive row is reactivated only locally with insertOrReplace,
                    // and no server request is made on this path.
                    if (collect_text.getIsactive().equals("1")) {
                        collect_text.setIsactive("0");
                        DaoUtils.getCollect_textDao(NewsDetailActivity.this).insertOrReplace(collect_text);
                    }
                }
            }
            // The database is closed after every path inside the detail-loaded branch.
            DaoUtils.closeDB();
        } else {
            toast("收藏失败");
        }
    }

    //获取ip后提交评论
    private GetIpPresenter getIpPresenter;
    private SubmitCommentPresenter submitCommentPresenter;

    private ShareAdapter shareAdapter;

    /**
     * Only the IP is requested here. The comment text waits in toUploadCommentContent until
     * getIpSuccess builds the submission.
     */
    private void upLoadCommentContent() {
        HashMap<String,String> params = new HashMap<>();
        params.put("ip", "myip");
        getIpPresenter.getIp(params);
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
     * recommendItems --相关阅读
     * @param recommendItems
     */
    @Override
    public void showDetailRecommend(final ArrayList<RecommendBean> recommendItems) {
        // An empty result leaves the "相关阅读" header hidden and the list unchanged.
        if (CheckUtils.isEmptyList(recommendItems)) return;
        recommendText.setVisibility(View.VISIBLE);
        recommendText.setText("相关阅读");
        recommendAdapter.setRecommendAdapter(recommendItems);
        recommendAdapter.notifyDataSetChanged();
        // The listener captures the list passed to this call, and it is replaced on each call, so
        // a position always indexes the latest list.
        recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IntentUtils.recommendRedirect(recommendItems.get(position), NewsDetailActivity.this);
            }
        });

    }

    @Override
    public void getIpSuccess(String ip) {

        // The submission combines the stored comment text, the IP from the lookup and the current
        // time in milliseconds.
        HashMap<String,String> params = new HashMap<>();
        params.put("docId", "" +itemId);
        params.put("content", "" +this.toUploadCommentContent);
        params.put("createTime", "" +System.currentTimeMillis());
        params.put("messageType", "17");

        params.put("Comment_sonID", "");
        params.put("clientType", "2");
        params.put("ip", ip);

        // Logged-in users send profile values read fresh from preferences. Guests send empty
        // strings for the three user fields.
        if(isLogined) {

            String userId  = PreferenceUtils.getStringPreference("my_user_id", "", getApplicationContext());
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
    }

    @Override
    public void getIpFailed(String error) {
        toast("评论失败");
    }

    @Override
    public void submitCommentSuccess(String msg) {
        //上传评论成功
        CommentListBean bean = new CommentListBean();
        // For a non-numeric user id, parseInt throws before setPhoto runs, so the entry carries
        // only the name.
        UserItemBean bean1 = new UserItemBean();
        if (isLogined){
            try {
                bean1.setId(Integer.parseInt(userId));
                bean1.setPhoto(userPhoto);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            bean1.setName(userName);
        }
        // The time is stored as a millisecond string.
        bean.setTime("" + System.currentTimeMillis());
        bean.setComment_id("1"+"_"+"1111");
        bean.setContent("" + this.toUploadCommentContent);
        bean.setUser(bean1);
        // The local entry gets a fixed comment id and the current millis as time. It goes to index
        // 0, and loadMoreComment never uses that fixed id as the paging cursor.
        commentNewList.add(0,bean);
        // The adapter shares commentNewList, so notifying is enough to show the new entry at the
        // top.
        mAdapter.notifyDataSetChanged();
        toast(msg);
    }

    @Override
    public void submitCommentFailed(String msg) {
        toast(msg);
    }

    /**
     * 收藏成功
     */
    @Override
    public void collectFinish() {
        /*
        更改本地数据库文件
         */
        collect_text = DaoUtils.getCollect_text(NewsDetailActivity.this, userId, itemId);
        // The row is read again, not taken from the field, and is marked accepted only if it still
        // exists.
        if (collect_text != null) {
            collect_text.setState("1");   //已收藏成功
            DaoUtils.getCollect_textDao(NewsDetailActivity.this).update(collect_text);  //更新
        }
        DaoUtils.closeDB();
    }

    @Override
    public void collectFailMsg(String msg) {
        toast(msg);
    }

    /**
     * 取消收藏成功，更改本地数据库文件
     */
    @Override
    public void collectSubstractFinish() {
        // Deletes the row held in the collect_text field. That field is set by isCollected when
        // the screen opens for a logged-in user, and by collectFinish.
        DaoUtils.deleteCollect(NewsDetailActivity.this,collect_text);
    }

    @Override
    public void collectSubstractFailMsg(String msg) {
        toast(msg);
    }

    //H5启动播放
    public void autoPlay(){
        // Plays the first audio element on the page. On a page without one, the script throws
        // inside the page and nothing plays.
        h5WebView.loadUrl("javascript: var v = document.getElementsByTagName('audio'); v[0].play();");
    }

    /**
     * 获取详情相关阅读
     */
    private void getDetailRecommend(){
        HashMap<String, String> params = new HashMap<>();
        params.put("itemid", itemId);
        // The result arrives in showDetailRecommend.
        newsDetailPresenter.loadDetailRecommend(params);
    }

    /**
     * 拉取评论列表
     */
    private void getDetailComment(){
        HashMap<String, String> params = new HashMap<>();
        params.put("itemid", itemId);

        // The boolean is true here, while loadMoreComment passes false together with a maxid.
        commentListPresenter.loadCommentList(params, true);

    }

    @Override
    public void showCommentList(ArrayList<CommentListBean> arrayList) {
        // The footer is hidden even when the page is empty, which ends the loading indicator.
        footerView.setVisibility(View.GONE);
        if (!CheckUtils.isEmptyList(arrayList)){
            // The adapter gets the new page and the praised comment ids, and the same items are
            // then appended to the shared list.
            mAdapter.setMoreCommentList(arrayList,mCommentIds);
            commentNewList.addAll(arrayList);
            mAdapter.setItemId(itemId);
        }
    }

    @Override
    public void refreshCommentList(ArrayList<CommentListBean> arrayList) {
        footerView.setVisibility(View.GONE);
        if (!CheckUtils.isEmptyList(arrayList)) {
            commentText.setVisibility(View.VISIBLE);
            commentText.setText("评论");

            // The old list is replaced by reference. An empty result keeps the old list and leaves
            // the header as it was.
            commentNewList = arrayList;
            mAdapter.setCommentList(commentNewList, mCommentIds);
            mAdapter.setItemId(itemId);
        }
    }

    //加载评论列表更多数据
    private void loadMoreComment(){
        // With no comments yet, or only locally added ones, the first page is requested instead.
        // Otherwise the last comment's id is the maxid cursor.
        if (commentNewList != null && commentNewList.size() > 0
                && !("1"+"_"+"1111").equals(commentNewList.get(commentNewList.size() - 1).getComment_id())) {
            String maxid = commentNewList.get(commentNewList.size() - 1).getComment_id();
            // When the last id is empty no request is sent, and the footer shown by the touch
            // listener stays visible.
            if (!CheckUtils.isEmptyStr(maxid) && maxid != null){
                HashMap<String, String> params = new HashMap<>();
                params.put("itemid", itemId);
                params.put("maxid", maxid);

                commentListPresenter.loadCommentList(params, false);
            }
        } else {
            getDetailComment();
        }

    }

    @Override
    public void showLoadFailMsg(String msg) {
        toast(msg);
    }

    //为网页中的图片注入点击监听
    private void addImageClickListner() {
        // Handlers are attached to the img elements present when this runs. Images added to the
        // page later get no click handler.
        try {
            mWebView.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); " + "for(var i=0;i<objs.length;i++)  " + "{"
                    + "    objs[i].onclick=function()  " + "    {  "
                    + "        window.imagelistner.openImage(this.src);  " + "    }  " + "}" + "})()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener = new ShareAdapter.OnShareItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The tapped position is passed on to ShareUtils unchanged. The panel closes whether
            // or not the detail has loaded.
            if (_detailItem != null){
                ShareUtils.showShare(NewsDetailActivity.this, position, _detailItem.getTitle(), _detailItem.getShare_url(),
                        _detailItem.getDescription(), _detailItem.getCover());
                shareLayout.setVisibility(View.GONE);
            } else {
                shareLayout.setVisibility(View.GONE);
                toast("分享失败");
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The accelerometer listener drives the player's auto-fullscreen. It is registered here
        // and removed in onPause, so it only runs while the screen is in front.
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        // onPause releases all videos, so a visible player with a URL starts again on every
        // resume.
        if (!CheckUtils.isEmptyStr(videoUrl)){ //视频自动播放
            if (jcVideoPlayer != null && jcVideoPlayer.getVisibility() == View.VISIBLE){
                jcVideoPlayer.startVideo();
            }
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

        // Each WebView is detached from its parent before destroy. destroy only runs for a view
        // that still has a parent.
        if (h5WebView != null){
            if (h5WebView.getParent() != null){
                ((ViewGroup)h5WebView.getParent()).removeView(h5WebView);
                h5WebView.destroy();
                h5WebView = null;
            }
        }
        if (mWebView != null){
            if (mWebView.getParent() != null){
                ((ViewGroup)mWebView.getParent()).removeView(mWebView);
                mWebView.destroy();
                mWebView = null;
            }
        }

        // The audio cleanup mirrors initViews: it runs only for attribute 4, where the receivers
        // were registered and the service was bound.
        super.onDestroy();
        // Unbinding and unregistering follow the setup in initViews; stopping needs a connected service.
        if(attribute == 4) {
            if(audioService != null) {
                audioService.stop();
            }
            unbindService(conn);
            if(progressReceiver != null) {
                unregisterReceiver(progressReceiver);
            }
            if(prepareReceiver != null) {
                unregisterReceiver(prepareReceiver);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: the video player first, such as leaving fullscreen, then the
        // open share panel, and only then finishing the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            if(shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.setVisibility(View.GONE);
                return true;
            }
            finish();
        } else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Both volume keys adjust the music stream directly and show the system volume UI.
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        } else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        }

        // Returning true for every key code marks each key event as handled here.
        return true;
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The image handlers are attached before the follow-up lists are requested. The praise
            // views only appear once the HTML has finished.
            addImageClickListner();
            getDetailRecommend();
            getDetailComment();

            articlePraise.setVisibility(View.VISIBLE);  //加载完html，点赞可见
            articlePraiseCount.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 跳转外部浏览器
     */
    private final class InJavaScriptJumpBrowser {
        // 在js中调用本函数打开系统浏览器
        @JavascriptInterface
        public void jumpbrower(String res) {
            // Page script passes a URL string, and it is opened in the system browser.
            IntentUtils.callSystemBrowser(res,NewsDetailActivity.this);
        }
    }
    private class MyPicJavaScript {
        private MyPicJavaScript(Context context){

        }
        /**
         * Called from page script on a WebView background thread, not the UI thread. It opens the
         * viewer with every extracted image and the tapped one, and picList may be null.
         */
        @JavascriptInterface
        public void openImage(String imgUrl) {
            Intent intent = new Intent(getApplicationContext(),
                    PicNoContentActivity.class);
            intent.putStringArrayListExtra("picList", picList);
            intent.putExtra("currentImg", imgUrl);
            startActivity(intent);
        }
    }

    /**
     * 监听引起加载更多评论的事件
     */
    private class TouchListenerImpl implements View.OnTouchListener {
        /**
         * Counts move events since the last up event, so a tap with no movement never triggers a
         * load.
         */
        int count = 0;
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            switch (action){
                case MotionEvent.ACTION_DOWN:

                    break;
                case MotionEvent.ACTION_MOVE:
                    count ++;
                    break;
                case MotionEvent.ACTION_UP:
                default:
                    break;
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP && count > 0){
                count = 0;
                // The load starts when the visible bottom reaches the content height. For example,
                // content 3000, view height 1800 and scrollY 1200 gives 3000 <= 3000, so more
                // comments are requested.
                if(((ScrollView)view).getChildAt(0).getMeasuredHeight() <= view.getScrollY() + view.getHeight()) {
                    footerView.setVisibility(View.VISIBLE);
                    loadMoreComment();
                }
            }
            // Returning false lets the ScrollView handle the same events, so scrolling is not
            // affected.
            return false;
        }
    }
    private class MyH5WebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page load in the H5 view, including pages navigated to
            // later.
            autoPlay(); //播放网络音频
        }
    }

    private ServiceConnection conn = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's own binder type. Playback starts right away when
            // an audio URL is already known.
            audioService = ((AudioService.AudioBinder)service).getService();
            if(!CheckUtils.isEmptyStr(audio_128)) {
                try {
                    audioService.playUrl(mProgress, audio_128);
                    audioPlay.setImageResource(R.drawable.audio_pause);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Nothing is cleared here, so audioService keeps its last value after a disconnect.
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private SeekBar.OnSeekBarChangeListener mOnSeekListener =  new SeekBar.OnSeekBarChangeListener() {
        public void onStopTrackingTouch(SeekBar seekBar) {
            if(audioService != null) {
                if(audioService.getMedia() != null) {
                    // A seek target of 0, which comes from a progress at or above 99, also moves
                    // the bar back to the start before seeking.
                    if (mProgress == 0){
                        seekBar.setProgress(0);
                    }
                    audioService.getMedia().seekTo(mProgress);
                    playTime.setText("" + TimeUtils.toTime(audioService.getMedia().getCurrentPosition()));
                }

            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // fromUser is ignored, so the receiver's setProgress calls also update mProgress. With a
        // bar max of 100, progress 50 and a duration of 240000 give 120000, while progress 99 or
        // 100 gives 0.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if(audioService != null) {
                if(audioService.getMedia() != null) {
                    if (progress >= 99){
                        mProgress = 0;
                    } else {
                        mProgress = progress * audioService.getMedia().getDuration() / seekBar.getMax();
                    }

                }
            }
        }
    };

    public class AudioProgressReceiver extends BroadcastReceiver {
        /**
         * initViews registers this receiver under this action when attribute is 4.
         */
        public static final String ACTION = "NewsDetailActivity.AudioProgressReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra("position", 0);   //获取当前进度
            int duration = intent.getIntExtra("duration", 0);   //获取总时长
            if(duration > 0) {
                // Maps the playback position onto the bar. For example, max 100, position 30000
                // and duration 120000 give 25.
                long pos = mSeekView.getMax() * position / duration;
                mSeekView.setProgress((int)pos);
                playTime.setText("" + TimeUtils.toTime(position));
                totalTime.setText("" + TimeUtils.toTime(duration));
            }else if(duration == 0){    //播放完时
                mSeekView.setProgress(0);
                playTime.setText("" + TimeUtils.toTime(0));
                audioPlay.setImageResource(R.drawable.audio_play);
            }
        }
    }

    public class AudioPrepareReceiver extends BroadcastReceiver {
        /**
         * initViews registers this receiver under this action, together with the progress
         * receiver.
         */
        public static final String ACTION = "NewsDetailActivity.AudioPrepareReceiver";

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The position is read from the intent when the task runs, 200 ms after the broadcast.
            // A positive position seeks before starting; otherwise an error from start leaves the
            // play icon shown.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int position = intent.getIntExtra("position", 0);
                    if(audioService != null) {
                        if(audioService.getMedia() != null) {
                            // After either branch starts playback, the pause icon is shown to
                            // match.
                            if(position > 0) {
                                audioService.getMedia().seekTo(position);
                                audioService.getMedia().start();
                            } else {
                                try {
                                    audioService.getMedia().start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    audioPlay.setImageResource(R.drawable.audio_play);
                                    return;
                                }
                            }
                            audioPlay.setImageResource(R.drawable.audio_pause);
                        }
                    }
                }
            }, 200);
        }
    }
}
