package com.teldelio.user.view.chart;

/**
 * One bar of a chart: its value and fill colour.
 */
public class ChartBar {
    final float value;
    final int color;

    public ChartBar(float value, int color) {
        this.value = value;
        this.color = color;
    }
}
