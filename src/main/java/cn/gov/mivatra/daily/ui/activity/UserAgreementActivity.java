/*
 * Displays the user agreement page bundled in the app's assets in a WebView. The on-screen back
 * view and the hardware Back key both go through backEvent, which destroys the WebView and then
 * finishes the activity.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {
    @BindView(R.id.web_agreement)
    WebView agreementWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);
        agreementWebView.loadUrl("file:///android_asset/useragreement/useragreement.html");
    }

    @OnClick(R.id.agreement_back)
    public void onClick() {
        backEvent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here so it reaches backEvent; other keys fall through to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backEvent() {
        // The null check covers a field that unbind may already have cleared.
        if (agreementWebView != null) {
            agreementWebView.destroy();
        }
        finish();
    }
}
