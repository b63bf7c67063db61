/*
 * Shows one activity's detail page: a header with a cover image, a collapsible HTML description
 * and a share button sits above a two-column, pull-to-refresh list of participant posts. On create
 * it reads the "id" extra, asks one presenter for the detail and another for the first page of
 * posts, and the presenters answer through showActivityDetail, showShows and their error
 * callbacks. The loaded ActivityBean feeds sharing and the join button, which sends logged-in
 * users to PublishActivity and everyone else to DefenseLoginActivity. pagenum is shared between
 * the paging requests and showShows, which decides from each page's size whether more pages exist.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.ShareAdapter;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.ActivityPartinAdapter;
import cn.gov.mivatra.online.bean.ActivityBean;
import cn.gov.mivatra.online.bean.MissionShow;
import cn.gov.mivatra.online.presenter.ActivityDetailPresenter;
import cn.gov.mivatra.online.presenter.MissionShowListPresenter;
import cn.gov.mivatra.online.presenter.impl.ActivityDetailPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.MissionShowListPresenterImpl;
import cn.gov.mivatra.online.ui.view.ActivityDetailView;
import cn.gov.mivatra.online.ui.view.MissionShowView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.HtmlUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.ShareUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityActivity extends BaseActivity implements ActivityDetailView, MissionShowView {
    ImageView back;
    ImageView iv_share;
    @BindView(R.id.activityToolbar)
    Toolbar activityToolbar;
    @BindView(R.id.rv_partin)
    XRecyclerView rvPartin;
    /**
     * Bottom share panel. iv_share shows it, and it is hidden by the cancel and backdrop clicks,
     * by the back key, or after a share is sent.
     */
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;

    /**
     * Header image that receives the activity's detail cover.
     */
    ImageView svIamge;

    /**
     * Both web views load the same HTML. iv_down swaps webView_all in, and iv_up swaps webView
     * back.
     */
    private WebView webView,webView_all;
    /**
     * Plain-text rendering of the content HTML, used as the share description. It stays null until
     * showActivityDetail runs.
     */
    private Spanned desc;
    private TextView tv_desc_1,tv_desc_2;
    private ImageView iv_down, iv_up;

    /**
     * Activity id from the launching intent. It is sent as item_id for the detail and as id for
     * every show-list request.
     */
    private String id;
    private ActivityPartinAdapter adapter;
    /**
     * Replaced by the presenter's list on the first page and appended to on later pages.
     */
    private ArrayList<MissionShow> _missionShows = new ArrayList<>();
    private MissionShowListPresenter missionShowListPresenter;
    /**
     * Next page to request. A value of 1 means either a fresh load or that the last page was
     * short, and in that case loadMore sends nothing.
     */
    private int pagenum = 1;
    /**
     * Refreshed in onResume so it reflects a login completed on DefenseLoginActivity.
     */
    private boolean defenseUserIsLogined;
    /**
     * Null until the detail arrives, so sharing and the join button do nothing before then.
     */
    private ActivityBean _activityBean;

    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener = new ShareAdapter.OnShareItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (_activityBean != null) {
                // position selects the share channel. desc is non-null here because it is set in
                // the same call that sets _activityBean.
                ShareUtils.showShare(ActivityActivity.this, position, _activityBean.getTitle(),
                        _activityBean.getShare_url(), desc.toString(), _activityBean.getCover());
                shareLayout.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity);
        // Binding must come before setToolBar and initView, which use the bound toolbar, list and
        // share panel.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        setToolBar();
        initView();
        initShareUI();
        // Runs last because responses are written into the adapter created in initView.
        initData();
    }

    private void setToolBar() {
        activityToolbar.setNavigationIcon(R.drawable.back_b);
        activityToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, not just on create, so returning from the login screen changes
        // which branch the join button takes.
        defenseUserIsLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, ActivityActivity.this);
    }

    private void initView() {
        // The header is inflated without a parent and handed to the list through addHeaderView, so
        // it scrolls together with the posts.
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_layout, null, false);
        webView = (WebView) headView.findViewById(R.id.webView);
        webView_all = (WebView) headView.findViewById(R.id.webView_all);
        tv_desc_1 = (TextView) headView.findViewById(R.id.tv_desc_1);
        tv_desc_2 = (TextView) headView.findViewById(R.id.tv_desc_2);
        iv_down = (ImageView) headView.findViewById(R.id.iv_down);
        iv_up = (ImageView) headView.findViewById(R.id.iv_up);

        setWebViewMode(webView);
        setWebViewMode(webView_all);

        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expands the description: shows the full web view and the second text, hides the
                // short pair, and swaps the arrows.
                webView_all.setVisibility(View.VISIBLE);
                tv_desc_2.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                tv_desc_1.setVisibility(View.GONE);

                iv_down.setVisibility(View.GONE);
                iv_up.setVisibility(View.VISIBLE);
            }
        });
        iv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView_all.setVisibility(View.GONE);
                tv_desc_2.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                tv_desc_1.setVisibility(View.VISIBLE);

                iv_down.setVisibility(View.VISIBLE);
                iv_up.setVisibility(View.GONE);
                // Returns the list to its first row after collapsing.
                rvPartin.smoothScrollToPosition(0);
            }
        });

        svIamge = (ImageView) headView.findViewById(R.id.sv_iamge);
        iv_share = (ImageView) headView.findViewById(R.id.iv_share);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareLayout.setVisibility(View.VISIBLE);
            }
        });
        rvPartin.setHasFixedSize(true);
        rvPartin.addHeaderView(headView);
        // Posts are laid out in two columns below the header.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvPartin.setLayoutManager(gridLayoutManager);
        rvPartin.setRefreshProgressStyle(6);
        rvPartin.setLoadingMoreProgressStyle(25);
        rvPartin.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        adapter = new ActivityPartinAdapter(this, _missionShows);
        adapter.setOnItemClickListener(new ActivityPartinAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reported positions run two ahead of _missionShows indices, so position 2 is the
                // first show.
                MissionShow missionShow = _missionShows.get(position - 2);
                String stateId;
                String tableId;
                String userId;
                String userFace;
                String userName;
                String releaseDate;
                String textContent;
                ArrayList<String> imageList = new ArrayList<>();
                String videoUrl;
                String shareUrl;

                // Joins the table id and record id, so table 3 and id 45 give "3_45".
                stateId = missionShow.getTable_id() + "_" + missionShow.getId();
                tableId = missionShow.getTable_id() + "";
                userId = missionShow.getUser_identifier();
                userFace = missionShow.getUser_photo();
                userName = missionShow.getUser_name();
                releaseDate = TimeUtils.formatYMDHM(missionShow.getCreate_time());
                textContent = missionShow.getText_content();
                String images =  missionShow.getImagex_content();
                // Comma-separated image URLs become list entries: "a,b" gives two entries, and an
                // empty string gives one empty entry.
                String[] strs = images.split(",");
                for (int i = 0; i < strs.length; i++) {
                    imageList.add(strs[i]);
                }

                videoUrl = missionShow.getVideo_content();

                shareUrl = missionShow.getShare_url();

                IntentUtils.gotoStateDetailAty(ActivityActivity.this, stateId, tableId, userId, userFace, userName,
                        releaseDate, textContent, imageList, videoUrl, shareUrl, "", 0);
            }
        });
        rvPartin.setAdapter(adapter);
    }

    private void setWebViewMode(WebView mWebView) {
        WebSettings settings = mWebView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cache mode is fixed at setup from connectivity at that moment: network-first when
        // online, cache-first when offline.
        if (NetCheckUtil.isNetConnected()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // These names are removed from the web view's JavaScript interfaces, while JavaScript
        // itself stays enabled for the description HTML.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        settings.setAllowFileAccess(false);
    }

    private void initShareUI() {
        // Share channels appear as a horizontal row inside the share panel.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.shareRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        ShareAdapter mAdapter = new ShareAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnShareItemClickListener(mOnShareItemClickListener);
    }

    private void initData() {
        // The same id keys the detail request as "item_id" and every list request as "id".
        id = getIntent().getStringExtra("id");
        ActivityDetailPresenter activityDetailPresenter = new ActivityDetailPresenterImpl(this);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("item_id", id);
        activityDetailPresenter.getActivityDetail(hashMap);

        missionShowListPresenter = new MissionShowListPresenterImpl(this);
        // The first page is requested through refresh, which resets pagenum to 1.
        refresh();
    }

    private void refresh() {
        // Resetting to 1 makes showShows replace the list rather than append to it, and no pagenum
        // key is sent for the first page.
        pagenum = 1;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        missionShowListPresenter.getList(false, hashMap);
    }

    private void loadMore() {
        // pagenum reaches 2 or more only after a full page of 20. For example, a first page of 20
        // sets it to 2, and this then sends pagenum=2.
        if (pagenum >= 2) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("id", id);
            hashMap.put("pagenum", pagenum + "");
            missionShowListPresenter.getList(false, hashMap);
        } else {
            toast("没有更多~");
            // Ends the loading indicator, since no request will answer it.
            rvPartin.loadMoreComplete();
        }
    }

    @Override
    @OnClick({R.id.tv_part_in_topic, R.id.shareCancel, R.id.shareBlack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_part_in_topic:
                if (_activityBean == null) {
                    return;
                }
                if (defenseUserIsLogined) {
                    String ID = _activityBean.getID();
                    String id, tableId;
                    // ID holds the table id and record id joined by "_": "7_120" gives tableId "7"
                    // and id "120".
                    String[] strs = ID.split("_");
                    tableId = strs[0];
                    id = strs[1];
                    // Either half being empty stops the launch.
                    if (CheckUtils.isEmptyStr(tableId) || CheckUtils.isEmptyStr(id)) {
                        return;
                    }
                    Intent intent = new Intent(ActivityActivity.this, PublishActivity.class);
                    intent.putExtra("linkTrain", true);
                    intent.putExtra("isCheckPics", true);
                    intent.putExtra("topic", _activityBean.getTitle());
                    intent.putExtra("tableId", tableId);//真实表id
                    intent.putExtra("id", id);//活动ID
                    startActivity(intent);
                } else {
                    startActivity(new Intent(ActivityActivity.this, DefenseLoginActivity.class));
                }
                break;
            case R.id.shareCancel:
                shareLayout.setVisibility(View.GONE);
                break;
            case R.id.shareBlack:
                // Tapping the backdrop closes the panel only if it is open.
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the share panel first, and a second back finishes the page. Both cases
        // consume the key on ACTION_DOWN.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showActivityDetail(ActivityBean activityBean) {
        _activityBean = activityBean;
        // Falls back to a bundled image if the cover fails to load.
        Glide.with(this).load(activityBean.getDetail_cover()).error(R.mipmap.gfdy_t).into(svIamge);
        // FROM_HTML_MODE_COMPACT needs API level N (24). Older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            desc = Html.fromHtml(activityBean.getContent(), Html.FROM_HTML_MODE_COMPACT);
        } else {
            desc = Html.fromHtml(activityBean.getContent());
        }
        String html = HtmlUtils.getReplaceContent(getApplicationContext(), _activityBean.getContent(), 16, false).replace("{style}",
                "index.css");
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        webView_all.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    @Override
    public void showActivityDetailError(String msg) {
        toast(msg);
    }

    @Override
    public void showShows(ArrayList<MissionShow> missionShows) {
        // pagenum 1 marks a refresh, so this page replaces the list and the pull indicator is
        // stopped.
        if (pagenum == 1) {
            _missionShows = missionShows;
            adapter.setAuthoritativeDataList(_missionShows);
            rvPartin.refreshComplete();
        } else {
            // An empty later page only shows the no-more toast.
            if (CheckUtils.isEmptyList(missionShows)) {
                toast("没有更多~");
            } else {
                _missionShows.addAll(missionShows);
                adapter.setAuthoritativeDataList(_missionShows);
            }
        }
        rvPartin.loadMoreComplete();
        // A full page of 20 means more may follow, so the next request asks for the next page. Any
        // shorter page resets pagenum to 1: pages of 20 then 7 leave it at 1 and stop loadMore.
        if (missionShows.size() == 20) {
            pagenum++;
        } else {
            pagenum = 1;
        }
    }

    @Override
    public void showShowsErrorMsg(String msg) {
        toast(msg);
        // Both indicators are stopped because the error may answer either a refresh or a
        // load-more.
        rvPartin.refreshComplete();
        rvPartin.loadMoreComplete();
    }

    @Override
    protected void onDestroy() {
        // Detach each web view from its parent before destroying it
        if (webView != null) {

            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
                webView.destroy();
                webView = null;
            }
        }

        if (webView_all != null) {

            ViewParent parent = webView_all.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView_all);
                webView_all.destroy();
                webView_all = null;
            }
        }
        // The superclass teardown runs after the web views are destroyed.
        super.onDestroy();

    }
}
