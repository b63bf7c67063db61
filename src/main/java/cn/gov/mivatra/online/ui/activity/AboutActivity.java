/*
 * Shows the app's about page, an HTML file bundled in the app's assets, in a WebView below a
 * toolbar whose back icon closes the screen.
 */
package cn.gov.mivatra.online.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;

import com.jaeger.library.StatusBarUtil;

/**
 * 关于我们:显示应用内置的页面
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.aboutToolbar)
    Toolbar aboutToolbar;
    @BindView(R.id.wv_plapic)
    WebView wv_plapic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // ButterKnife.bind fills aboutToolbar and wv_plapic from the layout, so it must follow
        // setContentView and come before either field is used.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        aboutToolbar.setNavigationIcon(R.drawable.back_b);
        aboutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The page is bundled in the app's assets, so it loads without network access.
        wv_plapic.loadUrl("file:///android_asset/useragreement/about.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy releases the WebView's resources when the screen goes away.
        if (wv_plapic != null) {
            wv_plapic.destroy();
        }
    }
}
