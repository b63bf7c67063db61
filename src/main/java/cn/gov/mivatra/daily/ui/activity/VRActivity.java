/*
 * Shows one VR video article: a 360-degree player at the top, then the title, time, author, HTML
 * body, related reading and comments below it. The article detail request starts in onCreate, and
 * its reply (showNewsDetailContent) gives the video URL and loads the HTML body. When that page
 * finishes loading, the recommend and comment requests go out. The player's source is set either
 * in createEnv, if the URL is already known, or in showNewsDetailContent, if the player is already
 * initialised. Orientation changes swap between a small portrait player with the article below it
 * and a full-screen landscape player. The back key and back buttons leave landscape before they
 * release the player and close the screen.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.CommentAdapter;
import cn.gov.mivatra.daily.adapter.RecommendAdapter;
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
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DaoUtils;
import cn.gov.mivatra.utils.HtmlUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.gov.mivatra.utils.VRUtils;
import cn.gov.mivatra.widget.ListViewForScrollView;
import cn.gov.mivatra.widget.VideoController;

import com.utovr.player.UVEventListener;
import com.utovr.player.UVInfoListener;
import com.utovr.player.UVMediaPlayer;
import com.utovr.player.UVMediaType;
import com.utovr.player.UVPlayerCallBack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * VR视频播放页
 *
 * @类名： VRActivity
 */
public class VRActivity extends BaseActivity implements VideoController.PlayerControl, UVPlayerCallBack,
        NewsDetailView, DetailRecommendView, CommentListView,
        GetIpView, SubmitCommentView, CollectSubstractView, CollectView {

    /**
     * Root container of the player; changeOrientation resizes it to full screen in landscape or to
     * SmallPlayH in portrait.
     */
    @BindView(R.id.activity_rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.activity_rlToolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.activity_rlPlayView)
    RelativeLayout rlPlayView;
    @BindView(R.id.activity_imgBack)
    ImageView imgBack;
    @BindView(R.id.activity_imgBuffer)
    ImageView imgBuffer;
    /**
     * Player instance; it is set to null by releaseVRPlayer, so every later call checks for null
     * before using it.
     */
    private UVMediaPlayer mMediaplayer = null;
    /**
     * Controller bar built on rlToolbar that calls back into this activity through
     * VideoController.PlayerControl.
     */
    private VideoController mCtrl = null;

    @BindView(R.id.vrTitle)
    TextView vrTitle;
    @BindView(R.id.vrTime)
    TextView vrTime;
    @BindView(R.id.vrAuthor)
    TextView vrAuthor;
    @BindView(R.id.vrWebView)
    WebView vrWebView;
    @BindView(R.id.vrScrollView)
    ScrollView vrScrollView;
    @BindView(R.id.vrBottomLayout)
    RelativeLayout vrBottomLayout;
    @BindView(R.id.vrProgressBar)
    ProgressBar vrProgressBar;
    @BindView(R.id.vrRecommendText)
    TextView vrRecommendText;
    @BindView(R.id.vrRecommendList)
    ListViewForScrollView vrRecommendListView;
    @BindView(R.id.vrCommentNum)
    TextView vrCommentNum;
    @BindView(R.id.vrArticlePraise)
    ImageView vrArticlePraise;
    @BindView(R.id.vrArticlePraiseCount)
    TextView vrArticlePraiseCount;
    @BindView(R.id.vrCollect)
    ImageView vrCollect;
    @BindView(R.id.vrCommentList)
    ListViewForScrollView vrCommentListView;
    /**
     * Footer row of the comment list, shown while more comments load and hidden again when a
     * comment callback arrives.
     */
    private View footerView;
    private CommentAdapter mAdapter;

    /**
     * Video URL taken from the article detail; it stays empty until showNewsDetailContent runs,
     * and createEnv skips setting a source while it is empty.
     */
    private String vrUrl = "";
    /**
     * Starts true so that the first ready or load-completed event hides the buffer image even if
     * no buffering event came first.
     */
    private boolean bufferResume = true;
    private boolean needBufferAnim = true;
    /**
     * Current orientation: 1 is portrait and 0 is landscape; backEvent reads it to choose between
     * closing the screen and rotating back.
     */
    protected int CurOrientation = 1;
    /**
     * Portrait player height in pixels, computed once; 0 means it has not been computed yet.
     */
    private int SmallPlayH = 0;
    /**
     * Records that portrait mode turned dual screen off, so the next switch to landscape can turn
     * it back on.
     */
    private boolean colseDualScreen = false;
    /**
     * 播放器是否已设置播放源
     */
    private boolean vrIsSetSource;
    /**
     * Comment rows backing the adapter; its size marks where the footer row starts in the list
     * positions.
     */
    private ArrayList<CommentListBean> vrCommentNewList = new ArrayList<>();
    private NewsDetailPresenter vrDetailPresenter;
    private ArrayList<RecommendBean> vrRecommendItem = new ArrayList<>();
    private RecommendAdapter vrRecommendAdapter;
    private boolean isLogined;
    private String itemId;
    private String userId;
    private int commentNumber;
    private boolean loadImage;
    private NewsItem _detailItem;
    private Collect_text collect_text;
    private CollectPresenter collectPresenter;
    private String praiseCountStr;
    private String toUploadCommentContent;
    private CommentListPresenter vrCommentListPresenter;
    private GetIpPresenter getIpPresenter;
    private SubmitCommentPresenter submitCommentPresenter;
    private String userName;
    private String userPhoto;
    private int mTextSize;

    /**
     * Ids loaded from UserManager and passed to the comment adapter with each list it receives;
     * never null after getCommentIds.
     */
    private ArrayList<String> mCommentIds = null;
    /**
     * Ids of articles already praised; uploadArticlePraise checks this list to refuse a second
     * praise of the same article.
     */
    private ArrayList<String> mPraiseIds = null;
    /**
     * Local guard against sending a second praise request from this screen, set either at load
     * time or on the first successful tap.
     */
    private boolean isPraise;

    /**
     * Order matters here: the intent must set itemId, and the login preferences must be read,
     * before initView and getPraiseIds use them. The presenters must exist before getVRDetail
     * starts the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr);
        ButterKnife.bind(this);
        getIntentData(getIntent());
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, this);
        userId = PreferenceUtils.getStringPreference("my_user_id", "", this);
        userName = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
        userPhoto = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());
        initView();
        initVRView();
        initVRCommentListView();
        initRecommendList();
        vrDetailPresenter = new NewsDetailPresenterImpl(this, this);
        vrCommentListPresenter = new CommentPresenterImpl(this);
        getIpPresenter = new GetIpPresenterImpl(this);
        submitCommentPresenter = new SubmitCommentPresenterImpl(this);
        getCommentIds();
        getPraiseIds();
        getVRDetail();
        vrCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the list size belong to the footer row, so only real
                // comment rows open the comment screen.
                if (position < vrCommentNewList.size()) {
                    IntentUtils.commentIntentAction(itemId, vrCommentNewList.get(position), VRActivity.this);
                }
                toast(position + "");
            }
        });
    }

    /**
     * 获取评论id集合
     */
    private void getCommentIds() {
        // An empty or null stored list is replaced by a new list, so later code can call contains
        // and add without a null check.
        mCommentIds = UserManager.getCommentIdList();
        if (mCommentIds == null || mCommentIds.size() == 0) {
            mCommentIds = new ArrayList<String>();
        }
    }

    /**
     * 获取已经点过赞的id集合
     */
    private void getPraiseIds() {
        mPraiseIds = UserManager.getPraiseIdList();
        if (mPraiseIds == null || mPraiseIds.size() == 0) {
            mPraiseIds = new ArrayList<String>();
        }
        // Runs after ButterKnife.bind, so the praise icon already exists; a stored id for this
        // article shows it as praised at once.
        if (!CheckUtils.isEmptyList(mPraiseIds) && mPraiseIds.contains(itemId)) {
            vrArticlePraise.setImageResource(R.drawable.article_praise_select);
            isPraise = true;
        }
    }

    /**
     * Starts the chain: the presenter answers through showNewsDetailContent, whose HTML load later
     * triggers the recommend and comment requests.
     */
    private void getVRDetail() {
        HashMap<String, String> vrKeyValues = new HashMap<>();
        vrKeyValues.put("itemid", itemId);
        vrDetailPresenter.loadNewsDetail(vrKeyValues);
    }

    /**
     * Missing extras give itemId null, a comment count of 0 and praiseCountStr null;
     * showNewsDetailContent later turns an empty praise count into "0".
     */
    private void getIntentData(Intent intent) {
        itemId = intent.getStringExtra("itemId");
        //初始化评论数量
        commentNumber = intent.getIntExtra("commentNum", 0);
        vrCommentNum.setText(commentNumber + "");
        praiseCountStr = intent.getStringExtra("praiseNum");
    }

    private void initView() {
        // The collect icon is checked against the local database only for a logged-in user,
        // because records are keyed by userId.
        if (isLogined) {
            if (isCollected()) {
                vrCollect.setImageResource(R.drawable.collected);
            }
        }

        //获取字体大小
        mTextSize = SettingManager.getFontSize(this);
        //获取图片模式
        loadImage = SettingManager.getImageMode(this);
        vrWebView.setHorizontalScrollBarEnabled(false);/*隐藏WebView水平滚动条*/
        vrWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        vrWebView.setWebViewClient(new VRWebViewClient());
        WebSettings webSettings = vrWebView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Online the WebView uses normal HTTP caching; offline it prefers any cached copy, so a
        // page seen before can still render.
        if (NetCheckUtil.isNetConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(false);

        // The scroll view's touch listener is what triggers paging of comments once the user drags
        // to the bottom.
        vrScrollView.setOnTouchListener(new loadMoreTouchListenerImpl());
    }

    /**
     * A record counts as collected only when it exists and its isactive field is "0"; the database
     * is closed right after the lookup.
     */
    private boolean isCollected() {
        collect_text = DaoUtils.getCollect_text(this, userId, itemId);
        DaoUtils.closeDB();
        return collect_text != null && collect_text.getIsactive().equals("0");
    }

    /**
     * Attaches the player to rlPlayView and lays the screen out in portrait first; the player
     * itself initialises later in createEnv.
     */
    private void initVRView() {
        mMediaplayer = new UVMediaPlayer(this, rlPlayView);
        mMediaplayer.setToolbar(rlToolbar, null, imgBack);
        mCtrl = new VideoController(rlToolbar, this, true);
        changeOrientation(false);
    }

    private void initVRCommentListView() {
        // The footer must be added before setAdapter, and it starts hidden until a bottom drag
        // asks for more comments.
        footerView = getLayoutInflater().inflate(R.layout.footerview_layout, null);
        footerView.setVisibility(View.GONE);
        vrCommentListView.addFooterView(footerView);
        mAdapter = new CommentAdapter(getApplicationContext(), vrCommentNewList);
        vrCommentListView.setAdapter(mAdapter);
    }

    /**
     * The adapter starts on the empty vrRecommendItem list; showDetailRecommend later hands it the
     * real list.
     */
    private void initRecommendList() {
        vrRecommendAdapter = new RecommendAdapter(getApplicationContext(), vrRecommendItem);
        vrRecommendListView.setAdapter(vrRecommendAdapter);
    }

    /**
     * Called from onPageFinished, so related reading is requested only after the article body has
     * rendered.
     */
    private void getVRRecommend() {
        HashMap<String, String> vrKeyValues = new HashMap<>();
        vrKeyValues.put("itemid", itemId);
        vrDetailPresenter.loadDetailRecommend(vrKeyValues);
    }

    /**
     * On an empty or null list nothing changes, so the related-reading header keeps its layout
     * state. Clicks resolve against the list passed in here, not vrRecommendItem.
     */
    @Override
    public void showDetailRecommend(final ArrayList<RecommendBean> commentList) {
        if (!CheckUtils.isEmptyList(commentList)) {
            vrRecommendText.setVisibility(View.VISIBLE);
            vrRecommendText.setText("相关阅读");
            vrRecommendAdapter.setRecommendAdapter(commentList);
            vrRecommendAdapter.notifyDataSetChanged();
            vrRecommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    IntentUtils.recommendRedirect(commentList.get(position), VRActivity.this);
                }
            });
        }
    }

    /**
     * First page of comments; passing true asks the presenter for a fresh load rather than a next
     * page.
     */
    private void getVRCommentList() {
        HashMap<String, String> vrKeyValues = new HashMap<>();
        vrKeyValues.put("itemid", itemId);
        vrCommentListPresenter.loadCommentList(vrKeyValues, true);
    }

    /**
     * Paging uses the id of the last comment shown as maxid, so each request continues after what
     * is already listed. With no comments yet it falls back to a first-page load.
     */
    private void loadVRMoreComment() {
        if (vrCommentNewList != null && vrCommentNewList.size() > 0) {
            String comment_id = vrCommentNewList.get(vrCommentNewList.size() - 1).getComment_id();
            if (!CheckUtils.isEmptyStr(comment_id) && comment_id != null) {
                HashMap<String, String> vrKeyValues = new HashMap<>();
                vrKeyValues.put("itemid", itemId);
                vrKeyValues.put("maxid", comment_id);
                vrCommentListPresenter.loadCommentList(vrKeyValues, false);
            }
        } else {
            getVRCommentList();
        }
    }

    /**
     * Appends a further page both to the adapter and to vrCommentNewList, so list positions keep
     * matching adapter rows. The footer is hidden first, even for an empty page.
     */
    @Override
    public void showCommentList(ArrayList<CommentListBean> commentList) {
        footerView.setVisibility(View.GONE);
        if (!CheckUtils.isEmptyList(commentList)) {
            mAdapter.setMoreCommentList(commentList, mCommentIds);
            vrCommentNewList.addAll(commentList);
            mAdapter.setItemId(itemId);
        }
    }

    /**
     * Replaces the comment list with a fresh one; an empty reply keeps the rows already shown.
     */
    @Override
    public void refreshCommentList(ArrayList<CommentListBean> commentList) {
        footerView.setVisibility(View.GONE);
        if (!CheckUtils.isEmptyList(commentList)) {
            this.vrCommentNewList = commentList;
            mAdapter.setCommentList(vrCommentNewList, mCommentIds);
            mAdapter.setItemId(itemId);
        }
    }

    @Override
    public void showLoadFailMsg(String msg) {
        toast(msg);
    }

    /**
     * Marks the local record with state "1", which doCollect reads as already stored on the
     * server, so a later uncollect sends a remove request.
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
     * Deletes the record held in the collect_text field, which isCollected or collectFinish last
     * loaded.
     */
    @Override
    public void collectSubstractFinish() {
        DaoUtils.deleteCollect(this, collect_text);
    }

    @Override
    public void collectSubstractFailMsg(String msg) {
        toast(msg);
    }

    /**
     * Only the first item of the reply is used, and it is kept in _detailItem for doCollect.
     */
    @Override
    public void showNewsDetailContent(ArrayList<NewsItem> commentList) {
        if (!CheckUtils.isEmptyList(commentList)) {
            NewsItem item = commentList.get(0);
            _detailItem = item;
            //获取视频标题,信息的创建时间，信息的作者，信息的详细内容，信息的四维图播放地址
            String _title = item.getTitle();
            String _createTime = item.getTime();
            String _author = item.getDoings_source();
            String _detailContent = item.getContent();
            String _threeDUrl = item.getTarget_url();

            // The praise label needs a number even when the intent gave none, and
            // uploadArticlePraise parses this same string later.
            if (CheckUtils.isEmptyStr(praiseCountStr)) {
                praiseCountStr = "0";
            }
            vrArticlePraiseCount.setText(praiseCountStr + "赞");
            // The source is set here only if the player is already initialised and createEnv has
            // not set it; otherwise createEnv picks up vrUrl when it runs.
            if (!CheckUtils.isEmptyStr(_threeDUrl)) {
                vrUrl = _threeDUrl;
                if (mMediaplayer != null && mMediaplayer.isInited() && !vrIsSetSource) {
                    // The extension check ignores case, so "CLIP.M3U8" plays as HLS; any other URL
                    // is treated as MP4.
                    if (vrUrl.toLowerCase().endsWith(".m3u8")) {
                        mMediaplayer.setSource(UVMediaType.UVMEDIA_TYPE_M3U8, vrUrl);
                    } else {
                        mMediaplayer.setSource(UVMediaType.UVMEDIA_TYPE_MP4, vrUrl);
                    }
                    mMediaplayer.setGyroEnabled(true);
                }
            }
            //显示title，来源，时间，webView
            vrTitle.setText(_title);
            // The formatted time is split into its last five characters and the rest. When those
            // five are "00:00", only the part before them is shown; for example, a 16-character
            // result keeps just its first 11 characters. Any exception leaves the time blank.
            try {
                String formatNumTime = TimeUtils.getFormatNumTime(_createTime);
                if (!CheckUtils.isEmptyStr(formatNumTime)) {
                    String time = formatNumTime.substring(formatNumTime.length() - 5, formatNumTime.length());
                    String date = formatNumTime.substring(0, formatNumTime.length() - 5);
                    if (time.equals("00:00")) {
                        vrTime.setText("" + date);
                    } else {
                        vrTime.setText("" + formatNumTime);
                    }
                }
            } catch (Exception e) {
                vrTime.setText("");
            }
            vrAuthor.setText(_author);
            String loadtext;
            // The fourth argument depends on the network: false on Wi-Fi, the user's image-mode
            // setting on other connections, and true when offline.
            if (NetCheckUtil.isWifi()) {
                loadtext = HtmlUtils.getReplaceContent(getApplicationContext(), _detailContent, mTextSize, false);
            } else if (NetCheckUtil.isNetConnected()) {
                loadtext = HtmlUtils.getReplaceContent(getApplicationContext(), _detailContent, mTextSize, loadImage);
            } else {
                loadtext = HtmlUtils.getReplaceContent(getApplicationContext(), _detailContent, mTextSize, true);
            }
            // The "{style}" token becomes index.css, and the asset base URL lets that relative
            // stylesheet load from the app's assets folder.
            loadtext = loadtext.replace("{style}", "index.css");
            vrWebView.loadDataWithBaseURL("file:///android_asset/", loadtext, "text/html", "UTF-8", null);

        }
    }

    @Override
    public void showProgress() {
        vrProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        vrProgressBar.setVisibility(View.GONE);
    }

    /**
     * ButterKnife routes clicks from these six views here, so a new clickable view needs its id
     * added to the annotation and a case in the switch.
     */
    @OnClick({R.id.vrDetailBack, R.id.vrCommentNum, R.id.vrArticlePraise, R.id.vrCollect,
            R.id.activity_imgBack, R.id.vrCommentEditLayout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vrDetailBack:
                releaseVRPlayer();
                finish();
                break;
            case R.id.vrCommentNum:
                Intent intent = new Intent(getApplicationContext(), CommentActivity.class);
                intent.putExtra("itemId", itemId);
                startActivity(intent);
                break;
            case R.id.vrArticlePraise:
                uploadArticlePraise();
                break;
            case R.id.vrCollect:
                doCollect();
                break;
            case R.id.activity_imgBack:
                backEvent();
                break;
            case R.id.vrCommentEditLayout:
                toast(R.string.collect_toast);
                break;
        }
    }

    /**
     * A praise is applied optimistically: the id is saved, the icon and count update, and only
     * then is the request sent. For example, a count of "12" shows "13赞". An unparsable count
     * leaves the label unchanged, but the request is still sent.
     */
    private void uploadArticlePraise() {
        if (!CheckUtils.isEmptyList(mPraiseIds) && mPraiseIds.contains(itemId)) {
            toast("您已经赞过了，不用重复点赞");
        } else {
            boolean netConnected = NetCheckUtil.isNetConnected();
            if (!netConnected) {
                toast("请检查网络");
                return;
            }
            // isPraise also blocks repeat taps if savePraiseId does not add the id to mPraiseIds.
            if (!isPraise) {
                isPraise = true;
                UserManager.savePraiseId(itemId, mPraiseIds);
                vrArticlePraise.setImageResource(R.drawable.article_praise_select);
                toast("点赞成功");
                int praiseNum;
                try {
                    praiseNum = Integer.parseInt(praiseCountStr);
                    vrArticlePraiseCount.setText((praiseNum + 1) + "赞");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                ArticlePraisePresenter praisePresenter = new ArticlePraisePresenterImpl();
                HashMap<String, String> praiseHashMap = new HashMap<>();
                praiseHashMap.put("docId", "" + itemId);
                praiseHashMap.put("messageType", "20");
                praisePresenter.uploadArticlePraise(praiseHashMap);
            }
        }
    }

    /**
     * Toggles collection with the local database as the source of the icon state. Uncollecting a
     * record not yet on the server (state "0") only deletes it locally. Uncollecting one already
     * on the server marks it inactive and sends a remove request.
     */
    private void doCollect() {
        if (!isLogined) {
            toast(R.string.collect_toast);
        } else if (_detailItem != null) {
            // A fresh lookup is used here instead of the field, so the toggle reflects the
            // database at the moment of the tap.
            Collect_text collect_text = DaoUtils.getCollect_text(this, userId, itemId);
            if (collect_text != null && collect_text.getIsactive().equals("0")) {
                //说明第一次获取的时候，已经收藏过
                vrCollect.setImageResource(R.drawable.collect);
                if (collect_text.getState().equals("0")) {
                    //说明收藏还没有添加到服务器端
                    DaoUtils.deleteCollect(this, collect_text);
                } else {
                    //说明收藏已经添加到服务器端，
                    collect_text.setIsactive("1");
                    DaoUtils.getCollect_textDao(this).update(collect_text);
                    collectPresenter = new CollectPresenterImpl(this, this);
                    HashMap<String, String> vrKeyValues = new HashMap<>();
                    vrKeyValues.put("userid", userId);
                    vrKeyValues.put("itemid", itemId);
                    collectPresenter.collect(vrKeyValues, false);
                }
            } else {
                // Collecting: with no record, one is inserted with state "0" and an add request is
                // sent. An inactive record is only reactivated locally, without a request.
                vrCollect.setImageResource(R.drawable.collected);
                if (collect_text == null) {
                    cn.gov.mivatra.daily.bean.CollectItem newCollect = DaoUtils.transNewsItemToCollectItem(_detailItem, userId);
                    DaoUtils.insert_CollectText(this, newCollect, "0");
                    collectPresenter = new CollectPresenterImpl(this, this);
                    HashMap<String, String> vrKeyValues = new HashMap<>();
                    vrKeyValues.put("userid", userId);
                    vrKeyValues.put("itemid", itemId);
                    collectPresenter.collect(vrKeyValues, true);
                } else if (collect_text.getIsactive().equals("1")) {
                    //为了处理数据的不一致性
                    collect_text.setIsactive("0");
                    DaoUtils.getCollect_textDao(this).insertOrReplace(collect_text);
                }
            }
            DaoUtils.closeDB();
        } else {
            toast("收藏失败");
        }
    }

    /**
     * Posting a comment takes two steps: the client IP is fetched first, and getIpSuccess then
     * builds and submits the comment.
     */
    private void upLoadCommentContent() {
        //第一步，获取数据
        HashMap<String, String> vrKeyValues = new HashMap<>();
        vrKeyValues.put("ip", "myip");
        getIpPresenter.getIp(vrKeyValues);
    }

    /**
     * Login details are read again from preferences at submit time; anonymous users send empty
     * user fields rather than leaving the keys out.
     */
    @Override
    public void getIpSuccess(String myIp) {
        HashMap<String, String> vrKeyValues = new HashMap<>();
        vrKeyValues.put("docId", "" + itemId);
        vrKeyValues.put("content", "" + toUploadCommentContent);
        vrKeyValues.put("createTime", "" + System.currentTimeMillis());
        vrKeyValues.put("messageType", "17");
        vrKeyValues.put("Comment_sonID", "");
        vrKeyValues.put("clientType", "2");
        vrKeyValues.put("ip", myIp);
        if (isLogined) {
            String userid = PreferenceUtils.getStringPreference("my_user_id", "", getApplicationContext());
            String userName = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
            String userPotho = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());
            vrKeyValues.put("Appuserid", userid);
            vrKeyValues.put("userName", userName);
            vrKeyValues.put("Userpic", userPotho);
        } else {
            vrKeyValues.put("Appuserid", "");
            vrKeyValues.put("userName", "");
            vrKeyValues.put("Userpic", "");
        }
        submitCommentPresenter.submitComment(vrKeyValues);
    }

    @Override
    public void getIpFailed(String message) {
        toast("评论失败");
    }

    /**
     * Rotation is handled here instead of recreating the activity, so player state survives;
     * CurOrientation follows the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        changeOrientation(landscape);
    }

    /**
     * The new comment is inserted at the top of the list at once with the fixed id "1_1111", the
     * current time and the logged-in user's name and photo. A non-numeric userId leaves the id and
     * photo unset.
     */
    @Override
    public void submitCommentSuccess(String message) {
        CommentListBean commentListBean = new CommentListBean();
        UserItemBean userItemBean = new UserItemBean();
        if (isLogined) {
            try {
                userItemBean.setId(Integer.parseInt(userId));
                userItemBean.setPhoto(userPhoto);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            userItemBean.setName(userName);
        }
        commentListBean.setComment_id("1" + "_" + "1111");
        commentListBean.setTime("" + System.currentTimeMillis());
        commentListBean.setContent("" + toUploadCommentContent);
        commentListBean.setUser(userItemBean);
        vrCommentNewList.add(0, commentListBean);
        mAdapter.notifyDataSetChanged();
        toast(message);
    }

    @Override
    public void submitCommentFailed(String message) {
        toast(message);
    }

    /**
     * 横竖屏变化处理
     *
     * @param isLandscape 是否横屏
     */
    private void changeOrientation(boolean isLandscape) {
        // Guards against use before the views are bound.
        if (rlParent == null) {
            return;
        }
        if (isLandscape) {
            CurOrientation = 0;
            vrBottomLayout.setVisibility(View.GONE);
            // Landscape makes the window full screen and the player fill it. Dual screen is
            // re-enabled only if the last portrait switch turned it off.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            rlParent.setLayoutParams(params);
            if (colseDualScreen && mMediaplayer != null) {
                mCtrl.setDualScreenEnabled(true);
            }
            colseDualScreen = false;
            mCtrl.changeOrientation(true, 0);
        } else {
            CurOrientation = 1;
            vrBottomLayout.setVisibility(View.VISIBLE);
            // Portrait shows the article below a player SmallPlayH high and turns dual screen off,
            // remembering that it did so.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getSmallPlayHeight();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    SmallPlayH);
            rlParent.setLayoutParams(params);
            if (mMediaplayer != null && mMediaplayer.isDualScreenEnabled()) {
                mCtrl.setDualScreenEnabled(false);
                colseDualScreen = true;
            }
            mCtrl.changeOrientation(false, 0);
        }
    }

    /**
     * Uses the short side of the display as the width and the long side as the height, whatever
     * the current rotation. The result is short squared divided by long; for example, 1080 and
     * 1920 give 1080*1080/1920 = 607 pixels.
     */
    private void getSmallPlayHeight() {
        if (SmallPlayH != 0) {
            return;
        }
        int w = getWindowManager().getDefaultDisplay().getWidth();
        int h = getWindowManager().getDefaultDisplay().getHeight();
        if (w > h) {
            int tmp = h;
            h = w;
            w = tmp;
        }
        SmallPlayH = w * w / h;
    }

    /**
     * Player callback that initialises the engine and attaches both listeners. It sets the source
     * only when vrUrl is already known, and records this in vrIsSetSource so that
     * showNewsDetailContent does not set it twice.
     */
    @Override
    public void createEnv() {
        try {
            mMediaplayer.initPlayer();
            mMediaplayer.setListener(mListener);
            mMediaplayer.setInfoListener(mInfoListener);
            if (!CheckUtils.isEmptyStr(vrUrl)) {
                if (vrUrl.toLowerCase().endsWith(".m3u8")) {
                    mMediaplayer.setSource(UVMediaType.UVMEDIA_TYPE_M3U8, vrUrl);
                } else {
                    mMediaplayer.setSource(UVMediaType.UVMEDIA_TYPE_MP4, vrUrl);
                }
                mMediaplayer.setGyroEnabled(true);
                vrIsSetSource = true;
            } else {
                vrIsSetSource = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Events from the player: state 2 turns gyro on, 3 shows the buffer image while playing, 4
     * refreshes controller info and hides it, and 5 replays from the start.
     */
    private UVEventListener mListener = new UVEventListener() {

        @Override
        public void onStateChanged(int state) {
            switch (state) {
                case 2:
                    mMediaplayer.setGyroEnabled(true);
                    break;
                case 3:
                    // 缓冲中
                    if (needBufferAnim && mMediaplayer != null && mMediaplayer.isPlaying()) {
                        bufferResume = true;
                        VRUtils.setBufferVisibility(imgBuffer, true);
                    }
                    break;
                case 4:
                    // 可以播放
                    mCtrl.setInfo();
                    if (bufferResume) {
                        bufferResume = false;
                        VRUtils.setBufferVisibility(imgBuffer, false);
                    }
                    break;
                case 5:
                    // 播放结束，重新播放
                    mMediaplayer.replay();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Exception e, int errCode) {
            Toast.makeText(VRActivity.this, "播放失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
        }

    };

    /**
     * Load completion also hides the buffer image and refreshes the controller's buffered progress
     * bar.
     */
    private UVInfoListener mInfoListener = new UVInfoListener() {

        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onLoadCompleted() {
            if (bufferResume) {
                bufferResume = false;
                VRUtils.setBufferVisibility(imgBuffer, false);
            }
            if (mCtrl != null) {
                mCtrl.updateBufferProgress();
            }
        }

        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitPerSecond) {
        }
    };

    /**
     * The position argument is ignored; the controller reads the position back through
     * getCurrentPosition.
     */
    @Override
    public void updateProgress(long position) {
        if (mCtrl != null) {
            mCtrl.updateCurrentPosition();
        }
    }

    /**
     * These getters return 0 or false after release, so the controller can still poll them safely
     * while the screen closes.
     */
    @Override
    public long getDuration() {
        return mMediaplayer != null ? mMediaplayer.getDuration() : 0;
    }

    @Override
    public long getBufferedPosition() {
        return mMediaplayer != null ? mMediaplayer.getBufferedPosition() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mMediaplayer != null ? mMediaplayer.getCurrentPosition() : 0;
    }

    @Override
    public void setGyroEnabled(boolean enabled) {
        if (mMediaplayer != null) {
            mMediaplayer.setGyroEnabled(enabled);
        }
    }

    @Override
    public boolean isGyroEnabled() {
        return mMediaplayer != null && mMediaplayer.isGyroEnabled();
    }

    @Override
    public boolean isDualScreenEnabled() {
        return mMediaplayer != null && mMediaplayer.isDualScreenEnabled();
    }

    /**
     * Touching the controller keeps the toolbar on screen; letting go schedules it to hide again.
     */
    @Override
    public void toolbarTouch(boolean bTouch) {
        if (mMediaplayer != null) {
            if (bTouch) {
                //点击控制条
                mMediaplayer.cancelHideToolbar();
            } else {
                //控制条消失
                mMediaplayer.hideToolbarLater();
            }
        }
    }

    /**
     * play and pause check isPlaying first, so a repeated tap does not send the same command
     * twice.
     */
    @Override
    public void pause() {
        if (mMediaplayer != null && mMediaplayer.isPlaying()) {
            mMediaplayer.pause();
        }
    }

    @Override
    public void seekTo(long msec) {
        if (mMediaplayer != null) {
            mMediaplayer.seekTo(msec);
        }
    }

    @Override
    public void play() {
        if (mMediaplayer != null && !mMediaplayer.isPlaying()) {
            mMediaplayer.play();
        }
    }

    @Override
    public void setDualScreenEnabled(boolean bEnable) {
        if (mMediaplayer != null) {
            mMediaplayer.setDualScreenEnabled(bEnable);
        }
    }

    /**
     * Only requests landscape; the layout change itself happens when onConfigurationChanged calls
     * changeOrientation.
     */
    @Override
    public void toFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * The player's lifecycle follows the activity's, so playback pauses and resumes with the
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaplayer != null) {
            mMediaplayer.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaplayer != null) {
            mMediaplayer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseVRPlayer();
    }

    /**
     * The back key is routed through backEvent; every other key returns false without calling the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backEvent();
            return true;
        }
        return false;
    }

    /**
     * In landscape, back only rotates to portrait; in portrait, it releases the player and closes
     * the screen.
     */
    private void backEvent() {
        if (CurOrientation == 1) {
            releaseVRPlayer();
            finish();
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Setting the field to null makes a second call, such as from onDestroy after a back press, do
     * nothing.
     */
    private void releaseVRPlayer() {
        if (mMediaplayer != null) {
            mMediaplayer.release();
            mMediaplayer = null;
        }
    }

    /**
     * Counts move events between touches so that only a drag ending at the bottom loads more, not
     * a plain tap there. The count resets on each qualifying release.
     */
    private class loadMoreTouchListenerImpl implements View.OnTouchListener {
        int count = 0;// 防止在底部出现无限加载

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    count++;
                    break;
                default:
                    break;
            }
            // 当滑到底部时自动加载
            if (event.getAction() == MotionEvent.ACTION_UP && count > 0) {
                count = 0;
                ScrollView scollView = (ScrollView) v;
                // 滑到了底部,LinearLayout是ScrollView的子视图
                if (scollView.getChildAt(0).getMeasuredHeight() <= scollView.getScrollY() + v.getHeight()) {
                    footerView.setVisibility(View.VISIBLE);
                    loadVRMoreComment();
                }
            }
            // Returning false leaves the event to the ScrollView, so normal scrolling still works.
            return false;
        }
    }

    private class VRWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(webView, request);
        }

        /**
         * Recommendations and comments are requested only once the body has rendered, and the
         * praise controls are shown only then.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getVRRecommend();
            getVRCommentList();
            vrArticlePraise.setVisibility(View.VISIBLE);
            vrArticlePraiseCount.setVisibility(View.VISIBLE);
        }
    }
}
