/*
 * Shows a settings popup with five buttons, each of which sends a volume, brightness or stop order
 * for the user name stored under SETTINGS_EGG_ID_KEY. init must run before getInstance. show
 * re-reads the user name on every call but builds the window only once. onClick turns a button id
 * into a MessageSender order.
 */
package com.teldelio.user.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.teldelio.user.R;
import com.teldelio.user.common.DensityUtils;
import com.teldelio.user.common.StringUtils;

/**
 * 机器人设置PopupWindow
 */
public class RobotSettingsPopup implements View.OnClickListener {
    /**
     * Keeps the context passed to the first init; later init calls keep this instance and ignore
     * their context.
     */
    private static RobotSettingsPopup instance;
    PopupWindow popupWindow;
    private String username = "";
    private Context context;

    private RobotSettingsPopup(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized void init(Context context) {
        if (null == instance) {
            instance = new RobotSettingsPopup(context);
        }
    }

    /**
     * Throws a RuntimeException until init has run.
     */
    public static RobotSettingsPopup getInstance() {
        if (null != instance) return instance;
        else throw new RuntimeException("please init first!");
    }

    /**
     * 展示机器人设置PopupWindow
     */
    public void show(View anchorView) {
        // 获取用户名，用于发送指令时使用
        // Read on every show, so onClick orders the robot whose user name was stored last.
        this.username = UserPrefs.getPrefString(context, PreferenceKeys.SETTINGS_EGG_ID_KEY);
        LogUtils.error("TAG", "showSettingsView.username----->" + username);
        // The window and its listeners are built once.
        if (popupWindow == null) {
            // Width is 70% of the screen width. The height, screen height / 5.5, goes only to
            // DensityUtils.setPopupOffset, since the window itself uses WRAP_CONTENT for its
            // height.
            int width = (int) (StringUtils.getScreenWidth(context) * 0.7);
            int height = (int) ((StringUtils.getScreenHeight(context)) / 5.5);
            DensityUtils.setPopupOffset(context, height);
            View popView = View.inflate(context, R.layout.popupwindow_robot_settings, null);
            // 设置宽高
            popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置焦点
            popupWindow.setFocusable(true);
            // 设置背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置点击区域外部可消失
            popupWindow.setOutsideTouchable(true);
            // 设置消失时监听
            popupWindow.setOnDismissListener(new PopupDismissListener2(this));
            // 初始化视图
            ImageButton ibVolumeUp = (ImageButton) popView.findViewById(R.id.ib_volume_up);
            ImageButton ibVolumeDown = (ImageButton) popView.findViewById(R.id.ib_volume_down);
            ImageButton ibBrightUp = (ImageButton) popView.findViewById(R.id.ib_bright_up);
            ImageButton ibBrightDown = (ImageButton) popView.findViewById(R.id.ib_bright_down);
            ImageButton ibOnOff = (ImageButton) popView.findViewById(R.id.ib_onoff);
            ibVolumeUp.setOnClickListener(this);
            ibVolumeDown.setOnClickListener(this);
            ibBrightUp.setOnClickListener(this);
            ibBrightDown.setOnClickListener(this);
            ibOnOff.setOnClickListener(this);
        }
        // Centred in the window that anchorView belongs to; anchorView supplies that window, not
        // the position.
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // With no stored user name, every button does nothing, so no order is sent without a
        // target.
        if (TextUtils.isEmpty(username)) return;
        // All five buttons send the category "orderVolume", including brightness and stop; only
        // the second argument differs.
        switch (v.getId()) {
            case R.id.ib_volume_up:

                MessageSender.sendOrderMessage("orderVolume", "orderVolumeUp", username);
                break;
            case R.id.ib_volume_down:
                MessageSender.sendOrderMessage("orderVolume", "orderVolumeDown", username);
                break;
            case R.id.ib_bright_up:
                MessageSender.sendOrderMessage("orderVolume", "brightnessUp", username);
                break;
            case R.id.ib_bright_down:
                MessageSender.sendOrderMessage("orderVolume", "brightnessDown", username);
                break;
            case R.id.ib_onoff:
                MessageSender.sendOrderMessage("orderVolume", "stopPlaying", username);
                break;
        }
    }
}
