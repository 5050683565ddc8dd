/*
 * Service that, on each start, launches a MinuteTicker thread which calls showTimeNotification
 * every minute to post a minimum-priority notification that opens LoginActivity. On destroy it
 * schedules a one-second wall-clock alarm broadcasting to AlarmReceiver and then interrupts the
 * ticker. The ticker thread is owned by the instance, while the most recent start Intent is kept
 * in a public static field that stays null until the first start and is cleared on destroy.
 */
package com.teldelio.user.sys;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.teldelio.user.R;
import com.teldelio.user.ui.LoginActivity;

import java.util.Calendar;

public class RealService extends Service {
    private Thread tickThread;
    /**
     * Public and static, so it can be read without a service instance; it holds the Intent of the
     * latest onStartCommand and is set back to null in onDestroy.
     */
    public static Intent startIntent;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        startIntent = null;
        //启动闹钟
        scheduleAlarm();
        // The alarm is set first, then the ticker is stopped; once nulled, the thread cannot be
        // interrupted a second time.
        if (tickThread != null) {
            tickThread.interrupt();
            tickThread = null;
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startIntent = intent;
        // Interrupting the previous ticker before replacing it stops repeated starts from leaving
        // older loops posting notifications.
        if (tickThread != null) {
            tickThread.interrupt();
        }
        tickThread = new Thread(new MinuteTicker(this));
        tickThread.start();
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until something starts it again.
        return Service.START_NOT_STICKY;
    }
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    protected void scheduleAlarm() {
        // 一秒后通过 AlarmManager 发送广播
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, 1);
        Intent intent = new Intent(this, AlarmReceiver.class);
        // Request code 0 and no flags give the same PendingIntent on every call, so AlarmManager
        // replaces an alarm set earlier with this one instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP fires at the wall-clock time computed above, one second from now, and wakes
        // the device if it is asleep.
        alarmManager.set(AlarmManager.RTC_WAKEUP,  calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Called from the MinuteTicker thread, not the main thread.
     */
    final void showTimeNotification(String currentTime) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.teldelio.user.default.channel.v1")
                .setSmallIcon(R.drawable.logo_eggrobot_t06)
                .setContentTitle("蛋壳一直陪伴着您")
                .setContentText("")
                .setAutoCancel(true)
                .setVibrate(new long[]{0})
                .setSound(null)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setContentIntent(pendingIntent).setDefaults(8);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Runs on every call; creating a channel whose id already exists does not change that
        // channel's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {   // 适配8.0设备的处理
            NotificationChannel channel = new NotificationChannel("com.teldelio.user.default.channel.v1", "蛋壳一直陪伴着您", NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed id 0 makes each minute's notification replace the previous one instead of
        // stacking up.
        notificationManager.notify(0, builder.build());
    }
}
