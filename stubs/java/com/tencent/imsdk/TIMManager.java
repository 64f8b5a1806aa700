// Stand-in for the Tencent IM SDK (not served by any registry): an in-process IM service that
// holds the logged-in user and the message listeners; callbacks run on the main looper.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private Handler mainHandler;
    private String loginUser = "";
    private Context context;
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
    private TIMOfflinePushToken offlinePushToken;
    private TIMOfflinePushListener offlinePushListener;
    private TIMOfflinePushSettings offlinePushSettings;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, TIMSdkConfig config) {
        this.context = context.getApplicationContext();
        this.sdkConfig = config;
    }

    public synchronized void setUserConfig(TIMUserConfig config) {
        this.userConfig = config;
    }

    public void login(String identifier, String userSig, final TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(() -> callBack.onError(ERR_INVALID_PARAMETERS, "identifier and userSig are required"));
            return;
        }
        // userSig is only checked for being nonempty, whereas the SDK verifies it with its server
        // and fails the login on a bad signature.
        synchronized (this) {
            loginUser = identifier;
        }
        post(callBack::onSuccess);
    }

    public void logout(final TIMCallBack callBack) {
        synchronized (this) {
            if (loginUser.isEmpty()) {
                post(() -> callBack.onError(ERR_NOT_LOGGED_IN, "not logged in"));
                return;
            }
            loginUser = "";
        }
        post(callBack::onSuccess);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        if (type == null || peer == null || peer.isEmpty()) {
            return null;
        }
        return new TIMConversation(type, peer);
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, final TIMCallBack callBack) {
        synchronized (this) {
            if (loginUser.isEmpty()) {
                post(() -> callBack.onError(ERR_NOT_LOGGED_IN, "not logged in"));
                return;
            }
            // The token is only stored and no push service is told of it, unlike the SDK, which
            // registers it with its server.
            offlinePushToken = token;
        }
        post(callBack::onSuccess);
    }

    public synchronized void setOfflinePushListener(TIMOfflinePushListener listener) {
        this.offlinePushListener = listener;
    }

    public synchronized void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    void post(Runnable runnable) {
        Handler handler;
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.post(runnable);
    }

    /**
     * Hands a group's messages to the listeners when the user logged in at delivery time is a
     * member of the group other than the sender (a sender does not receive its own messages).
     */
    void deliver(final String groupId, final String sender, final List<TIMMessage> messages) {
        // Messages reach only the user logged in to this process, rather than other devices as in
        // the SDK.
        post(() -> {
            String user = getLoginUser();
            if (user.equals(sender) || !TIMGroupManager.getInstance().isMember(groupId, user)) {
                return;
            }
            List<TIMMessage> batch = new ArrayList<>(messages);
            for (TIMMessageListener listener : messageListeners) {
                if (listener.onNewMessages(batch)) {
                    break;
                }
            }
        });
    }
}
