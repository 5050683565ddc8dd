/*
 * Lazily created singleton that enables Huawei HMS push only after a runtime check. init has to
 * run first: it uses reflection to look for the HuaweiPush class and a non-empty
 * ro.build.version.emui system property, and only when both are found sets initialized and calls
 * HMSAgent.init. Until that flag is set, connect and getToken do nothing. After that they hand
 * HMSAgent an HmsPushConnectCallback or HmsTokenCallback, and these only log result codes.
 */
package com.teldelio.user.utils;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.android.hms.agent.HMSAgent;

import java.lang.reflect.Method;

public class HmsPushManager {

    private static HmsPushManager instance = null;
    private boolean initialized;

    private HmsPushManager() {
        initialized = false;
    }

    /**
     * The first call creates the instance and later calls return that same object, so the
     * initialized flag is shared by all callers.
     */
    public static HmsPushManager getInstance() {
        if (instance == null) {
            instance = new HmsPushManager();
        }
        return instance;
    }

    public void init(Application app) {
        LogUtils.error("HWHMSPush", "------------------------------------------------------");
        try {
            // When the HMS push class is not on the classpath, Class.forName throws, and the catch
            // below logs the no-SDK message.
            if (Class.forName("com.huawei.hms.support.api.push.HuaweiPush") != null) {
                Class systemPropertiesCls = Class.forName("android.os.SystemProperties");
                Method method = systemPropertiesCls.getDeclaredMethod("get", String.class);
                // android.os.SystemProperties is reached by reflection. Its static get(String) is
                // invoked with the class object as receiver, which static invocation ignores.
                String emuiVersion = (String) method.invoke(systemPropertiesCls, "ro.build.version.emui");
                if (!TextUtils.isEmpty(emuiVersion)) {
                    LogUtils.error("HWHMSPush", "huawei hms push token is available!");
                    // The flag is set before HMSAgent.init, so it stays true even when init
                    // returns false.
                    initialized = true;
                    boolean isInit = HMSAgent.init(app);
                    LogUtils.error("HWHMSPush", "isInit-->" + isInit);
                } else {
                    LogUtils.error("HWHMSPush", "huawei hms push is unavailable!");
                }
            } else {
                LogUtils.error("HWHMSPush", "no huawei hms push sdk or mobile is not a huawei phone");
            }
        } catch (Exception e) {
            LogUtils.error("HWHMSPush", "no huawei hms push sdk or mobile is not a huawei phone");
        }
        LogUtils.error("HWHMSPush", "------------------------------------------------------");
    }

    public void connect(Activity activity) {
        if (initialized) {
            HMSAgent.connect(activity, new HmsPushConnectCallback(HmsPushManager.this));
        }
    }

    public void getToken() {
        if (initialized) {
            HMSAgent.Push.getToken(new HmsTokenCallback(HmsPushManager.this));
        }
    }

}
