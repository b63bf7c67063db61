/*
 * Serves as the process-wide Application: onCreate records the singleton, installs a crash handler
 * that writes to a file, sets up utility libraries and the Fresco image pipeline over the shared
 * OkHttp client, and installs a default HTTPS factory that accepts a server chain trusted by
 * either the platform or a bundled certificate. Push and sharing start only when startJpush is
 * called, and instant messaging only through startLoginTCIM. The IM login is a callback chain:
 * tcim picks an identifier, a signature request answers in getSignatureSuccess, which logs in
 * (guests after an account registration), and login success adds a message listener and syncs the
 * account. The login flags and the stored listener are shared state that quiteTCIM resets before
 * re-running the chain.
 */
package cn.gov.mivatra.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.presenter.SignaturePresenter;
import cn.gov.mivatra.daily.presenter.SynchronizeAccountPresenter;
import cn.gov.mivatra.daily.presenter.impl.SignaturePresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.SynchronizeAccountPresenterImpl;
import cn.gov.mivatra.daily.ui.userInterface.SignatureView;
import cn.gov.mivatra.daily.ui.userInterface.SynchronizeAccountView;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.utils.DeviceUtil;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.FileUtils;
import cn.gov.mivatra.utils.MyLogger;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.CoverView;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.loopshare.LoopShareResultListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.Utils;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.mob.MobSDK;
import com.mob.tools.utils.Hashon;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMUserStatusListener;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.timchat.utils.Foreground;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import cn.gov.mivatra.BuildConfig;

import org.xutils.x;

import tencent.tls.platform.TLSAccountHelper;
import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSStrAccRegListener;
import tencent.tls.platform.TLSUserInfo;

public class MyApplication extends Application implements SignatureView {

    private SignaturePresenter signaturePresenter;

    /**
     * Set in onCreate; static code such as loadAppKeyStore and getInstance sees null before that.
     */
    private static MyApplication instance;

    /**
     * Assigned only in initMyTCIM, so getTimManager returns null until startLoginTCIM has run.
     */
    private static TIMManager timManager;

    /**
     * Plain holders that callers set and read; the application only stores them.
     */
    private CoverView selectView = null;
    private float lastX = 0;

    public CoverView getSelectView() {
        return selectView;
    }

    public void setSelectView(CoverView selectView) {
        this.selectView = selectView;
    }

    public float getLastX() {
        return lastX;
    }

    public void setLastX(float lastX) {
        this.lastX = lastX;
    }

    public static TIMManager getTimManager() {
        return timManager;
    }


    /**
     * True after a guest (device ID) login succeeds; tcim then logs out and redoes the login, and
     * a successful logout clears it.
     */
    private boolean tcimHashLogin;

    public boolean isTcimHashLogin() {
        return tcimHashLogin;
    }

    /**
     * True after a login with the stored user identifier succeeds; cleared only by a successful
     * quiteTCIM(false).
     */
    private boolean tcimLogin;

    public boolean isTcimLogin() {
        return tcimLogin;
    }

    /**
     * Peer account whose one-to-one text messages are shown as toasts.
     */
    private static String ADMIN = "admin";

    /**
     * Filled by tcim from preferences; identify is the account actually used, and userName and
     * userPhoto are sent in the account sync after login.
     */
    private String userId;
    private String userName;
    private String userPhoto;
    private boolean isLogined;
    private String identify;


    /**
     * Captured once at class load, before onCreate replaces the default, so the crash handler
     * chains to the earlier handler instead of calling itself.
     */
    private static final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Replaces the default handler for every thread. The crash is written to a file through
     * FileUtils and then passed on to the default handler in place before this class was loaded.
     */
    private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            FileUtils.saveCrashInfo2File(ex);
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, ex);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before initImageLoader and handleSSLHandshake, which reach the application
        // through getInstance and loadAppKeyStore.
        instance = this;
        Thread.setDefaultUncaughtExceptionHandler(restartHandler);
        Utils.init(this);
        x.Ext.init(this);

        initImageLoader();
        handleSSLHandshake();
    }

    /**
     * Initialises ShareSDK first, then JPush, and stores whatever registration ID JPush returns
     * under the preference key "regId".
     */
    public void startJpush() {
        initShareSdk();

        //激活推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        String regId  = JPushInterface.getRegistrationID(this);
        PreferenceUtils.saveStringPreference("regId", regId, this);
        Log.d("JPushReceiver", regId);
    }

    private void initShareSdk() {
        // Reports policy consent as granted before loop share is prepared.
        MobSDK.submitPolicyGrantResult(true, null);
        ShareSDK.prepareLoopShare(new LoopShareResultListener() {
            public void onResult(Object o) {
                Hashon hashon = new Hashon();
                String data = hashon.fromHashMap((HashMap) o);
                Log.e("WWW", "LoopShareResultListener onResult " + data);
            }

            public void onError(Throwable throwable) {
                Log.e("WWW", "LoopShareResultListener onError " + throwable);
            }
        });
        Log.e("WWW", " ShareSDK.prepareLoopShare() successed ");
    }

    /**
     * The installed trust manager first asks the platform's default store and, only when that
     * rejects a server chain, retries against a store holding the one certificate from the asset
     * named by BuildConfig.CA; the TLS context built from it becomes the HttpsURLConnection
     * default. If a trust manager cannot be found or any step throws, the method returns and the
     * default is left unchanged.
     */
    public static void handleSSLHandshake() {
        try {
            // When loadAppKeyStore returns null, TrustManagerFactory.init(null) loads the
            // platform's default store, so appTrust is then the platform manager rather than null.
            final X509TrustManager appTrust = loadTrustManager(loadAppKeyStore());
            if (appTrust == null) {
                return;
            }
            final X509TrustManager platformTrust = loadTrustManager(null);
            if (platformTrust == null) {
                return;
            }
            TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    // Client chains are checked only against the platform store.
                    platformTrust.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    try {
                        platformTrust.checkServerTrusted(chain, authType);
                    } catch (CertificateException e) {
                        // A CertificateException from this second check propagates, so a chain is
                        // rejected only when both stores refuse it.
                        appTrust.checkServerTrusted(chain, authType);
                    }
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    // Advertised issuers come from the platform store only; the bundled
                    // certificate is not listed.
                    return platformTrust.getAcceptedIssuers();
                }
            }};
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null when no application instance exists yet or when the asset cannot be opened or
     * parsed as an X.509 certificate; the stream is closed in finally either way.
     */
    private static KeyStore loadAppKeyStore() throws Exception {
        if (instance == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = instance.getAssets().open(BuildConfig.CA);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, so the single certificate can be added
            // under the alias "ca".
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", CertificateFactory.getInstance("X.509").generateCertificate(in));
            return keyStore;
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Returns the first X509TrustManager made by the default-algorithm factory for the given
     * store, or null if none is made.
     */
    private static X509TrustManager loadTrustManager(KeyStore keyStore) throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    private void initImageLoader() {
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(new File(FileCache.getCachePath()))//缓存图片基路径
                .setBaseDirectoryName("images") //文件夹名
                .setMaxCacheSize(100 * ByteConstants.MB) //缓存的最大大小 100M
                .setMaxCacheSizeOnLowDiskSpace(60 * ByteConstants.MB)//缓存的最大大小(使用设备时低磁盘空间) 60M
                .setMaxCacheSizeOnVeryLowDiskSpace(20 * ByteConstants.MB)//缓存的最大大小(使用设备时磁盘空间非常低) 20M
                .build();

        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so a 1000x1000 bitmap takes
        // about 2 MB instead of 4 MB.
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory
                .newBuilder(this, OkHttpUtils.getInstance().mOkHttpClient)
                .setBitmapsConfig(Bitmap.Config.RGB_565)//如果不是查看大图 建议使用RGB_565，否则 ARGB_8888
                .setMainDiskCacheConfig(diskCacheConfig) // 设置主磁盘缓存
                .setProgressiveJpegConfig(new SimpleProgressiveJpegConfig())
                .setDownsampleEnabled(true)  //需要在初始化 ImagePipelineConfig 的时候启用此选项
                .build();

        // getInstance() is this same object here, because onCreate set instance before calling
        // this method.
        Fresco.initialize(getInstance(), config);
    }

    /**
     * Auto and beacon reporting are disabled before init; the offline push listener is registered
     * only in the main process.
     */
    private void initMyTCIM() {
        timManager = TIMManager.getInstance();
        timManager.disableAutoReport();
        timManager.disableBeaconReport();
        timManager.init(getInstance());

        Foreground.init(this);
        if (MsfSdkUtils.isMainProcess(this)) {
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {
                    // Only notifications whose group option is ReceiveAndNotify are posted, with
                    // the launcher icon.
                    if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                        //消息被设置为需要提醒
                        notification.doNotify(getApplicationContext(), R.mipmap.ic_launcher);
                    }
                }
            });
        }
    }

    /**
     * Each call re-initialises the manager and both event singletons and starts a new login chain;
     * every successful login adds another message listener to timManager.
     */
    public void startLoginTCIM() {
        initMyTCIM();
        FriendshipEvent.getInstance().init();
        GroupEvent.getInstance().init();
        tcim(new TcLoginListener() {
            @Override
            public void tcLoginSuccess() {
                //先得到会话
                final TIMConversation conversation = timManager.getConversation(
                        TIMConversationType.C2C,    //会话类型：单聊
                        ADMIN);//会话对方用户帐号
                //新消息监听器
                TIMMessageListener listener = new TIMMessageListener() {
                    @Override
                    public boolean onNewMessages(List<TIMMessage> list) {
                        // Messages are walked from the last index down to 0, text elements from
                        // ADMIN become toasts in that order, and the conversation is marked read
                        // once, at index 0, only if that message is from ADMIN.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            TIMMessage msg = list.get(i);
                            TIMConversation conver = msg.getConversation();
                            TIMConversationType convertype = conver.getType();
                            String sender = conver.getPeer();
                            // sender holds the conversation's peer, which is also what group
                            // messages pass to MessageListener; other conversation types are
                            // ignored.
                            if (convertype == TIMConversationType.C2C && sender.equals(ADMIN)) {
                                for (int j = 0; j < msg.getElementCount(); j++) {
                                    TIMElem elem = msg.getElement(j);
                                    if (elem.getType() == TIMElemType.Text) {
                                        String text = ((TIMTextElem) elem).getText();
                                        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                                    }
                                }
                                if (i == 0) {//如果是最后一条消息
                                    conversation.setReadMessage();//设为已读
                                }
                            } else if (convertype == TIMConversationType.Group) {
                                // Group messages are dropped while no listener has been set.
                                if (_messageListener != null) {
                                    _messageListener.getMessage(sender, msg);
                                }
                            }
                        }
                        return true;
                    }
                };
                timManager.addMessageListener(listener);
            }

            @Override
            public void tcLoginFailed() {

            }
        });

    }

    /**
     * Holds a single listener; a later setMessageListener replaces the earlier one.
     */
    private MessageListener _messageListener;

    public void setMessageListener(MessageListener messageListener) {
        _messageListener = messageListener;
    }

    public interface MessageListener {
        void getMessage(String Sender, TIMMessage msg);
    }

    private MyApplication.TcLoginListener tcLoginListener;

    public interface TcLoginListener {
        void tcLoginSuccess();

        void tcLoginFailed();
    }

    /**
     * The listener is stored for loginTCIM and quiteTCIM to call later. With a guest session
     * active it only logs out; the logout's success clears tcimHashLogin and calls tcim again,
     * which then takes the login branch. Otherwise it reads four preferences and requests a
     * signature for the stored identifier if the user is logged in, or for the device ID if not; a
     * real-user session already active is not logged out here.
     */
    public void tcim(TcLoginListener tcLoginListener) {
        this.tcLoginListener = tcLoginListener;
        boolean tcim;
        if (tcimHashLogin) {
            tcim = tcimHashLogin;
            quiteTCIM(tcim);
        } else {
            isLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, getApplicationContext());
            userId = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", getApplicationContext());
            userName = PreferenceUtils.getStringPreference("defenseUserName", "", getApplicationContext());
            userPhoto = PreferenceUtils.getStringPreference("defenseUserIcon", "", getApplicationContext());
            if (isLogined) {
                identify = userId;
                getSignature(identify);
            } else {
                //未登录时使用设备唯一ID作为游客账号
                identify = DeviceUtil.getUniqueID(getApplicationContext());
                getSignature(identify);
            }
        }
    }

    /**
     * A new presenter is made per call; since this application is its view, the answer comes back
     * through getSignatureSuccess or getSignatureFailure.
     */
    private void getSignature(String identify) {
        signaturePresenter = new SignaturePresenterImpl(MyApplication.this);
        HashMap<String, String> map = new HashMap<>();
        map.put("identifier", identify);
        signaturePresenter.getSignature(map);
    }

    @Override
    public void getSignatureSuccess(String msg) {
        if (isLogined) {
            //1.登录直接用户真实userid
            loginTCIM(identify, msg, false);
        } else {
            //2.登录hashid
            final int result = TLSAccountHelper.getInstance()
                    .TLSStrAccReg(identify, "GUEST_PASSWORD_PLACEHOLDER", new TLSStrAccRegListener() {
                        @Override
                        public void OnStrAccRegSuccess(TLSUserInfo tlsUserInfo) {
                            loginTCIM(identify, msg, true);
                        }

                        @Override
                        public void OnStrAccRegFail(TLSErrInfo tlsErrInfo) {
                            if (tlsErrInfo.ErrCode == 2 || tlsErrInfo.ErrCode == 11) {
                                loginTCIM(identify, msg, true);
                            }
                        }

                        @Override
                        public void OnStrAccRegTimeout(TLSErrInfo tlsErrInfo) {
                            Toast.makeText(getApplicationContext(), "消息接收连接超时！建议登录！" + tlsErrInfo.Msg, Toast.LENGTH_SHORT).show();
                        }
                    });
            // The toast is shown whenever the synchronous return value differs from -1001,
            // independent of the later callbacks.
            if (result != -1001) {
                Toast.makeText(getApplicationContext(), "建议先登录！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void getSignatureFailure(String msg) {
    }

    /**
     * Only non-guest users get the account type and third-party app ID; guests send just the
     * identifier, while the login app ID is the same number in both cases.
     */
    private void loginTCIM(final String userid, final String msg, final boolean isGust) {
        TIMUser user = new TIMUser();
        if (!isGust) {
            user.setAccountType(String.valueOf(12715));
            user.setAppIdAt3rd(String.valueOf(1400030580));
        }
        user.setIdentifier(userid);
        timManager.login(1400030580, user, msg, new TIMCallBack() {// 登录IM
            @Override
            public void onError(int i, String s) {
                MyLogger.e("loginTCIM, onError, i = " + i + "; s = " + s);
            }

            @Override
            public void onSuccess() {
                MyLogger.d("loginTCIM, onSuccess");
                // Flags are set before the listener runs, so isTcimHashLogin or isTcimLogin
                // already reads true inside tcLoginSuccess.
                if (isGust) {
                    tcimHashLogin = true;
                } else {
                    tcimLogin = true;
                }
                // This is the listener stored by the latest tcim call.
                tcLoginListener.tcLoginSuccess();
                // The sync callbacks are empty, so its outcome is ignored.
                SynchronizeAccountPresenter presenter = new SynchronizeAccountPresenterImpl(new SynchronizeAccountView() {
                    @Override
                    public void SynchronizeAccountFailure(String response) {
                    }

                    @Override
                    public void SynchronizeAccountSuccess() {
                    }

                });
                HashMap<String, String> map = new HashMap<>();
                // Sends the identifier used to log in with the preference-backed name and photo.
                // For a guest the name and photo are the stored values or empty strings.
                map.put("identifier", userid);
                map.put("nick", userName);
                map.put("face_url", userPhoto);
                presenter.synchronizeAccount(false, map);
            }
        });
        // Installed on every loginTCIM call, before the login result is known.
        timManager.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {

                Toast.makeText(getApplicationContext(), "您已在其他终端登录\n如果需要，请重新登录", Toast.LENGTH_LONG).show();
                PreferenceUtils.deleteAll(getApplicationContext());

//        保存记录显示引导页
                PreferenceUtils.saveBoolPreference("first_use", false, getApplicationContext());
                // first_use is saved after deleteAll, so it survives the wipe.
                MyDBManager myDBManager = new MyDBManager(getApplicationContext());
                myDBManager.deleteAll();

                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                if (qq.isAuthValid()) {
                    qq.removeAccount(true);
                }
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                if (weChat.isAuthValid()) {
                    weChat.removeAccount(true);
                }
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (sina.isAuthValid()) {
                    sina.removeAccount(true);
                }
                Intent intent = new Intent(getApplicationContext(), DefenseLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onUserSigExpired() {
            }
        });
    }

    /**
     * tcim true marks a guest session: a successful logout clears tcimHashLogin and re-runs tcim
     * with the stored listener for a fresh login. tcim false only clears tcimLogin. Logout errors
     * are ignored and both flags keep their values.
     */
    public void quiteTCIM(final boolean tcim) {
        timManager.logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
                if (tcim) {
                    tcimHashLogin = false;
                    tcim(tcLoginListener);
                } else {
                    tcimLogin = false;
                }
            }
        });
    }

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed after super.attachBaseContext, when the base context exists, and before
        // onCreate, so classes in secondary dex files load in onCreate.
        MultiDex.install(MyApplication.this);
    }

}
