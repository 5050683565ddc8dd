/*
 * CountDownTimer for one TimerService task. Ticks are ignored; when time runs out it logs the task
 * name, shows an alert with the end hint and nulls the service's countDownTimer, so TimerService
 * takes a new task.
 */
package com.teldelio.user.sys;

import android.os.CountDownTimer;

import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.LogUtils;

class TaskCountDownTimer extends CountDownTimer {
    final TimerService service;
    final String taskName, endHint;
    TaskCountDownTimer(TimerService service, long millisInFuture, long countDownInterval, String taskName, String endHint) {
        super(millisInFuture, countDownInterval);
        this.service = service;
        this.taskName = taskName;
        this.endHint = endHint;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        LogUtils.error("TimerService:任务：", taskName + "====结束");
        DialogUtils.showAlertDialog(service, "温馨提示", endHint,"", null);
        // The service field is nulled here so the next onStartCommand is not ignored.
        if (service.countDownTimer!=null) {
            service.countDownTimer.cancel();
            service.countDownTimer = null;
        }
    }
}
