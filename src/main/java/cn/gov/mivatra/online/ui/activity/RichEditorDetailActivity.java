/*
 * Shows one article's rich-text body in a WebView built from intent extras, with a bottom bar for
 * collecting, liking, commenting and sharing, and a comment list and liker avatars below it.
 * onCreate binds views, reads the extras, sets up the WebView and presenters, checks the local
 * collect table, wires the share panel, hides the avatar slots and then calls refresh() to ask for
 * the first comment page and the liker list. Results come back through the StateSupporView,
 * DefenseCommentView and CommentView callbacks, which update shared fields such as _commentBean,
 * commentPagenum, supportCount, isSupport and isCollect. onResume rereads the login flag and user
 * identifier from preferences and asks whether this user already liked the article; the collect,
 * like and comment-page buttons rely on that flag and open the login screen when it is false.
 */
package cn.gov.mivatra.online.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.ShareAdapter;
import cn.gov.mivatra.daily.manager.AppConfigManager;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.DefenseCommentAdapter;
import cn.gov.mivatra.online.adapter.RichCommentAdapter;
import cn.gov.mivatra.online.bean.CollectIdBean;
import cn.gov.mivatra.online.bean.DefenseCommentBean;
import cn.gov.mivatra.online.bean.Supporter;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.presenter.ArticleDeletePresenter;
import cn.gov.mivatra.online.presenter.CommentPresenter;
import cn.gov.mivatra.online.presenter.DefenseCommentPresenter;
import cn.gov.mivatra.online.presenter.DoOrCancelCollectPresenter;
import cn.gov.mivatra.online.presenter.StateSupportPresenter;
import cn.gov.mivatra.online.presenter.impl.ArticleDeletePresenterImpl;
import cn.gov.mivatra.online.presenter.impl.CommentPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.DefenseCommentPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.DoOrCancelCollectPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.StateSupportPresenterImpl;
import cn.gov.mivatra.online.ui.view.ArticleDeleteView;
import cn.gov.mivatra.online.ui.view.CommentView;
import cn.gov.mivatra.online.ui.view.DefenseCommentView;
import cn.gov.mivatra.online.ui.view.DoOrCancelCollectView;
import cn.gov.mivatra.online.ui.view.StateSupporView;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.HtmlUtils;
import cn.gov.mivatra.utils.MyLogger;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.ShareUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.widget.ListViewForScrollView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for three presenters at once: like state, comment loading and comment posting
 * all report back into this activity.
 */
public class RichEditorDetailActivity extends BaseActivity implements StateSupporView, DefenseCommentView, CommentView {

    @BindView(R.id.topReLayout)
    Toolbar topReLayout;
    @BindView(R.id.richEditorDetailWebView)
    WebView richEditorDetailWebView;
    @BindView(R.id.richEditorCollectIV)
    ImageView richEditorCollectIV;
    @BindView(R.id.richEditorCollectTV)
    TextView richEditorCollectTV;
    @BindView(R.id.richEditorPraiseIV)
    ImageView richEditorPraiseIV;
    @BindView(R.id.richEditorPraiseTV)
    TextView richEditorPraiseTV;
    @BindView(R.id.richEditorCommentIV)
    ImageView richEditorCommentIV;
    @BindView(R.id.richEditorCommentTV)
    TextView richEditorCommentTV;
    @BindView(R.id.richEditorPraiseLayout) LinearLayout richEditorPraiseLayout;
    @BindView(R.id.shareLayout) RelativeLayout shareLayout;
    @BindView(R.id.et_input)
    EditText commentET;
    @BindView(R.id.imgReport)
    ImageView imgReport;
    @BindView(R.id.iv_rich_Article_delete)
    TextView ivRichArticleDelete;
    /**
     * Sends new comments; its answers arrive in comntSuc or comntFail.
     */
    private CommentPresenter commentPresenter;
    /*详情页面*/
    @BindViews({R.id.iv_support_1, R.id.iv_support_2, R.id.iv_support_3, R.id.iv_support_4, R.id.iv_support_5, R.id.iv_support_more})
    List<SimpleDraweeView> iv_supports;
    @BindView(R.id.iv_support)
    ImageView ivSupport;
    @BindView(R.id.tv_support)
    TextView tvSupport;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.iv_state_collect)
    ImageView iv_state_collect;
    /*状态评论*/
    @BindView(R.id.lv_state_comment)
    ListViewForScrollView lv_state_comment;
    @BindView(R.id.rl_no_comment)
    LinearLayout rl_no_comment;
    /**
     * Built in initView while _commentBean is still null; it is handed the bean again through
     * setRichCommentList after each post or appended page.
     */
    private RichCommentAdapter richCommentAdapter;
    /**
     * Backs lv_state_comment. It stays null until a non-empty first page arrives or the first
     * comment is posted, and both of those paths also set _commentBean, so it is non-null whenever
     * _commentBean is.
     */
    private DefenseCommentAdapter defenseCommentAdapter;
    private DefenseCommentPresenter defenseCommentPresenter;
    /**
     * Shared comment list: replaced by a non-empty first page, extended in place by later pages
     * and by locally posted comments.
     */
    private DefenseCommentBean _commentBean = null;
    /**
     * Liker list from loadLikePersonList, passed whole to SupportActivity.
     */
    private ArrayList<Supporter> _supporters;
    /**
     * articleId comes from the intent and is the id for every request and the key in the local
     * collect table; getIsSupported also splits it on an underscore.
     */
    private String articleId, summary;
    private String cover;
    private String content;
    private String shareUrl;
    private String target_id;
    private String title;
    private String authorId;
    /**
     * Reread in onResume so requests use the identifier of whoever is logged in now.
     */
    private String userIdentifier;
    private MyDBManager dbManager;
    /**
     * Set from the local collect table and flipped by the collect callbacks; it decides whether a
     * collect click sends a collect or a cancel request.
     */
    private boolean isCollect = false;
    /**
     * All three default to 0 when the intent lacks them; count is the collect count shown in the
     * bottom bar and is adjusted locally after collect or cancel.
     */
    private int praiseCount, count, comment;
    /**
     * Next comment page to request; 1 means there is no further page, so loadMore only requests
     * while it is 2 or more.
     */
    private int commentPagenum = 1;
    private String input = "";
    /**
     * Chooses between the sup and unsup requests in uploadSupport.
     */
    private boolean isSupport = false;
    /**
     * Read in onResume, so a login finished on another screen takes effect on return.
     */
    private boolean defenseUserIsLogined;
    /**
     * Like count shown beside ivSupport, seeded from loadLikePersonList and adjusted by the like
     * callbacks.
     */
    private int supportCount;
    /**
     * Identifier of the logged-in user; comparing it with authorId decides whether the delete
     * button shows.
     */
    private String myID;


    /**
     * Intent extra keys that callers use to pass article data; CRUCIAL carries the praise count.
     */
    public static String ID = "id";
    public static String AUTHOR_ID = "author_id";
    public static String COVER = "cover";
    public static String TITLE = "title";
    public static String CRUCIAL = "crucial";
    public static String COUNT = "count";
    public static String COMMENT = "comment";
    public static String CONTENT = "content";
    public static String SUMMARY = "summary";
    public static String SHAREURL = "shareUrl";
    public static String TARGET_ID = "target_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before getIntentData writes tv_comment_count,
        // articleId must be read before initView and isArticleCollect use it, and
        // defenseCommentPresenter must exist before refresh().
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rich_editor_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        setToolBar();
        getIntentData();
        setWebViewMode();
        commentPresenter = new CommentPresenterImpl(this);
        initView();
        isArticleCollect();
        initShareUI();
        defenseCommentPresenter = new DefenseCommentPresenterImpl(this);

        // All six avatar slots start hidden so that only those filled by loadLikePersonList become
        // visible.
        for (int i = 0; i < iv_supports.size(); i++) {
            iv_supports.get(i).setVisibility(View.GONE);
        }
        refresh();
    }

    /**
     * The toolbar's navigation arrow closes the screen.
     */
    private void setToolBar() {
        topReLayout.setNavigationIcon(R.drawable.back_b);
        topReLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 判断此文章是否已经被收藏
     */
    private void isArticleCollect() {
        // Kept in a field because the collect callbacks later add and delete rows through it.
        dbManager = new MyDBManager(this);
        List<CollectIdBean> list = dbManager.query();
        // Stops at the first row matching articleId and shows the red icons; each non-matching row
        // resets both icons to plain. With an empty table the loop never runs, so the icons keep
        // their layout images and isCollect stays false.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemId().equals(articleId)) {
                iv_state_collect.setImageResource(R.drawable.shoucang_hong);
                richEditorCollectIV.setImageResource(R.drawable.shoucang_hong);
                isCollect = true;
                return;
            } else {
                iv_state_collect.setImageResource(R.drawable.shoucang);
                richEditorCollectIV.setImageResource(R.drawable.shoucang);
                isCollect = false;
            }
        }

    }

    /**
     * Configures the WebView once in onCreate: JavaScript on, images loaded, file access off, and
     * a cache mode picked from the connection state at that moment.
     */
    private void setWebViewMode() {
        WebSettings webSettings = richEditorDetailWebView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);// 加载图片
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Online the normal cache policy applies; offline cached copies are used first, even if
        // stale, and the network only when nothing is cached.
        if (NetCheckUtil.isNetConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true); // 开启缓存功能
        // 支持打开多个窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false); // 禁止加载文件
    }

    private void getIntentData() {
        // Missing string extras come back as null and missing int extras as 0.
        articleId = getIntent().getStringExtra(ID);
        authorId = getIntent().getStringExtra(AUTHOR_ID);
        cover = getIntent().getStringExtra(COVER);
        title = getIntent().getStringExtra(TITLE);
        praiseCount = getIntent().getIntExtra(CRUCIAL, 0);
        count = getIntent().getIntExtra(COUNT, 0);
        comment = getIntent().getIntExtra(COMMENT, 0);
        // The heading uses the intent's count, for example comment = 3 gives "评论（3）".
        tv_comment_count.setText("评论（" + comment + "）");
        content = getIntent().getStringExtra(CONTENT);
        summary = getIntent().getStringExtra(SUMMARY);
        shareUrl = getIntent().getStringExtra(SHAREURL);
        target_id = getIntent().getStringExtra(TARGET_ID);
    }

    private void initView() {
        // The preference falls back to "", so with no stored user the delete button stays hidden
        // unless authorId is also "".
        myID = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        if (myID.equals(authorId)) {
            ivRichArticleDelete.setVisibility(View.VISIBLE);
        } else {
            ivRichArticleDelete.setVisibility(View.GONE);
        }
        // Counts are turned into strings by concatenating with "", so 12 shows as "12".
        richEditorPraiseTV.setText(praiseCount + "");
        richEditorCommentTV.setText(comment + "");
        richEditorCollectTV.setText(count + "");

        richCommentAdapter = new RichCommentAdapter(this, _commentBean, articleId, 8);
        // The body goes through HtmlUtils twice: first built from cover, title and content, then
        // getReplaceImgContent is applied to that result.
        String replaceImgHtml = HtmlUtils.getReplaceImgContent(HtmlUtils.getReplaceRichEditorContent(this, cover, title, content));

        // The asset base URL lets relative references in the generated HTML resolve against the
        // app's bundled assets; no history URL is given.
        richEditorDetailWebView.loadDataWithBaseURL("file:///android_asset/",replaceImgHtml,"text/html","UTF-8",null);
    }

    @OnClick({R.id.richEditorBack, R.id.imgReport, R.id.rl_support, R.id.richEditorCollectLayout, R.id.richEditorPraiseLayout, R.id.richEditorCommentLayout, R.id.richEditorShare, R.id.tv_commit, R.id.iv_state_share, R.id.iv_state_collect, R.id.iv_rich_Article_delete,
            R.id.ll_support, R.id.shareCancel, R.id.shareBlack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.richEditorBack:
                finish();
                break;
            case R.id.imgReport:
                // The report button opens a fixed page in WebActivity.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://www.report-site.example/index.html");
                startActivity(intent);
                break;
            case R.id.rl_support:
                // The supporters list screen opens only once a non-empty liker list has arrived.
                if (!CheckUtils.isEmptyList(_supporters)) {
                    intent = new Intent(this, SupportActivity.class);
                    intent.putParcelableArrayListExtra(SupportActivity.SUPPORTERS, _supporters);
                    startActivity(intent);
                }
                break;
            case R.id.iv_rich_Article_delete:
                // Deleting needs confirmation; on success the screen toasts and closes, on failure
                // the server message is shown.
                new AlertDialog.Builder(this)
                        .setTitle("确定删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ArticleDeletePresenter presenter = new ArticleDeletePresenterImpl(new ArticleDeleteView() {
                                    @Override
                                    public void delSuc() {
                                        toast("删除成功");
                                        finish();
                                    }

                                    @Override
                                    public void delFail(String msg) {
                                        toast(msg);
                                    }
                                });
                                HashMap<String, String> map = new HashMap<>();
                                // The delete request carries the current user's identifier and the
                                // article id.
                                map.put("identifier", myID);
                                map.put("id", articleId);
                                presenter.del(map);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel does nothing itself; the dialog closes on its own after a
                                // button press.
                                return;
                            }
                        })
                        .create().show();
                break;
            // Both collect buttons run the same logic but pass their own ImageView, so only the
            // tapped icon changes, while isCollect and the count label are shared.
            case R.id.richEditorCollectLayout:
                if (defenseUserIsLogined) {
                    if (isCollect) {
                        cancelCollectMethod(richEditorCollectIV, articleId);
                    } else {
                        doCollectMethod(richEditorCollectIV, articleId);
                    }
                } else {
                    toDefenseLoginAty();
                }
                break;
            case R.id.iv_state_collect:
                if (defenseUserIsLogined) {
                    if (isCollect) {
                        cancelCollectMethod(iv_state_collect, articleId);
                    } else {
                        doCollectMethod(iv_state_collect, articleId);
                    }
                } else {
                    toDefenseLoginAty();
                }
                break;
            // The two like controls fall through to the same toggle.
            case R.id.ll_support:
            case R.id.richEditorPraiseLayout:
                if (defenseUserIsLogined) {
                    uploadSupport();
                } else {
                    toDefenseLoginAty();
                }
                break;
            case R.id.richEditorCommentLayout:
                if (defenseUserIsLogined) {
                    intent = new Intent(this, RichEditorCommentActivity.class);
                    intent.putExtra("articleId", articleId);
                    startActivity(intent);

                } else {
                    toDefenseLoginAty();
                }
                break;
            case R.id.richEditorShare:
                shareLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.shareCancel:
                shareLayout.setVisibility(View.GONE);
                break;
            case R.id.shareBlack:
                // Tapping the dimmed backdrop closes the share panel only if it is open.
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_state_share:
                shareLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_commit:
                // Posting reads the login preference directly rather than defenseUserIsLogined,
                // then checks the remote config switch before looking at the text.
                boolean islogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, this);
                if (islogined) {
                    if (!AppConfigManager.getInstance().getConfig().isEnableReply) {
                        toast("禁止评论");
                        return;
                    }

                    // The trimmed text is stored in input so comntSuc can build the local entry
                    // from it later.
                    input = commentET.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        toast("说点什么吧");
                    } else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", articleId);
                        map.put("identifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this));
                        // The text is read again, trimmed and passed through StringUtils.getUTF8
                        // before sending.
                        map.put("content", StringUtils.getUTF8(commentET.getText().toString().trim()));
                        map.put("username", PreferenceUtils.getStringPreference("defenseUserName", "", this));
                        map.put("userpic", PreferenceUtils.getStringPreference("defenseUserIcon", "", this));
                        commentPresenter.sendComment(map, 10);
                    }
                } else {
                    toDefenseLoginAty();
                }

                break;
        }
    }

    private void initShareUI() {
        // Share targets scroll horizontally; the tapped position is handed to ShareUtils.showShare
        // with the title, shareUrl, an empty string and the cover, and the panel closes after the
        // tap.
        RecyclerView shareRecyclerView = (RecyclerView) findViewById(R.id.shareRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecyclerView.setLayoutManager(manager);
        ShareAdapter shareAdapter = new ShareAdapter(this);
        shareRecyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnShareItemClickListener(new ShareAdapter.OnShareItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ShareUtils.showShare(RichEditorDetailActivity.this, position, title, shareUrl, "", cover);
                shareLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends a collect request (flag true), so only the collect-success and failure callbacks do
     * work. On success the id is added to the local table, which is what lets isArticleCollect
     * find it next time, and the count goes up, for example 5 to 6.
     */
    private void doCollectMethod(final ImageView releaseNormalCollect, final String collectId) {
        DoOrCancelCollectPresenter presenter = new DoOrCancelCollectPresenterImpl(new DoOrCancelCollectView() {
            @Override
            public void cancelCollectSuccessView() {

            }

            @Override
            public void doCollectSuccessView() {
                CollectIdBean bean = new CollectIdBean();
                bean.setItemId(collectId);
                dbManager.add(bean);
                Toast.makeText(RichEditorDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                count++;
                richEditorCollectTV.setText(count + "");
                releaseNormalCollect.setImageResource(R.drawable.shoucang_hong);
                isCollect = true;
            }

            @Override
            public void doOrCancelCollectFailedView(String msg) {
                Toast.makeText(RichEditorDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

        HashMap<String, String> map = new HashMap<>();
        map.put("id", collectId);
        map.put("identifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this));
        map.put("appmessageType", "10");
        presenter.doOrCancelCollect(map, true);
    }

    /**
     * Sends a cancel request (flag false). On success the local row is removed and the count drops
     * only while above 0, so it never shows a negative number.
     */
    private void cancelCollectMethod(final ImageView releaseNormalCollect, final String cancelCollectId) {
        DoOrCancelCollectPresenter presenter = new DoOrCancelCollectPresenterImpl(new DoOrCancelCollectView() {
            @Override
            public void cancelCollectSuccessView() {
                CollectIdBean bean = new CollectIdBean();
                bean.setItemId(cancelCollectId);
                dbManager.deleteOldCollectId(bean);
                Toast.makeText(RichEditorDetailActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                if (count > 0) {
                    count--;
                    richEditorCollectTV.setText(count + "");
                }
                releaseNormalCollect.setImageResource(R.drawable.shoucang);
                isCollect = false;
            }

            @Override
            public void doCollectSuccessView() {

            }

            @Override
            public void doOrCancelCollectFailedView(String msg) {
                Toast.makeText(RichEditorDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

        HashMap<String, String> map = new HashMap<>();
        map.put("id", cancelCollectId);
        map.put("identifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this));
        map.put("appmessageType", "10");
        presenter.doOrCancelCollect(map, false);
    }

    /**
     * Splits articleId on "_": "12_345" sends table_id "12" and data_id "345". With an empty id or
     * no underscore both go out as empty strings, and any parts after the second are ignored. The
     * answer comes back through hasSupport or nothasSupport.
     */
    private void getIsSupported() {
        String table_id = "";
        String data_id = "";
        if (!CheckUtils.isEmptyStr(articleId) && articleId.contains("_")) {
            String[] splits = articleId.split("_");
            data_id = splits[1];
            table_id = splits[0];
        }
        StateSupportPresenter presenter = new StateSupportPresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("identifier", userIdentifier);
        map.put("data_id", data_id);
        map.put("table_id", table_id);
        presenter.checkSup(map);
    }

    /**
     * Toggles the like: when already liked it sends unsup with type "46", otherwise sup with type
     * "44".
     */
    private void uploadSupport() {
        StateSupportPresenter presenter = new StateSupportPresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", articleId);
        map.put("identifier", userIdentifier);
        if (isSupport) {
            map.put("type", "46");
            presenter.unsup(map);
        } else {
            map.put("type", "44");
            presenter.sup(map);
        }
    }

    @Override
    public void hasSupport() {
        ivSupport.setImageResource(R.drawable.zan_hong);
        isSupport = true;
    }

    @Override
    public void nothasSupport() {
        ivSupport.setImageResource(R.drawable.zan);
        isSupport = false;
    }

    @Override
    public void supportSuc() {
        toast("点赞成功");
        richEditorPraiseIV.setImageResource(R.drawable.zan_hong);
        richEditorPraiseTV.setText((praiseCount + 1) + "");
        richEditorPraiseLayout.setClickable(false);
        ivSupport.setImageResource(R.drawable.zan_hong);
        supportCount++;
        tvSupport.setText("赞  " + supportCount);
        isSupport = true;
    }

    @Override
    public void supportFail(String msg) {
        toast(msg);
    }

    @Override
    public void unsupportSuc() {
        toast("取消点赞成功");
        ivSupport.setImageResource(R.drawable.zan);
        tvSupport.setText("赞  " + (supportCount - 1));
        supportCount--;
        isSupport = false;
    }

    @Override
    public void unsupportFail(String msg) {
        toast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //是否已登录
        defenseUserIsLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, this);
        userIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        getIsSupported();
    }

    /**
     * 跳转到国防登录页面
     */
    private void toDefenseLoginAty() {
        startActivity(new Intent(this, DefenseLoginActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.setVisibility(View.GONE);
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //======================详情页面==========================

    private void refresh() {
        // The first-page request has no pagenum and uses the true flag, so its answer goes to
        // refreshDefenseCommentList; the liker list is requested alongside it.
        HashMap<String, String> param = new HashMap<>();
        param.put("id", articleId);
        defenseCommentPresenter.loadDefenseComment(param, true);

        HashMap<String, String> params = new HashMap<>();
        params.put("id", articleId);
        defenseCommentPresenter.loadLikePersonList(params);
    }


    /**
     * Requests a further page only while commentPagenum is 2 or more, which requires the previous
     * page to have held exactly 20 comments; the false flag routes the answer to
     * loadMoreDefenseCommentList.
     */
    private void loadMore() {
        if (commentPagenum >= 2) {
            HashMap<String, String> param = new HashMap<>();
            param.put("id", articleId);
            param.put("pagenum", commentPagenum + "");
            defenseCommentPresenter.loadDefenseComment(param, false);
        } else {
            toast("暂无更多评论");
        }
    }


    @Override
    public void comntSuc() {
        commentET.setText("");
        toast("评论成功");
        hideKeyboard();
        DefenseCommentBean.CommentsBean bean = new DefenseCommentBean.CommentsBean();
        bean.setId("1");
        bean.setIdentifier(PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this));
        bean.setUser_Name(PreferenceUtils.getStringPreference("defenseUserName", "", this));
        bean.setUserpic(PreferenceUtils.getStringPreference("defenseUserIcon", "", this));
        bean.setCreate_Time(System.currentTimeMillis());
        bean.setContent(StringUtils.getUTF8(input));
        bean.setChildren(new ArrayList<DefenseCommentBean.CommentsBean>());
        bean.setReply_identifier(PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this));

        if (_commentBean != null) {
            List<DefenseCommentBean.CommentsBean> temp = _commentBean.getComments();
            // A null or empty list is replaced so the new entry can still be inserted.
            if (CheckUtils.isEmptyList(temp)) {
                temp = new ArrayList<>();
            }
            // Inserting at index 0 puts the newest comment first.
            temp.add(0, bean);
            _commentBean.setComments(temp);
            richCommentAdapter.setRichCommentList(_commentBean);
        } else {
            // With no comments loaded yet, a new bean and a new list adapter are created, so the
            // notify calls below always find defenseCommentAdapter set.
            _commentBean = new DefenseCommentBean();

            List<DefenseCommentBean.CommentsBean> list=new ArrayList<>();
            list.add(bean);
            _commentBean.setComments(list);
            richCommentAdapter.setRichCommentList(_commentBean);
            defenseCommentAdapter = new DefenseCommentAdapter(this, _commentBean, articleId, 10);
            lv_state_comment.setAdapter(defenseCommentAdapter);
        }
        rl_no_comment.setVisibility(View.GONE);
        lv_state_comment.setVisibility(View.VISIBLE);
        richCommentAdapter.notifyDataSetChanged();
        defenseCommentAdapter.notifyDataSetChanged();
    }


    @Override
    public void comntFail(String msg) {
        MyLogger.e("comntFail, msg = " + msg);
        if (msg.equals("1")) {
            toast("您的账号被冻结！");
            this.quitLoginMethod();
            finish();
        } else {
            toast("评论失败！");
            hideKeyboard();
        }
    }

    @Override
    public void refreshDefenseCommentList(DefenseCommentBean commentBean) {
        List<DefenseCommentBean.CommentsBean> comments = commentBean.getComments();
        if (!CheckUtils.isEmptyList(comments)) {
            lv_state_comment.setVisibility(View.VISIBLE);
            rl_no_comment.setVisibility(View.GONE);
            _commentBean = commentBean;
            defenseCommentAdapter = new DefenseCommentAdapter(this, _commentBean, articleId, 10);
            lv_state_comment.setAdapter(defenseCommentAdapter);
            richCommentAdapter.notifyDataSetChanged();
        } else {
            lv_state_comment.setVisibility(View.GONE);
            rl_no_comment.setVisibility(View.VISIBLE);
        }

        // A page of exactly 20 comments is taken to mean more exist, so the next request is page
        // 2; a shorter page leaves commentPagenum unchanged.
        if (comments != null && comments.size() == 20) {
            commentPagenum = 2;
        }
    }

    @Override
    public void loadMoreDefenseCommentList(DefenseCommentBean commentBean) {
        List<DefenseCommentBean.CommentsBean> comments = commentBean.getComments();
        if (!CheckUtils.isEmptyList(comments)) {
            List<DefenseCommentBean.CommentsBean> commentsList = _commentBean.getComments();
            commentsList.addAll(comments);
            richCommentAdapter.setRichCommentList(_commentBean);
            richCommentAdapter.notifyDataSetChanged();
            defenseCommentAdapter.notifyDataSetChanged();
        }
        // A full page moves to the next page number, 2 to 3; a shorter one resets it to 1, which
        // makes loadMore stop.
        if (comments != null && comments.size() == 20) {
            commentPagenum++;
        } else {
            commentPagenum = 1;
        }
    }

    @Override
    public void onGetDefenseCommentListFailure(String msgCode) {
        toast(msgCode);
    }

    //加载点赞头像
    @Override
    public void loadLikePersonList(int count, ArrayList<Supporter> supporters) {
        supportCount = count;
        _supporters = supporters;
        if (count > 0)
            tvSupport.setText("赞  " + count);
        if (!CheckUtils.isEmptyList(supporters)) {
            int size = supporters.size();
            if (size == 0)
                return;
            // At most six slots are shown: for nine likers, slots 0 to 4 get avatars and slot 5,
            // the "more" view, is only made visible without an image.
            if (size > 6) {
                size = 6;
            }

            for (int i = 0; i < size; i++) {
                iv_supports.get(i).setVisibility(View.VISIBLE);
                if (i != 5) {
                    // Each avatar gets a Fresco controller built from the supporter's photo URL,
                    // with animated images auto-playing.
                    AbstractDraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(supporters.get(i).getUser_photo()))
                            .build();
                    iv_supports.get(i).setController(mDraweeController);
                }
            }
        }
    }

    @Override
    public void loadLikePersonListFailure(String msgCode) {
        toast(msgCode);
    }

    private void hideKeyboard() {
        // Uses the window token of the currently focused view to close the soft keyboard.
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(this.getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * Logs the user out fully: preferences and the local table are wiped, third-party accounts
     * with valid auth are removed, the chat SDK is logged out, then the login screen is started
     * before the stack manager pops its activities.
     */
    public void quitLoginMethod() {
        // 清除所有登录信息
        PreferenceUtils.deleteAll(this);
        // Written right after deleteAll, so this flag survives the wipe as false.
        PreferenceUtils.saveBoolPreference("first_use", false, this);
        new MyDBManager(this).deleteAll();
        // QQ退出登录

        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // Each platform account is removed only when its auth is still valid.
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }
        // 微信
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        if (wx.isAuthValid()) {
            wx.removeAccount(true);
        }
        // 微博
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (sina.isAuthValid()) {
            sina.removeAccount(true);
        }
        TIMManager.getInstance().logout();
        toDefenseLoginAty();
        ActivityStackManager.getStackManager().popAllActivitys();
    }
}
