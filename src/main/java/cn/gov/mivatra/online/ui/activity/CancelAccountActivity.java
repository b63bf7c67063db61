/*
 * Shows an account-deletion notice page in a WebView and, when the cancel view is tapped, posts
 * the stored phone number to the deletion endpoint through OkHttpUtils.bytePost. The click handler
 * shows a progress dialog, checks connectivity and then sends the request with a callback. Only a
 * successful callback leads to quitLoginMethod, which wipes local preferences and reading records,
 * signs out of the third-party and messaging sessions, and restarts at MainActivity. A failed
 * request or missing network dismisses the dialog and shows a toast instead.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaeger.library.StatusBarUtil;
import com.tencent.TIMManager;

import java.util.HashMap;

public class CancelAccountActivity extends BaseActivity {

    @BindView(R.id.usercaluseToolbarTitle)
    TextView userCToolbarTitle;
    @BindView(R.id.userclauseToolbar)
    Toolbar userCToolbar;
    @BindView(R.id.wv)
    WebView wb;
    @BindView(R.id.cancel)
    TextView cancel;

    /**
     * Created only inside quitLoginMethod, so it stays null until the deletion request has
     * succeeded.
     */
    private MyDBManager dbManager;
    /**
     * Read once in onCreate from the defenseUserPhone preference, defaulting to an empty string,
     * and sent as the phone parameter on every tap.
     */
    String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_cancel);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);

        setToolBar();

        initData();

        phoneNum = PreferenceUtils.getStringPreference("defenseUserPhone", "", this);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The no-network branch and both callback failure branches dismiss this dialog; on
                // the success path it is still showing when quitLoginMethod finishes the activity.
                showDefaultDialog("注销中……");

                HashMap<String, String> params = new HashMap<>();
                params.put("phone", phoneNum);

                OkHttpUtils.ResultCallback<String> loadCallback = new OkHttpUtils.ResultCallback<String>() {

                    @Override
                    public void onSuccess(String response) {
                        // The response body is not inspected, so any successful callback counts as
                        // a completed deletion; an exception thrown by any logout step is reported
                        // as a data error.
                        try {
                            quitLoginMethod();
                        } catch (Exception e) {
                            dismissDefaultDialog();
                            toast("数据异常！");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        dismissDefaultDialog();
                        toast("服务器异常！");
                    }
                };

                // Connectivity is checked before sending, so an offline tap fails at once with a
                // toast rather than going through the request callback.
                if (NetCheckUtil.isNetConnected()) {
                    OkHttpUtils.bytePost("https://defenseapp.81.cn/v3/app_user_delete", loadCallback, params);
                } else {
                    dismissDefaultDialog();
                    toast("没有网络！");
                }

            }
        });


    }

    private void setToolBar() {
        userCToolbarTitle.setText("注销须知");
        userCToolbar.setNavigationIcon(R.drawable.back_b);
        userCToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {

        //加载页面，加载完成后为其添加100px 的下padding后重绘
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // The script is injected only after the load finishes because document.body must
                // exist for the style change to take effect; the trailing void 0 keeps the
                // assignment's string result from replacing the page content.
                wb.loadUrl("javascript:document.body.style.paddingBottom=\"" + 100 + "px\"; void 0");
            }
        });
        wb.loadUrl("http://www.81.cn/res/116330.htm");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wb != null) {
            wb.destroyDrawingCache();
            wb.destroy();
        }
    }


    /**
     * 登出操作
     */
    public void quitLoginMethod() {
        // 清除用户缓存
        PreferenceUtils.deleteAll(this);
        // This is written right after deleteAll so that WelcomeActivity.start, which treats a
        // missing first_use as a first launch, sends the next start to MainActivity rather than
        // GuideActivity.
        PreferenceUtils.saveBoolPreference("first_use", false, this);

        //删除本地阅读记录
        dbManager = new MyDBManager(CancelAccountActivity.this);
        dbManager.deleteAll();

        //第三方退出登录
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // Each platform's account is removed only when it still holds a valid authorization, and
        // the same check applies to all three platforms.
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        Platform wbsina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (wbsina.isAuthValid()) {
            wbsina.removeAccount(true);
        }

        TIMManager.getInstance().logout();

        //跳转到首页
        startActivity(new Intent(CancelAccountActivity.this, MainActivity.class));
        // MainActivity is started first; then the tracked activity stack is cleared and this
        // activity finishes itself.
        ActivityStackManager.getStackManager().popAllActivitys();
        CancelAccountActivity.this.finish();

    }

}
