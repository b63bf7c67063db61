/*
 * Settings screen that shows and changes the app's stored preferences and runs the update check.
 * onCreate binds views, writes the installed version name, starts an automatic update check and a
 * background cache-size lookup, then initData loads the image-mode, push and night flags into the
 * three boolean fields and their on/off icons. Each switch handler flips its field, swaps the icon
 * and writes the new value back, so field, icon and stored value stay in step. checkUpdate sets
 * currentVersionCode and _manual before the request, and showVersionDialog reads both when the
 * result arrives. onResume refreshes the logout button and font-size label each time the screen
 * comes back.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.daily.bean.VersionBean;
import cn.gov.mivatra.daily.manager.SettingManager;
import cn.gov.mivatra.daily.presenter.impl.CheckVersionPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.userInterface.CheckVersionView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DeviceParameter;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: SettingActivity
 * @Description: 设置界面
 */
public class SettingActivity extends BaseActivity implements CheckVersionView
{

    /**
     * Shows the cache size; filled by the background lookup in onCreate and set to 0B after
     * cleaning.
     */
    @BindView(R.id.cache_size)
    TextView cache_size;
    /**
     * Label for the chosen font size, set in resetView from the stored size; left as it was for
     * any size other than 16, 19 or 26.
     */
    @BindView(R.id.fontSize)
    TextView fontSizeText;
    @BindView(R.id.wifiPicSwitch)
    ImageView wifiPicSwitch;
    @BindView(R.id.pushSwitch)
    ImageView pushSwitch;
    @BindView(R.id.nightSwitch)
    ImageView nightSwitch;
    //当前版本号
    @BindView(R.id.indexVersionStr)
    TextView indexVersionStr;
    /**
     * Logout button, visible only while the isLogin preference is true.
     */
    @BindView(R.id.settingBtnExit)
    TextView settingBtnExit;


    /**
     * Current image-mode flag, loaded in initData and flipped by each tap on wifiPicSwitch before
     * it is saved.
     */
    private boolean wifiPic;

    /**
     * True when push is off: initData stores the inverse of SettingManager.isPushOpen, and
     * openOrClosePush shows the on icon only while this is false.
     */
    private boolean pushViewStatus = false;

    /**
     * Copy of the night preference, read in initData and saved again on each toggle.
     */
    private boolean nightStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        setVersionName();//设置版本号,显示为具体的版本名

        //首次进入自动检查更新
        checkUpdate(false);
        // Sizing the cache runs in doInBackground off the main thread; onPostExecute then writes
        // the result on the main thread, where the TextView may be touched.
        new AsyncTask<Boolean, Boolean, Boolean>()
        {
            private String autoCacheSize;

            @Override
            protected Boolean doInBackground(Boolean... params)
            {
                autoCacheSize = FileCache.getAutoCacheSize();
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean)
            {
                super.onPostExecute(aBoolean);
                cache_size.setText(autoCacheSize);
            }
        }.execute();

        // Runs after ButterKnife.bind, since initData writes to the bound ImageViews.
        initData();

    }


    /**
     * Reads versionName of this app's own package from the PackageManager; if the lookup throws
     * NameNotFoundException the label shows a fixed unknown-version text instead.
     */
    public void setVersionName()
    {
        synchronized (this)
        {
            try
            {
                PackageInfo packageInfo =
                        getPackageManager().getPackageInfo(getPackageName(),
                                0);
                indexVersionStr.setText( packageInfo.versionName + "");
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
                indexVersionStr.setText("未知版本");
            }
        }
    }

    /**
     * 初始化显示
     */
    private void initData()
    {
        //初始化显示加载WiFi开关设置
        wifiPic = SettingManager.getImageMode(this);
        if (wifiPic)
        {
            wifiPicSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
        }
        else
        {
            wifiPicSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }

        //初始化显示推送设置
        pushViewStatus = !SettingManager.isPushOpen(getApplicationContext());
        // The icon follows the same isPushOpen result, so with push open the icon shows on and
        // pushViewStatus starts false.
        if (SettingManager.isPushOpen(getApplicationContext()))
        {
            pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
        }
        else
        {
            pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }

        // Read with false as the default, from the same night key that openNight writes.
        nightStatus = PreferenceUtils.getBoolPreference("night", false, this);
        if (nightStatus)
        {
            nightSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
        }
        else
        {
            nightSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }
    }

    // 退出
    @OnClick(R.id.settingBack)
    public void settingBack()
    {
        SettingActivity.this.finish();
    }

    /**
     * Version code sent with the latest check; showVersionDialog compares the server's version
     * against it, so it must be set before the request goes out.
     */
    private int currentVersionCode;

    /**
     * 检测更新版本
     */
    private void checkUpdate(boolean manual)
    {
        // Stored before the request so the reply can decide whether to show the already-latest
        // dialog.
        this._manual = manual;
        HashMap<String, String> params = new HashMap<>();
        currentVersionCode = DeviceParameter.getCurrentVersionCode();
        // The version code goes to the server as a decimal string under appversion, e.g. code 12
        // is sent as "12".
        params.put("appversion", currentVersionCode + "");
        // A new presenter is made for every check, with this activity passed as the
        // CheckVersionView that receives the result.
        new CheckVersionPresenterImpl(this).loadCheckVersion(params);
    }

    /**
     * True only for checks started from the check-update button; each checkUpdate call overwrites
     * it.
     */
    private boolean _manual;


    // 清理缓存
    @OnClick(R.id.rl_clean_cache)
    void cleanCache()
    {

        // The progress dialog stays up until onPostExecute dismisses it after deletion.
        showDefaultDialog("正在清理中，请稍后！");

        new AsyncTask<Boolean, Boolean, Boolean>()
        {
            @Override
            protected Boolean doInBackground(Boolean... params)
            {
                // Deletion runs off the main thread; the task returns true in every case, so
                // onPostExecute runs the same way whatever deleteAllCacheFile did.
                FileCache.deleteAllCacheFile();
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean)
            {
                dismissDefaultDialog();
                Toast.makeText(SettingActivity.this, "清理成功", Toast.LENGTH_SHORT).show();
                // The label is set to 0B directly instead of measuring the cache again.
                cache_size.setText("0B");
            }
        }.execute();


    }

    // 字体设置
    @OnClick(R.id.fontSizeLayout)
    public void intoFontSizeChange()
    {
        Intent intent = new Intent(this, FontSizeActivity.class);
        startActivity(intent);
    }

    // 无图模式
    @OnClick(R.id.wifiPicSwitch)
    public void loadPicWifiOrNot()
    {
        // The field is flipped first so the icon and the saved setting both use the new value.
        wifiPic = !wifiPic;
        if (wifiPic)
        {
            wifiPicSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
        }
        else
        {
            wifiPicSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }

        // Persisted through SettingManager, where initData reads it back on the next visit.
        SettingManager.setImageMode(wifiPic, SettingActivity.this);
    }

    // 推送开关
    @OnClick(R.id.pushLayout)
    public void openOrClosePush()
    {
        // Example: push open at start gives pushViewStatus false; one tap makes it true, so push
        // stops and pushEnable is saved as false; a second tap resumes push and saves true.
        pushViewStatus = !pushViewStatus;
        if (!pushViewStatus)
        {
            pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
            // 恢复极光推送
            JPushInterface.resumePush(getApplicationContext());
            // The pushEnable flag is written next to the push service call so both record the same
            // state.
            PreferenceUtils.saveBoolPreference("pushEnable", true, getApplicationContext());
        }
        else
        {
            pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
            // 停止极光推送
            JPushInterface.stopPush(getApplicationContext());
            PreferenceUtils.saveBoolPreference("pushEnable", false, getApplicationContext());
        }
    }

    // 夜间模式
    @OnClick(R.id.nightSwitch)
    public void openNight()
    {
        nightStatus = !nightStatus;
        if (nightStatus)
        {
            nightSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
        }
        else
        {
            nightSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }

        // Saved before the mode switch, so if setNightOrLightMode throws, the exception is only
        // printed and the new value stays stored and shown.
        PreferenceUtils.saveBoolPreference("night", nightStatus, this);
        try
        {
            setNightOrLightMode(nightStatus);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 意见反馈
    @OnClick(R.id.feedbackLayout)
    public void intoFeedback()
    {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * 手动检查更新
     */
    @OnClick(R.id.checkUpdate)
    public void checkUpdateManual()
    {
        checkUpdate(true);
    }

    @Override
    protected void onResume()
    {
        // Runs on every return to the screen, so a login state or font size changed while this
        // screen was in the background is shown.
        resetView();
        super.onResume();
    }


    private void resetView()
    {
        boolean isLogin = PreferenceUtils.getBoolPreference("isLogin", false, getApplicationContext());
        if (isLogin)
        {
            settingBtnExit.setVisibility(View.VISIBLE);
        }
        else
        {
            settingBtnExit.setVisibility(View.GONE);
        }

        // Only 16, 19 and 26 map to a label; e.g. 19 shows 中, while 20 leaves the previous text
        // unchanged.
        int fontSize = SettingManager.getFontSize(this);
        if (fontSize == 19)
            fontSizeText.setText("中");
        else if (fontSize == 26)
            fontSizeText.setText("大");
        else if (fontSize == 16)
            fontSizeText.setText("小");
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.settingBtnExit)
    public void onClick()
    {
        // Logout clears the stored profile, the login flags, the collect.db database with its synced
        // flag, the IM connection and the QQ authorization, then closes the screen.
        PreferenceUtils.removePreference("my_user_id", SettingActivity.this);
        PreferenceUtils.removePreference("my_user_name", SettingActivity.this);
        PreferenceUtils.removePreference("my_user_photo", SettingActivity.this);
        PreferenceUtils.removePreference("my_user_gender", SettingActivity.this);
        PreferenceUtils.removePreference("my_user_province", SettingActivity.this);
        PreferenceUtils.saveBoolPreference("isLogin", false, SettingActivity.this);
        //退出QQ登录
        PreferenceUtils.saveBoolPreference("isQQLogin", false, SettingActivity.this);
        //删除收藏的数据库
        deleteDatabase("collect.db");
        // The synced flag is removed in the same step as collect.db is deleted.
        PreferenceUtils.removePreference("dbsynchronized", SettingActivity.this);
        //断开IM连接
        MyApplication.getInstance().quiteTCIM(false);
        // 断开qq连接
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // removeAccount is called only while the QQ authorization is still valid.
        if (qq.isAuthValid())
        {
            qq.removeAccount(true);
        }
        finish();
    }

    /**
     * 新版本提示框
     */
    @Override
    public void showVersionDialog(VersionBean versionBean)
    {
        // A null result shows nothing, even for a manual check.
        if (versionBean != null)
        {
            int version = versionBean.getVersion();
            String download_url = versionBean.getDownload_url();
            // An update is offered only when the server version is higher and a download URL
            // exists; e.g. server 13 against current 12 with a URL shows the update dialog, while
            // server 12 shows the latest-version dialog on a manual check and nothing on the
            // automatic one.
            if (version > currentVersionCode && !CheckUtils.isEmptyStr(download_url))
            {
                createUpdateDialog(download_url);
            }
            else
            {
                if (_manual == true)
                {
                    createNoUpdateDialog();
                }
            }
        }
    }

    /**
     * Builds a non-cancelable dialog, so back or an outside tap does not close it; OK opens
     * down_url in the system browser and cancel only dismisses.
     */
    private void createUpdateDialog(final String down_url)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle("请更新版本");
        builder.setMessage("检查到有新版本，请前往应用市场下载");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                IntentUtils.callSystemBrowser(down_url, SettingActivity.this);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        AlertDialog updateDialog = builder.create();
        updateDialog.show();
    }

    /**
     * Non-cancelable notice with a single OK button that dismisses it.
     */
    private void createNoUpdateDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle("提示");
        builder.setMessage("目前已是最新版本");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        AlertDialog updateDialog = builder.create();
        updateDialog.show();
    }

}
