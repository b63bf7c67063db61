/*
 * Runs the settings screen: it shows and toggles push notifications, shows and clears the cache
 * size, and opens a developer screen after repeated taps. onCreate sets the layout before
 * ButterKnife.bind so the bound views exist. It then sets the push icon and pushViewStatus from
 * SettingManager and starts a background task that fills in the cache size label. The click
 * handlers are invoked later through the generated binding, and pushViewStatus, shared by onCreate
 * and openOrClosePush, has to stay in step with the icon.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.business.welcome.DeveloperActivity;
import cn.gov.mivatra.daily.manager.SettingManager;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.jpush.android.api.JPushInterface;

import com.jaeger.library.StatusBarUtil;

/**
 * 设置界面
 */
public class SettingsActivity extends BaseActivity {
    @BindView(R.id.tb_settings)
    Toolbar tbSettings;
    @BindView(R.id.iv_pushSwitch)
    ImageView iv_pushSwitch;
    @BindView(R.id.tv_cache_size)
    TextView tv_cacheSize;
    @BindView(R.id.tx_developer)
    TextView tx_developer;

    /**
     * True means push is currently off: onCreate sets it to true only when push is off, and the
     * toggle shows the off icon whenever it is true.
     */
    private boolean pushViewStatus = false;//默认打开状态
    private int clickCount = 0;//点击计数器
    private static final int CLICK_COUNT_THRESHOLD = 5;//点击计数阀值，决定是否进入开发者设置界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);

        // Must follow setContentView, because binding looks the annotated ids up in the window's
        // views.
        ButterKnife.bind(this);

        tbSettings.setNavigationIcon(R.drawable.back_b);
        tbSettings.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.finish();
            }
        });

        /**
         * 检查推送状态
         */
        if (SettingManager.isPushOpen(getApplicationContext())) {
            iv_pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
        } else {
            iv_pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
            // Example: push off at start gives true here; the first tap flips it to false, shows
            // the on icon and resumes push.
            pushViewStatus = true;
        }

        /**
         * 获取缓存大小
         */
        new AsyncTask<Boolean, Boolean, Boolean>() {
            private String cacheSize;

            @Override
            protected Boolean doInBackground(Boolean... booleans) {
                // getCacheSize runs on a worker thread; the label is written only in
                // onPostExecute, which runs on the main thread.
                cacheSize = FileCache.getCacheSize();
                return true;
            }

            @Override
            protected void onPostExecute(Boolean b) {
                super.onPostExecute(b);
                tv_cacheSize.setText(cacheSize);
            }
        }.execute();
    }

    /**
     * 设置推送开启关闭
     */
    @OnClick(R.id.iv_pushSwitch)
    public void openOrClosePush() {
        // Flips first and then acts on the new value: true stops push and saves pushEnable as
        // false, false resumes push and saves it as true.
        pushViewStatus = !pushViewStatus;
        if (pushViewStatus) {
            iv_pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
            // 停止推送
            JPushInterface.stopPush(getApplicationContext());
            PreferenceUtils.saveBoolPreference("pushEnable", false, getApplicationContext());
        } else {
            iv_pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
            // 恢复推送
            JPushInterface.resumePush(getApplicationContext());
            PreferenceUtils.saveBoolPreference("pushEnable", true, getApplicationContext());
        }

    }

    /**
     * 清理视频缓存
     */
    @OnClick(R.id.rl_clean_cache)
    void cleanVideoCache() {
        // The dialog stays up while both deletions run and is dismissed in onPostExecute.
        showDefaultDialog("正在清理中，请稍后！");
        new AsyncTask<Boolean, Boolean, Boolean>() {
            @Override
            protected Boolean doInBackground(Boolean... booleans) {
                FileCache.deleteVideoCacheFile();
                FileCache.deleteAllCacheFile();
                return true;
            }

            @Override
            protected void onPostExecute(Boolean b) {
                dismissDefaultDialog();
                toast("清理成功");
                // The label is set straight to "0B" after deletion rather than measuring the cache
                // again.
                tv_cacheSize.setText("0B");
            }
        }.execute();
    }


    /**
     * 去开发者界面
     */
    @OnClick(R.id.tx_developer)
    void toDeveloper() {
        clickCount++;
        // Uses == so the developer screen opens only on exactly the fifth tap; later taps keep
        // counting past the threshold and open nothing, because the counter is never reset in this
        // activity instance.
        if (clickCount == CLICK_COUNT_THRESHOLD) {
            startActivity(new Intent(this, DeveloperActivity.class));
        }
    }
}
