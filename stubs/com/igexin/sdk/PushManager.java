package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Getui push SDK's PushManager: there is no push service here, so a message's
 * feedback (task, message, action) is only logged; it is accepted when it names a task and a message.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        if (taskid == null || taskid.isEmpty() || messageid == null || messageid.isEmpty()) {
            return false;
        }
        Log.i("PushManager", "feedback " + actionid + " for task " + taskid + ", message " + messageid);
        return true;
    }
}
