/*
 * Shows a centred popup of robot game buttons and turns each tap into an order message for the
 * target name stored in preferences. init must be called once with a Context before getInstance,
 * which otherwise throws. showPopup builds the popup lazily and keeps it in the popup field.
 * PopupDismissListener clears that field on dismiss, so the next showPopup rebuilds the view and
 * rereads the target name. The static builders produce the JSON payload that onClick sends, with
 * the command frame coming from NOrderUtils.
 */
package com.teldelio.user.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.common.DensityUtils;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.ui.RoutePlanActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePopupHelper implements View.OnClickListener {

    public static String TAG = "PopViewGameUtils";
    private static GamePopupHelper instance;
    PopupWindow popup;
    private Context context;
    /**
     * Empty until showPopup reads it; while it is empty, onClick sends nothing.
     */
    private String username = "";

    private GamePopupHelper(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (null == instance) {
            instance = new GamePopupHelper(context);
        }
    }

    public static GamePopupHelper getInstance() {
        if (instance == null) {
            throw new RuntimeException("please init first!");
        }
        return instance;
    }

    /**
     * The order field is a relay frame carrying gameNo itself, so gameNo 1 gives a frame whose
     * data part is g01. gameNo is also stored as a string, and musicUrl is always empty.
     */
    public static String buildMusicGameJson(int gameNo, String gameName) {
        JSONObject object = new JSONObject();
        try {
            object.put("order", NOrderUtils.getInstance().buildRelayCommand(gameNo));
            object.put("gameName", gameName);
            object.put("gameNo", gameNo + "");
            object.put("musicUrl", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.error(TAG, "运动游戏指令信息-->" + object.toString());
        return object.toString();
    }

    /**
     * Same JSON layout as buildMusicGameJson, but with a frame built by the caller, so games whose
     * command is not a relay code can share the payload.
     */
    public static String buildGameJson(int gameNo, String gameName, String order) {
        JSONObject object = new JSONObject();
        try {
            object.put("order", order);
            object.put("gameName", gameName);
            object.put("gameNo", gameNo + "");
            object.put("musicUrl", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.error(TAG, "运动游戏指令信息-->" + object.toString());
        return object.toString();
    }

    private void dismiss() {
        if (null != popup && popup.isShowing()) {
            popup.dismiss();
        }
    }


    public void showPopup(View anchor) {
        if (popup == null) {
            username = UserPrefs.getPrefString(context, PreferenceKeys.SETTINGS_EGG_ID_KEY);
            LogUtils.error("TAG", "showSettingsView.username----->" + username);
            int width = StringUtils.getScreenWidth(context);
            int height = StringUtils.getScreenHeight(context);
            // The popup is half the screen wide; the screen height divided by 5.5, e.g. 1920 / 5.5
            // = 349 after truncation, is passed to DensityUtils.applyDensity.
            int realHeight = (int) (height / 5.5);
            width = (int) (width * 0.5);
            DensityUtils.applyDensity(context, realHeight);
            View layout = View.inflate(context, R.layout.popupwindow_robot_games, null);
            // Height follows the content, so it grows with the buttons in the layout.
            popup = new PopupWindow(layout, width, WindowManager.LayoutParams.WRAP_CONTENT);
            popup.setFocusable(true);
            // A transparent background together with focusable and outside-touchable lets a tap
            // outside the window dismiss it.
            popup.setBackgroundDrawable(new ColorDrawable(0));
            popup.setOutsideTouchable(true);
            popup.setOnDismissListener(new PopupDismissListener(this));
            TextView runBind = (TextView) layout.findViewById(R.id.tv_bind_run);
            TextView football = (TextView) layout.findViewById(R.id.tv_football);
            TextView robotChase = (TextView) layout.findViewById(R.id.tv_robot_chase);
            TextView finish = (TextView) layout.findViewById(R.id.tv_finish);
            TextView evoCode = (TextView) layout.findViewById(R.id.tv_code);
            evoCode.setOnClickListener(this);
            runBind.setOnClickListener(this);
            football.setOnClickListener(this);
            robotChase.setOnClickListener(this);
            finish.setOnClickListener(this);
        }

        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The early return also skips dismiss, so without a stored name the popup stays open and
        // even the route-plan button does nothing.
        if (TextUtils.isEmpty(username))
            return;
        switch (v.getId()) {
            case R.id.tv_bind_run:
                // Game 3 takes a q-coded byte command with value 1 instead of a relay frame.
                String restOrder = NOrderUtils.getInstance().buildByteCommand(1);
                MessageSender.sendOrderMessage("robot_order_game_info", buildGameJson(3, "溜溜蛋壳", restOrder), username);
                break;
            case R.id.tv_football:
                MessageSender.sendOrderMessage("robot_order_game_info", buildMusicGameJson(1, "踢足球"), username);
                break;
            case R.id.tv_robot_chase:
                MessageSender.sendOrderMessage("robot_order_game_info", buildMusicGameJson(2, "警察抓小偷"), username);
                break;
            case R.id.tv_finish:
                // gameNo -1 ends the game; its order is servo mode 0, a head frame carrying 02.
                MessageSender.sendOrderMessage("robot_order_game_info", buildGameJson(-1, "游戏结束", NOrderUtils.getInstance().buildServoCommand(0)), username);
                break;
            case R.id.tv_code:
                // Opens the route-plan screen with the robot held in NRobotDetailActivity.robot;
                // no order message is sent.
                context.startActivity(new Intent(context, RoutePlanActivity.class).putExtra("obj", NRobotDetailActivity.robot));
                break;
        }
        // Any button, handled or not, closes the popup afterwards.
        dismiss();
    }

}
