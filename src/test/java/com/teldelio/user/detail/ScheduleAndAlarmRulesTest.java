/*
 * Tests the rules the schedule and alarm screens enforce, partly by calling
 * NightModeSettingActivity's static helpers directly and partly by driving the night-mode and
 * alarm-add screens against the backend. The night-mode part checks how the summary text is chosen
 * from a workday and a weekend bean, then checks the seven saved day entries after a save. The
 * alarm part builds the add screen the way the alarm list does, passing the robot's other alarms
 * as a map from time to repeat-day text. It then tries saves that must be refused and counts the
 * robot's clock configs to prove that only the valid save reached the backend.
 */
package com.teldelio.user.detail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelio.user.R;
import com.teldelio.user.bean.NightModeSettingBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.AlarmAddActivity;
import com.teldelio.user.ui.NightModeSettingActivity;
import com.teldelio.user.utils.SerializableMapHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the schedules rest on: the night-mode summary and days, and an alarm's repeat days,
 * its clashes with the robot's other alarms and its remark.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleAndAlarmRulesTest extends DetailTestBase {

    /**
     * Builds one day bean from initData and then sets its open flag, weekend flag and times, so
     * the tests control every field the summary reads.
     */
    private static NightModeSettingBean day(int week, boolean open, boolean weekend, String from, String to) {
        NightModeSettingBean bean = NightModeSettingBean.initData(week, "");
        bean.setOpen(open);
        bean.setWeekendModeOpen(weekend);
        bean.setFromTime(from);
        bean.setToTime(to);
        return bean;
    }

    @Test
    public void summaryNamesWorkdaysAndWeekendOnlyWhileOpen() {
        NightModeSettingBean workday = day(3, true, false, "22:00", "07:00");
        // Workday open and weekend closed gives the single daily text with the workday times
        // 22:00-07:00; the weekend's 23:00 never shows.
        assertEquals("每日：22:00-07:00", NightModeSettingActivity.buildSummary(workday, day(7, false, false, "23:00", "09:00")));
        // With the weekend open as well, the summary lists workday times and then weekend times.
        assertEquals("工作日：22:00-07:00，周末：23:00-09:00", NightModeSettingActivity.buildSummary(workday, day(7, true, true, "23:00", "09:00")));
        // A closed workday gives the closed text even though the weekend bean is open, so the
        // workday's open flag decides first.
        assertEquals("关闭", NightModeSettingActivity.buildSummary(day(3, false, false, "22:00", "07:00"), day(7, true, true, "23:00", "09:00")));
        assertEquals(7, NightModeSettingActivity.findBeanByWeek(Arrays.asList(workday, day(7, true, true, "", "")), 7).getWeekNum());
        // No bean with week 7 in the list gives null, not an exception.
        assertNull(NightModeSettingActivity.findBeanByWeek(Arrays.asList(workday), 7));
    }

    @Test
    public void savedScheduleGivesSaturdayAndSundayTheWeekendTimesOnlyWhenChecked() {
        NRobotBean robot = logInAndPickRobot();
        NightModeSettingActivity night = start(NightModeSettingActivity.class, new Intent(context, NightModeSettingActivity.class).putExtra("robot_obj", robot));
        // the week switch reads the loaded schedule, whose reply also sets the times typed over below
        waitFor(() -> ReflectionHelpers.getField(night, "workdaySetting") != null);
        click(night.findViewById(R.id.switch_week));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        ((TextView) night.findViewById(R.id.start)).setText("21:30");
        ((TextView) night.findViewById(R.id.start_week)).setText("23:00");
        ((CheckBox) night.findViewById(R.id.checkbox_weekend)).setChecked(true);
        click(night.findViewById(R.id.bt_save));
        waitFor(night::isFinishing);
        JsonArray configs = postAsApp("userctrlegg", "getconfig", "{\"eggid\":\"" + EGG + "\",\"configtype\":\"nightMode\"}").getAsJsonArray("data");
        JsonArray days = JsonParser.parseString(configs.get(0).getAsJsonObject().get("configcontent").getAsString()).getAsJsonArray();
        String[] names = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // Entry i has weekNum i + 1 and the name names[i]; every day is open after the save.
        for (int i = 0; i < 7; i++) {
            JsonObject d = days.get(i).getAsJsonObject();
            assertEquals(i + 1, d.get("weekNum").getAsInt());
            assertEquals(names[i], d.get("weekName").getAsString());
            assertTrue(d.get("isOpen").getAsBoolean());
            // Only entries 5 and 6, which are weekNum 6 and 7, get the weekend flag and the 23:00
            // start; the other five keep 21:30.
            boolean weekend = i >= 5;
            assertEquals(weekend, d.get("isWeekendModeOpen").getAsBoolean());
            assertEquals(weekend ? "23:00" : "21:30", d.get("fromTime").getAsString());
        }
    }

    /** The add screen as the alarm list opens it, with the robot's other alarms (time to repeat days). */
    private AlarmAddActivity addScreen(NRobotBean robot, Map<String, String> others) {
        // The other alarms travel in the intent wrapped in a SerializableMapHelper, under the same
        // alarmList key that the screen reads.
        SerializableMapHelper helper = new SerializableMapHelper();
        helper.setMap(others);
        Bundle args = new Bundle();
        args.putSerializable("alarmList", helper);
        Intent intent = new Intent(context, AlarmAddActivity.class).putExtras(args).putExtra("is_edit", "false")
                .putExtra("username", robot.getHxusername()).putExtra("robot_obj", robot);
        return start(AlarmAddActivity.class, intent);
    }

    /**
     * Checks exactly the boxes at the given indexes and clears all the others, with 0 for Sunday
     * through 6 for Saturday; with no indexes every box is cleared.
     */
    private static void days(AlarmAddActivity add, int... checked) {
        int[] ids = {R.id.cb_sunday, R.id.cb_monday, R.id.cb_tueday, R.id.cb_wenday, R.id.cb_thuday, R.id.cb_friday, R.id.cb_satday};
        for (int i = 0; i < ids.length; i++) {
            boolean on = false;
            for (int c : checked) {
                on |= c == i;
            }
            ((CheckBox) add.findViewById(ids[i])).setChecked(on);
        }
    }

    /**
     * The number of clock configs the backend holds for the robot, used to prove whether a save
     * reached it.
     */
    private int clocks() {
        return postAsApp("userctrlegg", "getconfig", "{\"eggid\":\"" + EGG + "\",\"configtype\":\"clock\"}").getAsJsonArray("data").size();
    }

    @Test
    public void anAlarmNeedsADayAndAPlainShortRemark_andMayNotShareATimeAndDay() {
        NRobotBean robot = logInAndPickRobot();
        AlarmAddActivity add = addScreen(robot, new IdentityHashMap<>());
        TextView remark = add.findViewById(R.id.et_remark);
        // No day checked, so the save is refused even though the remark is valid.
        days(add);
        remark.setText("起床");
        click(add.findViewById(R.id.btn_save));
        assertToast("至少选择一天");
        days(add, 1);
        // Empty, with a space, nine characters long, and with an emoji: the screen stays open for
        // each one; only the last toast, the one for the emoji, is checked.
        for (String bad : new String[]{"", "起 床", "一二三四五六七八九", "起床\uD83D\uDE00"}) {
            remark.setText(bad);
            click(add.findViewById(R.id.btn_save));
            assertFalse(add.isFinishing());
        }
        assertToast("提醒关键词不能包含表情");
        // None of the refused saves stored an alarm.
        assertEquals(0, clocks());

        // another alarm rings at 07:30 on Monday and Wednesday: Wednesday clashes, Friday does not
        Map<String, String> others = new IdentityHashMap<>();
        // One other alarm at 07:30, repeating on the days in this text.
        others.put("07:30", "周一 周三 ");
        AlarmAddActivity clash = addScreen(robot, others);
        pick(clash.findViewById(R.id.hour_pv), "07");
        pick(clash.findViewById(R.id.minute_pv), "30");
        ((TextView) clash.findViewById(R.id.et_remark)).setText("上学");
        // Index 3 is Wednesday, which the other 07:30 alarm also uses, so the save is refused.
        days(clash, 3);
        click(clash.findViewById(R.id.btn_save));
        assertToast("您已经在同一时间设置过闹钟");
        assertEquals(0, clocks());
        // Index 5 is Friday, which no other alarm at 07:30 uses, so the same time now saves and
        // the screen closes.
        days(clash, 5);
        click(clash.findViewById(R.id.btn_save));
        waitFor(clash::isFinishing);
        assertEquals(1, clocks());
    }
}
