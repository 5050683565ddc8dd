package com.teldelio.user;

import android.app.Application;

import com.teldelio.user.utils.ChatHelper;
import com.teldelio.user.utils.HmsPushManager;
import com.teldelio.user.utils.RobotSettingsPopup;
import com.teldelio.user.utils.UserPrefs;

/**
 * Sets up what the screens need before the first one opens: the preferences, the push client, the
 * chat client with the saved user and the robot settings popup of the title bars.
 */
public class UserApplication extends Application {
    private static UserApplication instance;

    public static UserApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UserPrefs.init(this);
        HmsPushManager.getInstance().init(this);
        // Needs UserPrefs: it restores the saved user into BaseActivity.currentUser.
        ChatHelper.getInstance().init(this);
        RobotSettingsPopup.init(this);
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
