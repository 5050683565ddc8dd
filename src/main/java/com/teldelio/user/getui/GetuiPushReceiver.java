/*
 * Receives push SDK broadcasts and branches on the integer "action" extra. A payload is decoded to
 * a string, decrypted with DesUtils and handed to NotifyService with the stored "gtswitch"
 * preference, then parsed again here with Gson into gtMessage. A parsed message with state "1"
 * triggers type-specific in-app broadcasts, a "robot_gtSign" broadcast and, if the switch is
 * "true", a system notification; other states handle types 10, 11 and 12 by starting activities.
 * The two Runnable classes in this package read gtMessage from this instance after a 500 ms delay.
 * Client ids are saved and tag-setting results logged.
 */
package com.teldelio.user.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.BlessingBean;
import com.teldelio.user.bean.GTMessageBean;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.domain.NUserBean;
import com.teldelio.user.ui.HomeworkMsgActivity;
import com.teldelio.user.ui.PromptDialogActivity;
import com.teldelio.user.ui.PushListActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.ui.THomeworkMsgActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class GetuiPushReceiver extends BroadcastReceiver {
    private Context context;
    private NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;
    private Notification notification;
    private Intent targetIntent;
    /**
     * Package-private so ForceControlRunnable and BlnOrBreakRunnable can read it when they run;
     * null until a payload parses successfully.
     */
    GTMessageBean gtMessage;
    private BlessingBean blessing;
    /**
     * Static, and only overwritten when the payload is non-null. A broadcast without a payload is
     * not decrypted or handled.
     */
    public static String pushPayload;
    PendingIntent contentIntent;
    private String tag = GetuiPushReceiver.class.getSimpleName();
    private String decodedData = ""; //sdk接收到的透传消息
    private String gtSwitch = ""; //个推的推送开关

    /**
     * Forwards the already decrypted text to showNotification, with the switch turned into a
     * boolean; an empty or null decodedData is only logged, so nothing is parsed or shown.
     */
    private void dispatchDecodedData(Context context) {
        LogUtils.error(tag, "dataDecode-------->" + decodedData);

        if (!TextUtils.isEmpty(decodedData)) {
            LogUtils.error(tag, "个推开关-------->" + gtSwitch.equals("true"));
            showNotification(context, decodedData, gtSwitch.equals("true"));
        } else {
            LogUtils.error(tag, "个推透传消息为空");
        }
    }

    /**
     * Stores the context so that parse failures in parseGtMessage and showNotification can show a
     * toast with it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();
        // A missing action key reads as 0 and falls to the empty default branch.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传（payload）数据
                String appid = bundle.getString("appid");
                byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // Feedback is sent before the payload check, so it is reported with code 90001
                // even when the payload turns out to be null.
                PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

                if (payload != null) {
                    pushPayload = new String(payload);
                } else {
                    break;
                }
                LogUtils.error(tag, "个推解密前data==" + pushPayload);
                // The service gets the decrypted text under "data" and the raw switch string under
                // "gtisshow", and parses and handles the message on its own.
                Intent serviceIntent = new Intent(context, NotifyService.class);
                Bundle pushBundle = new Bundle();

                decodedData = DesUtils.decrypt(pushPayload);
                pushBundle.putString("data", decodedData);
                //读取本地内容记录到的个推开关
                LogUtils.error(tag, "个推接收者中的推送开关==" + (UserPrefs.getInstance().getValue("gtswitch")));
                // Kept in the field so dispatchDecodedData, which runs next, can turn it into the
                // notification flag; only the exact string "true" enables the notification.
                gtSwitch = UserPrefs.getInstance().getValue("gtswitch");
                pushBundle.putString("gtisshow", gtSwitch);

                LogUtils.error(tag, "个推解密后data==" + decodedData);
                serviceIntent.putExtras(pushBundle);
                // The service is started first, then the same decoded text is processed again in
                // this receiver by dispatchDecodedData.
                context.startService(serviceIntent);
                dispatchDecodedData(context);

                break;
            // Persists the client id through UserPrefs.setGtcid; nothing else is done with it
            // here.
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                LogUtils.error(tag, "PushConsts里的CID==" + cid);
                UserPrefs.getInstance().setGtcid(cid);
                break;
            case 10007:
                LogUtils.debug("GetuiSdkDemo", "online = " + bundle.getBoolean("onlineState"));
                break;
            case 10009:
                String sn = bundle.getString("sn");
                String code = bundle.getString("code");
                String msg = "";

                // Integer.valueOf parses the "code" string, e.g. "20002" selects the too-frequent
                // message; the chosen text is only logged, never shown to the user.
                switch (Integer.valueOf(code)) {
                    case 0:
                        msg = "设置标签成功";
                        break;
                    case 20001:
                        msg = "设置标签失败, tag数量过大, 最大不能超过200个";
                        break;
                    case 20002:
                        msg = "设置标签失败, 频率过快, 两次间隔应大于1s";
                        break;
                    case 20003:
                        msg = "设置标签失败, 标签重复";
                        break;
                    case 20004:
                        msg = "设置标签失败, 服务未初始化成功";
                        break;
                    case 20005:
                        msg = "设置标签失败, 未知异常";
                        break;
                    case 20006:
                        msg = "设置标签失败, tag 为空";
                        break;
                    case 20008:
                        msg = "还未登陆成功";
                        break;
                    case 20009:
                        msg = "该应用已经在黑名单中,请联系售后支持!";
                        break;
                    case 20010:
                        msg = "已存 tag 超过限制";
                        break;
                    default:
                        msg = "设置标签失败, 未知异常";
                        break;
                }
                LogUtils.debug("GetuiSdkDemo", "settag result sn = " + sn + ", code = " + code);
                LogUtils.debug("GetuiSdkDemo", "settag result sn = " + msg);
                break;
            default:
                break;
        }
    }

    /**
     * Fills gtMessage from JSON and, only for type "0", also fills blessing. gtMessage is assigned
     * only when fromJson returns, so on empty input or an exception it keeps its earlier value,
     * which is null on a fresh instance.
     */
    private void parseGtMessage(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                Gson gson = new Gson();
                gtMessage = gson.fromJson(data, GTMessageBean.class);
                LogUtils.error(tag, "gtMessageBean.getType()---->" + gtMessage.getType());
                if ("0".equals(gtMessage.getType())) {
                    LogUtils.error(tag, "gtMessageBean.getData----->" + gtMessage.getData());
                    // The text of the data field is parsed again as BlessingBean JSON; blessing is
                    // left unchanged for every other type, but only type "0" reads it.
                    blessing = new Gson().fromJson(gtMessage.getData().toString(), BlessingBean.class);
                }
            } catch (Exception e) {
                // Any failure, including a null data field on type "0", is caught here and shown
                // as a toast using the context saved in onReceive.
                e.printStackTrace();
                //数据解析错误
                ToastUtils.showToast(context, "操作失败");
            }

        }
    }

    /**
     * Parses data, then branches on state: "1" means act by type, send robot_gtSign and optionally
     * notify, while any other state only handles types 10, 11 and 12. Types not listed in a switch
     * get no type-specific action.
     */
    private void showNotification(Context context, String data, boolean isShow) {
        parseGtMessage(data);
        if (gtMessage != null) {
            if ("1".equals(gtMessage.getState())) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationBuilder = new Notification.Builder(context);
                // Default tap target for the notification; cases 26 and 25 replace it, and every
                // other type keeps PushListActivity.
                targetIntent = new Intent(context, PushListActivity.class);

                switch (gtMessage.getType()) {
                    case "21":
                        sendPromptBroadcast(context);
                        break;
                    case "26":
                        targetIntent = new Intent(context, THomeworkMsgActivity.class);
                        sendPromptBroadcast(context);
                        break;
                    case "25":
                        targetIntent = new Intent(context, HomeworkMsgActivity.class);
                        sendPromptBroadcast(context);
                        break;
                    case "6":
                    case "8":
                        // The data field's string form is sent as dkid, with the type under gtType
                        // so 6 and 8 stay distinguishable.
                        context.sendBroadcast(new Intent("robot_verify_is_bind")
                                .setPackage(context.getPackageName())
                                .putExtra("dkid", gtMessage.getData().toString())
                                .putExtra("gtType", gtMessage.getType())
                        );
                        break;
                    case "13":
                        context.sendBroadcast(new Intent("robot_user_broadcast_permission")
                                .setPackage(context.getPackageName())
                                .putExtra("permission_change_dkid", gtMessage.getData().toString())
                        );

                        break;
                    case "15":
                        // Data is parsed as NUserBean to extract the email; a parse failure shows
                        // a toast instead of propagating out of onReceive.
                        try {
                            NUserBean nUserBean = new Gson().fromJson(gtMessage.getData().toString(), NUserBean.class);
                            context.sendBroadcast(new Intent(BaseActivity.BIND_EMAIL_ACTION)
                                    .setPackage(context.getPackageName())
                                    .putExtra("gt_email_name", nUserBean.getEmail())
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                            //数据解析错误
                            ToastUtils.showToast(context, "请求失败");
                        }
                        break;
                    case "0":
                    case "1":
                    case "4":
                    case "5":
                    case "7":
                        // This local targetIntent shadows the field, so the notification built
                        // after the switch still opens PushListActivity. FLAG_ACTIVITY_NEW_TASK is
                        // required to start an activity from a non-activity context.
                        Intent targetIntent = new Intent(context.getApplicationContext(), RobotsActivity.class);
                        targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        targetIntent.putExtra("robot_admin_force_control", "true");
                        // The handler uses the calling thread's looper; the runnable is posted
                        // before startActivity but fires 500 ms later, so its broadcast follows
                        // the launch request.
                        Handler handler = new Handler();
                        handler.postDelayed(new ForceControlRunnable(this, context), 500L);
                        context.getApplicationContext().startActivity(targetIntent);
                        break;

                }
                // Sent for every state "1" message, whatever its type, after the type-specific
                // step.
                context.sendBroadcast(new Intent("robot_gtSign")
                        .setPackage(context.getPackageName())
                        .putExtra("gtSign", "true")
                        .putExtra("gtType", gtMessage.getType())
                );

                if (targetIntent != null) {
                    targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Request code 0 with FLAG_UPDATE_CURRENT means messages that target the same
                    // activity share one PendingIntent, whose extras are replaced by the latest.
                    contentIntent = PendingIntent.getActivity(context, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notificationBuilder.setContentIntent(contentIntent);
                }
                // Without the switch, the broadcasts and activity launches above still happen;
                // only the visible notification is skipped.
                if (isShow) {
                    notificationBuilder.setSmallIcon(R.drawable.logo_small);
                    notificationBuilder.setTicker(context.getString(R.string.user_message_receive));
                    notificationBuilder.setContentTitle(context.getString(R.string.app_name_egg));
                    // Type "0" shows the blessing title and leaves the text unset when blessing is
                    // null; other types show the message text.
                    if (gtMessage.getType().equals("0")) {
                        if (blessing != null) {
                            notificationBuilder.setContentText(blessing.getTitle());
                        }
                    } else {
                        notificationBuilder.setContentText(gtMessage.getMsg());
                    }

                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setDefaults(Notification.DEFAULT_ALL);

                    notification = notificationBuilder.build();
                    // Casting the millisecond clock to int keeps its low 32 bits, giving a new id
                    // per millisecond so a later notification does not replace an earlier one; the
                    // id may be negative.
                    notificationManager.notify((int) System.currentTimeMillis(), notification);
                }
            } else {
                // States other than "1" never post a notification.
                switch (gtMessage.getType()) {
                    case "10":
                    case "11":
                        Intent targetIntent = new Intent(context.getApplicationContext(), RobotsActivity.class);
                        targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        targetIntent.putExtra("robot_user_bln_or_break_control", "true");
                        Handler handler = new Handler();
                        handler.postDelayed(new BlnOrBreakRunnable(this, context), 500L);
                        context.getApplicationContext().startActivity(targetIntent);
                        break;
                    case "12":
                        LogUtils.error(tag, "蛋壳空闲状态下，蛋壳主动与A视频");
                        // Shows the message as the dialog title with an empty body, passing
                        // isShowNo as false to PromptDialogActivity.
                        Intent startIntent = new Intent(context, PromptDialogActivity.class)
                                .putExtra("title", gtMessage.getMsg())
                                .putExtra("msg", "")
                                .putExtra("isShowNo", false)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(startIntent);

                        break;

                }

            }

        } else {
            //数据解析错误
            ToastUtils.showToast(this.context, "操作失败");
        }

    }

    /**
     * Wraps the message text as nested maps and broadcasts their JSON as normalPrompt; e.g. msg
     * "Done" gives {"data":{"desc":"Done"}}. It reads gtMessage, so parseGtMessage must have set
     * it first.
     */
    public void sendPromptBroadcast(Context context) {
        Map content = new HashMap();
        Map data = new HashMap();
        data.put("desc", gtMessage.getMsg());
        content.put("data", data);
        context.sendBroadcast(new Intent("normalPrompt")
                .setPackage(context.getPackageName())
                .putExtra("content", new Gson().toJson(content))
        );
    }

}
