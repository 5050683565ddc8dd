package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

/**
 * Stand-in for Huawei's HMS push agent: there is no HMS service here, so init and connect
 * succeed at once and a token request reports success (result code 0) to its handler.
 */
public final class HMSAgent {
    private static Application application;

    public static boolean init(Application app) {
        application = app;
        return true;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(application == null ? -1 : 0);
    }

    public static final class Push {
        public static void getToken(GetTokenHandler handler) {
            handler.onResult(application == null ? -1 : 0);
        }
    }
}
