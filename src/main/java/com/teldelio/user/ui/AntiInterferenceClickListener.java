/*
 * Handles a tap on the anti-interference switch. It flips the mode string in the activity's egg
 * settings between "1" and "0" and shows the switch in the new state. It then opens a confirm
 * dialog whose text depends on the old state. The confirm callback gets the view, and the cancel
 * callback gets the view and the old state.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.Switch;

import com.teldelio.user.utils.DialogUtils;

class AntiInterferenceClickListener implements View.OnClickListener {
    final NRobotDetailActivity activity;

    AntiInterferenceClickListener(NRobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only "1" counts as enabled, so any other value, null included, reads as off and the tap
        // turns the mode on.
        boolean enabled = "1".equals(this.activity.eggSetting.getAnti_interference_mode());
        ((Switch) view).setChecked(!enabled);
        view.refreshDrawableState();
        this.activity.eggSetting.setAnti_interference_mode(enabled ? "0" : "1");
        // Touching outside cannot dismiss the dialog, so only the confirm or cancel callback ends
        // it.
        DialogUtils.showCustomConfirmDialog(this.activity, "温馨提示", enabled ? "关闭提示：您是否要关闭防干扰模式？关闭后，蛋壳顶部触摸按键、左右两侧亮度音量调节键均可正常使用。您可触摸蛋壳顶部停止当前播放/运动或触摸蛋壳左右两侧音量调节键调节音量大小。" : "打开提示：您是否要打开防干扰模式？打开后，蛋壳顶部触摸按键、左右两侧亮度音量调节键均失效，为避免运动游戏中触碰到蛋壳顶部及两侧触摸按键导致游戏终止。", "", new AntiInterferenceCallback(this, view), new SwitchCancelCallback(this, view, enabled)).setCanceledOnTouchOutside(false);
    }
}
