/*
 * Runs at most one countdown task at a time and ends it early when one of three app broadcasts
 * arrives. onStartCommand builds a TaskCountDownTimer from the Intent's time, task and endHint
 * extras, but only while countDownTimer is null. The timer's own finish and the people-found,
 * room-found and cancel receivers each show an alert and set the field back to null, which opens
 * the service to a new task. The receivers are registered in onCreate and unregistered in
 * onDestroy.
 */
package com.teldelio.user.sys;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TimerService extends Service {
    /**
     * Package-visible so TaskCountDownTimer can cancel and clear it; null means no task is
     * running.
     */
    CountDownTimer countDownTimer;
    private PeopleFoundReceiver peopleReceiver;
    private RoomFoundReceiver roomReceiver;
    private CancelTimerReceiver cancelReceiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.error("=============", "onCreate");
        peopleReceiver = new PeopleFoundReceiver();
        registerAppReceiver(peopleReceiver, new IntentFilter("findPeopleComplete"));
        roomReceiver = new RoomFoundReceiver();
        registerAppReceiver(roomReceiver, new IntentFilter("findRoomComplete"));
        cancelReceiver = new CancelTimerReceiver();
        registerAppReceiver(cancelReceiver, new IntentFilter("cancelTimer"));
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
    public void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled before the receivers go, so no onFinish alert fires after the
        // service is gone.
        if (countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        unregisterReceiver(peopleReceiver);
        unregisterReceiver(roomReceiver);
        unregisterReceiver(cancelReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.error("=============", "onStartCommand");
        // A start that arrives while a task is running is ignored, extras included, and the
        // current countdown keeps its original length.
        if (countDownTimer!=null) {
            return START_NOT_STICKY;
        }
        // A missing time extra gives 0, so onFinish comes almost at once; for example, time=90000
        // brings the end-hint alert about 90 seconds after start. The 1000 ms tick interval drives
        // only the empty onTick.
        long time = intent.getLongExtra("time", 0);
        intent.getIntExtra("type", 0);
        String taskTip = intent.getStringExtra("task");
        String endHint = intent.getStringExtra("endHint");
        LogUtils.error("TimerService", taskTip);
        countDownTimer = new TaskCountDownTimer(this, time, 1000, taskTip, endHint);
        countDownTimer.start();
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    class PeopleFoundReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("findPeopleComplete")) {
                DialogUtils.showAlertDialog(TimerService.this, "温馨提示", "找到人了", "", null);
                // The broadcast can arrive when no task is running; the alert is shown anyway, and
                // only an active timer is cancelled.
                if (countDownTimer!=null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        }
    }

    class RoomFoundReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("findRoomComplete")) {
                DialogUtils.showAlertDialog(TimerService.this, "温馨提示", "已来到指定房间", "", null);
                if (countDownTimer!=null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        }
    }

    class CancelTimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cancelTimer")) {
                try {
                    // The content extra must hold JSON with a data object, for example
                    // {"data":{"desc":"..."}}; an empty desc, judged by StringUtils.isNotEmpty,
                    // shows the fallback text instead. A payload without data or desc throws
                    // JSONException, which is caught below, so no alert appears and the timer
                    // keeps running.
                    JSONObject jData = new JSONObject(intent.getStringExtra("content")).getJSONObject("data");
                    DialogUtils.showAlertDialog(TimerService.this,"温馨提示",
                            StringUtils.isNotEmpty(jData.getString("desc"))?jData.getString("desc"):"任务失败", "", null);
                    if (countDownTimer!=null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
