// Stand-in for the instant-messaging SDK's TIMManager. Plain stand-in written for this app (no network).
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.timchat.utils.Foreground;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the instant-messaging SDK's TIMManager. There is no IM server: login succeeds for
 * any identifier with a signature, and messages stay on this device (one in-memory store per
 * conversation, see TIMConversation). Every stored message goes to the registered
 * TIMMessageListeners; one from someone else that arrives while none of the app's activities is
 * started (Foreground, which the app starts with IM) also goes to the offline-push listener.
 * Callbacks come on the main thread, posted.
 */
public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private String loginUser = "";
    private TIMConnListener connListener;
    private TIMUserStatusListener userStatusListener;
    private TIMOfflinePushListener offlinePushListener;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    /** Nothing is reported here. */
    public void disableAutoReport() {
    }

    public void disableBeaconReport() {
    }

    public synchronized void init(Context ctx) {
        if (context != null || ctx == null) {
            return;
        }
        context = ctx.getApplicationContext();
    }

    /** Fails only for an empty identifier or signature. */
    public void login(int sdkAppId, TIMUser user, String userSig, final TIMCallBack callBack) {
        final String identifier = user == null ? "" : user.getIdentifier();
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onError(-1, "identifier or signature empty");
                    }
                }
            });
            return;
        }
        synchronized (this) {
            this.loginUser = identifier;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
                TIMConnListener l = connListener;
                if (l != null) {
                    l.onConnected();
                }
            }
        });
    }

    public void logout() {
        logout(null);
    }

    public void logout(final TIMCallBack callBack) {
        synchronized (this) {
            loginUser = "";
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /** Empty while nobody is logged in. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + ":" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** Conversations that hold at least one message, most recent first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversations.values()) {
            if (c.getLastMessage() != null) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                return Long.compare(b.getLastMessage().timestamp(), a.getLastMessage().timestamp());
            }
        });
        return list;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void setConnectionListener(TIMConnListener listener) {
        this.connListener = listener;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        this.offlinePushListener = listener;
    }

    /** Runs on the main thread. */
    void deliver(TIMMessage msg) {
        List<TIMMessage> list = Collections.singletonList(msg);
        for (TIMMessageListener l : messageListeners) {
            l.onNewMessages(list);
        }
        TIMOfflinePushListener push = offlinePushListener;
        Foreground app = Foreground.get();
        if (push != null && !msg.isSelf() && context != null && app != null && !app.isForeground()) {
            TIMConversation c = msg.getConversation();
            TIMGroupReceiveMessageOpt opt = c.getType() == TIMConversationType.Group
                    ? TIMGroupManager.getInstance().getSelfReceiveMessageOpt(c.getPeer())
                    : TIMGroupReceiveMessageOpt.ReceiveAndNotify;
            push.handleNotification(new TIMOfflinePushNotification(msg, opt));
        }
    }
}
