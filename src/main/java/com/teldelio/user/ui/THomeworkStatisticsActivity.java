/*
 * Shows a teacher's homework statistics as two bar charts and offers buttons to open the weekly
 * plan, the inspection records and the homework messages. onCreate binds and configures the charts
 * first, then requests statistics for today. loadStatistics reads the saved teacher info to get
 * the class and teacher ids, and posts an encrypted request whose reply goes to
 * HomeworkStatsCallback.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.TeacherClass;
import com.teldelio.user.utils.DateUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.chart.BarCharMulti;
import com.teldelio.user.view.chart.BarCharSingle;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class THomeworkStatisticsActivity extends BaseActivity implements View.OnClickListener {

    private NTitleBarV2 titleBar;
    BarCharMulti multiBarChart;
    BarCharSingle monthBarChart;
    TextView completionRateView;
    private Context context;
    TextView averageView;

    private void initViews() {
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        completionRateView = (TextView) findViewById(R.id.completion_rate);
        averageView = (TextView) findViewById(R.id.tv_average);
        multiBarChart = (BarCharMulti) findViewById(R.id.bar_multi);
        // The main chart shows values from 0 to 100 with 4 y-axis steps and fixed dark blue bars
        // 16 wide. build() ends the setup chain.
        multiBarChart.setAnimEnabled(true).setValueRange(0, 100).setYAxisCount(4).setBarWidth(16f).setAxisTextSize(12).setBarColor(Color.parseColor("#2d4d89")).setLabelTextSize(12).setValueTextSize(12).setBarSpacing(6f).setBarRadius(0f).build();
        monthBarChart = (BarCharSingle) findViewById(R.id.bar_multi_month);
        // The month chart uses a 0 to 5 range with the same axis and text sizes and the default
        // bar color.
        monthBarChart.setAnimEnabled(true).setValueRange(0, 5).setYAxisCount(4).setBarWidth(16f).setAxisTextSize(12).setLabelTextSize(12).setValueTextSize(12).build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_week_plan:
                startActivity(new Intent(context, PlanHomeworkActivity.class));
                break;
            case R.id.btn_inspect_record:
                startActivity(new Intent(context, InspectRecordActivity.class));
                break;
            case R.id.btn_statistics:
                startActivity(new Intent(context, HomeworkMsgActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.t_homework_statistics);
        initViews();

        // The first load uses the current date.
        loadStatistics(new Date());
    }

    private void loadStatistics(Date date) {
        // Re-reads and parses the teacher info on every call, so the ids always match what is
        // saved at that moment.
        String teacherInfo = UserPrefs.getInstance().getTeacherInfo();
        TeacherClass teacherClass = new Gson().fromJson(teacherInfo, TeacherClass.class);
        // Sets two bars per group before the request, so the chart layout is ready before the
        // callback supplies data.
        multiBarChart.setGroupSize(2);

        Map<String, String> map = new HashMap<String, String>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("type", "1");
        // The date is formatted with DateUtils.DATE_FORMAT and sent with type "1" to scope the
        // statistics.
        map.put("date", DateUtils.DATE_FORMAT.format(date));
        map.put("classid", teacherClass.getId() + "");
        map.put("teacherid", teacherClass.getTeacherId() + "");
        postEncryptedMap(true, true, "userctrlegg", "getTeacherHomeworkStatics", map, new HomeworkStatsCallback(THomeworkStatisticsActivity.this));
    }
}
