/*
 * Shows the privacy terms screen. onCreate inflates the layout, binds the views, tints the status
 * bar, and gives the toolbar a title and a back icon that closes the screen. It then loads a
 * bundled HTML page into the WebView, and onDestroy destroys that WebView.
 */
package cn.gov.mivatra.online.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;

import com.jaeger.library.StatusBarUtil;

/**
 * 隐私条款
 */
public class PersionalClauseActivity extends BaseActivity {

    @BindView(R.id.persionalclauseToolbarTitle)
    TextView persionalclauseToolbarTitle;
    @BindView(R.id.persionalclauseToolbar)
    Toolbar persionalclauseToolbar;
    @BindView(R.id.wv)
    WebView wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_clause);
        // Binding must come after setContentView because it looks views up in the inflated layout,
        // and setToolBar and initData both use the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        setToolBar();
        initData();
    }

    private void initData() {
        // Loads a page packaged in the app's assets folder, so no network request is made.
        wb.loadUrl("file:///android_asset/useragreement/" + "useragreement" + ".html");
    }

    private void setToolBar() {

        persionalclauseToolbarTitle.setText("隐私条款");
        persionalclauseToolbar.setNavigationIcon(R.drawable.back_b);
        persionalclauseToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersionalClauseActivity.this.finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView when the screen closes frees the resources it holds, not just the
        // view.
        if (wb != null) {
            wb.destroyDrawingCache();
            wb.destroy();
        }
    }
}
