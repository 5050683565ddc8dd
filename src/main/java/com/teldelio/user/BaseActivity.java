package com.teldelio.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.domain.NUserBean;
import com.teldelio.user.utils.ChatHelper;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.ServerConfig;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.utils.WifiUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Base of every screen: the logged-in user, the open screens, toasts and dialogs, and the posts to
 * the backend. serverUrl + controller receives the form fields "action" and "data".
 */
public class BaseActivity extends AppCompatActivity {
    public static String tag = "BaseActivity";
    public static String TAG = tag;
    /**
     * 当前登录用户，登录或恢复登录时设置
     */
    public static NUserBean currentUser;
    /**
     * Built from ServerConfig.baseUrl, again as each screen opens, so a changed setting holds from
     * the next screen on.
     */
    public static String serverUrl = ServerConfig.baseUrl + "/";
    /**
     * Every open screen, so that logout can close them all. Call screens add themselves.
     */
    public static Stack<Activity> activityStack = new Stack<>();
    /**
     * Broadcast when the robot asks the user to confirm an order again; "content" holds the order
     * and "from" the robot's chat name.
     */
    public static final String SECOND_CONFIRM_ACTION = "robot_order_sendhx_jsondata_confirm";

    /**
     * The robot's volume and brightness as it last reported them, kept for the screens that show
     * them.
     */
    public static String robotVolume = "";
    public static String robotBrightness = "";
    /**
     * Broadcast (GetuiPushReceiver) once the user has confirmed the binding of an e-mail address;
     * "gt_email_name" holds the address.
     */
    public static final String BIND_EMAIL_ACTION = "robot_user_broadcast_bind_email";

    private static RequestQueue requestQueue;
    public ProgressDialog progressDialog;
    private SecondConfirmReceiver secondConfirmReceiver;
    private PushSignReceiver pushSignReceiver;
    private BindEmailReceiver bindEmailReceiver;

    /**
     * Result of the encrypted posts: state "1" gives onSuccess(data, msg, state), state "0" gives
     * onError(msg).
     */
    public interface RequestCallback {
        void onSuccess(String data, String msg, String state);

        void onError(String msg);
    }

    public interface RequestCallback2 extends RequestCallback {
    }

    public interface JsonCallback extends RequestCallback {
    }

    /**
     * Result of the plain posts: the data of a reply with state 1.
     */
    public interface MessageCallback {
        void onResult(String data);
    }

    /**
     * Asks whether an order the robot held back is to be sent anyway.
     */
    public class SecondConfirmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String order = intent.getStringExtra("content");
            String robot = intent.getStringExtra("from");
            DialogUtils.showConfirmDialog(BaseActivity.this, "机器人正忙，是否仍要发送？",
                    new SendRobotOrderCallback(this, order, robot));
        }
    }

    /**
     * The push receiver's broadcasts: a new message ("robot_gtSign", its "gtType") or a robot's
     * bind request ("robot_verify_is_bind", the robot's "dkid") is kept in the preferences, and the
     * screen hears of it.
     */
    public class PushSignReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("robot_gtSign".equals(intent.getAction())) {
                UserPrefs.getInstance().putValue("gtType", intent.getStringExtra("gtType"));
                onGtSignReceived();
            } else {
                UserPrefs.getInstance().setDkid(intent.getStringExtra("dkid"));
                onVerifyBindReceived();
            }
        }
    }

    protected void onGtSignReceived() {
    }

    protected void onVerifyBindReceived() {
    }

    /**
     * Keeps the bound address where the screens read it ("gt_email_name") and tells the screen.
     */
    public class BindEmailReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            UserPrefs.getInstance().putValue("gt_email_name", intent.getStringExtra("gt_email_name"));
            onBindEmailReceived();
        }
    }

    /**
     * An e-mail address is now bound to the account; the "gt_email_name" pref holds it.
     */
    protected void onBindEmailReceived() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serverUrl = ServerConfig.baseUrl + "/";
        activityStack.add(this);
        bindEmailReceiver = new BindEmailReceiver();
        registerAppReceiver(bindEmailReceiver, new IntentFilter(BIND_EMAIL_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        secondConfirmReceiver = new SecondConfirmReceiver();
        registerAppReceiver(secondConfirmReceiver, new IntentFilter(SECOND_CONFIRM_ACTION));
        pushSignReceiver = new PushSignReceiver();
        IntentFilter pushFilter = new IntentFilter("robot_gtSign");
        pushFilter.addAction("robot_verify_is_bind");
        registerAppReceiver(pushSignReceiver, pushFilter);
    }

    /**
     * Not exported from Android 13 on: only this app sends these actions, so other apps'
     * broadcasts do not reach the receiver. Older versions take no flag.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (secondConfirmReceiver != null) {
            unregisterReceiver(secondConfirmReceiver);
            secondConfirmReceiver = null;
            unregisterReceiver(pushSignReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        activityStack.remove(this);
        unregisterReceiver(bindEmailReceiver);
        super.onDestroy();
    }

    /**
     * The user's role on a robot changed ("permission_change_dkid" names it): screens that list
     * robots show the new role.
     */
    protected void onPermissionReceived() {
    }

    public void finishAllActivities() {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public void showToastMessage(String msg) {
        ToastUtils.showToast(this, msg);
    }

    public void showToastResource(int resId) {
        ToastUtils.showToast(this, resId);
    }

    public void showProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new ProgressDialogRunnable(this, true));
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在操作...");
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new ProgressDialogRunnable(this, false));
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A missing permission: confirming opens the app's settings.
     */
    public void showAlertDialog(String msg) {
        DialogUtils.showCustomConfirmDialog(this, "温馨提示", msg, "", new OpenSettingsCallback(this), null);
    }

    /**
     * State "2" of an encrypted post: the login is no longer valid. Confirming logs out to the
     * login screen.
     */
    public void showStateMessage(String msg) {
        dismissProgressDialog();
        if (isFinishing()) {
            return;
        }
        DialogUtils.showCustomAlertDialog(this, "温馨提示", msg, "", new LogoutDialogCallback(this));
    }

    /**
     * State 2 of a plain post.
     */
    protected void showLoggedInElsewhereDialog() {
        showStateMessage("您的账号已在其他设备登录，请重新登录");
    }

    /**
     * Logs the chat client out, then opens the login screen whatever the outcome.
     */
    public void logoutToLogin(boolean unbindToken) {
        ChatHelper.getInstance().logout(unbindToken, new LogoutToLoginCallBack(this));
    }

    /**
     * Logs the chat client out, then opens the login screen, or ends the app if that fails.
     */
    public void logoutOnExit(boolean unbindToken) {
        ChatHelper.getInstance().logout(unbindToken, new LogoutExitCallBack(this));
    }

    public void postEncryptedMap(boolean showProgress, boolean showToast, String controller, String action,
                                 Map<String, String> map, RequestCallback callback) {
        map.put("SpecEggClientType", "2");
        map.put("timestamp", System.currentTimeMillis() + "");
        postEncrypted(showProgress, controller, action, JsonUtils.mapToJson(map),
                new DecryptingCallback(this, callback, showToast), callback);
    }

    public void postEncryptedObjectMap(boolean showProgress, boolean showToast, String controller, String action,
                                       Map<String, Object> map, RequestCallback callback) {
        map.put("SpecEggClientType", "2");
        map.put("timestamp", System.currentTimeMillis() + "");
        postEncrypted(showProgress, controller, action, JsonUtils.toJsonString(map),
                new DecryptingCallbackAlt(this, callback, showToast), callback);
    }

    public void postEncryptedString(boolean showProgress, boolean showToast, String controller, String action,
                                    String json, RequestCallback callback) {
        postEncrypted(showProgress, controller, action, json,
                new DecryptingCallbackLogged(this, callback, showToast), callback);
    }

    public void postWithParams(boolean showProgress, boolean showToast, String controller, String action,
                               Map<String, String> map, RequestCallback callback) {
        postEncryptedMap(showProgress, showToast, controller, action, map, callback);
    }

    /**
     * The older posts: sent as postEncryptedMap sends them; the callback gets the decrypted reply
     * as it stands.
     */
    public void sendRequest(boolean showProgress, boolean showToast, String controller, String action,
                            Map<String, String> map, AjaxCallBack<String> callback) {
        map.put("SpecEggClientType", "2");
        map.put("timestamp", System.currentTimeMillis() + "");
        postEncrypted(showProgress, controller, action, JsonUtils.mapToJson(map), new AjaxReplyCallback(this, callback), null);
    }

    /**
     * Posts the encrypted action and data to serverUrl + controller. Without a network nothing is
     * sent and no callback runs.
     */
    private void postEncrypted(boolean showProgress, String controller, String action, String json,
                               StringCallback stringCallback, RequestCallback callback) {
        if (!WifiUtils.isNetworkAvailable(this)) {
            return;
        }
        if (showProgress) {
            showProgressDialog();
        }
        LogUtils.error(tag, "调用的action==" + action + " 数据==" + json);
        try {
            PostFormBuilder builder = OkHttpUtils.post();
            builder.addParams("action", DesUtils.encrypt(action));
            builder.addParams("data", DesUtils.encrypt(json));
            builder.url(serverUrl + controller);
            builder.build().execute(stringCallback);
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            if (callback != null) {
                callback.onError("操作失败");
            }
        }
    }

    /**
     * The plain posts send "action" and "data" unencrypted to serverUrl and read a plain
     * {"state":1|0|2,"msg":...,"data":...} reply.
     */
    public void postWithParams(boolean showProgress, String action, Map<String, String> map, MessageCallback callback) {
        postPlain(showProgress, new ActionRequest2(this, Request.Method.POST, serverUrl,
                new StateResponseListener(this, callback), new ErrorListener(this), action, JsonUtils.mapToJson(map)));
    }

    public void postJsonRequest(boolean showProgress, String action, String json, MessageCallback callback) {
        postPlain(showProgress, new ActionRequestAlt(this, Request.Method.POST, serverUrl,
                new StateResponseListenerAlt(this, callback), new ErrorListenerAlt(this), action, json));
    }

    public void postRequest(boolean showProgress, String action, MessageCallback callback) {
        postPlain(showProgress, new ActionRequest2(this, Request.Method.POST, serverUrl,
                new StateResponseListenerExtra(this, callback), new ErrorListenerExtra(this), action, ""));
    }

    private void postPlain(boolean showProgress, StringRequest request) {
        if (showProgress) {
            showProgressDialog();
        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
