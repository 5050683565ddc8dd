/*
 * Keeps one app-wide helper for the EMClient chat SDK. Once init receives a context, it restores
 * the saved user, reports an existing session, and hooks call and message broadcast receivers plus
 * connection and message listeners into the client. Login, logout and call ending are thin
 * wrappers over the same client. Logout ends any call first, then passes the SDK result to the
 * caller's callback through DelegatingCallBack. The context field is set only by init, so init has
 * to run before registerReceivers, onUserException or anything else that uses that context.
 */
package com.teldelio.user.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.domain.NUserBean;
import com.teldelio.user.sys.CallReceiver;
import com.teldelio.user.sys.NewMessageBroadcastReceiver;
import com.teldelio.user.ui.RobotsActivity;

public class ChatHelper {

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static ChatHelper instance;
    private EMConnectionListener connectionListener;
    private NewMessageBroadcastReceiver messageReceiver;
    private CallReceiver callReceiver;
    Context context;

    EMNormalFileMessageBody fileMessageBody;

    private ChatHelper() {
    }

    private void registerReceivers() {
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        // An existing call receiver is reused, while a fresh message receiver and connection
        // listener are created on every run of this method.
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }
        //注册通话广播接收者
        registerAppReceiver(context, callReceiver, callFilter);
        LogUtils.error("HXHelper", ChatHelper.class.getCanonicalName() + "执行注册广播接收者");
        //Register connection and message listeners.
        messageReceiver = new NewMessageBroadcastReceiver();
        registerAppReceiver(context, messageReceiver, new IntentFilter(NewMessageBroadcastReceiver.ACTION));
        connectionListener = new HxConnectionListener(this);
        EMClient.getInstance().addConnectionListener(connectionListener);
        registerMessageListener();
    }

    /**
     * Not exported from Android 13 on: only this app sends these actions, so other apps'
     * broadcasts do not reach the receiver. Older versions take no flag.
     */
    private static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Queries EMClient twice, once for the log line and once for the result.
     */
    public boolean isLoggedIn() {
        LogUtils.error("HXHelper", "HXHelper判断是否登录" + EMClient.getInstance().isLoggedInBefore());
        return EMClient.getInstance().isLoggedInBefore();
    }

    protected void registerMessageListener() {
        messageListener = new HxMessageListener(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    /**
     * Restores the saved user before registering receivers. An empty or literal "null" string
     * skips the restore. Unparseable data shows a toast and skips the restore.
     */
    public void init(Context application) {
        // Stored first because registerReceivers, reached at the end of this method, registers
        // every receiver on this context.
        context = application;

        String data = UserPrefs.getInstance().getUserInfo();
        LogUtils.error("HXHelper", "划掉以后的data------>" + data + "---->data==null------>" + (data == null));
        LogUtils.error("HXHelper", "isLoginBefore----->" + EMClient.getInstance().isLoggedInBefore());

        if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
            NUserBean nuserInfo;
            try {
                nuserInfo = new Gson().fromJson(data, NUserBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ToastUtils.showToast(application, "操作失败");
                nuserInfo = null;
            }
            LogUtils.error("HXHelper", "nuserInfo----->" + BaseActivity.currentUser);
            // A parse failure leaves BaseActivity.currentUser as it was instead of clearing it.
            if (nuserInfo != null)
                BaseActivity.currentUser = nuserInfo;
            // The isLogin order message goes to the stored chat name only when a user was restored
            // and the SDK still reports a session; HxLoginCallback receives the restored user.
            if (nuserInfo != null && EMClient.getInstance().isLoggedInBefore())
                MessageSender.sendOrderMessageWithCallback("isLogin", "isLogin", UserPrefs.getInstance().getHxName(), new HxLoginCallback(this, nuserInfo));
        }

        LogUtils.error("HXHelper", "环信离线消息推送开关----->" + EMClient.getInstance().callManager().getCallOptions().getIsSendPushIfOffline());
        EMClient.getInstance().callManager().getVideoCallHelper().setPreferMovFormatEnable(true);
        registerReceivers();
    }

    public void loginUser(String name, String password) {
        // An empty name or password returns without calling the SDK, so no callback fires in that
        // case.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
            EMClient.getInstance().login(name, password, new LoginCallback(this));
        }
    }

    protected void onUserException(String exception) {
        LogUtils.error("HXHelper", "onUserException: " + exception);
        // FLAG_ACTIVITY_NEW_TASK is needed because context is not necessarily an Activity; the
        // exception text itself becomes the name of a true boolean extra.
        Intent intent = new Intent(context, RobotsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(exception, true);
        context.startActivity(intent);
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        // endCall swallows its own failures, so logout always goes on to the SDK logout.
        endCall();
        EMClient.getInstance().logout(unbindToken, new DelegatingCallBack(this, callback));
    }

    void endCall() {
        // Exceptions from the call manager are printed and dropped, so callers such as logout
        // never fail here.
        try {
            EMClient.getInstance().callManager().endCall();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private boolean isCallRegistered = false;
    public boolean loginInProgress;
    public boolean listenersReady;
    protected EMMessageListener messageListener = null;

}
