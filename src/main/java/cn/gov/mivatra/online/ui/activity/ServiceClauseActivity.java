/*
 * Shows a service-terms screen. After inflating the layout and binding views, it tints the status
 * bar, sets up a toolbar whose back icon closes the activity, and loads a bundled HTML page into
 * the WebView. The WebView is torn down when the activity is destroyed.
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

public class ServiceClauseActivity extends BaseActivity {

    @BindView(R.id.serviceToolbarTitle)
    TextView serviceToolbarTitle;
    @BindView(R.id.serviceToolbar)
    Toolbar serviceToolbar;
    @BindView(R.id.wv)
    WebView wb;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        // Must follow setContentView so that the views exist to bind; setToolBar and initData
        // below use the bound fields and need them non-null.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(ServiceClauseActivity.this, getResources().getColor(R.color.status_bar), 0);
        setToolBar();
        initData();
    }

    private void initData() {
        wb.loadUrl("file:///android_asset/useragreement/useragreement.html");
    }

    private void setToolBar() {
        serviceToolbarTitle.setText("服务条款");
        serviceToolbar.setNavigationIcon(R.drawable.back_b);
        serviceToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The field is null if binding never completed or was cleared.
        if(wb != null)
        {
            wb.destroyDrawingCache();     // 销毁WebView
            wb.destroy();
        }
    }
}
