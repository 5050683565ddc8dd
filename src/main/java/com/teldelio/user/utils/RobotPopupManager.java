/*
 * Shows a drop-down menu of robot actions under an anchor view, one manager per screen. init must
 * run before getInstance, which throws until an instance exists; init replaces the instance
 * whenever it gets a different Context. showPopup stores the robot and builds the PopupWindow and
 * its button listeners only on the first call for an instance, then shows the window at a fixed
 * offset from the anchor. Each button listener is given this manager rather than a robot, so every
 * later call reuses the same window and listeners.
 */
package com.teldelio.user.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.DensityUtils;
import com.teldelio.user.domain.NRobotBean;

public class RobotPopupManager {
    public static String TAG = "PopViewGameUtils";
    /**
     * robotBean is replaced on every showPopup call, while popupWindow is created once and then
     * reused, so anything reading the robot through this manager gets the robot from the latest
     * call.
     */
    PopupWindow popupWindow; Context context; public NRobotBean robotBean; private String cachedText = "";
    /**
     * Keeps the Context of the screen that last called init: another screen gets a new instance, so
     * the menu acts from the screen that shows it.
     */
    private static RobotPopupManager instance; private RobotPopupManager(Context context) { this.context = context; }
    /**
     * Synchronized so that concurrent calls from one screen create only one instance.
     */
    public static synchronized void init(Context context){
        // The Context comparison is by reference. A new instance starts with a null popupWindow,
        // so the menu is rebuilt with the new screen's Context, and the old instance's window is
        // dropped.
        if (instance == null || instance.context != context) {
            instance = new RobotPopupManager(context);
        }
    }
    public static RobotPopupManager getInstance() {
        // Calling this before any init fails at once instead of returning null.
        if (instance == null) {
            throw new RuntimeException("please init first!");
        }
        return instance;
    }
    public void showPopup(View v, NRobotBean robot){
        this.robotBean = robot;
        // robot must be non-null, since its toString runs here before anything else.
        LogUtils.error(TAG,robotBean.toString());
        // The window, its content and every listener are built only on the first call for this
        // instance; later calls go straight to showing it.
        if (popupWindow == null) {
            View deviceManagerView = View.inflate(context, R.layout.popupwindow_robot_manager, null);
            // The final true makes the window focusable, and the size wraps the inflated layout.
            popupWindow = new PopupWindow(deviceManagerView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.user_pw_circlecorner_drawable));
            popupWindow.setContentView(deviceManagerView);
            popupWindow.setOutsideTouchable(false);
            ImageView iv_red_point_manager = deviceManagerView.findViewById(R.id.iv_red_point_manager);
            TextView btn_member_manager = deviceManagerView.findViewById(R.id.btn_member_manager);
            btn_member_manager.setOnClickListener(new SendUserManagerClickListener(this));
            TextView btn_bind_order = deviceManagerView.findViewById(R.id.btn_bind_order);
            btn_bind_order.setOnClickListener(new BindOrderClickListener2(this));
            TextView btn_aid = deviceManagerView.findViewById(R.id.btn_aid);
            btn_aid.setOnClickListener(new AidClickListener2(this));
            TextView btn_net_ctrl = deviceManagerView.findViewById(R.id.btn_net);
            btn_net_ctrl.setOnClickListener(new NetCtrlClickListener(this));
            TextView btn_speak = deviceManagerView.findViewById(R.id.btn_speak);
            btn_speak.setOnClickListener(new TrackClickListener2(this));
            TextView btn_wifi = deviceManagerView.findViewById(R.id.btn_wifi);
            btn_wifi.setOnClickListener(new SwitchOpenClickListener2(this));
            TextView btn_robot_address = deviceManagerView.findViewById(R.id.btn_robot_address);
            btn_robot_address.setOnClickListener(new RobotAddressClickListener2(this));
            View v_robot_address = deviceManagerView.findViewById(R.id.v_robot_address);
            View v_hard_test = deviceManagerView.findViewById(R.id.v_hard_test);
            View v_clear_data = deviceManagerView.findViewById(R.id.v_clear_data);
            View v_switch_app = deviceManagerView.findViewById(R.id.v_switch_app);
            // When the current user's phone number starts with this fixed prefix, four extra rows
            // and the test and clear buttons are shown and wired. For other users these views keep
            // their visibility from the layout, and their buttons get no listener here.
            // BaseActivity.currentUser must already be set.
            if (BaseActivity.currentUser.getPhone().startsWith("9889900")) {
                v_robot_address.setVisibility(View.VISIBLE);
                v_hard_test.setVisibility(View.VISIBLE);
                v_clear_data.setVisibility(View.VISIBLE);
                v_switch_app.setVisibility(View.VISIBLE);
                TextView btn_robot_test = deviceManagerView.findViewById(R.id.btn_robot_test);
                btn_robot_test.setVisibility(View.VISIBLE);
                btn_robot_test.setOnClickListener(new ProductInspectionClickListener2(this));
                TextView btn_robot_clear = deviceManagerView.findViewById(R.id.btn_robot_clear);
                btn_robot_clear.setVisibility(View.VISIBLE);
                btn_robot_clear.setOnClickListener(new ClearDataClickListener2(this));
            }
            // This button and the ones below are relabelled, shown and wired for every user,
            // whatever the prefix check found.
            TextView btn_robot_orders = deviceManagerView.findViewById(R.id.btn_robot_orders);
            btn_robot_orders.setText("检测结果");
            btn_robot_orders.setVisibility(View.VISIBLE);
            btn_robot_orders.setOnClickListener(new CheckResultClickListener(this));
            TextView btn_psychoanalytic = deviceManagerView.findViewById(R.id.btn_psychoanalytic);
            v_switch_app.setVisibility(View.VISIBLE);
            btn_psychoanalytic.setVisibility(View.VISIBLE);
            btn_psychoanalytic.setText("设备信息");
            btn_psychoanalytic.setOnClickListener(new RobotInfoClickListener(this));
            TextView btn_robot_deal = deviceManagerView.findViewById(R.id.btn_robot_deal);
            v_switch_app.setVisibility(View.VISIBLE);
            btn_robot_deal.setVisibility(View.VISIBLE);
            btn_robot_deal.setText("整机检测");
            // The second setText replaces the first, so this is the label the button shows.
            btn_robot_deal.setText("舞蹈编辑");
            btn_robot_deal.setOnClickListener(new DanceEditClickListener(this));
            TextView btn_music = deviceManagerView.findViewById(R.id.btn_music);
            btn_music.setVisibility(View.VISIBLE);
            btn_music.setOnClickListener(new KgBindClickListener(this));
        }
        // The 88 dp value is converted to pixels for this screen and used as a leftward shift, so
        // the menu opens to the left of the anchor's bottom edge and 20 px above it.
        int xOffH = DensityUtils.dp2px(context,88.0F);
        LogUtils.error("DIS","离高度： "+xOffH);
        popupWindow.showAsDropDown(v, -xOffH, -20);
    }
}
