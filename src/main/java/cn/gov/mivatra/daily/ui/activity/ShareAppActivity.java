/*
 * Screen with a back button and five share buttons that share the app itself. Every button is
 * routed to the one onClick method, which finishes the screen for back, or calls
 * ShareUtils.showShare with a fixed title, link and description and a different index, 0 to 4, for
 * each share button.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.utils.ShareUtils;

/**
 * 应用分享
 */
public class ShareAppActivity extends BaseActivity {

    /**
     * Title, link and description are the same for all five share buttons; only the index passed
     * differs.
     */
    private String shareAppTitle = "解放军报客户端";
    private String shareAppUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=cn.gov.mivatra";
    private String shareDescription = "兵在掌上阅 亮剑弹指间！第一时间发出中国军队的声音！";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);
        ButterKnife.bind(this);
    }

    /**
     * One annotation lists all six ids, so onClick tells them apart by v.getId().
     */
    @OnClick({R.id.shareAppBack, R.id.shareWechat, R.id.shareQZone, R.id.shareWechatMoments, R.id.shareQQ, R.id.shareSina})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shareAppBack:  // 返回
                ShareAppActivity.this.finish();
                break;
            case R.id.shareWechat: // 微信
                // The last argument is an empty string for every share button.
                ShareUtils.showShare(this, 0, shareAppTitle, shareAppUrl, shareDescription, "");
                break;
            case R.id.shareWechatMoments: // 朋友圈
                ShareUtils.showShare(this, 1, shareAppTitle, shareAppUrl, shareDescription, "");
                break;
            case R.id.shareQQ: // qq
                ShareUtils.showShare(this, 2, shareAppTitle, shareAppUrl, shareDescription, "");
                break;
            case R.id.shareQZone: // qq空间
                ShareUtils.showShare(this, 3, shareAppTitle, shareAppUrl, shareDescription, "");
                break;
            case R.id.shareSina: // 新浪微博
                ShareUtils.showShare(this, 4, shareAppTitle, shareAppUrl, shareDescription, "");
                break;
        }
    }
}
