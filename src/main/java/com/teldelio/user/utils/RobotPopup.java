/*
 * Shows a drop-down menu of robot actions anchored to a view. One instance is kept per screen
 * context. init must run first, because getInstance throws otherwise. show stores the chosen robot
 * and builds the popup window on first use. The click handlers receive this instance and read its
 * robot and context fields only when clicked, so later show calls with another robot reuse the
 * same window without rebuilding it.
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

public class RobotPopup {
    private static RobotPopup instance = null;
    private String pendingName = "";
    public NRobotBean robot;
     /**
      * Built by the first show call and then reused for every later call on this instance.
      */
     PopupWindow popup;
     /**
      * Inflates the layout here; the click handlers also use it to start screens and send
      * broadcasts.
      */
     Context context;
    public static String TAG = "PopViewGameUtils";

    private RobotPopup(Context context){
        this.context = context;
    }

    /**
     * Another screen than the one kept gets a new instance, so the menu acts from the screen that shows it.
     */
    public static synchronized void init(Context context){
        // Contexts are compared by reference, so calling init again with the same context keeps
        // the existing instance and its built window.
        if(instance == null || instance.context != context){
            instance = new RobotPopup(context);
        }
    }

    public static RobotPopup getInstance(){
        if(instance == null){
            // Reached only when getInstance is called before any init.
            throw new RuntimeException("please init first!");
        }

        return instance;
    }

    public void show(View target, NRobotBean robot){
        this.robot = robot;
        // A null robot throws here, before any window is built or shown.
        LogUtils.error(TAG,this.robot.toString());

     if(popup == null) {
         View view = View.inflate(context, R.layout.popupwindow_robot_manager_v2, null);
         // The window wraps its content, and the last argument makes it focusable.
         popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
         popup.setContentView(view);
         popup.setOutsideTouchable(false);

         ImageView iv_red_point = (ImageView) view.findViewById(R.id.iv_red_point_manager);
         TextView btnUserManager = (TextView) view.findViewById(R.id.btn_member_manager);
         btnUserManager.setOnClickListener(new UserManagerClickListener(this));
         TextView btnOrderBind = (TextView) view.findViewById(R.id.btn_bind_order);
         btnOrderBind.setOnClickListener(new BindOrderClickListener(this));
         TextView btnAidBatch = (TextView) view.findViewById(R.id.btn_aid);
         btnAidBatch.setOnClickListener(new AidClickListener(this));
         TextView btnNetState = (TextView) view.findViewById(R.id.btn_net);
         btnNetState.setOnClickListener(new NetControlClickListener(this));
         TextView btnCallAnswer = (TextView) view.findViewById(R.id.btn_speak);
         btnCallAnswer.setOnClickListener(new TrackClickListener(this));
         TextView btnRobotSwitch = (TextView) view.findViewById(R.id.btn_wifi);
         btnRobotSwitch.setOnClickListener(new SwitchOpenClickListener(this));

         TextView btnRobotAddress = (TextView) view.findViewById(R.id.btn_robot_address);
         btnRobotAddress.setOnClickListener(new RobotAddressClickListener(this));

         View vRobotAddress = view.findViewById(R.id.v_robot_address);
         View vHardTest = view.findViewById(R.id.v_hard_test);
         View vClearData = view.findViewById(R.id.v_clear_data);
         View vSwitchApp = view.findViewById(R.id.v_switch_app);

         // 特定号段的账号显示额外的功能入口
         if(BaseActivity.currentUser.getPhone().startsWith("9889900")) {
             vRobotAddress.setVisibility(View.VISIBLE);
             vHardTest.setVisibility(View.VISIBLE);
             vClearData.setVisibility(View.VISIBLE);
             vSwitchApp.setVisibility(View.VISIBLE);

             TextView btnRobotTest = (TextView) view.findViewById(R.id.btn_robot_test);
             btnRobotTest.setVisibility(View.VISIBLE);
             btnRobotTest.setOnClickListener(new ProductInspectionClickListener(this));
                 TextView btnRobotClear = (TextView) view.findViewById(R.id.btn_robot_clear);
                 btnRobotClear.setVisibility(View.VISIBLE);
                 btnRobotClear.setOnClickListener(new ClearDataClickListener(this));

                 TextView tv_allOrders = (TextView) view.findViewById(R.id.btn_robot_orders);
                 // The label set in code replaces whatever text the layout gives this entry.
                 tv_allOrders.setText("检测结果");
                 tv_allOrders.setVisibility(View.VISIBLE);
                 tv_allOrders.setOnClickListener(new ResultListClickListener(this));

                 TextView tv_dealService = (TextView) view.findViewById(R.id.btn_robot_deal);
                 vSwitchApp.setVisibility(View.VISIBLE);
                 tv_dealService.setVisibility(View.VISIBLE);
                 tv_dealService.setText("整机检测");
                 tv_dealService.setText("舞蹈编辑");
                 tv_dealService.setText("应用操作");
                 tv_dealService.setOnClickListener(new DealServiceClickListener(this));

                 TextView tv_gif = (TextView) view.findViewById(R.id.btn_psychoanalytic);
                 vSwitchApp.setVisibility(View.VISIBLE);
                 tv_gif.setVisibility(View.VISIBLE);
                 tv_gif.setText("设备信息");
                 tv_gif.setText("播动态图");
                 tv_gif.setOnClickListener(new SendGifClickListener(this));

                 TextView tv_testDance = (TextView) view.findViewById(R.id.btn_test_dance);
                 tv_testDance.setVisibility(View.VISIBLE);
                 tv_testDance.setOnClickListener(new TestDanceClickListener(this));
             }
         // The music, map, old-detail and auto-interaction entries are set up for every account,
         // outside the phone check.
         TextView tv_music = (TextView) view.findViewById(R.id.btn_music);
         tv_music.setVisibility(View.VISIBLE);
         tv_music.setOnClickListener(new DialogBindClickListener(this));
         TextView tv_map=(TextView) view.findViewById(R.id.btn_map);
         tv_map.setVisibility(View.VISIBLE);
         tv_map.setOnClickListener(new RoomTreeClickListener(this));
         view.findViewById(R.id.btn_old_detail).setOnClickListener(new OldDetailClickListener(this));
         view.findViewById(R.id.btn_auto_interaction).setOnClickListener(new AutoInteractionClickListener(this));
     }

        // Recomputed on every show and used as a leftward offset. The popup opens shifted left of
        // the anchor's bottom-left corner by x pixels and 10 pixels up.
        int x = DensityUtils.dp2px(context, 150f);
        LogUtils.error("DIS", "离高度： " + x);
        popup.showAsDropDown(target, -x, -10);
    }
}
