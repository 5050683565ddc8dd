/*
 * Service started by GetuiPushReceiver with the decrypted message under "data" and the switch
 * string under "gtisshow". onStartCommand keeps the data in the static pushData and passes it to
 * showNotification, which parses it with org.json into instance fields through parseJson and then
 * mirrors the receiver's dispatch: state "1" sends type-specific and robot_gtSign broadcasts and,
 * if the switch is "true", a notification, while other states handle types 10, 11 and 12. Unlike
 * the receiver, it sends the force-control and bln-or-break broadcasts at once, and type 12 shows
 * a toast.
 */
package com.teldelio.user.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.teldelio.user.R;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.ui.PushListActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyService extends Service {

	private NotificationManager notificationManager;
	private Notification.Builder notificationBuilder;
	private Notification notification;
	private Intent intent;
	PendingIntent pendingIntent;

	private String tag = this.getClass().getSimpleName();
	private String message = "";
	private String state = "";
	private String data = "";
	private String type = "";
	private String roleId = "";

	public static StringBuilder logBuilder = new StringBuilder();
	public static String pushData;

	private String language = "";
	private String title = "";
	private String date = "";

	private int flag = 1;


	// 解析json
	private void parseJson(String result) {
		// Only these four fields are reset. JSONObject.getString throws on a missing key, so
		// every field after the missing one keeps its reset value or, for language, title
		// and date, the previous message's value.
		type = "";
		message = "";
		state = "";
		data = "";
		try {
			JSONObject jObject = new JSONObject(result);
			state = jObject.getString("state");
			message = jObject.getString("msg");
			data = jObject.getString("data");
			type = jObject.getString("type");

			if (type.equals("0")) {
				// For type "0", getString on "data" returned the nested object as JSON text, which
				// is parsed again here; e.g. "data":{"title":"T",...} sets title to "T".
				JSONObject json = new JSONObject(data);
				language = json.getString("language");
				title = json.getString("title");
				date = json.getString("date");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Reads the static robot from NRobotDetailActivity and returns null, so clients cannot
		// bind; the service is used through startService.
		roleId = NRobotDetailActivity.robot.getRoleid();
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The default onStartCommand returns START_STICKY, so the system may restart the service
		// with a null intent; that case stops the service and opts out of further restarts.
		if (intent == null) {
			this.stopSelf(startId);
			return START_NOT_STICKY;
		}
		Bundle b = intent.getExtras();
		// Static, holding the last value delivered to any start request.
		pushData = b.getString("data");
		String isShow = b.getString("gtisshow");
		ToastUtils.showToast(NotifyService.this,"获取通知开关状态=="+isShow);
		if (!TextUtils.isEmpty(pushData)) {
			ToastUtils.showToast(NotifyService.this,"服务中个推开关=="+isShow.equals("true"));
			showNotification(pushData, isShow.equals("true"));
			// stopSelf(startId) stops only if no newer start request has arrived, so a message
			// delivered meanwhile is not cut off.
			this.stopSelf(startId);
		} else {
			LogUtils.error(tag, "个推透传消息为空");
			// Stops on an empty message as well as after handling a non-empty one.
			this.stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private void showNotification(String result, boolean isShow) {
		parseJson(result);

		// state is "" when parsing failed before the state key was read, so such messages take the
		// else branch and match no case.
		if (state.equals("1")) {
			// Every state "1" notification opens PushListActivity; the flags set below clear that
			// activity's existing task when the notification is tapped.
			intent = new Intent(this, PushListActivity.class);
			// 创建通知
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationBuilder = new Notification.Builder(NotifyService.this);

			switch (type) {
				case "1":
				case "4":
				case "5":
					Intent targetIntent = new Intent(getApplicationContext(), RobotsActivity.class);
					targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					targetIntent.putExtra("robot_admin_force_control", "true");
					// Sent immediately, with the text under gtMsg rather than gt_msg, and without
					// the type or data that ForceControlRunnable adds.
					sendBroadcast(new Intent("robot_admin_force_control_gt")
							.setPackage(getPackageName())
							.putExtra("isForce", "true")
							.putExtra("gtMsg",message)
					);
					getApplication().startActivity(targetIntent);
					break;
				case "6":
				case "8":
					sendBroadcast(new Intent("robot_verify_is_bind")
							.setPackage(getPackageName())
							.putExtra("dkid", data)
							.putExtra("gtType", type)
					);
					break;
				case "13":
					sendBroadcast(new Intent("robot_user_broadcast_permission")
							.setPackage(getPackageName())
							.putExtra("permission_change_dkid", data)
					);
					break;

			}

			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

			sendBroadcast(new Intent("robot_gtSign")
					.setPackage(getPackageName())
					.putExtra("gtSign", "true")
					.putExtra("gtType", type)
			);

			// Request code 0 and FLAG_UPDATE_CURRENT reuse one PendingIntent for PushListActivity
			// across messages.
			pendingIntent = PendingIntent.getActivity(NotifyService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			notificationBuilder.setContentIntent(pendingIntent);
			if (isShow) {
				notificationBuilder.setSmallIcon(R.drawable.logo_small);
				notificationBuilder.setTicker(NotifyService.this.getString(R.string.user_message_receive));
				notificationBuilder.setContentTitle(NotifyService.this.getString(R.string.app_name_egg));
				// Type "0" uses the title parsed from the nested data; other types show msg.
				if (NotifyService.this.type.equals("0")) {
					notificationBuilder.setContentText(title);
				} else {
					notificationBuilder.setContentText(NotifyService.this.message);
				}
				notificationBuilder.setAutoCancel(true);
				notificationBuilder.setDefaults(Notification.DEFAULT_ALL);

				notification = notificationBuilder.build();
				notificationManager.notify((int) System.currentTimeMillis(), notification);
			}
		} else {
			// Only types 10, 11 and 12 act here, and no notification is built.
			switch (type) {
				case "10":
				case "11":
					Intent targetIntent = new Intent(getApplicationContext(), RobotsActivity.class);
					targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					targetIntent.putExtra("robot_user_bln_or_break_control", "true");
					// Unlike the delayed send in BlnOrBreakRunnable, this broadcast goes out
					// before startActivity.
					sendBroadcast(new Intent("robot_user_bln_or_break_control")
							.setPackage(getPackageName())
							.putExtra("dkid", data)
							.putExtra("gt_type", type)
							.putExtra("msg_bln_or_break", message)
					);
					getApplication().startActivity(targetIntent);
					break;
				case "12":
					// Type 12 only shows the message as a toast on the application context.
					ToastUtils.showToast(getApplicationContext(),message);
					break;
			}

		}

	}

}
