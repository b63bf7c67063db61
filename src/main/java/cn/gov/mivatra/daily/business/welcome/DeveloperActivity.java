/*
 * Shows a debug screen with three values read from shared preferences: the stored regId, platform
 * and platform-token. Each is shown after a label, and a missing key reads as an empty string, so
 * only the label shows.
 */
package cn.gov.mivatra.daily.business.welcome;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.utils.PreferenceUtils;

/**
 * 开发者自查工具类
 */
public class DeveloperActivity extends AppCompatActivity {

    @BindView(R.id.tx_regId)
    TextView tx_regId;
    @BindView(R.id.tx_platform)
    TextView tx_platform;
    @BindView(R.id.tx_platform_token)
    TextView tx_platform_token;

    private String regId,platform,platform_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);
        ButterKnife.bind(this);
        regId= PreferenceUtils.getStringPreference("regId","",this);
        platform= PreferenceUtils.getStringPreference("platform","",this);
        // The preference key uses a hyphen, platform-token, while the label text uses an
        // underscore.
        platform_token= PreferenceUtils.getStringPreference("platform-token","",this);
        tx_regId.setText("regId："+regId);
        tx_platform.setText("platform："+platform);
        tx_platform_token.setText("platform_token："+platform_token);
    }
}
