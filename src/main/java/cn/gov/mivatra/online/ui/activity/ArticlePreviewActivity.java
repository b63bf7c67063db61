/*
 * Previews an article before it is published. The cover, title and body arrive as intent extras,
 * HtmlUtils merges them into one HTML string, and a WebView shows it. The confirm button checks
 * that cover, title and body are each present, then sends them with publish_status 1 through the
 * publish presenter. It adds the draft id when the preview came from a draft. On success it closes
 * both this screen and the WriteArticleActivity instance.
 */
package cn.gov.mivatra.online.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.presenter.PublishPresenter;
import cn.gov.mivatra.online.presenter.impl.PublishArticlePresenterImpl;
import cn.gov.mivatra.online.ui.view.PulishView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.HtmlUtils;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.PreferenceUtils;

import java.util.HashMap;

public class ArticlePreviewActivity extends BaseActivity implements PulishView {

    @BindView(R.id.previewWebView)
    WebView previewWebView;


    private String richEditorContent;
    private String articleImg;
    private String articleTitle;
    private String articleStr;
    private PublishPresenter publishPresenter;
    private boolean isDraft = false;
    private String draftId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_preview);

        ButterKnife.bind(this);


        // When isDraft is true, draftId is later sent as "id" with the publish request.
        isDraft = getIntent().getBooleanExtra("isDraft", false);
        draftId = getIntent().getStringExtra("draftId");

        // The settings are applied before content is loaded, so they affect this first load.
        setWebViewMode();

        articleImg = getIntent().getStringExtra("articleImg");
        articleTitle = getIntent().getStringExtra("articleTitle");
        articleStr = getIntent().getStringExtra("articleStr");
        richEditorContent = HtmlUtils.getReplaceRichEditorContent(ArticlePreviewActivity.this, articleImg, articleTitle, articleStr);
        // Relative references in the generated HTML resolve against the app's asset folder.
        previewWebView.loadDataWithBaseURL("file:///android_asset/", richEditorContent, "text/html", "UTF-8", null);
    }

    private void setWebViewMode() {
        WebSettings webSettings = previewWebView.getSettings();
        webSettings.setSavePassword(false);  //不保存密码
        webSettings.setJavaScriptEnabled(true);  //与js交互
        webSettings.setLoadsImagesAutomatically(true);  //自动加载图片
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //有网络时使用默认缓存策略，否则优先使用缓存
        if (NetCheckUtil.isNetConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 设置自适应屏幕
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // 开启应用缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Removes bridge objects that some WebView versions add by default, so page scripts cannot
        // reach them.
        previewWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        previewWebView.removeJavascriptInterface("accessibility");
        previewWebView.removeJavascriptInterface("accessibilityTraversal");

        // 禁止访问本地文件
        webSettings.setAllowFileAccess(false);
    }

    @OnClick({R.id.articleBackImg, R.id.articleOkImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.articleBackImg:
                finish();
                break;
            case R.id.articleOkImg:
                // The presenter is made before the checks, so it is created even when a check
                // fails.
                publishPresenter = new PublishArticlePresenterImpl(this);
                HashMap<String, String> maps = new HashMap<>();
                maps.put("identifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this));
                // The checks run in the order cover, title, body; the first empty one shows its
                // toast and nothing is sent.
                if (CheckUtils.isEmptyStr(articleImg)) {
                    toast("请插入封面图");
                    return;
                } else {
                    maps.put("cover", articleImg);
                }
                if (CheckUtils.isEmptyStr(articleTitle)) {
                    toast("请输入标题");
                    return;
                } else {
                    maps.put("title", articleTitle);
                }
                if (CheckUtils.isEmptyStr(articleStr)) {
                    toast("请输入正文");
                    return;
                } else {
                    maps.put("content", articleStr);
                }
                // 发布文章
                maps.put("publish_status", "1");
                // The "id" entry is sent only for a draft; a new article is sent without it.
                if (isDraft) {  // 是草稿
                    maps.put("id", draftId);
                }
                // 发布
                publishPresenter.send(maps);

                break;
        }
    }

    @Override
    public void published() {
        toast("已发布！");
        // 关闭
        finish();
        // Also closes the editor through its static instance, so the user returns past it; that
        // instance must be set.
        WriteArticleActivity.instance.finish();
    }

    @Override
    public void publishFailed(String msg) {
        // On failure the preview stays open, so the user can try publishing again.
        toast(msg);
    }
}
