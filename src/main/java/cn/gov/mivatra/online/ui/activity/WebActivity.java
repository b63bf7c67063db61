/*
 * Opens the page given by the url extra in a WebView with JavaScript and DOM storage on, and keeps
 * links inside the same screen. The WebChromeClient drives the progress bar and puts the page
 * title in the toolbar. Both the toolbar's back icon and the back key walk the page history before
 * closing.
 */
package cn.gov.mivatra.online.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;

import com.jaeger.library.StatusBarUtil;

/**
 * 网页浏览:打开 extra "url" 给出的地址
 */
public class WebActivity extends BaseActivity {

    public static final String URL = "url";

    private WebView webView;
    private ProgressBar progressBar;
    private TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);

        Toolbar toolbar = findViewById(R.id.webToolbar);
        toolbarTitle = findViewById(R.id.webToolbarTitle);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.webProgressBar);

        toolbar.setNavigationIcon(R.drawable.back_b);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so the icon steps back through page history just
                // like the back key.
                onBackPressed();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport plus overview mode lets pages laid out for wide screens fit the screen
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links inside the page stay in this screen.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl tells the WebView the navigation is handled here,
                // so no outside browser is started.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. For example, 40 shows the bar at 40, and 100 hides
                // it until the next load reports progress below 100.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each page's title replaces the toolbar text as it arrives, including pages
                // reached by links.
                toolbarTitle.setText(title);
            }
        });

        String url = getIntent().getStringExtra(URL);
        // A null or blank url shows a message and closes the screen before anything loads.
        if (url == null || url.trim().length() == 0) {
            toast("链接地址无效");
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, then leaves the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }
}
