/*
 * Edits a robot's night-mode schedule and its sleep-lamp flag through encrypted requests keyed by
 * the login key and the robot's eggid. onCreate reads the robot from the intent, wires each
 * control to its own listener class, then requests the stored nightMode config and the sleep_lamp
 * setting. refreshUi copies workdaySetting and weekendSetting into the text views and the two
 * circular timers. saveSchedule reads those views back into seven day entries, serializes them
 * with Gson and sends them with setconfig or editconfig. A text summary of the schedule is
 * returned to the caller through setResult.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.EggSettingBean;
import com.teldelio.user.bean.NightModeSettingBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.ActionDialog;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.CircleAlarmTimerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NightModeSettingActivity extends BaseActivity {

    Switch lightSwitch;
    private Button saveButton;
    private Context context;

    /**
     * Values shown on the daily timer; refreshUi reads it with no null check, so it must be set,
     * for example by loadDefaultSettings, before refreshUi runs.
     */
    NightModeSettingBean workdaySetting;

    /**
     * Weekend values; refreshUi shows the weekend panel only when both isOpen and
     * isWeekendModeOpen are true.
     */
    NightModeSettingBean weekendSetting;

    LinearLayout weekSettingLayout;

    CircleAlarmTimerView dailyTimer;
    CircleAlarmTimerView weeklyTimer;

    TextView startTime;
    TextView endTime;

    TextView startWeekTime;
    TextView endWeekTime;
    private RelativeLayout backLayout;

    /**
     * Id of the stored config; when non-empty, saveNightModeConfig sends it with editconfig
     * instead of setconfig.
     */
    String configId;

    Switch weekSwitch;

    private CheckBox weekendCheckBox;

    EggSettingBean eggSetting;
    /**
     * Prompt texts asking to confirm turning night mode and the sleep-state breathing light on or
     * off.
     */
    String nightModeOpenTip = "打开提示：您是否要打开夜间模式？开启时，在夜间模式时间段内，蛋壳息屏时，需要触摸蛋壳顶部才能唤醒蛋壳。在正常情状态下，蛋壳根据自身情况以及外界刺激（电量低、听到异响）会自行运动或说话，为保证不影响您的夜间休息时间，蛋壳自定义了夜间静默模式，您可自定义设置时间";
    String nightModeCloseTip = "关闭提示：您是否要关闭夜间模式？正常情况状态下，蛋壳根据自身情况以及外界刺激（电量低\\听到异响）会自行运动或说话，为保证不影响您的夜间休息时间，不建议关闭夜间模式。";
    String sleepLampOpenTip = "打开提示：您是否要打开休眠状态呼吸灯？打开后，在休眠状态时，呼吸灯颜色为紫色。";
    String sleepLampCloseTip = "关闭提示：您是否要关闭休眠状态呼吸灯？关闭后，在休眠状态时呼吸灯没有颜色。";


    /**
     * Robot passed as the "robot_obj" extra; every request reads its eggid, so the screen cannot
     * work without this extra.
     */
    NRobotBean robot;

    /**
     * refreshUi posts an empty message to this handler one second after each refresh.
     */
    Handler refreshHandler = new NightModeHandler(this);
    /**
     * Posts a "getSetting" request to "userctrl" for this robot, sending the one code "sleep_lamp"
     * as a list inside an object map; SleepLampCallback receives the reply.
     */
    private void loadSleepLampSetting() {
        Map<String, Object> parameter = new HashMap();
        parameter.put("loginkey", UserPrefs.getInstance().getLoginKey());
        parameter.put("code", Arrays.asList("sleep_lamp"));
        parameter.put("eggid", robot.getEggid());
        postEncryptedObjectMap(true, true, "userctrl", "getSetting", parameter, new SleepLampCallback(this));
    }
    ActionDialog confirmDialog;
    boolean dirty;
    /**
     * Posts an "updateSetting" request carrying the given sleep_lamp flag. The same flag is also
     * handed to NightModeCallback, so the reply handler knows which value was sent.
     */
    final void updateSleepLamp(String flag) {
        Map<String, Object> parameter = new HashMap();
        parameter.put("loginkey", UserPrefs.getInstance().getLoginKey());
        parameter.put("sleep_lamp", flag);
        parameter.put("eggid", robot.getEggid());
        postEncryptedObjectMap(false, true, "userctrl", "updateSetting", parameter, new NightModeCallback(this, flag));
    }



    /**
     * Posts a "getconfig" request to "userctrlegg" for the config type nightMode of this robot;
     * NightModeSettingCallback receives the reply.
     */
    private void loadNightModeConfig() {
        Map<String, String> parameter = new HashMap();
        parameter.put("loginkey", UserPrefs.getInstance().getLoginKey());
        parameter.put("configtype", "nightMode");
        parameter.put("eggid", robot.getEggid());
        postEncryptedMap(true, true, "userctrlegg", "getconfig", parameter,  new NightModeSettingCallback(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_mode_setting);
        context = this;
        // The robot must be read before the two loads below, which dereference it.
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        initViews();
        // initViews has already run, so every view is in place before either request is sent.
        loadNightModeConfig();
        loadSleepLampSetting();
    }

    /**
     * Binds the views and gives each control its own listener object; what a change does is
     * decided in those classes. weekSwitch gets both a checked-change listener and a click
     * listener.
     */
    private void initViews() {
        weekSettingLayout = (LinearLayout) findViewById(R.id.ll_week_setting);

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        backLayout.setOnClickListener(new NightModeCloseListener(this));
        startTime = (TextView) findViewById(R.id.start);
        endTime = (TextView) findViewById(R.id.end);

        startWeekTime = (TextView) findViewById(R.id.start_week);
        endWeekTime = (TextView) findViewById(R.id.end_week);

        dailyTimer = (CircleAlarmTimerView) findViewById(R.id.catv);

        weekSwitch = (Switch) findViewById(R.id.switch_week);
        lightSwitch = (Switch) findViewById(R.id.switch_light);

        weekSwitch.setOnCheckedChangeListener(new NightModeCheckedListener(this));
        weekSwitch.setOnClickListener(new NightModeSwitchClickListener(this));
        lightSwitch.setOnClickListener(new NightModeSwitchListener(this));
        //设置监听
        dailyTimer.setOnTimeChangedListener(new NightModeTimerListener(this));
        weeklyTimer = (CircleAlarmTimerView) findViewById(R.id.catv_week);
        weekendCheckBox = (CheckBox) findViewById(R.id.checkbox_weekend);
        weekendCheckBox.setOnCheckedChangeListener(new NightModeToggleListener(this));

        //设置监听
        weeklyTimer.setOnTimeChangedListener(new AlarmTimerListener(this));

        saveButton = (Button) findViewById(R.id.bt_save);
        saveButton.setOnClickListener(new NightModeClickListener(this));
    }

    /**
     * Sends the serialized schedule as "content"; NightModeResultCallback is given the same
     * content string.
     */
    public void saveNightModeConfig(String content){

        Map<String, String> parameter = new HashMap();
        parameter.put("loginkey", UserPrefs.getInstance().getLoginKey());
        parameter.put("configtype", "nightMode");
        parameter.put("eggid", robot.getEggid());
        parameter.put("content", content);
        // an existing config id means the stored config is edited instead of created
        String opType = "setconfig";
        if(this.configId!=null&&!this.configId.isEmpty()) {
            parameter.put("configid", this.configId);
            opType = "editconfig";
        }

        postEncryptedMap(true, true, "userctrlegg", opType, parameter, new NightModeResultCallback(this, content));
    }




    /**
     * Builds default weekend and workday values with NightModeSettingBean.initData; in
     * getWeekName's numbering, 7 is 星期六 and 3 is 星期二, matching the names passed with them.
     */
    public void loadDefaultSettings() {
        weekendSetting = NightModeSettingBean.initData(7, "周六");
        workdaySetting = NightModeSettingBean.initData(3, "周二");
    }

    /**
     * Both settings must be non-null here. The workday values always go to the daily views, and
     * weekSwitch follows workdaySetting.isOpen.
     */
    public void refreshUi() {
        startTime.setText(workdaySetting.getFromTime());
        endTime.setText(workdaySetting.getToTime());

        dailyTimer.setStartTime(workdaySetting.getFromTime());
        dailyTimer.setEndTime(workdaySetting.getToTime());
        dailyTimer.setTimeSummary(workdaySetting.getTimeText());
        dailyTimer.setCurrentTime(workdaySetting.getmRecordTime());
        dailyTimer.setStartRadian(workdaySetting.getmStartRadian());
        dailyTimer.setEndRadian(workdaySetting.getmEndRadian());
        weekSwitch.setChecked(workdaySetting.isOpen());//是否工作日打开夜间模式

        dailyTimer.invalidate();
        // When the panel is hidden, the weekly timer, the weekend texts and the checkbox are left
        // as they were.
        if( weekendSetting.isOpen()&&weekendSetting.isWeekendModeOpen()) {
            weekSettingLayout.setVisibility(View.VISIBLE);
            startWeekTime.setText(weekendSetting.getFromTime());
            endWeekTime.setText(weekendSetting.getToTime());
            weeklyTimer.setStartTime(weekendSetting.getFromTime());
            weeklyTimer.setEndTime(weekendSetting.getToTime());
            weeklyTimer.setTimeSummary(weekendSetting.getTimeText());
            weeklyTimer.setCurrentTime(weekendSetting.getmRecordTime());
            weeklyTimer.setStartRadian(weekendSetting.getmStartRadian());
            weeklyTimer.setEndRadian(weekendSetting.getmEndRadian());
            weekendCheckBox.setChecked(weekendSetting.isOpen());
            weeklyTimer.invalidate();
        }else {
            weekSettingLayout.setVisibility(View.GONE);
        }

        updateSummary();
        // Schedules one empty message with what 0 on refreshHandler, one second later.
        refreshHandler.sendEmptyMessageDelayed(0,1000);
    }



    /**
     * The schedule's summary goes back to the caller, even when the screen closes without saving.
     */
    final void updateSummary() {
        setResult(RESULT_OK, new Intent().putExtra("nightModeState", buildSummary(workdaySetting, weekendSetting)));
    }

    /**
     * Redraws both timers, which report their times from onDraw once they may listen.
     */
    final void refreshViews() {
        dailyTimer.invalidate();
        weeklyTimer.invalidate();
    }

    /**
     * Builds entries for day numbers 1 to 7, where 1 is 星期日 as in getWeekName, and sends them as
     * one JSON array.
     */
    public void saveSchedule() {
        List<NightModeSettingBean> list = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            NightModeSettingBean seting = new NightModeSettingBean();
            // With weekSwitch off, every day is stored closed and weekend mode is cleared. A
            // checked weekend checkbox still sets weekend mode back to true for days 6 and 7
            // below.
            if(weekSwitch.isChecked()) {
                seting.setOpen(true);
            }else {
                seting.setOpen(false);
                seting.setWeekendModeOpen(false);
            }
            // Days 6 and 7 take the weekly timer and the weekend texts only while the checkbox is
            // checked. Otherwise every day, weekends included, takes the daily timer's values.
            if ((i == 6 || i == 7) && weekendCheckBox.isChecked()) {
                seting.setWeekendModeOpen(true);
                seting.setmRecordTime(weeklyTimer.getCurrentTime());
                seting.setFromTime(startWeekTime.getText().toString());
                seting.setToTime(endWeekTime.getText().toString());
                seting.setWeekNum(i);

                String weekName= i == 7 ? "星期六" : "星期五";

                seting.setWeekName(weekName);
                seting.setTimeText(weeklyTimer.getTimeSummary());
                seting.setRemark("");
                seting.setmStartRadian(weeklyTimer.getStartRadian());
                seting.setmEndRadian(weeklyTimer.getEndRadian());
            } else {

                seting.setmRecordTime(dailyTimer.getCurrentTime());
                seting.setFromTime(startTime.getText().toString());
                seting.setToTime(endTime.getText().toString());
                seting.setWeekNum(i);
                seting.setWeekendModeOpen(false);
                seting.setWeekName(getWeekName(i));
                seting.setTimeText(dailyTimer.getTimeSummary());
                seting.setRemark("");
                seting.setmStartRadian(dailyTimer.getStartRadian());
                seting.setmEndRadian(dailyTimer.getEndRadian());
            }
            list.add(seting);
        }
        // Example: with both the switch and the checkbox on, the array holds seven open entries,
        // and those with weekNum 6 and 7 carry the weekly times and weekend mode true.
        saveNightModeConfig(new Gson().toJson(list));
    }

    /**
     * Returns the first entry whose weekNum equals target. It returns null when nothing matches or
     * the list is empty, and a null list throws NullPointerException.
     */
    public static NightModeSettingBean findBeanByWeek(List<NightModeSettingBean> list, int target) {
        for (NightModeSettingBean settings : list) {
            if (settings.getWeekNum() == target) {
                return settings;
            }
        }
        return null;
    }

    /**
     * Example: workday open at 22:00-07:00 with weekend mode on at 23:00-08:00 gives
     * "工作日：22:00-07:00，周末：23:00-08:00". Open without weekend mode gives "每日：22:00-07:00", and not
     * open gives "关闭". weekendSetting.isOpen is not checked here.
     */
    public static String buildSummary(NightModeSettingBean setting,
                                      NightModeSettingBean weekendSetting) {
        if(setting.isOpen()&&weekendSetting.isWeekendModeOpen()) {

            return "工作日：" + setting.getFromTime() + "-" + setting.getToTime()
                    + "，周末：" + weekendSetting.getFromTime() + "-" + weekendSetting.getToTime();
        } else if (setting.isOpen()&&!weekendSetting.isWeekendModeOpen()) {
            return  "每日：" + setting.getFromTime() + "-" + setting.getToTime();
        }else {
            return "关闭";
        }


    }




    /**
     * Maps 1 to 7 onto 星期日 to 星期六, Sunday first; any other number gives "未知".
     */
    public String getWeekName(int i) {
        String weekName;
        switch (i) {
            case 1: {
                weekName = "星期日";
                break;
            }
            case 2: {
                weekName = "星期一";
                break;
            }
            case 3: {
                weekName = "星期二";
                break;
            }
            case 4: {

                weekName = "星期三";
                break;
            }
            case 5: {

                weekName = "星期四";
                break;
            }
            case 6: {

                weekName = "星期五";
                break;
            }
            case 7: {
                weekName = "星期六";
                break;
            }
            default: {
                weekName = "未知";
                break;
            }
        }
        return weekName;
    }



}
