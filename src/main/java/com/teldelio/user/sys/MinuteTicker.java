/*
 * Background loop that wakes once a minute and passes the current time to the service's
 * notification method, formatted as the AM/PM marker followed by 12-hour hours and minutes.
 */
package com.teldelio.user.sys;

import java.text.SimpleDateFormat;
import java.util.Date;

class MinuteTicker implements Runnable {
    final RealService service;

    MinuteTicker(RealService service) {
        this.service = service;
    }

    @Override
    public void run() {
        SimpleDateFormat normalDateFormat = new SimpleDateFormat("aa hh:mm");
        boolean paused = false;
        while (!paused) {
            try {
                Thread.sleep(60000);
                Date d = new Date();
                service.showTimeNotification(normalDateFormat.format(d));
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt from RealService ends the loop, so restarting or destroying the
                // service stops this ticker.
                paused = true;
            }
        }
    }
}
