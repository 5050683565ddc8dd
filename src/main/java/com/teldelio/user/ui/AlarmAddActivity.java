/*
 * Creates a new alarm or edits an existing one for a robot. initViews reads the intent extras
 * (robot, username, alarm JSON, config JSON, the is_edit flag and a map of existing alarms), binds
 * the weekday boxes, color swatches and hour and minute pickers, and seeds them from the edited
 * alarm or from the current time. saveAlarm turns the hour and minute fields, checked days, remark
 * and chosen swatch into an AlarmBean. It validates the result and looks for an existing alarm at
 * the same time on a shared day, then calls sendAddRequest or sendEditRequest according to
 * is_edit.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.AlarmBean;
import com.teldelio.user.domain.ConfigInfoBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.EmojiUtils;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.SerializableMapHelper;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.PickerView;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新添加的闹钟
 */

public class AlarmAddActivity extends BaseActivity {
    private NRobotBean robotBean;
    private NTitleBarV2 titleBar;

    private PickerView minutePicker;
    private PickerView hourPicker;
    private ImageView colorImage;

    private EditText remarkEdit;
    private Button saveButton;

    /**
     * Index 0 is Sunday, in line with Calendar.DAY_OF_WEEK where Sunday is 1, so box i stands for
     * day number i + 1.
     */
    private CheckBox weekCheckBoxes[] = new CheckBox[7];

    private int weekCheckBoxIds[] = {
            R.id.cb_sunday,
            R.id.cb_monday,
            R.id.cb_tueday,
            R.id.cb_wenday,
            R.id.cb_thuday,
            R.id.cb_friday,
            R.id.cb_satday
    };

    /**
     * weekNumbers[i] is the digit added to repeatNumbers when box i is checked; Monday and
     * Wednesday checked give "24".
     */
    private int weekNumbers[] = {1, 2, 3, 4, 5, 6, 7};

    /**
     * Parallel by index with colorRadioIds and colorViews; all three arrays hold 7 entries, which
     * the loops in initViews and choseColor rely on.
     */
    private int colorDrawables[] = {
            R.drawable.robot_color_00,
            R.drawable.robot_color_01,
            R.drawable.robot_color_02,
            R.drawable.robot_color_03,
            R.drawable.robot_color_04,
            R.drawable.robot_color_05,
            R.drawable.robot_color_06
    };

    private int colorRadioIds[] = {
            R.id.rb_color00,
            R.id.rb_color01,
            R.id.rb_color02,
            R.id.rb_color03,
            R.id.rb_color04,
            R.id.rb_color05,
            R.id.rb_color06
    };

    private ImageView colorViews[] = new ImageView[7];

    private ConfigInfoBean configBean;//闹钟配置信息
    private String username = "";
    private AlarmBean alarmBean;
    private String isEdit;//是否是编辑
    private SerializableMapHelper alarmMapHelper;//闹钟集合
    /**
     * The "hh" and "mm" pieces of the edited alarm's time; set only when alarmInfo is non-empty,
     * otherwise it stays null.
     */
    private String[] timeParts;//时间

    /**
     * Set only by saveAlarm's conflict check and read there to decide whether a request is sent.
     */
    private boolean noConflict = false;
    private String alarmInfo = "";
    private String configInfo = "";

    private void initViews() {
        // May be null, in which case both send methods return without posting.
        robotBean = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        colorImage = (ImageView) findViewById(R.id.iv_robot_color);
        remarkEdit = (EditText) findViewById(R.id.et_remark);

        for (int i = 0; i < weekCheckBoxIds.length; i++) {
            weekCheckBoxes[i] = (CheckBox) findViewById(weekCheckBoxIds[i]);
        }
        for (int i = 0; i < colorRadioIds.length; i++) {
            colorViews[i] = (ImageView) findViewById(colorRadioIds[i]);
            // Each swatch gets its own ColorChoseClickListener bound to this activity.
            colorViews[i].setOnClickListener(new ColorChoseClickListener(this));
        }

        minutePicker = (PickerView) findViewById(R.id.minute_pv);
        hourPicker = (PickerView) findViewById(R.id.hour_pv);
        titleBar.setRightClick(new AlarmAddTitleListener(this));

        List<String> hourList = new ArrayList<>();
        List<String> minuteList = new ArrayList<>();
        final Calendar cal = Calendar.getInstance();

        username = getIntent().getStringExtra("username");
        alarmInfo = getIntent().getStringExtra("alarmInfo");
        configInfo = getIntent().getStringExtra("configInfo");

        LogUtils.error(tag, "收到的闹钟信息==" + alarmInfo);

        // With no alarm JSON, alarmBean and timeParts stay null.
        if (!TextUtils.isEmpty(alarmInfo)) {
            alarmBean = JsonUtils.parseObject(alarmInfo, AlarmBean.class);
            timeParts = alarmBean.getTime().split(":");
        }

        configBean = JsonUtils.parseObject(configInfo, ConfigInfoBean.class);
        LogUtils.error(tag, "收到的ConfigInfoBean==" + configInfo);


        isEdit = getIntent().getStringExtra("is_edit");
        // The extras and the alarmList entry must both be present, because getMap is called on the
        // result two lines below.
        alarmMapHelper = (SerializableMapHelper) getIntent().getExtras().get("alarmList");//接收闹钟集合
        LogUtils.error(tag, "收到的username==" + username);
        LogUtils.error(tag, "收到的robotBean==" + robotBean);
        LogUtils.error(tag, "收到的map==" + alarmMapHelper.getMap());

        // The first swatch starts selected, so an unchanged new alarm is saved with color index 1.
        colorViews[0].setSelected(true);
        colorImage.setImageResource(colorDrawables[0]);
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new AlarmAddClickListener(this));


        // In edit mode a box is checked when the stored repeatNumbers contains its day digit, so
        // "135" checks Sunday, Tuesday and Thursday. For a new alarm only today's box is checked.
        for (int i = 0; i < weekCheckBoxes.length; i++) {
            if ("true".equals(isEdit)) {
                // 编辑步骤
                if (alarmBean != null && !TextUtils.isEmpty(alarmBean.getRepeatNumbers()) && alarmBean.getRepeatNumbers().contains(i + 1 + "")) {
                    weekCheckBoxes[i].setChecked(true);
                }
            } else {
                // 不是编辑步骤
                if (i + 1 == cal.get(Calendar.DAY_OF_WEEK)) {
                    weekCheckBoxes[i].setChecked(true);
                }
            }
        }

        // Labels are zero-padded to two characters: hours "00" to "23", minutes "00" to "59", so a
        // label's list index equals its numeric value.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(i + "");
            }
        }

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteList.add("0" + i);
            } else {
                minuteList.add(i + "");
            }
        }

        hourPicker.setData(hourList);
        hourPicker.setOnSelectListener(new AlarmPickerListener(this));

        minutePicker.setData(minuteList);
        minutePicker.setOnSelectListener(new AlarmValueListener(this));

        // In edit mode the pickers are positioned by the stored strings. Otherwise they use the
        // current hour and minute as indexes, which works because each list starts at 0.
        if ("true".equals(isEdit)) {
            fillAlarmFields();
        } else {
            hourPicker.setSelected(cal.get(Calendar.HOUR_OF_DAY));
            minutePicker.setSelected(cal.get(Calendar.MINUTE));
        }

        // The hour and minute fields are seeded only when neither picker reports selected. In edit
        // mode they come from timeParts, so "07:30" gives 7 and 30.
        if (!hourPicker.isSelected() && !minutePicker.isSelected()) {
            LogUtils.error(tag, "修改状态==" + "true".equals(isEdit));
            if ("true".equals(isEdit)) {
                if (timeParts.length > 1) {
                    hour = Integer.valueOf(timeParts[0]);
                    minute = Integer.valueOf(timeParts[1]);
                }
            } else {
                hour = cal.get(Calendar.HOUR_OF_DAY);
                minute = cal.get(Calendar.MINUTE);
            }
        }
    }

    /**
     * Clears every swatch, finds the one whose id matches the clicked view, shows its drawable in
     * colorImage and selects it. An unmatched id selects swatch 0 but leaves the image as it was.
     */
    public void choseColor(View view) {

        int position = 0;
        for (int i = 0; i < colorViews.length; i++) {
            colorViews[i].setSelected(false);
            if (view.getId() == colorRadioIds[i]) {
                position = i;
                colorImage.setImageResource(colorDrawables[i]);
            }
        }
        colorViews[position].setSelected(true);
    }

    /**
     * These fields become the time string in saveAlarm.
     */
    int hour;
    int minute;

    /**
     * 编辑时用已有闹钟的时间和备注填充界面
     */
    public void fillAlarmFields() {
        // Needs both the hour and minute parts before positioning the pickers.
        if (timeParts.length > 1) {
            hourPicker.setSelected(timeParts[0]);
            minutePicker.setSelected(timeParts[1]);
        }

        if (alarmBean != null) {
            remarkEdit.setText(alarmBean.getRemark());
        }
        // Puts the cursor after the remark text.
        remarkEdit.setSelection(remarkEdit.getText().length());
    }

    /**
     * 保存闹钟
     */
    public void saveAlarm() {
        // The color index is 1-based: the first selected swatch at i gives i + 1, and no selection
        // leaves 0.
        int colorIndex = 0;
        for (int i = 0; i < colorViews.length; i++) {
            if (colorViews[i].isSelected()) {
                colorIndex = i + 1;
                break;
            }
        }

        String remark = remarkEdit.getText().toString();
        String repeat = "";
        String repeatNumbers = "";
        // repeat becomes a display string of "周" plus each checked box's label and a space, e.g.
        // "周一 周三 ". repeatNumbers gets the matching digits, here "24".
        for (int i = 0; i < weekCheckBoxes.length; i++) {
            if (weekCheckBoxes[i].isChecked()) {
                repeat += "周" + weekCheckBoxes[i].getText().toString() + " ";
                repeatNumbers += weekNumbers[i];
            }
        }

        // With no day checked the save stops after a toast.
        if (TextUtils.isEmpty(repeat.trim())) {
            showToastMessage("至少选择一天");
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdf.format(new Date(System.currentTimeMillis()));

        //设置闹钟数据
        AlarmBean bean = new AlarmBean(
                // 编辑，可能修改时间
                (hour > 9 ? hour : "0" + hour) + ":" + (minute > 9 ? minute : "0" + minute) + "",
                repeat,
                repeatNumbers,
                remark,
                colorIndex + "",
                // 编辑时，如果是关闭状态，用户编辑完以后依然是关闭状态
                "true".equals(isEdit) ? alarmBean.isOpen() : true
        );

        LogUtils.error(tag, "新New后的bean==" + bean.getTime());
        LogUtils.error(tag, "小时==" + bean.getTime());
        bean.setDate(currentDate);

        // The remark is checked after the bean is built but before any request: it must be
        // non-empty, contain no space, have at most 8 characters and contain no emoji.
        if (TextUtils.isEmpty(remarkEdit.getText().toString()) || remarkEdit.getText().toString().contains(" ")) {
            showToastMessage("提醒关键词不能为空、不能包含空格");
            return;
        } else if (remarkEdit.getText().toString().length() > 8) {
            showToastMessage("提醒关键词不能超过8个字");
            return;
        } else if (EmojiUtils.containsEmoji(remarkEdit.getText().toString())) {
            showToastMessage("提醒关键词不能包含表情");
            return;
        }

        // A null map ends the save with no request and no message.
        if (alarmMapHelper.getMap() == null) return;

        // An empty map skips the loop below, so the request goes ahead.
        if (alarmMapHelper.getMap().size() == 0) {
            noConflict = true;
        }

        // Keys are hh:mm times and values are repeat strings. For a key equal to the new time,
        // both repeat strings are split on spaces and compared token by token. A shared token such
        // as "周一" shows a toast and stops the save; otherwise noConflict ends up true.
        for (Map.Entry<String, String> entry : alarmMapHelper.getMap().entrySet()) {
            LogUtils.error(tag, "for循环中集合的时间==" + entry.getKey());
            LogUtils.error(tag, "设置的时间==" + bean.getTime());

            if (entry.getKey().equals(bean.getTime())) {
                LogUtils.error(tag, "之前集合的==" + entry.getValue());
                LogUtils.error(tag, "现在设置的==" + bean.getRepeat());

                // 取出集合中对应时间的星期循环
                String savedDays[] = entry.getValue().split(" ");

                // 最近设置的闹钟星期循环
                String newDays[] = bean.getRepeat().split(" ");

                for (int i = 0; i < savedDays.length; i++) {

                    LogUtils.error(tag, "拆分之前集合的==" + savedDays[i] + "==");

                    for (int j = 0; j < newDays.length; j++) {
                        LogUtils.error(tag, "拆分现在设置的==" + newDays[j] + "==");

                        if (savedDays[i].trim().equals(newDays[j].trim())) {
                            noConflict = false;
                            showToastMessage("您已经在同一时间设置过闹钟");
                            LogUtils.error(tag, "您已经在同一时间设置过闹钟");
                            return;
                        } else {
                            noConflict = true;
                        }
                    }
                }
            } else {
                noConflict = true;
            }
        }

        //不存在冲突，去请求添加闹钟
        if (noConflict && "false".equals(isEdit)) {
            sendAddRequest(bean);
        }

        //不存在冲突，去请求编辑闹钟
        if (noConflict && "true".equals(isEdit)) {
            sendEditRequest(bean);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_add);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.error(tag, "闹钟添加销毁");
    }

    /**
     * Flips the selected state of the clicked ImageButton.
     */
    public void selectButtonTest(View view) {
        ImageButton btn = (ImageButton) view;

        if (btn.isSelected()) {
            btn.setSelected(false);
        } else {
            btn.setSelected(true);
        }
    }

    /**
     * 编辑闹钟
     *
     * @param alarm 新的数据
     */
    public void sendEditRequest(final AlarmBean alarm) {
        // Both the config and the robot are needed; if either is missing the edit is dropped
        // silently.
        if (configBean == null) return;
        if (robotBean == null) return;

        // The edit carries the login key, the existing config id, the alarm as JSON and the
        // robot's eggid. The "editconfig" post reports to AlarmEditCallback together with the new
        // alarm.
        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("configid", configBean.getConfigid());
        map.put("content", new Gson().toJson(alarm, AlarmBean.class));
        map.put("eggid", robotBean.getEggid());

        postEncryptedMap(true, true, "userctrlegg", "editconfig", map,
                new AlarmEditCallback(this, alarm));
    }

    /**
     * The add needs only the robot. It sends config type "clock" with no config id, and the
     * "setconfig" post reports to AlarmAddResultCallback with the bean.
     */
    public void sendAddRequest(final AlarmBean bean) {
        if (robotBean == null) return;

        String content = new Gson().toJson(bean);
        LogUtils.error(tag, content);

        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("configtype", "clock");
        map.put("eggid", robotBean.getEggid());
        map.put("content", content);

        postEncryptedMap(true, true, "userctrlegg", "setconfig", map,
                new AlarmAddResultCallback(this,bean));
    }
}
