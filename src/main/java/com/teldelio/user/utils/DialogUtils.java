/*
 * Builds and shows the app's confirm, warning and alert dialogs, and dims or restores an activity
 * window. The five methods returning ActionDialog all delegate to createDialog and differ only in
 * layout, default confirm-button label, portrait width fraction and whether the window becomes a
 * system alert. createDialog inflates the layout, sizes the window from the application's screen
 * width, fills the title, message and description views, and wires the buttons to click handlers
 * that receive both the dialog and the caller's listener. dimWindow and restoreWindow change the
 * same alpha attribute on the activity window, so restoreWindow undoes dimWindow.
 */
package com.teldelio.user.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.UserApplication;
import com.teldelio.user.common.StringUtils;

public class DialogUtils {

    /**
     * 弹窗确认
     */
    public static void showConfirmDialog(Context activity, String msg,
                                         final ConfirmListener listener) {

        // The positive button hands the caller's listener to ConfirmDialogListener, and the
        // negative button carries no caller callback.
        ActionDialog.Builder builder = new ActionDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setTitle("温馨提示");
        builder.setPositiveButton("确定", new ConfirmDialogListener(listener));
        builder.setNegativeButton("取消", new DismissClickListener2());

        builder.create().show();
    }

    public static void showBlankConfirmDialog(Context activity, String msg,
                                              final ConfirmListener listener) {

        // Follows the same steps as showConfirmDialog, but uses SureDialog's builder and different
        // click-listener classes.
        SureDialog.SureDialogBuilder builder = new SureDialog.SureDialogBuilder(activity);
        builder.setMessage(msg);
        builder.setTitle("温馨提示");
        builder.setPositiveButton("", new ConfirmDialogClickListener(listener));
        builder.setNegativeButton("", new SimpleDismissListener());
        builder.create().show();
    }

    /**
     * 弹窗确认
     */
    public static void showWarningDialog(Context activity, String msg) {

        // Uses the platform AlertDialog, and a null click listener means the button only closes
        // the dialog without calling back.
        new AlertDialog.Builder(activity).setTitle("温馨提示")
                .setMessage(msg)
                .setPositiveButton("确定", null).create().show();
    }

    /**
     * 弹窗确认
     */
    public static ActionDialog showAlertDialog(Context activity, String title, String msg, String btnStr,
                                               final ConfirmListener listener) {

        // The only variant that passes systemAlert true, so its window is raised to a system alert.
        return createDialog(activity, title, msg, btnStr, listener, null, R.layout.alert_dialog_layout, "知道了", 0.9f, true);
    }

    /**
     * This is the confirm variant at 0.9 of screen width in portrait, and it is the only
     * fixed-width one that forwards a cancelListener.
     */
    public static ActionDialog showCustomConfirmDialog(Context activity, String title, String msg, String btnStr, final ConfirmListener listener, final CancelListener cancelListener) {
        return createDialog(activity, title, msg, btnStr, listener, cancelListener, R.layout.confirm_dialog_layout, "确定", 0.9f, false);
    }

    public static ActionDialog showCustomAlertDialog(Context activity, String title, String msg, String btnStr,
                                                     final ConfirmListener listener) {
        return createDialog(activity, title, msg, btnStr, listener, null, R.layout.alert_dialog_layout, "知道了", 0.9f, false);
    }

    /**
     * The scale argument applies only in portrait, because createDialog ignores it in landscape;
     * for example, scale 0.8 on a 1080 px wide screen gives an 864 px dialog.
     */
    public static ActionDialog showScaledConfirmDialog(Context activity, String title, String msg, String btnStr, final ConfirmListener listener, final CancelListener cancelListener, float scale) {
        return createDialog(activity, title, msg, btnStr, listener, cancelListener, R.layout.confirm_dialog_layout, "确定", scale, false);
    }

    public static ActionDialog showScaledAlertDialog(Context activity, String title, String msg, String btnStr,
                                                     final ConfirmListener listener, float scale) {
        return createDialog(activity, title, msg, btnStr, listener, null, R.layout.alert_dialog_layout, "知道了", scale, false);
    }

    /**
     * The layout must contain tv_title, tv_msg, tv_desc and btn_sure, or the calls on those views
     * fail, while btn_cancel is optional. Note that btnStr fills the description view, and the
     * confirm button's label comes from sure.
     */
    public static ActionDialog createDialog(Context activity, String title, String msg, String btnStr, final ConfirmListener listener, final CancelListener cancelListener, int layoutId, String sure, float scale, boolean systemAlert) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ActionDialog dialog = new ActionDialog(activity, R.style.Dialog);
        View layout = inflater.inflate(layoutId, null);
        dialog.setContentView(layout);
        WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        // In landscape the dialog takes the full screen width. In portrait the width is truncated
        // to an int, for example 1080 * 0.9 = 972.
        if (isLandscape(activity)) {
            layoutParams.width = UserApplication.getInstance().getScreenWidth() * (1);
        } else {
            layoutParams.width = (int) (UserApplication.getInstance().getScreenWidth() * scale);
        }
        // The height follows the content, so long messages grow the dialog downward.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The modified attributes are written back so the new width and height take effect on the
        // window.
        dialog.getWindow().setAttributes(layoutParams);
        TextView titleView = (TextView) layout.findViewById(R.id.tv_title);
        TextView msgView = (TextView) layout.findViewById(R.id.tv_msg);
        TextView descView = (TextView) layout.findViewById(R.id.tv_desc);
        Button sureBtn = (Button) layout.findViewById(R.id.btn_sure);
        sureBtn.setText(sure);
        Button cancel = (Button) layout.findViewById(R.id.btn_cancel);
        // An empty title clears the view instead of leaving any text the layout defines, and the
        // same rule holds for the message and description below.
        if (StringUtils.isNotEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
        if (StringUtils.isNotEmpty(msg)) {
            msgView.setText(msg);
        } else {
            msgView.setText("");
        }
        if (StringUtils.isNotEmpty(btnStr)) {
            descView.setText(btnStr);
        } else {
            descView.setText("");
        }
        // The confirm handler gets the dialog as well, so it can act on the dialog around the
        // listener call.
        sureBtn.setOnClickListener(new BottomDialogConfirmClick(dialog, listener));

        // If the layout has no btn_cancel, cancelListener is never wired up.
        if (cancel != null) {
            cancel.setOnClickListener(new BottomDialogCancelClick(dialog, cancelListener));
        }
        // The window type is set before dialog.show(), which is when the window is added.
        if (systemAlert) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Reads the current resource configuration, so any orientation other than landscape, including
     * undefined, counts as portrait.
     */
    public static boolean isLandscape(Context activity) {
        if (activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Sets the activity window's alpha to 0.7 and leaves it there until restoreWindow sets it back
     * to 1.
     */
    public static void dimWindow(Activity activity) {
        //保持弹窗透明，但背景变暗
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
    }

    public static void restoreWindow(Activity activity) {
        //恢复背景透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * This callback is passed to the confirm-button handler of every dialog built here.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Only the confirm-layout variants pass one through, and createDialog attaches it only when
     * btn_cancel exists.
     */
    public interface CancelListener {
        void cancel();
    }

}
