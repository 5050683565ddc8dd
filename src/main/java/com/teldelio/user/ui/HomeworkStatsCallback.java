/*
 * Fills two charts in THomeworkStatisticsActivity from a JSON array of daily records, then sets
 * the completion-rate and average-score texts. Each record adds one label to monthBarChart and one
 * group to multiBarChart. The group holds two bars, assigned count and finished count, and an
 * absent or non-numeric value becomes a zero bar. Sums across all records drive the two summary
 * texts. getString throws JSONException on a missing key, so one bad record ends the whole update
 * before any text is set or a chart is refreshed.
 */
package com.teldelio.user.ui;

import android.graphics.Color;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.chart.ChartBar;
import com.teldelio.user.view.chart.ChartGroup;
import com.teldelio.user.view.chart.ChartLabel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeworkStatsCallback implements BaseActivity.RequestCallback {
    final THomeworkStatisticsActivity activity;

    HomeworkStatsCallback(THomeworkStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String success) {
        try {
            JSONArray jsonArray = new JSONArray(result);
            // Sums start at zero and take only values that pass isNumeric and parse, so skipped
            // values add nothing.
            float countSum = 0;
            float finishCountSum = 0;
            float scoreSum = 0;

            // max tracks the highest count or finished count seen and sets the bar chart's upper
            // bound.
            float max = 0;
            float min = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tObject = jsonArray.getJSONObject(i);
                String arrangeTime = tObject.getString("arrangetime");
                String count = tObject.getString("count");
                String score = tObject.getString("score");
                String finishCount = tObject.getString("finishcount");

                if (StringUtils.isNumeric(count)) {
                    try {
                        countSum += Float.parseFloat(count);
                    } catch (Exception e) {
                        LogUtils.error(BaseActivity.tag, "老师作业统计-count不是数字：" + count);
                    }
                }
                if (StringUtils.isNumeric(finishCount)) {
                    try {
                        finishCountSum += Float.parseFloat(finishCount);
                    } catch (Exception e) {
                        LogUtils.error(BaseActivity.tag, "老师作业统计-finishcount不是数字：" + finishCount);
                    }
                }
                if (StringUtils.isNumeric(score)) {
                    try {
                        scoreSum += Float.parseFloat(score);
                    } catch (Exception e) {
                        LogUtils.error(BaseActivity.tag, "老师作业统计-score不是数字：" + score);
                    }
                }

                // Each record gets its own bar list, so each group holds exactly two bars in the
                // order count, then finished.
                List<ChartBar> chartBars = new ArrayList<>();
                List<ChartBar> scoreChartBars = new ArrayList<>();
                if (StringUtils.isNumeric(count)) {
                    float countTemp = Float.parseFloat(count);
                    ChartBar chartBar1 = new ChartBar(countTemp, Color.parseColor("#2d4d89"));
                    chartBars.add(chartBar1);
                    if (countTemp > max) {
                        max = countTemp;
                    }
                    if (countTemp < min) {
                        min = countTemp;
                    }
                } else {
                    ChartBar chartBar1 = new ChartBar(0, Color.parseColor("#2d4d89"));
                    chartBars.add(chartBar1);
                }
                if (StringUtils.isNumeric(finishCount)) {
                    float finishCountTemp = Float.parseFloat(finishCount);
                    ChartBar chartBar2 = new ChartBar(finishCountTemp, Color.parseColor("#CACACA"));
                    chartBars.add(chartBar2);
                    if (finishCountTemp > max) {
                        max = finishCountTemp;
                    }
                    if (finishCountTemp < min) {
                        min = finishCountTemp;
                    }
                } else {
                    ChartBar chartBar2 = new ChartBar(0, Color.parseColor("#CACACA"));
                    chartBars.add(chartBar2);
                }

                if (StringUtils.isNumeric(score)) {
                    // The score is cut to an int for the label, so "8.7" is shown as 8.
                    ChartLabel label = new ChartLabel(arrangeTime, (int) Float.parseFloat(score), Color.parseColor("#2d4d89"));
                    activity.monthBarChart.addLabel(label);
                } else {
                    ChartLabel label = new ChartLabel(arrangeTime, 0, Color.parseColor("#2d4d89"));
                    activity.monthBarChart.addLabel(label);
                }

                activity.multiBarChart.addGroup(new ChartGroup(chartBars, arrangeTime));
            }
            if (countSum > 0) {
                DecimalFormat df = new DecimalFormat("0.0");
                // Example: finished 9 of 12 assigned gives 9 / 12 * 100 = 75, formatted as "75.0".
                String rate = df.format(finishCountSum / countSum * 100);
                activity.completionRateView.setText("完成率:" + rate + "%");
            } else {
                activity.completionRateView.setText("完成率:0%");
            }
            // The score total is divided by the record count. For example, 42 over 5 records
            // gives "8.40".
            if (scoreSum > 0) {
                DecimalFormat df = new DecimalFormat("0.00");
                // The divisor is every record in the array, including those whose score was not
                // numeric.
                String rate = df.format(scoreSum / jsonArray.length());
                activity.averageView.setText("平均分：" + rate);
            } else {
                activity.averageView.setText("平均分：0");
            }
            // The top of the axis is max plus 2, cut to an int. For example, a largest bar of 5
            // gives 7; the minimum is fixed at 0.
            activity.multiBarChart
                    .setMaxValue((int) (max + 2))
                    .setMinValue(0)
                    .show();
            activity.multiBarChart.refresh();
            activity.monthBarChart.refresh();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String result) {
        // A failed request is only logged, so the charts and texts keep what they showed before.
        LogUtils.error("error",result);
    }
}
