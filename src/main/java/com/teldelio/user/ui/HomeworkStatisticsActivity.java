/*
 * Charts a robot's homework statistics as two bar charts, one by week and one by month, and links
 * to the inspection record, message and weekly plan screens. On creation it sets up both charts.
 * It then sends two getHomeworkStatics requests for the current date: type 1 for the week and type
 * 2 for the month. Each request has its own callback.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.DateUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.chart.BarCharMulti;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HomeworkStatisticsActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private NTitleBarV2 titleBar;
    /**
     * Read from the robot_obj extra; both loaders use its eggid, so it must be set before they
     * run.
     */
    private NRobotBean robot;

    BarCharMulti weekChart;
    BarCharMulti monthChart;

    private void initViews() {
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");

        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        weekChart = (BarCharMulti) findViewById(R.id.bar_multi);
        // Both charts use a 0 to 100 range and 12 axis labels. The week chart uses text size 16
        // and the month chart 24, with slightly different bar colours.
        weekChart.setDrawValues(true)
                .setRange(0, 100)
                .setLabelCount(4)
                .setTextSize(16)
                .setAxisLabelCount(12)
                .setBarColor(Color.parseColor("#2d4d89"))//每周条形图填充颜色
                .setLegendTextSize(12)
                .setValueTextSize(12)
                .setBarSpacing(6)
                .setOffset(0)
                .build();

        monthChart = (BarCharMulti) findViewById(R.id.bar_multi_month);
        monthChart.setDrawValues(true)
                .setRange(0, 100)
                .setLabelCount(4)
                .setTextSize(24)
                .setAxisLabelCount(12)
                .setBarColor(Color.parseColor("#2f4d89"))//每月条形图填充颜色
                .setLegendTextSize(12)
                .setValueTextSize(12)
                .setBarSpacing(6)
                .setOffset(0)
                .build();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_inspect_record) {
            startActivity(new Intent(context, InspectRecordActivity.class));
        } else if (id == R.id.btn_statistics) {
            startActivity(new Intent(context, HomeworkMsgActivity.class));
        } else if (id == R.id.btn_week_plan) {
            startActivity(new Intent(context, PlanHomeworkActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.homework_statistics);
        // initViews has to come first, because it sets robot and finds weekChart, and both loaders
        // use them.
        initViews();
        // Two separate requests go out, each with a different callback, so the two charts are
        // filled independently.
        loadWeeklyStatistics(new Date());
        loadMonthlyStatistics(new Date());
    }


    /**
     * 加载每月作业统计数据
     *
     * @param date 月份
     */
    private void loadMonthlyStatistics(Date date) {
        Map<String, String> params = new HashMap<>();
        // 获取用户登录key
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        // 类型,1按周显示，2按月显示
        params.put("type", 2+"");
        // The same formatted date is sent for both loaders; only type tells week from month.
        params.put("date", DateUtils.dateFormat.format(date));
        // 获取用户机器人的id
        params.put("eggid", robot.getEggid());

        // HomeworkStatisticsCallback takes the monthly response, while the weekly request uses
        // HomeworkChartCallback.
        postEncryptedMap(true, true, "userctrlegg", "getHomeworkStatics", params, new HomeworkStatisticsCallback(this));
    }

    private void loadWeeklyStatistics(Date date) {
        // Only the week chart gets setMode(2), and it is set before the request is sent.
        weekChart.setMode(2);
        Map<String, String> params = new HashMap<>();
        // 获取用户登录key
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        // 类型,1按周显示，2按月显示
        params.put("type", 1 + "");
        params.put("date", DateUtils.dateFormat.format(date));
        // 获取用户机器人的id
        params.put("eggid", robot.getEggid());
        postEncryptedMap(true, true, "userctrlegg", "getHomeworkStatics", params, new HomeworkChartCallback(this));
    }

}
