/*
 * Shows the user agreement in a screen with a titled toolbar and a WebView that loads a page
 * bundled in the app's assets. onCreate sets the layout, then binds the annotated fields, then
 * configures the toolbar and page, because both steps read those fields. The toolbar's back arrow
 * finishes the activity.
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
 * 用户协议
 */
public class UserClauseActivity extends BaseActivity {

    @BindView(R.id.usercaluseToolbarTitle)
    TextView userCToolbarTitle;
    @BindView(R.id.userclauseToolbar)
    Toolbar userCToolbar;
    @BindView(R.id.wv)
    WebView wb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind, which looks the views up in this layout.
        setContentView(R.layout.activity_user_clause);
        //绑定初始化ButterKnife
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        setToolBar();
        initData();
    }

    //初始化toolbar
    private void setToolBar() {
        userCToolbarTitle.setText("用户协议");
        userCToolbar.setNavigationIcon(R.drawable.back_b);
        userCToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        wb.loadUrl("file:///android_asset/useragreement/defenceOnlineUser.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed here after the activity teardown.
        if (wb != null) {
            wb.destroyDrawingCache();
            wb.destroy();
        }
    }
}
