// Stand-in for the chat SDK's client: a plain sign-in (any non-empty user name is accepted) that keeps the
// signed-in user, its chat, call and group managers and its connection listeners, in memory. Callbacks and
// listeners run on the main looper. One client per Application, so each Robolectric test starts afresh.
package com.hyphenate.chat;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static EMClient instance;

    private final Application application;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMCallManager callManager = new EMCallManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private String currentUser;

    private EMClient(Application application) {
        this.application = application;
    }

    public static synchronized EMClient getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instance.application != app) {
            instance = new EMClient(app);
        }
        return instance;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            post(() -> callback.onError(EMError.INVALID_USER_NAME, "invalid user name or password"));
            return;
        }
        currentUser = userName;
        post(() -> {
            callback.onSuccess();
            for (EMConnectionListener l : connectionListeners) {
                l.onConnected();
            }
        });
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        post(callback::onSuccess);
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /** The server's part: the connection is lost with the given EMError code. */
    public void connectionLost(int error) {
        post(() -> {
            for (EMConnectionListener l : connectionListeners) {
                l.onDisconnected(error);
            }
        });
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    Application getApplication() {
        return application;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
