/*
 * Runs the splash screen: it applies an optional grayscale filter, clears stored tags after an app
 * upgrade, loads a remote splash image with a bundled fallback, and decides where to go next. An
 * incoming deep link is routed through the MLink API and the activity finishes at once. Otherwise
 * checkYYB decides, and only its failure callback falls back to start, which waits 3000 ms and
 * opens GuideActivity on first use or MainActivity on later launches. The shared handler holds
 * those delayed jumps and is emptied in onDestroy.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.model.impl.WelcomePicModelImpl;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DaoUtilsForTag;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;
import cn.magicwindow.mlink.YYBCallback;

import com.bumptech.glide.Glide;

public class WelcomeActivity extends BaseActivity {


    private boolean firstInstall;
    private boolean grayMode;
    /**
     * Owned by this activity so that onDestroy can drop the delayed navigation posted by start.
     */
    private final Handler handler = new Handler();
    private ImageView welcomePic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        //设置颜色模式
        grayMode = PreferenceUtils.getBoolPreference("isGray", false, WelcomeActivity.this);
        if (grayMode) {
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 turns every color gray; setting this filter as the paint of a hardware
            // layer on the decor view grays the whole window, not just one view.
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(filter);
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        //判断版本
        checkUpdate();

        welcomePic = ((ImageView) findViewById(R.id.welcomePic));

        getPicFromNet();

        //初始化应用盒子
        MWConfiguration config = new MWConfiguration(this);
        config.setLogEnable(false);
        MagicWindowSDK.initSDK(config);

        MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);
        // A launch carrying URI data is treated as a deep link: it is routed and the splash closes
        // without any timed navigation.
        if (getIntent().getData() != null) {
            MLinkAPIFactory.createAPI(this).router(this, getIntent().getData());
            finish();
        } else {
            MLinkAPIFactory.createAPI(this).checkYYB(this, new YYBCallback() {
                /**
                 * check失败的回调
                 */
                @Override
                public void onFailed(Context object) {
                    //如果短链接启动APP失败，进行正常的操作
                    start();
                }

                /**
                 * 启动APP成功回调
                 */
                @Override
                public void onSuccess() {
                    // On success this screen simply closes; start is never called, so no delayed
                    // navigation is posted.
                    finish();
                }
            });
        }

    }

    private void getPicFromNet() {
        new WelcomePicModelImpl().getWelcomePic(new WelcomePicModelImpl.getWelcomePicListener() {

            @Override
            public void onGetWelcomePicSuccess(String path) {

                if (!CheckUtils.isEmptyStr(path)) {
                    // Glide falls back to the bundled welcome image if the load fails, which
                    // matches the empty-path and failure branches.
                    Glide.with(WelcomeActivity.this).load(path).error(R.drawable.welcome).into(welcomePic);
                } else {
                    welcomePic.setImageResource(R.drawable.welcome);
                }

            }

            @Override
            public void onGetWelcomePicFailure() {
                welcomePic.setImageResource(R.drawable.welcome);
            }

        });
    }

    /**
     * 判断VersionInt，如果安装包版本更高，清除标签信息并保存新的VersionInt
     */
    private void checkUpdate() {

        // Holding the class lock serializes this read-compare-write of versionInt with any other
        // code synchronized on WelcomeActivity.class.
        synchronized (WelcomeActivity.class) {

            //1、查询保存的VersionInt
            int saveVersionInt = PreferenceUtils.getIntPreference("versionInt", 1, this);

            //2、查询安装包VersionInt
            try {
                PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
                int apkVersionInt = pi.versionCode;

                //3、比对
                if (apkVersionInt > saveVersionInt) {

                    //更新TAG信息
                    DaoUtilsForTag.deleteTags(WelcomeActivity.this, "2");
                    DaoUtilsForTag.deleteTags(WelcomeActivity.this, "3");
                    DaoUtilsForTag.deleteTags(WelcomeActivity.this, "4");
                    DaoUtilsForTag.deleteTags(WelcomeActivity.this, "5");
                    DaoUtilsForTag.deleteTags(WelcomeActivity.this, "6");
                    DaoUtilsForTag.deleteTags(WelcomeActivity.this, "7");

                    // Saving the new code makes the deletion run once per upgrade: with a saved 5
                    // and an installed 6, the tags are cleared and 6 is stored, and the next
                    // launch skips the deletion because 6 is not greater than 6. On a fresh
                    // install the default of 1 means any versionCode above 1 also clears them.
                    PreferenceUtils.saveIntPreference("versionInt", apkVersionInt, this);
                }

            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the saved version is left unchanged and startup
                // continues.
                e.printStackTrace();
            }

        }
    }


    private void start() {

        //获取持久化信息，判断是否是安装后第一次使用。
        firstInstall = PreferenceUtils.getBoolPreference("first_use", true, this);

        //first_use未被保存过时返回默认值true，即第一次使用
        if (firstInstall) {//true

            // Both branches wait 3000 ms and then finish, so pressing back from the next screen
            // does not return to the splash.
            handler.postDelayed(new Runnable() {
                public void run() {

                    //第一次使用，跳转页面到 引导页面
                    Intent intent = new Intent(getApplicationContext(), GuideActivity.class);
                    startActivity(intent);
                    finish();

                }
            }, 3000);

        } else {//false
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // 跳转页面到 主页面
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 3000);

        }
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks stops a pending jump from starting GuideActivity or MainActivity
        // after the splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
