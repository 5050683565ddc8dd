/*
 * Builds the week chart in HomeworkStatisticsActivity from a homework record reply. Each element
 * of the JSON array becomes one ChartGroup labelled with its arrangetime and holding two bars:
 * count in dark blue, then score in grey. The largest value across all bars sets the chart's upper
 * bound, the lower bound is fixed at 0, and then the chart is refreshed.
 */
package com.teldelio.user.ui;

import android.graphics.Color;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.chart.ChartBar;
import com.teldelio.user.view.chart.ChartGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 作业完成记录接口回调
class HomeworkChartCallback implements BaseActivity.RequestCallback {

    final HomeworkStatisticsActivity activity;

    HomeworkChartCallback(HomeworkStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String code) {

        float max = 0.0F;
        float min = 0.0F;


        try {
            JSONArray array = new JSONArray(data);

            for (int i = 0; i < array.length(); i++) {

                JSONObject object = array.getJSONObject(i);

                String time = object.getString("arrangetime");

                String complete = object.getString("count"); // 完成次数
                String total = object.getString("score");  // 分数

                List<ChartBar> list = new ArrayList<>();

                // An empty count still adds a zero bar, so every group keeps two bars in the same
                // colour order.
                if (StringUtils.isNotEmpty(complete)) {
                    float value = Float.parseFloat(complete);
                    list.add(new ChartBar(value, Color.parseColor("#2d4d89")));

                    if (value > max) {
                        max = value;
                    }

                    if (value < min) {
                        min = value;
                    }
                } else {

                    list.add(new ChartBar(0f, Color.parseColor("#2d4d89")));
                }

                if (StringUtils.isNotEmpty(total)) {
                    float value = Float.parseFloat(total);
                    list.add(new ChartBar(value, Color.parseColor("#CACACA")));

                    if (value > max) {
                        max = value;
                    }

                    if (value < min) {
                        min = value;
                    }
                } else {

                    list.add(new ChartBar(0f, Color.parseColor("#CACACA")));
                }

                // Groups are added to whatever the chart already holds; nothing here clears the
                // groups from earlier calls.
                activity.weekChart.addGroup(new ChartGroup(list, time));
            }
            // The upper bound is max plus 2, truncated to int: for bars 7.5 and 3, max is 7.5 and
            // the bound is 9.
            activity.weekChart.setMaxValue((int) (max + 2.0F)).setMinValue(0).refresh();
            activity.weekChart.refresh();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {

        // Failures are only logged, and the week chart is left as it was.
        LogUtils.error("error", error);
    }
}
