package com.teldelio.user.view.chart;

/**
 * One bar of a single bar chart with the label under it.
 */
public class ChartLabel {
    final String label;
    final int value;
    final int color;

    public ChartLabel(String label, int value, int color) {
        this.label = label;
        this.value = value;
        this.color = color;
    }
}
