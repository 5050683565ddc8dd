package com.teldelio.user.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;

/**
 * The menu of one robot of the robot list: its main page, report centre, alarms and about. Each
 * show builds the menu for the robot and activity it is given; an item closes the menu and the
 * closing restores the activity's window, which the list dims before showing it.
 */
public class RobotMenuPopup {
    private static RobotMenuPopup instance;
    Context context;
    private PopupWindow popupWindow;

    public static synchronized RobotMenuPopup getInstance() {
        if (instance == null) {
            instance = new RobotMenuPopup();
        }
        return instance;
    }

    public void show(View anchor, NRobotBean robot, Activity activity) {
        dismissMenu();
        context = activity;
        View view = View.inflate(activity, R.layout.popupwindow_robot_menu, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // a background lets a touch outside or back close the menu
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupDismissHelperListener(this, activity));
        view.findViewById(R.id.tv_menu_main).setOnClickListener(new EggWebClickListener(this, robot));
        view.findViewById(R.id.tv_menu_report).setOnClickListener(new ReportClickListener(this, robot, activity));
        view.findViewById(R.id.tv_menu_alarm).setOnClickListener(new AlarmListClickListener(this, activity, robot));
        view.findViewById(R.id.tv_menu_about).setOnClickListener(new AboutEggrobotClickListener(this, activity, robot));
        popupWindow.showAsDropDown(anchor);
    }

    public void dismissMenu() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
