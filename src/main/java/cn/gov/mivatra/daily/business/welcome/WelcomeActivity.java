/*
 * Shows a splash screen and then opens MainActivity. onCreate wires the views and observers, then
 * checkPermission either proceeds directly or waits for the agreement dialog; both answers call
 * initData, which requests skin and splash data. The splash result chooses either a video that
 * navigates when it finishes, or an image with a countdown driven by a Timer thread that posts
 * ticks to a main-thread Handler. The skip text, the skip dialog, the countdown end, video
 * completion and the camera permission callbacks all reach start or the same MainActivity intent.
 */
package cn.gov.mivatra.daily.business.welcome;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.gov.mivatra.R;
import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.daily.business.welcome.bean.SkinBean;
import cn.gov.mivatra.daily.business.welcome.bean.SplashBean;
import cn.gov.mivatra.daily.business.welcome.vm.WelcomeViewModel;
import cn.gov.mivatra.daily.manager.AppConfigManager;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.CustomAlertDialog;
import cn.gov.mivatra.widget.CustomSkipDialog;

import com.bumptech.glide.Glide;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSizeCompat;

public class WelcomeActivity extends BaseActivity {
    //权限
    private static final int REQUEST_CODE_ACCOUNTS = 3;
    /**
     * Request codes 2 and 5 are the ones dispatched by WelcomeActivity$$PermissionProxy.
     */
    private static final int REQUEST_CODE_CAMERA = 5;
    private static final int REQUEST_CODE_MIC = 6;
    private static final int REQUEST_CODE_READ_PHONE_STATE = 4;
    private static final int REQUEST_CODE_SDCARD = 2;
    private boolean firstInstall;

    /**
     * Seconds left on the countdown; the timer thread sends the current value and then decrements
     * it.
     */
    private int waitingTime = 3;
    private Timer timer;
    private VideoView welcomeVideo;
    private ImageView welcomePic;
    private TextView tv_skip;

    private SplashBean mSplashBean;
    private SkinBean mSkinBean;
    //跳过提示Dialog
    private CustomSkipDialog mDialog;

    /**
     * A message with what 1 is a countdown tick. Once arg1 reaches 0, the timer is cancelled first
     * so that no later tick (-1, -2, …) calls start again.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.arg1 <= 0) {
                        cancelTimer();
                        start();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * With time 3, ticks carry 3, 2, 1 and 0 at 0, 1, 2 and 3 seconds, so navigation happens about
     * 3 seconds in.
     */
    private void timerStart(int time) {
        waitingTime = time;
        timer = new Timer();
        final TimerTask task = new TimerTask() {
            public void run() {
                // TimerTask runs on the timer's own thread, so it posts a message instead of
                // touching views or starting activities.
                Message message = mHandler.obtainMessage();
                message.what = 1;
                message.arg1 = waitingTime--;
                mHandler.sendMessage(message);
            }
        };
        // A delay of 0 fires the first tick immediately, then one tick every 1000 ms.
        timer.schedule(task, 0, 1000);
    }

    /**
     * Does nothing once timer is null, so it can be called from both the tick handler and
     * onDestroy; exceptions from cancel are swallowed.
     */
    private void cancelTimer() {
        if (timer != null) {
            try {
                timer.cancel();
                timer = null;
            } catch (Exception e) {
            }
        }
    }

    private WelcomeViewModel welcomeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        //初始化页面配置信息
        AppConfigManager.getInstance().init();

        welcomePic = findViewById(R.id.welcomePic);
        tv_skip = findViewById(R.id.tv_skip);
        welcomeVideo = findViewById(R.id.welcomeVideo);

        // Skipping leaves any running timer to onDestroy, which cancels it.
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                WelcomeActivity.this.startActivity(intent);
                finish();
            }
        });
        welcomeViewModel = ViewModelProviders.of(this).get(WelcomeViewModel.class);

//定制皮肤
        welcomeViewModel.mSkinBean.observe(this, new Observer<SkinBean>() {
            @Override
            public void onChanged(@Nullable SkinBean skinBean) {
                mSkinBean = skinBean;
                if (null != mSkinBean && mSkinBean.getData().size() > 0) {
                    if (mSkinBean.getData().get(0).getType() == 1) {
                        isBlack = true;
                        doBlack();
                    } else {
                        isBlack = false;
                    }
                } else {
                    isBlack = false;
                }
            }
        });
        // Any returned message falls back to the bundled welcome image if no splash data has
        // arrived, and clears isBlack.
        welcomeViewModel.returnMsg.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                if (null == mSplashBean) {
                    welcomePic.setImageResource(R.drawable.welcome);
                }
                isBlack = false;
            }
        });
        // The observers are registered before this call, because it may immediately trigger
        // loading through initData.
        checkPermission();
    }

    private void initData() {
        welcomeViewModel.getSkin();
        getPicFromNet();
    }

    private void getPicFromNet() {
        // The observer is added after the request, but LiveData still hands its latest value to a
        // newly active observer.
        welcomeViewModel.getSplash();
        welcomeViewModel.mSplashBean.observe(this, new Observer<SplashBean>() {
            @Override
            public void onChanged(@Nullable SplashBean splashBean) {
                mSplashBean = splashBean;
                // A splashType of 1 with a non-empty svgaUrl plays a video. Every other case shows
                // an image with a 3-second countdown, for example type 2 with an empty imageUrl
                // leads to loadImage(null, 3) and the bundled drawable.
                if (null != mSplashBean && mSplashBean.getData().size() > 0) {
                    if (mSplashBean.getData().get(0).getSplashType() == 1) {
                        String svgaUrl = mSplashBean.getData().get(0).getSvgaUrl();
                        if (!CheckUtils.isEmptyStr(svgaUrl)) {
                            loadVideo(svgaUrl);
                        }else {
                            loadImage(null, 3);
                        }
                    } else {
                        String imageUrl = mSplashBean.getData().get(0).getImageUrl();
                        if (!CheckUtils.isEmptyStr(imageUrl)) {
                            loadImage(imageUrl, 3);
                        } else {
                            loadImage(null, 3);
                        }
                    }
                } else {
                    loadImage(null, 3);
                }
            }
        });
    }

    /**
     * i is the countdown length in seconds passed to timerStart.
     */
    private void loadImage(String imageUrl, int i) {
        welcomePic.setVisibility(View.VISIBLE);
        tv_skip.setVisibility(View.VISIBLE);
        welcomeVideo.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(imageUrl)) {
            // Glide loads asynchronously and shows the bundled image on error; the countdown
            // starts without waiting for the load.
            Glide.with(this)
                    .load(imageUrl)
                    .error(R.drawable.welcome)
                    .into(welcomePic);
        } else {
            welcomePic.setImageResource(R.drawable.welcome);
        }
        timerStart(i);
    }

    /**
     * The video path starts no countdown: it hides the skip text, shows the skip dialog instead,
     * and navigates when playback completes.
     */
    private void loadVideo(String videoUrl) {
        welcomePic.setVisibility(View.GONE);
        tv_skip.setVisibility(View.GONE);
        welcomeVideo.setVisibility(View.VISIBLE);
        welcomeVideo.setVideoPath(videoUrl);
        showSkipDialog();
        welcomeVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {// 当流媒体缓冲后就自动调用此方法
                // Playback can only start once the stream is prepared, so start is deferred to
                // this callback.
                welcomeVideo.start();
            }
        });
        welcomeVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                start();
            }
        });
    }

    public void showSkipDialog() {
        mDialog = new CustomSkipDialog(this, R.style.FeatureDialogTheme);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_skip_dialog, null, false);
        mDialog.setContentView(view);
        // Not cancelable, so the back key cannot dismiss it; only its click listener leaves the
        // screen.
        mDialog.setCancelable(false);

        // performClick runs tv_skip's listener even while tv_skip is GONE, reusing the skip
        // navigation.
        mDialog.setOnDialogClickListener(() -> tv_skip.performClick());
        mDialog.show();
    }

    //隐私策略
    public void checkPermission() {
        // Only the positive answer saves the flag and starts push; declining still loads the
        // splash but leaves the flag unsaved.
        boolean isConfirm = PreferenceUtils.getBoolPreference("is_confirm_agreement", getApplicationContext());
        firstInstall = PreferenceUtils.getBoolPreference("first_use", true,this);
        if (isConfirm) {
            MyApplication.getInstance().startJpush();
            initData();
        } else {
            CustomAlertDialog dialog = new CustomAlertDialog(this, "用户服务协议和隐私概要", getApplicationContext().getResources().getString(R.string.guid_url),
                    "同意并继续", "不同意，仅浏览");
            dialog.setAlertListener(new CustomAlertDialog.AlertDialogMessageListener() {
                @Override
                public void positiveClick() {
                    PreferenceUtils.saveBoolPreference("is_confirm_agreement", true, getApplicationContext());
                    MyApplication.getInstance().startJpush();
                    initData();
                }

                @Override
                public void negativeClick() {
                    initData();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // MPermissions dispatches by request code through the proxy to the annotated grant and
        // denied methods below.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, results);
        super.onRequestPermissionsResult(requestCode, permissions, results);
    }


    @PermissionGrant(REQUEST_CODE_SDCARD)
    public void requestSdcardSuccess() {
        // Whether SD card access is granted or denied, the camera request follows, and either
        // camera result ends in start.
        MPermissions.requestPermissions(WelcomeActivity.this, REQUEST_CODE_CAMERA, Manifest.permission.CAMERA);
    }

    @PermissionDenied(REQUEST_CODE_SDCARD)
    public void requestSdcardFailed() {
        toast("已取消SD卡写权限，缓存功能将无法使用，图片无法保存");

        MPermissions.requestPermissions(WelcomeActivity.this, REQUEST_CODE_CAMERA, Manifest.permission.CAMERA);
    }

    @PermissionGrant(REQUEST_CODE_CAMERA)
    public void requestCameraSuccess() {
        start();
    }

    //摄像头权限
    @PermissionDenied(REQUEST_CODE_CAMERA)
    public void requestCameraFailed() {
        toast("已取消摄像头权限，无法使用拍摄功能");
        start();
    }

    /**
     * Finishing removes the splash screen from the back stack, so Back from MainActivity does not
     * return here.
     */
    private void start() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    //自适应布局
    @Override
    public Resources getResources() {
        // Applying the density conversion before each return makes every resource lookup use the
        // adapted density.
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        return super.getResources();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and dropping pending messages keeps a late tick from calling start
        // after destruction; an open skip dialog is dismissed with the window.
        cancelTimer();
        if (null != mDialog && mDialog.isShowing()){
            mDialog.dismiss();
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Left empty, so the base class status bar handling does not run here.
     */
    @Override
    protected void setStatusBar() {

    }
}
