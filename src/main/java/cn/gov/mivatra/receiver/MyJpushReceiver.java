/*
 * Handles callbacks from the JPush SDK. Custom messages and arriving notifications only pass to
 * the base class. When the user opens a notification, the item id inside its JSON extras is posted
 * as contentId to a content-detail endpoint on a new thread. A successful response is parsed into
 * a DetailBean and opened in the article detail screen. Vendor-channel token results and the JPush
 * registration id are written to preferences.
 */
package cn.gov.mivatra.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.gov.mivatra.daily.business.training.news.bean.DetailBean;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.pla.daily.utils.NotificationLogger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义极光"穿透消息"的接收器
 *
 */
public class MyJpushReceiver extends JPushMessageReceiver {

    private static final String TAG = "JPushReceiver";
    /**
     * Id from the most recently opened notification; the request thread builds its body from this
     * field.
     */
    private String itemId;

    /**
     * 接受自定义消息
     *
     * @param context
     * @param customMessage
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    /**
     * 接受通知栏消息
     *
     * @param context
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);

    }


    /**
     * 点击打开了通知栏
     *
     * @param context
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageOpened(final Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        NotificationLogger.onNotifyMessageOpened(notificationMessage);
        if (!TextUtils.isEmpty(notificationMessage.notificationExtras)) {
            try {
                // Extras must be a JSON object whose payload value is itself JSON, nested or as a
                // string, since it is turned back into text and parsed again. For example
                // {"payload":"{\"itemId\":\"42\"}"} gives itemId 42. A missing payload or itemId
                // key makes get() throw JSONException, caught below, so nothing is opened.
                JSONObject jsonObject = new JSONObject(notificationMessage.notificationExtras);
                JSONObject jsonObj = new JSONObject(jsonObject.get("payload").toString());
                itemId = jsonObj.get("itemId").toString();
                if (!TextUtils.isEmpty(itemId)) {
                    // The network call runs on its own thread, not on the thread that delivered
                    // this callback.
                    new Thread() {
                        @Override
                        public void run() {
                            OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
                                @Override
                                public void onSuccess(String response) {
                                    try {
                                        // Parsing failures and errors from opening the screen are
                                        // printed and dropped, so no detail screen opens.
                                        IntentUtils.gotoArticleDetailAty(GsonUtil.gson().fromJson(response, DetailBean.class), context);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    // Request failures are only printed, and no screen opens.
                                    e.printStackTrace();
                                }
                            };
                            HashMap<String, Object> maps = new HashMap<>();
                            // The endpoint receives the id under the key contentId, not itemId.
                            maps.put("contentId", itemId);
                            OkHttpUtils.postJsonDevice("https://news-api.example/api/content/detail", resultCallback, maps);
                        }
                    }.start();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * 他服通道注册处理结果回调
     *
     * @param context 上下文
     * @param message 命令消息
     */
    @Override
    public void onCommandResult(Context context, CmdMessage message) {
        super.onCommandResult(context, message);
        Log.i(TAG, "[onCommandResult]" + message);
        // Only command code 10000 with non-null extras is handled; every other command is only
        // logged above.
        if (message != null && message.cmd == 10000 &&
                message.extra != null) {
            String registerID = message.extra.getString("token");
            int platform = message.extra.getInt("platform");
            // Platform codes 1 to 8 map to display names; any other code, such as 9, keeps the
            // fallback "unkown", which is then stored as is.
            String platformName = "unkown";
            switch (platform) {
                case 1:
                    platformName = "小米";
                    break;
                case 2:
                    platformName = "华为";
                    break;
                case 3:
                    platformName = "魅族";
                    break;
                case 4:
                    platformName = "OPPO";
                    break;
                case 5:
                    platformName = "VIVO";
                    break;
                case 6:
                    platformName = "ASUS";
                    break;
                case 7:
                    platformName = "荣耀";
                    break;
                case 8:
                    platformName = "FCM";
                    break;
            }
            Log.i(TAG, "获取到" + platformName + "的 token:" + registerID);
            // Both keys are overwritten on each handled result, so preferences keep only the
            // latest platform name and its token.
            PreferenceUtils.saveStringPreference("platform", platformName, context);
            PreferenceUtils.saveStringPreference("platform-token", registerID, context);
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // The registration id is stored under regId each time the SDK reports one, replacing any
        // earlier value.
        PreferenceUtils.saveStringPreference("regId", registrationId, context);
        Log.d(TAG, "onRegister registrationId=" + registrationId);
    }
}
